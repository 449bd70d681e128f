/*
 * Shows a fixed list of three step rows, each with a background image, a completion badge and up
 * to two lines of small icons drawn from one UserStepCourse. setData stores the course and
 * refreshes the list. getView picks the image and the pair of step values for its position, sizes
 * the row with setHW, then fills the icon lines through addView. The scaling factor given at
 * construction multiplies every size and margin. Until setData is called, rows show only their
 * background image.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.UserStepCourse;

public class StepAdapter extends BaseAdapter {
    Context classActivity;
    private float scaling;
    /**
     * getCount returns this fixed value, so the list always has three rows whether or not bean is
     * set.
     */
    int childCount = 3;
    UserStepCourse bean;

    public StepAdapter(Context classActivity, float scaling){
        this.classActivity = classActivity;
        this.scaling = scaling;
    }

    public void setData(UserStepCourse bean){
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return childCount;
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
        ViewHolder viewHolder;
        // A new row is inflated and its holder kept as the tag; a recycled row gets its holder
        // back from that tag.
        if(convertView==null){
            convertView = LayoutInflater.from(classActivity).inflate(R.layout.adadpter_class_step,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Sizes are applied on every call, so a recycled row ends up with the same dimensions as a
        // new one.
        setHW(viewHolder);
        // Both stay 0 when bean is null, and they are read only inside the bean checks.
        int rcd_step_num = 0;
        int rcd_step = 0;
        if(position==0){
            viewHolder.iv_face.setImageResource(R.drawable.bg_step1);
            if(bean!=null){
               rcd_step_num = bean.getRcd_step_num1();
               rcd_step = bean.getRcd_step_1();
               // The badge shows only when the two values are equal, for example 5 and 5; any
               // other pair hides it, which also resets a recycled row.
               if(rcd_step_num == rcd_step){
                   viewHolder.iv_comple.setVisibility(View.VISIBLE);
               }else {
                   viewHolder.iv_comple.setVisibility(View.GONE);
               }
            }
        }else if(position == 1){
            viewHolder.iv_face.setImageResource(R.drawable.bg_step2);
            if(bean!=null){
                rcd_step_num = bean.getRcd_step_num2();
                rcd_step = bean.getRcd_step_2();
                if(rcd_step_num == rcd_step){
                    viewHolder.iv_comple.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.iv_comple.setVisibility(View.GONE);
                }
            }
        }else {
            // Any position other than 0 or 1 takes the third image and values; with three rows
            // that is only position 2.
            viewHolder.iv_face.setImageResource(R.drawable.bg_step3);
            if(bean!=null){
                rcd_step_num = bean.getRcd_step_num3();
                rcd_step = bean.getRcd_step_3();
                if(rcd_step_num == rcd_step){
                    viewHolder.iv_comple.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.iv_comple.setVisibility(View.GONE);
                }
            }
        }
        // A line holds at most 12 icons. For example, 15 and 14 give 12 cells, all 12 shown, on
        // the first line and 3 cells with 2 shown on the second; 15 and 8 give 12 cells with 8
        // shown and 3 cells with none shown.
        if(bean!=null){
            if(rcd_step_num<=12){
                // INVISIBLE rather than GONE keeps the second line's space in the layout even when
                // it is unused.
                viewHolder.llStep2.setVisibility(View.INVISIBLE);
                viewHolder.llStep1.setVisibility(View.VISIBLE);
                addView(viewHolder.llStep1,rcd_step_num,rcd_step);
            }else {
                viewHolder.llStep2.setVisibility(View.VISIBLE);
                viewHolder.llStep1.setVisibility(View.VISIBLE);
                if(rcd_step>12){
                    addView(viewHolder.llStep1,12,12);
                    addView(viewHolder.llStep2,rcd_step_num-12,rcd_step-12);
                }else {
                    addView(viewHolder.llStep1,12,rcd_step);
                    addView(viewHolder.llStep2,rcd_step_num-12,0);
                }
            }
        }
        return convertView;
    }

    /**
     * Inflates childCount cells, each 79 by 60 base units, and shows the inner image only in the
     * first count cells: childCount 5 and count 2 show it in cells 0 and 1 and hide it in cells 2
     * to 4. A childCount of 0 or less leaves the line empty.
     */
    private void addView(LinearLayout linearLayout,int childCount,int count){
        // Old cells are dropped first, so a recycled row does not pile up cells on each redraw.
        linearLayout.removeAllViews();
        for(int i =0;i<childCount;i++){
            View view = LayoutInflater.from(classActivity).inflate(R.layout.layout_smartc,null);
            uiUtils.setViewHeight(view,(int) (scaling*60));
            uiUtils.setViewWidth(view,(int) (scaling*79));
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_smart2);
            if(count>i){
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }
            linearLayout.addView(view);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields from these ids, and getView stores the holder as
     * the row's tag.
     */
    class ViewHolder {
        @BindView(R.id.ll_step2)
        LinearLayout llStep2;
        @BindView(R.id.ll_step1)
        LinearLayout llStep1;
        @BindView(R.id.rl_body)
        RelativeLayout rlBody;
        @BindView(R.id.iv_face)
        ImageView iv_face;
        @BindView(R.id.iv_comple)
        ImageView iv_comple;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Base sizes are multiplied by scaling and truncated by the int cast. At scaling 1.0 the body
     * and image are 1080 by 362 and each icon line is 948 by 60; at 0.5 they become 540 by 181 and
     * 474 by 30.
     */
    private void setHW(ViewHolder viewHolder) {
        uiUtils.setViewWidth(viewHolder.rlBody, (int) (1080 * scaling));
        uiUtils.setViewHeight(viewHolder.rlBody, (int) (362 * scaling));
        uiUtils.setViewWidth(viewHolder.iv_face, (int) (1080 * scaling));
        uiUtils.setViewHeight(viewHolder.iv_face, (int) (362 * scaling));
        uiUtils.setViewLayoutMargin(viewHolder.llStep2,0,0,0,(int) (scaling*20));
        uiUtils.setViewLayoutMargin(viewHolder.llStep1,0,0,0,(int) (scaling*3));
        uiUtils.setViewHeight(viewHolder.llStep1,(int) (scaling*60));
        uiUtils.setViewHeight(viewHolder.llStep2,(int) (scaling*60));
        uiUtils.setViewWidth(viewHolder.llStep1,(int) (scaling*948));
        uiUtils.setViewWidth(viewHolder.llStep2,(int) (scaling*948));
        // Places the 150 by 150 badge 598 units from the left and 98 from the top.
        uiUtils.setViewLayoutMargin(viewHolder.iv_comple,(int) (598*scaling),(int) (98*scaling),0,0);
        uiUtils.setViewHeight(viewHolder.iv_comple,(int) (150*scaling));
        uiUtils.setViewWidth(viewHolder.iv_comple,(int) (150*scaling));
    }
}
