/*
 * Ties the game screen's three layers together. GameFragment implements View, creates a
 * GamePresenter and starts it with POnStart. The presenter answers through View callbacks that
 * choose the game fragment, deliver its data bean, show progress and toasts, and show results.
 * Model requests game data for the three game types and saves records, reporting back through an
 * HttpRequestCallback.
 */
package com.obdetia.americanread.uiCommon.Game;

import android.content.Context;

import com.obdetia.americanread.model.bean.BaseResponse;
import com.obdetia.americanread.model.bean.GetGameBeatmouseBean;
import com.obdetia.americanread.model.bean.GetGameLinkTouchBean;
import com.obdetia.americanread.model.bean.GetGamePuzzleBobbleBean;
import com.obdetia.americanread.model.bean.H5PostData;

public interface GameContract {

    interface View {

        void setPresenter(GameContract.Presenter presenter);

        /**
         * GameFragment acts on "GAME_BEATMOUSE", "GAME_LINKTOUCH" and "GAME_PUZZLEBOBBLE". Any
         * other value adds no game, and later onLoadData calls are then ignored.
         */
        void onLoadFragment(String fragmentType);

        void onLoadDataBeatMouse(GetGameBeatmouseBean bean);

        void onLoadDataLinkTouch(GetGameLinkTouchBean bean);

        void onLoadDataPuzzleBobble(GetGamePuzzleBobbleBean bean);

        void onShowToast(String message);

        /**
         * Takes a string resource ID, which GameFragment passes straight to Toast.
         */
        void onShowToast(int message);

        void onShowLoadProgress(String message);

        void onHideLoadProgress();

        Context getNowContext();

        /**
         * GameFragment shows star as the dialog score only for new courses, otherwise -1, and
         * treats points as Base64-encoded JSON.
         */
        void onShowLinkTouchResult(int star, int right, int wrong, int time, String points);

        void onShowBeatMouseResult(int star, int right, int wrong, int time, String points);

        void onShowPuzzleBobbleResult(int star, int right, int wrong, int time, String points);

        void onPuzzleBobbleAudioOver();

        /**
         * GameFragment forwards this and onBeatMouseStart to the beat-mouse child only if
         * onLoadFragment created one.
         */
        void onBeatMouseReadOver();

        void onBeatMouseStart();
    }

    interface Presenter {

        /**
         * Called from GameFragment.onDestroy; POnStart is called from onActivityCreated with the
         * data given to GameFragment.newInstance.
         */
        void POnDestory();

        void POnStart(H5PostData rscData);

        void POnCollectResult(int index, boolean ifRight);

        void POnSubmitResult_LinkTouch();

        void POnSubmitResult_BeatMouse();

        void POnSubmitResult_PuzzleBobble();

        void POnCollectResultInit(int i);

        void PlayAudio(String url, int index, String name);

        void PlayAudioBg(String url);

        void PlayRightAudio(String url);

        void PlayErrorAudio(String url);

        void PlayResultAudio(String url);
    }

    interface Model {
        void cancleReuqest();

        void requestGetGameLinkTouch(String token, String bookID, HttpRequestCallback<BaseResponse> back);

        void requestGetGameBeatmouse(String token, String bookID, HttpRequestCallback<BaseResponse> back);

        void requestGetGamePuzzleBobble(String token, String bookID, HttpRequestCallback<BaseResponse> back);

        void requestSaveHomeWorkRecored(String userId, String course_id, String book_id, Integer topic_id
                , HttpRequestCallback<BaseResponse> back);

        void requestSaveReadRecored(String userId, String course_id, String book_id, String Msg_Value, String token
                , int topic_id, HttpRequestCallback<BaseResponse> back);
    }

    interface HttpRequestCallback<T> extends RequestCallback {

        void MOnGetGameLinkTouch(GetGameLinkTouchBean b);

        void MOnGetGameBeatmouse(GetGameBeatmouseBean b);

        void MOnGetGamePuzzleBobble(GetGamePuzzleBobbleBean b);

        void MOnSaveHomeWorkRecored(String result, int points, String p);

        void MOnSaveReadRecored(String result,int points,String p) ;
    }
}
