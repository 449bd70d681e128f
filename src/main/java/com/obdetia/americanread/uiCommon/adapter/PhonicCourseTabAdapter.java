/*
 * Feeds a list of lessons to a list view as cover tiles. Each tile is sized from the scaling
 * factor, loaded from the resource server, and overlaid with iv_meng and a lock icon when locking
 * is on. setDatas and setIslock replace state and trigger a redraw. getView then reads lessonList,
 * isLocked and limit for every visible row.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.UserCourseItem;

import java.util.List;

public class PhonicCourseTabAdapter extends BaseAdapter {
    public Context context;
    public float scaling;
    public String coureTab;
    /**
     * Starts locked, so until setIslock(false) runs, only rows within limit show without the
     * overlay.
     */
    private boolean isLocked = true;
    /**
     * Number of leading rows left open: with 1, position 0 is open and positions 1 and up are
     * covered.
     */
    private int limit = 1;

   public List<UserCourseItem.LessonListBean>  lessonList;

    public PhonicCourseTabAdapter(Context context, float scaling, String coureTab) {
        this.context = context;
        this.scaling = scaling;
        this.coureTab = coureTab;

    }


    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not asked for a row before setDatas supplies
        // one.
        return lessonList != null ? lessonList.size() : 0;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adadpter_phonic_coursetab, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Sizes are a 925 by 815 base times scaling, truncated. At scaling 0.5 the cover, body and
        // overlay all become 462 by 407.
        uiUtils.setViewHeight(viewHolder.ivFace, (int) (815 * scaling));
        uiUtils.setViewWidth(viewHolder.ivFace, (int) (925 * scaling));
        uiUtils.setViewHeight(viewHolder.rl_body, (int) (815 * scaling));
        uiUtils.setViewWidth(viewHolder.rl_body, (int) (925 * scaling));
        uiUtils.setViewHeight(viewHolder.iv_meng, (int) (815 * scaling));
        uiUtils.setViewWidth(viewHolder.iv_meng, (int) (925 * scaling));

        UserCourseItem.LessonListBean lessonListBean = lessonList.get(position);
        // The image path is the server prefix plus the lesson's logo path. The same drawable shows
        // while loading and on failure.
        Glide.with(context).load(httpUrlsParms.RSC_URL + lessonListBean.getProduct_logo()).error(R.drawable.book_error_h).placeholder(R.drawable.book_error_h).diskCacheStrategy(DiskCacheStrategy.RESULT).into(viewHolder.ivFace);
        if (isLocked) {
            // With limit 1, position 0 gives 1 > 1, which is false, so the overlay hides. Position
            // 2 gives 3 > 1, so the overlay and lock icon show. Every branch sets both views, so a
            // recycled row never keeps the previous lesson's state.
            if (position + 1> limit){
                viewHolder.iv_meng.setVisibility(View.VISIBLE);
                viewHolder.faceView_lockIcon.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_meng.setVisibility(View.GONE);
                viewHolder.faceView_lockIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.iv_meng.setVisibility(View.GONE);
            viewHolder.faceView_lockIcon.setVisibility(View.GONE);
        }


        return convertView;
    }

    public void setDatas(List<UserCourseItem.LessonListBean> lessonList) {
        this.lessonList = lessonList;
        notifyDataSetChanged();
    }

    public void setIslock(boolean isLocked) {
        this.isLocked = isLocked;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.iv_face)
        ImageView ivFace;
        @BindView(R.id.rl_body)
        RelativeLayout rl_body;
        @BindView(R.id.iv_meng)
        TextView iv_meng;
        @BindView(R.id.faceView_lockIcon)
        ImageView faceView_lockIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
