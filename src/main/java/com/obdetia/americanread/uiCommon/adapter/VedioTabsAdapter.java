/*
 * Shows each attribute tab's name as a plain TextView; setTabs swaps the whole list and refreshes
 * the view.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdetia.americanread.model.bean.GetVideoList_attrItem;

import java.util.List;

public class VedioTabsAdapter extends BaseAdapter{
Context context;
    List<GetVideoList_attrItem>attrList;
    public VedioTabsAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getCount() {
        return attrList==null?0:attrList.size();
    }
   public void setTabs(List<GetVideoList_attrItem>attrList){
        this.attrList=attrList;
       notifyDataSetChanged();
   }
    @Override
    public Object getItem(int position) {
        // Every row reports a null item and an id of 0, so lookups through the adapter yield
        // nothing.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh TextView is built on each call and convertView is ignored, so rows are never
        // recycled.
        TextView tvtabs = new TextView(context);
        if (attrList!=null){
            tvtabs .setText(attrList.get(position).getName());}
        return tvtabs;
    }
}
