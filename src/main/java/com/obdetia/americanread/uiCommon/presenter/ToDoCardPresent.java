/*
 * Drives the audio and server side of a word-card drill for one activity and view. playMp3 plays a
 * card's sound from a URL inside a five-second start window kept by mTimerTask. When the sound
 * ends, or the window runs out before it starts, the mode set by setDatas decides the next step:
 * modes 0 and 3 ask the view to add a result and unlock scrolling, and mode 1 plays a bundled cue
 * whose end starts recording. Three separate players serve word audio, bundled cues and the
 * original sound, while the request methods share the params map and the requestData handle that
 * onDestroy releases and cancels.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Handler;

import com.fashare.stack_layout.StackLayout;
import com.google.gson.Gson;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.CommitResultBean;
import com.obdetia.americanread.model.bean.ErrorWordCardBean;
import com.obdetia.americanread.model.bean.WordCardBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.adapter.StackLayoutAdapter;
import com.obdetia.americanread.uiCommon.view.ToDoCardMvpView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToDoCardPresent {

    ToDoCardMvpView mvpView;
    private Activity context;
    private String usr_id;
    /**
     * Reused by every request method: each clears and refills it, so only one request's parameters
     * exist at a time. onDestore sets it to null.
     */
    private HashMap<String,String> params=new HashMap<String, String>();
    /**
     * Holds only the most recent request, so onDestore can cancel that one but not earlier ones
     * still in flight.
     */
    private RequestHandle requestData;
    /**
     * Plays the card's word audio for playMp3; start and pause act on it and expect playMp3 to
     * have created it.
     */
    private MediaPlayer mPlayer;
    /**
     * Plays bundled asset files for payMapToast and payMapToast2.
     */
    private MediaPlayer mPlayer1;
    /**
     * Runs mTimerTask; it is bound in the constructor to the Looper of the thread that builds the
     * presenter.
     */
    private Handler mHandler;
    /**
     * Plays the original sound for playMp32.
     */
    private MediaPlayer mPlayer2;
    private AssetManager assetManager;
    //播放等待倒计时(秒)
    int recordAllTime;
    /**
     * Reads the user id once here, so every request sends the id stored at construction time. new
     * Handler() needs a Looper on the current thread, so the presenter must be built on a thread
     * that has one, such as the UI thread.
     */
    public ToDoCardPresent(Activity context, ToDoCardMvpView mvpView) {
        this.context=context;
        this.mvpView=mvpView;
        usr_id= sharedPref.getPrefInstance().getUsrId();
        mHandler=new Handler();
    }
    /**
     * 1 while a card's sound counts as playing, 0 otherwise. toPlay uses it to ignore a second
     * tap, and each change is pushed to the view.
     */
    int playIng=0;
    public void playMp3(String mp3Name) {
        // Clears isStartPlay and locks scrolling before the new sound, so only the completion
        // listener or the timer's expiry can unlock it again.
        isStartPlay=false;
        mvpView.csetCanScrool(false);
        try {
            // Releases the previous word player before replacing it, so at most one exists.
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.setDataSource(mp3Name);
            // Removing the callback before posting keeps a single timer chain alive; the countdown
            // restarts at 5 and the first tick comes after one second.
            recordAllTime=5;
            mHandler.removeCallbacks(mTimerTask);
            mHandler.postDelayed(mTimerTask, 1000);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!context.isFinishing()) {
                        // Starts only while the window is open. If mTimerTask already counted down
                        // to 0, its own branch has handled the card and the late sound is not
                        // played.
                        if(recordAllTime>0){
                            isStartPlay=true;
                            mPlayer.start();
                        }
                    } else {
                        mPlayer.release();
                    }
                }
            });
            // Preparation is asynchronous, so the timer and onPrepared race; isStartPlay tells the
            // timer which one won.
            mPlayer.prepareAsync();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Uses the same branches as the timer's expiry path. For state 2 or any other
                    // value only playIng is reset, and scrolling stays locked.
                    playIng = 0;
                    mvpView.setPlayIng(playIng);
                    if (state == 0) {//看
                        mvpView.toAddCommitResult();
                        mvpView.csetCanScrool(true);
                    } else if (state == 1) {//听
                        // Posts recordAction about 10 ms later on a new Handler bound to the
                        // callback's thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recordAction();
                            }
                        }, 10);
                    } else if (state == 3) {//拼
                        mvpView.toAddCommitResult();
                        mvpView.csetCanScrool(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Plays a URL once (the original sound); its end hands the view back its buttons. Each call
     * releases the previous mPlayer2 before replacing it.
     */
    public void playMp32(String mp3Name) {
        try {
            if (mPlayer2 != null) {
                mPlayer2.release();
            }
            mPlayer2 = new MediaPlayer();
            mPlayer2.reset();
            mPlayer2.setDataSource(mp3Name);
            mPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!context.isFinishing()) {
                        mPlayer2.start();
                    } else {
                        mPlayer2.release();
                    }
                }
            });
            mPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mvpView.showRead();
                }
            });
            mPlayer2.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a bundled asset by file name. In state 1 its end starts recording. This method shares
     * mPlayer1 with payMapToast2, and each call releases the player made before.
     */
    public void payMapToast(String mp3Name) {
        try {
            if (mPlayer1 != null) {
                mPlayer1.release();
            }
            mPlayer1 = new MediaPlayer();
            mPlayer1.reset();
            assetManager = context.getAssets();
            // openFd works only for assets stored uncompressed in the APK. A missing or compressed
            // file throws, the catch below takes it, and no sound plays.
            AssetFileDescriptor fd = assetManager.openFd(mp3Name);
            mPlayer1.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The descriptor can be closed as soon as setDataSource returns; the player keeps its
            // own reference.
            fd.close();
            mPlayer1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!context.isFinishing()) {
                        mPlayer1.start();
                    } else {
                        mPlayer1.release();
                    }
                }
            });
            mPlayer1.prepareAsync();
            mPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Only mode 1 chains to recording. payMapToast2 sets no completion listener,
                    // so its sounds never start recording.
                    if (state == 1) {//听
                        mvpView.startRecord();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a bundled asset like payMapToast but with no completion step. Because it reuses
     * mPlayer1, calling it stops a cue started by payMapToast before that cue's end can start
     * recording.
     */
    public void payMapToast2(String mp3Name) {
        try {
            if (mPlayer1 != null) {
                mPlayer1.release();
            }
            mPlayer1 = new MediaPlayer();
            mPlayer1.reset();
            assetManager = context.getAssets();
            AssetFileDescriptor fd = assetManager.openFd(mp3Name);
            mPlayer1.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mPlayer1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!context.isFinishing()) {
                        mPlayer1.start();
                    } else {
                        mPlayer1.release();
                    }
                }
            });
            mPlayer1.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the recording cue; in mode 1 its completion calls mvpView.startRecord.
     */
    private void recordAction() {
        payMapToast("record_start.mp3");
    }

    private int state;
    StackLayout mStackLayout;
    /**
     * The completion listener and the timer read state when they fire, not when playMp3 was
     * called. The mode therefore has to be set before the sound ends.
     */
    public void setDatas(int state,StackLayoutAdapter adapter,StackLayout mStackLayout) {
        this.state=state;
        this.mStackLayout=mStackLayout;
    }

    /**
     * Stops and releases the players in the order mPlayer2, mPlayer, mPlayer1. An exception from
     * stop does not skip the players after it. onDestore still runs afterwards.
     */
    public void onDestroy() {
        // Removed first so that no pending tick can call back into the view after teardown.
        mHandler.removeCallbacks(mTimerTask);
        try {
            if(mPlayer2!=null){
                stopQuietly(mPlayer2);
                mPlayer2.release();
                mPlayer2=null;
            }
            if(mPlayer!=null){
                stopQuietly(mPlayer);
                mPlayer.release();
                mPlayer=null;
            }
            if(mPlayer1!=null){
                stopQuietly(mPlayer1);
                mPlayer1.release();
                mPlayer1=null;
            }

        } catch (Exception e) {
        }
        onDestore();
    }

    /**
     * Catches only IllegalStateException from stop; any other exception reaches the outer catch in
     * onDestroy.
     */
    private void stopQuietly(MediaPlayer player) {
        try {
            player.stop();
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Expects playMp3 to have run first, as mPlayer stays null until then.
     */
    public void start() {
        mPlayer.start();
        playIng=1;
        mvpView.setPlayIng(playIng);
    }

    public void pause() {
        mPlayer.pause();
    }

    /**
     * Starts the card's sound only when nothing is marked playing; with playIng at 1, a repeated
     * tap just re-sends 1 to the view. The URL is RSC_URL followed by wc_audio.
     */
    public void toPlay(WordCardBean wc) {
        if(playIng!=1){
            playIng=1;
            playMp3(httpUrlsParms.RSC_URL+wc.wc_audio);
        }
        mvpView.setPlayIng(playIng);
    }

    public void clickSC(final WordCardBean selectWord) {
        params.clear();
        params.put("usr_id",usr_id);
        params.put("wc_id",selectWord.wc_id);
        // Sends a delete when the card is already saved and a save otherwise.
        String url=selectWord.isSc? httpUrlsParms.deleteUserWordCard:httpUrlsParms.saveUserWordCard;
        requestData = httpConnectUtils.requestData(context, params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject, JSONObject response) {
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {
                        // Passes the flag as it was before the request, so the view knows which
                        // way the change went.
                        mvpView.changeScResult(selectWord.isSc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int httpCode, Header[] headers, JSONObject errorResponse, JSONArray arrayResponse, String responseString, Throwable throwable) {
                super.onNewFailure(httpCode, headers, errorResponse, arrayResponse, responseString, throwable);
            }
        });
    }

    /**
     * Sets params to null, so this must be the last call: clickSC, commitData and
     * commitErrorRecord all call params.clear first.
     */
    public void onDestore() {
        params=null;
        if(requestData!=null){
            requestData.cancel(true);
        }
    }

    /**
     * Sends all results as one JSON array string under "list", serialized by Gson. The view is
     * told only when resultCode is 0.
     */
    public void commitData(List<CommitResultBean> moshi) {
        params.clear();
        params.put("usr_id",usr_id);
        params.put("list",new Gson().toJson(moshi));
        String url=httpUrlsParms.saveRcdWordCard;
        requestData = httpConnectUtils.requestData(context, params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject, JSONObject response) {
                    try {
                        int resultCode = response.getInt("resultCode");
                        if (resultCode==0){
                            mvpView.changeMoshi();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
            @Override
            public void onNewFailure(int httpCode, Header[] headers, JSONObject errorResponse, JSONArray arrayResponse, String responseString, Throwable throwable) {
                super.onNewFailure(httpCode, headers, errorResponse,arrayResponse, responseString, throwable);
            }
        });
    }

    public void commitErrorRecord(Map<String,ErrorWordCardBean> cardErrors) {
        // Only the map's values are sent and the keys are dropped, so an empty map sends an empty
        // JSON array.
        List<ErrorWordCardBean> mlist=new ArrayList<>();
        for (Map.Entry<String,ErrorWordCardBean> bean:cardErrors.entrySet()){
            mlist.add(bean.getValue());
        }
        params.clear();
        params.put("usr_id", usr_id);
        params.put("content",new Gson().toJson(mlist));
        String url=httpUrlsParms.saveErrorWordCard;
        requestData = httpConnectUtils.requestData(context, params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject, JSONObject response) {
                try {
                    response.getInt("resultCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNewFailure(int httpCode, Header[] headers, JSONObject errorResponse, JSONArray arrayResponse, String responseString, Throwable throwable) {
                super.onNewFailure(httpCode, headers, errorResponse,arrayResponse, responseString, throwable);
            }
        });
    }
    /**
     * Set true only by onPrepared when the sound starts inside the window; mTimerTask reads it at
     * zero.
     */
    boolean isStartPlay;
    // 计时器
    private Runnable mTimerTask = new Runnable() {
        // Counts down once per second from 5: ticks at 1 s through 5 s take it to 4, 3, 2, 1 and
        // 0, and the chain stops re-posting at 0. If the sound has not started by then, the card
        // is handled as if it had finished; otherwise the completion listener does that later.
        public void run() {
            recordAllTime--;
            if (recordAllTime == 0) {
                if(!isStartPlay){
                    playIng=0;
                    mvpView.setPlayIng(playIng);
                    if (state == 0) {//看
                        mvpView.toAddCommitResult();
                        mvpView.csetCanScrool(true);
                    } else if (state == 1) {//听
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recordAction();
                            }
                        }, 10);
                    } else if (state == 3) {//拼
                        mvpView.toAddCommitResult();
                        mvpView.csetCanScrool(true);
                    }
                }
            } else {
                mHandler.postDelayed(mTimerTask, 1000);
            }
        }
    };
}
