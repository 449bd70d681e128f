/*
 * Wires a DataCenterAdapter.ViewHolder to the views of one inflated item layout. The constructor
 * looks up each required child of source by its id and stores it in the matching holder field,
 * cast to that field's type. unbind then nulls every one of those fields and drops the holder. The
 * calls must come in that order, and unbind may run only once.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class DataCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataCenterAdapter.ViewHolder target;

  public DataCenterAdapter$ViewHolder_ViewBinding(DataCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view has another type, so a layout lacking any of these nine views cannot be bound.
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.faceViewRazInfo = Utils.findRequiredViewAsType(source, R.id.faceView_razInfo, "field 'faceViewRazInfo'", SimpleDraweeView.class);
    target.faceViewNum = Utils.findRequiredViewAsType(source, R.id.faceView_num, "field 'faceViewNum'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.faceView_type = Utils.findRequiredViewAsType(source, R.id.faceView_type, "field 'faceView_type'", TextView.class);
    target.tv_itemContent = Utils.findRequiredViewAsType(source, R.id.tv_itemContent, "field 'tv_itemContent'", TextView.class);
    target.faceView_vedioedIcon = Utils.findRequiredViewAsType(source, R.id.faceView_vedioedIcon, "field 'faceView_vedioedIcon'", ImageView.class);
    target.rl_btom = Utils.findRequiredViewAsType(source, R.id.rl_btom, "field 'rl_btom'", RelativeLayout.class);
    target.rl_middle = Utils.findRequiredViewAsType(source, R.id.rl_middle, "field 'rl_middle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DataCenterAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFace = null;
    target.faceViewRazInfo = null;
    target.faceViewNum = null;
    target.rlTop = null;
    target.faceView_type = null;
    target.tv_itemContent = null;
    target.faceView_vedioedIcon = null;
    target.rl_btom = null;
    target.rl_middle = null;
  }
}
