/*
 * Binds the views of an H5ShowResultActivity's layout into its fields, wires nine of them to its
 * onCLickView method, and undoes both in unbind. The constructor looks up every id under one root
 * view, casts it to the field's type and assigns it straight into the activity, so the layout must
 * contain each id. Each clickable view is also kept in a private field here, because unbind needs
 * it to drop the listener after the activity's own field has been nulled. unbind may run once per
 * binding, and a second call throws.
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
import com.obdetia.americanread.uiCommon.ui.HorizontalListView;

public class H5ShowResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private H5ShowResultActivity target;

  /**
   * Views wired to onCLickView, kept so unbind can remove their listeners even after the
   * activity's matching fields are cleared.
   */
  private View faceViewRereadDiaSClick;
  private View faceViewBackClick;
  private View faceViewRecordClick;
  private View faceViewXtClick;
  private View ivWxClick;
  private View ivWxqClick;
  private View ivQqClick;
  private View faceViewShareClick;
  private View llTocourseClick;

  public H5ShowResultActivity_ViewBinding(H5ShowResultActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // in its window when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the quoted field or method, when the
   * id is absent under source. castView fails the same way when the found view is not of the
   * stated class. An exception midway leaves the fields assigned before it in place.
   */
  public H5ShowResultActivity_ViewBinding(final H5ShowResultActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance can be cast into the field, stored for
    // unbind and given a listener.
    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvScoreDiaS = Utils.findRequiredViewAsType(source, R.id.tv_scoreDiaS, "field 'tvScoreDiaS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.faceView_rereadDiaS, "field 'faceViewRereadDiaS' and method 'onCLickView'");
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the untyped
    // View in hand for the listener and for faceViewRereadDiaSClick.
    target.faceViewRereadDiaS = Utils.castView(view, R.id.faceView_rereadDiaS, "field 'faceViewRereadDiaS'", SimpleDraweeView.class);
    faceViewRereadDiaSClick = view;
    // The listener captures target. Each of the nine routes to the same onCLickView with the
    // clicked view, so the activity has to tell them apart by view id. DebouncingOnClickListener
    // ignores clicks that arrive before the re-enable step it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
    target.relayMainDiaS = Utils.findRequiredViewAsType(source, R.id.relay_mainDiaS, "field 'relayMainDiaS'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.faceView_back, "field 'faceViewBack' and method 'onCLickView'");
    // faceViewBack is cast to ImageView, not SimpleDraweeView like the clickable view before it.
    // If the layout gives this id another class, castView throws.
    target.faceViewBack = Utils.castView(view, R.id.faceView_back, "field 'faceViewBack'", ImageView.class);
    faceViewBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivSmart = Utils.findRequiredViewAsType(source, R.id.iv_smart, "field 'ivSmart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.faceView_record, "field 'faceViewRecord' and method 'onCLickView'");
    target.faceViewRecord = Utils.castView(view, R.id.faceView_record, "field 'faceViewRecord'", SimpleDraweeView.class);
    faceViewRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceView_xt, "field 'faceViewXt' and method 'onCLickView'");
    target.faceViewXt = Utils.castView(view, R.id.faceView_xt, "field 'faceViewXt'", SimpleDraweeView.class);
    faceViewXtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
    target.llCrx = Utils.findRequiredViewAsType(source, R.id.ll_crx, "field 'llCrx'", LinearLayout.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // HorizontalListView is checked by class like the platform widgets, so the layout must use
    // that exact view type for hl_listview.
    target.hlListview = Utils.findRequiredViewAsType(source, R.id.hl_listview, "field 'hlListview'", HorizontalListView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onCLickView'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    ivWxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wxq, "field 'ivWxq' and method 'onCLickView'");
    target.ivWxq = Utils.castView(view, R.id.iv_wxq, "field 'ivWxq'", ImageView.class);
    ivWxqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onCLickView'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
    target.llPopu = Utils.findRequiredViewAsType(source, R.id.ll_popu, "field 'llPopu'", LinearLayout.class);
    // The layout id relativeLayout fills the field relativeLayout1, so field name and id differ
    // here.
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.faceView_share, "field 'faceViewShare' and method 'onCLickView'");
    target.faceViewShare = Utils.castView(view, R.id.faceView_share, "field 'faceViewShare'", ImageView.class);
    faceViewShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
    target.tvZaidu = Utils.findRequiredViewAsType(source, R.id.tv_zaidu, "field 'tvZaidu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tocourse, "field 'llTocourse' and method 'onCLickView'");
    // The listener goes on the LinearLayout itself, so a tap anywhere on that row reaches
    // onCLickView with llTocourse as the view.
    target.llTocourse = Utils.castView(view, R.id.ll_tocourse, "field 'llTocourse'", LinearLayout.class);
    llTocourseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
    target.rlNewbottom = Utils.findRequiredViewAsType(source, R.id.rl_newbottom, "field 'rlNewbottom'", RelativeLayout.class);
    target.tv_xudu = Utils.findRequiredViewAsType(source, R.id.tv_xudu, "field 'tv_xudu'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the check and the nulling below still
    // reach the activity.
    H5ShowResultActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that reads these fields gets null, so it must not
    // touch views once unbind has run.
    target.ivImg = null;
    target.tvScoreDiaS = null;
    target.faceViewRereadDiaS = null;
    target.relayMainDiaS = null;
    target.faceViewBack = null;
    target.ivTitle = null;
    target.ivSmart = null;
    target.faceViewRecord = null;
    target.faceViewXt = null;
    target.llCrx = null;
    target.llMiddle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.hlListview = null;
    target.rlBottom = null;
    target.ivWx = null;
    target.ivWxq = null;
    target.ivQq = null;
    target.llPopu = null;
    target.relativeLayout1 = null;
    target.faceViewShare = null;
    target.tvZaidu = null;
    target.llTocourse = null;
    target.rlNewbottom = null;
    target.tv_xudu = null;

    // Removing each listener breaks the path from view to activity held by the anonymous listener
    // that captured target. The stored click views are nulled afterwards, so this binding no
    // longer holds any views.
    faceViewRereadDiaSClick.setOnClickListener(null);
    faceViewRereadDiaSClick = null;
    faceViewBackClick.setOnClickListener(null);
    faceViewBackClick = null;
    faceViewRecordClick.setOnClickListener(null);
    faceViewRecordClick = null;
    faceViewXtClick.setOnClickListener(null);
    faceViewXtClick = null;
    ivWxClick.setOnClickListener(null);
    ivWxClick = null;
    ivWxqClick.setOnClickListener(null);
    ivWxqClick = null;
    ivQqClick.setOnClickListener(null);
    ivQqClick = null;
    faceViewShareClick.setOnClickListener(null);
    faceViewShareClick = null;
    llTocourseClick.setOnClickListener(null);
    llTocourseClick = null;
  }
}
