/*
 * Connects ReadReportActivity's fields to views found under a root view and sends taps on the back
 * image to clickView. Fourteen fields are filled; only iv_back gets a click listener, which is
 * kept so that unbind can remove it. unbind nulls every field and the listener, and it throws on a
 * second call.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.obdetia.americanread.R;

public class ReadReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is what the guard in unbind checks.
   */
  private ReadReportActivity target;

  /**
   * Back view kept so that unbind can clear its listener after the field on the activity has been
   * nulled.
   */
  private View viewIvBack;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  public ReadReportActivity_ViewBinding(ReadReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is required; a lookup that fails stops construction with the given field description.
   */
  public ReadReportActivity_ViewBinding(final ReadReportActivity target, View source) {
    this.target = target;

    View view;
    target.mChart = Utils.findRequiredViewAsType(source, R.id.pc_income, "field 'mChart'", PieChart.class);
    target.rlNoIncome = Utils.findRequiredViewAsType(source, R.id.rl_no_income, "field 'rlNoIncome'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvZcj = Utils.findRequiredViewAsType(source, R.id.tv_zcj, "field 'tvZcj'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvYdhhNum = Utils.findRequiredViewAsType(source, R.id.tv_ydhh_num, "field 'tvYdhhNum'", TextView.class);
    target.tvYyNum = Utils.findRequiredViewAsType(source, R.id.tv_yy_num, "field 'tvYyNum'", TextView.class);
    target.tvXxscNum = Utils.findRequiredViewAsType(source, R.id.tv_xxsc_num, "field 'tvXxscNum'", TextView.class);
    target.tvLxtNum = Utils.findRequiredViewAsType(source, R.id.tv_lxt_num, "field 'tvLxtNum'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvRateDesc = Utils.findRequiredViewAsType(source, R.id.tv_rate_desc, "field 'tvRateDesc'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // iv_back is fetched with findRequiredView and then castView, so the same view both fills
    // ivBack and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a tap that follows too closely on another, so a double tap
    // calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadReportActivity target = this.target;
    // The guard comes before any field is touched, so a repeat call throws without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.rlNoIncome = null;
    target.rlTitle = null;
    target.tvZcj = null;
    target.llTop = null;
    target.tvYdhhNum = null;
    target.tvYyNum = null;
    target.tvXxscNum = null;
    target.tvLxtNum = null;
    target.gridView = null;
    target.tvRate = null;
    target.tvRateDesc = null;
    target.tvDesc = null;
    target.ivBack = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
