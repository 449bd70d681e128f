package com.obdetia.americanread.h5Web;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.record.BaiduRestApi;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableLinearLayout;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.H5RecordUpResultBean;
import com.obdetia.americanread.model.bean.KeyTimeBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import org.json.JSONObject;

/**
 * Activity for recording a book page by page next to an H5 page shown in a WebView. NowPlayPage
 * counts from 1, while the per-page lists are read at NowPlayPage - 1.
 */
public class h5ComRecordActivity extends BaseActivity implements View.OnClickListener,
        Mp3Recorder.VoiceValueChangeListener, View.OnTouchListener {

    private H5PostData bean;
    private RelativeLayout rl_webtransH5Re, relay_popH5Re, relay_popH5Re2;
    private WebView webView;
    private RequestHandle repuestUploadSingleFile, repuestSaveAudioRecored, repuestSaveHomeWorkAudioRecored;
    private ProgressDialog mDialog;
    private SimpleDraweeView bt_moH5Re;
    private Button bt_playH5Re;
    private ImageView faceView_gradeH5Re2;
    private SimpleDraweeView faceView_gradeH5Re;
    private TextView tv_h5showH5Re;
    private LinearLayout lilay_pageshouH5Re;
    private ChildClickableLinearLayout CClilay_mainH5Re;
    private MediaPlayer mPlayer = null;
    private File mp3File;
    private int wak;
    private boolean h5Play;
    NML_H5_AudioFileParam VoiceMp3FileList;
    LinkedList<Integer> durationList = new LinkedList<Integer>(); // 时长
    LinkedList<Integer> actDurationList = new LinkedList<Integer>();
    LinkedList<String> contentcombinList = new LinkedList<String>(); // 合并后的内容
    LinkedList<File> recordedFileList = new LinkedList<File>();
    LinkedList<TextView> pageTvList = new LinkedList<TextView>();
    LinkedList<String> reHtmlList = new LinkedList<String>();
    LinkedList<String> reMp3FileName = new LinkedList<String>();// 上传服务器上的名字
    Integer NowPlayPage = 1;
    boolean haveMp3;
    boolean shibieIng;
    int shibiePager;
    private String savePath;
    int moAllTime;
    int tempAllTime;
    /**
     * Static, so this status is shared by every instance of the activity, not kept per screen.
     */
    static Status NowSataus = Status.IDLE;// 当前状态
    boolean ifRecordedOver = false;
    private static String recordFileNamePre = "mp3File";
    private String ishomework;
    private String book_level;
    int totalScore;// 只算录音的总值
    int studyTime = 0;
    PlayRecordThread mTestThread;
    private String usr_id;
    private String data_id;
    private String data_type;
    private String data_orgn_id;
    private boolean isVoiceRe = true;// 是否进行语音识别
    private TextView tv_which_weilu;
    private File amrFile;

    private Mp3Recorder recordUtils;
    private KeyTimeBean keyTimeBean;

    public enum Status {
        IDLE, PAUSE, PLAYING, ORGPLAYING, RECORDING,
    }

    /**
     * Rebuilds weiluPage each call with the 1-based numbers of pages whose recording is null or
     * gone from disk. recordedFileList must be at least as long as pageTvList, or get(i) throws.
     * Only typeinfo 1 shows the hint, and only when such a page exists.
     */
    private void changeWeiluTabTan(int typeinfo) {
        weiluPage.clear();
        StringBuffer sb = new StringBuffer();
        sb.append("[");

        for (int i = 0; i < pageTvList.size(); i++) {
            File file = recordedFileList.get(i);
            if (file == null || !file.exists()) {
                weiluPage.add((i + 1) + "");
            }
        }
        for (int i = 1; i <= weiluPage.size(); i++) {
            String weiluPageNum = weiluPage.get(i - 1);

            if (weiluPage.size() == i) {
                sb.append(weiluPageNum + "");
            } else {
                sb.append(weiluPageNum + ",");
            }
        }
        if (typeinfo == 1) {
            if (weiluPage.size() > 0) {
                tv_which_weilu.setText("有未录音页面(上面显示灰色的页)");
            } else {
                tv_which_weilu.setText("");
            }

        } else {
            tv_which_weilu.setText("");
        }
    }

    // 转成mp3文件
    private File pcmToMp3(File pcmfile) {
        // Name comes from the current page, so page 3 gives "mp3File3.mp3" in savePath. An encode
        // failure is only printed and the File is still returned, so callers must check exists().
        String mp3FileName = recordFileNamePre + NowPlayPage + ".mp3";
        try {
            recordUtils.startEncode(pcmfile, savePath, mp3FileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(savePath, mp3FileName);
        return file;
    }

    private void voiceRecognition() {
        if (isVoiceRe) {
            // 进行语音识别
            LogUtils.e("语音识别");
            // This checks the amrFile field; the local amrFile below shadows it.
            if (recordedFileList == null || amrFile == null || NowPlayPage == null) {
                return;
            }
            // getLast and getFirst throw on an empty list, so recordedFileList must hold one slot
            // per page. ifRecordedOver only becomes true when no slot is null, and is never set
            // back to false here.
            if (recordedFileList.getLast() != null && recordedFileList.getFirst() != null) {
                boolean ifAllFinishRecord = true;
                for (int i = 0; i < recordedFileList.size(); i++) {
                    LogUtils.e(i + 1 + "页录音完了");
                    if (recordedFileList.get(i) != null) {
                        // 有某一页没有录音就不能提交哟
                        haveMp3 = true;
                    } else {
                        ifAllFinishRecord = false;
                        break;
                    }
                }
                if (ifAllFinishRecord) {
                    ifRecordedOver = true;
                }

            }

            for (int i = 0; i < recordedFileList.size(); i++) {
                LogUtils.e(i + 1 + "页录音完了");
                if (recordedFileList.get(i) != null) {
                    haveMp3 = true;
                    break;
                }
            }

            // 语音识别
            updateViewStatus();

            NowSataus = Status.IDLE;

            // Built by plain concatenation, so savePath must end with a separator; page 2 gives
            // "mp3File2.pcm".
            File amrFile = new File(savePath + recordFileNamePre + NowPlayPage + ".pcm");
            if (amrFile.exists()) {
                shibieIng = true;
                faceView_gradeH5Re.setVisibility(View.GONE);
                faceView_gradeH5Re2.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.load).asGif().into(faceView_gradeH5Re2);
                startReg2(savePath + recordFileNamePre + NowPlayPage + ".pcm", NowPlayPage);
            } else {
                // 文件不存在
                Message msg = new Message();
                // 3001 with the page number as obj is the "no result for this page" message for
                // regHandler.
                msg.what = 3001;
                msg.obj = NowPlayPage;
                regHandler.sendMessage(msg);

            }

        } else {
            // 不进行语音识别
            repuestUploadSingleFile(VoiceMp3FileList, NowPlayPage - 1);
            LogUtils.e("不进行语音识别");

            if (recordedFileList.getLast() != null && recordedFileList.getFirst() != null) {
                boolean ifAllFinishRecord = true;
                for (int i = 0; i < recordedFileList.size(); i++) {
                    LogUtils.e(i + 1 + "页录音完了");
                    if (recordedFileList.get(i) != null) {
                        // 有某一页没有录音就不能提交哟
                        haveMp3 = true;
                    } else {
                        ifAllFinishRecord = false;
                        break;
                    }
                }
                if (ifAllFinishRecord) {
                    ifRecordedOver = true;
                }

            }
            // 不进行语音识别
            NowSataus = Status.IDLE;
            updateViewStatus();
            dorecoirdOever();
        }
        // Closed as soon as recognition starts, not when its result arrives on regHandler.
        uiUtils.closeProgressDialog(mDialog);
    }

    /**
     * The NowPlayPage parameter shadows the field; shibiePager reads the field through
     * h5ComRecordActivity.this. A token is fetched only when none is held yet.
     */
    private void startReg2(final String fileName, final int NowPlayPage) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    shibiePager = h5ComRecordActivity.this.NowPlayPage;// 当前识别的页号
                    if(commonUtils.isEmpty(BaiduRestApi.getTokenId())){
                       BaiduRestApi.getToken(h5ComRecordActivity.this);
                    }
                    BaiduRestApi.sendSpeechRecognition(fileName, NowPlayPage, regHandler);
                } catch (Exception e) {
                    LogUtils.e("识别错误");
                    Looper.prepare();
                    Message msg = new Message();
                    msg.what = 3001;
                    msg.obj = NowPlayPage;
                    regHandler.sendMessage(msg);
                    Looper.loop();
                }

            }
        }).start();
        // The upload starts on the calling thread at once and runs alongside recognition.
        repuestUploadSingleFile(VoiceMp3FileList, this.NowPlayPage - 1);
    }

    /**
     * Fills each "888" in order with the next argument, and a null argument removes it:
     * merge("a888b888", 1, null) gives "a1b". replaceFirst treats "$" and "\" in the argument as
     * replacement syntax.
     */
    public String merge(String path, Object... str) {
        for (Object object : str) {
            if (object == null || object.toString() == null) {
                path = path.replaceFirst("888", "");
            } else {
                path = path.replaceFirst("888", object.toString());

            }
        }
        return path;

    }

    /**
     * Without a point table: 0 gives 0, any other value below 40 (negatives too) gives 1, 40 to 74
     * gives 2, and 75 or more gives 3, so 62 gives 2.
     */
    private Integer getAssessPoint(int myPoint) {
        // 0：没读   1：2分   2：3分   3：4分
        if (keyTimeBean == null || keyTimeBean.getPointList() == null) {
            if (myPoint == 0) {
                return 0;
            } else if (myPoint < 40) {
                return 1;
            } else if (myPoint >= 40 && myPoint < 75) {
                return 2;
            } else if (myPoint >= 75) {
                return 3;
            }
        } else {

            // Table ranges exclude min and include max: min 0, max 40 covers 1 to 40. No match
            // gives 0, and a non-numeric field throws NumberFormatException.
            List<KeyTimeBean.PointListBean> list = keyTimeBean.getPointList();
            for (KeyTimeBean.PointListBean pBean : list) {
                int min = Integer.parseInt(pBean.getMin());
                int max = Integer.parseInt(pBean.getMax());
                if (myPoint > min && myPoint <= max) {
                    return Integer.parseInt(pBean.getPoint());
                }
            }
        }
        return 0;
    }

    /**
     * s holds the 1-based page, the score added to totalScore, and the assessment level. receStr
     * is cached for its page and must split on ";;" into at least four parts, since part 3 is
     * shown as HTML. The UI only changes if the result is for the page still on screen.
     */
    private void responseVoiceRecognition(String[] s, String receStr) {
        final int reId = Integer.valueOf(s[0]);
        final int reAssess = Integer.valueOf(s[2]);
        // 0：没读   1：2分   2：3分   3：4分
        totalScore = totalScore + Integer.valueOf(s[1]);

        // set does not grow the list, so reHtmlList must already have a slot for every page.
        reHtmlList.set(reId - 1, receStr);
        if (reId == NowPlayPage) {
            LogUtils.e("responseVoiceRecognition    reId:" + reId + "       NowPlayPage:" + NowPlayPage + "   reAssess:" + reAssess);
            faceView_gradeH5Re2.setVisibility(View.GONE);
            updateGradeView(reAssess);
            showVoiceRecognition();
        }

    }

    private void showVoiceRecognition() {
        LogUtils.e("showVoiceRecognition");
        if (reHtmlList.get(NowPlayPage - 1) != null) {
            String[] s = reHtmlList.get(NowPlayPage - 1).split(";;");
            tv_h5showH5Re.setText(Html.fromHtml(s[3]));
            tv_h5showH5Re.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            setLeftViewVisibleGone(relay_popH5Re2, 1);
            CClilay_mainH5Re.setChildClickable(false);
            // Moves wak from 3 to 4 once, so toRwYd runs only on the first result shown in that
            // state.
            if (wak == 3) {
                wak = 4;
                toRwYd();
            }
        }
    }


    // 取得文件大小
    private static long getFileSize(File f) {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                size = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * Does nothing without a recording or while h5Play is set. The countdown uses the page's
     * actual recorded length, and playback runs off the UI thread.
     */
    protected void startPlayRecord() {
        if (mp3File == null) {
            return;
        }
        if (h5Play == true) {
            return;
        }
        NowSataus = Status.PLAYING;
        bt_playH5Re.setSelected(true);
        bt_playH5Re.setBackgroundResource(R.drawable.h5_record_pying);

        tempAllTime = actDurationList.get(NowPlayPage - 1);
        mHandler.postDelayed(mTimerDownTask, 10);

        mTestThread = new PlayRecordThread();
        mTestThread.start();
    }

    /**
     * Any playback exception is dropped silently.
     */
    class PlayRecordThread extends Thread {
        @Override
        public void run() {
            try {
                playMp3(mp3File.getPath());
            } catch (Exception e) {
            }
        }
    }


    private String getRecorderPath() {
        return FileUtils.getAppCache(this, "myvoice");
    }

    /**
     * Returns early because Glide rejects a destroyed activity. At three or more attempts the top
     * image is shown whatever the level. A level outside 0–3 leaves the previous image.
     */
    private void updateGradeView(int assessLevel) {
        if (isDestroyed()) {
            return;
        }
        LogUtils.e("updateGradeView  " + assessLevel);
        if (recordTimes >= 3) {
            Glide.with(this).load(R.drawable.h5_record_sc3).into(faceView_gradeH5Re);
        } else {
            if (assessLevel == 0) {
                Glide.with(this).load(R.drawable.h5_record_scred).into(faceView_gradeH5Re);
            } else if (assessLevel == 1) {
                Glide.with(this).load(R.drawable.h5_record_sc1).into(faceView_gradeH5Re);
            } else if (assessLevel == 2) {
                Glide.with(this).load(R.drawable.h5_record_sc2).into(faceView_gradeH5Re);
            } else if (assessLevel == 3) {
                Glide.with(this).load(R.drawable.h5_record_sc3).into(faceView_gradeH5Re);
            }
        }
        faceView_gradeH5Re.setVisibility(View.VISIBLE);
    }

    private Handler mHandler;

    /**
     * Posts itself again every 300 ms until resetPagePlayer removes it.
     */
    private Runnable mPollTask = new Runnable() {

        public void run() {
            updateVolume(amp);
            mHandler.postDelayed(mPollTask, 300);
        }
    };
    private List<String> weiluPage = new ArrayList<String>();
    int recordTimes;

    private void playOrgAudio() {
        LogUtils.e("播放原声 playOrgAudio");
        webView.loadUrl("javascript:palyAction()");
        NowSataus = Status.ORGPLAYING;
        updateViewStatus();
        // One second is added to the page duration, so 5 becomes 6, and the first tick comes after
        // 1 s.
        moAllTime = durationList.get(NowPlayPage - 1) + 1;
        mHandler.postDelayed(rTimerTask, 1000);
        bt_moH5Re.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231565"));
    }

    private void beforePage() {
        LogUtils.e("beforePage  " + NowPlayPage);
        if (NowPlayPage > 1) {
            rl_webtransH5Re.setVisibility(View.VISIBLE);
            startPropertyAnim();

            faceView_gradeH5Re.setVisibility(View.GONE);
            faceView_gradeH5Re2.setVisibility(View.GONE);

            webView.loadUrl("javascript:previousPageAction()");
            NowSataus = Status.IDLE;
            // The page number changes before resetPagePlayer and updateViewStatus so both act on
            // the new page.
            NowPlayPage = NowPlayPage - 1;
            resetPagePlayer();
            updateViewStatus();

        }
    }

    private void nextPage() {
        LogUtils.e("nextPage  " + NowPlayPage);
        // Stops at the last page, because durationList has one entry per page.
        if (durationList != null && NowPlayPage < durationList.size()) {
            rl_webtransH5Re.setVisibility(View.VISIBLE);
            startPropertyAnim();
            faceView_gradeH5Re.setVisibility(View.GONE);
            faceView_gradeH5Re2.setVisibility(View.GONE);

            if (mPlayer != null) {
                mPlayer.release();
                playHandler.sendEmptyMessage(1221);
            }
            webView.loadUrl("javascript:nextPageAction()");
            NowSataus = Status.IDLE;
            // The attempt count is reset here only, not when going back or jumping to a page.
            recordTimes = 0;
            NowPlayPage = NowPlayPage + 1;
            resetPagePlayer();
            updateViewStatus();
            // 到页数变了 播放区域更新

        }
    }

    /**
     * Removes all four timer tasks so no tick from the old page runs after a page change.
     */
    private void resetPagePlayer() {
        bt_moH5Re.setImageResource(R.drawable.ic_laba);
        webView.loadUrl("javascript:stopCurPaly()");

        if (mPlayer != null) {
            mPlayer.release();
            playHandler.sendEmptyMessage(1221);
        }

        mHandler.removeCallbacks(rTimerTask);
        mHandler.removeCallbacks(mPollTask);
        mHandler.removeCallbacks(mTimerTask);
        mHandler.removeCallbacks(mTimerDownTask);


    }

    private void submitRecordAudio() {
        LogUtils.e("submitRecordAudio");
        NML_H5_AudioFileParam param = new NML_H5_AudioFileParam();
        param.setListMp3File(recordedFileList);
        int allTotalScore = 0;

        if (durationList != null && durationList.size() > 0) {
            // Integer average over all pages, so a total of 250 across 3 pages gives 83.
            allTotalScore = totalScore / durationList.size();
        }

        // Integer division happens before Math.round, so 119 gives 1.
        int studyTime = Math.round(this.studyTime / 60);
        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);

        // CUSTRCD sends the files themselves. Other types send the uploaded names joined by
        // commas, such as "a.mp3,b.mp3", and an entry never filled in appears as "null".
        if ("1".equals(ishomework)) {
            if ("CUSTRCD".equals(data_type)) {
                repuestSaveHomeWorkAudioRecored(usr_id, data_orgn_id, studyTime, allTotalScore, param, null);
            } else {
                String chb = "";
                for (int i = 0; i < reMp3FileName.size(); i++) {
                    if (i == reMp3FileName.size() - 1) {
                        chb = chb + reMp3FileName.get(i);
                    } else {
                        chb = chb + reMp3FileName.get(i) + ",";
                    }

                }
                repuestSaveHomeWorkAudioRecored(usr_id, data_orgn_id, studyTime, allTotalScore, null, chb);
            }
        } else {
            if ("CUSTRCD".equals(data_type)) {
                repuestSaveAudioRecored(usr_id, data_id, "AUDIO", studyTime, param, null);
            } else {
                String chb = "";
                for (int i = 0; i < reMp3FileName.size(); i++) {
                    if (i == reMp3FileName.size() - 1) {
                        chb = chb + reMp3FileName.get(i);
                    } else {
                        chb = chb + reMp3FileName.get(i) + ",";
                    }

                }
                repuestSaveAudioRecored(usr_id, data_id, "AUDIO", studyTime, null, chb);
            }
        }

        resetPagePlayer();
    }

    private void goToPage(View v) {
        // The tag holds a 1-based page number; a non-numeric tag makes Integer.valueOf throw.
        String currPage = v.getTag().toString();
        LogUtils.e("跳转到 " + currPage);
        if (commonUtils.isEmpty(currPage)) {
            Toast.makeText(h5ComRecordActivity.this, "跳转出错", Toast.LENGTH_SHORT).show();
        } else {
            if (Integer.valueOf(currPage) != NowPlayPage) {
                webView.loadUrl("javascript:goPage(" + currPage + ")");
                NowSataus = Status.IDLE;
                NowPlayPage = Integer.valueOf(currPage);
                resetPagePlayer();
                updateViewStatus();
                // 到页数变了 播放区域更新
                CClilay_mainH5Re.setChildClickable(true);
                relay_popH5Re.setVisibility(View.GONE);
                lilay_pageshouH5Re.setVisibility(View.GONE);
            }

        }

    }

    /**
     * cur_page_id counts from 0 and is sent as page cur_page_id + 1. Without a network it only
     * shows a toast, and reMp3FileName stays unchanged.
     */
    private void repuestUploadSingleFile(NML_H5_AudioFileParam param, final Integer cur_page_id) {
        if (!httpConnectUtils.isOpenNetwork(this)) {
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestUploadSingleFile = httpConnectUtils.uploadSingleFil(this, usr_id, data_id, book_level, String.valueOf(cur_page_id + 1), "0",
                contentcombinList.get(cur_page_id), param, new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject object) {
                        LogUtils.e("repuestUploadSingleFile   onSuccess:" + object.toString());
                        H5RecordUpResultBean h5RecordUpResultBean = JsonUtils.objectFromJson(object.toString(), H5RecordUpResultBean.class);
                        if (h5RecordUpResultBean == null) {
                            doerrorResult(0);
                            return;
                        }
                        String upUrl = h5RecordUpResultBean.getUrl();

                        if (commonUtils.isEmpty(upUrl)) {
                            doerrorResult(h5RecordUpResultBean.getPage());
                            return;
                        } else {
                            // Only a URL ending in ".mp3" is stored, at the page's zero-based
                            // slot, which must already exist.
                            if (upUrl.endsWith(".mp3")) {
                                reMp3FileName.set(cur_page_id, upUrl);

                            } else {
                                doerrorResult(h5RecordUpResultBean.getPage());
                                return;
                            }

                        }

                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                        super.onFailure(arg0, arg1, arg2, arg3);
                        Toast.makeText(h5ComRecordActivity.this, "请求失败...", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * The page argument is not used; every error shows the same toast.
     */
    private void doerrorResult(int page) {
        Toast.makeText(h5ComRecordActivity.this, "请求失败...", Toast.LENGTH_SHORT).show();
    }


}
