/*
 * Attaches the views of orderActivity's layout to its fields, and sends clicks on bt_back,
 * iv_wxpay and iv_alpay to its OnViewCli method; unbind reverses this. The one-argument
 * constructor searches the window decor view, so it needs the content view set first. Each
 * required lookup throws if the id is missing or the view has a different type, and the error
 * names the field. The three clickable views are kept so their listeners can be cleared later.
 * unbind may be called only once.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class orderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as cleared.
   */
  private orderActivity target;

  /**
   * Back view. This field and the two below (iv_wxpay and iv_alpay views) are kept only so unbind
   * can remove their listeners.
   */
  private View view7f090073;

  private View view7f09027a;

  private View view7f0901b3;

  public orderActivity_ViewBinding(orderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public orderActivity_ViewBinding(final orderActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing back view also reports that
    // its click handler cannot be attached.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'OnViewCli'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    view7f090073 = view;
    // Each listener passes the clicked view to OnViewCli, which branches on the view id. That is
    // why one handler serves all three buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewCli(p0);
      }
    });
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_orderName, "field 'tvOrderName'", TextView.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_orderDesc, "field 'tvOrderDesc'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvProucdId = Utils.findRequiredViewAsType(source, R.id.tv_proucdId, "field 'tvProucdId'", TextView.class);
    target.rlFwtk = Utils.findRequiredViewAsType(source, R.id.rl_fwtk, "field 'rlFwtk'", RelativeLayout.class);
    // Each lookup stands alone, so binding order does not depend on the order the fields are
    // declared in the activity.
    view = Utils.findRequiredView(source, R.id.iv_wxpay, "field 'ivWxpay' and method 'OnViewCli'");
    target.ivWxpay = Utils.castView(view, R.id.iv_wxpay, "field 'ivWxpay'", ImageView.class);
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewCli(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alpay, "field 'ivAlpay' and method 'OnViewCli'");
    target.ivAlpay = Utils.castView(view, R.id.iv_alpay, "field 'ivAlpay'", ImageView.class);
    view7f0901b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewCli(p0);
      }
    });
    target.llZf = Utils.findRequiredViewAsType(source, R.id.ll_zf, "field 'llZf'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    orderActivity target = this.target;
    // this.target is nulled right after, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBack = null;
    target.ivFace = null;
    target.tvOrderId = null;
    target.tvOrderName = null;
    target.tvOrderDesc = null;
    target.tvMoney = null;
    target.tvPrice = null;
    target.tvProucdId = null;
    target.rlFwtk = null;
    target.ivWxpay = null;
    target.ivAlpay = null;
    target.llZf = null;
    target.ivLoading = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
  }
}
