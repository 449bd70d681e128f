/*
 * Finds the three views the LinkTouch start dialog needs by id and writes them into its fields;
 * unbind can clear them again later.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class Dialog_Game_LinkTouch_Start_ViewBinding implements Unbinder {
  private Dialog_Game_LinkTouch_Start target;

  public Dialog_Game_LinkTouch_Start_ViewBinding(Dialog_Game_LinkTouch_Start target) {
    // Searches from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Game_LinkTouch_Start_ViewBinding(Dialog_Game_LinkTouch_Start target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view found is not of the given
    // type.
    target.fvDialogStart = Utils.findRequiredViewAsType(source, R.id.fvDialogStart, "field 'fvDialogStart'", SimpleDraweeView.class);
    target.rlyDialogMain = Utils.findRequiredViewAsType(source, R.id.rlyDialogMain, "field 'rlyDialogMain'", RelativeLayout.class);
    target.fvBack = Utils.findRequiredViewAsType(source, R.id.fvBack, "field 'fvBack'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    Dialog_Game_LinkTouch_Start target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call throws instead of clearing
    // again.
    this.target = null;

    target.fvDialogStart = null;
    target.rlyDialogMain = null;
    target.fvBack = null;
  }
}
