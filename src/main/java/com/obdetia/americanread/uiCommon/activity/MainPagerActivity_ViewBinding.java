/*
 * Binds the main pager screen's views into fields of a MainPagerActivity and sends clicks from
 * fifteen of them to the activity's single onViewClick method; unbind later undoes both. The
 * constructor looks up every id under one root view and stores each result in the matching
 * activity field. Clickable views are also kept in this object's own View fields, so unbind can
 * still detach their listeners after the activity fields are cleared. Construction must run after
 * the layout is in place, and unbind may run only once; a second unbind throws.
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

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import com.obdetia.americanread.common.ui.ViewPagerForScrollerSpeed;
import com.obdetia.americanread.uiCommon.ui.HorizontalListView;
import com.obdetia.americanread.uiCommon.ui.MainViewPagerItem;
import com.obdetia.americanread.uiCommon.ui.NewVipRelativelayout;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every view reference and click
 * listener through one unbind call.
 */
public class MainPagerActivity_ViewBinding implements Unbinder {
  private MainPagerActivity target;

  /**
   * Each View field below holds the same object that is also cast into an activity field. It is
   * kept so unbind can still reach the view and remove its listener after the activity's fields
   * are set to null.
   */
  private View tvSourceView;
  private View ivMysetView;
  private View ivShoppingView;
  private View ivMyStatementView;
  private View ivReadmeView;
  private View ivZzView;
  private View ivMrdView;
  private View ivCpView;
  private View ivSjView;
  private View ivReadjzView;
  private View ivLoginView;
  private View ivSettingView;
  private View llSourceView;
  private View llGoldView;
  private View ivYdrwView;

  /**
   * Convenience constructor for use inside the activity. Lookups search under the window's decor
   * view, so the content view must already be set; otherwise the first required id, iv_bg, is not
   * found and an IllegalStateException is raised.
   */
  public MainPagerActivity_ViewBinding(MainPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException naming the field when the id is absent
   * under source. Each castView or findRequiredViewAsType call throws when the found view is not
   * of the requested class. If an exception is thrown partway, the activity fields assigned before
   * it stay assigned.
   */
  public MainPagerActivity_ViewBinding(final MainPagerActivity target, View source) {
    this.target = target;

    // Lookups run in this fixed order. The order changes nothing in the result except which
    // missing or mistyped id is reported first when several are wrong.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Reused scratch reference. For each clickable view it first holds the raw lookup, which is
    // then cast into the activity field, saved for unbind and given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onViewClick'");
    target.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
    tvSourceView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while another debounced
    // click is still being handled in the same frame. The listener only forwards the clicked view,
    // so onViewClick receives v and has to tell apart which of the fifteen views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_myset, "field 'ivMyset' and method 'onViewClick'");
    target.ivMyset = Utils.castView(view, R.id.iv_myset, "field 'ivMyset'", ImageView.class);
    ivMysetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopping, "field 'ivShopping' and method 'onViewClick'");
    target.ivShopping = Utils.castView(view, R.id.iv_shopping, "field 'ivShopping'", ImageView.class);
    ivShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_statement, "field 'ivMyStatement' and method 'onViewClick'");
    target.ivMyStatement = Utils.castView(view, R.id.iv_my_statement, "field 'ivMyStatement'", ImageView.class);
    ivMyStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_readme, "field 'ivReadme' and method 'onViewClick'");
    target.ivReadme = Utils.castView(view, R.id.iv_readme, "field 'ivReadme'", ImageView.class);
    ivReadmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views without a click handler are found and cast in one step and kept only in the activity,
    // since unbind has no listener to remove from them.
    target.llPopu = Utils.findRequiredViewAsType(source, R.id.ll_popu, "field 'llPopu'", LinearLayout.class);
    // The pager and list fields use the app's own view classes. The layout must declare these
    // exact classes, or subclasses, at these ids, or the cast fails with IllegalStateException;
    // the same applies to rl_datu and nv_newvip below.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerForScrollerSpeed.class);
    target.hlListview = Utils.findRequiredViewAsType(source, R.id.hl_listview, "field 'hlListview'", HorizontalListView.class);
    target.hsListview = Utils.findRequiredViewAsType(source, R.id.hs_listview, "field 'hsListview'", ChildClickableRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_zz, "field 'ivZz' and method 'onViewClick'");
    target.ivZz = Utils.castView(view, R.id.iv_zz, "field 'ivZz'", ImageView.class);
    ivZzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivNeng = Utils.findRequiredViewAsType(source, R.id.iv_neng, "field 'ivNeng'", ImageView.class);
    target.rlMainBody = Utils.findRequiredViewAsType(source, R.id.rl_mainBody, "field 'rlMainBody'", RelativeLayout.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mrd, "field 'ivMrd' and method 'onViewClick'");
    target.ivMrd = Utils.castView(view, R.id.iv_mrd, "field 'ivMrd'", ImageView.class);
    ivMrdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cp, "field 'ivCp' and method 'onViewClick'");
    target.ivCp = Utils.castView(view, R.id.iv_cp, "field 'ivCp'", ImageView.class);
    ivCpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sj, "field 'ivSj' and method 'onViewClick'");
    target.ivSj = Utils.castView(view, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    ivSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_readjz, "field 'ivReadjz' and method 'onViewClick'");
    target.ivReadjz = Utils.castView(view, R.id.iv_readjz, "field 'ivReadjz'", ImageView.class);
    ivReadjzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'ivLogin' and method 'onViewClick'");
    target.ivLogin = Utils.castView(view, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    ivLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // llSource and llGold are containers, not icons, yet both feed the same onViewClick. A tap
    // anywhere inside them that no child consumes reaches that handler.
    view = Utils.findRequiredView(source, R.id.ll_source, "field 'llSource' and method 'onViewClick'");
    target.llSource = Utils.castView(view, R.id.ll_source, "field 'llSource'", LinearLayout.class);
    llSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_gold, "field 'llGold' and method 'onViewClick'");
    target.llGold = Utils.castView(view, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
    llGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTabname = Utils.findRequiredViewAsType(source, R.id.tv_tabname, "field 'tvTabname'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ydrw, "field 'ivYdrw' and method 'onViewClick'");
    target.ivYdrw = Utils.castView(view, R.id.iv_ydrw, "field 'ivYdrw'", ImageView.class);
    ivYdrwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // ic_rwyd is stored as a plain View with no type check, so any view class at that id is
    // accepted.
    target.ic_rwyd = Utils.findRequiredView(source, R.id.ic_rwyd, "field 'ic_rwyd'");
    target.ivMainBody4 = Utils.findRequiredViewAsType(source, R.id.iv_mainBody4, "field 'ivMainBody4'", ImageView.class);
    target.ivMainBody2 = Utils.findRequiredViewAsType(source, R.id.iv_mainBody2, "field 'ivMainBody2'", ImageView.class);
    target.ivMainBody3 = Utils.findRequiredViewAsType(source, R.id.iv_mainBody3, "field 'ivMainBody3'", ImageView.class);
    target.ivMainBody1 = Utils.findRequiredViewAsType(source, R.id.iv_mainBody1, "field 'ivMainBody1'", ImageView.class);
    target.ivMainBody5 = Utils.findRequiredViewAsType(source, R.id.iv_mainBody5, "field 'ivMainBody5'", ImageView.class);
    target.rlHuanzhuang = Utils.findRequiredViewAsType(source, R.id.rl_huanzhuang, "field 'rlHuanzhuang'", RelativeLayout.class);
    target.ivMainBody = Utils.findRequiredViewAsType(source, R.id.iv_mainBody, "field 'ivMainBody'", ImageView.class);
    target.rlDatu = Utils.findRequiredViewAsType(source, R.id.rl_datu, "field 'rlDatu'", MainViewPagerItem.class);
    target.ivXiangxia1 = Utils.findRequiredViewAsType(source, R.id.iv_xiangxia1, "field 'ivXiangxia1'", ImageView.class);
    target.ivXiangxia2 = Utils.findRequiredViewAsType(source, R.id.iv_xiangxia2, "field 'ivXiangxia2'", ImageView.class);
    target.llDzl = Utils.findRequiredViewAsType(source, R.id.ll_dzl, "field 'llDzl'", LinearLayout.class);
    target.rlMainItem = Utils.findRequiredViewAsType(source, R.id.rl_mainItem, "field 'rlMainItem'", RelativeLayout.class);
    target.nvNewvip = Utils.findRequiredViewAsType(source, R.id.nv_newvip, "field 'nvNewvip'", NewVipRelativelayout.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is cleared before anything else. A second call
    // therefore hits the null check and throws instead of clearing twice.
    MainPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field lets the views be released with their hierarchy even if the
    // activity object lives on. Code in the activity that touches these fields after unbind sees
    // null.
    target.ivBg = null;
    target.tvSource = null;
    target.llTop = null;
    target.ivMyset = null;
    target.ivShopping = null;
    target.ivMyStatement = null;
    target.ivReadme = null;
    target.llPopu = null;
    target.viewPager = null;
    target.hlListview = null;
    target.hsListview = null;
    target.ivZz = null;
    target.ivNeng = null;
    target.rlMainBody = null;
    target.llMenu = null;
    target.ivMrd = null;
    target.ivCp = null;
    target.ivSj = null;
    target.ivReadjz = null;
    target.ivLogin = null;
    target.ivSetting = null;
    target.llSource = null;
    target.ivGold = null;
    target.llGold = null;
    target.tvTabname = null;
    target.tvGold = null;
    target.ivYdrw = null;
    target.ic_rwyd = null;
    target.ivMainBody4 = null;
    target.ivMainBody2 = null;
    target.ivMainBody3 = null;
    target.ivMainBody1 = null;
    target.ivMainBody5 = null;
    target.rlHuanzhuang = null;
    target.ivMainBody = null;
    target.rlDatu = null;
    target.ivXiangxia1 = null;
    target.ivXiangxia2 = null;
    target.llDzl = null;
    target.rlMainItem = null;
    target.nvNewvip = null;

    // Listeners are removed through the saved View fields because the activity fields are already
    // null at this point. Each anonymous listener captured the activity, so leaving it attached
    // would keep the activity reachable from the view.
    tvSourceView.setOnClickListener(null);
    tvSourceView = null;
    ivMysetView.setOnClickListener(null);
    ivMysetView = null;
    ivShoppingView.setOnClickListener(null);
    ivShoppingView = null;
    ivMyStatementView.setOnClickListener(null);
    ivMyStatementView = null;
    ivReadmeView.setOnClickListener(null);
    ivReadmeView = null;
    ivZzView.setOnClickListener(null);
    ivZzView = null;
    ivMrdView.setOnClickListener(null);
    ivMrdView = null;
    ivCpView.setOnClickListener(null);
    ivCpView = null;
    ivSjView.setOnClickListener(null);
    ivSjView = null;
    ivReadjzView.setOnClickListener(null);
    ivReadjzView = null;
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llSourceView.setOnClickListener(null);
    llSourceView = null;
    llGoldView.setOnClickListener(null);
    llGoldView = null;
    ivYdrwView.setOnClickListener(null);
    ivYdrwView = null;
  }
}
