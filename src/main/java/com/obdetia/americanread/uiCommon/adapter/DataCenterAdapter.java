/*
 * Feeds a list of reading-report items into a list view, one card per item. Each card shows the
 * item's date as text, a badge only for the ABOOK type, and a cover image fetched from the
 * resource base URL. A card is inflated once and reused through a ViewHolder kept in the view's
 * tag, and its frames and cover are resized from the scaling factor on every bind. setDatas
 * replaces the list and resets the remembered first item, while clear empties the list in place;
 * both trigger a redraw.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.ReadRptBean;
import com.obdetia.americanread.uiCommon.presenter.EveryDayClsssPresenter;
import com.obdetia.americanread.uiCommon.presenter.NewClsssPresenter;

import java.util.List;

public class DataCenterAdapter extends BaseAdapter {
    private List<ReadRptBean.ReadJsonBean> list;
    /**
     * Every pixel size below is this factor times a fixed size times 1.2.
     */
    float scaling;
    Context context;
    NewClsssPresenter presenter;
    /**
     * Set to the first item when the last position is bound; setDatas resets it to null.
     */
    ReadRptBean.ReadJsonBean unRead;
    EveryDayClsssPresenter everyPresenter;
    public DataCenterAdapter(Context context, float scaling) {
        this.context=context;
        this.scaling=scaling;
    }
    @Override
    public int getCount() {
            return list==null?0:list.size();
    }

    @Override
    public Object getItem(int i) {
        return list==null?null:list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adadpter_datacenter, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Hidden on every bind, so a recycled card never shows it.
        holder.faceView_type.setVisibility(View.GONE);
        setHW(holder);
        if(list!=null){
            ReadRptBean.ReadJsonBean itm=list.get(i);
            if(itm!=null){

                holder.faceViewNum.setText(""+itm.getRsc_date());
                if("ABOOK".equals(itm.getItm_type())){
                    holder.faceViewRazInfo.setVisibility(View.VISIBLE);
                }else{
                    holder.faceViewRazInfo.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(httpUrlsParms.RSC_URL+itm.getRsc_logo())
                        .error(R.drawable.book_error_v)
                        .placeholder(R.drawable.book_error_v)
                        .into(holder.ivFace);
                // A flag of 1 means a landscape cover: at scaling 1.0 the frame and cover become
                // 225 wide by 148 high (188*1.2 and 124*1.2, truncated) and use the horizontal
                // error image. Any other value swaps the sizes to a portrait 148 by 225 and uses
                // the vertical error image.
                if(1==itm.getItm_iconvtclflg()) {
                    uiUtils.setViewHeight(holder.rl_middle, (int) (scaling * 124 * 1.2));
                    uiUtils.setViewWidth(holder.rl_middle, (int) (scaling * 188 * 1.2));
                    uiUtils.setViewHeight(holder.ivFace, (int) (scaling * 124 * 1.2));
                    uiUtils.setViewWidth(holder.ivFace, (int) (scaling * 188 * 1.2));
                    Glide.with(context)
                            .load(httpUrlsParms.RSC_URL + itm.getRsc_logo())
                            .error(R.drawable.book_error_h)
                            .placeholder(R.drawable.book_error_h)
                            .into(holder.ivFace);
                }else{
                    uiUtils.setViewWidth(holder.rl_middle, (int) (scaling * 124 * 1.2));
                    uiUtils.setViewHeight(holder.rl_middle, (int) (scaling * 188 * 1.2));
                    uiUtils.setViewWidth(holder.ivFace, (int) (scaling * 124 * 1.2));
                    uiUtils.setViewHeight(holder.ivFace, (int) (scaling * 188 * 1.2));
                    Glide.with(context)
                            .load(httpUrlsParms.RSC_URL + itm.getRsc_logo())
                            .error(R.drawable.book_error_v)
                            .placeholder(R.drawable.book_error_v)
                            .into(holder.ivFace);
                }
                // The first item is recorded only when the last position is bound, and only if
                // nothing has been recorded since the last setDatas.
                if(i==list.size()-1){
                    if(unRead==null){
                        unRead=list.get(0);
                    }
                }
            }

        }

        return view;
    }

    private void setHW(ViewHolder holder) {
        // The top frame is a square of 188*1.2 scaled units (225 px at scaling 1.0), and the icon
        // a square of 75*1.2 (90 px). Both are set again on every bind.
        uiUtils.setViewHeight(holder.rlTop, (int) (scaling * 188 * 1.2));
        uiUtils.setViewWidth(holder.rlTop, (int) (scaling * 188 * 1.2));
        uiUtils.setViewHeight(holder.faceView_vedioedIcon, (int) (scaling * 75 * 1.2));
        uiUtils.setViewWidth(holder.faceView_vedioedIcon, (int) (scaling * 75 * 1.2));
    }

    public void setDatas(List<ReadRptBean.ReadJsonBean> list) {
        this.list=list;
        unRead=null;
        notifyDataSetChanged();
    }

    public void setPresenter(NewClsssPresenter presenter) {
        this.presenter=presenter;
    }

    /**
     * Empties the list object itself, so a list handed to setDatas is also emptied for its owner.
     * Before any setDatas call, it only triggers a redraw.
     */
    public void clear(){
        if(this.list!=null){
            this.list.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * An overload of setPresenter chosen by the argument's type; it fills a separate field and
     * leaves the NewClsssPresenter one untouched.
     */
    public void setPresenter(EveryDayClsssPresenter everyPresenter) {
        this.everyPresenter=everyPresenter;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, using the ids in their annotations.
     */
    static class ViewHolder {
        @BindView(R.id.iv_face)
        ImageView ivFace;
        @BindView(R.id.faceView_razInfo)
        SimpleDraweeView faceViewRazInfo;
        @BindView(R.id.faceView_num)
        TextView faceViewNum;
        @BindView(R.id.rl_top)
        RelativeLayout rlTop;
        @BindView(R.id.faceView_type)
        TextView faceView_type;
        @BindView(R.id.tv_itemContent)
        TextView tv_itemContent;
        @BindView(R.id.faceView_vedioedIcon)
        ImageView faceView_vedioedIcon;
        @BindView(R.id.rl_btom)
        RelativeLayout rl_btom;
        @BindView(R.id.rl_middle)
        RelativeLayout rl_middle;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
