/*
 * Update prompt whose confirm control either downloads a new APK and opens the package installer,
 * or hands a non-APK link to an ACTION_VIEW intent. flag selects forced mode, which hides the
 * close control and divider and makes the dialog show itself again on certain messages from the
 * network warning and the download dialog. setDownloadUrl has to be called before the user
 * confirms, since onClick reads downloadUrl directly. Downloads run in Dialog_DownProgressBar,
 * which reports back through han with progress, a finished file name, or a request to re-show a
 * forced prompt. Off Wi-Fi, a Dialog_Normal traffic warning comes first unless
 * staticParms.ifCancle3GWarn is already set.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.Dialog_DownProgressBar;
import com.obdetia.americanread.common.ui.Dialog_Normal;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.http.httpConnectUtils;

import java.io.File;

/**
 * 更新提示框
 */
public class Dialog_Update extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    private RelativeLayout dialogMainDia;
    private LinearLayout lilay_contentDia;
    private TextView tv_contentDia;
    private TextView bt_doCloseDia;
    private TextView bt_doLoginDia;
    private final View view_hline;

    private Context context;
    private float scaling;
    private Dialog_Normal norDialog;
    private Dialog_DownProgressBar dialogDownProgressBar;

    boolean flag;//true强制更新 false普通更新
    /**
     * Starts empty, and setDownloadUrl maps null or empty input back to empty, so the endsWith
     * check in onClick never sees null.
     */
    private String downloadUrl="";

    public Dialog_Update(Context context, boolean flag) {
        super(context, R.style.customDialog);
        this.context = context;
        this.scaling = uiUtils.getScaling(context);
        View contentview = LayoutInflater.from(getContext()).inflate(R.layout.dialog_updateinfo, null);
        dialogMainDia = (RelativeLayout) contentview.findViewById(R.id.dialogMainDia);
        lilay_contentDia = (LinearLayout) contentview.findViewById(R.id.lilay_contentDia);
        tv_contentDia = (TextView) contentview.findViewById(R.id.tv_contentDia);
        bt_doCloseDia = (TextView) contentview.findViewById(R.id.bt_doCloseDia);
        bt_doLoginDia = (TextView) contentview.findViewById(R.id.bt_doLoginDia);
        view_hline=contentview.findViewById(R.id.view_hline);
        bt_doCloseDia.setOnClickListener(this);
        bt_doLoginDia.setOnClickListener(this);

        this.flag=flag;
        // Both branches make the dialog non-cancelable, so back and outside taps do not close it;
        // only the close control, hidden in forced mode, or confirm does.
        if(flag){
            bt_doCloseDia.setVisibility(View.GONE);
            view_hline.setVisibility(View.GONE);
            setCancelable(false);
        }else{
            bt_doLoginDia.setVisibility(View.VISIBLE);
            setCancelable(false);
        }

        setContentView(contentview);
    }
    /**
     * Null or empty notes are shown as an empty string rather than passed to setText.
     */
    public  void setContent(String cnotes){

        if (commonUtils.isEmpty(cnotes)) {
            cnotes = "";
        }
        tv_contentDia.setText(cnotes);
    }

    public  void setDownloadUrl(String downUrl){

        if (commonUtils.isEmpty(downUrl)) {
            downloadUrl = "";
        }else{
            downloadUrl = downUrl;
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
        if (v == bt_doCloseDia) {

            dismiss();
        } else if (v == bt_doLoginDia) {
            LogUtils.e("downloadUrl  "+downloadUrl);

            // The prompt is dismissed before the download starts; in forced mode han and nmHandler
            // call show() again to bring it back.
            dismiss();
            // Only URLs ending in apk are downloaded in-app, for example .../app-release.apk;
            // anything else is opened by whichever app handles ACTION_VIEW for it.
            if (downloadUrl.endsWith("apk")){
                AppDown();
            }else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(downloadUrl));
                context.startActivity(intent);
            }

        }
    }


    /**
     * Copies taken by AppDown of the URL and target folder, read later by the handlers.
     */
    String downUrl;
    String lcfile;

    /**
     * The no-argument Handler binds to the Looper of the thread building the dialog, so messages
     * from Dialog_DownProgressBar are handled there and can touch views.
     */
    Handler han=new Handler(){
       @Override
       public void handleMessage(Message msg) {
           LogUtils.e("han  "+msg.what);
            if (msg.what == 10001) {
                // For 10001, msg.obj must be an Integer; any other type throws ClassCastException
                // on this cast.
                int pp = (Integer) msg.obj;
                dialogDownProgressBar.resetData(pp);
            } else if (msg.what == 9501) {
                String pp =String.valueOf(msg.obj);
                // String.valueOf never returns null, so only an empty string skips openApk; the
                // progress dialog is dismissed either way.
                if(pp!=null&&!"".equals(pp)){
                    openApk(pp);
                }
                if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing())
                    dialogDownProgressBar.dismiss();
            } else if (msg.what == 5004) {
                // 5004 re-shows the prompt only in forced mode.
                if(flag){
                    show();
                }
            }
        }
    };


    private void openApk(String pp) {


        // pp is appended to the apks folder path, so it must be a bare file name; lcfile is set by
        // AppDown before any download message can arrive.
        String mAPkName = lcfile + pp;  //APK的完整文件路径
        LogUtils.e("LIYM~~~~~~~~~~~~~~~~APK NAME "+mAPkName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(mAPkName)),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * apk文件更新
     */
    private void AppDown() {
        LogUtils.e("EbookRscDown  ");
        downUrl = downloadUrl;
        // Downloads always target LOCALPATH/apks/, and deleteSubFiles runs on that folder before
        // each new download.
        lcfile=staticParms.LOCALPATH + "/apks/";
        FileUtils.deleteSubFiles(lcfile);
        // 流量提示的结果处理
        Handler nmHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 2001) {
                    if(flag){
                        show();
                    }

                } else if (msg.what == 2002 || msg.what == 2003) {
                    if (msg.what == 2002) {
                        LogUtils.e("nmDialogShow 3G");
                        staticParms.ifCancle3GWarn = true;
                    } else if (msg.what == 2003) {
                        LogUtils.e("nmDialogShow 3G - 继续提示");
                        staticParms.ifCancle3GWarn = false;
                    }
                    LogUtils.e("AppDown:" + downUrl);
                    // A download dialog still showing is cancelled and dropped first, so a
                    // repeated confirm does not leave two running against han.
                    if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                        dialogDownProgressBar.clickCancle();
                        dialogDownProgressBar = null;
                    }
                    // The APK is always saved as RAZCN.apk in lcfile; the Wi-Fi branch below
                    // builds the same dialog.
                    dialogDownProgressBar = new Dialog_DownProgressBar(context, han, downUrl, lcfile + "RAZCN.apk", 1);
                    dialogDownProgressBar.show();
                }
            }
        };

        // The warning appears only off Wi-Fi and when the user has not already chosen to stop it;
        // otherwise the download starts at once.
        if (!httpConnectUtils.isWifi(context) && !staticParms.ifCancle3GWarn) {
            //文件下载提示

            norDialog = new Dialog_Normal(context, new Handler(), null);
            norDialog.DialogShow4NetWarn(nmHandler);
        } else {

            LogUtils.e("AppDown:" + downUrl);
            if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                dialogDownProgressBar.clickCancle();
                dialogDownProgressBar = null;
            }
            dialogDownProgressBar = new Dialog_DownProgressBar(context, han, downUrl, lcfile + "RAZCN.apk", 1);
            dialogDownProgressBar.show();
        }
    }
}
