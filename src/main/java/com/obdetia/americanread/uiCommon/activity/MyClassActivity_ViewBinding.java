/*
 * Performs ButterKnife view binding for MyClassActivity. The constructor looks up each bound id in
 * the source view, stores the result in the activity's fields and attaches debounced click
 * listeners to the back and history buttons that call clickView. unbind reverses this: it clears
 * the fields and listeners and drops the target, after which a second call throws.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class MyClassActivity_ViewBinding implements Unbinder {
  private MyClassActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields have been nulled.
   */
  private View btBackView;
  private View btHistoryView;

  public MyClassActivity_ViewBinding(MyClassActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public MyClassActivity_ViewBinding(final MyClassActivity target, View source) {
    this.target = target;

    View view;
    target.ivBgmain = Utils.findRequiredViewAsType(source, R.id.iv_bgmain, "field 'ivBgmain'", ImageView.class);
    // The view is first fetched as a plain View and then cast, because the same reference is also
    // needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'clickView'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    btBackView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so clickView runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_history, "field 'btHistory' and method 'clickView'");
    target.btHistory = Utils.castView(view, R.id.bt_history, "field 'btHistory'", ImageView.class);
    btHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvYdtj = Utils.findRequiredViewAsType(source, R.id.tv_ydtj, "field 'tvYdtj'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.tvTjkc = Utils.findRequiredViewAsType(source, R.id.tv_tjkc, "field 'tvTjkc'", TextView.class);
  }

  @Override
  public void unbind() {
    MyClassActivity target = this.target;
    // Clearing twice is rejected with IllegalStateException rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.ivBgmain = null;
    target.btBack = null;
    target.btHistory = null;
    target.rlTitle = null;
    target.tvYdtj = null;
    target.lvList = null;
    target.tvTjkc = null;

    // Removing the listeners releases the anonymous classes that capture the target activity.
    btBackView.setOnClickListener(null);
    btBackView = null;
    btHistoryView.setOnClickListener(null);
    btHistoryView = null;
  }
}
