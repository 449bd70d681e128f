/*
 * Looks up five views by resource id under a root view, casts each one to its declared type and
 * stores it in the matching field of a CourseExciseActivityActivity; unbind later clears those
 * fields. The one-argument constructor uses the activity window's decor view as the root, and each
 * binding can be unbound only once.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obdetia.americanread.R;
import com.obdetia.americanread.uiCommon.ui.NoScrollViewPager;

/**
 * 当前页面的ButterKnife 绑定视图
 */
public class CourseExciseActivityActivity_ViewBinding implements Unbinder {
  private CourseExciseActivityActivity target;

  public CourseExciseActivityActivity_ViewBinding(CourseExciseActivityActivity target) {
    // The decor view is the window's top-level view, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public CourseExciseActivityActivity_ViewBinding(CourseExciseActivityActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when a required view is missing or has the
    // wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivDone = Utils.findRequiredViewAsType(source, R.id.iv_done, "field 'ivDone'", ImageView.class);
    target.vpCount = Utils.findRequiredViewAsType(source, R.id.vp_count, "field 'vpCount'", NoScrollViewPager.class);
    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CourseExciseActivityActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivDone = null;
    target.vpCount = null;
    target.tlTopIndicator = null;
    target.rlTitle = null;
  }
}
