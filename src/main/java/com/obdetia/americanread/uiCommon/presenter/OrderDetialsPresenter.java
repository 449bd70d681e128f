/*
 * Drives the order details screen: it reads the order from the launching intent, asks the server
 * to create a payment order for it, and hands the reply either to the WeChat SDK or to an Alipay
 * call run on a background thread. The Alipay result comes back through mHandler, which on success
 * opens the success screen, finishes the activity and sets the stored day count to 90. A server
 * result code 3 starts a second request that voids the order and finishes the activity with result
 * 110. Both requests share the params map, and onDestore cancels their handles and drops the view,
 * context and order references. The context is cast to Activity for Alipay, setResult and finish.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.alipay.AlipayResult;
import com.obdetia.americanread.common.alipay.NewAliPay;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.GetUsrOrderList_order;
import com.obdetia.americanread.model.bean.PayRazOrder;
import com.obdetia.americanread.model.bean.WXPayRazOrder;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.orderPaySuccessActivity;
import com.obdetia.americanread.uiCommon.view.orderActivityView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情 Presenter
 */
public class OrderDetialsPresenter {

    /**
     * View callbacks for this screen; onDestore sets it to null.
     */
    private orderActivityView mvpView;
    private Context context;
    private GetUsrOrderList_order order;
    /**
     * Request parameters shared by the pay and delete requests; each request clears the map and
     * puts usr_id and ord_id again before sending.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * WeChat API instance built in the constructor with APP_ID; repuestWXPayRazOrder later
     * registers it with the app id taken from the server reply.
     */
    private IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Creates the WeChat API first, then calls setHW on the view once per presenter.
     */
    public OrderDetialsPresenter(orderActivityView mvpView, Context context) {
        this.mvpView = mvpView;
        this.context = context;
        api = WXAPIFactory.createWXAPI(context,
                 APP_ID);
        this.mvpView.setHW();
    }

    /**
     * Delegates to the view's getDataIntent on every resume.
     */
    public void onResume(){
        mvpView.getDataIntent();
    }

    // 获取传递的订单信息
    public void getIntent(Intent intent) {
        // The order comes from the serializable extra "order"; initView runs only when that extra
        // is present, and a missing extra leaves the stored order null.
        if (intent != null) {
            GetUsrOrderList_order order = (GetUsrOrderList_order) intent.getSerializableExtra("order");
            this.order = order;
            if (order != null) {
                mvpView.initView(order);
            }
        }
    }

    /**
     * Drops held references and cancels any pending pay or delete request; cancel(true) lets the
     * HTTP client interrupt a request that is already running.
     */
    public void onDestore() {
        if (mvpView != null) {
            mvpView = null;
        }

        if (context != null) {
            context = null;
        }

        if (order != null) {
            order = null;
        }

        if (repuestPayRazOrder != null) {
            repuestPayRazOrder.cancel(true);
        }
        if (repuestDeleteUsrOrder != null) {
            repuestDeleteUsrOrder.cancel(true);
        }
    }

    /**
     * Handle of the latest pay-order request, kept so onDestore can cancel it.
     */
    private RequestHandle repuestPayRazOrder;

    //提交订单
    public void repuestPayRazOrder(String usr_id, String ord_id ,final int type /**1微信，否则支付宝**/) {

        // 判断网络
        if (!httpConnectUtils.isOpenNetwork(context)) {
            // Without network this shows a toast and returns before params are touched or the
            // loading indicator appears.
            Toast.makeText(context, R.string.net_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Reuses the shared map; onDestore of this class never sets it to null, but the null check
        // keeps the method working either way.
        if (null != params) {
            params.clear();
        } else {
            params = new HashMap<>();
        }
        params.put("usr_id", usr_id);
        params.put("ord_id", ord_id);
        String url;
        // A type of 1 selects the WeChat endpoint; any other value, such as 0 or 2, selects the
        // Alipay endpoint, and the callback uses the same captured type to decide how to parse the
        // reply.
        if(1 == type){
            url = "mob/createWxPayOrder.ctl";
        }else{
            url = "mob/aliPayRazOrder.ctl";
        }

        // The loading indicator is hidden again in both onSuccess and onNewFailure.
        mvpView.loadding();

        repuestPayRazOrder = httpConnectUtils.requestData(context,
                params, url, new NewJsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response, JSONObject s) {

                        mvpView.loaddingDone();
                        LogUtils.e(
                                "repuestPayRazOrder  " + s.toString());

                        int code = 1;
                        try {
                            // If resultCode is missing or not an int, getInt throws JSONException,
                            // which is caught below, so no branch runs and no toast appears.
                            code = s.getInt("resultCode");

                            if (code == 0) {//成功
                                if(1 == type){//微信支付
                                    // Parses the whole reply into WXPayRazOrder; a null result
                                    // shows a toast and no payment request is sent.
                                    WXPayRazOrder wxPayRazOrder = JsonUtils.objectFromJson(s.toString(), WXPayRazOrder.class);
                                    if(null == wxPayRazOrder){
                                        Toast.makeText(context, "\u670d\u52a1\u5668\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    repuestWXPayRazOrder(wxPayRazOrder);

                                }else{//支付宝
                                    final PayRazOrder payRazOrder = JsonUtils.objectFromJson(s.toString(), PayRazOrder.class);
                                    // The prestr field is the base of the Alipay order string; an
                                    // empty value stops here with a toast.
                                    final String info = commonUtils.isEmpty(payRazOrder.getPrestr()) ? "" : payRazOrder.getPrestr() ;
                                    if(commonUtils.isEmpty(info)){
                                        Toast.makeText(context, "\u670d\u52a1\u5668\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    String sign = payRazOrder.getSPara().getSign();
                                    LogUtils.e("sign: " + sign );
                                    // The single-argument URLEncoder.encode uses the platform
                                    // default charset; for example "+" becomes "%2B" and "/"
                                    // becomes "%2F".
                                    sign = URLEncoder.encode(sign);
                                    // Appends the quoted sign and sign type to prestr; for prestr
                                    // a=1, sign xy and type RSA the result is
                                    // a=1&sign="xy"&sign_type="RSA".
                                    String orderInfo = info + "&sign=\"" + sign + "\"&sign_type=\"" + payRazOrder.getSPara().getSign_type() + "\"";
                                    LogUtils.e("info: " + orderInfo);


                                    // The Alipay call runs off the main thread; a non-empty result
                                    // is posted to mHandler with what 1, the only value
                                    // handleMessage acts on.
                                    new Thread() {
                                        public void run() {
                                            try {
                                                NewAliPay alipay = new NewAliPay((Activity) context, mHandler);
                                                LogUtils.e("Thread alipay: ");

                                                String  result= alipay.pay(orderInfo);
                                                if(null != result && !"".equals(result)){
                                                    Message msg = new Message();
                                                    msg.what = 1;
                                                    msg.obj = result;
                                                    mHandler.sendMessage(msg);
                                                }else{
                                                    // Looper.prepare gives this worker thread a looper,
                                                    // which a Toast needs; Looper.loop then keeps the
                                                    // thread running so the toast can be shown.
                                                    Looper.prepare();
                                                    Toast.makeText(context, "\u652f\u4ed8\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                                                    Looper.loop();
                                                }


                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Looper.prepare();
                                                Toast.makeText(context, "\u652f\u4ed8\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                                                Looper.loop();
                                            }
                                        }
                                    }.start();


                                }


                            } else if(code == 3){
                                // Result code 3 shows a toast and then voids the same order
                                // through repuestDeleteUsrOrder with the same user and order ids.
                                Toast.makeText(context, "\u6b64\u4ea7\u54c1\u5df2\u88ab\u9650\u5236\u8d2d\u4e70\u3002",
                                        Toast.LENGTH_SHORT).show();
                                //作废该订单
                                repuestDeleteUsrOrder(usr_id,ord_id);
                            }else{
                                Toast.makeText(context, "\u8ba2\u5355\u652f\u4ed8\u5931\u8d25",
                                        Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // 请求失败
                    @Override
                    public void onNewFailure(int statusCode, Header[] headers,
                                             JSONObject jo, JSONArray errorResponse,
                                             String responseString, Throwable throwable) {// 请求失败
                        // Hides the loader and shows a toast only while context is set, since
                        // onDestore clears it.
                        super.onNewFailure(statusCode, headers, jo, errorResponse,
                                responseString, throwable);
                        mvpView.loaddingDone();
                        if(null != context){
                            Toast.makeText(context, R.string.service_error,
                                    Toast.LENGTH_SHORT).show();
                        }


                    }
                });

    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the presenter; results from the Alipay thread are delivered there and parsed by
     * AlipayResult.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            AlipayResult result = new AlipayResult((String) msg.obj);
            LogUtils.e("result  " + msg.obj);
            if (msg.what == 1) {

                // 判断resultStatus 为“9000”则代表支付成功
                if (result.getMyResultStatus().equals("9000")) {
                    LogUtils.e(  "\u652f\u4ed8\u6210\u529f");

                    ((Activity)context).setResult(-1);
                    Intent intent = new Intent(context, orderPaySuccessActivity.class);
                    context.startActivity(intent);
                    ((Activity)context).finish();

                    sharedPref.getPrefInstance().setUsrExpDaycot(90);// 支付成功后，更改锻炼期天数为90天

                } else if (result.getMyResultStatus().equals("6001")) {
                    // resultStatus 为“6001”代表用户取消
                    Toast.makeText(context, "\u5df2\u53d6\u6d88\u64cd\u4f5c",
                            Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    // 发起微信支付请求
    public void repuestWXPayRazOrder(WXPayRazOrder wxPayRazOrder){

        // Registers the app id from the server reply, then copies each field of the reply into a
        // PayReq; sendReq hands it to WeChat, and no payment result is handled in this class.
        api.registerApp(wxPayRazOrder.getAppId());

        PayReq req = new PayReq();

        req.appId = wxPayRazOrder.getAppId();
        req.partnerId = wxPayRazOrder.getPartnerID();
        req.prepayId = wxPayRazOrder.getPrepayId();
        req.packageValue = wxPayRazOrder.getPackageValue();
        req.nonceStr = wxPayRazOrder.getNonceStr();
        req.timeStamp = wxPayRazOrder.getTimeStamp();
        req.sign = wxPayRazOrder.getSign();

        api.sendReq(req);

    }

    /**
     * Handle of the void-order request, cancelled in onDestore.
     */
    private RequestHandle repuestDeleteUsrOrder;
    //作废订单
    private void repuestDeleteUsrOrder(String usr_id, String ord_id) {

        // 判断网络
        if (!httpConnectUtils.isOpenNetwork(context)) {
            // Without network the order is not voided and only a toast is shown.
            Toast.makeText(context, R.string.net_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (null != params) {
            params.clear();
        } else {
            params = new HashMap<>();
        }
        params.put("usr_id", usr_id);
        params.put("ord_id", ord_id);

        // On result code 0 the activity finishes with result 110 so the caller can tell the order
        // was voided; any other code only shows a toast, and no loading indicator is used for this
        // request.
        repuestDeleteUsrOrder = httpConnectUtils.requestData(context,
                params, "mob/deleteUsrOrder.ctl", new NewJsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response, JSONObject s) {


                        LogUtils.e(
                                "repuestDeleteUsrOrder  " + s.toString());

                        int code = 1;
                        try {
                            code = s.getInt("resultCode");

                            if (code == 0) {//成功
                                Toast.makeText(context, "\u8ba2\u5355\u5df2\u53d6\u6d88",
                                        Toast.LENGTH_SHORT).show();
                                ((Activity)context).setResult(110);//成功返回110
                                ((Activity)context).finish();//完成后退回之前状态

                            }else{
                                Toast.makeText(context, "\u8ba2\u5355\u53d6\u6d88\u5931\u8d25",
                                        Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // 请求失败
                    @Override
                    public void onNewFailure(int statusCode, Header[] headers,
                                             JSONObject jo, JSONArray errorResponse,
                                             String responseString, Throwable throwable) {// 请求失败
                        super.onNewFailure(statusCode, headers, jo, errorResponse,
                                responseString, throwable);

                        // Unlike the pay request's failure handler, this one does not check
                        // context for null before showing the toast.
                        Toast.makeText(context, R.string.service_error,
                                Toast.LENGTH_SHORT).show();


                    }
                });

    }
}
