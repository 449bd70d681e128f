/*
 * Runs FogetPwdActivity's send-code countdown: each message 0 lowers the shared countdown by one,
 * updates the button text and reposts a second later, and resets the button at zero.
 */
package com.obdetia.americanread.activity.account;

import android.os.Handler;
import android.os.Message;

final class PwdCountdownHandler extends Handler {

	final FogetPwdActivity activity;

	PwdCountdownHandler(FogetPwdActivity fogetPwdActivity) {
		super();
		activity = fogetPwdActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.countdown--;
			if (activity.countdown == 0) {
				// 重置按钮
				activity.resetVerifyButton();
			} else {
				// 刷新倒计时显示
				activity.sendVerifyButton.setText("倒计时:" + activity.countdown + "秒");
				activity.sendVerifyButton.setEnabled(false);
				// Each tick schedules the next, so the countdown keeps going without outside calls
				// until it reaches zero.
				activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
			}
			break;

		default:
			break;
		}
	}
}
