/*
 * Binds each view field of LvLibsAdapter.ViewHolder to the child with the matching id in an
 * inflated row, and later releases those references. The constructor fills all 24 fields from
 * source through Utils.findRequiredViewAsType, and unbind sets the same 24 fields back to null.
 * Construction must come first, and unbind may run only once per binding. ButterKnife.bind in the
 * holder looks this class up from the holder's class name, so the name must keep that form.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class LvLibsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It is set to null by the first unbind, which is how a
   * second call is detected.
   */
  private LvLibsAdapter.ViewHolder target;

  public LvLibsAdapter$ViewHolder_ViewBinding(LvLibsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view there has another type, and
    // the quoted field text appears in that message. So a layout lacking any one of these ids
    // cannot be bound.
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivReadSta = Utils.findRequiredViewAsType(source, R.id.iv_read_sta, "field 'ivReadSta'", ImageView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.ivWenhao = Utils.findRequiredViewAsType(source, R.id.iv_wenhao, "field 'ivWenhao'", ImageView.class);
    target.lvBottom = Utils.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", LinearLayout.class);
    target.faceView_lockIcon = Utils.findRequiredViewAsType(source, R.id.faceView_lockIcon, "field 'faceView_lockIcon'", ImageView.class);
    target.tv_meng = Utils.findRequiredViewAsType(source, R.id.tv_meng, "field 'tv_meng'", TextView.class);
    target.tv_meng1 = Utils.findRequiredViewAsType(source, R.id.tv_meng1, "field 'tv_meng1'", TextView.class);
    target.faceView_vedioedIcon = Utils.findRequiredViewAsType(source, R.id.faceView_vedioedIcon, "field 'faceView_vedioedIcon'", ImageView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    // This view is a Fresco SimpleDraweeView, not an ImageView, so the class argument must match
    // the holder's field type.
    target.faceView_razInfo = Utils.findRequiredViewAsType(source, R.id.faceView_razInfo, "field 'faceView_razInfo'", SimpleDraweeView.class);
    target.faceView_moerduoIcon = Utils.findRequiredViewAsType(source, R.id.faceView_moerduoIcon, "field 'faceView_moerduoIcon'", ImageView.class);
    target.tvReadSta = Utils.findRequiredViewAsType(source, R.id.tv_read_sta, "field 'tvReadSta'", TextView.class);
    target.rlReadSta = Utils.findRequiredViewAsType(source, R.id.rl_read_sta, "field 'rlReadSta'", RelativeLayout.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.tvWenhao = Utils.findRequiredViewAsType(source, R.id.tv_wenhao, "field 'tvWenhao'", TextView.class);
    target.rlWenhao = Utils.findRequiredViewAsType(source, R.id.rl_wenhao, "field 'rlWenhao'", RelativeLayout.class);
    target.faceView_newbook = Utils.findRequiredViewAsType(source, R.id.faceView_newbook, "field 'faceView_newbook'", ImageView.class);
    target.rl_yxq = Utils.findRequiredViewAsType(source, R.id.rl_yxq, "field 'rl_yxq'", RelativeLayout.class);
    target.tv_yxq1 = Utils.findRequiredViewAsType(source, R.id.tv_yxq1, "field 'tv_yxq1'", TextView.class);
    target.tv_yxq2 = Utils.findRequiredViewAsType(source, R.id.tv_yxq2, "field 'tv_yxq2'", TextView.class);
    target.ll_yxq = Utils.findRequiredViewAsType(source, R.id.ll_yxq, "field 'll_yxq'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LvLibsAdapter.ViewHolder target = this.target;
    // The field is read into a local and cleared before the views are released, so a repeated
    // unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to this row's views.
    target.ivFace = null;
    target.rlTop = null;
    target.ivReadSta = null;
    target.ivRecord = null;
    target.ivWenhao = null;
    target.lvBottom = null;
    target.faceView_lockIcon = null;
    target.tv_meng = null;
    target.tv_meng1 = null;
    target.faceView_vedioedIcon = null;
    target.tv_level = null;
    target.faceView_razInfo = null;
    target.faceView_moerduoIcon = null;
    target.tvReadSta = null;
    target.rlReadSta = null;
    target.tvRecord = null;
    target.rlRecord = null;
    target.tvWenhao = null;
    target.rlWenhao = null;
    target.faceView_newbook = null;
    target.rl_yxq = null;
    target.tv_yxq1 = null;
    target.tv_yxq2 = null;
    target.ll_yxq = null;
  }
}
