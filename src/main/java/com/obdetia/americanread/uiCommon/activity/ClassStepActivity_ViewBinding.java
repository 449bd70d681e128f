/*
 * Finds each view this activity needs, stores it in the matching activity field, and wires the
 * back button to clickView through a debouncing listener; unbind reverses both steps.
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

public class ClassStepActivity_ViewBinding implements Unbinder {
  private ClassStepActivity target;

  private View view2131296371;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ClassStepActivity_ViewBinding(ClassStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassStepActivity_ViewBinding(final ClassStepActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the error
    // message names the field.
    target.ivBgmain = Utils.findRequiredViewAsType(source, R.id.iv_bgmain, "field 'ivBgmain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'clickView'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    // Kept so that unbind can remove the click listener it set.
    view2131296371 = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so one quick double
    // tap reaches clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle0 = Utils.findRequiredViewAsType(source, R.id.rl_title0, "field 'rlTitle0'", RelativeLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", GridView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvGolds = Utils.findRequiredViewAsType(source, R.id.tv_golds, "field 'tvGolds'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassStepActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity first, then nulls every view field it had filled.
    this.target = null;

    target.ivBgmain = null;
    target.btBack = null;
    target.tvTitle = null;
    target.rlTitle0 = null;
    target.lvList = null;
    target.ivLoading = null;
    target.tvGolds = null;

    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
