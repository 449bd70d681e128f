/*
 * Resolves the dialog's four annotated fields by id in its decor view, failing if any view is
 * missing or of another type. unbind nulls those fields and can run only once; a second call
 * throws IllegalStateException.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class Dialog_Game_BeatMouse_Start_ViewBinding implements Unbinder {
  private Dialog_Game_BeatMouse_Start target;

  public Dialog_Game_BeatMouse_Start_ViewBinding(Dialog_Game_BeatMouse_Start target) {
    // Uses the decor view as the search root, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Game_BeatMouse_Start_ViewBinding(Dialog_Game_BeatMouse_Start target, View source) {
    this.target = target;

    target.tvWord1 = Utils.findRequiredViewAsType(source, R.id.tvWord1, "field 'tvWord1'", AutoFitTextView.class);
    target.tvWord2 = Utils.findRequiredViewAsType(source, R.id.tvWord2, "field 'tvWord2'", AutoFitTextView.class);
    target.fvDialogStart = Utils.findRequiredViewAsType(source, R.id.fvDialogStart, "field 'fvDialogStart'", SimpleDraweeView.class);
    target.fvBack = Utils.findRequiredViewAsType(source, R.id.fvBack, "field 'fvBack'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    Dialog_Game_BeatMouse_Start target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord1 = null;
    target.tvWord2 = null;
    target.fvDialogStart = null;
    target.fvBack = null;
  }
}
