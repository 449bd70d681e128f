/*
 * Builds one page of a six-page main pager as a RelativeLayout. init inflates the shared item
 * layout, sizes the images from a scaling factor and picks what the page shows from its position.
 * Positions 0, 1, 3, 4 and 5 show one picture in iv_mainBody. Position 2 hides it and shows
 * rl_huanzhuang, a stack of five part images that setMyReloading and reloadingSuc fill through
 * Glide. Clicks either post a MainViewPagerPost carrying the page's tabs entry on the default
 * EventBus or go to a caller's listener, depending on isYd. init must run, through the
 * two-argument constructor or setItem, before getItem, getTabType or the loaders are used, since
 * it sets context, position and the views.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.ChildListBean;
import com.obdetia.americanread.model.bean.ChildListBeanX;
import com.obdetia.americanread.model.bean.MainViewPagerPost;
import com.obdetia.americanread.model.bean.MyCharacterListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainViewPagerItem extends RelativeLayout {
    private ImageView iv_mainBody;
    private RelativeLayout rl_huanzhuang;
    private ImageView iv_mainBody1;
    private ImageView iv_mainBody2;
    private ImageView iv_mainBody3;
    private ImageView iv_mainBody4;
    private ImageView iv_mainBody5;
    private String tabType;
    private boolean isYd;
    private View.OnClickListener lister;
    private int position;
    /**
     * Click keys indexed by position, so indexes 0 to 5 match the six branches in init; any other
     * position makes tabs[position] in init throw ArrayIndexOutOfBoundsException.
     */
    private String[] tabs=new String[]{"classC","shanka","reload","music","vedio","ebook"};
    /**
     * Layout multiplier read from the activity; every size and margin set in init is a design
     * value times this.
     */
    private float scaling;
    private Context context;

    /**
     * The three framework constructors never call init, so views, context and tabType stay null
     * until setItem runs.
     */
    public MainViewPagerItem(Context context) {
        super(context);
    }

    public MainViewPagerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainViewPagerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Builds and fills the page at once; isYd stays false and lister null, so clicks post to
     * EventBus. The context must be an Activity or the cast throws ClassCastException.
     */
    public MainViewPagerItem(Context context, final int position) {
        super(context);
        scaling= uiUtils.getScalingX((Activity) context);
        init(context,position);


    }
    /**
     * Sets isYd and lister before calling init, because init reads them to choose which click
     * handlers to attach.
     */
    public void setItem(Context context, final int position,boolean isYd, View.OnClickListener lister){
        scaling= uiUtils.getScalingX((Activity) context);
        this.isYd=isYd;
        this.lister=lister;
        init(context,position);
    }
    private void init(Context context, final int position){
        this.context=context;
        this.position=position;
        // Inflates into this view itself, so the returned v is this layout and the lookups below
        // search its children.
        View v=inflate(context,R.layout.adapter_mainlab_item,this);
        iv_mainBody = (ImageView) v.findViewById(R.id.iv_mainBody);
        rl_huanzhuang = (RelativeLayout) v.findViewById(R.id.rl_huanzhuang);
        iv_mainBody1 = (ImageView)v.findViewById(R.id.iv_mainBody1);
        iv_mainBody2 = (ImageView)v.findViewById(R.id.iv_mainBody2);
        iv_mainBody3 = (ImageView)v.findViewById(R.id.iv_mainBody3);
        iv_mainBody4 = (ImageView)v.findViewById(R.id.iv_mainBody4);
        iv_mainBody5 = (ImageView)v.findViewById(R.id.iv_mainBody5);

        // Each picture gets 90% of a 700 by 920 design box: with scaling 1.0 that is 630 wide by
        // 828 high, truncated to int. iv_mainBody and rl_huanzhuang also sit 155*scaling above the
        // bottom.
        uiUtils.setViewHeight(iv_mainBody,(int)(920*scaling*0.9f));
        uiUtils.setViewLayoutMargin(iv_mainBody,0,0,0,(int)(scaling*155f));
        uiUtils.setViewLayoutMargin(rl_huanzhuang,0,0,0,(int)(scaling*155f));
        uiUtils.setViewWidth(iv_mainBody,(int)(700*scaling*0.9f));
        uiUtils.setViewHeight(iv_mainBody1,(int)(920*scaling*0.9f));
        uiUtils.setViewWidth(iv_mainBody1,(int)(700*scaling*0.9f));
        uiUtils.setViewHeight(iv_mainBody2,(int)(920*scaling*0.9f));
        uiUtils.setViewWidth(iv_mainBody2,(int)(700*scaling*0.9f));
        uiUtils.setViewHeight(iv_mainBody3,(int)(920*scaling*0.9f)); uiUtils.setViewWidth(iv_mainBody3,(int)(700*scaling*0.9f));
        uiUtils.setViewHeight(iv_mainBody4,(int)(920*scaling*0.9f)); uiUtils.setViewWidth(iv_mainBody4,(int)(700*scaling*0.9f));
        uiUtils.setViewHeight(iv_mainBody5,(int)(920*scaling*0.9f)); uiUtils.setViewWidth(iv_mainBody5,(int)(700*scaling*0.9f));

        // Only position 2 shows rl_huanzhuang and leaves iv_mainBody without a background; every
        // other branch sets a drawable and a matching label in tabType.
        if(position == 0){
            iv_mainBody.setVisibility(VISIBLE);
            rl_huanzhuang.setVisibility(GONE);
            iv_mainBody.setBackgroundResource(R.drawable.ic_class);
            tabType ="课程";
        }else if(position == 1){
            iv_mainBody.setVisibility(VISIBLE);
            rl_huanzhuang.setVisibility(GONE);
            iv_mainBody.setBackgroundResource(R.drawable.ic_shanka);
            tabType ="闪卡";
        }else if(position == 2){
            iv_mainBody.setVisibility(GONE);
            rl_huanzhuang.setVisibility(VISIBLE);
            tabType ="换装";
        }else if(position == 3){
            iv_mainBody.setVisibility(VISIBLE);
            rl_huanzhuang.setVisibility(GONE);
            iv_mainBody.setBackgroundResource(R.drawable.ic_music);
            tabType ="音乐";
        }else if(position == 4){
            iv_mainBody.setVisibility(VISIBLE);
            rl_huanzhuang.setVisibility(GONE);
            iv_mainBody.setBackgroundResource(R.drawable.ic_vedio);
            tabType ="视频";
        }else if(position == 5){
            iv_mainBody.setVisibility(VISIBLE);
            rl_huanzhuang.setVisibility(GONE);
            iv_mainBody.setBackgroundResource(R.drawable.ic_ebook);
            tabType ="图书馆";
        }
        // Captured as a final local so the click listeners below can post it when tapped.
        final String indes=tabs[position];
        // isYd picks the handlers here and is read again inside each listener when it is clicked.
        if(!isYd){
            iv_mainBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isYd) {
                        EventBus.getDefault().post(
                                new MainViewPagerPost(indes));
                    }
                }
            });
            rl_huanzhuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isYd) {
                        EventBus.getDefault().post(
                                new MainViewPagerPost(indes));
                    }
                }
            });
        }else{
            // Both views share the caller's listener; if lister is null, they are left with no
            // click handler.
            iv_mainBody.setOnClickListener(lister);
            rl_huanzhuang.setOnClickListener(lister);
        }
    }
    // Returns the view that is shown for this tab
    public View getItem(){
        // Matches the visibility choice in init: on position 2 the visible view is the container.
        if(position==2)
            return  rl_huanzhuang;
        else return iv_mainBody;
    }

    /**
     * Only the first character in the list is used; its grouped parts are flattened and each
     * ChildListBean is handed to reloadingSuc. A null or empty list, or a null child list at
     * either level, is skipped without touching the images.
     */
    public void setMyReloading(MyCharacterListBean myCharacter){
        if(myCharacter!=null&&myCharacter.getCharacterList()!=null
                &&myCharacter.getCharacterList().size()>0){
            List<ChildListBeanX> childList=
                    myCharacter.getCharacterList().get(0).getChildList();
            if(childList!=null){
                for (ChildListBeanX cc:
                        childList) {
                    if(cc.getChildList()!=null){
                        for (ChildListBean dd:cc.getChildList()) {
                            reloadingSuc(dd);
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes one part by chr_type to its slot: head to iv_mainBody1, body to 2, hand to 3, leg to
     * 4, eye to 5. The URL is RSC_URL followed by chr_pic, each slot has its own error drawable,
     * and DiskCacheStrategy.ALL caches the loads on disk. An unknown or null type loads nothing,
     * and a later part of the same type replaces the earlier load on that view.
     */
    public void reloadingSuc(ChildListBean uu) {
        if (uu != null) {
            if("head".equals(uu.getChr_type())){
                Glide.with(context).load(httpUrlsParms.RSC_URL+uu.getChr_pic())
                        .error(R.drawable.bg_rool1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_mainBody1);

            }if("leg".equals(uu.getChr_type())){
                Glide.with(context).load(httpUrlsParms.RSC_URL+uu.getChr_pic())
                        .error(R.drawable.bg_rool4)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_mainBody4);

            }if("body".equals(uu.getChr_type())){
                Glide.with(context).load(httpUrlsParms.RSC_URL+uu.getChr_pic())
                        .error(R.drawable.bg_rool2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_mainBody2);

            }if("hand".equals(uu.getChr_type())){
                Glide.with(context).load(httpUrlsParms.RSC_URL+uu.getChr_pic())
                        .error(R.drawable.bg_rool3)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_mainBody3);

            }if("eye".equals(uu.getChr_type())){
                Glide.with(context).load(httpUrlsParms.RSC_URL+uu.getChr_pic())
                        .error(R.drawable.bg_rool5)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_mainBody5);

            }
        }
    }

    /**
     * Null until init has run; after that, the label chosen for the position.
     */
    public String getTabType() {
        return tabType;
    }
}
