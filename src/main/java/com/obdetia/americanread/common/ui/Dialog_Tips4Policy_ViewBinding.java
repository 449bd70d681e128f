/*
 * Binds and clears the view fields of Dialog_Tips4Policy. One constructor looks views up from the
 * dialog's window decor view, the other from any root view given. Each lookup finds the id and
 * casts it to the field's type, and fails at bind time if the view is missing or of another type.
 * unbind nulls every field once and throws if it is called again.
 */
package com.obdetia.americanread.common.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class Dialog_Tips4Policy_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as already cleared.
   */
  private Dialog_Tips4Policy target;

  /**
   * getDecorView on the dialog's window only contains the views if setContentView was called
   * before binding.
   */
  public Dialog_Tips4Policy_ViewBinding(Dialog_Tips4Policy target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Tips4Policy_ViewBinding(Dialog_Tips4Policy target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is missing or the view has
    // another type. The quoted field description is used in that error message.
    target.tvTilte = Utils.findRequiredViewAsType(source, R.id.tvTilte, "field 'tvTilte'", TextView.class);
    target.rlyTitle = Utils.findRequiredViewAsType(source, R.id.rlyTitle, "field 'rlyTitle'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rlyContent = Utils.findRequiredViewAsType(source, R.id.rlyContent, "field 'rlyContent'", RelativeLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tvCancle, "field 'tvCancle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.llyMain = Utils.findRequiredViewAsType(source, R.id.llyMain, "field 'llyMain'", LinearLayout.class);
    // The permission-row views are required as well, so if any one of these ids is missing from
    // the layout, binding fails for the whole dialog.
    target.policyPrompt = Utils.findRequiredViewAsType(source, R.id.policyPrompt, "field 'policyPrompt'", TextView.class);
    target.policyDetails = Utils.findRequiredViewAsType(source, R.id.policyDetails, "field 'policyDetails'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvLocationPrompt = Utils.findRequiredViewAsType(source, R.id.tvLocationPrompt, "field 'tvLocationPrompt'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.llStorage = Utils.findRequiredViewAsType(source, R.id.llStorage, "field 'llStorage'", LinearLayout.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tvStorage, "field 'tvStorage'", TextView.class);
    target.tvStoragePrompt = Utils.findRequiredViewAsType(source, R.id.tvStoragePrompt, "field 'tvStoragePrompt'", TextView.class);
    target.ivStorage = Utils.findRequiredViewAsType(source, R.id.ivStorage, "field 'ivStorage'", ImageView.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.llCamera, "field 'llCamera'", LinearLayout.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tvCamera, "field 'tvCamera'", TextView.class);
    target.tvCameraPrompt = Utils.findRequiredViewAsType(source, R.id.tvCameraPrompt, "field 'tvCameraPrompt'", TextView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.llRecord, "field 'llRecord'", LinearLayout.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    target.tvRecordPrompt = Utils.findRequiredViewAsType(source, R.id.tvRecordPrompt, "field 'tvRecordPrompt'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is cleared before the views are, so a second unbind call hits the null check and
    // throws instead of running twice.
    Dialog_Tips4Policy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, so a later setter call such as setTitle or setContent
    // on the dialog throws NullPointerException.
    target.tvTilte = null;
    target.rlyTitle = null;
    target.tvContent = null;
    target.rlyContent = null;
    target.tvCancle = null;
    target.tvSure = null;
    target.llyMain = null;
    target.policyPrompt = null;
    target.policyDetails = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.tvLocationPrompt = null;
    target.ivLocation = null;
    target.llStorage = null;
    target.tvStorage = null;
    target.tvStoragePrompt = null;
    target.ivStorage = null;
    target.llCamera = null;
    target.tvCamera = null;
    target.tvCameraPrompt = null;
    target.ivCamera = null;
    target.llRecord = null;
    target.tvRecord = null;
    target.tvRecordPrompt = null;
    target.ivRecord = null;
  }
}
