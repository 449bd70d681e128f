/*
 * Controls the launch screen. The constructor requests key-time data at once and stores a
 * successful response in shared preferences. Each onResume schedules a 500 ms jump: on first run
 * it shows the privacy dialog; otherwise it initializes push, the local database, the Mob and
 * ShareSDK libraries, a native library and Fresco, then opens the main pager.
 * repuestGetAPPVersionInfo is public and stores any version info in a static field before asking
 * the view to show the update dialog. onDestore cancels both requests and any pending jump.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.loopshare.LoopShareResultListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.loopj.android.http.RequestHandle;
import com.mob.MobSDK;
import com.mob.tools.utils.Hashon;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.DBHelper;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.VersionInfoBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.MainPagerActivity;
import com.obdetia.americanread.uiCommon.view.StartActivityView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartPresenter {

    StartActivityView mvpView;
    Context context;
    public RequestHandle request;
    public RequestHandle repuestGetAPPVersionInfo;
    String usr_id;
    /**
     * Built with the no-argument constructor, so its callbacks run on the looper of the thread
     * that created the presenter.
     */
    private final Handler jumpHandler = new Handler();

    public StartPresenter(StartActivityView mvpView, Context context) {
        this.mvpView = mvpView;
        this.context = context;

        repuestKeyTime();
    }

    private void repuestKeyTime() {

        // Offline, no request is sent and request stays null, which onDestore checks before
        // cancelling.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
        } else {

            // Sent through requestLoginData with null params.
            request = httpConnectUtils.requestLoginData(context, null, httpUrlsParms.getKeyTime, new NewJsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                    LogUtils.e("repuestPayRazOrder  response received");
                    try {
                        int resultCode = response.getInt("resultCode");
                        // The whole response JSON string is stored, not one field taken from it.
                        if (resultCode == 0) {
                            //存储获取的密钥
                            sharedPref.getPrefInstance().setUsrKeyTime(response.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArrayResponse, String responseString, Throwable throwable) {
                    super.onNewFailure(statusCode, headers, errorResponse, errorArrayResponse, responseString, throwable);
                    // The toast is skipped when context is null.
                    if (context != null) {
                        Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }
    }


    public void repuestGetAPPVersionInfo() {

        // Guests are identified by the device code instead of a stored user id.
        if (staticParms.ifGuest) {
            usr_id = staticParms.devcode;
        } else {
            usr_id = sharedPref.getPrefInstance().getUsrId();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("usr_id", usr_id);
        repuestGetAPPVersionInfo = httpConnectUtils.requestLoginData(context, params, "mob/getAPPVersionInfo.ctl", new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                try {
                    int resultCode = response.getInt("resultCode");
                    LogUtils.e("response  " + response.toString());
                    if (resultCode == 0) {
                        VersionInfoBean bean = JsonUtils.objectFromJson(response.toString(), VersionInfoBean.class);
                        // The dialog is shown whenever IsNewFlg is present at all; its value is
                        // not checked here.
                        if (bean.getIsNewFlg() != null) {
                            // Set before showUpdateDialo so the dialog can read the bean from
                            // staticParms.
                            staticParms.versionBean = bean;
                            mvpView.showUpdateDialo();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArrayResponse, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorArrayResponse, responseString, throwable);
            }
        });
    }

    /**
     * Each onResume replaces any pending jump with a new 500 ms one. While isFirstInApp is true,
     * the privacy dialog is shown and none of the SDKs below are initialized.
     */
    private void jumpToActivity() {
        jumpHandler.removeCallbacksAndMessages(null);
        jumpHandler.postDelayed(new Runnable() {
            public void run() {
                // The first-run flag is read when the runnable fires, not when it was scheduled.
                if (sharedPref.getPrefInstance().isFirstInApp()) {
                    mvpView.showYs();//调用隐私声明dialog
                } else {
                    Intent intent = null;
                    //初始化各种
                    initSettings2();
                    // Runs only after initSettings2 has returned.
                    intent = new Intent(context, MainPagerActivity.class);
                    mvpView.openActivity(intent);

                }
            }
        }, 500);
    }

    /**
     * Called on every jump that is not a first run, so each such onResume runs all of these
     * initializers again.
     */
    private void initSettings2() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
        DBHelper.init(context);
        MobSDK.submitPolicyGrantResult(true, null);//合规相关代码
        // Called after the policy grant result on the line above has been submitted.
        MobSDK.init(context);

        // Loads libmp3lame from the app's native libraries; if it is missing, System.loadLibrary
        // throws UnsatisfiedLinkError and the jump does not reach the main pager.
        System.loadLibrary("mp3lame");//加载本地库
        ShareSDK.prepareLoopShare(new LoopShareResultListener() {
            public void onResult(Object data) {
                // The result is cast to HashMap before Hashon formats it for the log.
                Log.e("WWW", "LoopShareResultListener onResult " + new Hashon().fromHashMap((HashMap) data));
            }

            public void onError(Throwable throwable) {
                Log.e("WWW", "LoopShareResultListener onError " + throwable);
            }
        });
        // The application context is passed so Fresco holds no reference to this screen's context.
        Fresco.initialize(context.getApplicationContext(), ImagePipelineConfig.newBuilder(context.getApplicationContext())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());

    }

    public void onResume() {
        jumpToActivity();
    }

    /**
     * The two network requests and any pending jump are cancelled here.
     */
    public void onDestore() {
        // A null token removes every callback and message on this handler, so a pending jump
        // cannot open the main pager after destruction.
        jumpHandler.removeCallbacksAndMessages(null);
        if (request != null) {
            request.cancel(true);
        }
        if (repuestGetAPPVersionInfo != null) {
            repuestGetAPPVersionInfo.cancel(true);
        }
    }
}
