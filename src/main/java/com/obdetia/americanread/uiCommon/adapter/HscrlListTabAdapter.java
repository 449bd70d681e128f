/*
 * Draws a row of numbered tabs, one per position up to the count given by setDatas. Each tab is
 * sized from the scaling factor, and the tab at the selected index is larger. Before setResult, a
 * tab shows its 1-based number and a read or unread background, chosen by whether daanMap holds a
 * value for its position. After setResult, tabs drop the number and show an error or true
 * background from the result list. Every setter refreshes the list.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.uiCommon.activity.ExciseActivity;

import java.util.HashMap;
import java.util.List;

public class HscrlListTabAdapter extends BaseAdapter {

    private Context context;
    /**
     * Number of tabs; it stays 0 until setDatas is called, so the list starts empty.
     */
    private int count;
    /**
     * Selected position; it defaults to 0, so the first tab is drawn selected until setIndex
     * changes it.
     */
    private int index;
    private float scaling;
    HashMap<Integer,String> daanMap;
    /**
     * Only setResult sets this, always to true, and nothing in this class resets it, so result
     * mode is one-way.
     */
    private boolean isResult;
    List<Integer> setResult;

    public HscrlListTabAdapter(ExciseActivity context) {
        this.context = context;
    }

    public HscrlListTabAdapter(ExciseActivity context, float scaling) {
        this.context = context;
        this.scaling = scaling;
    }

    @Override
    public int getCount() {
        return count;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // between positions.
        View view = LayoutInflater.from(context).inflate(R.layout.adadpter_excise_tab, null);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        //item的宽高
        RelativeLayout rl_de=(RelativeLayout) view.findViewById(R.id.rl_de);
        uiUtils.setViewHeight(rl_de,(int)(scaling*138));
        if (!isResult){
            tv_text.setText(String.valueOf(position+1));
            // The selected tab is 138 design units square and the others 110; with scaling 0.5
            // that is 69 versus 55 pixels.
            if(index==position){
                //选中
                uiUtils.setViewWidth(tv_text, (int) (scaling *138));
                uiUtils.setViewHeight(tv_text, (int) (scaling *138));
            }else{
                //未选中
                uiUtils.setViewWidth(tv_text, (int) (scaling *110));
                uiUtils.setViewHeight(tv_text, (int) (scaling *110));

            }
            //根据答案的map改变背景
            if (daanMap!=null){
                if (daanMap.get(position)!=null){
                    tv_text.setBackgroundResource(R.drawable.ic_sma_read);
                }else {
                    tv_text.setBackgroundResource(R.drawable.ic_sma_unread);
                }
            }
        }else{
            if(index==position){
                //选中
                uiUtils.setViewWidth(tv_text, (int) (scaling *138));
                uiUtils.setViewHeight(tv_text, (int) (scaling *138));
            }else{
                //未选中
                uiUtils.setViewWidth(tv_text, (int) (scaling *110));
                uiUtils.setViewHeight(tv_text, (int) (scaling *110));

            }
            tv_text.setText("");
            // In result mode the result list needs an entry for every position below count. A
            // value of 0 shows the error icon, and any other value shows the true icon.
            int resultType=setResult.get(position);//0-notTrue,1-true
            if (resultType==0){
                tv_text.setBackgroundResource(R.drawable.ic_excise_error);
            }else{
                tv_text.setBackgroundResource(R.drawable.ic_excise_true);
            }
        }
        return view;
    }
    public void setDatas(int num){
        this.count=num;
        notifyDataSetChanged();
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public void setDaanMap(HashMap<Integer, String> daanMap) {
        this.daanMap = daanMap;
        notifyDataSetChanged();
    }

    public void setResult( List<Integer> setResult) {
        this.isResult = true;
        this.setResult = setResult;
        notifyDataSetChanged();
    }
}
