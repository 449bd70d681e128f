/*
 * Shows a list of downloadable audio items and plays the downloaded ones. On resume it scans two
 * local folders for downloaded files, then fetches a page of items from the server, or, when
 * offline, rebuilds the list from JSON pages cached in a database. It marks each item whose id
 * matches a file name as downloaded (downed 2). Taps start, pause or switch playback through one
 * shared MediaPlayer, and a polling thread reports progress through the handler. setAdapter must
 * be called before any playback, delete or finished download, since those paths call the adapter.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.Dialog_Normal;
import com.obdetia.americanread.common.utils.DBHelper;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.FrescoUtil;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.UTL_FileLoader;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.GetMoerduoList;
import com.obdetia.americanread.model.bean.GetMoerduoList_item;
import com.obdetia.americanread.model.bean.moerduoJsonDb;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.MedActivity;
import com.obdetia.americanread.uiCommon.adapter.MoerduoListAdapter;
import com.obdetia.americanread.uiCommon.view.MedMvpView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MedPresent {
	MedActivity medActivity;
	MedMvpView mvpView;
	/**
	 * Set in onResume; loadrightData reports the end of the data instead of requesting only when
	 * this is false and ifbottom is true.
	 */
	private boolean isResume;
	private int current_page=1;
	private boolean ifbottom=false;
	/**
	 * Page-size threshold: a response with at most this many items sets ifbottom, e.g. 30 items
	 * sets it and 101 does not.
	 */
	private int count=100;
	/**
	 * Ids of downloaded files, i.e. file names without extension, rebuilt by getDownedData; the
	 * list below holds the same for the book folder.
	 */
	private ArrayList<String> downedMusicList = new ArrayList<String>();
	private ArrayList<String> downedBookList = new ArrayList<String>();
	/**
	 * Rows shown by the adapter; currentPlayIndex and the position arguments of onClickRootLin and
	 * deleteMoerduo are indices into this list.
	 */
	private ArrayList<GetMoerduoList_item> itemList = new ArrayList<GetMoerduoList_item>();
	MoerduoListAdapter adapter;
	private boolean ifFirstIn=false;
	private HashMap<String, String> params=new HashMap<String, String>();
	private String usr_id;
	private RequestHandle  repuestGetMoerduoList;
	 private Dialog_Normal norDialog;
	 private GetMoerduoList_item nowDownItem;
	    private String nowDownUrl;
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 9501) {
					String musicid=String.valueOf(msg.obj);
					if(musicid!=null&&!"".equals(musicid)&&itemList!=null){
					    for (GetMoerduoList_item item:itemList) {
					    	// Ids are compared as strings because obj is turned into text with
					    	// String.valueOf above.
					    	if(musicid.equals(String.valueOf(item.getM_data_id()))){
					    		item.setDowned(2);
								break;
					    	}
						}
					}
					String mp3file=null;
					LogUtils.e("TAGX~~~~~~~~~ musicid "+musicid);
					LogUtils.e("TAGX~~~~~~~~~ mp3file "+mp3file);
					
					adapter.notifyDataSetChanged();
				}else if(msg.what==0){
					mvpView.notifiSTime(sTime, eTime);
				}
			}
		};
	public MedPresent(MedActivity medActivity,MedMvpView mvpView,String usr_id) {
		this.medActivity=medActivity;
		this.mvpView=mvpView;
		this.usr_id=usr_id;
		// The overlay is shown only when the preference reports a first entry into this screen;
		// the dialog gets this presenter's handler.
		if(sharedPref.getPrefInstance().getIsFirstInMed()){
			mvpView.showZZ();
		}
		norDialog=new Dialog_Normal(medActivity, handler, null);
		ifFirstIn=true;
	}
	/**
	 * Rescans the download folders before loading, so the offline path, which does not rescan,
	 * marks items against fresh lists.
	 */
	public void onResume() {
		isResume=true;
		mvpView.setHW();
		getDownedData();
		loadrightData(current_page);
	}
	public void setAdapter(MoerduoListAdapter adapter) {
		this.adapter=adapter;
	}
	/**
	 * Each list is cleared and refilled only from plain files directly in its folder, so
	 * subfolders are skipped. A folder that is missing or unreadable gives null from listFiles and
	 * leaves its list empty. A file 42.mp3 adds "42".
	 */
	private void getDownedData() {
		LogUtils.e("getDownedData  ");
			downedMusicList.clear();
			downedBookList.clear();
			 File f=new File(staticParms.LOCALPATH_MED_MUSIC);
		        File[] fl = f.listFiles();
		        if (fl != null) {
		            for (int i = 0; i < fl.length; i++) {  
		                File ff = fl[i];
		                if(ff.isFile()){
		                	downedMusicList.add(FileUtils.getFileNameNoEx(ff.getName()));
		                	}
		            }
		        }
		        File f2=new File(staticParms.LOCALPATH_MED_BOOK);
		        File[] fl2 = f2.listFiles();
		        if (fl2 != null) {
		            for (int i = 0; i < fl2.length; i++) {
		                File ff2 = fl2[i];
		                if(ff2.isFile()){
		                	downedBookList.add(FileUtils.getFileNameNoEx(ff2.getName()));
		                }
		                }
		        }

			if(downedMusicList!=null&&downedMusicList.size()>0){
			for (String str:downedMusicList) {
				LogUtils.e("\u5df2\u4e0b\u8f7dMUSIC ID  "+str);
			}
				
			}
			if(downedBookList!=null&&downedBookList.size()>0){
				for (String str:downedBookList) {
					LogUtils.e("\u5df2\u4e0b\u8f7dbook ID  "+str);
				}
					
				}
		mvpView.setDownerdData(downedMusicList,downedBookList);
	}

	public void loadrightData(int pageId) {
		// Once isResume is true this always sends a request for pageId.
		if(!isResume&&ifbottom){
			mvpView.loadDataWan();
		}
		else{
			repuestGetMoerduoList(usr_id,pageId);
		}
	}
	private void repuestGetMoerduoList(String userId, int pageId) {
		// Offline, the user is warned and the list is rebuilt from cached pages rather than left
		// as it was.
		if (!httpConnectUtils.isOpenNetwork(medActivity)) {
			Toast.makeText(medActivity, R.string.net_error, Toast.LENGTH_SHORT).show();
			loadLocalMoerduoList();
		} else {
			if (params == null) {
				params = new HashMap<String, String>();
			}
			// The map is reused, so it is cleared before each request to send only usr_id and
			// page.
			params.clear();
			params.put("usr_id", userId);
			params.put("page", pageId + "");
				repuestGetMoerduoList=httpConnectUtils.requestData(medActivity, params, "mob/getMoerduoList.ctl", new NewJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject respanse) {
						LogUtils.e("repuestGetMoerduoList   "+respanse.toString());
                        try {
							int resultCode = respanse.getInt("resultCode");
							// Code 0: the raw JSON is cached under pageId before parsing, so the
							// offline path sees the latest copy of the page, and the list is
							// rebuilt. When nothing is selected (-1) the view is told so.
							if(resultCode==0){
								String json=respanse.toString();
								saveJsonData2Db(pageId,json);
								GetMoerduoList moerduoListResopnse = JsonUtils.objectFromJson(json, GetMoerduoList.class);
								doMoerduoListResopnse(moerduoListResopnse);
								if(currentPlayIndex==-1){
									onCurrentChange(currentPlayIndex);
								}
							}else if(resultCode==1){
								if(currentPlayIndex==-1){
									onCurrentChange(currentPlayIndex);
								}
								itemList.clear();
								mvpView.upAdapter(itemList);
							}else{
								Toast.makeText(medActivity,"\u78e8\u8033\u6735\u5217\u8868\u83b7\u53d6\u5931\u8d25", Toast.LENGTH_SHORT).show();
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse,
							JSONArray errorArray, String responseString, Throwable throwable) {
						super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);
						Toast.makeText(medActivity, R.string.service_error, Toast.LENGTH_SHORT).show();
					}
				});
		}
	}

	private void doMoerduoListResopnse(GetMoerduoList moerduoListResopnse) {
		// The folders are rescanned here so ids from downloads made since onResume are included.
		getDownedData();
		// The list is replaced only when the response has at least one item; a null or empty list
		// keeps the old rows.
		if(moerduoListResopnse.getMoerduoList()!=null&&moerduoListResopnse.getMoerduoList().size()>0){
			 if(moerduoListResopnse.getMoerduoList().size()<=count||moerduoListResopnse.getMoerduoList().size()==0){
					ifbottom=true;
				}
			itemList.clear();
			LogUtils.e("TAGX~~~~~~~~~ doMoerduoListResopnse "+moerduoListResopnse.getMoerduoList().size());
			 for (GetMoerduoList_item item :moerduoListResopnse.getMoerduoList()) {
			 	// Type "MUSIC", in any case, is checked against music ids, and every other type
			 	// against book ids; e.g. type "music" with id 42 and a file 42.mp3 in the music
			 	// folder becomes downed 2.
			 	if("MUSIC".equals(item.getM_type().toUpperCase())){
				 	if(downedMusicList.contains(String.valueOf(item.getM_data_id()))){
				 		item.setDowned(2);
					}
				 	
				 }else{
					 if(downedBookList.contains(String.valueOf(item.getM_data_id()))){
					 		item.setDowned(2);
						}
				 }
				 itemList.add(item);
			}
			 mvpView.upAdapter(itemList);
			ifFirstIn=false;
		}
	}
	private void onCurrentChange(int position2) {
		mvpView.onCurrentChange(position2);
		
		
	}
	
	/**
	 * Concatenates the items of every cached page in the order the database returns them. The
	 * folders are not rescanned, so the downloaded-id lists from the last getDownedData are used.
	 * A DbException keeps whatever rows were already added, and the view is updated even when the
	 * list is empty.
	 */
	private void loadLocalMoerduoList() {
		itemList.clear();
		try {
	     List<moerduoJsonDb> jsonlist=  DBHelper.getDbUtils().findAll(moerduoJsonDb.class);
	     if(jsonlist!=null&&jsonlist.size()>0){
	    	 LogUtils.e("TAGX~~~~~~~~\u79bb\u7ebf\u6570\u636e  "+jsonlist.size());
	      for (moerduoJsonDb json:jsonlist) {
				GetMoerduoList moerduoList = JsonUtils.objectFromJson(json.getJson(), GetMoerduoList.class);
				 if(moerduoList.getMoerduoList()!=null&&moerduoList.getMoerduoList().size()>0){
						itemList.addAll(moerduoList.getMoerduoList());
				 }
			}
	     }
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(itemList!=null&&itemList.size()>0){
			for (GetMoerduoList_item item :itemList) {
				if("MUSIC".equals(item.getM_type().toUpperCase())){
			    if(downedMusicList.contains(String.valueOf(item.getM_data_id()))){
			    	item.setDowned(2);
			                }
				}else{
					if(downedBookList.contains(String.valueOf(item.getM_data_id()))){
				    	item.setDowned(2);
				                }
					
				}
				
			}
		}
		 mvpView.upAdapter(itemList);
	}
	private void saveJsonData2Db(int pageId, String json) {
		moerduoJsonDb jsonDb=new moerduoJsonDb(pageId, json);
		try {
			// The table is created on first use, before saveOrUpdate writes the page record built
			// from pageId and the JSON.
			DBHelper.getDbUtils().createTableIfNotExist(moerduoJsonDb.class);
			DBHelper .getDbUtils().saveOrUpdate(jsonDb);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A cover path on the item means a local copy named by commonUtils.getFileName is used when it
	 * exists in the cover folder. Otherwise the image loads from RSC_URL plus the path and
	 * FrescoUtil saves a copy there for next time.
	 */
	public void loadNetPage(ImageView logo_url_iv,GetMoerduoList_item item) {
		if(!commonUtils.isEmpty(item.getM_data_pic())){
		File f=new File(staticParms.LOCALPATH_COVER);
		String imgFileName = commonUtils.getFileName(item.getM_data_pic());
		LogUtils.e(imgFileName);
		if(!commonUtils.isEmpty(imgFileName)&&f.isDirectory()&&f.exists()){
			String imgAbFile=staticParms.LOCALPATH_COVER+imgFileName;
		    File imgFile=new File(imgAbFile);
			if(imgFile.exists()&&imgFile.isFile()){
				logo_url_iv.setImageURI(Uri.parse("file://" +imgAbFile));
				LogUtils.e("\u52a0\u8f7d\u672c\u5730\u5c01\u9762\u56fe\u7247  "+imgAbFile);
			}else{
				LogUtils.e("\u52a0\u8f7d\u7f51\u7edc\u56fe\u7247  "+imgAbFile);
				logo_url_iv.setImageURI(Uri.parse(httpUrlsParms.RSC_URL+item.getM_data_pic()));
				FrescoUtil.savePicture(staticParms.LOCALPATH_COVER,imgFileName,httpUrlsParms.RSC_URL+item.getM_data_pic(),medActivity);
			}
		}else{
			// Reached when the cover folder is missing or no file name was derived; the folder is
			// created so the saved copy has somewhere to go.
			LogUtils.e("\u52a0\u8f7d\u7f51\u7edc\u56fe\u7247  ");
			f.mkdirs();
			logo_url_iv.setImageURI(Uri.parse(httpUrlsParms.RSC_URL+item.getM_data_pic()));
			FrescoUtil.savePicture(staticParms.LOCALPATH_COVER,imgFileName,httpUrlsParms.RSC_URL+item.getM_data_pic(),medActivity);
		}
		}else{
			// With no cover path, a flag of 0 picks the first bundled image, and any other value,
			// including null, picks the second.
			if(item.getM_logovtclflg()!=null&&item.getM_logovtclflg()==0){
				logo_url_iv.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231015"));
			}else{
				logo_url_iv.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231016"));
			}
		       
		
		}
	}

	/**
	 * Slides the music bar in when state is 0, otherwise slides it out.
	 */
	public void setMusicVisibility(LinearLayout musicLin, int state) {
		if(state==0){
			// Offsets are fractions of the bar's own height: showing slides it from one height
			// below up into place, and hiding slides it down by one height, each over 500 ms.
			// Visibility is set right after the animation starts.
			TranslateAnimation mShowAction = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			mShowAction.setDuration(500);
			musicLin.startAnimation(mShowAction);
			musicLin.setVisibility(View.VISIBLE);
		}else{
			TranslateAnimation mShowAction = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f);
			mShowAction.setDuration(500);
			musicLin.startAnimation(mShowAction);
			musicLin.setVisibility(View.GONE);
		}
	}
	/**
	 * -1 means no row is selected; otherwise an index into itemList.
	 */
	private int currentPlayIndex=-1;
	private int isPlayFlag = 0;// 0 not playing, 1 playing, 2 paused
	private MediaPlayer mPlayer;
	private String sTime;
	private String eTime;
	/**
	 * Checked on each runBar tick; when true the player is stopped, which ends the loop at its
	 * next isPlaying check.
	 */
	private boolean exitFlag=false;
	@SuppressLint({ "InlineApiUse", "NewApi" })
	public void onDestore() {
		// Both requests are cancelled and the player released before the lists are set to null, so
		// no presenter method that walks the lists may run after this.
		if(repuestGetMoerduoList!=null){
			repuestGetMoerduoList.cancel(true);
		}
		if(repuestDeleteMoerduoItem!=null){
			repuestDeleteMoerduoItem.cancel(true);
		}
		if(mPlayer!=null){
			mPlayer.release();
		}
		downedMusicList=null;
		downedBookList=null;
		itemList=null;
	}
	public void onClickRootLin(GetMoerduoList_item item,int position) {
		LogUtils.e("onClickRootLin  "+"currentPlayIndex: " +currentPlayIndex+" position: "+position);
		// Tapping the selected row toggles pause and resume. Resuming restarts runBar, since
		// pausing ended the polling thread. With flag 0 the view is only told the state.
		if (currentPlayIndex == position) {
			if (mPlayer != null) {
				if (isPlayFlag == 1) {
					mPlayer.pause();
					isPlayFlag = 2;// paused
					mvpView.upBofangState(isPlayFlag);
				} else if (isPlayFlag == 2) {
					mPlayer.start();
					isPlayFlag = 1;// playing
					runBar(mPlayer);
					mvpView.upBofangState(isPlayFlag);
				}else{
					mvpView.upBofangState(isPlayFlag);
				}
			}
		} else {
			// Only downloaded rows play; others show a message. The path comes from type and id,
			// e.g. music id 42 gives LOCALPATH_MED_MUSIC + "42.mp3".
			if(item.getDowned()==2){
				if (mPlayer != null) {
					mPlayer.stop();
				}
				String musicFileName="";
				if("MUSIC".equals(item.getM_type().toUpperCase())){
					musicFileName=staticParms.LOCALPATH_MED_MUSIC+item.getM_data_id()+".mp3";
				}else{
					musicFileName=staticParms.LOCALPATH_MED_BOOK+item.getM_data_id()+".mp3";
				}
				File mp3File=new File(musicFileName);
				if(mp3File.exists()&&mp3File.isFile()){
					// One player is created lazily and reused; reset clears its previous source so
					// setDataSource is accepted.
					if (mPlayer == null) mPlayer =new MediaPlayer();
						try {
							mPlayer.reset();
							mPlayer.setDataSource(musicFileName);
							mPlayer.setOnPreparedListener(new PreparedListener());
							// prepareAsync returns at once and PreparedListener starts playback
							// later, so the upBofangState call below reports the flag as it was
							// before preparation.
							mPlayer.prepareAsync();
							mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									// play the next downloaded item, wrapping around to the start
									boolean ifHaveNext=false;
									// Searches forward from the row after the current one for a
									// downloaded row, and if none is found, from index 0. For
									// example, with downloads at rows 1 and 3, finishing row 3
									// wraps to row 1; a single downloaded row replays itself.
									for (int i = currentPlayIndex+1; i <itemList.size(); i++) {
										GetMoerduoList_item temItem = itemList.get(i);
										if(temItem.getDowned()==2){
											ifHaveNext=true;

											String nextfileName="";
											if("MUSIC".equals(temItem.getM_type().toUpperCase())){
												nextfileName=staticParms.LOCALPATH_MED_MUSIC+temItem.getM_data_id()+".mp3";
											}else{
												nextfileName=staticParms.LOCALPATH_MED_BOOK+temItem.getM_data_id()+".mp3";
											}
											try{
										mPlayer.reset();
										mPlayer.setDataSource(nextfileName);
										mPlayer.setOnPreparedListener(new PreparedListener());
										mPlayer.prepareAsync();
										 
										}
										catch (Exception e1){
											e1.printStackTrace();}
											// The index moves to the chosen row even if
											// setDataSource threw, so the highlight follows the
											// row.
											currentPlayIndex=i;
											adapter.setCurrentIndex(currentPlayIndex);
											adapter.notifyDataSetChanged();
											mvpView.upBofangState(isPlayFlag);
											break;
											}
										}
										if(!ifHaveNext){
											for (int j = 0; j < itemList.size(); j++) {
												GetMoerduoList_item temItem2 = itemList.get(j);
												if(temItem2.getDowned()==2){
													String nextfileName2="";
													if("MUSIC".equals(temItem2.getM_type().toUpperCase())){
														nextfileName2=staticParms.LOCALPATH_MED_MUSIC+temItem2.getM_data_id()+".mp3";
													}else{
														nextfileName2=staticParms.LOCALPATH_MED_BOOK+temItem2.getM_data_id()+".mp3";
													}
													try{
														mPlayer.reset();
														mPlayer.setDataSource(nextfileName2);
														mPlayer.setOnPreparedListener(new PreparedListener());
														mPlayer.prepareAsync();
														 
														}
														catch (Exception e1){
															e1.printStackTrace();}
														currentPlayIndex=j;
														adapter.setCurrentIndex(currentPlayIndex);
														adapter.notifyDataSetChanged();
														mvpView.upBofangState(isPlayFlag);
														break;
												}
											}
										}
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					currentPlayIndex=position;
					adapter.setCurrentIndex(currentPlayIndex);
					adapter.notifyDataSetChanged();
					mvpView.upBofangState(isPlayFlag);
				}else{
					// The row was marked downloaded but its file is gone, so it is reset to not
					// downloaded.
					item.setDowned(0);
					adapter.notifyDataSetChanged();
				}
			}else{
				Toast.makeText(medActivity, "\u8bf7\u5148\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
			}
		}
		 
	}
	/**
	 * Starts playback once the player is prepared.
	 */
	private class PreparedListener implements MediaPlayer.OnPreparedListener {
		@Override
		public void onPrepared(MediaPlayer player) {
			// Sets the playing flag and starts the polling thread only now, when the source is
			// ready.
			player.start();
			isPlayFlag = 1;
			runBar(player);
		}

	}

	public void deleteMoerduo(GetMoerduoList_item item,int POSITION) {
		LogUtils.e("POSITION "+POSITION+"  Item: "+item.getM_data_name()+"  "+item.getM_type());
			// Keeps currentPlayIndex on the same item. Deleting the playing row stops playback and
			// clears the selection; deleting a row before it shifts the index down, e.g. playing 3
			// and deleting 1 gives 2.
			if (currentPlayIndex == POSITION) {
				currentPlayIndex = -1;
				isPlayFlag = 0;
				if (mPlayer != null) {
					 mPlayer.stop();
				}
			}else if(currentPlayIndex>POSITION){
				currentPlayIndex = currentPlayIndex-1;
			}
			// The local file is deleted only for rows marked downloaded.
			if(item.getDowned()==2){
				File file;
				if("MUSIC".equals(item.getM_type().toUpperCase())){
					file=new File(staticParms.LOCALPATH_MED_MUSIC+item.getM_data_id()+".mp3");
				}else{
					file=new File(staticParms.LOCALPATH_MED_BOOK+item.getM_data_id()+".mp3");
				}
				if(file.exists()){
					file.delete();
					LogUtils.e("\u5df2\u5220\u9664\u6587\u4ef6  "+item.getM_data_id());
				}
			}
			// The row leaves the local list before the server is asked, so it stays removed even
			// if that request fails or there is no network.
			itemList.remove(POSITION);
			adapter.setCurrentIndex(currentPlayIndex);
			adapter.notifyDataSetChanged();
			
			 repuestDeleteMoerduoItem(usr_id,item.getM_data_id(),item.getM_type());
	}
	private RequestHandle repuestDeleteMoerduoItem;
	private void repuestDeleteMoerduoItem(final String usrId ,String data_id, String data_type) {
		if (!httpConnectUtils.isOpenNetwork(medActivity)) {
			Toast.makeText(medActivity, R.string.net_error, Toast.LENGTH_SHORT).show();
		} else {
				repuestDeleteMoerduoItem = httpConnectUtils.deleteMoerduoItem(medActivity,usrId,data_id,data_type,new NewJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject respanse) {
						LogUtils.e("repuestDeleteMoerduoItem   "+respanse.toString());
						try {
							int resultCode = respanse.getInt("resultCode");
							// On success page 1 is requested again, replacing the list with the
							// server's copy.
							if(resultCode==0){
								// reload the list from the server
								repuestGetMoerduoList(usrId,1);
								Toast.makeText(medActivity,"\u79fb\u9664\u78e8\u8033\u6735\u6210\u529f", Toast.LENGTH_SHORT).show();
							}else {
								Toast.makeText(medActivity,"\u78e8\u8033\u6735\u79fb\u9664\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
							}
						}  catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(medActivity,"\u79fb\u9664\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
					}
					}
					@Override
					public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse,
							JSONArray errorArray, String responseString, Throwable throwable) {
						super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);
						Toast.makeText(medActivity, R.string.service_error, Toast.LENGTH_SHORT).show();
					}
				});
		}
	}

	/**
	 * Toggles pause and resume like tapping the selected row. The flag becomes 1 only after a
	 * start, so mPlayer exists whenever the flag is 1 or 2. The view is told the state in every
	 * case.
	 */
	public void startPlayer() {
		if (isPlayFlag == 1) {
			mPlayer.pause();
			isPlayFlag = 2;
		} else if (isPlayFlag == 2) {
			mPlayer.start();
			isPlayFlag = 1;
			runBar(mPlayer);
		}else{
			isPlayFlag = 0;
		}
		mvpView.upBofangState(isPlayFlag);
	}
	/**
	 * Polls the player every 100 ms on a background thread while it is playing. It posts what=0
	 * so the handler can push the times to the view. Times are
	 * mm:ss; for example, a duration of 125000 ms gives dur2=2 and dur=5, so "02:05". The loop
	 * ends once the player stops playing, and any exception ends it silently.
	 */
	private void runBar(final MediaPlayer mp) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// Pausing makes isPlaying false and ends this thread, which is why every path
					// that calls start also calls runBar.
					while (mp.isPlaying()){
						if(exitFlag){
						  mp.stop();
						}
						int duration = mp.getDuration()/*milliseconds*/;
						int currentDuration = mp.getCurrentPosition();
						mvpView.seekBarM(duration,currentDuration);
						int dur = duration / 1000 % 60;// s
						int dur2 = duration / 1000 / 60;// m
						eTime = (dur2 < 10 ? "0" : "") + dur2 + ":" + (dur < 10 ? "0" : "") + dur;
						int cur = currentDuration / 1000 % 60;// s
						int cur2 = currentDuration / 1000 / 60;// m
						sTime = (cur2 < 10 ? "0" : "") + cur2 + ":" + (cur < 10 ? "0" : "") + cur;
						Message msg = new Message();
						msg.what = 0;
						// The message carries no data; the handler reads the sTime and eTime
						// fields written just above.
						handler.sendMessage(msg);
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}
	public void onClickDownload(GetMoerduoList_item item, int position, final TextView doDowntxt) {
		// Stored in a field, so a second tap before the network dialog is answered makes the
		// dialog download the latest item.
		nowDownItem=item;
		// Receives the network-warning dialog's choice. 2001 resets the item to not downloaded and
		// refreshes the view. 2002 and 2003 both start the download, 2002 turning later warnings
		// off and 2003 keeping them on.
		Handler dHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==2001){
					item.setDowned(0);
					mvpView.upAdapte();
				}else if(msg.what==2002||msg.what==2003){
					if(msg.what==2002){
						LogUtils.e("nmDialogShow 3G");
						staticParms.ifCancle3GWarn=true;
					}else if(msg.what==2003){
						LogUtils.e("nmDialogShow 3G - \u7ee7\u7eed\u63d0\u793a");
						staticParms.ifCancle3GWarn=false;
					}
						 String musicFileName;
						 // The button is disabled and dimmed before the loader starts, so the same
						 // item is not fetched twice.
						 doDowntxt.setEnabled(false);
						 doDowntxt.setBackgroundResource(R.drawable.toumingdu10);
						 nowDownUrl=httpUrlsParms.RSC_URL+nowDownItem.getM_data_audio();
						 if("MUSIC".equals(nowDownItem.getM_type().toUpperCase())){
					           musicFileName=staticParms.LOCALPATH_MED_MUSIC+nowDownItem.getM_data_id()+".mp3";
						 }else{
							  musicFileName=staticParms.LOCALPATH_MED_BOOK+nowDownItem.getM_data_id()+".mp3";
						 }
						         // The loader gets the presenter's handler, whose 9501 case marks
						         // the row with the given id as downloaded.
						         UTL_FileLoader.loadUrlFile(medActivity, nowDownUrl, musicFileName, doDowntxt, null, handler);
				}
			}
		};
		// The dialog is shown only off Wi-Fi while warnings are still on; otherwise the download
		// starts at once, with the same path rules as the dialog branch.
		if(!httpConnectUtils.isWifi(medActivity)&&!staticParms.ifCancle3GWarn){
			norDialog.DialogShow4NetWarn(dHandler);
		}else{
			 doDowntxt.setEnabled(false);
			 doDowntxt.setBackgroundResource(R.drawable.toumingdu10);
			 nowDownUrl=httpUrlsParms.RSC_URL+nowDownItem.getM_data_audio();
			 String musicFileName;
			 if("MUSIC".equals(nowDownItem.getM_type().toUpperCase())){
		           musicFileName=staticParms.LOCALPATH_MED_MUSIC+nowDownItem.getM_data_id()+".mp3";
			 }else{
				  musicFileName=staticParms.LOCALPATH_MED_BOOK+nowDownItem.getM_data_id()+".mp3";
			 }
			         UTL_FileLoader.loadUrlFile(medActivity, nowDownUrl, musicFileName, doDowntxt, null, handler);
		}

	}
}
