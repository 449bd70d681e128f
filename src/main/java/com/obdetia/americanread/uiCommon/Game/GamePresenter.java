/*
 * Drives the game screens for three resource types: POnStart picks the game from the H5PostData
 * and asks the model for its items, and the model's callbacks hand the beans to the view and set
 * pageSize. During play the view reports answers through POnCollectResult, and POnSubmit sums
 * these per-page counts into a score that is saved through the model or, in one case, shown
 * straight away. Sound effects and a looping background track are built on worker threads, and the
 * background is muted while an effect plays. POnDestory, under the presenter lock, releases the
 * players, cancels requests and sets a flag so that late workers release their players instead of
 * starting them.
 */
package com.obdetia.americanread.uiCommon.Game;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.GameResult;
import com.obdetia.americanread.model.bean.GetGameBeatmouseBean;
import com.obdetia.americanread.model.bean.GetGameLinkTouchBean;
import com.obdetia.americanread.model.bean.GetGamePuzzleBobbleBean;
import com.obdetia.americanread.model.bean.H5PostData;

import java.util.ArrayList;
import java.util.List;

public class GamePresenter implements GameContract.Presenter, GameContract.HttpRequestCallback {
    private GameContract.View itemView;
    private GameContract.Model itemModel;
    /**
     * Player for effects and clips. Each Play*Audio worker replaces it, and the next call or
     * POnDestory releases it.
     */
    private MediaPlayer mPlayer;
    /**
     * Looping background track set by PlayAudioBg. Effect calls turn it down to volume 0 and
     * restore it to 1.0 on completion.
     */
    private MediaPlayer mPlayerBg;
    /**
     * Set under the presenter lock by POnDestory; workers read it through closed() before starting
     * a player.
     */
    private boolean destroyed;

    /**
     * Item count of the loaded game, four per item for link-touch; it is passed to the result
     * screens.
     */
    int pageSize;
    private String usr_id;

    private H5PostData rscData;

    /**
     * Per-page right and error counts, looked up by list position.
     */
    private List<GameResult> resultList = new ArrayList<>();
    /**
     * Running totals filled by POnSubmit; the result screens get their sum as the answer count.
     */
    private int rightAll = 0;
    private int wrongAll = 0;
    /**
     * Score times ten, set by POnSubmit and handed to the result screens.
     */
    private int rate = 0;

    /**
     * Registers itself with the view, creates the model and reads the user id once; every model
     * request uses that id.
     */
    GamePresenter(GameContract.View itemView) {
        this.itemView = itemView;
        itemView.setPresenter(this);
        itemModel = new GameModel();
        usr_id = sharedPref.getPrefInstance().getUsrId();
    }

    @Override
    public void POnStart(H5PostData rscData) {
        this.rscData = rscData;
        // This progress is hidden by the MOnGet callbacks or by onFailure.
        itemView.onShowLoadProgress("数据加载中，请稍候");
        // The fragment is picked from rsc_type before the data request; only the three known types
        // send a request.
        itemView.onLoadFragment(this.rscData.getRsc_type());
        if ("GAME_BEATMOUSE".equals(this.rscData.getRsc_type())) {
            itemModel.requestGetGameBeatmouse(usr_id, this.rscData.getRsc_id(), this);
        } else if ("GAME_LINKTOUCH".equals(this.rscData.getRsc_type())) {
            itemModel.requestGetGameLinkTouch(usr_id, this.rscData.getRsc_id(), this);
        } else if ("GAME_PUZZLEBOBBLE".equals(this.rscData.getRsc_type())) {
            itemModel.requestGetGamePuzzleBobble(usr_id, this.rscData.getRsc_id(), this);
        }
    }

    @Override
    public void PlayErrorAudio(final String GameType) {
        // Pause, zero volume, then start resumes the track silently from its position rather than
        // stopping it.
        if (mPlayerBg != null) {
            mPlayerBg.pause();
            mPlayerBg.setVolume(0.0f, 0.0f);
            mPlayerBg.start();
        }
        // Each call replaces the shared mPlayer, releasing the previous one first, so a new effect
        // cuts off one still playing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    LogUtils.e("release");
                    mPlayer.release();
                }
                if ("GAME_BEATMOUSE".equals(GameType)) {
                    mPlayer = MediaPlayer.create(itemView.getNowContext(),
                            R.raw.game_beatmouse_wrong);
                } else if ("GAME_LINKTOUCH".equals(GameType)) {
                    mPlayer = MediaPlayer.create(itemView.getNowContext(),
                            R.raw.game_linktouch_wrong);
                } else if ("GAME_PUZZLEBOBBLE".equals(GameType)) {
                    mPlayer = MediaPlayer.create(itemView.getNowContext(),
                            R.raw.game_puzzlebobble_wrong);
                }

                // The lock orders this start against POnDestory: if the screen closed while create
                // ran, closed() releases the new player instead.
                synchronized (GamePresenter.this) {
                    if (closed(mPlayer)) {
                        return;
                    }
                    // The background returns to full volume only when this effect runs to its end.
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (mPlayerBg != null) {
                                mPlayerBg.pause();
                                mPlayerBg.setVolume(1.0f, 1.0f);
                                mPlayerBg.start();
                            }
                        }
                    });
                    mPlayer.start();
                }
            }
        }).start();
    }

    /**
     * Same flow as PlayErrorAudio, using the game's right-answer clip.
     */
    @Override
    public void PlayRightAudio(final String GameType) {
        if (mPlayerBg != null) {
            mPlayerBg.pause();
            mPlayerBg.setVolume(0.0f, 0.0f);
            mPlayerBg.start();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    LogUtils.e("release");
                    mPlayer.release();
                }
                if ("GAME_BEATMOUSE".equals(GameType)) {
                    mPlayer = MediaPlayer.create(itemView.getNowContext(),
                            R.raw.game_beatmouse_right);
                } else if ("GAME_LINKTOUCH".equals(GameType)) {
                    mPlayer = MediaPlayer.create(itemView.getNowContext(),
                            R.raw.game_linktouch_right);
                } else if ("GAME_PUZZLEBOBBLE".equals(GameType)) {
                    mPlayer = MediaPlayer.create(itemView.getNowContext(),
                            R.raw.game_puzzlebobble_right);
                }

                synchronized (GamePresenter.this) {
                    if (closed(mPlayer)) {
                        return;
                    }
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (mPlayerBg != null) {
                                mPlayerBg.pause();
                                mPlayerBg.setVolume(1.0f, 1.0f);
                                mPlayerBg.start();
                            }
                        }
                    });
                    mPlayer.start();
                }
            }
        }).start();
    }

    /**
     * Same flow as PlayErrorAudio, using the game's result clip.
     */
    @Override
    public void PlayResultAudio(final String GameType) {
        if (mPlayerBg != null) {
            mPlayerBg.pause();
            mPlayerBg.setVolume(0.0f, 0.0f);
            mPlayerBg.start();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    LogUtils.e("release");
                    mPlayer.release();
                }
                if ("GAME_BEATMOUSE".equals(GameType)) {
                    mPlayer = MediaPlayer.create(itemView.getNowContext(),
                            R.raw.game_beatmouse_result);
                } else if ("GAME_LINKTOUCH".equals(GameType)) {
                    mPlayer = MediaPlayer.create(itemView.getNowContext(),
                            R.raw.game_linktouch_result);
                } else if ("GAME_PUZZLEBOBBLE".equals(GameType)) {
                    mPlayer = MediaPlayer.create(itemView.getNowContext(),
                            R.raw.game_puzzlebobble_result);
                }

                synchronized (GamePresenter.this) {
                    if (closed(mPlayer)) {
                        return;
                    }
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (mPlayerBg != null) {
                                mPlayerBg.pause();
                                mPlayerBg.setVolume(1.0f, 1.0f);
                                mPlayerBg.start();
                            }
                        }
                    });
                    mPlayer.start();
                }
            }
        }).start();
    }

    /**
     * Plays a remote clip and uses its completion to move the game on. For beat-mouse, type 1
     * calls onBeatMouseStart and type 2 calls onBeatMouseReadOver; for puzzle-bobble, type 1 calls
     * onPuzzleBobbleAudioOver. Any other pair only restores the background.
     */
    @Override
    public void PlayAudio(final String GameType, final int type, final String audioPath) {
        if (mPlayerBg != null) {
            mPlayerBg.pause();
            mPlayerBg.setVolume(0.0f, 0.0f);
            mPlayerBg.start();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    LogUtils.e("release");
                    mPlayer.release();
                }
                // The clip URL is RSC_URL followed by audioPath. A clip that can't be loaded or
                // played is logged and counts as played: its completion runs on the main thread, so
                // the game goes on and the background is turned back up.
                final MediaPlayer.OnCompletionListener over = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        LogUtils.e("MediaPlayer onCompletion  ");
                        if ("GAME_BEATMOUSE".equals(GameType) && type == 1) {
                            itemView.onBeatMouseStart();
                        } else if ("GAME_BEATMOUSE".equals(GameType) && type == 2) {
                            itemView.onBeatMouseReadOver();
                        } else if ("GAME_PUZZLEBOBBLE".equals(GameType) && type == 1) {
                            itemView.onPuzzleBobbleAudioOver();
                        }
                        if (mPlayerBg != null) {
                            mPlayerBg.pause();
                            mPlayerBg.setVolume(1.0f, 1.0f);
                            mPlayerBg.start();
                        }
                    }
                };
                try {
                    // MediaPlayer.create returns null when the URL can't be prepared. That null
                    // then throws at setOnCompletionListener and lands in the catch, and this is
                    // how the fallback path is reached.
                    mPlayer = MediaPlayer.create(itemView.getNowContext(),
                            Uri.parse(httpUrlsParms.RSC_URL + audioPath));
                    synchronized (GamePresenter.this) {
                        if (closed(mPlayer)) {
                            return;
                        }
                        mPlayer.setOnCompletionListener(over);
                        mPlayer.start();
                    }
                } catch (Exception e) {
                    LogUtils.e("Exception  " + e.toString());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Under the lock, a screen that POnDestory has closed gets no view
                            // callback.
                            synchronized (GamePresenter.this) {
                                if (!destroyed) {
                                    over.onCompletion(null);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void PlayAudioBg(final String GameType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mPlayerBg != null) {
                    LogUtils.e("reset");
                    mPlayerBg.reset();
                }
                if ("GAME_BEATMOUSE".equals(GameType)) {
                    mPlayerBg = MediaPlayer.create(itemView.getNowContext(),
                            R.raw.game_beatmouse_bg);
                } else if ("GAME_LINKTOUCH".equals(GameType)) {
                    mPlayerBg = MediaPlayer.create(itemView.getNowContext(),
                            R.raw.game_linktouch_bg);
                } else if ("GAME_PUZZLEBOBBLE".equals(GameType)) {
                    mPlayerBg = MediaPlayer.create(itemView.getNowContext(),
                            R.raw.game_puzzlebobble_bg);
                }
                synchronized (GamePresenter.this) {
                    if (closed(mPlayerBg)) {
                        return;
                    }
                    mPlayerBg.setLooping(true);
                    mPlayerBg.start();
                }
            }
        }).start();
    }

    @Override
    public void POnCollectResult(int page, boolean isError) {
        if (resultList != null && resultList.size() > 0 && page <= (resultList.size() - 1)) {
            GameResult item = resultList.get(page);
            if (isError) {
                item.setErrorNum(item.getErrorNum() + 1);
            } else {
                item.setRightNum(item.getRightNum() + 1);
            }
        } else {
            GameResult item = new GameResult();
            item.setNowPage(page);
            if (isError) {
                item.setErrorNum(1);
            } else {
                item.setRightNum(1);
            }
            resultList.add(item);
        }
    }

    @Override
    public void POnCollectResultInit(int page) {
        if (resultList != null && resultList.size() > 0 && page <= (resultList.size() - 1)) {
            resultList.get(page).setRightNum(0);
            resultList.get(page).setErrorNum(0);
        }
    }

    /**
     * The three submit methods differ only in their log tag: each logs the results as JSON, shows
     * progress and calls POnSubmit.
     */
    @Override
    public void POnSubmitResult_LinkTouch() {
        LogUtils.e("POnSubmitResult_LinkTouch  " + JsonUtils.jsonFromObject(resultList));
        itemView.onShowLoadProgress("数据提交中,请稍候");
        POnSubmit();
    }

    @Override
    public void POnSubmitResult_BeatMouse() {
        LogUtils.e("POnSubmitResult_BeatMouse  " + JsonUtils.jsonFromObject(resultList));
        itemView.onShowLoadProgress("数据提交中,请稍候");
        POnSubmit();
    }

    @Override
    public void POnSubmitResult_PuzzleBobble() {
        LogUtils.e("POnSubmitResult_PuzzleBobble  " + JsonUtils.jsonFromObject(resultList));
        itemView.onShowLoadProgress("数据提交中,请稍候");
        POnSubmit();
    }


    /**
     * Turns the collected counts into a score out of 10 and either saves it or shows the result
     * directly.
     */
    private void POnSubmit() {
        int score = 0;
        // With an empty list the score stays 0 and rate keeps its previous value.
        if (resultList != null && resultList.size() > 0) {
            for (GameResult item : resultList) {
                rightAll = item.getRightNum() + rightAll;
                wrongAll = item.getErrorNum() + wrongAll;
            }
            // Guards the division below against a zero total.
            if (rightAll <= 0 && wrongAll <= 0) {
                score = 0;
            } else {
                // Integer division truncates. For example, 7 right and 3 wrong gives 70/10 = 7 and
                // rate 70; 2 right and 1 wrong gives 20/3 = 6 and rate 60.
                score = (10 * rightAll) / (rightAll + wrongAll);
            }
            rate = score * 10;
        }
        LogUtils.e("POnSubmitResult_LinkTouch  rightAll:" + rightAll + "   wrongAll:" + wrongAll
                + "   pageRate:0   rate:" + rate + "   score:" + score);
        // When islook is 1 and getNewCourse is false, no request is sent: the result screen opens
        // at once with score -1 and a fixed record id. Otherwise the model saves and answers
        // through its save callback.
        if (rscData.getIslook() == 1 && !rscData.getNewCourse()) {
            MOnSaveReadRecored(rscData.getRsc_type(), -1, "999");
        } else {
            itemModel.requestSaveReadRecored(rscData.getData_type(), rscData.getData_id(),
                    rscData.getRsc_type(), rscData.getRsc_id(), usr_id, score, this);
        }
    }

    @Override
    public void MOnGetGameBeatmouse(GetGameBeatmouseBean bean) {
        // One page per item; a null list gives 0.
        pageSize = bean.getItemList() == null ? 0 : bean.getItemList().size();
        itemView.onLoadDataBeatMouse(bean);
        itemView.onHideLoadProgress();
    }

    @Override
    public void MOnGetGameLinkTouch(GetGameLinkTouchBean bean) {
        // Link-touch counts four pages per item, so 5 items give pageSize 20.
        pageSize = bean.getItemList() == null ? 0 : bean.getItemList().size() * 4;
        itemView.onLoadDataLinkTouch(bean);
        itemView.onHideLoadProgress();
    }

    @Override
    public void MOnGetGamePuzzleBobble(GetGamePuzzleBobbleBean bean) {
        pageSize = bean.getItemList() == null ? 0 : bean.getItemList().size();
        itemView.onLoadDataPuzzleBobble(bean);
        itemView.onHideLoadProgress();
    }

    @Override
    public void MOnSaveReadRecored(String rscType, int score, String record_id) {
        if ("GAME_BEATMOUSE".equals(rscType)) {
            itemView.onShowBeatMouseResult(score, pageSize, rightAll + wrongAll, rate, record_id);
        } else if ("GAME_LINKTOUCH".equals(rscType)) {
            itemView.onShowLinkTouchResult(score, pageSize, rightAll + wrongAll, rate, record_id);
        } else if ("GAME_PUZZLEBOBBLE".equals(rscType)) {
            itemView.onShowPuzzleBobbleResult(score, pageSize, rightAll + wrongAll, rate, record_id);
        }
        itemView.onHideLoadProgress();
    }

    @Override
    public void MOnSaveHomeWorkRecored(String rscType, int score, String record_id) {
        if ("GAME_BEATMOUSE".equals(rscType)) {
            itemView.onShowBeatMouseResult(score, pageSize, rightAll + wrongAll, rate, record_id);
        } else if ("GAME_LINKTOUCH".equals(rscType)) {
            itemView.onShowLinkTouchResult(score, pageSize, rightAll + wrongAll, rate, record_id);
        } else if ("GAME_PUZZLEBOBBLE".equals(rscType)) {
            itemView.onShowPuzzleBobbleResult(score, pageSize, rightAll + wrongAll, rate, record_id);
        }
        itemView.onHideLoadProgress();
    }

    @Override
    public void onSuccess(Object object) {
        itemView.onHideLoadProgress();
    }

    @Override
    public void onFailure(String msg) {
        itemView.onHideLoadProgress();
        itemView.onShowToast(msg);
    }

    /**
     * For a player that a worker thread made, called under the presenter's lock: after POnDestory
     * it is released here instead of playing on, and true is returned.
     */
    private boolean closed(MediaPlayer player) {
        if (destroyed && player != null) {
            player.release();
        }
        return destroyed;
    }

    @Override
    public synchronized void POnDestory() {
        // Set first so workers waiting on the lock see it in closed().
        destroyed = true;
        itemModel.cancleReuqest();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlayerBg != null) {
            mPlayerBg.release();
            mPlayerBg = null;
        }
    }
}
