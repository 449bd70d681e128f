/*
 * Shows a list of comments, each row with the commenter's avatar, name, text and posting time.
 * setDatas swaps the list and redraws. getView builds or reuses a row holder, sizes the avatar
 * square from scaling, loads the avatar through ShowImageUtils, and fills the text fields from
 * that row's comment.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.RazChinaApplication;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.glide.ShowImageUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.RscCmtBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class PlayVedioAdapter extends BaseAdapter {
    private Context context;
    private float scaling;
    /**
     * Null until setDatas runs; getCount then reports no rows.
     */
    List<RscCmtBean.CmtListBean> cmtList;

    public PlayVedioAdapter(Context context, float scaling) {
        this.context = context;
        this.scaling = scaling;
    }


    @Override
    public int getCount() {
        return cmtList == null ? 0 : cmtList.size();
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
        // The first use of a row looks up its four views once and keeps them in the tag. Later
        // uses read them back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_video_rsecmt,null);
            holder.tv_name =(TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_he_chat =(TextView) convertView.findViewById(R.id.tv_he_chat);
            holder.tv_time =(TextView) convertView.findViewById(R.id.tv_he_time);
            holder.faceView_he_avare =(ImageView) convertView.findViewById(R.id.faceView_he_avare);
            convertView.setTag(holder);
        }else {
            holder =(ViewHolder) convertView.getTag();
        }
        // The avatar is 95 by 95 base units times scaling, truncated, for example 47 by 47 at
        // scaling 0.5.
        uiUtils.setViewHeight(holder.faceView_he_avare,(int) (95*scaling));
        uiUtils.setViewWidth(holder.faceView_he_avare,(int) (95*scaling));
        RscCmtBean.CmtListBean cmtListBean = cmtList.get(position);
        String url = httpUrlsParms.RSC_URL+cmtListBean.getUsr_faceicon();
        // Passes the default face drawable along with the avatar URL, which is built from the
        // server prefix and the commenter's icon path.
        ShowImageUtils.showImageViewToCircle(RazChinaApplication.getInstance(), R.drawable.icon_defaultface_stu_yuan, url, holder.faceView_he_avare);
        if (cmtListBean!=null){
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (cmtListBean.getCmt_date()!=null){
                // The date string is read as milliseconds since the epoch and printed as
                // year-month-day hour:minute in the device's default time zone. A non-numeric
                // string makes Long.parseLong throw NumberFormatException.
                holder.tv_time.setText(format.format(Long.parseLong(cmtListBean.getCmt_date())));
            }
            holder.tv_he_chat.setText(cmtListBean.getCmt_content());
            holder.tv_name.setText(cmtListBean.getUsr_name());
        }
        return convertView;
    }
    private class ViewHolder{
        TextView tv_name,tv_he_chat,tv_time;
        ImageView faceView_he_avare;
    }
    public void setDatas(List<RscCmtBean.CmtListBean> cmtList) {
        this.cmtList = cmtList;

        notifyDataSetChanged();
    }
}
