/*
 * Attaches the back button, the root RelativeLayout and the face image of orderPaySuccessActivity
 * to its fields. It adds no click listeners, because that activity sets its own. unbind clears the
 * three fields and throws if called twice.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class orderPaySuccessActivity_ViewBinding implements Unbinder {
  private orderPaySuccessActivity target;

  public orderPaySuccessActivity_ViewBinding(orderPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public orderPaySuccessActivity_ViewBinding(orderPaySuccessActivity target, View source) {
    // Each lookup throws if the view is missing or has a different type.
    this.target = target;

    target.btBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'btBack'", ImageView.class);
    target.settingShopPaysuccess = Utils.findRequiredViewAsType(source, R.id.setting_shop_paysuccess, "field 'settingShopPaysuccess'", RelativeLayout.class);
    target.faceViewOkPs = Utils.findRequiredViewAsType(source, R.id.faceView_okPs, "field 'faceViewOkPs'", ImageView.class);
  }

  @Override
  public void unbind() {
    orderPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.btBack = null;
    target.settingShopPaysuccess = null;
    target.faceViewOkPs = null;
  }
}
