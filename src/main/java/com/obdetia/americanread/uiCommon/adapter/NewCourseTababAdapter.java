/*
 * setDatas and setIndex each store their value and call notifyDataSetChanged, so the strip is
 * redrawn through getView. getView reuses convertView when it is given one, but sets size,
 * padding, text, colour and background on every call, so a recycled tab never keeps another tab's
 * highlight. getCount returns 0 until setDatas supplies a list, so the adapter can be attached
 * before the data arrives.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetCourseItemListBean;

import java.util.List;

/**
 * Tab strip of the user's courses on the daily class screen: one tab per course with its name, the
 * course at index highlighted. Sizes are design units times scaling.
 */
public class NewCourseTababAdapter extends BaseAdapter {
    private Context context;
    private float scaling;
    private List<GetCourseItemListBean.CourseListBean> courseList;
    /**
     * Starts at 0, so the first tab is highlighted until setIndex is called; an index past the end
     * of the list highlights no tab.
     */
    private int index;

    public NewCourseTababAdapter(Context context, float scaling) {
        this.context = context;
        this.scaling = scaling;
    }

    public void setDatas(List<GetCourseItemListBean.CourseListBean> courseList) {
        // The list itself is kept, not copied.
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    /** Highlights the course at index (zero-based). */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return courseList == null ? 0 : courseList.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes setDatas has run; getCount is 0 while courseList is null.
        return courseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adadpter_newcourse_tabab, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        // With scaling 0.5 the tab is 46 px high with 15 px of padding on each side, and its text
        // is 20 px; the text size is given in px, so it follows scaling rather than the user's
        // font size.
        uiUtils.setViewHeight(tvName, (int) (92 * scaling));
        tvName.setPadding((int) (30 * scaling), 0, (int) (30 * scaling), 0);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * scaling);
        tvName.setText(commonUtils.noNull(courseList.get(position).getRcd_course_name()));
        boolean selected = position == index;
        tvName.setSelected(selected);
        tvName.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.black));
        tvName.setBackgroundResource(selected ? R.color.b3d8c93 : android.R.color.transparent);
        return convertView;
    }
}
