// Generated code from Butter Knife. Do not modify!
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import com.zhy.view.flowlayout.TagFlowLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects EbookActivity's view fields to the views found under one root view. It sends clicks on
 * twenty of those views to target.onViewClick, and unbind undoes both the field links and the
 * listeners.
 */
public class EbookActivity_ViewBinding implements Unbinder {
  /**
   * Not null only while the bindings are in place. unbind sets it to null and treats a null here
   * as proof that the bindings were already cleared.
   */
  private EbookActivity target;

  /**
   * Each of the twenty View fields keeps one view that received a click listener. unbind needs
   * these references because it clears the activity's own fields before it removes the listeners.
   */
  private View view7f090073;

  private View view7f09008b;

  private View view7f090226;

  private View view7f090272;

  private View view7f090273;

  private View view7f0903e4;

  private View view7f0903fb;

  private View view7f09007f;

  private View view7f09058a;

  private View view7f0903d7;

  private View view7f0903d8;

  private View view7f09028e;

  private View view7f09050e;

  private View view7f090215;

  private View view7f090216;

  private View view7f090595;

  private View view7f090074;

  private View view7f0901cb;

  private View view7f0901ca;

  private View view7f090217;

  /**
   * Convenience constructor for an activity whose layout is already set.
   */
  @UiThread
  public EbookActivity_ViewBinding(EbookActivity target) {
    // Searches the whole window through its decor view. It must run after the activity's content
    // view is set; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source and writes it straight into the target's fields, so those
   * fields must not be private. Any missing view or wrong type throws at the lookup where it
   * happens.
   */
  @UiThread
  public EbookActivity_ViewBinding(final EbookActivity target, View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    // Reused for every view that also gets a listener: it holds the found view between the lookup,
    // the cast and the listener setup.
    View view;
    // findRequiredViewAsType finds the view by id and casts it in one step. It throws with the
    // quoted field description if the id is absent under source or the view has another type.
    target.llBottom2 = Utils.findRequiredViewAsType(source, R.id.ll_bottom2, "field 'llBottom2'", LinearLayout.class);
    target.tvEbookicon = Utils.findRequiredViewAsType(source, R.id.tv_ebookicon, "field 'tvEbookicon'", TextView.class);
    target.tvEbookicon2 = Utils.findRequiredViewAsType(source, R.id.tv_ebookicon2, "field 'tvEbookicon2'", TextView.class);
    // Clickable views take two steps, a find and then castView, because the uncast view is still
    // needed afterwards to attach the listener. The description names both the field and the
    // method so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClick'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    // Kept so unbind can detach this listener.
    view7f090073 = view;
    // A debouncing listener ignores a click while an earlier click from any such listener is still
    // being handled and only accepts clicks again after a re-enable posted to the main thread has
    // run. A quick double tap therefore reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twenty listeners call the same onViewClick, so the activity can only tell the
        // sources apart by the view passed in, such as its id.
        target.onViewClick(p0);
      }
    });
    // Bound without a listener: the activity only reads or changes it.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_read_nums, "field 'tvReadNums' and method 'onViewClick'");
    target.tvReadNums = Utils.castView(view, R.id.tv_read_nums, "field 'tvReadNums'", TextView.class);
    view7f090595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClick'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", ImageView.class);
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_buygold, "field 'btBuygold' and method 'onViewClick'");
    target.btBuygold = Utils.castView(view, R.id.bt_buygold, "field 'btBuygold'", ImageView.class);
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClick'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view7f090226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views such as rlTop, tvMeng and ivPlay get no listener here. Any click handling for them has
    // to be set up by the activity itself.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvMeng = Utils.findRequiredViewAsType(source, R.id.tv_meng, "field 'tvMeng'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_upicom, "field 'ivUpicom' and method 'onViewClick'");
    target.ivUpicom = Utils.castView(view, R.id.iv_upicom, "field 'ivUpicom'", ImageView.class);
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upicom2, "field 'ivUpicom2' and method 'onViewClick'");
    target.ivUpicom2 = Utils.castView(view, R.id.iv_upicom2, "field 'ivUpicom2'", ImageView.class);
    view7f090273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_read_hostory, "field 'rlReadHostory' and method 'onViewClick'");
    target.rlReadHostory = Utils.castView(view, R.id.rl_read_hostory, "field 'rlReadHostory'", RelativeLayout.class);
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.rlTab1 = Utils.findRequiredViewAsType(source, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
    target.lvTab = Utils.findRequiredViewAsType(source, R.id.lv_tab, "field 'lvTab'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab2, "field 'rlTab2' and method 'onViewClick'");
    target.rlTab2 = Utils.castView(view, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
    view7f0903fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lvLibs2 = Utils.findRequiredViewAsType(source, R.id.lv_libs2, "field 'lvLibs2'", GridView.class);
    // ptrLayout2 and ptrLayout are pull-to-refresh containers from the ptr library, each paired
    // with the grid bound just before it.
    target.ptrLayout2 = Utils.findRequiredViewAsType(source, R.id.ptr_layout2, "field 'ptrLayout2'", PtrClassicFrameLayout.class);
    target.lvLibs = Utils.findRequiredViewAsType(source, R.id.lv_libs, "field 'lvLibs'", GridView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bottombta_raz, "field 'ivBottombtaRaz' and method 'onViewClick'");
    target.ivBottombtaRaz = Utils.castView(view, R.id.iv_bottombta_raz, "field 'ivBottombtaRaz'", ImageView.class);
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottombta_kabo, "field 'ivBottombtaKabo' and method 'onViewClick'");
    target.ivBottombtaKabo = Utils.castView(view, R.id.iv_bottombta_kabo, "field 'ivBottombtaKabo'", ImageView.class);
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvHostoryName = Utils.findRequiredViewAsType(source, R.id.tv_hostory_name, "field 'tvHostoryName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onViewClick'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", ImageView.class);
    view7f09007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only found and cast here; no listener is attached to this layout.
    target.crList = Utils.findRequiredViewAsType(source, R.id.cr_list, "field 'crList'", ChildClickableRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qd, "field 'tvQd' and method 'onViewClick'");
    target.tvQd = Utils.castView(view, R.id.tv_qd, "field 'tvQd'", TextView.class);
    view7f09058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cbDqdjCheck = Utils.findRequiredViewAsType(source, R.id.cb_dqdj_check, "field 'cbDqdjCheck'", CheckBox.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    target.cbQdjCheck = Utils.findRequiredViewAsType(source, R.id.cb_qdj_check, "field 'cbQdjCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_menu2, "field 'rlMenu2' and method 'onViewClick'");
    target.rlMenu2 = Utils.castView(view, R.id.rl_menu2, "field 'rlMenu2'", RelativeLayout.class);
    view7f0903d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llCzqd = Utils.findRequiredViewAsType(source, R.id.ll_czqd, "field 'llCzqd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_menuz, "field 'rlMenuz' and method 'onViewClick'");
    target.rlMenuz = Utils.castView(view, R.id.rl_menuz, "field 'rlMenuz'", RelativeLayout.class);
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zz, "field 'ivZz' and method 'onViewClick'");
    target.ivZz = Utils.castView(view, R.id.iv_zz, "field 'ivZz'", ImageView.class);
    view7f09028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // A flow layout of tags from the flowlayout library; it is bound with no click listener of its
    // own.
    target.tflSearchHistory = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tflSearchHistory'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cz, "field 'tvCz' and method 'onViewClick'");
    target.tvCz = Utils.castView(view, R.id.tv_cz, "field 'tvCz'", TextView.class);
    view7f09050e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llFl = Utils.findRequiredViewAsType(source, R.id.ll_fl, "field 'llFl'", LinearLayout.class);
    target.tvFl = Utils.findRequiredViewAsType(source, R.id.tv_fl, "field 'tvFl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_loading, "field 'ivLoading' and method 'onViewClick'");
    // Despite its field name this view is bound as a RelativeLayout, so the activity's field must
    // be declared with that type or a supertype, or the cast throws.
    target.ivLoading = Utils.castView(view, R.id.iv_loading, "field 'ivLoading'", RelativeLayout.class);
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvMeng1 = Utils.findRequiredViewAsType(source, R.id.tv_meng1, "field 'tvMeng1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onViewClick'");
    // Bound as a TextView; the same type rule applies to ivLevel2 below.
    target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", TextView.class);
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_level2, "field 'ivLevel2' and method 'onViewClick'");
    target.ivLevel2 = Utils.castView(view, R.id.iv_level2, "field 'ivLevel2'", TextView.class);
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    // Last lookup. If any earlier lookup throws, the constructor stops there: target keeps the
    // fields already set and the views already handled keep their listeners.
    target.ivvLoading = Utils.findRequiredViewAsType(source, R.id.ivv_loading, "field 'ivvLoading'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version so the fields and listeners below are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    EbookActivity target = this.target;
    // A second call fails at once instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so a later call is rejected by the check above.
    this.target = null;

    // Setting each bound field to null releases the activity's hold on the view tree. Code that
    // reads these fields after unbind gets null.
    target.llBottom2 = null;
    target.tvEbookicon = null;
    target.tvEbookicon2 = null;
    target.btBack = null;
    target.rlTitle = null;
    target.tvReadNums = null;
    target.btSearch = null;
    target.btBuygold = null;
    target.ivMenu = null;
    target.rlTop = null;
    target.tvMeng = null;
    target.ivPlay = null;
    target.ivUpicom = null;
    target.ivUpicom2 = null;
    target.rlReadHostory = null;
    target.rlTab = null;
    target.rlTab1 = null;
    target.lvTab = null;
    target.rlTab2 = null;
    target.lvLibs2 = null;
    target.ptrLayout2 = null;
    target.lvLibs = null;
    target.ptrLayout = null;
    target.llBottom = null;
    target.ivBottombtaRaz = null;
    target.ivBottombtaKabo = null;
    target.tvHostoryName = null;
    target.bt_login = null;
    target.crList = null;
    target.tvQd = null;
    target.cbDqdjCheck = null;
    target.rlMenu = null;
    target.cbQdjCheck = null;
    target.rlMenu2 = null;
    target.llCzqd = null;
    target.rlMenuz = null;
    target.ivZz = null;
    target.tflSearchHistory = null;
    target.tvCz = null;
    target.llFl = null;
    target.tvFl = null;
    target.ivLoading = null;
    target.tvMeng1 = null;
    target.ivLevel = null;
    target.ivLevel2 = null;
    target.activityMain = null;
    target.ivvLoading = null;

    // Each listener is an anonymous class that captures target, so a view that outlives the
    // activity would keep it alive. Removing the listener and then dropping the stored view breaks
    // that link.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
    view7f09058a.setOnClickListener(null);
    view7f09058a = null;
    view7f0903d7.setOnClickListener(null);
    view7f0903d7 = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
    view7f09050e.setOnClickListener(null);
    view7f09050e = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
    view7f090595.setOnClickListener(null);
    view7f090595 = null;
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    // Last of the twenty listener views; the order of these removals does not matter because each
    // pair touches only its own field.
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
  }
}
