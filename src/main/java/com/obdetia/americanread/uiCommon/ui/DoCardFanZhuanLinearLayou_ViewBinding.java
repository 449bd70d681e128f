/*
 * Binds one card layout's child views by resource id into the target's fields, and wires four
 * RelativeLayouts so that taps reach the target's click method. The constructor looks up each
 * required view in the source view and assigns it to the matching field. For each clickable layout
 * it also keeps the view in a private field and attaches a debounced listener. unbind() then nulls
 * every target field and detaches those four listeners through the kept views, so the target holds
 * no view references after unbinding.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class DoCardFanZhuanLinearLayou_ViewBinding implements Unbinder {
  private DoCardFanZhuanLinearLayou target;

  /**
   * Kept separately from the target's field so unbind can still reach this view and remove its
   * listener after the target fields have been set to null.
   */
  private View viewRlCardCount0;

  private View viewRlCardCount01;

  private View viewRlCardCount02;

  private View viewRlCardCount03;

  @UiThread
  public DoCardFanZhuanLinearLayou_ViewBinding(DoCardFanZhuanLinearLayou target) {
    // Uses the target itself as the root to search, so the target must already contain its child
    // views (for example, after its layout has been inflated) before this runs.
    this(target, target);
  }

  @UiThread
  public DoCardFanZhuanLinearLayou_ViewBinding(final DoCardFanZhuanLinearLayou target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // ImageView; the quoted text only names the field in that error message.
    target.ivFace0 = Utils.findRequiredViewAsType(source, R.id.iv_face0, "field 'ivFace0'", ImageView.class);
    target.ivFace1 = Utils.findRequiredViewAsType(source, R.id.iv_face1, "field 'ivFace1'", ImageView.class);
    target.ivFace3 = Utils.findRequiredViewAsType(source, R.id.iv_face3, "field 'ivFace3'", ImageView.class);
    target.ivFace4 = Utils.findRequiredViewAsType(source, R.id.iv_face4, "field 'ivFace4'", ImageView.class);
    target.cardCount0 = Utils.findRequiredViewAsType(source, R.id.card_count0, "field 'cardCount0'", RelativeLayout.class);
    target.cardCount00 = Utils.findRequiredViewAsType(source, R.id.card_count00, "field 'cardCount00'", CardView.class);
    target.cardCount1 = Utils.findRequiredViewAsType(source, R.id.card_count1, "field 'cardCount1'", RelativeLayout.class);
    target.cardCount2 = Utils.findRequiredViewAsType(source, R.id.card_count2, "field 'cardCount2'", RelativeLayout.class);
    target.cardCount3 = Utils.findRequiredViewAsType(source, R.id.card_count3, "field 'cardCount3'", RelativeLayout.class);
    // Lookup and cast are split so the same View object can be stored in the field, remembered in
    // viewRlCardCount0 and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_card_count0, "field 'rl_card_count0' and method 'click'");
    target.rl_card_count0 = Utils.castView(view, R.id.rl_card_count0, "field 'rl_card_count0'", RelativeLayout.class);
    viewRlCardCount0 = view;
    // ButterKnife's debouncing listener drops further taps until the current one has been handled,
    // so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four layouts forward to the same target.click, passing the tapped view so click can
        // tell them apart by its id.
        target.click(p0);
      }
    });
    target.ivFace11 = Utils.findRequiredViewAsType(source, R.id.iv_face11, "field 'ivFace11'", ImageView.class);
    target.cardCount11 = Utils.findRequiredViewAsType(source, R.id.card_count11, "field 'cardCount11'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rl_card_count01, "field 'rlCardCount01' and method 'click'");
    target.rlCardCount01 = Utils.castView(view, R.id.rl_card_count01, "field 'rlCardCount01'", RelativeLayout.class);
    viewRlCardCount01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivFace22 = Utils.findRequiredViewAsType(source, R.id.iv_face22, "field 'ivFace22'", ImageView.class);
    target.cardCount22 = Utils.findRequiredViewAsType(source, R.id.card_count22, "field 'cardCount22'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rl_card_count02, "field 'rlCardCount02' and method 'click'");
    target.rlCardCount02 = Utils.castView(view, R.id.rl_card_count02, "field 'rlCardCount02'", RelativeLayout.class);
    viewRlCardCount02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivFace33 = Utils.findRequiredViewAsType(source, R.id.iv_face33, "field 'ivFace33'", ImageView.class);
    target.cardCount33 = Utils.findRequiredViewAsType(source, R.id.card_count33, "field 'cardCount33'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rl_card_count03, "field 'rlCardCount03' and method 'click'");
    target.rlCardCount03 = Utils.castView(view, R.id.rl_card_count03, "field 'rlCardCount03'", RelativeLayout.class);
    viewRlCardCount03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivFace00 = Utils.findRequiredViewAsType(source, R.id.iv_face00, "field 'ivFace00'", ImageView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.rlCardCount = Utils.findRequiredViewAsType(source, R.id.rl_card_count, "field 'rlCardCount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoCardFanZhuanLinearLayou target = this.target;
    // A second call to unbind on the same binding throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFace0 = null;
    target.ivFace1 = null;
    target.ivFace3 = null;
    target.ivFace4 = null;
    target.cardCount0 = null;
    target.cardCount00 = null;
    target.cardCount1 = null;
    target.cardCount2 = null;
    target.cardCount3 = null;
    target.rl_card_count0 = null;
    target.ivFace11 = null;
    target.cardCount11 = null;
    target.rlCardCount01 = null;
    target.ivFace22 = null;
    target.cardCount22 = null;
    target.rlCardCount02 = null;
    target.ivFace33 = null;
    target.cardCount33 = null;
    target.rlCardCount03 = null;
    target.ivFace00 = null;
    target.ivFace = null;
    target.rlCardCount = null;

    // Listeners are removed through the kept views because the target fields were already nulled
    // above.
    viewRlCardCount0.setOnClickListener(null);
    viewRlCardCount0 = null;
    viewRlCardCount01.setOnClickListener(null);
    viewRlCardCount01 = null;
    viewRlCardCount02.setOnClickListener(null);
    viewRlCardCount02 = null;
    viewRlCardCount03.setOnClickListener(null);
    viewRlCardCount03 = null;
  }
}
