package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fashare.stack_layout.StackLayout;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.WaveLineView;
import com.obdetia.americanread.common.ui.slike.SuperLikeLayout;
import com.obdetia.americanread.uiCommon.ui.DoCardFanZhuanLinearLayou;
import com.obdetia.americanread.uiCommon.ui.DragView;

/**
 * Implements ButterKnife's Unbinder. The only state is the target reference plus the thirteen
 * clickable views, all set in the constructor and cleared in unbind().
 */
public class ToDoCardActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private ToDoCardActivity2 target;

  /**
   * Each view{number} field holds one view that received a click listener, so unbind() can reach
   * it after the target's own field has been nulled.
   */
  private View view2131624348;

  private View view2131624355;

  private View view2131624356;

  private View view2131624251;

  private View view2131624248;

  private View view2131624358;

  private View view2131624365;

  private View view2131624266;

  private View view2131624267;

  private View view2131624268;

  private View view2131624269;

  private View view2131624260;

  private View view2131624262;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs; otherwise the required lookups below fail.
   */
  public ToDoCardActivity2_ViewBinding(ToDoCardActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in declaration order: any missing or mistyped id throws at that step, leaving earlier
   * fields on the target already assigned.
   */
  public ToDoCardActivity2_ViewBinding(final ToDoCardActivity2 target, View source) {
    this.target = target;

    // Scratch variable reused by every listener binding: it carries the found view through cast,
    // storage and listener setup before being reassigned.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // under source or the view is not a StackLayout.
    target.mStackLayout = Utils.findRequiredViewAsType(source, R.id.stack_layout, "field 'mStackLayout'", StackLayout.class);
    // The description string names both the field and the click method, so a lookup failure
    // reports which binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    // castView checks the found view against ImageView and throws with the field name if the type
    // does not match.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept here because unbind() nulls target.ivBack before it removes listeners, and this
    // reference is what it uses.
    view2131624348 = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier debounced tap is still
    // being handled, so fast double taps on any of these views call click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the tapped view, so click must tell the source apart, for example
        // by v.getId(); a tap on iv_back gives the iv_back view here.
        target.click(v);
      }
    });
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'click'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", ImageView.class);
    view2131624355 = view;
    // Same find, cast, store and listen steps as ivBack, applied to tv_record.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.wvWave = Utils.findRequiredViewAsType(source, R.id.wv_wave, "field 'wvWave'", WaveLineView.class);
    target.rlDodo = Utils.findRequiredViewAsType(source, R.id.rl_dodo, "field 'rlDodo'", RelativeLayout.class);
    target.llDodo = Utils.findRequiredViewAsType(source, R.id.ll_dodo, "field 'llDodo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_listen, "field 'tvListen' and method 'click'");
    target.tvListen = Utils.castView(view, R.id.tv_listen, "field 'tvListen'", ImageView.class);
    view2131624356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'click'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", ImageView.class);
    view2131624251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The rkp views are bound as DragView, so the layout must declare these ids with that class or
    // binding throws.
    target.tvRkp2 = Utils.findRequiredViewAsType(source, R.id.tv_rkp2, "field 'tvRkp2'", DragView.class);
    target.tvRkp3 = Utils.findRequiredViewAsType(source, R.id.tv_rkp3, "field 'tvRkp3'", DragView.class);
    target.tvRkp4 = Utils.findRequiredViewAsType(source, R.id.tv_rkp4, "field 'tvRkp4'", DragView.class);
    // ivSc follows the same pattern as ivBack; its view is saved in view2131624248 for unbind().
    view = Utils.findRequiredView(source, R.id.iv_sc, "field 'ivSc' and method 'click'");
    target.ivSc = Utils.castView(view, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    view2131624248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvRkp0 = Utils.findRequiredViewAsType(source, R.id.tv_rkp0, "field 'tvRkp0'", TextView.class);
    target.tvDf = Utils.findRequiredViewAsType(source, R.id.tv_df, "field 'tvDf'", TextView.class);
    target.tvNlk = Utils.findRequiredViewAsType(source, R.id.tv_nlk, "field 'tvNlk'", TextView.class);
    target.tvQxz = Utils.findRequiredViewAsType(source, R.id.tv_qxz, "field 'tvQxz'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_good, "field 'ivGood' and method 'click'");
    target.ivGood = Utils.castView(view, R.id.iv_good, "field 'ivGood'", ImageView.class);
    view2131624358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rlDfxx = Utils.findRequiredViewAsType(source, R.id.rl_dfxx, "field 'rlDfxx'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tkp, "field 'ivTkp' and method 'click'");
    target.ivTkp = Utils.castView(view, R.id.iv_tkp, "field 'ivTkp'", ImageView.class);
    view2131624365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dkp, "field 'ivDkp' and method 'click'");
    target.ivDkp = Utils.castView(view, R.id.iv_dkp, "field 'ivDkp'", ImageView.class);
    view2131624266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rkp, "field 'ivRkp' and method 'click'");
    target.ivRkp = Utils.castView(view, R.id.iv_rkp, "field 'ivRkp'", ImageView.class);
    view2131624267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Each of these image buttons gets its own listener instance, and each instance captures the
    // same final target and calls the same click method.
    view = Utils.findRequiredView(source, R.id.iv_qzkp, "field 'ivQzkp' and method 'click'");
    target.ivQzkp = Utils.castView(view, R.id.iv_qzkp, "field 'ivQzkp'", ImageView.class);
    view2131624268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'click'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    view2131624269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    // ivQh and ivCtdc, below, are the last two listener bindings; they fill view2131624260 and
    // view2131624262.
    view = Utils.findRequiredView(source, R.id.iv_qh, "field 'ivQh' and method 'click'");
    target.ivQh = Utils.castView(view, R.id.iv_qh, "field 'ivQh'", ImageView.class);
    view2131624260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ctdc, "field 'ivCtdc' and method 'click'");
    target.ivCtdc = Utils.castView(view, R.id.iv_ctdc, "field 'ivCtdc'", ImageView.class);
    view2131624262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvState2Result = Utils.findRequiredViewAsType(source, R.id.tv_state2_result, "field 'tvState2Result'", TextView.class);
    target.rlState2Bottom = Utils.findRequiredViewAsType(source, R.id.rl_state2_bottom, "field 'rlState2Bottom'", RelativeLayout.class);
    // rl_state2 must be a DoCardFanZhuanLinearLayou in the layout; a plain LinearLayout there
    // would fail the type check.
    target.rlState2 = Utils.findRequiredViewAsType(source, R.id.rl_state2, "field 'rlState2'", DoCardFanZhuanLinearLayou.class);
    target.tvRkp1 = Utils.findRequiredViewAsType(source, R.id.tv_rkp1, "field 'tvRkp1'", DragView.class);
    target.rlState2Top = Utils.findRequiredViewAsType(source, R.id.rl_state2_top, "field 'rlState2Top'", RelativeLayout.class);
    // Last binding; only after this line has the target had every field assigned.
    target.tvDjsDesc = Utils.findRequiredViewAsType(source, R.id.tv_djs_desc, "field 'tvDjsDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields below can still be reached after this.target is set to null.
    ToDoCardActivity2 target = this.target;
    // A second call finds target null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work, so even if a later step throws, a repeat call still
    // reports the bindings as cleared.
    this.target = null;

    // Nulls each bound field on the activity; code that reads these fields after unbind() gets
    // null.
    target.mStackLayout = null;
    target.ivBack = null;
    target.srlRefresh = null;
    target.tvDesc = null;
    target.tvRecord = null;
    target.tvState = null;
    target.tvResult = null;
    target.wvWave = null;
    target.rlDodo = null;
    target.llDodo = null;
    target.tvListen = null;
    target.tvNext = null;
    target.tvRkp2 = null;
    target.tvRkp3 = null;
    target.tvRkp4 = null;
    target.ivSc = null;
    target.tvRkp0 = null;
    target.tvDf = null;
    target.tvNlk = null;
    target.tvQxz = null;
    target.llResult = null;
    target.rlDfxx = null;
    target.ivTkp = null;
    target.ivDkp = null;
    target.ivRkp = null;
    target.ivQzkp = null;
    target.ivBack2 = null;
    target.rlRead = null;
    target.ivGood = null;
    target.superLikeLayout = null;
    target.ivQh = null;
    target.ivCtdc = null;
    target.tvState2Result = null;
    target.rlState2Bottom = null;
    target.rlState2 = null;
    target.tvRkp1 = null;
    target.rlState2Top = null;
    target.tvDjsDesc = null;

    // The listeners capture the final target, so removing them stops the views from keeping the
    // activity reachable; each view field is nulled right after its listener is removed.
    view2131624348.setOnClickListener(null);
    view2131624348 = null;
    view2131624355.setOnClickListener(null);
    view2131624355 = null;
    view2131624356.setOnClickListener(null);
    view2131624356 = null;
    view2131624251.setOnClickListener(null);
    view2131624251 = null;
    view2131624248.setOnClickListener(null);
    view2131624248 = null;
    view2131624358.setOnClickListener(null);
    view2131624358 = null;
    view2131624365.setOnClickListener(null);
    view2131624365 = null;
    view2131624266.setOnClickListener(null);
    view2131624266 = null;
    view2131624267.setOnClickListener(null);
    view2131624267 = null;
    view2131624268.setOnClickListener(null);
    view2131624268 = null;
    view2131624269.setOnClickListener(null);
    view2131624269 = null;
    view2131624260.setOnClickListener(null);
    view2131624260 = null;
    view2131624262.setOnClickListener(null);
    view2131624262 = null;
  }
}
