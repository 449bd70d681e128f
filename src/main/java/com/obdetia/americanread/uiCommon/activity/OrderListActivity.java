/*
 * Shows a list of orders for the user id kept in sharedPref, in a pull-to-refresh list with a GIF
 * spinner while loading. OrderListPresenter drives the screen through the OrderListView callbacks.
 * setAdapter creates the list adapter, and initRefresh wires a pull-down to the presenter's
 * loadData. refresh starts that pull from code, and the data, loading and done callbacks update
 * the adapter, the spinner and the refresh header. The presenter is created in onCreate, gets
 * onResume and onDestore calls, and is handed to the adapter on each resume.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetUsrOrderList_order;
import com.obdetia.americanread.uiCommon.adapter.OrderListAdapter;
import com.obdetia.americanread.uiCommon.presenter.OrderListPresenter;
import com.obdetia.americanread.uiCommon.view.OrderListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class OrderListActivity extends BaseActivity implements OrderListView{


    @BindView(R.id.tv_wddd)
    TextView tvWddd;
    @BindView(R.id.tv_close)
    ImageView tvClose;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.rlv_listView)
    ListView rlvListView;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    private OrderListAdapter adapter;
    private float scaling;
    OrderListPresenter mvpPresenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mvpPresenter=new OrderListPresenter(this,this);
        // The spinner is sized 195 times this factor on each side; for example, a factor of 1.5
        // gives 292.5, which the int cast truncates to 292.
        scaling=uiUtils.getScalingX(this);
        uiUtils.setViewWidth(ivLoading, (int) (195 * scaling));
        uiUtils.setViewHeight(ivLoading, (int) (195 * scaling));
    }

    @Override
    protected int setChildView() {
        return R.layout.layout_order_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvpPresenter.onResume();
        // adapter is assigned only in setAdapter, so that must have run before the first resume or
        // this call has no adapter to use.
        adapter.setPresenter(mvpPresenter);
    }

    @Override
    public void setAdapter() {
        adapter=new OrderListAdapter(this);
        rlvListView.setAdapter(adapter);
    }

    @Override
    public void initRefresh() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads with the stored user id; the header stays in its refreshing state until
                // loadDataDone calls refreshComplete.
                mvpPresenter.loadData(sharedPref.getPrefInstance().getUsrId());


            }
        });
    }

    @Override
    public void refresh() {
        // Waits 100 ms, then starts the refresh from code, which runs the same path as a manual
        // pull and ends in onRefreshBegin above.
        ptrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrLayout.autoRefresh(false);
            }
        }, 100);
    }

    @OnClick(R.id.tv_close)
    public void onViewCLick(View v){
        switch (v.getId()){
            case R.id.tv_close:

                finish();
                break;
        }
    }

    @Override
    public void loadDataDone() {
        ptrLayout.refreshComplete();
    }

    @Override
    public void doResponseGetUsrOrderList(List<GetUsrOrderList_order> data) {
        adapter.setDatas(data);
    }

    @Override
    public void startLoad() {
       ivLoading.setVisibility(View.VISIBLE);
        // Makes the spinner visible and plays the loading drawable as an animated GIF through
        // Glide; loaddingDone hides it with GONE, so it then takes no layout space.
        Glide.with(this).load(R.drawable.loading).asGif().into(ivLoading);
    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the destroy on to the presenter after the base class has done its own teardown.
        mvpPresenter.onDestore();
    }
}
