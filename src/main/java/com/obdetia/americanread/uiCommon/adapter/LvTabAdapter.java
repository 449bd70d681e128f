/*
 * Supplies selectable level tabs, each an image that switches between a gray and a light drawable
 * through its selected state. The constructor fills three parallel lists from the arrays:
 * unselected drawable, selected drawable and level string. These lists must stay equal in length
 * and order. addNewTab inserts or removes a leading "new" entry in all three together, shifting
 * every other tab by one place. setSelect marks one position, and getSelect(int) maps a tab
 * position back to its level string.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obdetia.americanread.R;

import java.util.ArrayList;
import java.util.List;

public class LvTabAdapter extends BaseAdapter {
    private Context context;

    private int selectNum;
    private float scaling;

    boolean isShowNewTab;

    /**
     * Index 0 holds the "aa" image, followed by one image per letter a to z, 27 entries in all,
     * matching selectDrawable and rezLecels position by position.
     */
    int[] noSelectDrawable = {R.drawable.gray_aa,R.drawable.gray_a, R.drawable.gray_b, R.drawable.gray_c,
            R.drawable.gray_d,
            R.drawable.gray_e,
            R.drawable.gray_f,
            R.drawable.gray_g,
            R.drawable.gray_h,
            R.drawable.gray_i,
            R.drawable.gray_j,
            R.drawable.gray_k,
            R.drawable.gray_l,
            R.drawable.gray_m,
            R.drawable.gray_n,
            R.drawable.gray_o,
            R.drawable.gray_p,
            R.drawable.gray_q,
            R.drawable.gray_r,
            R.drawable.gray_s,
            R.drawable.gray_t,
            R.drawable.gray_u,
            R.drawable.gray_v,
            R.drawable.gray_w,
            R.drawable.gray_x,
            R.drawable.gray_y,
            R.drawable.gray_z,
    };
    int[] selectDrawable = {R.drawable.light_aa,R.drawable.light_a, R.drawable.light_b, R.drawable.light_c, R.drawable.light_d,
            R.drawable.light_e,
            R.drawable.light_f,
            R.drawable.light_g,
            R.drawable.light_h,
            R.drawable.light_i,
            R.drawable.light_j,
            R.drawable.light_k,
            R.drawable.light_l,
            R.drawable.light_m,
            R.drawable.light_n,
            R.drawable.light_o,
            R.drawable.light_p,
            R.drawable.light_q,
            R.drawable.light_r,
            R.drawable.light_s,
            R.drawable.light_t,
            R.drawable.light_u,
            R.drawable.light_v,
            R.drawable.light_w,
            R.drawable.light_x,
            R.drawable.light_y,
            R.drawable.light_z,
    };
    /**
     * The arrays are copied into lists so the "new" entry can be inserted and removed at index 0;
     * the arrays themselves are not changed afterwards.
     */
    private List<Integer> noSelectDrawableList = new ArrayList<>();
    private List<Integer> selectDrawableleList = new ArrayList<>();
    String[] rezLecels = {"aa", "a", "b", "c", "d", "e", "f", "g", "h",
            "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
            "u", "v", "w", "x", "y", "z"};
    private List<String> rezLecelsList = new ArrayList<>();

    public LvTabAdapter(Context context, float scaling) {
        this.context = context;
        this.scaling = scaling;

        for (int imageId : noSelectDrawable
                ) {
            noSelectDrawableList.add(imageId);
        }
        for (int imageId : selectDrawable
                ) {
            selectDrawableleList.add(imageId);
        }
        for (String s : rezLecels) {
            rezLecelsList.add(s);
        }
    }

    //默认情况下无new按钮
    public void addNewTab(boolean isShow){
        // Guarded by isShowNewTab, so repeated calls with the same flag never add a second "new"
        // entry or remove a real level. After addNewTab(true) there are 28 tabs and getSelect(1)
        // returns "aa"; addNewTab(false) brings the count back to 27 with "aa" at 0.
        if (isShow){
            if (!isShowNewTab){
                isShowNewTab=true;
                noSelectDrawableList.add(0,R.drawable.new_btnicon);
                selectDrawableleList.add(0,R.drawable.new_btn_light);
                rezLecelsList.add(0,"new");
            }
        }else{
            if (isShowNewTab){
                isShowNewTab=false;
                noSelectDrawableList.remove(0);
                selectDrawableleList.remove(0);
                rezLecelsList.remove(0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The tab count follows the unselected list, which the other two lists mirror in length.
        return noSelectDrawableList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //加载布局为一个视图
        ViewHolder holder = null;
        // Rows are recycled through the holder tag, so the selected state and drawable are set on
        // every call in case the view last showed another position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tab_item, null);
            holder.iv_tab = (ImageView) convertView
                    .findViewById(R.id.iv_tab);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置标记位置
        if (selectNum==position){
            holder.iv_tab.setSelected(true);
        }else {
            holder.iv_tab.setSelected(false);
        }
        // A StateListDrawable lets the ImageView swap images by its selected flag alone:
        // state_selected picks the light image and the negated attribute picks the gray one.
        if(position<noSelectDrawableList.size()){
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, context.getResources().getDrawable(selectDrawableleList.get(position)));
            stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, context.getResources().getDrawable(noSelectDrawableList.get(position)));
            holder.iv_tab.setImageDrawable(stateListDrawable);
        }
        return convertView;
    }
    private class ViewHolder {
        //选中状态
        ImageView iv_tab;
    }
    public int getSelect(){
        return selectNum;
    }
    /**
     * Any int is stored; a value outside the tab range leaves every tab unselected, since no
     * position matches it.
     */
    public void setSelect(int selectTableNum){
        this.selectNum =selectTableNum;
        notifyDataSetChanged();
    }
    //获取标签是什么级别
    public String getSelect(int tabId){
        return rezLecelsList.get(tabId);
    }

    public void removeAll(){
    }
}
