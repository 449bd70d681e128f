/*
 * Connects a ReloadingActivity to the views in its layout and to its click handler. The
 * constructor looks up each required view id under a root view, casts it to the expected widget
 * type and stores it in the activity's matching field. For twelve of the views it also stores the
 * view locally and attaches a debounced click listener that forwards the tapped view to the
 * activity's clickView. unbind undoes this in two passes: it nulls every activity field, then
 * detaches each listener through the locally kept views. A second unbind throws.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.NoScroGrilView;

public class ReloadingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private ReloadingActivity target;

  /**
   * Each viewNNN field keeps one view that received a click listener, so unbind can still reach it
   * and detach the listener after the activity's own field has been nulled.
   */
  private View view885;

  private View view886;

  private View view887;

  private View view888;

  private View view889;

  private View view890;

  private View view891;

  private View view895;

  private View view893;

  private View view892;

  private View view898;

  private View view894;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the activity's content must already be in place, or the required lookups fail.
   */
  public ReloadingActivity_ViewBinding(ReloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is "required": a missing id throws instead of leaving a null field, and the
   * description string (field and method name) goes into that error message. Binding stops at the
   * first failure, so fields after it stay unset.
   */
  public ReloadingActivity_ViewBinding(final ReloadingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_reloadTab1, "field 'ivReloadTab1' and method 'clickView'");
    target.ivReloadTab1 = Utils.castView(view, R.id.iv_reloadTab1, "field 'ivReloadTab1'", ImageView.class);
    view885 = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // current click has been handled, so a quick double tap reaches clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve clickable views call the same handler with the tapped view, so the activity
        // must tell them apart by id.
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reloadTab2, "field 'ivReloadTab2' and method 'clickView'");
    target.ivReloadTab2 = Utils.castView(view, R.id.iv_reloadTab2, "field 'ivReloadTab2'", ImageView.class);
    view886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reloadTab3, "field 'ivReloadTab3' and method 'clickView'");
    target.ivReloadTab3 = Utils.castView(view, R.id.iv_reloadTab3, "field 'ivReloadTab3'", ImageView.class);
    view887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reloadTab4, "field 'ivReloadTab4' and method 'clickView'");
    target.ivReloadTab4 = Utils.castView(view, R.id.iv_reloadTab4, "field 'ivReloadTab4'", ImageView.class);
    view888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reloadTab5, "field 'ivReloadTab5' and method 'clickView'");
    target.ivReloadTab5 = Utils.castView(view, R.id.iv_reloadTab5, "field 'ivReloadTab5'", ImageView.class);
    view889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'clickView'");
    // tvClose is bound as an ImageView, so the element with this id in the layout must be an
    // ImageView or the cast throws.
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ImageView.class);
    view890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Views without a listener are found and cast in a single step, and no local reference is kept
    // because unbind has nothing to detach from them.
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.gvTabs = Utils.findRequiredViewAsType(source, R.id.gv_tabs, "field 'gvTabs'", NoScroGrilView.class);
    target.rlHuanzhuang = Utils.findRequiredViewAsType(source, R.id.rl_huanzhuang, "field 'rlHuanzhuang'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The same find, cast, keep and listen sequence as for the tab images above, applied to the
    // remaining clickable images.
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'clickView'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wxq, "field 'ivWxq' and method 'clickView'");
    target.ivWxq = Utils.castView(view, R.id.iv_wxq, "field 'ivWxq'", ImageView.class);
    view895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'clickView'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // llPopu is bound between the clickable images but gets no listener.
    target.llPopu = Utils.findRequiredViewAsType(source, R.id.ll_popu, "field 'llPopu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'clickView'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.ivMainBody5 = Utils.findRequiredViewAsType(source, R.id.iv_mainBody5, "field 'ivMainBody5'", ImageView.class);
    target.ivMainBody4 = Utils.findRequiredViewAsType(source, R.id.iv_mainBody4, "field 'ivMainBody4'", ImageView.class);
    target.ivMainBody2 = Utils.findRequiredViewAsType(source, R.id.iv_mainBody2, "field 'ivMainBody2'", ImageView.class);
    target.ivMainBody3 = Utils.findRequiredViewAsType(source, R.id.iv_mainBody3, "field 'ivMainBody3'", ImageView.class);
    target.ivMainBody1 = Utils.findRequiredViewAsType(source, R.id.iv_mainBody1, "field 'ivMainBody1'", ImageView.class);
    // btSave1 is bound as an ImageView even though the handler treats it like any other clickable
    // view.
    view = Utils.findRequiredView(source, R.id.bt_save1, "field 'btSave1' and method 'clickView'");
    target.btSave1 = Utils.castView(view, R.id.bt_save1, "field 'btSave1'", ImageView.class);
    view898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ivBgmain = Utils.findRequiredViewAsType(source, R.id.iv_bgmain, "field 'ivBgmain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_zz, "field 'ivZz' and method 'clickView'");
    target.ivZz = Utils.castView(view, R.id.iv_zz, "field 'ivZz'", ImageView.class);
    view894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The last five bindings are plain lookups, so a layout missing any of these ids fails only
    // after every listener above has already been attached.
    target.tvZsorce = Utils.findRequiredViewAsType(source, R.id.tv_zsorce, "field 'tvZsorce'", TextView.class);
    target.tvHzsorce = Utils.findRequiredViewAsType(source, R.id.tv_hzsorce, "field 'tvHzsorce'", TextView.class);
    target.ivSorce1 = Utils.findRequiredViewAsType(source, R.id.iv_sorce1, "field 'ivSorce1'", ImageView.class);
    target.ivSorce2 = Utils.findRequiredViewAsType(source, R.id.iv_sorce2, "field 'ivSorce2'", ImageView.class);
    target.llSource = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'llSource'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the fields below can still be
    // nulled while this binding already reports itself as cleared.
    ReloadingActivity target = this.target;
    // A second unbind, or an unbind after the binding has been cleared, fails here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds the view tree once the bindings are
    // released.
    target.ivReloadTab1 = null;
    target.ivReloadTab2 = null;
    target.ivReloadTab3 = null;
    target.ivReloadTab4 = null;
    target.ivReloadTab5 = null;
    target.tvClose = null;
    target.llTab = null;
    target.gvTabs = null;
    target.rlHuanzhuang = null;
    target.ivBg = null;
    target.scrollView = null;
    target.ivWx = null;
    target.ivWxq = null;
    target.ivQq = null;
    target.llPopu = null;
    target.ivSetting = null;
    target.relativeLayout = null;
    target.ivMainBody5 = null;
    target.ivMainBody4 = null;
    target.ivMainBody2 = null;
    target.ivMainBody3 = null;
    target.ivMainBody1 = null;
    target.btSave1 = null;
    target.ivBgmain = null;
    target.ivZz = null;
    target.tvZsorce = null;
    target.tvHzsorce = null;
    target.ivSorce1 = null;
    target.ivSorce2 = null;
    target.llSource = null;

    // Listeners are removed after the fields are nulled, which works only because the viewNNN
    // fields still hold those views; each is then nulled as well.
    view885.setOnClickListener(null);
    view885 = null;
    view886.setOnClickListener(null);
    view886 = null;
    view887.setOnClickListener(null);
    view887 = null;
    view888.setOnClickListener(null);
    view888 = null;
    view889.setOnClickListener(null);
    view889 = null;
    view890.setOnClickListener(null);
    view890 = null;
    view891.setOnClickListener(null);
    view891 = null;
    view895.setOnClickListener(null);
    view895 = null;
    view893.setOnClickListener(null);
    view893 = null;
    view892.setOnClickListener(null);
    view892 = null;
    view898.setOnClickListener(null);
    view898 = null;
    view894.setOnClickListener(null);
    view894 = null;
  }
}
