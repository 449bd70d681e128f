/*
 * Connects H5CourseShowResultActivity's fields to views in its layout and routes clicks on the
 * reread, next and close containers to clickView. The constructor looks up each view by id and
 * assigns it straight into the activity's fields, so those fields cannot be private. unbind
 * reverses this exactly once and detaches the three click listeners whose views it kept.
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

public class H5CourseShowResultActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null to detect a repeated call.
   */
  private H5CourseShowResultActivity target;

  /**
   * The views that carry listeners are kept here so unbind can still reach them after the target's
   * fields are cleared.
   */
  private View rlRereadDiaSView;
  private View rlXtView;
  private View rlCloseView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is in place.
   */
  public H5CourseShowResultActivity_ViewBinding(H5CourseShowResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another class throws during
   * construction, with the quoted field name in the message.
   */
  public H5CourseShowResultActivity_ViewBinding(final H5CourseShowResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.faceViewBack = Utils.findRequiredViewAsType(source, R.id.faceView_back, "field 'faceViewBack'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.ivWxq = Utils.findRequiredViewAsType(source, R.id.iv_wxq, "field 'ivWxq'", ImageView.class);
    target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    target.llPopu = Utils.findRequiredViewAsType(source, R.id.ll_popu, "field 'llPopu'", LinearLayout.class);
    target.faceViewShare = Utils.findRequiredViewAsType(source, R.id.faceView_share, "field 'faceViewShare'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.ivSmart = Utils.findRequiredViewAsType(source, R.id.iv_smart, "field 'ivSmart'", ImageView.class);
    target.tvScoreDiaS = Utils.findRequiredViewAsType(source, R.id.tv_scoreDiaS, "field 'tvScoreDiaS'", TextView.class);
    target.faceViewRereadDiaS = Utils.findRequiredViewAsType(source, R.id.faceView_rereadDiaS, "field 'faceViewRereadDiaS'", SimpleDraweeView.class);
    target.faceViewXt = Utils.findRequiredViewAsType(source, R.id.faceView_xt, "field 'faceViewXt'", SimpleDraweeView.class);
    target.llCrx = Utils.findRequiredViewAsType(source, R.id.ll_crx, "field 'llCrx'", LinearLayout.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.relayMainDiaS = Utils.findRequiredViewAsType(source, R.id.relay_mainDiaS, "field 'relayMainDiaS'", RelativeLayout.class);
    target.llSource = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'llSource'", LinearLayout.class);
    // For a clickable view, the view is found once, cast to the field's type, remembered for
    // unbind, and given a listener that forwards to clickView.
    view = Utils.findRequiredView(source, R.id.rl_rereadDiaS, "field 'rlRereadDiaS' and method 'clickView'");
    target.rlRereadDiaS = Utils.castView(view, R.id.rl_rereadDiaS, "field 'rlRereadDiaS'", RelativeLayout.class);
    rlRereadDiaSView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not post two events or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xt, "field 'rlXt' and method 'clickView'");
    target.rlXt = Utils.castView(view, R.id.rl_xt, "field 'rlXt'", RelativeLayout.class);
    rlXtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.faceViewClose = Utils.findRequiredViewAsType(source, R.id.faceView_close, "field 'faceViewClose'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'clickView'");
    target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.ivKaka = Utils.findRequiredViewAsType(source, R.id.iv_kaka, "field 'ivKaka'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    H5CourseShowResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views; code that touches them
    // after unbind sees null.
    target.ivImg = null;
    target.faceViewBack = null;
    target.ivWx = null;
    target.ivWxq = null;
    target.ivQq = null;
    target.llPopu = null;
    target.faceViewShare = null;
    target.relativeLayout = null;
    target.ivSmart = null;
    target.tvScoreDiaS = null;
    target.faceViewRereadDiaS = null;
    target.faceViewXt = null;
    target.llCrx = null;
    target.llMiddle = null;
    target.relayMainDiaS = null;
    target.llSource = null;
    target.rlRereadDiaS = null;
    target.rlXt = null;
    target.faceViewClose = null;
    target.rlClose = null;
    target.ivKaka = null;
    target.llBottom = null;
    target.tvResult = null;

    // The listeners hold the target, so they are removed from the remembered views as well as the
    // views being forgotten.
    rlRereadDiaSView.setOnClickListener(null);
    rlRereadDiaSView = null;
    rlXtView.setOnClickListener(null);
    rlXtView = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
