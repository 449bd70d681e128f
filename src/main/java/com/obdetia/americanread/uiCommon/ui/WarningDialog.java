/*
 * Builds a custom warning dialog on the dialog_warning layout and shows either a plain title,
 * message and two-button panel or, for sign values 1 to 3, a second panel sized by a scale factor.
 * Each constructor picks the panel, fills the texts and wires the buttons. Results go back to the
 * caller either through View.OnClickListeners passed in or as Handler messages with fixed what
 * codes (120, 2001, 2002, 2003). DialogShow4NetWarn and DialogShowGuest reuse the views and
 * context a layout-setting constructor stored, so they need such an instance.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.ShoppingActivity;

public class WarningDialog extends Dialog {

	/**
	 * Whichever constructor runs fills these fields, so some stay null. tv_qwsc and tv_byl are set
	 * only on the sign 1 to 3 path, and tv_dialog_msg0 is set only by the listener, title and data
	 * constructor.
	 */
	private TextView tv_settings_quit_ok, tv_settings_quit_cancel, tv_qwsc,
			tv_byl, tv_dialog_title, tv_dialog_msg,tv_dialog_msg0;
	/**
	 * Only the constructors that set a layout store this context; the three plain super
	 * constructors leave it null.
	 */
	private Context context;
	private CheckBox cb_allowDiaC;
	/**
	 * DialogShow4NetWarn stores handler and DialogShowGuest stores handler2. The click listeners
	 * read these fields when clicked, so a later call changes where a pending click's message
	 * goes.
	 */
	private Handler handler, handler2;
	private LinearLayout ll_cannle;
	private TextView tv_count;

	/**
	 * These first three constructors only pass through to Dialog. They set no content view and
	 * look up no views.
	 */
	public WarningDialog(Context context) {
		super(context);
	}

	public WarningDialog(Context context, int theme) {
		super(context, theme);
	}

	protected WarningDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Uses the customDialog style, the dialog_warning layout and no cancel on outside touch, the
	 * same setup as the other full constructors.
	 */
	public WarningDialog(Context context, Handler handler, String title,
			String data) {
		super(context, R.style.customDialog);
		this.context = context;
		setContentView(R.layout.dialog_warning);
		setCanceledOnTouchOutside(false);
		initSmall(handler, title, data);
	}

	/**
	 * Wires the basic panel. Cancel only dismisses; OK dismisses and then queues a message with
	 * what 120 on the given handler.
	 */
	private void initSmall(final Handler handler, String title, String data) {
		cb_allowDiaC = (CheckBox) findViewById(R.id.cb_allowDiaC);
		tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
		tv_dialog_msg = (TextView) findViewById(R.id.tv_dialog_msg);
		tv_settings_quit_cancel = (TextView) findViewById(R.id.tv_settings_quit_cancel);
		tv_settings_quit_ok = (TextView) findViewById(R.id.tv_settings_quit_ok);
		tv_dialog_title.setText(title);
		tv_dialog_msg.setText(data);
		tv_settings_quit_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_settings_quit_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Message msg = handler.obtainMessage();
				msg.what = 120;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * OK is handed to the caller's listener, which must dismiss the dialog itself if needed. This
	 * is the only constructor that looks up tv_dialog_msg0, so setWarring has an effect only on
	 * these instances.
	 */
	public WarningDialog(Context context, View.OnClickListener lis,
			String title, String data) {
		super(context, R.style.customDialog);
		this.context = context;
		setContentView(R.layout.dialog_warning);
		setCanceledOnTouchOutside(false);
		tv_dialog_msg0 = (TextView) findViewById(R.id.tv_dialog_msg0);
		cb_allowDiaC = (CheckBox) findViewById(R.id.cb_allowDiaC);
		tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
		tv_dialog_msg = (TextView) findViewById(R.id.tv_dialog_msg);
		tv_settings_quit_cancel = (TextView) findViewById(R.id.tv_settings_quit_cancel);
		tv_settings_quit_ok = (TextView) findViewById(R.id.tv_settings_quit_ok);
		tv_dialog_title.setText(title);
		tv_dialog_msg.setText(data);
		tv_settings_quit_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_settings_quit_ok.setOnClickListener(lis);
	}

	/**
	 * Design pixel sizes are multiplied by scale and truncated to int. For example, scale 0.5
	 * gives a 385 by 180 panel and 144 by 33 buttons (67 × 0.5 = 33.5, truncated). Any sign
	 * outside 1 to 3 shows the basic panel and ignores scale.
	 */
	public WarningDialog(Context context, float scale, View.OnClickListener lis,
			String title, String data, int sign) {
		super(context, R.style.customDialog);
		this.context = context;
		setContentView(R.layout.dialog_warning);
		setCanceledOnTouchOutside(false);
		LinearLayout ll_warring = (LinearLayout) findViewById(R.id.ll_warring);
		RelativeLayout rl_warring2 = (RelativeLayout) findViewById(R.id.rl_warring2);
		LinearLayout ll_gmyxq=(LinearLayout)findViewById(R.id.ll_gmyxq);
		ImageView iv_byxq=(ImageView)findViewById(R.id.iv_byxq);
		// sign: 1 金币打开, 2 前往商城, 3 清空收藏卡片, 其他为普通提示框
		if (sign == 1 || sign == 2 || sign == 3) {
			String qx="取消";
			// On this path the title and data arguments are always replaced by fixed texts.
			if (sign == 1) {
				ll_gmyxq.setVisibility(View.VISIBLE);
				// The day count is read from the shared preferences each time the dialog is built.
				data = "是否使用1个金币打开这本书,购买后"
						+ sharedPref.getPrefInstance().getDayNum()
						+ "天内都可以阅读这本书哦!";
				title = "金币打开";
			} else if (sign == 3) {
				ll_gmyxq.setVisibility(View.GONE);
				data = "确定清空所有收藏卡片吗?";
				title = "确定";
			} else {
				title = "前往商城";
				data = "您现在无法打开这本书,请前往商城购买日期或者金币,再来阅读吧!";
				ll_gmyxq.setVisibility(View.GONE);
				qx="不用了";
			}
			ll_warring.setVisibility(View.GONE);
			rl_warring2.setVisibility(View.VISIBLE);
			// These general sizes and margins apply to signs 1 to 3, and sign 3 then overrides
			// some of them below.
			uiUtils.setViewWidth(rl_warring2, (int)(770*scale));
			uiUtils.setViewHeight(rl_warring2, (int)(360*scale));
			tv_qwsc = (TextView) findViewById(R.id.tv_qwsc);
			tv_byl = (TextView) findViewById(R.id.tv_byl);
			tv_byl.setText(qx);
			tv_qwsc.setText(title);
			
			int width1=(int)(288*scale);
			uiUtils.setViewWidth(tv_qwsc, width1);
			int height1=(int)(67*scale);
			uiUtils.setViewHeight(tv_qwsc, height1);
			
			uiUtils.setViewWidth(tv_byl, width1);
			uiUtils.setViewHeight(tv_byl, height1);
			
			ll_cannle=(LinearLayout)findViewById(R.id.ll_cannle);
			tv_count=(TextView)findViewById(R.id.tv_count);
			tv_count.setText(data);
			
			uiUtils.setViewLayoutMargin(ll_cannle, 0, 0, 0, (int)(70*scale));
			uiUtils.setViewLayoutMargin(tv_count, 0, (int)(55*scale), 0, 0);
			uiUtils.setViewLayoutMargin(tv_byl, (int)(40*scale), 0, 0, 0);
			
			// Sign 3 uses a larger panel and wider margins, so this block must run after the
			// general sizing to win. At scale 1 it gives an 860 by 434 panel, a top text margin of
			// 135 and a bottom button margin of 85.
			if(sign==3){
				uiUtils.setViewWidth(rl_warring2, (int)(860*scale));
				uiUtils.setViewHeight(rl_warring2, (int)(434*scale));
				
				uiUtils.setViewLayoutMargin(tv_count, 0, (int)(135*scale), 0, 0);
				tv_byl.setBackgroundResource(R.drawable.ic_white_cannle);
				// The cancel button now shows an image background, so its text is cleared.
				tv_byl.setText("");
				tv_count.setTextColor(context.getResources().getColor(R.color.white));
				uiUtils.setViewLayoutMargin(ll_cannle, 0, 0, 0, (int)(85*scale));
			}
			
			// The main button goes to the caller's listener; the secondary one only dismisses.
			tv_qwsc.setOnClickListener(lis);
			tv_byl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			// iv_byxq is wired for signs 1 to 3, but its container ll_gmyxq is made visible only
			// for sign 1.
			iv_byxq.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view) {
					Intent intent=new Intent(context,ShoppingActivity.class);
					context.startActivity(intent);
					dismiss();
				}
				
			});
		} else {
			// This is the same basic panel wiring as the listener constructor, except that
			// tv_dialog_msg0 is not looked up.
			ll_warring.setVisibility(View.VISIBLE);
			rl_warring2.setVisibility(View.GONE);
			cb_allowDiaC = (CheckBox) findViewById(R.id.cb_allowDiaC);
			tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
			tv_dialog_msg = (TextView) findViewById(R.id.tv_dialog_msg);
			tv_settings_quit_cancel = (TextView) findViewById(R.id.tv_settings_quit_cancel);
			tv_settings_quit_ok = (TextView) findViewById(R.id.tv_settings_quit_ok);
			tv_dialog_title.setText(title);
			tv_dialog_msg.setText(data);
			tv_settings_quit_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			tv_settings_quit_ok.setOnClickListener(lis);
		}
	}

	/**
	 * Both buttons get caller labels and caller listeners, and neither button dismisses the dialog
	 * on its own.
	 */
	public WarningDialog(Context context, View.OnClickListener lis,
			View.OnClickListener lis2, String title, String data, String leftB,
			String rightB) {
		super(context, R.style.customDialog);
		this.context = context;
		setContentView(R.layout.dialog_warning);
		setCanceledOnTouchOutside(false);
		cb_allowDiaC = (CheckBox) findViewById(R.id.cb_allowDiaC);
		tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
		tv_dialog_msg = (TextView) findViewById(R.id.tv_dialog_msg);
		tv_settings_quit_cancel = (TextView) findViewById(R.id.tv_settings_quit_cancel);
		tv_settings_quit_ok = (TextView) findViewById(R.id.tv_settings_quit_ok);
		tv_dialog_title.setText(title);
		tv_dialog_msg.setText(data);
		tv_settings_quit_cancel.setText(leftB);
		tv_settings_quit_ok.setText(rightB);
		tv_settings_quit_cancel.setOnClickListener(lis2);
		tv_settings_quit_ok.setOnClickListener(lis);

	}

	/**
	 * There are three outcomes. With no network, a toast and message 2001 are sent and the dialog
	 * is not shown. On wifi, or when staticParms.ifCancle3GWarn is set, message 2003 is sent and
	 * the dialog is dismissed. Otherwise the mobile-data warning is shown with the checkbox
	 * visible.
	 */
	public void DialogShow4NetWarn(final Handler handler) {
		this.handler = handler;
		if (!httpConnectUtils.isOpenNetwork(context)) {
			Toast.makeText(context, "网络无法连接", Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessage(2001);
		} else {
			if (httpConnectUtils.isWifi(context)) {// wifi模式 不弹框
				LogUtils.e("DialogShow4NetWarn Wifi");
				handler.sendEmptyMessage(2003);
				dismiss();
			} else if (staticParms.ifCancle3GWarn) {// 手动开启开关 不弹框
				LogUtils.e("DialogShow4NetWarn 3G");
				handler.sendEmptyMessage(2003);
				dismiss();
			} else {
				// Dismisses any open instance before rewriting the texts and showing it again.
				if (isShowing())
					dismiss();
				tv_dialog_msg.setTextSize(12);
				cb_allowDiaC.setVisibility(View.VISIBLE);
				tv_dialog_title.setText("提示");
				tv_dialog_msg.setText("当前为2G/3G/4G网络，继续可能会被运营商收取流量费用。");
				tv_settings_quit_ok.setText("继续");
				show();
				// These listeners replace the ones set by the constructor. Cancel reports 2001.
				tv_settings_quit_cancel
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								WarningDialog.this.handler.sendEmptyMessage(2001);
								dismiss();
							}
						});
				tv_settings_quit_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A ticked checkbox reports 2002 and an unticked one reports 2003. The
						// dialog stores neither choice itself, so the handler must act on it.
						if (cb_allowDiaC.isChecked()) {
							WarningDialog.this.handler.sendEmptyMessage(2002);
							dismiss();
						} else {
							WarningDialog.this.handler.sendEmptyMessage(2003);
							dismiss();
						}
					}
				});
			}
		}
	}

	/**
	 * Rewrites the basic panel into a guest-mode notice and shows it. Cancel only dismisses, while
	 * OK sends 2002 whatever the checkbox state; the checkbox is not made visible here.
	 */
	public void DialogShowGuest(final Handler handler) {
		this.handler2 = handler;
		if (isShowing())
			dismiss();
		tv_dialog_msg.setTextSize(12);
		tv_dialog_title.setText("提示");
		tv_dialog_msg.setText("游客模式下无法打开，请登录后再进行操作。");
		tv_settings_quit_ok.setText("确定");
		show();
		tv_settings_quit_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_settings_quit_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb_allowDiaC.isChecked()) {
				}
				handler2.sendEmptyMessage(2002);
				dismiss();
			}
		});
	}

	/**
	 * Writes only when tv_dialog_msg0 was looked up; on other instances the call does nothing.
	 */
	public void setWarring(String data) {
		if(tv_dialog_msg0!=null){
			tv_dialog_msg0.setText(data);
		}
	}
}
