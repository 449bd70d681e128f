/*
 * Re-enables the clicked view when run; SetYearActivity posts it one second after disabling the
 * view, to block repeated taps.
 */
package com.obdetia.americanread.activity.account;

import android.view.View;

final class SetYearEnableRunnable implements Runnable {

	final SetYearActivity activity;
	private final View view;

	SetYearEnableRunnable(SetYearActivity setYearActivity, View view) {
		activity = setYearActivity;
		this.view = view;
	}

	@Override
	public final void run() {
		view.setEnabled(true);
	}
}
