/*
 * Screen for binding a phone number to the current user. The send button asks the server for a
 * verification code for the entered number. A successful reply (code 47) keeps the returned code,
 * starts the 60-second countdown through VerifyCountdownHandler and widens the button. The verify
 * button compares the typed code with the kept one and submits it if they match; success (code 49)
 * returns RESULT_OK and opens SetYearActivity with the user's phone. The back key returns 5001 and
 * clears the session user and the active level.
 */
package com.obdetia.americanread.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdetia.americanread.R;
import com.obdetia.americanread.activity.base.BaseActivity;
import com.obdetia.americanread.app.App;
import com.obdetia.americanread.d.ApiClient;
import com.obdetia.americanread.request.CRequest;
import com.obdetia.americanread.response.VerifyResponseBean;
import com.obdetia.americanread.util.ActivityNavigator;
import com.obdetia.americanread.util.JsonUtil;
import com.obdetia.americanread.util.AppPrefs;
import com.obdetia.americanread.util.ToastHelper;
import com.obdetia.americanread.util.ScreenUtil;
import com.obdetia.americanread.util.StringUtil;

/**
 * 验证手机号绑定
 */
public class VerifyMobileActivity extends BaseActivity implements View.OnClickListener {
	EditText phoneEdit, verifyCodeEdit;
	Button verifyButton;
	ImageView logoView;
	RelativeLayout mainPanel;
	LinearLayout layout1, layout2;
	RelativeLayout buttonLayout;
	Button backButton, sendVerifyButton;

	/**
	 * Seconds left in the resend countdown; VerifyCountdownHandler lowers it on each tick and
	 * resetVerifyButton sets it back to 60.
	 */
	int countdown = 60;
	/**
	 * Code from the last successful send reply. It stays empty until a reply arrives, so a
	 * non-empty typed code cannot match before then.
	 */
	String verifyCode = "";

	/**
	 * onDestroy clears this handler's queue, so no tick runs against a destroyed screen.
	 */
	protected Handler countdownHandler = new VerifyCountdownHandler(this);

	@Override
	public final int getLayoutId() {
		return R.layout.verify_mobile;
	}

	@Override
	public void onClick(View view) {
		// The re-enable runnable is posted before any early return, so the view comes back one
		// second later even when validation fails.
		view.setEnabled(false);
		getHandler().postDelayed(new VerifyEnableRunnable(this, view), 1000);
		if (view == sendVerifyButton) {
			// 获取验证码
			String phone = phoneEdit.getText().toString().trim();

			if (StringUtil.isEmpty(phone)) {
				showMessage("请输入用来绑定的手机号码");
				return;
			}

			// 检查网络状态
			if (!ApiClient.isNetworkAvailable(this)) {
				ToastHelper.showToast(this, R.string.nonet);
				return;
			}
			showProgressMessage("请稍候...");
			// The request carries the logged-in user's phone and the entered number; the progress
			// stays until onResponse hides it.
			ApiClient.getInstance().requestNewRegVerify(getUserPhone(), phone, this.getHandler());

		} else if (view == backButton) {
			finish();
		} else if (view == verifyButton) {
			String verify = verifyCodeEdit.getText().toString().trim();
			if (StringUtil.isEmpty(verify)) {
				showMessage("请输入验证码");
				return;
			}
			// The typed code is checked against verifyCode locally, and a mismatch stops here
			// before any request is made.
			if (!verify.equals(verifyCode)) {
				showMessage("验证码输入错误");
				return;
			}

			// 检查网络状态
			if (!ApiClient.isNetworkAvailable(this)) {
				ToastHelper.showToast(this, R.string.nonet);
				return;
			}
			showProgressMessage("正在验证，请稍候...");
			ApiClient.getInstance().saveRegVerifyCode(getUserPhone(), verify, getHandler());

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		phoneEdit = (EditText) findView(R.id.nameEt);
		verifyCodeEdit = (EditText) findView(R.id.verifyEt);
		verifyButton = (Button) findView(R.id.verifyBtn);
		verifyButton.setOnClickListener(this);

		logoView = (ImageView) findView(R.id.logo);
		mainPanel = (RelativeLayout) findView(R.id.mainPannel);
		layout1 = (LinearLayout) findView(R.id.lin1);
		layout2 = (LinearLayout) findView(R.id.lin2);
		buttonLayout = (RelativeLayout) findView(R.id.btnRe);

		backButton = (Button) findView(R.id.doBack);
		backButton.setOnClickListener(this);

		sendVerifyButton = (Button) findView(R.id.sendVerifyNum);
		sendVerifyButton.setOnClickListener(this);

		// ui界面适配（设计宽高按1080*1920计算）
		ScreenUtil.setHeight(logoView, 3 * screenHeight * 172 / 1080);
		ScreenUtil.setWidth(logoView, 3 * screenHeight * 389 / 1080);

		// The width keeps the 231:76 ratio to the height: with screenHeight 1080, the height is
		// 288 and the width is 288*231/76 = 875.
		ScreenUtil.setHeight(verifyButton, screenHeight * 4 / 15);
		ScreenUtil.setWidth(verifyButton, screenHeight * 4 / 15 * 231 / 76);

		ScreenUtil.setHeight(mainPanel, screenHeight * 9 / 15);
		ScreenUtil.setWidth(mainPanel, 2 * screenWidth * 1313 / 2208);

		ScreenUtil.setHeight(layout1, screenHeight * 4 / 15);
		ScreenUtil.setWidth(layout1, 2 * screenWidth * 1313 / 2208);

		ScreenUtil.setHeight(layout2, screenHeight * 4 / 15);
		ScreenUtil.setWidth(layout2, 2 * screenWidth * 1313 / 2208);

		ScreenUtil.setHeight(buttonLayout, screenHeight * 4 / 15);
		ScreenUtil.setWidth(buttonLayout, 2 * screenWidth * 1313 / 2208);

		ScreenUtil.setHeight(backButton, 3 * screenHeight * 102 / 1080);
		ScreenUtil.setWidth(backButton, 3 * screenHeight * 189 / 1080);

		ScreenUtil.setHeight(sendVerifyButton, screenHeight * 3 / 15);
		// Evaluated left to right: with screenHeight 1080, 1080*3*111 = 359640, /47 = 7651, /15 =
		// 510 px. After a successful send, the button is widened to a 230:47 ratio.
		ScreenUtil.setWidth(sendVerifyButton, screenHeight * 3 * 111 / 47 / 15);

		try {
			ScreenUtil.setMargins(logoView, 0, 3 * screenHeight * 60 / 1080, 0, 0);
			ScreenUtil.setMargins(mainPanel, 0, screenHeight * 4 / 15, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		// Pending countdown ticks are removed before destruction, so none runs against the
		// finished activity.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public final CRequest createPresenter() {
		return null;
	}

	@Override
	public final void onResponse(int requestCode, String response) {
		hideProgress();
		switch (requestCode) {
		// Code 47 is the send-code reply and code 49 is the verify reply.
		case 47:
			if (!StringUtil.isEmpty(response)) {
				VerifyResponseBean bean = JsonUtil.fromJson(response, VerifyResponseBean.class);
				if (isSuccess(bean)) {
					// The reply's code is kept for the comparison in onClick, and message 0 starts
					// the countdown with its first tick right away.
					verifyCode = bean.getVerifyCode();
					verifyCodeEdit.requestFocus();
					countdownHandler.sendEmptyMessage(0);
					ScreenUtil.setHeight(sendVerifyButton, screenHeight * 3 / 15);
					ScreenUtil.setWidth(sendVerifyButton, screenHeight * 3 * 230 / 47 / 15);
					sendVerifyButton.setBackgroundResource(R.drawable.selector_btn_cutdown);

				} else {
					// -200 shows a network error; a null bean or any other failure shows the
					// phone-exists message.
					if (bean != null && bean.getResultCode() == -200) {
						ToastHelper.showToast(this, R.string.net_error);
					} else {
						showMessage("手机号已存在");
					}

				}
			} else {
				showMessage("发送失败，请稍后重试");
			}
			break;
		case 49:
			if (!StringUtil.isEmpty(response)) {
				VerifyResponseBean bean = JsonUtil.fromJson(response, VerifyResponseBean.class);
				if (isSuccess(bean)) {

					// RESULT_OK is set for the caller before this screen is replaced by
					// SetYearActivity.
					setResult(Activity.RESULT_OK);

					Bundle bundle = new Bundle();
					bundle.putString("phone", getUserPhone());
					ActivityNavigator.start(this, SetYearActivity.class, bundle);
					finish();
				} else {

					if (bean != null && bean.getResultCode() == -200) {
						ToastHelper.showToast(this, R.string.net_error);
					} else {
						showMessage("手机号已存在");
					}

				}
			} else {
				showMessage("验证失败，请稍后重试");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 重置获取验证码按钮
	 */
	public final void resetVerifyButton() {
		// Pending ticks are removed first, so a scheduled message cannot decrement the fresh 60.
		countdownHandler.removeMessages(0);
		countdown = 60;
		// 文字
		sendVerifyButton.setText("重新获取验证码");
		sendVerifyButton.setEnabled(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 回退，回到之前一级界面
			setResult(5001);
			App.getInstance().getSession().setUser(null);
			AppPrefs.getInstance().setActiveLevel("");
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
