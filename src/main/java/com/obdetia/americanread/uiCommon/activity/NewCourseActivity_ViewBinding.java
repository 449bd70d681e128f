/*
 * Performs ButterKnife view binding for NewCourseActivity. The constructor looks up every required
 * id in the source view, casts it to the declared widget class and assigns the matching activity
 * field. Seven views also get a debounced click listener: back, kcsm, qhkc, close, close2, start
 * and history, and all of them forward to the same onclickView method, which then tells them
 * apart. unbind nulls every field, detaches those seven listeners and drops the target, so it may
 * be called only once.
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

public class NewCourseActivity_ViewBinding implements Unbinder {
  private NewCourseActivity target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener.
   */
  private View btBackView;
  private View ivKcsmView;
  private View ivQhkcView;
  private View ivCloseView;
  private View ivClose2View;
  private View ivStartView;
  private View btHistoryView;

  public NewCourseActivity_ViewBinding(NewCourseActivity target) {
    // Searches the window's decor view, which holds the layout the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because the anonymous listeners below capture it.
   */
  public NewCourseActivity_ViewBinding(final NewCourseActivity target, View source) {
    this.target = target;

    View view;
    target.ivBgmain = Utils.findRequiredViewAsType(source, R.id.iv_bgmain, "field 'ivBgmain'", ImageView.class);
    // A missing bt_back id makes findRequiredView throw, naming both the field and the onclickView
    // method in its message.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onclickView'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    btBackView = view;
    // Every listener below has the same body, so onclickView must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle0 = Utils.findRequiredViewAsType(source, R.id.rl_title0, "field 'rlTitle0'", RelativeLayout.class);
    // Although named like a list, lv_list is bound as a GridView, so the layout element and the
    // field must both be GridView or a compatible subclass.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", GridView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    // The kcsm image is both stored in a field and made clickable, so it goes through
    // findRequiredView, then castView.
    view = Utils.findRequiredView(source, R.id.iv_kcsm, "field 'ivKcsm' and method 'onclickView'");
    target.ivKcsm = Utils.castView(view, R.id.iv_kcsm, "field 'ivKcsm'", ImageView.class);
    ivKcsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    // Same pattern for the qhkc view, which also routes its taps to onclickView.
    view = Utils.findRequiredView(source, R.id.iv_qhkc, "field 'ivQhkc' and method 'onclickView'");
    target.ivQhkc = Utils.castView(view, R.id.iv_qhkc, "field 'ivQhkc'", ImageView.class);
    ivQhkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.tvKcname = Utils.findRequiredViewAsType(source, R.id.tv_kcname, "field 'tvKcname'", TextView.class);
    target.ivBookFace = Utils.findRequiredViewAsType(source, R.id.iv_book_face, "field 'ivBookFace'", ImageView.class);
    // The first of two close buttons; each has its own field and its own listener, but both call
    // the same handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onclickView'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.rlKcsmD = Utils.findRequiredViewAsType(source, R.id.rl_kcsm_d, "field 'rlKcsmD'", RelativeLayout.class);
    target.rlKcsh = Utils.findRequiredViewAsType(source, R.id.rl_kcsh, "field 'rlKcsh'", RelativeLayout.class);
    target.tvKcdesc = Utils.findRequiredViewAsType(source, R.id.tv_kcdesc, "field 'tvKcdesc'", TextView.class);
    target.tvKcname2 = Utils.findRequiredViewAsType(source, R.id.tv_kcname2, "field 'tvKcname2'", TextView.class);
    // The second close button is bound separately so onclickView can tell it apart from iv_close
    // by id.
    view = Utils.findRequiredView(source, R.id.iv_close2, "field 'ivClose2' and method 'onclickView'");
    target.ivClose2 = Utils.castView(view, R.id.iv_close2, "field 'ivClose2'", ImageView.class);
    ivClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    // The book tabs are another GridView, cast here by class just like lv_list.
    target.ivBookTabs = Utils.findRequiredViewAsType(source, R.id.iv_book_tabs, "field 'ivBookTabs'", GridView.class);
    target.rlTabD = Utils.findRequiredViewAsType(source, R.id.rl_tab_d, "field 'rlTabD'", RelativeLayout.class);
    target.rlQhtab = Utils.findRequiredViewAsType(source, R.id.rl_qhtab, "field 'rlQhtab'", RelativeLayout.class);
    // The activity field is named iv_start while the kept reference is ivStartView; unbind clears
    // both.
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'iv_start' and method 'onclickView'");
    target.iv_start = Utils.castView(view, R.id.iv_start, "field 'iv_start'", ImageView.class);
    ivStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.rl_start = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rl_start'", RelativeLayout.class);
    target.tvNokc = Utils.findRequiredViewAsType(source, R.id.tv_nokc, "field 'tvNokc'", TextView.class);
    // History is bound after the other clickable views but behaves like them, calling onclickView.
    view = Utils.findRequiredView(source, R.id.bt_history, "field 'btHistory' and method 'onclickView'");
    target.btHistory = Utils.castView(view, R.id.bt_history, "field 'btHistory'", ImageView.class);
    btHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    // This view is the project's own ChildClickableRelativeLayout, so the cast fails if the layout
    // uses a plain RelativeLayout there.
    target.ccrlFarth = Utils.findRequiredViewAsType(source, R.id.ccrl_farth, "field 'ccrlFarth'", ChildClickableRelativeLayout.class);
    target.tvZb = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'tvZb'", TextView.class);
    target.tvKsxx = Utils.findRequiredViewAsType(source, R.id.tv_ksxx, "field 'tvKsxx'", TextView.class);
    target.ivKak = Utils.findRequiredViewAsType(source, R.id.iv_kak, "field 'ivKak'", ImageView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    // rl_kaka is the last required view; any id missing from the layout stops the binding at that
    // point with an exception.
    target.rlKaka = Utils.findRequiredViewAsType(source, R.id.rl_kaka, "field 'rlKaka'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewCourseActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 31 bound fields are nulled, including those bound without a listener.
    target.ivBgmain = null;
    target.btBack = null;
    target.tvTitle = null;
    target.rlTitle0 = null;
    target.lvList = null;
    target.ivLoading = null;
    target.ivKcsm = null;
    target.ivQhkc = null;
    target.tvDesc = null;
    target.rlTab = null;
    target.tvKcname = null;
    target.ivBookFace = null;
    target.ivClose = null;
    target.rlKcsmD = null;
    target.rlKcsh = null;
    target.tvKcdesc = null;
    target.tvKcname2 = null;
    target.ivClose2 = null;
    target.ivBookTabs = null;
    target.rlTabD = null;
    target.rlQhtab = null;
    target.iv_start = null;
    target.rl_start = null;
    target.tvNokc = null;
    target.btHistory = null;
    target.ccrlFarth = null;
    target.tvZb = null;
    target.tvKsxx = null;
    target.ivKak = null;
    target.tvWord = null;
    target.rlKaka = null;

    // Only the seven views that received listeners are detached here, each followed by dropping
    // its kept reference.
    btBackView.setOnClickListener(null);
    btBackView = null;
    ivKcsmView.setOnClickListener(null);
    ivKcsmView = null;
    ivQhkcView.setOnClickListener(null);
    ivQhkcView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivClose2View.setOnClickListener(null);
    ivClose2View = null;
    ivStartView.setOnClickListener(null);
    ivStartView = null;
    btHistoryView.setOnClickListener(null);
    btHistoryView = null;
  }
}
