/*
 * Binds word cards into a StackLayout stack, with the state fixed at construction deciding what
 * the word area shows. States 0 and 1 show the word, 2 a drag-and-drop answer target on the
 * current card, and 3 a hidden word revealed on request. Callers use setData, setResult,
 * setAnswer, setIsShow and setSwipe, which update shared fields (currentItem, answer, the
 * per-position result map) and rebind every card. Cards behind the current one are tinted from
 * colors2. The supplied Handler gets message 10101 on a card tap and 121 carrying the answer
 * target's bounds.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fashare.stack_layout.StackLayout;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.BaseAppUtil;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.WordCardBean;

import java.util.HashMap;
import java.util.List;

public class StackLayoutAdapter extends StackLayout.Adapter<StackLayoutAdapter .ViewHolder> {
    private  Context mContext;
   //0 未判断，1 正确，2 错误
    private HashMap<Integer,Integer> resultMap=new HashMap<>();
    private boolean isShow;
    /**
     * True only after setSwipe; makes binding fade out the current card and tint the others by
     * their distance from it. Every other setter except the one-argument setAnswer clears it.
     */
    private boolean ganghuaguo;
    private boolean isFirst;
    /**
     * Set only in the constructor: 0 and 1 set the word text, 2 shows the answer target, and 3
     * hides the word unless isShow reveals it on the current card.
     */
    private int state;
    private float scaling;
    /**
     * Overlay colours by stack depth; binding reads an entry only when the depth or position is at
     * most 5.
     */
    int [] colors2 = {R.color.gray_touming,R.color.t400000,R.color.t600000,R.color.t700000,R.color.t900000,
            R.color.kacd2,R.color.kacd3,R.color.kacd4,
            R.color.kacd6,R.color.kacd07,R.color.kacd08,
            R.color.kacd10,R.color.kacd12,R.color.kacd13,
            R.color.kacd14
    };
    /**
     * Last measured bounds of the answer target, written on the UI thread by getFirst.
     */
    private int left1;
    private int right1;
    private int top1;
    private int bottom1;

    /**
     * Seeds result 0 for every index so the result lookup in onBindViewHolder finds a value for
     * each bound position.
     */
    public StackLayoutAdapter(Handler handler,List<WordCardBean> mData, Context context,int state,float scaling) {
        resultMap.clear();
        for (int i = 0; i < mData.size(); i++) {
            resultMap.put(i,0);
        }
        this.mData = mData;
        this.mContext =context;
        this.state=state;
        this.scaling=scaling;
        this.handler=handler;
    }


    List<WordCardBean> mData;

    public void setData(List<WordCardBean> mData) {
        this.mData = mData;
        // Marks every index of the new list as unjudged; keys beyond the new size keep old values
        // but are never bound, and currentItem and the answer stay as they were.
        isFirst=true;
        for (int i = 0; i < mData.size(); i++) {
            resultMap.put(i,0);
        }
        notifyDataSetChanged();
    }
    public List<WordCardBean> getData() {
        return mData;
    }

    @Override
    public StackLayoutAdapter .ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card, parent, false));
    }

    private Handler handler;

    @Override
    public void onBindViewHolder(StackLayoutAdapter .ViewHolder holder, final int position) {
        // Sizes are design pixels times scaling; e.g. scaling 0.5 makes iv_face 400 x 400 and
        // tv_rkp0 210 x 72.
        uiUtils.setViewWidth(holder.iv_face,(int)(800* scaling));
        uiUtils.setViewHeight(holder.iv_face,(int)(800* scaling));
        uiUtils.setViewHeight(holder.tv_sj,(int)(48* scaling));
        uiUtils.setViewWidth(holder.tv_rkp0,(int)(421* scaling));
        uiUtils.setViewHeight(holder.tv_rkp0,(int)(144* scaling));
        uiUtils.setViewWidth(holder.iv_rkp0,(int)(66* scaling));
        uiUtils.setViewHeight(holder.iv_rkp0,(int)(66* scaling));

        uiUtils.setViewLayoutMargin(holder.tv_word,0,(int)(75*scaling),0,0);
        // Small screens get a larger bottom gap under the mark icon: scaling 0.6 gives
        // (int)(25*0.6) = 15 px, while scaling 1.0 gives 5 px.
        if (scaling<0.8){
            uiUtils.setViewLayoutMargin(holder.iv_rkp0,0,0,0,(int)(25*scaling));
        }else {
            uiUtils.setViewLayoutMargin(holder.iv_rkp0,0,0,0,(int)(5*scaling));
        }
        uiUtils.setViewLayoutMargin(holder.rl_rkp0,0,0,0,(int)(15*scaling));

        if (state==0){
            holder.tv_word.setText(mData.get(position).wc_word);

        }else if(state==1||state==2){
            if (state==2){
                // The target is first made visible, then only the current card keeps it, and that
                // card's bounds are measured and reported.
                holder.rl_rkp0.setVisibility(View.VISIBLE);
                holder.tv_word.setVisibility( View.INVISIBLE);
                if (position==currentItem){
                    getFirst(holder.rl_rkp0);
                    holder.rl_rkp0.setVisibility( View.VISIBLE );
                }else {
                    holder.rl_rkp0.setVisibility( View.INVISIBLE );
                }

                // answer -1 means nothing has been dropped yet, so the prompt shows; otherwise
                // daan appears in vdo_color2 or red by daanResult, with the mark icon shown only
                // for a wrong answer.
                if (answer==-1){
                    holder.tv_rkp0.setText("拖到这里");
                    holder.tv_rkp0.setTextColor(mContext.getResources().getColor(R.color.vdo_color9));
                } else {
                    holder.tv_rkp0.setText(daan);
                    if (daanResult){
                        holder.tv_rkp0.setTextColor(mContext.getResources().getColor(R.color.vdo_color2));
                        holder.iv_rkp0.setVisibility( View.INVISIBLE );
                    }else {
                        holder.tv_rkp0.setTextColor(mContext.getResources().getColor(R.color.red ));
                        holder.iv_rkp0.setVisibility( View.VISIBLE );
                    }
                }

            }else {
                holder.tv_word.setText(mData.get(position).wc_word);
                holder.tv_word.setVisibility( View.VISIBLE );
            }
        }else if(state==3){
            // Tagging tv_word with its position lets the delayed task check that the recycled
            // holder still shows this card before hiding the word again.
            holder.tv_word.setTag(position);
            if (isShow&&currentItem==position){
                holder.tv_word.setText(mData.get(position).wc_word);
                holder.tv_word.setBackgroundResource(0);
                // Reveals the word for 3000 ms; each rebind of the current card while isShow holds
                // posts another timer.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Integer.valueOf(position).equals(holder.tv_word.getTag())) {
                            holder.tv_word.setText("");
                            holder.tv_word.setBackgroundResource(R.drawable.img_wenhao);
                        }
                    }
                }, 3000);
            }else {
                holder.tv_word.setText("");
                holder.tv_word.setBackgroundResource(R.drawable.img_wenhao);
            }


        }

        uiUtils.setViewLayoutMargin(holder.iv_face,0,(int)(50*scaling),0,0);



        // After a swipe the current card fades out and cards behind get the tint for their depth,
        // e.g. currentItem 2 and position 4 use colors2[2]; before any swipe the tint index is the
        // position itself.
        if (ganghuaguo){
            if (position==currentItem){
                setBackgroundColor0( holder.layout_content2);
            }else {
                holder.layout_content2.setVisibility( View.VISIBLE );
                if (position-currentItem<=5){
                    holder.layout_content2.setBackgroundColor(BaseAppUtil.getResources().getColor(  colors2[position-currentItem]));
                }
            }

        }else {
            if (position==currentItem){
                holder.layout_content2.setVisibility( View.GONE );
            }else {
                holder.layout_content2.setVisibility( View.VISIBLE );
                if (position<=5){
                    holder.layout_content2.setBackgroundColor(BaseAppUtil.getResources().getColor(  colors2[position]));
                }
            }
        }




       // Glide loads are skipped once the hosting Activity is finishing; mContext must be an
       // Activity for this cast.
       if (!((Activity)mContext).isFinishing()) {
            //用Glide加载Gif图片（动图），需要调用如下语句, 默认加载的为静态图片：
           String urlPart=mData.get(position).wc_img;
             // Paths ending in gif go through asGif so they animate; SOURCE caches the original
             // download.
             if (urlPart.endsWith("gif")){
                  Glide.with(mContext).load(httpUrlsParms.RSC_URL+mData.get(position).wc_img)
                          .asGif()
                          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                          .into(holder.iv_face);
              }else {
                 Glide.with(mContext).load(httpUrlsParms.RSC_URL+mData.get(position).wc_img)
                         .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                          .into(holder.iv_face);
               }

        }
        // Word colour follows the stored result: black while unjudged, vdo_color2 when right, red
        // otherwise.
        int key=resultMap.get(position);
        if (key==0){
            holder.tv_word.setTextColor(mContext.getResources().getColor(R.color.black ));
        }else if (key==1){
            holder.tv_word.setTextColor(mContext.getResources().getColor(R.color.vdo_color2));
        }else {
            holder.tv_word.setTextColor(mContext.getResources().getColor(R.color.red ));
        }


        // A tap on the overlay only sends what=10101 with no data; the Handler decides what
        // follows.
        holder.layout_content2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = handler.obtainMessage();
                message.what = 10101;
                handler.sendMessage(message);
            }
        } );

    }
    /**
     * Each call starts a thread that waits 600 ms, then reads the view's parent-relative bounds on
     * the UI thread via post and sends message 121 with obj like "40_460_900_1044" in
     * left_right_top_bottom order.
     */
    private void getFirst(final View view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //在子线程中要执行的代码
                        Thread.sleep(600);
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                            left1=view.getLeft();
                            right1=view. getRight();
                            top1=view. getTop();
                            bottom1=view. getBottom();
                        Message message = handler.obtainMessage();
                        message.what = 121;
                        message.obj = left1 + "_" + right1+"_" + top1+"_" + bottom1 ;
                        handler.sendMessage(message);
                            }
                        });
                } catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends StackLayout.ViewHolder {
        RelativeLayout layout_content2;
        ImageView iv_face;
        TextView tv_word;
        TextView tv_sj;
        TextView tv_rkp0;
        RelativeLayout rl_rkp0;
        ImageView iv_rkp0;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_content2 = itemView.findViewById(R.id.layout_content2);
            iv_face =  itemView.findViewById(R.id.iv_face);
            tv_word =  itemView.findViewById(R.id.tv_word);
            tv_sj =  itemView.findViewById(R.id.tv_sj);
            tv_rkp0 =  itemView.findViewById(R.id.tv_rkp0);
            rl_rkp0 = itemView.findViewById(R.id.rl_rkp0);
            iv_rkp0 = itemView.findViewById(R.id.iv_rkp0);
        }
    }


    public void setIsShow(boolean isShow) {
         ganghuaguo = false;
        this.isShow=isShow;
        notifyDataSetChanged();
    }

                 //1 正确，2 错误
    public void setResult(int position,boolean result) {
        // Clearing the swipe flag makes the next rebind tint by absolute position.
        ganghuaguo = false;
        if (result){
            resultMap.put(position,1);
        }else {
            resultMap.put(position,2);
        }

        notifyDataSetChanged();
    }

    int answer=-1;
    boolean daanResult;
    String daan;
    public void setAnswer(Object position,String daan,boolean daanResult) {
        ganghuaguo = false;
        // position must hold an Integer or the cast throws; the one-argument overload below
        // changes only the index and keeps the swipe flag.
        this.answer= (int)position;
        this.daan=daan;
        this.daanResult=daanResult;
        notifyDataSetChanged();
    }
    public void setAnswer(Object position) {
         this.answer= (int)position;
        notifyDataSetChanged();
    }


    int currentItem;
    /**
     * Records the new top card and answer state and turns on swipe mode, so the rebind fades the
     * top card and tints the rest relative to item.
     */
    public void setSwipe(int item,Object position ,String daan,boolean daanResult,boolean isShow) {
         currentItem=item;
        ganghuaguo=true;
         this.answer= (int)position;
        this.daan=daan;
        this.daanResult=daanResult;
        this.isShow=isShow;
        notifyDataSetChanged();
    }

    /**
     * Plays R.anim.alpha on the view, which must define an AlphaAnimation for the cast, and marks
     * the view GONE.
     */
    public void setBackgroundColor0(View view2) {
        Animation alphsAnim = AnimationUtils.loadAnimation(mContext, R.anim.alpha);
        AlphaAnimation anim = (AlphaAnimation) alphsAnim;

        view2.startAnimation(anim);
        view2.setVisibility( View.GONE );
    }
}
