/*
 * Supplies one row per DayListBean, sizing the row's squares from a scale factor and filling in
 * the day's cover image, a cover overlay and a label. Data arrives only through setDatas, which
 * swaps the list and asks the host view to redraw. getView then reuses recycled rows through the
 * ViewHolder stored in each row's tag, whose fields ButterKnife fills.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.DayListBean;

import java.util.List;

public class NewCourseTabAdapter extends BaseAdapter {
    /**
     * Null until setDatas is first called, and getCount reports zero rows until then.
     */
    List<DayListBean> dayList;
    private Context context;
    /**
     * Multiplier applied to the fixed design sizes in getView; 0.5 turns 237 into (int) 118.5 =
     * 118 pixels.
     */
    private float scaling;

    public NewCourseTabAdapter(Context context, float scaling) {
        this.context = context;
        this.scaling = scaling;
    }

    @Override
    public int getCount() {
        return dayList == null ? 0 : dayList.size();
    }

    @Override
    public Object getItem(int i) {
        return dayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A fresh row is inflated and its holder stored as the view's tag, so recycled rows skip
        // the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adadpter_newcourse_tab, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置View的高度和宽度
        uiUtils.setViewHeight(holder.tvMeng1, (int) (237*scaling));
        uiUtils.setViewWidth(holder.tvMeng1, (int) (237*scaling));
        uiUtils.setViewHeight(holder.tvMeng,(int) (230*scaling));
        uiUtils.setViewWidth(holder.tvMeng,(int) (230*scaling));
        uiUtils.setViewHeight(holder.ivFace,(int) (230*scaling));
        uiUtils.setViewWidth(holder.ivFace,(int) (230*scaling));
        DayListBean dayListBean = dayList.get(position);
        // An unopened day (day_open 0) shows the tvMeng overlay on the cover, and any other value
        // hides it, which also resets a recycled row.
        if (dayListBean.getDay_open()==0) {
            holder.tvMeng.setVisibility(View.VISIBLE);
        } else {
            holder.tvMeng.setVisibility(View.GONE);
        }
        // The icon path is appended to the resource base URL, and the same drawable shows both
        // while loading and when loading fails.
        Glide.with(context).load(httpUrlsParms.RSC_URL+dayListBean.getDay_icon()).error(R.drawable.book_error_h).placeholder(R.drawable.book_error_h)
                .into(holder.ivFace);
        if(dayListBean.getDay_name()==null||"".equals(dayListBean.getDay_name())){
            holder.tv_name.setText(dayListBean.getDay_desc());//day名字
        }else {
            holder.tv_name.setText(dayListBean.getDay_name());//day名字
        }
        // The label ends up as "day" plus the 1-based position, so position 2 reads day3.
        holder.tv_name.setText("day"+(position+1));//day名字
        return convertView;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show after the next
     * redraw.
     */
    public void setDatas(List<DayListBean> DayListBeans) {
        this.dayList = DayListBeans;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.tv_meng1)
        TextView tvMeng1;
        @BindView(R.id.iv_face)
        ImageView ivFace;
        @BindView(R.id.tv_meng)
        TextView tvMeng;
        @BindView(R.id.rl_top)
        RelativeLayout rlTop;
        @BindView(R.id.tv_name)
        TextView tv_name;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
