/*
 * Runs the product shop: onResume asks the view to set up and trigger its refresh, and loadData
 * fetches the product list for the stored user. buy remembers the chosen product id and opens a
 * confirmation dialog. Confirming dismisses the dialog, shows loading and creates an order, which
 * either opens the order screen with the returned order, reports failure, or sends the user to the
 * order list. Every exit from loadData and order creation calls loadDataDone or loaddingDone, so
 * the view's progress indicators are always closed. The two requests share one params map that is
 * cleared before each use and rebuilt if onDestore has set it to null.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.GetUsrOrderList_order;
import com.obdetia.americanread.model.bean.ProductBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.OrderListActivity;
import com.obdetia.americanread.uiCommon.activity.orderActivity;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.view.ShoppingView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingPresenter {
    private ShoppingView mvpView;
    /**
     * Cleared before each request so the prd_id put by order creation never travels with the
     * product-list request.
     */
    HashMap<String, String> params = new HashMap<>();
    private RequestHandle repuestGetProductList;
    private Context context;
    private RequestHandle repuestCreateUsrOrder;
    private WarningDialog warningDialog;
    /**
     * Set in buy and read only when the user confirms; a second buy before confirming replaces
     * both this id and the dialog.
     */
    private String prd_id;

    /**
     * The adapter is set up here, before any onResume refresh can deliver data.
     */
    public ShoppingPresenter(ShoppingView mvpView, Context context) {
        this.mvpView = mvpView;
        this.context = context;
        mvpView.setAdapter();
    }

    public void onResume() {
        mvpView.initRefrsh();
        mvpView.refresh();
    }

    public void loadData() {
        // Offline, the refresh indicator is stopped and a toast shown without sending anything.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            mvpView.loadDataDone();
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Rebuilt when onDestore has set it to null.
        if (params != null) {
            params.clear();
        } else {
            params = new HashMap<>();
        }
        params.put("usr_id", sharedPref.getPrefInstance().getUsrId());
        repuestGetProductList = httpConnectUtils.requestData(context, params, "mob/getProductList.ctl", new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                // Called before parsing, so the refresh indicator stops even if reading resultCode
                // throws.
                mvpView.loadDataDone();
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {
                        ProductBean productBean = JsonUtils.objectFromJson(response.toString(), ProductBean.class);
                        mvpView.initData(productBean);
                    } else if (resultCode == 1) {
                        Toast.makeText(context, "产品列表为空", Toast.LENGTH_SHORT).show();
                    } else if (resultCode == 2) {
                        Toast.makeText(context, "产品列表为空", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "产品数据获取失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArrayResponse, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorArrayResponse, responseString, throwable);
                mvpView.loadDataDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void buy(ProductBean.ProductListBean productListBean) {
        prd_id = productListBean.getPrd_id();
        warningDialog = new WarningDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDo();
            }
        }, "提示", "确认购买此产品吗?");
        warningDialog.setWarring("注:要打开定制课程需购买金币");
        warningDialog.show();

    }

    private void toDo() {
        if (warningDialog != null) {
            warningDialog.dismiss();
        }
        // Loading starts before gotoBuy, and each branch below it ends that loading state.
        mvpView.startLoad();
        gotoBuy(prd_id);
    }

    private void gotoBuy(String prd_id) {

        // An empty product id ends the loading state and shows a network error instead of sending
        // a request.
        if (commonUtils.isEmpty(prd_id)) {
            mvpView.loaddingDone();
            Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
        } else {
            repuestCreateUsrOrder(sharedPref.getPrefInstance().getUsrId(), prd_id);
        }

    }


    private void repuestCreateUsrOrder(String usrId, String prd_id) {

        // Network state is checked again because the user may have taken a while to confirm.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            mvpView.loaddingDone();
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params != null) {
            params.clear();
        } else {
            params = new HashMap<>();
        }
        params.put("prd_id", prd_id);
        params.put("usr_id", usrId);

        repuestCreateUsrOrder = httpConnectUtils.requestData(context, params, "mob/createUsrOrder.ctl", new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                // Loading ends before parsing, so it also ends when the JSON cannot be read.
                mvpView.loaddingDone();
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {
                        GetUsrOrderList_order bean = JsonUtils.objectFromJson(response.toString(), GetUsrOrderList_order.class);
                        // A null parse result leaves the user on the shop screen with nothing
                        // shown.
                        if (bean != null) {
                            Intent intent = new Intent(context, orderActivity.class);
                            intent.putExtra("order", bean);
                            context.startActivity(intent);
                        }
                    } else if (resultCode == 1) {
                        Toast.makeText(context, "订单创建失败", Toast.LENGTH_SHORT).show();
                    } else {
                        context.startActivity(new Intent(context, OrderListActivity.class));
                        Toast.makeText(context, "您还有未处理的订单，请前往订单列表确认。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArrayResponse, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorArrayResponse, responseString, throwable);
                mvpView.loaddingDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Cancels whichever requests have been started; the nulled params map is rebuilt by the next
     * loadData or order request.
     */
    public void onDestore() {
        if (params != null) {
            params = null;
        }
        if (repuestGetProductList != null) {
            repuestGetProductList.cancel(true);
        }
        if (repuestCreateUsrOrder != null) {
            repuestCreateUsrOrder.cancel(true);
        }
    }

}
