/*
 * Implements the game screen's model layer. Each request method starts an asynchronous HTTP call
 * through httpConnectUtils with the application context, keeps the returned RequestHandle in a
 * field of its own, and reports back through the supplied GameContract.HttpRequestCallback. The
 * three game-data fetches share one pattern: check resultCode in the JSON response, map the whole
 * body to a bean, or report a failure message. The two save calls read a score from a text
 * response and return it with the caller's data_type, but on network failure they only show a
 * toast. cancleReuqest cancels whichever handles have been set.
 */
package com.obdetia.americanread.uiCommon.Game;

import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.RazChinaApplication;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.JsonUtils2;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.model.bean.BaseResponse;
import com.obdetia.americanread.model.bean.GetGameBeatmouseBean;
import com.obdetia.americanread.model.bean.GetGameLinkTouchBean;
import com.obdetia.americanread.model.bean.GetGamePuzzleBobbleBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameModel implements GameContract.Model{

    /**
     * Each handle keeps only the latest request of its kind, because every new call overwrites the
     * field; cancleReuqest reads these fields to cancel work in flight.
     */
    private RequestHandle requestSaveHomeWorkRecored;  //保存作业记录
    private RequestHandle repuestSaveReadRecored;  //保存阅读记录和分数

    private RequestHandle requestGetGamePuzzleBobble;  //游戏拼图
    private RequestHandle requestGetGameLinkTouch;  //游戏连线
    private RequestHandle requestGetGameBeatmouse; //游戏打地鼠

    @Override
    public void requestGetGameBeatmouse(String uid, String unitId, final GameContract.HttpRequestCallback<BaseResponse> requestCallback) {
        // The handler runs after the response arrives, so this method returns at once and the
        // result reaches the caller only through requestCallback.
        requestGetGameBeatmouse= httpConnectUtils.getGameBeatmouse(RazChinaApplication.getInstance().getApplicationContext(), uid, unitId, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject, JSONObject jsonObject1) {
                LogUtils.e("requestGetGameBeatmouse  "+jsonObject1.toString());
                try {
                    // Only resultCode 0 counts as success, and then the full response text, not
                    // just a data part, is mapped onto GetGameBeatmouseBean.
                    if (jsonObject1.getInt("resultCode")==0) {
                        requestCallback.MOnGetGameBeatmouse(JsonUtils.objectFromJson(jsonObject1.toString(),GetGameBeatmouseBean.class));
                    } else {
                      requestCallback.onFailure("数据获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing or non-integer resultCode lands here and is reported with the same
                    // message as a network failure, so the caller cannot tell the two apart.
                    requestCallback.onFailure("服务器连接失败");
                }
            }

            @Override
            public void onNewFailure(int i, Header[] headers, JSONObject jsonObject, JSONArray jsonArray, String s, Throwable throwable) {
                // Transport or HTTP errors give one fixed message; status, headers and the
                // throwable are ignored.
                requestCallback.onFailure("服务器连接失败");
            }
        });
    }

    /**
     * 获取连线游戏的数据
     */
    @Override
    public void requestGetGameLinkTouch(String uid, String unitId, final GameContract.HttpRequestCallback<BaseResponse> requestCallback) {

        // Same flow as the whole-mouse fetch: store the handle, then on reply check resultCode
        // before mapping the response to GetGameLinkTouchBean.
        requestGetGameLinkTouch= httpConnectUtils.getGameLinkTouch(RazChinaApplication.getInstance().getApplicationContext(), uid, unitId, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject, JSONObject jsonObject1) {
                LogUtils.e("requestGetGameLinkTouch  "+jsonObject1.toString());
                try {
                    if (jsonObject1.getInt("resultCode")==0) {
                        requestCallback.MOnGetGameLinkTouch(JsonUtils.objectFromJson(jsonObject1.toString(),GetGameLinkTouchBean.class));
                    } else {
                        // A reply that parsed but has a non-zero resultCode is reported as a data
                        // failure rather than a connection failure.
                        requestCallback.onFailure("数据获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestCallback.onFailure("服务器连接失败");
                }

            }

            @Override
            public void onNewFailure(int i, Header[] headers, JSONObject jsonObject, JSONArray jsonArray, String s, Throwable throwable) {
                requestCallback.onFailure("服务器连接失败");
            }
        });
    }

    /**
     * 获取拼图游戏的数据
     */
    @Override
    public void requestGetGamePuzzleBobble(String uid, String unitId, final GameContract.HttpRequestCallback<BaseResponse> requestCallback) {

        // Same flow again, mapped to GetGamePuzzleBobbleBean; the callback's onFailure strings
        // mirror the other two fetches.
        requestGetGamePuzzleBobble= httpConnectUtils.getGamePuzzleBobble(RazChinaApplication.getInstance().getApplicationContext(), uid, unitId, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject, JSONObject jsonObject1) {
                LogUtils.e("requestGetGamePuzzleBobble  "+jsonObject1.toString());
                try {
                    if (jsonObject1.getInt("resultCode")==0) {
                        requestCallback.MOnGetGamePuzzleBobble(JsonUtils.objectFromJson(jsonObject1.toString(), GetGamePuzzleBobbleBean.class));
                    } else {
                        requestCallback.onFailure("数据获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestCallback.onFailure("服务器连接失败");
                }

            }

            @Override
            public void onNewFailure(int i, Header[] headers, JSONObject jsonObject, JSONArray jsonArray, String s, Throwable throwable) {
                requestCallback.onFailure("服务器连接失败");
            }
        });
    }




    /**
     * 阅读中提交记录
     */
    @Override
    public void requestSaveReadRecored(String uid, String unitId, final String data_type, String pageId, String times, int quesRight, final GameContract.HttpRequestCallback<BaseResponse> requestCallback) {

        // data_type is final because the anonymous handler captures it and hands it back in
        // MOnSaveReadRecored, letting the caller match the returned score to the record it sent.
        // quesRight and a fixed 0 are passed on as given.
        repuestSaveReadRecored= httpConnectUtils.saveReadRecored(RazChinaApplication.getInstance().getApplicationContext(), uid, unitId, data_type, pageId, times, quesRight, 0, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // The body arrives as plain text and is turned into a JSONObject here, not by the
                // handler as in the game fetches.
                JSONObject object = JsonUtils2.decodeStr2Jsonobj(s);
                LogUtils.e("repuestSaveReadRecored : "+object.toString());
                String score;
                try {
                    // The score is read as a string and converted below. For example, "score":"12"
                    // gives 12, and a reply without a score key falls back to "0" and gives 0.
                    score = object.getString("score");
                } catch (JSONException e) {
                    e.printStackTrace();
                    score = "0";
                }
                // This callback fires for any successful HTTP reply; no resultCode check is made
                // on the save path.
                requestCallback.MOnSaveReadRecored(data_type,Integer.valueOf(score),s);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Failure only shows a toast; requestCallback gets no call, so a caller waiting on
                // MOnSaveReadRecored hears nothing.
                Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(), R.string.service_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The string-body failure variant behaves the same as the byte-array one, so
                // either failure route shows the same toast.
                Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(), R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 游戏页面提交获取的字母数
     */
    @Override
    public void requestSaveHomeWorkRecored(String type, final String data_type, String unitId, Integer score, final GameContract.HttpRequestCallback<BaseResponse> requestCallback) {
            // The score parameter is the value being submitted. Inside the handler, a local
            // variable named score shadows it and holds the server's reply instead.
            requestSaveHomeWorkRecored= httpConnectUtils.saveHomeWorkRecoredGame(RazChinaApplication.getInstance().getApplicationContext(), type, unitId, score, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsonUtils2.decodeStr2Jsonobj(s);
                LogUtils.e("requestSaveHomeWorkRecored : "+object.toString());
                // This local is the score returned by the server, e.g. "5" becomes 5, and it falls
                // back to 0 when the key is absent; it is not the submitted parameter.
                String score;
                try {
                     score = object.getString("score");
                } catch (JSONException e) {
                    e.printStackTrace();
                    score = "0";
                }
                requestCallback.MOnSaveHomeWorkRecored(data_type,Integer.valueOf(score),s);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // As with the read record, a failed save informs the user by toast only and never
                // calls requestCallback.
                Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(), R.string.service_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(), R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * cancel(true) may interrupt a running request; a cancelled request's handlers are not
     * expected to deliver results afterwards.
     */
    @Override
    public void cancleReuqest() {
        // Each field stays null until its request method has run once, so the null checks let this
        // be called at any time, even before any request.
        if (requestSaveHomeWorkRecored != null) {
            requestSaveHomeWorkRecored.cancel(true);
        }
        if (repuestSaveReadRecored != null) {
            repuestSaveReadRecored.cancel(true);
        }
        if (requestGetGamePuzzleBobble != null) {
            requestGetGamePuzzleBobble.cancel(true);
        }
        if (requestGetGameLinkTouch != null) {
            requestGetGameLinkTouch.cancel(true);
        }
        if (requestGetGameBeatmouse != null) {
            requestGetGameBeatmouse.cancel(true);
        }
    }
}
