/*
 * Shows a phonics course as two grids: one of sessions for the current lesson, and one of lesson
 * tabs inside a panel that can be toggled. A lock flag gates both grids, and it is recomputed on
 * every resume from the stored user role and remaining access days. The presenter built in
 * onCreate sends course data back through changeUI and signals progress through loadding and
 * loaddingDone; changeUI also stores the lesson list that tab clicks then index into. A session
 * click opens NewPhonicCourseItemActivity for that session's product id, while a tab click hands
 * the lesson's product id back to the presenter. While locked, only positions below limit are
 * reachable, and any other position opens CourseDialog instead.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.UserCourseItem;
import com.obdetia.americanread.uiCommon.adapter.PhonicCourseAdapter;
import com.obdetia.americanread.uiCommon.adapter.PhonicCourseTabAdapter;
import com.obdetia.americanread.uiCommon.ui.CourseDialog;
import com.obdetia.americanread.uiCommon.view.PhonicCourseMvpView;
import com.obdetia.americanread.uiCommon.view.PhonicCoursePresent;

import java.util.List;

public class PhonicCourseActivity extends BaseActivity implements PhonicCourseMvpView {

    @BindView(R.id.iv_bgmain)
    ImageView ivBgmain;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.bt_history)
    ImageView btHistory;
    @BindView(R.id.rl_title0)
    RelativeLayout rlTitle0;
    @BindView(R.id.iv_kcsm)
    ImageView ivKcsm;
    @BindView(R.id.iv_qhkc)
    ImageView ivQhkc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.lv_list)
    GridView lvList;
    @BindView(R.id.ccrl_farth)
    ChildClickableRelativeLayout ccrlFarth;
    @BindView(R.id.tv_kcname)
    TextView tvKcname;
    @BindView(R.id.iv_book_face)
    ImageView ivBookFace;
    @BindView(R.id.tv_kcdesc)
    TextView tvKcdesc;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_kcsm_d)
    RelativeLayout rlKcsmD;
    @BindView(R.id.rl_kcsh)
    RelativeLayout rlKcsh;
    @BindView(R.id.iv_book_tabs)
    GridView ivBookTabs;
    @BindView(R.id.rl_tab_d)
    RelativeLayout rlTabD;
    @BindView(R.id.rl_qhtab)
    RelativeLayout rlQhtab;
    @BindView(R.id.tv_nokc)
    TextView tvNokc;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_zb)
    TextView tvZb;
    @BindView(R.id.tv_ksxx)
    TextView tvKsxx;
    @BindView(R.id.iv_kak)
    ImageView ivKak;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.rl_kaka)
    RelativeLayout rlKaka;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_course_close)
    ImageView ivCourseClose;
    /**
     * Created in onCreate and used by onResume, the tab grid listener and onDestroy, so all three
     * assume onCreate has already run.
     */
    private PhonicCoursePresent present;
    private PhonicCourseAdapter adapter;
    private PhonicCourseTabAdapter courseAdapter;
    private Intent intent;
    /**
     * Read from the launching intent's "coureTab" extra, and null if that extra is absent; it is
     * passed to both adapters and the presenter and forwarded in every session launch.
     */
    private String coureTab;
    /**
     * Horizontal scale factor from uiUtils.getScalingX; it converts design pixel sizes in setHW
     * and the adapters, so 160 design pixels at a scale of 0.5 become 80.
     */
    private float scaling;
    /**
     * Starts true, so positions beyond limit stay gated until resetIsLocked runs in onResume.
     */
    private boolean isLocked = true;
    /**
     * Count of leading positions open while locked: with 1, only position 0 passes the i+1>limit
     * check (0+1>1 is false, 1+1>1 is true) in both grids.
     */
    private int limit = 1;
    /**
     * Lesson most recently chosen in the tab grid, taken from lieesonLIst by position.
     */
    private UserCourseItem.LessonListBean lessonListBean;
    /**
     * Lesson list from the last changeUI; it stays null until the presenter delivers data, and
     * until then an allowed tab click only closes the panel.
     */
    private List<UserCourseItem.LessonListBean> lieesonLIst;

    @Override
    protected int setChildView() {
        return R.layout.activity_newclass_phonic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the adapters below are attached to lvList and ivBookTabs.
        ButterKnife.bind(this);
        scaling= uiUtils.getScalingX(this);
        intent=getIntent();
        coureTab=intent.getStringExtra("coureTab");
        adapter=new PhonicCourseAdapter(PhonicCourseActivity.this,scaling,coureTab);
        lvList.setAdapter(adapter);
        courseAdapter=new PhonicCourseTabAdapter(this,scaling,coureTab);
        ivBookTabs.setAdapter(courseAdapter);
        // Course data and loading state come back through the PhonicCourseMvpView methods this
        // activity implements.
        present=new PhonicCoursePresent(this,this,coureTab);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (isLocked) {
                    // while locked only the first items up to the limit can be opened
                    if(i+1>limit){
                        // A gated position opens CourseDialog with state 6 and request code 111
                        // instead of the session.
                        Intent intent=new Intent();
                        intent.setClass(PhonicCourseActivity.this, CourseDialog.class);
                        intent.putExtra("state",6);
                        startActivityForResult(intent,111);

                    }else {
                        // The adapter holds SessionListBean items set in changeUI; the session's
                        // product id travels as "day_id", along with the course tab and the fixed
                        // "PhonicCourse" marker.
                        UserCourseItem.SessionListBean bean = (UserCourseItem.SessionListBean) adapter.getItem(i);
                        Intent intent = new Intent(PhonicCourseActivity.this, NewPhonicCourseItemActivity.class);
                        intent.putExtra("coureTab",coureTab);
                        intent.putExtra("day_id", bean.getProduct_id());
                        intent.putExtra("tab","PhonicCourse");
                        startActivity(intent);
                    }
                } else {
                    // When unlocked, every position opens its session the same way an allowed
                    // locked click does.
                    UserCourseItem.SessionListBean bean = (UserCourseItem.SessionListBean) adapter.getItem(i);
                    Intent intent = new Intent(PhonicCourseActivity.this, NewPhonicCourseItemActivity.class);
                    intent.putExtra("day_id", bean.getProduct_id());
                    intent.putExtra("coureTab",coureTab);
                    intent.putExtra("tab","PhonicCourse");
                    startActivity(intent);
                }
            }
        });
        ivBookTabs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(isLocked){
                    if(i+1>limit) {
                        Intent intent = new Intent();
                        intent.setClass(PhonicCourseActivity.this, CourseDialog.class);
                        intent.putExtra("state", 6);
                        startActivityForResult(intent, 111);
                    }else {
                        // Both this grid and lieesonLIst are filled from the same UserCourseItem
                        // in changeUI, so position i selects the matching lesson before the
                        // presenter is given its id.
                        if(lieesonLIst!=null){
                            lessonListBean= lieesonLIst.get(i);
                            present.setlesson_id(lessonListBean.getProduct_id());
                        }
                    }
                }else {
                    if(lieesonLIst!=null) {
                        lessonListBean = lieesonLIst.get(i);
                        present.setlesson_id(lessonListBean.getProduct_id());
                    }
                }
                // The tab panel closes after every tab click, including gated clicks that opened
                // the dialog.
                rlQhtab.setVisibility(View.GONE);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a role or expiry change made on another screen takes effect on
        // return; it runs before present.onResume so both adapters already hold the new flag.
        resetIsLocked();
        present.onResume(coureTab);
    }
    public void resetIsLocked(){
        // teacher-linked students are never locked; others are locked once their access has expired
        if (sharedPref.getPrefInstance().getUsrRole().equals("student_tch")) {
            isLocked=false;
        }else {
            // A day count of -1 locks the course; a count of 0 or more leaves it open.
            if (sharedPref.getPrefInstance().getUsrExpDaycot() < 0) {
                isLocked=true;
            } else {
                isLocked=false;
            }
        }
        // Both adapters receive the same flag that the two click listeners test.
        adapter.setIslock(isLocked);
        courseAdapter.setIslock(isLocked);
    }

    @Override
    public void changeUI(UserCourseItem t) {
        // A null result is ignored, leaving the grids and title as they were.
        if(t!=null) {
            int lesson_id = t.getLesson_id();
            lieesonLIst = t.getLessonList();
            if (lieesonLIst != null) {
                // The title takes the name of the lesson whose product id equals t's lesson_id;
                // with several matches the last one wins, and with none the title is left
                // unchanged.
                for (UserCourseItem.LessonListBean bean : lieesonLIst) {
                    if (bean.getProduct_id() == lesson_id) {
                        tvTitle.setText(bean.getProduct_name());
                    }
                }
            }
            // Sessions fill the main grid and lessons fill the tab grid, and lieesonLIst above is
            // what tab clicks index into.
            adapter.setDatas(t.getSessionList());
            courseAdapter.setDatas(t.getLessonList());
        }
    }

    @Override
    public void setHW() {
        // Each size is a design pixel value multiplied by scaling and truncated by the int cast:
        // with scaling 0.75, the tab row height is (int)(92*0.75) = 69.
        btHistory.setBackgroundResource(R.drawable.ic_change);
        uiUtils.setViewHeight(rlTitle0,(int)(scaling*160));
        uiUtils.setViewLayoutMargin(lvList,0,(int)(scaling*50),0,0);
        uiUtils.setViewLayoutMargin(rlTab,0,(int)(30*scaling),0,0);
        uiUtils.setViewHeight(rlTab,(int)(scaling*92));
        uiUtils.setViewHeight(rlKcsmD,(int)(1372*scaling));
        uiUtils.setViewWidth(rlKcsmD,(int)(835*scaling));
        uiUtils.setViewLayoutMargin(tvKcname,0,(int)(scaling*40),0,0);
        uiUtils.setViewLayoutMargin(ivBookFace,0,(int)(40*scaling),0,0);
        uiUtils.setViewLayoutMargin(ivClose,0,0,0,(int)(40*scaling));
        // A factor of 0 gives 0 at any scale, so only the bottom margin here depends on screen
        // size.
        uiUtils.setViewLayoutMargin(ivBookTabs,0,(int)(0*scaling),0,(int)(40*scaling));
        uiUtils.setViewLayoutMargin(ivKak,0,(int)(570F*scaling),0,(int)(0*scaling));
        uiUtils.setViewLayoutMargin(tvZb,0,(int)(250F*scaling),0,(int)(0*scaling));
        uiUtils.setViewLayoutMargin(tvWord,0,(int)(200F*scaling),0,(int)(0*scaling));
        uiUtils.setViewWidth(rlTabD,(int)(925*scaling));
    }

    @OnClick({R.id.bt_back, R.id.bt_history,R.id.iv_course_close})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            // The history and course-close buttons toggle the same lesson tab panel, so either one
            // opens it when hidden and closes it when shown.
            case R.id.bt_history:
                if(rlQhtab.getVisibility()==View.VISIBLE){
                    rlQhtab.setVisibility(View.GONE);
                }else {
                    rlQhtab.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_course_close:
                if(rlQhtab.getVisibility()==View.VISIBLE){
                    rlQhtab.setVisibility(View.GONE);
                }else {
                    rlQhtab.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is notified only after the activity's own teardown has run.
        present.onDestore();
    }

    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        // The spinner stays visible and animating until loaddingDone hides it; loaddingDone
        // changes only its visibility.
        Glide.with(this).load(R.drawable.loading).asGif().into(ivLoading);
    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
    }
}
