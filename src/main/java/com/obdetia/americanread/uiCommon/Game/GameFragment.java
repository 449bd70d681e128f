/*
 * Runs one game session as a container fragment. It takes the H5PostData from newInstance, builds
 * a GamePresenter in onActivityCreated unless one was set, starts it with that data, and then acts
 * on the presenter's callbacks. The presenter picks the game through onLoadFragment, which adds a
 * beat-mouse, link-touch or puzzle-bobble child into fragmentGame, and later data and event calls
 * are forwarded to whichever child exists. At the end a result dialog is shown, whose message
 * 20001 closes the activity. For courses that are not new, the Base64 points payload is decoded
 * after two seconds and then either posts EventBus events or opens the result page.
 */
package com.obdetia.americanread.uiCommon.Game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.GetGameBeatmouseBean;
import com.obdetia.americanread.model.bean.GetGameLinkTouchBean;
import com.obdetia.americanread.model.bean.GetGamePuzzleBobbleBean;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.uiCommon.activity.H5CourseShowResultActivity;
import com.obdetia.americanread.uiCommon.ui.Dialog_Game_Result;
import com.obdetia.americanread.uiCommon.ui.Dialog_Loading;

import org.greenrobot.eventbus.EventBus;

public class GameFragment extends Fragment implements GameContract.View {


    /**
     * Set through setPresenter or created in onActivityCreated; onDestroy assumes it exists.
     */
    private GameContract.Presenter itemPresenter;


    /**
     * Held in static fields rather than fragment arguments, so every GameFragment reads the data
     * from the latest newInstance call, and it remains across re-creation of the fragment in the
     * same process.
     */
    private static H5PostData rscData;
    private static String data_type;

    /**
     * data must be non-null, because its rsc type is read immediately.
     */
    public static GameFragment newInstance(H5PostData data) {
        rscData = data;
        data_type = data.getRsc_type();
        GameFragment taskFragment = new GameFragment();
        return taskFragment;
    }

    @BindView(R.id.fragmentGame)
    FrameLayout fragmentGame;

    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_game, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // POnStart runs on each onActivityCreated call and reuses an existing presenter, so a
        // recreated view restarts loading with the same static data.
        if (itemPresenter != null) {
            itemPresenter.POnStart(rscData);
        } else {
            itemPresenter = new GamePresenter(this);
            itemPresenter.POnStart(rscData);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder comes from onCreateView, which always precedes onDestroyView.
        unbinder.unbind();
    }

    @Override
    public void setPresenter(GameContract.Presenter presenter) {
        itemPresenter = presenter;
    }

    private GameFragment_BeatMouse fragment_beatMouse;
    private GameFragment_LinkTouch fragment_linkTouch;
    private GameFragment_PuzzleBobble fragment_puzzleBobble;

    /**
     * getFragmentManager is the manager that holds this fragment, so the child goes through it
     * into fragmentGame inside this fragment's view, and the child gets the presenter through
     * builder. An unknown type adds nothing and leaves all three child fields null.
     */
    @Override
    public void onLoadFragment(String gameType) {

        if ("GAME_BEATMOUSE".equals(gameType)) {
            fragment_beatMouse = new GameFragment_BeatMouse();
            getFragmentManager().beginTransaction().add(R.id.fragmentGame, fragment_beatMouse.builder(itemPresenter)).commit();
        } else if ("GAME_LINKTOUCH".equals(gameType)) {
            fragment_linkTouch = new GameFragment_LinkTouch();
            getFragmentManager().beginTransaction().add(R.id.fragmentGame, fragment_linkTouch.builder(itemPresenter)).commit();
        } else if ("GAME_PUZZLEBOBBLE".equals(gameType)) {
            fragment_puzzleBobble = new GameFragment_PuzzleBobble();
            getFragmentManager().beginTransaction().add(R.id.fragmentGame, fragment_puzzleBobble.builder(itemPresenter)).commit();
        }
    }

    /**
     * Data that arrives before onLoadFragment has made the matching child, or that belongs to
     * another game, is dropped.
     */
    @Override
    public void onLoadDataBeatMouse(GetGameBeatmouseBean b) {
        if (fragment_beatMouse != null) {
            fragment_beatMouse.AllPageInit(b);
        }
    }

    @Override
    public void onLoadDataLinkTouch(GetGameLinkTouchBean b) {
        if (fragment_linkTouch != null) {
            fragment_linkTouch.AllPageInit(b);
        }
    }

    @Override
    public void onLoadDataPuzzleBobble(GetGamePuzzleBobbleBean b) {
        if (fragment_puzzleBobble != null) {
            fragment_puzzleBobble.AllPageInit(b);
        }
    }

    @Override
    public void onBeatMouseStart() {
        if (fragment_beatMouse != null) {
            fragment_beatMouse.startAnimator();
        }
    }

    @Override
    public void onPuzzleBobbleAudioOver() {
        if (fragment_puzzleBobble != null) {
            fragment_puzzleBobble.onAuidoOver();
        }
    }

    /**
     * 显示连连看结果
     */
    @Override
    public void onShowLinkTouchResult(int score, int count, int wrong, int time, String points) {
        // New courses pass the real score and a game code (1 link touch, 2 beat mouse, 3 puzzle
        // bobble); other courses pass -1 and code 1 for every game. For example, a beat-mouse
        // result of (3, 8, 2, 40) on a new course gives score 3 and code 2, and on an old course
        // gives -1 and 1.
        if (rscData.getNewCourse()) {
            resultDialog = new Dialog_Game_Result(getContext()
                    , handler, score, count, wrong, time, 1);
        } else {
            resultDialog = new Dialog_Game_Result(getContext()
                    , handler, -1, count, wrong, time, 1);
        }
        resultDialog.show();
        doResultPoints(points);
    }

    /**
     * 显示打地鼠结果
     */
    @Override
    public void onShowBeatMouseResult(int score, int count, int wrong, int time, String points) {
        if (rscData.getNewCourse()) {
            resultDialog = new Dialog_Game_Result(getContext()
                    , handler, score, count, wrong, time, 2);
        } else {
            resultDialog = new Dialog_Game_Result(getContext()
                    , handler, -1, count, wrong, time, 1);
        }
        resultDialog.show();
        doResultPoints(points);
    }

    /**
     * 显示泡泡龙结果
     */
    @Override
    public void onShowPuzzleBobbleResult(int score, int count, int wrong, int time, String points) {
        if (rscData.getNewCourse()) {
            resultDialog = new Dialog_Game_Result(getContext()
                    , handler, score, count, wrong, time, 3);
        } else {
            resultDialog = new Dialog_Game_Result(getContext()
                    , handler, -1, count, wrong, time, 1);
        }
        resultDialog.show();
        doResultPoints(points);
    }

    /**
     * Created without a Looper, so it runs on the thread that built this fragment. resultDialog
     * receives it, and any what other than 20001 is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // result dialog finished: close the game
                case 20001:
                    GameFragment.this.getActivity().finish();
                    break;
            }

        }
    };


    private void doResultPoints(final String jsonObject) {
        // New courses stop at the dialog; only other courses continue to the share and result flow
        // below.
        if (rscData.getNewCourse()) {
            return;
        }
        // Runs two seconds after the dialog is shown, on the thread that called this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean ifShare = uiUtils.h5JudgeShare(data_type);
                boolean ifReread = uiUtils.h5JudgeReread(data_type);
                ReadBookResult result = null;
                try {
                    // points is Base64 of JSON. A bad encoding, bad JSON or null input is caught
                    // and leaves result null, which routes to the result page.
                    String json = new String(android.util.Base64.decode(jsonObject.getBytes(), android.util.Base64.DEFAULT));
                    result = JsonUtils.objectFromJson(json, ReadBookResult.class);
                } catch (Exception e) {

                }
                // Events replace the result page only when isReadLast is set and the parsed result
                // has day_finished, day_show_survey or course_finished equal to 1. For example,
                // isReadLast true with course_finished 1 posts both events, while isReadLast false
                // always opens the result page.
                if (sharedPref.getPrefInstance().getIsReadLast()) {
                    if (result != null) {
                        if (result.getDay_finished() == 1 || result.getDay_show_survey() == 1 || result.getCourse_finished() == 1) {
                            EventBusYuYinBean bean = new EventBusYuYinBean("doOver");
                            EventBus.getDefault().post(bean);
                            // Carries the still-encoded points string, not the decoded JSON.
                            EventBusPostBean b = new EventBusPostBean(jsonObject.toString());
                            EventBus.getDefault().post(b);
                        } else {
                            toResultPage(ifShare, ifReread, jsonObject.toString());
                        }

                    } else {
                        toResultPage(ifShare, ifReread, jsonObject.toString());
                    }

                } else {
                    toResultPage(ifShare, ifReread, jsonObject.toString());
                }


            }
        }, 2000);

    }

    private void toResultPage(boolean ifShare, boolean ifReread, String points) {
        try {
            // instanceof is false for a null context, so a detached fragment starts nothing; any
            // exception while starting is swallowed.
            if (getNowContext() instanceof Activity) {
                Intent intent = new Intent(getNowContext(), H5CourseShowResultActivity.class);
                intent.putExtra("ifShare", ifShare);
                intent.putExtra("ifReread", ifReread);
                // The result page gets the encoded points string, together with the whole
                // H5PostData and its data ID as book_id.
                intent.putExtra("points", points);
                intent.putExtra("book_id", rscData.getData_id());
                intent.putExtra("H5PostData", rscData);
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    Dialog_Game_Result resultDialog;

    @Override
    public android.content.Context getNowContext() {
        return getContext();
    }

    @Override
    public void onShowLoadProgress(String content) {
        if (!getActivity().isFinishing()) {
            Dialog_Loading.getInstance(getActivity()).show(content);
        }
    }

    @Override
    public void onHideLoadProgress() {
        Dialog_Loading.getInstance(getActivity()).hide();
    }

    @Override
    public void onShowToast(String msg) {
        try {
            // The toast uses the application context. If getContext is null after detach, the
            // resulting exception is printed and swallowed.
            Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShowToast(int msg) {
        try {
            Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeatMouseReadOver() {
        if (fragment_beatMouse != null) {
            fragment_beatMouse.BeatMouseReadOver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the superclass call; itemPresenter must have been set in
        // onActivityCreated or through setPresenter.
        itemPresenter.POnDestory();
    }
}
