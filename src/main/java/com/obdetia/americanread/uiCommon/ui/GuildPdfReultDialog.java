/*
 * A dialog that shows the PDF guide layout on a transparent window background. The constructor
 * that takes the ebook player activity fills the screen, stops outside touches from closing the
 * dialog and hands the given listener to one image, so the caller decides what a tap there does.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdetia.americanread.R;
import com.obdetia.americanread.h5Web.h5ComEbookPlayerActivity;

/**
 * 引导dialog
 */
public class GuildPdfReultDialog extends Dialog {

    public GuildPdfReultDialog(Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.view_guide_pdf);
        // ColorDrawable(0) is fully transparent, so only the layout's own content is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * This and the next constructor set no content view, so findViewById finds nothing until a
     * caller sets one.
     */
    public GuildPdfReultDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    protected GuildPdfReultDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public GuildPdfReultDialog(h5ComEbookPlayerActivity context, View.OnClickListener listener) {
        super(context, R.style.customDialog);
        setContentView(R.layout.view_guide_pdf);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Touching outside no longer closes the dialog; it closes through the listener below or by
        // other means.
        this.setCanceledOnTouchOutside(false);

        ImageView iv_xiangxia13 = findViewById(R.id.iv_xiangxia13);
        // The dialog does not dismiss itself on this tap, so the listener must do it if needed.
        iv_xiangxia13.setOnClickListener(listener);
    }
}
