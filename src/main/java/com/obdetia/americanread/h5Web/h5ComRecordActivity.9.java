package com.obdetia.americanread.h5Web;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.chivox.aiengine.Engine;
import com.chivox.aiengine.RetValue;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.record.Mp3RecorderNew;
import com.obdetia.americanread.common.record.PcmToWav;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.CSPredResultBean;
import com.obdetia.americanread.model.bean.RazRecord_page;
import com.obdetia.americanread.model.bean.ReadBookResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class h5ComRecordActivity extends BaseActivity implements
        View.OnClickListener, Mp3Recorder.VoiceValueChangeListener, View.OnTouchListener{

    @Override
    protected int setChildView() {
        return R.layout.h5_common_record;
    }
    /**
     * Static, so the state is shared by every instance of this activity.
     */
    static Status NowSataus = Status.IDLE;
    private MediaPlayer mPlayer;
    private SimpleDraweeView faceView_gradeH5Re;
    private ImageView faceView_gradeH5Re2;
    private File mp3File;
    public File pcmFile;
    public String recordSavePath;
    private Toast mToast;
    boolean shibieIng;//是否正在识别
    int shibiePager;
    private Handler mHandler;
    String points;
    private String data_type;
    private String data_id;
    private ProgressDialog mDialog;
    private boolean ifShare;
    private boolean ifReread;
    private boolean isCourse;
    private RelativeLayout rl_dlkp;
    private TextView tv_word;
    private ImageView iv_dl_face;
    private boolean h5Play;
    private int realRecordAllTime;
    private Dialog_ShowResult showDialog;
    private List<RazRecord_page> bookPageList = new ArrayList<>();
    LinkedList<Integer> actDurationList = new LinkedList<>();
    LinkedList<String> contentcombinList = new LinkedList<>();
    LinkedList<File> recordedFileList = new LinkedList<>();
    /**
     * 1-based page number, used minus one as a list index.
     */
    Integer NowPlayPage = 1;
    private int allActualTime = 0;
    public String recordMp3FileName = "";
    public String recordWavFileName = "";



    /**
     * Methods the page's JavaScript calls through the WebView bridge; each takes the page's plain
     * string argument.
     */
    private final class jsConect {
        @JavascriptInterface
        public void transPoint(String point) {
            points = point;
            LogUtils.e("transPoint  " + points);
            ifShare = uiUtils.h5JudgeShare(data_type);// 是否可以分享
            ifReread = false;// 是否可以重听
            if (isCourse) {
                try {
                    // points is Base64 of a JSON ReadBookResult (flag 0 is Base64.DEFAULT). A
                    // failed decode or parse is swallowed and leaves readResult holding whatever
                    // it held before.
                    String resultstr = new String(Base64.decode(points.getBytes(), 0));
                    readResult = JsonUtils.objectFromJson(resultstr, ReadBookResult.class);
                } catch (Exception e) {
                }
                if (null != readResult) {
                    if (readResult != null && readResult.getIscollect() == 1) {
                        AnimationUtil.setViewVisibleGone(rl_dlkp, 1, h5ComRecordActivity.this);
                        tv_word.setText(readResult.getCollect().wc_word);
                        Glide.with(h5ComRecordActivity.this).load(httpUrlsParms.RSC_URL + readResult.getCollect().wc_img).into(iv_dl_face);
                    } else {
                        rl_dlkp.setVisibility(View.GONE);
                        doCourseResult();
                    }
                } else {
                    doCourseResult();
                }
            } else {
                // Only the exact text "999" builds the dialog with its last flag false; every
                // other value, empty included, passes true.
                if (!commonUtils.isEmpty(points) && points.equals("999")) {
                    showDialog = new Dialog_ShowResult(h5ComRecordActivity.this,
                            showResultDialog, points, ifShare, ifReread, false);
                } else {
                    showDialog = new Dialog_ShowResult(h5ComRecordActivity.this,
                            showResultDialog, points, ifShare, ifReread, true);
                }
                if (showDialog.isShowing())
                    showDialog.dismiss();
                // The result dialog is stretched to the full screen size before showing.
                showDialog.getWindow().setLayout(uiUtils.getScreenWidth(h5ComRecordActivity.this), uiUtils.getScreenHeight(h5ComRecordActivity.this));
                showDialog.show();
            }
        }

        @JavascriptInterface
        public void getPagelist(String pageList) {
            LogUtils.e("CUSTRCD RETURN " + pageList);
            if (commonUtils.isEmpty(pageList)) {
                Toast.makeText(h5ComRecordActivity.this, "数据获取异常", Toast.LENGTH_SHORT).show();
                finish();
            }
            if ("CUSTRCD".equals(data_type)) {//是否是自由录音
                String status = "";
                try {
                    // CUSTRCD sends "status,value" pairs. Text with no comma leaves status empty
                    // and still falls through to create the placeholder page.
                    if (pageList.contains(",")) {
                        String[] sts = pageList.split(",");
                        status = sts[0];
                        if (status.equals("ok")) {
                            // Recording time has a 180-second floor: "ok,120" gives 180, "ok,240"
                            // gives 240. A non-numeric value throws and the catch also sets 180.
                            if(Integer.parseInt(sts[1])<180){//都需要3分钟以上
                                realRecordAllTime = 180;
                            }else{
                                realRecordAllTime = Integer.parseInt(sts[1]);
                            }
                        } else if (status.equals("play")) {
                            h5Play = true;
                            // Page-side playback started, so local playback is stopped and the
                            // play handler is told with message 1201.
                            if (NowSataus == Status.PLAYING) {
                                // 强制停止
                                if (mPlayer.isPlaying())
                                    mPlayer.release();
                                Message tmp = playHandler.obtainMessage();
                                tmp.what = 1201;
                                playHandler.sendMessage(tmp);
                            }
                        } else if (status.equals("ended")) {
                            h5Play = false;
                        }
                    }
                } catch(Exception e){
                    realRecordAllTime = 180;
                }
                // Playback notices only change h5Play; any other notice builds one placeholder
                // page marked "CUSTRCD".
                if ("play".equals(status) || "ended".equals(status)) {
                    //播放状态不插值
                } else {
                    LogUtils.e("CUSTRCD RETURN " + pageList);
                    RazRecord_page page = new RazRecord_page();
                    page.setPage_contentcombin("CUSTRCD");
                    List<RazRecord_page> tmp = new ArrayList<>();
                    tmp.add(page);
                    initPagesDate(tmp);
                }
            } else {
                LogUtils.e("getPagelist  " + pageList);
                // Other types send a JSON array of pages. A null or empty list ends the activity.
                bookPageList = JsonUtils.objectFromJsonArray(pageList, RazRecord_page.class);
                if (null != bookPageList && bookPageList.size() > 0) {
                    initPagesDate(bookPageList);
                } else {
                    Toast.makeText(h5ComRecordActivity.this, "数据获取异常", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }
        }

        @JavascriptInterface
        public void getH5Page(String showPage) {
            LogUtils.e("getH5Page  " + showPage);
        }

        @JavascriptInterface
        public void shareAccess(String isOk) {
            LogUtils.e("shareAccess  " + isOk);
        }

        @JavascriptInterface
        public void closewindow() {
            LogUtils.e("closewindow  ");
            finish();
        }

        @JavascriptInterface
        public void showErrorTips(String res) {
            // Code "4" discards the cached zip and its extracted folder for data_id and closes, so
            // the content is fetched again. Folder contents are deleted before the folder itself.
            if ("4".equals(res)) {
                FileUtils.deleteFile(staticParms.LOCALPATH_ZIP + data_id + ".zip");
                FileUtils.deleteSubFiles(staticParms.LOCALPATH_ZIP_RSC + data_id);
                FileUtils.deleteFile(staticParms.LOCALPATH_ZIP_RSC + data_id);
                Toast.makeText(h5ComRecordActivity.this, "请重新下载", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * One Toast is reused so a new message replaces the showing one instead of queueing behind it.
     */
    public void showToast(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void showToast(int message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * number is the page being encoded. ifCustom only chooses which handler receives the encoder's
     * messages. Encoder failures are only logged.
     */
    public void encodePcm(File pcmFile, String recordSavePath, String nameMp3, int number,
                          boolean ifCustom) {

        LogUtils.e("encodePcm");
        try {
            if (ifCustom) {
                new Mp3RecorderNew().startEncode(pcmFile, recordSavePath, nameMp3, encodeCustHanler, number);
            } else {
                new Mp3RecorderNew().startEncode(pcmFile, recordSavePath, nameMp3, encodeHanler, number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyHandler extends Handler {

        private final WeakReference<h5ComRecordActivity> mActivity;
        /**
         * Holds only final recognition results, each followed by a newline.
         */
        StringBuilder fullResult = new StringBuilder();
        public MyHandler(h5ComRecordActivity activity) {
            mActivity = new WeakReference<h5ComRecordActivity>(activity);
        }

        public void clearResult() {
            fullResult = new StringBuilder();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj == null) {
                return;
            }
            // msg.obj must be a JSON string. An empty string is ignored.
            String str = (String) msg.obj;
            if (!str.equals("")) {
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(str);
                if (jsonObject.containsKey("payload")) {
                    String result = jsonObject.getJSONObject("payload").getString("result");
                    String toastText;
                    int isFinal = jsonObject.getJSONObject("payload").getIntValue("time");
                    // time other than -1 marks a final result, which is kept. A -1 partial is
                    // shown after the kept text but not stored. Example: final "hello" then
                    // partial "wor" shows "hello\nwor".
                    if (isFinal != -1) {// 有识别到最终结果
                        fullResult.append(result);
                        toastText = fullResult.toString();
                        fullResult.append("\n");
                    } else {// 有音频输入返回的中间结果
                        toastText = fullResult.toString() + result;
                    }

                    Toast.makeText(h5ComRecordActivity.this, toastText, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    int recordTimes;
    String[] resultAry;
    String resultReg = "";

    /**
     * 处理C/S测评结果，逐词标色并计算得分
     *
     * @param result
     */
    private void CSShowResult(CSPredResultBean result) {
        LogUtils.e("CSShowResult  " + "CSPredResultBean");
        shibieIng = false;
        // NowPlayPage from the request is 1-based, so page 1 reads index 0 of contentcombinList.
        int page = Integer.valueOf(result.getParams().getRequest().getNowPlayPage());
        String content = contentcombinList.get(page - 1); // 原文
        String contentDiv = contentcombinList.get(page - 1);  // 分词后原文

        String s1 = content.replace("<br/>", "").replace("<br>", "").replace("“","").replace("”","").replace(",", "").replace("?", "").replace("!", "").replace("'", "").replace("\r\n", " ").replace("  ", " ").replace("(", " ").replace(")", " ").replace(".", "").toLowerCase().trim().replace("-", "").replace("’", "").replace("\"", "");
        // Curly quotes get a space on their outer side so they stay attached to their word. Each
        // double-space pass shortens runs of spaces, so the tokens in b line up with the engine's
        // word list.
        String s2 = contentDiv.replace("“"," “").replace("”","” ").replace("<br/>", "").replace("<br>", "").replace("\r\n", " ").replace("  ", " ").replace("  ", " ").replace("  ", " ").replace("  ", " ").replace("  ", " ").trim();
        String resultreduce = "";
        String[] a = s1.split(" ");
        String[] b = s2.split(" ");

        List<CSPredResultBean.ResultDTO.DetailsDTO.WordsDTO> wordsDTOList =new ArrayList<>();

        List<CSPredResultBean.ResultDTO.DetailsDTO> details = result.getResult().getDetails();
        for (CSPredResultBean.ResultDTO.DetailsDTO details1 : details) {
            List<CSPredResultBean.ResultDTO.DetailsDTO.WordsDTO> words = details1.getWords();
            for (CSPredResultBean.ResultDTO.DetailsDTO.WordsDTO words1 : words) {
                wordsDTOList.add(words1);
            }
        }

        int acc = 0;
        // When the token count matches, words are paired by position and the original text with
        // punctuation is shown. Otherwise the engine's own word text is used.
        if (b.length == wordsDTOList.size()) {
            for (int i = 0; i < b.length; i++) {
                double score = wordsDTOList.get(i).getScore();
                // A word scoring 70 or more counts as correct and is coloured green, else red.
                if (score >= 70) {
                    acc += 1;
                    resultreduce = resultreduce + merge("<font  color='green'  size='15'>888</font>&nbsp;&nbsp;", b[i]);
                } else {
                    resultreduce = resultreduce + merge("<font color='red' size='15'>888</font>&nbsp;&nbsp;", b[i]);
                }
            }
        } else {
            for (CSPredResultBean.ResultDTO.DetailsDTO.WordsDTO s : wordsDTOList) {
                double score = s.getScore();
                if (score >= 70) {
                    acc += 1;
                    resultreduce = resultreduce + merge("<font  color='green'  size='15'>888</font>&nbsp;&nbsp;", s.getText());
                } else {
                    resultreduce = resultreduce + merge("<font color='red' size='15'>888</font>&nbsp;&nbsp;", s.getText());
                }
            }
        }


        // The denominator is always the token count of s2, never zero because split returns at
        // least one element. Example: 7 correct of 9 tokens gives 77 after truncation.
        int nowScore1 = (int) ((Double.valueOf(String.valueOf(acc)) / Double.valueOf(String.valueOf(b.length)) * 100));//C/S 总分计算结果为总分
        int grade = getAssessPoint(nowScore1);
        // Format is "page;;score;;grade;;html". It is split on ";;", so the word HTML must not
        // contain ";;".
        resultReg = page + ";;" + String.valueOf(nowScore1) + ";;" + String.valueOf(grade) + ";;" + resultreduce;
        resultAry = resultReg.split(";;");
        LogUtils.e("resultReg   " + resultReg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                responseVoiceRecognition(resultAry, resultReg);
            }
        });
    }


    private Engine aiengine = null;

    protected void stopRecorderActionCS() {
        // 结束录音,生成wav文件
        recordTimes++;
        // Remembers which page this recording belongs to.
        shibiePager = NowPlayPage;
        payMapToast("record_start.mp3", 0);
        LogUtils.e("stopRecorderActionCS");
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("aiengine stop start");
                // The engine is stopped off the main thread. A non-zero errId is only logged.
                RetValue retVal = aiengine.stop();
                LogUtils.e("aiengine stop end" + retVal.errId);
                if (retVal.errId != 0) {
                    LogUtils.e("stop_errorid" + retVal.errId + "    " + retVal.error);
                }

            }
        });
        // Ends the 300 ms volume polling and the timer, which otherwise repost themselves.
        mHandler.removeCallbacks(mPollTask);
        mHandler.removeCallbacks(mTimerTask);
        // actDurationList must already hold an entry for this page, or set throws.
        actDurationList.set(NowPlayPage - 1, allActualTime);// 设置录音实际时长单元格内容
        LogUtils.e("语音识别结果");


        // 判定是否全部录音完成
        if (recordedFileList.getLast() != null && recordedFileList.getFirst() != null) {
            boolean ifhas = true;// 是否录音完毕
            for (int i = 0; i < recordedFileList.size(); i++) {
                LogUtils.e(i + 1 + "页录音完了");
                if (recordedFileList.get(i) == null) {

                    ifhas = false;
                    break;
                }
            }
            // ifRecordedOver is only ever set true here, once every page has a file.
            if (ifhas)
                ifRecordedOver = true;
        }
        NowSataus = Status.IDLE;
        mHandler.post(initViewStatus);
        faceView_gradeH5Re.setVisibility(View.GONE);
        faceView_gradeH5Re2.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.load).asGif().into(faceView_gradeH5Re2);
        uiUtils.closeProgressDialog(mDialog);
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                // Waits 500 ms after the stop request on the other worker before reading the
                // page's WAV.
                SystemClock.sleep(500);
                LogUtils.e("aiengine stop WavToPcmFilePath");
                String wavtoPcmPath = PcmToWav.WavToPcmFilePath(recordSavePath + "/" + recordWavFileName);
                pcmFile = new File(wavtoPcmPath);
                // 对这一页音频进行编码
                encodePcm(pcmFile, recordSavePath, recordMp3FileName, NowPlayPage, false);
                // 1221 is sent before 1300, and the handler receives them in that order.
                playHandler.sendEmptyMessage(1221);
                playHandler.sendEmptyMessage(1300);
            }
        });

    }

    // 成绩分档处理
    private int dealValue(int value) {
        // Example: 23 gives 0, 24 gives 2, 31 gives 4, 40 and above give 6.
        if (value - 24 < 0) {
            return 0;
        } else if (value - 22 < 0) {
            return 1;
        } else if (value - 25 < 0) {
            return 2;
        } else if (value - 30 < 0) {
            return 3;
        } else if (value - 35 < 0) {
            return 4;
        } else if (value - 40 < 0) {
            return 5;
        } else {
            return 6;
        }
    }


    boolean ifRecordedOver = false;// 是否全部录音完毕
    ReadBookResult readResult = null;

    private abstract class NoDoubleClickListener implements View.OnClickListener {
        public static final int MIN_CLICK_DELAY_TIME = 1100;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // A click within 1100 ms of the last accepted click is dropped. Only accepted clicks
            // reset the timer, and exactly 1100 ms later is still dropped.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        public void onNoDoubleClick(View v) {
        }
    }

    // 状态枚举定义
    public enum Status {
        IDLE, PAUSE, PLAYING, ORGPLAYING, RECORDING;
    }
    class PlayRecordThread extends Thread {
        public void run() {
            try {
                // Any playback exception is swallowed and the thread simply ends.
                playMp3(mp3File.getPath());
            } catch (Exception e) {
            }

        }
    }

    /**
     * 常用线程定义
     */
    Runnable initViewStatus = new Runnable() {
        @Override
        public void run() {
            updateViewStatus();
        }
    };
    private Runnable mPollTask = new Runnable() {
        public void run() {
            updateVolume(amp);
            // Reposts itself every 300 ms until removed from mHandler.
            mHandler.postDelayed(mPollTask, 300);
        }
    };
}
