/*
 * Connects PhonicCourseActivity's @BindView fields and its clickView handler to the views of its
 * layout, and removes that link on unbind. ButterKnife.bind(this) in the activity finds this class
 * by name and calls the one-argument constructor, which searches the window's decor view. Each
 * field is looked up by id and checked against its declared type. The three clickable views also
 * get a listener that forwards to clickView, and they are kept in private fields so unbind can
 * detach those listeners later.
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

public class PhonicCourseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private PhonicCourseActivity target;

  /**
   * Kept only so unbind can remove the click listener attached here.
   */
  private View viewBtBack;

  private View viewBtHistory;

  private View viewIvCourseClose;

  public PhonicCourseActivity_ViewBinding(PhonicCourseActivity target) {
    // Searching from the window's decor view makes any id in the activity's content view
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  public PhonicCourseActivity_ViewBinding(final PhonicCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout missing any of these ids cannot bind at all.
    target.ivBgmain = Utils.findRequiredViewAsType(source, R.id.iv_bgmain, "field 'ivBgmain'", ImageView.class);
    // A view that is both a field and a click target is found once, cast for the field, then given
    // a listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'clickView'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    viewBtBack = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks; all three listeners call the
    // same clickView, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_history, "field 'btHistory' and method 'clickView'");
    target.btHistory = Utils.castView(view, R.id.bt_history, "field 'btHistory'", ImageView.class);
    viewBtHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    // The remaining fields are plain typed lookups with no listener.
    target.rlTitle0 = Utils.findRequiredViewAsType(source, R.id.rl_title0, "field 'rlTitle0'", RelativeLayout.class);
    target.ivKcsm = Utils.findRequiredViewAsType(source, R.id.iv_kcsm, "field 'ivKcsm'", ImageView.class);
    target.ivQhkc = Utils.findRequiredViewAsType(source, R.id.iv_qhkc, "field 'ivQhkc'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", GridView.class);
    target.ccrlFarth = Utils.findRequiredViewAsType(source, R.id.ccrl_farth, "field 'ccrlFarth'", ChildClickableRelativeLayout.class);
    target.tvKcname = Utils.findRequiredViewAsType(source, R.id.tv_kcname, "field 'tvKcname'", TextView.class);
    target.ivBookFace = Utils.findRequiredViewAsType(source, R.id.iv_book_face, "field 'ivBookFace'", ImageView.class);
    target.tvKcdesc = Utils.findRequiredViewAsType(source, R.id.tv_kcdesc, "field 'tvKcdesc'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rlKcsmD = Utils.findRequiredViewAsType(source, R.id.rl_kcsm_d, "field 'rlKcsmD'", RelativeLayout.class);
    target.rlKcsh = Utils.findRequiredViewAsType(source, R.id.rl_kcsh, "field 'rlKcsh'", RelativeLayout.class);
    target.ivBookTabs = Utils.findRequiredViewAsType(source, R.id.iv_book_tabs, "field 'ivBookTabs'", GridView.class);
    target.rlTabD = Utils.findRequiredViewAsType(source, R.id.rl_tab_d, "field 'rlTabD'", RelativeLayout.class);
    target.rlQhtab = Utils.findRequiredViewAsType(source, R.id.rl_qhtab, "field 'rlQhtab'", RelativeLayout.class);
    target.tvNokc = Utils.findRequiredViewAsType(source, R.id.tv_nokc, "field 'tvNokc'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvZb = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'tvZb'", TextView.class);
    target.tvKsxx = Utils.findRequiredViewAsType(source, R.id.tv_ksxx, "field 'tvKsxx'", TextView.class);
    target.ivKak = Utils.findRequiredViewAsType(source, R.id.iv_kak, "field 'ivKak'", ImageView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.rlKaka = Utils.findRequiredViewAsType(source, R.id.rl_kaka, "field 'rlKaka'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_course_close also routes to clickView, which toggles the same panel as bt_history.
    view = Utils.findRequiredView(source, R.id.iv_course_close, "field 'ivCourseClose' and method 'clickView'");
    target.ivCourseClose = Utils.castView(view, R.id.iv_course_close, "field 'ivCourseClose'", ImageView.class);
    viewIvCourseClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhonicCourseActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the activity is null, so activity code that touches views
    // must not run after unbind.
    target.ivBgmain = null;
    target.btBack = null;
    target.btHistory = null;
    target.rlTitle0 = null;
    target.ivKcsm = null;
    target.ivQhkc = null;
    target.tvDesc = null;
    target.rlTab = null;
    target.ivStart = null;
    target.rlStart = null;
    target.lvList = null;
    target.ccrlFarth = null;
    target.tvKcname = null;
    target.ivBookFace = null;
    target.tvKcdesc = null;
    target.ivClose = null;
    target.rlKcsmD = null;
    target.rlKcsh = null;
    target.ivBookTabs = null;
    target.rlTabD = null;
    target.rlQhtab = null;
    target.tvNokc = null;
    target.ivLoading = null;
    target.tvZb = null;
    target.tvKsxx = null;
    target.ivKak = null;
    target.tvWord = null;
    target.rlKaka = null;
    target.tvTitle = null;
    target.ivCourseClose = null;

    // Removing the listeners from the stored views means those views no longer reach the activity
    // through clickView.
    viewBtBack.setOnClickListener(null);
    viewBtBack = null;
    viewBtHistory.setOnClickListener(null);
    viewBtHistory = null;
    viewIvCourseClose.setOnClickListener(null);
    viewIvCourseClose = null;
  }
}
