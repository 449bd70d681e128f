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

public class ToDoCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which also serves as the
   * "already unbound" marker checked there.
   */
  private ToDoCardActivity target;

  /**
   * Each view field below holds one clickable view so unbind can remove its listener; the thirteen
   * fields match the thirteen listeners set in the constructor.
   */
  private View view2131230760;

  private View view2131230930;

  private View view2131230849;

  private View view2131230851;

  private View view2131230905;

  private View view2131230865;

  private View view2131230888;

  private View view2131230877;

  private View view2131230876;

  private View view2131230879;

  private View view2131230763;

  private View view2131230869;

  private View view2131230872;

  public ToDoCardActivity_ViewBinding(ToDoCardActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity has set
    // its content view, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; target is final so the anonymous listeners below can call
   * back into it.
   */
  public ToDoCardActivity_ViewBinding(final ToDoCardActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws IllegalStateException when the id is absent from
    // source or has the wrong type; the quoted text only labels the field in that error message.
    target.mStackLayout = Utils.findRequiredViewAsType(source, R.id.stack_layout, "field 'mStackLayout'", StackLayout.class);
    // Clickable views use a two-step pattern: find the untyped view, cast it for the field,
    // remember it in a local field, then attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    // castView fails if the view in the layout is not an ImageView, whatever the field's name
    // suggests.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Keeping the reference here lets unbind detach the listener after target.ivBack has already
    // been nulled.
    view2131230760 = view;
    // The debouncing listener drops a repeated click that arrives before the current one has been
    // handled, then forwards the view to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same click method, so the passed view is the only thing that
        // tells it which control was tapped.
        target.click(p0);
      }
    });
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'click'");
    // tvRecord is bound as an ImageView, not a TextView; changing the layout element's type would
    // break this cast.
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", ImageView.class);
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.wvWave = Utils.findRequiredViewAsType(source, R.id.wv_wave, "field 'wvWave'", WaveLineView.class);
    target.rlDodo = Utils.findRequiredViewAsType(source, R.id.rl_dodo, "field 'rlDodo'", RelativeLayout.class);
    target.llDodo = Utils.findRequiredViewAsType(source, R.id.ll_dodo, "field 'llDodo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_listen, "field 'tvListen' and method 'click'");
    target.tvListen = Utils.castView(view, R.id.tv_listen, "field 'tvListen'", ImageView.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'click'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", ImageView.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The tvRkp fields are typed as DragView, so their layout elements must be that class or a
    // subclass.
    target.tvRkp2 = Utils.findRequiredViewAsType(source, R.id.tv_rkp2, "field 'tvRkp2'", DragView.class);
    target.tvRkp3 = Utils.findRequiredViewAsType(source, R.id.tv_rkp3, "field 'tvRkp3'", DragView.class);
    target.tvRkp4 = Utils.findRequiredViewAsType(source, R.id.tv_rkp4, "field 'tvRkp4'", DragView.class);
    view = Utils.findRequiredView(source, R.id.iv_sc, "field 'ivSc' and method 'click'");
    target.ivSc = Utils.castView(view, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvRkp0 = Utils.findRequiredViewAsType(source, R.id.tv_rkp0, "field 'tvRkp0'", TextView.class);
    target.tvDf = Utils.findRequiredViewAsType(source, R.id.tv_df, "field 'tvDf'", TextView.class);
    target.tvNlk = Utils.findRequiredViewAsType(source, R.id.tv_nlk, "field 'tvNlk'", TextView.class);
    target.tvQxz = Utils.findRequiredViewAsType(source, R.id.tv_qxz, "field 'tvQxz'", TextView.class);
    // llResult is cast to RelativeLayout, and a whole layout container here receives taps through
    // the same click method.
    view = Utils.findRequiredView(source, R.id.ll_result, "field 'llResult' and method 'click'");
    target.llResult = Utils.castView(view, R.id.ll_result, "field 'llResult'", RelativeLayout.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlDfxx = Utils.findRequiredViewAsType(source, R.id.rl_dfxx, "field 'rlDfxx'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tkp, "field 'ivTkp' and method 'click'");
    target.ivTkp = Utils.castView(view, R.id.iv_tkp, "field 'ivTkp'", ImageView.class);
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dkp, "field 'ivDkp' and method 'click'");
    target.ivDkp = Utils.castView(view, R.id.iv_dkp, "field 'ivDkp'", ImageView.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rkp, "field 'ivRkp' and method 'click'");
    target.ivRkp = Utils.castView(view, R.id.iv_rkp, "field 'ivRkp'", ImageView.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qzkp, "field 'ivQzkp' and method 'click'");
    target.ivQzkp = Utils.castView(view, R.id.iv_qzkp, "field 'ivQzkp'", ImageView.class);
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // A second back control, wired exactly like ivBack, so both reach click with their own view.
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'click'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_qh, "field 'ivQh' and method 'click'");
    target.ivQh = Utils.castView(view, R.id.iv_qh, "field 'ivQh'", ImageView.class);
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ctdc, "field 'ivCtdc' and method 'click'");
    target.ivCtdc = Utils.castView(view, R.id.iv_ctdc, "field 'ivCtdc'", ImageView.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvState2Result = Utils.findRequiredViewAsType(source, R.id.tv_state2_result, "field 'tvState2Result'", TextView.class);
    target.rlState2Bottom = Utils.findRequiredViewAsType(source, R.id.rl_state2_bottom, "field 'rlState2Bottom'", RelativeLayout.class);
    // rlState2 must be a DoCardFanZhuanLinearLayou in the layout, or the typed lookup throws.
    target.rlState2 = Utils.findRequiredViewAsType(source, R.id.rl_state2, "field 'rlState2'", DoCardFanZhuanLinearLayou.class);
    target.tvRkp1 = Utils.findRequiredViewAsType(source, R.id.tv_rkp1, "field 'tvRkp1'", DragView.class);
    // No listener is attached to the plain typed lookups; only the thirteen views stored in fields
    // get click handling.
    target.rlState2Top = Utils.findRequiredViewAsType(source, R.id.rl_state2_top, "field 'rlState2Top'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ToDoCardActivity target = this.target;
    // A null target means unbind already ran, so the second call is rejected here before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are reset, so even if a later step failed, a further
    // unbind would still be rejected.
    this.target = null;

    // Nulling each field drops the activity's references to its views; any code reading these
    // fields afterwards sees null.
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

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener objects; the field is then nulled so this binding holds no view either.
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230879.setOnClickListener(null);
    view2131230879 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230872.setOnClickListener(null);
    // After this line the binding holds no references at all and cannot be reused; a new binding
    // must be constructed to bind again.
    view2131230872 = null;
  }
}
