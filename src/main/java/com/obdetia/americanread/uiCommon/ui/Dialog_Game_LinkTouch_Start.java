/*
 * Full-screen, non-cancellable dialog with a start view and a back view. Each view posts a fixed
 * message code to the caller's Handler and then closes the dialog. The constructor reads a scale
 * factor, inflates the layout, binds the views and sizes them, in that order. show() stretches the
 * window once it is on screen.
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

public class Dialog_Game_LinkTouch_Start extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    @BindView(R.id.rlyDialogMain)
    RelativeLayout rlyDialogMain;
    @BindView(R.id.fvDialogStart)
    SimpleDraweeView fvDialogStart;
    @BindView(R.id.fvBack)
    SimpleDraweeView fvBack;

    private Handler handler;
    private Context context;
    private Intent intent;
    private float scaling;

    public Dialog_Game_LinkTouch_Start(Context context, Handler handler) {
        super(context, R.style.cusDialogStyle);
        this.context = context;
        this.handler = handler;
        // Read once here; every size in initView is a design-pixel value multiplied by this
        // factor.
        scaling = uiUtils.getPrefMinScal(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_linktouch_start, null);
        // Back key and outside touches do not close the dialog, so the two click handlers are the
        // only way out.
        setCancelable(false);
        setContentView(view);
        // Must come after setContentView so the bound views exist, and before initView, which uses
        // them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        uiUtils.setViewWidth(fvBack,(int)(150*scaling));
        uiUtils.setViewHeight(fvBack,(int)(95*scaling));
        // The container and the start view get an extra 0.86 factor. With scaling 0.5 the width is
        // (int)(1880*0.5*0.86) = 808 and the height is 408; the cast drops the fraction.
        uiUtils.setViewWidth(rlyDialogMain,(int)(1880*scaling*0.86));
        uiUtils.setViewHeight(rlyDialogMain,(int)(950*scaling*0.86));
        uiUtils.setViewWidth(fvDialogStart,(int)(540*scaling*0.86));
        uiUtils.setViewHeight(fvDialogStart,(int)(282*scaling*0.86));
        fvDialogStart.setOnClickListener(this);
        fvBack.setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity: start sends 10001 and back sends 10002. The message is
        // queued before dismiss runs.
        if (v == fvDialogStart) {
            handler.sendEmptyMessage(10001);
            dismiss();
        }else if(v == fvBack){
            handler.sendEmptyMessage(10002);
            dismiss();
        }
    }

    @Override
    public void show() {
        // The attributes are changed after super.show() and written back with setAttributes, so
        // they apply to the window that is already showing.
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);
    }
}
