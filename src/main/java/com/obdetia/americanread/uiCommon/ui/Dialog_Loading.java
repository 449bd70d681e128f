package com.obdetia.americanread.uiCommon.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.obdetia.americanread.common.utils.LogUtils;

/**
 * Loading dialog shared through a static field. It keeps the Context it was built with until
 * dismiss() clears mDialog or getInstance is called with a different Context.
 */
public class Dialog_Loading {
    private Context context;
    private ProgressDialog mDialog;
    private static Dialog_Loading loadDialog;

    private Dialog_Loading(Context context) {
        this.context = context;
    }

    // 单例模式
    public static Dialog_Loading getInstance(Context context) {
        // A new instance is built when none exists, after dismiss(), or when the context differs.
        // Otherwise the existing instance is reused.
        if (loadDialog == null || loadDialog.mDialog == null || loadDialog.context != context) {
            loadDialog = new Dialog_Loading(context).builder();
        }
        return loadDialog;
    }

    private Dialog_Loading builder() {
        mDialog = new ProgressDialog(context);
        mDialog.setIndeterminate(true);// 设置ProgressDialog 的进度条是否不明确
        mDialog.setCancelable(false);// 设置ProgressDialog 是否可以按退回按键取消
        mDialog.setCanceledOnTouchOutside(false); //触摸屏幕以外的地方时,设置是否去除这个dialog
        return this;
    }

    public void show(String text) {
        LogUtils.e("Dialog_Loading  show  " + context.getClass().getSimpleName());
        mDialog.setMessage(text);
        try {
            // This needs an Activity context. A failed cast or a show error is printed, and the
            // dialog then stays hidden.
            if (!((Activity) context).isFinishing()) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide(){
        LogUtils.e("Dialog_Loading  hide  " + context.getClass().getSimpleName());
        // hide() keeps mDialog for reuse, but dismiss() drops it. After dismiss(), call
        // getInstance again before the next show.
        mDialog.hide();

    }

    public void dismiss() {
        LogUtils.e("Dialog_Loading  dismiss  " + context.getClass().getSimpleName());
        mDialog.dismiss();
        mDialog = null;
    }

}
