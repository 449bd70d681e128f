/*
 * Binds the views and click handlers of an ExciseActivity to its fields and methods, and later
 * releases them. The constructor looks up each required view by id in a source view, stores it on
 * the activity, and routes the five clickable views to the activity's clickView. Those five views
 * are also kept in fields here so that unbind can detach their listeners. unbind may run only
 * once, because it clears target and throws if target is already null.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obdetia.americanread.R;

public class ExciseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind and serves as the guard against a second
   * unbind.
   */
  private ExciseActivity target;

  /**
   * The views with click listeners are kept here only so unbind can remove those listeners.
   */
  private View ivBackView;

  private View rlImg2View;

  private View ivDoneView;

  private View rlDlkpView;

  private View llBjgmView;

  /**
   * Binds against the window's decor view, so every id is searched in the activity's whole view
   * tree.
   */
  public ExciseActivity_ViewBinding(ExciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view must contain every id below; a missing one makes the lookup throw and stops
   * binding part way.
   */
  public ExciseActivity_ViewBinding(final ExciseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from this description text when the id is
    // absent; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a repeat click that arrives before the first one has been handled, so
    // clickView is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_img2, "field 'rlImg2' and method 'clickView'");
    target.rlImg2 = Utils.castView(view, R.id.rl_img2, "field 'rlImg2'", RelativeLayout.class);
    rlImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_done, "field 'ivDone' and method 'clickView'");
    // The view with id iv_done is cast to TextView, so the activity's ivDone field must be
    // declared with a TextView-compatible type.
    target.ivDone = Utils.castView(view, R.id.iv_done, "field 'ivDone'", TextView.class);
    ivDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", ScrollView.class);
    target.ivFace2 = Utils.findRequiredViewAsType(source, R.id.iv_face2, "field 'ivFace2'", ImageView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.ivDlFace = Utils.findRequiredViewAsType(source, R.id.iv_dl_face, "field 'ivDlFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_dlkp, "field 'rlDlkp' and method 'clickView'");
    target.rlDlkp = Utils.castView(view, R.id.rl_dlkp, "field 'rlDlkp'", RelativeLayout.class);
    rlDlkpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rlCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'rlCount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bjgm, "field 'llBjgm' and method 'clickView'");
    target.llBjgm = Utils.castView(view, R.id.ll_bjgm, "field 'llBjgm'", LinearLayout.class);
    llBjgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled first, so a second call sees null and throws
    // instead of running the clearing again.
    ExciseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.ivBack = null;
    target.ivBack2 = null;
    target.rlTitle = null;
    target.rlTab = null;
    target.tvTitle = null;
    target.viewPager = null;
    target.ivLoading = null;
    target.rlImg2 = null;
    target.tlTopIndicator = null;
    target.ivImg2 = null;
    target.ivDone = null;
    target.tvTitle2 = null;
    target.ivFace = null;
    target.tvCount = null;
    target.scrollView = null;
    target.ivFace2 = null;
    target.tvSj = null;
    target.tvWord = null;
    target.ivDlFace = null;
    target.rlDlkp = null;
    target.rlCount = null;
    target.llBjgm = null;

    // Removing each listener drops the anonymous class that holds a reference to the activity, so
    // the views no longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlImg2View.setOnClickListener(null);
    rlImg2View = null;
    ivDoneView.setOnClickListener(null);
    ivDoneView = null;
    rlDlkpView.setOnClickListener(null);
    rlDlkpView = null;
    llBjgmView.setOnClickListener(null);
    llBjgmView = null;
  }
}
