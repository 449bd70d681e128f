/*
 * Looks up the five views of a ClassStepAdapter.ViewHolder by id in a row layout, assigns them to
 * the holder's fields with ButterKnife's required-view helper, and clears them again on unbind.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class ClassStepAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ClassStepAdapter.ViewHolder target;

    public ClassStepAdapter$ViewHolder_ViewBinding(ClassStepAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup passes the field name as the description used if the id is missing or has
        // the wrong type.
        target.tvMeng1 = Utils.findRequiredViewAsType(source, R.id.tv_meng1, "field 'tvMeng1'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
        target.tvMeng2 = Utils.findRequiredViewAsType(source, R.id.tv_meng2, "field 'tvMeng2'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ClassStepAdapter.ViewHolder target = this.target;
        // target is nulled by the first call, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMeng1 = null;
        target.tvDay = null;
        target.ivFace = null;
        target.tvMeng2 = null;
        target.rlTop = null;
    }
}
