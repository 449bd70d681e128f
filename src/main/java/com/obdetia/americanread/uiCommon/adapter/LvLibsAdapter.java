/*
 * Supplies book rows, each built from a RazBookList_bookItem, to a list view and sends taps on a
 * row's icons to an EbookPresenter. getView inflates or reuses a row, setHW sizes its views from
 * scaling, and bindView fills the cover, level label, badges and overlays. bindView then calls
 * judgeReadRecord, judgeRecordRecord and judgeExesRecord to set the three status icons and their
 * click handlers. isLocked and limit decide whether a row is open or sends taps to onClickLock.
 * addData, removeAll and removeByPosi change mData without refreshing the list, and because rows
 * are reused, bindView resets most visibility and listeners on each call.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.glide.ShowImageUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.uiCommon.presenter.EbookPresenter;

import java.util.List;

public class LvLibsAdapter extends BaseAdapter {

    /**
     * Null until addData first accepts data. After that it is the very list passed in, not a copy,
     * so clearing or appending here changes the caller's list too.
     */
    private List<RazBookList_bookItem> mData;

    private Context context;
    /**
     * Multiplier from design pixels to screen pixels, used by setHW and for the moerduo icon size.
     * Results are truncated by int casts, e.g. 443 * 1.5 = 664.5 becomes 664.
     */
    private float scaling;

    /**
     * Number of leading rows that stay open while isLocked is true. With limit 3, positions 0, 1
     * and 2 are open, and from position 3 on rows are locked unless the item's getExp_daycot is
     * positive.
     */
    private int limit = 1;


    /**
     * Starts true, so rows follow the limit rule until setLocked(false) opens every row.
     */
    private boolean isLocked = true;
    /**
     * Page key compared in addData. It starts at 0, and data passed with any other index is
     * dropped.
     */
    private int index;
    /**
     * Each LvLibsAdapter instance holds its own presenter, set by the constructor or setPersent.
     */
    private EbookPresenter mvpPresenter;

    public LvLibsAdapter(Context context, float scaling, EbookPresenter persent) {
        this.scaling = scaling;
        this.context = context;
        this.mvpPresenter = persent;
    }


    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public int getCount() {
        // Reports 0 while mData is still null, before the first accepted addData.
        if (mData == null) return 0;
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder is stored as the view's tag. A reused row gets the
        // holder back from the tag, so the view lookup is skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lib_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Sizes are applied again on every call, reused rows included, before any data is bound.
        setHW(holder);
        if (mData != null) {
            final RazBookList_bookItem item = mData.get(position);

            // Each status icon is tagged with the row position as text, e.g. "4" for position 4.
            holder.ivReadSta.setTag(position + "");
            holder.ivRecord.setTag(position + "");
            holder.ivWenhao.setTag(position + "");

            bindView(holder, position, item);
        }
        return convertView;
    }

    private void bindView(final ViewHolder holder, final int position, final RazBookList_bookItem item) {

        holder.tv_level.setVisibility(View.VISIBLE);

        try {
            // A level such as "3" parses to 3 and maps to 三. Values outside 1 to 9 take the
            // default case and show only the suffix. A null or non-numeric level makes parseInt
            // throw NumberFormatException, and the catch then shows "level-" plus the raw value.
            Integer level = Integer.parseInt(item.getBook_level());
            String a = "";
            switch (level) {
                case 1:
                    a = "一";
                    break;
                case 2:
                    a = "二";
                    break;
                case 3:
                    a = "三";
                    break;
                case 4:
                    a = "四";
                    break;
                case 5:
                    a = "五";
                    break;
                case 6:
                    a = "六";
                    break;
                case 7:
                    a = "七";
                    break;
                case 8:
                    a = "八";
                    break;
                case 9:
                    a = "九";
                    break;
                default: {
                }
            }
            holder.tv_level.setText(a + "年级");
        } catch (Exception e) {
            holder.tv_level.setText("level-" + item.getBook_level());
        }

        holder.tv_meng.setAlpha((float) 0.77);

        // With a logo path, the cover is fetched from RSC_URL plus that path. getBook_logovtclflg
        // picks the placeholder and error image: null or any nonzero value picks book_error_v, and
        // exactly 0 picks book_error_h.
        if (!commonUtils.isEmpty(item.getBook_logo())) {

            Log.e("TAG", "bindView: "+ httpUrlsParms.RSC_URL + item.getBook_logo());

            if (item.getBook_logovtclflg() == null || item.getBook_logovtclflg() != 0) {
                // Both listener methods return false, so Glide goes on with its own handling. On
                // failure the stack trace is printed and the error drawable is shown; on success
                // the image goes into ivFace.
                Glide.with(context).load(httpUrlsParms.RSC_URL + item.getBook_logo()).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                        e.printStackTrace();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                        return false;
                    }
                }).error(R.drawable.book_error_v).placeholder(R.drawable.book_error_v).into(holder.ivFace);

            } else {
                Glide.with(context).load(httpUrlsParms.RSC_URL + item.getBook_logo()).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                        e.printStackTrace();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                        return false;
                    }
                }).error(R.drawable.book_error_h).placeholder(R.drawable.book_error_h).into(holder.ivFace);
            }

        } else {

            // Without a logo, the same flag picks which fallback drawable name is shown.
            if (item.getBook_logovtclflg() == null || item.getBook_logovtclflg() != 0) {
                ShowImageUtils.showDrawable(context, holder.ivFace, "book_error_v");
            } else {
                ShowImageUtils.showDrawable(context, holder.ivFace, "book_error_h");
            }
        }

        // Reset before the branches below. Every path also calls judgeReadRecord, which sets this
        // background again.
        holder.ivReadSta.setBackgroundResource(R.drawable.iv_weidu);

        // Only ABOOK items show faceView_razInfo, loaded from a bundled resource URI.
        // judgeRecordRecord also hides the record controls and the moerduo icon for these items.
        if ("ABOOK".equals(item.getBook_type())) {

            holder.faceView_razInfo.setVisibility(View.VISIBLE);

            holder.faceView_razInfo.setImageURI(Uri.parse("res://com.obdetia.americanread/2131230726"));
        } else {
            holder.faceView_razInfo.setVisibility(View.GONE);
        }

        // Locked mode: rows below limit act as open. Later rows show either the remaining days or
        // the lock icon, and taps on their status icons go to onClickLock.
        if (isLocked) {

            if (position < limit) {

                holder.rl_yxq.setVisibility(View.GONE);
                holder.faceView_lockIcon.setVisibility(View.GONE);

                judgeReadRecord(holder, position, item, false);
                judgeRecordRecord(holder, position, item, false);
                judgeExesRecord(holder, position, item, false);

                // Open rows still show the days badge when the count is positive, e.g. 5 shows
                // "5天".
                if (item.getExp_daycot() > 0) {

                    holder.rl_yxq.setVisibility(View.VISIBLE);
                    holder.tv_yxq2.setText(item.getExp_daycot() + "天");
                } else {

                    holder.rl_yxq.setVisibility(View.GONE);
                    holder.tv_meng.setVisibility(View.VISIBLE);
                    holder.tv_meng1.setVisibility(View.GONE);

                }
                // This download check runs after the days check and overrides the tv_meng/tv_meng1
                // choice made there. A value of 1 shows tv_meng1, and any other value shows
                // tv_meng.
                if (item.getDownloaded() == 1) {
                    holder.tv_meng.setVisibility(View.GONE);
                    holder.tv_meng1.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_meng.setVisibility(View.VISIBLE);
                    holder.tv_meng1.setVisibility(View.GONE);
                }

            } else {

                // Past the limit, a positive day count hides the lock and shows the days. Zero or
                // a negative count shows the lock icon and tv_meng, whatever the download state.
                if (item.getExp_daycot() > 0) {

                    holder.faceView_lockIcon.setVisibility(View.GONE);

                    holder.rl_yxq.setVisibility(View.VISIBLE);
                    holder.tv_yxq2.setText(item.getExp_daycot() + "天");
                    if (item.getDownloaded() == 1) {
                        holder.tv_meng.setVisibility(View.GONE);
                        holder.tv_meng1.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_meng.setVisibility(View.VISIBLE);
                        holder.tv_meng1.setVisibility(View.GONE);
                    }

                } else {
                    holder.rl_yxq.setVisibility(View.GONE);
                    holder.faceView_lockIcon.setVisibility(View.VISIBLE);

                    holder.tv_meng.setVisibility(View.VISIBLE);
                    holder.tv_meng1.setVisibility(View.GONE);
                }


                // Tapping the lock asks the presenter to log in with the book id.
                holder.faceView_lockIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mvpPresenter.login(item.getBook_id());
                    }
                });
                // Passing true sends the status icon taps to onClickLock. The one exception is the
                // recorded badge, which still opens the recording while days remain.
                judgeReadRecord(holder, position, item, true);
                judgeRecordRecord(holder, position, item, true);
                judgeExesRecord(holder, position, item, true);
            }

            // Runs after judgeRecordRecord, which may have made the moerduo icon visible, so
            // locked-mode rows end with it hidden.
            holder.faceView_moerduoIcon.setVisibility(View.GONE);
        } else {

            holder.rl_yxq.setVisibility(View.GONE);
            // Unlocked mode: every row is open. The moerduo icon is shown here, but the
            // judgeRecordRecord call below hides it again for ABOOK items.
            holder.faceView_moerduoIcon.setVisibility(View.VISIBLE);
            holder.faceView_lockIcon.setVisibility(View.GONE);

            judgeReadRecord(holder, position, item, false);
            judgeExesRecord(holder, position, item, false);
            judgeRecordRecord(holder, position, item, false);

            if (item.getDownloaded() == 1) {
                holder.tv_meng.setVisibility(View.GONE);
                holder.tv_meng1.setVisibility(View.VISIBLE);
            } else {
                holder.tv_meng1.setVisibility(View.GONE);
                holder.tv_meng.setVisibility(View.VISIBLE);
            }


            // Tapping the moerduo icon passes the item and its position to onDoCollectClick.
            holder.faceView_moerduoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mvpPresenter != null) {
                        mvpPresenter.onDoCollectClick(item, position);
                    }
                }
            });
        }


        // The moerduo icon is 62 x 122 design pixels, e.g. 93 x 183 at scaling 1.5, and is pinned
        // to the right edge and centered vertically. The value -1 is RelativeLayout.TRUE.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                (int) (62 * scaling), (int) (122 * scaling));
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params2.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        holder.faceView_moerduoIcon.setLayoutParams(params2);

        // A getLoop value of 1 picks raz_moerduo_y; any other value picks raz_moerduo_n.
        if (item.getLoop() == 1) {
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
     * Multiplies each fixed design size by scaling and truncates to int. For example, at scaling
     * 2.0 ivFace is 866 x 868, and faceView_vedioedIcon, which is also halved, is 203 x 175.
     */
    private void setHW(ViewHolder holder) {

        uiUtils.setViewWidth(holder.tv_level, (int) (scaling * 443 * 1.0));
        uiUtils.setViewHeight(holder.tv_level, (int) (scaling * 70 * 1.0));
        uiUtils.setViewWidth(holder.rlTop, (int) (scaling * 443 * 1.0));
        uiUtils.setViewHeight(holder.rlTop, (int) (scaling * 434 * 1.0));
        uiUtils.setViewWidth(holder.tv_meng1, (int) (scaling * 443 * 1.0));
        uiUtils.setViewHeight(holder.tv_meng1, (int) (scaling * 434 * 1.0));

        uiUtils.setViewWidth(holder.tv_meng, (int) (scaling * 443 * 1.0));
        uiUtils.setViewHeight(holder.tv_meng, (int) (scaling * 434 * 1.0));


        uiUtils.setViewWidth(holder.ivFace, (int) (scaling * 433 * 1.0));
        uiUtils.setViewHeight(holder.ivFace, (int) (scaling * 434 * 1.0));

        uiUtils.setViewWidth(holder.ivReadSta, (int) (scaling * 152 * 1.0));
        uiUtils.setViewHeight(holder.ivReadSta, (int) (scaling * 126 * 1.0));

        uiUtils.setViewWidth(holder.ivRecord, (int) (scaling * 152 * 1.0));
        uiUtils.setViewHeight(holder.ivRecord, (int) (scaling * 126 * 1.0));

        uiUtils.setViewWidth(holder.ivWenhao, (int) (scaling * 152 * 1.0));
        uiUtils.setViewHeight(holder.ivWenhao, (int) (scaling * 126 * 1.0));

        uiUtils.setViewHeight(holder.tvWenhao, (int) (scaling * 50 * 1.0));
        uiUtils.setViewHeight(holder.tvReadSta, (int) (scaling * 50 * 1.0));
        uiUtils.setViewHeight(holder.tvRecord, (int) (scaling * 50 * 1.0));

        uiUtils.setViewWidth(holder.faceView_vedioedIcon, (int) (scaling * 203 * 0.5));
        uiUtils.setViewHeight(holder.faceView_vedioedIcon, (int) (scaling * 175 * 0.5));

        // Text is 30 * scaling raw pixels (45 px at scaling 1.5). It is not sp and ignores the
        // user's font scale.
        holder.tvReadSta.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (30 * scaling));
        holder.tvRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (30 * scaling));
        holder.tvWenhao.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (30 * scaling));

        // Gives ivRecord left and right margins of 10 * scaling pixels, with top and bottom left
        // at 0.
        uiUtils.setViewLayoutMargin(holder.ivRecord, (int) (scaling * 10 * 1.0), 0, (int) (scaling * 10 * 1.0), 0);

        uiUtils.setViewWidth(holder.rl_yxq, (int) (scaling * 114 * 1.0));
        uiUtils.setViewHeight(holder.rl_yxq, (int) (scaling * 102 * 1.0));

        uiUtils.setViewWidth(holder.tv_yxq1, (int) (scaling * 80 * 1.0));
        uiUtils.setViewWidth(holder.tv_yxq2, (int) (scaling * 80 * 1.0));


        uiUtils.setViewLayoutMargin(holder.ll_yxq, 0, 0, (int) (scaling * 10), 0);

    }


    /**
     * Appends only when index equals the value from setIndex, so data for another page is ignored.
     * The first accepted list becomes mData itself, and later lists are appended to it. No
     * notifyDataSetChanged is called here.
     */
    public void addData(List<RazBookList_bookItem> data, int index) {
        if (this.index == index) {
            if (mData == null) {
                mData = data;
            } else {
                mData.addAll(data);
            }
        }
    }

    /**
     * Empties the list in place. mData may be the caller's list from addData, so that list is
     * emptied too, and mData stays non-null so later addData calls append.
     */
    public void removeAll() {
        if (mData != null) {
            mData.clear();
        }

    }

    /**
     * Replaces the presenter of this instance only.
     */
    public void setPersent(EbookPresenter mvpPresenter) {
        // Takes effect on the next tap, since the click handlers read mvpPresenter only when they
        // fire.
        this.mvpPresenter = mvpPresenter;
    }

    public List<RazBookList_bookItem> getData() {
        return mData;
    }

    /**
     * Keeps the item in the list and only resets its downloaded flag to 0, so its next bind shows
     * tv_meng instead of tv_meng1. Positions at or past the end are ignored, and no refresh is
     * triggered here.
     */
    public void removeByPosi(int position) {
        if (mData != null && mData.size() > position) {
            mData.get(position).setDownloaded(0);

        }
    }

    /**
     * Must be set before addData for the matching page to be accepted.
     */
    public void setIndex(int index) {
        this.index = index;
    }


    /**
     * Holds one row's views, filled by ButterKnife.bind through
     * LvLibsAdapter$ViewHolder_ViewBinding, so the fields and ids here must match that binding.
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
        @BindView(R.id.faceView_newbook)
        ImageView faceView_newbook;
        @BindView(R.id.rl_yxq)
        RelativeLayout rl_yxq;
        @BindView(R.id.tv_yxq1)
        TextView tv_yxq1;
        @BindView(R.id.tv_yxq2)
        TextView tv_yxq2;
        @BindView(R.id.ll_yxq)
        LinearLayout ll_yxq;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * ABOOK items hide the record row, the recorded badge and the moerduo icon, and get no
     * listeners. Other items show the moerduo icon and the record row. The count from getAudio is
     * shown when it is at least 1, and the recorded badge appears only when getAudiobtn_flg is
     * also at least 1.
     */
    private void judgeRecordRecord(final ViewHolder holder, final int position, final RazBookList_bookItem item, boolean islock) {
        if ("ABOOK".equals(item.getBook_type())) {
            holder.rlRecord.setVisibility(View.GONE);
            holder.faceView_vedioedIcon.setVisibility(View.GONE);
            holder.faceView_moerduoIcon.setVisibility(View.GONE);
        } else {
            holder.faceView_moerduoIcon.setVisibility(View.VISIBLE);
            holder.rlRecord.setVisibility(View.VISIBLE);
            if (item.getAudio() >= 1) { //存在自由练习录音时
                if (item.getAudiobtn_flg() >= 1) { //展示已录音图标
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
            // When locked, the record icon goes to onClickLock, and the recorded badge opens the
            // recording only if getExp_daycot is positive. When open, they call onDoRecordClick
            // and onClickRecordedIcon.
            if (islock) {
                holder.faceView_vedioedIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mvpPresenter != null) {
                            if (item.getExp_daycot() > 0) {
                                mvpPresenter.onClickRecordedIcon(item, position);
                            } else {
                                mvpPresenter.onClickLock(item, position);
                            }

                        }
                    }
                });
                holder.ivRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mvpPresenter != null) {
                            mvpPresenter.onClickLock(item, position);
                        }
                    }
                });
            } else {
                holder.faceView_vedioedIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mvpPresenter != null) {
                            mvpPresenter.onClickRecordedIcon(item, position);
                        }
                    }
                });
                holder.ivRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mvpPresenter != null) {
                            mvpPresenter.onDoRecordClick(item, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * The quiz row shows only when getBook_quiz is exactly 1; checking null first keeps the
     * unboxing comparison from throwing. A quiz count of 1 or more shows ic_quiz_done with the
     * count, and otherwise ic_quiz with the count hidden.
     */
    private void judgeExesRecord(final ViewHolder holder, final int position, final RazBookList_bookItem item, boolean islock) {
        if (item.getBook_quiz() != null && item.getBook_quiz() == 1) {
            holder.rlWenhao.setVisibility(View.VISIBLE);
            if (item.getQuiz() >= 1) {
                LogUtils.e(item.getBook_name() + "練習已完成 ");
                holder.ivWenhao.setImageResource(R.drawable.ic_quiz_done);
                holder.tvWenhao.setVisibility(View.VISIBLE);
                holder.tvWenhao.setText(String.valueOf(item.getQuiz()));
            } else {
                holder.ivWenhao.setImageResource(R.drawable.ic_quiz);
                LogUtils.e(item.getBook_name() + "練習未完成 ");
                holder.tvWenhao.setVisibility(View.GONE);
            }
        } else {
            LogUtils.e(item.getBook_name() + "無練習");
            holder.rlWenhao.setVisibility(View.GONE);
        }

        // The listener is attached even when the quiz row is hidden. Locked rows go to
        // onClickLock, and open rows go to onDoExerciseClick.
        if (islock) {
            holder.ivWenhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mvpPresenter != null) {
                        mvpPresenter.onClickLock(item, position);
                    }
                }
            });
        } else {
            holder.ivWenhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mvpPresenter != null) {
                        mvpPresenter.onDoExerciseClick(item, position);
                    }
                }
            });
        }

    }

    /**
     * The read count from getReaded appears beside the icon when it is at least 1, and the
     * background is iv_weidu either way. Taps go to onClickLock when locked, and otherwise to
     * setNewDoListenClick with the item only.
     */
    private void judgeReadRecord(final ViewHolder holder, final int position, final RazBookList_bookItem item, boolean islock) {
        if (item.getReaded() >= 1) { //存在朗读记录
            holder.ivReadSta.setBackgroundResource(R.drawable.iv_weidu);
            holder.tvReadSta.setVisibility(View.VISIBLE);
            holder.tvReadSta.setText(String.valueOf(item.getReaded()));
        } else {
            holder.ivReadSta.setBackgroundResource(R.drawable.iv_weidu);
            holder.tvReadSta.setVisibility(View.GONE);
        }

        if (islock) {
            holder.ivReadSta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mvpPresenter != null) {
                        mvpPresenter.onClickLock(item, position);
                    }
                }
            });
        } else {
            holder.ivReadSta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mvpPresenter != null) {
                        mvpPresenter.setNewDoListenClick(item);
                    }
                }
            });
        }
    }
}
