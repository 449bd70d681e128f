/*
 * Overlay view that offers a VIP purchase with a price and a day count. On confirm it sends guests
 * to the login screen, or creates a purchase order on the server for signed-in users. The host
 * must call setHander, which stores the handler, scale, product id, price and days and then runs
 * setHW to size the views, fill the texts and attach the click listeners. Before that call the
 * buttons have no listeners. Either button hides the view, and a successful order request opens
 * the order screen with the parsed order.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetUsrOrderList_order;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.LoginActivity;
import com.obdetia.americanread.uiCommon.activity.OrderListActivity;
import com.obdetia.americanread.uiCommon.activity.orderActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewVipRelativelayout extends RelativeLayout {
    private RelativeLayout rl_middle,rl_body;
    ImageView iv_close,iv_begin,iv_middle;
    private Context context;
    Handler moveHander;
    /**
     * scaling is first read from uiUtils in init and then replaced by the value passed to
     * setHander; vip_price is shown rounded to a whole number.
     */
    float scaling,vip_price;
    TextView tv_money,tv_day;
    String pri_id;
    int day;
    private LinearLayout ll_middle;
    /**
     * Handle of the most recent order request; each new request overwrites it.
     */
    private RequestHandle repuestCreateUsrOrder;
    /**
     * Shared by every order request and cleared before each one, so values from an earlier request
     * never leak into the next.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    public NewVipRelativelayout(Context context) {
        super(context);

        this.context = context;
        init();
    }
    public NewVipRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public NewVipRelativelayout(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        this.context = context;
        init();

    }


    private void init() {
        // Inflates dialog_newvip as children of this layout, so the ids below are looked up inside
        // this view.
        View v=inflate(context, R.layout.dialog_newvip,this);
        scaling= com.obdetia.americanread.common.utils.uiUtils.getScalingX(context);
        ll_middle=(LinearLayout)v.findViewById(R.id.ll_middle);
        rl_middle=(RelativeLayout)v.findViewById(R.id.rl_middle);
        iv_close=(ImageView)v.findViewById(R.id.iv_close);
        iv_begin=(ImageView) v.findViewById(R.id.iv_begin);
        tv_money=(TextView)v.findViewById(R.id.tv_money);
        tv_day=(TextView)v.findViewById(R.id.tv_day);
        iv_middle=(ImageView) v.findViewById(R.id.iv_middle);
        rl_body=(RelativeLayout)v.findViewById(R.id.rl_body);
    }
    private void setHW(Context context) {
        // Every size is a design value multiplied by scaling and truncated to int; with scaling
        // 0.5, ll_middle becomes 456 by 797 because 1595 × 0.5 = 797.5 is cut to 797.
        uiUtils.setViewLayoutMargin(iv_close, 0, 0, (int) (60*scaling), 0);
        uiUtils.setViewWidth(ll_middle, (int) (912 * scaling));
        uiUtils.setViewHeight(ll_middle, (int) (1595 * scaling));
        uiUtils.setViewWidth(iv_close, (int) (81 * scaling));
        uiUtils.setViewHeight(iv_close, (int) (81 * scaling));
        uiUtils.setViewHeight(iv_middle, (int) (1514 * scaling));
        uiUtils.setViewWidth(iv_middle, (int) (912 * scaling));
        uiUtils.setViewHeight(rl_middle, (int) (1514 * scaling));
        uiUtils.setViewWidth(rl_middle, (int) (912 * scaling));
        uiUtils.setViewWidth(iv_begin, (int)(512*scaling));
        uiUtils.setViewWidth(tv_money,(int)(212*scaling));
        uiUtils.setViewLayoutMargin(tv_money,(int)(75*scaling),(int)(440*scaling),0,0);
        uiUtils.setViewLayoutMargin(tv_day,0,(int)(420*scaling),(int)(195*scaling),0);
        uiUtils.setViewLayoutMargin(iv_begin,0,0,0,(int)(25*scaling));
        // Math.round on a float gives the nearest int, so a price of 29.5 shows as "30" and 29.4
        // shows as "29".
        tv_money.setText(""+Math.round(vip_price));
        tv_day.setText(""+day);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is optional; without one the view only hides itself.
                if(moveHander!=null){
                    moveHander.sendEmptyMessage(12121);
                }
                setVisibility(View.GONE);
            }
        });
        iv_begin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests go to the login screen with no order and no handler message; signed-in
                // users get the handler message and the order request. Either way the view hides
                // at once, before any request returns.
                if(staticParms.ifGuest) {//游客
                    context.startActivity(new Intent(context, LoginActivity.class));
                }else{
                    if(moveHander!=null){
                        moveHander.sendEmptyMessage(12121);
                    }
                    gotoBuy(pri_id);
                }
                setVisibility(View.GONE);
            }
        });
        // An empty listener makes rl_body clickable, so taps on the body are consumed instead of
        // reaching what lies beneath.
        rl_body.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * setHW, which sizes the children and attaches the listeners, runs only from here, so this
     * call is required before the view works. Calling it again re-sizes the views and replaces the
     * listeners with ones that use the new values.
     */
    public void setHander(Handler hander,float scaling,String pri_id,float vip_price,int day){
        this.moveHander=hander;
        this.scaling=scaling;
        this.pri_id=pri_id;
        this.vip_price=vip_price;
        this.day=day;
        setHW(context);
    }

    /**
     * 去购买页面
     */
    private  void gotoBuy(String prd_id){
        // An empty product id ends the flow with a toast and no request.
        if (commonUtils.isEmpty(prd_id)) {
            Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
            return;
        }
        repuestCreateUsrOrder(sharedPref.getPrefInstance().getUsrId(),prd_id);
    }

    /**
     * 创建购买订单
     * @param usr_id
     * @param prd_id
     */
    private void repuestCreateUsrOrder(String usr_id,String prd_id) {
        // Without a network connection a toast is shown and nothing is sent.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if(params!=null)params.clear();
        else  params = new HashMap<String, String>();
        // Request body: the product id plus the user id read from shared preferences.
        params.put("prd_id", prd_id);
        params.put("usr_id", usr_id);
        repuestCreateUsrOrder = httpConnectUtils
                .requestData(
                        context,
                        params,
                        "mob/createUsrOrder.ctl",
                        new NewJsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers,
                                                  JSONObject errorResponse,
                                                  JSONObject response) {
                                try{
                                    // resultCode 0 parses the whole response as the order and
                                    // opens the order screen. 1 shows that the order failed, and
                                    // any other value opens the order list. A response without
                                    // resultCode throws JSONException, which is only printed, so
                                    // the user sees nothing.
                                    int resultCode = response.getInt("resultCode");
                                    if(resultCode ==0){
                                        String resutl = response.toString();
                                        GetUsrOrderList_order order = JsonUtils.objectFromJson(resutl,GetUsrOrderList_order.class);
                                        // A null parse result opens nothing.
                                        if(order!=null){
                                            Intent intent = new Intent(context, orderActivity.class);
                                            intent.putExtra("order",order);
                                            context.startActivity(intent);
                                        }
                                    }else if(resultCode == 1) {
                                        Toast.makeText(context, "订单创建失败", Toast.LENGTH_SHORT).show();
                                    }else{
                                        context.startActivity(new Intent(context,OrderListActivity.class));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }


                            @Override
                            public void onNewFailure(int statusCode, Header[] headers,
                                                     JSONObject errorResponse, JSONArray errArray, String errString, Throwable throwable) {
                                // On network or server failure, the base handling runs first and
                                // then a service error toast is shown.
                                super.onNewFailure(statusCode,headers,errorResponse,errArray,errString,throwable);
                                Toast.makeText(context, R.string.service_error,
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
    }
}
