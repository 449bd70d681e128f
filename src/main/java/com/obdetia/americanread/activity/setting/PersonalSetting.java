/*
 * Shows and edits the signed-in user's profile: nickname, password, grade, reading-level tags,
 * phone binding and an about-us panel. onCreate binds and scales the views and fills them from
 * AppPrefs, the "sp" SharedPreferences and the cached UserAccount. It then asks ApiClient for user
 * info unless the device is offline, and opens LoginActivity when no user is stored. Server
 * replies come back through onRequestResult, which switches on the request code, refreshes the
 * views and writes changes back to the stored account. onClick handles every button and sets
 * actionType and selectedGrade. The reply branches and the grade-saving code read those fields
 * later, so a request must go out only after onClick has set them.
 */
package com.obdetia.americanread.activity.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.obdetia.americanread.R;
import com.obdetia.americanread.activity.LoginActivity;
import com.obdetia.americanread.activity.account.ExternalVerifyMobileActivity;
import com.obdetia.americanread.activity.base.BaseActivity;
import com.obdetia.americanread.app.App;
import com.obdetia.americanread.model.ApiRequest;
import com.obdetia.americanread.model.UserAccount;
import com.obdetia.americanread.d.ApiClient;
import com.obdetia.americanread.response.GradeBean;
import com.obdetia.americanread.response.GradeItem;
import com.obdetia.americanread.response.UserInfoBean;
import com.obdetia.americanread.ui.LevelPickerDialog;
import com.obdetia.americanread.util.ActivityNavigator;
import com.obdetia.americanread.util.AppPrefs;
import com.obdetia.americanread.util.ButtonFactory;
import com.obdetia.americanread.util.DrawableUtil;
import com.obdetia.americanread.util.FileUtil;
import com.obdetia.americanread.util.JsonUtil;
import com.obdetia.americanread.util.ScreenUtil;
import com.obdetia.americanread.util.StringUtil;
import com.obdetia.americanread.util.ToastHelper;
import com.obdetia.americanread.util.download.storage.DownloadPaths;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalSetting extends BaseActivity implements View.OnClickListener {

	private Button closeButton;
	private Button backButton;
	private RelativeLayout settingLayout;
	private RelativeLayout aboutUsLayout;
	private RelativeLayout aboutUsSubLayout;
	private Button aboutUsButton;
	private Button exitButton;
	private TextView labelOne;
	private TextView labelTwo;
	private TextView labelThree;
	private TextView labelFive;
	private TextView labelSix;
	private EditText nameEdit;
	private EditText pwdEdit;
	EditText nicknameEdit;
	private RelativeLayout closeLayout;
	private LinearLayout classLayout0;
	private LinearLayout classLayout1;
	private LinearLayout classLayout2;
	private LinearLayout classLayout3;
	private LinearLayout classLayout4;
	private LinearLayout classLayout5;
	private LinearLayout classLayout6;
	private RelativeLayout bottomLayout;
	private Button saveNameButton;
	Button saveNickNameButton;
	Button savePwdButton;
	TextView gradeView;
	private ImageView aboutImage;
	private Button saveGradeButton;
	/**
	 * Raw grade items from the last successful grade reply; showGrades scans them to find the "上"
	 * and "下" ids for each grade name.
	 */
	ArrayList<GradeItem> gradeItems;


	// 年级按钮
	private Button gradeButton1;
	private Button gradeButton2;
	private Button gradeButton3;
	private Button gradeButton4;
	private Button gradeButton5;
	private Button gradeButton6;
	private LinearLayout gradeLayout;

	/**
	 * Holds the level radio buttons; tapping gradeView toggles it between VISIBLE and INVISIBLE,
	 * and a failed reply in case 79 shows it again.
	 */
	HorizontalScrollView radiosScroll;

	private Button bindPhoneButton;
	private TextView starNumView;
	private TextView phoneView;

	// 年级对应icon
	private int[] gradeIcons = new int[] { R.drawable.icon_setting_grade_1,
			R.drawable.icon_setting_grade_2, R.drawable.icon_setting_grade_3,
			R.drawable.icon_setting_grade_4, R.drawable.icon_setting_grade_5,
			R.drawable.icon_setting_grade_6 };
	// 年级集合
	private ArrayList<Button> gradeButtons = new ArrayList<Button>();
	/**
	 * One option per distinct grade name, sorted by GradeComparator. showGrades fills it and
	 * onClick reads it to store upId and downId. It stays null until a grade reply has been shown,
	 * so readers check for null.
	 */
	ArrayList<GradeOption> gradeOptions;
	/**
	 * Set by onClick to 1 for a nickname save or 2 for a password save before the update request
	 * is sent. The reply branch treats 1 as nickname and any other value as password.
	 */
	private int actionType = 0;
	private String userId = "";
	/**
	 * Grade read from AppPrefs in onCreate. It picks the initial save-button icon and, in
	 * showGrades, which grade button starts pressed.
	 */
	private String savedGrade;
	/**
	 * Grade chosen with the grade buttons and later persisted by onClick; it stays empty until a
	 * grade button is tapped.
	 */
	private String selectedGrade = "";
	/**
	 * Level tags the user may use, split from the account's comma list; it stays null when that
	 * value is empty or "all".
	 */
	private String[] allowedTags;

	@Override
	public final int getLayoutId() {
		return R.layout.personal_setting;
	}

	/**
	 * Handles every server reply after the loading dialog is dismissed. Each case parses the
	 * message on its own, so a malformed reply affects only that case and never throws out of this
	 * method.
	 */
	@Override
	public final void onRequestResult(int requestCode, String message) {
		super.onRequestResult(requestCode, message);
		dismissLoading();
		switch (requestCode) {
		
		case 36:
			String gradePath = "";
			// mkdir creates only this one directory level; the code goes on whether or not it
			// succeeds.
			File adir = new File(DownloadPaths.rootDir + "ebook/");
			if (adir.exists() && adir.isDirectory()) {
			} else {
				adir.mkdir();
			}
			// The grade reply is cached per user, so two accounts on one device write to different
			// files.
			gradePath = DownloadPaths.rootDir + "grade_data_" + userId + ".txt";
			GradeBean gradeBean = JsonUtil
					.parseObject(message, GradeBean.class);
			// The raw message is written only when it parsed into a successful bean and is neither
			// empty nor the literal text "null". A failed write is printed and otherwise ignored.
			if (isResponseOk(gradeBean)) {
				if (!TextUtils.isEmpty(message) && !"null".equals(message)) {
					try {
						String tag222 = "保存路径：" + gradePath;
						
						FileUtil.writeString(gradePath, message);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Called even for a failed reply, because showGrades checks the bean again itself and
			// shows the failure message.
			showGrades(gradeBean);
			break;
		case 44:
			if (StringUtil.isEmpty(message)) {
				showMessage("数据获取失败，请稍后重试");
			} else {
				UserInfoBean userInfoBean = JsonUtil.parseObject(message,
						UserInfoBean.class);
				// A result code of -200 gets the network-error toast; every other failure,
				// including an unparsable body, gets the generic retry message.
				if (userInfoBean == null || !isResponseOk(userInfoBean)) {
					if (null != userInfoBean
							&& userInfoBean.getResultCode() == -200) {
						ToastHelper.showToast(this, R.string.net_error);
					} else {
						showMessage("数据获取失败，请稍后重试");
					}
				} else {
					nicknameEdit.setText(StringUtil.nullToEmpty(userInfoBean
							.getNickName()));
					pwdEdit.setText(StringUtil.nullToEmpty(userInfoBean.getPwd()
							+ ""));
					starNumView
							.setText(StringUtil.nullToEmpty(userInfoBean.getGold()
									+ ""));
					// Copies the server's profile into the cached account and saves it, so other
					// screens see the same nickname, gold, level and expiry.
					UserAccount userAccount = App.getInstance().getUserManager().getUser();
					if (null != userAccount) {
						userAccount.setGold(StringUtil
								.nullToEmpty(userInfoBean.getGold() + ""));
						userAccount.setNickName(StringUtil
								.nullToEmpty(userInfoBean.getNickName()));
						userAccount.setRealName(StringUtil
								.nullToEmpty(userInfoBean.getRealName() + ""));

						userAccount.setAppName(StringUtil
								.nullToEmpty(userInfoBean.getAppName()));
						userAccount.setAppType(StringUtil
								.nullToEmpty(userInfoBean.getAppType()));
						userAccount.setClassCode(StringUtil
								.nullToEmpty(userInfoBean.getClassCode()));
						userAccount.setHomework(userInfoBean.getHomework());
						userAccount.setLevel(StringUtil
								.nullToEmpty(userInfoBean.getLevel()));
						userAccount.setUseLevel(StringUtil
								.nullToEmpty(userInfoBean.getUseLevel()));
						userAccount.setExpireDate(StringUtil
								.nullToEmpty(userInfoBean.getExpireDate()));
						// The stored mobile is replaced only by a non-empty value, so a reply
						// without a number keeps the one already bound.
						if (!StringUtil.isEmpty(userInfoBean.getMobile())) {
							userAccount.setMobile(userInfoBean
									.getMobile());

						}
						App.getInstance().getUserManager().saveUser(userAccount);


						// 电话号码不为空时不显示绑定按钮，否则显示
						if (StringUtil.isEmpty(userAccount.getMobile())) {
							bindPhoneButton.setVisibility(View.VISIBLE);
						} else {
							bindPhoneButton.setVisibility(View.GONE);
						}

						// With no expiry date the account is locked. Otherwise the expiry date is
						// compared with the server's own date, not the device clock.
						if (StringUtil.isEmpty(userInfoBean.getExpireDate())) {
							AppPrefs appPrefs = AppPrefs.getInstance();
							appPrefs.setLocked(getUserName(), true);
						} else {

							// Both values are plain dates, so midnight is appended to match the
							// "yyyy-MM-dd HH:mm:ss" pattern before parsing.
							String expireTime = userInfoBean.getExpireDate() + " 00:00:00";
							String serverTime = userInfoBean.getTime() + " 00:00:00";
							DateFormat myFmt2 = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							// If either date fails to parse, the exception is printed and the lock
							// flag keeps its previous value.
							try {
								Date date = myFmt2.parse(expireTime);
								Date date1 = myFmt2.parse(serverTime);
								// Expiry before the server date gives a negative difference and
								// locks the account. The same date gives 0 and unlocks it, so the
								// last day still counts as open.
								long l = date.getTime() - date1.getTime();
								if (l < 0) {
									// 未开通/过期
									AppPrefs appPrefs = AppPrefs.getInstance();
									appPrefs.setLocked(getUserName(), true);
								} else {
									// 已开通
									AppPrefs appPrefs = AppPrefs.getInstance();
									appPrefs.setLocked(getUserName(), false);
								}
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
					}
					// After a good profile load both fields hold server values, so both save
					// buttons show the saved icon.
					setViewBackground(savePwdButton,
							R.drawable.icon_guide_save);
					setViewBackground(saveNickNameButton,
							R.drawable.icon_guide_save);
				}
			}
			break;
		case 45:
			try {
				// getInt throws when resultCode is missing or not a number; that lands in the
				// catch below and no toast is shown.
				JSONObject jsonObject = new JSONObject(message);
				int resultCode = jsonObject.getInt("resultCode");
				if (resultCode == 0) {
					hideSoftInput();
					// actionType tells which save produced this reply, because the nickname and
					// password updates share one reply branch.
					if (actionType == 1) {
						if (App.getInstance().getUserManager().getUser() != null) {

							// The trimmed nickname is written into the cached account only after
							// the server accepts it, which keeps the local copy in step with the
							// server.
							App.getInstance().getUserManager().getUser()
									.setNickName(
											nicknameEdit.getText().toString()
													.trim());
							App.getInstance().getUserManager()
									.saveUser(App.getInstance().getUserManager().getUser());
						}
						setViewBackground(saveNickNameButton,
								R.drawable.icon_guide_save);
						ToastHelper.showToast(PersonalSetting.this, "昵称设置成功");
					} else {
						setViewBackground(savePwdButton,
								R.drawable.icon_guide_save);
						ToastHelper.showToast(PersonalSetting.this, "密码设置成功");
					}
				} else {
					// A result code of -200 gets the network-error toast; any other non-zero code
					// gets the nickname or password failure message.
					if (resultCode == -200) {
						ToastHelper.showToast(this, R.string.net_error);
					} else {
						if (actionType == 1) {
							ToastHelper.showToast(PersonalSetting.this,
									"设置昵称失败，请稍后再试");
						} else {
							ToastHelper.showToast(PersonalSetting.this,
									"设置密码失败，请稍后再试");
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 79:
			try {
				JSONObject jsonObject = new JSONObject(message);
				// resultCode is read as a string here, so a numeric 0 in the JSON still matches
				// "0".
				if ("0".equals(jsonObject.getString("resultCode"))) {
					ToastHelper.showToast(this, "设置成功");
				} else {
					ToastHelper.showToast(this, "设置失败");
					// On failure the level list is shown again so the user can pick another level.
					radiosScroll.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Supplies the request configuration that BaseActivity uses for this screen, built by
	 * ButtonFactory with an empty label.
	 */
	@Override
	public final ApiRequest getRequestConfig() {
		return ButtonFactory.newActivityButton(this, "");
	}

	/**
	 * Loads the resource through DrawableUtil and sets it as the background. It is used mostly to
	 * switch save buttons between saved and unsaved icons and to give grade buttons their icons.
	 */
	private void setViewBackground(View view, int gradeIcon) {
		Drawable drawable = DrawableUtil.loadDrawable(getBaseContext()
				.getResources(), gradeIcon);
		view.setBackgroundDrawable(drawable);
	}

	String level = "";
	String selectedLevel = "";

	

	// 根据接口数据动态更新年级
	private void showGrades(GradeBean gradeBean) {

		// Turns a grade reply into up to six grade buttons. Items are grouped by grade name, each
		// group becomes a GradeOption holding its level and its "上" and "下" item ids, and the
		// options are sorted. The i-th option then sets up the i-th grade button. If the reply is
		// not OK, a load-failure message is shown and no button is changed.
		if (isResponseOk(gradeBean)) {// 解析JSON成功

			// Keyed by the name from getGradeName, so items that share a grade name collapse into
			// a single entry.
			Map<String, String> levels = new HashMap<String, String>();

			if (gradeBean != null && gradeBean.getList().size() > 0) {
				gradeOptions = new ArrayList<GradeOption>();
				gradeItems = gradeBean.getList();

				for (int i = 0; i < gradeBean.getList().size(); i++) {
					String level = StringUtil.getGradeName(gradeBean.getList()
							.get(i).getName());

					levels.put(level, StringUtil.getGradeLevel(level));
				}
				for (Map.Entry<String, String> entry : levels.entrySet()) {
					String name = entry.getKey();
					// Each option's level comes from getGradeLevel on the grouped name; that level
					// later picks the icon and becomes the button tag.
					GradeOption option = new GradeOption(this);
					option.name = name;
					option.level = StringUtil.getGradeLevel(name);
					// An item whose name contains the grade name followed by "上" supplies upId,
					// and one followed by "下" supplies downId. A later match replaces an earlier
					// one.
					for (GradeItem level : gradeItems) {
						if (level.getName().contains(name + "上")) {
							option.upId = level.getId();
						} else if (level.getName().contains(name + "下")) {
							option.downId = level.getId();
						}
					}
					gradeOptions.add(option);
				}
				GradeComparator gradeComparator = new GradeComparator(this);
				// HashMap order is arbitrary, so sorting gives the buttons a fixed order.
				Collections.sort(gradeOptions, gradeComparator);
				for (GradeOption grade : gradeOptions) {

					String levelNum = grade.level;

				}

				// The icon index is level minus one: level "1" uses gradeIcons[0] and "6" uses
				// gradeIcons[5]. The level is also stored as the button tag, which onClick later
				// reads as the chosen grade.
				for (int i = 0; i < gradeOptions.size(); i++) {
					gradeButtons.get(i).setVisibility(View.VISIBLE);
					setViewBackground(
							gradeButtons.get(i),
							gradeIcons[Integer.parseInt(gradeOptions.get(i).level) - 1]);
					gradeButtons.get(i).setTag(gradeOptions.get(i).level);
					// parseInt normalises the level before the compare, so a level "03" becomes
					// "3" and matches a savedGrade of "3".
					if (savedGrade.equals(Integer.parseInt(gradeOptions.get(i).level)
							+ "")) {
						gradeButtons.get(i).setPressed(true);
					}

				}
			}
		} else {
			showMessage("加载失败，请稍后重试");
		}
	}

	// 选择级别radioButton List
	List<RadioButton> radioButtons = new ArrayList<RadioButton>();
	/**
	 * Given to LevelPickerDialog when it is first created from onClick.
	 */
	Handler handler = new Btnhandler(this);

	/**
	 * Tags the 27 level radio buttons "aa" and "a" to "z" and sizes them to the screen width. Each
	 * button gets its own RadioClickListener. When allowedTags is non-empty, only buttons whose
	 * tag appears in it are set enabled; the others keep their layout state.
	 */
	private void bindRadioButtons() {

		// 绑定RadioButton 按钮，并设置点击事件，设置Tag标签
		RadioButton radiobutton0 = (RadioButton) findView(R.id.radioaa);
		radiobutton0.setTag("aa");
		RadioButton radiobutton1 = (RadioButton) findView(R.id.radioa);
		radiobutton1.setTag("a");
		RadioButton radiobutton2 = (RadioButton) findView(R.id.radiob);
		radiobutton2.setTag("b");
		RadioButton radiobutton3 = (RadioButton) findView(R.id.radioc);
		radiobutton3.setTag("c");
		RadioButton radiobutton4 = (RadioButton) findView(R.id.radiod);
		radiobutton4.setTag("d");
		RadioButton radiobutton5 = (RadioButton) findView(R.id.radioe);
		radiobutton5.setTag("e");
		RadioButton radiobutton6 = (RadioButton) findView(R.id.radiof);
		radiobutton6.setTag("f");
		RadioButton radiobutton7 = (RadioButton) findView(R.id.radiog);
		radiobutton7.setTag("g");
		RadioButton radiobutton8 = (RadioButton) findView(R.id.radioh);
		radiobutton8.setTag("h");
		RadioButton radiobutton9 = (RadioButton) findView(R.id.radioi);
		radiobutton9.setTag("i");
		RadioButton radiobutton10 = (RadioButton) findView(R.id.radioj);
		radiobutton10.setTag("j");
		RadioButton radiobutton11 = (RadioButton) findView(R.id.radiok);
		radiobutton11.setTag("k");
		RadioButton radiobutton12 = (RadioButton) findView(R.id.radiol);
		radiobutton12.setTag("l");
		RadioButton radiobutton13 = (RadioButton) findView(R.id.radiom);
		radiobutton13.setTag("m");
		RadioButton radiobutton14 = (RadioButton) findView(R.id.radion);
		radiobutton14.setTag("n");
		RadioButton radiobutton15 = (RadioButton) findView(R.id.radioo);
		radiobutton15.setTag("o");
		RadioButton radiobutton16 = (RadioButton) findView(R.id.radiop);
		radiobutton16.setTag("p");
		RadioButton radiobutton17 = (RadioButton) findView(R.id.radioq);
		radiobutton17.setTag("q");
		RadioButton radiobutton18 = (RadioButton) findView(R.id.radior);
		radiobutton18.setTag("r");
		RadioButton radiobutton19 = (RadioButton) findView(R.id.radios);
		radiobutton19.setTag("s");
		RadioButton radiobutton20 = (RadioButton) findView(R.id.radiot);
		radiobutton20.setTag("t");
		RadioButton radiobutton21 = (RadioButton) findView(R.id.radiou);
		radiobutton21.setTag("u");
		RadioButton radiobutton22 = (RadioButton) findView(R.id.radiov);
		radiobutton22.setTag("v");
		RadioButton radiobutton23 = (RadioButton) findView(R.id.radiow);
		radiobutton23.setTag("w");
		RadioButton radiobutton24 = (RadioButton) findView(R.id.radiox);
		radiobutton24.setTag("x");
		RadioButton radiobutton25 = (RadioButton) findView(R.id.radioy);
		radiobutton25.setTag("y");
		RadioButton radiobutton26 = (RadioButton) findView(R.id.radioz);
		radiobutton26.setTag("z");

		// List order follows the tags, so index 0 is "aa". onCreate relies on that when it falls
		// back to checking the first button.
		radioButtons.add(radiobutton0);
		radioButtons.add(radiobutton1);
		radioButtons.add(radiobutton2);
		radioButtons.add(radiobutton3);
		radioButtons.add(radiobutton4);
		radioButtons.add(radiobutton5);
		radioButtons.add(radiobutton6);
		radioButtons.add(radiobutton7);
		radioButtons.add(radiobutton8);
		radioButtons.add(radiobutton9);
		radioButtons.add(radiobutton10);
		radioButtons.add(radiobutton11);
		radioButtons.add(radiobutton12);
		radioButtons.add(radiobutton13);
		radioButtons.add(radiobutton14);
		radioButtons.add(radiobutton15);
		radioButtons.add(radiobutton16);
		radioButtons.add(radiobutton17);
		radioButtons.add(radiobutton18);
		radioButtons.add(radiobutton19);
		radioButtons.add(radiobutton20);
		radioButtons.add(radiobutton21);
		radioButtons.add(radiobutton22);
		radioButtons.add(radiobutton23);
		radioButtons.add(radiobutton24);
		radioButtons.add(radiobutton25);
		radioButtons.add(radiobutton26);
		// Width is the screen width minus 300/1920 of it, shared among 27 slots. With
		// halfScreenWidth 960: (1920 - 300) / 27 = 60, so each button is 60 wide and 60 * 139 / 68
		// = 122 tall.
		int height = (halfScreenWidth * 2 - halfScreenWidth * 300 * 2 / 1920) / 27;
		for (int i = 0; i < radioButtons.size(); i++) {

			// 设置宽高
			ScreenUtil.setHeight(radioButtons.get(i), height * 139 / 68);
			ScreenUtil.setWidth(radioButtons.get(i), height);
			try {
				// The first button gets a left margin of 15/1920 of the screen width and every
				// other button gets 5/1920, which at width 1920 is 15 and 5.
				if (i == 0) {
					ScreenUtil.setMargins(radioButtons.get(i), halfScreenWidth * 2 * 15
							/ 1920, halfScreenWidth * 2 * 5 / 1920, halfScreenWidth * 2 * 5 / 1920,
							halfScreenWidth * 2 * 5 / 1920);
				} else {
					ScreenUtil.setMargins(radioButtons.get(i), halfScreenWidth * 2 * 5
							/ 1920, halfScreenWidth * 2 * 5 / 1920, halfScreenWidth * 2 * 5 / 1920,
							halfScreenWidth * 2 * 5 / 1920);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 有限制列表时只启用列表中的级别
			boolean isCanSee = true;
			// A tag counts as allowed only on an exact string match with the button's tag.
			if (allowedTags != null && allowedTags.length > 0) {
				isCanSee = false;
				for (String st : allowedTags) {
					if (st.equals(radioButtons.get(i).getTag())) {
						isCanSee = true;
						break;
					}
				}
			}
			if (isCanSee) {
				radioButtons.get(i).setEnabled(true);
			}
			// 绑定監聽事件
			radioButtons.get(i).setOnClickListener(
					new RadioClickListener(PersonalSetting.this));

		}

	}

	/**
	 * Binds all views, scales them, restores stored grade and level choices, fills fields from the
	 * cached account and starts the user-info request. The order matters: userId must be read
	 * before the per-user grade lookup, and bindRadioButtons must fill radioButtons before the tag
	 * loop below walks it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ShareSDK.initSDK(this);

		// With no stored user, userId is "", and the per-user prefs and cache file keys use that
		// empty id.
		userId = App.getInstance().getUserManager().getUser() == null ? ""
				: App.getInstance().getUserManager().getUser().getUserId();

		AppPrefs appPrefs = AppPrefs.getInstance();
		// Keyed by both user name and userId, so each account keeps its own grade.
		savedGrade = appPrefs.getBookType(getUserName(), userId);
		closeButton = (Button) findView(R.id.doClose);
		backButton = (Button) findView(R.id.doClose1);
		closeLayout = (RelativeLayout) findView(R.id.closeRe);
		aboutUsButton = (Button) findView(R.id.aboutUs);
		aboutUsButton.setOnClickListener(this);
		settingLayout = (RelativeLayout) findView(R.id.settingRe);
		aboutUsLayout = (RelativeLayout) findView(R.id.aboutUsRe);
		aboutUsSubLayout = (RelativeLayout) findView(R.id.aboutUsReSub);
		aboutUsLayout.setBackgroundDrawable(DrawableUtil.loadDrawable(this,
				R.drawable.img_guidetv_sub_bg));
		aboutImage = (ImageView) findView(R.id.aboutImg);
		aboutImage.setImageBitmap(DrawableUtil.loadBitmap(this,
				R.drawable.img_aboutus_detail));

		starNumView = (TextView) findView(R.id.starNumTv);
		phoneView = (TextView) findView(R.id.phoneTv);
		exitButton = (Button) findView(R.id.doExit);
		exitButton.setOnClickListener(this);

		bindPhoneButton = (Button) findView(R.id.bindPhone);
		bindPhoneButton.setOnClickListener(this);

		labelOne = (TextView) findView(R.id.tv1);
		labelOne.setTypeface(App.typeface);
		labelTwo = (TextView) findView(R.id.tv2);
		labelTwo.setTypeface(App.typeface);
		labelThree = (TextView) findView(R.id.tv3);
		labelThree.setTypeface(App.typeface);
		labelFive = (TextView) findView(R.id.tv5);
		labelFive.setTypeface(App.typeface);
		labelSix = (TextView) findView(R.id.tv6);
		labelSix.setTypeface(App.typeface);
		gradeView = (TextView) findView(R.id.gradeTv);
		gradeView.setOnClickListener(this);
		gradeView.setTypeface(App.typeface);

		// Sizes scale by thirdScreenHeight * 3 / 1080; with thirdScreenHeight 360 the padding is
		// 57 horizontally and 5 vertically.
		gradeView.setPadding(57 * thirdScreenHeight * 3 / 1080, 5 * thirdScreenHeight * 3 / 1080,
				57 * thirdScreenHeight * 3 / 1080, 5 * thirdScreenHeight * 3 / 1080);
		starNumView.setTypeface(App.typeface);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the star count is drawn at a fixed 123 pixels.
		starNumView.setTextSize(0, 41 * 3);
		phoneView.setTypeface(App.typeface);
		phoneView.setPadding(57 * thirdScreenHeight * 3 / 1080, 5 * thirdScreenHeight * 3 / 1080,
				57 * thirdScreenHeight * 3 / 1080, 5 * thirdScreenHeight * 3 / 1080);
		classLayout0 = (LinearLayout) findView(R.id.guide_class_lin_0);
		classLayout1 = (LinearLayout) findView(R.id.guide_class_lin_1);
		classLayout2 = (LinearLayout) findView(R.id.guide_class_lin_2);
		classLayout3 = (LinearLayout) findView(R.id.guide_class_lin_3);
		classLayout4 = (LinearLayout) findView(R.id.guide_class_lin_4);
		classLayout5 = (LinearLayout) findView(R.id.guide_class_lin_5);
		classLayout6 = (LinearLayout) findView(R.id.guide_class_lin_6);
		bottomLayout = (RelativeLayout) findView(R.id.bottomRe);
		saveNameButton = (Button) findView(R.id.saveName);
		saveNickNameButton = (Button) findView(R.id.saveNickName);
		saveNickNameButton.setOnClickListener(this);
		savePwdButton = (Button) findView(R.id.savePwd);
		savePwdButton.setOnClickListener(this);
		saveGradeButton = (Button) findView(R.id.saveGrade);
		saveGradeButton.setOnClickListener(this);

		// No stored grade shows the unsaved icon. Otherwise the save button shows saved and
		// gradeView shows the grade's display name.
		if (StringUtil.isEmpty(savedGrade)) {
			setViewBackground(saveGradeButton, R.drawable.icon_guide_unsaved);
		} else {
			setViewBackground(saveGradeButton, R.drawable.icon_guide_save);
			gradeView.setText(StringUtil.getGradeDisplayName(savedGrade));

		}

		nameEdit = (EditText) findView(R.id.nameEdi);
		nameEdit.setTypeface(App.typeface);
		nameEdit.setPadding(57 * thirdScreenHeight * 3 / 1080, 5 * thirdScreenHeight * 3 / 1080,
				57 * thirdScreenHeight * 3 / 1080, 5 * thirdScreenHeight * 3 / 1080);
		nameEdit.setText(getUserName());
		nicknameEdit = (EditText) findView(R.id.nicknameEdi);
		nicknameEdit.setTypeface(App.typeface);
		nicknameEdit.setPadding(57 * thirdScreenHeight * 3 / 1080, 5 * thirdScreenHeight * 3 / 1080,
				57 * thirdScreenHeight * 3 / 1080, 5 * thirdScreenHeight * 3 / 1080);

		// A null nickname or the literal text "null" counts as empty, so the save button keeps its
		// default icon.
		String nickname = "";
		if (App.getInstance().getUserManager().getUser() != null) {
			nickname = App.getInstance().getUserManager().getUser()
					.getNickName();
			if (nickname == null || nickname.equals("null")) {
				nickname = "";
			} else {
				nickname = nickname + "";
			}
		}
		// The watcher gets the original nickname so it can compare the user's edits against it.
		NicknameWatcher nicknameWatcher = new NicknameWatcher(this, nickname);
		nicknameEdit.addTextChangedListener(nicknameWatcher);
		if (nickname.length() > 0) {
			setViewBackground(saveNickNameButton, R.drawable.icon_guide_save);
		}

		pwdEdit = (EditText) findView(R.id.pwdEdi);
		pwdEdit.setTypeface(App.typeface);
		pwdEdit.setPadding(57 * thirdScreenHeight * 3 / 1080, 5 * thirdScreenHeight * 3 / 1080,
				57 * thirdScreenHeight * 3 / 1080, 5 * thirdScreenHeight * 3 / 1080);
		PasswordWatcher pwdwatcher = new PasswordWatcher(
				this);
		pwdEdit.addTextChangedListener(pwdwatcher);
		// The password field starts in the saved state, because it shows a masked placeholder
		// rather than a new entry.
		setViewBackground(savePwdButton, R.drawable.icon_guide_save);
		nicknameEdit.setBackgroundDrawable(DrawableUtil.loadDrawable(this,
				R.drawable.guide_class_edi_bg));
		pwdEdit.setBackgroundDrawable(DrawableUtil.loadDrawable(this,
				R.drawable.guide_class_edi_bg));
		gradeView.setBackgroundDrawable(DrawableUtil.loadDrawable(this,
				R.drawable.guide_class_edi_bg));
		phoneView.setBackgroundDrawable(DrawableUtil.loadDrawable(this,
				R.drawable.guide_class_edi_bg));
		gradeLayout = (LinearLayout) findView(R.id.gradeLin);
		radiosScroll = (HorizontalScrollView) findView(R.id.radiosScroll);

		gradeButton1 = (Button) findView(R.id.new_grade1);
		gradeButton2 = (Button) findView(R.id.new_grade2);
		gradeButton3 = (Button) findView(R.id.new_grade3);
		gradeButton4 = (Button) findView(R.id.new_grade4);
		gradeButton5 = (Button) findView(R.id.new_grade5);
		gradeButton6 = (Button) findView(R.id.new_grade6);
		gradeButton1.setOnClickListener(this);
		gradeButton2.setOnClickListener(this);
		gradeButton3.setOnClickListener(this);
		gradeButton4.setOnClickListener(this);
		gradeButton5.setOnClickListener(this);
		gradeButton6.setOnClickListener(this);
		gradeButtons.add(gradeButton1);
		gradeButtons.add(gradeButton2);
		gradeButtons.add(gradeButton3);
		gradeButtons.add(gradeButton4);
		gradeButtons.add(gradeButton5);
		gradeButtons.add(gradeButton6);
		// Every width, height and margin below uses the same thirdScreenHeight * 3 / 1080 scale,
		// except the back button's right margin, which scales with the screen width.
		ScreenUtil.setWidth(gradeLayout, 1812 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(gradeLayout, 191 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(radiosScroll, 1812 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(radiosScroll, 191 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(gradeButton1, 271 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(gradeButton1, 145 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(gradeButton2, 271 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(gradeButton2, 145 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(gradeButton3, 271 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(gradeButton3, 145 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(gradeButton4, 271 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(gradeButton4, 145 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(gradeButton5, 271 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(gradeButton5, 145 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(gradeButton6, 271 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(gradeButton6, 145 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(closeButton, 110 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(closeButton, 110 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(backButton, 83 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(backButton, 83 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(closeLayout, 128 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(closeLayout, 281 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(aboutUsButton, 117 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(aboutUsButton, 591 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(saveNameButton, 129 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(saveNameButton, 238 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(saveNickNameButton, 129 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(saveNickNameButton, 238 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(savePwdButton, 129 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(savePwdButton, 238 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(saveGradeButton, 129 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(saveGradeButton, 238 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(exitButton, 130 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(exitButton, 383 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setHeight(aboutImage, 1083 * thirdScreenHeight * 3 / 1080);
		ScreenUtil.setWidth(aboutImage, 1827 * thirdScreenHeight * 3 / 1080);
		// setMargins may throw for a view whose layout params it cannot handle. The exception is
		// printed, and any margins after the failing call are skipped.
		try {
			ScreenUtil.setMargins(closeLayout, 0, 65 * thirdScreenHeight * 3 / 1080, 0, 0);
			ScreenUtil.setMargins(closeButton, 0, 0, 56 * thirdScreenHeight * 3 / 1080, 0);
			ScreenUtil.setMargins(backButton, 0, 35 * thirdScreenHeight * 3 / 1080, 2 * halfScreenWidth
					* 42 / 1920, 0);
			ScreenUtil.setMargins(aboutUsLayout, 50 * thirdScreenHeight * 3 / 1080,
					30 * thirdScreenHeight * 3 / 1080, 50 * thirdScreenHeight * 3 / 1080, 30 * thirdScreenHeight * 3 / 1080);
			ScreenUtil.setMargins(aboutUsSubLayout, 67 * thirdScreenHeight * 3 / 1080,
					100 * thirdScreenHeight * 3 / 1080, 67 * thirdScreenHeight * 3 / 1080, 67 * thirdScreenHeight * 3 / 1080);
			ScreenUtil.setMargins(classLayout0, 320 * thirdScreenHeight * 3 / 1080, 0,
					320 * thirdScreenHeight * 3 / 1080, 0);
			ScreenUtil.setMargins(classLayout1, 320 * thirdScreenHeight * 3 / 1080,
					45 * thirdScreenHeight * 3 / 1080, 320 * thirdScreenHeight * 3 / 1080, 0);
			ScreenUtil.setMargins(classLayout2, 320 * thirdScreenHeight * 3 / 1080,
					45 * thirdScreenHeight * 3 / 1080, 320 * thirdScreenHeight * 3 / 1080, 0);
			ScreenUtil.setMargins(classLayout3, 320 * thirdScreenHeight * 3 / 1080,
					45 * thirdScreenHeight * 3 / 1080, 320 * thirdScreenHeight * 3 / 1080, 0);
			ScreenUtil.setMargins(bottomLayout, 0, 45 * thirdScreenHeight * 3 / 1080, 0,
					30 * thirdScreenHeight * 3 / 1080);
			ScreenUtil.setMargins(classLayout4, 320 * thirdScreenHeight * 3 / 1080, 0,
					320 * thirdScreenHeight * 3 / 1080, 0);
			ScreenUtil.setMargins(classLayout5, 320 * thirdScreenHeight * 3 / 1080,
					45 * thirdScreenHeight * 3 / 1080, 320 * thirdScreenHeight * 3 / 1080, 0);
			ScreenUtil.setMargins(classLayout6, 320 * thirdScreenHeight * 3 / 1080,
					45 * thirdScreenHeight * 3 / 1080, 320 * thirdScreenHeight * 3 / 1080, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}

		closeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// 绑定RadioButton 按钮，并设置点击事件，设置Tag标签
		bindRadioButtons();

		// The "level" key holds the index written by the grade buttons in onClick ("0" to "5"); it
		// is "0" when nothing was saved.
		SharedPreferences settings = getSharedPreferences("sp",
				Context.MODE_PRIVATE);
		level = settings.getString("level", "0");
		AppPrefs appPrefs2 = AppPrefs.getInstance();

		// Comma-separated list of the radio tags that belong to this level.
		String tags = appPrefs2.getTags(level);
		appPrefs = AppPrefs.getInstance();

		// Falls back to "aa", so the lookup below always has a tag to match.
		selectedLevel = appPrefs.getLastTag(level);
		if (StringUtil.isEmpty(selectedLevel)) {
			selectedLevel = "aa";
		}

		if (App.getInstance().getUserManager().getUser() != null) {
			phone = App.getInstance().getUserManager().getUser().getMobile();
			String tagsValue = App.getInstance().getUserManager().getUser().getAllowedTags();
			// "all" and an empty value both leave allowedTags null, which bindRadioButtons treats
			// as no limit.
			if (!StringUtil.isEmpty(tagsValue)&&!tagsValue.equals("all")) {
				 allowedTags = tagsValue.split(",");
			}
		}

		// Only the buttons whose tags are listed for the level are made visible. A tag with no
		// matching button is ignored.
		if (!StringUtil.isEmpty(tags)) {
			String[] tagArray = tags.split(",");

			// 根据年级显示radio按钮
			for (int i = 0; i < tagArray.length; i++) {
				for (int j = 0; j < radioButtons.size(); j++) {
					if (radioButtons.get(j).getTag().equals(tagArray[i])) {
						radioButtons.get(j).setVisibility(View.VISIBLE);
					}
				}
			}

			// 获取上次选择的按钮级别
			if (!StringUtil.isEmpty(selectedLevel)) {
				// Checks the first button whose tag equals the remembered level and stops there.
				for (RadioButton rb : radioButtons) {
					if (rb.getTag().toString().equals(selectedLevel)) {
						rb.setChecked(true);
						break;
					}
				}
			} else {// 未记录级别时默认选中第一个
				selectedLevel = tagArray[0];
				radioButtons.get(0).setChecked(true);
			}

		}

		// gradeView ends up showing the selected level tag, replacing the grade name set earlier
		// in this method.
		gradeView.setText(selectedLevel + "");
		phoneView.setText(StringUtil.nullToEmpty(phone));

		// Offline, only a toast is shown and no request is made; the fields keep the cached values
		// set below.
		if (!ApiClient.isNetworkAvailable(this)) {
			ToastHelper.showToast(this, R.string.nonet);
		} else {
			if (App.getInstance().getUserManager().getUser() != null) {
				showLoading("正在加载，请稍候...");
				ApiClient.getInstance().requestUserInfo(getUserName(),
						getRequestHandler());
			} else {
				ActivityNavigator.startActivity(this, LoginActivity.class);
			}
		}
		// Cached account values fill the fields at once; a later profile reply overwrites them in
		// onRequestResult.
		UserAccount userAccount = App.getInstance().getUserManager().getUser();
		if (userAccount != null) {
			nicknameEdit.setText(userAccount.getNickName() + "");
			// Six middle dots stand in for the password, so the stored password is not shown when
			// the screen opens.
			pwdEdit.setText("\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7");
			starNumView.setText(StringUtil.nullToEmpty(userAccount.getGold()
					+ ""));

		}
		// PostCreateTask is posted to run 500 ms after onCreate returns, once the views are in
		// place.
		new Handler().postDelayed(new PostCreateTask(this), 500L);
	}

	/**
	 * Runs on every return to this screen, including after ExternalVerifyMobileActivity. For an
	 * external login it redraws the phone field and the bind button from the stored account.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AppPrefs appPrefs = AppPrefs.getInstance();

		boolean isExLogin = appPrefs.isExternalLogin();
		if (isExLogin) {
			UserAccount userAccount = App.getInstance().getUserManager().getUser();
			if (userAccount != null) {
				String phone = userAccount.getMobile();
				if (StringUtil.isEmpty(phone)) {
					bindPhoneButton.setVisibility(View.VISIBLE);
					phoneView.setText("");
				} else {
					bindPhoneButton.setVisibility(View.GONE);
					phoneView.setText(phone);

				}
			}
		}
	}

	/**
	 * Dispatches on the clicked view by identity. The last branch handles the six grade buttons,
	 * the only remaining views that use this listener.
	 */
	@Override
	public void onClick(View view) {
		// The view is disabled at once so repeated taps do nothing, and ClickReenableTask is
		// posted for it 500 ms later on the request handler.
		view.setEnabled(false);
		getRequestHandler().postDelayed(new ClickReenableTask(this, view),
				500L);
		if (view == closeButton) {
			finish();
		} else if (view == aboutUsButton) {
			hideSoftInput();
			settingLayout.setVisibility(View.GONE);
			aboutUsLayout.setVisibility(View.VISIBLE);
		} else if (view == backButton) {
			settingLayout.setVisibility(View.VISIBLE);
			aboutUsLayout.setVisibility(View.GONE);
		} else if (view == exitButton) {

			// A single dialog is reused: it is created on first use, and dismissed first if it is
			// already showing, so show() never stacks a second window.
			if (gradeDialog == null) {
				gradeDialog = new LevelPickerDialog(this, handler);
			} else {
				if (gradeDialog.isShowing()) {
					gradeDialog.dismiss();
				}
			}

			gradeDialog.show();
			// Width is 1162/1920 of the screen width and height is 585/1080 of the raw screen
			// height.
			gradeDialog.getWindow().setLayout(1162 * halfScreenWidth * 2 / 1920,
					 585*ScreenUtil.getRawHeight() / 1080);
		} else if (view == saveNickNameButton) {
			// actionType is set before any check, so the reply branch knows which save it belongs
			// to.
			actionType = 1;
			if (!ApiClient.isNetworkAvailable(this)) {
				ToastHelper.showToast(this, R.string.nonet);
			} else {
				if (App.getInstance().getUserManager().getUser() != null) {
					// An empty field asks for input and moves focus to it. Otherwise the trimmed
					// nickname is sent with an empty password.
					if (nicknameEdit.getText().toString().length() == 0) {
						ToastHelper.showToast(this, "请输入昵称");
						nicknameEdit.requestFocus();
					} else {
						showLoading("正在加载，请稍候...");
						ApiClient.getInstance().updateUserInfo(getUserName(),
								nicknameEdit.getText().toString().trim(), "",
								getUserName(), getRequestHandler());
					}
				} else {
					ActivityNavigator.startActivity(PersonalSetting.this,
							LoginActivity.class);
				}
			}
		} else if (view == savePwdButton) {
			actionType = 2;
			if (!ApiClient.isNetworkAvailable(this)) {
				ToastHelper.showToast(this, R.string.nonet);
			} else {
				if (App.getInstance().getUserManager().getUser() != null) {
					// The password must be non-empty and at least 6 characters before it is sent,
					// with an empty nickname.
					if (pwdEdit.getText().toString().length() == 0) {
						ToastHelper.showToast(this, "请输入密码");
						pwdEdit.requestFocus();
					} else if (pwdEdit.getText().toString().length() < 6) {
						ToastHelper.showToast(this, "密码最少为6位");
						pwdEdit.requestFocus();
					} else {
						showLoading("正在加载，请稍候...");
						ApiClient.getInstance().updateUserInfo(getUserName(),
								"", pwdEdit.getText().toString().trim(),
								getUserName(), getRequestHandler());
					}
				} else {
					ActivityNavigator.startActivity(PersonalSetting.this,
							LoginActivity.class);
				}
			}
		} else if (view == gradeView) {

			// Any state other than VISIBLE, including GONE, switches the list to VISIBLE.
			if (radiosScroll.getVisibility() == View.VISIBLE) {
				radiosScroll.setVisibility(View.INVISIBLE);
			} else {
				radiosScroll.setVisibility(View.VISIBLE);
			}
		} else if (view == saveGradeButton) {
			// Saving stores the grade only when one was chosen, then stores the up and down ids of
			// the option whose level matches it.
			gradeLayout.setVisibility(View.INVISIBLE);
			setViewBackground(saveGradeButton, R.drawable.icon_guide_save);
			AppPrefs appPrefs = AppPrefs.getInstance();
			if (!StringUtil.isEmpty(selectedGrade)) {
				appPrefs.setBookType(getUserName(), userId, selectedGrade);
			}

			if (gradeOptions != null) {
				for (GradeOption grade : gradeOptions) {
					if (grade.level.equals(selectedGrade)) {
						AppPrefs appPrefs2 = AppPrefs.getInstance();
						appPrefs2.setUpId(grade.upId, userId);
						AppPrefs appPrefs3 = AppPrefs.getInstance();
						appPrefs3.setDownId(grade.downId, userId);

						String tag22 = "保存年级id  up:" + grade.upId + "  down:"
								+ grade.downId;
						
					}
				}
			}

		} else if (view == bindPhoneButton) {
			ActivityNavigator.startActivityWithAnim(this,
					ExternalVerifyMobileActivity.class);
		} else {
			// 非保存状态
			gradeLayout.setVisibility(View.INVISIBLE);
			// Picking a grade marks the save button unsaved and hides the grade row.
			setViewBackground(saveGradeButton, R.drawable.icon_guide_unsaved);
			String level = null;
			// Buttons 1 to 6 map to grade "1" to "6" and to a level index "0" to "5". The index
			// goes into the "sp" preferences that onCreate reads back to choose the level tags.
			if (view == gradeButton1) {
				selectedGrade = "1";
				level = "0";
			} else if (view == gradeButton2) {
				selectedGrade = "2";
				level = "1";
			} else if (view == gradeButton3) {
				selectedGrade = "3";
				level = "2";
			} else if (view == gradeButton4) {
				selectedGrade = "4";
				level = "3";
			} else if (view == gradeButton5) {
				selectedGrade = "5";
				level = "4";
			} else if (view == gradeButton6) {
				selectedGrade = "6";
				level = "5";
			}
			SharedPreferences settings = getSharedPreferences("sp",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("level",level);
			editor.commit();
			// The final selectedGrade comes from the button's tag, which showGrades set to that
			// option's level.
			selectedGrade = (String) view.getTag();

			gradeView.setText(StringUtil.getGradeDisplayName(selectedGrade));
			String tag = "grade: " + selectedGrade;
			
			AppPrefs appPrefs = AppPrefs.getInstance();
			// The grade and its up and down ids are stored as soon as a button is picked, even
			// though the save icon now shows unsaved.
			appPrefs.setBookType(getUserName(), userId, selectedGrade);
			if (gradeOptions != null) {
				for (GradeOption grade : gradeOptions) {
					if (grade.level.equals(selectedGrade)) {
						AppPrefs appPrefs2 = AppPrefs.getInstance();
						appPrefs2.setUpId(grade.upId, userId);
						AppPrefs appPrefs3 = AppPrefs.getInstance();
						appPrefs3.setDownId(grade.downId, userId);
						String tag222 = "保存年级id  up:" + grade.upId + "  down:"
								+ grade.downId;
						
					}
				}
			}
		}

	}

	/**
	 * Mobile number read from the cached account in onCreate and shown in phoneView.
	 */
	private String phone = "";
	/**
	 * Created on the first tap of exitButton and reused afterwards.
	 */
	LevelPickerDialog gradeDialog ;

	@Override
	public void onDestroy() {
		com.c.a.b.f.a().b();
		super.onDestroy();
	}

	/**
	 * The back key first closes the about-us panel and returns to the settings panel; only when
	 * that panel is hidden does it go to the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean isConsumed = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (aboutUsLayout.getVisibility() == View.VISIBLE) {
				aboutUsLayout.setVisibility(View.GONE);
				settingLayout.setVisibility(View.VISIBLE);
			} else {
				isConsumed = super.onKeyUp(keyCode, event);

			}
			break;
		default:
			isConsumed = super.onKeyUp(keyCode, event);
			break;
		}
		return isConsumed;
	}

}
