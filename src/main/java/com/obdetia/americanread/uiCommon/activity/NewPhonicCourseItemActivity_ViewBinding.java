/*
 * Connects NewPhonicCourseItemActivity's view fields to the views in its layout, and routes taps
 * on seven of those views to the activity's onclickView method. The constructor finds each view by
 * id, checks its type and stores it straight on the activity. For clickable views it also keeps
 * the view in a private field and attaches a debouncing listener. unbind reverses all of this: it
 * clears every activity field, detaches every listener and drops the activity reference, so it can
 * be called only once after construction.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;

public class NewPhonicCourseItemActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets this to null and uses that null to tell that
   * the binding is already cleared.
   */
  private NewPhonicCourseItemActivity target;

  /**
   * Each private View field here keeps one clickable view found in the constructor, only so that
   * unbind can later remove its click listener; the activity's own fields are cleared separately.
   */
  private View view7f090073;

  private View view7f09020f;

  private View view7f090236;

  private View view7f0901d1;

  private View view7f0901d2;

  private View view7f090266;

  private View view7f09007c;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's view tree, and the content must already be in place or the lookups fail.
   */
  public NewPhonicCourseItemActivity_ViewBinding(NewPhonicCourseItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws an exception carrying the quoted description if the id is missing
   * from source or the view has another type, so a layout change that drops or retypes one of
   * these views fails here and not later as a null or cast error.
   */
  public NewPhonicCourseItemActivity_ViewBinding(final NewPhonicCourseItemActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivBgmain = Utils.findRequiredViewAsType(source, R.id.iv_bgmain, "field 'ivBgmain'", ImageView.class);
    // Clickable views are first found untyped, so that one View instance can be cast for the
    // field, stored for unbind and given a listener; the description names both the field and the
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onclickView'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    view7f090073 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been reset,
    // so a quick double tap calls onclickView once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views pass the tapped view to this same method, which can tell the
        // sources apart only by the view's id.
        target.onclickView(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle0 = Utils.findRequiredViewAsType(source, R.id.rl_title0, "field 'rlTitle0'", RelativeLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", GridView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    // Same steps as for the back button: find, cast to ImageView, keep for unbind, attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_kcsm, "field 'ivKcsm' and method 'onclickView'");
    target.ivKcsm = Utils.castView(view, R.id.iv_kcsm, "field 'ivKcsm'", ImageView.class);
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qhkc, "field 'ivQhkc' and method 'onclickView'");
    target.ivQhkc = Utils.castView(view, R.id.iv_qhkc, "field 'ivQhkc'", ImageView.class);
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.tvKcname = Utils.findRequiredViewAsType(source, R.id.tv_kcname, "field 'tvKcname'", TextView.class);
    target.ivBookFace = Utils.findRequiredViewAsType(source, R.id.iv_book_face, "field 'ivBookFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onclickView'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    target.rlKcsmD = Utils.findRequiredViewAsType(source, R.id.rl_kcsm_d, "field 'rlKcsmD'", RelativeLayout.class);
    target.tvKcdesc = Utils.findRequiredViewAsType(source, R.id.tv_kcdesc, "field 'tvKcdesc'", TextView.class);
    target.tvKcname2 = Utils.findRequiredViewAsType(source, R.id.tv_kcname2, "field 'tvKcname2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close2, "field 'ivClose2' and method 'onclickView'");
    target.ivClose2 = Utils.castView(view, R.id.iv_close2, "field 'ivClose2'", ImageView.class);
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    target.ivBookTabs = Utils.findRequiredViewAsType(source, R.id.iv_book_tabs, "field 'ivBookTabs'", GridView.class);
    target.rlTabD = Utils.findRequiredViewAsType(source, R.id.rl_tab_d, "field 'rlTabD'", RelativeLayout.class);
    target.rlQhtab = Utils.findRequiredViewAsType(source, R.id.rl_qhtab, "field 'rlQhtab'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'iv_start' and method 'onclickView'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'iv_start'", ImageView.class);
    view7f090266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rl_start'", RelativeLayout.class);
    target.tvNokc = Utils.findRequiredViewAsType(source, R.id.tv_nokc, "field 'tvNokc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_history, "field 'btHistory' and method 'onclickView'");
    target.btHistory = Utils.castView(view, R.id.bt_history, "field 'btHistory'", ImageView.class);
    view7f09007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    // The field is typed as the custom ChildClickableRelativeLayout, so the layout must use that
    // class for ccrl_farth or the type check throws.
    target.ccrlFarth = Utils.findRequiredViewAsType(source, R.id.ccrl_farth, "field 'ccrlFarth'", ChildClickableRelativeLayout.class);
    target.tvZb = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'tvZb'", TextView.class);
    target.tvKsxx = Utils.findRequiredViewAsType(source, R.id.tv_ksxx, "field 'tvKsxx'", TextView.class);
    target.ivKak = Utils.findRequiredViewAsType(source, R.id.iv_kak, "field 'ivKak'", ImageView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.rlKaka = Utils.findRequiredViewAsType(source, R.id.rl_kaka, "field 'rlKaka'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewPhonicCourseItemActivity target = this.target;
    // A second call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even if the activity object itself
    // stays referenced.
    target.ivBgmain = null;
    target.btBack = null;
    target.tvTitle = null;
    target.rlTitle0 = null;
    target.lvList = null;
    target.ivLoading = null;
    target.ivKcsm = null;
    target.ivQhkc = null;
    target.rlTab = null;
    target.tvKcname = null;
    target.ivBookFace = null;
    target.ivClose = null;
    target.rlKcsmD = null;
    target.tvKcdesc = null;
    target.tvKcname2 = null;
    target.ivClose2 = null;
    target.ivBookTabs = null;
    target.rlTabD = null;
    target.rlQhtab = null;
    target.ivStart = null;
    target.rlStart = null;
    target.tvNokc = null;
    target.btHistory = null;
    target.ccrlFarth = null;
    target.tvZb = null;
    target.tvKsxx = null;
    target.ivKak = null;
    target.tvWord = null;
    target.rlKaka = null;

    // Each listener is an anonymous class that holds target, so removing it stops the views from
    // keeping the activity reachable; each stored view is then dropped as well.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
  }
}
