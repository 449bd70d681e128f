/*
 * Backs a list of video rows. Each row binds a JCVideoPlayerStandard to the item's video URL and
 * thumbnail, scales its icons and text by a fixed factor, and routes clicks to a ViewBinder that
 * the host supplies. Items arrive through addData, which appends pages to one backing list.
 * getView recycles rows through a ViewHolderBase kept in the view tag before bindView refreshes
 * the row. While a lock flag is set, rows at or above limit send clicks to onDoLockedClick or open
 * ShoppingActivity instead of the normal callbacks.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.jcvideoplayer.JCBuriedPoint;
import com.obdetia.americanread.common.jcvideoplayer.JCVideoPlayer;
import com.obdetia.americanread.common.jcvideoplayer.JCVideoPlayerStandard;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetVideoList_attrItem;
import com.obdetia.americanread.model.bean.GetVideoList_videoItem;
import com.obdetia.americanread.uiCommon.activity.ShoppingActivity;

import java.util.List;

public class VedioListAdapter extends BaseAdapter {
    private Context context;
    private List<GetVideoList_videoItem>mData;
    /**
     * Multiplier for the hard-coded pixel sizes in bindView; 1f keeps the base values, while 1.5f
     * turns the 80 px message bar into 120 px.
     */
    private float scaling=1f;
    private ViewBinder viewBinder;
private GetVideoList_attrItem selectItem;
    /**
     * Starts locked, so until setLocked(false) only rows below limit get the normal play, comment
     * and exercise behaviour.
     */
    private boolean  isLocked=true;
    /**
     * Number of leading rows that stay open while locked; with 1, only position 0 is open and
     * position 3 takes the locked path.
     */
    private int limit=1;

    String nowAttrValue="";

    /**
     * Redraws the visible rows so their start images and player listeners are rebound against the
     * new lock state.
     */
    public void setLocked(boolean b){
        this.isLocked=b;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    public void setViewBinder(ViewBinder viewBinder){
        this.viewBinder=viewBinder;
    }

    public VedioListAdapter(Context context,int viewType,float scaling) {
        this.context = context;
        this.scaling=scaling;
    }

    /**
     * Callbacks for row actions; every click handler checks for a null binder first, so without
     * one, clicks do nothing, not even opening the shop.
     */
    public interface ViewBinder{
/*        点击评论*/
        void onClickPL(GetVideoList_videoItem item,JCBuriedPoint jCBP,String url,Object[]OBB,int CSS, JCVideoPlayer jp);
        /*        跳转至练习页面*/
        void onDoExciseClick(GetVideoList_videoItem item,int position);
        void onInfoMsgClick(GetVideoList_videoItem item,int position);
        /*        锁定时 超出领取数量*/
        void onDoLockedClick(GetVideoList_videoItem item,int position);
    }
    public  List<GetVideoList_videoItem> getData(){
        return mData;
    }
    /**
     * The first batch's list object itself becomes the backing list, and later batches are
     * appended to it, so the caller's first list grows too. selectItem and nowAttrValue are
     * replaced on each call rather than kept per batch.
     */
    public void addData(List<GetVideoList_videoItem>data,GetVideoList_attrItem selectItem,String nowAttrValue){
        this.nowAttrValue=nowAttrValue;
        if (mData==null){
            mData=data;
        }else {
            mData.addAll(data);
        }
        this.selectItem=selectItem;
        notifyDataSetChanged();
    }
    /**
     * Clears the shared list, which also empties the caller's first batch, then drops it so
     * getCount reports 0 and the next addData adopts a new list.
     */
    public void removeAll(){
        if (mData !=null)mData.clear();
        mData=null;
    }
    @Override
    public int getCount() {
        return mData==null?0:mData.size();
    }



    @Override
    public GetVideoList_videoItem getItem(int position) {
        // Valid only for 0 <= position < getCount(); with no data loaded, mData is null and this
        // throws.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtils.e("position   " +position);
        ViewHolderBase viewHolderBase;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vedioplay_listadapter, null);
        viewHolderBase= new ViewHolderBase();

            viewHolderBase.rl_mainBody=( RelativeLayout)convertView.findViewById(R.id.rl_mainBody);
            viewHolderBase.fvPlayNum = ( SimpleDraweeView) convertView.findViewById(R.id.fvPlayNum);
            viewHolderBase.tvPlayNum = ( TextView) convertView.findViewById(R.id.tvPlayNum);
            viewHolderBase.fvReplyNum = ( SimpleDraweeView) convertView.findViewById(R.id.fvReplyNum);
            viewHolderBase.tvReplyNum = ( TextView) convertView.findViewById(R.id.tvReplyNum);
            viewHolderBase.llyMsg = ( RelativeLayout) convertView.findViewById(R.id.llyMsg);
            viewHolderBase.fvDoExceise = ( SimpleDraweeView) convertView.findViewById(R.id.fvDoExceise);
            viewHolderBase.jcVideoPlayer = ( JCVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
            viewHolderBase.CCrelay_main = ( ChildClickableRelativeLayout) convertView.findViewById(R.id.CCrelay_main);
            viewHolderBase.rl_fvReplyNum = ( RelativeLayout) convertView.findViewById(R.id.rl_fvReplyNum);
            // The holder is stored in the tag so recycled rows skip the findViewById lookups in
            // the else branch.
            convertView.setTag( viewHolderBase);
        } else {
            viewHolderBase = ( VedioListAdapter.ViewHolderBase) convertView.getTag();

        }
        bindView(viewHolderBase,position,mData.get(position) )  ;
        return convertView;
    }
     private void bindView(final  ViewHolderBase holder, final int position, final GetVideoList_videoItem item){
        // Both URLs are a resource base URL with the item's relative path appended; setUps runs on
        // every bind because a recycled row may still hold another item's video.
        holder.jcVideoPlayer.setUps(httpUrlsParms.RSC_VEDIO_URL+item.getVid_video(), 0, context, item.getVid_name(),item.getVid_id());
    Glide.with(context).load(httpUrlsParms.RSC_URL+item.getVid_logo()).error(R.drawable.bg_error_pro2).into( holder.jcVideoPlayer.ivThumb);

    // Child views stay clickable in every branch. Only the start image differs here; the actual
    // lock check happens in the click listeners. A locked player's start button clicks the player
    // itself, whose listener below opens the lock path (log in or the shop).
    if (isLocked){
        if (position<limit){
            holder.jcVideoPlayer.updateStartNewImage(true);
            holder.CCrelay_main.setChildClickable(true);
        }else {
            holder.jcVideoPlayer.updateStartNewImage(false);
            holder.CCrelay_main.setChildClickable(true);
        }
    }else {
        holder.jcVideoPlayer.updateStartNewImage(true);
        holder.CCrelay_main.setChildClickable(true);
    }
    // The listener is replaced on every bind. Null is passed for open rows so that a recycled row
    // that was locked before stops sending onDoLockedClick.
    holder.jcVideoPlayer.setOnClickListener(isLocked && position >= limit ? new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewBinder != null) {
                viewBinder.onDoLockedClick(item, position);
            }
        }
    } : null);
    // Sizes are pixels truncated by the int cast: at scaling 0.75, the play icon height of 53
    // becomes 39.75 and then 39.
    uiUtils.setViewHeight( holder.llyMsg,(int)(scaling*80));

    uiUtils.setViewWidth( holder.fvPlayNum,(int)(scaling*58));
    uiUtils.setViewHeight( holder.fvPlayNum,(int)(scaling*53));
    // COMPLEX_UNIT_PX makes the text size follow scaling directly, with no sp conversion by the
    // system.
    holder. tvPlayNum .setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)( scaling*30));

    uiUtils.setViewWidth( holder.fvReplyNum,(int)(scaling*68));
    uiUtils.setViewHeight( holder.fvReplyNum,(int)(scaling*47));
    holder. tvReplyNum .setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)( scaling*30));

    uiUtils.setViewWidth( holder.fvDoExceise,(int)(scaling*67));
    uiUtils.setViewHeight( holder.fvDoExceise,(int)(scaling*56));

    holder. tvPlayNum .setText(item.getVid_click_str());
    // Appending an empty string always passes a String; an int passed alone would select the
    // setText overload that treats it as a string resource id.
    holder. tvReplyNum .setText(item.getVid_write_cot()+"");

    // Both branches set visibility because a recycled row may still show an earlier quiz item's
    // exercise icon; any value other than 1 hides it.
    if (item.getVid_isquiz()==1){
        holder.fvDoExceise.setVisibility(View.VISIBLE);
    }else {
        holder.fvDoExceise.setVisibility(View.GONE);
    }

        // isLocked is read at click time, not bind time, so setLocked applies at once. A locked
        // row at or above limit opens ShoppingActivity. Any other row passes the player's buried
        // point, URL, objects, current state and the player itself to onClickPL.
        holder.rl_fvReplyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewBinder!=null){
                    if (isLocked){
                        if (position<limit){
                            viewBinder.onClickPL(item,holder.jcVideoPlayer.getJcBuriedPoint()
                                    ,holder.jcVideoPlayer.getUrl(),holder.jcVideoPlayer.getObjectss(),holder.jcVideoPlayer.getCURRENT_STATE(),holder.jcVideoPlayer);
                        }else{
                            context.startActivity(new Intent(context,ShoppingActivity.class));
                        }
                    }else {
                        viewBinder.onClickPL(item,holder.jcVideoPlayer.getJcBuriedPoint()
                                ,holder.jcVideoPlayer.getUrl(),holder.jcVideoPlayer.getObjectss(),holder.jcVideoPlayer.getCURRENT_STATE(),holder.jcVideoPlayer);
                    }
                }
            }
        });

        holder.fvDoExceise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewBinder!=null){
                    if (isLocked){//如果没有开通正式会员
                        if (position<limit){//如果点击的位置低于领取限制的位置，则限制正常
                            viewBinder.onDoExciseClick(item,position);
                        }else {//如果高于领取限制的位置，则提示开通正式会员
                            context.startActivity(new Intent(context,ShoppingActivity.class));
                        }
                    }else {
                        viewBinder.onDoExciseClick(item,position);
                    }
                }
            }
        });
    }

    class ViewHolderBase{
        ChildClickableRelativeLayout CCrelay_main;
        RelativeLayout rl_fvReplyNum;
        RelativeLayout rl_mainBody;
        SimpleDraweeView fvPlayNum;
        TextView tvPlayNum;
        SimpleDraweeView fvReplyNum;
        TextView tvReplyNum;
        RelativeLayout llyMsg;
        SimpleDraweeView fvDoExceise;
        JCVideoPlayerStandard jcVideoPlayer;
    }
}
