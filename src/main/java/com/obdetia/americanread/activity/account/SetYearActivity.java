/*
 * Screen where the user picks a starting grade index before BookGalleryActivity opens. Tapping the
 * grade field opens a wheel popup, and its selection listener writes selectedYear and the field
 * text. The read button asks the server for the user's learning level; with no network it saves a
 * tag derived from the grade locally instead. onResponse stores the returned level, or falls back
 * to the local grade tag on result -200 or unparseable JSON, then opens the gallery and finishes.
 * The self-select button goes straight to the gallery.
 */
package com.obdetia.americanread.activity.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.activity.BookGalleryActivity;
import com.obdetia.americanread.activity.base.BaseActivity;
import com.obdetia.americanread.app.App;
import com.obdetia.americanread.d.ApiClient;
import com.obdetia.americanread.request.CRequest;
import com.obdetia.americanread.ui.widget.wheelview.NumericWheelAdapter;
import com.obdetia.americanread.ui.widget.wheelview.WheelView;
import com.obdetia.americanread.util.AppPrefs;
import com.obdetia.americanread.util.ScreenUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置预读起始年级
 */
public class SetYearActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Taken from the "phone" extra when the intent has extras, otherwise from getUserPhone().
	 */
	private String phone;
	ImageView logoView, girlInfoView;
	Button backButton;
	LinearLayout yearLayout;
	Button readButton, selfSelectButton;
	TextView tipText1, tipText2;
	PopupWindow popupWindow;
	RelativeLayout yearsLayout;

	TextView yearSelectView;

	/**
	 * Labels "0" through "8", indexed by selectedYear to set the grade field's text.
	 */
	ArrayList<String> yearList = new ArrayList<>();
	/**
	 * Index of the chosen wheel item; defaults to 0 and drives both the server request and
	 * saveLevelForYear.
	 */
	int selectedYear = 0;

	@Override
	public final int getLayoutId() {
		return R.layout.layout_setyear;
	}

	@Override
	public void onClick(View view) {

		// The clicked view is disabled and re-enabled one second later, so double taps do not
		// repeat an action.
		view.setEnabled(false);

		getHandler().postDelayed(new SetYearEnableRunnable(this, view), 1000);

		if (view == backButton) {
			finish();
		} else if (view == yearSelectView) {
			// 显示选择年级的列表
			View outerView = yearSelectView;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View popView = inflater.inflate(R.layout.pop_select_item, null);
			WheelView wheelViewYear = (WheelView) popView.findViewById(R.id.wheel_choose);
			wheelViewYear.setAdapter(new NumericWheelAdapter(8));
			wheelViewYear.initItems();

			wheelViewYear.setLabel("");

			wheelViewYear.setCurrentItem(selectedYear);

			wheelViewYear.setOnClickListener(new SetYearClickListener(this));

			wheelViewYear.setOnWheelSelectListener(new YearSelectListener(this));

			// A popup that is still showing is dismissed before the reference is overwritten, so
			// the old one is not left on screen.
			if (popupWindow != null) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}

			// Scales the 404 by 580 design size to the screen: with screenWidth 960, the width is
			// 2*960*404/1920 = 404 px and the height is 580 px.
			popupWindow = new PopupWindow(popView, 2 * screenWidth * 404 / 1920, 2 * screenWidth * 580 / 1920);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			int[] location = new int[2];
			outerView.getLocationOnScreen(location);

			// Centres the popup vertically on the field: top = field top minus half the popup
			// height plus half the field height.
			popupWindow.showAtLocation(outerView, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight() / 2 + outerView.getHeight() / 2);

		} else if (view == readButton) {
			if (ApiClient.isNetworkAvailable(SetYearActivity.this)) {
				showProgress();
				// The grade index is sent as a decimal string; the progress stays until onResponse
				// hides it.
				ApiClient.getInstance().searchUserLearning(phone, selectedYear + "", getHandler());

			} else {
				// Offline: store the local grade tag and open the gallery without asking the
				// server.
				saveLevelForYear();
				Intent intent = new Intent(getContext(), BookGalleryActivity.class);
				intent.setAction("com.cambkids.pep.GALERY_EBOOK");
				startActivity(intent);
				finish();
			}
		} else if (view == selfSelectButton) {
			Intent intent = new Intent(getContext(), BookGalleryActivity.class);
			intent.setAction("com.cambkids.pep.GALERY_EBOOK");
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Maps selectedYear to a fixed tag and saves it with AppPrefs.setLastTag, keyed by the string
	 * stored under "level" in the "sp" preferences (default "0"). For example, grade 3 gives "i",
	 * and any index outside 0 to 8 falls back to "aa".
	 */
	private void saveLevelForYear() {
		SharedPreferences spPreferences = getSharedPreferences("sp", Context.MODE_PRIVATE);
		String phone = spPreferences.getString("level", "0");
		String tag = "";
		switch (selectedYear) {
		case 0:
			tag = "aa";
			break;
		case 1:
			tag = "c";
			break;
		case 2:
			tag = "f";
			break;
		case 3:
			tag = "i";
			break;
		case 4:
			tag = "l";
			break;
		case 5:
			tag = "o";
			break;
		case 6:
			tag = "r";
			break;
		case 7:
			tag = "u";
			break;
		case 8:
			tag = "x";
			break;
		default:
			tag = "aa";
			break;
		}
		
		AppPrefs.getInstance().setLastTag(phone, tag);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			phone = bundle.getString("phone");
		} else {
			phone = getUserPhone();
		}

		// 初始化年级列表
		for (int i = 0; i < 9; i++) {
			yearList.add(i + "");
		}

		logoView = (ImageView) findView(R.id.logo);
		girlInfoView = (ImageView) findView(R.id.girlInfo);
		backButton = (Button) findView(R.id.doBack);
		backButton.setOnClickListener(this);

		yearLayout = (LinearLayout) findView(R.id.yearLin);
		readButton = (Button) findView(R.id.doRead);
		readButton.setOnClickListener(this);

		selfSelectButton = (Button) findView(R.id.selfSelect);
		selfSelectButton.setOnClickListener(this);

		tipText1 = (TextView) findView(R.id.tv1);
		tipText2 = (TextView) findView(R.id.tv2);

		tipText1.setTypeface(App.typeface);
		tipText2.setTypeface(App.typeface);

		yearSelectView = (TextView) findView(R.id.doSelectYear);
		yearSelectView.setOnClickListener(this);

		yearsLayout = (RelativeLayout) findView(R.id.yearsRe);

		// ui界面适配（设计宽高按1080*1920计算）
		ScreenUtil.setHeight(logoView, 3 * screenHeight * 172 / 1080);
		ScreenUtil.setWidth(logoView, 3 * screenHeight * 389 / 1080);

		ScreenUtil.setHeight(backButton, 3 * screenHeight * 102 / 1080);
		ScreenUtil.setWidth(backButton, 3 * screenHeight * 189 / 1080);

		ScreenUtil.setHeight(girlInfoView, 3 * screenHeight * 323 / 1080);
		ScreenUtil.setWidth(girlInfoView, 3 * screenHeight * 700 / 1080);

		// Height-based sizes use 3*screenHeight/1080 and width-based ones use 2*screenWidth/1920;
		// for example, screenWidth 960 makes yearLayout 2*960*125/1920 = 125 px high.
		ScreenUtil.setHeight(yearLayout, 2 * screenWidth * 125 / 1920);
		ScreenUtil.setWidth(yearLayout, 2 * screenWidth * 1555 / 1920);

		ScreenUtil.setHeight(readButton, 2 * screenWidth * 119 / 1920);
		ScreenUtil.setWidth(readButton, 2 * screenWidth * 1551 / 1920);

		ScreenUtil.setHeight(selfSelectButton, 2 * screenWidth * 119 / 1920);
		ScreenUtil.setWidth(selfSelectButton, 2 * screenWidth * 885 / 1920);

		ScreenUtil.setHeight(yearSelectView, 2 * screenWidth * 125 / 1920);
		ScreenUtil.setWidth(yearSelectView, 2 * screenWidth * 404 / 1920);

		ScreenUtil.setHeight(yearsLayout, 2 * screenWidth * 628 / 1920);
		ScreenUtil.setWidth(yearsLayout, 2 * screenWidth * 404 / 1920);

		// Margin failures are caught and logged, so the sizes set above stay in place and onCreate
		// completes.
		try {
			ScreenUtil.setMargins(logoView, 0, 3 * screenHeight * 70 / 1080, 0, 0);
			ScreenUtil.setMargins(girlInfoView, 0, 3 * screenHeight * 60 / 1080, 0, 0);
			ScreenUtil.setMargins(readButton, 0, 3 * screenHeight * 30 / 1080, 0, 0);
			ScreenUtil.setMargins(selfSelectButton, 0, 3 * screenHeight * 55 / 1080, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public final CRequest createPresenter() {
		return null;
	}

	@Override
	public final void onResponse(int requestCode, String response) {
		// The progress is hidden first, whatever the request code.
		hideProgress();
		switch (requestCode) {
		case 74:
			// 获取用的预读级别数据
			try {
				JSONObject json = new JSONObject(response);
				int resultCode;

				resultCode = json.getInt("resultCode");

				// Result 0 means the server returned a level, which is stored as the tag in place
				// of the local grade mapping.
				if (resultCode == 0) {
					String level = json.getString("level");
					SharedPreferences spPreferences = getSharedPreferences("sp", Context.MODE_PRIVATE);
					String phone = spPreferences.getString("level", "0");

					AppPrefs.getInstance().setLastTag(phone, level);

					Intent intent = new Intent(getContext(), BookGalleryActivity.class);
					intent.setAction("com.cambkids.pep.GALERY_EBOOK");
					startActivity(intent);
					finish();

				} else if (resultCode == -200) {
					saveLevelForYear();

					Intent intent = new Intent(getContext(), BookGalleryActivity.class);
					intent.setAction("com.cambkids.pep.GALERY_EBOOK");
					startActivity(intent);
					finish();

				}
			} catch (JSONException e) {
				e.printStackTrace();
				saveLevelForYear();

				Intent intent = new Intent(getContext(), BookGalleryActivity.class);
				intent.setAction("com.cambkids.pep.GALERY_EBOOK");
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Dismisses the grade popup if it exists and is showing; SetYearClickListener calls it when
	 * the wheel is clicked.
	 */
	protected final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

}
