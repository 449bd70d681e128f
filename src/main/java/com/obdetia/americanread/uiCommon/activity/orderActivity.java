/*
 * Shows the details of a single order and lets the user start payment through one of two buttons.
 * Loading the data and requesting payment are handed to OrderDetialsPresenter, which calls back
 * through the orderActivityView methods (initView, setHW, loadding, loaddingDone). onCreate binds
 * the views and builds the presenter, and onResume and onDestroy forward lifecycle events to it.
 * initView caches the order and user ids that the pay buttons later send. An event whose result is
 * "paySuccess" closes the screen.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.GetUsrOrderList_order;
import com.obdetia.americanread.uiCommon.presenter.OrderDetialsPresenter;
import com.obdetia.americanread.uiCommon.view.orderActivityView;

import org.greenrobot.eventbus.Subscribe;

public class orderActivity extends BaseActivity implements orderActivityView {

    @BindView(R.id.bt_back)
    ImageView btBack;


    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_orderName)
    TextView tvOrderName;
    @BindView(R.id.tv_orderDesc)
    TextView tvOrderDesc;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_proucdId)
    TextView tvProucdId;
    @BindView(R.id.rl_fwtk)
    RelativeLayout rlFwtk;
    @BindView(R.id.ll_zf)
    LinearLayout llZf;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_alpay)
    ImageView ivAlpay;
    @BindView(R.id.iv_wxpay)
    ImageView ivWxpay;

    /**
     * Created in onCreate. onResume, onDestroy, getDataIntent and the click handler all use it
     * without a null check.
     */
    private OrderDetialsPresenter mvpPresenter;
    /**
     * Horizontal scale factor from uiUtils. setHW multiplies its design sizes by this value.
     */
    private float scaling;

    /**
     * Both ids are filled by initView. A pay tap before initView runs passes nulls to the
     * presenter.
     */
    private String ord_id,usr_id;
    @Override
    protected int setChildView() {
        return R.layout.activity_order_details;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the presenter exists, so the bound fields are ready by the time
        // the presenter can call back.
        ButterKnife.bind(this);
        mvpPresenter=new OrderDetialsPresenter(this,this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        mvpPresenter.onResume();
    }

    @Override
    public void getDataIntent() {
        // Hands the launching Intent to the presenter, which reads the order from it.
        mvpPresenter.getIntent(getIntent());
    }

    @Override
    public void initView(GetUsrOrderList_order to) {
        // The user id comes from shared preferences each time an order is displayed, not from the
        // order.
        usr_id=sharedPref.getPrefInstance().getUsrId();
        ord_id=to.getOrd_id();
        // The price and the total both show the product price with a "￥" prefix. For example, a
        // price of "30" is shown as "￥30" in both.
        tvPrice.setText("￥"+to.getPrd_price());
        tvMoney.setText("￥"+to.getPrd_price());
        tvOrderId.setText(to.getOrd_id());
        tvOrderName.setText(to.getPrd_name());
        tvOrderDesc.setText(to.getPrd_desc());
        tvProucdId.setText(to.getPrd_id());

        // getPrd_type is dereferenced directly, so a null type throws here. Only "gold" makes
        // rlFwtk visible; other types leave it as the layout sets it.
        if(to.getPrd_type().equals("gold")){
            rlFwtk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHW() {
        // The (int) casts truncate. With a scaling of 0.5, the 200 margin becomes 100, the 112
        // height becomes 56, and the 371 width becomes 185.
        scaling= uiUtils.getScalingX(this);
        uiUtils.setViewLayoutMargin(llZf,0,(int)(200*scaling),(int)(0*scaling),0);
        uiUtils.setViewLayoutMargin(ivAlpay,(int)(110*scaling),0,(int)(0*scaling),0);
        uiUtils.setViewHeight(ivAlpay,(int)(112*scaling));
        uiUtils.setViewWidth(ivAlpay,(int)(371*scaling));
        uiUtils.setViewHeight(ivWxpay,(int)(112*scaling));
        uiUtils.setViewWidth(ivWxpay,(int)(371*scaling));


    }

    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        // Plays the loading drawable as an animated GIF through Glide's asGif request.
        Glide.with(this)
                .load(R.drawable.loading)
                .asGif()
                .into(ivLoading);
    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
    }


    /**
     * All three clicks come here. The last argument to repuestPayRazOrder picks the payment
     * channel: 0 for iv_alpay and 1 for iv_wxpay.
     */
    @OnClick({R.id.bt_back,R.id.iv_alpay,R.id.iv_wxpay})
    public void OnViewCli(View v){
        switch (v.getId()){
            case R.id.bt_back:
                this.finish();
                break;
            case R.id.iv_alpay:
                //阿里支付
                mvpPresenter.repuestPayRazOrder(usr_id,ord_id,0);
                break;
            case R.id.iv_wxpay:
                mvpPresenter.repuestPayRazOrder(usr_id,ord_id,1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own resources after the activity's teardown.
        mvpPresenter.onDestore();
    }

    /**
     * A null bean and any result other than "paySuccess" are ignored. Putting the constant first
     * in equals means a null result does not throw.
     */
    @Subscribe
    public void onMessage(EventBusPostBean bean){
        if(bean==null)return;
        if("paySuccess".equals(bean.result)){
            this.finish();
        }
    }
}
