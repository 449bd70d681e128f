/*
 * Shows the panel chosen by a numeric state after a course step: a reading summary with a level
 * survey, a completed-course screen, a coin or purchase prompt, an upgrade or downgrade offer, or
 * an all-courses-done notice. The CourseDialogView callbacks receive the reading result, the
 * survey outcome and the state. setState makes one panel visible and stores the state, and
 * clickView later branches on that stored state and on the jaingji and choose fields. The reading
 * result must arrive before a state that reads it. The screen also builds share links and plays a
 * short audio prompt from the app assets when no survey option is picked.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.PieChart01View;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.SaveUserSurveyBean;
import com.obdetia.americanread.model.bean.UserStepCourse;
import com.obdetia.americanread.uiCommon.activity.CePActivity;
import com.obdetia.americanread.uiCommon.activity.EbookActivity;
import com.obdetia.americanread.uiCommon.activity.NewCourseActivity;
import com.obdetia.americanread.uiCommon.activity.ShoppingActivity;
import com.obdetia.americanread.uiCommon.adapter.GridViewAdapter;
import com.obdetia.americanread.uiCommon.presenter.CourseDialogPresenter;
import com.obdetia.americanread.uiCommon.view.CourseDialogView;

import org.greenrobot.eventbus.EventBus;

/**
 * Fields bound with BindView are filled by ButterKnife.bind in onCreate; every other field starts
 * at its Java default until a callback or click sets it.
 */
public class CourseDialog extends BaseActivity implements  CourseDialogView{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_gx)
    TextView tvGx;
    /**
     * Holds 0 until setSurveyData stores 1 for an upgrade offer or 2 for a downgrade offer; the
     * iv_kstz and iv_kstz2 handlers read it to pick the commit code.
     */
    private int jaingji;
    @BindView(R.id.tv_jb)
    TextView tvJb;
    @BindView(R.id.tv_jj)
    TextView tvJj;
    @BindView(R.id.tv_yxhx)
    TextView tvYxhx;
    @BindView(R.id.tv_oncedy)
    TextView tvOncedy;
    @BindView(R.id.tv_oncedy2)
    TextView tvOncedy2;
    @BindView(R.id.tv_oncedy3)
    TextView tvOncedy3;
    @BindView(R.id.tv_hyn)
    TextView tvHyn;
    @BindView(R.id.tv_fullmoney)
    TextView tvFullmoney;
    @BindView(R.id.rb2_check1)
    RadioButton rb2Check1;
    @BindView(R.id.rb2_check2)
    RadioButton rb2Check2;
    @BindView(R.id.rb2_check3)
    RadioButton rb2Check3;
    @BindView(R.id.rg_jb2)
    RadioGroup rgJb2;
    @BindView(R.id.iv2_commit)
    TextView iv2Commit;
    @BindView(R.id.tv_start_new)
    TextView tvStartNew;

    @BindView(R.id.tv_bq)
    TextView tvBq;

    @BindView(R.id.tv_bq2)
    TextView tvBq2;

    @BindView(R.id.tv_done_end)
    TextView tvDoneEnd;

    @BindView(R.id.tv_addgold)
    TextView tvAddgold;

    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;

    @BindView(R.id.ll_body)
    LinearLayout llBody;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_wxq)
    ImageView ivWxq;
    @BindView(R.id.iv_sure)
    TextView ivSure;
    @BindView(R.id.iv_kstz)
    TextView ivKstz;
    @BindView(R.id.iv_kstz2)
    TextView ivKstz2;
    @BindView(R.id.tv_tuijian)
    TextView tvTuijian;
    @BindView(R.id.rl_book)
    RelativeLayout rlBook;
    @BindView(R.id.ll_popu)
    LinearLayout llPopu;
    @BindView(R.id.ll_survey)
    LinearLayout llSurvey;
    @BindView(R.id.ll_survey_b)
    LinearLayout llSurveyB;
    @BindView(R.id.rl_survey3)
    LinearLayout rlSurvey3;

    @BindView(R.id.ll_qwtsg)
    LinearLayout llQwtsg;
    @BindView(R.id.rl_sj)
    RelativeLayout rlSj;
    @BindView(R.id.rl_sjfirst)
    RelativeLayout rlSjfirst;
    @BindView(R.id.rl_jbbz)
    RelativeLayout rlJbbz;
    @BindView(R.id.rl_mainBody)
    RelativeLayout rlMainBody;
    @BindView(R.id.rl_survey)
    RelativeLayout rlSurvey;
    @BindView(R.id.rl_survey2)
    RelativeLayout rlSurvey2;

    @BindView(R.id.rl_noceping)
    RelativeLayout rlNoceping;
    @BindView(R.id.ll_22)
    LinearLayout ll22;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.rl_wcstady)
    RelativeLayout rlWcstady;
    @BindView(R.id.rl_finish_all)
    RelativeLayout rlFinishAll;

    @BindView(R.id.circle_view)
    PieChart01View circleView;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.iv_doctory)
    ImageView ivDoctory;

    @BindView(R.id.tv_start_course)
    TextView tvStartCourse;

    @BindView(R.id.tv_kcd2y)
    TextView tvKcd2y;

    @BindView(R.id.tv_quiz)
    TextView tvQuiz;

    @BindView(R.id.tv_sourse)
    TextView tvSourse;

    @BindView(R.id.tv_vocabulary)
    TextView tvVocabulary;

    @BindView(R.id.tv_readingTime)
    TextView tvReadingTime;

    @BindView(R.id.tv_source)
    TextView tvSource;

    @BindView(R.id.tv_22)
    TextView tv22;

    @BindView(R.id.iv_doctory2)
    ImageView ivDoctory2;
    @BindView(R.id.iv_qq2)
    ImageView ivQq2;
    @BindView(R.id.iv_wx2)
    ImageView ivWx2;
    @BindView(R.id.iv_wxq2)
    ImageView ivWxq2;
    @BindView(R.id.ll_popu2)
    LinearLayout llPopu2;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;


    @BindView(R.id.iv_yuanbing)
    RelativeLayout ivYuanbing;
    @BindView(R.id.tv_qx)
    TextView tv_qx;

    /**
     * Horizontal scale factor read once in onCreate; every design size in setHW and setState is
     * multiplied by it and cast to int, so 729 at a factor of 1.5 becomes 1093 because the cast
     * truncates.
     */
    private float scaling;
    /**
     * Last value passed to setState, default 0; clickView, showShare and onKeyUp branch on it, so
     * it must be set before any of those run.
     */
    private int state;
    /**
     * Set true only by changeUI6 when there is no next level; it makes tv_start_course open the
     * ebook screen instead of a new course.
     */
    boolean toEbook;
    private AssetManager assetManager;
    private CourseDialogPresenter dialogPresenter;
    private MediaPlayer mPlayer;
    /**
     * Stored by setBookReadData; states 0, 1 and 4 read its fields, and only state 4 checks it for
     * null first.
     */
    ReadBookResult readResult;
    UserStepCourse bookData;
    /**
     * Toggled between 0 and 1 by taps on tv_jj; the iv_kstz handler reads it for a downgrade
     * offer.
     */
    int choose;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_setting2)
    ImageView ivSetting2;
    @BindView(R.id.iv_face)
    ImageView ivFace;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHW uses these bound views in onResume, so binding has to happen here first.
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is created on each resume, and the layout sizes are applied again at the
        // same time.
        dialogPresenter = new CourseDialogPresenter(this, this);
        setHW();
    }

    /**
     * 自适应
     */
    public void setHW() {
        // The panels rlSjfirst, rlJbbz and rlMainBody all get height 729 and top margin 450 in
        // design units, so they fill the same region and only the visibility set in setState tells
        // them apart.
        uiUtils.setViewHeight(rlSjfirst, (int) (729 * scaling));
        uiUtils.setViewLayoutMargin(rlSjfirst, 0, (int) (450 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvGx, 0, (int) (360 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvSourse, 0, (int) (30 * scaling), 0, 0);

        uiUtils.setViewHeight(rlJbbz, (int) (729 * scaling));
        uiUtils.setViewLayoutMargin(rlJbbz, 0, (int) (450 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvJb, 0, (int) (400 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(llBody, 0, (int) (220 * scaling), 0, 0);

        uiUtils.setViewLayoutMargin(tvStartCourse, 0, 0, 0, (int) (50 * scaling));
        uiUtils.setViewLayoutMargin(tvDoneEnd, 0, (int) (90 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvAddgold, 0, (int) (95 * scaling), 0, (int) (35 * scaling));
        // Multiplying 0 by scaling gives a top margin of 0; only the bottom margin of 85 units
        // depends on the scale.
        uiUtils.setViewLayoutMargin(tvStartNew, 0, (int) (0 * scaling), 0, (int) (85 * scaling));

        uiUtils.setViewHeight(rlMainBody, (int) (729 * scaling));
        uiUtils.setViewLayoutMargin(rlMainBody, 0, (int) (450 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvHyn, 0, (int) (450 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(ivDoctory, 0, (int) (400 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvBq, 0, (int) (60 * scaling), 0, (int) (140 * scaling));

        uiUtils.setViewLayoutMargin(ivBack, (int) (10 * scaling), (int) (10 * scaling), 0, 0);

        uiUtils.setViewHeight(rlBook, (int) (307 * scaling));
        uiUtils.setViewWidth(rlBook, (int) (307 * scaling));
        uiUtils.setViewLayoutMargin(ivSure, 0, (int) (40 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(llQwtsg, 0, (int) (440 * scaling), 0, 0);

        uiUtils.setViewHeight(rlSurvey, (int) (1087 * scaling));
        uiUtils.setViewLayoutMargin(llSurvey, (int) (45 * scaling), (int) (420 * scaling), (int) (45 * scaling), 0);
        uiUtils.setViewLayoutMargin(llSurveyB, (int) (15 * scaling), 0, (int) (15 * scaling), (int) (95 * scaling));

        uiUtils.setViewWidth(circleView, (int) (808 * scaling));
        uiUtils.setViewHeight(circleView, (int) (808 * scaling));

        uiUtils.setViewWidth(gridView, (int) (164 * scaling));
        uiUtils.setViewLayoutMargin(ll22, 0, (int) (75 * scaling), 0, 0);
        // A new adapter is built with the current scale each time setHW runs, so grid items follow
        // the same scaling as the views above.
        GridViewAdapter adapter = new GridViewAdapter(this, scaling);
        gridView.setAdapter(adapter);

    }

    /**
     * 根据状态显示对应的布局
     *
     * @param state
     */
    @Override
    public void setState(int state) {
        // Stored before the switch so the click handlers and the back key see the state that chose
        // the visible panel.
        this.state=state;
        switch (state) {
            // State 0 shows the result summary without the survey block; the commit button is
            // relabelled, and clickView closes the screen for state 0 instead of submitting a
            // survey.
            case 0:
                rlSurvey2.setVisibility(View.VISIBLE);
                uiUtils.setViewLayoutMargin(tvSource, 0, (int) (30 * scaling), 0, (int) (30 * scaling));
                rlSurvey3.setVisibility(View.GONE);
                tvSource.setText("+ " + readResult.getScore());
                // Html.fromHtml renders the font tags, so the label and the value show in two
                // colours inside one TextView.
                String readingTime = "<font color=\"#ffffff\">Reading Time : </font><font color=\"#00ffc6\">" + readResult.getReading_time() + "  Mins</font>";
                tvReadingTime.setText(Html.fromHtml(readingTime));
                // Vocabulary is hidden when it is null or the string "0"; quiz score is hidden
                // when it equals 0.
                if (readResult.getVocabulary() == null || "0".equals(readResult.getVocabulary())) {
                    tvVocabulary.setVisibility(View.GONE);
                } else {
                    String voc = "<font color=\"#ffffff\">Vocabulary : </font><font color=\"#00ffc6\">" + readResult.getVocabulary() + "</font>";
                    tvVocabulary.setText(Html.fromHtml(voc));
                }
                if (readResult.getQuiz_score() == 0) {
                    tvQuiz.setVisibility(View.GONE);
                } else {
                    String quiz = "<font color=\"#ffffff\">Quiz Result : </font><font color=\"#00ffc6\">" + readResult.getQuiz_score() + "</font>";
                    tvQuiz.setText(Html.fromHtml(quiz));
                }
                iv2Commit.setText("关闭");
                // Combines the done count and the remaining count, for example 2 and 1, into one
                // line of text.
                tvYxhx.setText("今天已学"+readResult.getDone_size()+"课,还可以学"+readResult.getCan_done_size()+"课!");
                break;
            // Completion panel; changeUI6 reads readResult, so the result must already be set.
            case 1:
                rlWcstady.setVisibility(View.VISIBLE);
                changeUI6();
                break;
            // States 2, 3 and 6 share one panel; 3 and 6 replace the message text, and state 2
            // keeps the layout's own text. The tv_fullmoney handler then branches on the same
            // state.
            case 2:
            case 3:
            case 6:
                rlJbbz.setVisibility(View.VISIBLE);
                if (state == 3) {
                    tvJb.setText("是否消耗一个金币打开课程?");
                    tvFullmoney.setText("确定");
                }
                if (state == 6) {
                    tvJb.setText("产品课程，必须购买有效期才可打开！");
                }
                break;
            // Closes at once when no reading result has arrived, before any view reads its fields.
            case 4:
                if(readResult==null){
                    finish();
                    return;
                }
                // Same summary as state 0, plus the survey block rlSurvey3 with its three radio
                // options.
                rlSurvey2.setVisibility(View.VISIBLE);
                rlSurvey3.setVisibility(View.VISIBLE);
                tvSource.setText("+ " + readResult.getScore());
                String readingTime2 = "<font color=\"#ffffff\">Reading Time : </font><font color=\"#00ffc6\">" + readResult.getReading_time() + "  Mins</font>";
                tvReadingTime.setText(Html.fromHtml(readingTime2));
                if (readResult.getVocabulary() == null || "0".equals(readResult.getVocabulary())) {
                    tvVocabulary.setVisibility(View.GONE);
                } else {
                    String voc = "<font color=\"#ffffff\">Vocabulary : </font><font color=\"#00ffc6\">" + readResult.getVocabulary() + "</font>";
                    tvVocabulary.setText(Html.fromHtml(voc));
                }
                if (readResult.getQuiz_score() == 0) {
                    tvQuiz.setVisibility(View.GONE);
                } else {
                    String quiz = "<font color=\"#ffffff\">Quiz Result : </font><font color=\"#00ffc6\">" + readResult.getQuiz_score() + "</font>";
                    tvQuiz.setText(Html.fromHtml(quiz));
                }
                /**
                 * aa 级隐藏第三个选项
                 */
                if("aa".equals(sharedPref.getPrefInstance().getUsr_levele().toLowerCase())){
                    // The level string is lowercased before the comparison, so "AA" also hides the
                    // third option.
                    rb2Check3.setVisibility(View.GONE);
                }
                /**
                 * 没有下一级课程包时隐藏第一个选项
                 */
                String nextLevel = sharedPref.getPrefInstance().getUsrNextLevel();
                // A null or "0" next level hides the first option, which is the one that maps to
                // survey choice 1 in clickView.
                if (nextLevel == null || nextLevel.equals("0")) {
                    rb2Check1.setVisibility(View.GONE);
                }
                tvYxhx.setText("今天已学"+readResult.getDone_size()+"课,还可以学"+readResult.getCan_done_size()+"课!");
                break;
            // Only makes rlNoceping visible; no text is changed here.
            case 5:
                rlNoceping.setVisibility(View.VISIBLE);
                break;
            case 7:
                rlFinishAll.setVisibility(View.VISIBLE);
                changeUI7();
                break;
        }
    }

    /**
     * 课程完成界面
     */
    private void changeUI6() {
        // Text is built from the stored next level and then hidden below when no next level
        // exists.
        tvStartNew.setText("Level "+sharedPref.getPrefInstance().getUsrNextLevel()+"已为你开启!");
        tvDoneEnd.setText("恭喜你,完成该课程所有学习!");
        tvAddgold.setText("+ "+readResult.getCourse_over_gold());

        // The pie chart receives the whole result object and draws from its fields.
        circleView.setSource(readResult);
        sharedPref.getPrefInstance().getUsrNextLevel();
        // A null or "0" next level means there is no level to open, so the start button is
        // relabelled and toEbook routes it to the ebook screen.
        if(sharedPref.getPrefInstance().getUsrNextLevel()==null||"0".equals(sharedPref.getPrefInstance().getUsrNextLevel())){
            tvStartNew.setVisibility(View.INVISIBLE);
            tvStartCourse.setText("到图书馆学习");
            toEbook=true;
        }
    }

    /**
     * 所有课程完成界面改变UI
     */
    private void changeUI7() {
        // Changes the recommendation text and removes the book panel for the all-done state.
        tvTuijian.setText("建议前往图书馆阅读!");
        rlBook.setVisibility(View.GONE);
    }

    @Override
    public void setBookData(UserStepCourse bookData) {
        this.bookData = bookData;
    }

    @Override
    public void setSurveyData(SaveUserSurveyBean bean) {
        //1升级   2降级
        if (bean.getIs_choose() == 1) {
            // Recorded so the two buttons know they answer an upgrade offer.
            jaingji = 1;
            rlSurvey2.setVisibility(View.GONE);
            rlSurvey.setVisibility(View.VISIBLE);
            // The message names the current level and the next level, both read from shared
            // preferences.
            tvOncedy.setText("根据你的调研结果,建议你进行升级测评挑战,如果挑战通过,你将从Level "
                    + sharedPref.getPrefInstance().getUsr_levele() + "升级至Level "
                    + sharedPref.getPrefInstance().getUsrNextLevel() + "课程包.");
            // The tv_jj checkbox is hidden for an upgrade and shown for a downgrade, since only
            // the downgrade path reads choose.
            tvJj.setVisibility(View.GONE);
            ivKstz.setText("开始挑战");
            ivKstz2.setText("放弃挑战");
        } else if (bean.getIs_choose() == 2) {
            jaingji = 2;
            tvJj.setVisibility(View.VISIBLE);
            rlSurvey2.setVisibility(View.GONE);
            rlSurvey.setVisibility(View.VISIBLE);
            tvOncedy.setText("根据你的调研结果,建议你从Level " + sharedPref.getPrefInstance().getUsr_levele()
                    + "降级至Level " + bean.getLevel() + "课程包进行学习.");
            ivKstz.setText("接受降级");
            ivKstz2.setText("拒绝降级");
        } else {
            finish();
        }
    }

    @Override
    public void downUserLevelSucc() {
        // Posts the "JJdoOver" event, marks the new course as first entry, then opens
        // NewCourseActivity with the JJdoOver extra. tv_start_course and onKeyUp post the same
        // event string.
        EventBusYuYinBean bean = new EventBusYuYinBean("JJdoOver");
        EventBus.getDefault().post(bean);
        sharedPref.getPrefInstance().setFirstInNewCourse(true);
        startActivity(new Intent(this,NewCourseActivity.class).putExtra("JJdoOver", true));
        finish();
    }

    @Override
    public void setBookReadData(ReadBookResult readResult) {
        this.readResult=readResult;
    }

    @OnClick({R.id.iv_back, R.id.iv_sure, R.id.iv_kstz, R.id.tv_qx, R.id.iv_kstz2,
            R.id.tv_fullmoney, R.id.iv2_commit, R.id.tv_jj, R.id.tv_start_course,
            R.id.iv_qq, R.id.iv_wx, R.id.iv_wxq,R.id.iv_qq2, R.id.iv_wx2, R.id.iv_wxq2,
                R.id.iv_setting, R.id.iv_go,R.id.iv_setting2})
    public void clickView(View view) {
        // Every id listed in the OnClick annotation reaches this switch; ids without a case do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_qq:
            case R.id.iv_qq2:
                // showShare reads shareType, so the field has to be set before the call; both QQ
                // buttons use the same platform name.
                shareType = QQ.NAME;
                showShare();
                break;
            case R.id.iv_wx:
            case R.id.iv_wx2:
                shareType = Wechat.NAME;
                showShare();
                break;
            case R.id.iv_wxq:
            case R.id.iv_wxq2:
                shareType = WechatMoments.NAME;
                showShare();
                break;
            case R.id.iv_sure:
                // setResult is called before finish so the caller receives result code 121 along
                // with the ebook screen being opened.
                startActivity(new Intent(this, EbookActivity.class));
                setResult(121);
                finish();
                break;
            case R.id.iv_setting:
                // Each settings icon toggles only its own popup, llPopu or llPopu2.
                if (llPopu.getVisibility() == View.VISIBLE)
                    llPopu.setVisibility(View.GONE);
                else
                    llPopu.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_setting2:
                if (llPopu2.getVisibility() == View.VISIBLE)
                    llPopu2.setVisibility(View.GONE);
                else
                    llPopu2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_kstz:
                // An accepted upgrade sends code 1 and returns; for a downgrade, code 3 is sent
                // only while choose is 0, and any other value shows a toast.
                if (jaingji == 1) {
                    dialogPresenter.commitChangeSurvey(1);
                    return;
                }
                if (choose != 0) {
                    Toast.makeText(this, "请勾选接受降级", Toast.LENGTH_SHORT).show();
                } else {
                    dialogPresenter.commitChangeSurvey(3);
                }
                break;
            case R.id.iv_kstz2:
                // Declining sends code 2 for both an upgrade and a downgrade offer.
                if (jaingji == 1) {
                    dialogPresenter.commitChangeSurvey(2);
                    return;
                }
                dialogPresenter.commitChangeSurvey(2);
                break;
            case R.id.tv_qx:
                finish();
                break;
            case R.id.tv_fullmoney:
                // State 3 returns result code 111 to the caller, state 6 opens the shop plainly,
                // and any other state opens the shop with extra tag 1.
                if (state == 3) {
                    setResult(111);
                    finish();
                } else if (state == 6) {
                    startActivity(new Intent(this, ShoppingActivity.class));
                    finish();
                } else {
                    Intent intent = new Intent(this, ShoppingActivity.class);
                    intent.putExtra("tag",1);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.iv2_commit:
                // In state 0 this button only closes, matching the label set in setState.
                if (state == 0) {
                    finish();
                    return;
                }
                // Maps the checked radio id to a choice from 1 to 3; with nothing checked
                // getCheckedRadioButtonId returns -1, which matches no id and leaves 0. For
                // example, rb2_check2 gives 2.
                int checkedRadioButtonId = rgJb2.getCheckedRadioButtonId();
                int surveyChoice = 0;
                if (checkedRadioButtonId == R.id.rb2_check1) {
                    surveyChoice = 1;
                }
                if (checkedRadioButtonId == R.id.rb2_check2) {
                    surveyChoice = 2;
                }
                if (checkedRadioButtonId == R.id.rb2_check3) {
                    surveyChoice = 3;
                }
                // With no option picked, the asset prompt plays only when none is already playing,
                // and nothing is committed.
                if (surveyChoice == 0) {
                    if(!isPlaying)
                     payMapToast("A4.mp3");
                    return;
                }
                dialogPresenter.commitSurvey(surveyChoice);
                break;
            case R.id.tv_jj:
                // Each tap flips choose and swaps the left icon; setBounds is required because
                // setCompoundDrawables draws with the bounds the drawable already has.
                if (choose == 0) {
                    choose = 1;
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_gxkn);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvJj.setCompoundDrawables(drawable, null, null, null);
                } else {
                    choose = 0;
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_gxky);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvJj.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            case R.id.tv_start_course:
                // Both branches post "JJdoOver" first; only the new-course branch also sets the
                // first-entry flag.
                if (toEbook) {
                    EventBusYuYinBean bean = new EventBusYuYinBean("JJdoOver");
                    EventBus.getDefault().post(bean);
                    startActivity(new Intent(this, EbookActivity.class));
                    finish();
                } else {
                    EventBusYuYinBean bean = new EventBusYuYinBean("JJdoOver");
                    EventBus.getDefault().post(bean);
                    sharedPref.getPrefInstance().setFirstInNewCourse(true);
                    startActivity(new Intent(this, NewCourseActivity.class));
                    finish();
                }
                break;
            case R.id.iv_go:
                startActivity(new Intent(this, CePActivity.class));
                // Clears the first_pingce flag before closing.
                sharedPref.getPrefInstance().setFirst_pingce(false);
                finish();
                break;
        }
    }

    /**
     * Platform name set by the share buttons in clickView and read by showShare.
     */
    private String shareType;
    /**
     * 分享
     */
    private void showShare() {
        // Falls back to the user id when the stored name is null or empty.
        String usr_name = sharedPref.getPrefInstance().getUsrName();
        String username;
        if (usr_name == null || "".equals(usr_name))
            username = sharedPref.getPrefInstance().getUsrId();
        else
            username = usr_name;
        // COURSE_ALL is used only in state 1, the completion panel; every other state shares as
        // COURSE_DAY.
        String rsc_type = "COURSE_DAY";
        if (state == 1) {
            rsc_type = "COURSE_ALL";
        }
        // The query string is Base64 encoded with NO_WRAP so no line break enters the URL;
        // getBytes uses the platform default charset.
        String onlineSurl = "rsc_type=" + rsc_type + "&username=" + username;
        String online_imageUrl = "https://app.share.example/mobileh5/SHARE/shareReadV2CN.html?actiondatas=" + Base64.encodeToString(onlineSurl.getBytes(), Base64.NO_WRAP);
        // Each setter below configures the share sheet, and show(this) opens it only after they
        // have all run.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(shareType);//平台名
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(getResources().getString(R.string.app_name));
        // 分享内容跳转链接
        oks.setTitleUrl(online_imageUrl);
        oks.setText("一起来ReadApp学习英语吧！");//分享文本
        // Stored in the shareLogo field before it is passed as the image address.
        shareLogo = "https://app.share.example/mobileh5/SHARE/img/ico_app.png";
        oks.setImageUrl(shareLogo);//网络图片地址
        oks.setUrl(online_imageUrl);
        oks.setSiteUrl("www.share.example");
        // 启动分享GUI
        oks.show(this);
    }
    /**
     * Set true when a prompt starts and false when playback completes; the iv2_commit handler
     * reads it to avoid overlapping prompts.
     */
    boolean isPlaying;
    private String shareLogo = "";
    /**
     * Each call makes a new player and plays the named file from the app assets asynchronously;
     * mPlayer then refers to the newest player.
     */
    private void payMapToast(String fileName) {
        isPlaying=true;
        try {
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            assetManager = getAssets();
            AssetFileDescriptor assetFileDescriptor = assetManager.openFd(fileName);
            // The offset and length select the asset's bytes inside the package file, so the
            // descriptor alone is not enough.
            mPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // Closed right after setDataSource, once the player has taken the source.
            assetFileDescriptor.close();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If the screen is already closing when preparation ends, the player is
                    // released instead of started.
                    if (!isFinishing()) {
                        mPlayer.start();
                    } else {
                        mPlayer.release();
                    }
                }
            });
            mPlayer.prepareAsync();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clears the flag so the next missing choice can play the prompt again.
                    isPlaying=false;
                    mp.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // In state 1, back does the same as starting a new course: it posts the event, opens
        // NewCourseActivity and closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK&&state==1) {
            EventBusYuYinBean bean = new EventBusYuYinBean("JJdoOver");
            EventBus.getDefault().post(bean);
            sharedPref.getPrefInstance().setFirstInNewCourse(true);
            startActivity(new Intent(this,NewCourseActivity.class));
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's own onDestroy runs first, then any player still held is released and the
        // field cleared.
        dialogPresenter.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected int setChildView() {
        // Supplies the dialog_course layout id to BaseActivity through this override.
        return R.layout.dialog_course;
    }

}
