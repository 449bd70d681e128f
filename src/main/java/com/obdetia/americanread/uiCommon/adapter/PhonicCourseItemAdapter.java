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
import com.obdetia.americanread.model.bean.CourseItemListBean;
import com.obdetia.americanread.uiCommon.presenter.EveryDayClsssPresenter;
import com.obdetia.americanread.uiCommon.presenter.NewClsssPresenter;

import java.util.List;

/**
 * Adapter for course item tiles. Besides binding rows it records the first item with no read
 * record as the unread item and passes it to NewClsssPresenter.
 */
public class PhonicCourseItemAdapter extends BaseAdapter {
    private List<CourseItemListBean> list;

    private String GAME_BEATMOUSE = "GAME_BEATMOUSE";
    private String GAME_LINKTOUCH = "GAME_LINKTOUCH";
    private String GAME_PUZZLEBOBBLE = "GAME_PUZZLEBOBBLE";
    NewClsssPresenter presenter;
    private int unReadPosition;
    CourseItemListBean unRead;
    Context context;
    float scaling;
    EveryDayClsssPresenter everyPresenter;

    public PhonicCourseItemAdapter(Context context,float scaling) {
        this.context = context;
        this.scaling = scaling;
    }

    public void setIslock(boolean b) {

    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }
    /**
     * Returns 0 when no list is set, but -1 when the list is set and empty.
     */
    public int lastPOsition(){
        return list == null ? 0 : list.size()-1;
    }


    public Object getUnReadItem() {
        return unRead;
    }

    /**
     * Set only by getView. setDatas clears unRead but not this value, so it holds the old index
     * until a row is drawn again.
     */
    public int getUnReadPosition() {
        return unReadPosition;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adadpter_class_newcourse, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Recycled views keep the previous item's state, so the margin, arrows, badge background
        // and fixed sizes are reset before binding. With scaling 1.0 the top margin is
        // (int)(15*1.0*.9) = 13.
        uiUtils.setViewLayoutMargin(holder.rl_btom, 0, (int)((15*scaling)*.9), (int)(0*scaling), 0);
        holder.iv_jt0.setVisibility(View.GONE);
        holder.iv_jt.setVisibility(View.GONE);
        holder.faceViewNum.setBackgroundResource(R.drawable.img_ke_readed);
        setHW(holder);
        // With no list or a null item, the row keeps only the state reset above.
        if (list == null) return view;
        final CourseItemListBean bean = list.get(position);
        if (bean == null) return view;
        //ItemType为ABOOK,给Book的icon使用
        if ("ABOOK".equals(bean.getItm_type())) {
            holder.faceViewRazInfo.setVisibility(View.VISIBLE);
        } else {
            holder.faceViewRazInfo.setVisibility(View.GONE);
        }
        // Later loads into ivFace replace this one: the orientation branch adds placeholders, and
        // several type branches load a local drawable instead.
        Glide.with(context).load(httpUrlsParms.RSC_URL + bean.getItm_data_icon()).into(holder.ivFace);
        // Flag 0 gives a 326x222 box, any other value the swapped 222x326. Both are scaled and cut
        // to 90%, and the cast truncates: scaling 2.0 gives 586x399.
        if (0==bean.getItm_iconvtclflg()) {
            //水平缩略图的处理
            uiUtils.setViewHeight(holder.rl_middle, (int) ((222 * scaling) * .9));
            uiUtils.setViewWidth(holder.rl_middle, (int) ((326 * scaling) * .9));
            uiUtils.setViewHeight(holder.ivFace, (int) ((222 * scaling) * .9));
            uiUtils.setViewWidth(holder.ivFace, (int) ((326 * scaling) * .9));
            uiUtils.setViewHeight(holder.tvMeng, (int) ((222 * scaling) * .9));
            uiUtils.setViewWidth(holder.tvMeng, (int) ((326 * scaling) * .9));
            Glide.with(context).load(httpUrlsParms.RSC_URL + bean.getItm_data_icon()).error(R.drawable.book_error_h).placeholder(R.drawable.book_error_h).into(holder.ivFace);
        } else {
            //垂直缩略图的
            uiUtils.setViewWidth(holder.rl_middle, (int) ((222 * scaling) * .9));
            uiUtils.setViewHeight(holder.rl_middle, (int) ((326 * scaling) * .9));
            uiUtils.setViewWidth(holder.ivFace, (int) ((222 * scaling) * .9));
            uiUtils.setViewHeight(holder.ivFace, (int) ((326 * scaling) * .9));
            uiUtils.setViewWidth(holder.tvMeng, (int) ((222 * scaling) * .9));
            uiUtils.setViewHeight(holder.tvMeng, (int) ((326 * scaling) * .9));
            Glide.with(context).load(httpUrlsParms.RSC_URL + bean.getItm_data_icon()).error(R.drawable.book_error_v).placeholder(R.drawable.book_error_v).into(holder.ivFace);
        }

        //设置完成次数
        if (bean.getReadrecord() == 0) {//没有完成的显示萌
            // The first zero-record row drawn becomes unRead and stays until setDatas clears it.
            // Which item wins depends on the order rows are drawn, not on list order alone.
            holder.tvMeng.setVisibility(View.VISIBLE);
            holder.faceViewNum.setVisibility(View.INVISIBLE);
            holder.read_num.setText("");
            if (unRead == null) {
                unRead = bean;
                unReadPosition = position;
            }
        } else {//完成了就显示次数
            holder.faceViewNum.setVisibility(View.VISIBLE);
            holder.read_num.setText(bean.getReadrecord() + "");
            holder.tvMeng.setVisibility(View.GONE);
            if ((position == list.size() - 1)) {//是最后一个，并且前面没有一个没读的，所以就规定第一个为未读
                if (unRead == null) {
                    unRead = list.get(0);
                    unReadPosition = 0;
                }
            }
        }

        // This runs on every getView call while an unread item exists, so the presenter may get
        // the same item many times.
        if (unRead != null && presenter != null) {
            presenter.unRead(unRead);
        }

        //根据不同的类型，设置显示不同的文本。
        if (bean.getItm_type() != null) {
            // Items with a null type get no type icon and no listener on the recorded icon.
            holder.faceView_type.setVisibility(View.VISIBLE);
            if ("CONVERSITION".equals(bean.getItm_type())) {
                holder.tv_itemContent.setText("");
                holder.faceView_type.setBackgroundResource(R.drawable.ic_course_ebook2);
            } else if ("CUSTRCD".equals(bean.getItm_type())) {
                //录音
                holder.faceView_type.setVisibility(View.VISIBLE);
                holder.tv_itemContent.setText("");
                holder.faceView_type.setBackgroundResource(R.drawable.ic_course_record2);
                Glide.with(context).load(R.drawable.rscbg_audio_hwk).into(holder.ivFace);
            } else if ("CUSTWRT".equals(bean.getItm_type())) {
                holder.tv_itemContent.setText("");
                holder.faceView_type.setBackgroundResource(R.drawable.ic_course_lxt2);
                Glide.with(context).load(R.drawable.rscbg_write_hwk).into(holder.ivFace);
            } else if (GAME_LINKTOUCH.equals(bean.getItm_type()) || GAME_BEATMOUSE.equals(bean.getItm_type()) || GAME_PUZZLEBOBBLE.equals(bean.getItm_type())) {
                //游戏
                holder.faceView_type.setBackgroundResource(R.drawable.ic_course_game2);
                holder.faceView_type.setVisibility(View.VISIBLE);
                if (GAME_LINKTOUCH.equals(bean.getItm_type())) {
                    Glide.with(context).load(R.drawable.rscbg_game_linktouch).into(holder.ivFace);
                }
                if (GAME_BEATMOUSE.equals(bean.getItm_type())) {
                    Glide.with(context).load(R.drawable.rscbg_game_beatmouse).into(holder.ivFace);
                }
                if (GAME_PUZZLEBOBBLE.equals(bean.getItm_type())) {
                    Glide.with(context).load(R.drawable.rscbg_game_puzzlebobble).into(holder.ivFace);
                }
                holder.tv_itemContent.setText(bean.getItm_data_name());
            } else if ("MUSIC".equals(bean.getItm_type())) {
                //音乐
                holder.faceView_type.setVisibility(View.VISIBLE);
                holder.tv_itemContent.setText(bean.getItm_data_name());
                holder.faceView_type.setBackgroundResource(R.drawable.ic_course_music2);
                Glide.with(context).load(R.drawable.rscbg_music).into(holder.ivFace);
            } else if ("VOCABULARY".equals(bean.getItm_type())) {
                //单词课
                holder.faceView_type.setVisibility(View.VISIBLE);
                holder.faceView_type.setBackgroundResource(R.drawable.ic_course_word_war2);
                Glide.with(context).load(R.drawable.rscbg_vocabulary).into(holder.ivFace);
                holder.tv_itemContent.setText(bean.getItm_data_name());
            } else if ("VOCABULARYCARD".equals(bean.getItm_type())) {
                //单词卡
                holder.faceView_type.setVisibility(View.VISIBLE);
                holder.faceView_type.setBackgroundResource(R.drawable.ic_course_flash_card2);
                Glide.with(context).load(R.drawable.rscbg_vocabularycard).into(holder.ivFace);
                holder.tv_itemContent.setText(bean.getItm_data_name());
            } else if ("EXERCISE".equals(bean.getItm_type())) {
                holder.faceView_type.setVisibility(View.VISIBLE);
                holder.tv_itemContent.setText(bean.getItm_data_name());
                holder.faceView_type.setBackgroundResource(R.drawable.ic_course_lxt2);
                Glide.with(context).load(R.drawable.rscbg_quiz_hwk).into(holder.ivFace);
            } else if ("EBOOK".equals(bean.getItm_type())) {
                //和会话课一样//电子书
                holder.faceView_type.setVisibility(View.VISIBLE);
                if ("RECORD".equals(bean.getDo_type())) {
                    holder.faceView_type.setBackgroundResource(R.drawable.ic_course_record2);
                } else {
                    holder.faceView_type.setBackgroundResource(R.drawable.ic_course_ebook2);
                }
                holder.tv_itemContent.setText("");
            } else if ("USER_UPLOAD".equals(bean.getItm_type()) || "LESITEM".equals(bean.getItm_type())) {//个人课程中的用户自定义课程上传的课程
                holder.faceView_type.setBackgroundResource(R.drawable.ic_course_class2);
                holder.faceView_type.setVisibility(View.VISIBLE);
                holder.tv_itemContent.setText(bean.getItm_data_name());
                Glide.with(context).load(R.drawable.rscbg_user_upload).into(holder.ivFace);
            } else if ("ABOOK".equals(bean.getItm_type()) || "EBOOK".equals(bean.getItm_type()) ||
                    "CONVERSITION".equals(bean.getItm_type()) || "PHONIC".equals(bean.getItm_type())
                    ||"PHONIC_ROLL".equals(bean.getItm_type())
                    ||"PHONIC_GROUP".equals(bean.getItm_type())) {
                holder.tv_itemContent.setText(bean.getItm_data_name());
                // ABOOK hides the type icon, since the RAZ badge shown above marks it instead.
                if (!"ABOOK".equals(bean.getItm_type())) {
                    holder.faceView_type.setBackgroundResource(R.drawable.ic_course_ebook2);

                } else {
                    holder.faceView_type.setVisibility(View.INVISIBLE);
                }
            }
            // Only EBOOK items with non-empty audio show the recorded icon.
            if ("EBOOK".equals(bean.getItm_type()) && bean.getAudio() != null && !"".equals(bean.getAudio())) {
                //是我录音的状态，就显示完成后的状态
                holder.faceView_vedioedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.faceView_vedioedIcon.setVisibility(View.GONE);
            }
            // The listener is set again on each call so the captured bean and position match the
            // current row after recycling. NewClsssPresenter is used first when both presenters
            // are set.
            holder.faceView_vedioedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (presenter != null) {
                        presenter.onClickRecordedIcon(bean, position);
                    } else if (everyPresenter != null) {
                        everyPresenter.onClickRecordedIcon(bean, position);
                    }

                }
            });
        } else {
            holder.faceView_type.setVisibility(View.GONE);
            holder.faceView_vedioedIcon.setVisibility(View.GONE);
            holder.faceView_vedioedIcon.setOnClickListener(null);
        }
        //非电子书和绘本，设置显示名字。电子书和绘本都显示类型
        if ("CONVERSITION".equals(bean.getItm_type()) || "CUSTRCD".equals(bean.getItm_type()) || "EBOOK".equals(bean.getItm_type()) || "CUSTWRT".equals(bean.getItm_type())
                || "ABOOK".equals(bean.getItm_type())||(bean.getItm_type() != null && bean.getItm_type().startsWith("PHONIC"))) {
            // This runs after the type branches and sets the final text. Book types and any type
            // starting with PHONIC get empty text, and all others show the item name. Text set in
            // the branches above is always replaced here.
            holder.tv_itemContent.setText("");
        } else {
            holder.tv_itemContent.setText(bean.getItm_data_name());
        }

        return view;
    }

    /**
     * The top box is square, 326*scaling*.9, and the recorded icon is 75*scaling*.9. With scaling
     * 1.0 that is 293 and 67.
     */
    private void setHW(ViewHolder holder) {

        //设置高宽
        uiUtils.setViewHeight(holder.rlTop, (int) ((326 * scaling) * .9));
        uiUtils.setViewWidth(holder.rlTop, (int) ((326 * scaling) * .9));

        uiUtils.setViewHeight(holder.faceView_vedioedIcon, (int) ((75 * scaling) * .9));
        uiUtils.setViewWidth(holder.faceView_vedioedIcon, (int) ((75 * scaling) * .9));
    }


    /**
     * Created once per inflated row and kept in the view's tag, so reused rows skip the view
     * lookups.
     */
    static class ViewHolder {
        @BindView(R.id.iv_face)
        ImageView ivFace;//课程列表的图片
        @BindView(R.id.tv_meng)
        TextView tvMeng;//没有完成次数的时候显示
        @BindView(R.id.faceView_razInfo)
        SimpleDraweeView faceViewRazInfo;//raz图标
        @BindView(R.id.faceView_num)
        TextView faceViewNum;//完成次数显示
        @BindView(R.id.rl_top)
        RelativeLayout rlTop;
        @BindView(R.id.faceView_type)
        TextView faceView_type;//类型图标
        @BindView(R.id.tv_itemContent)
        TextView tv_itemContent;//课程名称
        @BindView(R.id.faceView_vedioedIcon)
        ImageView faceView_vedioedIcon;//已经录音的小图标
        @BindView(R.id.rl_btom)
        RelativeLayout rl_btom;
        @BindView(R.id.iv_jt)
        ImageView iv_jt;
        @BindView(R.id.iv_jt0)
        ImageView iv_jt0;
        @BindView(R.id.rl_middle)
        RelativeLayout rl_middle;
        @BindView(R.id.read_num)
        TextView read_num;

        ViewHolder(View view) {
            // ButterKnife.bind finds the matching _ViewBinding class by name and runs its
            // constructor on this holder.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Keeps the caller's list and clears unRead, so the next drawing pass picks the unread item
     * again.
     */
    public void setDatas(List<CourseItemListBean> list1) {
        this.list = list1;
        unRead = null;
        notifyDataSetChanged();
    }

    public void setPresenter(NewClsssPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Empties the list passed to setDatas in place. setDatas must have been given a non-null list
     * first.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Overload for the daily class screen. Its presenter is used only for recorded-icon clicks,
     * and only when no NewClsssPresenter is set.
     */
    public void setPresenter(EveryDayClsssPresenter everyPresenter) {
        this.everyPresenter = everyPresenter;
    }
}
