// Generated code from Butter Knife. Do not modify!
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ShoppingActivity's views and click handlers through Butter Knife, and unbind undoes it;
 * the activity's bound fields are written from this class, so they can't be private.
 */
public class ShoppingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ShoppingActivity target;

  /**
   * This and the five view7f fields below each keep a view that got a click listener in the
   * constructor, so unbind can take that listener off again.
   */
  private View view7f0901bb;

  private View view7f090222;

  private View view7f0904f4;

  private View view7f0904f5;

  private View view7f0903ad;

  private View view7f0904a7;

  /**
   * Searches the window's decor view, so every id below must be somewhere in the window's
   * hierarchy and the activity's content must be set before binding.
   */
  @UiThread
  public ShoppingActivity_ViewBinding(ShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id is looked up under source; Butter Knife's Utils throw IllegalStateException when an id
   * is absent or the view is not of the given class, so a layout change that drops or retypes one
   * of these views fails here at bind time.
   */
  @UiThread
  public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
    this.target = target;

    View view;
    // A view that both fills a field and takes a click is found once and then cast, so the same
    // object serves the field, the listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0901bb = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the reset it
    // posts, so a quick double tap reaches OnViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same OnViewClick, which has to tell them apart by the
        // view passed in.
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'ivOrder' and method 'OnViewClick'");
    target.ivOrder = Utils.castView(view, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_menu1, "field 'tvMenu1' and method 'OnViewClick'");
    target.tvMenu1 = Utils.castView(view, R.id.tv_menu1, "field 'tvMenu1'", TextView.class);
    view7f0904f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu2, "field 'tvMenu2' and method 'OnViewClick'");
    target.tvMenu2 = Utils.castView(view, R.id.tv_menu2, "field 'tvMenu2'", TextView.class);
    view7f0904f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.llMeun = Utils.findRequiredViewAsType(source, R.id.ll_meun, "field 'llMeun'", LinearLayout.class);
    target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lvOrders'", ListView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
    target.ivJbsm = Utils.findRequiredViewAsType(source, R.id.iv_jbsm, "field 'ivJbsm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jbsm, "field 'rlJbsm' and method 'OnViewClick'");
    target.rlJbsm = Utils.castView(view, R.id.rl_jbsm, "field 'rlJbsm'", RelativeLayout.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.tvJbsmMid = Utils.findRequiredViewAsType(source, R.id.tv_jbsm_mid, "field 'tvJbsmMid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close_mid, "field 'tvCloseMid' and method 'OnViewClick'");
    target.tvCloseMid = Utils.castView(view, R.id.tv_close_mid, "field 'tvCloseMid'", TextView.class);
    view7f0904a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.llMid = Utils.findRequiredViewAsType(source, R.id.ll_mid, "field 'llMid'", LinearLayout.class);
    target.rlbgJbsmMid = Utils.findRequiredViewAsType(source, R.id.rlbg_jbsm_mid, "field 'rlbgJbsmMid'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.rlbgJbsm = Utils.findRequiredViewAsType(source, R.id.rlbg_jbsm, "field 'rlbgJbsm'", RelativeLayout.class);
    target.ccrlFarth = Utils.findRequiredViewAsType(source, R.id.ccrl_farth, "field 'ccrlFarth'", ChildClickableRelativeLayout.class);
  }

  /**
   * Clears every bound field and click listener so the views and this binding stop holding the
   * activity; it may run only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingActivity target = this.target;
    // A second call finds target already null and throws, which is why target is cleared before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets their views be collected even while the activity object
    // is still referenced.
    target.ivBack = null;
    target.ivOrder = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvMenu1 = null;
    target.tvMenu2 = null;
    target.llMeun = null;
    target.lvOrders = null;
    target.ptrLayout = null;
    target.ivJbsm = null;
    target.rlJbsm = null;
    target.tvJbsmMid = null;
    target.tvCloseMid = null;
    target.llMid = null;
    target.rlbgJbsmMid = null;
    target.ivLoading = null;
    target.rlbgJbsm = null;
    target.ccrlFarth = null;

    // Each kept view loses its listener, because the anonymous listener holds target, and then the
    // field itself is dropped.
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f0904f4.setOnClickListener(null);
    view7f0904f4 = null;
    view7f0904f5.setOnClickListener(null);
    view7f0904f5 = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
  }
}
