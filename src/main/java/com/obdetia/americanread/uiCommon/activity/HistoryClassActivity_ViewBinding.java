/*
 * Fills HistoryClassActivity's bound fields from its layout and routes taps on bt_back to
 * clickView, then clears both in unbind. Every lookup is required, so a missing id, or a view of
 * another class, throws while the constructor runs.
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

public class HistoryClassActivity_ViewBinding implements Unbinder {
  private HistoryClassActivity target;

  /**
   * Kept so unbind can detach the back button's listener after the activity's btBack field is
   * nulled.
   */
  private View btBackClick;

  public HistoryClassActivity_ViewBinding(HistoryClassActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be in its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryClassActivity_ViewBinding(final HistoryClassActivity target, View source) {
    this.target = target;

    View view;
    target.ivBgmain = Utils.findRequiredViewAsType(source, R.id.iv_bgmain, "field 'ivBgmain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'clickView'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    btBackClick = view;
    // Only bt_back gets a listener here. List item clicks are set up by the activity in
    // initAdapter instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rlTitle0 = Utils.findRequiredViewAsType(source, R.id.rl_title0, "field 'rlTitle0'", RelativeLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvNokc = Utils.findRequiredViewAsType(source, R.id.tv_nokc, "field 'tvNokc'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryClassActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgmain = null;
    target.btBack = null;
    target.rlTitle0 = null;
    target.lvList = null;
    target.ivLoading = null;
    target.tvNokc = null;

    // The listener captured target, so removing it stops the button from keeping the activity
    // reachable.
    btBackClick.setOnClickListener(null);
    btBackClick = null;
  }
}
