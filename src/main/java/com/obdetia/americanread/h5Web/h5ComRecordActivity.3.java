package com.obdetia.americanread.h5Web;

import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.app.hubert.guide.core.Controller;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableLinearLayout;
import com.obdetia.americanread.common.ui.Dialog_Normal;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.CheckAudioPmis;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;

import java.io.File;
import java.util.LinkedList;

public class h5ComRecordActivity extends BaseActivity implements Mp3Recorder.VoiceValueChangeListener, View.OnClickListener, View.OnTouchListener {
    private WebView webView;
    private RelativeLayout relay_titleH5Re;
    private LinearLayout lilay_pageshouH5Re;
    private AutoCompleteTextView attv_pagesH5Re, actv_poptitleH5Re;
    private RelativeLayout relay_popH5Re;

    private Button bt_recordH5Re, bt_playH5Re, bt_saveH5Re;
    private RelativeLayout relay_popH5Re2;
    private ChildClickableLinearLayout CClilay_mainH5Re;
    private SimpleDraweeView bt_moH5Re, faceView_popcloseH5Re, faceView_gradeH5Re;
    RelativeLayout rlLysm;
    RelativeLayout rlLysm2;
    private ImageView iv_closePo;
    private ImageView iv_cl;
    private ImageView iv_nextpage;
    private Mp3Recorder recordUtils;
    private Controller daf大方;
    private RelativeLayout rl_dlkp;
    private ImageView iv_children, iv_sdorzd;
    private RelativeLayout rl_children, rl_sdorzd;

    SimpleDraweeView iv_remide;
    private SimpleDraweeView faceView_close;

    private LinearLayout ll_bjgm;
    private WarningDialog dialog;
    Dialog_Normal norDialog;


    private boolean h5Play;
    boolean haveMp3;
    //录音
    private File mp3File;


    private boolean isChildren = true;
    private boolean isShoudong = true;

    /**
     * 状态 空闲 暂停 播放中 播放原音中 录音中
     */
    public enum Status {
        IDLE,
        PAUSE,
        PLAYING,
        ORGPLAYING,
        RECORDING
    }

    private String data_type, data_id, cur_dev_type, exeid, ishomework, data_orgn_id, data_logo, data_orgn_type;
    private String itm_cust;
    private String audio, reIsLook;
    private int islook;
    private boolean isCourse;
    private String shareLogo = "";

    //屏幕比例缩放
    private float scaling;
    static Status NowSataus = Status.IDLE;

    LinkedList<File> recordedFileList = new LinkedList<>();
    LinkedList<String> reMp3FileName = new LinkedList<>();
    Integer NowPlayPage = 1;
    int recordAllTime, recordState;
    private Handler mHandler;

    @Override
    public void onClick(View view) {
        LogUtils.e("onClick  " + view);

        if (uiUtils.isFastDoubleClick()) {
            return;
        }
        if (view == rlLysm2) {
            rlLysm2.setVisibility(View.GONE);
        } else if (view == rlLysm) {
            rlLysm2.setVisibility(View.VISIBLE);
        } else if (view == rl_children) {
            if (isChildren) {
                isChildren = false;
                iv_children.setImageResource(R.drawable.btn_chengren);

            } else {
                isChildren = true;
                iv_children.setImageResource(R.drawable.btn_xiaohai);
            }
        } else if (rl_sdorzd == view) {
            if (isShoudong) {
                isShoudong = false;
                iv_sdorzd.setImageResource(R.drawable.btn_zdfy);
            } else {
                isShoudong = true;
                iv_sdorzd.setImageResource(R.drawable.btn_sdfy);
            }
        } else if (view == ll_bjgm) {
            AnimationUtil.setViewVisibleGone(rl_dlkp, 0, this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doCourseResult();
                }
            }, 1000);
        } else if (view == faceView_close) {
            if (NowSataus != Status.RECORDING) {
                tofinish();
            }
        } else if (view == iv_remide) {
            sharedPref.getPrefInstance().setFirstInRecord(false);
            iv_remide.setVisibility(View.GONE);
        } else if (view == bt_recordH5Re) {
            toRecord();

        } else if (view == bt_playH5Re) {
            if (NowSataus == Status.RECORDING || NowSataus == Status.PLAYING) {
                bt_playH5Re.setSelected(false);
                return;
            }
            resetPagePlayer();
            if (recordedFileList.get(NowPlayPage - 1) != null) {
                mp3File = recordedFileList.get(NowPlayPage - 1);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        startPlayRecord();
                    }
                };
                new Handler().postDelayed(runnable, 300);
            } else {
                Toast.makeText(this, "录音无法播放", Toast.LENGTH_SHORT).show();
            }
        } else if (view == bt_moH5Re) {//播放原生

            playYuanSheng();
        } else if (view == bt_saveH5Re) {
            if (!bt_saveH5Re.isSelected()) {
                if (!"CUSTRCD".equals(data_type)) {
                    recordOver(1);
                    CClilay_mainH5Re.setChildClickable(false);
                    lilay_pageshouH5Re.setVisibility(View.VISIBLE);
                    actv_poptitleH5Re.setVisibility(View.VISIBLE);
                    relay_popH5Re.setVisibility(View.VISIBLE);
                }
            } else {
                if (NowSataus == Status.RECORDING) {
                    Toast.makeText(this, "录音中...", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (staticParms.ifGuest) {
                    norDialog = new Dialog_Normal(this, handler, "游客模式下无法保存数据，请登录后再进行录音操作");
                    if (norDialog.isShowing())
                        norDialog.dismiss();
                    norDialog.hideCancelBtn();
                    norDialog.show();
                } else {
                    if (!"CUSTRCD".equals(data_type) && !isCourse) {
                        submitRecordAudio();
                    } else if (isCourse) {
                        if (islook == 0) {
                            String ids = "";
                            for (int i = 0; i < reMp3FileName.size(); i++) {
                                if (i == reMp3FileName.size() - 1) {
                                    ids = ids + reMp3FileName.get(i);
                                } else {
                                    ids = ids + reMp3FileName.get(i) + ",";

                                }
                            }
                            repuestSaveCourseAudioRecored(ids);
                        } else {
                            jsConect us = new jsConect();
                            us.transPoint("999");
                        }


                    } else {
                        repuestSaveCourseAudioRecored(null);
                    }
                }
            }
        } else if (view == attv_pagesH5Re) {
            recordOver(0);
            CClilay_mainH5Re.setChildClickable(false);
            lilay_pageshouH5Re.setVisibility(View.VISIBLE);
            actv_poptitleH5Re.setVisibility(View.VISIBLE);
            relay_popH5Re.setVisibility(View.VISIBLE);
        } else if (view == faceView_gradeH5Re) {
            showVoiceRecognition();

        } else if (view == faceView_popcloseH5Re) {

            CClilay_mainH5Re.setChildClickable(true);
            relay_popH5Re.setVisibility(View.GONE);
            lilay_pageshouH5Re.setVisibility(View.GONE);
        } else if (view == iv_closePo) {
            CClilay_mainH5Re.setChildClickable(true);
            lilay_pageshouH5Re.setVisibility(View.GONE);
            setLeftViewVisibleGone(relay_popH5Re2, 0);
        } else if (view == iv_cl) {
            CClilay_mainH5Re.setChildClickable(true);
            setLeftViewVisibleGone(relay_popH5Re2, 0);
            lilay_pageshouH5Re.setVisibility(View.GONE);
            toRecord();
        } else if (view == iv_nextpage) {
            CClilay_mainH5Re.setChildClickable(true);
            setLeftViewVisibleGone(relay_popH5Re2, 0);
            lilay_pageshouH5Re.setVisibility(View.GONE);
            nextPage();
        } else if (view == relay_popH5Re2) {
            setLeftViewVisibleGone(relay_popH5Re2, 0);
        }

    }


    private void playYuanSheng() {
        if (NowSataus == Status.PLAYING) {
            // 正在播放时不处理
        } else if (NowSataus == Status.RECORDING) {
            Toast.makeText(this, "录音中...", Toast.LENGTH_SHORT).show();
        } else if ("CUSTRCD".equals(data_type)) {
            playOrgAudio();
        } else {
            playOrgAudio();
        }
    }

    private void tofinish() {
        if (haveMp3) {
            dialog = new WarningDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    dialog.dismiss();
                }
            }, "提示", "尚未完成录音，是否退出?");
            dialog.show();
            return;
        }
        cancelToast();
        finish();
    }

    /**
     * 点击麦克风 开启/结束录音
     */
    private void toRecord() {
        if (h5Play)
            return;

        LogUtils.e("点击录音按钮");
        if (recordState == 0) {
            if (CheckAudioPmis.getRecordState() == 1) {
                LogUtils.e("有录音权限");
                recordState = 1;
                bt_recordH5Re.setSelected(true);
                startRecordAndPlaying(true);
                resetPagePlayer();
                payMapToast("record_start.mp3", 1);
            } else {
                showToast("录音功能未授权，请授权后重试。 \n 授权方法：【设置】-【应用】-【权限管理】-【录音】");
            }

        } else {
            if (daf大方 != null) {
                daf大方.remove();
            }
            recordState = 0;
            if ("CUSTRCD".equals(data_type)) {
                if (NowSataus == Status.RECORDING) {
                    stopRecorderAction();
                }
                bt_recordH5Re.setSelected(false);
                stopRecordAndPlaying();
            } else {
                recordAllTime = 1;
            }
        }
    }


    /**
     * 加载网页
     */
    private void loadH5Uri() {
        recordUtils = new Mp3Recorder();
        recordUtils.setVoiceValueChangeListener(this);
        mHandler = new Handler();
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);//打开网页Js
        webView.addJavascriptInterface(new jsConect(), "android");//添加js监听 这样html就能调用客户端
        if (Build.VERSION.SDK_INT >= 16) {
            setting.setAllowFileAccessFromFileURLs(true);
            setting.setAllowUniversalAccessFromFileURLs(true);
        }
        //关闭缩放
        setting.setBuiltInZoomControls(false);
        setting.setSupportZoom(false);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebViewClient client = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  //证书无效时不继续加载
            }
        };
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(client);
        if (commonUtils.isEmpty(data_orgn_id)) {
            data_orgn_id = data_id;
        }

        if (commonUtils.isEmpty(ishomework)) {
            ishomework = "0";
        }

        if (staticParms.ifGuest) {
            islook = 1;
        } else {
            if (reIsLook != null && "1".equals(reIsLook)) {
                islook = 1;
            }
        }

        exeid = sharedPref.getPrefInstance().getExekey();
        cur_dev_type = "mobile";


        if ("EBOOK".equals(data_type)) {//加载电子书
            if (Build.VERSION.SDK_INT < 19) {
                Toast.makeText(this, "由于您的ANDROID系统版本较低，部分资源可能无法正常观看", Toast.LENGTH_SHORT).show();
            }
            if (commonUtils.isEmpty(data_orgn_type)) {
                data_orgn_type = "EBOOK";
            }

            shareLogo = httpUrlsParms.RSC_URL + data_logo;
            data_type = "EBOOK";
            String temp = getParms();
            webView.loadUrl("file:///android_asset/mobileh5/EBOOKPDF/ebookview_record.html?" + temp);//网址


        } else if ("CUSTRCD".equals(data_type)) {//加载 CUSTRCD 录音
            relay_titleH5Re.setBackgroundResource(R.color.g_ffffd6);
            CClilay_mainH5Re.setBackgroundResource(R.color.g_ffffd6);
            uiUtils.setViewLayoutMargin(webView, 0, 0, (int) (222 * scaling), 0);

            if (commonUtils.isEmpty(data_orgn_type)) {
                data_orgn_type = "CUSTRCD";
            }

            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_custaudio.png";
            data_type = "CUSTRCD";
            String temp = getParms();

            String content = "&content=" + itm_cust;
            temp = temp + content;

            if (audio != null) {
                temp = temp + "&hwk_audio=" + httpUrlsParms.RSC_URL + audio;
            }
            String url = "file:///android_asset/mobileh5/CUSTRCD_RECORD/index.html?actiondatas=" + Base64.encodeToString(temp.getBytes(), Base64.NO_WRAP);
            webView.loadUrl(url);//网址


        }


    }
}
