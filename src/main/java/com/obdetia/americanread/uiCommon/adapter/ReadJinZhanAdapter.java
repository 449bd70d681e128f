/*
 * Lays out one row per level entry, alternating each row's label between a left block and a right
 * block. setDatas copies the given entries into the adapter's own list and redraws. getView fills
 * both labels with the level and date, sizes every view through setHW, then picks which blocks,
 * iv_zhou images and iv_ball drawables show. That choice depends on the row's position and on
 * whether the list has one entry or more.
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

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.ReadJinZhanBean;

import java.util.ArrayList;
import java.util.List;

public class ReadJinZhanAdapter extends BaseAdapter {
    Context context;
    private float scaling;
    /**
     * An owned copy of the entries that is never null, so getCount and getView work before any
     * data arrives.
     */
    private List<ReadJinZhanBean.LevelListBean> stringList= new ArrayList<>();

    public ReadJinZhanAdapter(Context context, float scaling) {
        this.context = context;
        this.scaling = scaling;
    }

    @Override
    public int getCount() {
        return stringList.size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_read_jz, null);
            holder.rl_item1 = (RelativeLayout) convertView.findViewById(R.id.rl_item1);
            holder.rl_item2 = (RelativeLayout) convertView.findViewById(R.id.rl_item2);
            holder.iv_zhou1 = (ImageView) convertView.findViewById(R.id.iv_zhou1);
            holder.iv_zhou2 = (ImageView) convertView.findViewById(R.id.iv_zhou2);
            holder.iv_zhou3 = (ImageView) convertView.findViewById(R.id.iv_zhou3);
            holder.iv_zhou4 = (ImageView) convertView.findViewById(R.id.iv_zhou4);
            holder.iv_ball1 = (ImageView) convertView.findViewById(R.id.iv_ball1);
            holder.iv_ball2 = (ImageView) convertView.findViewById(R.id.iv_ball2);
            holder.tv_left_desc = (TextView) convertView.findViewById(R.id.tv_left_desc);
            holder.tv_right_desc = (TextView) convertView.findViewById(R.id.tv_right_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


      // Both labels get the same two-line text, for example "Level 3" with the date string on the
      // next line. The visibility steps below decide which label is seen.
      holder.tv_left_desc.setText("Level "+stringList.get(position).getUp_level()+"\n"+stringList.get(position).getUp_date()) ;
      holder.tv_right_desc.setText("Level "+stringList.get(position).getUp_level()+"\n"+stringList.get(position).getUp_date());

        setHW(holder);
        // A single entry shows only the left block with the ic_readjzball2 drawable, and hides
        // iv_zhou1, iv_zhou2 and the right label.
        if (stringList.size() == 1) {
            holder.iv_zhou1.setVisibility(View.INVISIBLE);
            holder.iv_zhou2.setVisibility(View.INVISIBLE);
            holder.rl_item1.setVisibility(View.VISIBLE);
            holder.rl_item2.setVisibility(View.INVISIBLE);
            holder.tv_right_desc.setVisibility(View.INVISIBLE);
            holder.iv_ball1.setImageResource(R.drawable.ic_readjzball2);
        } else {
            // In a longer list the first row uses ic_readjzball2 and hides iv_zhou1. Later rows
            // switch both iv_ball views to ic_readjzball1 and show the right label.
            if (position == 0) {
                holder.iv_ball1.setImageResource(R.drawable.ic_readjzball2);
                holder.tv_right_desc.setVisibility(View.INVISIBLE);
                holder.iv_zhou1.setVisibility(View.INVISIBLE);
                holder.iv_zhou2.setVisibility(View.VISIBLE);
            } else {
                holder.iv_zhou3.setVisibility(View.VISIBLE);
                holder.iv_zhou4.setVisibility(View.VISIBLE);
                holder.iv_ball2.setImageResource(R.drawable.ic_readjzball1);
                holder.iv_ball1.setImageResource(R.drawable.ic_readjzball1);
                holder.tv_right_desc.setVisibility(View.VISIBLE);
            }
            // position + 1 is odd exactly for even positions. With three entries, rows 0 and 2
            // show rl_item1 and row 1 shows rl_item2.
            if (isOdd(position + 1)) {
                holder.rl_item1.setVisibility(View.VISIBLE);
                holder.rl_item2.setVisibility(View.INVISIBLE);
            } else {
                holder.rl_item1.setVisibility(View.INVISIBLE);
                holder.rl_item2.setVisibility(View.VISIBLE);
            }

            // The last row checks each iv_ball view's own visibility flag and keeps only the first
            // iv_zhou image on that side visible. Middle rows show all four iv_zhou images.
            if (position == stringList.size() - 1) {
                if (holder.iv_ball2.getVisibility() == View.VISIBLE) {
                    holder.iv_zhou3.setVisibility(View.VISIBLE);
                    holder.iv_zhou4.setVisibility(View.INVISIBLE);
                }
                if (holder.iv_ball1.getVisibility() == View.VISIBLE) {
                    holder.iv_zhou1.setVisibility(View.VISIBLE);
                    holder.iv_zhou2.setVisibility(View.INVISIBLE);
                }
            } else if (position != 0) {
                holder.iv_zhou1.setVisibility(View.VISIBLE);
                holder.iv_zhou2.setVisibility(View.VISIBLE);
                holder.iv_zhou3.setVisibility(View.VISIBLE);
                holder.iv_zhou4.setVisibility(View.VISIBLE);
            }

        }


        return convertView;
    }

    /**
     * Applies fixed base sizes and margins, each multiplied by scaling and truncated. At scaling
     * 0.5 each iv_zhou image becomes 150 by 60, and rl_item2 is pushed 169 in from the left.
     */
    private void setHW(ViewHolder holder) {
        uiUtils.setViewWidth(holder.iv_zhou1, (int) (300 * scaling));
        uiUtils.setViewHeight(holder.iv_zhou1, (int) (121 * scaling));
        uiUtils.setViewWidth(holder.iv_zhou2, (int) (300 * scaling));
        uiUtils.setViewHeight(holder.iv_zhou2, (int) (121 * scaling));
        uiUtils.setViewWidth(holder.iv_zhou3, (int) (300 * scaling));
        uiUtils.setViewHeight(holder.iv_zhou3, (int) (121 * scaling));
        uiUtils.setViewWidth(holder.iv_zhou4, (int) (300 * scaling));
        uiUtils.setViewHeight(holder.iv_zhou4, (int) (121 * scaling));
        uiUtils.setViewLayoutMargin(holder.iv_ball1, 0, (int) (45 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(holder.iv_zhou1, (int) (85 * scaling), 0, 0, 0);
        uiUtils.setViewLayoutMargin(holder.iv_zhou2, (int) (85 * scaling), 0, 0, 0);
        uiUtils.setViewLayoutMargin(holder.iv_ball2, (int) (250 * scaling), 0, 0, 0);
        uiUtils.setViewLayoutMargin(holder.rl_item2, (int) (338 * scaling), 0, 0, 0);

        uiUtils.setViewWidth(holder.tv_left_desc, (int) (315 * scaling));
        uiUtils.setViewHeight(holder.tv_left_desc, (int) (108 * scaling));
        uiUtils.setViewWidth(holder.tv_right_desc, (int) (315 * scaling));
        uiUtils.setViewHeight(holder.tv_right_desc, (int) (108 * scaling));
        uiUtils.setViewLayoutMargin(holder.tv_right_desc, (int) (365 * scaling), 0, 0, 0);
    }

    private class ViewHolder {
        RelativeLayout rl_item1, rl_item2;
        ImageView iv_zhou1, iv_zhou2, iv_zhou3, iv_zhou4;
        ImageView iv_ball1, iv_ball2;
        TextView tv_left_desc, tv_right_desc;
    }

    /**
     * Clears and then copies, so later changes to the caller's list do not reach the rows. Passing
     * null makes addAll throw NullPointerException after the old entries have already been
     * removed.
     */
    public void setDatas(List<ReadJinZhanBean.LevelListBean> list) {
         stringList.clear();
        stringList.addAll( list);
        notifyDataSetChanged();
    }

    /**
     * Returns true only for positive odd numbers, because Java's % keeps the sign and yields -1
     * for negative odd input. Callers here pass position + 1, which is at least 1.
     */
    public boolean isOdd(int number) {
        return number % 2 == 1;
    }
}
