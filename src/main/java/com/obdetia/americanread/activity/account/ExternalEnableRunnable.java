/*
 * Re-enables the stored view when run, so a delayed post can undo a setEnabled(false) made at
 * click time.
 */
package com.obdetia.americanread.activity.account;

import android.view.View;

final class ExternalEnableRunnable implements Runnable {

	final ExternalVerifyMobileActivity activity;
	private final View view;

	ExternalEnableRunnable(ExternalVerifyMobileActivity externalVerifyMobileActivity, View view) {
		activity = externalVerifyMobileActivity;
		this.view = view;
	}

	@Override
	public final void run() {
		view.setEnabled(true);
	}
}
