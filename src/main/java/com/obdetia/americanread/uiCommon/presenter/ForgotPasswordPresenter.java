/*
 * Runs a two-step password reset by phone. sendCode checks the number and asks the server to text
 * a verification code, and commit then sends that code with the same number to reset the password.
 * hasSendCode gates commit and becomes true only when a code request returns resultCode 0, while
 * fgMobile keeps the number from the latest sendCode. Both requests clear and reuse the params map
 * and show a loading view until the reply. onDestore drops the map and cancels both pending
 * requests.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.view.ForgotPasswordView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordPresenter {
    ForgotPasswordView mvpView;
    HashMap<String, String> params = new HashMap<>();
    Context context;
    /**
     * Set in sendCode before the request is made, so a later sendCode that fails still replaces
     * the number commit uses.
     */
    private String fgMobile = "";
    /**
     * Never set back to false, so one successful code request keeps commit open for the rest of
     * this presenter's life.
     */
    private boolean hasSendCode;
    private RequestHandle resetPwdByMobile;
    private RequestHandle repuestForgetPassword;

    public ForgotPasswordPresenter(Context context,ForgotPasswordView mvpView){
        this.mvpView = mvpView;
        this.context = context;
     }

    public void onResume(){
        mvpView.setHW();
    }
    public void sendCode(String phoneNumber) {
        // An empty number, or one that fails isChinaPhone, is stopped here with a prompt and no
        // request.
        if ("".equals(phoneNumber)){
            Toast.makeText(context,"请输入手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!commonUtils.isChinaPhone(phoneNumber)){
            Toast.makeText(context,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        fgMobile = phoneNumber;
        repuestForgetPassword(phoneNumber);
    }

    private void repuestForgetPassword(String phoneNumber) {

        if (params == null) {
            params = new HashMap<String,String>();
        }
        // Cleared so only usr_mobile is sent, even if a verifyCode was left from an earlier reset
        // attempt.
        params.clear();
        params.put("usr_mobile", phoneNumber);
        // Loading is shown before the network check, so the offline path hides it again.
        mvpView.loadding();
        if (!httpConnectUtils.isOpenNetwork(context)) {
            mvpView.loaddingDone();
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestForgetPassword = httpConnectUtils.requestData(context, params, "mob/forgetPasswordVerfiyCode.ctl",
                new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject timeline, JSONObject response) {
                        // Loading is hidden before parsing, so it ends whatever the result code
                        // is.
                        mvpView.loaddingDone();
                        try {
                            int resultCode = response.getInt("resultCode");
                            // 0 starts the resend timer in the view, and 1 and 2 each show their
                            // own message; any other code shows nothing.
                            if (resultCode == 0) {

                                hasSendCode = true;
                                mvpView.setTimerStart();
                            }else if (resultCode == 1){
                                Toast.makeText(context, "用戶不存在", Toast.LENGTH_SHORT).show();
                            }else if (resultCode == 2){
                                Toast.makeText(context, "此用户为非APP用户", Toast.LENGTH_SHORT).show();
                            }
                        }  catch (JSONException e) {
                            // A reply without resultCode prints a trace and is reported to the
                            // user as a failed code send.
                            e.printStackTrace();
                            Toast.makeText(context, "发送验证码失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                    @Override
                    public void onNewFailure(int statusCode, Header[] headers,
                                             JSONObject errorResponse, JSONArray errorArray,
                                             String responseString, Throwable throwable) {
                        super.onNewFailure(statusCode, headers, errorResponse,
                                errorArray, responseString, throwable);
                        Toast.makeText(context, R.string.service_error,
                                Toast.LENGTH_SHORT).show();
                        mvpView.loaddingDone();
                    }
                });
    }

    /**
     * Uses fgMobile rather than the current input, so the code is checked against the number it
     * was last requested for.
     */
    public void commit(String verifyCode) {
        if (!hasSendCode){
            Toast.makeText(context, "请先获取验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(verifyCode)){
            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        resetPwdByMobile(fgMobile,verifyCode);

    }

    private void resetPwdByMobile(String phoneNumber, String verifyCode) {
        // Here the network check runs before loading is shown, so the offline path needs no
        // loaddingDone.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params == null) {
            params = new HashMap<String,String>();
        }
        params.clear();
        params.put("usr_mobile", phoneNumber);
        params.put("verifyCode", verifyCode);
        mvpView.loadding();
        resetPwdByMobile = httpConnectUtils.requestData(context, params, "mob/resetPwdByMobile.ctl",
                new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject timeline, JSONObject response) {
                        mvpView.loaddingDone();
                        try {
                            int resultCode = response.getInt("resultCode");
                            if (resultCode == 0) {

                                // On success the toast sends the user to the texted password and
                                // the screen closes; the cast on the next line needs context to be
                                // an Activity.
                                Toast.makeText(context, "密码重置成功，请依据短信发送的密码重新登录APP", Toast.LENGTH_SHORT).show();
                                ((Activity)context).finish();

                            }else if (resultCode == 1){
                                Toast.makeText(context, "验证码输入错误", Toast.LENGTH_SHORT).show();
                            }else if (resultCode == 2){
                                // Result code 2 and any other non-zero code give the same
                                // expired-code message.
                                Toast.makeText(context, "验证码失效，请重新获取", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(context, "验证码失效，请重新获取", Toast.LENGTH_SHORT).show();
                            }
                        }  catch (JSONException e) {
                            // A reply without resultCode only prints a stack trace; no message is
                            // shown.
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onNewFailure(int statusCode, Header[] headers,
                                             JSONObject errorResponse, JSONArray errorArray,
                                             String responseString, Throwable throwable) {
                        super.onNewFailure(statusCode, headers, errorResponse,
                                errorArray, responseString, throwable);
                        mvpView.loaddingDone();
                        Toast.makeText(context, R.string.service_error,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sets params to null; both request methods rebuild it if the presenter is used again.
     */
    public void onDestore() {
         if (params !=null)
             params = null;
        if (resetPwdByMobile!=null)
            resetPwdByMobile.cancel(true);
        if (repuestForgetPassword!=null)
            repuestForgetPassword.cancel(true);
    }
}
