/*
 * Builds a non-cancelable result dialog that shows one of two panels. The score panel
 * (relay_mainDiaS) has a score line, close, optional reread and an optional row of three share
 * buttons. The compact panel (relay_main2DiaS) has only close and an optional reread. The
 * constructor inflates the layout, sets texts and visibility from its flags, sizes views by the
 * scaling factor, and registers itself as the click listener. Each button sends a fixed code to
 * the caller's Handler and then dismisses the dialog.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;

public class Dialog_H5ShowResult extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    private boolean ifShare;
    private boolean ifReread;
    private boolean ifScore;
    private Context context;
    private Handler handler;
    /**
     * Factor from uiUtils.getScaling that turns layout sizes into pixels; for example, with 0.5
     * the main panel becomes (int)(0.5 * 1286) = 643 wide.
     */
    private float scaling;

    private RelativeLayout relay_mainDiaS;
    private SimpleDraweeView faceView_closeDiaS;
    private RelativeLayout relay_scoreDiaS;
    private TextView tv_scoreDiaS;
    private SimpleDraweeView faceView_rereadDiaS;
    private LinearLayout lilay_shareDiaS;
    private SimpleDraweeView faceView_QQDiaS;
    private SimpleDraweeView faceView_WechatDiaS;
    private SimpleDraweeView faceView_WechatMomentsDiaS;

    private RelativeLayout relay_main2DiaS;
    private SimpleDraweeView faceView_close2DiaS;
    private SimpleDraweeView faceView_reread2DiaS;

    /**
     * The flags decide which panel shows and which buttons appear; score only affects the text on
     * the score panel.
     */
    public Dialog_H5ShowResult(Context context, Handler handler, String score, boolean ifShare, boolean ifReread,boolean ifScore) {
        super(context, R.style.customDialog);
        this.context = context;
        this.handler = handler;
        this.ifShare = ifShare;
        this.ifReread = ifReread;
        this.ifScore= ifScore;
        scaling = uiUtils.getScaling(context);

        View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_h5_showresult, null);

        relay_mainDiaS = (RelativeLayout) dialog.findViewById(R.id.relay_mainDiaS);
        faceView_closeDiaS = (SimpleDraweeView) dialog.findViewById(R.id.faceView_closeDiaS);
        relay_scoreDiaS = (RelativeLayout) dialog.findViewById(R.id.relay_scoreDiaS);
        tv_scoreDiaS = (TextView) dialog.findViewById(R.id.tv_scoreDiaS);
        faceView_rereadDiaS = (SimpleDraweeView) dialog.findViewById(R.id.faceView_rereadDiaS);
        lilay_shareDiaS = (LinearLayout) dialog.findViewById(R.id.lilay_shareDiaS);
        faceView_QQDiaS = (SimpleDraweeView) dialog.findViewById(R.id.faceView_QQDiaS);
        faceView_WechatDiaS = (SimpleDraweeView) dialog.findViewById(R.id.faceView_WechatDiaS);
        faceView_WechatMomentsDiaS = (SimpleDraweeView) dialog.findViewById(R.id.faceView_WechatMomentsDiaS);

        relay_main2DiaS = (RelativeLayout) dialog.findViewById(R.id.relay_main2DiaS);
        faceView_close2DiaS = (SimpleDraweeView) dialog.findViewById(R.id.faceView_close2DiaS);
        faceView_reread2DiaS = (SimpleDraweeView) dialog.findViewById(R.id.faceView_reread2DiaS);

        // Any score that commonUtils.isNumeric rejects is shown as " + 10"; "5" is shown as " +
        // 5".
        if (commonUtils.isNumeric(score)) {
            tv_scoreDiaS.setText(" + "+score);
        } else {
            tv_scoreDiaS.setText(" + 10");
        }

        // INVISIBLE keeps the share row's space so the panel layout stays the same, while the
        // reread button below uses GONE and frees its space.
        if (ifShare) {
            lilay_shareDiaS.setVisibility(View.VISIBLE);
        } else {
            lilay_shareDiaS.setVisibility(View.INVISIBLE);
        }

        if (ifReread) {
            faceView_rereadDiaS.setVisibility(View.VISIBLE);
        } else {
            faceView_rereadDiaS.setVisibility(View.GONE);
        }

        // Exactly one of the two panels is visible: the score panel when ifScore is true,
        // otherwise the compact one.
        if (ifScore) {
            relay_mainDiaS.setVisibility(View.VISIBLE);
            relay_main2DiaS.setVisibility(View.GONE);
        }else {
            relay_mainDiaS.setVisibility(View.GONE);
            relay_main2DiaS.setVisibility(View.VISIBLE);
        }

        // The reread flag is applied again to the compact panel's button so it matches the score
        // panel's button in either mode.
        if (ifReread) {
            faceView_reread2DiaS.setVisibility(View.VISIBLE);
        } else {
            faceView_reread2DiaS.setVisibility(View.GONE);
        }

        // All seven buttons share this dialog as listener; onClick tells them apart by view
        // identity.
        faceView_closeDiaS.setOnClickListener(this);
        faceView_rereadDiaS.setOnClickListener(this);
        faceView_QQDiaS.setOnClickListener(this);
        faceView_WechatDiaS.setOnClickListener(this);
        faceView_WechatMomentsDiaS.setOnClickListener(this);

        faceView_close2DiaS.setOnClickListener(this);
        faceView_reread2DiaS.setOnClickListener(this);

        // Each size is a layout value times scaling, truncated to int by the cast.
        uiUtils.setViewWidth(relay_mainDiaS, (int) (scaling * 1286));
        uiUtils.setViewHeight(relay_mainDiaS, (int) (scaling * 814));

        uiUtils.setViewWidth(faceView_closeDiaS, (int) (scaling * 131));
        uiUtils.setViewHeight(faceView_closeDiaS, (int) (scaling * 131));

        uiUtils.setViewLayoutMargin(relay_scoreDiaS, (int) (438 * scaling), (int) (315 * scaling), 0, 0);

        uiUtils.setViewWidth(faceView_rereadDiaS, (int) (scaling * 210));
        uiUtils.setViewHeight(faceView_rereadDiaS, (int) (scaling * 210));
        uiUtils.setViewLayoutMargin(faceView_rereadDiaS, 0, 0, (int) (scaling * 187), 0);

        uiUtils.setViewLayoutMargin(lilay_shareDiaS, 0, 0, 0, (int) (scaling * 95));

        uiUtils.setViewWidth(faceView_QQDiaS, (int) (scaling * 154));
        uiUtils.setViewHeight(faceView_QQDiaS, (int) (scaling * 154));
        uiUtils.setViewLayoutMargin(faceView_QQDiaS, (int) (scaling * 58), 0, 0, 0);

        uiUtils.setViewWidth(faceView_WechatDiaS, (int) (scaling * 154));
        uiUtils.setViewHeight(faceView_WechatDiaS, (int) (scaling * 154));
        uiUtils.setViewLayoutMargin(faceView_WechatDiaS, (int) (scaling * 58), 0, 0, 0);

        uiUtils.setViewWidth(faceView_WechatMomentsDiaS, (int) (scaling * 154));
        uiUtils.setViewHeight(faceView_WechatMomentsDiaS, (int) (scaling * 154));
        uiUtils.setViewLayoutMargin(faceView_WechatMomentsDiaS, (int) (scaling * 58), 0, 0, 0);


        uiUtils.setViewWidth(faceView_close2DiaS, (int) (scaling * 210));
        uiUtils.setViewHeight(faceView_close2DiaS, (int) (scaling * 210));

        uiUtils.setViewWidth(faceView_reread2DiaS, (int) (scaling * 210));
        uiUtils.setViewHeight(faceView_reread2DiaS, (int) (scaling * 210));

        // 不可取消
        this.setCancelable(false);
        // The dialog cannot be closed with the back key, so the buttons are the only way to close
        // it.
        this.setOnDismissListener(this);
        this.setContentView(dialog);
    }


    /**
     * Close buttons send 1001 and reread buttons send 1002, from either panel. QQ sends 2001,
     * Wechat sends 2002 and WechatMoments sends 2003. The message is sent before dismiss(), so the
     * Handler gets it even though the dialog then closes.
     */
    @Override
    public void onClick(View view) {
        if (view == faceView_closeDiaS) {
            handler.sendEmptyMessage(1001);
            dismiss();
        } else if (view == faceView_rereadDiaS) {
            handler.sendEmptyMessage(1002);
            dismiss();
        } else if (view == faceView_QQDiaS) {
            handler.sendEmptyMessage(2001);
            dismiss();
        } else if (view == faceView_WechatDiaS) {
            handler.sendEmptyMessage(2002);
            dismiss();
        } else if (view == faceView_WechatMomentsDiaS) {
            handler.sendEmptyMessage(2003);
            dismiss();
        } else if (view == faceView_close2DiaS) {
            handler.sendEmptyMessage(1001);
            dismiss();
        } else if (view == faceView_reread2DiaS) {
            handler.sendEmptyMessage(1002);
            dismiss();
        }

    }

    /**
     * Registered in the constructor; runs after every button's dismiss() and does nothing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
