/*
 * Feeds a long, repeating strip of menu tiles in which each position maps onto a six-slot cycle.
 * Slot 3 shows a character built from layered part images, and every other slot shows a fixed
 * drawable. Tile size comes from the screen width and the childCount given at construction. The
 * character parts come from the MyCharacterListBean passed to a constructor or later through
 * setMyReloading. getView caches views in a ViewHolder, sizes them, then picks its branch by
 * position % items.length.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.ChildListBean;
import com.obdetia.americanread.model.bean.ChildListBeanX;
import com.obdetia.americanread.model.bean.MyCharacterListBean;

import java.util.List;

public class SmallMenuAdapter extends BaseAdapter {

    /**
     * Backgrounds indexed by position % 6; the entry at index 3 is never drawn because that slot
     * shows the character frame instead.
     */
    int[] items = {R.drawable.ic_ebook, R.drawable.ic_vedio, R.drawable.ic_music, R.drawable.ic_class, R.drawable.ic_shanka, R.drawable.ic_class};
     private   Context context;
    private float scaling;
    /**
     * Source for the character slot; while it is null, slot 3 shows the frame with whatever part
     * images its views already hold.
     */
    MyCharacterListBean mycharacterListBean;
    /**
     * Reset at the start of each character bind and set once any part has type eye, so later inner
     * lists skip the default eye image.
     */
    private boolean hasEye;
    /**
     * Tile sizing divides the screen width by childCount - 1, and getCount multiplies it by 333.
     */
    int childCount=0;


     /**
      * Leaves the character bean null, so the character slot gets no part images until
      * setMyReloading supplies one.
      */
     public SmallMenuAdapter(Context context,int childCount) {
        this.context = context;
        scaling = uiUtils.getScalingX(context);
         this. childCount=childCount;
    }
    public SmallMenuAdapter(Context context,MyCharacterListBean mycharacterListBean,int childCount) {
        this.context = context;
        this.mycharacterListBean = mycharacterListBean;
        scaling = uiUtils.getScalingX(context);
        this. childCount=childCount;
    }

    @Override
    public int getCount() {
        // Reports childCount*333 rows so the strip can scroll far while positions wrap through the
        // six items; e.g. childCount 4 gives 1332 rows, and row 1331 maps to slot 1331 % 6 = 5.
        return childCount*333;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void getMyItem(int i) {
    }

    @Override
    public View getView(int iIndex, View view, ViewGroup parent) {
        final int position=iIndex;
        ViewHolder viewHolder = null;
        // Child views are looked up only for a new row; recycled rows reuse the holder stored in
        // the tag, so every later step must reset any state it touches.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_smallmenu, null);
            viewHolder.rl_mainBody = view.findViewById(R.id.rl_mainBody);
            viewHolder.iv_mainBody = view.findViewById(R.id.iv_mainBody);
            viewHolder.rl_huanzhuang = view.findViewById(R.id.rl_huanzhuang);
            viewHolder.iv_mainBody4 = view.findViewById(R.id.iv_mainBody4);
            viewHolder.iv_mainBody3 = view.findViewById(R.id.iv_mainBody3);
            viewHolder.iv_mainBody2 = view.findViewById(R.id.iv_mainBody2);
            viewHolder.iv_mainBody1 = view.findViewById(R.id.iv_mainBody1);
            viewHolder.iv_mainBody5 = view.findViewById(R.id.iv_mainBody5);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();

        }
        // Integer width of screen width / (childCount - 1), so childCount must exceed 1; height
        // keeps a fixed aspect ratio. E.g. 1080 px with childCount 4 gives width 360 and height
        // (int)(360 / 0.76086956) = 473.
        int imageWidth = context.getResources().getDisplayMetrics().widthPixels*1/(childCount-1);
        int imageHeight = (int) (imageWidth / 0.76086956f);
        // LinearLayout params assume rl_mainBody sits in a LinearLayout, while the RelativeLayout
        // params below assume the image and character frame sit in a RelativeLayout; all three get
        // the same size.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.width = imageWidth;
        ll.height = imageHeight ;
        viewHolder.rl_mainBody.setLayoutParams(ll);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rl.width = imageWidth;
        rl.height = imageHeight ;
        viewHolder.iv_mainBody.setLayoutParams(rl);
        viewHolder.rl_huanzhuang.setLayoutParams(rl);



        // Slot 3 of each cycle, e.g. positions 3, 9 and 15, hides the plain image and shows the
        // layered character frame.
        if (position % items.length == 3) {
             viewHolder.iv_mainBody.setVisibility(View.GONE);
            viewHolder.rl_huanzhuang.setVisibility(View.VISIBLE);
            // Only the first character in the list is drawn; an absent or empty list leaves the
            // part images as they were.
            if (mycharacterListBean != null&&mycharacterListBean.getCharacterList()!=null&&mycharacterListBean.getCharacterList().size()>0) {
               hasEye = false;
               // Default part images go in first so a part missing from the data, or a recycled
               // row, never keeps an earlier picture; the same drawables serve as Glide error
               // fallbacks.
               viewHolder.iv_mainBody1.setImageResource(R.drawable.bg_rool1);
               viewHolder.iv_mainBody2.setImageResource(R.drawable.bg_rool2);
               viewHolder.iv_mainBody3.setImageResource(R.drawable.bg_rool3);
               viewHolder.iv_mainBody4.setImageResource(R.drawable.bg_rool4);
               // Walks every group and every part in it; chr_type picks the layer to fill, so a
               // later part of the same type replaces an earlier load on that layer.
               List<ChildListBeanX> fatherList= mycharacterListBean.getCharacterList().get(0).getChildList();
               if(fatherList!=null){
                   for (int i = 0; i <fatherList.size() ; i++) {
                       ChildListBeanX item=  fatherList.get(i);
                       List<ChildListBean> childList= item .getChildList();
                       if(childList!=null){
                           for (int k = 0; k <childList.size() ; k++) {
                               ChildListBean childItem=  childList.get(k);
                               if ("head".equals(childItem.getChr_type())) {
                                   Glide.with(context).load(httpUrlsParms.RSC_URL+childItem.getChr_pic()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.bg_rool1).into(viewHolder.iv_mainBody1);
                               }
                               if ("leg".equals(childItem.getChr_type())) {
                                   Glide.with(context).load(httpUrlsParms.RSC_URL+childItem.getChr_pic()).error(R.drawable.bg_rool4).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_mainBody4);
                               }
                               if ("body".equals(childItem.getChr_type())) {
                                   Glide.with(context).load(httpUrlsParms.RSC_URL+childItem.getChr_pic()).error(R.drawable.bg_rool2).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_mainBody2);
                               }
                               if ("hand".equals(childItem.getChr_type())) {
                                   Glide.with(context).load(httpUrlsParms.RSC_URL+childItem.getChr_pic()).error(R.drawable.bg_rool3).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_mainBody3);
                               }
                               if ("eye".equals(childItem.getChr_type())) {
                                   hasEye = true;
                                   Glide.with(context).load(httpUrlsParms.RSC_URL+childItem.getChr_pic()).error(R.drawable.bg_rool5).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_mainBody5);
                               }

                           }
                           // Runs after each inner list, so the default eye appears only while no
                           // eye part has been seen in this or an earlier group.
                           if (!hasEye) {
                               viewHolder.iv_mainBody5.setImageResource(R.drawable.bg_rool5);
                           }
                       }

                   }

                   }
                   }

        } else {
            // Other slots use the drawable at their cycle index, e.g. position 10 gives 10 % 6 =
            // 4, and swap visibility back in case the row last showed the character.
            viewHolder.iv_mainBody.setBackgroundResource(items[position % items.length]);
            viewHolder.rl_huanzhuang.setVisibility(View.GONE);
            viewHolder.iv_mainBody.setVisibility(View.VISIBLE);


        }

        return view;
    }

    private void setHW(ViewHolder viewHolder) {
        uiUtils.setViewHeight(viewHolder.rl_mainBody, (int) (scaling * 900 * 0.27f));
        uiUtils.setViewHeight(viewHolder.iv_mainBody, (int) (scaling * 900 * 0.27f));
        uiUtils.setViewWidth(viewHolder.iv_mainBody, (int) (scaling * 700 * 0.27f));
        uiUtils.setViewHeight(viewHolder.rl_huanzhuang, (int) (scaling * 900 * 0.27f));
        uiUtils.setViewWidth(viewHolder.rl_huanzhuang, (int) (scaling * 700 * 0.27f));
        uiUtils.setViewHeight(viewHolder.iv_mainBody4, (int) (scaling * 900 * 0.27f));
        uiUtils.setViewWidth(viewHolder.iv_mainBody4, (int) (scaling * 700 * 0.27f));
        uiUtils.setViewHeight(viewHolder.iv_mainBody3, (int) (scaling * 900 * 0.27f));
        uiUtils.setViewWidth(viewHolder.iv_mainBody3, (int) (scaling * 700 * 0.27f));
        uiUtils.setViewHeight(viewHolder.iv_mainBody2, (int) (scaling * 900 * 0.27f));
        uiUtils.setViewWidth(viewHolder.iv_mainBody2, (int) (scaling * 700 * 0.27f));
        uiUtils.setViewHeight(viewHolder.iv_mainBody1, (int) (scaling * 900 * 0.27f));
        uiUtils.setViewWidth(viewHolder.iv_mainBody1, (int) (scaling * 700 * 0.27f));
        uiUtils.setViewHeight(viewHolder.iv_mainBody5, (int) (900 * scaling * 0.27f));
        uiUtils.setViewWidth(viewHolder.iv_mainBody5, (int) (700 * scaling * 0.27f));

    }

    private class ViewHolder {
        RelativeLayout rl_mainBody, rl_huanzhuang;
        ImageView iv_mainBody, iv_mainBody4, iv_mainBody3, iv_mainBody2, iv_mainBody1, iv_mainBody5;
    }

    /**
     * Only replaces the bean; rows already on screen show it once the list rebinds them, e.g.
     * after notifyDataSetChanged.
     */
    public void setMyReloading(MyCharacterListBean mycharacterListBean) {
        this.mycharacterListBean = mycharacterListBean;
    }
}
