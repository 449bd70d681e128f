/*
 * Closes SetYearActivity's grade popup through dismissPopup when the wheel inside it is clicked.
 */
package com.obdetia.americanread.activity.account;

import android.view.View;

final class SetYearClickListener implements View.OnClickListener {

	final SetYearActivity activity;

	SetYearClickListener(SetYearActivity setYearActivity) {
		activity = setYearActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissPopup();
	}
}
