/*
 * Shows a daily course list as rows in an AdapterView. setDatas stores the list and triggers a
 * redraw, and getView then builds or reuses one row per CourseItemListBean. getView numbers the
 * row, loads a cover image, shows or hides the completion mask, and picks a type badge, local
 * cover and title by the item type string. setHW scales fixed base sizes by the scaling value
 * passed to the constructor. A presenter set through setPresenter receives clicks on the record
 * icon of picture-book rows that have audio.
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
import com.obdetia.americanread.model.bean.CourseItemListBean;
import com.obdetia.americanread.uiCommon.presenter.EveryDayClsssPresenter;

import java.util.List;

public class EveryDayClassAdapter extends BaseAdapter {
    Context context;
    /**
     * A null list means no rows: getCount returns 0 and getItem returns null.
     */
    private List<CourseItemListBean> list;
    /**
     * Multiplier applied to the base pixel sizes in setHW.
     */
    float scaling;
    /**
     * Receives record-icon clicks; while it is null those clicks do nothing.
     */
    EveryDayClsssPresenter presenter;
    private String GAME_BEATMOUSE="GAME_BEATMOUSE";//打地鼠
    private String GAME_LINKTOUCH="GAME_LINKTOUCH";//连连看
    private String GAME_PUZZLEBOBBLE="GAME_PUZZLEBOBBLE";//泡泡龙

    public EveryDayClassAdapter(Context context,float scaling){
        this.context=context;
        this.scaling=scaling;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list==null? null:list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View ob, ViewGroup parent) {
        View itemview;
        ViewHolder viewholder;
        if(ob==null){
            itemview=LayoutInflater.from(context).inflate(R.layout.adadpter_class_everyday,null);
            viewholder=new ViewHolder(itemview);
            itemview.setTag(viewholder);
        }else{
            itemview=ob;
            viewholder=(ViewHolder)ob.getTag();
        }
        // Runs on every bind, recycled rows included, so each row gets the sizes for the current
        // scaling.
        setHW(viewholder);
        if(list!=null){
            final CourseItemListBean bean=list.get(position);
            if(bean!=null){
                viewholder.faceViewNum.setText(position+1+"");//序号
                if("ABOOK".equals(bean.getItm_type())){
                    viewholder.faceViewRazInfo.setVisibility(View.VISIBLE);
                }else{
                    viewholder.faceViewRazInfo.setVisibility(View.GONE);
                }
                // Loads the remote cover first. The request just below loads the same image into
                // the same view again, with a placeholder and an error image chosen by
                // itm_iconvtclflg: 0 picks the horizontal book image, any other value the vertical
                // one.
                Glide.with(context).load(httpUrlsParms.RSC_URL + bean.getItm_data_icon()).into(viewholder.ivFace);

                if(bean.getItm_iconvtclflg()==0){
                    Glide.with(context).load(httpUrlsParms.RSC_URL + bean.getItm_data_icon()).error(R.drawable.book_error_h).placeholder(R.drawable.book_error_h).into(viewholder.ivFace);
                }else{
                    Glide.with(context).load(httpUrlsParms.RSC_URL + bean.getItm_data_icon()).error(R.drawable.book_error_v).placeholder(R.drawable.book_error_v).into(viewholder.ivFace);
                }
                // A read record of 0 shows the mask over the cover; any other value hides it.
                if(bean.getReadrecord()==0){
                    viewholder.tvMeng.setVisibility(View.VISIBLE);
                }else{
                    viewholder.tvMeng.setVisibility(View.GONE);
                }
                // The first matching branch wins. Because EBOOK and CONVERSITION are matched
                // above, the combined branch at the end only handles ABOOK and the PHONIC types.
                // The game and course branches also replace the remote cover with a local drawable
                // in the same view.
                if(bean.getItm_type()!=null){
                    viewholder.faceView_type.setVisibility(View.VISIBLE);
                    if("CONVERSITION".equals(bean.getItm_type())){//会话
                        viewholder.tv_itemContent.setText("");
                        viewholder.faceView_type.setBackgroundResource(R.drawable.ic_course_ebook);
                    }else if("CUSTRCD".equals(bean.getItm_type())){//录音习题
                        viewholder.faceView_type.setVisibility(View.VISIBLE);
                        viewholder.tv_itemContent.setText("");
                        viewholder.faceView_type.setBackgroundResource(R.drawable.ic_course_record);
                        Glide.with(context).load(R.drawable.rscbg_audio_hwk).into(viewholder.ivFace);
                    }else if("CUSTWRT".equals(bean.getItm_type())){//批注习题
                        viewholder.tv_itemContent.setText("");
                        viewholder.faceView_type.setBackgroundResource(R.drawable.ic_course_lxt);
                        Glide.with(context).load(R.drawable.rscbg_write_hwk).into(viewholder.ivFace);
                    }else if(GAME_LINKTOUCH.equals(bean.getItm_type())||GAME_BEATMOUSE.equals(bean.getItm_type())||GAME_PUZZLEBOBBLE.equals(bean.getItm_type())){//游戏
                        viewholder.faceView_type.setBackgroundResource(R.drawable.ic_course_game);
                        viewholder.faceView_type.setVisibility(View.VISIBLE);
                        if(GAME_LINKTOUCH.equals(bean.getItm_type())){//连连看
                            Glide.with(context).load(R.drawable.rscbg_game_linktouch).into(viewholder.ivFace);
                        }
                        if(GAME_BEATMOUSE.equals(bean.getItm_type())){//打地鼠
                            Glide.with(context).load(R.drawable.rscbg_game_beatmouse).into(viewholder.ivFace);
                        }
                        if(GAME_PUZZLEBOBBLE.equals(bean.getItm_type())){//泡泡龙
                            Glide.with(context).load(R.drawable.rscbg_game_puzzlebobble).into(viewholder.ivFace);
                        }
                        viewholder.tv_itemContent.setText(bean.getItm_data_name());
                    }else if("MUSIC".equals(bean.getItm_type())){//MUSIC
                        viewholder.faceView_type.setVisibility(View.VISIBLE);
                        viewholder.tv_itemContent.setText(bean.getItm_data_name());
                        viewholder.faceView_type.setBackgroundResource(R.drawable.ic_course_music);
                        Glide.with(context).load(R.drawable.rscbg_music).into(viewholder.ivFace);
                    }else if("VOCABULARY".equals(bean.getItm_type())){//词汇
                        viewholder.faceView_type.setVisibility(View.VISIBLE);
                        viewholder.faceView_type.setBackgroundResource(R.drawable.ic_course_word_war);
                        Glide.with(context).load(R.drawable.rscbg_vocabulary).into(viewholder.ivFace);
                        viewholder.tv_itemContent.setText(bean.getItm_data_name());
                    }else if("VOCABULARYCARD".equals(bean.getItm_type())){//词汇卡片
                        viewholder.faceView_type.setVisibility(View.VISIBLE);
                        viewholder.faceView_type.setBackgroundResource(R.drawable.ic_course_flash_card);
                        Glide.with(context).load(R.drawable.rscbg_vocabularycard).into(viewholder.ivFace);
                        viewholder.tv_itemContent.setText(bean.getItm_data_name());
                    }else if("EXERCISE".equals(bean.getItm_type())){//练习题
                        viewholder.faceView_type.setVisibility(View.VISIBLE);
                        viewholder.tv_itemContent.setText(bean.getItm_data_name());
                        viewholder.faceView_type.setBackgroundResource(R.drawable.ic_course_lxt);
                        Glide.with(context).load(R.drawable.rscbg_quiz_hwk).into(viewholder.ivFace);
                    }else if("EBOOK".equals(bean.getItm_type())){//绘本
                        viewholder.faceView_type.setVisibility(View.VISIBLE);
                        // For picture books, do_type RECORD picks the record badge; any other
                        // value picks the ebook badge.
                        if("RECORD".equals(bean.getDo_type())){
                            viewholder.faceView_type.setBackgroundResource(R.drawable.ic_course_record);
                        }else {
                            viewholder.faceView_type.setBackgroundResource(R.drawable.ic_course_ebook);
                        }
                        viewholder.tv_itemContent.setText("");
                    }else if("USER_UPLOAD".equals(bean.getItm_type())||"LESITEM".equals(bean.getItm_type())){//课程
                        viewholder.faceView_type.setBackgroundResource(R.drawable.ic_course_class);
                        viewholder.faceView_type.setVisibility(View.VISIBLE);
                        viewholder.tv_itemContent.setText(bean.getItm_data_name());
                        Glide.with(context).load(R.drawable.rscbg_user_upload).into(viewholder.ivFace);
                    }else if("ABOOK".equals(bean.getItm_type())||"EBOOK".equals(bean.getItm_type())||"CONVERSITION".equals(bean.getItm_type())||"PHONIC".equals(bean.getItm_type())||"PHONIC_ROLL".equals(bean.getItm_type())||"PHONIC_GROUP".equals(bean.getItm_type())){//绘本或者会话
                        viewholder.tv_itemContent.setText(bean.getItm_data_name());
                        if(!"ABOOK".equals(bean.getItm_type())){
                            viewholder.faceView_type.setBackgroundResource(R.drawable.ic_course_ebook);
                        }else{
                            // ABOOK rows show the Raz header instead of a type badge, so the badge
                            // is hidden but still takes its space.
                            viewholder.faceView_type.setVisibility(View.INVISIBLE);
                        }
                    }

                    //播放按钮
                    if("EBOOK".equals(bean.getItm_type())){//只做绘本的录音跟读
                        // Both null and an empty audio string hide the follow-read icon.
                        if(bean.getAudio()!=null&&!"".equals(bean.getAudio())){
                            viewholder.faceView_vedioedIcon.setVisibility(View.VISIBLE);//跟读
                        }else{
                            viewholder.faceView_vedioedIcon.setVisibility(View.GONE);
                        }
                    }else{
                        viewholder.faceView_vedioedIcon.setVisibility(View.GONE);//不跟读
                    }
                    // A new listener is set on every bind, so a recycled row's icon reports the
                    // bean it now shows and not the one it showed before.
                    viewholder.faceView_vedioedIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(presenter!=null){
                                presenter.ClickRecord(bean);
                            }
                        }
                    });
                }else{
                    // Rows without a type get no badge or record icon, and the old listener is
                    // removed so a recycled row cannot report a previous bean.
                    viewholder.faceView_type.setVisibility(View.INVISIBLE);
                    viewholder.faceView_vedioedIcon.setVisibility(View.GONE);
                    viewholder.faceView_vedioedIcon.setOnClickListener(null);
                }
                // Runs last and sets the title text again for every non-null bean. Conversation,
                // recording, annotation, picture-book and any type starting with PHONIC end with
                // an empty title, even where a branch above set the name. All other types, null
                // included, show itm_data_name.
                if("CONVERSITION".equals(bean.getItm_type())||"CUSTRCD".equals(bean.getItm_type())||"EBOOK".equals(bean.getItm_type())||"CUSTWRT".equals(bean.getItm_type())||"ABOOK".equals(bean.getItm_type())||(bean.getItm_type()!=null&&bean.getItm_type().startsWith("PHONIC"))){//会话&&录音习题
                    viewholder.tv_itemContent.setText("");
                }else{
                    viewholder.tv_itemContent.setText(bean.getItm_data_name());
                }
            }
        }
        return itemview;
    }
    /**
     * Keeps the cover area and both masks square at 286 times scaling, and the record icon at 65
     * times scaling. Casting truncates: with a scaling of 0.5 the cover is 143 pixels and the icon
     * 32 (from 32.5).
     */
    private void setHW(ViewHolder viewholder) {
        uiUtils.setViewHeight(viewholder.rlTop,(int)(286*scaling));
        uiUtils.setViewWidth(viewholder.rlTop,(int)(286*scaling));
        uiUtils.setViewHeight(viewholder.tvMeng1,(int)(286*scaling));
        uiUtils.setViewWidth(viewholder.tvMeng1,(int)(286*scaling));
        uiUtils.setViewHeight(viewholder.tvMeng,(int)(286*scaling));
        uiUtils.setViewWidth(viewholder.tvMeng,(int)(286*scaling));
        uiUtils.setViewHeight(viewholder.faceView_vedioedIcon,(int)(65*scaling));
        uiUtils.setViewWidth(viewholder.faceView_vedioedIcon,(int)(65*scaling));
    }

    static class ViewHolder {
        @BindView(R.id.tv_meng1)
        TextView tvMeng1;
        @BindView(R.id.iv_face)
        ImageView ivFace;//封面
        @BindView(R.id.tv_meng)
        TextView tvMeng;//蒙版：完成/未完成
        @BindView(R.id.faceView_razInfo)
        SimpleDraweeView faceViewRazInfo;//Raz头
        @BindView(R.id.faceView_num)
        TextView faceViewNum;//序号
        @BindView(R.id.rl_top)
        RelativeLayout rlTop;
        @BindView(R.id.faceView_type)
        TextView faceView_type;//类型
        @BindView(R.id.tv_itemContent)
        TextView tv_itemContent;//题名
        @BindView(R.id.faceView_vedioedIcon)
        ImageView faceView_vedioedIcon;//录音跟读icon
        ViewHolder(View view) {
            // Fills the annotated fields from the row view through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Keeps a reference to the caller's list rather than a copy, then redraws the rows.
     */
    public void setDatas(List<CourseItemListBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    public void setPresenter(EveryDayClsssPresenter presenter) {
        this.presenter=presenter;
    }
}
