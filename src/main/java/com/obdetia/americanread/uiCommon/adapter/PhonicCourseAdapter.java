/*
 * Renders one row per course session in a phonics course list, sizing each cover for landscape or
 * portrait art, marking lock and read state, and tagging comprehension items. Callers feed it
 * through setDatas and setIslock, and each of these triggers a redraw. getView then reads the
 * list, the lock flag and the first-rows limit together. While rows are drawn, it also records the
 * first unread session and its position in unRead and unReadPosition, and setDatas clears these
 * for each new list.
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
import com.obdetia.americanread.model.bean.UserCourseItem;
import com.obdetia.americanread.uiCommon.presenter.EveryDayClsssPresenter;
import com.obdetia.americanread.uiCommon.presenter.NewClsssPresenter;

import java.util.List;

public class PhonicCourseAdapter extends BaseAdapter {

    Context context;
    /**
     * Multiplier for the fixed design sizes; with 1.0 the top block is (int)(326*0.9) = 293 pixels
     * square.
     */
    float scaling;
    private List<UserCourseItem.SessionListBean> list;
    NewClsssPresenter presenter;
    EveryDayClsssPresenter everyPresenter;
    /**
     * Course tab type copied into every item's itm_type as the item is drawn, so a tab value of
     * ABOOK shows the comprehension badge on all rows.
     */
    private String coureTab;
    /**
     * First session seen with readrecord 0 while rows are drawn; setDatas resets it to null.
     */
    UserCourseItem.SessionListBean unRead;
    private int unReadPosition;
    private String GAME_BEATMOUSE="GAME_BEATMOUSE";//游戏--打地鼠
    private String GAME_LINKTOUCH="GAME_LINKTOUCH";//游戏--连线
    private String GAME_PUZZLEBOBBLE="GAME_PUZZLEBOBBLE";//游戏--泡泡龙
    /**
     * When true, rows beyond the first limit positions get the grey overlay and the lock icon.
     */
    boolean isLocked;
    /**
     * Number of leading rows that never lock; with 1, index 0 stays open and index 1 onward can
     * lock.
     */
    private int limit=1;

    public PhonicCourseAdapter(Context context, float scaling,String coureTab) {
        this.context = context;
        this.scaling = scaling;
        this.coureTab=coureTab;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null rather than failing when no data has been set yet.
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflates only when no recycled row is given; otherwise it reuses the holder kept in the
        // tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adadpter_phonic_newcourse, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both arrow views are hidden on every bind, so a recycled row never keeps them visible.
        holder.iv_jt0.setVisibility(View.GONE);
        holder.iv_jt.setVisibility(View.GONE);
        setHW(holder);//设置view的高度宽度
        if (list != null) {
            //解析列表数据显示
            UserCourseItem.SessionListBean itemData = list.get(i);
            if (itemData != null) {
                // Overwrites the item's type with the tab value, so the ABOOK check below depends
                // on the tab and not on what the item held before.
                itemData.setItm_type(coureTab);
                holder.faceViewNum.setText("" + itemData.getProduct_name());
                holder.faceViewNum.setBackgroundResource(R.drawable.ic_tkk);
                if("ABOOK".equals(itemData.getItm_type())){//理解题
                    holder.faceViewRazInfo.setVisibility(View.VISIBLE);//设置是否是理解题标识
                }else {
                    holder.faceViewRazInfo.setVisibility(View.GONE);//设置是否是理解题标识
                }
                Glide.with(context).load(httpUrlsParms.RSC_URL + itemData.getProduct_logo()).into(holder.ivFace);//书或者game的图片封面
                holder.rl_middle.setBackgroundResource(R.color.white);
                // Landscape art (flag 0) gets a frame 326 wide by 222 high, and portrait art swaps
                // the two. With scaling 1.0 the frame is 293 by 199, and the image inside it is
                // 277 by 188.
                if(itemData.getProduct_logovtclflg()==0){//图片是否竖向 0不是，1是
                    uiUtils.setViewHeight(holder.rl_middle, (int) (222 * scaling*0.9));
                    uiUtils.setViewWidth(holder.rl_middle, (int) (326 * scaling*0.9));
                    uiUtils.setViewHeight(holder.ivFace, (int) (222 * scaling*0.85));
                    uiUtils.setViewWidth(holder.ivFace, (int) (326 * scaling*0.85));
                    uiUtils.setViewHeight(holder.tvMeng, (int) (326 * scaling*0.9));
                    uiUtils.setViewWidth(holder.tvMeng, (int) (326 * scaling*0.9));
                    // Landscape and portrait covers each use their own placeholder and error
                    // drawable.
                    Glide.with(context).load(httpUrlsParms.RSC_URL + itemData.getProduct_logo()).error(R.drawable.book_error_h).placeholder(R.drawable.book_error_h)
                            .into(holder.ivFace);
                }else {
                    uiUtils.setViewWidth(holder.rl_middle, (int) (222 * scaling*0.9));
                    uiUtils.setViewHeight(holder.rl_middle, (int) (326 * scaling*0.9));
                    uiUtils.setViewWidth(holder.ivFace, (int) (222 * scaling*0.85));
                    uiUtils.setViewHeight(holder.ivFace, (int) (326 * scaling*0.85));
                    uiUtils.setViewWidth(holder.tvMeng, (int) (326 * scaling*0.9));
                    uiUtils.setViewHeight(holder.tvMeng, (int) (326 * scaling*0.9));
                    Glide.with(context).load(httpUrlsParms.RSC_URL + itemData.getProduct_logo()).error(R.drawable.book_error_v).placeholder(R.drawable.book_error_v)
                            .into(holder.ivFace);
                }

                //根据readrecord的值设置每个item的状态
                if(itemData.getReadrecord()==0){//未读
                    // Only the first unread row drawn is kept, because the field is set only while
                    // it is still null.
                    if(unRead==null){
                        unRead=itemData;
                        unReadPosition=i;
                    }
                }else {
                    // If the last row is drawn and no unread row has been seen, the first session
                    // becomes the fallback at position 0. Rows are drawn in whatever order the
                    // view requests, so the result depends on which rows have been shown.
                    if(i==(list.size()-1)&&unRead==null){
                        unRead=list.get(0);
                        unReadPosition=0;
                    }
                }
                // i+1 > limit holds for zero-based positions at or beyond limit. With limit 1,
                // index 0 never shows the lock, and index 1 shows it when isLocked is set. Every
                // branch sets both views, so recycled rows are reset.
                if(i+1>limit){
                    if(isLocked){
                        //判断锁是否显示
                        holder.tvMeng.setVisibility(View.VISIBLE);
                        holder.faceView_lockIcon.setVisibility(View.VISIBLE);//显示锁
                    }else {
                        holder.tvMeng.setVisibility(View.GONE);
                        holder.faceView_lockIcon.setVisibility(View.GONE);//隐藏锁
                    }
                }else {
                    holder.tvMeng.setVisibility(View.GONE);
                    holder.faceView_lockIcon.setVisibility(View.GONE);//隐藏锁
                }


                // readrecord 0 means unread and 1 means in progress; any other value, negatives
                // included, gets the read icon.
                if(itemData.getReadrecord()==0){//未读
                    holder.faceView_readtype.setImageResource(R.drawable.ic_newcourse_wd);//未读标识
                }else if(itemData.getReadrecord()==1){//在读
                    holder.faceView_readtype.setImageResource(R.drawable.ic_newcourse_zd);//在读标识
                }else {
                    holder.faceView_readtype.setImageResource(R.drawable.ic_newcourse_yd);//已读标识
                }

            }
        }
        return view;
    }


    //设置view的高度宽度
    private void setHW(ViewHolder holder) {
        // Sizes the top block and the viewed icon the same way for every row, using the same 0.9
        // reduction as the cover frame. Scaling 2.0 gives a 586-pixel square top and a 135-pixel
        // icon.
        uiUtils.setViewHeight(holder.rlTop, (int) (326 * scaling*0.9));//顶部高度
        uiUtils.setViewWidth(holder.rlTop, (int) (326 * scaling*0.9));//顶部宽度
        uiUtils.setViewHeight(holder.faceView_vedioedIcon, (int) (75 * scaling*0.9));
        uiUtils.setViewWidth(holder.faceView_vedioedIcon, (int) (75 * scaling*0.9));
    }

    public void setDatas(List<UserCourseItem.SessionListBean> datas) {
        this.list = datas;
        // Clearing unRead lets the next drawing pass pick the first unread row of the new list.
        this.unRead=null;
        notifyDataSetChanged();
    }

    //设置presenter
    public void setPresenter(NewClsssPresenter presenter) {
        this.presenter = presenter;
    }


    public void clear() {
        // Empties the list object held since setDatas, which is the caller's own list, before
        // redrawing.
        list.clear();
        notifyDataSetChanged();
    }

    //设置presenter
    public void setPresenter(EveryDayClsssPresenter presenter) {
        this.everyPresenter = presenter;
    }

    //设置是否是锁定的
    public void setIslock(boolean islock) {
        // The redraw applies the new lock state to rows already on screen.
        isLocked=islock;
        notifyDataSetChanged();
    }


    /**
     * Row views found by ButterKnife in the constructor; as a static class, it holds no link to
     * the adapter.
     */
    static class ViewHolder {

        @BindView(R.id.iv_face)
        ImageView ivFace;//书封面
        @BindView(R.id.tv_meng)
        TextView tvMeng;//灰色阴影
        @BindView(R.id.faceView_razInfo)
        SimpleDraweeView faceViewRazInfo;//是否是理解题标识
        @BindView(R.id.faceView_num)
        TextView faceViewNum;//标题
        @BindView(R.id.rl_top)
        RelativeLayout rlTop;//顶部布局
        @BindView(R.id.faceView_type)
        TextView faceView_type;//书的类型
        @BindView(R.id.tv_itemContent)
        TextView tv_itemContent;//条目上的文字
        @BindView(R.id.faceView_vedioedIcon)
        ImageView faceView_vedioedIcon;//icon--书--是否看过
        @BindView(R.id.rl_btom)
        RelativeLayout rl_btom;
        @BindView(R.id.iv_jt)
        ImageView iv_jt;
        @BindView(R.id.rl_middle)
        RelativeLayout rl_middle;//中间部分
        @BindView(R.id.iv_jt0)
        ImageView iv_jt0;
        @BindView(R.id.faceView_readtype)
        ImageView faceView_readtype;//是否阅读
        @BindView(R.id.faceView_lockIcon)
        ImageView faceView_lockIcon;//锁

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
