/*
 * Runs phone registration in two steps. sendCode validates phone and password and asks the server
 * to send a verification code; register then checks the code and submits the account. WeChat data
 * given to sendCode is kept in wexinInfo and added to both requests when present. A successful
 * registration saves the user's id, mobile, password and server keys in shared preferences and
 * tells RegisterView, while error codes become toasts. onDestroy cancels the latest request and
 * drops WeChat authorization unless a registration with WeChat data succeeded.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.WeixinBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.view.RegisterView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter {
	/**
	 * Shared by both requests, each of which clears it first; onDestroy sets it to null, which is
	 * why both request methods recreate it when null.
	 */
	HashMap<String, String> params = new HashMap<String, String>();

	WeixinBean wexinInfo; // 微信

	/**
	 * Set only by a successful registration made while wexinInfo was present; when true, onDestroy
	 * keeps the WeChat authorization.
	 */
	private boolean wexinRegist; // 是否微信注册
	Context context;
	RegisterView mvpView;

	public RegisterPresenter(Context context, RegisterView mvpView) {
		this.mvpView = mvpView;
		this.context = context;
	}

	/**
	 * setHW runs on every resume, not only once at creation.
	 */
	public void onResume() {
		mvpView.setHW();
	}

	/**
	 * Checks run in order: a null or empty code, then an empty phone number, then connectivity;
	 * the request is sent only when all pass. equals("") lets a null phone number through the
	 * second check.
	 */
	public void register(String editPhoneNum, String editPassward, String editCode) {

		if (editCode == null || "".equals(editCode)) {
			Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else {
			if ("".equals(editPhoneNum)) {
				Toast.makeText(context, "请先获取验证码", Toast.LENGTH_SHORT).show();
			} else {
				if (!httpConnectUtils.isOpenNetwork(context)) {
					Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
				} else {
					requestSaveRegisterVerify(editPhoneNum, editPassward, editCode); //注册
				}
			}
		}
	}

	/**
	 * Holds whichever request started most recently, because both the code request and the
	 * registration assign it; onDestroy cancels only that one.
	 */
	private RequestHandle repuestRegistSendMbCode;
	/**
	 * 提交注册，已有微信信息时一并上传昵称和unionid
	 * */
	private void requestSaveRegisterVerify(String usr_mobile, String usr_password, String verifyCode) {
		if (params != null) {
			params.clear();
		} else {
			params = new HashMap<String, String>();
		}

		if(wexinInfo!=null){
			params.put("usr_name", wexinInfo.nickname);
			params.put("usr_weixin", wexinInfo.unionid);
		}


		params.put("usr_mobile", usr_mobile);
		params.put("usr_password", usr_password);
		params.put("verifyCode", verifyCode);
		// Every loadding call here is matched by loaddingDone in the success and failure handlers.
		mvpView.loadding();
		repuestRegistSendMbCode = httpConnectUtils.requestData(context, params,
				"mob/saveRegisterVerify.ctl", new NewJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse,
                                          JSONObject response) {
						try {
							int resultCode = response.getInt("resultCode");
							mvpView.loaddingDone();
							if (resultCode == 0) {
								if(wexinInfo!=null){
									wexinRegist = true;
								}
								// Guest mode is left and the credentials are saved before
								// registerResult, so they are already stored when the view is
								// told.
								staticParms.ifGuest = false;
								// 注册
								String usr_id = response.getString("usr_id");
								String usr_mobile = response.getString("usr_mobile");
								sharedPref.getPrefInstance().setUsrId(usr_id);
								sharedPref.getPrefInstance().setUsrMobile(usr_mobile);
								// The saved password is the one typed locally, not a value from
								// the response.
								sharedPref.getPrefInstance().setUsrPassword(usr_password);
								sharedPref.getPrefInstance().setExekey(response.getString("exekey"));
								sharedPref.getPrefInstance().setDataCvtCode(response.getString("datacvtcode"));

								mvpView.registerResult();
							} else if (resultCode == 1) {
								Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
							} else if (resultCode == 2) {
								Toast.makeText(context, "用户已存在", Toast.LENGTH_SHORT).show();
							} else if (resultCode == 4) {
								Toast.makeText(context, "该手机已经绑定其他微信号", Toast.LENGTH_SHORT).show();
							} else if (resultCode == 5) {
								Toast.makeText(context, "该手机已经绑定其他微信号", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse,
                                             JSONArray errorArray, String errorString, Throwable throwable) {
						super.onNewFailure(statusCode, headers, errorResponse, errorArray, errorString,
								throwable);
						mvpView.loaddingDone();
						Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	/**
	 * wexinInfo is stored before validation, so it stays even when the input is rejected, and a
	 * later register still uploads it.
	 */
	public void sendCode(String editPhoneNum, String editPassward, WeixinBean wexinInfo) {
		this.wexinInfo = wexinInfo;

		// 获取验证码
		if ("".equals(editPhoneNum)) {
			Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		} else if (!commonUtils.isChinaPhone(editPhoneNum)) {
			Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		} else if ("".equals(editPassward)) {
			Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		} else if (!(editPassward.length() >= 6 && editPassward.length() <= 15)) {
			Toast.makeText(context, "请输入6到15位的有效密码", Toast.LENGTH_SHORT).show();
			return;
		}

		repuestRegistSendMbCode(editPhoneNum, editPassward,this.wexinInfo);

	}

	/**
	 * Unlike register, this path makes no connectivity check and sends the request at once.
	 */
	private void repuestRegistSendMbCode(String editPhoneNum, String editPassward, WeixinBean wexinInfo) {
		if (params != null) {
			params.clear();
		} else {
			params = new HashMap<String, String>();
		}

		// Only the unionid goes with the code request; the nickname is added at registration.
		if(wexinInfo!=null)
			params.put("usr_weixin", wexinInfo.unionid);
		params.put("usr_mobile", editPhoneNum);
		params.put("usr_password", editPassward);
		mvpView.loadding();
		repuestRegistSendMbCode = httpConnectUtils.requestData(context, params,
				"mob/registSendMbCode.ctl", new NewJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse,
                                          JSONObject response) {
						mvpView.loaddingDone();
						try {
							int resultCode = response.getInt("resultCode");
							if (resultCode == 0) {
								// resultCode 0 means the code was sent, so the view starts its
								// timer.
								mvpView.setTimerStart();
							} else if (resultCode == 1) {
								// Codes 1 and 2 both mean the account exists; any other code is
								// reported as a send failure.
								Toast.makeText(context, "账号已存在", Toast.LENGTH_SHORT).show();
							} else if (resultCode == 2) {
								Toast.makeText(context, "账号已存在", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(context, "验证码发送失败", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse,
                                             JSONArray errorArray, String errorString, Throwable throwable) {
						super.onNewFailure(statusCode, headers, errorResponse, errorArray, errorString,
								throwable);
						mvpView.loaddingDone();
						Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	public void onDestroy() {
		if (!wexinRegist) {
			// Without a completed WeChat-based registration, any valid WeChat authorization held
			// by ShareSDK is removed when the screen is destroyed.
			Platform mPlatform = ShareSDK.getPlatform(Wechat.NAME);
			if (mPlatform.isAuthValid()) {
				mPlatform.removeAccount(true);
			}
		}
		// Setting params to null here is the case the null checks in the request methods handle.
		if (params != null)
			params = null;
		// Only the latest handle is cancelled; cancel(true) may interrupt it mid-request.
		if (repuestRegistSendMbCode != null)
			repuestRegistSendMbCode.cancel(true);
	}
}
