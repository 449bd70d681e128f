/*
 * Connects the fourteen views of one phonics course row to the fields of
 * PhonicCourseAdapter.ViewHolder, and later detaches them. The constructor finds each view by id
 * in the row's root and casts it to the field's type, including a Fresco SimpleDraweeView for the
 * comprehension badge. unbind nulls every field and drops its holder reference, so it works once
 * per binding.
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

public class PhonicCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null once unbind has run.
   */
  private PhonicCourseAdapter.ViewHolder target;

  public PhonicCourseAdapter$ViewHolder_ViewBinding(PhonicCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, and the quoted field name appears in
    // the error message.
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.tvMeng = Utils.findRequiredViewAsType(source, R.id.tv_meng, "field 'tvMeng'", TextView.class);
    target.faceViewRazInfo = Utils.findRequiredViewAsType(source, R.id.faceView_razInfo, "field 'faceViewRazInfo'", SimpleDraweeView.class);
    target.faceViewNum = Utils.findRequiredViewAsType(source, R.id.faceView_num, "field 'faceViewNum'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.faceView_type = Utils.findRequiredViewAsType(source, R.id.faceView_type, "field 'faceView_type'", TextView.class);
    target.tv_itemContent = Utils.findRequiredViewAsType(source, R.id.tv_itemContent, "field 'tv_itemContent'", TextView.class);
    target.faceView_vedioedIcon = Utils.findRequiredViewAsType(source, R.id.faceView_vedioedIcon, "field 'faceView_vedioedIcon'", ImageView.class);
    target.rl_btom = Utils.findRequiredViewAsType(source, R.id.rl_btom, "field 'rl_btom'", RelativeLayout.class);
    target.iv_jt = Utils.findRequiredViewAsType(source, R.id.iv_jt, "field 'iv_jt'", ImageView.class);
    target.rl_middle = Utils.findRequiredViewAsType(source, R.id.rl_middle, "field 'rl_middle'", RelativeLayout.class);
    target.iv_jt0 = Utils.findRequiredViewAsType(source, R.id.iv_jt0, "field 'iv_jt0'", ImageView.class);
    target.faceView_readtype = Utils.findRequiredViewAsType(source, R.id.faceView_readtype, "field 'faceView_readtype'", ImageView.class);
    target.faceView_lockIcon = Utils.findRequiredViewAsType(source, R.id.faceView_lockIcon, "field 'faceView_lockIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhonicCourseAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ivFace = null;
    target.tvMeng = null;
    target.faceViewRazInfo = null;
    target.faceViewNum = null;
    target.rlTop = null;
    target.faceView_type = null;
    target.tv_itemContent = null;
    target.faceView_vedioedIcon = null;
    target.rl_btom = null;
    target.iv_jt = null;
    target.rl_middle = null;
    target.iv_jt0 = null;
    target.faceView_readtype = null;
    target.faceView_lockIcon = null;
  }
}
