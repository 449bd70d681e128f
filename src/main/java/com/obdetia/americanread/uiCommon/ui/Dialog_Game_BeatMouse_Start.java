/*
 * A full-screen, non-cancelable start dialog with two image buttons. Pressing one sends 10001 or
 * 10002 to the caller's Handler and then closes the dialog. The layout must be set as the content
 * view before ButterKnife.bind, because the bindings are looked up in the window's view tree.
 * Button sizes and margins are multiplied by the smaller preferred scale factor.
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
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.uiUtils;

/**
 * Describe:打地鼠游戏开始的Dialog
 **/
public class Dialog_Game_BeatMouse_Start extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    private float scaling;//控件缩放标准;
    private Context context;
    private Handler handler;
    @BindView(R.id.tvWord1)
    AutoFitTextView tvWord1;
    @BindView(R.id.tvWord2)
    AutoFitTextView tvWord2;
    @BindView(R.id.fvDialogStart)
    SimpleDraweeView fvDialogStart;
    @BindView(R.id.fvBack)
    SimpleDraweeView fvBack;
    private Intent intent;

    public Dialog_Game_BeatMouse_Start(Context context, Handler handler) {
        super(context, R.style.cusDialogStyle);
        this.context = context;
        this.handler = handler;
        scaling = uiUtils.getPrefMinScal(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_beatmouse_start, null);
        this.setCancelable(false);
        this.setContentView(view);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        uiUtils.setViewWidth(fvBack, (int) (150 * scaling));
        uiUtils.setViewHeight(fvBack, (int) (95 * scaling));

        uiUtils.setViewLayoutMargin(fvDialogStart, 0, 0, (int) (225 * scaling), (int) (210 * scaling));
        fvDialogStart.setOnClickListener(this);
        fvBack.setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onClick(View view) {
        // The message is sent before dismiss, so the handler receives it even as the dialog
        // closes; its meaning is left to the handler's owner.
        if (view == fvDialogStart) {
            handler.sendEmptyMessage(10001);
            dismiss();
        }else if (view == fvBack) {
            handler.sendEmptyMessage(10002);
            dismiss();
        }
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show, when the window exists; this stretches
        // it to the full screen with no decor padding.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

}
