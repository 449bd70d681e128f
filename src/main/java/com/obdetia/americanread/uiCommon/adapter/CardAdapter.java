/*
 * Binds a list of word cards to adapter rows, each showing an image loaded with Glide, the word,
 * and two markers driven by isSc and isSj. Data arrives through setDatas, which replaces the list
 * and refreshes, and until then the count is zero. Taps are not acted on here. The iv_sc icon and
 * the rl_count area each post a Message to the supplied Handler, with what set to 101 or 102 and
 * obj set to the tapped WordCardBean, and the caller decides what happens.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.WordCardBean;

import java.util.List;

public class CardAdapter extends BaseAdapter {
    private Context context;
    private float scaling;
    private List<WordCardBean> kapianList;
    /**
     * Receives the 101 and 102 tap messages, so it must be non-null before any row is tapped.
     */
    Handler handler;

    public CardAdapter(Context context, float scaling, Handler handler) {
        this.context = context;
        this.scaling = scaling;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return kapianList == null ? 0 : kapianList.size();
    }

    @Override
    public Object getItem(int position) {
        return kapianList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled through the ViewHolder kept in the view's tag, so every field below is
        // set again on each bind and no earlier card's state stays visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_cardword, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WordCardBean item = kapianList.get(position);
        setHW(holder);
        try {
            // Images whose path ends in "gif" are loaded with asGif so they animate. Both branches
            // prefix the path with RSC_URL and cache the source data on disk. Any exception from
            // the load is caught and dropped, so the rest of the row still binds.
            if (item.wc_img.endsWith("gif")){
                Glide.with(context).load(httpUrlsParms.RSC_URL + item.wc_img).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iv_face);
            }else{
                Glide.with(context).load(httpUrlsParms.RSC_URL + item.wc_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iv_face);
            }

        } catch (Exception e) {

        }


        holder.tv_word.setText(item.wc_word);

        if (item.isSc) {
            holder.iv_sc.setImageResource(R.drawable.ic_sctrue);
        } else {
            holder.iv_sc.setImageResource(R.drawable.ic_scfalse);
        }
        if (item.isSj) {
            holder.tv_sj.setVisibility(View.VISIBLE);
        } else {
            holder.tv_sj.setVisibility(View.INVISIBLE);
        }


        holder.iv_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obtainMessage takes a Message from the pool with its target already set to this
                // handler.
                Message message = handler.obtainMessage();
                message.what = 101;
                message.obj = item;
                handler.sendMessage(message);
            }
        });
        holder.rl_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 102;
                message.obj = item;
                handler.sendMessage(message);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        RelativeLayout rl_count;
        TextView tv_sj;
        TextView tv_word;
        TextView tv_meng;
        ImageView iv_sc;
        ImageView iv_face;

        public ViewHolder(View view) {
            rl_count = (RelativeLayout) view.findViewById(R.id.rl_count);
            tv_sj = (TextView) view.findViewById(R.id.tv_sj);
            tv_word = (TextView) view.findViewById(R.id.tv_word);
            tv_meng = (TextView) view.findViewById(R.id.tv_meng);
            iv_sc = (ImageView) view.findViewById(R.id.iv_sc);
            iv_face = (ImageView) view.findViewById(R.id.iv_face);
        }
    }

    /**
     * Sizes are scaled from fixed base values and truncated to int. For example, with scaling 0.5
     * the card area becomes 155 wide by 211 high.
     */
    private void setHW(ViewHolder holder) {
        uiUtils.setViewHeight(holder.rl_count, (int) (422 * scaling));
        uiUtils.setViewWidth(holder.rl_count, (int) (310 * scaling));

        uiUtils.setViewHeight(holder.tv_meng, (int) (422 * scaling));
        uiUtils.setViewWidth(holder.tv_meng, (int) (310 * scaling));

        uiUtils.setViewHeight(holder.iv_sc, (int) (85 * scaling));
        uiUtils.setViewWidth(holder.iv_sc, (int) (85 * scaling));

        uiUtils.setViewLayoutMargin(holder.tv_word, 0, 0, 0, (int) (15 * scaling));

    }

    public void setDatas(List<WordCardBean> datas) {
        kapianList = datas;
        notifyDataSetChanged();
    }

}
