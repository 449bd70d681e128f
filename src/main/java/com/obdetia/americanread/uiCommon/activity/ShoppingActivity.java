/*
 * Store screen with two tabs over one ProductBean: tv_menu1 shows its product list and tv_menu2
 * its gold list, in a pull-to-refresh ListView backed by OrderAdapter. ShoppingPresenter is built
 * in onCreate with this activity as its ShoppingView. The ShoppingView methods create the adapter,
 * install the refresh handler, trigger a refresh, toggle the loading GIF and accept data through
 * initData. The selected state of the two tab views is the only record of the current tab, and
 * changeUI reads it to choose the list. A button shown on the second tab opens an overlay that
 * blocks clicks behind it until it is closed.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.ProductBean;
import com.obdetia.americanread.uiCommon.adapter.OrderAdapter;
import com.obdetia.americanread.uiCommon.presenter.ShoppingPresenter;
import com.obdetia.americanread.uiCommon.view.ShoppingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ShoppingActivity extends BaseActivity implements ShoppingView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_title)
    ImageView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_menu1)
    TextView tvMenu1;
    @BindView(R.id.tv_menu2)
    TextView tvMenu2;
    @BindView(R.id.ll_meun)
    LinearLayout llMeun;
    @BindView(R.id.lv_orders)
    ListView lvOrders;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.iv_jbsm)
    TextView ivJbsm;
    @BindView(R.id.rl_jbsm)
    RelativeLayout rlJbsm;
    @BindView(R.id.tv_jbsm_mid)
    TextView tvJbsmMid;
    @BindView(R.id.tv_close_mid)
    TextView tvCloseMid;
    @BindView(R.id.ll_mid)
    LinearLayout llMid;
    @BindView(R.id.rlbg_jbsm_mid)
    RelativeLayout rlbgJbsmMid;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.rlbg_jbsm)
    RelativeLayout rlbgJbsm;
    @BindView(R.id.ccrl_farth)
    ChildClickableRelativeLayout ccrlFarth;

    ShoppingPresenter mvpPresenter;
    private OrderAdapter adapter;
    private float scaling;
    /**
     * Holds the last data passed to initData, so a tab switch can redraw without reloading.
     */
    ProductBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mvpPresenter = new ShoppingPresenter(this, this);
        scaling = uiUtils.getScalingX(this);
        uiUtils.setViewWidth(ivLoading, (int) (195 * scaling));
        uiUtils.setViewHeight(ivLoading, (int) (195 * scaling));
        // The overlay card is 835 by 1372 design units; with scaling 0.5 that gives 417 by 686
        // pixels after the int cast.
        uiUtils.setViewWidth(rlbgJbsmMid, (int) (835 * scaling));
        uiUtils.setViewHeight(rlbgJbsmMid, (int) (1372 * scaling));

        // The "tag" extra picks the opening tab. A value of 0, or no extra, opens tv_menu1 with
        // rl_jbsm hidden; any other value opens tv_menu2 with rl_jbsm shown.
        int tag = getIntent().getIntExtra("tag", 0);
        if (tag == 0) {
            tvMenu1.setSelected(true);
            rlJbsm.setVisibility(View.INVISIBLE);
        } else {
            tvMenu2.setSelected(true);
            rlJbsm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is only assigned in setAdapter, so that must have run before this line or
        // setPresenter throws a NullPointerException.
        mvpPresenter.onResume();
        adapter.setPresenter(mvpPresenter);
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_shopping;
    }

    @Override
    public void setAdapter() {
        // A new adapter replaces any earlier one and is attached to the list at once.
        adapter = new OrderAdapter(this);
        lvOrders.setAdapter(adapter);
    }

    @Override
    public void initRefrsh() {
        // A pull gesture or autoRefresh ends in onRefreshBegin, which asks the presenter to
        // reload; loadDataDone later closes the header.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mvpPresenter.loadData();
            }
        });
    }

    @Override
    public void refresh() {
        // Posted to run 100 ms later on the layout's own queue; autoRefresh then opens the header
        // and fires onRefreshBegin.
        ptrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrLayout.autoRefresh(false);
            }
        }, 100);
    }

    @Override
    public void initData(ProductBean bean) {
        this.bean = bean;
        changeUI();
    }

    private void changeUI() {
        // With no data yet there is nothing to redraw, so a tab switch before the first load only
        // changes the tab state.
        if (bean == null)
            return;
        // The list is cleared first. Adapter state 0 marks products and state 1 marks gold items.
        adapter.removeAll();
        List<ProductBean.ProductListBean> datas = null;
        if (tvMenu1.isSelected()) {
            datas = bean.getProductList();
            adapter.setState(0);
        }
        if (tvMenu2.isSelected()) {
            datas = bean.getGoldList();
            adapter.setState(1);
        }
        // A missing or empty list shows a toast and notifies the adapter so the cleared list is
        // drawn empty. addData still runs for any non-null list, even an empty one.
        if (datas == null || datas.size() == 0) {
            Toast.makeText(this, "没有任何数据", Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
        }
        if (datas != null)
            adapter.addData(datas);
    }

    @OnClick({R.id.iv_back, R.id.iv_order, R.id.rl_jbsm, R.id.tv_close_mid, R.id.tv_menu1, R.id.tv_menu2})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_order:
                startActivity(new Intent(this, OrderListActivity.class));
                break;
            case R.id.rl_jbsm:
                // Opening the overlay disables clicks on ccrlFarth's children, and tv_close_mid
                // hides it and re-enables them. The visibility checks make repeated taps harmless.
                if (rlbgJbsm.getVisibility() != View.VISIBLE) {
                    rlbgJbsm.setVisibility(View.VISIBLE);
                    ccrlFarth.setChildClickable(false);
                }
                break;
            case R.id.tv_close_mid:
                if (rlbgJbsm.getVisibility() == View.VISIBLE) {
                    rlbgJbsm.setVisibility(View.GONE);
                    ccrlFarth.setChildClickable(true);
                }
                break;
            case R.id.tv_menu1:
                // A tab tap acts only when it switches tabs, so tapping the current tab neither
                // redraws the list nor toggles rl_jbsm.
                if (tvMenu2.isSelected()) {
                    tvMenu2.setSelected(false);
                    tvMenu1.setSelected(true);
                    rlJbsm.setVisibility(View.INVISIBLE);
                    changeUI();
                }
                break;
            case R.id.tv_menu2:
                if (tvMenu1.isSelected()) {
                    tvMenu1.setSelected(false);
                    tvMenu2.setSelected(true);
                    changeUI();
                    rlJbsm.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void startLoad() {
        ivLoading.setVisibility(View.VISIBLE);
        // Glide plays the loading GIF in ivLoading; loaddingDone hides the view again.
        Glide.with(this).load(R.drawable.loading).asGif().into(ivLoading);
    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    public void loadDataDone() {
        ptrLayout.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.onDestore();
    }
}
