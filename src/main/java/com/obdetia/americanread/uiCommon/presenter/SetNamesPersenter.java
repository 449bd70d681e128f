/*
 * Backs a screen for editing the signed-in user's nickname, mobile number, email and password.
 * upView must run first, because it reads the "state" extra from the view's intent and loads the
 * user's id, name, mobile and email from shared preferences, and the later checks and requests use
 * those cached values. Each public entry point checks its input, shows a toast and stops on bad
 * input, and otherwise calls a private request method. That method checks the network, refills the
 * shared params map, shows the loading indicator and posts to a "mob/...ctl" endpoint. Every
 * response handler hides the loader and branches on the integer "resultCode", where 0 means
 * success, and onDestore cancels any request handle still held.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.view.SetNamesView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetNamesPersenter {

    private Context context;
    /**
     * Request parameters shared by every request method; each one clears the map before putting
     * its own keys, so keys left by an earlier request, such as "send_type", are dropped before
     * the next request is built.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * User values cached by upView; they stay null until it runs, so usr_id must be loaded before
     * any request is sent.
     */
    private String usr_id;
    private String usr_name;
    private String usr_mobile;
    private String usr_email;//原来的信息
    /**
     * The view's intent, captured once in the constructor; upView reads its "state" extra later.
     */
    private final Intent intent;
    /**
     * Screen mode from the "state" extra, 0 when the extra is absent; it is only handed to the
     * view in upView.
     */
    private int state;
    /**
     * Each holds the handle of the latest request of its kind, kept so onDestore can cancel it;
     * starting the same kind again replaces the handle, so only the newest one can be cancelled.
     */
    private RequestHandle requestUpdateUsername,
            requestUpdateMobileGetVerfiyCode,
            requestUpdateMobileVerfiy,
            requestUpdateMail,
            requestUpdatePassword;
    private SetNamesView mvpview;

    public SetNamesPersenter(Context context, SetNamesView setNamesView) {
        this.context = context;
        this.mvpview = setNamesView;
        intent = setNamesView.getViewIntent();
    }

    /**
     * 修改界面
     */
    public void upView() {
        state = intent.getIntExtra("state", 0);
        usr_id = sharedPref.getPrefInstance().getUsrId();
        usr_name = sharedPref.getPrefInstance().getUsrName();
        usr_mobile = sharedPref.getPrefInstance().getUsrMobile();
        usr_email = sharedPref.getPrefInstance().getUsrEmail();
        // The view picks which form to show from state and fills it with the stored values.
        mvpview.upViewChange(state, usr_name, usr_mobile, usr_email);
    }

    /**
     * 修改昵称
     *
     * @param nickName 输入的昵称
     */
    public void setNickName(String nickName) {
        if (commonUtils.isEmpty(nickName)) {
            Toast.makeText(context, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else {
            // An unchanged name, compared case-sensitively with the value loaded by upView, is
            // refused with a toast and never sent.
            if (nickName.equals(usr_name)) Toast.makeText(context, "请修改昵称后提交", Toast.LENGTH_SHORT).show();
            else requestUpdateUsername(usr_id, nickName);
        }
    }

    /**
     * 修改邮箱
     *
     * @param email 输入框的邮箱
     */
    public void upEmail(String email) {
        // Only emptiness is checked here; the address format is judged by the server, which
        // answers resultCode 2 for a malformed address.
        if (commonUtils.isEmpty(email)) Toast.makeText(context, "请输入绑定邮箱", Toast.LENGTH_SHORT).show();
        else requestUpdateMail(usr_id, email);
    }

    /**
     * 校验输入后调用修改手机号的接口
     *
     * @param moblePho 手机号
     */
    public void setMoblePho(String moblePho, String codeStr, boolean isOld) {
        // Each check shows its own toast and returns, so the request goes out only for a non-empty
        // number that passes isChinaPhone together with a non-empty code.
        if ("".equals(moblePho)) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!commonUtils.isChinaPhone(moblePho)) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(codeStr)) {
            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        //修改手机号的接口
        requestUpdateMobileVerfiy(usr_id, moblePho, codeStr, isOld);

    }

    /**
     * Requests a verification code with the same number checks as setMoblePho; state and isOld
     * choose the endpoint in requestUpdateMobileGetVerfiyCode.
     */
    public void sendCode(String moblePho, int state, boolean isOld) {
        if ("".equals(moblePho)) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!commonUtils.isChinaPhone(moblePho)) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        //获取验证码的接口
        requestUpdateMobileGetVerfiyCode(usr_id, moblePho, state, isOld);
    }

    /**************
     * 网络接口
     **********/
    //  修改昵称的接口
    private void requestUpdateUsername(final String usr_id, final String usr_name) {
        // When offline it returns before loadding is called, so there is no loader to hide.
        if (!httpConnectUtils.isOpenNetwork(context)) {//检查网络
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.clear();
        params.put("usr_id", usr_id);
        params.put("usr_name", usr_name);
        // The loader shown here is hidden as the first step of both callbacks.
        mvpview.loadding();
        requestUpdateUsername = httpConnectUtils.requestData(context, params, "mob/updateUsername.ctl", new NewJsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                mvpview.loaddingDone();
                try {
                    // getInt throws JSONException when "resultCode" is missing or not a number;
                    // the catch only prints it, so the user sees no message.
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {
                        Toast.makeText(context, "昵称更新成功", Toast.LENGTH_SHORT).show();
                        // The new name is stored locally only after the server accepts it, then
                        // the screen closes; the cast needs context to be an Activity.
                        sharedPref.getPrefInstance().setUsrName(usr_name);
                        ((Activity) context).finish();
                    } else {
                        Toast.makeText(context, "昵称更新失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponseJson, JSONArray errorResponseJsonArray, String responseString, Throwable throwable) {
                // The base handler runs first, then the loader is hidden and the generic service
                // error is shown.
                super.onNewFailure(statusCode, headers, errorResponseJson, errorResponseJsonArray, responseString, throwable);
                mvpview.loaddingDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //修改密码的接口
    public void upPassword(String oldPass, String newPass) {
        if (commonUtils.isEmpty(oldPass) || commonUtils.isEmpty(newPass)) {
            Toast.makeText(context, "请输入原密码和新密码", Toast.LENGTH_SHORT).show();
        } else {
            // The length rule applies only to the new password and is inclusive: "abc12" (5
            // characters) is refused, "abc123" (6) is sent; the old password only has to be
            // non-empty.
            if (newPass.length() < 6 || newPass.length() > 15)
                Toast.makeText(context, "请输入6到15位新密码", Toast.LENGTH_SHORT).show();
            else {
                requestUpdatePassword(usr_id, oldPass, newPass);
            }
        }
    }


    //修改手机号的接口
    private void requestUpdateMobileVerfiy(final String usr_id, final String moblePho, final String verfiy_code, final boolean isOld) {
        if (!httpConnectUtils.isOpenNetwork(context)) {//检查网络
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.clear();
        params.put("usr_id", usr_id);
        params.put("usr_mobile", moblePho);
        params.put("verifyCode", verfiy_code);
        mvpview.loadding();
        requestUpdateMobileVerfiy = httpConnectUtils.requestData(context, params, "mob/updateMobileVerfiy.ctl", new NewJsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                mvpview.loaddingDone();
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {
                        // With isOld the current number has been confirmed, so the view moves on
                        // to entering the new number and nothing is stored yet; otherwise the new
                        // number is saved in preferences and the screen closes.
                        if (isOld) {
                            mvpview.upNewMoble();
                        } else {
                            Toast.makeText(context, "手机绑定成功", Toast.LENGTH_SHORT).show();
                            sharedPref.getPrefInstance().setUsrMobile(moblePho);
                            ((Activity) context).finish();
                        }
                    } else if (resultCode == 1) {
                        Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                    } else if (resultCode == 2) {
                        Toast.makeText(context, "验证失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponseJson, JSONArray errorResponseJsonArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponseJson, errorResponseJsonArray, responseString, throwable);
                mvpview.loaddingDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //验证码的接口  state为2且isOld时调用发短信的接口
    private void requestUpdateMobileGetVerfiyCode(final String usr_id, final String moblePho, int state, boolean isOld) {
        if (!httpConnectUtils.isOpenNetwork(context)) {//检查网络
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.clear();
        params.put("usr_id", usr_id);
        params.put("usr_mobile", moblePho);
        // Endpoint choice by example: state 2 with isOld true ends on "mob/sendMbCode.ctl" with
        // send_type "4"; state 2 with isOld false first sets that URL, then the !isOld check
        // resets it to the update endpoint while send_type "4" stays in params; any other state
        // uses the update endpoint without send_type.
        String url = "mob/updateMobileGetVerfiyCode.ctl";
        if (state == 2) {//发短信的接口
            params.put("send_type", "4");
            url = "mob/sendMbCode.ctl";
        } else {
            url = "mob/updateMobileGetVerfiyCode.ctl";
        }
        if (!isOld) {
            url = "mob/updateMobileGetVerfiyCode.ctl";
        }
        mvpview.loadding();
        requestUpdateMobileGetVerfiyCode = httpConnectUtils.requestData(context, params, url, new NewJsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                mvpview.loaddingDone();
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {//发送成功
                        // A sent code starts the view's resend countdown, passed an empty string.
                        mvpview.setTimerStart("");
                    } else if (resultCode == 1) {//已被绑定
                        // resultCode 1 means the number is already bound to another user.
                        Toast.makeText(context, "此手机号已绑定其他用户", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "验证码获取失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponseJson, JSONArray errorResponseJsonArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponseJson, errorResponseJsonArray, responseString, throwable);
                mvpview.loaddingDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //修改邮箱
    private void requestUpdateMail(final String usr_id, final String usr_mail) {
        if (!httpConnectUtils.isOpenNetwork(context)) {//检查网络
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.clear();
        params.put("usr_id", usr_id);
        params.put("usr_mail", usr_mail);
        mvpview.loadding();
        requestUpdateMail = httpConnectUtils.requestData(context, params, "mob/updateMail.ctl", new NewJsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                mvpview.loaddingDone();
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {// 更新成功
                        Toast.makeText(context, "邮箱更新成功", Toast.LENGTH_SHORT).show();
                        sharedPref.getPrefInstance().setUsrEmail(usr_mail);
                        ((Activity) context).finish();
                    } else if (resultCode == 1) {// 用户不存在
                        Toast.makeText(context, "用户不存在", Toast.LENGTH_SHORT).show();
                        // Codes 1 to 3 also call emailUpSb so the view can react to a rejected
                        // address; other non-zero codes only toast.
                        mvpview.emailUpSb();
                    } else if (resultCode == 2) {// 邮箱格式错误
                        Toast.makeText(context, "邮箱格式错误", Toast.LENGTH_SHORT).show();
                        mvpview.emailUpSb();
                    } else if (resultCode == 3) {// 邮箱已被其他用户绑定
                        Toast.makeText(context, "邮箱已被其他用户绑定", Toast.LENGTH_SHORT).show();
                        mvpview.emailUpSb();
                    } else {
                        Toast.makeText(context, "邮箱更新失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponseJson, JSONArray errorResponseJsonArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponseJson, errorResponseJsonArray, responseString, throwable);
                mvpview.loaddingDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //修改密码
    private void requestUpdatePassword(final String usr_id, final String old_psd, final String new_psd) {
        if (!httpConnectUtils.isOpenNetwork(context)) {//检查网络
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.clear();
        params.put("usr_id", usr_id);
        params.put("old_psd", old_psd);
        params.put("new_psd", new_psd);
        mvpview.loadding();
        requestUpdatePassword = httpConnectUtils.requestData(context, params, "mob/updatePassword.ctl", new NewJsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                mvpview.loaddingDone();
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {// 更新成功
                        // Nothing is stored locally for a password change; success only closes the
                        // screen.
                        Toast.makeText(context, "密码更新成功", Toast.LENGTH_SHORT).show();
                        ((Activity) context).finish();
                    } else if (resultCode == 1) {//原密码输入有误
                        Toast.makeText(context, "原密码输入错误", Toast.LENGTH_SHORT).show();
                        // upPassSb runs both for a wrong old password and for any other non-zero
                        // code.
                        mvpview.upPassSb();
                    } else {
                        Toast.makeText(context, "密码更新失败，请重试", Toast.LENGTH_SHORT).show();
                        mvpview.upPassSb();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponseJson, JSONArray errorResponseJsonArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponseJson, errorResponseJsonArray, responseString, throwable);
                mvpview.loaddingDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //界面退出
    public void onDestore() {
        // A null handle means that kind of request was never started in this presenter.
        if (requestUpdateUsername != null) {
            requestUpdateUsername.cancel(true);
        }

        if (requestUpdateMobileGetVerfiyCode != null) {
            requestUpdateMobileGetVerfiyCode.cancel(true);
        }

        if (requestUpdateMobileVerfiy != null) {
            requestUpdateMobileVerfiy.cancel(true);
        }

        if (requestUpdateMail != null) {
            requestUpdateMail.cancel(true);
        }
        if (requestUpdatePassword != null) {
            requestUpdatePassword.cancel(true);
        }
    }
}
