/*
 * Binds a NewEbookActivity's view fields to views in a layout and routes clicks from fifteen of
 * those views to the activity's onViewClick method. The constructor looks up each required view by
 * id, casts it to the field's declared type, and stores it on the activity. For clickable views it
 * also keeps its own reference and attaches a listener. unbind reverses this by nulling the
 * activity's fields, detaching every listener it attached and dropping its own references. Binding
 * happens once per instance, and unbind may be called only once afterwards.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewEbookActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, which is how a second unbind call is
   * detected.
   */
  private NewEbookActivity target;

  /**
   * This and the following view fields keep the views that received a click listener, so unbind
   * can detach each listener without looking the view up again. They are non-null from the end of
   * the constructor until unbind.
   */
  private View view7f090073;

  private View view7f09007f;

  private View view7f09008b;

  private View view7f090216;

  private View view7f0903fb;

  private View view7f090226;

  private View view7f09050e;

  private View view7f09058a;

  private View view7f0903d7;

  private View view7f0903d8;

  private View view7f090215;

  private View view7f090272;

  private View view7f0903e4;

  private View view7f090273;

  private View view7f09028e;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the lookups below find nothing and throw.
   */
  public NewEbookActivity_ViewBinding(NewEbookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source, and each lookup throws IllegalStateException naming the field
   * if the id is missing or the view has the wrong type. A failure part-way leaves the earlier
   * fields on target already assigned.
   */
  public NewEbookActivity_ViewBinding(final NewEbookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View so it can be kept for the listener field before
    // castView checks the type for the target field. The description string only appears in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClick'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    view7f090073 = view;
    // DebouncingOnClickListener ignores further clicks until the current click has been handled on
    // the main thread, so a quick double tap reaches onViewClick once. The anonymous class
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same handler with the clicked view itself, so onViewClick
        // has to tell the sources apart by that argument.
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", ImageView.class);
    view7f09007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClick'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", ImageView.class);
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Views that take no click handler are looked up and type-checked in one call, and no separate
    // reference to them is kept here.
    target.lvLibs = Utils.findRequiredViewAsType(source, R.id.lv_libs, "field 'lvLibs'", GridView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
    // The layout element must be a ChildClickableRelativeLayout or a subclass, or the cast check
    // throws.
    target.crList = Utils.findRequiredViewAsType(source, R.id.cr_list, "field 'crList'", ChildClickableRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_level2, "field 'ivLevel2' and method 'onViewClick'");
    // This field is cast to TextView, so the element with this id must be a TextView or a
    // subclass. An ImageView in the layout would make binding throw.
    target.ivLevel2 = Utils.castView(view, R.id.iv_level2, "field 'ivLevel2'", TextView.class);
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.lvTab = Utils.findRequiredViewAsType(source, R.id.lv_tab, "field 'lvTab'", ListView.class);
    target.rlTab1 = Utils.findRequiredViewAsType(source, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_tab2, "field 'rlTab2' and method 'onViewClick'");
    target.rlTab2 = Utils.castView(view, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
    view7f0903fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClick'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view7f090226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvReadNums = Utils.findRequiredViewAsType(source, R.id.tv_read_nums, "field 'tvReadNums'", TextView.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    target.tvFl = Utils.findRequiredViewAsType(source, R.id.tv_fl, "field 'tvFl'", TextView.class);
    // Both check boxes are bound without listeners, so their checked state is only read or set by
    // the activity itself.
    target.cbDqdjCheck = Utils.findRequiredViewAsType(source, R.id.cb_dqdj_check, "field 'cbDqdjCheck'", CheckBox.class);
    target.cbQdjCheck = Utils.findRequiredViewAsType(source, R.id.cb_qdj_check, "field 'cbQdjCheck'", CheckBox.class);
    target.llFl = Utils.findRequiredViewAsType(source, R.id.ll_fl, "field 'llFl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cz, "field 'tvCz' and method 'onViewClick'");
    target.tvCz = Utils.castView(view, R.id.tv_cz, "field 'tvCz'", TextView.class);
    view7f09050e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qd, "field 'tvQd' and method 'onViewClick'");
    target.tvQd = Utils.castView(view, R.id.tv_qd, "field 'tvQd'", TextView.class);
    view7f09058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.llCzqd = Utils.findRequiredViewAsType(source, R.id.ll_czqd, "field 'llCzqd'", LinearLayout.class);
    // TagFlowLayout comes from the flow-layout library, and the activity receives it ready for
    // adapter setup once the constructor returns.
    target.tflSearchHistory = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tflSearchHistory'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_menu2, "field 'rlMenu2' and method 'onViewClick'");
    target.rlMenu2 = Utils.castView(view, R.id.rl_menu2, "field 'rlMenu2'", RelativeLayout.class);
    view7f0903d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // rl_menu2 and rl_menuz are separate ids with separate listeners, even though both forward to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.rl_menuz, "field 'rlMenuz' and method 'onViewClick'");
    target.rlMenuz = Utils.castView(view, R.id.rl_menuz, "field 'rlMenuz'", RelativeLayout.class);
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onViewClick'");
    // iv_level is also bound as a TextView, matching iv_level2 above.
    target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", TextView.class);
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upicom, "field 'ivUpicom' and method 'onViewClick'");
    target.ivUpicom = Utils.castView(view, R.id.iv_upicom, "field 'ivUpicom'", ImageView.class);
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvMeng1 = Utils.findRequiredViewAsType(source, R.id.tv_meng1, "field 'tvMeng1'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvMeng = Utils.findRequiredViewAsType(source, R.id.tv_meng, "field 'tvMeng'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvHostoryName = Utils.findRequiredViewAsType(source, R.id.tv_hostory_name, "field 'tvHostoryName'", TextView.class);
    // This row gets a listener, but the text view inside it above does not. Clicks on the text
    // reach the row only if the text view does not consume them.
    view = Utils.findRequiredView(source, R.id.rl_read_hostory, "field 'rlReadHostory' and method 'onViewClick'");
    target.rlReadHostory = Utils.castView(view, R.id.rl_read_hostory, "field 'rlReadHostory'", RelativeLayout.class);
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_upicom2, "field 'ivUpicom2' and method 'onViewClick'");
    target.ivUpicom2 = Utils.castView(view, R.id.iv_upicom2, "field 'ivUpicom2'", ImageView.class);
    view7f090273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zz, "field 'ivZz' and method 'onViewClick'");
    target.ivZz = Utils.castView(view, R.id.iv_zz, "field 'ivZz'", ImageView.class);
    view7f09028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The root view is bound last, after all listeners are attached. If it is missing, the
    // exception is thrown while the listeners above stay attached to their views.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
  }

  /**
   * Releases the bindings in a fixed order. First it clears this.target, then nulls the activity's
   * view fields, and then detaches listeners. It must be called at most once per binding.
   */
  @Override
  public void unbind() {
    NewEbookActivity target = this.target;
    // Guards against a second call. Without it, the field nulling below would dereference a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure later in unbind still marks the binding
    // as released.
    this.target = null;

    // Nulling each field stops the activity from holding the view hierarchy after unbinding. Code
    // in the activity that runs afterwards and reads these fields will see null.
    target.btBack = null;
    target.btLogin = null;
    target.btSearch = null;
    target.lvLibs = null;
    target.ptrLayout = null;
    target.crList = null;
    target.ivLevel2 = null;
    target.lvTab = null;
    target.rlTab1 = null;
    target.rlTab2 = null;
    target.rlTab = null;
    target.ivMenu = null;
    target.tvReadNums = null;
    target.rlMenu = null;
    target.tvFl = null;
    target.cbDqdjCheck = null;
    target.cbQdjCheck = null;
    target.llFl = null;
    target.tvCz = null;
    target.tvQd = null;
    target.llCzqd = null;
    target.tflSearchHistory = null;
    target.rlMenu2 = null;
    target.rlMenuz = null;
    target.ivLevel = null;
    target.ivUpicom = null;
    target.tvMeng1 = null;
    target.ivPlay = null;
    target.tvMeng = null;
    target.rlTop = null;
    target.tvHostoryName = null;
    target.rlReadHostory = null;
    target.llBottom = null;
    target.ivUpicom2 = null;
    target.ivZz = null;
    target.activityMain = null;

    // Removing the listener breaks the link from each view back to the activity through the
    // captured target. Nulling the field then drops this binding's own reference to the view.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
    view7f09050e.setOnClickListener(null);
    view7f09050e = null;
    view7f09058a.setOnClickListener(null);
    view7f09058a = null;
    view7f0903d7.setOnClickListener(null);
    view7f0903d7 = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
    view7f09028e.setOnClickListener(null);
    // After this the binding holds no views and no target, and it cannot be rebound.
    view7f09028e = null;
  }
}
