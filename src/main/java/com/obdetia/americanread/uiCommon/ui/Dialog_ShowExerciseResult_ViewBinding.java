/*
 * Binds the exercise-result dialog's layout views into the dialog's fields and wires two clickable
 * regions to its clickView method, then undoes all of it on unbind. The one-argument constructor
 * uses the dialog window's decor view as the lookup root, and the two-argument one does every
 * lookup, failing fast through Utils on any missing id or wrong view type. References to the two
 * clicked views are kept on the binding itself so unbind can detach their listeners after the
 * dialog's fields are cleared. unbind may run only once; a second call throws.
 */
package com.obdetia.americanread.uiCommon.ui;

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

public class Dialog_ShowExerciseResult_ViewBinding implements Unbinder {

  /**
   * Dialog whose fields are filled; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private Dialog_ShowExerciseResult target;

  /**
   * Kept apart from target.rlXt so unbind can still reach the view to remove its listener after
   * the target's fields are nulled.
   */
  private View rlXtClickedView;

  private View rlCloseClickedView;

  /**
   * Needs the dialog's window to exist already, because its decor view is the search root for
   * every view id below.
   */
  public Dialog_ShowExerciseResult_ViewBinding(Dialog_ShowExerciseResult target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_ShowExerciseResult_ViewBinding(final Dialog_ShowExerciseResult target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent from source or the
    // view is not of the given class, so a layout change shows up at bind time rather than as a
    // null later.
    target.fvRedRstBack = Utils.findRequiredViewAsType(source, R.id.fvRedRstBack, "field 'fvRedRstBack'", SimpleDraweeView.class);
    target.rcyViewHeader = Utils.findRequiredViewAsType(source, R.id.rcyViewHeader, "field 'rcyViewHeader'", RecyclerView.class);
    target.btDone = Utils.findRequiredViewAsType(source, R.id.btDone, "field 'btDone'", Button.class);
    target.llyTitle = Utils.findRequiredViewAsType(source, R.id.llyTitle, "field 'llyTitle'", LinearLayout.class);
    target.tvRedRstNote = Utils.findRequiredViewAsType(source, R.id.tvRedRstNote, "field 'tvRedRstNote'", TextView.class);
    target.tvRedRstGold = Utils.findRequiredViewAsType(source, R.id.tvRedRstGold, "field 'tvRedRstGold'", TextView.class);
    target.fvRedRstGold = Utils.findRequiredViewAsType(source, R.id.fvRedRstGold, "field 'fvRedRstGold'", SimpleDraweeView.class);
    target.tvRedRstAdd = Utils.findRequiredViewAsType(source, R.id.tvRedRstAdd, "field 'tvRedRstAdd'", TextView.class);
    target.rlyRedRstLight = Utils.findRequiredViewAsType(source, R.id.rlyRedRstLight, "field 'rlyRedRstLight'", RelativeLayout.class);
    target.rlyRedRstScore = Utils.findRequiredViewAsType(source, R.id.rlyRedRstScore, "field 'rlyRedRstScore'", RelativeLayout.class);
    target.tvCurrectRate = Utils.findRequiredViewAsType(source, R.id.tvCurrectRate, "field 'tvCurrectRate'", TextView.class);
    target.tvCurrectWarn = Utils.findRequiredViewAsType(source, R.id.tvCurrectWarn, "field 'tvCurrectWarn'", TextView.class);
    target.rlyCurrentRate = Utils.findRequiredViewAsType(source, R.id.rlyCurrentRate, "field 'rlyCurrentRate'", RelativeLayout.class);
    target.fvRedRstShare = Utils.findRequiredViewAsType(source, R.id.fvRedRstShare, "field 'fvRedRstShare'", SimpleDraweeView.class);
    target.fvWeixin = Utils.findRequiredViewAsType(source, R.id.fvWeixin, "field 'fvWeixin'", SimpleDraweeView.class);
    target.fvWechat = Utils.findRequiredViewAsType(source, R.id.fvWechat, "field 'fvWechat'", SimpleDraweeView.class);
    target.fvQQ = Utils.findRequiredViewAsType(source, R.id.fvQQ, "field 'fvQQ'", SimpleDraweeView.class);
    target.llyShare = Utils.findRequiredViewAsType(source, R.id.llyShare, "field 'llyShare'", LinearLayout.class);
    target.rlyShare = Utils.findRequiredViewAsType(source, R.id.rlyShare, "field 'rlyShare'", RelativeLayout.class);
    target.faceViewXt = Utils.findRequiredViewAsType(source, R.id.faceView_xt, "field 'faceViewXt'", SimpleDraweeView.class);
    // Fetched as a plain View first so the same instance can be cast into the field and also hold
    // the click listener.
    view = Utils.findRequiredView(source, R.id.rl_xt, "field 'rlXt' and method 'clickView'");
    target.rlXt = Utils.castView(view, R.id.rl_xt, "field 'rlXt'", RelativeLayout.class);
    rlXtClickedView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so rapid taps reach clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.ivKaka = Utils.findRequiredViewAsType(source, R.id.iv_kaka, "field 'ivKaka'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.faceViewClose = Utils.findRequiredViewAsType(source, R.id.faceView_close, "field 'faceViewClose'", SimpleDraweeView.class);
    // Shares clickView with rl_xt, so that method has to tell the two apart by the view it is
    // given.
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'clickView'");
    target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    rlCloseClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_ShowExerciseResult target = this.target;
    // The first unbind nulls this.target, so reaching here with null means bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fvRedRstBack = null;
    target.rcyViewHeader = null;
    target.btDone = null;
    target.llyTitle = null;
    target.tvRedRstNote = null;
    target.tvRedRstGold = null;
    target.fvRedRstGold = null;
    target.tvRedRstAdd = null;
    target.rlyRedRstLight = null;
    target.rlyRedRstScore = null;
    target.tvCurrectRate = null;
    target.tvCurrectWarn = null;
    target.rlyCurrentRate = null;
    target.fvRedRstShare = null;
    target.fvWeixin = null;
    target.fvWechat = null;
    target.fvQQ = null;
    target.llyShare = null;
    target.rlyShare = null;
    target.faceViewXt = null;
    target.rlXt = null;
    target.ivKaka = null;
    target.llBottom = null;
    target.tvResult = null;
    target.faceViewClose = null;
    target.rlClose = null;

    // Listeners are removed because the anonymous classes capture the dialog and would otherwise
    // keep it reachable from these views.
    rlXtClickedView.setOnClickListener(null);
    rlXtClickedView = null;
    rlCloseClickedView.setOnClickListener(null);
    rlCloseClickedView = null;
  }
}
