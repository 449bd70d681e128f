package com.obdetia.americanread.h5Web;
import android.content.Intent;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableLinearLayout;
import com.obdetia.americanread.common.utils.CheckAudioPmis;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.EventRwydPostBean;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.RazRecord_page;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.uiCommon.activity.H5CourseShowResultActivity;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class h5ComRecordActivity extends BaseActivity implements View.OnClickListener, Mp3Recorder.VoiceValueChangeListener, View.OnTouchListener {

    private H5PostData bean;
    private String shareType;
    private String data_id;
    private String data_orgn_id;
    private String data_type;
    private String data_orgn_type;
    private int islook;
    private String ishomework;
    private String jsonBasepath;
    private String cur_dev_type;
    private RequestHandle repuestGetShareRcs;
    private GetShareRcs shareRcs;
    private String single;
    private String exeid;
    private float scaling;
    private String data_name;

    private void toRwYd() {
        View inflate = View.inflate(this, R.layout.view_guide_ebook, null);
        final LinearLayout ll_dzl = (LinearLayout) inflate.findViewById(R.id.ll_dzl);
        ImageView iv_xiangxia1 = (ImageView) inflate.findViewById(R.id.iv_xiangxia1);
        final ImageView iv_xiangxia2 = (ImageView) inflate.findViewById(R.id.iv_xiangxia2);
        TextView tv_dzl = (TextView) inflate.findViewById(R.id.tv_dzl);
        LinearLayout ll_dzl2 = (LinearLayout) inflate.findViewById(R.id.ll_dzl2);
        ImageView iv_xiangxia12 = (ImageView) inflate.findViewById(R.id.iv_xiangxia12);
        ImageView iv_xiangxia22 = (ImageView) inflate.findViewById(R.id.iv_xiangxia22);
        TextView tv_dzl2 = (TextView) inflate.findViewById(R.id.tv_dzl2);

        iv_xiangxia1.setVisibility(View.GONE);
        iv_xiangxia2.setVisibility(View.VISIBLE);
        ll_dzl2.setVisibility(View.GONE);
        // Each wak value from 1 to 9 picks the view to highlight (rwydView), the hint text and the
        // hint position. Any other value leaves rwydView as it was before.
        if (wak == 1) {
            iv_xiangxia1.setVisibility(View.VISIBLE);
            iv_xiangxia2.setVisibility(View.GONE);
            rwydView = bt_moH5Re;
            tv_dzl.setText("点这里播放原声");
            // Margins are design-size pixels multiplied by scaling. For example, with scaling 0.5
            // the left margin 150 becomes 75 px.
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 150), (int) (scaling * 750), 0, 0);
        } else if (wak == 2) {
            rwydView = bt_recordH5Re;
            tv_dzl.setText("点这里开始录音");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 1480), (int) (scaling * 350), 0, 0);
        } else if (wak == 3) {
            iv_xiangxia12.setVisibility(View.GONE);
            iv_xiangxia22.setVisibility(View.VISIBLE);
            rwydView = bt_recordH5Re;
            ll_dzl2.setVisibility(View.VISIBLE);
            tv_dzl.setText("点这里停止录音");
            tv_dzl2.setText("这里是录音时间和音量条");
            uiUtils.setViewLayoutMargin(ll_dzl2, (int) (scaling * 400), (int) (scaling * 150), 0, 0);
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 1480), (int) (scaling * 350), 0, 0);
        } else if (wak == 4) {
            ll_dzl2.setVisibility(View.VISIBLE);
            iv_xiangxia1.setVisibility(View.GONE);
            iv_xiangxia2.setVisibility(View.VISIBLE);
            rwydView = iv_closePo;
            tv_dzl2.setText("这里是语音识别结果");
            tv_dzl.setText("点这里");

            iv_xiangxia12.setVisibility(View.VISIBLE);
            iv_xiangxia22.setVisibility(View.GONE);
            uiUtils.setViewLayoutMargin(ll_dzl2, (int) (scaling * 200), (int) (scaling * 350), 0, 0);
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 1810), (int) (scaling * 520), 0, 0);
        } else if (wak == 5) {
            rwydView = bt_playH5Re;
            tv_dzl.setText("点这里播放录音");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 1480), (int) (scaling * 150), 0, 0);
        } else if (wak == 6) {
            ll_dzl2.setVisibility(View.VISIBLE);
            ll_dzl.setVisibility(View.GONE);
            iv_xiangxia12.setVisibility(View.GONE);
            iv_xiangxia22.setVisibility(View.VISIBLE);
            rwydView = attv_pagesH5Re;
            tv_dzl2.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl2, (int) (scaling * 1580), (int) (scaling * 150), 0, 0);
        } else if (wak == 7) {
            iv_xiangxia1.setVisibility(View.VISIBLE);
            iv_xiangxia2.setVisibility(View.GONE);
            rwydView = faceView_popcloseH5Re;
            tv_dzl.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 350), (int) (scaling * 110), 0, 0);
        } else if (wak == 8) {
            iv_xiangxia1.setVisibility(View.VISIBLE);
            iv_xiangxia2.setVisibility(View.GONE);
            rwydView = faceView_gradeH5Re;
            tv_dzl.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 150), (int) (scaling * 100), 0, 0);
        } else if (wak == 9) {
            iv_xiangxia1.setVisibility(View.GONE);
            iv_xiangxia2.setVisibility(View.VISIBLE);
            rwydView = iv_nextpage;
            tv_dzl.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 1680), (int) (scaling * 710), 0, 0);
        }

        HighlightOptions options = new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In most steps the click does the real action, increments wak and calls toRwYd()
                // again, so the guide walks through the steps in order.
                if (wak == 1) {
                    wak++;
                    playYuanSheng();
                    toRwYd();
                } else if (wak == 2) {
                    // Returning here also skips the remove() at the end, so the guide for this
                    // step stays on screen while h5Play is set.
                    if (h5Play) {
                        return;
                    }
                    //判断是否有录音权限
                    if (recordState == 0 && CheckAudioPmis.getRecordState() != 1) {
                        showToast("录音功能未授权，请授权后重试。 \n 授权方法：【设置】-【应用】-【权限管理】-【录音】");
                    }
                    wak++;
                    toRecord();
                    toRwYd();

                } else if (wak == 3) {
                    // Step 3 only calls toRecord() and leaves wak unchanged, so no further guide
                    // page is queued from this branch.
                    toRecord();
                } else if (wak == 4) {
                    CClilay_mainH5Re.setChildClickable(true);
                    lilay_pageshouH5Re.setVisibility(View.GONE);
                    setLeftViewVisibleGone(relay_popH5Re2, View.VISIBLE);
                    wak++;
                    toRwYd();
                } else if (wak == 5) {
                    // While recording or playing, the click only clears the button selection and
                    // returns, and this guide is not removed.
                    if (NowSataus == Status.RECORDING || NowSataus == Status.PLAYING) {
                        bt_playH5Re.setSelected(false);
                        return;
                    }
                    resetPagePlayer();
                    // NowPlayPage counts pages from 1 and the lists are indexed from 0, so page 1
                    // reads index 0. A null entry means that page has no recording yet.
                    if (recordedFileList.get(NowPlayPage - 1) != null) {
                        mp3File = recordedFileList.get(NowPlayPage - 1);
                        //延迟播放
                        Runnable r1 = new Runnable() {
                            public void run() {
                                startPlayRecord();
                            }
                        };
                        // Playback of the recording starts 300 ms after resetPagePlayer() instead
                        // of straight away.
                        new Handler().postDelayed(r1, 300);
                    } else {
                        Toast.makeText(h5ComRecordActivity.this, "录音无法播放", Toast.LENGTH_SHORT).show();
                    }
                } else if (wak == 6) {
                    CClilay_mainH5Re.setChildClickable(false);
                    lilay_pageshouH5Re.setVisibility(View.VISIBLE);
                    actv_poptitleH5Re.setVisibility(View.VISIBLE);
                    relay_popH5Re.setVisibility(View.VISIBLE);
                    wak++;
                    toRwYd();
                } else if (wak == 7) {
                    CClilay_mainH5Re.setChildClickable(true);
                    relay_popH5Re.setVisibility(View.GONE);
                    lilay_pageshouH5Re.setVisibility(View.GONE);
                    wak++;
                    toRwYd();
                } else if (wak == 8) {
                    showVoiceRecognition();
                    wak++;
                    toRwYd();
                } else if (wak == 9) {
                    CClilay_mainH5Re.setChildClickable(true);
                    setLeftViewVisibleGone(relay_popH5Re2, View.VISIBLE);
                    lilay_pageshouH5Re.setVisibility(View.GONE);
                    // The last step calls nextPage() and then saveUserMission(). It does not call
                    // toRwYd() again, so the guide chain ends here.
                    nextPage();
                    saveUserMission();
                }
                // Runs after every branch that does not return early, so the current guide is
                // dismissed. The next step's guide is created 500 ms later by the toRwYd() call
                // above, so the controller removed here is not that new one.
                daf大方.remove();
            }
        }).build();

        GuidePage guidePage = GuidePage.newInstance()
                .setEverywhereCancelable(false)
                .addHighLightWithOptions(rwydView, options)
                .setLayoutView(inflate, 1);
        // The guide page is built now but shown 500 ms later, and daf大方 is only assigned when that
        // delayed runnable runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                daf大方 = NewbieGuide.with(h5ComRecordActivity.this)
                        .setLabel("guide1")
                        .setShowCounts(1)
                        .alwaysShow(true)
                        .addGuidePage(guidePage)
                        .show();
            }
        }, 500);
    }

    /**
     * 保存任务墙数据
     */
    private void saveUserMission() {
        EventRwydPostBean messageUploadRecord = new EventRwydPostBean(1);
        EventBus.getDefault().post(messageUploadRecord);
    }

    public enum Status {
        IDLE, PAUSE, PLAYING, ORGPLAYING, RECORDING
    }

    /**
     * This field is static, so the status is shared by every instance of this activity.
     * initPagesDate() sets it back to IDLE.
     */
    static Status NowSataus = Status.IDLE;
    int recordState;
    private Button bt_playH5Re;
    private Button bt_recordH5Re;
    private String usr_id;

    private ChildClickableLinearLayout CClilay_mainH5Re;
    private SimpleDraweeView faceView_gradeH5Re;
    private SimpleDraweeView bt_moH5Re;
    private File mp3File;
    private boolean ifShare;
    private boolean ifReread;
    private boolean h5Play;
    String points;
    boolean ifRecordedOver = false;
    private AutoCompleteTextView attv_pagesH5Re;
    /**
     * These per-page lists run in parallel. Index i in each one belongs to page i + 1, and
     * initPagesDate() fills them with one entry per page.
     */
    LinkedList<Integer> durationList = new LinkedList<>();
    int studyTime = 0;
    private LinearLayout lilay_pageshouH5Re;
    LinkedList<Integer> actDurationList = new LinkedList<>();
    LinkedList<String> contentcombinList = new LinkedList<>();
    LinkedList<String> markScoreList = new LinkedList<>();
    LinkedList<File> recordedFileList = new LinkedList<>();
    LinkedList<TextView> pageTvList = new LinkedList<>();
    LinkedList<String> reHtmlList = new LinkedList<>();
    LinkedList<String> reMp3FileName = new LinkedList<>();
    private Handler mHandler;
    Integer NowPlayPage = 1;
    private AutoCompleteTextView actv_poptitleH5Re;
    private SimpleDraweeView faceView_popcloseH5Re;
    private RelativeLayout relay_popH5Re;
    private RelativeLayout relay_popH5Re2;
    private ImageView iv_nextpage;
    private ImageView iv_closePo;

    /**
     * Keyed by page number starting at 1, not by list index. initPagesDate() sets every page to
     * false.
     */
    private HashMap<Integer, Boolean> nissd = new HashMap<>();
    private String shareLogo = "";

    //引导界面控制器
    private Controller daf大方;
    private int wak;
    View rwydView = null;
    ReadBookResult readResult = null;

    private Runnable studyTimerTask = new Runnable() {
        @Override
        public void run() {
            studyTime++;
            // Reposts itself every second, so studyTime counts seconds for as long as the task
            // stays posted on mHandler.
            mHandler.postDelayed(studyTimerTask, 1000);
        }
    };

    Runnable initViewStatus = new Runnable() {
        @Override
        public void run() {
            updateViewStatus();
        }
    };

    private String getParms() {
        // baseUrlType, index, right and error are fixed values here. The values are joined as they
        // stand, without encoding.
        String param = "usr_id=" + usr_id
                + "&" + "data_id=" + data_id
                + "&" + "islook=" + islook
                + "&" + "baseUrlType=" + "3"
                + "&" + "data_orgn_id=" + data_orgn_id
                + "&" + "data_orgn_type=" + data_orgn_type
                + "&" + "jsonBasepath=" + jsonBasepath
                + "&" + "ishomework=" + ishomework
                + "&" + "exeid=" + exeid
                + "&" + "cur_dev_type=" + cur_dev_type
                + "&" + "data_type=" + data_type
                + "&" + "index=" + "0"
                + "&" + "right=" + "0"
                + "&" + "error=" + "0"
                + "&" + "devcode=" + staticParms.devcode + "&appVersion=RAZCN_ANDROID_" + staticParms.appVersion;
        // single is only appended when it is non-empty. Every other value is always sent, even
        // when it is null.
        if (!commonUtils.isEmpty(single)) {
            param += "&single=" + single;
        }
        LogUtils.e("params  " + param);
        return param;
    }

    private void doCourseResult() {
        // The shortcut below needs isReadLast to be set and a readResult that reports the day
        // finished, the day survey or the course finished. Otherwise, including when readResult is
        // null, the result page opens.
        if (sharedPref.getPrefInstance().getIsReadLast()) {
            //判断是不是最后一个完成的阅读任务
            if (readResult != null && (readResult.getDay_finished() == 1
                    || readResult.getDay_show_survey() == 1
                    || readResult.getCourse_finished() == 1)) {
                EventBusYuYinBean messageClosePlayer = new EventBusYuYinBean("doOver");
                EventBus.getDefault().post(messageClosePlayer);
                EventBusPostBean messagePoints = new EventBusPostBean(points);
                EventBus.getDefault().post(messagePoints);
                // In this case the player close and points events are posted and the activity
                // finishes without opening the result page.
                finish();
            } else {
                toResultPage(ifShare, ifReread, points);
            }
        } else {
            toResultPage(ifShare, ifReread, points);
        }
    }

    private void toResultPage(boolean ifShare, boolean ifReread, String points) {
        Intent intent = new Intent(this, H5CourseShowResultActivity.class);
        intent.putExtra("ifShare", ifShare);
        intent.putExtra("ifReread", ifReread);
        intent.putExtra("points", points);
        intent.putExtra("book_id", data_id);
        intent.putExtra("H5PostData", bean);
        startActivity(intent);
    }

    //分享开始
    private void showShare() {
        // With no share resource loaded yet, this only starts the request and returns before
        // finish(). Homework passes data_orgn_id, and other data passes null.
        if (shareRcs == null) {
            if (ishomework.equals("1")) {
                repuestGetShareRcs(data_type, 1, data_id, data_orgn_id, usr_id);
            } else {
                repuestGetShareRcs(data_type, 1, data_id, null, usr_id);
            }
            return;
        } else {
            String usr_nick = sharedPref.getPrefInstance().getUsrName();
            // An empty or missing user name falls back to the user id, so the shared name is never
            // blank.
            if (usr_nick == null || "".equals(usr_nick)) {
                usr_nick = sharedPref.getPrefInstance().getUsrId();
            }
            String actiondatas = "rsc_title=" + data_name
                    + "&rsc_type=" + data_type
                    + "&picurl=" + shareLogo
                    + "&audiourl=" + shareRcs.getFileurl()
                    + "&username=" + usr_nick;
            String Urls = httpUrlsParms.razcnBookAudio;
            // CUSTRCD data goes to SHARE_HTMLURL with the short parameter set. Every other type
            // adds the book, exercise, user and version fields and uses razcnBookAudio.
            if (!"CUSTRCD".equals(data_type)) {
                actiondatas += "&book_id=" + data_id
                        + "&exeid=" + exeid
                        + "&usr_id=" + sharedPref.getPrefInstance().getUsrId() +
                        "&usr_img=" + httpUrlsParms.RSC_URL + sharedPref.getPrefInstance().getUsrFaceicon() + "&appVersion=" + staticParms.appVersion;
                Urls = httpUrlsParms.razcnBookAudio;
            } else {
                Urls = httpUrlsParms.SHARE_HTMLURL;
            }
            LogUtils.e(httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + actiondatas);
            // NO_WRAP keeps the encoded parameters free of line breaks, so they stay on one URL
            // line.
            String url = Urls + "?" + "actiondatas=" + Base64.encodeToString(actiondatas.getBytes(), Base64.NO_WRAP);
            LogUtils.e("url     " + url);
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setPlatform(shareType);
            String title = getResources().getString(R.string.app_name);
            String content = "一起来阅读乐园学习英语吧！";

            // title标题，微信、QQ和QQ空间等平台使用
            oks.setTitle(title);
            // titleUrl QQ和QQ空间跳转链接
            oks.setTitleUrl(url);
            // text是分享文本，所有平台都需要这个字段
            oks.setText(content);
            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
            oks.setImageUrl(shareLogo);
            // url在微信、Facebook等平台中使用
            oks.setUrl(url);
            // site是分享此内容的网站名称，仅在QQ空间使用
            oks.setSite("阅读乐园");
            // siteUrl是分享此内容的网站地址，仅在QQ空间使用
            oks.setSiteUrl("www.readingpark.example");
            // 启动分享GUI
            oks.show(this);
        }
        // Reached only after the share dialog has been shown, because the request branch above
        // returns earlier.
        finish();
    }

    /**
     * 初始化页面数据
     */
    private void initPagesDate(List<RazRecord_page> pageslist) {
        //先清空之前数据
        durationList.clear();
        nissd.clear();
        contentcombinList.clear();
        markScoreList.clear();
        recordedFileList.clear();
        actDurationList.clear();
        reHtmlList.clear();
        reMp3FileName.clear();
        // Resets the paging and recording state together with the lists, so a new set of pages
        // starts at page 1 in IDLE.
        NowPlayPage = 1;
        NowSataus = Status.IDLE;
        ifRecordedOver = false;
        for (int i = 0; i < pageslist.size(); i++) {
            RazRecord_page razRecord_page = pageslist.get(i);
            durationList.add(razRecord_page.getPage_duration());
            nissd.put(i + 1, false);
            if (razRecord_page.getPage_contentcombin() != null) {
                contentcombinList.add(razRecord_page.getPage_contentcombin());
            } else {
                contentcombinList.add("");//防止有的页面没有内容
            }
            // The initial values per page are "not" for the score, null for the recorded file,
            // HTML and mp3 name, and 0 for the actual duration.
            markScoreList.add("not");
            recordedFileList.add(null);
            actDurationList.add(0);
            reHtmlList.add(null);
            reMp3FileName.add(null);
            pageTvList.add(null);
            LogUtils.e(i + "  " + razRecord_page.getPage_contentcombin());
        }
        // The view update is posted rather than called directly, so it runs after this method has
        // filled the lists.
        mHandler.post(initViewStatus);
        // studyTime is set back to 0 before the timer starts, and the first tick comes one second
        // later.
        studyTime = 0;
        mHandler.postDelayed(studyTimerTask, 1000);
    }
}
