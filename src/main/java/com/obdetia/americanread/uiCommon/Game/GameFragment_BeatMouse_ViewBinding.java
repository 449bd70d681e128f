/*
 * Binds and later clears the views of GameFragment_BeatMouse. The constructor looks up twenty-nine
 * views under the given root and stores each in the fragment field of the same name, and unbind
 * sets each of those fields back to null.
 */
package com.obdetia.americanread.uiCommon.Game;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.uiCommon.ui.AutoFitTextView;

public class GameFragment_BeatMouse_ViewBinding implements Unbinder {
  private GameFragment_BeatMouse target;

  /**
   * There is no constructor that takes only the fragment, so the caller supplies the root view to
   * search.
   */
  public GameFragment_BeatMouse_ViewBinding(GameFragment_BeatMouse target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent under source or names a view of another class; the
    // quoted string only labels that error.
    target.fvImg = Utils.findRequiredViewAsType(source, R.id.fvImg, "field 'fvImg'", SimpleDraweeView.class);
    target.fvAudio = Utils.findRequiredViewAsType(source, R.id.fvAudio, "field 'fvAudio'", SimpleDraweeView.class);
    // Four mouse slots follow, each a Button, an AutoFitTextView for its word and a
    // RelativeLayout, grouped by the same suffix 1 to 4.
    target.btMouse1 = Utils.findRequiredViewAsType(source, R.id.btMouse1, "field 'btMouse1'", Button.class);
    target.tvWord1 = Utils.findRequiredViewAsType(source, R.id.tvWord1, "field 'tvWord1'", AutoFitTextView.class);
    target.rlyMouse1 = Utils.findRequiredViewAsType(source, R.id.rlyMouse1, "field 'rlyMouse1'", RelativeLayout.class);
    target.btMouse2 = Utils.findRequiredViewAsType(source, R.id.btMouse2, "field 'btMouse2'", Button.class);
    target.tvWord2 = Utils.findRequiredViewAsType(source, R.id.tvWord2, "field 'tvWord2'", AutoFitTextView.class);
    target.rlyMouse2 = Utils.findRequiredViewAsType(source, R.id.rlyMouse2, "field 'rlyMouse2'", RelativeLayout.class);
    target.btMouse3 = Utils.findRequiredViewAsType(source, R.id.btMouse3, "field 'btMouse3'", Button.class);
    target.tvWord3 = Utils.findRequiredViewAsType(source, R.id.tvWord3, "field 'tvWord3'", AutoFitTextView.class);
    target.rlyMouse3 = Utils.findRequiredViewAsType(source, R.id.rlyMouse3, "field 'rlyMouse3'", RelativeLayout.class);
    target.btMouse4 = Utils.findRequiredViewAsType(source, R.id.btMouse4, "field 'btMouse4'", Button.class);
    target.tvWord4 = Utils.findRequiredViewAsType(source, R.id.tvWord4, "field 'tvWord4'", AutoFitTextView.class);
    target.rlyMouse4 = Utils.findRequiredViewAsType(source, R.id.rlyMouse4, "field 'rlyMouse4'", RelativeLayout.class);
    target.llyMouseMain = Utils.findRequiredViewAsType(source, R.id.llyMouseMain, "field 'llyMouseMain'", LinearLayout.class);
    // fvDragBg, fvClick, the four fvWrong views and fvClickRight are SimpleDraweeViews, the Fresco
    // image view class.
    target.fvDragBg = Utils.findRequiredViewAsType(source, R.id.fvDragBg, "field 'fvDragBg'", SimpleDraweeView.class);
    target.fvClick = Utils.findRequiredViewAsType(source, R.id.fvClick, "field 'fvClick'", SimpleDraweeView.class);
    target.fvWrong1 = Utils.findRequiredViewAsType(source, R.id.fvWrong1, "field 'fvWrong1'", SimpleDraweeView.class);
    target.fvWrong2 = Utils.findRequiredViewAsType(source, R.id.fvWrong2, "field 'fvWrong2'", SimpleDraweeView.class);
    target.fvWrong3 = Utils.findRequiredViewAsType(source, R.id.fvWrong3, "field 'fvWrong3'", SimpleDraweeView.class);
    target.fvWrong4 = Utils.findRequiredViewAsType(source, R.id.fvWrong4, "field 'fvWrong4'", SimpleDraweeView.class);
    target.rlyClikable = Utils.findRequiredViewAsType(source, R.id.rlyClikable, "field 'rlyClikable'", RelativeLayout.class);
    target.fvClickRight = Utils.findRequiredViewAsType(source, R.id.fvClickRight, "field 'fvClickRight'", SimpleDraweeView.class);
    target.rlyClickRight = Utils.findRequiredViewAsType(source, R.id.rlyClickRight, "field 'rlyClickRight'", RelativeLayout.class);
    target.fvBack = Utils.findRequiredViewAsType(source, R.id.fvBack, "field 'fvBack'", SimpleDraweeView.class);
    // rlyPageNum is checked as a LinearLayout, not a RelativeLayout, so its field and its layout
    // view must both be of that class.
    target.rlyPageNum = Utils.findRequiredViewAsType(source, R.id.rlyPageNum, "field 'rlyPageNum'", LinearLayout.class);
    target.rlyTitle = Utils.findRequiredViewAsType(source, R.id.rlyTitle, "field 'rlyTitle'", RelativeLayout.class);
    // tvNowPage and tvAllPage are plain TextViews, unlike the AutoFitTextView word labels.
    target.tvNowPage = Utils.findRequiredViewAsType(source, R.id.tvNowPage, "field 'tvNowPage'", TextView.class);
    target.tvAllPage = Utils.findRequiredViewAsType(source, R.id.tvAllPage, "field 'tvAllPage'", TextView.class);
  }

  @Override
  public void unbind() {
    GameFragment_BeatMouse target = this.target;
    // target is cleared before the fields, so a second unbind hits this check and throws
    // IllegalStateException instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, releasing every view the constructor
    // bound so the fragment no longer holds them.
    target.fvImg = null;
    target.fvAudio = null;
    target.btMouse1 = null;
    target.tvWord1 = null;
    target.rlyMouse1 = null;
    target.btMouse2 = null;
    target.tvWord2 = null;
    target.rlyMouse2 = null;
    target.btMouse3 = null;
    target.tvWord3 = null;
    target.rlyMouse3 = null;
    target.btMouse4 = null;
    target.tvWord4 = null;
    target.rlyMouse4 = null;
    target.llyMouseMain = null;
    target.fvDragBg = null;
    target.fvClick = null;
    target.fvWrong1 = null;
    target.fvWrong2 = null;
    target.fvWrong3 = null;
    target.fvWrong4 = null;
    target.rlyClikable = null;
    target.fvClickRight = null;
    target.rlyClickRight = null;
    target.fvBack = null;
    target.rlyPageNum = null;
    target.rlyTitle = null;
    target.tvNowPage = null;
    target.tvAllPage = null;
  }
}
