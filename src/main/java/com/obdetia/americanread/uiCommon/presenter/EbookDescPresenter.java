/*
 * Presents a graded reader's book list and turns a tap on a book into a listening, recording,
 * exercise or follow-reading screen. loadData and reQuestData fetch the list for the user's level
 * and pass it to the view, and onResume refreshes the map of locally downloaded zips. Each click
 * method checks the item's downloaded state. State 0 starts a zip download through a
 * Dialog_DownProgressBar that reports to han; when han gets the completion message it sets the
 * state to 1 and runs the action again, chosen by the item's isRecord code. State 1 unzips into
 * the app cache and opens the target screen. Exercise and follow clicks instead read the unzipped
 * jsondata.txt on a background thread and post it to handler, which opens the screen or deletes
 * the zip and retries. Fields such as downItem, exciseItem, followItem, intent and ywydState carry
 * the latest click into these later handler messages.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.Dialog_DownProgressBar;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.glide.ShowImageUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.h5Web.AbookVedioPlayActivity;
import com.obdetia.americanread.h5Web.h5ComEbookPlayerActivity;
import com.obdetia.americanread.h5Web.h5ComRecordActivity;
import com.obdetia.americanread.model.bean.BookJsonData;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.RazBookListBean;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.EbookDescActivity;
import com.obdetia.americanread.uiCommon.activity.ExciseActivity;
import com.obdetia.americanread.uiCommon.activity.FollowReadActivity;
import com.obdetia.americanread.uiCommon.activity.YygdActivity;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.view.EbookDescMvpView;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EbookDescPresenter {
	/**
	 * View callbacks receive the refreshed downloaded-book map, list data and UI refresh requests;
	 * the activity is used as the Context for dialogs, intents and file paths.
	 */
	EbookDescMvpView mvpView;
	EbookDescActivity activity;
	
	/**
	 * Delete-confirmation dialog; toDelete dismisses it when it is present.
	 */
	private WarningDialog dialog;
	/**
	 * Mobile-network warning dialog built once in the constructor; the download methods reuse it
	 * with their own reply handler.
	 */
	private WarningDialog norDialog;
	
	private boolean isPunchClock;
	/**
	 * Reused for every launch: it is cleared and then holds only the id of the book being opened.
	 */
	private List<String> yiReadList = new ArrayList<>();
	/**
	 * Replaced on each refresh by whatever FileUtils.getDownldBookList returns, so clear() only
	 * empties the old map.
	 */
	private HashMap<String, Integer> localDownedMapList = new HashMap<String, Integer>();
	
	/**
	 * Level sent with each list request; lower-cased and then kept within the stored start and end
	 * levels.
	 */
	private String RazLevel;
	private String RazLevelStart;
	private String RazLevelEnd;
	private String usr_id;
	
	/**
	 * Handle of the last list request, cancelled in onDestore.
	 */
	private RequestHandle repuestData;
	/**
	 * Reused request parameters, cleared on each loadData; reQuestData may overwrite usr_id in
	 * this same map when it retries.
	 */
	HashMap<String, String> params = new HashMap<String, String>();
	
	/**
	 * Retry counter for follow reading: 0 means the next failed read deletes and downloads again,
	 * and above 0 means a retry has already been made.
	 */
	int followPosition;
	int downPosition;
	
	/**
	 * Remote URL and local zip path of the most recent download; the warning-reply handlers read
	 * them later, so a second click before the reply changes what gets downloaded.
	 */
	String downUrl;
	String lcfile;
	/**
	 * Item of the most recent download; han's completion message marks it downloaded and resumes
	 * its action.
	 */
	RazBookList_bookItem downItem;
	RazBookList_bookItem followItem;
	/**
	 * Set only by onDoRecordClick; handler's 2002 and 2003 cases start whatever intent it last
	 * held, and it is null before any record click.
	 */
	private Intent intent;
	/**
	 * Last reading-log item read back from shared preferences by getReadHeostory.
	 */
	private RazBookList_bookItem readingLogitem;

	/**
	 * textSize is accepted but not read here.
	 */
	public EbookDescPresenter(EbookDescActivity activity, EbookDescMvpView mvpView,float textSize) {
		this.activity = activity;
		this.mvpView = mvpView;
		this.isPunchClock = activity.getIntent().getBooleanExtra("isPunchClock", false);

		// Example: a stored level "C" becomes "c", and an empty level becomes "a" before clamping.
		RazLevel = sharedPref.getPrefInstance().getUsrRazLevel();
		usr_id = sharedPref.getPrefInstance().getUsrId();
		if (commonUtils.isEmpty(RazLevel)) {
			RazLevel = "a";
		} else {
			RazLevel = RazLevel.toLowerCase();// 转字母为小写
		}
		RazLevelStart = sharedPref.getPrefInstance().getUsrRazLevelStart();// 获取起始等级
		RazLevelEnd = sharedPref.getPrefInstance().getUsrRazLevelEnd();// 获取终止等级

		// 主级别小于起始等级，则设置其为其起始等级
		if (!commonUtils.isEmpty(RazLevelStart)
				&& !commonUtils.isEmpty(RazLevelEnd)) {
			// Clamping runs only when both the start and end levels are non-empty, using the order
			// that commonUtils.stringCompare defines.
			if (commonUtils.stringCompare(RazLevel, RazLevelStart) < 0) {
				RazLevel = RazLevelStart;
			}
			// 主级别大于终止等级，则设置其为其终止等级
			if (commonUtils.stringCompare(RazLevel, RazLevelEnd) > 0) {
				RazLevel = RazLevelEnd;
			}
		}
		// Empty title and message; the text is supplied by DialogShow4NetWarn when the dialog is
		// shown.
		norDialog = new WarningDialog(activity, handler, "", ""); // 3g下载提示
		// The view sets its sizes when the presenter is created, before any data is loaded.
		mvpView.setHW();
	}

	/**
	 * Rescans the downloaded files before asking the view to redraw, so deletions or downloads
	 * made on other screens show up.
	 */
	public void onResume() {
		getDownloadedBook();
		mvpView.setUIChange();
	}

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the presenter. Messages 2, 3 and 4 come from init2 with the jsondata.txt text in obj, and
	 * 2001 to 2003 are warning-dialog replies.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Exercise opened from a zip that was already downloaded. If the file does not parse,
			// or it has no exercise list, the zip is deleted and onDoExciseClick runs again. That
			// sets the state to 0, so a new download follows, and its completion ends in case 3.
			case 2:
				String data1 = (String) msg.obj;
				BookJsonData jsonData1 = getExciseResult(data1);
				if (jsonData1 != null && jsonData1.getExciselist() != null) {
					sharedPref.getPrefInstance().setExcise(false);
					Intent it = new Intent(activity, ExciseActivity.class);
					it.putExtras(exciseBundle);
					it.putExtra("ywydState", ywydState);
					ywydState = 0;
					it.putExtra("bookData", exciseItem);
					activity.startActivity(it);
				} else {
					//重新下载
					toDelete(exciseItem);
					onDoExciseClick(exciseItem);
				}
				break;
			// Exercise opened right after a fresh download (isRecord 3); a failure here only shows
			// a toast, which stops a download loop.
			case 3:
				String data2 = (String) msg.obj;
				BookJsonData jsonData2 = getExciseResult(data2);
				if (jsonData2 != null && jsonData2.getExciselist() != null) {
					sharedPref.getPrefInstance().setExcise(false);
					Intent it = new Intent(activity, ExciseActivity.class);
					it.putExtras(exciseBundle);
					it.putExtra("ywydState", ywydState);
					ywydState = 0;
					it.putExtra("bookData", exciseItem);
					activity.startActivity(it);
				} else {
					Toast.makeText(activity, "请重新下载!", Toast.LENGTH_SHORT).show();
				}
				break;
			// Follow reading. Books whose level ranks at or above "b" go to FollowReadActivity and
			// lower levels go to YygdActivity. Example: the first failure with followPosition 0
			// deletes the zip, sets it to 1 and clicks again. The download completes through han
			// and init2(item, 4), and if that read fails too, the toast shows and the counter
			// returns to 0.
			case 4:
				String data = (String) msg.obj;
				BookJsonData jsonData = getExciseResult(data);
				if (jsonData != null && jsonData.getRstlist() != null) {
					// followItem must be set, which onDoFollowClick does before any read that
					// reaches this case.
					if (commonUtils.stringCompare(followItem.getBook_level()
							.toLowerCase(),"b")>=0) {
						Intent intent = new Intent(activity,
								FollowReadActivity.class);
						intent.putExtra("RazBookList_bookItem", followItem);
						intent.putExtra("readResult", jsonData);
						activity.startActivity(intent);
					}else {
						Intent intent = new Intent(activity,YygdActivity.class);
						intent.putExtra("readResult", jsonData);
						intent.putExtra("smart", true);
						intent.putExtra("bookkFace", followItem.getBook_logo());
						intent.putExtra("data_name", followItem.getBook_name());
						activity.startActivity(intent);
					}
				}else {
					if (followPosition>0) {
						Toast.makeText(activity, "找不到资源!", Toast.LENGTH_SHORT).show();
						followPosition = 0;
					}else {
						toDelete(followItem);
						followPosition = 1;
						onDoFollowClick(followItem);
					}
				}
				break;
			// Dismiss request from the warning dialog.
			case 2001:
				norDialog.dismiss();
				break;
			case 2002:// 点击返回
				LogUtils.e("nmDialogShow 3G");
				staticParms.ifCancle3GWarn = true;
				// Starts the intent stored by the last onDoRecordClick; 2002 and 2003 differ only
				// in the warning flag they store.
				activity.startActivity(intent);
				break;
			case 2003:// 继续下载
				LogUtils.e("nmDialogShow 3G - 继续提示");
				staticParms.ifCancle3GWarn = false;
				activity.startActivity(intent);
				break;
			}
		};
	};
	/**
	 * Passed to every Dialog_DownProgressBar, so progress and completion messages from the
	 * download arrive here on the presenter's thread.
	 */
	Handler han = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// 10000 marks the start, 11000 a failed download, 10001 carries an int percentage
				// in obj, 9501 carries the saved path when the download finishes, and 5004 asks
				// the view to cancel.
				if (msg.what == 10000) {
					dialogDownProgressBar.updateProgress("开始");
				} else if (msg.what == 11000) {
					dialogDownProgressBar.updateProgress("请重新下载");
				} else if (msg.what == 10001) {
					int progress = (int) msg.obj;// 得到下载进度条的值
					dialogDownProgressBar.resetData(progress);
				} else if (msg.what == 9501) {
					if (dialogDownProgressBar != null) {
						dialogDownProgressBar.dismiss();// 下载完成 取消进度条dialog
					}
					// An empty value means nothing was saved, so the item stays undownloaded and
					// no action resumes.
					String url = String.valueOf(msg.obj);
					if (url != null && !"".equals(url)) {
						downItem.setDownloaded(1);
						mvpView.setUIChange();
						// isRecord records which click started the download: 0 listen, 1 record, 3
						// exercise and 4 follow. Cases 3 and 4 reuse init2 with the matching
						// handler code.
						if (downItem.getIsRecord() == 0) {
							onDoListenClick(downItem);
						} else if (downItem.getIsRecord() == 1) {
							onDoRecordClick(downItem);
						} else if (downItem.getIsRecord() == 3){
							init2(downItem, 3);
						}else if (downItem.getIsRecord() == 4){
							init2(downItem, 4);
						}
					}
				} else if (msg.what == 5004) { 
					mvpView.cancle();
				}
			} catch (Exception e) {
			}
		}
	};
	/**
	 * Only one progress dialog is held at a time; a new download cancels and replaces a visible
	 * one.
	 */
	private Dialog_DownProgressBar dialogDownProgressBar;
	/**
	 * Item of the last exercise click, read by handler cases 2 and 3.
	 */
	RazBookList_bookItem exciseItem;

	/**
	 * Holds the exercise request JSON under "rscmsg" until handler case 2 or 3 opens
	 * ExciseActivity.
	 */
	private Bundle exciseBundle;

	/**
	 * One-shot value passed to the next launched activity and reset to 0 right after.
	 */
	int ywydState;
	
	/**
	 * Builds the H5PostData payload from the item, then acts on the downloaded state. State 0
	 * downloads with isRecord 0, so the completion calls this method again. State 2 reopens the
	 * held progress dialog, or restarts the download when none is held. State 1 opens the matching
	 * player. Any book type other than EBOOK or ABOOK gets a failure toast.
	 */
	public void onDoListenClick(RazBookList_bookItem bookitem) {
		LogUtils.e("onDoListenClick " + bookitem.getBook_name());
		H5PostData rscpost = new H5PostData();
		rscpost.setRsc_version(bookitem.getVersion_id());
		rscpost.setRsc_id(bookitem.getBook_id().toString());
		rscpost.setRsc_name(bookitem.getBook_name());
		rscpost.setRsc_logo(bookitem.getBook_logo());
		rscpost.setRsc_logo_flag(bookitem.getBook_logovtclflg());
		rscpost.setRsc_type(bookitem.getBook_type());
		rscpost.setData_type("LIB");// 资源数据来源本图书馆
		rscpost.setBook_level(bookitem.getBook_level());
		if ("EBOOK".equals(bookitem.getBook_type())) {
			if (bookitem.getDownloaded() == 2) {
				if (dialogDownProgressBar != null) {
					dialogDownProgressBar.show();
				} else {
					bookitem.setDownloaded(0);
					bookitem.setIsRecord(0);
					EbookRscDown(bookitem, 0);
				}
			} else if (bookitem.getDownloaded() == 0) {
				bookitem.setIsRecord(0);
				EbookRscDown(bookitem, 0);
			} else if (bookitem.getDownloaded() == 1) {
				// 解压文件,得到解压路径
				if (dialogDownProgressBar != null) {
					dialogDownProgressBar.resetData(100);
				}
				// Example: book id 123, version 4 gives LOCALPATH_ZIP + "123_4.zip", the same name
				// EbookRscDown saves to.
				String zipFilePath = staticParms.LOCALPATH_ZIP
						+ bookitem.getBook_id() + "_" + bookitem.getVersion_id()
						+ ".zip";
				String apppath = FileUtils
						.getAppCache(activity.getApplicationContext(),
								"rsc/ebook");
				// Extracts into the shared "rsc/ebook" cache folder, so each opened book writes
				// over the same location.
				FileUtils.upZipFile(zipFilePath, apppath);
				if (!activity.isFinishing()) {
					if (dialogDownProgressBar != null) {
						dialogDownProgressBar.dismiss();
					}
				}
				// setIslook(1) marks offline mode when there is no network.
				if (!httpConnectUtils.isOpenNetwork(activity)) {
					rscpost.setIslook(1);
					LogUtils.e("onDoListenClick islook 1  离线");
				}
				if (dialogDownProgressBar != null) {
					dialogDownProgressBar.dismiss();
				}
				if (!httpConnectUtils.isOpenNetwork(activity)) {
					rscpost.setIslook(1);// 1 表示离线模式
					LogUtils.e("onDoListenClick islook 1  离线");
				}
				// 把已解压文件路径放到rscpost中
				String jsonBasepath = "file://" + apppath;// 本地主机
				LogUtils.e("jsonBasepath  " + jsonBasepath);
				rscpost.setJsonBasepath(jsonBasepath);
				rscpost.setBook_level(bookitem.getBook_level());
				// A null book_quiz counts as having no exercise; only the value 1 enables it.
				if (bookitem.getBook_quiz() != null
						&& bookitem.getBook_quiz() == 1) {
					rscpost.setHaveLianxi(true);
				} else {
					rscpost.setHaveLianxi(false);
				}
				// The whole payload travels to the H5 player as one JSON string under "rscmsg".
				String rscmsg = JsonUtils.jsonFromObject(rscpost);
				LogUtils.e("onDoListenClick rscmsg  " + rscmsg);

				Bundle bun = new Bundle();
				bun.putBoolean("isPunchClock", isPunchClock);
				bun.putString("rscmsg", rscmsg);			
				// Cleared each time, so the list passed on holds exactly the current book id.
				yiReadList.clear();
				yiReadList.add(bookitem.getBook_id().toString());
				bun.putSerializable("yiReadList",
						(Serializable) yiReadList);
				bun.putSerializable("RazBookList_bookItem", bookitem);
				Intent it = new Intent(activity,
						h5ComEbookPlayerActivity.class);
				it.putExtra("ywydState", ywydState);
				ywydState = 0;
				mvpView.setYwydState(0);
				it.putExtras(bun);
				// Started with request code 121, so the activity gets a result back; the ABOOK
				// player below is started without one.
				activity.startActivityForResult(it, 121);
				// Saves this book as the reading log in shared preferences, the same entry
				// getReadHeostory later rewrites.
				sharedPref.getPrefInstance().setRazReadingLog(new Gson().toJson(bookitem));
			}
		} else if ("ABOOK".equals(bookitem.getBook_type())) {
			// ABOOK items are not unzipped here; the player gets the payload without a
			// jsonBasepath.
			if (bookitem.getDownloaded() == 2) {
				if (dialogDownProgressBar != null) {
					dialogDownProgressBar.show();
				} else {
					bookitem.setDownloaded(0);
					AbookRscDown(bookitem, 0);
				}
			} else if (bookitem.getDownloaded() == 0) {
				AbookRscDown(bookitem, 0);
			} else if (bookitem.getDownloaded() == 1) {
				if (dialogDownProgressBar != null) {
					dialogDownProgressBar.dismiss();
				}
				if (!httpConnectUtils.isOpenNetwork(activity)) {
					rscpost.setIslook(1);// 1 表示离线模式
					LogUtils.e("onDoListenClick islook 1  离线");
				}
				if (bookitem.getBook_quiz() != null
						&& bookitem.getBook_quiz() == 1) {
					rscpost.setHaveLianxi(true);
				} else {
					rscpost.setHaveLianxi(false);
				}
				String rscmsg = JsonUtils.jsonFromObject(rscpost);
				LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
				Bundle bun = new Bundle();
				bun.putString("rscmsg", rscmsg);
				bun.putBoolean("isPunchClock", isPunchClock);
				
				yiReadList.clear();
				yiReadList.add(bookitem.getBook_id().toString());
				bun.putSerializable("yiReadList",
						(Serializable) yiReadList);
				
				bun.putSerializable("RazBookList_bookItem", bookitem);
				// 跳转到播放界面
				Intent inte = new Intent(activity,
						AbookVedioPlayActivity.class);
				inte.putExtras(bun);
				activity.startActivity(inte);
				
				sharedPref.getPrefInstance().setRazReadingLog(new Gson().toJson(bookitem));
				
			}
		} else {
			Toast.makeText(activity, "资源打开失败", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Downloads DOWN_EBOOK + id + ".zip" into LOCALPATH_ZIP + id + "_" + version + ".zip". On
	 * Wi-Fi, or once the user has chosen to stop the mobile warning, it starts at once. Otherwise
	 * it shows the warning, and either positive reply starts the download. Any exception is caught
	 * and discarded.
	 */
	private void EbookRscDown(RazBookList_bookItem bookitem, int position) {
		try {
			LogUtils.e("EbookRscDown  ");
			// The remote name has no version, but the local name does. Example: id 123, version 4
			// fetches "123.zip" and saves it as "123_4.zip".
			downUrl = httpUrlsParms.DOWN_EBOOK +bookitem.getBook_id() +".zip";
			lcfile =  staticParms.LOCALPATH_ZIP +bookitem.getBook_id() +"_"+bookitem.getVersion_id() +".zip";
			downItem = bookitem;
			downPosition = position;
			// The warning reply may arrive after another click has changed downItem, so the
			// handler keeps its own reference.
			final RazBookList_bookItem item = bookitem;
			// Used only for the warning's replies; 2001 does nothing, so no download starts.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 2001) {
					} else if(msg.what == 2002
								|| msg.what == 2003) {
						// 2002 stores true, so later downloads skip the warning, while 2003 stores
						// false, so the warning shows again next time.
						if (msg.what == 2002) {
							LogUtils.e("nmDialogShow 3G");
							staticParms.ifCancle3GWarn = true;
						} else if (msg.what == 2003) {
							LogUtils.e("nmDialogShow 3G - 继续提示");
							staticParms.ifCancle3GWarn = false;
						}
						LogUtils.e("zip - url:" + downUrl);
						// Cancels a download still showing its dialog before starting the new one,
						// so only one dialog reports to han.
						if (dialogDownProgressBar != null
								&& dialogDownProgressBar.isShowing()) {
							dialogDownProgressBar.clickCancle();
							dialogDownProgressBar = null;
						}
						Bundle bundle = new Bundle();
						bundle.putString("bookItem", item.toString());
						dialogDownProgressBar = new Dialog_DownProgressBar(
								activity, han, downUrl,
								lcfile);
						dialogDownProgressBar.show();
					} 
				}
				
			};
			if (httpConnectUtils.isWifi(activity) || staticParms.ifCancle3GWarn) {
				LogUtils.e("zip - url: " + downUrl);
				if (dialogDownProgressBar != null
						&& dialogDownProgressBar.isShowing()) {
					dialogDownProgressBar.clickCancle();
					dialogDownProgressBar = null;
				}
				// No dialog is created once the activity is finishing, so nothing is downloaded
				// then.
				if (!activity.isFinishing()) {
					dialogDownProgressBar = new Dialog_DownProgressBar(
							activity, han, downUrl, lcfile);
					dialogDownProgressBar.show();
				}
			} else {
				// 显示3g网络警告
				if (norDialog != null) {
					norDialog.DialogShow4NetWarn(handler);
				}
			}
		} 
		catch (Exception e) {}
	}
	/**
	 * Same flow as EbookRscDown, with "A" before the book id in both the remote and local names,
	 * for example "A123.zip" saved as "A123_4.zip". It does not check whether the activity is
	 * finishing and does not catch exceptions.
	 */
	private void AbookRscDown(RazBookList_bookItem bookitem, int position) {
		LogUtils.e("AbookRscDown  ");
		downUrl = httpUrlsParms.DOWN_EBOOK +"A"+ bookitem.getBook_id()
				+ ".zip";
		lcfile = staticParms.LOCALPATH_ZIP +"A"+ bookitem.getBook_id()
				+ "_" + bookitem.getVersion_id() + ".zip";
		downItem = bookitem;
		downPosition = position;
		final RazBookList_bookItem item = bookitem;
		// Handles the mobile-network warning reply in the same way as in EbookRscDown.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 2001) {
				} else if (msg.what == 2002 ||
						msg.what == 2003) {
					if (msg.what == 2002) {
						LogUtils.e("nmDialogShow 3G");
						staticParms.ifCancle3GWarn = true;
					} else if (msg.what == 2003) {
						LogUtils.e("nmDialogShow 3G - 继续提示");
						staticParms.ifCancle3GWarn = false;
					}
					LogUtils.e("zip - url:" + downUrl);
					if (dialogDownProgressBar != null
							&& dialogDownProgressBar.isShowing()) {
						dialogDownProgressBar.clickCancle();
						dialogDownProgressBar = null;
					}
					Bundle bundle = new Bundle();
					bundle.putString("bookItem", item.toString());
					dialogDownProgressBar = new Dialog_DownProgressBar(
							activity, han, downUrl, lcfile);
					dialogDownProgressBar.show();
				}
			}
		};

		if (httpConnectUtils.isWifi(activity) || staticParms.ifCancle3GWarn) {
			LogUtils.e("zip - url:" + downUrl);
			if (dialogDownProgressBar != null
					&& dialogDownProgressBar.isShowing()) {
				// 点击第二次的隐藏取消下载
				dialogDownProgressBar.clickCancle();
				dialogDownProgressBar = null;
			}
			dialogDownProgressBar = new Dialog_DownProgressBar(activity, han,
					downUrl, lcfile);
			dialogDownProgressBar.show();
		} else {
			// 显示3g网络警告
			if (norDialog != null) {
				norDialog.DialogShow4NetWarn(handler);
			}
		}
	}

	/**
	 * Reads the "data64" field of the given JSON text, Base64-decodes it into a string using the
	 * platform default charset, and maps that string to BookJsonData. Any parse or decode failure,
	 * including an empty string from getFileFromSD, returns null, which the handler treats as a
	 * missing resource.
	 */
	private BookJsonData getExciseResult(String result) {
		try {
			JSONObject json = null;
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data64 = json.getString("data64");
			String data = new String(Base64.decode(data64.getBytes(),Base64.DEFAULT));
			BookJsonData bookdata = JsonUtils.objectFromJson(data,
					BookJsonData.class);
			return bookdata;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same download states as onDoListenClick with isRecord 1, so a finished download returns
	 * here. For state 1 it empties the cache folder, extracts the zip there and opens
	 * h5ComRecordActivity. The intent is kept in the field that handler's warning replies reuse.
	 */
	public void onDoRecordClick(RazBookList_bookItem bookitem) {
		H5PostData rscpost = new H5PostData(); 
		rscpost.setRsc_version(bookitem.getVersion_id());
		rscpost.setRsc_id(bookitem.getBook_id().toString());
		rscpost.setRsc_name(bookitem.getBook_name());
		rscpost.setRsc_logo(bookitem.getBook_logo());
		rscpost.setRsc_type(bookitem.getBook_type());
		rscpost.setBook_level(bookitem.getBook_level());
		if (bookitem.getDownloaded() == 2) {
			if (dialogDownProgressBar != null) {
				dialogDownProgressBar.show();
			} else {
				bookitem.setDownloaded(0);
				bookitem.setIsRecord(1);
				EbookRscDown(bookitem, 0);
			}
		} else if (bookitem.getDownloaded() == 0) {
			bookitem.setIsRecord(1);
			EbookRscDown(bookitem, 0);

		} else if (bookitem.getDownloaded() == 1) {

			// 解压文件,得到解压路径
			if (dialogDownProgressBar != null) {
				dialogDownProgressBar.resetData(100);
			}
			String zipFilePath = staticParms.LOCALPATH_ZIP
					+ bookitem.getBook_id() + "_" + bookitem.getVersion_id()
					+ ".zip";
			File file = new File(zipFilePath);
			// 解压ebook
			String sdpath = FileUtils.getAppCache(activity.getApplicationContext(),
					"rsc/ebook");
			try {
				// Clearing the folder first means only this book's files remain after extraction;
				// an extraction error is printed and the screen still opens.
				FileUtils.deleteSubFiles(sdpath);
				commonUtils.upZipFile(file, sdpath);
				if (dialogDownProgressBar != null) {
					dialogDownProgressBar.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 把已解压文件路径放到rscpost中

			String jsonBasepath = "file://" + sdpath;// 本地主机
			rscpost.setJsonBasepath(jsonBasepath);
			if (!httpConnectUtils.isOpenNetwork(activity)) {
				rscpost.setIslook(1);// 1 表示离线模式
				LogUtils.e("onDoRecordClick islook 1  离线");
			}
			String rscmsg = JsonUtils.jsonFromObject(rscpost);
			LogUtils.e("onDoRecordClick rscmsg  " + rscmsg);

			Bundle bun = new Bundle();
			bun.putString("rscmsg", rscmsg);

			// Levels ranking below shiBieLever turn on voice recording; a missing setting defaults
			// to "j".
			String shiBieLever = sharedPref.getPrefInstance()
					.getShiBieLever();
			if (shiBieLever == null) {
				shiBieLever = "j";
			}
			boolean isVoiceRe = false;
			if (commonUtils.stringCompare(bookitem.getBook_level()
					.toLowerCase(), shiBieLever) >= 0) {
				isVoiceRe = false;
			} else {
				isVoiceRe = true;
			}
			// 是否语音录制
			try {
				// For numeric levels, 3 and above switch voice recording off again. Letter levels
				// make parseInt throw, and the swallowed exception leaves the earlier choice in
				// place; for example "c" under "j" stays true.
				int bookLevel = Integer.parseInt(bookitem.getBook_level());
				if (isVoiceRe) {
					if (bookLevel >= 3) {
						isVoiceRe = false;
					}
				}
			} catch (Exception e) {
			}
			bun.putBoolean("isVoiceRe", isVoiceRe);
			// Passes the item's ifreadreco value through unchanged.
			bun.putInt("recoFlg", bookitem.getIfreadreco());
			intent = new Intent(activity,
					h5ComRecordActivity.class);
			intent.putExtra("ywydState", ywydState);
			ywydState = 0;
			mvpView.setYwydState(0);
			intent.putExtras(bun);
			activity.startActivity(intent);
		}
	}

	/**
	 * ABOOK items hide both the record and the repeat controls. For other books, a book with
	 * book_rptste 1 seen by a non-guest shows the repeat control; otherwise the record control is
	 * shown. The count label appears only when its count is 1 or more.
	 */
	public void judgeRecordRecord(RelativeLayout record_recordLayout, RazBookList_bookItem item,
			TextView record_recordTV, ImageView record_recordIV,
			RelativeLayout record_repeat, ImageView record_repeatIV,
			TextView record_repeatTV) {
		// A null item leaves every view as it was.
		if (item == null) return;
		if ("ABOOK".equals(item.getBook_type())) {
			record_recordLayout.setVisibility(View.GONE);
			record_repeat.setVisibility(View.GONE);
		}else {
			if (item.getBook_rptste() == 1  && !staticParms.ifGuest) {
				record_recordLayout.setVisibility(View.GONE);
				record_repeat.setVisibility(View.VISIBLE);
				if (item.getRepeat() >= 1) {
					record_repeatTV.setVisibility(View.VISIBLE);
					record_repeatTV.setText(String.valueOf(item.getRepeat()));
					record_repeatIV.setImageResource(R.drawable.ic_yfollow);
				}else {
					record_repeatTV.setVisibility(View.GONE);
					record_repeatIV.setImageResource(R.drawable.ic_nofollow);
				}
				
			}else {
				
				record_repeat.setVisibility(View.GONE);
				record_recordLayout.setVisibility(View.VISIBLE);
				
				if (item.getAudio() >= 1) {//已录音
					record_recordTV.setVisibility(View.VISIBLE);
					record_recordTV.setText(String.valueOf(item.getAudio()));
					record_recordIV.setImageResource(R.drawable.ic_yrecord);
				}else {
					record_recordTV.setVisibility(View.GONE);
					record_recordIV.setImageResource(R.drawable.ic_nrecord);
				}
			}
			
		}
	}

	/**
	 * 判断练习记录
	 * 
	 * @param item_exesIV
	 * @param book_read_lianxi
	 * @param book_read_exesTV
	 * @param item
	 */
	public void judgeExesRecord(ImageView item_exesIV,RelativeLayout book_read_lianxi,
			TextView book_read_exesTV, RazBookList_bookItem item) {
		if (item == null) return;
		// A null book_quiz hides the exercise control, the same as any value other than 1.
		if (item.getBook_quiz() != null && item.getBook_quiz() == 1) {//有练习
			book_read_lianxi.setVisibility(View.VISIBLE);
			if (item.getQuiz() >=1) {
				LogUtils.e(item.getBook_name() + "練習已完成 ");
				book_read_exesTV.setVisibility(View.VISIBLE);
				book_read_exesTV.setText(String.valueOf(item.getQuiz()));
				item_exesIV.setImageResource(R.drawable.ic_exesy);
			}else {
				item_exesIV.setImageResource(R.drawable.ic_exesn);
				LogUtils.e(item.getBook_name() + "練習未完成 ");
				book_read_exesTV.setVisibility(View.GONE);
			}
		}else {//无练习
			LogUtils.e(item.getBook_name() + "無練習");
			book_read_lianxi.setVisibility(View.GONE);
		}
	}

	/**
	 * 判断阅读记录
	 * 
	 * @param item_readIV
	 * @param book_read_readTV
	 * @param item
	 */
	public void judgeReadRecord(ImageView item_readIV, TextView book_read_readTV,
			RazBookList_bookItem item) {
		if (item == null) return;
		// A read count of 0 or less hides the count and shows the unread icon.
		if (item.getReaded() >= 1) {
			book_read_readTV.setVisibility(View.VISIBLE);
			book_read_readTV.setText(String.valueOf(item.getReaded()));
			item_readIV.setImageResource(R.drawable.ic_yread);
		} else {
			book_read_readTV.setVisibility(View.GONE);
			item_readIV.setImageResource(R.drawable.ic_nread);
		}
	}


	/**
	 * 绑定数据
	 * 
	 * @param iv_gridBg
	 * @param item_bookMarkIV
	 * @param item
	 * @param item_bookNameTV
	 */
	public void bindView(ImageView iv_gridBg, SimpleDraweeView item_bookMarkIV,
			RazBookList_bookItem item, TextView item_bookNameTV) {
		// Loads the cover from RSC_URL plus the logo path. A flag of exactly 0 selects the
		// horizontal placeholder, and null or any other value selects the vertical one. With no
		// logo at all, the placeholder drawable is shown directly.
		item_bookNameTV.setAlpha((float) 0.77);
		// Logo
		if (!commonUtils.isEmpty(item.getBook_logo())) {
			if (item.getBook_logovtclflg() != null 
					&& item.getBook_logovtclflg() == 0) {
				// 横图
				Glide.with(activity).load(httpUrlsParms.RSC_URL + item.getBook_logo())
						.error(R.drawable.book_error_h).placeholder(R.drawable.book_error_h).into(iv_gridBg);
			} else {
				Glide.with(activity).load(httpUrlsParms.RSC_URL + item.getBook_logo())
						.error(R.drawable.book_error_v).placeholder(R.drawable.book_error_v).into(iv_gridBg);
			}
		} else {
			if (item.getBook_logovtclflg() != null 
					&& item.getBook_logovtclflg() == 0) {// 横图
				ShowImageUtils.showDrawable(activity, iv_gridBg, "book_error_h");
			} else {
				ShowImageUtils.showDrawable(activity, iv_gridBg, "book_error_v");
			}
		}
		
		
		// Only ABOOK items show the corner mark, loaded from a fixed resource URI.
		if ("ABOOK".equals(item.getBook_type())) {
			item_bookMarkIV.setVisibility(View.VISIBLE);
			item_bookMarkIV.setImageURI(Uri.parse("res://com.obdetia.americanread/2131230726"));
		} else {
			item_bookMarkIV.setVisibility(View.GONE);
		}
		// Downloaded books (state 1) hide their name label; every other state shows it.
		if (item.getDownloaded() == 1) {
			item_bookNameTV.setVisibility(View.GONE);
		}else {
			item_bookNameTV.setVisibility(View.VISIBLE);
		}
	}

	public void setDeleteItem(final RazBookList_bookItem item) {
		delete(item);
	}

	/**
	 * Asks for confirmation only for downloaded items (state 1); other states do nothing.
	 */
	private void delete(final RazBookList_bookItem item) {
		if (item.getDownloaded() == 1) {
			dialog = new WarningDialog(activity, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toDelete(item);
				}
			}, "提示", "确定要删除此资源?");
			dialog.show();
		}
	}

	/**
	 * Deletes the local zip, using the same type-specific name the downloads create, and sets the
	 * state back to 0. It returns early for any item not in state 1, so handler retries only
	 * delete real downloads.
	 */
	private void toDelete(RazBookList_bookItem item) {
		if (dialog != null)
			dialog.dismiss();
		if (item.getDownloaded() != 1) return;
		LogUtils.e("LIYM~~~~~~~~~  delitem :" + item.getBook_id());
		if ("ABOOK".equals(item.getBook_type())) {
			FileUtils.deleteFile(staticParms.LOCALPATH_ZIP +"A" +item.getBook_id() + "_" + 
					item.getVersion_id() + ".zip");
		} else {
			FileUtils.deleteFile(staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + 
					item.getVersion_id() + ".zip");
		}
		item.setDownloaded(0);
		// 如果是最近阅读的 则改为可下载状态
		getReadHeostory();
		mvpView.setUIChange();
	}

	private void getReadHeostory() {
		String json = sharedPref.getPrefInstance().getRazReadingLog();
		// An empty stored string means no reading log, and nothing is written.
		if (!"".equals(json)) {
			Gson gson = new Gson();
			readingLogitem = JsonUtils.objectFromJson(json,
					RazBookList_bookItem.class);
			readingLogitem.setDownloaded(0);
			sharedPref.getPrefInstance().setRazReadingLog(gson.toJson(readingLogitem));
		}
	}

	
	/**
	 * Guests are identified by the device's soft UUID and signed-in users by usr_id; both send the
	 * clamped RazLevel.
	 */
	public void loadData() {
		// onDestore sets params to null, so this rebuilds the map when loading again after it.
		if (params != null) {
			params.clear();
		}else {
			params = new HashMap<String, String>();
		}
		LogUtils.e("loadRazGridView");
		if (staticParms.ifGuest) {
			params.put("usr_id", sharedPref.getPrefInstance().getSoftUUID());
			params.put("book_level", RazLevel);
			reQuestData(params);
		}else {
			params.put("usr_id", usr_id);
			params.put("book_level", RazLevel);
			reQuestData(params);
		}
	}
	
	/**
	 * Fetches mob/getRazBookList.ctl and returns silently with no network. A resultCode of 0
	 * caches the raw result under the returned book_level, refreshes the downloaded map and then
	 * hands the parsed bean to the view. Any other code does nothing.
	 */
	public void reQuestData(final HashMap<String, String> params) {
		if (!httpConnectUtils.isOpenNetwork(activity)) return;
		repuestData = httpConnectUtils.requestData(activity, params, "mob/getRazBookList.ctl", new NewJsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response, JSONObject result) {
				try {
					if (result.getInt("resultCode") == 0) {
						
						String data = result.toString();
						LogUtils.e(data);
						
						String book_level = result.getString("book_level");
						sharedPref.getPrefInstance().setRazBookData(book_level, data);
						// Runs before doBookGalleryResponse, so the view already holds the current
						// downloaded map when it receives the list.
						getDownloadedBook();
						RazBookListBean razBookBeanData = JsonUtils.objectFromJson(data,
								RazBookListBean.class);
						mvpView.doBookGalleryResponse(razBookBeanData);
					}
				} catch (JSONException e) {
						e.printStackTrace();
						// On malformed JSON the request is resent once with the device UUID as usr_id.
						if (!sharedPref.getPrefInstance().getSoftUUID().equals(params.get("usr_id"))) {
							params.put("usr_id", sharedPref.getPrefInstance().getSoftUUID());
							params.put("book_level", RazLevel);
							reQuestData(params);
						}
				}
			}
			@Override
			public void onNewFailure(int statusCode, Header[] headers,
					JSONObject errorResponse, JSONArray errorResponseArray,
					String responseString, Throwable throwable) {
				// Failures only go to the base handler; the view is not told.
				super.onNewFailure(statusCode, headers, errorResponse,
						errorResponseArray, responseString, throwable);
			}
		});
	}
	
	
	/**
	 * Must not run after onDestore, because clear() is called on the map that onDestore sets to
	 * null.
	 */
	private void getDownloadedBook() {
		localDownedMapList.clear();//清理掉
		localDownedMapList = FileUtils.getDownldBookList();//更新
		mvpView.setDownLoadBook(localDownedMapList);
	}

	/**
	 * Drops the cached map and parameters and cancels any request still running.
	 */
	public void onDestore() {
		if (localDownedMapList != null) {
			localDownedMapList = null;
		}
		if (params != null) {
			params = null;
		}
		if (repuestData != null) {
			repuestData.cancel(true);
		}
		
	}

	/**
	 * Builds the BOOKQUIZ request, marked non-homework and single, and keeps it in exciseBundle
	 * for the handler. A downloaded item goes through init2 with code 2. Otherwise a download
	 * starts, and EBOOK items are tagged with isRecord 3 so the completion reaches handler case 3.
	 */
	public void onDoExciseClick(RazBookList_bookItem item) {
		exciseItem = item;
		
		H5PostData exercisePost = new H5PostData();
		exercisePost.setRsc_version(item.getVersion_id());
		exercisePost.setData_id(item.getBook_id().toString());
		exercisePost.setRsc_id(item.getBook_id().toString());
		exercisePost.setRsc_name(item.getBook_name());
		exercisePost.setRsc_logo(item.getBook_logo());
		exercisePost.setRsc_type("BOOKQUIZ");
		exercisePost.setIshomework("0");
		exercisePost.setSingle("1");
		
		String rscmsg = JsonUtils.jsonFromObject(exercisePost);
		LogUtils.e("onDoExerciseClick rscmsg  " + rscmsg);

		exciseBundle = new Bundle();
		exciseBundle.putString("rscmsg", rscmsg);
		// State 2 either reopens the held progress dialog or resets to 0 and downloads again.
		if (item.getDownloaded() == 2) {
			if (dialogDownProgressBar != null) {
				dialogDownProgressBar.show();
			} else {
				if ("ABOOK".equals(item.getBook_type())) {
					item.setDownloaded(0);
					AbookRscDown(item, 0);
				} else {
					item.setDownloaded(0);
					item.setIsRecord(3);
					EbookRscDown(item, 0);
				}
			}
		} else if (item.getDownloaded() == 0) {
			if ("ABOOK".equals(item.getBook_type())) {
				item.setIsRecord(3);
				AbookRscDown(item, 0);
			} else {
				item.setIsRecord(3);
				EbookRscDown(item, 0);
			}
		} else if (item.getDownloaded() == 1) {
			// 解压文件,得到解压路径
			init2(item, 2);
		}
	}
	/**
	 * Finds the zip by book type, extracts it into the shared cache folder on the calling thread,
	 * then reads jsondata.txt on a new thread. It posts the text to handler with what set to
	 * postion (2, 3 or 4), so the result is handled on the presenter's thread.
	 */
	private void init2(RazBookList_bookItem item,int postion) {
		String zipFilePath;
		if ("ABOOK".equals(item.getBook_type())) {
			zipFilePath = staticParms.LOCALPATH_ZIP +"A" + item.getBook_id() + "_" + 
					item.getVersion_id() + ".zip";
		} else {
			zipFilePath = staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + 
					item.getVersion_id() + ".zip";
		} 
		String apppath = FileUtils.getAppCache(activity, "rsc/ebook");
		FileUtils.upZipFile(zipFilePath, apppath);
		// 在后台线程读取解压后的jsondata.txt，结果交给handler处理
		final String filePathnam = apppath + "/jsondata.txt";
		// Copied into a final local so the anonymous thread can read it.
		final int index = postion;
		new Thread() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.obj = getFileFromSD(filePathnam);
				msg.what = index;
				handler.sendMessage(msg);
			}
			
		}.start();
	}
	/**
	 * Joins the file's lines with no separators and returns "" when the file is missing or
	 * unreadable.
	 */
	private String getFileFromSD(String filePathnam) {
		String result = "";
		try (FileInputStream f = new FileInputStream(filePathnam);
			BufferedReader bis = new BufferedReader(new InputStreamReader(f))) {
			String line = "";
			while ((line = bis.readLine()) != null) {
				result += line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Stores the item for handler case 4. A downloaded item goes straight to init2 with code 4.
	 * Otherwise a download starts tagged with isRecord 4, so han's completion calls init2(item, 4)
	 * and the read ends in the same case.
	 */
	public void onDoFollowClick(RazBookList_bookItem item) {
		followItem = item;
		if (item.getDownloaded() == 2) {
			if (dialogDownProgressBar != null) {
				dialogDownProgressBar.show();
			} else {
				if ("ABOOK".equals(item.getBook_type())) {
					item.setDownloaded(0);
					AbookRscDown(item, 0);
				} else {
					item.setDownloaded(0);
					item.setIsRecord(4);
					EbookRscDown(item, 0);
				}
			}
		} else if (item.getDownloaded() == 0) {
			// Both book types are tagged with isRecord 4 here before their download starts.
			if ("ABOOK".equals(item.getBook_type())) {
				item.setIsRecord(4);
				AbookRscDown(item, 0);
			} else {
				item.setIsRecord(4);
				EbookRscDown(item, 0);
			}
		} else if (item.getDownloaded() == 1) {
			//初始化json
			init2(item, 4);
		}
	}

	/**
	 * Called by the view; the next listen, record or exercise launch passes the value on and
	 * resets it to 0.
	 */
	public void setYwydState(int ywydState) {
		this.ywydState = ywydState;
	}

}
