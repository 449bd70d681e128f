/*
 * Looks up the views of an ExerciseMainActivity layout by resource ID, stores them in the
 * activity's fields, and routes clicks on the iv_next view to the activity's clickView. The
 * constructor does all lookups at once. Later, unbind reverses them: it nulls each field and
 * detaches the click listener. The private target field makes a second unbind fail.
 */
package com.obdetia.americanread.h5Web.Exercise;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class ExerciseMainActivity_ViewBinding implements Unbinder {
  private ExerciseMainActivity target;

  private View ivNextView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * inflated when this runs.
   */
  public ExerciseMainActivity_ViewBinding(ExerciseMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseMainActivity_ViewBinding(final ExerciseMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is absent from source or the view is of another class; the
    // quoted string names the field in that error.
    target.fvBack = Utils.findRequiredViewAsType(source, R.id.fvBack, "field 'fvBack'", SimpleDraweeView.class);
    target.rcyViewHeader = Utils.findRequiredViewAsType(source, R.id.rcyViewHeader, "field 'rcyViewHeader'", RecyclerView.class);
    target.btDone = Utils.findRequiredViewAsType(source, R.id.btDone, "field 'btDone'", Button.class);
    target.llyTitle = Utils.findRequiredViewAsType(source, R.id.llyTitle, "field 'llyTitle'", LinearLayout.class);
    target.rcyViewPager = Utils.findRequiredViewAsType(source, R.id.rcyViewPager, "field 'rcyViewPager'", RecyclerView.class);
    target.llyMain = Utils.findRequiredViewAsType(source, R.id.llyMain, "field 'llyMain'", LinearLayout.class);
    target.tvTouch = Utils.findRequiredViewAsType(source, R.id.tvTouch, "field 'tvTouch'", TextView.class);
    // One lookup serves both the ivNext field and the click handler, and castView then checks its
    // class.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'clickView'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    // Kept so unbind can remove the listener. The anonymous listener captures the final target, so
    // leaving it attached would keep the activity reachable from the view.
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExerciseMainActivity target = this.target;
    // Target is cleared before the fields, so any call after the first stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fvBack = null;
    target.rcyViewHeader = null;
    target.btDone = null;
    target.llyTitle = null;
    target.rcyViewPager = null;
    target.llyMain = null;
    target.tvTouch = null;
    target.ivNext = null;
    target.rlNext = null;

    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
