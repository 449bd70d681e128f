/*
 * Runs the app's home screen. onCreate binds and sizes the views, builds the robot avatar,
 * prepares the download folders and seed records, starts the background service and sends an
 * install or update statistics report. onResume refreshes the signed-in user's figures, uploads
 * cached exercise and reading results and checks for an app update; every server reply comes back
 * through onResponse, keyed by request code, and updates the same views and AppPrefs entries that
 * onResume reads. onClick routes taps to other screens; for entries that need an account it stores
 * pendingAction and opens login, and onActivityResult resumes that action afterwards.
 */
package com.obdetia.americanread.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.obdetia.americanread.R;
import com.obdetia.americanread.activity.account.MessageBox;
import com.obdetia.americanread.activity.base.BaseActivity;
import com.obdetia.americanread.activity.setting.ChangeClothesActivity;
import com.obdetia.americanread.activity.setting.FastQuestion;
import com.obdetia.americanread.activity.setting.MyFriendsActivity;
import com.obdetia.americanread.activity.setting.PersonalSetting;
import com.obdetia.americanread.app.App;
import com.obdetia.americanread.config.AppConfig;
import com.obdetia.americanread.core.ApiRequest;
import com.obdetia.americanread.core.UserAccount;
import com.obdetia.americanread.d.ApiClient;
import com.obdetia.americanread.response.ActiveLevelBean;
import com.obdetia.americanread.response.ActiveLevelItem;
import com.obdetia.americanread.response.DownLoadInfoItem;
import com.obdetia.americanread.response.ExerciseResultBean;
import com.obdetia.americanread.response.ResponseBean;
import com.obdetia.americanread.response.UserInfoBean;
import com.obdetia.americanread.response.UserReadRecordBean;
import com.obdetia.americanread.response.VersionInfoBean;
import com.obdetia.americanread.ui.PhoneBindDialog;
import com.obdetia.americanread.ui.RotateView;
import com.obdetia.americanread.ui.UpdateDialog;
import com.obdetia.americanread.util.ActivityNavigator;
import com.obdetia.americanread.util.AppExitHelper;
import com.obdetia.americanread.util.AppPrefs;
import com.obdetia.americanread.util.ButtonFactory;
import com.obdetia.americanread.util.DataInitializer;
import com.obdetia.americanread.util.DrawableUtil;
import com.obdetia.americanread.util.FileUtil;
import com.obdetia.americanread.util.JsonUtil;
import com.obdetia.americanread.util.ScreenUtil;
import com.obdetia.americanread.util.StringUtil;
import com.obdetia.americanread.util.ToastHelper;
import com.obdetia.americanread.util.db.DownloadDao;
import com.obdetia.americanread.util.download.config.DownloadPaths;
import com.obdetia.americanread.util.mediaplayer.MediaPlayerHelper;
import com.obdetia.americanread.util.mediaplayer.NatureService;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener{
	LinearLayout mainLayout;
	ImageView weeklyImg;
	RelativeLayout homeworkLayout;
	ImageView aBookImg;
	ImageView eBookImg;
	
	ImageView levelImg;
	Button exitButton;
	Button loginAboutButton;
	EditText exitEdit;

	
	Animation weeklyBiggerAnim,weeklySmallerAnim;
	Animation aBookBiggerAnim,aBookSmallerAnim;
	Animation eBookBiggerAnim,eBookSmallerAnim;
	Animation levelBiggerAnim,levelSmallerAnim;
	Animation mainLeftBiggerAnim,mainRightBiggerAnim,mainBottomBiggerAnim,mainTopBiggerAnim,mainSmallerAnim;
	Animation cloudTopAnim,cloudBottomAnim;
	Animation logoAnim;
	
	Button toLoginButton;

	private TextView accountText;

	/**
	 * Book ids that initDownloadInfo seeds into the download table with version "0" when no
	 * existing download item already carries that id.
	 */
	private final String[] bookIds = {"9762", "6881", "5903", "57443", "12783", "17924",
			"57296", "36909",    "1473586", "749131", "749375", "749384","808804","1691593","1142072"};

	/**
	 * Static, so each flag outlives this activity instance for the whole process.
	 * updateDialogShown lets the optional update dialog appear once, and phoneBindDialogShown lets
	 * the phone-bind prompt appear once.
	 */
	public static boolean updateDialogShown = false;
	public static boolean phoneBindDialogShown = false;
	/**
	 * "-1" means no grade is stored for this user and app type; the ebook path in onActivityResult
	 * opens the grade picker when it sees this value.
	 */
	String gradeId = "-1";
	
	private ImageView starLittleImg0,starLittleImg1;
	private LinearLayout headLayout;
	private RelativeLayout headBootLayout;
	Button nextButton;
	ImageView setLeftImg;

	private RelativeLayout boyLayout;
	private RelativeLayout exLegLayout;
	private ImageView bodyLegImg;
	private ImageView bodyEarImg;
	private ImageView bodyHandImg;
	private ImageView bodyChestImg;
	private ImageView bodyHeadImg;
	private ImageView bodyEyeImg;
	private ImageView bodyMouthImg;
	private ImageView bodyMousImg;
	private ImageView bodyCapImg;
	private ImageView settingImg;
	private ImageView changeJcImg;
	private ImageView fastQuestionImg;
	private ImageView myFriendsImg;
	private ImageView huanzhuangImg;
	private Button messageButton;
	ImageView closeSettingImg;
	RelativeLayout personLayout;
	private RelativeLayout innerLayout1;
	private RelativeLayout innerLayout2;
	LinearLayout personPanel;
	private ImageView starImg;
	private TextView starNumText;
	private ImageView redDotImg;
	private TextView starNumText1;
	private ImageView redDotImg1;
	private TextView nickNameText;
	RelativeLayout settingLayout;
	private RelativeLayout messageLayout;
	private RelativeLayout messageNumLayout;
	private TextView messageNumText;
	private RelativeLayout homeworkNumLayout;
	private TextView homeworkNumText;
	LinearLayout robotLinear;
	/**
	 * Read in onCreate from the "sp" preferences key "level", defaulting to "0". An eBook tap asks
	 * the user to pick a level first when it is "-1", and otherwise passes it to the gallery as
	 * the "grade" extra.
	 */
	private String levelId="0";
	private ImageView mousImgHead;
	private ImageView earImgHead;
	private ImageView headImgHead;
	private ImageView eyeImgHead;
	private ImageView mouthImgHead;
	private ImageView capImgHead;
	private RotateView rotateView;
	private DownloadDao downloadDao;
	private DisplayMetrics displayMetrics;
	private RobotController robotController;
	/**手机绑定对话框*/
	PhoneBindDialog phoneBindDialog;
	UpdateDialog updateDialog;
	/**
	 * Parallel to robotImageResIds: the view at index i takes its drawables from the array at
	 * index i. onCreate fills both in the order head, eye, chest, hand, leg, ear, mouth, mous,
	 * cap, and applyClothes relies on that order for the positions in the comma-separated robot
	 * string.
	 */
	private ArrayList<ImageView> robotImageViews = new ArrayList<ImageView>();
	private ArrayList<int[]> robotImageResIds = new ArrayList<int[]>();

	/**
	 * Handed to RobotController in onCreate; this class never changes it after the initial 0.
	 */
	private int robotIndex=0;

	MediaPlayerHelper mediaPlayerHelper;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(App.getInstance().getAccountManager().getCurrentUser()==null){
			ActivityNavigator.start(MainActivity.this, LoginActivity.class);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(App.getInstance().getAccountManager().getCurrentUser()!=null){
			// The homework badge is shown only for a positive count and hidden at zero, so a stale
			// number from an earlier account does not stay on screen.
			if(App.getInstance().getAccountManager().getCurrentUser().getHomework()>0){
				homeworkNumLayout.setVisibility(View.VISIBLE);
				homeworkNumText.setText(App.getInstance().getAccountManager().getCurrentUser().getHomework()+"");
			}else{
				homeworkNumLayout.setVisibility(View.GONE);
			}
			
			accountText.setVisibility(View.GONE);
			accountText.setText(App.getInstance().getAccountManager().getCurrentUser().getMobile()+"     欢迎登录");
			String gold = App.getInstance().getAccountManager().getCurrentUser().getGold();
			// A gold value that is null or the literal text "null" is shown as "0"; any other
			// value is shown as it is.
			if(gold!=null&&!gold.equals("null")){
				gold = gold+"";
			}else{
				gold = "0";
			}
			starNumText.setText(gold);
			starNumText1.setText(gold);
			nickNameText.setText(App.getInstance().getAccountManager().getCurrentUser().getNickName()+"");
			String levelCode = App.getInstance().getAccountManager().getCurrentUser().getAppType();
			AppPrefs.getInstance();
			// The grade id is stored per user and per app type, so switching textbook type can
			// give a different grade, or "-1" if none was chosen.
			gradeId = AppPrefs.getGradeId(getUserId(), levelCode);
			AppPrefs.getInstance();String robot=AppPrefs.getRobot(getUserId());
			// The cached robot string is applied straight away, so the avatar appears before the
			// network reply; the request-code 58 branch of onResponse then replaces it with the
			// server's copy.
			if(!StringUtil.isEmpty(robot)){
				applyClothes(robot);
			}
			if(ApiClient.isNetworkAvailable(MainActivity.this)==false){
				ToastHelper.show(MainActivity.this, R.string.nonet);
			}else{
				if(App.getInstance().getAccountManager().getCurrentUser()!=null){
					// Both requests reply asynchronously through the handler into onResponse,
					// which updates gold, nickname, homework and the message badge.
					ApiClient.getInstance().requestUserInfo(getUserId(), getHandler());
					ApiClient.getInstance().requestMessageCount(getUserId(), getHandler());
				}
			}
			if(App.getInstance().getAccountManager().getCurrentUser() != null && ApiClient.isNetworkAvailable(this)){
				ApiClient.getInstance().requestRobot(getUserId(), getHandler());
			}
		}else{
			accountText.setVisibility(View.GONE);
			starNumText.setText("0");
		}
		// Temporary download files are wiped on every resume, so nothing left in TEMP_PATH
		// survives a return to this screen.
		FileUtil.clearDir(DownloadPaths.TEMP_PATH);



		// Uploads of cached results run only while online. The 31 and 32 branches of onResponse
		// clear the caches only when the server returns resultCode "0", so a failed or offline
		// upload is sent again on a later resume.
		if(ApiClient.isNetworkAvailable(MainActivity.this)){
			AppPrefs.getInstance();String jsonObj =AppPrefs.getExerciseResults();
			if(!TextUtils.isEmpty(jsonObj)){
				ExerciseResultBean bean = JsonUtil.parse(jsonObj, ExerciseResultBean.class);
				ApiClient.getInstance().uploadExerciseResults(bean.getList(),getHandler());
			}
			AppPrefs.getInstance();String str =AppPrefs.getReadRecords();
			if(!TextUtils.isEmpty(str)){
				UserReadRecordBean bean0 = JsonUtil.parse(str, UserReadRecordBean.class);
				ApiClient.getInstance().uploadReadRecords(bean0.getList(),getHandler());
			}
		}
		updateMessageVisibility();
		if(ApiClient.isNetworkAvailable(this)){
			//联网更新
			ApiClient.getInstance().checkUpdate(getHandler());
		}else{
			// Offline, the update check replays the last stored update reply instead.
			// AppPrefs.setUpdateInfo is called only in the forced-update branches, so in practice
			// this replays a forced update seen while online earlier.
			AppPrefs.getInstance();
			if(AppPrefs.hasUpdateInfo("1.5.01")){
				AppPrefs.getInstance();String json = AppPrefs.getUpdateInfo();
				if(!StringUtil.isEmpty(json)){
					VersionInfoBean versionInfoBean = JsonUtil.parse(json, VersionInfoBean.class);
					if(isSuccess(versionInfoBean)){
						// Only new_flg 0 leads to a dialog. A force_updflg of 0 gives a
						// dismissible dialog and records "not forced", 1 gives a forced dialog and
						// stores the JSON for offline replay, and any other value shows nothing.
						if(versionInfoBean.getCurrentVersion().getNew_flg()!=1){
							 if(versionInfoBean.getCurrentVersion().getNew_flg()==0){
								 downloadUrl = versionInfoBean.getLastestVersion().getDown_url();
								 if(versionInfoBean.getCurrentVersion().getForce_updflg()==0){
										AppPrefs.getInstance();AppPrefs.setForceUpdate(false, "1.5.01");//不用强制更新
										showUpdateDialog(false,versionInfoBean.getLastestVersion().getTip_msg());
									}else if(versionInfoBean.getCurrentVersion().getForce_updflg()==1){
										AppPrefs.getInstance();AppPrefs.setForceUpdate(true, "1.5.01");//强制更新
										AppPrefs.getInstance();AppPrefs.setUpdateInfo(json);
										showUpdateDialog(true,versionInfoBean.getLastestVersion().getTip_msg());
									}
							 }
						}
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is used for both GradeActivityNew and LevelActivity. Either one returning
		// result 1 with a "grade" extra records the grade and opens the ebook gallery.
		if(requestCode==1&&resultCode==1){
			gradeId = data.getStringExtra("grade");
			Intent myIntent = new Intent(getContext(),ReadGalleryActivity.class);
			myIntent.setAction("com.cambkids.pep.GALERY_EBOOK");
			startActivity(myIntent);
		}else if(requestCode==1001&&resultCode==-1){
			ActivityNavigator.start(MainActivity.this, SelectBookActivity.class);
		}else if(requestCode==8888 && resultCode==-1){//未登录情况下 的操作
			if(pendingAction==1){//点击作业
				ActivityNavigator.start(MainActivity.this, HomeWorkMainActivity.class);
			}else if(pendingAction==2){//个人设置界面
				settingLayout.setVisibility(View.VISIBLE);
			}else if(pendingAction==3){//ebook
				boolean grade = true;
				String gradeCode ="";
				if(App.getInstance().getAccountManager()!=null && App.getInstance().getAccountManager().getCurrentUser()!=null){
					gradeCode = App.getInstance().getAccountManager().getCurrentUser().getAppType();
				}
				// An empty app type or type "6" goes to book selection instead of the grade-based
				// gallery.
				if(StringUtil.isEmpty(gradeCode)||(!StringUtil.isEmpty(gradeCode)&&gradeCode.equals("6"))){
					ActivityNavigator.start(MainActivity.this, SelectBookActivity.class);
					grade = false;
				}else{
					AppPrefs.getInstance();
					gradeId = AppPrefs.getGradeId(getUserId(), gradeCode);
					// With no stored grade the picker opens with request code 1; its result comes
					// back to the first branch of this method, which then opens the gallery.
					if(gradeId.equals("-1")){
						Intent gradeIntent = new Intent(getContext(),GradeActivityNew.class);
						startActivityForResult(gradeIntent, 1);
						grade = false;
					}
				}
				if(grade){
					Intent myIntent = new Intent(getContext(),ReadGalleryActivity.class);
					myIntent.setAction("com.cambkids.pep.GALERY_EBOOK");
					myIntent.putExtra("grade", gradeId);
					startActivity(myIntent);
				}
			}else if(pendingAction==4){//消息
				ActivityNavigator.start(MainActivity.this, MessageBox.class);
			}


		}else if(requestCode==3001 && resultCode==3001){//提交建议成功返回此处
			showToast("提交建议成功");
		}else if(requestCode==3002 && resultCode==3002){//成功退出
			showToast("已成功退出");
			Bundle bundle = new Bundle();
			
			bundle.putBoolean("flag", true);
			ActivityNavigator.startWithExtras(MainActivity.this, GuideActivity.class, bundle);
		}
	}
	
	/**
	 * Holds the entry the user tapped while signed out: 1 homework, 2 settings panel, 3 ebook, 4
	 * messages. It is not reset after use, so a later login result replays the last stored value.
	 */
	int pendingAction = 0;


	@Override
	public void onClick(View v) {
		// flag becomes 1 only on the eBook path once a level is known; it decides whether the zoom
		// animation and the gallery launch run.
		int flag = 0;
		// The tapped view is disabled for one second to swallow double taps that would start the
		// same screen twice.
		v.setEnabled(false);
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				v.setEnabled(true);
			}
		}, 1000);
		if(v==weeklyImg){
			if(App.getInstance().getAccountManager().getCurrentUser()==null){
				pendingAction = 1;
				ActivityNavigator.startForResult(MainActivity.this, LoginActivity.class);
			}else{
				// The tapped tile plays its "bigger" animation while the others shrink. The 700 ms
				// delay lets the animation play before the next screen covers it.
				homeworkLayout.startAnimation(weeklyBiggerAnim);
				aBookImg.startAnimation(aBookSmallerAnim);
				eBookImg.startAnimation(eBookSmallerAnim);
				robotLinear.startAnimation(levelSmallerAnim);
				getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						ActivityNavigator.start(MainActivity.this, HomeWorkMainActivity.class);
					}
				}, 700);
			}
		}else if(v==aBookImg){
			homeworkLayout.startAnimation(weeklySmallerAnim);
			aBookImg.startAnimation(aBookBiggerAnim);
			eBookImg.startAnimation(eBookSmallerAnim);
			robotLinear.startAnimation(levelSmallerAnim);
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ActivityNavigator.start(MainActivity.this, SelectBookActivity.class);
				}
			}, 700);
		}else if(v==eBookImg){//ebook
			if(App.getInstance().getAccountManager().getCurrentUser()==null){
				pendingAction = 3;
				ActivityNavigator.startForResult(MainActivity.this, LoginActivity.class);
			}else{
				// A level of "-1" sends the user to LevelActivity with request code 1 instead of
				// the gallery; its result is handled in the first branch of onActivityResult.
				if(levelId.equals("-1")){
					Intent myLevelIntent = new Intent(getContext(),LevelActivity.class);
					myLevelIntent.putExtra("level", levelId);
					startActivityForResult(myLevelIntent, 1);
					ToastHelper.show(MainActivity.this, "请先选择级别");
				}else{
					flag = 1;
				}
				if(flag==1){
					homeworkLayout.startAnimation(weeklySmallerAnim);
					aBookImg.startAnimation(aBookSmallerAnim);
					eBookImg.startAnimation(eBookBiggerAnim);
					robotLinear.startAnimation(levelSmallerAnim);

					getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent myIntent = new Intent(getContext(),ReadGalleryActivity.class);
							myIntent.setAction("com.cambkids.pep.GALERY_EBOOK");
							myIntent.putExtra("grade", levelId);
							startActivity(myIntent);
						}
					}, 700);

				}
			}
		}else if(v==levelImg || v==robotLinear){//level
			if (App.getInstance().getAccountManager().getCurrentUser() == null) {
				pendingAction = 2;
				ActivityNavigator.startForResult(MainActivity.this, LoginActivity.class);
			} else {
				settingLayout.setVisibility(View.VISIBLE);
			}
		}else if(v==exitButton){
			// A new EditText is created for each dialog, and checkExitPassword reads this field,
			// so it always sees the box of the dialog currently shown.
			exitEdit = new EditText(MainActivity.this);
			exitEdit.setSingleLine(true);
			final AlertDialog alertDialog=new AlertDialog.Builder(MainActivity.this)
				.setTitle("如需退出到系统桌面，请输入密码：")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(exitEdit)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Because mShowing is forced false after show(), the dialog stays open
						// after this button. Only a correct password, which ends the process, or
						// Cancel closes it.
						checkExitPassword();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// mShowing was forced false below, so dismiss() needs it true again.
						try {
							Field feild = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
							feild.setAccessible(true);
							feild.set(dialog, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
							dialog.dismiss();
					}
				})
				.setCancelable(false)
				.show();
			
			// 让对话框在按钮点击后不自动关闭
			try {
				Field feild = alertDialog.getClass().getSuperclass().getDeclaredField("mShowing");
				feild.setAccessible(true);
				feild.set(alertDialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(v==loginAboutButton){
			
			if(App.getInstance().getAccountManager().getCurrentUser()==null){
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, LoginActivity.class);
				startActivity(intent);
			}else{
				// Sign-out here is local only: the current user is dropped and the cached active
				// levels are cleared; no server call is made.
				App.getInstance().getAccountManager().setCurrentUser(null);
				accountText.setVisibility(View.GONE);
				ToastHelper.show(MainActivity.this,"已成功退出");
				AppPrefs.getInstance();AppPrefs.setActiveLevels("");
			}
		}else if(v==toLoginButton){
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, LoginActivity.class);
			startActivityForResult(intent,1001);
		}else  if(v==nextButton){
			ActivityNavigator.start(MainActivity.this,SelectBookActivity.class);
		}else if(v==closeSettingImg){
			settingLayout.setVisibility(View.GONE);
		}else if(v==settingImg){//设置
			// The settings panel is hidden 500 ms after the next screen starts, so it is already
			// gone when the user comes back. The same pattern follows each settings-panel entry
			// below.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					settingLayout.setVisibility(View.GONE);
				}
			},500);
			ActivityNavigator.startForResult(this,PersonalSetting.class,3002);
		}else if(v==changeJcImg){
			// With no user, or a user with no app type, there is no grade to change, so the user
			// chooses a book instead.
			if( App.getInstance().getAccountManager().getCurrentUser()==null || StringUtil.isEmpty(App.getInstance().getAccountManager().getCurrentUser().getAppType() )){
				ActivityNavigator.start(this,SelectBookActivity.class);
			}else{
				ActivityNavigator.start(this,GradeActivityNew.class);
			}
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					settingLayout.setVisibility(View.GONE);
				}
			},500);
		}else if(v==myFriendsImg){
			ActivityNavigator.start(this,MyFriendsActivity.class);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					settingLayout.setVisibility(View.GONE);
				}
			},500);
		}else if(v==fastQuestionImg){//建议
			ActivityNavigator.start(this,FastQuestion.class);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					settingLayout.setVisibility(View.GONE);
				}
			},500);
		}else if(v==messageButton){//消息
			// Messages need an account; a signed-out tap stores pendingAction 4 so the inbox opens
			// once login succeeds.
			if( App.getInstance().getAccountManager().getCurrentUser()!=null ){
				ActivityNavigator.start(this,MessageBox.class);
			}else{
				pendingAction = 4;
				ActivityNavigator.startForResult(this,LoginActivity.class);
			}
 		}else if(v==huanzhuangImg || v==headLayout){//换装
			ActivityNavigator.start(this,ChangeClothesActivity.class);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					settingLayout.setVisibility(View.GONE);
				}
			},500);
		}
		
		
	}

	/**
	 * Finishes and ends the process only when the typed text matches the fixed exit password,
	 * ignoring case. Any other input, empty text included, shows a toast and leaves the dialog
	 * open for another try.
	 */
	private void checkExitPassword() {
		String password = exitEdit.getText().toString();
		if(password!=null && password.length()>0 && password.equalsIgnoreCase("00000000")){
			finish();
			System.exit(0);
		}else{
			showToast("密码不正确，请重新输入！");
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.main;
	}

	@Override
	public final void onResponse(int reqCode, String response) {
		super.onResponse(reqCode, response);
		ResponseBean rb0 = JsonUtil.parse(response, ResponseBean.class);
		if(rb0!=null){
			if(rb0.getResultCode()==110){
				AppPrefs.getInstance();
				int accountType = AppPrefs.getLoginType();
				if(accountType==AppConfig.LOGIN_TYPE_QQ){
					//注销QQ的授权信息
					ShareSDK.getPlatform(QZone.NAME).removeAccount(true);
				}else if(accountType==AppConfig.LOGIN_TYPE_SINA){
					//注销新浪微博的授权信息
					ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount(true);
				}else if(accountType==AppConfig.LOGIN_TYPE_WECHAT){
					//注销微信的授权信息
					ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
				}
				App.getInstance().getAccountManager().setCurrentUser(null);
				AppPrefs.getInstance();AppPrefs.setActiveLevels("");
				this.setResult(3002);
				App.logoutState = 1;
				ActivityNavigator.start(MainActivity.this, LoginActivity.class);
			}
		}
		// Code 23 turns the list of active levels into a comma-separated string for AppPrefs. For
		// example, levels "a" and "b" build "a,b," and the trailing comma is cut to "a,b". An
		// empty or missing list leaves the stored value unchanged.
		if(reqCode==23){//获取级别返回
			ActiveLevelBean activeLevelBean = JsonUtil.parse(response, ActiveLevelBean.class);
			if(activeLevelBean!=null){
				if(activeLevelBean.getList()!=null){
					int listSize = activeLevelBean.getList().size();
					if(listSize>0){
						StringBuilder sb = new StringBuilder();
						int size = activeLevelBean.getList().size();
						for(int i = 0 ; i<size ; i++){
							ActiveLevelItem ali = (ActiveLevelItem) activeLevelBean.getList().get(i);
							sb.append(ali.getLevel()+",");
						}
						if(sb.length()>0){
							String str = sb.toString().substring(0, sb.length()-1);
							String readLevelStr ="grade: "+str;
							AppPrefs.getInstance();AppPrefs.setActiveLevels(str);
						}
					}
				}
			}
		}    else if(reqCode==31){//上传个人数据返回
        	try {
				JSONObject jObj = new JSONObject(response);
				String cellphone = jObj.getString("resultCode");
				// resultCode is read as a string, and only "0" counts as success. Then the cached
				// exercise results and the user's exercise count are reset, so onResume stops
				// sending them again.
				if("0".equals(new StringBuilder(String.valueOf(cellphone)).toString())){
					AppPrefs.getInstance();AppPrefs.setExerciseCount(getUserId(), 0);
					AppPrefs.getInstance();AppPrefs.setExerciseResults("");
		        }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(reqCode==32){//上传阅读数据返回
			try {
				JSONObject jObj = new JSONObject(response);
				String cellphone = jObj.getString("resultCode");
				if("0".equals(new StringBuilder(String.valueOf(cellphone)).toString())){
					// On a successful reading upload the cached records, read count and read time
					// are all reset together, so the next batch starts from zero.
					AppPrefs.getInstance();AppPrefs.setReadRecords("");
					AppPrefs.getInstance();AppPrefs.setReadCount(0);
					AppPrefs.getInstance();AppPrefs.setReadTime(0);
		        }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(reqCode==44){
        	if(!StringUtil.isEmpty(response)){
        		
        		// Code 44 copies the server's profile into the in-memory account field by field,
        		// with nulls turned into empty strings. The mobile number is overwritten only when
        		// the server sends a non-empty one, so a blank reply cannot erase a known number.
        		UserInfoBean uib = JsonUtil.parse(response, UserInfoBean.class);
                if(uib!=null && isSuccess(uib)){
                	starNumText.setText(StringUtil.toNumberString(uib.getGold()));
                	starNumText1.setText(StringUtil.toNumberString(uib.getGold()));
                	nickNameText.setText(StringUtil.nullToEmpty(uib.getNickName()));
                	UserAccount user = App.getInstance().getAccountManager().getCurrentUser();
                	if(user!=null){
                		user.setGold(StringUtil.nullToEmpty(uib.getGold()+""));
                		user.setNickName(StringUtil.nullToEmpty(uib.getNickName()));
                		user.setRealName(StringUtil.nullToEmpty(uib.getRealName()+""));
						user.setAppName(StringUtil.nullToEmpty(uib.getAppName()));
						user.setAppType(StringUtil.nullToEmpty(uib.getAppType()));
						user.setClassCode(StringUtil.nullToEmpty(uib.getClassCode()));
						user.setHomework(uib.getHomework());
						user.setLevel(StringUtil.nullToEmpty(uib.getLevel()));
						user.setUseLevel(StringUtil.nullToEmpty(uib.getUseLevel()));
						user.setExpireDate(StringUtil.nullToEmpty(uib.getExpireDate()));
                		if(!StringUtil.isEmpty(uib.getMobile())){
                			user.setMobile(uib.getMobile());
                		}
                		App.getInstance().getAccountManager().setCurrentUser(user);
						// The bind prompt appears only when it is enabled in AppPrefs, the account
						// has no mobile number, and it has not yet been shown in this process. Any
						// open update dialog is closed first, so the two never stack.
						AppPrefs.getInstance();if(AppPrefs.isPhoneBindPromptEnabled()){
							if(StringUtil.isEmpty(user.getMobile())){
								if(updateDialog!=null && updateDialog.isShowing()){
									updateDialog.dismiss();
								}
								if(!phoneBindDialogShown){
									phoneBindDialog = new PhoneBindDialog(this, mainHandler);
									if(phoneBindDialog.isShowing()){
										phoneBindDialog.dismiss();
									}
									phoneBindDialogShown=true;
									phoneBindDialog.show();
									// Dialog size scales from a 1920x1080 design. On a screen 720
									// pixels high the height is 720*585/1080 = 390 pixels.
									int openServiceDialogWidth = 2*screenWidthUnit*1162/1920;
									int openServiceDialogHeight = ScreenUtil.getScreenHeight()*585/1080;
									phoneBindDialog.getWindow().setLayout(openServiceDialogWidth,openServiceDialogHeight);
									phoneBindDialog.setTitleText("您尚未绑定手机");
									phoneBindDialog.showCancelButton();
									phoneBindDialog.showConfirmButton();
									phoneBindDialog.setContentText("绑定手机后就可以在本机或其他设备\n上使用手机号登录");
								}
							}
						}


						// Both dates get a midnight time and are compared as instants. An expire
						// date earlier than the server date marks the service expired, and equal
						// dates give a difference of 0, which counts as active. A parse failure
						// leaves the stored flag as it was.
						if(StringUtil.isEmpty(uib.getExpireDate())){//如果截止时间不存在，就将其服务过期标识设定为true
							AppPrefs.getInstance();AppPrefs.setServiceExpired(getUserId(), true);
						}else{
							String endTime = uib.getExpireDate()+" 00:00:00";
							String nowTime = uib.getTime()+" 00:00:00";
							String logTimeStr = "endTime : "+endTime+"  nowTime : "+nowTime;
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							try {
								Date endDate = formatter.parse(endTime);
								Date nowDate = formatter.parse(nowTime);
								long tempTimes = endDate.getTime()-nowDate.getTime();
								if(tempTimes<0){
									AppPrefs.getInstance();AppPrefs.setServiceExpired(getUserId(), true);
								}else{
									AppPrefs.getInstance();AppPrefs.setServiceExpired(getUserId(), false);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						//这里设置红点标识符
						if(uib.getHomework()>0){
							String log = "DEV~~~~~~~~~~~~~~getHomework "+uib.getHomework();
							if(robotController != null && robotController.getHomeworkView()!=null){
								if(uib.getHomework()!= robotController.getHomeworkView().getCount()){
									robotController.getHomeworkView().setCount(uib.getHomework());
									robotController.getHomeworkView().setText(" ");
								}
							}
							homeworkNumLayout.setVisibility(View.VISIBLE);
							homeworkNumText.setText(uib.getHomework()+"");
						}else{
							homeworkNumLayout.setVisibility(View.GONE);
						}
                	} 
                }
        	}
        }else if(reqCode==53){
        	if(!StringUtil.isEmpty(response)){
	        	try {
	        		// A reply without "amount", or with a count of zero or less, hides the message
	        		// badge and lets updateMessageVisibility decide from the stored unread flags
	        		// whether the button stays.
	        		if(response.contains("amount")){
	        			JSONObject jObj = new JSONObject(response);
	    				int countInt = jObj.getInt("amount");
	    				if(countInt>0){
	    					messageNumLayout.setVisibility(View.VISIBLE);
	    					messageButton.setVisibility(View.VISIBLE);
	    					messageNumText.setText(countInt+"");
						} else{
							messageNumText.setText("");
							messageNumLayout.setVisibility(View.GONE);
							updateMessageVisibility();
						}
					}else{
						messageNumText.setText("");
						messageNumLayout.setVisibility(View.GONE);
						updateMessageVisibility();
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
        	}
        } else if (reqCode == 58) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int code = jsonObject.getInt("resultCode");
				// Only resultCode 0 with a non-empty robot string is saved and applied; otherwise
				// the avatar keeps the string cached from the last time.
				if(code==0){
					String robot = jsonObject.getString("robot");
					if(!StringUtil.isEmpty(robot)){
						AppPrefs.getInstance();AppPrefs.setRobot(getUserId(), robot);
						applyClothes(robot);
					}
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(reqCode==80){
        	String log = "DEV~~~~~~~~~~~~~~~ statictisDatas返回"+response;
        	if(!StringUtil.isEmpty(response)){
	        	try {
					JSONObject jObj = new JSONObject(response);
					String ret = jObj.getString("resultCode");
					// A "0" result records the statistics report as delivered through
					// AppPrefs.updateStaticVersion, whose value onCreate compares before reporting
					// again.
					if("0".equals(ret)){
						AppPrefs.getInstance();AppPrefs.updateStaticVersion();
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
        	}
        	AppPrefs.getInstance();String setLog = "DEV~~~~~~~~~~~~~~~ statictisDatas返回SET"+AppPrefs.getStaticVersion();
        }else if(reqCode==81){//更新升级信息
			String log = "升级信息返回："+response;
			if(!StringUtil.isEmpty(response)){
				// The online update reply uses the same rules as the offline replay in onResume.
				// Only a forced update stores the raw JSON, so it can be shown again without a
				// network.
				VersionInfoBean versionInfoBean = JsonUtil.parse(response, VersionInfoBean.class);
				if(isSuccess(versionInfoBean)){
					if(versionInfoBean.getCurrentVersion().getNew_flg()!=1){
						if(versionInfoBean.getCurrentVersion().getNew_flg()==0){
							downloadUrl = versionInfoBean.getLastestVersion().getDown_url();
							if(versionInfoBean.getCurrentVersion().getForce_updflg()==0){
								AppPrefs.getInstance();AppPrefs.setForceUpdate(false, "1.5.01");//不用强制更新
								showUpdateDialog(false,versionInfoBean.getLastestVersion().getTip_msg());
							}else if(versionInfoBean.getCurrentVersion().getForce_updflg()==1){
								AppPrefs.getInstance();AppPrefs.setForceUpdate(true, "1.5.01");//强制更新
								AppPrefs.getInstance();AppPrefs.setUpdateInfo(response);
								showUpdateDialog(true,versionInfoBean.getLastestVersion().getTip_msg());
							}
						}
					}
				}
			}
		}
	}

	RelativeLayout welcomeLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The startup flag is cleared first. With no signed-in user, login opens after 2 seconds,
		// so the home screen and welcome layer appear briefly first.
		super.onCreate(savedInstanceState);
		AppPrefs.getInstance();AppPrefs.setStartupFlag(false);
		if(App.getInstance().getAccountManager().getCurrentUser()==null){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ActivityNavigator.start(MainActivity.this, LoginActivity.class);
				}
			}, 2000);
		}
		mainLayout = (LinearLayout) findViewById(R.id.linmain);
		mainLayout.setBackgroundDrawable(DrawableUtil.loadDrawable(MainActivity.this, R.drawable.mainlog_bg));
		accountText = (TextView) findView(R.id.accountTv);

		weeklyImg = (ImageView) findView(R.id.weekly);
		homeworkLayout = (RelativeLayout)findView(R.id.homeworkRe);
		aBookImg = (ImageView) findView(R.id.abook);
		eBookImg = (ImageView) findView(R.id.ebook);
		levelImg = (ImageView) findView(R.id.level);
		exitButton = (Button) findView(R.id.exit);
		loginAboutButton = (Button) findView(R.id.loginAbout);
		weeklyImg.setOnClickListener(this);
		aBookImg.setOnClickListener(this);
		eBookImg.setOnClickListener(this);
		levelImg.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		loginAboutButton.setOnClickListener(this);
		toLoginButton = (Button)findView(R.id.toLogin);
		toLoginButton.setOnClickListener(this);
		nextButton = (Button)findView(R.id.toNext);
		nextButton.setOnClickListener(this);
		welcomeLayout = (RelativeLayout) findView(R.id.welRe);

		settingLayout = (RelativeLayout) findView(R.id.settingRe);
		settingLayout.setOnClickListener(this);
		personLayout = (RelativeLayout) findView(R.id.personRe);
		personPanel = (LinearLayout) findView(R.id.personLin);
		personPanel.setBackground(DrawableUtil.loadDrawable(MainActivity.this, R.drawable.img_personal_bg));

		closeSettingImg = (ImageView) findView(R.id.closeSetting);
		closeSettingImg.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, R.drawable.icon_home_close));
		closeSettingImg.setOnClickListener(this);
		messageButton=(Button)findView(R.id.message);
		messageButton.setOnClickListener(this);
		messageLayout = (RelativeLayout) findView(R.id.messageRe);
		messageNumLayout = (RelativeLayout) findView(R.id.messageNumRe);
		homeworkNumLayout = (RelativeLayout) findView(R.id.homeworkNumRe);
		messageNumText = (TextView) findView(R.id.messageNumTv);
		homeworkNumText = (TextView) findView(R.id.homeworkNumTv);
		
		headLayout = (LinearLayout) findView(R.id.headLin);
		headLayout.setOnClickListener(this);
		settingImg = (ImageView) findView(R.id.setting);
		settingImg.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, R.drawable.icon_home_personal_setting));
		settingImg.setOnClickListener(this);
		changeJcImg = (ImageView) findView(R.id.changeJc);
		changeJcImg.setOnClickListener(this);
		fastQuestionImg = (ImageView) findView(R.id.fastQuestion);
		fastQuestionImg.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, R.drawable.icon_home_fastquestions));
		fastQuestionImg.setOnClickListener(this);
		myFriendsImg = (ImageView) findView(R.id.myFriends);
		myFriendsImg.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, R.drawable.icon_home_myfriends));
		myFriendsImg.setOnClickListener(this);
		huanzhuangImg = (ImageView) findView(R.id.huanzhuang);
		huanzhuangImg.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, R.drawable.icon_home_huanzhuang));
		huanzhuangImg.setOnClickListener(this);
		starNumText = (TextView) findView(R.id.starNumTv);
		starNumText1 = (TextView) findView(R.id.starNumTv1);
		nickNameText = (TextView) findView(R.id.nickNameTv);
		starImg = (ImageView) findView(R.id.star);
		redDotImg = (ImageView) findView(R.id.circleRed);
		redDotImg1 = (ImageView) findView(R.id.circleRed1);
		starLittleImg0 = (ImageView) findView(R.id.star_little0);
		starLittleImg1 = (ImageView) findView(R.id.star_little1);
		innerLayout1 = (RelativeLayout) findView(R.id.inR1);
		innerLayout2 = (RelativeLayout) findView(R.id.inR2);
		robotLinear = (LinearLayout) findView(R.id.robotRootLin);
		robotLinear.setOnClickListener(this);
		setLeftImg = (ImageView) findView(R.id.setLeftImg);
		setLeftImg.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, R.drawable.main_island));
		//Robot
		boyLayout= (RelativeLayout) findViewById(R.id.boyRe);
		exLegLayout = (RelativeLayout) findView(R.id.exLegRe);
		bodyLegImg = (ImageView) findView(R.id.legImg);
		bodyEarImg = (ImageView) findView(R.id.earImg);
		bodyHandImg = (ImageView) findView(R.id.handImg);
		bodyChestImg = (ImageView) findView(R.id.chestImg);
		bodyHeadImg = (ImageView) findView(R.id.headImg);
		bodyEyeImg = (ImageView) findView(R.id.eyeImg);
		bodyMouthImg = (ImageView) findView(R.id.mouthImg);
		bodyMousImg = (ImageView) findView(R.id.mousImg);
		bodyCapImg = (ImageView) findView(R.id.capImg);
		bodyLegImg.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, R.drawable.cc_legs00));
		bodyHandImg.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, R.drawable.cc_hand00));
		bodyChestImg.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, R.drawable.cc_chest00));
		bodyHeadImg.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, R.drawable.cc_head00));
		bodyEyeImg.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, R.drawable.cc_eyes00));
		robotImageViews.add(bodyHeadImg);
		robotImageViews.add(bodyEyeImg);
		robotImageViews.add(bodyChestImg);
		robotImageViews.add(bodyHandImg);
		robotImageViews.add(bodyLegImg);
		robotImageViews.add(bodyEarImg);
		robotImageViews.add(bodyMouthImg);
		robotImageViews.add(bodyMousImg);
		robotImageViews.add(bodyCapImg);


		robotImageResIds.add(AppConfig.HEAD_RES_IDS);
		robotImageResIds.add(AppConfig.EYE_RES_IDS);
		robotImageResIds.add(AppConfig.CHEST_RES_IDS);
		robotImageResIds.add(AppConfig.HAND_RES_IDS);
		robotImageResIds.add(AppConfig.LEG_RES_IDS);
		robotImageResIds.add(AppConfig.EAR_RES_IDS);
		robotImageResIds.add(AppConfig.MOUTH_RES_IDS);
		robotImageResIds.add(AppConfig.MOUS_RES_IDS);
		robotImageResIds.add(AppConfig.CAP_RES_IDS);

		headBootLayout = (RelativeLayout) findView(R.id.headBootRe);
		headBootLayout.setBackground(DrawableUtil.loadDrawable(MainActivity.this, R.drawable.img_personal_head_bg));
		earImgHead = (ImageView) findView(R.id.earImg1);
		headImgHead = (ImageView) findView(R.id.headImg1);
		eyeImgHead = (ImageView) findView(R.id.eyeImg1);
		mouthImgHead = (ImageView) findView(R.id.mouthImg1);
		mousImgHead = (ImageView) findView(R.id.mousImg1);
		capImgHead = (ImageView) findView(R.id.capImg1);




        starNumText.setTypeface(App.typeface);
        starNumText1.setTypeface(App.typeface);
        nickNameText.setTypeface(App.typeface);

		//以下为位置、margin屏幕适配
		ScreenUtil.setWidth(aBookImg, 3*screenHeightUnit*199/720);
		// Sizes are scaled from a design layout, and multiplication happens before division so
		// integer math does not truncate to zero early. With screenHeightUnit 240, aBookImg gets
		// 3*240*199/720 = 199 pixels wide.
		ScreenUtil.setHeight(aBookImg, 3*screenHeightUnit*206/720);
		ScreenUtil.setWidth(eBookImg, 3*screenHeightUnit*367/1080);
		ScreenUtil.setHeight(eBookImg, 3*screenHeightUnit*316/1080);
		ScreenUtil.setWidth(levelImg, 3*screenHeightUnit*292/1080);
		ScreenUtil.setHeight(levelImg, 3*screenHeightUnit*251/1080);
		ScreenUtil.setWidth(weeklyImg, 3*screenHeightUnit*479/1080);
		ScreenUtil.setHeight(weeklyImg, 3*screenHeightUnit*305/1080);
		ScreenUtil.setWidth(homeworkLayout, 3*screenHeightUnit*417/1080);
		ScreenUtil.setHeight(homeworkLayout, 3*screenHeightUnit*244/1080);
		ScreenUtil.setWidth(toLoginButton, 3*screenHeightUnit*827/720);
		ScreenUtil.setHeight(toLoginButton, 3*screenHeightUnit*182/720);
		ScreenUtil.setWidth(nextButton, 3*screenHeightUnit*424/720);
		ScreenUtil.setHeight(nextButton,3*screenHeightUnit*108/720);
		// Width keeps the 111:101 aspect of the button image, and both sides are then divided by
		// 4. With screenHeightUnit 240 that gives 240*111/101/4 = 65 by 60 pixels.
		ScreenUtil.setWidth(loginAboutButton, 1 * screenHeightUnit*111/101/4);  //最末是缩小倍数
		ScreenUtil.setHeight(loginAboutButton, screenHeightUnit/4);  //最末是缩小倍数
		ScreenUtil.setWidth(closeSettingImg, ScreenUtil.getScreenHeight()*185/1080);
		ScreenUtil.setHeight(closeSettingImg, ScreenUtil.getScreenHeight()*185/1080);
		ScreenUtil.setWidth(personPanel, 2*screenWidthUnit*896/1920);
		ScreenUtil.setHeight(personPanel, ScreenUtil.getScreenHeight()*970/1080);
		ScreenUtil.setWidth(personLayout, 2 * screenWidthUnit*896/1920+ScreenUtil.getScreenHeight()*130/1080);
		ScreenUtil.setHeight(personLayout, ScreenUtil.getScreenHeight()*970/1080+ScreenUtil.getScreenHeight()*70/1080);
		ScreenUtil.setWidth(settingImg, 3*screenHeightUnit*476/1080);
		ScreenUtil.setHeight(settingImg, 3*screenHeightUnit*132/1080);
		ScreenUtil.setWidth(changeJcImg, 3*screenHeightUnit*476/1080);
		ScreenUtil.setHeight(changeJcImg, 3*screenHeightUnit*132/1080);
		ScreenUtil.setWidth(fastQuestionImg, 3*screenHeightUnit*476/1080);
		ScreenUtil.setHeight(fastQuestionImg, 3*screenHeightUnit*132/1080);
		ScreenUtil.setWidth(myFriendsImg, 3*screenHeightUnit*476/1080);
		ScreenUtil.setHeight(myFriendsImg, 3*screenHeightUnit*132/1080);
		ScreenUtil.setWidth(huanzhuangImg, 2*screenWidthUnit*806/1920);
		ScreenUtil.setHeight(huanzhuangImg, 2*screenWidthUnit*806*114/758/1920);
		ScreenUtil.setWidth(messageLayout, 3*screenHeightUnit*136/1080);
		ScreenUtil.setHeight(messageLayout,3*screenHeightUnit*94/1080);
		ScreenUtil.setWidth(messageButton, 3*screenHeightUnit*116/1080);
		ScreenUtil.setHeight(messageButton,3*screenHeightUnit*74/1080);
		ScreenUtil.setWidth(starImg, 3*screenHeightUnit*78/1080);
		ScreenUtil.setHeight(starImg, 3*screenHeightUnit*75/1080);
		ScreenUtil.setWidth(redDotImg, 3*screenHeightUnit*40/1080);
		ScreenUtil.setHeight(redDotImg, 3*screenHeightUnit*40/1080);
		ScreenUtil.setWidth(redDotImg1, 3*screenHeightUnit*40/1080);
		ScreenUtil.setHeight(redDotImg1, 3*screenHeightUnit*40/1080);
		ScreenUtil.setWidth(starLittleImg0, 3*screenHeightUnit*78/1080);
		ScreenUtil.setHeight(starLittleImg0, 3*screenHeightUnit*75/1080);
		ScreenUtil.setWidth(starLittleImg1, 3*screenHeightUnit*78/1080);
		ScreenUtil.setHeight(starLittleImg1, 3*screenHeightUnit*75/1080);
		ScreenUtil.setWidth(innerLayout1, 2*screenWidthUnit*300/1920);
		ScreenUtil.setHeight(innerLayout1, 3*screenHeightUnit*90/1080);
		ScreenUtil.setWidth(innerLayout2, 2*screenWidthUnit*300/1920);
		ScreenUtil.setHeight(innerLayout2, 3*screenHeightUnit*90/1080);
		ScreenUtil.setWidth(setLeftImg, 9*screenHeightUnit*138/1080);
		ScreenUtil.setHeight(setLeftImg, 9*screenHeightUnit*188/1080);
		ScreenUtil.setWidth(headBootLayout, 3*screenHeightUnit*240/1080);


        //Robot屏幕适配
		int a123 = 4*screenHeightUnit/12; //一份的长度

		ScreenUtil.setWidth(boyLayout, 2*a123);
		ScreenUtil.setHeight(boyLayout, (int)(5.5*a123/2.00));

		// Each body part is sized against a 171- or 120-pixel reference unit. With a unit of 80
		// the head is 80*217/171 = 101 pixels, because integer division drops the .52.
		ScreenUtil.setWidth(bodyLegImg, 1*a123);
		ScreenUtil.setHeight(bodyLegImg, 1*a123);
		ScreenUtil.setWidth(bodyEyeImg, a123*139/171);
		ScreenUtil.setHeight(bodyEyeImg, a123*139/171);
		ScreenUtil.setWidth(bodyChestImg, a123*154/171);
		ScreenUtil.setHeight(bodyChestImg, a123*154/171);
		ScreenUtil.setWidth(bodyHandImg, a123*345/171);
		ScreenUtil.setHeight(bodyHandImg, a123*345/171);
		ScreenUtil.setWidth(bodyHeadImg, a123*217/171);
		ScreenUtil.setHeight(bodyHeadImg, a123*217/171);
		ScreenUtil.setWidth(bodyCapImg, a123*165/171);
		ScreenUtil.setHeight(bodyCapImg, a123*165/171);
		ScreenUtil.setWidth(bodyMousImg, a123*206/120);
		ScreenUtil.setHeight(bodyMousImg, a123*190/120);
		ScreenUtil.setWidth(bodyMouthImg, a123*101/120);
		ScreenUtil.setHeight(bodyMouthImg, a123*51/120);
		ScreenUtil.setWidth(bodyEarImg, a123*200/120);
		ScreenUtil.setHeight(bodyEarImg, a123*60/120);

		// The small head preview in the settings panel uses the same part ratios as the full
		// robot, so both show the same proportions.
		ScreenUtil.setWidth(headBootLayout, 3*screenHeightUnit*240/1080);
		ScreenUtil.setHeight(headBootLayout, 3*screenHeightUnit*240/1080);
		ScreenUtil.setWidth(eyeImgHead, a123*139/171);
		ScreenUtil.setHeight(eyeImgHead, a123*139/171);
		ScreenUtil.setWidth(headImgHead, a123*217/171);
		ScreenUtil.setHeight(headImgHead, a123*217/171);
		ScreenUtil.setWidth(capImgHead, a123*165/171);
		ScreenUtil.setHeight(capImgHead, a123*165/171);
		ScreenUtil.setWidth(mousImgHead, a123*206/120);
		ScreenUtil.setHeight(mousImgHead, a123*190/120);
		ScreenUtil.setWidth(mouthImgHead, a123*101/120);
		ScreenUtil.setHeight(mouthImgHead, a123*51/120);
		ScreenUtil.setWidth(earImgHead, a123*200/120);
		ScreenUtil.setHeight(earImgHead, a123*60/120);

		int r = screenWidthUnit;
		int s = screenHeightUnit;

		// All margins share one try block, so an exception from any call skips every margin after
		// it. The stack trace is the only sign of that.
		try {
			ScreenUtil.setMargins(aBookImg, 2*screenWidthUnit*263/1920,0,0,1*s/6);
			ScreenUtil.setMargins(levelImg, -2*screenWidthUnit*60/1920,0,0,1*screenHeightUnit/3);
			ScreenUtil.setMargins(eBookImg,2*screenWidthUnit*260/1920,3*screenHeightUnit*330/1080,0,0);
			ScreenUtil.setMargins(homeworkLayout, 0, 3*screenHeightUnit*280/1080, 2*screenWidthUnit*180/1920, 0);
			ScreenUtil.setMargins(homeworkNumLayout, 0, 3*screenHeightUnit*25/1080,2*screenWidthUnit*60/1920, 0);
			ScreenUtil.setMargins(toLoginButton,2*screenWidthUnit*107/1280, 3*screenHeightUnit*370/720, 0,0);
			ScreenUtil.setMargins(nextButton, 0,0, 2*screenWidthUnit*190/1280, 3*screenHeightUnit*46/720);
			ScreenUtil.setMargins(robotLinear, -5*screenWidthUnit*100/1920, 0, 0, 1*screenHeightUnit/3);
			ScreenUtil.setMargins(boyLayout, 3*screenWidthUnit*100/1920, 0,  0,0);

			// A negative bottom margin of one unit pulls the leg layer down, below the bottom edge
			// of its parent.
			ScreenUtil.setMargins(exLegLayout,0,0,0,-1*a123);
			String log = "DEV~~~~~~~~~~~~~~~~~exLegRe  "+ -1*a123;
			// Bottom margins stack the parts upward from the legs: chest at 128/171 of a unit,
			// head at 188, eye at 212 and cap at 233. The higher layers overlap the head image at
			// those offsets.
			ScreenUtil.setMargins(bodyHeadImg,0,0,0,a123*188/171);
			log = "DEV~~~~~~~~~~~~~~~~~headImg  "+ a123*188/171;
			ScreenUtil.setMargins(bodyEyeImg,0,0,0,a123*212/171);
			log = "DEV~~~~~~~~~~~~~~~~~eyeImg  "+ a123*212/171;
			ScreenUtil.setMargins(bodyCapImg,0,0,0,a123*233/171);
			log = "DEV~~~~~~~~~~~~~~~~~capImg  "+ a123*233/171;
			ScreenUtil.setMargins(bodyChestImg,0,0,0,a123*128/171);
			log = "DEV~~~~~~~~~~~~~~~~~chestImg  "+ a123*128/171;
			ScreenUtil.setMargins(bodyHandImg,0,0,0,-1*a123*4/171);
			log = "DEV~~~~~~~~~~~~~~~~~handImg  "+ -1*a123*9/171;
			ScreenUtil.setMargins(bodyMouthImg,0,0,0,a123*180/120/7);//嘴巴下移
			ScreenUtil.setMargins(bodyMousImg,0,-a123*100/120/7,0,0);//鼻子上移

			ScreenUtil.setMargins(headImgHead,0,0,0,a123*40/171);
			log = "DEV~~~~~~~~~~~~~~~~~headImg  "+ a123*40/171;
			ScreenUtil.setMargins(eyeImgHead,0,0,0,a123*62/171);
			log = "DEV~~~~~~~~~~~~~~~~~eyeImg  "+ a123*62/171;
			ScreenUtil.setMargins(capImgHead,0,0,0,a123*83/171);
			log = "DEV~~~~~~~~~~~~~~~~~capImg  "+ a123*83/171;
			ScreenUtil.setMargins(mouthImgHead,0,0,0,a123*180/120/7);//嘴巴下移
			ScreenUtil.setMargins(mousImgHead,0,-a123*100/120/7,0,0);//鼻子上移

			ScreenUtil.setMargins(settingImg,0,3*screenHeightUnit*30/1080,0,0);
			ScreenUtil.setMargins(myFriendsImg,0,3*screenHeightUnit*30/1080,0,0);
			ScreenUtil.setMargins(fastQuestionImg,0,3*screenHeightUnit*30/1080,0,0);
		} catch (Exception e) {
			e.printStackTrace();
		}



		//Robot end
		weeklyBiggerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.weekly_bigger_anim);
		weeklySmallerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.weekly_smaller_anim);
		aBookBiggerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.abook_bigger_anim);
		aBookSmallerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.abook_smaller_anim);
		eBookBiggerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ebook_bigger_anim);
		eBookSmallerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ebook_smaller_anim);
		levelBiggerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.level_bigger_anim);
		levelSmallerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.level_smaller_anim);
		mainLeftBiggerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.mainleft_bigger_anim);
		mainRightBiggerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.mainright_bigger_anim);
		mainBottomBiggerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.mainbuttom_bigger_anim);
		mainTopBiggerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.maintop_bigger_anim);
		mainSmallerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.main_smaller_anim);
		logoAnim = AnimationUtils.loadAnimation(getContext(), R.anim.logo_anim);
		cloudTopAnim = AnimationUtils.loadAnimation(getContext(), R.anim.cloud_top_anim);
		cloudBottomAnim = AnimationUtils.loadAnimation(getContext(), R.anim.cloud_bottom_anim);
		cloudTopAnim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		cloudBottomAnim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		logoAnim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		Bundle bundle = this.getIntent().getExtras();
		// With no extras the welcome layer is never hidden here. With extras, "showlogo" true
		// keeps it for 2 seconds and false hides it on the next loop pass.
		if(bundle!=null){
			boolean showLogMain = bundle.getBoolean("showlogo");
			if(showLogMain){
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						welcomeLayout.setVisibility(View.GONE);
					}
				}, 2000);
			}else{
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						welcomeLayout.setVisibility(View.GONE);
					}
				}, 0);
			}
		}

		String statuCode = "";
		// Without a user the app type is "", and the grade lookup uses that empty key.
		if(App.getInstance().getAccountManager().getCurrentUser()!=null){
			statuCode = App.getInstance().getAccountManager().getCurrentUser().getAppType();
		}
		AppPrefs.getInstance();gradeId = AppPrefs.getGradeId(getUserId(), statuCode);
		String maremessage = "main nianji:"+gradeId;

		//安装数据库初始化
		downloadDao = new DownloadDao(this);

		SharedPreferences mySharedPreferences= getSharedPreferences("sp", MODE_PRIVATE);
		levelId = mySharedPreferences.getString("level", "0");//默认0

		// Rewritten on every create: level groups "0" to "5" each map to their letter levels as a
		// comma-separated list.
		AppPrefs.getInstance();AppPrefs.setLevelGroup("0", "aa,a,b,c");
		AppPrefs.getInstance();AppPrefs.setLevelGroup("1", "d,e,f,g,h,i,j");
		AppPrefs.getInstance();AppPrefs.setLevelGroup("2", "k,l,m,n,o,p");
		AppPrefs.getInstance();AppPrefs.setLevelGroup("3", "q,r,s,t");
		AppPrefs.getInstance();AppPrefs.setLevelGroup("4", "u,v,w");
		AppPrefs.getInstance();AppPrefs.setLevelGroup("5", "x,y,z");

		// mkdir creates only the last folder of the path, so each folder here depends on its
		// parent already existing.
		final File root = new File(DownloadPaths.ROOT_PATH);
		if(root.exists()&&root.isDirectory()){
		}else{
			root.mkdir();
		}
		File temp = new File(DownloadPaths.TEMP_PATH);
		if(!temp.exists()){
			temp.mkdir();
		}
		// "1_2_flag" marks that first-time setup is done. On a fresh install the old data folder
		// is deleted, DataInitializer rebuilds the data, the seed download records are inserted
		// and the "newversion3" flag is created. With the marker present, only .nomedia is
		// ensured, and InitTask runs once if the "newversion3" flag is missing.
		File newVersionFlagFile = new File(DownloadPaths.ROOT_PATH + "1_2_flag/");
		if(newVersionFlagFile.exists() && newVersionFlagFile.isDirectory()){
			File nomedia = new File(DownloadPaths.DATA_PATH+"/.nomedia");
			if(!nomedia.exists() || !nomedia.isDirectory()){
				nomedia.mkdir();
			}
			File fileFlag3 = new File(DownloadPaths.ROOT_PATH + "newversion3_flag/");
			if(!fileFlag3.exists() ||  !fileFlag3.isDirectory()){
				new InitTask(this).execute(new Void[0]);
				fileFlag3.mkdir();
			}
		} else {
			newVersionFlagFile.mkdir();
			
            final File old = new File(DownloadPaths.DATA_PATH);
			if(old.exists()){
				FileUtil.deleteDir(old.getAbsolutePath());
			}
			new DataInitializer().initialize(new DataInitializer.DataInitCallback() {
				@Override
				public void onFinished() {
					updateMessageVisibility();
				}
			});

			showLoading("正在进行初始化，请稍候...");
			initDownloadInfo();

			File fileFlag3 = new File(DownloadPaths.ROOT_PATH + "newversion3_flag/");
			if(!fileFlag3.exists() ||  !fileFlag3.isDirectory()){
				fileFlag3.mkdir();
			}
		}

		// The "newversion2" folder makes upgradeDownloadData run only once per install; the folder
		// is created right after it runs.
		File newVersionFlagFile2 = new File(DownloadPaths.ROOT_PATH + "newversion2_flag/");
		if(newVersionFlagFile2.exists() && newVersionFlagFile2.isDirectory()){
		}else{
			upgradeDownloadData();
			newVersionFlagFile2.mkdir();
		}
		
		updateMessageVisibility();

		//服务初始化
		Intent service = new Intent(this,NatureService.class);
		// The service is both started and bound, so it keeps running even after this activity
		// unbinds.
		startService(service);
		bindService(service,  serviceConnection, BIND_AUTO_CREATE);

        // A stored statistics version that differs from the fixed version string sends an "UPDATE"
        // report, and no stored value sends "INSTALL". Both are sent only while online; the reply
        // is handled by the 80 branch of onResponse.
        AppPrefs.getInstance();if(AppPrefs.getStaticVersion()!=null && AppPrefs.getStaticVersion()!=""){
            AppPrefs.getInstance();if(!AppPrefs.getStaticVersion().equals("1.5.01")){
				if(ApiClient.isNetworkAvailable(this)){
					maremessage = "参数mac："+App.macAddress;
					ApiClient.getInstance().reportInstall("instcode", "Raz_android_"+App.macAddress, "UPDATE", getHandler());
				}
            }
        }else{
            if(ApiClient.isNetworkAvailable(this)){
				maremessage = "参数mac："+App.macAddress;
                ApiClient.getInstance().reportInstall("instcode", "Raz_android_"+App.macAddress, "INSTALL", getHandler());
            }
        }

		AppPrefs.getInstance();
		String msg = "DEV~~~~~~~~~~~~~~~~~~getStaticVersion()"+AppPrefs.getStaticVersion();
		AppPrefs.getInstance();AppPrefs.setStatisticsFlag(getUserId(), false);

		// RobotController is the RotateView's adapter; loadOver is forwarded to it once the view
		// has finished loading.
		robotController = new RobotController(this,robotIndex,this);

		rotateView = (RotateView) findViewById(R.id.rotateView);
		rotateView.setAdapter(robotController);
		rotateView.setLoadListener(new RotateView.LoadListener() {
			@Override
			public void loadOver() {
				robotController.onLoadOver();
			}
		});

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		String log = "outMetrics.densityDpi=" + displayMetrics.densityDpi
				+  ",outMetrics.heightPixels=" +displayMetrics.heightPixels
				+ ",outMetrics.widthPixels=" + displayMetrics.widthPixels;
	}
	/**
	 * For each seed id, a record with version "0" is inserted only if no item in downloadItems has
	 * that id. New records are also added to downloadItems, so a duplicate id in bookIds is
	 * inserted only once. Each id scans the whole list, so the work is ids × items.
	 */
	private void initDownloadInfo(){
		int size = bookIds.length;
		for(int i = 0;i<size;i++){
			if(downloadItems.size()>0){
				boolean match = false;
				for(int j=0;j<downloadItems.size();j++){
					if(downloadItems.get(j).getBookid().equals(bookIds[i])){
						match = true;
						break;
					}
				}
				if(!match){
					DownLoadInfoItem dii = new DownLoadInfoItem();
					dii.setBookid(bookIds[i]);
					dii.setVersion("0");
					downloadDao.insert(dii);
					downloadItems.add(dii);
				}
			} else {
				DownLoadInfoItem dii = new DownLoadInfoItem();
				dii.setBookid(bookIds[i]);
				dii.setVersion("0");
				downloadDao.insert(dii);
				downloadItems.add(dii);
			}
		}

	}
	String downloadUrl = "";

	final void dismissUpdateDialog() {
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
	}

	/**
	 * Any open update dialog is closed before another is built. An optional dialog is skipped once
	 * one was shown in this process, while a forced one always shows and never sets
	 * updateDialogShown. Heights are 450/1080 of the screen for forced and 585/1080 for optional.
	 */
	private void showUpdateDialog(boolean force, String tips) {
		dismissUpdateDialog();
		if(!force && updateDialogShown){
			return;
		}
		updateDialog = new UpdateDialog(this,force,dialogHandler);
		if(updateDialog.isShowing()){
			updateDialog.dismiss();
		}
		updateDialog.show();
		if(force){
			int openServiceDialogWidth = 2*screenWidthUnit*1162/1920;
			int openServiceDialogHeight = ScreenUtil.getScreenHeight()*450/1080;
			updateDialog.getWindow().setLayout(openServiceDialogWidth,openServiceDialogHeight);
        }else{
			updateDialogShown = true;
			int openServiceDialogWidth = 2*screenWidthUnit*1162/1920;
			int openServiceDialogHeight = ScreenUtil.getScreenHeight()*585/1080;
			updateDialog.getWindow().setLayout(openServiceDialogWidth,openServiceDialogHeight);
        }
		updateDialog.setMessage(tips);
	}

	/**
	 * Passed to PhoneBindDialog; messages 1 and 2 close the dialog if it is showing, and 0 does
	 * nothing.
	 */
	Handler mainHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 0:
					break;
				case 1:
					if(phoneBindDialog!=null && phoneBindDialog.isShowing()){
						phoneBindDialog.dismiss();
					}
					break;
				case 2:
					if(phoneBindDialog!=null && phoneBindDialog.isShowing()){
						phoneBindDialog.dismiss();
					}
					break;
			}
		}
	};
	/**
	 * Passed to UpdateDialog: message 0 closes the dialog, and 2 opens the login screen.
	 */
	Handler dialogHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 0:
					if(updateDialog!=null && updateDialog.isShowing()){
						updateDialog.dismiss();
					}
					break;
				case 2:
					ActivityNavigator.start(MainActivity.this, LoginActivity.class);
					break;
			}
		}
	};
	private ServiceConnection serviceConnection = new ServiceConnectionImpl(MainActivity.this);

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (settingLayout.getVisibility() == View.VISIBLE) {
				settingLayout.setVisibility(View.GONE);
				break;
			}
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastBackPressTime > 2000) {
				Toast.makeText(MainActivity.this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
				break;
			}
			AppExitHelper.getInstance().exitAll();
			android.os.Process.killProcess(android.os.Process.myPid());	
			finish();
			System.exit(0);
		default:
			handled = super.onKeyUp(keyCode, event);
			break;
		}
		
		return handled;
	}

	/**
	 * Starts at 0, so the first Back press is always far enough from it to show the toast rather
	 * than exit.
	 */
	private long lastBackPressTime = 0;

	@Override
	public final ApiRequest createPresenter() {
		return ButtonFactory.create(this, null);
	}
	private String classId = null;
	
	/**
	 * The message button shows when any of the three stored unread values (messages, notices,
	 * replies) is non-empty, and hides only when all three are empty.
	 */
	private void updateMessageVisibility() {
		AppPrefs.getInstance();String text1 = AppPrefs.getUnreadMessage(getUserId());
		AppPrefs.getInstance();String text2 = AppPrefs.getUnreadNotice(getUserId());
		AppPrefs.getInstance();String text3 = AppPrefs.getUnreadReply(getUserId());
		if(StringUtil.isEmpty(text1) && StringUtil.isEmpty(text2) && StringUtil.isEmpty(text3)){
			messageButton.setVisibility(View.GONE);
		}else{
			messageButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each comma field is a 1-based drawable index for the part at that position: 0 gives a
	 * transparent part, and values past the end of the array clamp to its last drawable. For
	 * example, "3,0,9" gives head drawable 2, no eyes and chest 8, or 4 if the chest array has 5
	 * entries.
	 */
	private void applyClothes(String robotStr) {
		String[] robotItems = robotStr.split(",");
		for (int i = 0; i < robotItems.length; i++) {
			int drawablePosition = Integer.parseInt(robotItems[i])-1;
			if (drawablePosition > (robotImageResIds.get(i).length - 1)) {
				drawablePosition = (robotImageResIds.get(i).length - 1);
			}
			if (drawablePosition == -1) {
				robotImageViews.get(i).setImageResource(R.color.translate);
			} else {
				robotImageViews.get(i).setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, robotImageResIds.get(i)[drawablePosition]));
			}
			// The head preview copies only positions 0, 1, 5, 6, 7 and 8 (head, eye, ear, mouth,
			// mous, cap); chest, hand and leg have no preview view.
			if(i==0){
				if (drawablePosition == -1) {
					headImgHead.setImageResource(R.color.translate);
				} else {
					headImgHead.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, robotImageResIds.get(i)[drawablePosition]));
				}
			}else if(i==1){
				if (drawablePosition == -1) {
					eyeImgHead.setImageResource(R.color.translate);
				} else {
					eyeImgHead.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, robotImageResIds.get(i)[drawablePosition]));
				}
			}else if(i==5){
				if (drawablePosition == -1) {
					earImgHead.setImageResource(R.color.translate);
				} else {
					earImgHead.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, robotImageResIds.get(i)[drawablePosition]));
				}
			}else if(i==6){
				if (drawablePosition == -1) {
					mouthImgHead.setImageResource(R.color.translate);
				} else {
					mouthImgHead.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, robotImageResIds.get(i)[drawablePosition]));
				}
			}else if(i==7){
				if (drawablePosition == -1) {
					mousImgHead.setImageResource(R.color.translate);
				} else {
					mousImgHead.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, robotImageResIds.get(i)[drawablePosition]));
				}
			}else if(i==8){
				if (drawablePosition == -1) {
					capImgHead.setImageResource(R.color.translate);
				} else {
					capImgHead.setImageBitmap(DrawableUtil.decodeBitmap(MainActivity.this, robotImageResIds.get(i)[drawablePosition]));
				}
			}
		}
	}


}
