/*
 * Shows the answer choices of one quiz question and records the chosen letter for each question in
 * a shared map. Each entry of the string list starts with a choice letter and one separator
 * character, followed by either an image path or the answer text, depending on the question's
 * getQuizchoose_type. setExcise must be called before a list is bound, and setDaanMap before
 * setSelect, because neither object is null-checked where it is read. setTabIndex sets which map
 * key this question uses. setSelect writes the chosen letter into the map, and getView reads it
 * back to mark choices as selected.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusObject;
import com.obdetia.americanread.model.bean.QuizChildList;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CepingExciseXxAdapter extends BaseAdapter {
    private Context context;
    private float scaling;
    private List<String> stringList;
    /**
     * Shared with the caller: setSelect writes into this same map, and getDaanMap returns it.
     */
    HashMap<Integer, String> daanMap;
    private int index;
    QuizChildList exciseBean;
    String answer;
    private String picPath;


    public CepingExciseXxAdapter(Context context, float scaling) {
        this.context = context;
        this.scaling = scaling;
    }


    @Override
    public int getCount() {
        // With no list yet the adapter still reports one row, which getView returns as an unfilled
        // view.
        return stringList == null ? 1 : stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class ViewHolder {
        public SimpleDraweeView iv_body;
        public ImageView iv_abcd;
        public RelativeLayout rl_body;
        public TextView tv_daan;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adadpter_excise_xx, null);
            holder.rl_body = (RelativeLayout) convertView.findViewById(R.id.rl_body);
            holder.iv_abcd = (ImageView) convertView.findViewById(R.id.iv_abcd);
            holder.tv_daan = (TextView) convertView.findViewById(R.id.tv_daan);
            holder.iv_body = (SimpleDraweeView) convertView.findViewById(R.id.iv_body);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //适配
        uiUtils.setViewWidth(holder.iv_body, (int) (320 * scaling));
        uiUtils.setViewHeight(holder.iv_body, (int) (320 * scaling));

        if (stringList != null) {
            String sl = stringList.get(position);
            String[] temps = new String[2];
            // For an entry "B_pics/b.png", temps[0] is "B" and temps[1] is "pics/b.png". The entry
            // must be at least two characters long or substring fails.
            temps[0] = sl.substring(0, 1);
            temps[1] = sl.substring(2, sl.length());

            // A letter other than A to D leaves the letter image's background as it was.
            if ("A".equals(temps[0])) {
                holder.iv_abcd.setBackgroundResource(R.drawable.excise_a_select);
            } else if ("B".equals(temps[0])) {
                holder.iv_abcd.setBackgroundResource(R.drawable.excise_b_select);
            } else if ("C".equals(temps[0])) {
                holder.iv_abcd.setBackgroundResource(R.drawable.excise_c_select);
            } else if ("D".equals(temps[0])) {
                holder.iv_abcd.setBackgroundResource(R.drawable.excise_d_select);
            }

            // Type 0 means the choices are images, loaded from RSC_URL plus the path, and a tap
            // posts an EventBusObject with code 2 and the full image URL. Any other type shows the
            // text instead.
            if (exciseBean.getQuizchoose_type() == 0) {
                picPath = httpUrlsParms.RSC_URL + temps[1];
                holder.iv_body.setVisibility(View.VISIBLE);
                holder.tv_daan.setVisibility(View.GONE);

                holder.iv_body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String selectStr = stringList.get(position);
                        EventBusObject eventBusObject = new EventBusObject();
                        eventBusObject.code = 2;
                        eventBusObject.img = httpUrlsParms.RSC_URL + selectStr.substring(2, selectStr.length());
                        EventBus.getDefault().post(eventBusObject);
                    }
                });
                holder.iv_body.setImageURI(Uri.parse(picPath));
            } else {
                holder.iv_body.setVisibility(View.GONE);
                holder.tv_daan.setVisibility(View.VISIBLE);
                holder.tv_daan.setText(temps[1]);

            }

            // A choice is marked when the answer stored under index contains its letter, so "A"
            // marks only choice A and "AC" would mark both A and C. With no stored answer, no
            // choice is marked.
            if (daanMap != null) {
                String selectedDaan = daanMap.get(index);
                if (selectedDaan != null) {
                    if (selectedDaan.contains(temps[0])) {
                        holder.iv_abcd.setSelected(true);
                    } else {
                        holder.iv_abcd.setSelected(false);
                    }
                } else {
                    holder.iv_abcd.setSelected(false);
                }
            }
        }
        return convertView;
    }

    public void setDatas(List<String> datas) {
        stringList = datas;
        notifyDataSetChanged();
    }

    public void setExcise(QuizChildList exciseBean) {
        this.exciseBean = exciseBean;
    }


    public void setSelect(int selectedInt) {
        // -1 skips the write but still refreshes the list.
        if (selectedInt != -1) {
            //初始化答案内容
            answer = daanMap.get(index);

            // The part before the first underscore becomes the answer, so selecting "C_text"
            // stores "C" under the current index.
            String[] temp = stringList.get(selectedInt).split("_");

            if (exciseBean.getQuizchoose_type() == 0) {
                answer = temp[0];
            } else {

                answer = temp[0];
            }


            daanMap.put(index, answer);
        }
        notifyDataSetChanged();
    }

    public void setDaanMap(HashMap<Integer, String> daanMap) {
        this.daanMap = daanMap;
        notifyDataSetChanged();
    }

    public void setTabIndex(int index) {
        this.index = index;
    }

    public HashMap getDaanMap() {
        return daanMap;
    }
}
