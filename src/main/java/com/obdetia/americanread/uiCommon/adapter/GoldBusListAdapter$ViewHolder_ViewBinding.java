/*
 * Connects a GoldBusListAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up each view by id under the row root and stores it in the matching holder field. unbind later
 * clears those fields and the stored target. ButterKnife.bind, called in the ViewHolder
 * constructor, finds this class by its name and runs it, so every field assigned here must exist
 * on the holder with the same name and a compatible type.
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

public class GoldBusListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder again; it becomes null after unbind, which marks the
   * binding as released.
   */
  private GoldBusListAdapter.ViewHolder target;

  /**
   * source is the row root inflated from adapter_lib_item, and every id below is searched only
   * within its view tree.
   */
  public GoldBusListAdapter$ViewHolder_ViewBinding(GoldBusListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view has another class. The quoted description names the field in that message.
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
    // Bound as a SimpleDraweeView rather than a plain ImageView, because the adapter loads it with
    // setImageURI.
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
    GoldBusListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, while the local copy still reaches the holder for the resets
    // below.
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views, so they can be
    // collected even while the holder object lives on.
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
