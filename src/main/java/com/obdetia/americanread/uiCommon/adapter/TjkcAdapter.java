/*
 * Shows a single row with the icon of one UserCourse. setData stores the course and refreshes the
 * view. getView reuses or inflates the row and sizes it by the scaling factor. Once a course is
 * set, it loads the icon from RSC_URL plus the course's icon path through Glide.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.UserCourse;
import com.obdetia.americanread.uiCommon.activity.MyClassActivity;

public class TjkcAdapter extends BaseAdapter {

    MyClassActivity context;
    float scaling;
    UserCourse bean;

    public TjkcAdapter(MyClassActivity context,float scaling) {
        this.context = context;
        this.scaling = scaling;
    }

    public void setData(UserCourse bean){
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One row is reported whether or not a course has been set.
        return 1;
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
        // A new row is inflated and its views are kept in a holder set as the tag; a recycled row
        // reuses that holder.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adadpter_tjkc,null);
            viewHolder = new ViewHolder();
            viewHolder.iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
            viewHolder.rl_body = (RelativeLayout) convertView.findViewById(R.id.rl_body);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Sizes are applied on every call; at scaling 1.0 the body is 915 by 531 and the icon 784
        // by 220, with a 58-unit bottom margin.
        setHW(viewHolder);
        // Before setData the row is sized but shows no image.
        if(bean!=null){
            Glide.with(context).load(httpUrlsParms.RSC_URL+bean.getRcd_course_icon()).into(viewHolder.iv_face);
        }
        return convertView;
    }

    private class ViewHolder{
        ImageView iv_face;
        RelativeLayout rl_body;
    }

    private void setHW(ViewHolder viewHolder){
        uiUtils.setViewHeight(viewHolder.rl_body,(int)(531*scaling));
        uiUtils.setViewWidth(viewHolder.rl_body,(int)(915*scaling));
        uiUtils.setViewHeight(viewHolder.iv_face,(int)(220*scaling));
        uiUtils.setViewWidth(viewHolder.iv_face,(int)(784*scaling));
        uiUtils.setViewLayoutMargin(viewHolder.iv_face,0,0,0,(int) (58*scaling));
    }
}
