/*
 * Binds the fields of vedioPlayActivity to views in a view tree, then clears them. The constructor
 * looks up each required view by id in the given root and stores it in the matching field. unbind
 * nulls those fields again and can succeed only once per instance.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class vedioPlayActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private vedioPlayActivity target;

    public vedioPlayActivity_ViewBinding(vedioPlayActivity target) {
        // The one-argument form searches the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public vedioPlayActivity_ViewBinding(vedioPlayActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the text names the field in
        // that error.
        target.fvPwBack = Utils.findRequiredViewAsType(source, R.id.fvPwBack, "field 'fvPwBack'", ImageView.class);
        target.tvPwTitle = Utils.findRequiredViewAsType(source, R.id.tvPwTitle, "field 'tvPwTitle'", TextView.class);
        target.tvPwContent = Utils.findRequiredViewAsType(source, R.id.tvPwContent, "field 'tvPwContent'", TextView.class);
        target.llPopumiddle = Utils.findRequiredViewAsType(source, R.id.ll_popumiddle, "field 'llPopumiddle'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.rlyVdoTitle = Utils.findRequiredViewAsType(source, R.id.rlyVdoTitle, "field 'rlyVdoTitle'", LinearLayout.class);
        target.llyVdoCategory = Utils.findRequiredViewAsType(source, R.id.llyVdoCategory, "field 'llyVdoCategory'", LinearLayout.class);
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
        target.hscrollVdoCategory = Utils.findRequiredViewAsType(source, R.id.hscrollVdoCategory, "field 'hscrollVdoCategory'", HorizontalScrollView.class);

    }

    @Override
    public void unbind() {
        vedioPlayActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the bindings count as gone even while the fields are being
        // reset.
        this.target = null;

        target.fvPwBack = null;
        target.tvPwTitle = null;
        target.tvPwContent = null;
        target.llPopumiddle = null;
        target.tvTitle = null;
        target.rlTop = null;
        target.rlyVdoTitle = null;
        target.llyVdoCategory = null;
        target.ptrLayout = null;
        target.hscrollVdoCategory = null;
    }
}
