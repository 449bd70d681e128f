/*
 * Re-enables the stored view when run, so a delayed post can lift a temporary disable placed on a
 * MessageBox view.
 */
package com.obdetia.americanread.activity.account;

import android.view.View;

final class MessageBoxEnableRunnable implements Runnable {

	final MessageBox messageBox;
	private final View view;

	MessageBoxEnableRunnable(MessageBox messageBox, View view) {
		this.messageBox = messageBox;
		this.view = view;
	}

	@Override
	public final void run() {
		view.setEnabled(true);
	}
}
