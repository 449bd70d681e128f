/*
 * Looks up seven views of the vocabulary result dialog by id and stores them in the dialog's
 * fields, then clears those fields again in unbind. Each lookup goes through ButterKnife's Utils,
 * which fails when a required view is missing or has the wrong type.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class Dialog_Vacabulary_PageResult_ViewBinding implements Unbinder {
    private Dialog_Vacabulary_PageResult target;

    /**
     * Searches the dialog window's decor view, so the dialog's content view must already be set or
     * the lookups fail.
     */
    public Dialog_Vacabulary_PageResult_ViewBinding(Dialog_Vacabulary_PageResult target) {
        this(target, target.getWindow().getDecorView());
    }

    public Dialog_Vacabulary_PageResult_ViewBinding(Dialog_Vacabulary_PageResult target, View source) {
        this.target = target;

        target.tvTrans = Utils.findRequiredViewAsType(source, R.id.tvTrans, "field 'tvTrans'", TextView.class);
        target.tvCorrectWord = Utils.findRequiredViewAsType(source, R.id.tvCorrectWord, "field 'tvCorrectWord'", TextView.class);
        target.rlyTop = Utils.findRequiredViewAsType(source, R.id.rlyTop, "field 'rlyTop'", RelativeLayout.class);
        target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
        target.tvErrorWord = Utils.findRequiredViewAsType(source, R.id.tvErrorWord, "field 'tvErrorWord'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.rlyMain = Utils.findRequiredViewAsType(source, R.id.rlyMain, "field 'rlyMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        Dialog_Vacabulary_PageResult target = this.target;
        // Only one unbind is allowed per binding, because the target is cleared at once and a
        // second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the dialog's references to its views after unbinding.
        target.tvTrans = null;
        target.tvCorrectWord = null;
        target.rlyTop = null;
        target.ivError = null;
        target.tvErrorWord = null;
        target.ivClose = null;
        target.rlyMain = null;
    }
}
