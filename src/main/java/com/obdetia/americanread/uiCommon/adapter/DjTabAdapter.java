/*
 * Supplies a tab strip of nine level icons labelled 1 to 9, with an optional leading "new" tab,
 * each drawn gray when unselected and lit when selected. Three parallel lists hold the unselected
 * icon, the selected icon and the label for each position, and they must keep the same length and
 * order. addNewTab inserts or removes index 0 of all three together, and setSelect stores the
 * chosen position. getView builds a state drawable for each position, so the image view's selected
 * flag picks which icon shows.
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

public class DjTabAdapter extends BaseAdapter {
    private Context context;
    int[] noSelectDrawable = new int[]{
            R.drawable.ic_dj1_gray,
            R.drawable.ic_dj2_gray,
            R.drawable.ic_dj3_gray,
            R.drawable.ic_dj4_gray,
            R.drawable.ic_dj5_gray,
            R.drawable.ic_dj6_gray,
            R.drawable.ic_dj7_gray,
            R.drawable.ic_dj8_gray,
            R.drawable.ic_dj9_gray
    };
    int[] selectDrawable = new int[]{
            R.drawable.ic_dj1_light,
            R.drawable.ic_dj2_light,
            R.drawable.ic_dj3_light,
            R.drawable.ic_dj4_light,
            R.drawable.ic_dj5_light,
            R.drawable.ic_dj6_light,
            R.drawable.ic_dj7_light,
            R.drawable.ic_dj8_light,
            R.drawable.ic_dj9_light
    };

    String[] rezLecels = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    private int selectNum;
    private float scaling;

    /**
     * Copied from the arrays in the constructor so that a "new" entry can be inserted at the
     * front.
     */
    private List<Integer> noSelectDrawableList = new ArrayList<>();
    private List<Integer> selectDrawableleList = new ArrayList<>();
    private List<String> rezLecelsList = new ArrayList<>();
    /**
     * Stops addNewTab from inserting the front entry twice, or from removing a level tab when no
     * "new" tab was inserted.
     */
    boolean isShowNewTab;

    public DjTabAdapter(Context context, float scaling) {
        this.context = context;
        this.scaling = scaling;
        for (int i : noSelectDrawable) {
            noSelectDrawableList.add(i);
        }
        for (int i : selectDrawable) {
            selectDrawableleList.add(i);
        }
        for (String i : rezLecels) {
            rezLecelsList.add(i);
        }
    }


    public void addNewTab(boolean b) {
        if (b){
            if(!isShowNewTab){
                isShowNewTab = true;
                // Inserting at 0 shifts every level tab one place to the right. selectNum does not
                // move, so the same position stays selected even though it now holds a different
                // tab.
                noSelectDrawableList.add(0,R.drawable.new_btnicon);
                selectDrawableleList.add(0,R.drawable.new_btn_light);
                rezLecelsList.add(0,"new");
            }

        }else{
            if(isShowNewTab){
                isShowNewTab = false;
                noSelectDrawableList.remove(0);
                selectDrawableleList.remove(0);
                rezLecelsList.remove(0);
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rootView = view;
        ViewHolder holder = null;
        if (rootView == null) {
            holder = new ViewHolder();
            rootView = LayoutInflater.from(context).inflate(R.layout.adapter_tab_item, null);
            holder.iv_tab = (ImageView) rootView.findViewById(R.id.iv_tab);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }
        // selectNum starts at 0, so the first tab is selected until setSelect is called.
        if (selectNum == i) {
            holder.iv_tab.setSelected(true);
        } else {
            holder.iv_tab.setSelected(false);
        }
        if (i < noSelectDrawableList.size()) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            // The selected state is added first because a StateListDrawable uses the first state
            // that matches; the unselected entry covers every other case.
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, context.getResources().getDrawable(selectDrawableleList.get(i)));
            stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, context.getResources().getDrawable(noSelectDrawableList.get(i)));
            holder.iv_tab.setImageDrawable(stateListDrawable);
        }
        return rootView;
    }

    public int getSelect() {
        return selectNum;
    }

    public void setSelect(int i) {
        this.selectNum = i;
        notifyDataSetChanged();
    }

    /**
     * Returns the label at a position: with the new tab shown, 0 gives "new" and 1 gives "1";
     * without it, 0 gives "1".
     */
    public String getSelect(int i) {
        return rezLecelsList.get(i);
    }

    public void removeAll() {
    }

    private class ViewHolder {
        ImageView iv_tab;
    }
}
