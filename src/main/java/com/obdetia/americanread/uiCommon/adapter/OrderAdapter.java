/*
 * Backs a shop list with product rows. addData appends a page of products and redraws, removeAll
 * empties the list, and getView binds each row's picture, name, description, price and buy button.
 * setState picks the fallback picture and setPresenter supplies the object the buy button calls.
 * getView reads both each time it binds a row, so they should be set before data arrives or before
 * the list redraws. Inflated rows are reused through a ViewHolder kept in the view's tag.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.model.bean.ProductBean;
import com.obdetia.americanread.uiCommon.presenter.ShoppingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Products of the shop's current tab (state 0: products, 1: gold packs). A row shows the picture,
 * name, description and price; its buy button hands the product to ShoppingPresenter.buy.
 */
public class OrderAdapter extends BaseAdapter {
    private Context context;
    private ShoppingPresenter presenter;
    /**
     * Starts empty, so getCount is 0 until addData runs; each addData appends, so successive pages
     * pile up in order.
     */
    private List<ProductBean.ProductListBean> datas = new ArrayList<>();
    private int state;

    public OrderAdapter(Context context) {
        this.context = context;
    }

    public void setPresenter(ShoppingPresenter presenter) {
        this.presenter = presenter;
    }

    /** 0 for products, 1 for gold packs, whose rows fall back to the gold picture. */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Clears without notifying the list, so the old rows stay on screen until the following
     * addData calls notifyDataSetChanged.
     */
    public void removeAll() {
        datas.clear();
    }

    public void addData(List<ProductBean.ProductListBean> list) {
        datas.addAll(list);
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
            // The row is inflated without a parent, so the root layout parameters of the XML are
            // not applied. The holder built here is stored as the tag and read back when the list
            // hands this view in again.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_item, null);
            holder = new ViewHolder();
            holder.ivFace = (ImageView) convertView.findViewById(R.id.iv_face);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvBuy = (TextView) convertView.findViewById(R.id.tv_buy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductBean.ProductListBean item = datas.get(position);
        // Any state other than 1 uses book_error_h. The same picture shows while the load is
        // pending and when it fails.
        int placeholder = state == 1 ? R.drawable.img_jp_gold : R.drawable.book_error_h;
        // Glide loads into the reused ImageView, so a recycled row's earlier request is replaced
        // by this row's picture rather than showing the old one.
        Glide.with(context).load(httpUrlsParms.RSC_URL + item.getPrd_pic())
                .placeholder(placeholder).error(placeholder).into(holder.ivFace);
        holder.tvName.setText(commonUtils.noNull(item.getPrd_name()));
        holder.tvDesc.setText(commonUtils.noNull(item.getPrd_desc()));
        holder.tvPrice.setText("￥" + item.getPrd_price());
        // A new listener is set on every bind, so a recycled row buys the item it now shows
        // (captured as final). A click does nothing while no presenter is set.
        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.buy(item);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView ivFace;
        TextView tvName;
        TextView tvDesc;
        TextView tvPrice;
        TextView tvBuy;
    }
}
