/*
 * Binds CepingExciseActivity's view fields to the views with the matching ids under a root view.
 * findRequiredView and castView throw if a view is missing or of the wrong type. iv_back, iv_done
 * and iv_img2 also get click listeners that forward to the activity's clickView. unbind reverses
 * all of this and can run only once.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obdetia.americanread.R;

public class CepingExciseActivity_ViewBinding implements Unbinder {
  private CepingExciseActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f0901bb;

  private View view7f090202;

  private View view7f0901e1;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public CepingExciseActivity_ViewBinding(CepingExciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CepingExciseActivity_ViewBinding(final CepingExciseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0901bb = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The done button is declared as a TextView, so the layout must use a TextView or a subclass
    // for iv_done, or castView throws.
    view = Utils.findRequiredView(source, R.id.iv_done, "field 'ivDone' and method 'clickView'");
    target.ivDone = Utils.castView(view, R.id.iv_done, "field 'ivDone'", TextView.class);
    view7f0901e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_img2, "field 'ivImg2' and method 'clickView'");
    target.ivImg2 = Utils.castView(view, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.rlImg2 = Utils.findRequiredViewAsType(source, R.id.rl_img2, "field 'rlImg2'", RelativeLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", ScrollView.class);
    target.ivFace2 = Utils.findRequiredViewAsType(source, R.id.iv_face2, "field 'ivFace2'", ImageView.class);
  }

  @Override
  public void unbind() {
    CepingExciseActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivBack2 = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivDone = null;
    target.tlTopIndicator = null;
    target.rlTab = null;
    target.viewPager = null;
    target.ivLoading = null;
    target.ivImg2 = null;
    target.rlImg2 = null;
    target.tvTitle2 = null;
    target.tvCount = null;
    target.ivFace = null;
    target.scrollView = null;
    target.ivFace2 = null;

    // The listeners are removed as well as the fields nulled, so the views no longer call
    // clickView.
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
    view7f0901e1.setOnClickListener(null);
    view7f0901e1 = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
  }
}
