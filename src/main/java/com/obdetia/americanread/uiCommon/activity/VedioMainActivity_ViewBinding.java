/*
 * Finds the three text views of VedioMainActivity, stores them in its fields, and sends clicks on
 * each of them to clickView. The views are also kept in private fields, so unbind can remove their
 * listeners after it has cleared the activity's fields and target.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class VedioMainActivity_ViewBinding implements Unbinder {
  private VedioMainActivity target;

  /**
   * The bound views are kept here so unbind can take off the click listeners it set.
   */
  private View view7f09058b;

  private View view7f0905aa;

  private View view7f0905e9;

  public VedioMainActivity_ViewBinding(VedioMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VedioMainActivity_ViewBinding(final VedioMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_qjdh, "field 'tvQjdh' and method 'clickView'");
    target.tvQjdh = Utils.castView(view, R.id.tv_qjdh, "field 'tvQjdh'", TextView.class);
    view7f09058b = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not start vedioPlayActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sh, "field 'tvSh' and method 'clickView'");
    target.tvSh = Utils.castView(view, R.id.tv_sh, "field 'tvSh'", TextView.class);
    view7f0905aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ywjc, "field 'tvYwjc' and method 'clickView'");
    target.tvYwjc = Utils.castView(view, R.id.tv_ywjc, "field 'tvYwjc'", TextView.class);
    view7f0905e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VedioMainActivity target = this.target;
    // Unbinding a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQjdh = null;
    target.tvSh = null;
    target.tvYwjc = null;

    // Removing the listeners stops them from keeping the activity reachable through the views.
    view7f09058b.setOnClickListener(null);
    view7f09058b = null;
    view7f0905aa.setOnClickListener(null);
    view7f0905aa = null;
    view7f0905e9.setOnClickListener(null);
    view7f0905e9 = null;
  }
}
