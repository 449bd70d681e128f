/*
 * Fills a grid with eight fixed legend entries, each made of a colour swatch and a label. The
 * swatch colours and the labels come from two parallel arrays indexed by position. Views are
 * reused through a holder kept in the view tag. Every bind sizes the swatch, the label and their
 * row container by the scaling passed to the constructor.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.uiCommon.ui.CourseDialog;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private float scaling;
    /**
     * Parallel to descs: entry i gives the swatch colour for the label at i, and both arrays must
     * hold at least as many entries as getCount returns.
     */
    private int[] colors={R.color.vdo_color8,R.color.BFB9411,R.color.BFFC408,R.color.B8BC54D1,R.color.B364EB0,R.color.B009B87,R.color.B9E9FA1,R.color.B00ACFF};
    private String[] descs={"绘本阅读","绘本录音","自然拼读","会话学习","词汇学习","阅读理解","口技表达","音乐欣赏",};
    public GridViewAdapter(CourseDialog c,float scaling){
        this.context=c;
        this.scaling=scaling;
    }

    @Override
    public int getCount() {
        // Fixed at the length of the colors and descs arrays; a larger count would index past
        // their end.
        return 8;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View ob, ViewGroup parent) {
        View itemview;
        ViewHolder viewHolder;
        if(ob==null){
            itemview= LayoutInflater.from(context).inflate(R.layout.adapter_yuanbing,null);
            viewHolder=new ViewHolder();
            viewHolder.tv_color=(TextView)itemview.findViewById(R.id.tv_color);
            viewHolder.tv_desc=(TextView)itemview.findViewById(R.id.tv_desc);
            viewHolder.ll_122=(LinearLayout)itemview.findViewById(R.id.ll_bing);
            itemview.setTag(viewHolder);
        }else{
            itemview=ob;
            viewHolder=(ViewHolder)itemview.getTag();
        }
        // Base sizes in pixels times scaling, truncated to int. With a scaling of 1.5 the row is
        // 69 high, the swatch 39 wide and the label 207 wide, inside a 246-wide container.
        uiUtils.setViewHeight(viewHolder.tv_color,(int)(46*scaling));
        uiUtils.setViewWidth(viewHolder.tv_color,(int)(26*scaling));
        uiUtils.setViewHeight(viewHolder.tv_desc,(int)(46*scaling));
        uiUtils.setViewWidth(viewHolder.tv_desc,(int)(138*scaling));
        uiUtils.setViewHeight(viewHolder.ll_122,(int)(46*scaling));
        uiUtils.setViewWidth(viewHolder.ll_122,(int)(164*scaling));

        viewHolder.tv_color.setBackgroundResource(colors[position]);
        viewHolder.tv_desc.setText(descs[position]);

        return itemview;
    }
    private class ViewHolder{
        TextView tv_color;
        TextView tv_desc;
        LinearLayout ll_122;
    }
}
