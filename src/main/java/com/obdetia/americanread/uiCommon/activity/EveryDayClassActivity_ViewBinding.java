/*
 * Connects the activity's annotated fields to the views in its layout, looking each one up by id
 * and failing with an exception when a required view is absent. It attaches click listeners to
 * three views that all call the activity's click method. unbind clears every field and listener,
 * and a second call throws.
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
import com.obdetia.americanread.uiCommon.ui.HorizontalListView;

public class EveryDayClassActivity_ViewBinding implements Unbinder {
  private EveryDayClassActivity target;

  /**
   * These view references are kept only so that unbind can remove their listeners.
   */
  private View viewBtBack;

  private View viewIvQhkc;

  private View viewIvClose2;

  public EveryDayClassActivity_ViewBinding(EveryDayClassActivity target) {
    // With no root given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EveryDayClassActivity_ViewBinding(final EveryDayClassActivity target, View source) {
    this.target = target;

    View view;
    target.ivBgmain = Utils.findRequiredViewAsType(source, R.id.iv_bgmain, "field 'ivBgmain'", ImageView.class);
    // The same view is used both for the field and for the listener; castView checks that it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'click'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    viewBtBack = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the next frame, so a quick
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle0 = Utils.findRequiredViewAsType(source, R.id.rl_title0, "field 'rlTitle0'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_qhkc, "field 'ivQhkc' and method 'click'");
    target.ivQhkc = Utils.castView(view, R.id.iv_qhkc, "field 'ivQhkc'", ImageView.class);
    viewIvQhkc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_close2, "field 'ivClose2' and method 'click'");
    target.ivClose2 = Utils.castView(view, R.id.iv_close2, "field 'ivClose2'", ImageView.class);
    viewIvClose2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivBookTabs = Utils.findRequiredViewAsType(source, R.id.iv_book_tabs, "field 'ivBookTabs'", GridView.class);
    target.rlTabD = Utils.findRequiredViewAsType(source, R.id.rl_tab_d, "field 'rlTabD'", RelativeLayout.class);
    target.rlQhtab = Utils.findRequiredViewAsType(source, R.id.rl_qhtab, "field 'rlQhtab'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.tvKcname2 = Utils.findRequiredViewAsType(source, R.id.tv_kcname2, "field 'tvKcname2'", HorizontalListView.class);
    target.tvNokc = Utils.findRequiredViewAsType(source, R.id.tv_nokc, "field 'tvNokc'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivKcsm = Utils.findRequiredViewAsType(source, R.id.iv_kcsm, "field 'ivKcsm'", ImageView.class);
    target.ccrlFarth = Utils.findRequiredViewAsType(source, R.id.ccrl_farth, "field 'ccrlFarth'", ChildClickableRelativeLayout.class);
    target.tvZb = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'tvZb'", TextView.class);
    target.tvKsxx = Utils.findRequiredViewAsType(source, R.id.tv_ksxx, "field 'tvKsxx'", TextView.class);
    target.ivKak = Utils.findRequiredViewAsType(source, R.id.iv_kak, "field 'ivKak'", ImageView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.rlKaka = Utils.findRequiredViewAsType(source, R.id.rl_kaka, "field 'rlKaka'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EveryDayClassActivity target = this.target;
    // target is null after the first unbind, so calling it again throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgmain = null;
    target.btBack = null;
    target.tvTitle = null;
    target.rlTitle0 = null;
    target.ivQhkc = null;
    target.ivStart = null;
    target.rlStart = null;
    target.lvList = null;
    target.ivClose2 = null;
    target.ivBookTabs = null;
    target.rlTabD = null;
    target.rlQhtab = null;
    target.ivLoading = null;
    target.rlTab = null;
    target.tvKcname2 = null;
    target.tvNokc = null;
    target.tvDesc = null;
    target.ivKcsm = null;
    target.ccrlFarth = null;
    target.tvZb = null;
    target.tvKsxx = null;
    target.ivKak = null;
    target.tvWord = null;
    target.rlKaka = null;

    // Removing the listeners drops their references to the activity, which is passed to each
    // listener as final target.
    viewBtBack.setOnClickListener(null);
    viewBtBack = null;
    viewIvQhkc.setOnClickListener(null);
    viewIvQhkc = null;
    viewIvClose2.setOnClickListener(null);
    viewIvClose2 = null;
  }
}
