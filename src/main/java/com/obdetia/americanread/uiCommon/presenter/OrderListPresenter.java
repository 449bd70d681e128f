/*
 * Presents the user's order list: onResume resets and refreshes the view, and loadData fetches
 * orders for a user id and passes a non-empty list to the view. Paying an order opens
 * orderActivity with the order under the extra "order", the key OrderDetialsPresenter reads.
 * Cancelling stores the order in order4Cancle and shows a WarningDialog that is given handler; a
 * message with what 120 on that handler sends the delete request, and a successful delete
 * refreshes the list. onDestore cancels both pending requests and sets params to null.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.GetUsrOrderList;
import com.obdetia.americanread.model.bean.GetUsrOrderList_order;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.OrderListActivity;
import com.obdetia.americanread.uiCommon.activity.orderActivity;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.view.OrderListView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表的Presenter
 */
public class OrderListPresenter {

    /**
     * View callbacks used for loading state, list data and refresh.
     */
    private OrderListView mvpView;

    private Context context;

    private WarningDialog dialog;

    /**
     * Shared request parameters; onDestore sets them to null, which is why every request checks
     * for null before clearing.
     */
    HashMap<String, String> params = new HashMap<String, String>();

    /**
     * Takes the activity itself as context; setAdapter is called once here, before any data loads.
     */
    public OrderListPresenter(OrderListActivity context, OrderListView mvpView) {

        this.mvpView = mvpView;
        this.context = context;

        mvpView.setAdapter();

    }

    /**
     * Each resume first calls initRefresh and then refresh on the view.
     */
    public void onResume(){
        mvpView.initRefresh();
        mvpView.refresh();
    }

    /**
     * 获取数据
     */
    private RequestHandle repuestGetUsrOrderList;
    /**
     * loadDataDone runs in both callbacks before anything else; a null or empty list only shows a
     * toast and the view receives no list.
     */
    public void loadData(String usrId) {

        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (null != params) {
            params.clear();
        } else {
            params = new HashMap<String, String>();
        }
        params.put("usr_id", usrId);
        repuestGetUsrOrderList = httpConnectUtils.requestData(context, params, "mob/getUsrOrderList.ctl",
                new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, JSONObject response, JSONObject s) {
                        LogUtils.e("repuestGetUsrOrderList  " + s.toString());
                        mvpView.loadDataDone();
                        try {
                            // A missing or non-int resultCode throws JSONException, which is
                            // caught and printed, so neither toast appears.
                            int code = s.getInt("resultCode");
                            if (code == 0) {
                                GetUsrOrderList orderList = JsonUtils.objectFromJson(s.toString(), GetUsrOrderList.class);
                                List<GetUsrOrderList_order> getUsrOrderList = orderList.getOrderList();
                                if(null != getUsrOrderList && getUsrOrderList.size() > 0){
                                    mvpView.doResponseGetUsrOrderList(getUsrOrderList);
                                }else{
                                    Toast.makeText(context, "\u8ba2\u5355\u5217\u8868\u4e3a\u7a7a", Toast.LENGTH_SHORT)
                                            .show();
                                }

                            } else {// 加载失败
                                Toast.makeText(context, "\u8ba2\u5355\u5217\u8868\u6570\u636e\u83b7\u53d6\u5931\u8d25", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers, JSONObject jo, JSONArray errorResponse, String responseString, Throwable throwable) {
                        super.onNewFailure(statusCode, headers, jo, errorResponse, responseString, throwable);
                        mvpView.loadDataDone();
                        Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT)
                                .show();
                    }
                });

    }


    /**
     * Cancels both requests and drops params; a later request re-creates the map through its null
     * check.
     */
    public void onDestore() {

        if (repuestGetUsrOrderList != null) {
            repuestGetUsrOrderList.cancel(true);
        }
        if (repuestDeleteUsrOrder != null) {
            repuestDeleteUsrOrder.cancel(true);
        }
        if (params != null) {
            params = null;
        }
    }

    /**
     * Order chosen for cancellation, set in tvCannelOrder and read when handler receives 120, so
     * only the most recently chosen order is voided.
     */
    GetUsrOrderList_order order4Cancle;
    /**
     * Handles only message code 120; any other what value is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 120:
                    // The user id comes from shared preferences, not from the caller.
                    repuestDeleteUsrOrder(sharedPref.getPrefInstance().getUsrId(), order4Cancle.getOrd_id());

                    break;


            }

        }

    };

    /**
     * 订单支付
     *
     * @param orderInfo 需要支付的订单
     */
    public void toPayOrder(GetUsrOrderList_order orderInfo) {
        // Passes the whole order as a serializable extra under "order".
        context.startActivity(new Intent(context, orderActivity.class).putExtra("order", orderInfo));

    }


    /**
     * 取消订单
     */
    public void tvCannelOrder(GetUsrOrderList_order cannelInfo) {

        // Stores the order before the dialog opens so the handler can read it after confirmation.
        this.order4Cancle = cannelInfo;
        dialog = new WarningDialog(context, handler, "\u63d0\u793a\u4fe1\u606f", "\u786e\u8ba4\u53d6\u6d88\u8ba2\u5355\u5417?");
        dialog.show();


    }

    private RequestHandle repuestDeleteUsrOrder;

    //作废订单
    private void repuestDeleteUsrOrder(String usr_id, String ord_id) {

        // 判断网络
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Reuses or re-creates the shared map, since onDestore may have set it to null.
        if (null != params) {
            params.clear();
        } else {
            params = new HashMap<>();
        }
        params.put("usr_id", usr_id);
        params.put("ord_id", ord_id);

        // Shows loading; both callbacks hide it with loaddingDone.
        mvpView.startLoad();

        repuestDeleteUsrOrder = httpConnectUtils.requestData(context,
                params, "mob/deleteUsrOrder.ctl", new NewJsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response, JSONObject s) {


                        LogUtils.e(
                                "repuestDeleteUsrOrder  " + s.toString());
                        mvpView.loaddingDone();
                        int code = 1;
                        try {
                            code = s.getInt("resultCode");

                            // On result code 0 a toast is shown and the list is refreshed; any
                            // other code only shows a failure toast.
                            if (code == 0) {//成功
                                Toast.makeText(context, "\u8ba2\u5355\u5df2\u53d6\u6d88",
                                        Toast.LENGTH_SHORT).show();

                                // 取消成功后刷新列表
                                mvpView.refresh();
                            } else {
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
                        mvpView.loaddingDone();


                        Toast.makeText(context, R.string.service_error,
                                Toast.LENGTH_SHORT).show();


                    }
                });

    }


}
