/*
 * Confirmation dialog with a message, a checkbox and two buttons that reports the user's choice to
 * a Handler as message codes. The close button sends 2001. The confirm button sends 2002 if the
 * checkbox is ticked and 2003 if not. Each button dismisses the dialog. The DialogShow4NetWarn
 * variants gate a network action: on Wi-Fi, or when the static ifCancle3GWarn flag is set, they
 * proceed at once; on other networks they show the dialog with a mobile-data warning and a "继续"
 * button.
 */
package com.obdetia.americanread.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.http.httpConnectUtils;

public class Dialog_Normal extends Dialog implements DialogInterface.OnDismissListener,View.OnClickListener{

	private Context context;
	private Handler handler;
	private LinearLayout dialogMainDiaC;
	private RelativeLayout relay_contentDiaC;
	private CheckBox cb_allowDiaC;
	private TextView tv_contentDiaC;
	private TextView tv_doCloseDiaC;
	private TextView tv_doLoginDiaC;
	private float scaling;
	private Intent intent;
	
	public Dialog_Normal(Context context,Handler handler,String tips) {
		super(context,R.style.customDialog);
		this.context = context;
		this.handler = handler;
		this.scaling = uiUtils.getScaling(context);				
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_normal_confirm, null);
		dialogMainDiaC = (LinearLayout) view.findViewById(R.id.dialogMainDiaC);
		relay_contentDiaC = (RelativeLayout) view.findViewById(R.id.relay_contentDiaC);
		cb_allowDiaC = (CheckBox) view.findViewById(R.id.cb_allowDiaC);
		tv_contentDiaC = (TextView) view.findViewById(R.id.tv_contentDiaC);
		tv_doCloseDiaC = (TextView) view.findViewById(R.id.tv_doCloseDiaC);
		tv_doLoginDiaC = (TextView) view.findViewById(R.id.tv_doLoginDiaC);
		// A null tips keeps the layout's default text.
		if (tips!=null) {
			tv_contentDiaC.setText(tips);
		}
		// Back cannot dismiss the dialog, so the user leaves it through a button, and each button
		// sends a code.
		setCancelable(false);
		setContentView(view);
		
		tv_doCloseDiaC.setOnClickListener(this);
		tv_doLoginDiaC.setOnClickListener(this);
	}
	
	public void hideCancelBtn(){
		tv_doCloseDiaC.setVisibility(View.GONE);
	}
	public void setContent(String content){
		tv_contentDiaC.setText(content);
	}
	public void setContentTextColor(int colorId){
		tv_contentDiaC.setTextColor(ContextCompat.getColor(context, colorId));
	}
	public void setContentTextSize(float size){
	}
	public void setSureBg(int ic){
		tv_doLoginDiaC.setBackgroundResource(ic);
	}
	public void setSureText(String content){
		tv_doLoginDiaC.setText(content);
	}
	
	/**
	 * The checkbox is made visible before the network checks, so it appears whenever the warning
	 * is shown. With no connection, this variant only shows a toast and returns. Otherwise it
	 * either starts intent directly or shows the warning. Confirming the warning goes through
	 * onClick, which messages the constructor's handler rather than starting intent.
	 */
	public void DialogShow4NetWarn(Intent intent){
		cb_allowDiaC.setVisibility(View.VISIBLE);
		LogUtils.e("DialogShow4NetWarn");
		if (!httpConnectUtils.isOpenNetwork(context)) {
			Toast.makeText(context, "网络无法连接", Toast.LENGTH_SHORT).show();
			return;
		}
		if (httpConnectUtils.isWifi(context)) {
			LogUtils.e("DialogShow4NetWarn Wifi");
			this.context.startActivity(intent);
		} else {
			if (staticParms.ifCancle3GWarn) {
				LogUtils.e("DialogShow4NetWarn 3G");
				this.context.startActivity(intent);
			} else {
				if (isShowing()) {
					dismiss();
				}
				setContent("当前为2G/3G/4G网络，继续可能会被运营商收取流量费用。");
				setContentTextSize(14);
				setSureText("继续");

				show();
			}
		}
	
	}
	
	/**
	 * Replaces the stored handler, so button codes from then on also go to the new one. Proceeding
	 * sends 2003 and dismisses.
	 */
	public void DialogShow4NetWarn(Handler handler) {
		this.handler = handler;
		cb_allowDiaC.setVisibility(View.VISIBLE);
		LogUtils.e("DialogShow4NetWarn");
		if (!httpConnectUtils.isOpenNetwork(context)) {
			Toast.makeText(context, "网络无法连接", Toast.LENGTH_SHORT).show();
			return;
		}
		if (httpConnectUtils.isWifi(context)) {
			LogUtils.e("DialogShow4NetWarn Wifi");
			this.handler.sendEmptyMessage(2003);
			dismiss();
		} else {
			if (staticParms.ifCancle3GWarn) {
				LogUtils.e("DialogShow4NetWarn 3G");
				this.handler.sendEmptyMessage(2003);
				dismiss();
			} else {
				if (isShowing()) {
					dismiss();
				}
				setContent("当前为2G/3G/4G网络，继续可能会被运营商收取流量费用。");
				setContentTextSize(14);
				setSureText("继续");

				show();
			}
		}
	}
	
	/**
	 * Unlike the other two variants, this one has no connection check and reports to the handler
	 * given to the constructor.
	 */
	public void DialogShow4NetWarn() {
		cb_allowDiaC.setVisibility(View.VISIBLE);
		LogUtils.e("DialogShow4NetWarn");
		if (httpConnectUtils.isWifi(context)) {
			LogUtils.e("DialogShow4NetWarn Wifi");
			handler.sendEmptyMessage(2003);
			dismiss();
		} else {
			if (staticParms.ifCancle3GWarn) {
				LogUtils.e("DialogShow4NetWarn 3G");
				handler.sendEmptyMessage(2003);
				dismiss();
			} else {
				if (isShowing()) {
					dismiss();
				}
				setContent("当前为2G/3G/4G网络，继续可能会被运营商收取流量费用。");
				setContentTextSize(16);
				setSureText("继续");

				show();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v==tv_doCloseDiaC) {
			handler.sendEmptyMessage(2001);
			dismiss();
		}else if (v==tv_doLoginDiaC) {
			// The checkbox is read only at the moment of the click.
			if (cb_allowDiaC.isChecked()) {
				handler.sendEmptyMessage(2002);
				dismiss();
			}else {
				handler.sendEmptyMessage(2003);
				dismiss();
			}
		}
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		
	}

	
	
	
}
