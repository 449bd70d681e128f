/*
 * Looks up, inside an inflated root view, every view the LinkTouch game fragment uses and stores
 * each one in a field of that fragment. Later, unbind drops all of those references. The views
 * fall into a page header, eight numbered item slots and a few shared views for the model and
 * success states. Each item slot has a back image, a front image, a text view, a card container, a
 * front container and two background views. The constructor has to run before the fragment touches
 * any of these fields, and unbind may run only once per binding.
 */
package com.obdetia.americanread.uiCommon.Game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.uiCommon.ui.AutoFitTextView;
import com.obdetia.americanread.uiCommon.ui.StrokeTextView;

/**
 * Writes straight into the target's fields, so every field named here must be reachable from this
 * package and must have a type that the looked-up class can be assigned to.
 */
public class GameFragment_LinkTouch_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value here is the only sign that
   * this binding has already been cleared.
   */
  private GameFragment_LinkTouch target;

  /**
   * Each lookup finds the view with the given id under source, casts it to the class passed in and
   * assigns it; if the id is missing or the view has a different class, ButterKnife throws
   * IllegalStateException and puts the quoted field description in the message. A throw leaves the
   * fields set before it in place, and the caller never receives a binding to unbind.
   */
  public GameFragment_LinkTouch_ViewBinding(GameFragment_LinkTouch target, View source) {
    this.target = target;

    // Header views come first: the back control and the two page counters, then the container that
    // holds them.
    target.fvBack = Utils.findRequiredViewAsType(source, R.id.fvBack, "field 'fvBack'", SimpleDraweeView.class);
    target.tvNowPage = Utils.findRequiredViewAsType(source, R.id.tvNowPage, "field 'tvNowPage'", TextView.class);
    target.tvAllPage = Utils.findRequiredViewAsType(source, R.id.tvAllPage, "field 'tvAllPage'", TextView.class);
    // Although the name suggests a relative layout, this lookup casts to LinearLayout, so the
    // layout must declare this id as a LinearLayout or a subclass of it.
    target.rlyPageNum = Utils.findRequiredViewAsType(source, R.id.rlyPageNum, "field 'rlyPageNum'", LinearLayout.class);
    // Slot 1 of eight; every slot n binds fvItemBackn, fvItemFrontn, tvItemn and cardViewItemn
    // from the ids that end in n, so adding a slot means adding four lookups here and four clears
    // in unbind.
    target.fvItemBack1 = Utils.findRequiredViewAsType(source, R.id.fvItemBack1, "field 'fvItemBack1'", SimpleDraweeView.class);
    target.fvItemFront1 = Utils.findRequiredViewAsType(source, R.id.fvItemFront1, "field 'fvItemFront1'", SimpleDraweeView.class);
    // The item text views are cast to the app's AutoFitTextView, not a plain TextView, so the
    // layout must use that class or a subclass for every tvItem id.
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tvItem1, "field 'tvItem1'", AutoFitTextView.class);
    target.cardViewItem1 = Utils.findRequiredViewAsType(source, R.id.cardViewItem1, "field 'cardViewItem1'", RelativeLayout.class);
    target.fvItemBack2 = Utils.findRequiredViewAsType(source, R.id.fvItemBack2, "field 'fvItemBack2'", SimpleDraweeView.class);
    target.fvItemFront2 = Utils.findRequiredViewAsType(source, R.id.fvItemFront2, "field 'fvItemFront2'", SimpleDraweeView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tvItem2, "field 'tvItem2'", AutoFitTextView.class);
    target.cardViewItem2 = Utils.findRequiredViewAsType(source, R.id.cardViewItem2, "field 'cardViewItem2'", RelativeLayout.class);
    target.fvItemBack3 = Utils.findRequiredViewAsType(source, R.id.fvItemBack3, "field 'fvItemBack3'", SimpleDraweeView.class);
    target.fvItemFront3 = Utils.findRequiredViewAsType(source, R.id.fvItemFront3, "field 'fvItemFront3'", SimpleDraweeView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tvItem3, "field 'tvItem3'", AutoFitTextView.class);
    target.cardViewItem3 = Utils.findRequiredViewAsType(source, R.id.cardViewItem3, "field 'cardViewItem3'", RelativeLayout.class);
    target.fvItemBack4 = Utils.findRequiredViewAsType(source, R.id.fvItemBack4, "field 'fvItemBack4'", SimpleDraweeView.class);
    target.fvItemFront4 = Utils.findRequiredViewAsType(source, R.id.fvItemFront4, "field 'fvItemFront4'", SimpleDraweeView.class);
    target.tvItem4 = Utils.findRequiredViewAsType(source, R.id.tvItem4, "field 'tvItem4'", AutoFitTextView.class);
    target.cardViewItem4 = Utils.findRequiredViewAsType(source, R.id.cardViewItem4, "field 'cardViewItem4'", RelativeLayout.class);
    target.fvItemBack5 = Utils.findRequiredViewAsType(source, R.id.fvItemBack5, "field 'fvItemBack5'", SimpleDraweeView.class);
    target.fvItemFront5 = Utils.findRequiredViewAsType(source, R.id.fvItemFront5, "field 'fvItemFront5'", SimpleDraweeView.class);
    target.tvItem5 = Utils.findRequiredViewAsType(source, R.id.tvItem5, "field 'tvItem5'", AutoFitTextView.class);
    target.cardViewItem5 = Utils.findRequiredViewAsType(source, R.id.cardViewItem5, "field 'cardViewItem5'", RelativeLayout.class);
    target.fvItemBack6 = Utils.findRequiredViewAsType(source, R.id.fvItemBack6, "field 'fvItemBack6'", SimpleDraweeView.class);
    target.fvItemFront6 = Utils.findRequiredViewAsType(source, R.id.fvItemFront6, "field 'fvItemFront6'", SimpleDraweeView.class);
    target.tvItem6 = Utils.findRequiredViewAsType(source, R.id.tvItem6, "field 'tvItem6'", AutoFitTextView.class);
    target.cardViewItem6 = Utils.findRequiredViewAsType(source, R.id.cardViewItem6, "field 'cardViewItem6'", RelativeLayout.class);
    target.fvItemBack7 = Utils.findRequiredViewAsType(source, R.id.fvItemBack7, "field 'fvItemBack7'", SimpleDraweeView.class);
    target.fvItemFront7 = Utils.findRequiredViewAsType(source, R.id.fvItemFront7, "field 'fvItemFront7'", SimpleDraweeView.class);
    target.tvItem7 = Utils.findRequiredViewAsType(source, R.id.tvItem7, "field 'tvItem7'", AutoFitTextView.class);
    target.cardViewItem7 = Utils.findRequiredViewAsType(source, R.id.cardViewItem7, "field 'cardViewItem7'", RelativeLayout.class);
    target.fvItemBack8 = Utils.findRequiredViewAsType(source, R.id.fvItemBack8, "field 'fvItemBack8'", SimpleDraweeView.class);
    target.fvItemFront8 = Utils.findRequiredViewAsType(source, R.id.fvItemFront8, "field 'fvItemFront8'", SimpleDraweeView.class);
    target.tvItem8 = Utils.findRequiredViewAsType(source, R.id.tvItem8, "field 'tvItem8'", AutoFitTextView.class);
    target.cardViewItem8 = Utils.findRequiredViewAsType(source, R.id.cardViewItem8, "field 'cardViewItem8'", RelativeLayout.class);
    // Two success images and a return counter; the counter is cast to the app's StrokeTextView.
    target.fvSuccess1 = Utils.findRequiredViewAsType(source, R.id.fvSuccess1, "field 'fvSuccess1'", SimpleDraweeView.class);
    target.fvSuccess2 = Utils.findRequiredViewAsType(source, R.id.fvSuccess2, "field 'fvSuccess2'", SimpleDraweeView.class);
    target.tvReturnNum = Utils.findRequiredViewAsType(source, R.id.tvReturnNum, "field 'tvReturnNum'", StrokeTextView.class);
    // A second group that runs across all eight slots: the front containers, kept apart from the
    // fvItemFront image views bound above.
    target.rlyItemFront1 = Utils.findRequiredViewAsType(source, R.id.rlyItemFront1, "field 'rlyItemFront1'", RelativeLayout.class);
    target.rlyItemFront2 = Utils.findRequiredViewAsType(source, R.id.rlyItemFront2, "field 'rlyItemFront2'", RelativeLayout.class);
    target.rlyItemFront3 = Utils.findRequiredViewAsType(source, R.id.rlyItemFront3, "field 'rlyItemFront3'", RelativeLayout.class);
    target.rlyItemFront4 = Utils.findRequiredViewAsType(source, R.id.rlyItemFront4, "field 'rlyItemFront4'", RelativeLayout.class);
    target.rlyItemFront5 = Utils.findRequiredViewAsType(source, R.id.rlyItemFront5, "field 'rlyItemFront5'", RelativeLayout.class);
    target.rlyItemFront6 = Utils.findRequiredViewAsType(source, R.id.rlyItemFront6, "field 'rlyItemFront6'", RelativeLayout.class);
    target.rlyItemFront7 = Utils.findRequiredViewAsType(source, R.id.rlyItemFront7, "field 'rlyItemFront7'", RelativeLayout.class);
    target.rlyItemFront8 = Utils.findRequiredViewAsType(source, R.id.rlyItemFront8, "field 'rlyItemFront8'", RelativeLayout.class);
    // Two shared image views that belong to no slot.
    target.fvModel = Utils.findRequiredViewAsType(source, R.id.fvModel, "field 'fvModel'", SimpleDraweeView.class);
    target.fvModelChange = Utils.findRequiredViewAsType(source, R.id.fvModelChange, "field 'fvModelChange'", SimpleDraweeView.class);
    // Per-slot background views typed SimpleDraweeView; the bgItemBg views bound further down use
    // the same numbers but are plain ImageViews, so each slot holds two background fields of
    // different types.
    target.fvItemBg1 = Utils.findRequiredViewAsType(source, R.id.fvItemBg1, "field 'fvItemBg1'", SimpleDraweeView.class);
    target.fvItemBg2 = Utils.findRequiredViewAsType(source, R.id.fvItemBg2, "field 'fvItemBg2'", SimpleDraweeView.class);
    target.fvItemBg3 = Utils.findRequiredViewAsType(source, R.id.fvItemBg3, "field 'fvItemBg3'", SimpleDraweeView.class);
    target.fvItemBg4 = Utils.findRequiredViewAsType(source, R.id.fvItemBg4, "field 'fvItemBg4'", SimpleDraweeView.class);
    target.fvItemBg5 = Utils.findRequiredViewAsType(source, R.id.fvItemBg5, "field 'fvItemBg5'", SimpleDraweeView.class);
    target.fvItemBg6 = Utils.findRequiredViewAsType(source, R.id.fvItemBg6, "field 'fvItemBg6'", SimpleDraweeView.class);
    target.fvItemBg7 = Utils.findRequiredViewAsType(source, R.id.fvItemBg7, "field 'fvItemBg7'", SimpleDraweeView.class);
    target.fvItemBg8 = Utils.findRequiredViewAsType(source, R.id.fvItemBg8, "field 'fvItemBg8'", SimpleDraweeView.class);
    // Containers for the item area and the title bar.
    target.rlyItemMain = Utils.findRequiredViewAsType(source, R.id.rlyItemMain, "field 'rlyItemMain'", RelativeLayout.class);
    target.rlyTitle = Utils.findRequiredViewAsType(source, R.id.rlyTitle, "field 'rlyTitle'", RelativeLayout.class);
    target.bgItemBg1 = Utils.findRequiredViewAsType(source, R.id.bgItemBg1, "field 'bgItemBg1'", ImageView.class);
    target.bgItemBg2 = Utils.findRequiredViewAsType(source, R.id.bgItemBg2, "field 'bgItemBg2'", ImageView.class);
    target.bgItemBg3 = Utils.findRequiredViewAsType(source, R.id.bgItemBg3, "field 'bgItemBg3'", ImageView.class);
    target.bgItemBg4 = Utils.findRequiredViewAsType(source, R.id.bgItemBg4, "field 'bgItemBg4'", ImageView.class);
    target.bgItemBg5 = Utils.findRequiredViewAsType(source, R.id.bgItemBg5, "field 'bgItemBg5'", ImageView.class);
    target.bgItemBg6 = Utils.findRequiredViewAsType(source, R.id.bgItemBg6, "field 'bgItemBg6'", ImageView.class);
    target.bgItemBg7 = Utils.findRequiredViewAsType(source, R.id.bgItemBg7, "field 'bgItemBg7'", ImageView.class);
    target.bgItemBg8 = Utils.findRequiredViewAsType(source, R.id.bgItemBg8, "field 'bgItemBg8'", ImageView.class);
    // Outer body container, the last lookup; if any earlier lookup throws, this field is never
    // set.
    target.rl_body = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rl_body'", RelativeLayout.class);
  }

  /**
   * Releases every reference the constructor stored, so after this call the fragment holds none of
   * the views it was bound to.
   */
  @Override
  public void unbind() {
    // Copied to a local first because the field is cleared on the next lines, and the fields are
    // then reset through this copy.
    GameFragment_LinkTouch target = this.target;
    // Calling unbind a second time reaches this check with null and throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here in the same order; a field bound there
    // but left out here would keep its view after unbind.
    target.fvBack = null;
    target.tvNowPage = null;
    target.tvAllPage = null;
    target.rlyPageNum = null;
    target.fvItemBack1 = null;
    target.fvItemFront1 = null;
    target.tvItem1 = null;
    target.cardViewItem1 = null;
    target.fvItemBack2 = null;
    target.fvItemFront2 = null;
    target.tvItem2 = null;
    target.cardViewItem2 = null;
    target.fvItemBack3 = null;
    target.fvItemFront3 = null;
    target.tvItem3 = null;
    target.cardViewItem3 = null;
    target.fvItemBack4 = null;
    target.fvItemFront4 = null;
    target.tvItem4 = null;
    target.cardViewItem4 = null;
    target.fvItemBack5 = null;
    target.fvItemFront5 = null;
    target.tvItem5 = null;
    target.cardViewItem5 = null;
    target.fvItemBack6 = null;
    target.fvItemFront6 = null;
    target.tvItem6 = null;
    target.cardViewItem6 = null;
    target.fvItemBack7 = null;
    target.fvItemFront7 = null;
    target.tvItem7 = null;
    target.cardViewItem7 = null;
    target.fvItemBack8 = null;
    target.fvItemFront8 = null;
    target.tvItem8 = null;
    target.cardViewItem8 = null;
    target.fvSuccess1 = null;
    target.fvSuccess2 = null;
    target.tvReturnNum = null;
    target.rlyItemFront1 = null;
    target.rlyItemFront2 = null;
    target.rlyItemFront3 = null;
    target.rlyItemFront4 = null;
    target.rlyItemFront5 = null;
    target.rlyItemFront6 = null;
    target.rlyItemFront7 = null;
    target.rlyItemFront8 = null;
    target.fvModel = null;
    target.fvModelChange = null;
    target.fvItemBg1 = null;
    target.fvItemBg2 = null;
    target.fvItemBg3 = null;
    target.fvItemBg4 = null;
    target.fvItemBg5 = null;
    target.fvItemBg6 = null;
    target.fvItemBg7 = null;
    target.fvItemBg8 = null;
    target.rlyItemMain = null;
    target.rlyTitle = null;
    target.bgItemBg1 = null;
    target.bgItemBg2 = null;
    target.bgItemBg3 = null;
    target.bgItemBg4 = null;
    target.bgItemBg5 = null;
    target.bgItemBg6 = null;
    target.bgItemBg7 = null;
    target.bgItemBg8 = null;
    target.rl_body = null;
  }
}
