/*
 * Plays a video book unpacked from a zip stored on the device. When the video ends, it scores the
 * viewing time with the server and sends the user to a result screen. A background thread unzips
 * the package into an app cache folder, runs FileUtils.encrypt on the .sp file it finds there, and
 * signals the main-thread handler, which points the VideoView at that file. A one-second timer
 * keeps the time labels and seek bar in step with playback. On completion, getPoint checks the
 * elapsed time against half the video length, posts the minutes to a homework or reading-record
 * request, and passes the reply in Point to showResult, which decodes it and opens a collect card,
 * a course result page or a general result page. Dialog buttons and EventBus messages come back
 * through showResultHandler to replay the video, share through ShareSDK or close the screen.
 */
package com.obdetia.americanread.h5Web;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.H5CourseShowResultActivity;
import com.obdetia.americanread.uiCommon.activity.H5ShowResultActivity;
import com.obdetia.americanread.uiCommon.activity.LoginActivity;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for video completion and preparation, clicks and seek bar changes, so
 * initView wires these callbacks by passing this.
 */
public class AbookVedioPlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener ,View.OnClickListener,SeekBar.OnSeekBarChangeListener {

    private RelativeLayout relay_seekbar;
    private SeekBar seekbar;
    private LinearLayout bottomLin;
    private SimpleDraweeView doPlay,colse;
    private SimpleDraweeView faceView_loading;
    private RelativeLayout relay_loading;
    /**
     * Video length in milliseconds, read in onPrepared. It is also the seek bar maximum, so every
     * progress value is a position in milliseconds.
     */
    private int duration;
    private TextView lrcTimeS,lrcTimeE;
    /**
     * Current and total times as mm:ss strings, with each part padded to two digits.
     */
    private String sTime,eTime;
    private ProgressDialog mDialog;
    /**
     * Handles of the three network requests, kept so that onStop can cancel them.
     */
    private RequestHandle repuestGetShareRcs;
    private RequestHandle repuestSaveHomeWorkRecored;
    private RequestHandle repuestSaveReadRecored;
    /**
     * rl_dlkp is the collect card that showResult reveals; tapping it moves on to the result
     * pages.
     */
    private RelativeLayout rl_dlkp, rl_count;
    private TextView tv_word;
    private ImageView iv_dl_face;
    private VideoView viedoView;
    private int screenWidth;
    private int screenHeight;

    /**
     * Screen scaling factor from uiUtils; initView multiplies it into every size it sets.
     */
    private float scaling;
    /**
     * Unpack folder and the name of the .sp video file inside it. The unzip thread writes both
     * before it messages the handler, and the player URI is desPath + mp4Name joined with no
     * separator added.
     */
    String desPath = "";
    String mp4Name = "";
    /**
     * Scoring result. It holds the reading-record reply, or the first part of the homework reply,
     * or "0" when the time was too short or the homework reply had the wrong shape. showResult
     * decodes it as Base64 JSON.
     */
    private String Point = "0";
    /**
     * Share resource, fetched on demand; while it is null, showShare requests it first.
     */
    private GetShareRcs shareRcs;
    private String shareType;
    private Dialog_ShowResult showDialog;
    private String shareLogo = "";
    /**
     * startTime is stamped each time the handler starts playback and endTime when the video
     * completes; their difference is the viewing time.
     */
    private Date startTime, endTime;
    /**
     * Minimum seconds of viewing needed before a score is saved. It starts at 30, and onPrepared
     * replaces it with half the video length.
     */
    private int miniTimeS = 30;
    /**
     * When this is 1, completion skips the save request and goes straight to showResult. It is set
     * for guests and after a reread.
     */
    int islook;
    String usr_id;
    String data_orgn_id;
    private String data_name;
    String data_orgn_type;

    private int data_version;
     String data_id;
    private String data_logo;
     String data_type;
     String ishomework;
    String single;
    private int lesson_id;
    /**
     * isCourse sends results to the course result page and records reads against lesson_id.
     */
    private boolean isCourse;
    private List<String> yiReadList;
    /**
     * isPunchClock shows the controls from the start, turns off seek handling and ends the screen
     * with result code 122.
     */
    private boolean isPunchClock;
    private int pck_id;
    /**
     * Guest login prompt; its button listeners dismiss it through this field.
     */
    private WarningDialog dialog;
    String cur_dev_type, exeid;
    private H5PostData bean;
    private LinearLayout ll_bjgm;
    /**
     * Decoded form of Point. It stays null while decoding has never succeeded.
     */
    ReadBookResult readResult = null;

    @Override
    protected int setChildView() {
        return R.layout.abook_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usr_id = sharedPref.getPrefInstance().getUsrId();
        Bundle b = getIntent().getExtras();
        // rscmsg carries the H5PostData JSON. The other extras select course, punch-clock and
        // already-read-list behaviour, and a missing "pck_id" gives 0.
        String rscmsg = b.getString("rscmsg");
        isCourse = b.getBoolean("isCourse");
        lesson_id = b.getInt("lesson_id");
        yiReadList = (List<String>) b.getSerializable("yiReadList");
        isPunchClock = b.getBoolean("isPunchClock");
        pck_id = b.getInt("pck_id",0);
        // finish() inside getInputParms only schedules closing, so onCreate still runs initView
        // and initPlay after a failed parse.
        getInputParms(rscmsg);
        // Defaulting the flag to "0" lets the later ishomework.equals calls run even when the
        // message had no homework flag.
        if(commonUtils.isEmpty(ishomework))
        {
            ishomework = "0";
        }
        scaling = uiUtils.getScaling(this);
        screenWidth = uiUtils.getScreenWidth(this);
        screenHeight = uiUtils.getScreenHeight(this);
        initView();
        // Unpacking starts only after initView, so by the time the handler calls setVideoURI,
        // viedoView and seekbar are already bound.
        initPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the video that onStop paused.
        viedoView.start();
    }

    private void getInputParms(String rscmsg) {
        // An empty message shows a toast and closes the screen; otherwise the JSON is parsed into
        // bean.
        if (commonUtils.isEmpty(rscmsg)) {
            Toast.makeText(this, "打开失败", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            bean = JsonUtils.objectFromJson(rscmsg, H5PostData.class);
            // data_orgn_* come from the outer data id and type, and data_* from the resource
            // fields; both pairs are sent in the reading-record request.
            data_orgn_id = bean.getData_id();
            data_orgn_type = bean.getData_type();
            data_id = bean.getRsc_id();
            data_version = bean.getRsc_version();
            data_name = bean.getRsc_name();
            data_logo = bean.getRsc_logo();
            data_type = bean.getRsc_type();

            ishomework = bean.getIshomework();
            single = bean.getSingle();
            islook =  bean.getIslook();
            // Guests count as viewers only, so completion leads to the login prompt in showResult
            // instead of a save request.
            if(staticParms.ifGuest){
                islook = 1;
            }

            // A bean without a resource id or type is rejected with the same toast and finish.
            if (commonUtils.isEmpty(data_id) || commonUtils.isEmpty(data_type)) {
                Toast.makeText(this, "打开失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }


    /**
     * Binds the views, scales them by scaling and wires the listeners. This must run before any
     * handler message touches viedoView or seekbar.
     */
    private void initView() {
        rl_dlkp = (RelativeLayout) findViewById(R.id.rl_dlkp);
        ll_bjgm = (LinearLayout) findViewById(R.id.ll_bjgm);
        rl_count = (RelativeLayout)findViewById(R.id.rl_count);
        tv_word = (TextView)findViewById(R.id.tv_word);
        iv_dl_face = (ImageView)findViewById(R.id.iv_dl_face);

        viedoView = (VideoView)findViewById(R.id.viedoView);
        viedoView.setOnCompletionListener(this);
        viedoView.setOnPreparedListener(this);

        colse = (SimpleDraweeView) findViewById(R.id.colse);

        relay_seekbar = (RelativeLayout) findViewById(R.id.relay_seekbar);
        // In punch-clock mode the seek bar and close button are visible from the start; otherwise
        // they first appear on a touch of the video.
        if(isPunchClock){
            relay_seekbar.setVisibility(View.VISIBLE);
            colse.setVisibility(View.VISIBLE);
        }

        seekbar = (SeekBar) findViewById(R.id.seekbar);
        doPlay = (SimpleDraweeView) findViewById(R.id.doPlay);
        bottomLin = (LinearLayout) findViewById(R.id.bottomLin);
        lrcTimeS = (TextView) findViewById(R.id.lrcTimeS);
        lrcTimeE = (TextView) findViewById(R.id.lrcTimeE);
        // Sizes are design pixels times scaling; for example, the play button is 174 * scaling on
        // each side.
        uiUtils.setViewHeight(bottomLin, (int)(scaling * 104));
        uiUtils.setViewLayoutMargin(lrcTimeS, (int)(scaling * 184), 0, 0, 0);

        // The text size is given in raw pixels so that it follows the same scaling as the layout
        // sizes.
        lrcTimeS.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(scaling * 62.4));

        uiUtils.setViewHeight(seekbar, (int)(scaling * 68));

        seekbar.setPadding((int)(34 * scaling), 0, (int)(34 * scaling), 0);

        seekbar.setMinimumHeight((int) (scaling * 8));

        uiUtils.setViewLayoutMargin(seekbar, (int)(scaling * 10), 0, 0, 0);
        uiUtils.setViewLayoutMargin(lrcTimeE, (int)(scaling * 10), 0, (int)(scaling * 30), 0);
        lrcTimeE.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(scaling * 62.4));

        uiUtils.setViewWidth(doPlay, (int) (174 * scaling));
        uiUtils.setViewHeight(doPlay, (int) (174 * scaling));

        uiUtils.setViewWidth(colse, (int) (85 * scaling));
        uiUtils.setViewHeight(colse, (int) (85 * scaling));

        doPlay.setOnClickListener(this);

        // Each touch event toggles the seek bar row and the close button together. Returning false
        // leaves the event unconsumed.
        viedoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(relay_seekbar.getVisibility() == View.VISIBLE){
                    relay_seekbar.setVisibility(View.GONE);
                    colse.setVisibility(View.GONE);
                }
                else{
                    relay_seekbar.setVisibility(View.VISIBLE);
                    colse.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        // Homework videos get no seek listener, so dragging the bar moves the thumb without
        // seeking the video.
        if(!ishomework.equals("1")){
            seekbar.setOnSeekBarChangeListener(this);
        }

        // The white loading overlay covers the video until the player reports info in onPrepared.
        // Its click listener goes to onClick, which ignores this view, so taps on the overlay do
        // nothing.
        relay_loading = (RelativeLayout) findViewById(R.id.relay_loading);
        relay_loading.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        //将控件的尺寸定义
        faceView_loading = (SimpleDraweeView) findViewById(R.id.faceView_loading);
        uiUtils.setViewHeight(faceView_loading, (int) (250 * scaling));
        uiUtils.setViewWidth(faceView_loading, (int) (220 * scaling));
        //使用本地的gif图片
        final String mImagePath = "asset://com.obdetia.americanread/gif/loading.gif";
        Uri uri = Uri.parse(mImagePath);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        faceView_loading.setController(controller);
        relay_loading.setVisibility(View.VISIBLE);
        relay_loading.setOnClickListener(this);

        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_dlkp.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Toggles play and pause and swaps the button between two image resources. The same pair
        // is used in onStopTrackingTouch, onPrepared and onCompletion.
        if(v == doPlay){
            if(viedoView.isPlaying()){
                viedoView.pause();
                doPlay.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231845"));
            }
            else{
                viedoView.start();
                doPlay.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231846"));
            }
        }else if(v ==rl_dlkp){
            AnimationUtil.setViewVisibleGone(rl_dlkp,0, this);

            Handler handler = new Handler();
            Runnable runnable = new Runnable(){
                @Override
                public void run() {
                    doResultPoints();
                }
            };
            handler.postDelayed(runnable , 1000); //1s后执行


        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs both while the user drags and when the timer calls setProgress. For example,
        // progress 75000 gives s = 75 and the label 01:15.
        if(!isPunchClock){
        int s = progress / 1000;
        int miao = s % 60;
        int fen = s / 60;
        sTime = (fen > 9 ? ("" + fen) : ("0" + fen)) + ":" + (miao > 9 ? ("" + miao) : ("0" + miao));
        lrcTimeS.setText(sTime);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing during the drag stops the timer from moving the thumb, because timerTask only
        // updates while the video plays.
        if(!isPunchClock){
        viedoView.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(!isPunchClock){
        // These minutes and seconds are computed only for the log line.
        int miao = (seekBar.getProgress() / 1000) % 60;
        int fen = (seekBar.getProgress() / 1000) / 60;
        LogUtils.e("onStopTrackingTouch   "+ seekBar.getProgress()+"   " + fen + ":" + miao);
        // The progress can be passed straight to seekTo because the bar's maximum is the duration
        // in milliseconds.
        viedoView.seekTo(seekBar.getProgress());
        viedoView.start();
        doPlay.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231846"));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Runs every time a URI is prepared, including after a reread.
        duration = viedoView.getDuration();
        int miao = (duration / 1000) % 60;
        int fen = (duration / 1000) / 60;
        eTime = (fen > 9 ? ("" + fen) : ("0" + fen)) + ":" + (miao > 9 ? ("" + miao) : ("0" + miao));
        seekbar.setMax(duration);
        lrcTimeE.setText(eTime);
        // duration / 2000 is half the length in seconds. A 90000 ms video gives eTime 01:30 and
        // requires 45 s of viewing.
        miniTimeS = duration / 2000;
        // Removing the timer before posting it again keeps a replay from starting a second
        // one-second loop.
        handler.removeCallbacks(timerTask);
        handler.postDelayed(timerTask, 1000);
        doPlay.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231846"));
        // Any info event from the player hides the loading overlay.
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                relay_loading.setVisibility(View.GONE);
                return false;
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Scoring runs first. The player and bar are then rewound, and the button shows the paused
        // image, ready to replay.
        endTime = new Date();
        getPoint();
        viedoView.seekTo(0);
        seekbar.setProgress(0);
        doPlay.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231845"));
    }

    //播放时间线程
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            if (viedoView.isPlaying()) {
                lrcTimeE.setText(eTime);
                int currentPosition = viedoView.getCurrentPosition();
                int s = currentPosition / 1000;
                int miao = s % 60;
                int fen = s / 60;
                sTime = (fen > 9 ? ("" + fen) : ("0" + fen)) + ":" + (miao > 9 ? ("" + miao) : ("0" + miao));
                lrcTimeS.setText(sTime);
                // setProgress also fires onProgressChanged, which writes the same label again
                // outside punch-clock mode.
                seekbar.setProgress(currentPosition);
            }
            handler.postDelayed(timerTask, 1000);
        }
    };

    private void initPlay() {
        // Unpacks the versioned package A<id>_<version>.zip off the main thread. Any exception
        // falls back to jieyaTwo through message 1100.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                String filePath = staticParms.LOCALPATH_ZIP + "A" + data_id + "_" +data_version + ".zip";
                File zipFile = new File(filePath);
                desPath = FileUtils.getAppCache(AbookVedioPlayActivity.this, "rsc/abook");//解压到的目录
                LogUtils.e("path   " + desPath);
                try {
                    // Clearing the folder first means the .sp search sees only this package's
                    // files.
                    FileUtils.deleteSubFiles(desPath);
                    commonUtils.upZipFile(zipFile, desPath);
                    LogUtils.e("解压   完成");
                    List<String> fileNames = FileUtils.getSubFileNameList(desPath);
                    // If several names end with .sp, the last one in the list is used.
                    if (fileNames != null && fileNames.size() > 0) {
                        for (String fileName : fileNames) {
                            if (fileName.endsWith(".sp")) {
                                mp4Name = fileName;
                            }
                        }
                    }
                    LogUtils.e("mp4Name 解密 " + mp4Name);

                    // When no video file is found, the thread posts 1001 for a toast and finishes
                    // the activity itself.
                    if(commonUtils.isEmpty(mp4Name)){
                        handler.sendEmptyMessage(1001);
                        finish();
                        return;
                    }

                    // FileUtils.encrypt runs on the file in place; afterwards the handler plays
                    // that same path.
                    FileUtils.encrypt(desPath + mp4Name);
                    LogUtils.e("mp4Name 解密 成功");
                    // Message 1000 moves playback setup to the main thread, where the handler
                    // lives.
                    handler.sendEmptyMessage(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1100);
                }
            }
        }.start();
    }

    /**解压图书旧方式*/
    private void jieyaTwo() {
        // Same steps as initPlay, but with the unversioned name A<id>.zip. Only IOException is
        // caught here, and it ends in message 1200, which closes the screen.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                String filePath = staticParms.LOCALPATH_ZIP + "A" + data_id  + ".zip";
                File zipFile = new File(filePath);
                desPath = FileUtils.getAppCache(AbookVedioPlayActivity.this, "rsc/abook");//解压到的目录
                LogUtils.e("path   " + desPath);
                try {
                    FileUtils.deleteSubFiles(desPath);
                    commonUtils.upZipFile(zipFile, desPath);
                    LogUtils.e("解压   完成");
                    List<String> fileNames = FileUtils.getSubFileNameList(desPath);
                    if (fileNames != null && fileNames.size() > 0) {
                        for (String fileName : fileNames) {
                            if (fileName.endsWith(".sp")) {
                                mp4Name = fileName;
                            }
                        }
                    }
                    LogUtils.e("mp4Name 解密 " + mp4Name);

                    if(commonUtils.isEmpty(mp4Name)){
                        handler.sendEmptyMessage(1001);
                        finish();
                        return;
                    }

                    FileUtils.encrypt(desPath + mp4Name);
                    LogUtils.e("mp4Name 解密 成功");
                    handler.sendEmptyMessage(1000);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1200);
                }

            }
        }.start();
    }

    /**
     * Created in a field initializer on the main thread, so messages from the unzip threads are
     * handled there. 1000 starts playback, 1100 retries with the old package name, and 1200 and
     * 1001 report failures.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                viedoView.setKeepScreenOn(true);
                // setVideoURI starts preparation, which leads to onPrepared.
                viedoView.setVideoURI(Uri.parse(desPath + mp4Name));
                viedoView.start();
                // startTime is reset on every replay, so the next score counts only the latest
                // viewing.
                startTime = new Date();
            }else if(msg.what == 1100){
                jieyaTwo();
            }else if(msg.what == 1200){
                Toast.makeText(AbookVedioPlayActivity.this, "资源读取失败", Toast.LENGTH_SHORT).show();
                finish();
            }
             else if (msg.what == 1001) {
                // No finish here, because the unzip thread already called finish().
                Toast.makeText(getApplicationContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        }

        ;
    };

    /**
     * 做积分
     */
    private void getPoint() {
        // Viewers with islook 1 get no save request and go straight to showResult, which decodes
        // whatever Point already holds.
        if(islook == 1){
            showResult();
        }else {
            // cutTime is whole seconds between start and completion, so time spent paused or
            // seeking is included.
            int cutTime = (int) ((endTime.getTime() - startTime.getTime()) / 1000);
            // Below the threshold, only a toast appears; no result is shown and the screen stays
            // on the rewound video.
            if (cutTime < miniTimeS) {  //判断阅读书籍时间
                Point = "0";
                Toast.makeText(AbookVedioPlayActivity.this, "阅读太快了，认真阅读才给积分哦", Toast.LENGTH_SHORT).show();
            } else {
                //时间
                int point_time = (int)Math.ceil(cutTime/60.0);
                LogUtils.e(cutTime/60.0+"  cutTime  "+point_time);
                // point_time rounds the minutes up, so 61 s gives ceil(1.016) = 2 and 120 s gives
                // 2. Homework saves it under the homework id; every other read is saved as a
                // reading record.
                if(ishomework.equals("1")){
                    repuestSaveHomeWorkRecored(usr_id,data_orgn_id,point_time);
                }else{
                    // Course reads are recorded against the lesson id instead of the outer data
                    // id.
                    if(isCourse)data_orgn_id = ""+lesson_id;
                    if(isCourse && islook == 1){ //课程试听(只拿到分数)
                        Point = "999";
                        showResult();
                    }else {
                        if(isCourse){ //课程
                            repuestSaveReadingTIme();
                        }
                        // Both save requests answer asynchronously and continue in showResult from
                        // their callbacks.
                        repuestSaveReadRecored(data_orgn_type, data_orgn_id,  data_type,data_id,usr_id,point_time);
                    }
                }
            }
        }
    }

    private void showResult() {
        // Chooses the ending: a login prompt for guests, a return with result code 122 in
        // punch-clock mode, or decoding Point into readResult.
        if(staticParms.ifGuest){
            // The first listener opens LoginActivity and the second only closes; both dismiss the
            // dialog and finish this screen.
            dialog = new WarningDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    startActivity(new Intent(AbookVedioPlayActivity.this, LoginActivity.class));
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            }, "提示", "登录后有更多精彩内容哦!", "关闭", "登录");
            dialog.show();

        }else if(isPunchClock){
            setResult(122);
            finish();
        }else {
            // Point is decoded from Base64 and parsed as a ReadBookResult JSON. Any exception is
            // swallowed and readResult keeps its previous value.
            try { readResult = JsonUtils.objectFromJson(new String(Base64.decode(Point.getBytes(), Base64.DEFAULT)), ReadBookResult.class); } catch (Exception e) { }
            if(readResult != null){
                // When iscollect is 1, the collect card is shown with its word and image, and the
                // flow waits for a tap on the card.
                if(readResult.getIscollect() == 1){
                    AnimationUtil.setViewVisibleGone(rl_dlkp, 1, this);
                    tv_word.setText(readResult.getCollect().wc_word);
                    Glide.with(this).load(httpUrlsParms.RSC_URL + readResult.getCollect().wc_img).into(iv_dl_face);

                }else{
                    rl_dlkp.setVisibility(View.GONE);
                    doResultPoints();
                }
            }
            else{
                doResultPoints();
            }

        }
    }

    private void doResultPoints(){
        // Course reads go to H5CourseShowResultActivity with share and reread flags derived from
        // data_type. Other reads go to H5ShowResultActivity with the raw Point.
        if(isCourse){ //判断是否有分享，重读机会
            boolean ifShare = uiUtils.h5JudgeShare(data_type);
            boolean ifReRead = uiUtils.h5JudgeReread(data_type);
            if("999".equals(Point) || isCourse){
                if(isCourse){//课程展示积分
                    String score = "";
                    // Trial views use the fixed score 999.
                    if(islook == 1){ //课程试听，默认给成绩999
                        score = "999";
                        showDialog = new Dialog_ShowResult(AbookVedioPlayActivity.this, showResultHandler, score, false, true, false);
                    }else{
                        // If readResult is null here, the exception is swallowed and score stays
                        // an empty string.
                        try {
                            String resultScore = "" + readResult.getScore();
                            showDialog = new Dialog_ShowResult(AbookVedioPlayActivity.this, showResultHandler, resultScore, ifShare, ifReRead, true);
                            score = resultScore;
                        } catch (Exception e) { }
                    }
                    // On the last lesson, a finished day or course, or a pending survey, ends the
                    // screen with EventBus posts of "doOver" and the score instead of opening a
                    // result page.
                    boolean isReadLast = sharedPref.getPrefInstance().getIsReadLast();
                    if(isReadLast){//阅读最后一课
                        if(readResult!=null){
                            if(readResult.getDay_finished() == 1 || readResult.getDay_show_survey() == 1 || readResult.getCourse_finished() == 1) {
                                EventBusYuYinBean eventBusYuYinBean = new EventBusYuYinBean("doOver");
                                EventBus.getDefault().post(eventBusYuYinBean);
                                EventBusPostBean eventBusPostBean = new EventBusPostBean(score + "");
                                EventBus.getDefault().post(eventBusPostBean);
                                finish();
                            }else{
                                toResultPage(ifShare,ifReRead,score);
                            }
                        }else{
                            toResultPage(ifShare,ifReRead,score);
                        }
                    }else{
                        toResultPage(ifShare,ifReRead,score);
                    }
                }
                else{//跟读展示积分
                    showDialog = new Dialog_ShowResult(AbookVedioPlayActivity.this, showResultHandler, "10", false, true, false);
                    if(showDialog.isShowing()) showDialog.dismiss();
                    showDialog.getWindow().setLayout(uiUtils.getScreenWidth(AbookVedioPlayActivity.this), uiUtils.getScreenHeight(AbookVedioPlayActivity.this));
                    showDialog.show();
                }
            }
        }else{
            toResultPage2();
        }
    }

    private void toResultPage2() {
        // Passes the raw Point, the book id, the request bean and the list of already-read items.
        Intent intent = new Intent(AbookVedioPlayActivity.this, H5ShowResultActivity.class);
        intent.putExtra("points", Point);
        intent.putExtra("book_id", data_id);
        intent.putExtra("isAbook",true);
        intent.putExtra("H5PostData",bean);
        intent.putExtra("yiReadList",(Serializable)yiReadList);// 已阅读
        startActivity(intent);
    }

    private void toResultPage(boolean ifShare, boolean ifReRead, String score) {
        // Passes the score string and the share and reread flags computed in doResultPoints.
        Intent intent = new Intent(AbookVedioPlayActivity.this, H5CourseShowResultActivity.class);
        intent.putExtra("ifShare", ifShare);
        intent.putExtra("ifReread", ifReRead);
        intent.putExtra("points", score);
        intent.putExtra("book_id", data_id);
        intent.putExtra("H5PostData",bean);
        startActivity(intent);
    }

    /**
     * Receives button codes from Dialog_ShowResult and reread requests that onMessage forwards
     * from EventBus.
     */
    private Handler showResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    AbookVedioPlayActivity.this.finish();
                    break;
                case 1002: //重读点击处理
                    LogUtils.e("重读");
                    // Setting islook to 1 makes the replay's completion skip scoring. Message 1000
                    // reloads the same file and resets startTime.
                    islook = 1;
                    handler.sendEmptyMessage(1000);
                    break;
                case 2001: //分享QQ点击处理
                    // showShare reads shareType when it builds the share sheet.
                    shareType = QQ.NAME;
                    showShare();
                    break;
                case 2002: //分享微信点击处理
                    shareType = Wechat.NAME;
                    showShare();
                    break;
                case 2003: //分享微信朋友圈点击处理
                    shareType = WechatMoments.NAME;
                    showShare();
                    break;
                default:
                    break;
            }
        }
    };
    /***********************************Events******************************************/

    private void showShare() {
        // The first call only fetches the share resource. The success callback stores it and calls
        // showShare again, which then opens the sheet.
        if (shareRcs == null) {
            // Homework shares also send the homework id.
            if(ishomework.equals("1")){
                repuestGetShareRcs(data_type, 0, data_id,data_orgn_id, usr_id);
            }else{
                repuestGetShareRcs(data_type, 0, data_id,null, usr_id);
            }
        } else {
            String userName =  sharedPref.getPrefInstance().getUsrName();
            String rscLogoUrl = httpUrlsParms.SHARE_LOGOURL + data_logo;
            // Falls back to the user id when no user name is stored.
            if (userName == null || "".equals(userName)) {
                userName = sharedPref.getPrefInstance().getUsrId();
            }
            // The query string of title, type, logo, audio url and user name is Base64 encoded
            // with NO_WRAP, so it stays on one line as the actiondatas parameter.
            String info = "rsc_title=" + data_name + "&rsc_type=" + data_type + "&picurl=" + rscLogoUrl + "&audiourl=" + shareRcs.getFileurl() + "&username=" + userName;
            String informa = Base64.encodeToString(info.getBytes(), Base64.NO_WRAP);
            String url = httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + informa;

            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setPlatform(shareType);

            oks.setTitle(getResources().getString(R.string.app_name));
            // titleUrl QQ和QQ空间跳转链接
            oks.setTitleUrl(url);
            // text是分享文本，所有平台都需要这个字段
            oks.setText("一起来RAZ中国学习英语吧！");

            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
            oks.setImageUrl(shareLogo);
            // url在微信、微博，Facebook等平台中使用
            oks.setUrl(url);
            oks.setSiteUrl("www.share-site.example");
            // 启动分享GUI
            oks.show(AbookVedioPlayActivity.this);
            // The activity finishes right after the share sheet opens.
            AbookVedioPlayActivity.this.finish();
        }
    }

    /**
     * 资源分享接口
     */
    private void repuestGetShareRcs(String rsc_type, Integer handFinish, String rsc_id,String homework_id, String usr_id) {
        // Shows a progress dialog, but closes it and stops with a toast when there is no network.
        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetShareRcs = httpConnectUtils.getShareRcs(this, rsc_type, handFinish, rsc_id,homework_id, usr_id, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject responses) {
                uiUtils.closeProgressDialog(mDialog);
                LogUtils.e("repuestGetUserInfo   " + responses.toString());
                try {
                    // Only resultCode 0 stores the resource and calls showShare again; any other
                    // code just leaves the dialog closed.
                    if (responses.getInt("resultCode") == 0) {
                        String json = responses.toString();
                        LogUtils.e("repuestGetShareRcs  " + json);
                        shareRcs = JsonUtils.objectFromJson(json, GetShareRcs.class);
                        showShare();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorResponses, String errorResponsed,
                                     Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorResponses, errorResponsed, throwable);
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(AbookVedioPlayActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 保存作业成绩接口
     */
    private void repuestSaveHomeWorkRecored(String usr_id,String ho_id,Integer scoretime) {
        // The reply is split on commas. Exactly two parts keep the first as Point, so "abc,3"
        // gives "abc"; any other count gives "0". Both cases continue in showResult.
        repuestSaveHomeWorkRecored = httpConnectUtils.saveHomeWorkRecored(this, usr_id,ho_id,scoretime,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String response) {
                LogUtils.e("repuestSaveHomeWorkRecored : "+response);
                uiUtils.closeProgressDialog(mDialog);
                String[] res = response.split(",");
                if(res!=null && res.length==2){
                    Point = res[0];
                    showResult();
                }else{
                    Point = "0";
                    showResult();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(AbookVedioPlayActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(AbookVedioPlayActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 保存阅读记录接口
     */
    private void repuestSaveReadRecored(String rsctype,String rscid,String rsctypex, String rsc_id_x,String usr_id,Integer scoretime) {
        // The whole reply becomes Point and is posted on EventBus before showResult decodes it.
        repuestSaveReadRecored = httpConnectUtils.saveReadRecored(this, rsctype,rscid,rsctypex,rsc_id_x,usr_id,scoretime,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String response) {
                LogUtils.e("repuestSaveReadRecored : "+response);
                uiUtils.closeProgressDialog(mDialog);
                Point = response;
                EventBusPostBean eventBusPostBean = new EventBusPostBean(Point);
                EventBus.getDefault().post(eventBusPostBean);
                showResult();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(AbookVedioPlayActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(AbookVedioPlayActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void repuestSaveReadingTIme() {
    }

    @Override
    protected void onStop() {
        // Cancels any pending share and save requests, closes the progress dialog and pauses the
        // video that onResume restarts.
        if(repuestGetShareRcs != null) repuestGetShareRcs.cancel(true);
        uiUtils.closeProgressDialog(mDialog);
        if(repuestSaveHomeWorkRecored != null) repuestSaveHomeWorkRecored.cancel(true);
        if(repuestSaveReadRecored != null) repuestSaveReadRecored.cancel(true);
        viedoView.pause();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removing the timer ends its one-second loop, which would otherwise keep reposting
        // itself.
        handler.removeCallbacks(timerTask);
        if (viedoView != null) {
            viedoView.stopPlayback();
        }
        super.onDestroy();
    }
    /**
     * Codes 1004, 1005 and 1006 select WeChat, Moments or QQ for showShare; code 1003 closes the
     * screen.
     */
    @Subscribe
    public void onMessage(WeiXinLogin weiXinLogin){
        if(weiXinLogin != null){

            if(weiXinLogin.code.equals("1003")){
                finish();
            }
            else if(weiXinLogin.code.equals("1004")){
                shareType = Wechat.NAME;
                showShare();
            }
            else if (weiXinLogin.code.equals("1005")) {
                shareType = WechatMoments.NAME;
                showShare();
            }
            else if (weiXinLogin.code.equals("1006")) {
                shareType = QQ.NAME;
                showShare();
            }

        }
    }
    /**
     * "nextOne" closes the screen, and "chongdu" replays the video through showResultHandler
     * message 1002.
     */
    @Subscribe
    public void onMessage(EventBusYuYinBean eventBusYuYinBean) {
        if (eventBusYuYinBean != null) {
            if("nextOne".equals(eventBusYuYinBean.result)){
                finish();
            }
            if("chongdu".equals(eventBusYuYinBean.result)){
                showResultHandler.sendEmptyMessage(1002);
            }
        }
    }
}
