/*
 * Binds the order list screen's views into an OrderListActivity and wires the one clickable view,
 * tv_close, to onViewCLick. unbind releases them again and may run only once.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View tvCloseView;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // ptr_layout must be a PtrClassicFrameLayout; this binding sets no refresh handler on it.
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
    target.rlvListView = Utils.findRequiredViewAsType(source, R.id.rlv_listView, "field 'rlvListView'", ListView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    // viewLine is taken as a plain View, so any class at view_line is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewCLick'");
    // tv_close is cast to ImageView here, so the layout must put an ImageView or subclass at that
    // id, or binding throws IllegalStateException.
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ImageView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCLick(v);
      }
    });
    target.tvWddd = Utils.findRequiredViewAsType(source, R.id.tv_wddd, "field 'tvWddd'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrLayout = null;
    target.rlvListView = null;
    target.llTitle = null;
    target.llMiddle = null;
    target.viewLine = null;
    target.ivLoading = null;
    target.tvClose = null;
    target.tvWddd = null;

    // tvCloseView still holds the view after target.tvClose is nulled, so its listener, which
    // captured the activity, can still be removed.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
