/*
 * Shows an end-of-reading result dialog, reports the user's choice to the caller's handler as a
 * message code, and then dismisses itself. The constructor picks one of two panels from ifScore.
 * One is a score panel with close, reread and a row of three share buttons; the other has only
 * close and reread. ifShare and ifReread toggle the share row and both reread buttons. All buttons
 * share one click listener that maps each to a code: 1001 close, 1002 reread, 2001 to 2003 for the
 * three share buttons.
 */
package com.obdetia.americanread.common.ui;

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

public class Dialog_ShowResult extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    private Context context;
    private Handler handler;

    private float scaling;

    /**
     * Stored from the constructor arguments but only read while the views are built.
     */
    private boolean ifShare=false;
    private boolean ifReread=false;
    private boolean ifScore=false;

    //视图组件
    //竖向2个按键加分的模式
    private RelativeLayout relay_mainDiaS;
    private com.facebook.drawee.view.SimpleDraweeView faceView_closeDiaS;//X.png
    private RelativeLayout relay_scoreDiaS;
    private android.widget.TextView tv_scoreDiaS;
    private com.facebook.drawee.view.SimpleDraweeView faceView_rereadDiaS;//按钮_重读.png
    private android.widget.LinearLayout lilay_shareDiaS;

    private com.facebook.drawee.view.SimpleDraweeView faceView_QQDiaS;//QQ.png
    private com.facebook.drawee.view.SimpleDraweeView faceView_WechatDiaS;//微信.png
    private com.facebook.drawee.view.SimpleDraweeView faceView_WechatMomentsDiaS;//朋友圈.png
    //横向2个按键不加分的模式
    private RelativeLayout relay_main2DiaS;
    private com.facebook.drawee.view.SimpleDraweeView faceView_close2DiaS;//按钮_关闭.png
    private com.facebook.drawee.view.SimpleDraweeView faceView_reread2DiaS;//按钮_重读.png
    //对话框
    public Dialog_ShowResult(Context context, Handler handler, String score, boolean ifShare, boolean ifReread, boolean ifScore) {
        // Not cancellable by the back key, so the user leaves through one of the buttons, each of
        // which sends a code before dismissing.
        super(context, R.style.customDialog);
        this.context = context;
        this.handler = handler;
        this.ifShare=ifShare;
        this.ifReread=ifReread;
        this.ifScore=ifScore;
        this.scaling = uiUtils.getScaling(context);

        //对话框视图显示
        View myView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_showresult, null);
        relay_mainDiaS=(RelativeLayout)myView.findViewById(R.id.relay_mainDiaS);
        faceView_closeDiaS=(SimpleDraweeView)myView.findViewById(R.id.faceView_closeDiaS);//X.png
        relay_scoreDiaS=(RelativeLayout)myView.findViewById(R.id.relay_scoreDiaS);
        tv_scoreDiaS=(TextView)myView.findViewById(R.id.tv_scoreDiaS);
        faceView_rereadDiaS=(SimpleDraweeView)myView.findViewById(R.id.faceView_rereadDiaS);//按钮_重读.png
        lilay_shareDiaS=(LinearLayout)myView.findViewById(R.id.lilay_shareDiaS);
        faceView_QQDiaS=(SimpleDraweeView)myView.findViewById(R.id.faceView_QQDiaS);//QQ.png
        faceView_WechatDiaS=(SimpleDraweeView)myView.findViewById(R.id.faceView_WechatDiaS);//微信.png
        faceView_WechatMomentsDiaS=(SimpleDraweeView)myView.findViewById(R.id.faceView_WechatMomentsDiaS);//朋友圈.png
//横向2个按键不加分的模式
        relay_main2DiaS=(RelativeLayout)myView.findViewById(R.id.relay_main2DiaS);
        faceView_close2DiaS=(SimpleDraweeView)myView.findViewById(R.id.faceView_close2DiaS);//按钮_关闭.png
        faceView_reread2DiaS=(SimpleDraweeView)myView.findViewById(R.id.faceView_reread2DiaS);//按钮_重读.png

        // A score that isNumeric rejects is replaced by the fixed text " + 10"; a valid one such
        // as 25 shows as " + 25".
        if(commonUtils.isNumeric(score))
            tv_scoreDiaS.setText(" + "+score);
        else
            tv_scoreDiaS.setText(" + 10");

        //分享按钮的显示or消失
        if(ifShare)
            lilay_shareDiaS.setVisibility(View.VISIBLE);
        else
            lilay_shareDiaS.setVisibility(View.INVISIBLE);

        //重读按钮的显示or消失
        if(ifReread)
            faceView_rereadDiaS.setVisibility(View.VISIBLE);
        else
            faceView_rereadDiaS.setVisibility(View.GONE);

        //布局的显示or消失
        if(ifScore)
        {
            // Exactly one panel is visible. The share row above uses INVISIBLE, so it keeps its
            // space when hidden, while the reread buttons use GONE and free theirs.
            relay_mainDiaS.setVisibility(View.VISIBLE);
            relay_main2DiaS.setVisibility(View.GONE);
        }
        else
        {
            relay_mainDiaS.setVisibility(View.GONE);
            relay_main2DiaS.setVisibility(View.VISIBLE);
        }
        //重读按钮右侧的显示or消失
        if(ifReread)
            faceView_reread2DiaS.setVisibility(View.VISIBLE);
        else
            faceView_reread2DiaS.setVisibility(View.GONE);

        //按钮绑定响应事件

        faceView_closeDiaS.setOnClickListener(this);
        // All seven buttons go to onClick, which tells them apart by identity; buttons in the GONE
        // panel cannot be tapped.
        faceView_rereadDiaS.setOnClickListener(this);
        faceView_QQDiaS.setOnClickListener(this);
        faceView_WechatDiaS.setOnClickListener(this);
        faceView_WechatMomentsDiaS.setOnClickListener(this);
        faceView_close2DiaS.setOnClickListener(this);
        faceView_reread2DiaS.setOnClickListener(this);

        //控件适配
        uiUtils.setViewWidth(relay_mainDiaS,(int)(1286*scaling));
        // Sizes are design units times scaling; the score text is placed by a 438 left and 315 top
        // margin inside the 1286 by 814 panel.
        uiUtils.setViewHeight(relay_mainDiaS,(int)(814*scaling));
        uiUtils.setViewWidth(faceView_closeDiaS,(int)(131*scaling));
        uiUtils.setViewHeight(faceView_closeDiaS,(int)(131*scaling));
        uiUtils.setViewLayoutMargin(relay_scoreDiaS,(int)(438*scaling),(int)(315*scaling),0,0);
        uiUtils.setViewWidth(faceView_rereadDiaS,(int)(210*scaling));
        uiUtils.setViewHeight(faceView_rereadDiaS,(int)(210*scaling));
        uiUtils.setViewLayoutMargin(faceView_rereadDiaS,0,0,(int)(187*scaling),0);
        uiUtils.setViewLayoutMargin(lilay_shareDiaS,0,0,0,(int)(95*scaling));
        uiUtils.setViewWidth(faceView_QQDiaS,(int)(154*scaling));
        uiUtils.setViewHeight(faceView_QQDiaS,(int)(154*scaling));
        uiUtils.setViewLayoutMargin(faceView_QQDiaS,(int)(58*scaling),0,0,0);
        uiUtils.setViewWidth(faceView_WechatDiaS,(int)(154*scaling));
        uiUtils.setViewHeight(faceView_WechatDiaS,(int)(154*scaling));
        uiUtils.setViewLayoutMargin(faceView_WechatDiaS,(int)(58*scaling),0,0,0);
        uiUtils.setViewWidth(faceView_WechatMomentsDiaS,(int)(154*scaling));
        uiUtils.setViewHeight(faceView_WechatMomentsDiaS,(int)(154*scaling));
        uiUtils.setViewLayoutMargin(faceView_WechatMomentsDiaS,(int)(58*scaling),0,0,0);
        uiUtils.setViewWidth(faceView_close2DiaS,(int)(210*scaling));
        uiUtils.setViewHeight(faceView_close2DiaS,(int)(210*scaling));
        uiUtils.setViewWidth(faceView_reread2DiaS,(int)(210*scaling));
        uiUtils.setViewHeight(faceView_reread2DiaS,(int)(210*scaling));
        //初始化视图
        this.setCancelable(false);
        // Registers its own empty onDismiss, so nothing extra runs when the dialog closes.
        this.setOnDismissListener(this);
        this.setContentView(myView);
    }


    @Override
    public void onDismiss(DialogInterface dialog)
    {

    }

    /**
     * Each branch sends its code before dismissing, so the message is queued even though the
     * dialog closes at once.
     */
    @Override
    public void onClick(View v)
    {
        //关闭按钮
        if(v==faceView_closeDiaS)
        {
            handler.sendEmptyMessage(1001);
            dismiss();
        }
        //重读按钮
        else if(v==faceView_rereadDiaS)
        {
            handler.sendEmptyMessage(1002);
            dismiss();
        }
        //分享QQ
        else if(v==faceView_QQDiaS)
        {
            // 2001 to 2003 only tell the three share buttons apart; what sharing does is left to
            // the handler.
            handler.sendEmptyMessage(2001);
            dismiss();
        }
        //分享WECHAT
        else if(v==faceView_WechatDiaS)
        {
            handler.sendEmptyMessage(2002);
            dismiss();
        }
        //分享WECHAT-moments
        else if(v==faceView_WechatMomentsDiaS)
        {
            handler.sendEmptyMessage(2003);
            dismiss();
        }
        //关闭按钮
        else if(v==faceView_close2DiaS)
        {
            // The second panel's buttons reuse 1001 and 1002, so the handler cannot tell which
            // panel was used.
            handler.sendEmptyMessage(1001);
            dismiss();
        }
        //重读按钮
        else if(v==faceView_reread2DiaS)
        {
            handler.sendEmptyMessage(1002);
            dismiss();
        }
    }
}
