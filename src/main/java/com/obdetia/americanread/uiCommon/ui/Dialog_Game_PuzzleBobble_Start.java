/*
 * Full-screen, non-cancellable dialog offering a start view and a back view. Clicking either one
 * posts a fixed code to the caller's Handler and then dismisses the dialog. The constructor reads
 * a scale factor, inflates, binds and then sizes the views. show() makes the window fill the
 * screen after it appears.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.uiUtils;

public class Dialog_Game_PuzzleBobble_Start extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    @BindView(R.id.rlyDiaMain)
    RelativeLayout rlyDiaMain;
    @BindView(R.id.fvDiaStart)
    SimpleDraweeView fvDiaStart;
    @BindView(R.id.fvBack)
    SimpleDraweeView fvBack;

    private Handler handler;
    private Context context;
    private Intent intent;
    private float scaling;

    public Dialog_Game_PuzzleBobble_Start(Context context, Handler handler) {
        super(context, R.style.cusDialogStyle);
        this.context = context;
        this.handler = handler;
        // One factor for all sizes below, read once at construction.
        scaling = uiUtils.getPrefMinScal(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_puzzlebobble_start, null);
        setCancelable(false);
        setContentView(view);
        // Fills the @BindView fields, so it must follow setContentView and precede initView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // There is no extra factor here, unlike the LinkTouch dialog: with scaling 0.5 the
        // container is 887 by 540 and the start view is 240 by 240. fvBack is not resized and
        // keeps its layout size.
        uiUtils.setViewWidth(rlyDiaMain,(int)(1774*scaling));
        uiUtils.setViewHeight(rlyDiaMain,(int)(1080*scaling));
        uiUtils.setViewWidth(fvDiaStart,(int)(480*scaling));
        uiUtils.setViewHeight(fvDiaStart,(int)(480*scaling));
        fvDiaStart.setOnClickListener(this);
        fvBack.setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
        // Start sends 10001 and back sends 10002, each followed by dismiss; the message goes out
        // first.
        if (v == fvDiaStart) {
            handler.sendEmptyMessage(10001);
            dismiss();
        }else if(v == fvBack){
            handler.sendEmptyMessage(10002);
            dismiss();
        }
    }

    @Override
    public void show() {
        // The window's gravity, size and padding are set only after super.show(), then pushed back
        // with setAttributes.
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);
    }
}
