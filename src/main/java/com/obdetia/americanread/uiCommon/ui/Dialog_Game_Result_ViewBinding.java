/*
 * Finds the ten views the result dialog uses, by id under a root view, and writes them into its
 * fields. Later, unbind detaches from the dialog and sets all ten back to null.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class Dialog_Game_Result_ViewBinding implements Unbinder {
  private Dialog_Game_Result target;

  public Dialog_Game_Result_ViewBinding(Dialog_Game_Result target) {
    // Searches from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Game_Result_ViewBinding(Dialog_Game_Result target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view found has another type. A
    // layout lacking any of these views therefore fails at bind time, not later in initView or
    // initData.
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.fvStar = Utils.findRequiredViewAsType(source, R.id.fvStar, "field 'fvStar'", SimpleDraweeView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tvWords, "field 'tvWords'", TextView.class);
    target.tvAcitons = Utils.findRequiredViewAsType(source, R.id.tvAcitons, "field 'tvAcitons'", TextView.class);
    target.tvRates = Utils.findRequiredViewAsType(source, R.id.tvRates, "field 'tvRates'", TextView.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
    target.rlyDialogMain = Utils.findRequiredViewAsType(source, R.id.rlyDialogMain, "field 'rlyDialogMain'", RelativeLayout.class);
    target.fvDialogClose = Utils.findRequiredViewAsType(source, R.id.fvDialogClose, "field 'fvDialogClose'", SimpleDraweeView.class);
    target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Dialog_Game_Result target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind throw IllegalStateException.
    this.target = null;

    // Once these are null, initView and initData must not run on this dialog again, since both
    // dereference the view fields.
    target.tvPoint = null;
    target.fvStar = null;
    target.tvScore = null;
    target.tvWords = null;
    target.tvAcitons = null;
    target.tvRates = null;
    target.llyContent = null;
    target.rlyDialogMain = null;
    target.fvDialogClose = null;
    target.ll_source = null;
  }
}
