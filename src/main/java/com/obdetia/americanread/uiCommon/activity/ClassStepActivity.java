/*
 * Shows the days of a course step in a grid and decides, for each tapped day, whether it opens,
 * must be bought first, or stays locked. The presenter is built in onCreate with this activity
 * passed as both arguments, and it feeds the screen through setData, setTitl and the loading
 * calls. A tap works out a state from the previous day's finish flag and finish date. An unopened
 * day goes to CourseDialog for a result, and a 111 result asks the presenter to open it.
 * open(true, …) starts the day's lesson and reloads the step data. The tapped day and its position
 * are kept in fields for those later calls.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.DayListBean;
import com.obdetia.americanread.model.bean.UserCourseByStep;
import com.obdetia.americanread.uiCommon.adapter.ClassStepAdapter;
import com.obdetia.americanread.uiCommon.presenter.ClsssStepPresenter;
import com.obdetia.americanread.uiCommon.ui.CourseDialog;
import com.obdetia.americanread.uiCommon.view.ClsssStepView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClassStepActivity extends BaseActivity implements ClsssStepView {

    @BindView(R.id.iv_bgmain)
    ImageView ivBgmain;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title0)
    RelativeLayout rlTitle0;
    @BindView(R.id.lv_list)
    GridView lvList;
    @BindView(R.id.iv_loading)
   ImageView ivLoading;
    @BindView(R.id.tv_golds)
    TextView tvGolds;
    /**
     * Width scale factor from uiUtils; the sizes in setHW are base values multiplied by it.
     */
    private float scaling;
    private ClassStepAdapter adapter;
    ClsssStepPresenter presenter;
    /**
     * Latest step data from setData; the tap handler reads its first_open flag when deciding about
     * the first day.
     */
    UserCourseByStep UserCourseByStepbean;
    /**
     * Day last tapped and its grid position; open and onActivityResult act on this day, and the
     * lesson's dayNum is this position plus one.
     */
    private DayListBean bean;
    private int positi;
    /**
     * Set by setTitl; when true, a day that is not yet open is refused instead of offered for
     * purchase.
     */
    private boolean historyClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling= uiUtils.getScalingX(this);
        presenter=new ClsssStepPresenter(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_class_step;
    }

    @Override
    public void setHW() {
        // Title height 160 and grid top margin 30 are scaled base sizes, e.g. with scaling 1.5 the
        // title bar becomes 240 px and the margin 45 px.
        uiUtils.setViewHeight(rlTitle0,(int)(160*scaling));
        uiUtils.setViewLayoutMargin(lvList,0,(int)(30*scaling),0,0);
    }

    @Override
    public void initAdapter() {

        adapter=new ClassStepAdapter(this,scaling);
        lvList.setAdapter(adapter);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the null check so that open and onActivityResult can use this day
                // after the dialog returns.
                bean=(DayListBean)adapter.getItem(position);
                positi=position;
                if(bean!=null){
                    // state 0 means the previous day is unfinished, 1 means the day may be
                    // entered, and 2 means come back another day.
                    int state;
                    if(position==0){
                        // The first day has no previous day, so it can be entered only while
                        // first_open is 0.
                        state=UserCourseByStepbean.getFirst_open()==0?1:2;
                    }else {
                        DayListBean dayListBean=(DayListBean)adapter.getItem(position-1);
                        // A later day depends on the day before it: unfinished gives 0, finished
                        // gives 1, and a finished day is then checked by date.
                        state=dayListBean.getDay_finished()==0?0:1;
                        if(state==1){
                            String date=dayListBean.getDay_finished_date();
                            String date1=timeStamp2Date(Calendar.getInstance().getTimeInMillis(),"yyyy-MM-dd");
                            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                // Both dates are parsed with the same day-only pattern, so the
                                // time of day is ignored. A previous day finished before today
                                // keeps 1, and one finished today gives 2, so one new day can be
                                // entered per calendar day. A parse failure is only printed and
                                // leaves state at 1.
                                boolean b = format.parse(date).before(format.parse(date1));
                                state=b?1:2;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if(state==2){
                        Toast.makeText(ClassStepActivity.this,"请改天再来阅读",Toast.LENGTH_SHORT).show();
                    }else if(state==1){
                        // day_open 0 means the day has not been opened: history courses get a
                        // refusal toast, and otherwise CourseDialog starts with state 3 under
                        // request code 111, the code that onActivityResult checks.
                        if(bean.getDay_open()==0){
                            if (historyClass){
                                Toast.makeText(ClassStepActivity.this,"历史课程无法购买!",Toast.LENGTH_SHORT).show();
                            }else {
                                Intent intent=new Intent();
                                intent.setClass(ClassStepActivity.this,CourseDialog.class);
                                intent.putExtra("state",3);
                                startActivityForResult(intent,111);
                            }
                        }else{
                            open(true,0);
                        }
                    }else {
                        Toast.makeText(ClassStepActivity.this,"请先完成前一天的学习！",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });


    }
    /**
     * Formats an epoch-millisecond value, which is handed straight to Date, with the given pattern
     * in the default time zone; a null or empty pattern falls back to yyyy-MM-dd.
     */
    public static String timeStamp2Date(Long second, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(second));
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

    @Override
    public void open(boolean b,int type) {
        if(b){
            // Marks the cached day as opened so a later tap skips the purchase path, starts the
            // lesson with a 1-based day number, then asks the presenter to reload the step.
            bean.setDay_open(1);
            Intent intent=new Intent();
            intent.setClass(ClassStepActivity.this,EveryDayClassActivity.class);
            intent.putExtra("lesson_id",bean.getDay_id());
            intent.putExtra("dayNum",positi+1);
            startActivity(intent);
            presenter.getData();
        }else {
            // When b is false, only type 1 shows CourseDialog with state 2; any other type does
            // nothing.
            if(type==1){
                Intent intent=new Intent(ClassStepActivity.this,CourseDialog.class);
                intent.putExtra("state",2);
                startActivity(intent);
            }
        }

    }

    @Override
    public void setData(UserCourseByStep bean) {
        UserCourseByStepbean=bean;
        adapter.setDatas(bean);
        // The gold count is appended to an empty string to turn the number into text.
        tvGolds.setText(bean.getUsr_bus_gold()+"");
    }

    @Override
    public void setTitl(int lesson_order_num,boolean isHistory) {
        tvTitle.setText("step "+lesson_order_num);
        historyClass=isHistory;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestore();
    }

    @OnClick(R.id.bt_back)
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Only a 111 result for request 111 sends the open request, and it is for the day tapped
       // last.
       if(requestCode==111&&resultCode==111){
            presenter.getOpen(bean.getDay_id());
       }
    }
}
