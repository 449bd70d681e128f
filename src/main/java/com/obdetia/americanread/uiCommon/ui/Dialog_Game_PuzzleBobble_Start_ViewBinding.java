/*
 * Finds the three views the PuzzleBobble start dialog needs by id and stores them in its fields;
 * unbind can set them back to null.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class Dialog_Game_PuzzleBobble_Start_ViewBinding implements Unbinder {
  private Dialog_Game_PuzzleBobble_Start target;

  public Dialog_Game_PuzzleBobble_Start_ViewBinding(Dialog_Game_PuzzleBobble_Start target) {
    // Uses the dialog window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Game_PuzzleBobble_Start_ViewBinding(Dialog_Game_PuzzleBobble_Start target,
      View source) {
    this.target = target;

    // Throws if an id is missing under source or the view there is of another type.
    target.fvDiaStart = Utils.findRequiredViewAsType(source, R.id.fvDiaStart, "field 'fvDiaStart'", SimpleDraweeView.class);
    target.rlyDiaMain = Utils.findRequiredViewAsType(source, R.id.rlyDiaMain, "field 'rlyDiaMain'", RelativeLayout.class);
    target.fvBack = Utils.findRequiredViewAsType(source, R.id.fvBack, "field 'fvBack'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    Dialog_Game_PuzzleBobble_Start target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so repeating unbind throws IllegalStateException.
    this.target = null;

    target.fvDiaStart = null;
    target.rlyDiaMain = null;
    target.fvBack = null;
  }
}
