/*
 * Builds and sends this app's server requests. Each static method packs its arguments either into
 * a JSONObject body or into RequestParams form fields (including files). It appends a path to
 * httpUrlsParms.BASE_URL and passes the result to an httpClient variant: post for forms, post1 or
 * post2 for JSON, post3 for JSON plus a file, or getWeixin. The RequestHandle that variant returns
 * goes back to the caller. Many methods catch failures while building, print them and return null,
 * so callers must null-check the handle. Two helpers query ConnectivityManager for network state.
 */
package com.obdetia.americanread.model.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.h5Web.NML_H5_AudioFileParam;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper: it holds no fields, so the only state it shares is what it reads from
 * staticParms and sharedPref at call time.
 */
public class httpConnectUtils {

	/**
	 * Returns true only when ctx is non-null, an active network exists and that network reports
	 * itself available. A null context or no active network gives false rather than an exception.
	 */
	public static boolean isOpenNetwork(Context ctx) {

		if (ctx != null) {
			ConnectivityManager connManager = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

			if (networkInfo != null) {
				return networkInfo.isAvailable();
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean isWifi(Context context) {
		// Unlike isOpenNetwork, context is used without a null check, so it must not be null. The
		// result is true only when an active network exists and its type is TYPE_WIFI; mobile data
		// or no network returns false.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (null != info && info.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	/**
	 * Copies every map entry into a flat JSON object of string values; a null map sends an empty
	 * object. For example, par {"page":"1"} with action "mob/x.ctl" posts {"page":"1"} to BASE_URL
	 * + "mob/x.ctl". A JSONException while building is printed and null is returned.
	 */
	@SuppressWarnings("rawtypes")
	public static RequestHandle requestData(Context context,
			HashMap<String, String> par, String action,
			NewJsonHttpResponseHandler handler) {
		JSONObject json;
		try {
			json = new JSONObject();
			String key, val;
			if (par != null) {
				Iterator it = par.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					key = (String) entry.getKey();
					val = (String) entry.getValue();
					json.put(key, val);
				}
			}

			String url;
			// The guest flag is read at call time. Both branches build the same URL and differ
			// only in the httpClient variant: post1 for guests, post2 otherwise.
			if (staticParms.ifGuest) {
				url = httpUrlsParms.BASE_URL + action;
				return httpClient.post1(context, url, json, handler);
			} else {
				url = httpUrlsParms.BASE_URL + action;
				return httpClient.post2(context, url, json, handler);
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return null;
	}

	/**
	 * Same body-building and guest switch as the JSON requestData. It exists as a separate method
	 * because it takes the NewJsonHttpResponseHandler1 handler type.
	 */
	@SuppressWarnings("rawtypes")
	public static RequestHandle requestData1(Context context,
			HashMap<String, String> par, String action,
			NewJsonHttpResponseHandler1 handler) {
		JSONObject json;
		try {
			json = new JSONObject();
			String key, val;
			if (par != null) {
				Iterator it = par.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					key = (String) entry.getKey();
					val = (String) entry.getValue();
					json.put(key, val);
				}
			}

			String url;
			if (staticParms.ifGuest) {
				url = httpUrlsParms.BASE_URL + action;
				return httpClient.post1(context, url, json, handler);
			} else {
				url = httpUrlsParms.BASE_URL + action;
				return httpClient.post2(context, url, json, handler);
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return null;
	}

	/**
	 * Form-field overload: entries become RequestParams fields, not JSON. It always uses
	 * httpClient.post whatever the guest flag says, and any exception while building returns null.
	 */
	@SuppressWarnings("rawtypes")
	public static RequestHandle requestData(Context context,
			HashMap<String, String> par, String action,
			TextHttpResponseHandler handler) {
		RequestParams rp = new RequestParams();
		try {
			String key;
			Object val;
			if (par != null) {
				Iterator it = par.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					key = (String) entry.getKey();
					val = entry.getValue();
					rp.put(key, val);
				}
			}
			String url = httpUrlsParms.BASE_URL + action;
			return httpClient.post(context, url, rp, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 用户登录请求
	 * 
	 * @param context
	 * @param par
	 * @param action
	 * @param handler
	 */
	@SuppressWarnings("rawtypes")
	public static RequestHandle requestLoginData(Context context,
			HashMap<String, String> par, String action,
			NewJsonHttpResponseHandler handler) {
		JSONObject json;
		try {
			json = new JSONObject();
			String key, val;
			if (par != null) {
				Iterator it = par.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					key = (String) entry.getKey();
					val = (String) entry.getValue();
					json.put(key, val);
				}
			}

			String url = httpUrlsParms.BASE_URL + action;

			// Unlike requestData, this ignores staticParms.ifGuest and always sends through post1,
			// the variant requestData uses for guests.
			return httpClient.post1(context, url, json, handler);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return null;
	}

	public static RequestHandle getShareRcs(Context context, String rcd_data_type,
			Integer isRecord, String data_id, String hwkitm_id, String usr_id,
			NewJsonHttpResponseHandler handler) {
		JSONObject json;
		try {
			// With org.json, putting a null value removes that key, so a null argument is left out
			// of the body instead of being sent as null.
			json = new JSONObject();
			json.put("rcd_data_type", rcd_data_type);
			json.put("isRecord", isRecord);
			json.put("data_id", data_id);
			json.put("hwkitm_id", hwkitm_id);
			json.put("usr_id", usr_id);
			String url;

			url = httpUrlsParms.BASE_URL + "mob/getShareRcs.ctl";
			// Always sent through post2, whatever the guest flag says.
			return httpClient.post2(context, url, json, handler);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return null;
	}

	// ----------------------------------------------------------------------------------
	public static RequestHandle uploadSingleFile(Context context, String usr_id,
			String questionId, NML_H5_AudioFileParam mp3File1, TextHttpResponseHandler handler) {
		// questionId travels under the form field name "page", not under its own name.
		RequestParams rp = new RequestParams();
		rp.put("usr_id", usr_id);
		rp.put("page", questionId);
		try {
			// A missing file, or a null mp3File1, is logged. Nothing is sent and null is
			// returned.
			rp.put("mp3File1", mp3File1.getMp3File1());
		} catch (Exception e) {
			LogUtils.e("uploadSingleFile  文件上传未找到");
			e.printStackTrace();
			return null;
		}
		// Reached only after the file was attached, so this request always carries mp3File1.
		return httpClient.post(context,
				httpUrlsParms.BASE_URL + "mob/newUploadSingleFile.ctl", rp,
				handler);
	}

	// ----------------------------------------------------------------------------------
	public static RequestHandle uploadSingleFil(Context context, String usr_id,
			String book_id, String data_level, String page, String recoFlg,
			String orgcnt, NML_H5_AudioFileParam mp3File1, NewJsonHttpResponseHandler handler) {
		// Mixes both encodings: the text fields go into the JSON object, and the audio goes into a
		// multipart RequestParams, both passed together to post3. Any exception, such as a missing
		// file or a null mp3File1, is logged and null is returned.
		RequestParams rp = new RequestParams();
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("usr_id", usr_id);
			json.put("page", page);
			json.put("recoFlg", recoFlg);
			json.put("orgcnt", orgcnt);
			json.put("book_id", book_id);
			json.put("data_level", data_level);
			rp.put("mp3File1", mp3File1.getMp3File1());
			return httpClient.post3(context,
					httpUrlsParms.BASE_URL + "mob/upAudioWReco.ctl", json, rp, handler);
		} catch (Exception e) {
			LogUtils.e("uploadSingleFile  文件上传未找到");
			e.printStackTrace();
		}
		return null;

	}

	// ----------------------------------------------------------------------------------
	public static RequestHandle upCardVoiceRecogniz(Context context,
			String usr_id, String orgcnt, File audioFile,
			NewJsonHttpResponseHandler handler) {
		// Same JSON-plus-file pattern as uploadSingleFil, but it takes a plain File rather than an
		// NML_H5_AudioFileParam.
		RequestParams rp = new RequestParams();
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("usr_id", usr_id);
			json.put("orgcnt", orgcnt);
			rp.put("mp3File1", audioFile);
			return httpClient.post3(context,
					httpUrlsParms.BASE_URL + "mob/voiceRecogniz.ctl", json, rp,
					handler);
		} catch (Exception e) {
			LogUtils.e("uploadSingleFile  文件上传未找到");
			e.printStackTrace();
		}
		return null;
	}

	// ----------------------------------------------------------------------------------
	public static RequestHandle voiceRecognition(Context context, String usr_id,
			NML_H5_AudioFileParam mp3File1, String orgcnt, Integer cur_page_id,
			String tmpaudiofiles, TextHttpResponseHandler handler) {
		RequestParams rp = new RequestParams();
		rp.put("usr_id", usr_id);
		try {
			// Unlike uploadSingleFile, a failure here is only logged. Execution continues and the
			// request is still sent without the mp3File1 field.
			rp.put("mp3File1", mp3File1.getMp3File1());
		} catch (Exception e) {
			LogUtils.e("voiceRecognition  文件上传未找到");
			e.printStackTrace();
		}
		// orgcnt, cur_page_id and tmpaudiofiles are added after the file attempt, so they are sent
		// whether or not the audio was attached.
		rp.put("orgcnt", orgcnt);
		rp.put("cur_page_id", cur_page_id);
		rp.put("tmpaudiofiles", tmpaudiofiles);

		return httpClient.post(context,
				httpUrlsParms.BASE_URL + "mob/voiceRecognition.ctl", rp, handler);
	}

	// ----------------------------------------------------------------------------------
	public static RequestHandle saveHomeWorkAudioRecored(Context context,
			String usr_id, String itm_id, Integer attr_3, Integer recordScore,
			NML_H5_AudioFileParam mp3File, String tmpaudiofiles, TextHttpResponseHandler handler) {
		RequestParams rp = new RequestParams();
		rp.put("usr_id", usr_id);
		rp.put("itm_id", itm_id);
		rp.put("attr_3", attr_3);
		rp.put("recordScore", recordScore);
		rp.put("tmpaudiofiles", tmpaudiofiles);
		// Each file becomes its own form field named after the file, so "p1.mp3" is sent as field
		// "p1.mp3". A missing file is printed and skipped on its own, and the request is still
		// sent when the list is null, empty or every file failed.
		if (mp3File != null
				&& mp3File.getListMp3File() != null
				&& mp3File.getListMp3File().size() > 0) {
			for (File file : mp3File.getListMp3File()) {
				try {
					rp.put(file.getName(), file);
				} catch (FileNotFoundException e2) {
					e2.printStackTrace();
				}
			}
		}
		return httpClient.post(
				context,
				httpUrlsParms.BASE_URL + "mob/saveHomeWorkAudioRecored.ctl",
				rp, handler);
	}

	/**
	 * 【保存动产录音记录】
	 * */
	public static RequestHandle saveAudioRecored(Context context,
			String usr_id, String data_itm_id, String data_itm_type,
			Integer attr_3, NML_H5_AudioFileParam mp3File,
			String tmpaudiofiles, TextHttpResponseHandler handler) {
		// Same multi-file upload as saveHomeWorkAudioRecored, but it identifies the record by
		// data_itm_id and data_itm_type, sends no recordScore and posts to a different endpoint.
		RequestParams rp = new RequestParams();
		rp.put("usr_id", usr_id);

		rp.put("data_itm_id", data_itm_id);
		rp.put("data_itm_type", data_itm_type);

		rp.put("attr_3", attr_3);
		rp.put("tmpaudiofiles", tmpaudiofiles);
		if (mp3File != null
				&& mp3File.getListMp3File() != null
				&& mp3File.getListMp3File().size() > 0) {
			for (File file : mp3File.getListMp3File()) {
				try {
					rp.put(file.getName(), file);
				} catch (FileNotFoundException e2) {
					e2.printStackTrace();
				}
			}
		}
		return httpClient.post(
				context,
				httpUrlsParms.BASE_URL + "mob/saveAudioRecored.ctl",
				rp, handler);
	}
	
	// ----------------------------------------------------------------------------------
	@SuppressWarnings("rawtypes")
	public static RequestHandle saveCOurseAudioRecored(Context context,
			HashMap<String, String> params,
			NML_H5_AudioFileParam mp3File, String tmpaudiofiles, TextHttpResponseHandler handler) {
		RequestParams rp = new RequestParams();
		String key;
		Object val;
		if (params != null) {
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				key = (String) entry.getKey();
				val = entry.getValue();
				rp.put(key, val);
			}
		}
		
		// tmpaudiofiles is sent only when it holds real content. null, the empty string and the
		// literal text "null" all leave the field out.
		if (tmpaudiofiles != null && !"".equals(tmpaudiofiles) && !"null".equals(tmpaudiofiles)) {
			rp.put("tmpaudiofiles", tmpaudiofiles);
		}
		
		if (mp3File != null
				&& mp3File.getListMp3File() != null
				&& mp3File.getListMp3File().size() > 0) {
			for (File file : mp3File.getListMp3File()) {
				try {
					// String.replace removes every occurrence, so "p1.mp3" and "p1.pcm" both
					// become field "p1", and "a.mp3.mp3" becomes "a". Two files that reduce to the
					// same name share one field key.
					rp.put(file.getName().replace(".pcm", "").replace(".mp3", ""), file);
				} catch (FileNotFoundException e2) {
					e2.printStackTrace();
				}
			}
		}
		return httpClient.post(
				context,
				httpUrlsParms.BASE_URL + "mob/savePhgCourseAudioRecored.ctl",
				rp, handler);
	}

	// ----------------------------------------------------------------------------------
	public static RequestHandle updateHeadshot(Context context, String usr_id,
			File imageFile, TextHttpResponseHandler handler) {
		// Posts usr_id together with the image under the form field usr_headshot.
		RequestParams rp = new RequestParams();
		rp.put("usr_id", usr_id);
		try {
			// If the image file is missing, nothing is sent and null is returned.
			rp.put("usr_headshot", imageFile);
		} catch (FileNotFoundException e) {

			LogUtils.e("voiceRecognition  文件上传未找到");
			e.printStackTrace();
			return null;
		}

		return httpClient.post(context,
				httpUrlsParms.BASE_URL + "mob/updateHeadshot.ctl", rp, handler);
	}

	// ----------------------------------------------------------------------------------
	public static RequestHandle getUserInfo(Context context, String usr_id
			, NewJsonHttpResponseHandler handler) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("usr_id", usr_id);
			// Always sent through post2; getUserInfo2 hits the same endpoint through post1.
			return httpClient.post2(context, httpUrlsParms.BASE_URL + "mob/getUserInfoForRAZCN.ctl", obj, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
	public static RequestHandle getUserInfo2(Context context, String usr_id
			, NewJsonHttpResponseHandler handler) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("usr_id", usr_id);
			// Identical body and endpoint to getUserInfo; only the httpClient variant differs
			// (post1).
			return httpClient.post1(context, httpUrlsParms.BASE_URL + "mob/getUserInfoForRAZCN.ctl", obj, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
	// ----------------------------------------------------------------------------------
	public static RequestHandle saveHomeWorkRecored(Context context,
			String usr_id, String itm_id, Integer attr_3,
			TextHttpResponseHandler handler) {
		RequestParams rp = new RequestParams();
		rp.put("itm_id", itm_id);
		// The h5urlkey value is read from sharedPref each time a request is built, so it reflects
		// the currently stored key.
		rp.put("h5urlkey", sharedPref.getPrefInstance().getExekey());
		rp.put("attr_3", attr_3);
		rp.put("usr_id", usr_id);
		return httpClient.post(context, httpUrlsParms.BASE_URL
				+ "rdw_h5getres/saveHomeWorkRecored.ctl", rp, handler);
	}
	
	/**
	 * 保存阅读中的信息
	 * 
	 * */
	public static RequestHandle saveReadRecored(Context context,
			String data_type, String data_id, String data_itm_type,
			String data_itm_id, String usr_id,Integer attr_3,
			TextHttpResponseHandler handler) {
		// Sends attr_3 only; the overload taking attr_1 and attr_2 posts to the same endpoint with
		// those two fields instead.
		RequestParams rp = new RequestParams();
		rp.put("data_type", data_type);
		rp.put("data_id", data_id);
		rp.put("data_itm_type", data_itm_type);
		rp.put("data_itm_id", data_itm_id);
		rp.put("h5urlkey", sharedPref.getPrefInstance().getExekey());
		rp.put("usr_id", usr_id);
		rp.put("attr_3", attr_3);
		return httpClient.post(context, httpUrlsParms.BASE_URL
				+ "rdw_h5getres/saveReadRecored.ctl", rp, handler);
	}

	/**
	 * 保存阅读中的信息加分信息
	 * 
	 * */
	public static RequestHandle saveReadRecored(Context context,
			RequestParams rp,String uri,
			TextHttpResponseHandler handler) {

		try {
			// The caller supplies ready-made form params and the path appended to BASE_URL.
			// Nothing is added here, including no h5urlkey, and any exception returns null.
			return httpClient.post(context, httpUrlsParms.BASE_URL
					+ uri, rp, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	// ----------------------------------------------------------------------------------
	public static RequestHandle requestWeixin(Context context, String action,
			NewJsonHttpResponseHandler handler) {
		try {
			// action is passed to getWeixin as is, without the BASE_URL prefix the other methods
			// add.
			return httpClient.getWeixin(context, action, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取视频列表
	 * 
	 * @param context
	 * @param usr_id
	 * @param videoAttr
	 * @param page
	 * @param handler
	 * @return
	 */
	public static RequestHandle getVideoList(Context context, String usr_id,
			String videoAttr, int page, NewJsonHttpResponseHandler handler) {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("usr_id", usr_id);
			// videoAttr is sent under the key "video_attr", and page goes in as a JSON number, not
			// a string.
			json.put("video_attr", videoAttr);
			json.put("page", page);
			return httpClient.post2(context, httpUrlsParms.BASE_URL
					+ "mob/getVideoList.ctl", json, handler);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 添加到我的视频
	 * 
	 * @param context
	 * @param usr_id
	 * @param data_id
	 * @param data_type
	 * @param handler
	 * @return
	 */
	public static RequestHandle addToMoerduoList(Context context,
			String usr_id, String data_id, String data_type,
			NewJsonHttpResponseHandler handler) {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("usr_id", usr_id);
			json.put("data_id", data_id);
			json.put("data_type", data_type);
			// Same three-field body as deleteMoerduoItem; the two methods differ only in the
			// endpoint.
			return httpClient.post2(context, httpUrlsParms.BASE_URL
					+ "mob/addToMoerduoList.ctl", json, handler);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 删除我的视频中的视频
	 * 
	 * @param context
	 * @param usr_id
	 * @param data_id
	 * @param data_type
	 * @param handler
	 * @return
	 */
	public static RequestHandle deleteMoerduoItem(Context context,
			String usr_id, String data_id, String data_type,
			NewJsonHttpResponseHandler handler) {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("usr_id", usr_id);
			json.put("data_id", data_id);
			json.put("data_type", data_type);

			return httpClient.post2(context, httpUrlsParms.BASE_URL
					+ "mob/deleteMoerduoItem.ctl", json, handler);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取H5数据
	 * 
	 * @param action
	 * @param handler
	 * @return
	 */
	public static RequestHandle requestH5Data(String action,
			TextHttpResponseHandler handler) {
		try {
			String url = httpUrlsParms.BASE_URL + action;
			// Takes no Context and no parameters; the request body is whatever the two-argument
			// httpClient.post sends.
			return httpClient.post(url, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
	/**
	 * 保存阅读中的信息
	 * 
	 * */
	public static RequestHandle saveReadRecored(Context context,
			String data_type, String data_id, String data_itm_type,
			String data_itm_id, String usr_id,Integer attr_1,Integer attr_2,
			TextHttpResponseHandler handler) {
		RequestParams rp = new RequestParams();
		rp.put("data_type", data_type);
		rp.put("data_id", data_id);
		rp.put("data_itm_type", data_itm_type);
		rp.put("data_itm_id", data_itm_id);
		rp.put("h5urlkey", sharedPref.getPrefInstance().getExekey());
		rp.put("usr_id", usr_id);
		// Same endpoint and h5urlkey as the attr_3 overload, but it sends attr_1 and attr_2 and
		// leaves attr_3 out.
		rp.put("attr_1", attr_1);
		rp.put("attr_2", attr_2);
		return httpClient.post(context, httpUrlsParms.BASE_URL
				+ "rdw_h5getres/saveReadRecored.ctl", rp, handler);
	}
	/**
	 * 
	 * 游戏保存
	 */
	public static RequestHandle saveHomeWorkRecoredGame(Context context,
			String usr_id, String itm_id, Integer attr_3,
			TextHttpResponseHandler handler) {
		RequestParams rp = new RequestParams();
		rp.put("itm_id", itm_id);
		rp.put("h5urlkey", sharedPref.getPrefInstance().getExekey());
		// The value passed as attr_3 travels under the form field "right", not "attr_3", which is
		// the name saveHomeWorkRecored uses for the same argument.
		rp.put("right", attr_3);
		rp.put("usr_id", usr_id);
		return httpClient.post(context, httpUrlsParms.BASE_URL
				+ "rdw_h5getres/saveHomeWorkRecored.ctl", rp, handler);
	}
	/**
	 * 获取地鼠游戏信息
	 * 
	 * @param context
	 * @param usr_id
	 * @param data_id
	 * @param handler
	 * @return
	 */
	public static RequestHandle getGameBeatmouse(Context context, String usr_id,
			String data_id, NewJsonHttpResponseHandler handler) {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("usr_id", usr_id);
			json.put("data_id", data_id);
			// Same two-field body as getGameLinkTouch and getGamePuzzleBobble; only the endpoint
			// path differs.
			return httpClient.post2(context, httpUrlsParms.BASE_URL
					+ "mob/getGameBeatmouse.ctl", json, handler);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * 获取连线游戏信息
	 * 
	 * @param context
	 * @param usr_id
	 * @param data_id
	 * @param handler
	 * @return
	 */
	public static RequestHandle getGameLinkTouch(Context context, String usr_id,
			String data_id, NewJsonHttpResponseHandler handler) {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("usr_id", usr_id);
			json.put("data_id", data_id);
			return httpClient.post2(context, httpUrlsParms.BASE_URL
					+ "mob/getGameLinkTouch.ctl", json, handler);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * 获取泡泡游戏信息
	 * 
	 * @param context
	 * @param usr_id
	 * @param data_id
	 * @param handler
	 * @return
	 */
	public static RequestHandle getGamePuzzleBobble(Context context, String usr_id,
			String data_id, NewJsonHttpResponseHandler handler) {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("usr_id", usr_id);
			json.put("data_id", data_id);
			return httpClient.post2(context, httpUrlsParms.BASE_URL
					+ "mob/getGamePuzzleBobble.ctl", json, handler);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	// 练习题

	/**
	 * 获取练习题
	 * 
	 * @param context
	 * @param exs_id
	 * @param handler
	 * @return
	 */
	public static RequestHandle getExercises(Context context, String exs_id,
			NewJsonHttpResponseHandler handler) {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("exs_id", exs_id);
			// The path comes from the httpUrlsParms.getExercises constant rather than a literal.
			return httpClient.post2(context, httpUrlsParms.BASE_URL
					+ httpUrlsParms.getExercises, json, handler);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取学生练习的答案
	 * 
	 * @param context
	 * @param exs_id
	 * @param log_id
	 * @param homework_type
	 * @param handler
	 */
	public static RequestHandle getStuExerAnswer(Context context,
			String exs_id, String log_id, int homework_type,
			NewJsonHttpResponseHandler handler) {

		JSONObject json;
		try {
			json = new JSONObject();
			json.put("exs_id", exs_id);
			json.put("log_id", log_id);
			// homework_type is put as a JSON number, while exs_id and log_id are strings.
			json.put("homework_type", homework_type);
			return httpClient.post2(context, httpUrlsParms.BASE_URL
					+ "mob/getStuExerAnswer.ctl", json, handler);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * JSON overload: it posts to the mob/ endpoint rather than rdw_h5getres, and adds no h5urlkey.
	 */
	public static RequestHandle saveReadRecored(Context context,
			String data_type, String data_id, String data_itm_type,
			String data_itm_id, String usr_id, Integer attr_1, Integer attr_2,
			Integer attr_3,NewJsonHttpResponseHandler handler) {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("data_type", data_type);
			json.put("data_id", data_id);
			json.put("data_itm_type", data_itm_type);
			json.put("data_itm_id", data_itm_id);
			json.put("usr_id", usr_id);
			json.put("attr_1", attr_1);
			json.put("attr_2", attr_2);
			json.put("attr_3", attr_3);
			
			// attr_1 and attr_2 are each sent twice, also under right and error. For example,
			// attr_1 = 8 and attr_2 = 2 yields attr_1 8, attr_2 2, right 8, error 2.
			json.put("right", attr_1);
			json.put("error", attr_2);
			
			return httpClient.post2(context, httpUrlsParms.BASE_URL
					+ "mob/saveReadRecored.ctl", json, handler);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static RequestHandle saveHomeWorkRecored(Context context, 
			String usr_id,String itm_id,
			Integer attr_1, Integer attr_2,Integer attr_3,
			String write_content,String answer,
			NewJsonHttpResponseHandler handler){
		
		// JSON counterpart of the form saveHomeWorkRecored: same rdw_h5getres endpoint but sent
		// through post2, with no h5urlkey.
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("usr_id", usr_id);
			json.put("itm_id", itm_id);
			json.put("attr_1", attr_1);
			json.put("attr_2", attr_2);
			json.put("attr_3", attr_3);
			json.put("write_content", write_content);
			json.put("answer", answer);
			// As in the JSON saveReadRecored, attr_1 and attr_2 are repeated under right and
			// error, so attr_1 = 5 also sends right = 5.
			json.put("right", attr_1);
			json.put("error", attr_2);
			return httpClient.post2(context, httpUrlsParms.BASE_URL
					+ "rdw_h5getres/saveHomeWorkRecored.ctl", json, handler);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

	}
	
	/** 获取单词 **/
	public static RequestHandle getVocabulary(Context context,
			String vocabulary_id, NewJsonHttpResponseHandler handler) {
		JSONObject json;
		try {
			json = new JSONObject();
			// Sends only vocabulary_id; a null id is dropped from the body, leaving an empty
			// object.
			json.put("vocabulary_id", vocabulary_id);
			return httpClient.post2(context, httpUrlsParms.BASE_URL
					+ "mob/getVocabulary.ctl", json, handler);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	/** 
	 * 口语测试
	 * 
	 * */
	public static RequestHandle saveExamination(Context context,String usr_id,String assess_id,String answer,int score,int type,
			TextHttpResponseHandler handler){
		
		// score and type are int, so they are always present as form fields; the path comes from
		// the httpUrlsParms.saveExamination constant.
		RequestParams rp = new RequestParams();
		rp.put("usr_id", usr_id);
		rp.put("assess_id", assess_id);
		rp.put("answer", answer);
		rp.put("score", score);
		rp.put("type", type);
		
		return httpClient.post(context, httpUrlsParms.BASE_URL
				+ httpUrlsParms.saveExamination, rp, handler);
		
	}
}
