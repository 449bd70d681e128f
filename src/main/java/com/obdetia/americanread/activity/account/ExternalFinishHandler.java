/*
 * Finishes ExternalVerifyMobileActivity when message 3002 arrives; message 2001 and every other
 * code do nothing.
 */
package com.obdetia.americanread.activity.account;

import android.os.Handler;
import android.os.Message;

final class ExternalFinishHandler extends Handler {

	final ExternalVerifyMobileActivity activity;

	ExternalFinishHandler(ExternalVerifyMobileActivity externalVerifyMobileActivity) {
		super();
		activity = externalVerifyMobileActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Only what 3002 has an effect here.
		if (msg.what != 2001) {
			switch (msg.what) {
			case 3002:
				activity.finish();
				break;
			}
		}

	}

}
