/*
 * Loads the user's age and English-learning-time choices from the server, submits the chosen pair
 * back, and opens a book's description screen. The constructor reads the user id from shared
 * preferences and immediately requests the choice list, so the view gets onResponseList without
 * any further call. Both requests share one params map, which is cleared and refilled each time,
 * and one request handle, which onDestore cancels. A reply counts as success only when resultCode
 * is 0; other codes and transport failures show a toast, and a reply without resultCode is only
 * logged.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.CpSjResult;
import com.obdetia.americanread.model.bean.PCData;
import com.obdetia.americanread.model.bean.PCResult;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.EbookDescActivity;
import com.obdetia.americanread.uiCommon.view.CePingView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CePresenter {
    CePingView mvpView;
    Context context;
    /**
     * Shared by getList and commitDa; each call clears it first, so no key from an earlier request
     * is sent again.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * Holds only the most recent request; a new request replaces it, so onDestore cancels just
     * that one.
     */
    private RequestHandle repuestList;
    private String usrId;
    /**
     * Last choice list parsed from the server, set only when the list request succeeds.
     */
    private PCData ages;

    public CePresenter(Context context, CePingView mvpView) {
        this.mvpView = mvpView;
        this.context = context;
        // Read once here, so the user id sent with both requests is the one stored when this
        // presenter was built.
        usrId = sharedPref.getPrefInstance().getUsrId();
        mvpView.setHW();
        getList();
    }

    //获取年龄和阅读时间列表
    private void getList() {
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.clear();
        params.put("usr_id", usrId);
        // A reply with resultCode 0 is mapped to PCData and handed to the view; a null parse
        // result is dropped without any message.
        repuestList = httpConnectUtils.requestData(context, params, "mob/getUserAssessAgeLearn.ctl",
                new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                        try {
                            if (response.getInt("resultCode") == 0) {
                                String json = response.toString();
                                ages = JsonUtils.objectFromJson(json, PCData.class);
                                if (ages != null) {
                                    mvpView.onResponseList(ages);
                                }
                            } else {
                                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray jsonArray, String responseString, Throwable throwable) {
                        super.onNewFailure(statusCode, headers, errorResponse, jsonArray, responseString, throwable);
                        Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //提交年龄和学习时间数据
    public void commitDa(final PCData.AgeListBean age, final PCData.AgeListBean.LearnListBean learn) {
        // Each of the two choices must be present before any network check or request; a missing
        // one only shows a toast.
        if (age == null) {
            Toast.makeText(context, "请选择年龄", Toast.LENGTH_SHORT).show();
            return;
        }
        if (learn == null) {
            Toast.makeText(context, "请选择学习英语时间", Toast.LENGTH_SHORT).show();
            return;
        }
        String URL = httpUrlsParms.updateUserAssess;
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.clear();
        params.put("usr_id", usrId);
        // Both choices are sent by their getValue results under usr_age and usr_learntime.
        params.put("usr_age", age.getValue());
        params.put("usr_learntime", learn.getValue());
        repuestList = httpConnectUtils.requestData(context, params, URL,
                new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                        try {
                            // Success reaches the view only when the reply has resultCode 0 and
                            // parses to a non-null PCResult.
                            if (response.getInt("resultCode") == 0) {
                                String json = response.toString();
                                PCResult pcResult = JsonUtils.objectFromJson(json, PCResult.class);
                                if (pcResult != null) {
                                    mvpView.commitSucc(pcResult);
                                }
                            } else {
                                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray jsonArray, String responseString, Throwable throwable) {
                        super.onNewFailure(statusCode, headers, errorResponse, jsonArray, responseString, throwable);
                        Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Cancels the latest request, interrupting it if running; earlier requests whose handles were
     * replaced are not cancelled here.
     */
    public void onDestore() {
        if (repuestList != null) {
            repuestList.cancel(true);
        }
    }

    /**
     * Repeats the null checks of commitDa and then calls it, so both entry points give the same
     * toasts and the same request.
     */
    public void iVCommitDa(PCData.AgeListBean age, PCData.AgeListBean.LearnListBean learn) {
        if (age == null) {
            Toast.makeText(context, "请选择年龄", Toast.LENGTH_SHORT).show();
            return;
        }
        if (learn == null) {
            Toast.makeText(context, "请选择学习英语时间", Toast.LENGTH_SHORT).show();
            return;
        }
        commitDa(age, learn);
    }

    //进入书籍简介
    public void clickBook(CpSjResult cpSjResult) {
        // Copies the test result's book fields into a book item; the level comes from the user's
        // level, not from a book field.
        RazBookList_bookItem bookItem = new RazBookList_bookItem();
        bookItem.setBook_id(cpSjResult.getBook_id());
        bookItem.setBook_logovtclflg(cpSjResult.getBook_logovtclflg());
        bookItem.setBook_logo(cpSjResult.getBook_logo());
        bookItem.setBook_mp4_1(cpSjResult.getBook_mp4_1());
        bookItem.setBook_name(cpSjResult.getBook_name());
        bookItem.setBook_type(cpSjResult.getBook_type());
        bookItem.setBook_level(cpSjResult.getUsr_level());
        Intent intent = new Intent(context, EbookDescActivity.class);
        Bundle bundle = new Bundle();
        // EbookDescActivity receives the item as a Serializable extra under the key
        // RazBookList_bookItem.
        bundle.putSerializable("RazBookList_bookItem", bookItem);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
