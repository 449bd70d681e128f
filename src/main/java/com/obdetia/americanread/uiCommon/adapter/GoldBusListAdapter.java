/*
 * Feeds a list widget with book cards. getView inflates adapter_lib_item only when no recycled row
 * is offered, and caches the row's views in a ViewHolder stored as the row tag. setHW then resizes
 * the views by scaling, and bindView fills cover, level, expiry, download overlay and the read,
 * record and quiz counters from one RazBookList_bookItem. Taps on those icons forward the book and
 * position to mvpPresenter and do nothing while it is null. The list mData is shared by addData,
 * removeAll, removeByPosi and both getters, and none of them notifies the adapter, so callers must
 * refresh it after changes.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.glide.ShowImageUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.uiCommon.presenter.BuyGoldListPresenter;

import java.util.List;

public class GoldBusListAdapter extends BaseAdapter{
    private List<RazBookList_bookItem> mData;
    private Context context;
    /**
     * Design sizes are multiplied by this and truncated to pixels: with 0.5, a width of 443
     * becomes 221.
     */
    private float scaling;                    //缩放的系数
    /**
     * Only stored and returned by setLimit and getLimit; nothing else in this adapter reads it.
     */
    private int limit=1;
    /**
     * Each instance keeps the presenter passed last to its own constructor or setPersent.
     */
    private BuyGoldListPresenter mvpPresenter;
    public void setLimit(int limit){
        this.limit=limit;
    }
    public int getLimit(){
        return limit;
    }
    /**
     * mData stays null until the first addData, so getCount reports 0 and the list shows no rows.
     */
    public GoldBusListAdapter(Context context, float scaling, BuyGoldListPresenter mvpPresenter){
        this.scaling=scaling;
        this.context=context;
        this.mvpPresenter=mvpPresenter;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list lets the widget render empty before any data arrives.
        return mData==null?0:mData.size();
    }

    @Override
    public Object getItem(int i) {
        // No null check: the widget calls this only for positions below getCount, which is 0 while
        // mData is null.
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup) {
        ViewHolder holder=null;
        // A null itemView means no recycled row is available; the new holder is stored as the tag
        // so later reuse can skip the id lookups.
        if (itemView==null){
            itemView= LayoutInflater.from(context).inflate(R.layout.adapter_lib_item,null);
            holder=new ViewHolder(itemView);
            itemView.setTag(holder);
        }else {
            holder= (ViewHolder) itemView.getTag();
        }
        //修正各种控件的尺寸
        setHW(holder);
        if(mData!=null){
            RazBookList_bookItem book=mData.get(position);
            // Positions are stored as decimal strings, for example row 5 gets "5".
            holder.ivReadSta.setTag(""+position);
            holder.ivRecord.setTag(""+position);
            holder.ivWenhao.setTag(""+position);
            bindView(holder, position, book);
        }
        return itemView;
    }

    /**
     * Every branch sets both the shown and the hidden state of each view, because a recycled row
     * still carries the previous book's state.
     */
    private void bindView(ViewHolder holder, final int position, final RazBookList_bookItem book) {
        holder.tv_level.setVisibility(View.VISIBLE);
        holder.tv_level.setText("level-"+book.getBook_level());
        holder.tv_meng.setAlpha((float) 0.77);
        if (!commonUtils.isEmpty(book.getBook_logo())){
            // A book_logovtclflg of exactly 0 picks the book_error_h drawable as placeholder and
            // error image; null or any other value picks book_error_v.
            if (book.getBook_logovtclflg()!=null&&book.getBook_logovtclflg()==0){
                // The address is RSC_URL followed by the logo path; Glide shows the placeholder
                // while loading and the error drawable if the load fails.
                Glide.with(context).load(httpUrlsParms.RSC_URL+book.getBook_logo()).
                        error(R.drawable.book_error_h).placeholder(R.drawable.book_error_h).into(holder.ivFace);
            }else {
                Glide.with(context).load(httpUrlsParms.RSC_URL+book.getBook_logo()).error(R.drawable.book_error_v).
                        placeholder(R.drawable.book_error_v).into(holder.ivFace);
            }
        }else if (book.getBook_logovtclflg()!=null&&book.getBook_logovtclflg()==0){
            // With no logo path, the same fallback drawable is shown by name through
            // ShowImageUtils, and no network load is made.
            ShowImageUtils.showDrawable(context,holder.ivFace,"book_error_h");
        }else {
            ShowImageUtils.showDrawable(context,holder.ivFace,"book_error_v");
        }
        holder.ivReadSta.setBackgroundResource(R.drawable.iv_weidu);
        if ("ABOOK".equals(book.getBook_type()))
        {holder.faceView_razInfo.setVisibility(View.VISIBLE);
            holder.faceView_razInfo.setImageURI(Uri.parse("res://com.obdetia.americanread/2131230726"));
        }
        else
        {holder.faceView_razInfo.setVisibility(View.GONE);}
        // A positive day count shows the expiry block instead of the lock, for example 3 gives the
        // text "3天"; zero or a negative count shows the lock.
        if (book.getExp_daycot()>0) {
            holder.faceView_lockIcon.setVisibility(View.GONE);
            holder.rl_yxq.setVisibility(View.VISIBLE);
            holder.tv_yxq2.setText(book.getExp_daycot() +"天");
        }else {
            holder.rl_yxq.setVisibility(View.GONE);
            holder.faceView_lockIcon.setVisibility(View.VISIBLE);
        }
        holder.faceView_lockIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // All three calls pass true, so the read and quiz icons route taps to onClickLock;
        // judgeRecordRecord does not read the flag.
        judgeReadRecord(holder, position, book, true);
        judgeRecordRecord(holder, position, book, true);
        judgeExesRecord(holder, position, book, true);
        holder.tv_meng.setVisibility(View.VISIBLE);
        holder.tv_meng1.setVisibility(View.GONE);
        // A downloaded value of exactly 1 shows tv_meng1; any other value shows tv_meng, which
        // also has alpha 0.77 from above.
        if (book.getDownloaded()==1) {
            holder.tv_meng.setVisibility(View.GONE);
            holder.tv_meng1.setVisibility(View.VISIBLE);
        }else {
            holder.tv_meng.setVisibility(View.VISIBLE);
            holder.tv_meng1.setVisibility(View.GONE);
        }
        // Runs after judgeRecordRecord, so it overrides that method's VISIBLE setting; the size
        // and background below still apply to the view.
        holder.faceView_moerduoIcon.setVisibility(View.GONE);
        // The view is 62 by 122 design units, right-aligned and vertically centred; with scaling
        // 0.5 it is 31 by 61 pixels.
        RelativeLayout.LayoutParams para1=new RelativeLayout.LayoutParams((int)(62*scaling),(int)(122*scaling));
        para1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        para1.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        holder.faceView_moerduoIcon.setLayoutParams(para1);
        // A loop value of 1 picks raz_moerduo_y; any other value picks raz_moerduo_n.
        if (book.getLoop()==1){
            holder.faceView_moerduoIcon.setBackgroundResource(R.drawable.raz_moerduo_y);
        }else {
            holder.faceView_moerduoIcon.setBackgroundResource(R.drawable.raz_moerduo_n);
        }
        // A new_flg of 0 hides the new-book badge; any other value shows it.
        if (book.getNew_flg()==0){
            holder.faceView_newbook.setVisibility(View.GONE);
        }else {
            holder.faceView_newbook.setVisibility(View.VISIBLE);
       }
    }
    /**
     * One holder per inflated row, kept as the row's tag. Its fields are filled by ButterKnife in
     * the constructor and must match the ids in adapter_lib_item.
     */
    static class ViewHolder{
        @BindView(R.id.iv_face)
        ImageView ivFace;
        @BindView(R.id.faceView_newbook)
        ImageView faceView_newbook;
        @BindView(R.id.rl_top)
        RelativeLayout rlTop;
        @BindView(R.id.iv_read_sta)
        ImageView ivReadSta;
        @BindView(R.id.iv_record)
        ImageView ivRecord;
        @BindView(R.id.iv_wenhao)
        ImageView ivWenhao;
        @BindView(R.id.lv_bottom)
        LinearLayout lvBottom;
        @BindView(R.id.faceView_lockIcon)
        ImageView faceView_lockIcon;
        @BindView(R.id.tv_meng)
        TextView tv_meng;
        @BindView(R.id.tv_meng1)
        TextView tv_meng1;
        @BindView(R.id.faceView_vedioedIcon)
        ImageView faceView_vedioedIcon;
        @BindView(R.id.tv_level)
        TextView tv_level;
        @BindView(R.id.faceView_razInfo)
        SimpleDraweeView faceView_razInfo;
        @BindView(R.id.faceView_moerduoIcon)
        ImageView faceView_moerduoIcon;

        @BindView(R.id.tv_read_sta)
        TextView tvReadSta;
        @BindView(R.id.rl_read_sta)
        RelativeLayout rlReadSta;
        @BindView(R.id.tv_record)
        TextView tvRecord;
        @BindView(R.id.rl_record)
        RelativeLayout rlRecord;
        @BindView(R.id.tv_wenhao)
        TextView tvWenhao;
        @BindView(R.id.rl_wenhao)
        RelativeLayout rlWenhao;
        @BindView(R.id.rl_yxq)
        RelativeLayout rl_yxq;
        @BindView(R.id.tv_yxq1)
        TextView tv_yxq1;
        @BindView(R.id.tv_yxq2)
        TextView tv_yxq2;
        @BindView(R.id.ll_yxq)
        LinearLayout ll_yxq;

        ViewHolder(View view){ButterKnife.bind(this,view);
        }
    }
    /**
     * Each size is a design value times scaling, truncated by the int cast. For
     * faceView_vedioedIcon an extra factor of 0.5 applies: with scaling 1 it is (int)101.5 = 101
     * wide and (int)87.5 = 87 high.
     */
    private void setHW(ViewHolder holder) {
        uiUtils.setViewWidth(holder.tv_level,(int)(443*scaling*1));
        uiUtils.setViewHeight(holder.tv_level,(int)(70*scaling*1));
        uiUtils.setViewWidth(holder.rlTop,(int)(443*scaling*1));
        uiUtils.setViewHeight(holder.rlTop,(int)(434*scaling*1));
        uiUtils.setViewWidth(holder.tv_meng1,(int)(443*scaling*1));
        uiUtils.setViewHeight(holder.tv_meng1,(int)(434*scaling*1));
        uiUtils.setViewWidth(holder.tv_meng,(int)(443*scaling*1));
        uiUtils.setViewHeight(holder.tv_meng,(int)(434*scaling*1));
        uiUtils.setViewWidth(holder.ivFace,(int)(433*scaling*1));
        uiUtils.setViewHeight(holder.ivFace,(int)(434*scaling*1));
        uiUtils.setViewWidth(holder.ivReadSta,(int)(152*scaling*1));
        uiUtils.setViewHeight(holder.ivReadSta,(int)(126*scaling*1));
        uiUtils.setViewWidth(holder.ivRecord,(int)(152*scaling*1));
        uiUtils.setViewHeight(holder.ivRecord,(int)(126*scaling*1));
        uiUtils.setViewWidth(holder.ivWenhao,(int)(152*scaling*1));
        uiUtils.setViewHeight(holder.ivWenhao,(int)(126*scaling*1));
        uiUtils.setViewHeight(holder.tvWenhao,(int)(50*scaling*1));
        uiUtils.setViewHeight(holder.tvReadSta,(int)(50*scaling*1));
        uiUtils.setViewHeight(holder.tvRecord,(int)(50*scaling*1));
        uiUtils.setViewWidth(holder.faceView_vedioedIcon,(int)(203*scaling*0.5));
        uiUtils.setViewHeight(holder.faceView_vedioedIcon,(int)(175*scaling*0.5));
        // COMPLEX_UNIT_PX takes the size as raw pixels, so only scaling adjusts it: scaling 0.5
        // gives 15 px.
        holder.tvReadSta.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(30*scaling));
        holder.tvRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(30*scaling));
        holder.tvWenhao.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(30*scaling));
        // Sets 10 design units of left and right margin around the record icon, which separates it
        // from the read and quiz icons.
        uiUtils.setViewLayoutMargin(holder.ivRecord,(int)(10*scaling*1),0,(int)(10*scaling*1),0);
        uiUtils.setViewWidth(holder.rl_yxq,(int)(114*scaling*1));
        uiUtils.setViewHeight(holder.rl_yxq,(int)(102*scaling*1));
        uiUtils.setViewWidth(holder.tv_yxq1,(int)(80*scaling*1));
        uiUtils.setViewWidth(holder.tv_yxq2,(int)(80*scaling*1));
        uiUtils.setViewLayoutMargin(holder.ll_yxq, 0,0,(int) (10*scaling),0);

    }
    /**
     * The first call keeps the caller's list object itself, so later calls and removeAll change
     * that list too. A null argument is stored as is while mData is null, but once mData exists
     * addAll(null) throws NullPointerException.
     */
    public void addData(List<RazBookList_bookItem> data) {
        if (mData==null){
            mData=data;
        }else {
            mData.addAll(data);
        }
    }
    /**
     * Clears the list in place, so mData stays non-null and the next addData appends to the
     * emptied list.
     */
    public void removeAll() {
        if (mData!=null){
            mData.clear();
        }
    }
    public void setPersent(BuyGoldListPresenter mvpPresenter){
        this.mvpPresenter=mvpPresenter;
    }
    /**
     * Returns the live list, not a copy; getData returns the same object.
     */
    public List<RazBookList_bookItem> getDatas(){
        return mData;
    }

    public List<RazBookList_bookItem> getData() {
        return mData;
    }

    /**
     * Does not remove the row: it sets downloaded to 0, so the next bind shows tv_meng instead of
     * tv_meng1. Out-of-range indexes at or above the size are skipped.
     */
    public void removeByPosi(int position) {
        if (mData!=null&&mData.size()>position){
            mData.get(position).setDownloaded(0);
        }

    }

    /**
     * ABOOK books hide the record group and the video and moerduo icons. Other books show an audio
     * count of 1 or more, for example 2 gives "2", and show faceView_vedioedIcon only when
     * audiobtn_flg is also 1 or more. The record image is iv_record in every branch.
     */
    private void judgeRecordRecord(ViewHolder holder, int position, final RazBookList_bookItem book, boolean bookStatus) {
        if ("ABOOK".equals(book.getBook_type()))
        { holder.rlRecord.setVisibility(View.GONE);

            holder.faceView_vedioedIcon.setVisibility(View.GONE);

            holder.faceView_moerduoIcon.setVisibility(View.GONE);}
        else
        {holder.faceView_moerduoIcon.setVisibility(View.VISIBLE);
            holder.rlRecord.setVisibility(View.VISIBLE);

            if (book.getAudio() >= 1) {
                if (book.getAudiobtn_flg() >= 1) {
                    holder.faceView_vedioedIcon.setVisibility(View.VISIBLE);
                    holder.ivRecord.setImageResource(R.drawable.iv_record);
                } else {
                    holder.faceView_vedioedIcon.setVisibility(View.GONE);
                    holder.ivRecord.setImageResource(R.drawable.iv_record);
                }
                holder.tvRecord.setVisibility(View.VISIBLE);
                holder.tvRecord.setText(String.valueOf(book.getAudio()));
            } else {
                holder.faceView_vedioedIcon.setVisibility(View.GONE);
                holder.ivRecord.setImageResource(R.drawable.iv_record);
                holder.tvRecord.setVisibility(View.GONE);
            }
            // Listeners are replaced on every bind so that they capture the current book and
            // position, not those of an earlier book shown in this recycled row.
            holder.faceView_vedioedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mvpPresenter != null) {
                        mvpPresenter.onClickRecordedIcon(book, position);
                    }
                }
            });
            holder.ivRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mvpPresenter != null)
                        mvpPresenter.onDoRecordClick(book, position);
                }
            });
        }
    }

    /**
     * book_quiz may be null and is checked first; only the value 1 shows the quiz group. A quiz
     * count of 1 or more shows the done icon and the count, and lower counts show ic_quiz with no
     * count. A log line is written on every bind.
     */
    private void judgeExesRecord(ViewHolder holder, int position, final RazBookList_bookItem book, boolean bookStatus) {
        if (book.getBook_quiz() != null && book.getBook_quiz() == 1) {
            holder.rlWenhao.setVisibility(View.VISIBLE);
            if (book.getQuiz() >= 1) {
                LogUtils.e(book.getBook_name() + "練習已完成 ");
                holder.ivWenhao.setImageResource(R.drawable.ic_quiz_done);
                holder.tvWenhao.setVisibility(View.VISIBLE);
                holder.tvWenhao.setText(String.valueOf(book.getQuiz()));
            } else {
                holder.ivWenhao.setImageResource(R.drawable.ic_quiz);
                LogUtils.e(book.getBook_name() + "練習未完成 ");
                holder.tvWenhao.setVisibility(View.GONE);
            }
        } else {
            LogUtils.e(book.getBook_name() + "無練習");
            holder.rlWenhao.setVisibility(View.GONE);
        }
        // The listener is set even when the quiz group is hidden. true sends taps to onClickLock
        // and false to onDoExerciseClick.
        if (bookStatus) {
            holder.ivWenhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mvpPresenter != null) {
                        mvpPresenter.onClickLock(book, position);
                    }
                }
            });
        } else {
            holder.ivWenhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mvpPresenter != null) {
                        mvpPresenter.onDoExerciseClick(book, position);
                    }
                }
            });
        }
    }

    /**
     * A read count of 1 or more is shown next to the icon, for example 4 gives "4"; lower counts
     * hide the text. The background is iv_weidu in both cases.
     */
    private void judgeReadRecord(ViewHolder holder, int position, final RazBookList_bookItem book, boolean bookSta) {
        if (book.getReaded() >= 1) {
            holder.ivReadSta.setBackgroundResource(R.drawable.iv_weidu);
            holder.tvReadSta.setVisibility(View.VISIBLE);
            holder.tvReadSta.setText(String.valueOf(book.getReaded()));
        } else {
            holder.ivReadSta.setBackgroundResource(R.drawable.iv_weidu);
            holder.tvReadSta.setVisibility(View.GONE);
        }
        // true sends taps to onClickLock with the position; false calls setNewDoListenClick with
        // the book only.
        if (bookSta) {
            holder.ivReadSta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mvpPresenter != null)
                        mvpPresenter.onClickLock(book, position);
                }
            });
        } else {
            holder.ivReadSta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mvpPresenter != null)
                        mvpPresenter.setNewDoListenClick(book);
                }
            });
        }

    }
}
