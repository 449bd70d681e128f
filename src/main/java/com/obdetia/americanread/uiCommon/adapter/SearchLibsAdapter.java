/*
 * Feeds a list of book search results, one row per RazBookList_bookItem, and turns each item's
 * counters and flags into row visuals and click handlers. getView reuses a row holder and sizes
 * its views by the scaling factor in setHW. Then bindView sets the grade label, cover and lock
 * state, and hands the read, record and exercise icons to the judge helpers. Lock state comes from
 * isLocked and limit together: with locking on, only positions below limit are open, and the other
 * rows send read, record and exercise taps to onClickLock. Every tap goes through the mvpPresenter
 * field, read at tap time.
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
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.glide.ShowImageUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.uiCommon.presenter.SearchEbookPresenter;

import java.util.List;

public class SearchLibsAdapter extends BaseAdapter {
    /**
     * Holds the presenter this instance received from its constructor or the last setPersent call.
     */
    private SearchEbookPresenter mvpPresenter;
    /**
     * Multiplier applied to every fixed pixel size in setHW and bindView; for example, 443 * 0.5
     * gives a 221 px width after int truncation.
     */
    private float scaling;
    /**
     * Used to inflate rows and as the context for Glide and ShowImageUtils.
     */
    private Context context;

    /**
     * Null until the first addData call, which adopts the caller's list itself rather than a copy,
     * so later addAll and clear calls change that same list.
     */
    private List<RazBookList_bookItem> mData;
    //解锁数量限制 默认1本 position < limit 的不加锁
    private int limit = 1;
    // 锁的状态 默认加锁 可通过 setLocked 改为不加锁
    private boolean isLocked = true;

    /**
     * mData stays null here, so the adapter shows zero rows until addData is called.
     */
    public SearchLibsAdapter(Context context, float scaling, SearchEbookPresenter mvpPresenter) {
        this.scaling = scaling;
        this.context = context;
        this.mvpPresenter = mvpPresenter;
    }

    /**
     * Neither this setter nor setLimit refreshes the list; a new value only shows when rows are
     * next drawn through getView.
     */
    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public int getCount() {
        // Null data counts as empty, which keeps the list from asking for rows before addData.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        // Throws if called while mData is still null; getCount returning 0 in that state keeps the
        // list itself from reaching here.
        return mData.get(i);

    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       // Rows use LvLibsAdapter.ViewHolder, stored in the row's tag on first inflation and read
       // back when the list hands in a recycled row.
       final LvLibsAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lib_item, null);
            holder = new LvLibsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (LvLibsAdapter.ViewHolder) convertView.getTag();
        }
        //按缩放比设置控件尺寸
        setHW(holder);
        if (mData != null) {
            final RazBookList_bookItem item = mData.get(position);
            //tag 记录当前 position
            holder.ivReadSta.setTag(position+"");
            holder.ivRecord.setTag(position+"");
            holder.ivWenhao.setTag(position+"");
            bindView(holder, position, item);
        }
        return convertView;
    }

    /**
     * 绑定单本书的显示：年级、封面、阅读/录音/练习状态及加锁状态
     *
     * @param holder
     * @param item
     */
    private void bindView(LvLibsAdapter.ViewHolder holder, final int position, final RazBookList_bookItem item) {
        //显示年级
        try {
            // A non-numeric or null level makes parseInt throw NumberFormatException, which the
            // catch turns into text such as "level-A". "3" gives "三年级", while a number outside 1
            // to 9 matches no case and leaves only "年级".
            Integer book_level1 = Integer.parseInt(item.getBook_level());
            String book_level="";
            switch (book_level1) {
                //分为9级
                case 1:
                    book_level = "一";
                    break;
                case 2:
                    book_level = "二";
                    break;
                case 3:
                    book_level = "三";
                    break;
                case 4:
                    book_level = "四";
                    break;
                case 5:
                    book_level = "五";
                    break;
                case 6:
                    book_level = "六";
                    break;
                case 7:
                    book_level = "七";
                    break;
                case 8:
                    book_level = "八";
                    break;
                case 9:
                    book_level = "九";
                    break;
            }
            holder.tv_level.setText(book_level + "年级");
        } catch (Exception e) {
            holder.tv_level.setText("level-" + item.getBook_level());
        }


        //设置图片数据
        if (!commonUtils.isEmpty(item.getBook_logo())) {
            // A logovtclflg of exactly 0 picks the horizontal placeholder; null or any other value
            // picks the vertical one. The no-logo branch below uses the same rule but shows the
            // placeholder directly.
            if (item.getBook_logovtclflg() != null && item.getBook_logovtclflg() == 0) {
                // The stored logo path is appended to RSC_URL, and the placeholder shows both
                // while loading and on failure.
                Glide.with(context).load(httpUrlsParms.RSC_URL + item.getBook_logo()).error(R.drawable.book_error_h).placeholder(R.drawable.book_error_h).into(holder.ivFace);
            } else {
                Glide.with(context).load(httpUrlsParms.RSC_URL + item.getBook_logo()).error(R.drawable.book_error_v).placeholder(R.drawable.book_error_v).into(holder.ivFace);
            }
        } else {
            if (item.getBook_logovtclflg() != null && item.getBook_logovtclflg() == 0) {
                ShowImageUtils.showDrawable(context, holder.ivFace, "book_error_h");
            } else {
                ShowImageUtils.showDrawable(context, holder.ivFace, "book_error_v");
            }

        }

        //默认显示未读背景
        holder.ivReadSta.setBackgroundResource(R.drawable.iv_weidu);
        //ABOOK 显示 RAZ 标记
        if ("ABOOK".equals(item.getBook_type())) {
            holder.faceView_razInfo.setVisibility(View.VISIBLE);
            holder.faceView_razInfo.setImageURI(Uri.parse("res://com.obdetia.americanread/2131230726"));
        } else {
            holder.faceView_razInfo.setVisibility(View.GONE);
        }

        // With locking off, every row takes the open path below, whatever limit is.
        if (isLocked) {

            // Example with limit 1: position 0 is open, and positions 1 and later get the lock
            // handling.
            if (position < limit) {
                //前 limit 本可看
                holder.faceView_lockIcon.setVisibility(View.GONE);
                //解锁逻辑
                judgeReadRecord(holder, position, item,false);
                // isLock false makes the helpers wire the real read, record and exercise actions.
                judgeRecordRecord(holder, position, item,false);
                judgeExesRecord(holder, position, item,false);
                //显示有效期天数
                if(item.getExp_daycot()>0){
                    // A positive day count shows the validity badge, so 30 becomes "30天"; zero or
                    // less hides it.
                    holder.rl_yxq.setVisibility(View.VISIBLE);
                    holder.tv_yxq2.setText(item.getExp_daycot()+"天");
                }else{
                    holder.rl_yxq.setVisibility(View.GONE);
                    holder.tv_meng.setVisibility(View.VISIBLE);
                    holder.tv_meng1.setVisibility(View.GONE);

                }

                // A downloaded flag of 1 swaps tv_meng for tv_meng1. This runs after the day-count
                // branch, so it decides which of the two is left visible.
                if(item.getDownloaded()==1){
                    holder.tv_meng.setVisibility(View.GONE);
                    holder.tv_meng1.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_meng.setVisibility(View.VISIBLE);
                    holder.tv_meng1.setVisibility(View.GONE);
                }
            } else {
                //加锁逻辑
               //设置有效期
                if(item.getExp_daycot()>0){
                    holder.faceView_lockIcon.setVisibility(View.GONE);
                    holder.rl_yxq.setVisibility(View.VISIBLE);
                    holder.tv_yxq2.setText(item.getExp_daycot()+"天");
                }else{
                    holder.rl_yxq.setVisibility(View.GONE);
                    holder.faceView_lockIcon.setVisibility(View.VISIBLE);
                }

                holder.faceView_lockIcon.setVisibility(View.VISIBLE);

                // A tap on the lock icon asks the presenter to log in with this item's book id.
                holder.faceView_lockIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mvpPresenter.login(item.getBook_id());
                    }
                });

                // isLock true routes every read, record and exercise tap to onClickLock instead of
                // the real action.
                judgeReadRecord(holder, position, item,true);
                judgeRecordRecord(holder, position, item,true);
                judgeExesRecord(holder, position, item,true);
                holder.tv_meng.setVisibility(View.VISIBLE);
                holder.tv_meng1.setVisibility(View.GONE);

                holder.tv_meng.setVisibility(View.VISIBLE);
                holder.tv_meng1.setVisibility(View.GONE);
            }
            // This runs after judgeRecordRecord, which may have made the icon visible, so rows in
            // locked mode always end with it hidden.
            holder.faceView_moerduoIcon.setVisibility(View.GONE);

        } else {
            //不加锁逻辑
            holder.faceView_moerduoIcon.setVisibility(View.VISIBLE);
            holder.faceView_lockIcon.setVisibility(View.GONE);
            // judgeRecordRecord runs after the icon is made visible above and hides it again for
            // ABOOK items, so in unlocked mode only rows for other book types keep it.
            judgeReadRecord(holder, position, item,false);
            judgeExesRecord(holder, position, item,false);
            judgeRecordRecord(holder, position, item,false);
            if(item.getDownloaded()==1){
                holder.tv_meng.setVisibility(View.GONE);
                holder.tv_meng1.setVisibility(View.VISIBLE);
            }else{
                holder.tv_meng1.setVisibility(View.GONE);
                holder.tv_meng.setVisibility(View.VISIBLE);
            }
            // Collect taps pass the item and its position to the presenter. Rebinding replaces the
            // listener, so the captured item and position match the row now shown.
            holder.faceView_moerduoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mvpPresenter != null) {
                        mvpPresenter.onDoCollectClick(item, position);
                    }
                }
            });
        }


        // New params are built on each bind: scaling 2 gives 124 by 244 px, pinned to the parent's
        // right edge and centred vertically, replacing any params the layout set.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (62 * scaling), (int) (122 * scaling));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        holder.faceView_moerduoIcon.setLayoutParams(layoutParams);


        //loop 为 1 时显示磨耳朵开启图标
        if (item.getLoop() == 1) {
            // Any loop value other than 1, including 0, shows the off drawable.
            holder.faceView_moerduoIcon.setBackgroundResource(R.drawable.raz_moerduo_y);
        } else {
            holder.faceView_moerduoIcon.setBackgroundResource(R.drawable.raz_moerduo_n);

        }
        // Any nonzero new_flg shows the new-book badge.
        if (item.getNew_flg() == 0) {
            holder.faceView_newbook.setVisibility(View.GONE);
        } else {
            holder.faceView_newbook.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sizes are fixed base values times scaling, truncated to int, and the 1.0 factor leaves them
     * unchanged. Only the recorded icon is halved: 203 * 2 * 0.5 gives 203 px wide at scaling 2.
     */
    private void setHW(LvLibsAdapter.ViewHolder holder) {
        uiUtils.setViewWidth(holder.tv_level, (int) (443 * scaling * 1.0));
        uiUtils.setViewHeight(holder.tv_level, (int) (70 * scaling * 1.0));

        uiUtils.setViewWidth(holder.rlTop, (int) (443 * scaling * 1.0));
        uiUtils.setViewHeight(holder.rlTop, (int) (434 * scaling * 1.0));

        uiUtils.setViewWidth(holder.tv_meng1, (int) (443 * scaling * 1.0));
        uiUtils.setViewHeight(holder.tv_meng1, (int) (434 * scaling * 1.0));

        uiUtils.setViewWidth(holder.tv_meng, (int) (443 * scaling * 1.0));
        uiUtils.setViewHeight(holder.tv_meng, (int) (434 * scaling * 1.0));
        //封面图片
        uiUtils.setViewWidth(holder.ivFace, (int) (433 * scaling * 1.0));
        uiUtils.setViewHeight(holder.ivFace, (int) (434 * scaling * 1.0));

        //已读
        uiUtils.setViewWidth(holder.ivReadSta, (int) (152 * scaling * 1.0));
        uiUtils.setViewHeight(holder.ivReadSta, (int) (126 * scaling * 1.0));
        //录音
        uiUtils.setViewWidth(holder.ivRecord, (int) (152 * scaling * 1.0));
        uiUtils.setViewHeight(holder.ivRecord, (int) (126 * scaling * 1.0));

        //练习
        uiUtils.setViewWidth(holder.ivWenhao, (int) (152 * scaling * 1.0));
        uiUtils.setViewHeight(holder.ivWenhao, (int) (126 * scaling * 1.0));

        //次数文字
        uiUtils.setViewHeight(holder.tvWenhao, (int) (50 * scaling * 1.0));
        uiUtils.setViewHeight(holder.tvReadSta, (int) (50 * scaling * 1.0));
        uiUtils.setViewHeight(holder.tvRecord, (int) (50 * scaling * 1.0));

        uiUtils.setViewWidth(holder.faceView_vedioedIcon, (int) (203 * scaling * 0.5));
        uiUtils.setViewHeight(holder.faceView_vedioedIcon, (int) (175 * scaling * 0.5));

        // Text size is in raw pixels: 30 at scaling 2 gives 60 px.
        holder.tvReadSta.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (30 * scaling));
        holder.tvRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (30 * scaling));
        holder.tvWenhao.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (30 * scaling));

        //间距
        uiUtils.setViewLayoutMargin(holder.ivRecord, (int) (10 * scaling * 1.0), 0, (int) (10 * scaling * 1.0), 0);
    }


    /**
     * The first call stores the given list itself, and later calls append into that same list
     * before notifyDataSetChanged redraws the rows. A null list on the first call leaves the
     * adapter empty, while a null list on a later call makes addAll throw.
     */
    public void addData(List<RazBookList_bookItem> list) {
        if (mData == null) {
            mData = list;
        } else {
            mData.addAll(list);
        }
        notifyDataSetChanged();

    }

    /**
     * Empties the list in place, which also empties the list first handed to addData; rows on
     * screen change only at the next notify, such as the one addData makes.
     */
    public void removeAll() {
        if (mData != null) {
            mData.clear();
        }
    }

    /**
     * Handlers read mvpPresenter when tapped, not when bound, so rows already bound use the new
     * presenter at once.
     */
    public void setPersent(SearchEbookPresenter searchEbookPresenter) {
        mvpPresenter = searchEbookPresenter;
    }

    /**
     * Both this getter and getData return the live list, not a copy, and both return null before
     * the first addData.
     */
    public List<RazBookList_bookItem> getDatas(){
        return mData;
    }
    public List<RazBookList_bookItem> getData(){
        return mData;
    }

    /**
     * No item is removed: the item at posi only gets its downloaded flag set to 0. An index at or
     * past the end is ignored, while a negative one makes get throw.
     */
    public void removeByPosi(int posi) {
        if(mData!=null&&mData.size()>posi){
            mData.get(posi).setDownloaded(0);
        }
    }

    /**
     * Binding target whose ten fields SearchLibsAdapter$ViewHolder_ViewBinding fills from the row
     * view during construction.
     */
    static class ViewHolder {
        @BindView(R.id.iv_face)
        ImageView ivFace;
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

        ViewHolder(View view) {
            // ButterKnife.bind finds the binding class for this holder and runs it, so every
            // annotated id must exist in the given view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 录音/复录录音 的布局 和时机
     *
     * @param holder
     * @param item
     */
    private void judgeRecordRecord(LvLibsAdapter.ViewHolder holder, final int position, final RazBookList_bookItem item, boolean isLock) {
        // ABOOK items hide the whole record area, the recorded icon and the moerduo icon; other
        // book types show the record area and the moerduo icon.
        if ("ABOOK".equals(item.getBook_type())) {
            holder.rlRecord.setVisibility(View.GONE);
            holder.faceView_vedioedIcon.setVisibility(View.GONE);
            holder.faceView_moerduoIcon.setVisibility(View.GONE);
        } else {
            holder.faceView_moerduoIcon.setVisibility(View.VISIBLE);
            holder.rlRecord.setVisibility(View.VISIBLE);

            // An audio count of 1 or more is shown as text, so 3 shows "3". The recorded icon
            // appears only when audiobtn_flg is also at least 1, and the record image is the same
            // in every branch.
            if ( item.getAudio()>=1) {
                if ( item.getAudiobtn_flg()>= 1) {
                    holder.faceView_vedioedIcon.setVisibility(View.VISIBLE);
                    holder.ivRecord.setImageResource(R.drawable.iv_record);
                } else {
                    holder.faceView_vedioedIcon.setVisibility(View.GONE);
                    holder.ivRecord.setImageResource(R.drawable.iv_record);
                }
                holder.tvRecord.setVisibility(View.VISIBLE);
                holder.tvRecord.setText(String.valueOf(item.getAudio()));
            } else {
                holder.faceView_vedioedIcon.setVisibility(View.GONE);
                holder.ivRecord.setImageResource(R.drawable.iv_record);
                holder.tvRecord.setVisibility(View.GONE);
            }
            // Listeners are set on every bind, even when the icons are hidden, replacing the ones
            // a recycled row carried.
            if (isLock) {
                holder.faceView_vedioedIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mvpPresenter != null) {
                            mvpPresenter.onClickLock(item, position);
                        }

                    }
                });
                holder.ivRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mvpPresenter != null) {
                            mvpPresenter.onClickLock(item, position);
                        }
                    }
                });

            } else {
                // Open rows send recorded-icon taps to onClickRecordedIcon and record taps to
                // onDoRecordClick.
                holder.faceView_vedioedIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mvpPresenter != null) {
                            mvpPresenter.onClickRecordedIcon(item, position);
                        }

                    }
                });
                holder.ivRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mvpPresenter != null) {
                            mvpPresenter.onDoRecordClick(item, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * 练习 显示状态及 点击注册
     *
     * @param holder
     * @param item
     */
    private void judgeExesRecord(LvLibsAdapter.ViewHolder holder, final int position, final RazBookList_bookItem item, boolean isLock) {
        //book_quiz 为 1 表示有练习
        if (item.getBook_quiz()!=null&&item.getBook_quiz()==1) {

            // Reached only when book_quiz is non-null and exactly 1; null is checked first because
            // the Integer is unboxed in the comparison.
            holder.rlWenhao.setVisibility(View.VISIBLE);
            // A quiz count of 1 or more switches to the done icon and shows the count, while 0 or
            // less shows the plain icon with no number. Every branch also writes a log line with
            // the book name.
            if (item.getQuiz()>=1) {
                LogUtils.e(item.getBook_name()+"練習已完成 ");
                //已做
                holder.ivWenhao.setImageResource(R.drawable.ic_quiz_done);
                holder.tvWenhao.setVisibility(View.VISIBLE);
                holder.tvWenhao.setText(String.valueOf(item.getQuiz()));
            } else {
                //未做
                holder.ivWenhao.setImageResource(R.drawable.ic_quiz);
                LogUtils.e(item.getBook_name()+"練習未完成 ");
                holder.tvWenhao.setVisibility(View.GONE);
            }
        } else {
            LogUtils.e(item.getBook_name()+"無練習");
            holder.rlWenhao.setVisibility(View.GONE);

        }

        // The listener is replaced on each bind, even when the exercise area is hidden, so a
        // recycled row never calls back with a stale item.
        if (isLock) {
            holder.ivWenhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mvpPresenter != null) {
                        mvpPresenter.onClickLock(item, position);
                    }
                }
            });
        } else {
            holder.ivWenhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mvpPresenter != null) {
                        mvpPresenter.onDoExerciseClick(item, position);
                    }
                }
            });
        }
    }

    /**
     * 阅读次数 显示及 点击注册
     */
    private void judgeReadRecord(LvLibsAdapter.ViewHolder holder, final int position, final RazBookList_bookItem item, boolean isLock) {
        // The background is iv_weidu either way; only the count text depends on readed, so 2 shows
        // "2" and 0 hides it.
        if (item.getReaded()>=1) {
            holder.ivReadSta.setBackgroundResource(R.drawable.iv_weidu);
            holder.tvReadSta.setVisibility(View.VISIBLE);
            holder.tvReadSta.setText(String.valueOf(item.getReaded()));
        } else {
            holder.ivReadSta.setBackgroundResource(R.drawable.iv_weidu);
            holder.tvReadSta.setVisibility(View.GONE);

        }
        // Locked rows send read taps to onClickLock, and open rows send them to onDoListenClick.
        if (isLock) {
            holder.ivReadSta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mvpPresenter != null) {
                        mvpPresenter.onClickLock(item, position);
                    }
                }
            });
        } else {
            holder.ivReadSta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mvpPresenter != null) {
                        mvpPresenter.onDoListenClick(item, position);
                    }
                }
            });
        }
    }
}
