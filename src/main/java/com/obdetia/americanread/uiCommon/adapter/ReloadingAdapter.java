/*
 * Backs a grid of dress-up items for one category. setDatas takes a category group and shows its
 * child list. getView binds each cell's picture and gold price, reusing cells through a ViewHolder
 * kept in the view tag.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.model.bean.ChildListBean;
import com.obdetia.americanread.model.bean.ChildListBeanX;

import java.util.ArrayList;
import java.util.List;

/**
 * The outfit items of one dress-up category: each cell shows the item's small picture (chr_pic_2)
 * and its price in gold.
 */
public class ReloadingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Empty until setDatas is called, so getCount is 0 and no cells are drawn.
     */
    private List<ChildListBean> items = new ArrayList<>();

    public ReloadingAdapter(Context context) {
        this.context = context;
    }

    /** Shows the items of the category group; a group without items shows none. */
    public void setDatas(ChildListBeanX group) {
        // A null child list becomes an empty list, so getCount returns 0 instead of failing. A
        // non-null list is kept by reference, not copied.
        items = group.getChildList() != null ? group.getChildList() : new ArrayList<ChildListBean>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_reloading_item, null);
            holder = new ViewHolder();
            holder.ivFace = (ImageView) convertView.findViewById(R.id.iv_face);
            holder.tvGold = (TextView) convertView.findViewById(R.id.tv_gold);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChildListBean item = items.get(position);
        // The picture comes from RSC_URL plus the item's path. DiskCacheStrategy.ALL keeps both
        // the fetched data and the resized result on disk, so scrolling back to a cell does not
        // fetch it again.
        Glide.with(context).load(httpUrlsParms.RSC_URL + item.getChr_pic_2())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivFace);
        // String.valueOf turns the gold value into text. An int passed straight to setText would
        // be read as a string resource id instead.
        holder.tvGold.setText(String.valueOf(item.getChr_gold()));
        return convertView;
    }

    class ViewHolder {
        ImageView ivFace;
        TextView tvGold;
    }
}
