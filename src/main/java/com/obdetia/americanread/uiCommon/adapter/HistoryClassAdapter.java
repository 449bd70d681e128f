/*
 * Shows a user's past courses as list rows, each with a cover image inside a body frame and line
 * images above and below it. setDatas swaps in the course list from a UserHistoryCourse and
 * refreshes. getView reuses rows through a ButterKnife-bound ViewHolder and resizes each part of
 * the row from the scaling factor passed in. It shows ivQiu only on the first row and hides
 * ivXiaxian only on the last row, then loads the cover through Glide from the resource base URL
 * plus the course's icon path.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.UserHistoryCourse;
import com.obdetia.americanread.uiCommon.activity.HistoryClassActivity;

import java.util.List;

/**
 * 说明: 历史课程更多列表的适配器
 */

public class HistoryClassAdapter extends BaseAdapter {
    //图片的伸缩比例
    float scaling;
    HistoryClassActivity historyClassActivity;
    private List<UserHistoryCourse.HistoryCourseListBean> list;

    public HistoryClassAdapter(HistoryClassActivity historyClassActivity, float scaling) {
        this.historyClassActivity = historyClassActivity;
        this.scaling = scaling;
    }

    @Override
    public int getCount() {
        // A null list, as before any data arrives, counts as zero rows, so the list starts empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same ID 0, so IDs cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; the holder is kept as the tag
        // so recycled rows skip the view lookups.
        if (convertView == null) {
            //获取view对象，实例化ViewHolder，设置tag
            convertView = LayoutInflater.from(historyClassActivity).inflate(
                    R.layout.adapter_history_class, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Sizes are reapplied on every call, for new and recycled rows alike, since they depend
        // only on scaling.
        setHW(viewHolder);
        //设置上下两边的球
        if (position == 0) {
            viewHolder.ivQiu.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivQiu.setVisibility(View.GONE);
        }

        // Only the last row hides ivXiaxian; with 3 courses, row 2 hides it and rows 0 and 1 show
        // it. Both branches set visibility because a recycled row may carry the other state.
        if (position == list.size() - 1) {
            viewHolder.ivXiaxian.setVisibility(View.GONE);
        } else {
            viewHolder.ivXiaxian.setVisibility(View.VISIBLE);
        }

        //设置封面
        if (list != null) {
            UserHistoryCourse.HistoryCourseListBean historyCourseListBean = list.get(position);
            // The cover URL is RSC_URL followed directly by the course's icon path, with nothing
            // inserted between them.
            Glide.with(historyClassActivity)
                    .load(httpUrlsParms.RSC_URL + historyCourseListBean.getRcd_course_icon())
                    .into(viewHolder.ivFace);
        }
        return convertView;
    }


    /**
     * Turns fixed design sizes into pixels by multiplying by scaling and truncating. With scaling
     * 0.5 the body becomes 457 by 265 pixels (915 * 0.5 = 457.5, 531 * 0.5 = 265.5) with a
     * 75-pixel top margin.
     */
    private void setHW(ViewHolder viewHolder) {
        //设置上下的线的高度
        uiUtils.setViewHeight(viewHolder.ivShangxian, (int) (scaling * 235));
        uiUtils.setViewHeight(viewHolder.ivXiaxian, (int) (scaling * 195));
        //有课程背后蓝色框框的高宽边距
        uiUtils.setViewHeight(viewHolder.rl_body, (int) (scaling * 531));
        uiUtils.setViewWidth(viewHolder.rl_body, (int) (scaling * 915));
        uiUtils.setViewLayoutMargin(viewHolder.rl_body, 0, (int) (scaling * 150), 0, 0);

        //有课程封面的高宽边距
        uiUtils.setViewHeight(viewHolder.ivFace, (int) (scaling * 220));
        uiUtils.setViewWidth(viewHolder.ivFace, (int) (scaling * 784));
        uiUtils.setViewLayoutMargin(viewHolder.ivFace, 0, 0, 0, (int) (scaling * 58));
        //完成图标的边距
        uiUtils.setViewLayoutMargin(viewHolder.iv_comple, (int) (scaling * 538), (int) (scaling * 68), 0, 0);
    }

    /**
     * A null argument leaves the previous list in place but still triggers a refresh.
     */
    public void setDatas(UserHistoryCourse userHistoryCourseListBean) {
        if (userHistoryCourseListBean != null) {
            list = userHistoryCourseListBean.getCourseList();
        }
        notifyDataSetChanged();
    }


    //定义静态类ViewHolder
    static class ViewHolder {
        @BindView(R.id.iv_qiu)
        ImageView ivQiu;
        @BindView(R.id.iv_shangxian)
        ImageView ivShangxian;
        @BindView(R.id.iv_xiaxian)
        ImageView ivXiaxian;
        @BindView(R.id.rl_body)
        RelativeLayout rl_body;
        @BindView(R.id.iv_face)
        ImageView ivFace;
        @BindView(R.id.iv_comple)
        ImageView iv_comple;

        /**
         * Fills the six annotated fields from the row view; binding fails if the layout lacks any
         * of their IDs.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
