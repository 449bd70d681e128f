/*
 * Plays one music resource inside a lesson flow and then reports the listening result. On creation
 * it parses the resource descriptor passed in the intent, lists the music files already saved
 * locally and asks the server for the track's details. If the file is missing it downloads it,
 * then writes the lyrics beside it and prepares a MediaPlayer. A background thread keeps the lyric
 * view, seek bar and elapsed time in step with playback. When the track completes, the elapsed
 * time decides whether a reading record is saved. The server reply then leads to a collect card, a
 * result page or a finish, and share requests go to ShareSDK.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.ui.LrcView;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.UTL_FileLoader;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.GetMusicBean;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Playback state lives in isPlayFlag (0 = no player started yet, 1 = playing, 2 = paused) and in
 * mPlayer, which stays null until a local mp3 and its lyric file both exist; every play/pause path
 * checks these two together.
 */
public class H5MusicActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_bjgm)
    LinearLayout llBjgm;
    @BindView(R.id.rl_download_zz)
    RelativeLayout rlDownloadZz;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.iv_dl_face)
    ImageView ivDlFace;
    @BindView(R.id.rl_dlkp)
    RelativeLayout rlDlkp;
    /**
     * Holds the mobile-data warning dialog shown by onClickDownload; the user's choice comes back
     * through that method's local dialogHandler.
     */
    private  WarningDialog norDialog;
    private WarningDialog dialog;
    private String nowDownUrl;
    @BindView(R.id.rl_count)
    RelativeLayout rlCount;
    @BindView(R.id.tv_musicName)
    TextView tvMusicName;
    /**
     * Written by the runLic thread as "mm:ss" of the track duration; sTime is the current position
     * and is the only one shown on screen.
     */
    private String eTime;
    private String sTime;
    @BindView(R.id.lrcTimeS)
    TextView lrcTimeS;
    @BindView(R.id.lrcTimeE)
    TextView lrcTimeE;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.doPlay)
    ImageView doPlay;
    @BindView(R.id.doEar)
    TextView doEar;
    @BindView(R.id.lrc)
    LrcView lrc;
    @BindView(R.id.relay_seekbar)
    RelativeLayout relaySeekbar;
    @BindView(R.id.bottomLin)
    LinearLayout bottomLin;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Wall-clock times of player creation and track completion; getPoint uses their difference as
     * the listening time.
     */
    private Date startTime, endTime;
    /**
     * Minimum listening time in seconds; a shorter listen earns no record and only shows a toast.
     */
    private int miniTimeS = 30;
    /**
     * When true, showResult returns result code 122 to the caller and closes instead of showing
     * any result UI.
     */
    private boolean isPunchClock;
    /**
     * Request parameters are kept in a field and overwritten on each call, so the same map is
     * reused.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    String usr_id;
    private  String exeid;
    private GetMusicBean item;
    private MediaPlayer mPlayer;
    private  ProgressDialog mDialog;
    private  RequestHandle requestGetVocabulary;
    private  RequestHandle repuestSaveReadRecored;
    /**
     * Base names (extension removed) of the files found in the music folder, filled by
     * getMusicDownloaded before the track request is sent.
     */
    private ArrayList<String> musicLocalDowned = new ArrayList<String>();
private  int isPlayFlag = 0;
    /**
     * Main-thread handler shared by the downloader, the progress thread and the reread path; it
     * drops every message once onDestroy has cleared item.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (item == null) {
                return;
            }
            // Download progress: marks the item as downloaded without starting playback.
            if (msg.what == 9501) {
                item.setDowned(2);
            } else if (msg.what == 9502) {
                Toast.makeText(H5MusicActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                item.setDowned(0);
                rlDownloadZz.setVisibility(View.GONE);
            } else if (msg.what == 9503) {
                rlDownloadZz.setVisibility(View.GONE);
                item.setDowned(2);
                onClickRootLin();
            } else if (msg.what == 0) {
                lrcTimeS.setText(sTime);
            } else if (msg.what == 1000) {
                if (mPlayer != null) {
                    mPlayer.seekTo(0);
                    isPlayFlag(1);
                    pause(isPlayFlag);
                }
            }
        }
    };

    @Override
    protected int setChildView() {
        return R.layout.activity_h5music;
    }

    String data_orgn_type;
    String data_type;
    String data_orgn_id;

    /**
     * Taken from the descriptor; 1 makes completion skip the time check and the record upload, and
     * use the fixed score "999" instead.
     */
    int islook;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        // getExtras() is used without a null check, so the launching intent must carry extras.
        isPunchClock = bundle.getBoolean("isPunchClock");
        String rscmsg = getIntent().getExtras().getString("rscmsg","");
        // An empty descriptor leaves nothing to load, so the activity closes before any field that
        // later code reads is set.
        if(commonUtils.isEmpty(rscmsg)){
            Toast.makeText(H5MusicActivity.this, "资源打开失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        exeid = sharedPref.getPrefInstance().getExekey();
        usr_id = sharedPref.getPrefInstance().getUsrId();
        // postData is read by initData, getPoint, toResultPage and showShare, so it has to be
        // parsed before initData runs.
        postData =  JsonUtils.objectFromJson(rscmsg, H5PostData.class);

        initView();
        initData();
    }

    private void initView() {
        doPlay.setOnClickListener(this);

    }

    private void initData() {
        data_type = postData.getRsc_type();
        data_orgn_type = postData.getData_type();
        data_orgn_id = postData.getData_id();
        islook = postData.getIslook();
        // Runs before the request so onSuccess can tell from musicLocalDowned whether the track is
        // already on disk.
        getMusicDownloaded();
        requestMUsic(postData.getRsc_id());
    }

    private void requestMUsic(String music_id) {
        mDialog = uiUtils.showProgressDialog("正在加载数据，请稍候...", this, mDialog);
        // Without a network connection the request is skipped, so the screen stays empty except
        // for the toast.
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("usr_id",usr_id);
        params.put("music_id",music_id);
        requestGetVocabulary = httpConnectUtils.requestData(this, params, "mob/getMusic.ctl", new NewJsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(H5MusicActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject obj) {
                uiUtils.closeProgressDialog(mDialog);
                try {
                    // Any resultCode other than 0 is ignored silently; item then stays null and
                    // the play button does nothing.
                    if (obj.getInt("resultCode") == 0) {
                        item = JsonUtils.objectFromJson(obj.toString(), GetMusicBean.class);

                        if (item != null) {
                            tvMusicName.setText(item.music_name);
                            String musicLocal = String.valueOf(item.music_id);
                            // Each load starts as not downloaded (0); it becomes 2 only if the
                            // track id matches a local file name. For example, id 57 matches a
                            // file named 57.mp3.
                            item.setDowned(0);
                            if (musicLocalDowned != null && musicLocalDowned.size() > 0) {
                                if (musicLocalDowned.contains(musicLocal)) {
                                    item.setDowned(2);
                                    LogUtils.e("TRACE~~~~~~~~~~~~~" + "setDowned id " + musicLocal);
                                }
                            }
                            // A single timed placeholder line is written when the server sends no
                            // lyrics, because playback only starts once a lyric file exists.
                            String lrc = "[00:01.00]无歌词";
                            if (item.music_lyric_app != null && !"".equals(item.music_lyric_app)) {
                                lrc = item.music_lyric_app;
                            }
                            // The lyric file is written on every load, before either branch, so
                            // onClickRootLin finds it next to the mp3.
                            saveLrc2Local(musicLocal,lrc);
                            // A missing file starts the download; playback then begins from the
                            // handler's finished message instead of here.
                            if (item.getDowned() == 0) {
                                onClickDownload();
                            } else {
                                onClickRootLin();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Writes the lyrics to "<music dir>lrc/<id>.lrc". mkdir creates only one level, so the music
     * directory is made first and the lrc folder inside it after. An IOException is only logged.
     */
    private  void  saveLrc2Local(String musicLocal,String content){
        File dir = new File(staticParms.LOCALPATH_MUSIC);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdir();
        }
        File dir1 = new File(staticParms.LOCALPATH_MUSIC + "lrc/");
        if (!dir1.exists() || !dir1.isDirectory()) {
            dir1.mkdir();
        }
        String LocalUrl = staticParms.LOCALPATH_MUSIC + "lrc/" + musicLocal + ".lrc";
        try {
            FileUtils.createFile(LocalUrl,content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears item so that any late downloader message reaching handler is ignored, cancels the
     * track request and releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(showDialog!=null)
        {
            showDialog = null;
        }
        if(requestGetVocabulary!=null)
        {
            requestGetVocabulary.cancel(true);
        }
        item = null;
        if(mPlayer!=null)
        {
            mPlayer.release();
        }
    }
    /**
     * Any regular file counts, whatever its extension, because only the base name is stored; the
     * lrc subfolder is skipped by the isFile check. onClickRootLin later checks for the actual
     * .mp3.
     */
    public void getMusicDownloaded() {
        musicLocalDowned.clear();
        File dir = new File(staticParms.LOCALPATH_MUSIC);
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    String filename = FileUtils.getFileNameNoEx(files[i].getName());
                    musicLocalDowned.add(filename);
                }
            }
        }
        if (musicLocalDowned != null && musicLocalDowned.size() > 0) {
            for (String downed : musicLocalDowned) {
                LogUtils.e("TRACE~~~~~~~~~ musicLocalDowned " + downed);
            }
        } else {
            LogUtils.e("TRACE~~~~~~~~~ musicLocalDowned " + "没有记录");
        }
    }
    /**
     * Starts a thread that loops only while the given player is playing, so pausing or completion
     * ends it and each start or resume needs a fresh call. An exception (for example, from a
     * released player) also ends the loop quietly.
     */
    private void runLic(final MediaPlayer mp) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true && mp.isPlaying()) {
                        lrc.changeCurrent(mp.getCurrentPosition());
                        int duration = mp.getDuration();
                        int position = mp.getCurrentPosition();
                        //SeekBar的最大值为duration
                        seekBarM(duration, position);

                        // Converts milliseconds to zero-padded mm:ss. For example, 75300 ms gives
                        // 75 s, so 1 min 15 s becomes "01:15", and 600000 ms gives "10:00".
                        int eS = (duration / 1000) % 60;
                        int eMin = (duration / 1000) / 60;
                        eTime = (eMin < 10 ? "0" + eMin : "" + eMin) + ":" + (eS < 10 ? "0" + eS : "" + eS);
                        int sS = (position / 1000) % 60;
                        int sMin = (position / 1000) / 60;
                        sTime = (sMin < 10 ? "0" + sMin : "" + sMin) + ":" + (sS < 10 ? "0" + sS : "" + sS);
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception th) {
                }
            }
        }).start();
    }
    private void seekBarM(int duration, int position) {
        seekbar.setMax(duration);
        seekbar.setProgress(position);
    }
    /**
     * A tap on play swaps between playing (1) and paused (2). In state 0 there is no player yet,
     * so onClickRootLin tries to create one.
     */
    @Override
    @OnClick({R.id.doPlay, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doPlay:
                if (isPlayFlag == 1) {
                    isPlayFlag = 2;
                    pause(isPlayFlag);
                    isPlayFlag(isPlayFlag);
                } else if (isPlayFlag == 2) {
                    isPlayFlag = 1;
                    pause(isPlayFlag);
                    isPlayFlag(isPlayFlag);
                } else {
                    onClickRootLin();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Applies the flag to the player: 2 pauses it, 1 starts it and begins a progress thread. Any
     * other value only stores the flag, and mPlayer must already exist.
     */
    public void isPlayFlag(int flag) {
        isPlayFlag = flag;
        if (isPlayFlag == 2) {
            mPlayer.pause();
        } else if (isPlayFlag == 1) {
            mPlayer.start();
            runLic(mPlayer);
        }
    }

    /**
     * Toggles an existing player. Otherwise, if the item is marked downloaded, it builds a player
     * from the local mp3 and lyric files. The method is called by the play button, by the
     * download-finished message and after a successful track load.
     */
    public void onClickRootLin() {
        if (mPlayer != null) {
            if (isPlayFlag == 1) {
                mPlayer.pause();
                isPlayFlag = 2;
                pause(isPlayFlag);
            } else if (isPlayFlag == 2) {
                mPlayer.start();
                isPlayFlag = 1;
                pause(isPlayFlag);
                runLic(mPlayer);
            } else {
                pause(isPlayFlag);
            }
        } else {
            // Without a finished download there is nothing to play; only the icon is refreshed at
            // the end.
            if (item != null && item.getDowned() == 2) {
                if (mPlayer != null) {
                    mPlayer.stop();
                }
                String url = "";
                String lrcPath = "";
                url = staticParms.LOCALPATH_MUSIC + item.music_id + ".mp3";
                lrcPath = staticParms.LOCALPATH_MUSIC + "lrc/" + item.music_id + ".lrc";
                File doc = new File(url);
                File lrcFile = new File(lrcPath);
                // Both files must exist: a missing mp3 marks the item not downloaded again, and a
                // missing lyric file is only recreated, so another call is needed to play.
                if (doc.exists() && doc.isFile()) {
                    if (lrcFile.exists() && lrcFile.isFile()) {
                        mPlayer = new MediaPlayer();
                        try {
                            mPlayer.reset();
                            mPlayer.setDataSource(url);
                            mPlayer.setOnPreparedListener(new PreparedListener());
                            // Preparation is asynchronous; PreparedListener starts playback and
                            // the progress thread once the file is ready.
                            mPlayer.prepareAsync();
                            // On completion the end time is recorded and getPoint decides whether
                            // to upload a reading record.
                            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    endTime = new Date();
                                    getPoint();
                                }
                            });
                            lrc.setLrcPath(lrcPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Timing starts when the player is created, not when sound begins, so
                        // preparation time and any pauses count toward the listening time.
                        startTime = new Date();
                        tvMusicName.setText(item.music_name);
                        isPlayFlag = 1;
                        pause(isPlayFlag);
                    } else {
                        // The placeholder lyric is written so the next call finds both files and
                        // can build the player.
                        saveLrc2Local(String.valueOf(item.music_id), "[00:01.00]无歌词");
                    }
                } else {
                    item.setDowned(0);
                }
            }
            // Runs after both branches so the button icon always matches isPlayFlag, which is
            // still 0 if no player was created.
            pause(isPlayFlag);
        }
    }

    /**
     * Despite its name this only sets the button drawable for a state and stores that state; it
     * does not pause the player. States 0 and 2 get one drawable and 1 gets the other.
     */
    public void pause(int flag) {
        if (flag == 0 || flag == 2) {
            doPlay.setBackgroundResource(R.drawable.musicmain_pause);
        } else {
            doPlay.setBackgroundResource(R.drawable.musicmain_play);
        }
        isPlayFlag = flag;
    }
    /**
     * Downloads the mp3 to "<music dir><id>.mp3". Results come back through the activity's
     * handler, not through dialogHandler.
     */
    public void onClickDownload() {
        Handler dialogHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // The warning was declined, so no download starts and the item stays not
                // downloaded.
                if (msg.what == 2001) {
                    item.setDowned(0);
                } else if (msg.what == 2002 || msg.what == 2003) {
                    if (msg.what == 2002) {
                        LogUtils.e("nmDialogShow 3G");
                        staticParms.ifCancle3GWarn = true;
                    } else if (msg.what == 2003) {
                        LogUtils.e("nmDialogShow 3G - 继续提示");
                        staticParms.ifCancle3GWarn = false;
                    }

                    nowDownUrl = item.music_file;

                    LogUtils.e("zip - url: " + nowDownUrl);

                    String localUrl = staticParms.LOCALPATH_MUSIC + item.music_id + ".mp3";

                    UTL_FileLoader.loadUrlFile(H5MusicActivity.this, nowDownUrl, localUrl, doEar, null, handler);

                }
            }
        };
        // The warning appears only off Wi-Fi and only while the stored flag is false. This path
        // does not show the download overlay, which the direct path below does.
        if (!httpConnectUtils.isWifi(this) && !staticParms.ifCancle3GWarn) {
            norDialog = new WarningDialog(this, handler,"","");
            norDialog.DialogShow4NetWarn(dialogHandler);
        } else {
            rlDownloadZz.setVisibility(View.VISIBLE);
            nowDownUrl = item.music_file;
            LogUtils.e("zip - url: " + nowDownUrl);
            String localUrl = staticParms.LOCALPATH_MUSIC + item.music_id + ".mp3";
            UTL_FileLoader.loadUrlFile(this, nowDownUrl, localUrl, doEar, null, handler);
        }
    }
    /**
     * Holds "0" after a too-short listen, "999" in look mode, or the raw text of the server reply,
     * which showResult Base64-decodes and parses as JSON.
     */
    private String Point = "0";
    //放完音乐  做相应的处理
    private void getPoint() {
        // In look mode no time check or upload is done, and the result flow runs at once.
        if (islook == 1) {

            Point = "999";
            showResult();
        } else {
            // Elapsed seconds are cut to whole seconds. A 29-second listen is below the 30-second
            // minimum, so nothing is uploaded and no result is shown.
            int t = (int) ((endTime.getTime() - startTime.getTime()) / 1000);
            if (t < miniTimeS) {
                Point = "0";
                Toast.makeText(H5MusicActivity.this, "阅读太快了，认真阅读才给积分哦", Toast.LENGTH_SHORT).show();
            } else {
                // Minutes round up for the record. For example, 95 s gives 95 / 60.0 = 1.58, so 2
                // minutes are sent, and 120 s gives exactly 2.
                t = (int) Math.ceil(t / 60.0);
                savaReadRecord(data_orgn_type, data_orgn_id, postData.getRsc_type
                        (), postData.getRsc_id(), usr_id, t);

            }
        }
    }
    /**
     * Uploads the reading record. On success the reply becomes Point, is posted on EventBus as an
     * EventBusPostBean and is then shown. Both failure overloads only close the dialog and show a
     * toast.
     */
    private void savaReadRecord(String data_id_type, String data_id, String rec_Type, String rsc_id, String usr_id, Integer bookTimes) {
        repuestSaveReadRecored = httpConnectUtils.saveReadRecored(this, data_id_type, data_id, rec_Type, rsc_id, usr_id, bookTimes, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.e("repuestSaveReadRecored : " + responseString);
                uiUtils.closeProgressDialog(mDialog);
                Point = responseString;
                EventBusPostBean eb = new EventBusPostBean(Point);
                EventBus.getDefault().post(eb);
                showResult();
            }

            @Override
            public void onFailure(int stutasCode, Header[] headers, byte[] bytes, Throwable error) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(H5MusicActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(H5MusicActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    ReadBookResult readResult = null;
    /**
     * Starts playback and the progress thread only after asynchronous preparation finishes;
     * onClickRootLin registers it.
     */
    private class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
            runLic(mp);
        }
    }
    /**
     * Picks the end of the flow in order: a guest gets a login prompt, a punch-clock launch
     * returns code 122, and everyone else gets a collect card or the score result.
     */
    private void showResult() {
        if(staticParms.ifGuest){
            dialog = new WarningDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startActivity(new Intent(H5MusicActivity.this, LoginActivity.class));
                    H5MusicActivity.this.finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            }, "提示", "登录后有更多精彩内容哦!", "关闭", "登录");
            dialog.show();
            return;
        }
        // Checked before the reply is parsed, so a punch-clock launch never shows the collect card
        // or the result page.
        if(isPunchClock){
            setResult(122);
            finish();
            return;
        }
        try {
            // A decoding or parsing failure is swallowed and readResult keeps its earlier value,
            // which is null until a parse first succeeds.
            readResult = JsonUtils.objectFromJson(new String(Base64.decode(Point.getBytes(), Base64.DEFAULT)), ReadBookResult.class);
        } catch (Exception e) {
        }
        if (readResult != null) {
            // When the reply includes a collected word, the card with the word and its image is
            // shown and the result page is not opened in this branch.
            if (readResult.getIscollect() == 1) {
                AnimationUtil.setViewVisibleGone(rlDlkp, 1, this);
                tvWord.setText(readResult.getCollect().wc_word);
                Glide.with(this).load(httpUrlsParms.RSC_URL + readResult.getCollect().wc_img).into(ivDlFace);

            } else {
                rlDlkp.setVisibility(View.GONE);
                doResultPoints();
            }
        } else {
            doResultPoints();
        }
    }

    private Dialog_ShowResult showDialog;

    /**
     * Works out the points text, then either ends the course flow over EventBus or opens the
     * result page. If readResult is null outside look mode, the exception is caught and points
     * stay "".
     */
    private void doResultPoints() {
        boolean ifShare = uiUtils.h5JudgeShare(data_type);
        boolean ifReread = uiUtils.h5JudgeReread(data_type);
        String points = "";
        // Look mode always reports "999", with sharing off and reread on, whatever the server
        // returned.
        if (islook == 1) {
            points = "999";
            showDialog = new Dialog_ShowResult(this, showResultHandler, points, false, true, false);
        } else {
            try {
                String score = "" + readResult.getScore();
                showDialog = new Dialog_ShowResult(this, showResultHandler, score, ifShare, ifReread, true);
                points = score;
            } catch (Exception e) {

            }

        }

        // Only when the preference marks this as the last item and the server reports the day or
        // course finished, or a survey due, does it post "doOver" and the points and close instead
        // of opening the result page.
        if (sharedPref.getPrefInstance().getIsReadLast()) {
            if (readResult != null) {
                if (readResult.getDay_finished() == 1 || readResult.getDay_show_survey() == 1 || readResult.getCourse_finished() == 1) {
                    EventBusYuYinBean eb = new EventBusYuYinBean("doOver");
                    EventBus.getDefault().post(eb);
                    EventBusPostBean poseb = new EventBusPostBean(points);
                    EventBus.getDefault().post(poseb);
                    finish();
                    return;
                }
            }
        }

        toResultPage(ifShare, ifReread, points);
    }
    /**
     * Opens the result screen with the share and reread choices, the points and the full
     * descriptor; this activity is not finished, so a later reread event can still reach it.
     */
    private void toResultPage(boolean ifShare, boolean ifReread, String points) {
        Intent go2Mainack = new Intent(H5MusicActivity.this, H5CourseShowResultActivity.class);
        go2Mainack.putExtra("ifShare", ifShare);
        go2Mainack.putExtra("ifReread", ifReread);
        go2Mainack.putExtra("points", points);
        go2Mainack.putExtra("book_id", postData.getRsc_id());
        go2Mainack.putExtra("H5PostData", postData);

        startActivity(go2Mainack);
    }
    /**
     * Handles choices from the result dialog: 2001 to 2003 pick a share platform, 1001 closes, and
     * 1002 rereads.
     */
    private Handler showResultHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 2001:
                    //QQ
                    shareType = QQ.NAME;
                    showShare();
                    break;
                case 2002:
                    shareType = Wechat.NAME;
                    showShare();
                    break;
                case 2003:
                    shareType = WechatMoments.NAME;
                    showShare();
                    break;
                case 1001:
                    finish();
                    break;
                // Reread switches to look mode, so the next completion skips the time check and
                // upload, then replays from the start through message 1000.
                case 1002:
                    LogUtils.e("重读");
                    islook = 1;
                    handler.sendEmptyMessage(1000);
                    break;
            }
        }
    };
    private  String share_Type;
    private String shareLogo ;
    private String shareType;
    String url = "https://app.kidsbooks.example/";
    private H5PostData postData;
    /**
     * 接受EventBus post事件
     */
    @Subscribe
    public void onMessage(EventBusYuYinBean msg) {
        // "nextOne" closes this screen, and "chongdu" triggers the same reread as the result
        // dialog's 1002.
        if (msg != null) {
            if ("nextOne".equals(msg.result)) {

                finish();
            }
            if ("chongdu".equals(msg.result)) {
                showResultHandler.sendEmptyMessage(1002);
            }
        }
    }
    /**
     * Maps codes to actions: 1003 closes, 1004 shares to WeChat friends, 1005 to WeChat Moments
     * and 1006 to QQ.
     */
    @Subscribe
    public void onMessage(WeiXinLogin msg) {
        if (msg != null) {
            if (msg.code.equals("1003")) {
                finish();
            } else if (msg.code.equals("1004")) {
                shareType = Wechat.NAME;
                showShare();
            } else if (msg.code.equals("1005")) {
                shareType = WechatMoments.NAME;
                showShare();
            } else if (msg.code.equals("1006")) {
                shareType = QQ.NAME;
                showShare();
            }
        }

    }

    /**
     * shareType must already be set by the caller, because it selects the ShareSDK platform.
     */
    private void showShare() {
        share_Type = data_type;

        String username = "";
        username = sharedPref.getPrefInstance().getUsrName();
        // Falls back to the user id when no user name is stored, so the shared link always carries
        // some identifier.
        if(username==null||"".equals(username)){
            username = sharedPref.getPrefInstance().getUsrId();
        }
        String action2 = "rsc_type=" + share_Type + "&username=" + username;
        // The query string is Base64-encoded with NO_WRAP so no line breaks end up inside the
        // actiondatas URL parameter.
        String action = Base64.encodeToString(action2.getBytes(), Base64.NO_WRAP);
        url = "https://app.kidsbooks.example/mobileh5/SHARE/shareReadV2CN.html?actiondatas=" + action;
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(shareType);
        oks.setTitle(getResources().getString(R.string.app_name));
        oks.setTitleUrl(url);
        oks.setText("一起来RAZ中国学习英语吧！");
        // The assignment inside the call also stores the logo URL in shareLogo.
        oks.setImageUrl(shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png");
        oks.setUrl(url);
        oks.setSiteUrl("www.kidsbooks.example");
        oks.show(this);
    }
}
