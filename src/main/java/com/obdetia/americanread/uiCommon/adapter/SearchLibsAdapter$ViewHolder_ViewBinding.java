/*
 * Wires a SearchLibsAdapter.ViewHolder to its row views. The constructor looks up each view id in
 * the source view and stores the cast view in the matching holder field. unbind clears those
 * fields and then refuses to run again.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class SearchLibsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, so a second unbind call can be detected.
   */
  private SearchLibsAdapter.ViewHolder target;

  public SearchLibsAdapter$ViewHolder_ViewBinding(SearchLibsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the source view, so
    // the row layout must contain all ten ids.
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
  }

  @Override
  public void unbind() {
    SearchLibsAdapter.ViewHolder target = this.target;
    // The target field is cleared before the holder's views, so this check trips on every unbind
    // after the first instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
