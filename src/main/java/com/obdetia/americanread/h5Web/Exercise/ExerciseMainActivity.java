/*
 * Runs one exercise session: it shows the questions as horizontally snapping pages with a matching
 * strip of titles, collects the answers and submits them for grading and saving. loadData reads
 * the JSON extra, then fetches either fresh questions or a student's saved homework answers;
 * onResposeData derives each item's right answer and its blank map and feeds both adapters.
 * Adapter callbacks and a full-screen touch overlay (tvTouch) for drag and reorder pages write
 * into the shared static itemList. The done button grades every item, saves a record and opens a
 * result dialog, whose handler switches the screen into review mode or starts a share.
 */
package com.obdetia.americanread.h5Web.Exercise;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.RazChinaApplication;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.Dialog_Normal;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.GetExercisesBean;
import com.obdetia.americanread.model.bean.GetExercisesBean_item;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.ui.AssessContentPopWindow;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseDragTextViewGroup;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseDragWordslViewGroup;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseReOrderlViewGroup2;
import com.obdetia.americanread.uiCommon.ui.Dialog_ShowExerciseResult;
import com.obdetia.americanread.uiCommon.utils.ShareUtils;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts both adapters and receives their ViewBinder callbacks, so every answer change flows back
 * here into itemList. ifResult separates answering mode from review mode, where answers are locked
 * and touches are ignored.
 */
public class ExerciseMainActivity extends BaseActivity implements View.OnClickListener, ExerciseMainTtitleAdapter.ViewBinder, ExerciseMainPageAdapter.ViewBinder {
    @BindView(R.id.llyTitle)
    LinearLayout llyTitle;
    @BindView(R.id.fvBack)
    SimpleDraweeView fvBack;
    @BindView(R.id.btDone)
    Button btDone;
    @BindView(R.id.rcyViewHeader)
    RecyclerView rcyViewHeader;
    @BindView(R.id.rcyViewPager)
    RecyclerView rcyViewPager;
    @BindView(R.id.llyMain)
    LinearLayout llyMain;
    @BindView(R.id.tvTouch)
    TextView tvTouch;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    private ExerciseMainTtitleAdapter titleAdapter;
    private LinearLayoutManager pageLayout;
    private ExerciseMainPageAdapter pageAdapter;
    private ProgressDialog mDialog;
    /**
     * Handles of the network calls; onDestroy cancels only the two save requests.
     */
    private RequestHandle repuestGetExercises, repuestGetStuExerAnswer, requestSaveReadRecored, repuestGetShareRcs, requestSaveHomeWorkRecored;
    /**
     * Static, so the bean and the item list are shared by every instance of this activity and are
     * replaced on each successful load.
     */
    private static GetExercisesBean exercisesBean;
    private static List<GetExercisesBean_item> itemList = new ArrayList<>();
    /**
     * True in review mode: answers can't be changed, back exits without asking, and the done
     * button reopens the result instead of grading.
     */
    private boolean ifResult = false;
    private Dialog_Normal norDialog;
    /**
     * Gold value from the save response, passed to the result dialog; it stays "0" when the result
     * is shown without saving.
     */
    private String Point = "0";
    /**
     * Whole percent of right answers, truncated by the int cast in onClick.
     */
    private int correctRate = 0;
    private Dialog_ShowExerciseResult showResultDialog;
    private GetShareRcs shareRcs;

    /**
     * Filled from the H5PostData JSON in loadData. data_orgn_id takes the payload's data_id, while
     * data_id takes its rsc_id.
     */
    private String data_orgn_id, data_orgn_type, data_id, data_name, data_logo, data_type, ishomework, log_id, usr_id;
    // ishomework: "1" for homework; islook == 1 shows the result without saving a record
    private int islook, homework_type;
    /**
     * The order matters: views must be bound before initView touches them, and the adapters must
     * exist before loadData, because the response callback writes its data into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initAdapter();
        loadData();
    }

    private void initView() {
        // Sizes are design pixels multiplied by baseScaling from BaseActivity; for example, with
        // baseScaling 0.5 the title bar becomes 57 px tall.
        uiUtils.setViewHeight(llyTitle, (int) (114 * baseScaling));

        uiUtils.setViewWidth(fvBack, (int) (150 * baseScaling));
        uiUtils.setViewHeight(fvBack, (int) (95 * baseScaling));

        uiUtils.setViewWidth(btDone, (int) (140 * baseScaling));
        uiUtils.setViewHeight(btDone, (int) (88 * baseScaling));

        uiUtils.setViewLayoutMargin(ivNext, 0, 0, (int) (35 * baseScaling), (int) (35 * baseScaling));

        fvBack.setOnClickListener(this);
        btDone.setOnClickListener(this);
        // tvTouch is the overlay that draws the dragged word, so it receives the raw touch stream
        // for drag and reorder pages.
        tvTouch.setOnTouchListener(new OnOrderTouchListener());
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleAdapter = new ExerciseMainTtitleAdapter(this);
        titleAdapter.setViewBinder(this);
        rcyViewHeader.setLayoutManager(layoutManager);
        rcyViewHeader.setAdapter(titleAdapter);

        pageLayout = new LinearLayoutManager(this);
        pageLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The page adapter receives the same overlay view, so page layouts and this activity share
        // it.
        pageAdapter = new ExerciseMainPageAdapter(this, tvTouch);
        pageAdapter.setViewBinder(this);
        rcyViewPager.setItemAnimator(new DefaultItemAnimator());
        rcyViewPager.setLayoutManager(pageLayout);
        rcyViewPager.setAdapter(pageAdapter);

        // The snap helper makes each fling settle on exactly one page, so the first visible
        // position is the current question.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rcyViewPager);
        rcyViewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.e("onScrolled  " + dx + "    " + dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reacting only when scrolling settles fires once per page change instead of on
                // every scroll frame; it syncs the title strip and the audio.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.e("onScrollStateChanged  " + pageLayout.findFirstVisibleItemPosition());
                    OnPageChange(pageLayout.findFirstVisibleItemPosition());
                }
            }
        });
    }

    /**
     * Normalizes each server item into what the adapters and the grading need: the type and id, a
     * rightAnswer string in the same comma-joined form that onClick builds from user input, and an
     * ansMap of empty blanks keyed 0..n-1. If the item list is null or empty, nothing is shown.
     */
    private void onResposeData() {
        if (exercisesBean.getItemlist() != null && exercisesBean.getItemlist().size() > 0) {
            itemList = exercisesBean.getItemlist();
            for (GetExercisesBean_item item : itemList) {
                item.setItemType(item.getExs_type());
                item.setItemId(item.getQuizid());
                // For drag items the answer is a "|" list of words and the content marks blanks
                // with 1-based indices between "$" signs. For example, answer "cat|dog" and
                // content "A $2$ and a $1$" give rightAnswer "dog,cat" and two blanks, as long as
                // isNumeric accepts "2" and "1".
                if ("drag".equals(item.getExs_type())) {
                    String[] rights = item.getAnswer().split("\\|");
                    String[] contents = item.getContent().split("\\$");
                    String content = "";
                    LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
                    int id = 0;
                    for (int k = 0; k < contents.length; k++) {
                        String str = contents[k];
                        if (commonUtils.isNumeric(str)) {
                            LogUtils.e("str:" + str);
                            // An index beyond the answer list is skipped, so it gets no blank and
                            // adds no word.
                            if (rights.length > Integer.valueOf(str) - 1) {
                                content += rights[Integer.valueOf(str) - 1].trim().trim() + ",";
                                map.put(id, "");
                                id++;
                            }
                        }
                    }
                    if (content.endsWith(",")) {
                        content = content.substring(0, content.length() - 1);
                    }
                    LogUtils.e("onResposeData   " + content);
                    item.setRightAnswer(content);
                    item.setAnsMap(map);
                } else if ("reorder".equals(item.getExs_type())) {
                    String[] contents = item.getContent().split(",");
                    String[] indexs = item.getAnswer().split(",");
                    String content = "";
                    LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
                    int id = 0;
                    for (int k = 0; k < indexs.length; k++) {
                        String str = indexs[k];
                        if (commonUtils.isNumeric(str)) {
                            if (contents.length >= Integer.valueOf(str)) {
                                content += contents[Integer.valueOf(str) - 1].trim() + ",";
                                map.put(id, "");
                                id++;
                            }
                        }
                    }
                    if (content.endsWith(",")) {
                        content = content.substring(0, content.length() - 1);
                    }
                    LogUtils.e("onResposeData   " + content);
                    item.setRightAnswer(content);
                    item.setAnsMap(map);
                } else if ("fill".equals(item.getExs_type())) {
                    LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
                    String[] separateds = (item.getContent()).split("____", -1);
                    int id = 0;
                    for (int k = 0; k < separateds.length; k++) {
                        if (k != 0) {
                            map.put(id, "");
                            id++;
                        }
                    }
                    item.setAnsMap(map);
                    // Spaces around each comma-separated answer are trimmed, so "go, went" becomes
                    // "go,went" and matches the joined user input.
                    if ((item.getAnswer()).contains(",")) {
                        String[] answers = item.getAnswer().split(",");
                        String answer = "";
                        for (String str : answers) {
                            answer += str.trim() + ",";
                        }
                        if (answer.endsWith(",")) {
                            answer = answer.substring(0, answer.length() - 1);
                        }
                        item.setRightAnswer(answer);
                    } else {
                        item.setRightAnswer(item.getAnswer().trim());
                    }
                } else {
                    // Any other type keeps the server answer unchanged and compares it directly
                    // with the selected option.
                    item.setRightAnswer(item.getAnswer());
                }
                // In review mode the saved student answer becomes the selection, and grading
                // repeats the exact string comparison used on submit: 1 marks right, 2 marks
                // wrong, and a missing answer counts as wrong.
                if (ifResult) {
                    if (!commonUtils.isEmpty(item.getStuanswer())) {
                        item.setSelectAnswer(item.getStuanswer());
                    } else {
                        item.setSelectAnswer("");
                    }
                    if (!commonUtils.isEmpty(item.getSelectAnswer()) && !commonUtils.isEmpty(item.getRightAnswer()) &&
                            item.getRightAnswer().equals(item.getSelectAnswer())) {
                        item.setIfRight(1);
                    } else {
                        item.setIfRight(2);
                    }
                }
            }
            // The adapters learn the mode before they receive data so they render in the right
            // state. The first item starts selected; get(0) is reached only after the size check.
            titleAdapter.setIfResult(ifResult);
            pageAdapter.setIfResult(ifResult);
            itemList.get(0).setSelectStatus(true);
            titleAdapter.setDatas(itemList);
            pageAdapter.setData(itemList);
        }
    }

    /**
     * Reads the launch payload and picks the loading path. If the payload is missing, or it lacks
     * a resource id or type, the activity shows a toast and closes before any request starts.
     */
    private void loadData() {
        usr_id=sharedPref.getPrefInstance().getUsrId();
        String hostData = getIntent().getExtras().getString("rscmsg");
        if (!commonUtils.isEmpty(hostData)) {
            H5PostData jsonUtil = JsonUtils.objectFromJson(hostData, H5PostData.class);
            data_orgn_id = jsonUtil.getData_id();
            data_orgn_type = jsonUtil.getData_type();
            data_id = jsonUtil.getRsc_id();
            data_name = jsonUtil.getRsc_name();
            data_logo = jsonUtil.getRsc_logo();
            data_type = jsonUtil.getRsc_type();
            ishomework=jsonUtil.getIshomework();
            islook=jsonUtil.getIslook();
            homework_type=jsonUtil.getHomework_type();
            log_id=jsonUtil.getLog_id();
            if (commonUtils.isEmpty(data_id) || commonUtils.isEmpty(data_type)) {
                Toast.makeText(this, "打开失败", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } else {
            Toast.makeText(this, "打开失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A homework launch with a log id means the work was already submitted, so its saved
        // answers are loaded in review mode; every other launch loads fresh questions.
        if(ishomework.equals("1")&&!commonUtils.isEmpty(log_id)){
            ifResult=true;
            repuestGetStuExerAnswer(data_id,log_id,homework_type);
        }else{
            repuestGetExercises(data_id);
        }
    }

    /**
     * Back asks for confirmation only while answering; the dialog reports the user's choice
     * through handler. Done either reopens the result or grades and submits.
     */
    @Override
    public void onClick(View v) {
        if (v == fvBack) {
            if (ifResult) {
                finish();
            } else {
                norDialog = new Dialog_Normal(this, handler, null);
                norDialog.setContent("尚未完成练习题，是否退出？");
                norDialog.show();
            }
        } else if (v == btDone) {
            if (ifResult) {
                // The result dialog is built once in showResult and reused here; the next button
                // is hidden so it doesn't show above the dialog.
                if (showResultDialog != null) {
                    if(rlNext.getVisibility()==View.VISIBLE){
                        rlNext.setVisibility(View.GONE);
                    }
                    showResultDialog.show();
                } else {
                    showResult();
                }
            } else {
                // Grades every item and builds the answer map sent with homework, keyed as type_id
                // (for example "fill_12" mapped to "go,went").
                int rightNum = 0, errorNum = 0;
                LinkedHashMap map = new LinkedHashMap();
                for (int k = 0; k < itemList.size(); k++) {
                    GetExercisesBean_item item = itemList.get(k);
                    // Drag and fill answers live per blank in ansMap. Its values are joined in
                    // insertion order, which LinkedHashMap keeps, so blanks {0:"dog",1:"cat"}
                    // become "dog,cat", the same form as rightAnswer. An unfilled blank leaves an
                    // empty segment, so the match fails.
                    if ("drag".equals(item.getItemType()) || "fill".equals(item.getItemType())) {
                        LogUtils.e("rigthAns:" + item.getRightAnswer() + "     usrAns:" + JsonUtils.jsonFromObject(item.getAnsMap()));
                        String str = "";
                        for (Iterator iter = item.getAnsMap().entrySet().iterator(); iter.hasNext(); ) {
                            Map.Entry element = (Map.Entry) iter.next();
                            str += element.getValue() + ",";
                        }
                        if (str.endsWith(",")) {
                            str = str.substring(0, str.length() - 1);
                        }
                        item.setSelectAnswer(str);
                        map.put(item.getItemType() + "_" + item.getItemId(), str);
                    } else {
                        LogUtils.e("rigthAns:" + item.getRightAnswer() + "     usrAns:" + item.getSelectAnswer());
                        map.put(item.getItemType() + "_" + item.getItemId(), item.getSelectAnswer());
                    }
                    if (!commonUtils.isEmpty(item.getSelectAnswer()) && !commonUtils.isEmpty(item.getRightAnswer()) &&
                            item.getRightAnswer().equals(item.getSelectAnswer())) {
                        item.setIfRight(1);
                        rightNum++;
                    } else {
                        item.setIfRight(2);
                        errorNum++;
                    }
                }
                // For example, 3 right out of 4 gives 75, and 2 out of 3 gives 66.67, which is cut
                // to 66. With no items, 0/0 in float is NaN, which casts to 0 instead of throwing.
                correctRate = (int) ((float) rightNum / (float) itemList.size() * 100f);
                LogUtils.e("correctRate  " + correctRate);
                // Preview mode shows the result without saving anything. The two save paths open
                // the result only after the server reports success, and they put the returned gold
                // into Point first.
                if (islook==1) {
                    Point = "0";
                    showResult();
                } else if(ishomework.equals("1")){
                    requestSaveHomeWorkRecored(usr_id,data_orgn_id,rightNum,errorNum,JsonUtils.jsonFromObject(map));
                }else {
                    requestSaveReadRecored(data_orgn_type, data_orgn_id, data_type, data_id, usr_id, rightNum, errorNum);
                }
            }
        }
    }

    /**
     * Receives the confirm dialog's choice: 2001 only closes the dialog and keeps the user on the
     * page, and any other code closes the dialog and leaves the screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2001:
                    norDialog.dismiss();
                    break;
                default:
                    norDialog.dismiss();
                    finish();
                    break;
            }
        }
    };

    /**
     * A tap on the title strip jumps the pager to that question.
     */
    @Override
    public void OnTitlePageClick(int position) {
        LogUtils.e("OnTitlePageClick  " + position);
        OnPageClick(position);
    }

    /**
     * Here position is the blank index inside the current page, not a page number; the page comes
     * from the layout manager. A blank index missing from ansMap is ignored, so no new keys
     * appear. The follow-up call passes an empty selection because drag answers are read from
     * ansMap when grading.
     */
    @Override
    public void OnPageDataChange(int position, String key) {
        int pos = pageLayout.findFirstVisibleItemPosition();
        LogUtils.e("OnPageDataChange   position:" + pos + "    editNum:" + position + "    editStr:" + key);
        if (itemList.get(pos).getAnsMap().containsKey(position)) {
            itemList.get(pos).getAnsMap().put(position, key);
        }
        OnPageOptionClick(pos, "");
    }

    /**
     * Records the choice and marks the item answered only while answering. The done button is
     * enabled once every item is answered and is never disabled again here; the title strip is
     * refreshed so it shows the answered state.
     */
    @Override
    public void OnPageOptionClick(int position, String key) {
        if (!ifResult) {
            itemList.get(position).setSelectAnswer(key);
            itemList.get(position).setAnswerStatus(true);
            LogUtils.e("OnPageOptionClick Changed:" + JsonUtils.jsonFromObject(itemList.get(position)));
        }
        boolean flag = true;
        for (GetExercisesBean_item item : itemList) {
            if (!item.isAnswerStatus()) {
                flag = false;
                break;
            }
        }
        if (flag) {
            btDone.setEnabled(true);
        }
        titleAdapter.setDatas(itemList);
    }

    @Override
    public void OnPagePicClick(String url) {
        if (!commonUtils.isEmpty(url)) {
            // The adapter passes a relative path, which is prefixed with the resource base URL and
            // shown in a popup anchored to the bottom of the main layout.
            AssessContentPopWindow test_contentPopWindow = new AssessContentPopWindow(this, httpUrlsParms.RSC_URL + url,false);
            test_contentPopWindow.showAtLocation(llyMain, Gravity.BOTTOM,
                    0, 0);
            test_contentPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.toumingdu6));
        }
    }

    private MediaPlayer mPlayer;

    /**
     * Releases any previous player first, so only one clip plays at a time. Playback starts in
     * onPrepared after the asynchronous prepare, and on completion the adapter is told so it can
     * reset its playing state. If the data source fails with an IOException, the error is printed
     * and nothing plays.
     */
    @Override
    public void OnPageAudioClick(String url, int position) {
        LogUtils.e("OnPageAudioClick  " + url);
        try {
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.setDataSource(url);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPlayer.start();
                }
            });
            mPlayer.prepareAsync();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    pageAdapter.setAudioPlayOver();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * scrollToPosition jumps without a fling, so the page change is applied directly instead of
     * waiting for the scroll listener.
     */
    private void OnPageClick(int position) {
        rcyViewPager.scrollToPosition(position);
        OnPageChange(position);
    }

    /**
     * Releases the previous page's player before the adapter starts the title audio of the new
     * page, so the two sounds don't overlap.
     */
    private void OnPageChange(int position) {
        OnTitleClick(position);
        if (mPlayer != null) {
            mPlayer.release();
        }
        pageAdapter.startTitleAudioPlay(position);
    }

    /**
     * Leaves exactly the item at position selected and all others unselected, then redraws the
     * strip.
     */
    private void OnTitleClick(int position) {
        for (int n = 0; n < itemList.size(); n++) {
            GetExercisesBean_item item = itemList.get(n);
            if (n == position) {
                item.setSelectStatus(true);
            } else {
                item.setSelectStatus(false);
            }
        }
        titleAdapter.setDatas(itemList);
    }

    /**
     * Builds a new dialog from the current Point, correctRate, items and preview flag; its buttons
     * report back through showResultHandler.
     */
    private void showResult() {
        if(rlNext.getVisibility()==View.VISIBLE){
            rlNext.setVisibility(View.GONE);
        }
        showResultDialog = new Dialog_ShowExerciseResult(this, showResultHandler, Point, correctRate, itemList,islook);
        if (showResultDialog.isShowing()) {
            showResultDialog.dismiss();
        }
        showResultDialog.show();
    }

    private String shareType;
    /**
     * Messages from the result dialog. 1001 leaves the screen. 1002 switches to review mode: the
     * done button shows the result icon, both adapters lock their answers, and the next button
     * appears unless the preference says this is the last item. Codes 2001 to 2003 pick one of the
     * three share targets.
     */
    private Handler showResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001://back
                    finish();
                    break;
                case 1002://result
                    showResultDialog.dismiss();
                    ifResult = true;
                    btDone.setBackgroundResource(R.drawable.ebook_exs_result);
                    titleAdapter.setIfResult(ifResult);
                    pageAdapter.setIfResult(ifResult);
                    if (sharedPref.getPrefInstance().getIsReadLast2()) {
                        rlNext.setVisibility(View.GONE);
                    } else {
                        rlNext.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2001:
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
            }
        }
    };

    private String shareLogo = "";

    /**
     * Works in two passes. The first call has no share resource yet, so it requests one, and the
     * success callback calls this method again. The second pass builds the share parameters, opens
     * the share UI and finishes the activity.
     */
    private void showShare() {
        if (shareRcs == null) {
            // For homework the launch data id is sent as the fourth argument; otherwise that
            // argument is null. The sentence id is always 0 here.
            if(ishomework.equals("1")){
                repuestGetShareRcs(data_type, 0, data_id, data_orgn_id, usr_id);
            }else {
                repuestGetShareRcs(data_type, 0, data_id, null,usr_id);
            }
        } else {
            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_excersize.png";
            String title = "一起来RAZ课堂学习英语吧！";
            String shareParam = "rsc_title=" + data_name + "&rsc_type=EXERCISE&picurl=" + shareLogo +
                    "&audiourl=" + shareRcs.getFileurl() +
                    "&username=" + sharedPref.getPrefInstance().getUsrName() +
                    "&org_name=" + sharedPref.getPrefInstance().getUserOrgName() +
                    "&org_logo=" + sharedPref.getPrefInstance().getUserOrgimg() +
                    "&org_type=" + commonUtils.ifOrgStu() +
                    "&org_id=" + sharedPref.getPrefInstance().getUserOrgid();
            String imgUrl = shareLogo;

            // The user counts as a student when their stored role is either of the two student
            // role values.
            boolean isStudent = sharedPref.getPrefInstance().getUsrRole()
                    .equals("student_rgst") || sharedPref.getPrefInstance().getUsrRole()
                    .equals("student_nor");
            ShareUtils.ShowShare(this, "EXERCISE", shareType, title, imgUrl, shareParam, isStudent);
            finish();
        }
    }


    /**
     * Shows the progress dialog, then stops early without a request when there is no network. On
     * success the whole response is parsed as the exercise bean, but only when resultCode is 0;
     * any other code closes the dialog and shows nothing.
     */
    private void repuestGetExercises(String data_id) {
        mDialog = uiUtils.showProgressDialog("数据加载中，请稍候...", this,
                mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetExercises = httpConnectUtils.getExercises(this, data_id,
                new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response, JSONObject post) {
                        uiUtils.closeProgressDialog(mDialog);
                        LogUtils.e("repuestGetExercises   " + post.toString());
                        try {
                            if (post.getInt("resultCode") == 0) {
                                exercisesBean = JsonUtils.objectFromJson(post.toString(), GetExercisesBean.class);
                                onResposeData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onNewFailure(int statusCode, Header[] headers,
                                             JSONObject errRsp, JSONArray errRspArray, String msg, Throwable e) {
                        super.onNewFailure(statusCode, headers, errRsp, errRspArray, msg, e);
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(ExerciseMainActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same flow as the fresh load, but the request also carries the log id and homework type, and
     * each returned item includes the student's earlier answer, which review mode grades.
     */
    private void repuestGetStuExerAnswer(String data_id,String logid,int flag) {
        mDialog = uiUtils.showProgressDialog("数据加载中，请稍候...", this,
                mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetStuExerAnswer = httpConnectUtils.getStuExerAnswer(this, data_id,logid,flag,
                new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response, JSONObject post) {
                        uiUtils.closeProgressDialog(mDialog);
                        LogUtils.e("repuestGetStuExerAnswer   " + post.toString());
                        try {
                            if (post.getInt("resultCode") == 0) {
                                exercisesBean = JsonUtils.objectFromJson(post.toString(), GetExercisesBean.class);
                                onResposeData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers,
                                             JSONObject errRsp, JSONArray errRspArray, String msg, Throwable e) {
                        super.onNewFailure(statusCode, headers, errRsp, errRspArray, msg, e);
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(ExerciseMainActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the share resource and re-enters showShare on success, when shareRcs is no longer
     * null, which lets the second share pass run.
     */
    private void repuestGetShareRcs(String rsc_type, Integer sen_id, String rsc_id, String orgstu_id,String usr_id) {
        mDialog = uiUtils.showProgressDialog("分享中，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetShareRcs = httpConnectUtils.getShareRcs(this, rsc_type, sen_id, rsc_id, orgstu_id,usr_id,
                new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response, JSONObject post) {
                        uiUtils.closeProgressDialog(mDialog);
                        LogUtils.e("repuestGetUserInfo   " + post.toString());
                        try {
                            if (post.getInt("resultCode") == 0) {
                                String str = post.toString();
                                LogUtils.e("repuestGetShareRcs  " + str);
                                shareRcs = JsonUtils.objectFromJson(str, GetShareRcs.class);
                                showShare();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers,
                                             JSONObject errRsp, JSONArray errRspArray, String msg, Throwable e) {
                        super.onNewFailure(statusCode, headers, errRsp, errRspArray, msg, e);
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(ExerciseMainActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The request and its toasts use the application context, so they don't depend on this
     * activity staying alive. The resource type is sent as the fixed value EXERCISE, and the audio
     * count argument is 0. On resultCode 0 the returned gold becomes Point and the result opens.
     */
    private void requestSaveReadRecored(String orgn_type,String orgn_id,String rsc_type,String rsc_id, String usr_id,
                                        int correctNum, int errorNum) {
        mDialog = uiUtils.showProgressDialog("正在提交数据，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        requestSaveReadRecored = httpConnectUtils.saveReadRecored(
                RazChinaApplication.getInstance().getApplicationContext(), orgn_type, orgn_id, "EXERCISE", rsc_id,
                usr_id, correctNum, errorNum, 0, new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject post) {
                        uiUtils.closeProgressDialog(mDialog);
                        LogUtils.e("requestSaveReadRecored: " + post.toString());
                        try {
                            if (post.getInt("resultCode") == 0) {
                                Point = post.getString("gold");
                                showResult();
                            }else
                                Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(), "数据提交失败", Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(), "数据提交异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers, JSONObject errRsp, JSONArray errRspArray, String msg, Throwable e) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(), R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the right and wrong counts with the answer map as JSON under the homework id. On
     * success, a returned jsonobj is broadcast on EventBus with the flag "1" before the result
     * opens.
     */
    public void  requestSaveHomeWorkRecored( String usr_id,String act_id,int correctNum,
                                        int errorNum,String rsc_ans) {
        mDialog = uiUtils.showProgressDialog("数据提交中，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        requestSaveHomeWorkRecored = httpConnectUtils.saveHomeWorkRecored(
                RazChinaApplication.getInstance().getApplicationContext(), usr_id,act_id, correctNum, errorNum, 0,null,rsc_ans, new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject post) {
                        uiUtils.closeProgressDialog(mDialog);
                        LogUtils.e("repuestSaveHomeWorkRecored: " + post.toString());
                        try {
                            if (post.getInt("resultCode") == 0) {
                                Point = post.getString("gold");
                                if(post.has("jsonobj")){
                                    EventBusPostBean msg = new EventBusPostBean(post.getString("jsonobj"),"1");
                                    EventBus.getDefault().post(msg);
                                }
                                showResult();
                            }else
                                Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(), "数据提交失败", Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(), "数据提交异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers, JSONObject errRsp, JSONArray errRspArray, String msg, Throwable e) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(), R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Cancels the pending save calls so their callbacks don't open dialogs on a destroyed
     * activity, then frees the audio player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestSaveReadRecored != null) {
            requestSaveReadRecored.cancel(true);
        }
        if (requestSaveHomeWorkRecored != null) {
            requestSaveHomeWorkRecored.cancel(true);
        }
        ReleasePlayer();
    }

    /**
     * Releases the current player and leaves the field null, so later checks for null skip it.
     */
    public void ReleasePlayer(){
        if(mPlayer != null){
            if(mPlayer != null){
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }
    /**
     * Interprets raw screen touches on the overlay for the current page. View type 5 is reorder
     * and 2 is drag. A down event on any other type returns false, so the gesture goes to the page
     * underneath. Returning true from a down event claims the gesture, so its move and up events
     * arrive here.
     */
    class OnOrderTouchListener implements View.OnTouchListener {
        /**
         * nowX and nowY hold the down point in raw screen coordinates; clickPosi is the picked
         * word, or -1 when none was picked.
         */
        private int nowX, nowY, clickPosi;
        private Rect clickRect;
        private int nowPageNum = -1,nowPageItemType = -1;
        /**
         * The first list of each pair is hit-tested against raw screen points. The second gives
         * the left and top used as the overlay's margins, so the floating copy starts exactly over
         * the word.
         */
        private List<Rect> rectWordList = new ArrayList<>(),rectWordList2 = new ArrayList<>(),rectTextList = new ArrayList<>(),//Drag
                           rectList = new ArrayList<>(),rectList2 = new ArrayList<>();  //Reorder
        private CustomExerciseDragWordslViewGroup customWords;
        private CustomExerciseDragTextViewGroup customText;
        private CustomExerciseReOrderlViewGroup2 tvOrder;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // In review mode the down event is refused, so no dragging can change an
                    // answer.
                    if (ifResult) {
                        return false;
                    }
                    clickPosi = -1;
                    nowX = (int) event.getRawX();
                    nowY = (int) event.getRawY();
                    nowPageNum = pageLayout.findFirstVisibleItemPosition();
                    nowPageItemType = pageAdapter.getItemViewType(nowPageNum);
                    // The page type is captured on down and reused by the following move and up
                    // events of the same gesture.
                    if(nowPageItemType == 5){
                       return onReOrder_ActionDown();
                    }else if(nowPageItemType == 2){
                       return onDrag_ActionDown();
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if(nowPageItemType == 5){
                        onReOrder_ActionMove(event);
                    }else if(nowPageItemType == 2){
                        onDrag_ActionMove(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if(nowPageItemType == 5){
                        onReOrder_ActionUp();
                    }else if(nowPageItemType == 2){
                        onDrag_ActionUp(event);
                    }
                    break;
            }
            return true;
        }
        /**
         * Finds the first word rectangle containing the down point. The overlay then takes that
         * word's size and position and shows its text, taken from the word group when it marks the
         * word selected. A miss returns false and the touch is not consumed.
         */
        private boolean onDrag_ActionDown(){
            RelativeLayout rlyJudgeMain = (RelativeLayout) pageLayout.findViewByPosition(nowPageNum);
            customWords = rlyJudgeMain.findViewById(R.id.customWords);
            customText = rlyJudgeMain.findViewById(R.id.customText);
            rectWordList = customWords.getShowWordsPosi();
            rectWordList2 = customWords.getShowWordsPosi2();
            rectTextList = customText.getShowWordsPosi();
            if (rectWordList != null && rectWordList.size() > 0) {
                boolean ifFind = false;
                for (int n = 0; n < rectWordList.size(); n++) {
                    Rect rect = rectWordList.get(n);
                    if (rect.contains(nowX, nowY)) {
                        ifFind = true;
                        clickPosi = n;
                        clickRect = rect;
                        break;
                    }
                }
                if (ifFind) {
                    LogUtils.e("OnOrderTouchListener   onJudge_ActionDown  " + clickRect.toString()
                            + "    " + clickRect.width() + "   " + clickRect.height());
                    uiUtils.setViewWidth(tvTouch, clickRect.width());
                    uiUtils.setViewHeight(tvTouch, clickRect.height());
                    uiUtils.setViewLayoutMargin(tvTouch, rectWordList2.get(clickPosi).left, rectWordList2.get(clickPosi).top, 0, 0);
                    tvTouch.setBackgroundResource(R.drawable.shape_ass_main_bg1);
                    tvTouch.setText(customWords.onViewSelected(clickPosi));
                    return true;
                }
            }
            return false;
        }
        private void onDrag_ActionMove(MotionEvent event){
            // The overlay follows the finger by the distance moved since the down event.
            int offsetX = (int) (event.getRawX() - nowX);
            int offsetY = (int) (event.getRawY() - nowY);
            uiUtils.setViewLayoutMargin(tvTouch, rectWordList2.get(clickPosi).left + offsetX, rectWordList2.get(clickPosi).top + offsetY, 0, 0);
        }
        /**
         * The dropped box is the picked word's screen rectangle shifted by the finger's movement,
         * sized like the overlay. For example, a word at (100,200)-(180,240) moved by (50,300)
         * lands at (150,500)-(230,540). The first text blank it overlaps takes the word and its
         * ansMap entry.
         */
        private void onDrag_ActionUp(MotionEvent event){
            int offsetX = (int) (event.getRawX() - nowX);
            int offsetY = (int) (event.getRawY() - nowY);
            Rect rect3 = new Rect(clickRect.left + offsetX, clickRect.top + offsetY,
                    clickRect.left + offsetX + tvTouch.getWidth(),
                    clickRect.top + offsetY + tvTouch.getHeight());
            Rect rect2 = new Rect();
            int index = -1;
            boolean flag2 = false;
            for (int k = 0; k < rectTextList.size(); k++) {
                Rect rect1 = rectTextList.get(k);
                if (rect2.setIntersect(rect1, rect3)) {
                    index = k;
                    flag2 = true;
                    break;
                }
            }
            if (flag2) {
                customWords.refulshWordsUi(customText.setTextItem(tvTouch.getText().toString(),index));
                OnPageDataChange(index,tvTouch.getText().toString());
            } else {
                // No overlap: the word group redraws with null, and no answer changes.
                customWords.refulshWordsUi(null);
            }
            // The overlay is reset to an empty, transparent full-screen view, so it keeps catching
            // later touches without showing anything.
            tvTouch.setBackground(null);
            tvTouch.setText("");
            uiUtils.setViewWidth(tvTouch, baseScreenWidth);
            uiUtils.setViewHeight(tvTouch, baseScreenHeight);
            uiUtils.setViewLayoutMargin(tvTouch, 0, 0, 0, 0);
        }

        /**
         * Works like the drag down, but on the reorder group. A miss inside the operation area
         * still returns true, so the gesture is swallowed there; clickPosi stays -1, so move and
         * up do nothing.
         */
        private boolean onReOrder_ActionDown(){
            RelativeLayout rlyOrderMain = (RelativeLayout) pageLayout.findViewByPosition(nowPageNum);
            RelativeLayout rlyOrderOpr = rlyOrderMain.findViewById(R.id.rlyOrderOpr);
            tvOrder = rlyOrderMain.findViewById(R.id.tvOrder);
            rectList = tvOrder.getShowWordsPosi();
            rectList2 = tvOrder.getShowWordsPosi2();
            if (rectList != null && rectList.size() > 0) {
                boolean ifFind = false;
                for (int n = 0; n < rectList.size(); n++) {
                    Rect rect = rectList.get(n);
                    if (rect.contains(nowX, nowY)) {
                        ifFind = true;
                        clickPosi = n;
                        clickRect = rect;
                        break;
                    }
                }
                if (ifFind) {//当前点击元素存在
                    LogUtils.e("OnOrderTouchListener   ACTION_DOWN  " + clickRect.toString()
                            + "    " + clickRect.width() + "   " + clickRect.height());
                    uiUtils.setViewWidth(tvTouch, clickRect.width());
                    uiUtils.setViewHeight(tvTouch, clickRect.height());
                    uiUtils.setViewLayoutMargin(tvTouch, rectList2.get(clickPosi).left, rectList2.get(clickPosi).top, 0, 0);
                    tvTouch.setBackgroundResource(R.drawable.shape_ass_main_bg1);
                    tvTouch.setText(tvOrder.onViewSelected(clickPosi));
                    return true;
                } else {//判断是否在操作区

                    int[] location = new int[2];
                    rlyOrderOpr.getLocationOnScreen(location);
                    Rect rect = new Rect(location[0], location[1],
                            location[0] + rlyOrderOpr.getWidth(),
                            location[1] + rlyOrderOpr.getHeight());
                    if (rect.contains(nowX, nowY)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }else {
                return false;
            }
        }
        /**
         * Moves the overlay and decides where the gap for the dragged piece should go. The
         * rectangle list is nulled whenever the layout changes, and is fetched again here before
         * hit-testing.
         */
        private void onReOrder_ActionMove(MotionEvent event){
            if (clickPosi < 0) {
                return;
            }
            int offsetX = (int) (event.getRawX() - nowX);
            int offsetY = (int) (event.getRawY() - nowY);
            uiUtils.setViewLayoutMargin(tvTouch, rectList2.get(clickPosi).left + offsetX, rectList2.get(clickPosi).top + offsetY, 0, 0);
            if (rectList == null || rectList.size() == 0) {
                rectList = tvOrder.getShowWordsPosi();
                LogUtils.e("getShowWordsPosi    " + rectList.size());
            }
            Rect rect = new Rect(clickRect.left + offsetX, clickRect.top + offsetY,
                    clickRect.left + offsetX + tvTouch.getWidth(),
                    clickRect.top + offsetY + tvTouch.getHeight());
            Rect nowRect = new Rect();
            int index = -1;
            boolean flag2 = false;
            // setIntersect only reports overlap; nowRect is then set to the whole target
            // rectangle, so pointX is the target's centre, not the centre of the overlap.
            for (int k = 0; k < rectList.size(); k++) {
                Rect rectAll = rectList.get(k);
                if (nowRect.setIntersect(rectAll, rect)) {
                    index = k;
                    flag2 = true;
                    nowRect = rectAll;
                    break;
                }
            }
            if (flag2) {//与某个已存在框相交
                int pointX = nowRect.centerX();
                // A gap already exists. Over the gap itself, the gap moves one step right once the
                // dragged right edge passes the next piece's centre. Dragging right, the gap
                // reaches the target only after the right edge crosses its centre, otherwise index
                // minus one. Dragging left, it needs the left edge before the centre, otherwise
                // index plus one. For example, with the gap at 1, a target at 3 centred at x 400
                // and a right edge at 380, the index becomes 2.
                if (tvOrder.getTempPosi() >= 0) {
                    LogUtils.e("如果有");
                    Rect tempRect = new Rect();
                    if (tvOrder.getTempPosi() == index) {//如果相交为空位框
                        if (index < rectList.size() - 1) {
                            Rect nextRect = rectList.get(index + 1);
                            if (tempRect.setIntersect(nextRect, rect)) {//如果与下一个相交 则替换位置 点击元素与下一个元素中点比较
                                int nextPointX = nextRect.centerX();
                                if (rect.right > nextPointX) {
                                    LogUtils.e("如果有   " + "当前相交为TempView时 与下一个交换");
                                    index++;
                                }
                            }
                        }
                    } else {
                        if (tvOrder.getTempPosi() <= index) {//试图向右侧插入
                            if (rect.right > pointX) {//正常右插

                            } else {
                                index--;
                            }
                        } else if (tvOrder.getTempPosi() > index) {//试图向左侧插入
                            if (rect.left < pointX) {//正常左插

                            } else {
                                index++;
                            }
                        }
                    }
                } else {
                    LogUtils.e("没有TmepView    " + "pointX:" + pointX + "    " + nowRect.toString() + "       nowRect.left:" + rect.left + "    " + rect.toString());
                    // No gap yet: it is placed before the target when the target's centre lies
                    // right of the dragged left edge, otherwise after it.
                    if (pointX > rect.left) {
                    } else {
                        index++;
                    }
                }
                // When the gap moves, the page is marked answered and the cached rectangles are
                // dropped, because every piece has shifted.
                if (tvOrder.onTempViewUpdate(index)) {
                    OnPageOptionClick(nowPageNum,"");
                    rectList = null;
                }
            } else {
                // No overlap: the group is told the piece is floating free, and the rectangles are
                // dropped if that changed the layout.
                if (tvOrder.onViewMove()) {
                    rectList = null;
                }
            }
        }
        /**
         * Drops the piece into the gap. The resulting order string becomes the page's selected
         * answer, compared later with rightAnswer, and the overlay is reset to its empty
         * full-screen state.
         */
        private void onReOrder_ActionUp(){
            if (clickPosi < 0) {
                return;
            }
            String tempAnswer = tvOrder.onViewPut();
            OnPageOptionClick(nowPageNum,tempAnswer);
            tvTouch.setBackground(null);
            tvTouch.setText("");
            uiUtils.setViewWidth(tvTouch, baseScreenWidth);
            uiUtils.setViewHeight(tvTouch, baseScreenHeight);
            uiUtils.setViewLayoutMargin(tvTouch, 0, 0, 0, 0);
        }
    }
    @OnClick(R.id.iv_next)
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_next:
                EventBusYuYinBean bean = new EventBusYuYinBean("nextOne");
                EventBus.getDefault().post(bean);
                finish();
                break;
        }
    }
    @Override
    protected int setChildView() {
        return R.layout.activity_exercise_main;
    }
}
