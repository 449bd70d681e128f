/*
 * Binds the six view fields of a HistoryClassAdapter.ViewHolder to child views of an inflated row
 * by resource ID, and clears them again in unbind. The constructor fills the holder; unbind may
 * run once, after which every one of those fields is null.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class HistoryClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryClassAdapter.ViewHolder target;

  public HistoryClassAdapter$ViewHolder_ViewBinding(HistoryClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the ID or the view there is
    // not of the requested type.
    target.ivQiu = Utils.findRequiredViewAsType(source, R.id.iv_qiu, "field 'ivQiu'", ImageView.class);
    target.ivShangxian = Utils.findRequiredViewAsType(source, R.id.iv_shangxian, "field 'ivShangxian'", ImageView.class);
    target.ivXiaxian = Utils.findRequiredViewAsType(source, R.id.iv_xiaxian, "field 'ivXiaxian'", ImageView.class);
    target.rl_body = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rl_body'", RelativeLayout.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.iv_comple = Utils.findRequiredViewAsType(source, R.id.iv_comple, "field 'iv_comple'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryClassAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbinding works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQiu = null;
    target.ivShangxian = null;
    target.ivXiaxian = null;
    target.rl_body = null;
    target.ivFace = null;
    target.iv_comple = null;
  }
}
