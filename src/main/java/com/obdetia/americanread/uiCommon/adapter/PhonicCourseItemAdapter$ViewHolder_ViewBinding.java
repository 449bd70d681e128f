/*
 * Wires a PhonicCourseItemAdapter.ViewHolder to the views of one list item and later releases
 * them. The constructor fills the holder's thirteen view fields from the item's root view, and
 * unbind nulls the same fields. ButterKnife's Unbinder contract expects unbind to run at most
 * once.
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

public class PhonicCourseItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null means the bindings are already cleared.
     */
    private PhonicCourseItemAdapter.ViewHolder target;

    /**
     * Each lookup finds the view by its resource id under source and casts it to the given class.
     * A missing id or wrong view type makes ButterKnife throw, naming the quoted field in the
     * message.
     */
    public PhonicCourseItemAdapter$ViewHolder_ViewBinding(PhonicCourseItemAdapter.ViewHolder target, View source) {
        this.target = target;
        target.ivFace = Utils.findRequiredViewAsType(source,R.id.iv_face, "field 'ivFace'", ImageView.class);
        target.tvMeng = Utils.findRequiredViewAsType(source,R.id.tv_meng, "field 'tvMeng'", TextView.class);
        target.faceViewRazInfo = Utils.findRequiredViewAsType(source,R.id.faceView_razInfo, "field 'faceViewRazInfo'", SimpleDraweeView.class)
                ;
        target.faceViewNum = Utils.findRequiredViewAsType(source,R.id.faceView_num, "field 'faceViewNum'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source,R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.faceView_type = Utils.findRequiredViewAsType(source,R.id.faceView_type, "field 'faceView_type'", TextView.class);
        target.tv_itemContent = Utils.findRequiredViewAsType(source,R.id.tv_itemContent, "field 'tv_itemContent'", TextView.class);
        target.faceView_vedioedIcon = Utils.findRequiredViewAsType(source,R.id.faceView_vedioedIcon, "field 'faceView_vedioedIcon'", ImageView.class)
                ;
        target.rl_btom = Utils.findRequiredViewAsType(source,R.id.rl_btom, "field 'rl_btom'", RelativeLayout.class);
        target.iv_jt = Utils.findRequiredViewAsType(source,R.id.iv_jt, "field 'iv_jt'", ImageView.class);
        target.iv_jt0 = Utils.findRequiredViewAsType(source,R.id.iv_jt0, "field 'iv_jt0'", ImageView.class);
        target.rl_middle = Utils.findRequiredViewAsType(source,R.id.rl_middle, "field 'rl_middle'", RelativeLayout.class);
        target.read_num = Utils.findRequiredViewAsType(source,R.id.read_num, "field 'read_num'", TextView.class);
    }

    @Override
    public void unbind() {
        PhonicCourseItemAdapter.ViewHolder target = this.target;
        // A second unbind call stops here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the guard above.
        this.target = null;

        // Nulling each field drops the holder's view references, so a retained holder no longer
        // keeps the item views alive.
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
        target.iv_jt0 = null;
        target.rl_middle = null;
        target.read_num = null;
    }
}
