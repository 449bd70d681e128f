/*
 * Wires MyCardActivity to its layout. The constructor looks up each view by resource id under a
 * root view and stores it in the activity's matching field. Seven of those views also get a
 * debounced click listener that forwards the clicked view to the activity's onclick. Those seven
 * views are kept in this object's own fields, because unbind needs them after it has cleared the
 * activity's fields. unbind reverses the binding once, and calling it again throws.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  /**
   * Views that carry a click listener, held here so unbind can still remove the listeners after
   * the activity's fields are nulled; plain views need no such reference.
   */
  private View ivBackView;
  private View tvLx1View;
  private View tvLx2View;
  private View llSjView;
  private View llScView;
  private View llDjView;
  private View ivClearView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be inflated into
   * the window before this runs, or the required lookups below fail.
   */
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Butter Knife's Utils throws IllegalStateException naming the field
   * when an id is absent from source or the view has another class. A layout change that drops or
   * retypes one of these ids therefore fails here at bind time.
   */
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    target.tvDj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tvDj'", TextView.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
    target.gvCounts = Utils.findRequiredViewAsType(source, R.id.gv_counts, "field 'gvCounts'", GridView.class);
    // Clickable views are fetched once and then cast, so the same instance becomes the activity
    // field, the stored listener view and the listener host.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a double tap reaches onclick once. Each listener passes the clicked view, letting onclick
    // tell the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rlTitle0 = Utils.findRequiredViewAsType(source, R.id.rl_title0, "field 'rlTitle0'", RelativeLayout.class);
    target.tvMykp = Utils.findRequiredViewAsType(source, R.id.tv_mykp, "field 'tvMykp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lx1, "field 'tvLx1' and method 'onclick'");
    target.tvLx1 = Utils.castView(view, R.id.tv_lx1, "field 'tvLx1'", TextView.class);
    tvLx1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lx2, "field 'tvLx2' and method 'onclick'");
    target.tvLx2 = Utils.castView(view, R.id.tv_lx2, "field 'tvLx2'", TextView.class);
    tvLx2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rlSx = Utils.findRequiredViewAsType(source, R.id.rl_sx, "field 'rlSx'", RelativeLayout.class);
    target.tvFl = Utils.findRequiredViewAsType(source, R.id.tv_fl, "field 'tvFl'", TextView.class);
    target.llFl = Utils.findRequiredViewAsType(source, R.id.ll_fl, "field 'llFl'", LinearLayout.class);
    target.tflSearchHistory = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tflSearchHistory'", TagFlowLayout.class);
    target.rlMenuz = Utils.findRequiredViewAsType(source, R.id.rl_menuz, "field 'rlMenuz'", RelativeLayout.class);
    target.rlMenuz0 = Utils.findRequiredViewAsType(source, R.id.rl_menuz0, "field 'rlMenuz0'", RelativeLayout.class);
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sj, "field 'llSj' and method 'onclick'");
    target.llSj = Utils.castView(view, R.id.ll_sj, "field 'llSj'", LinearLayout.class);
    llSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ivSc = Utils.findRequiredViewAsType(source, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sc, "field 'llSc' and method 'onclick'");
    target.llSc = Utils.castView(view, R.id.ll_sc, "field 'llSc'", LinearLayout.class);
    llScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ivDj = Utils.findRequiredViewAsType(source, R.id.iv_dj, "field 'ivDj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_dj, "field 'llDj' and method 'onclick'");
    target.llDj = Utils.castView(view, R.id.ll_dj, "field 'llDj'", LinearLayout.class);
    llDjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llNj = Utils.findRequiredViewAsType(source, R.id.ll_nj, "field 'llNj'", ListView.class);
    target.llLx = Utils.findRequiredViewAsType(source, R.id.ll_lx, "field 'llLx'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onclick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is nulled. Nulling it first
    // means a second unbind hits the null check and throws rather than clearing twice.
    MyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSj = null;
    target.tvSc = null;
    target.tvDj = null;
    target.llTabs = null;
    target.gvCounts = null;
    target.ivBack = null;
    target.rlTitle0 = null;
    target.tvMykp = null;
    target.tvLx1 = null;
    target.tvLx2 = null;
    target.rlSx = null;
    target.tvFl = null;
    target.llFl = null;
    target.tflSearchHistory = null;
    target.rlMenuz = null;
    target.rlMenuz0 = null;
    target.ivSj = null;
    target.llSj = null;
    target.ivSc = null;
    target.llSc = null;
    target.ivDj = null;
    target.llDj = null;
    target.llBottom = null;
    target.llNj = null;
    target.llLx = null;
    target.ivClear = null;

    // Removing each listener breaks the link from the view to the anonymous listener that holds
    // the activity; the stored view references are then dropped too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLx1View.setOnClickListener(null);
    tvLx1View = null;
    tvLx2View.setOnClickListener(null);
    tvLx2View = null;
    llSjView.setOnClickListener(null);
    llSjView = null;
    llScView.setOnClickListener(null);
    llScView = null;
    llDjView.setOnClickListener(null);
    llDjView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
