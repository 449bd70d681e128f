/*
 * Backs the order list. setDatas swaps in a whole list and redraws. getView fills a recycled row
 * with the order's id, product name, date and price, then derives one of three states from
 * ord_stat and the pay date. Only an unpaid order shows the pay and cancel buttons, whose clicks
 * go to the presenter given by setPresenter. Rows keep their views in a ViewHolder stored in the
 * view tag.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.model.bean.GetUsrOrderList_order;
import com.obdetia.americanread.uiCommon.presenter.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders. An order of ord_stat 2 is cancelled; any other without a pay date is unpaid:
 * its row offers paying (OrderListPresenter.toPayOrder) and cancelling (OrderListPresenter.tvCannelOrder).
 */
public class OrderListAdapter extends BaseAdapter {
    private Context context;
    private OrderListPresenter presenter;
    /**
     * Empty until setDatas runs, so no rows show. setDatas replaces this reference with the
     * caller's own list, so later changes the caller makes to that list appear on the next redraw.
     */
    private List<GetUsrOrderList_order> datas = new ArrayList<>();

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    public void setPresenter(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    /** Replaces the shown orders. */
    public void setDatas(List<GetUsrOrderList_order> list) {
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_list_item, null);
            holder = new ViewHolder();
            holder.tvOrderId = (TextView) convertView.findViewById(R.id.tv_orderId);
            holder.tvOrderName = (TextView) convertView.findViewById(R.id.tv_orderName);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tvPay = (TextView) convertView.findViewById(R.id.tv_pay);
            holder.tvCancel = (TextView) convertView.findViewById(R.id.tv_cancel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetUsrOrderList_order order = datas.get(position);
        holder.tvOrderId.setText(commonUtils.noNull(order.getOrd_id()));
        holder.tvOrderName.setText(commonUtils.noNull(order.getPrd_name()));
        holder.tvDate.setText(commonUtils.noNull(order.getOrd_date()));
        holder.tvPrice.setText("￥" + order.getPrd_price());
        // The constant is the receiver of equals, so the check also works when ord_stat is a boxed
        // value, and a null simply counts as not cancelled. For example, ord_stat 2 gives 已取消
        // (cancelled) whatever the pay date is.
        boolean cancelled = Integer.valueOf(2).equals(order.getOrd_stat());
        // Paid is judged only by the pay date, as commonUtils.isEmpty sees it. For example,
        // ord_stat 1 with an empty ord_pay_date shows 待支付 (awaiting payment), and with a date
        // shows 已支付 (paid).
        boolean unpaid = !cancelled && commonUtils.isEmpty(order.getOrd_pay_date());
        holder.tvState.setText(cancelled ? "已取消" : unpaid ? "待支付" : "已支付");
        // Visibility is set both ways on every bind, because a recycled row may still show the
        // buttons of an unpaid order it held before.
        holder.tvPay.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        holder.tvCancel.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        // Both listeners are replaced on each bind so they act on this row's order. They do
        // nothing without a presenter, and a hidden button keeps its listener but cannot be
        // tapped.
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.toPayOrder(order);
                }
            }
        });
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.tvCannelOrder(order);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvOrderId;
        TextView tvOrderName;
        TextView tvDate;
        TextView tvPrice;
        TextView tvState;
        TextView tvPay;
        TextView tvCancel;
    }
}
