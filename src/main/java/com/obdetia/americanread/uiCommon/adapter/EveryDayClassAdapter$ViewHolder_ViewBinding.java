/*
 * Connects an EveryDayClassAdapter.ViewHolder to its row layout. The constructor looks up each
 * child view by id and stores it in the matching holder field, and unbind later sets those same
 * fields back to null. Each lookup passes a field description so that a missing or wrongly typed
 * view can be reported by name. unbind may be called once per binding; a second call throws.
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

  public class EveryDayClassAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; unbind sets it to null to mark the binding as
     * cleared.
     */
    private EveryDayClassAdapter.ViewHolder target;
  
    /**
     * Every lookup here is required, so the row layout must contain all nine ids, each with the
     * view type requested.
     */
    public EveryDayClassAdapter$ViewHolder_ViewBinding(EveryDayClassAdapter.ViewHolder target, View view) {
      this.target = target;
      target.tvMeng1 = Utils.<TextView>findRequiredViewAsType(view, R.id.tv_meng1, "field 'tvMeng1'", TextView.class);
      target.ivFace = Utils.<ImageView>findRequiredViewAsType(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
      target.tvMeng = Utils.<TextView>findRequiredViewAsType(view, R.id.tv_meng, "field 'tvMeng'", TextView.class);
      target.faceViewRazInfo = Utils.<SimpleDraweeView>findRequiredViewAsType(view, R.id.faceView_razInfo, "field 'faceViewRazInfo'", SimpleDraweeView.class);
      target.faceViewNum = Utils.<TextView>findRequiredViewAsType(view, R.id.faceView_num, "field 'faceViewNum'", TextView.class);
      target.rlTop = Utils.<RelativeLayout>findRequiredViewAsType(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
      target.faceView_type = Utils.<TextView>findRequiredViewAsType(view, R.id.faceView_type, "field 'faceView_type'", TextView.class);
      target.tv_itemContent = Utils.<TextView>findRequiredViewAsType(view, R.id.tv_itemContent, "field 'tv_itemContent'", TextView.class);
      target.faceView_vedioedIcon = Utils.<ImageView>findRequiredViewAsType(view, R.id.faceView_vedioedIcon, "field 'faceView_vedioedIcon'", ImageView.class);
    }
  
    @Override
    public void unbind() {
      EveryDayClassAdapter.ViewHolder viewHolder = this.target;
      // A null target means unbind has already run, so a repeated call is rejected instead of
      // being ignored.
      if (viewHolder == null)
        throw new IllegalStateException("Bindings already cleared."); 
      // Cleared before the fields so that any later unbind call reaches the check above.
      this.target = null;
      viewHolder.tvMeng1 = null;
      viewHolder.ivFace = null;
      viewHolder.tvMeng = null;
      viewHolder.faceViewRazInfo = null;
      viewHolder.faceViewNum = null;
      viewHolder.rlTop = null;
      viewHolder.faceView_type = null;
      viewHolder.tv_itemContent = null;
      viewHolder.faceView_vedioedIcon = null;
    }
  }
