/*
 * Handles push-service broadcasts by logging each intent with its extras and then branching on the
 * action. Registration, message, notification-received, rich-push and connection actions are only
 * logged. Opening a notification parses the EXTRA JSON into a JpushModle. When its type is "15",
 * the receiver marks the user's level as "new" in preferences, posts a MainLoutPost("Jpush") on
 * the default EventBus and brings EbookActivity to the front.
 */
package com.obdetia.americanread.uiCommon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.JpushModle;
import com.obdetia.americanread.model.bean.MainLoutPost;
import com.obdetia.americanread.uiCommon.activity.EbookActivity;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception is caught and ignored, including the one thrown when the intent has no
		// extras bundle and printBundle calls keySet on null.
		try{
			Bundle bundle = intent.getExtras();
			LogUtils.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
			// Read before the branch, but used only when a notification is opened.
			String extra = bundle.getString("cn.jpush.android.EXTRA");
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				LogUtils.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				processCustomMessage(context, bundle);

			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知");
				//初始化新手的标签
				JpushModle jpush = JsonUtils.objectFromJson(extra, JpushModle.class);
				// The null check skips the work when no model is produced, and any type other than
				// "15" does nothing.
				if(jpush!=null&&"15".equals(jpush.type)){
					sharedPref.getPrefInstance().setUsrRazLevel("new");
					MainLoutPost mp=new MainLoutPost("Jpush");
					EventBus.getDefault().post(mp);
					Intent i=new Intent(context,EbookActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// This call replaces the flags set on the line above, so the intent ends with
					// NEW_TASK and CLEAR_TOP. NEW_TASK is required because a receiver's context is
					// not an activity.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				LogUtils.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
			} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Defaults to false when the extra is absent.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				LogUtils.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				LogUtils.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		}catch (Exception e){

		}
	}

	/**
	 * Builds one "\nkey:..., value:..." line per bundle key, reading each value with the type its
	 * key is known to carry.
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty EXTRA adds no line and logs an info message instead.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					LogUtils.i(TAG, "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();
					while (it.hasNext()) {
						String myKey = it.next();
						// Each JSON field gets its own line; EXTRA {"type":"15"} yields
						// "key:cn.jpush.android.EXTRA, value: [type - 15]". Malformed JSON adds
						// nothing and logs an error.
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					LogUtils.e(TAG, "Get message extra JSON error!");
				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	private void processCustomMessage(Context context, Bundle bundle) {

	}

}
