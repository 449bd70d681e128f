/*
 * Presenter for a login screen that checks typed credentials or fetches a WeChat identity through
 * ShareSDK, then posts both kinds of login to "mob/userLogin.ctl" through repuestUserLogin and
 * acts on the returned resultCode. WeChat results reach this class as PlatformActionListener
 * callbacks and are passed through a Handler to initData, which starts the same request. The
 * params map, the isWeiXinLogin flag and the request handle are shared across calls: login or
 * loginWeixin sets the flag, the response callback reads it, and onDestory cancels the pending
 * request. A successful login stores the returned keys in shared preferences, records the user
 * name in a local table, and opens the main pager.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.AcitivityManager;
import com.obdetia.americanread.common.utils.DBHelper;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.ShareQqWeixinUtil;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.WeixinBean;
import com.obdetia.americanread.model.bean.cUserLoginLogDb;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.ForgotPasswordActivity;
import com.obdetia.americanread.uiCommon.activity.MainPagerActivity;
import com.obdetia.americanread.uiCommon.activity.RegisterActivity;
import com.obdetia.americanread.uiCommon.view.LoginView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements PlatformActionListener {
    LoginView mvpView;
    Context context;
    /**
     * Reused for every request and cleared first; onDestory sets it to null, so repuestUserLogin
     * builds a new map when that has happened.
     */
    HashMap<String, String> params = new HashMap<>();
    private RequestHandle repuestUserLogin;
    /**
     * Read inside the response callback when the reply arrives, so it reflects whichever entry
     * point ran last; it decides whether result codes 1 and 5 open registration or show a toast.
     */
    private boolean isWeiXinLogin;

    public LoginPresenter(LoginView mvpView, Context context) {
        this.mvpView = mvpView;
        this.context = context;
    }

    public void onResume() {
        mvpView.setHW();
    }

    public void login(String usr_mobile, String usr_password) {
        isWeiXinLogin = false;
        // Only null and the empty string are rejected here; a whitespace-only value such as " " is
        // still sent to the server.
        if (usr_mobile == null || "".equals(usr_mobile)) {
            Toast.makeText(context, "请输入手机号或者用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (usr_password == null || "".equals(usr_password)) {
            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        repuestUserLogin(usr_mobile, usr_password, null);

    }

    /**
     * A null WeixinBean means a password login; otherwise "-" is sent as id and password and the
     * WeChat unionid and nickname identify the user.
     */
    private void repuestUserLogin(final String usr_mobile, final String usr_password, final WeixinBean unionid) {
        if (params != null) {
            params.clear();
        } else {
            params = new HashMap<>();
        }
        // Without a network no request is made, the loading state is ended and a network error
        // toast is shown.
        if (httpConnectUtils.isOpenNetwork(context)) {
            mvpView.loadding();
            if (unionid == null) {
                //普通登陆
                params.put("usr_id", usr_mobile);
                params.put("usr_password", usr_password);
            } else {
                //微信登陆，需要加上微信号
                params.put("usr_id", "-");
                params.put("usr_password", "-");
                params.put("usr_weixin", unionid.unionid);
                params.put("usr_name", unionid.nickname);
            }
            repuestUserLogin = httpConnectUtils.requestLoginData(context, params, "mob/userLogin.ctl",
                    new NewJsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject errorObject, JSONObject result) {
                            try {
                                // Loading ends before parsing, so the indicator is dismissed even
                                // when a missing key throws JSONException and the catch below
                                // shows "登录失败".
                                mvpView.loaddingDone();
                                int resultCode = result.getInt("resultCode");
                                if (resultCode == 0) {
                                    staticParms.ifGuest = false;
                                    String usrId = result.getString("usr_id");
                                    sharedPref.getPrefInstance().setUsrId(usrId);
                                    // For a WeChat login the caller passes "", so the stored
                                    // mobile and password are empty strings and the empty name is
                                    // what saveJsonData2Db records.
                                    sharedPref.getPrefInstance().setUsrMobile(usr_mobile);
                                    sharedPref.getPrefInstance().setUsrPassword(usr_password);
                                    sharedPref.getPrefInstance().setExekey(result.getString("exekey"));
                                    sharedPref.getPrefInstance().setDataCvtCode(result.getString("datacvtcode"));
                                    // The test searches the whole serialized reply text, so
                                    // getString is tried only when that text mentions
                                    // usr_faceicon; a JSONException from it still lands in the
                                    // catch.
                                    if (result.toString().contains("usr_faceicon")) {
                                        sharedPref.getPrefInstance().setUsrFaceicon(result.getString("usr_faceicon"));
                                    }
                                    // Earlier activities are finished and this one closes after
                                    // starting the main pager; the casts require the context
                                    // passed to the constructor to be an Activity.
                                    AcitivityManager.getInstance().finishAtyBeforeThis();
                                    Intent intent = new Intent(context, MainPagerActivity.class);
                                    ((Activity) context).startActivity(intent);
                                    ((Activity) context).finish();
                                    saveJsonData2Db(usr_mobile);
                                } else if (resultCode == 1) {
                                    // For WeChat, code 1 opens registration with the WeChat
                                    // identity attached as "WeixinInfo"; for a password login it
                                    // only shows a toast.
                                    if (isWeiXinLogin) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, RegisterActivity.class);
                                        intent.putExtra("isWeiXinLogin", isWeiXinLogin);
                                        intent.putExtra("WeixinInfo", unionid);
                                        context.startActivity(intent);
                                    } else {
                                        Toast.makeText(context, "用戶不存在", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (resultCode == 2) {
                                    Toast.makeText(context, "密码错误", Toast.LENGTH_SHORT).show();
                                } else if (resultCode == 3) {
                                    Toast.makeText(context, "用户被冻结", Toast.LENGTH_SHORT).show();
                                } else if (resultCode == 4) {
                                    Toast.makeText(context, "此用户为非APP用户", Toast.LENGTH_SHORT).show();
                                } else if (resultCode == 5) {
                                    // Code 5 is handled like code 1 for WeChat, but a password
                                    // login gets the generic failure toast.
                                    if (isWeiXinLogin) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, RegisterActivity.class);
                                        intent.putExtra("isWeiXinLogin", isWeiXinLogin);
                                        intent.putExtra("WeixinInfo", unionid);
                                        context.startActivity(intent);
                                    } else {
                                        Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNewFailure(int statusCode, Header[] headers, JSONObject errorObject,
                                                 JSONArray errorArray, String errorString, Throwable throwable) {
                            // Transport or server failures show the service error string and end
                            // the loading state.
                            super.onNewFailure(statusCode, headers, errorObject, errorArray, errorString, throwable);
                            Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                            mvpView.loaddingDone();
                        }
                    });
        } else {
            mvpView.loaddingDone();
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void forgetPassword() {
        Intent intent = new Intent();
        intent.setClass(context, ForgotPasswordActivity.class);
        mvpView.forgetPassword(intent);
    }

    /**
     * Reuses the view's forgetPassword callback only as a way to hand the register intent to the
     * view.
     */
    public void register() {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        mvpView.forgetPassword(intent);
    }

    /**
     * Cancels the pending login request and drops the parameter map; a later request recreates the
     * map.
     */
    public void onDestory() {
        if (params != null) {
            params = null;
        }
        if (repuestUserLogin != null) {
            repuestUserLogin.cancel(true);
        }
    }

    /**
     * Holds the identity built from the most recent ShareSDK user-info result.
     */
    WeixinBean userInfo;

    /**
     * 微信登陆
     */
    public void loginWeixin() {
        isWeiXinLogin = true;
        if (!ShareQqWeixinUtil.isWeixinAvilible(context)) {
            Toast.makeText(context, "您未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            mvpView.loadding();
            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
            // With a still-valid authorization and a stored user id, the id and name saved by
            // ShareSDK are used directly; otherwise user info is requested and the result comes
            // back through onComplete, onError or onCancel.
            if (weixin.isAuthValid()) {
                // The stored user id is sent to the server as the unionid.
                String unionId = weixin.getDb().getUserId();
                if (unionId == null) {
                    weixin.setPlatformActionListener(this);
                    weixin.SSOSetting(true);
                    weixin.showUser(null);
                } else {
                    WeixinBean bean = new WeixinBean();
                    bean.unionid = unionId;
                    bean.nickname = weixin.getDb().getUserName();
                    repuestUserLogin("", "", bean);
                }
            } else {
                weixin.setPlatformActionListener(this);
                weixin.SSOSetting(true);
                weixin.showUser(null);
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> datas) {
        // Only user-info results are handled; message 4 carries the data map, while 3 (error) and
        // 2 (cancel) carry nothing.
        if (action == Platform.ACTION_USER_INFOR) {
            //onComplete 解析数据 , unionId
            Message msg = new Message();
            msg.what = 4;
            msg.obj = datas;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(3);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * The no-argument Handler is bound to the Looper of the thread that creates the presenter, so
     * the view and toast work for the ShareSDK callbacks runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2:
                    mvpView.loaddingDone();
                    Toast.makeText(context, "取消授权", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    mvpView.loaddingDone();
                    Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();

                    break;
                case 4:
                    // The map is the one onComplete placed in msg.obj.
                    HashMap<String, Object> res = (HashMap<String, Object>) msg.obj;
                    initData(res);
                    break;

            }
        }
    };

    /**
     * Reads nickname and unionid from the ShareSDK map and starts the WeChat form of the login
     * request with empty mobile and password.
     */
    private void initData(HashMap<String, Object> res) {
        if (res != null) {
            userInfo = new WeixinBean();
            String nickname = (String) res.get("nickname");
            String unionid = (String) res.get("unionid");
            userInfo.nickname = nickname;
            userInfo.unionid = unionid;
            repuestUserLogin("", "", userInfo);
        } else {
            Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads every saved login name for the view's input suggestions; a DbException or an empty
     * table leaves the adapter unset.
     */
    public void getUserList() {
        List<String> mUserList = new ArrayList<>();
        try {
            List<cUserLoginLogDb> userLoginLogDbs = DBHelper.getDbUtils().findAll(cUserLoginLogDb.class);
            // findAll can return null for a missing table, so both null and empty lists add
            // nothing.
            if (userLoginLogDbs != null && userLoginLogDbs.size() > 0) {
                for (cUserLoginLogDb item : userLoginLogDbs) {
                    mUserList.add(item.getName());
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (mUserList.size() > 0) {
            mvpView.setEditextAdapter(mUserList);
        }

    }


    /**
     * Records a successfully logged-in name once: the table is created when absent, then a row is
     * saved only if no row with that name and a non-null name field exists, so logging in as
     * "alice" twice leaves one row.
     */
    private void saveJsonData2Db(String name) {
        LogUtils.e("saveJsonData2Db " + name);
        cUserLoginLogDb db = new cUserLoginLogDb(name);
        try {
            DBHelper.getDbUtils().createTableIfNotExist(cUserLoginLogDb.class);

            cUserLoginLogDb tmpName = DBHelper.getDbUtils().findFirst(Selector.from(cUserLoginLogDb.class).where("name", "=", name));
            if (tmpName != null
                    && tmpName.getName() != null
                    ) {
                // The name is already recorded, so it is only logged and no duplicate row is
                // written.
                LogUtils.e(name + "已存在于数据库 cUserLoginLogDb");
            } else {
                DBHelper.getDbUtils().save(db);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
