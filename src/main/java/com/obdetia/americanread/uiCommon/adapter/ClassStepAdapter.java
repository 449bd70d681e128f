/*
 * Lists the days of a course step as square tiles, each labelled with its 1-based day number and
 * showing an icon loaded with Glide. setDatas takes the day list out of a UserCourseByStep and
 * refreshes, and before that the count is zero. The ViewHolder's views are bound through
 * ButterKnife. Each bind sets the scaled sizes and the tvMeng2 visibility again, so recycled rows
 * show the current day.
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
import com.obdetia.americanread.model.bean.UserCourseByStep;

import java.util.List;

public class ClassStepAdapter extends BaseAdapter {

    Context context;
    float scaling;

    public ClassStepAdapter(Context context, float scaling) {
        this.context = context;
        this.scaling = scaling;
    }

    private List<DayListBean> dayList;

    @Override
    public int getCount() {
        return dayList == null ? 0 : dayList.size();
    }

    @Override
    public Object getItem(int position) {
        return dayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adadpter_step, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setHW(holder);
        // Position 0 is labelled "day 1".
        holder.tvDay.setText("day " + (position + 1));
        DayListBean dayListBean = dayList.get(position);
        // A null entry keeps the label but leaves the icon and tvMeng2 as the recycled view had
        // them.
        if (dayListBean!=null){
            // The icon path is prefixed with RSC_URL, and book_error_h is shown if loading fails.
            Glide.with(context).load(httpUrlsParms.RSC_URL+dayListBean.getDay_icon()).error(R.drawable.book_error_h).into(holder.ivFace);
            // tvMeng2 is shown over the tile when getDay_open returns 0 and hidden otherwise.
            if (dayListBean.getDay_open()==0){
                holder.tvMeng2.setVisibility(View.VISIBLE);
            }else{
                holder.tvMeng2.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_meng1)
        TextView tvMeng1;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.iv_face)
        ImageView ivFace;
        @BindView(R.id.tv_meng2)
        TextView tvMeng2;
        @BindView(R.id.rl_top)
        RelativeLayout rlTop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * With scaling 0.5 the tile is 227 by 227, and the day label is 215 wide, 62 high and 3 from
     * the top, since each product is truncated.
     */
    private void setHW(ViewHolder holder) {
        uiUtils.setViewHeight(holder.rlTop, (int) (454 * scaling));
        uiUtils.setViewWidth(holder.rlTop, (int) (454 * scaling));


        uiUtils.setViewHeight(holder.tvMeng1, (int) (454 * scaling));
        uiUtils.setViewWidth(holder.tvMeng1, (int) (454 * scaling));
        uiUtils.setViewHeight(holder.tvMeng2, (int) (454 * scaling));
        uiUtils.setViewWidth(holder.tvMeng2, (int) (454 * scaling));

        uiUtils.setViewHeight(holder.tvDay, (int) (125 * scaling));
        uiUtils.setViewWidth(holder.tvDay, (int) (430 * scaling));
        uiUtils.setViewLayoutMargin(holder.tvDay, 0, (int) (7 * scaling), 0, 0);

    }

    /**
     * datas must be non-null. Its getDayList result may be null, which getCount treats as empty.
     */
    public void setDatas(UserCourseByStep datas) {
        dayList = datas.getDayList();
        notifyDataSetChanged();
    }
}
