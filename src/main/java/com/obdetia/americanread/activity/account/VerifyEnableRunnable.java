/*
 * Re-enables the stored view when run; VerifyMobileActivity posts it one second after each click
 * disables the view, so quick repeat taps are dropped.
 */
package com.obdetia.americanread.activity.account;

import android.view.View;

final class VerifyEnableRunnable implements Runnable {

	final VerifyMobileActivity activity;
	private final View view;

	VerifyEnableRunnable(VerifyMobileActivity verifyMobileActivity, View view) {
		activity = verifyMobileActivity;
		this.view = view;
	}

	@Override
	public final void run() {
		view.setEnabled(true);
	}
}
