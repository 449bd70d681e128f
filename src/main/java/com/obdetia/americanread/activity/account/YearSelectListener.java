/*
 * Copies the wheel's current index into SetYearActivity.selectedYear and shows the matching
 * yearList label in the grade field; for example, item 4 sets selectedYear to 4 and the text to
 * "4".
 */
package com.obdetia.americanread.activity.account;

import com.obdetia.americanread.ui.widget.wheelview.OnWheelSelectListener;
import com.obdetia.americanread.ui.widget.wheelview.WheelView;

final class YearSelectListener implements OnWheelSelectListener {

	final SetYearActivity activity;

	YearSelectListener(SetYearActivity setYearActivity) {
		activity = setYearActivity;
	}

	@Override
	public final void onItemSelected(WheelView wheel) {
		activity.selectedYear = wheel.getCurrentItem();

		activity.yearSelectView.setText(activity.yearList.get(activity.selectedYear));

	}
}
