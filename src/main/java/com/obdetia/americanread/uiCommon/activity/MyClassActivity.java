/*
 * Shows a recommended reading level screen: a title bar with back and history buttons, a level
 * caption, a description and a list driven by a TjkcAdapter. onCreate binds the views, reads the
 * horizontal scaling factor and creates a MyClassPresenter that is given this activity both as
 * context and as its MyClassView. The presenter receives onResume and onDestore calls that follow
 * the activity lifecycle. setData copies a UserCourse into the texts and the adapter, so
 * initAdapter has to run before setData receives a non-null course.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.UserCourse;
import com.obdetia.americanread.uiCommon.adapter.TjkcAdapter;
import com.obdetia.americanread.uiCommon.presenter.MyClassPresenter;
import com.obdetia.americanread.uiCommon.view.MyClassView;

//阅读推荐
public class MyClassActivity extends BaseActivity implements MyClassView {

    @BindView(R.id.iv_bgmain)
    ImageView ivBgmain;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.bt_history)
    ImageView btHistory;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_ydtj)
    TextView tvYdtj;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_tjkc)
    TextView tvTjkc;

    /**
     * Factor from uiUtils.getScalingX that turns design sizes into pixels; it is 0 until onCreate
     * sets it, so sizing and the adapter must come after that point.
     */
    private float scaling;
    private MyClassPresenter presenter;
    private TjkcAdapter adapter;

    @Override
    public void initData() {

    }

    @Override
    public void setHW() {
        // Each design value is multiplied by scaling and truncated to int, for example scaling 0.5
        // gives a 7 px left margin for the back button and an 80 px title bar.
        uiUtils.setViewLayoutMargin(btBack, (int) (scaling * 14.0F) ,0,0,0);

        uiUtils.setViewHeight(rlTitle, (int) (scaling * 160.0F));
        uiUtils.setViewHeight(tvYdtj,(int) (scaling * 83.0F));
        uiUtils.setViewLayoutMargin(tvYdtj,0,(int) (scaling * 40.0F),0,0);
        uiUtils.setViewLayoutMargin(tvTjkc,0,(int) (scaling * 30.0F),0,0);
    }

    @Override
    public void setData(UserCourse bean) {
        // The field is assigned before the null check, so a null course is stored but leaves the
        // texts and list showing the previous data.
        this.bean=bean;
        if(bean ==null){
            return;
        }
        tvYdtj.setText("阅读推荐级别: "+bean.getRcd_course_name());
        tvTjkc.setText(bean.getRcd_course_desc());
        // Uses the adapter created in initAdapter.
        adapter.setData(bean);

    }

    UserCourse bean;

    @Override
    public void initAdapter() {
        // The adapter receives the current scaling, so it must be built after onCreate has read
        // the factor.
        adapter = new TjkcAdapter(this,scaling);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and the click handler, and must run before setHW or
        // initAdapter touch those views.
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);

        // The presenter is created after binding, so any call it makes back into the view finds
        // the fields already set.
        presenter = new MyClassPresenter(this, this);
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_myclass;
    }
    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestore();
    }

    @OnClick({R.id.bt_back, R.id.bt_history})
    public void clickView(View view) {
        // Only the two ids listed in @OnClick reach this method, and each is handled by its own
        // case.
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_history:
                // Opens the history screen on top of this one without finishing it.
                startActivity(new Intent(this, HistoryClassActivity.class));
                break;
        }
    }
}
