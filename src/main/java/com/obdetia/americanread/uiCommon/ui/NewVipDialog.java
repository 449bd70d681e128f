/*
 * Shows a VIP offer dialog with a rounded price and a day count, and turns a tap on the start
 * button into a purchase. The five-argument constructor stores the offer, binds the views and
 * calls setHW, which scales the layout and attaches both click handlers. Buying goes from gotoBuy
 * to repuestCreateUsrOrder, which posts the product and user ids and, by resultCode, opens the
 * order screen, shows an error or opens the order list. A Handler passed to setHander receives
 * message 12121 when the dialog is closed or a purchase starts.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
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

public class NewVipDialog extends Dialog{

	Context context;
	float scaling,vip_price;
	ImageView iv_close,iv_begin,iv_middle;
	private RequestHandle repuestCreateUsrOrder;
	HashMap<String, String> params = new HashMap<>();
	private LinearLayout ll_middle;
	private RelativeLayout rl_middle;
	TextView tv_money,tv_day;
	int day;
	String pri_id;
	Handler moveHander;

	/**
	 * Only sets the layout; context, views and handlers stay unset, and unlike the five-argument
	 * constructor it lets a tap outside dismiss the dialog.
	 */
	public NewVipDialog(Context context) {
		super(context, R.style.customDialog);
		setContentView(R.layout.dialog_newvip);
		this.setCanceledOnTouchOutside(true);
	}
	public NewVipDialog(Context context, float scaling, String pri_id, float vip_price, int day) {
		super(context, R.style.customDialog);
		this.context=context;
		this.pri_id = pri_id;
		this.vip_price = vip_price;
		this.day = day;
		setContentView(R.layout.dialog_newvip);
		setCanceledOnTouchOutside(false);
		this.scaling= scaling;
		ll_middle = (LinearLayout) findViewById(R.id.ll_middle);
		rl_middle = (RelativeLayout) findViewById(R.id.rl_middle);
		iv_close = (ImageView) findViewById(R.id.iv_close);
		iv_begin = (ImageView) findViewById(R.id.iv_begin);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_day = (TextView) findViewById(R.id.tv_day);
		iv_middle = (ImageView) findViewById(R.id.iv_middle);
		// Math.round on the float price gives an int, so 29.5 shows as 30 and 29.4 as 29.
		tv_money.setText(""+Math.round(vip_price));
		tv_day.setText(""+day);
		setHW(context);
	}
	public NewVipDialog(Context context, int themeResId) {
		super(context, themeResId);
	}


	protected NewVipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * All sizes are design values times scaling: with scaling 0.5, ll_middle becomes 456 by 797,
	 * the cast dropping the .5 of 797.5.
	 */
	private void setHW(final Context context) {
		uiUtils.setViewLayoutMargin(iv_close,0,0, (int)(70*scaling),0);
		uiUtils.setViewWidth(ll_middle, (int)(912*scaling));
		uiUtils.setViewHeight(ll_middle, (int)(1595*scaling));
		uiUtils.setViewWidth(iv_close, (int) (81 * scaling));
		uiUtils.setViewHeight(iv_close, (int) (81 * scaling));
		uiUtils.setViewHeight(iv_middle, (int) (1514 * scaling));
		uiUtils.setViewWidth(iv_middle, (int) (912 * scaling));

		uiUtils.setViewHeight(rl_middle, (int) (1514 * scaling));
		uiUtils.setViewWidth(iv_begin, (int) (512 * scaling));
		uiUtils.setViewWidth(tv_money, (int) (212 *scaling));
		uiUtils.setViewLayoutMargin(tv_money,(int)(75 *scaling),(int)(455 *scaling),0,0);
		uiUtils.setViewLayoutMargin(tv_day, 0, (int) (450 * scaling), (int) (203 * scaling),0);
		uiUtils.setViewLayoutMargin(iv_begin, 0, 0, 0, (int) (25 * scaling));

		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The message is sent only if setHander was called first.
				if(moveHander!=null){
					moveHander.sendEmptyMessage(12121);
				}
				dismiss();
			}
		});

		iv_begin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guests are sent to LoginActivity and no order is made; in both branches the
				// dialog is dismissed after this choice.
				if(staticParms.ifGuest){
					context.startActivity(new Intent(context,LoginActivity.class));
				}else{
					if(moveHander!=null){
						moveHander.sendEmptyMessage(12121);
					}
					gotoBuy(pri_id);
				}
				dismiss();
			}
		});

	}

	private void gotoBuy(String prd_id){
		// An id that commonUtils.isEmpty rejects shows a toast and no request is made.
		if(commonUtils.isEmpty(prd_id)){
			Toast.makeText(context,"网络连接错误", Toast.LENGTH_SHORT).show();
		}else{
			repuestCreateUsrOrder(sharedPref.getPrefInstance().getUsrId(), prd_id);
		}
	}

	private void repuestCreateUsrOrder(String usr_id, String prd_id){
		if(!httpConnectUtils.isOpenNetwork(context)){
			Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
			return;
		}
		// The shared map is cleared before reuse so only this call's two keys are sent.
		if(params != null){
			params.clear();
		}else{
			params = new HashMap<>();
		}
		params.put("prd_id",prd_id);
		params.put("usr_id",usr_id);
		// The callbacks refer only to the stored context, not to the dialog's views.
		repuestCreateUsrOrder = httpConnectUtils.requestData(context, params, "mob/createUsrOrder.ctl", new NewJsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
				try {
					int resultCode = response.getInt("resultCode");
					if(resultCode == 0){
						GetUsrOrderList_order order = JsonUtils.objectFromJson(response.toString(), GetUsrOrderList_order.class);
						if(order != null){
							Intent intent = new Intent(context,orderActivity.class);
							intent.putExtra("order",order);
							context.startActivity(intent);
						}
					}else if(resultCode == 1){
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
			                         JSONObject errorResponse, JSONArray errorResponses,
			                         String response, Throwable e) {
				// The base handler runs first, then a service-error toast is shown.
				super.onNewFailure(statusCode, headers, errorResponse, errorResponses,
						response, e);
				Toast.makeText(context, R.string.service_error,Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Must be called before the user taps close or start for the 12121 message to reach the
	 * handler.
	 */
	public void setHander(Handler handler){
		moveHander = handler;
	}
}
