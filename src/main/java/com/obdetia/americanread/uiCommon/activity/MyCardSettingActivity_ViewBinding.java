/*
 * Wires MyCardSettingActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's field. The back and save views also get debounced click listeners
 * that forward the clicked view to the activity's onCLick, which switches on its id. unbind clears
 * the fields and detaches those two listeners, then throws IllegalStateException on any later
 * call.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.NoScroGrilView;

public class MyCardSettingActivity_ViewBinding implements Unbinder {
  private MyCardSettingActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's fields have been nulled.
   */
  private View ivBackView;
  private View tvSaveView;

  public MyCardSettingActivity_ViewBinding(MyCardSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCardSettingActivity_ViewBinding(final MyCardSettingActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw at bind time if an id is missing from the layout or its view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onCLick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.gvKps = Utils.findRequiredViewAsType(source, R.id.gv_kps, "field 'gvKps'", NoScroGrilView.class);
    target.rlTitle0 = Utils.findRequiredViewAsType(source, R.id.rl_title0, "field 'rlTitle0'", RelativeLayout.class);
    target.tvMckp = Utils.findRequiredViewAsType(source, R.id.tv_mckp, "field 'tvMckp'", TextView.class);
    target.tvSave0 = Utils.findRequiredViewAsType(source, R.id.tv_save0, "field 'tvSave0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onCLick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.tvNjfw = Utils.findRequiredViewAsType(source, R.id.tv_njfw, "field 'tvNjfw'", TextView.class);
    target.gvNjfw = Utils.findRequiredViewAsType(source, R.id.gv_njfw, "field 'gvNjfw'", NoScroGrilView.class);
    target.tvKplx = Utils.findRequiredViewAsType(source, R.id.tv_kplx, "field 'tvKplx'", TextView.class);
    target.gvKplx = Utils.findRequiredViewAsType(source, R.id.gv_kplx, "field 'gvKplx'", NoScroGrilView.class);
  }

  @Override
  public void unbind() {
    // target is nulled before the fields are cleared, so a repeated unbind fails the null check.
    MyCardSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.gvKps = null;
    target.rlTitle0 = null;
    target.tvMckp = null;
    target.tvSave0 = null;
    target.tvSave = null;
    target.tvNjfw = null;
    target.gvNjfw = null;
    target.tvKplx = null;
    target.gvKplx = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
