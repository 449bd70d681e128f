/*
 * Connects ActivityPageActivity's fields to views found under a root view and sends their clicks
 * to the activity's clickView. The constructor fills each field and keeps the clickable views so
 * that unbind can later remove their listeners. unbind nulls the fields and the listeners and can
 * run only once. A required id missing from the layout makes the ButterKnife lookup fail during
 * construction.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

/**
 * ButterKnife binding. It assigns twelve fields; iv_close, iv_get, rl_sj, rl_gold and rl_gold2
 * also get click listeners that call clickView.
 */
public class ActivityPageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  private ActivityPageActivity target;

  /**
   * Clickable views are also kept here, because unbind nulls the activity's fields and still has
   * to reach each view to clear its listener.
   */
  private View viewIvClose;

  private View viewIvGet;

  private View viewRlSj;

  private View viewRlGold;

  private View viewRlGold2;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * constructor runs.
   */
  public ActivityPageActivity_ViewBinding(ActivityPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Clickable ids are fetched with findRequiredView and then castView, so one lookup both fills
   * the field and receives the listener; other ids use findRequiredViewAsType.
   */
  public ActivityPageActivity_ViewBinding(final ActivityPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clickView'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener ignores a click that comes before the previous click's re-enable
    // post has run, so a fast double tap reaches clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so clickView can switch on its id.
        target.clickView(p0);
      }
    });
    target.ivMainBody = Utils.findRequiredViewAsType(source, R.id.iv_mainBody, "field 'ivMainBody'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_get, "field 'ivGet' and method 'clickView'");
    target.ivGet = Utils.castView(view, R.id.iv_get, "field 'ivGet'", ImageView.class);
    viewIvGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sj, "field 'rlSj' and method 'clickView'");
    target.rlSj = Utils.castView(view, R.id.rl_sj, "field 'rlSj'", RelativeLayout.class);
    viewRlSj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.ivGglod = Utils.findRequiredViewAsType(source, R.id.iv_gglod, "field 'ivGglod'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_gold, "field 'rlGold' and method 'clickView'");
    target.rlGold = Utils.castView(view, R.id.rl_gold, "field 'rlGold'", RelativeLayout.class);
    viewRlGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvAddgold = Utils.findRequiredViewAsType(source, R.id.tv_addgold, "field 'tvAddgold'", TextView.class);
    target.rlBody0 = Utils.findRequiredViewAsType(source, R.id.rl_body0, "field 'rlBody0'", RelativeLayout.class);
    target.rlGold1 = Utils.findRequiredViewAsType(source, R.id.rl_gold1, "field 'rlGold1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_gold2, "field 'rlGold2' and method 'clickView'");
    target.rlGold2 = Utils.castView(view, R.id.rl_gold2, "field 'rlGold2'", RelativeLayout.class);
    viewRlGold2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvAddgold2 = Utils.findRequiredViewAsType(source, R.id.tv_addgold2, "field 'tvAddgold2'", TextView.class);
  }

  /**
   * Order matters: the guard and the nulling of target come first, so a repeat call throws before
   * any view is touched.
   */
  @Override
  public void unbind() {
    ActivityPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivMainBody = null;
    target.ivGet = null;
    target.rlSj = null;
    target.rlBody = null;
    target.ivGglod = null;
    target.rlGold = null;
    target.tvAddgold = null;
    target.rlBody0 = null;
    target.rlGold1 = null;
    target.rlGold2 = null;
    target.tvAddgold2 = null;

    // Removing each listener drops the anonymous listener's hold on the activity, so the view no
    // longer keeps it alive.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvGet.setOnClickListener(null);
    viewIvGet = null;
    viewRlSj.setOnClickListener(null);
    viewRlSj = null;
    viewRlGold.setOnClickListener(null);
    viewRlGold = null;
    viewRlGold2.setOnClickListener(null);
    viewRlGold2 = null;
  }
}
