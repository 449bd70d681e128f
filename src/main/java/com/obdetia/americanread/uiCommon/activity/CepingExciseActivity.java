/*
 * Runs a timed quiz screen. onCreate reads the assessment id and state from the intent and asks a
 * presenter for the quiz. onResponseList flattens every quiz group's child questions into one
 * list, builds one pager fragment and one numbered tab per child, and starts a one-second
 * countdown on mHandler. Answers arrive over EventBus into aanMap, keyed by flattened question
 * index, and each arrival repaints the tabs as read or unread. The done button, or the countdown
 * reaching zero, hands aanMap, the child list and the per-group answers to the presenter. When
 * result is true, the tabs show right or wrong marks from setResult instead of numbers.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.BaseLazyFragment;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.CePingExciseAnswer;
import com.obdetia.americanread.model.bean.CePingQuizList;
import com.obdetia.americanread.model.bean.EventBusExcise;
import com.obdetia.americanread.model.bean.EventBusObject;
import com.obdetia.americanread.model.bean.QuizChildList;
import com.obdetia.americanread.model.bean.QuizListBean;
import com.obdetia.americanread.model.bean.QuizTitleBean;
import com.obdetia.americanread.uiCommon.adapter.FragAdapter;
import com.obdetia.americanread.uiCommon.fragment.CepingExciseFragment;
import com.obdetia.americanread.uiCommon.presenter.CepingExcisePresent;
import com.obdetia.americanread.uiCommon.ui.ExciseStrokeTextView;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.view.CepingExciseMvpView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 测评考试页面
 */
public class CepingExciseActivity extends BaseActivity implements CepingExciseMvpView, ViewPager.OnPageChangeListener {


    /**
     * 加载中动画
     */
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    /**
     * 返回按钮
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * 返回按钮2
     */
    @BindView(R.id.iv_back2)
    ImageView ivBack2;

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 倒计时
     */
    @BindView(R.id.tv_title2)
    TextView tvTitle2;

    /**
     * 标题栏
     */
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Submit button; onMessage(EventBusExcise) enables it and gives it its background only once
     * every child question has an answer in aanMap.
     */
    @BindView(R.id.iv_done)
    TextView ivDone;

    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;

    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Clicking this goes through clickView and hides the rlImg2 overlay.
     */
    @BindView(R.id.iv_img2)
    ImageView ivImg2;

    /**
     * Overlay used by onMessage(EventBusObject) to show a reading image, with or without text;
     * tapping it hides it again.
     */
    @BindView(R.id.rl_img2)
    RelativeLayout rlImg2;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.iv_face)
    ImageView ivFace;

    @BindView(R.id.iv_face2)
    ImageView ivFace2;

    @BindView(R.id.scroll_View)
    ScrollView scrollView;

    /**
     * Factor from uiUtils.getScalingX that turns design sizes into pixels, e.g. 145 * scaling for
     * the tab strip and 140 * scaling for each tab.
     */
    private float scaling;

    private FragAdapter fragAdapter;
    private ArrayList<BaseLazyFragment> fragmentList = new ArrayList<>();

    private Typeface mtypeface;
    /**
     * Answers keyed by position in allChildList. A present key paints that tab as read, and the
     * map's size against allChildList.size() decides whether submission is allowed.
     */
    private HashMap<Integer, String> aanMap = new HashMap<>();

    /**
     * Selects the right/wrong display in reFreshTab, onPageSelected and clickView; it stays false
     * unless something else sets it.
     */
    private boolean result;
    /**
     * Read only when result is true, and it needs one entry for each tab; any non-zero value
     * paints the correct mark.
     */
    private List<Integer> setResult; //每题对错，0为错

    /**
     * Taken from the intent, defaulting to 0, and passed only to the presenter's constructor.
     */
    private int cpSjState;
    private CepingExcisePresent present;
    private String assess_id;
    private String usr_id;
    private String exeid;

    //点击数字
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the tab position, set in intiTablayout; tabs get this listener only when
            // result is false.
            final int i = (int) view.getTag();
            TabLayout.Tab tab = tlTopIndicator.getTabAt(i);
            if (tab != null) {
                tab.select();
                viewPager.setCurrentItem(i);
                // Repaints after selecting, so that the newly selected number grows to 138 and the
                // others shrink to 110.
                reFreshTab();  //做切换处理
            }
        }
    };

    @Override
    protected int setChildView() {
        return R.layout.activity_excise;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any access to the view fields below.
        ButterKnife.bind(this);
        //获取屏幕缩放比例
        scaling = uiUtils.getScalingX(this);
        // Loaded once and applied to every tab number in reFreshTab.
        mtypeface = Typeface.createFromAsset(getAssets(), "brlnsr.TTF");

        Intent intent = getIntent();
        assess_id = intent.getStringExtra("cpSjUsr_assessment");
        cpSjState = intent.getIntExtra("cpSjState", 0);
        usr_id = sharedPref.getPrefInstance().getUsrId();
        exeid = sharedPref.getPrefInstance().getExekey();
        // The activity is both the context and the view for the presenter; quiz data is shown once
        // onResponseList is called.
        present = new CepingExcisePresent(this, this, cpSjState);
        present.getData(assess_id, usr_id, exeid);

        viewPager.setOnPageChangeListener(this);

        // The tab strip is 145 design units high, so the 140-unit tabs fit inside it.
        uiUtils.setViewHeight(rlTab, (int) (145 * scaling));

        uiUtils.setViewWidth(ivFace, (int) (uiUtils.getScreenWidth(this) * scaling * 0.8));

        // Created on the main thread, so mTimerTask runs there and can update tvTitle2;
        // onResponseList needs this handler to exist before it posts.
        mHandler= new Handler();
    }


    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading).asGif().into(ivLoading);
    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
    }


    /**
     * Seconds left in the test. It stays 0 until quiz data arrives, which lets toBack finish
     * without asking.
     */
    int recordAllTime;
    /**
     * One entry per quiz group, not per child question, sent along with aanMap on submit.
     */
    CePingExciseAnswer[] answers;
    List<QuizChildList> allChildList = new ArrayList<>();

    @Override
    public void onResponseList(CePingQuizList quizList) {
        QuizTitleBean title = quizList.getTitle();
        // The quiz time is given in minutes, e.g. 20 becomes 1200 seconds.
        recordAllTime = quizList.getTime() * 60;
        // Removing the task before posting keeps a repeated response from running two countdowns
        // at double speed.
        mHandler.removeCallbacks(mTimerTask);
        mHandler.postDelayed(mTimerTask,1000);
        tvTitle.setText(title.getCtr_desc());
        rlTab.setVisibility(View.VISIBLE);

        allChildList.clear();
        List<QuizListBean> quizLists = quizList.getQuizList();
        answers = new CePingExciseAnswer[quizLists.size()];
        leiXingLenght = quizLists.size();
        for (int i = 0; i < quizLists.size(); i++) {
            // Reset for each quiz group so that one group's shared reading text and image do not
            // leak into the next.
            ydljImg ="";
            ydljCount = "";
            QuizListBean quiz = quizLists.get(i);
            CePingExciseAnswer  answer = new  CePingExciseAnswer();
            answer.setExs_type(quiz.getExs_type());
            answer.setQuiz_id(quiz.getAtr_id()+"");
            answer.setQuiz_type(quiz.getQuiz_type());
            answer.setQuiz_score(quiz.getExs_total_score());

            List<QuizChildList> childList = quiz.getChildList();
            for (int j = 0; j < childList.size(); j++) {
                QuizChildList childQuiz = childList.get(j);
                // Once a group's first non-empty image or content is found, it is copied onto
                // every later child. Children with images "", "a", "b" end up as "", "a", "a".
                if("".equals(ydljImg)||ydljImg==null){ydljImg=childQuiz.getQuizchoose_read_image();}
                if("".equals(ydljCount)||ydljCount==null){ydljCount=childQuiz.getQuizchoose_read_content();}
                if(!"".equals(ydljImg)&&ydljImg!=null){childQuiz.setQuizchoose_read_image(ydljImg);}
                if(!"".equals(ydljCount)&&ydljCount!=null){childQuiz.setQuizchoose_read_content(ydljCount);}
                // Label such as "2-3" for the third child of the second group; index i links the
                // child back to answers[i].
                childQuiz.setCustuExs_title(i + 1 + "-" + (j + 1));
                childQuiz.setIndex(i);
                childQuiz.setExs_desc(quiz.getExs_desc());
                childQuiz.setQuiz_type(quiz.getQuiz_type());
                allChildList.add(childQuiz);
            }
            answers[i]=answer;
        }

        fragmentList.clear();
        // Each fragment's "index" argument equals its position in allChildList, in the tabs and in
        // the aanMap keys.
        for (int i = 0; i < allChildList.size(); i++) {
            CepingExciseFragment exciseFragment = new CepingExciseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putSerializable("exciseBean", allChildList.get(i));
            exciseFragment.setArguments(bundle);
            fragmentList.add(exciseFragment);
        }
        // A new adapter is built on each response, replacing the pages from any earlier load.
        fragAdapter = new FragAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragAdapter);
        intiTablayout();
    }

    /**
     * Adds one tab per fragment and sizes the tab's own view (the custom view's parent) to 140 by
     * 140 units. Tabs are made clickable when result is false and hidden when it is true. The
     * first tab is selected before reFreshTab paints all of them.
     */
    private void intiTablayout() {
        tlTopIndicator.removeAllTabs();
        for (int i = 0; i < fragmentList.size(); i++) {
            //初始化tab
            TabLayout.Tab tab = tlTopIndicator.newTab();
            if (tab != null) {
                tab.setCustomView(LayoutInflater.from(this).inflate(R.layout.adadpter_excise_tab, null));
                if (tab.getCustomView() != null) {
                    View tabView = (View) tab.getCustomView().getParent();
                    uiUtils.setViewWidth(tabView, (int) (140 * scaling));
                    uiUtils.setViewHeight(tabView, (int) (140 * scaling));
                    if (!result) {
                        tabView.setTag(i);
                        tabView.setOnClickListener(mTabOnClickListener);
                    } else {
                        tabView.setVisibility(View.GONE);
                    }
                }
                if (i == 0) {
                    tab.select();
                }
            }
            tlTopIndicator.addTab(tab);
        }
        reFreshTab();
    }

    /**
     * Repaints every tab from the current state. With result false, each tab shows its number i +
     * 1, is 138 units if selected and 110 otherwise, and uses the read background when aanMap has
     * key i. With result true, the tab shows no text and its background comes from
     * setResult.get(i).
     */
    private void reFreshTab() {
        for (int i = 0; i < tlTopIndicator.getTabCount(); i++) {
            TabLayout.Tab tabAt = tlTopIndicator.getTabAt(i);
            View customView = tabAt.getCustomView();
            ExciseStrokeTextView tvText = customView.findViewById(R.id.tv_text);
            RelativeLayout rlMi = customView.findViewById(R.id.rl_mi);
            tvText.setTypeface(mtypeface);
            if (!result) {
                tvText.setText(String.valueOf(i + 1));
                if (tabAt.isSelected()) {
                    uiUtils.setViewWidth(tvText, (int) (138 * scaling));
                    uiUtils.setViewHeight(tvText, (int) (138 * scaling));
                } else {
                    uiUtils.setViewWidth(tvText, (int) (110 * scaling));
                    uiUtils.setViewHeight(tvText, (int) (110 * scaling));
                }
                if (aanMap != null) {
                    String s = aanMap.get(i);
                    if (aanMap.get(i) != null) {
                        rlMi.setBackgroundResource(R.drawable.ic_sma_read);
                    } else {
                        rlMi.setBackgroundResource(R.drawable.ic_sma_unread);
                    }
                }
            } else {
                // An index of -1 marks the last page, so every tab stays at the small size.
                if (index == -1) {
                    uiUtils.setViewWidth(tvText, (int) (110 * scaling));
                    uiUtils.setViewHeight(tvText, (int) (110 * scaling));
                } else {
                    if (tabAt.isSelected()) {
                        uiUtils.setViewWidth(tvText, (int) (138 * scaling));
                        uiUtils.setViewHeight(tvText, (int) (138 * scaling));
                    } else {
                        uiUtils.setViewWidth(tvText, (int) (110 * scaling));
                        uiUtils.setViewHeight(tvText, (int) (110 * scaling));
                    }
                }
                tvText.setText("");
                if (setResult.get(i) == 0) {
                    rlMi.setBackgroundResource(R.drawable.ic_excise_error);
                } else {
                    rlMi.setBackgroundResource(R.drawable.ic_excise_true);
                }
            }
        }
    }


    public void onPageScrollStateChanged(int state) {

    }


    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // Keeps the tab selection in step with swipes. When result is true, the last page sets
        // index to -1 and hides the done button.
        index = position;
        if (!result) {
            TabLayout.Tab tabAt = tlTopIndicator.getTabAt(position);
            if (tabAt != null)
                tabAt.select();
            ivDone.setVisibility(View.VISIBLE);
        } else {
            if (position == fragmentList.size() - 1) {
                index = -1;
                ivDone.setVisibility(View.GONE);
            } else {
                ivDone.setVisibility(View.VISIBLE);
                TabLayout.Tab tabAt = tlTopIndicator.getTabAt(position);
                if (tabAt != null)
                    tabAt.select();
            }
        }
        reFreshTab();
    }


    /**
     * putAll overwrites existing keys, so changing an answer does not raise the count. With 10
     * questions, the button is enabled only when the tenth distinct key arrives. The event is
     * ignored when result is true.
     */
    @Subscribe
    public void onMessage(EventBusExcise bus) {
        if (bus.daanMap != null) {
            if (!result) {
                aanMap.putAll(bus.daanMap);
                if (aanMap.size() == allChildList.size()) {
                    ivDone.setEnabled(true);
                    ivDone.setBackgroundResource(R.drawable.done_btn);
                }
                reFreshTab();
            }
        }
    }


    private int index;

    /**
     * Guests get a login prompt. Others must have answered every question, then either submit
     * through the presenter or, when result is true, jump to the last page with no tab enlarged.
     */
    @OnClick({R.id.iv_back, R.id.iv_done, R.id.iv_img2})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                toBack();
                break;
            case R.id.iv_done:
                if (staticParms.ifGuest) {
                    //游客需先登录
                    dialog = new WarningDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent inte = new Intent(CepingExciseActivity.this, LoginActivity.class);
                            startActivity(inte);
                            dialog.dismiss();
                        }
                    }, "提示", "还未登录,前去登录?");
                    dialog.show();
                } else {

                    // For example, 9 answers out of 10 questions shows the toast and submits
                    // nothing.
                    if (aanMap.size() < allChildList.size()) {
                        Toast.makeText(this, "请全部完成后提交", Toast.LENGTH_SHORT).show();
                    } else {
                        if (result) {
                            viewPager.setCurrentItem(fragmentList.size() - 1);
                            index = -1;
                            reFreshTab();
                        } else {
                            present.commitResult(aanMap, allChildList, answers, assess_id, usr_id, exeid);
                        }
                    }
                }

                break;
            case R.id.iv_img2:
                rlImg2.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Asks for confirmation only while the countdown still has seconds left; confirming finishes
     * the activity without submitting.
     */
    private void toBack() {
        if (recordAllTime > 0) {
            msg = "考试正在进行中，关闭将造成数据丢失，确定要关闭吗?";
            dialog = new WarningDialog(CepingExciseActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            }, title, msg);
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the countdown from ticking, or submitting, after the
        // activity is gone.
        title = null;
        msg = null;
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimerTask);
        }
    }

    String title = "提示";
    String msg = "";


    @Override
    public void onBackPressed() {
        toBack();
    }


    /**
     * Code 1 loads bus.img under the RSC_URL prefix into ivFace and shows bus.count in the scroll
     * view. Any other code loads bus.img as given into ivFace2 and hides the text. In both cases a
     * tap on the overlay closes it.
     */
    @Subscribe
    public void onMessage(EventBusObject bus) {
        if (bus != null) {
            if (bus.code == 1) {
                String img = bus.img;
                String count = bus.count;
                rlImg2.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                ivFace2.setVisibility(View.GONE);
                tvCount.setText(count);
                Glide.with(this).load(httpUrlsParms.RSC_URL + img).placeholder(R.drawable.bg_error_pro2).into(ivFace);
                rlImg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlImg2.setVisibility(View.GONE);
                    }
                });
            } else {
                String img = bus.img;
                scrollView.setVisibility(View.GONE);
                rlImg2.setVisibility(View.VISIBLE);
                ivFace2.setVisibility(View.VISIBLE);
                Glide.with(this).load(img).placeholder(R.drawable.bg_error_pro2).into(ivFace2);
                rlImg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlImg2.setVisibility(View.GONE);
                    }
                });
                ivFace2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlImg2.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Scratch values used by onResponseList to carry one group's shared reading image and content
     * across its children.
     */
    String ydljImg;
    String ydljCount;
    private int leiXingLenght;
    private WarningDialog dialog;

    private Handler mHandler;

    /**
     * Each tick lowers the count, redraws it and posts the next tick. When the count reaches zero,
     * the tick just posted is removed and the answers are submitted once. For example, at 1 the
     * task shows "00:00 s" and then submits. Later runs return at once.
     */
    private Runnable mTimerTask = new Runnable() {
        public void run() {
            if (recordAllTime == 0) {
                return;
            }
            recordAllTime--;
            updateCountDownView(recordAllTime);
            mHandler.postDelayed(mTimerTask, 1000);
            if (recordAllTime == 0) {
                mHandler.removeCallbacks(mTimerTask);
                present.commitResult(aanMap, allChildList, answers, assess_id, usr_id, exeid);
            }
        }
    };

    //将剩余秒数按 mm:ss 显示
    private void updateCountDownView(Integer time) {
        int tl = time / 60 / 10;
        int al = time / 60 - tl * 10;
        int il = time - tl * 60 * 10 - al * 60;
        int flunm = il / 10;
        int snum = time - tl * 60 * 10 - al * 60 - flunm * 10;
        tvTitle2.setText("" + tl + al + ":" + flunm + snum + " s");
    }
}
