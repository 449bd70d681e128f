/*
 * Connects a CardDataActivity to the views under a root view. Each listed id is looked up, checked
 * to be present and of the expected type, and stored in the activity's field. The four card views
 * and the back image also get a debouncing click listener that forwards to the activity's
 * clickView. unbind undoes this once: it nulls the fields and detaches the listeners, and a second
 * call throws.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class CardDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CardDataActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners set here. They hold the
   * same objects as cvCard1 to cvCard4 and ivBack.
   */
  private View view7f0900d0;

  private View view7f0900d1;

  private View view7f0900d2;

  private View view7f0900d3;

  private View view7f0901bb;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs, or the required lookups fail.
   */
  public CardDataActivity_ViewBinding(CardDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root. Each required lookup throws if the id is absent, and the typed
   * lookups also fail on a type mismatch, so the layout must contain every id used here.
   */
  public CardDataActivity_ViewBinding(final CardDataActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlUserData = Utils.findRequiredViewAsType(source, R.id.rl_user_data, "field 'rlUserData'", RelativeLayout.class);
    target.rlDesc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rlDesc'", RelativeLayout.class);
    target.ivAvare = Utils.findRequiredViewAsType(source, R.id.iv_avare, "field 'ivAvare'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    View view;
    // The description string names both the field and the method, and it appears in the exception
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.cv_card1, "field 'cvCard1' and method 'clickView'");
    target.cvCard1 = Utils.castView(view, R.id.cv_card1, "field 'cvCard1'", RelativeLayout.class);
    view7f0900d0 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap normally
    // reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_card2, "field 'cvCard2' and method 'clickView'");
    target.cvCard2 = Utils.castView(view, R.id.cv_card2, "field 'cvCard2'", RelativeLayout.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_card3, "field 'cvCard3' and method 'clickView'");
    target.cvCard3 = Utils.castView(view, R.id.cv_card3, "field 'cvCard3'", RelativeLayout.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_card4, "field 'cvCard4' and method 'clickView'");
    target.cvCard4 = Utils.castView(view, R.id.cv_card4, "field 'cvCard4'", RelativeLayout.class);
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.llCardQk = Utils.findRequiredViewAsType(source, R.id.ll_card_qk, "field 'llCardQk'", LinearLayout.class);
    target.llZiti1 = Utils.findRequiredViewAsType(source, R.id.ll_ziti1, "field 'llZiti1'", LinearLayout.class);
    target.llZiti2 = Utils.findRequiredViewAsType(source, R.id.ll_ziti2, "field 'llZiti2'", LinearLayout.class);
    target.llZiti3 = Utils.findRequiredViewAsType(source, R.id.ll_ziti3, "field 'llZiti3'", LinearLayout.class);
    target.llZiti4 = Utils.findRequiredViewAsType(source, R.id.ll_ziti4, "field 'llZiti4'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvStyCot = Utils.findRequiredViewAsType(source, R.id.tv_sty_cot, "field 'tvStyCot'", TextView.class);
    target.tvUnstyCot = Utils.findRequiredViewAsType(source, R.id.tv_unsty_cot, "field 'tvUnstyCot'", TextView.class);
    target.tvAudRtCot = Utils.findRequiredViewAsType(source, R.id.tv_aud_rt_cot, "field 'tvAudRtCot'", TextView.class);
    target.tvAudErCot = Utils.findRequiredViewAsType(source, R.id.tv_aud_er_cot, "field 'tvAudErCot'", TextView.class);
    // The back image shares the same clickView handler. The activity tells the sources apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0901bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled first, so a second unbind hits the exception below
    // instead of touching stale views.
    CardDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.rlUserData = null;
    target.rlDesc = null;
    target.ivAvare = null;
    target.tvUserName = null;
    target.cvCard1 = null;
    target.cvCard2 = null;
    target.cvCard3 = null;
    target.cvCard4 = null;
    target.llCardQk = null;
    target.llZiti1 = null;
    target.llZiti2 = null;
    target.llZiti3 = null;
    target.llZiti4 = null;
    target.tvDesc = null;
    target.tvStyCot = null;
    target.tvUnstyCot = null;
    target.tvAudRtCot = null;
    target.tvAudErCot = null;
    target.ivBack = null;

    // Listeners are cleared through the stored views, because the activity fields were nulled just
    // above.
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
  }
}
