/*
 * Binds the twelve row views of a ResultAdapter.ViewHolder to matching ids inside an inflated row,
 * and clears them again. The constructor looks each view up under the given source view and writes
 * it straight into the holder's package-visible fields. unbind nulls the same twelve fields and
 * can succeed once per binding.
 */
package com.obdetia.americanread.uiCommon.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class RecordGenduFragment$ResultAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which drops it so the holder and its views can be released.
     */
    private RecordGenduFragment.ResultAdapter.ViewHolder target;

    public RecordGenduFragment$ResultAdapter$ViewHolder_ViewBinding(RecordGenduFragment.ResultAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent under source or the found view
        // is not of the requested class, so a row layout lacking any of these twelve ids cannot be
        // bound.
        target.ivJp = Utils.findRequiredViewAsType(source, R.id.iv_jp, "field 'ivJp'", ImageView.class);
        target.tvPointResult = Utils.findRequiredViewAsType(source, R.id.tv_point_result, "field 'tvPointResult'", TextView.class);
        target.rlJp = Utils.findRequiredViewAsType(source, R.id.rl_jp, "field 'rlJp'", RelativeLayout.class);
        target.ivSmart11 = Utils.findRequiredViewAsType(source, R.id.iv_smart11, "field 'ivSmart11'", ImageView.class);
        target.ivSmart22 = Utils.findRequiredViewAsType(source, R.id.iv_smart22, "field 'ivSmart22'", ImageView.class);
        target.ivSmart33 = Utils.findRequiredViewAsType(source, R.id.iv_smart33, "field 'ivSmart33'", ImageView.class);
        target.llSmart1 = Utils.findRequiredViewAsType(source, R.id.ll_smart1, "field 'llSmart1'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvYsbf = Utils.findRequiredViewAsType(source, R.id.tv_ysbf, "field 'tvYsbf'", TextView.class);
        target.tvWdly = Utils.findRequiredViewAsType(source, R.id.tv_wdly, "field 'tvWdly'", TextView.class);
        target.tv_yuan2 = Utils.findRequiredViewAsType(source, R.id.tv_yuan2, "field 'tv_yuan2'", TextView.class);
        target.tv_yuan1 = Utils.findRequiredViewAsType(source, R.id.tv_yuan1, "field 'tv_yuan1'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordGenduFragment.ResultAdapter.ViewHolder target = this.target;
        // The reference is nulled just below, so a second unbind finds null here and throws
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivJp = null;
        target.tvPointResult = null;
        target.rlJp = null;
        target.ivSmart11 = null;
        target.ivSmart22 = null;
        target.ivSmart33 = null;
        target.llSmart1 = null;
        target.tvCount = null;
        target.tvYsbf = null;
        target.tvWdly = null;
        target.tv_yuan2 = null;
        target.tv_yuan1 = null;
    }
}
