/*
 * Connects BuyGoldListActivity to its layout by looking up each @BindView field by id and casting
 * it to the field's type. It also routes bt_back clicks, through a debounced listener, to the
 * activity's click method. unbind undoes all of this, so the activity's view fields are null
 * afterwards.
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BuyGoldListActivity_ViewBinding implements Unbinder {
  private BuyGoldListActivity target;

  private View btBackView;

  public BuyGoldListActivity_ViewBinding(BuyGoldListActivity target) {
    // Binds against the window's decor view, so ids are searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public BuyGoldListActivity_ViewBinding(final BuyGoldListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception that findRequiredView
    // throws when the id is missing.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'click'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    // Kept only so that unbind can remove the click listener from this view.
    btBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled,
    // so a double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle0 = Utils.findRequiredViewAsType(source, R.id.rl_title0, "field 'rlTitle0'", RelativeLayout.class);
    target.lvLibs = Utils.findRequiredViewAsType(source, R.id.lv_libs, "field 'lvLibs'", GridView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
    target.crList = Utils.findRequiredViewAsType(source, R.id.cr_list, "field 'crList'", ChildClickableRelativeLayout.class);
    target.ivZz = Utils.findRequiredViewAsType(source, R.id.iv_zz, "field 'ivZz'", ImageView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyGoldListActivity target = this.target;
    // A second unbind throws, because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBack = null;
    target.tvTitle = null;
    target.rlTitle0 = null;
    target.lvLibs = null;
    target.ptrLayout = null;
    target.crList = null;
    target.ivZz = null;
    target.activityMain = null;
    target.tvBuy = null;

    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
