/*
 * Requests the getUpLevelList data for the stored user as soon as the presenter is built, and
 * hands the parsed result to ReadJinZhanView. resultCode 0 feeds the view; -200, other codes and
 * transport failures each show a toast.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.ReadJinZhanBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.ReadJinZhanActivity;
import com.obdetia.americanread.uiCommon.view.ReadJinZhanView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadJinZhanPresenter {
	ReadJinZhanActivity context;

	/**
	 * Holds only usr_id, filled once during construction.
	 */
	HashMap<String, String> params = new HashMap<String, String>();
	ReadJinZhanView mvpView ;

	public ReadJinZhanPresenter(ReadJinZhanActivity context, ReadJinZhanView mvpView) {
		this.context = context;
		this.mvpView = mvpView ;
		// The request starts inside the constructor, so the view must already accept
		// doBookGalleryResponse when this presenter is created.
		requestData();
	}

	private void requestData() {
		// The user id is read from shared preferences rather than passed in, so it is whichever
		// user was saved last.
		params.put("usr_id", sharedPref.getPrefInstance().getUsrId());
		String url = httpUrlsParms.getUpLevelList;
		if (!httpConnectUtils.isOpenNetwork(context)) {
			Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
		} else {
			repuestUserLogin = httpConnectUtils.requestData(context, params, url,
					new NewJsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse,
						JSONObject response) {

					try {
						int resultCode = response.getInt("resultCode");
						if (resultCode == 0) {//成功
							String resultListString = response.toString();
							// The whole response object is mapped onto ReadJinZhanBean, and
							// whatever objectFromJson returns, including null, is passed to the
							// view.
							ReadJinZhanBean list = JsonUtils.objectFromJson(resultListString,
									ReadJinZhanBean.class);
							mvpView.doBookGalleryResponse(list);
						} else if (resultCode == -200) {
							Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						// A missing resultCode is only printed, and the view gets no callback.
						e.printStackTrace();
					}
				}

				@Override
				public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse,
						JSONArray errorArray, String errorString, Throwable throwable) {
					super.onNewFailure(statusCode, headers, errorResponse, errorArray, errorString,
							throwable);
					Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
				}
			});

		}
	}

	private RequestHandle repuestUserLogin;

}
