/*
 * Shows a list of exercises of five kinds (choose, drag, fill, judge and reorder) in a
 * RecyclerView, picking a layout and holder from each item's exs_type string and binding it from a
 * GetExercisesBean_item. Student input goes back to the host two ways. Choose and judge answers
 * are written into the item's stuanswer and reported through ViewBinder.OnPageOptionClick. Fill
 * blanks report their text through OnPageDataChange, keyed by the last focused blank. Adapter-wide
 * flags ifResult, ifPlayAudio and ifPlayTitleAudio steer every bind, and the host changes them
 * through setIfResult, setAudioPlayOver and startTitleAudioPlay, each of which redraws all rows.
 * setViewBinder should come before setData, since setData at once asks the binder to play the
 * first item's title audio.
 */
package com.obdetia.americanread.h5Web.Exercise;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetExercisesBean_item;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseDragTextViewGroup;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseDragWordslViewGroup;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseFillViewGroup;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseReOrderlViewGroup;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseReOrderlViewGroup2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holders are typed as the generic RecyclerView.ViewHolder, so each bind method casts to the
 * holder class that onCreateViewHolder made for the same exs_type.
 */
public class ExerciseMainPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * View type codes for the five exs_type strings. getItemViewType returns 0 for any other
     * string, and neither onCreateViewHolder nor onBindViewHolder has a branch for 0.
     */
    private static final int Exercise_Type_Choose = 1;
    private static final int Exercise_Type_Drag = 2;
    private static final int Exercise_Type_Fill = 3;
    private static final int Exercise_Type_Judge = 4;
    private static final int Exercise_Type_Reorder = 5;

    /**
     * Index of the fill blank that last gained or lost focus, read from that view's tag by
     * FillOnFocusChangeListener; it stays -1 until a focus event arrives. It is one value for the
     * whole adapter, so FillTextWatcher reports every change against whichever blank had a focus
     * event last, on any row.
     */
    private int FillEditNum = -1;

    /**
     * Holds the list passed to setData by reference, so answers written here through setStuanswer
     * also show in the caller's list and in getItemList.
     */
    private List<GetExercisesBean_item> itemList = new ArrayList<>();

    /**
     * Size factor from uiUtils.getPrefScal; every fixed pixel size in the bind methods is
     * multiplied by it and cast to int, e.g. at 0.75 a padding of 90 becomes 67 px.
     */
    private float scaling;

    /**
     * Set by any audio button click on a choose row and by binding a row while ifPlayTitleAudio
     * holds; while it is false, each choose bind clears the selected state of all audio buttons.
     */
    private boolean ifPlayAudio = false;//是否正在播放音频
    /**
     * Set by startTitleAudioPlay and by the fill and judge title buttons. It is not tied to a
     * position, so every row bound while it holds and that has title audio shows its title button
     * selected.
     */
    private boolean ifPlayTitleAudio = false;//是否正在播放题目音频

    /**
     * Review mode: when true, inputs are locked and each answer is drawn against the right one.
     */
    private boolean ifResult = false;//是否显示结果

    private ViewBinder mViewBinder;
    private TextView touchView;
    private Context context;

    /**
     * The scale factor is read once here, so all row sizes use the value returned at construction.
     */
    public ExerciseMainPageAdapter(Context context,TextView touchView){
        this.context = context;
        this.touchView = touchView;
        scaling = uiUtils.getPrefScal(context);
    }

    /**
     * Clears both playback flags and rebinds; because ifPlayAudio is false during that rebind,
     * every audio button loses its selected state.
     */
    public void setAudioPlayOver(){
        ifPlayAudio = false;
        ifPlayTitleAudio = false;
        this.notifyDataSetChanged();
    }
    /**
     * Both flags are reset first, so pos -1, a pos past the list end, or an item without title
     * audio all leave no button selected after the refresh. Example: with 3 items, pos 3 fails the
     * size check and only refreshes; pos 1 with audio sets ifPlayTitleAudio and asks the binder to
     * play RSC_URL plus that audio name.
     */
    public void startTitleAudioPlay(int pos){
        ifPlayAudio = false;
        ifPlayTitleAudio = false;
        if (itemList == null || itemList.size()<=pos){
            this.notifyDataSetChanged();
            return;
        }
        if (pos != -1){
            GetExercisesBean_item item = itemList.get(pos);
            if (!commonUtils.isEmpty(item.getAudio())){
                ifPlayTitleAudio = true;
                LogUtils.e("startTitleAudioPlay  " +pos);
                if (mViewBinder != null)
                    mViewBinder.OnPageAudioClick(httpUrlsParms.RSC_URL + item.getAudio(),pos);
            }
        }
        this.notifyDataSetChanged();
    }
    /**
     * Switches review mode and rebinds every row, which rewires or strips the choose and judge
     * listeners to match.
     */
    public void setIfResult(boolean ifResult) {
        this.ifResult = ifResult;
        this.notifyDataSetChanged();
    }
    /**
     * Every callback in this class checks for a null binder, so without one, taps still change the
     * rows and the item answers but nothing is played or reported.
     */
    public void setViewBinder(ViewBinder mViewBinder){
        this.mViewBinder = mViewBinder;
    }
    /**
     * A null or empty list only refreshes. Otherwise startTitleAudioPlay(0) follows, which
     * refreshes again and, if the first item has title audio, requests it from the binder.
     */
    public void setData(List<GetExercisesBean_item> items){
        itemList = items;
        this.notifyDataSetChanged();
        if(itemList!=null && itemList.size()>0){
            startTitleAudioPlay(0);
        }
    }
    /**
     * Returns the same list object that setData received, with the stuanswer values written by
     * taps.
     */
    public List<GetExercisesBean_item> getItemList() {
        return itemList;
    }
    /**
     * 是否答完
     */
    public boolean ifFinished(){
        // A null or empty list counts as finished; otherwise the first item with an empty
        // stuanswer returns false. Inside this class, stuanswer is written only by the choose and
        // judge handlers.
        if (itemList == null || itemList.size() <= 0)
            return true;
        for (GetExercisesBean_item item : itemList){
            if (commonUtils.isEmpty(item.getStuanswer()))
                return false;
        }
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list yields 0. The type strings are compared case-sensitively, so "Choose" also
        // maps to 0.
        if (itemList.size()>0){
            GetExercisesBean_item item = itemList.get(position);
            if ("choose".equals(item.getExs_type())){
                return Exercise_Type_Choose;
            }else if ("drag".equals(item.getExs_type())){
                return Exercise_Type_Drag;
            }else if ("fill".equals(item.getExs_type())){
                return Exercise_Type_Fill;
            }else if ("judge".equals(item.getExs_type())){
                return Exercise_Type_Judge;
            }else if ("reorder".equals(item.getExs_type())){
                return Exercise_Type_Reorder;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (itemList==null)
            return 0;
        return itemList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout with attachToRoot false, since RecyclerView attaches
        // the item view itself.
        if (viewType == Exercise_Type_Choose) {
            View viewChoose = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exs_choose, parent, false);
            ViewHolderChoose view = new ViewHolderChoose(viewChoose);
            return view;
        }else if (viewType == Exercise_Type_Drag) {
            View viewDrag = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exs_drag, parent, false);
            ViewHolderDrag view = new ViewHolderDrag(viewDrag);
            return view;
        }else if (viewType == Exercise_Type_Fill) {
            View viewFill = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exs_fill, parent, false);
            ViewHolderFill view = new ViewHolderFill(viewFill);
            return view;
        }else if (viewType == Exercise_Type_Judge) {
            View viewJudge = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exs_judge, parent, false);
            ViewHolderJudge view = new ViewHolderJudge(viewJudge);
            return view;
        }else if (viewType == Exercise_Type_Reorder) {
            View viewReorder = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exs_reorder, parent, false);
            ViewHolderReorder view = new ViewHolderReorder(viewReorder);
            return view;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch tests the same exs_type strings as getItemViewType, so each cast matches the
        // holder built for that type, and an item of any other type is left unbound. The whole
        // item is serialized to the log on every bind.
        GetExercisesBean_item item = itemList.get(position);
        LogUtils.e("onBindViewHolder  "+position+"       "+ JsonUtils.jsonFromObject(item));
        if ("choose".equals(item.getExs_type())){
            onBindViewChoose((ViewHolderChoose)holder,position);
        }else if ("drag".equals(item.getExs_type())){
            onBindViewDrag((ViewHolderDrag)holder,position);
        }else if ("fill".equals(item.getExs_type())){
            onBindViewFill((ViewHolderFill)holder,position);
        }else if ("judge".equals(item.getExs_type())){
            onBindViewJudge((ViewHolderJudge)holder,position);
        }else if ("reorder".equals(item.getExs_type())){
            onBindViewReorder((ViewHolderReorder)holder,position);
        }
    }

    private void onBindViewChoose(ViewHolderChoose holder, final int position){
        final GetExercisesBean_item item = itemList.get(position);
        // Each size is a design pixel value times scaling, truncated to int. With scaling 1.5, the
        // 94 px checkbox becomes 141 px and the 55 px topic text becomes 82 px.
        holder.scrollViewItem.setPadding((int) (scaling * 90),0, (int) (scaling * 90),0);
        uiUtils.setViewLayoutMargin(holder.tvItemDesc,0, (int) (scaling * 20),0,0);
        holder.tvItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (scaling * 42));;

        uiUtils.setViewLayoutMargin(holder.llyItemTopic,0,(int) (scaling * 40),0,(int) (scaling * 20));
        uiUtils.setViewWidth(holder.btItemTopic,(int) (scaling * 100));
        uiUtils.setViewHeight(holder.btItemTopic,(int) (scaling * 100));
        uiUtils.setViewWidth(holder.rlyItemTopicPic,(int) (scaling * 247));
        uiUtils.setViewHeight(holder.rlyItemTopicPic,(int) (scaling * 110));
        uiUtils.setViewLayoutMargin(holder.rlyItemTopicPic,(int) (scaling * 25),0,0,0);
        uiUtils.setViewWidth(holder.fvItemPicBigger,(int) (scaling * 55));
        uiUtils.setViewHeight(holder.fvItemPicBigger,(int) (scaling * 55));
        uiUtils.setViewLayoutMargin(holder.tvItemTopic,(int) (scaling * 25),0,0,0);
        holder.tvItemTopic.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (scaling * 55));;
        // The four option rows are slots 1 to 4. Slot 1 shows option A, slot 2 shows C, slot 3
        // shows B and slot 4 shows D. Text, images, audio buttons, result badges and the letters
        // recorded on tap all use this same mapping.
        holder.rlyEbookAns1.setMinimumHeight((int) (scaling * 300));
        holder.rlyEbookAns1.setPadding(0,0,(int) (scaling * 90),0);
        uiUtils.setViewWidth(holder.btAns1,(int) (scaling * 94));
        uiUtils.setViewHeight(holder.btAns1,(int) (scaling * 94));
        uiUtils.setViewWidth(holder.btPlayer1,(int) (scaling * 90));
        uiUtils.setViewHeight(holder.btPlayer1,(int) (scaling * 90));
        holder.rlyCK1.setPadding(0,(int) (scaling * 50),(int) (scaling * 45),(int) (scaling * 50));
        holder.tvAns1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (scaling * 55));;
        uiUtils.setViewHeight(holder.fvAns1,(int) (scaling * 300));
        uiUtils.setViewWidth(holder.btAns1Result,(int) (scaling * 70));
        uiUtils.setViewHeight(holder.btAns1Result,(int) (scaling * 70));
        uiUtils.setViewLayoutMargin(holder.btAns1Result,(int) (scaling * 39),(int) (scaling * 44),0,0);
        holder.rlyEbookAns2.setMinimumHeight((int) (scaling * 300));
        holder.rlyEbookAns2.setPadding(0,0,(int) (scaling * 90),0);
        uiUtils.setViewWidth(holder.btAns2,(int) (scaling * 94));
        uiUtils.setViewHeight(holder.btAns2,(int) (scaling * 94));
        uiUtils.setViewWidth(holder.btPlayer2,(int) (scaling * 90));
        uiUtils.setViewHeight(holder.btPlayer2,(int) (scaling * 90));
        holder.rlyCK2.setPadding(0,(int) (scaling * 50),(int) (scaling * 45),(int) (scaling * 50));
        holder.tvAns2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (scaling * 55));;
        uiUtils.setViewHeight(holder.fvAns2,(int) (scaling * 300));
        uiUtils.setViewWidth(holder.btAns2Result,(int) (scaling * 70));
        uiUtils.setViewHeight(holder.btAns2Result,(int) (scaling * 70));
        uiUtils.setViewLayoutMargin(holder.btAns2Result,(int) (scaling * 39),(int) (scaling * 44),0,0);
        holder.rlyEbookAns3.setMinimumHeight((int) (scaling * 300));
        holder.rlyEbookAns3.setPadding(0,0,(int) (scaling * 90),0);
        uiUtils.setViewWidth(holder.btAns3,(int) (scaling * 94));
        uiUtils.setViewHeight(holder.btAns3,(int) (scaling * 94));
        uiUtils.setViewWidth(holder.btPlayer3,(int) (scaling * 90));
        uiUtils.setViewHeight(holder.btPlayer3,(int) (scaling * 90));
        holder.rlyCK3.setPadding(0,(int) (scaling * 50),(int) (scaling * 45),(int) (scaling * 50));
        holder.tvAns3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (scaling * 55));;
        uiUtils.setViewHeight(holder.fvAns3,(int) (scaling * 300));
        uiUtils.setViewWidth(holder.btAns3Result,(int) (scaling * 70));
        uiUtils.setViewHeight(holder.btAns3Result,(int) (scaling * 70));
        uiUtils.setViewLayoutMargin(holder.btAns3Result,(int) (scaling * 39),(int) (scaling * 44),0,0);
        holder.rlyEbookAns4.setMinimumHeight((int) (scaling * 300));
        holder.rlyEbookAns4.setPadding(0,0,(int) (scaling * 90),0);
        uiUtils.setViewWidth(holder.btAns4,(int) (scaling * 94));
        uiUtils.setViewHeight(holder.btAns4,(int) (scaling * 94));
        uiUtils.setViewWidth(holder.btPlayer4,(int) (scaling * 90));
        uiUtils.setViewHeight(holder.btPlayer4,(int) (scaling * 90));
        holder.rlyCK4.setPadding(0,(int) (scaling * 50),(int) (scaling * 45),(int) (scaling * 50));
        holder.tvAns4.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (scaling * 55));;
        uiUtils.setViewHeight(holder.fvAns4,(int) (scaling * 300));
        uiUtils.setViewWidth(holder.btAns4Result,(int) (scaling * 70));
        uiUtils.setViewHeight(holder.btAns4Result,(int) (scaling * 70));
        uiUtils.setViewLayoutMargin(holder.btAns4Result,(int) (scaling * 39),(int) (scaling * 44),0,0);
        if (!commonUtils.isEmpty(item.getExs_desc())){
            holder.tvItemDesc.setVisibility(View.VISIBLE);
            holder.tvItemDesc.setText(item.getExs_desc());
        }else {
            holder.tvItemDesc.setVisibility(View.GONE);
        }
        if (!commonUtils.isEmpty(item.getAudio())){
            holder.btItemTopic.setVisibility(View.VISIBLE);
        }else {
            holder.btItemTopic.setVisibility(View.GONE);
        }
        if (!commonUtils.isEmpty(item.getImage())){
            holder.rlyItemTopicPic.setVisibility(View.VISIBLE);
            // The topic picture is loaded from RSC_URL plus the item's image name; the layout
            // holding it is hidden when there is no image.
            uiUtils.loadNetPage(holder.fvItemTopicPic,httpUrlsParms.RSC_URL + item.getImage(),staticParms.LOCALPATH_COVER,context);
        }else {
            holder.rlyItemTopicPic.setVisibility(View.GONE);
        }
        holder.tvItemTopic.setText(item.getContent());
        // Audio buttons are hidden first and shown only for options that have audio, so a recycled
        // holder keeps no buttons from an earlier item. Per the slot mapping, btPlayer2 follows
        // C_AUDIO and btPlayer3 follows B_AUDIO.
        holder.btPlayer1.setVisibility(View.GONE);
        holder.btPlayer2.setVisibility(View.GONE);
        holder.btPlayer3.setVisibility(View.GONE);
        holder.btPlayer4.setVisibility(View.GONE);
        if (!commonUtils.isEmpty(item.getA_AUDIO())){
            holder.btPlayer1.setVisibility(View.VISIBLE);
        }
        if (!commonUtils.isEmpty(item.getB_AUDIO())){
            holder.btPlayer3.setVisibility(View.VISIBLE);
        }
        if (!commonUtils.isEmpty(item.getC_AUDIO())){
            holder.btPlayer2.setVisibility(View.VISIBLE);
        }
        if (!commonUtils.isEmpty(item.getD_AUDIO())){
            holder.btPlayer4.setVisibility(View.VISIBLE);
        }
        // With choose_type 0 the option fields are image names loaded into the SimpleDraweeViews;
        // any other value shows them as text.
        if (item.getChoose_type() == 0){
            holder.tvAns1.setVisibility(View.GONE);
            holder.tvAns2.setVisibility(View.GONE);
            holder.tvAns3.setVisibility(View.GONE);
            holder.tvAns4.setVisibility(View.GONE);
            holder.fvAns1.setVisibility(View.VISIBLE);
            holder.fvAns2.setVisibility(View.VISIBLE);
            holder.fvAns3.setVisibility(View.VISIBLE);
            holder.fvAns4.setVisibility(View.VISIBLE);

            if (!commonUtils.isEmpty(item.getA())){
                uiUtils.loadLocalPicture(holder.fvAns1,httpUrlsParms.RSC_URL + item.getA(),context);
            }
            if (!commonUtils.isEmpty(item.getB())){
                uiUtils.loadLocalPicture(holder.fvAns3,httpUrlsParms.RSC_URL + item.getB(),context);
            }
            if (!commonUtils.isEmpty(item.getC())){
                uiUtils.loadLocalPicture(holder.fvAns2,httpUrlsParms.RSC_URL + item.getC(),context);
            }
            if (!commonUtils.isEmpty(item.getD())){
                uiUtils.loadLocalPicture(holder.fvAns4,httpUrlsParms.RSC_URL + item.getD(),context);
            }
        }else {
            holder.tvAns1.setVisibility(View.VISIBLE);
            holder.tvAns2.setVisibility(View.VISIBLE);
            holder.tvAns3.setVisibility(View.VISIBLE);
            holder.tvAns4.setVisibility(View.VISIBLE);
            holder.fvAns1.setVisibility(View.GONE);
            holder.fvAns2.setVisibility(View.GONE);
            holder.fvAns3.setVisibility(View.GONE);
            holder.fvAns4.setVisibility(View.GONE);

            // Empty options get an explicit empty string, so text from an earlier item does not
            // stay in a recycled holder.
            if (!commonUtils.isEmpty(item.getA())){
                holder.tvAns1.setText(item.getA());
            }else {
                holder.tvAns1.setText("");
            }
            if (!commonUtils.isEmpty(item.getB())){
                holder.tvAns3.setText(item.getB());
            }else {
                holder.tvAns3.setText("");
            }
            if (!commonUtils.isEmpty(item.getC())){
                holder.tvAns2.setText(item.getC());
            }else {
                holder.tvAns2.setText("");
            }
            if (!commonUtils.isEmpty(item.getD())){
                holder.tvAns4.setText(item.getD());
            }else {
                holder.tvAns4.setText("");
            }
        }
        // A slot whose option and audio are both empty becomes INVISIBLE rather than GONE. It
        // keeps its space, so the other slots stay in place.
        if ((commonUtils.isEmpty(item.getA()) && (commonUtils.isEmpty(item.getA_AUDIO())))){
            holder.rlyEbookAns1.setVisibility(View.INVISIBLE);
        }else {
            holder.rlyEbookAns1.setVisibility(View.VISIBLE);
        }
        if ((commonUtils.isEmpty(item.getC()) && (commonUtils.isEmpty(item.getC_AUDIO())))){
            holder.rlyEbookAns2.setVisibility(View.INVISIBLE);
        }else {
            holder.rlyEbookAns2.setVisibility(View.VISIBLE);
        }
        if ((commonUtils.isEmpty(item.getB()) && (commonUtils.isEmpty(item.getB_AUDIO())))){
            holder.rlyEbookAns3.setVisibility(View.INVISIBLE);
        }else {
            holder.rlyEbookAns3.setVisibility(View.VISIBLE);
        }
        if ((commonUtils.isEmpty(item.getD()) && (commonUtils.isEmpty(item.getD_AUDIO())))){
            holder.rlyEbookAns4.setVisibility(View.INVISIBLE);
        }else {
            holder.rlyEbookAns4.setVisibility(View.VISIBLE);
        }

        // Result badges start hidden; only the slots marked by the review branch below show one.
        holder.btAns1Result.setVisibility(View.GONE);
        holder.btAns2Result.setVisibility(View.GONE);
        holder.btAns3Result.setVisibility(View.GONE);
        holder.btAns4Result.setVisibility(View.GONE);

        // Review mode: boxes are disabled and reset, then drawn from stuanswer and answer, with
        // checked marking the right option and selected marking a wrong pick. Example: answer B
        // and stuanswer C give slot 2 a selected badge and selected box, and slot 3 an unselected
        // badge and checked box. An empty stuanswer leaves every badge hidden.
        if (ifResult){
            holder.btAns1.setEnabled(false);
            holder.btAns2.setEnabled(false);
            holder.btAns3.setEnabled(false);
            holder.btAns4.setEnabled(false);

            holder.btAns1.setSelected(false);
            holder.btAns2.setSelected(false);
            holder.btAns3.setSelected(false);
            holder.btAns4.setSelected(false);

            holder.btAns1.setChecked(false);
            holder.btAns2.setChecked(false);
            holder.btAns3.setChecked(false);
            holder.btAns4.setChecked(false);

            if(!commonUtils.isEmpty(item.getStuanswer())){
                if (item.getStuanswer().equals(item.getAnswer())){
                    // The letters are tested with separate ifs, but one string equals at most one
                    // letter, so a correct answer marks a single slot.
                    if (item.getStuanswer().equals("A")){
                        holder.btAns1Result.setVisibility(View.VISIBLE);
                        holder.btAns1Result.setSelected(false);

                        holder.btAns1.setSelected(false);
                        holder.btAns1.setChecked(true);
                    }if (item.getStuanswer().equals("B")){
                        holder.btAns3Result.setVisibility(View.VISIBLE);
                        holder.btAns3Result.setSelected(false);

                        holder.btAns3.setSelected(false);
                        holder.btAns3.setChecked(true);
                    }if (item.getStuanswer().equals("C")){
                        holder.btAns2Result.setVisibility(View.VISIBLE);
                        holder.btAns2Result.setSelected(false);

                        holder.btAns2.setSelected(false);
                        holder.btAns2.setChecked(true);
                    }if (item.getStuanswer().equals("D")){
                        holder.btAns4Result.setVisibility(View.VISIBLE);
                        holder.btAns4Result.setSelected(false);

                        holder.btAns4.setSelected(false);
                        holder.btAns4.setChecked(true);
                    }
                }else {
                    //选的不对
                    if (item.getStuanswer().equals("A")){
                        holder.btAns1Result.setVisibility(View.VISIBLE);
                        holder.btAns1Result.setSelected(true);

                        holder.btAns1.setSelected(true);
                        holder.btAns1.setChecked(false);
                    }if (item.getStuanswer().equals("B")){
                        holder.btAns3Result.setVisibility(View.VISIBLE);
                        holder.btAns3Result.setSelected(true);

                        holder.btAns3.setSelected(true);
                        holder.btAns3.setChecked(false);
                    }if (item.getStuanswer().equals("C")){
                        holder.btAns2Result.setVisibility(View.VISIBLE);
                        holder.btAns2Result.setSelected(true);

                        holder.btAns2.setSelected(true);
                        holder.btAns2.setChecked(false);
                    }if (item.getStuanswer().equals("D")){
                        holder.btAns4Result.setVisibility(View.VISIBLE);
                        holder.btAns4Result.setSelected(true);

                        holder.btAns4.setSelected(true);
                        holder.btAns4.setChecked(false);
                    }


                    // The right option is marked after the student's wrong one, so both slots end
                    // up with a visible badge.
                    if (item.getAnswer().equals("A")){
                        holder.btAns1Result.setVisibility(View.VISIBLE);
                        holder.btAns1Result.setSelected(false);

                        holder.btAns1.setSelected(false);
                        holder.btAns1.setChecked(true);
                    }if (item.getAnswer().equals("B")){
                        holder.btAns3Result.setVisibility(View.VISIBLE);
                        holder.btAns3Result.setSelected(false);

                        holder.btAns3.setSelected(false);
                        holder.btAns3.setChecked(true);
                    }if (item.getAnswer().equals("C")){
                        holder.btAns2Result.setVisibility(View.VISIBLE);
                        holder.btAns2Result.setSelected(false);

                        holder.btAns2.setSelected(false);
                        holder.btAns2.setChecked(true);
                    }if (item.getAnswer().equals("D")){
                        holder.btAns4Result.setVisibility(View.VISIBLE);
                        holder.btAns4Result.setSelected(false);

                        holder.btAns4.setSelected(false);
                        holder.btAns4.setChecked(true);
                    }
                }
            }
        }else{
            // Answering mode: all boxes are enabled and selected states cleared, and only the box
            // for the stuanswer letter is checked; a stuanswer that is empty or not A to D leaves
            // all four unchecked.
            holder.btAns1.setEnabled(true);
            holder.btAns2.setEnabled(true);
            holder.btAns3.setEnabled(true);
            holder.btAns4.setEnabled(true);

            if(!commonUtils.isEmpty(item.getStuanswer())){
                if (item.getStuanswer().equals("A")){
                    holder.btAns1.setSelected(false);
                    holder.btAns1.setChecked(true) ;
                }else {
                    holder.btAns1.setSelected(false);
                    holder.btAns1.setChecked(false)  ;
                }
                if (item.getStuanswer().equals("B")){
                    holder.btAns3.setSelected(false);
                    holder.btAns3.setChecked(true) ;
                }else {
                    holder.btAns3.setSelected(false);
                    holder.btAns3.setChecked(false)  ;
                }
                if (item.getStuanswer().equals("C")){
                    holder.btAns2.setSelected(false);
                    holder.btAns2.setChecked(true) ;
                }else {
                    holder.btAns2.setSelected(false);
                    holder.btAns2.setChecked(false)  ;
                }
                if (item.getStuanswer().equals("D")){
                    holder.btAns4.setSelected(false);
                    holder.btAns4.setChecked(true) ;
                }else {
                    holder.btAns4.setSelected(false);
                    holder.btAns4.setChecked(false)  ;
                }
            }else {
                holder.btAns1.setSelected(false);
                holder.btAns2.setSelected(false);
                holder.btAns3.setSelected(false);
                holder.btAns4.setSelected(false);

                holder.btAns1.setChecked(false);
                holder.btAns2.setChecked(false);
                holder.btAns3.setChecked(false);
                holder.btAns4.setChecked(false);
            }
        }

        // Highlights are only cleared here; while ifPlayAudio is true, the selected states left by
        // the last audio tap stay on this holder.
        if (!ifPlayAudio){
            holder.btItemTopic.setSelected(false);
            holder.btPlayer1.setSelected(false);
            holder.btPlayer2.setSelected(false);
            holder.btPlayer3.setSelected(false);
            holder.btPlayer4.setSelected(false);
        }

        // Listeners are attached on every bind; in review mode the row containers then lose
        // theirs. The checkboxes keep their listeners but were disabled above, and the audio and
        // picture buttons stay active.
        onClickAction(holder,item,position);
        if (ifResult){
            holder.rlyCK1.setOnClickListener(null);
            holder.rlyCK2.setOnClickListener(null);
            holder.rlyCK3.setOnClickListener(null);
            holder.rlyCK4.setOnClickListener(null);
            holder.rlyEbookAns1.setOnClickListener(null);
            holder.rlyEbookAns2.setOnClickListener(null);
            holder.rlyEbookAns3.setOnClickListener(null);
            holder.rlyEbookAns4.setOnClickListener(null);
        }
        // This runs last so it overrides the clearing above. While title audio is requested, this
        // row's title button is selected, the option buttons are cleared, and ifPlayAudio is set
        // so later binds keep the highlight.
        if (ifPlayTitleAudio && !commonUtils.isEmpty(item.getAudio())){
            ifPlayAudio = true;
            holder.btItemTopic.setSelected(true);

            holder.btPlayer1.setSelected(false);
            holder.btPlayer2.setSelected(false);
            holder.btPlayer3.setSelected(false);
            holder.btPlayer4.setSelected(false);
        }
    }

    /**
     * Drag rows take only text size and one margin from scaling. The word bank gets the item's
     * answer and the text body gets its content.
     */
    private void onBindViewDrag(ViewHolderDrag holder, int position){
        GetExercisesBean_item item = itemList.get(position);
        holder.tvItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (scaling * 42));;
        uiUtils.setViewLayoutMargin(holder.customWords,0,(int) (scaling * 60),0,0);
        if (!commonUtils.isEmpty(item.getExs_desc())){
            holder.tvItemDesc.setText(item.getExs_desc());
            holder.tvItemDesc.setVisibility(View.VISIBLE);
        }else {
            holder.tvItemDesc.setVisibility(View.GONE);
        }
        holder.customWords.setText(item.getAnswer());
        holder.customText.setText(item.getContent());
        // Review mode passes the selected and right answers to the text group. Otherwise each
        // non-empty entry of getAnsMap is put back into the text, with the value first and the
        // Integer key second in the call.
        if (ifResult){
            holder.customText.setTestResult(item.getSelectAnswer(),item.getRightAnswer());
        }else {
            Map<Integer,String> dragAns = item.getAnsMap();
            for(Map.Entry<Integer, String> entry : dragAns.entrySet()){
                if(!commonUtils.isEmpty(entry.getValue()))
                    holder.customText.setTextItem(entry.getValue(),entry.getKey());
            }
        }
    }

    private void onBindViewFill(ViewHolderFill holder,final int position){
        final GetExercisesBean_item item = itemList.get(position);
        holder.scrollViewItem.setPadding((int) (scaling * 90),0, (int) (scaling * 90),0);
        uiUtils.setViewWidth(holder.btItemTopic,(int) (scaling * 100));
        uiUtils.setViewHeight(holder.btItemTopic,(int) (scaling * 100));
        uiUtils.setViewLayoutMargin(holder.btItemTopic,0,(int) (scaling * 30),0,(int) (scaling * 30));
        uiUtils.setViewLayoutMargin(holder.tvItemTopic,(int) (scaling * 25),0,0,0);
        holder.tvItemTopic.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (scaling * 42));
        // Here the title button's tap only sets ifPlayTitleAudio and rebinds all rows, so the
        // highlight comes from the bind that follows; choose rows instead highlight directly on
        // tap.
        if (!commonUtils.isEmpty(item.getAudio())){
            holder.btItemTopic.setVisibility(View.VISIBLE);

            if (!ifPlayAudio){
                holder.btItemTopic.setSelected(false);
            }
            if (ifPlayTitleAudio && !commonUtils.isEmpty(item.getAudio())){
                ifPlayAudio = true;
                holder.btItemTopic.setSelected(true);
            }
            holder.btItemTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewBinder != null){
                        ifPlayTitleAudio = true;
                        mViewBinder.OnPageAudioClick(httpUrlsParms.RSC_URL + item.getAudio(),position);
                        notifyDataSetChanged();
                    }
                }
            });
        }else {
            holder.btItemTopic.setVisibility(View.GONE);
        }
        // Fill rows show exs_desc as the topic text; the content goes into the blank group
        // together with the answer.
        holder.tvItemTopic.setText(item.getExs_desc());
        if (!commonUtils.isEmpty(item.getImage())){
            holder.fvImg.setVisibility(View.VISIBLE);
            holder.fvImg.setImageURI(Uri.parse(httpUrlsParms.RSC_URL + item.getImage()));
        }else {
            holder.fvImg.setVisibility(View.GONE);
        }
        // Both branches rebuild the blank group with new focus and text listeners. Review mode
        // then shows the selected answers against the right ones. Answering mode puts back the
        // saved non-empty texts from getAnsMap, keyed by blank, and only then calls addListener to
        // wire the listeners again.
        if (ifResult){
            holder.etInput.setText(item.getAnswer(),item.getContent(),new FillOnFocusChangeListener(),new FillTextWatcher(),false);
            holder.etInput.setTextResult(item.getSelectAnswer(),item.getRightAnswer());
        }else {
            holder.etInput.setText(item.getAnswer(),item.getContent(),new FillOnFocusChangeListener(),new FillTextWatcher(),false);
            Map<Integer,String> fillHis = item.getAnsMap();
            for(Map.Entry<Integer, String> entry : fillHis.entrySet()){
                if (!commonUtils.isEmpty(entry.getValue()))
                    holder.etInput.setTextHis(entry.getKey(),entry.getValue());
            }
            holder.etInput.addListener(new FillOnFocusChangeListener(),new FillTextWatcher(),true);
        }
    }

    private void onBindViewJudge(ViewHolderJudge holder,final int position){
        final GetExercisesBean_item item = itemList.get(position);
        // Judge rows scale their sizes the same way as choose rows; the picture box is 730 by 550
        // design pixels times scaling.
        holder.scrollViewItem.setPadding((int) (scaling * 90),0, (int) (scaling * 90),0);
        uiUtils.setViewLayoutMargin(holder.tvItemDesc,0, (int) (scaling * 20),0,0);
        holder.tvItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (scaling * 42));;
        uiUtils.setViewLayoutMargin(holder.llyItemTopic,0,(int) (scaling * 40),0,(int) (scaling * 20));
        uiUtils.setViewWidth(holder.btItemTopic,(int) (scaling * 100));
        uiUtils.setViewHeight(holder.btItemTopic,(int) (scaling * 100));
        uiUtils.setViewLayoutMargin(holder.tvItemTopic,(int) (scaling * 25),0,0,0);
        holder.tvItemTopic.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (scaling * 48));
        uiUtils.setViewWidth(holder.fvImg,(int) (scaling * 730));
        uiUtils.setViewHeight(holder.fvImg,(int) (scaling * 550));
        uiUtils.setViewWidth(holder.rbTrue,(int) (scaling * 262));
        uiUtils.setViewHeight(holder.rbTrue,(int) (scaling * 266));
        uiUtils.setViewWidth(holder.rbFalse,(int) (scaling * 262));
        uiUtils.setViewHeight(holder.rbFalse,(int) (scaling * 266));
        uiUtils.setViewLayoutMargin(holder.rbFalse,(int) (scaling * 150),0,0,0);
        if (!commonUtils.isEmpty(item.getExs_desc())){
            holder.tvItemDesc.setVisibility(View.VISIBLE);
            holder.tvItemDesc.setText(item.getExs_desc());
        }else {
            holder.tvItemDesc.setVisibility(View.GONE);
        }
        // The title audio button works as in fill rows: a tap sets ifPlayTitleAudio and rebinds,
        // and the highlight is drawn during the bind.
        if (!commonUtils.isEmpty(item.getAudio())){
            holder.btItemTopic.setVisibility(View.VISIBLE);

            if (!ifPlayAudio){
                holder.btItemTopic.setSelected(false);
            }
            if (ifPlayTitleAudio && !commonUtils.isEmpty(item.getAudio())){
                ifPlayAudio = true;
                holder.btItemTopic.setSelected(true);
            }
            holder.btItemTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewBinder != null){
                        ifPlayTitleAudio = true;
                        mViewBinder.OnPageAudioClick(httpUrlsParms.RSC_URL + item.getAudio(),position);
                        notifyDataSetChanged();
                    }
                }
            });
        }else {
            holder.btItemTopic.setVisibility(View.GONE);
        }
        holder.tvItemTopic.setText(item.getContent());
        if (!commonUtils.isEmpty(item.getImage())){
            holder.fvImg.setVisibility(View.VISIBLE);
            holder.fvImg.setImageURI(Uri.parse(httpUrlsParms.RSC_URL + item.getImage()));
        }else {
            holder.fvImg.setVisibility(View.GONE);
        }
        // Listeners are removed before any setChecked, so drawing the review does not call
        // OnJudgeItemCheck. Any answer other than T is drawn as F. The correct button is disabled
        // and checked; the other button stays enabled if the student was right, else both are
        // disabled. Example: answer F with stuanswer T disables both and checks only rbFalse.
        if (ifResult){
            holder.rbTrue.setOnCheckedChangeListener(null);
            holder.rbFalse.setOnCheckedChangeListener(null);
            holder.rbTrue.setClickable(false);
            holder.rbFalse.setClickable(false);
            if (item.getAnswer().equals(item.getStuanswer())){
                if ("T".equals(item.getAnswer())){
                    holder.rbTrue.setEnabled(false);
                    holder.rbTrue.setChecked(true);
                    holder.rbFalse.setEnabled(true);
                    holder.rbFalse.setChecked(false);
                }else {
                    holder.rbFalse.setEnabled(false);
                    holder.rbFalse.setChecked(true);
                    holder.rbTrue.setEnabled(true);
                    holder.rbTrue.setChecked(false);
                }
            }else {
                if ("T".equals(item.getAnswer())){
                    holder.rbTrue.setEnabled(false);
                    holder.rbTrue.setChecked(true);
                    holder.rbFalse.setEnabled(false);
                    holder.rbFalse.setChecked(false);
                }else {
                    holder.rbFalse.setEnabled(false);
                    holder.rbFalse.setChecked(true);
                    holder.rbTrue.setEnabled(false);
                    holder.rbTrue.setChecked(false);
                }
            }
        }else {
            // Listeners are cleared before the saved choice is restored, so setChecked does not
            // report it again through OnPageOptionClick; new listeners are attached only
            // afterwards.
            holder.rbTrue.setClickable(true);
            holder.rbFalse.setClickable(true);
            holder.rbTrue.setOnCheckedChangeListener(null);
            holder.rbFalse.setOnCheckedChangeListener(null);
            // Only "T" and "F" check a button; an empty stuanswer clears both, and any other value
            // leaves them as they were.
            if (!commonUtils.isEmpty(item.getStuanswer())){
                if ("T".equals(item.getStuanswer())){
                    holder.rbTrue.setChecked(true);
                    holder.rbFalse.setChecked(false);
                }else if ("F".equals(item.getStuanswer())){
                    holder.rbTrue.setChecked(false);
                    holder.rbFalse.setChecked(true);
                }
            }else {
                holder.rbTrue.setChecked(false);
                holder.rbFalse.setChecked(false);
            }
            // Only a button becoming checked reports; calls with isChecked false are ignored, so a
            // button being unchecked sends nothing.
            holder.rbTrue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)
                        OnJudgeItemCheck(true,item,position);
                }
            });
            holder.rbFalse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)
                        OnJudgeItemCheck(false,item,position);
                }
            });
        }
    }

    private void onBindViewReorder(ViewHolderReorder holder,int position){
        final GetExercisesBean_item item = itemList.get(position);
        holder.scrollViewItem.setPadding((int) (scaling * 90),0, (int) (scaling * 90),0);
        uiUtils.setViewLayoutMargin(holder.tvItemDesc,0, (int) (scaling * 20),0, (int) (scaling * 20));
        holder.tvItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (scaling * 42));

        uiUtils.setViewHeight(holder.rlyItemTopicPic,(int) (scaling * 200));
        uiUtils.setViewWidth(holder.fvItemTopicPic,(int) (scaling * 500));
        uiUtils.setViewWidth(holder.fvItemPicBigger,(int) (scaling * 60));
        uiUtils.setViewHeight(holder.fvItemPicBigger,(int) (scaling * 60));

        // INVISIBLE rather than GONE keeps the space of the description and the picture, so the
        // ordering area stays where it is when they are empty.
        if (!commonUtils.isEmpty(item.getExs_desc())){
            holder.tvItemDesc.setVisibility(View.VISIBLE);
            holder.tvItemDesc.setText(item.getExs_desc());
        }else {
            holder.tvItemDesc.setVisibility(View.INVISIBLE);
        }

        if (!commonUtils.isEmpty(item.getImage())){
            holder.rlyItemTopicPic.setVisibility(View.VISIBLE);
            holder.fvItemTopicPic.setImageURI(Uri.parse(httpUrlsParms.RSC_URL + item.getImage()));
        }else {
            holder.rlyItemTopicPic.setVisibility(View.INVISIBLE);
        }

        // Review mode shows the student's order against the right one in tvContent. The right
        // order is added in tvContentResult only when the two differ, and the ordering controls
        // are hidden. Answering mode shows only the rlyOrderOpr area with the item's content.
        if (ifResult){
            holder.tvContent.setText(item.getSelectAnswer(),item.getRightAnswer());
            if (!item.getSelectAnswer().equals(item.getRightAnswer())){
                holder.rlyContentResult.setVisibility(View.VISIBLE);
                holder.tvContentResult.setResultText(item.getRightAnswer());
            }else {
                holder.rlyContentResult.setVisibility(View.GONE);
            }
            holder.tvOrder.setText(item.getContent());
            holder.rlyOrderOpr.setVisibility(View.GONE);
            holder.rlyContent.setVisibility(View.VISIBLE);
        }else {
            holder.tvContent.setText(item.getContent());
            holder.tvOrder.setText(item.getContent());
            holder.rlyOrderOpr.setVisibility(View.VISIBLE);
            holder.rlyContent.setVisibility(View.GONE);
            holder.rlyContentResult.setVisibility(View.GONE);
        }
    }

    /**
     * Each option slot can be tapped on its checkbox, its rlyCK area or its whole row. All three
     * force that slot's box checked and pass the tapped view to OnAnsItemClick, which routes by
     * view id. item and touchPos are fixed at bind time.
     */
    private void onClickAction(final ViewHolderChoose holder, final GetExercisesBean_item item, final int touchPos){
        holder.btAns1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btAns1.setChecked(true);
                OnAnsItemClick(v,holder,item,touchPos);
            }
        });
        holder.rlyCK1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btAns1.setChecked(true);
                OnAnsItemClick(v,holder,item,touchPos);
            }
        });
        holder.rlyEbookAns1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btAns1.setChecked(true);
                OnAnsItemClick(v,holder,item,touchPos);
            }
        });
        holder.btAns2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btAns2.setChecked(true);
                OnAnsItemClick(v,holder,item,touchPos);
            }
        });
        holder.rlyCK2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btAns2.setChecked(true);
                OnAnsItemClick(v,holder,item,touchPos);
            }
        });
        holder.rlyEbookAns2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btAns2.setChecked(true);
                OnAnsItemClick(v,holder,item,touchPos);
            }
        });
        holder.btAns3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btAns3.setChecked(true);
                OnAnsItemClick(v,holder,item,touchPos);
            }
        });
        holder.rlyCK3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btAns3.setChecked(true);
                OnAnsItemClick(v,holder,item,touchPos);
            }
        });
        holder.rlyEbookAns3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btAns3.setChecked(true);
                OnAnsItemClick(v,holder,item,touchPos);
            }
        });
        holder.btAns4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btAns4.setChecked(true);
                OnAnsItemClick(v,holder,item,touchPos);
            }
        });
        holder.rlyCK4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btAns4.setChecked(true);
                OnAnsItemClick(v,holder,item,touchPos);
            }
        });
        holder.rlyEbookAns4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btAns4.setChecked(true);
                OnAnsItemClick(v,holder,item,touchPos);
            }
        });
        //音频题目播放
        holder.btItemTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinder != null){
                    ifPlayAudio = true;
                    holder.btItemTopic.setSelected(true);
                    holder.btPlayer1.setSelected(false);
                    holder.btPlayer2.setSelected(false);
                    holder.btPlayer3.setSelected(false);
                    holder.btPlayer4.setSelected(false);
                    mViewBinder.OnPageAudioClick(httpUrlsParms.RSC_URL + item.getAudio(),touchPos);
                }
            }
        });
        // Picture taps pass the raw image name, without the RSC_URL prefix that audio taps add.
        holder.fvItemTopicPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinder != null){
                    mViewBinder.OnPagePicClick(item.getImage());
                }
            }
        });
        // btPlayer1 plays A_AUDIO; per the slot mapping, btPlayer2 below plays C_AUDIO and
        // btPlayer3 plays B_AUDIO.
        holder.btPlayer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinder != null){
                    ifPlayAudio = true;
                    holder.btItemTopic.setSelected(false);
                    holder.btPlayer1.setSelected(true);
                    holder.btPlayer2.setSelected(false);
                    holder.btPlayer3.setSelected(false);
                    holder.btPlayer4.setSelected(false);
                    mViewBinder.OnPageAudioClick(httpUrlsParms.RSC_URL + item.getA_AUDIO(),touchPos);
                }
            }
        });
        holder.btPlayer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinder != null){
                    ifPlayAudio = true;
                    holder.btItemTopic.setSelected(false);
                    holder.btPlayer1.setSelected(false);
                    holder.btPlayer2.setSelected(true);
                    holder.btPlayer3.setSelected(false);
                    holder.btPlayer4.setSelected(false);
                    mViewBinder.OnPageAudioClick(httpUrlsParms.RSC_URL + item.getC_AUDIO(),touchPos);
                }
            }
        });
        holder.btPlayer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinder != null){
                    ifPlayAudio = true;
                    holder.btItemTopic.setSelected(false);
                    holder.btPlayer1.setSelected(false);
                    holder.btPlayer2.setSelected(false);
                    holder.btPlayer3.setSelected(true);
                    holder.btPlayer4.setSelected(false);
                    mViewBinder.OnPageAudioClick(httpUrlsParms.RSC_URL + item.getB_AUDIO(),touchPos);
                }
            }
        });
        holder.btPlayer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinder != null){
                    ifPlayAudio = true;
                    holder.btItemTopic.setSelected(false);
                    holder.btPlayer1.setSelected(false);
                    holder.btPlayer2.setSelected(false);
                    holder.btPlayer3.setSelected(false);
                    holder.btPlayer4.setSelected(true);
                    mViewBinder.OnPageAudioClick(httpUrlsParms.RSC_URL + item.getD_AUDIO(),touchPos);
                }
            }
        });
        // Option picture taps follow the slot mapping: fvAns2 passes option C and fvAns3 passes
        // option B.
        holder.fvAns1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinder != null){
                    mViewBinder.OnPagePicClick(item.getA());
                }
            }
        });
        holder.fvAns2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinder != null){
                    mViewBinder.OnPagePicClick(item.getC());
                }
            }
        });
        holder.fvAns3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinder != null){
                    mViewBinder.OnPagePicClick(item.getB());
                }
            }
        });
        holder.fvAns4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinder != null){
                    mViewBinder.OnPagePicClick(item.getD());
                }
            }
        });

    }

    /**
     * Views of adapter_exs_choose, bound by ButterKnife in the constructor; each id must exist in
     * that layout for binding to succeed.
     */
    class ViewHolderChoose extends RecyclerView.ViewHolder {
        @BindView(R.id.scrollViewItem)
        ScrollView scrollViewItem;
        @BindView(R.id.tvItemDesc)
        TextView tvItemDesc;
        @BindView(R.id.llyItemChooseLeft)
        LinearLayout llyItemChooseLeft;
        @BindView(R.id.llyItemChooseRight)
        LinearLayout llyItemChooseRight;
        @BindView(R.id.rlyEbookAns1)
        RelativeLayout rlyEbookAns1;
        @BindView(R.id.rlyEbookAns2)
        RelativeLayout rlyEbookAns2;
        @BindView(R.id.rlyEbookAns3)
        RelativeLayout rlyEbookAns3;
        @BindView(R.id.rlyEbookAns4)
        RelativeLayout rlyEbookAns4;
        @BindView(R.id.llyItemTopic)
        LinearLayout llyItemTopic;
        @BindView(R.id.tvItemTopic)
        TextView tvItemTopic;
        @BindView(R.id.rlyItemTopicPic)
        RelativeLayout rlyItemTopicPic;
        @BindView(R.id.fvItemTopicPic)
        SimpleDraweeView fvItemTopicPic;
        @BindView(R.id.fvItemPicBigger)
        SimpleDraweeView fvItemPicBigger;
        @BindView(R.id.btPlayer1)
        Button btPlayer1;
        @BindView(R.id.btPlayer2)
        Button btPlayer2;
        @BindView(R.id.btPlayer3)
        Button btPlayer3;
        @BindView(R.id.btPlayer4)
        Button btPlayer4;
        @BindView(R.id.rlyCK1)
        RelativeLayout rlyCK1;
        @BindView(R.id.rlyCK2)
        RelativeLayout rlyCK2;
        @BindView(R.id.rlyCK3)
        RelativeLayout rlyCK3;
        @BindView(R.id.rlyCK4)
        RelativeLayout rlyCK4;
        @BindView(R.id.btItemTopic)
        Button btItemTopic;
        @BindView(R.id.btAns1)
        CheckBox btAns1;
        @BindView(R.id.btAns2)
        CheckBox btAns2;
        @BindView(R.id.btAns3)
        CheckBox btAns3;
        @BindView(R.id.btAns4)
        CheckBox btAns4;
        @BindView(R.id.btAns1Result)
        Button btAns1Result;
        @BindView(R.id.btAns2Result)
        Button btAns2Result;
        @BindView(R.id.btAns3Result)
        Button btAns3Result;
        @BindView(R.id.btAns4Result)
        Button btAns4Result;
        @BindView(R.id.fvAns1)
        SimpleDraweeView fvAns1;
        @BindView(R.id.tvAns1)
        TextView tvAns1;
        @BindView(R.id.fvAns2)
        SimpleDraweeView fvAns2;
        @BindView(R.id.tvAns2)
        TextView tvAns2;
        @BindView(R.id.fvAns3)
        SimpleDraweeView fvAns3;
        @BindView(R.id.tvAns3)
        TextView tvAns3;
        @BindView(R.id.fvAns4)
        SimpleDraweeView fvAns4;
        @BindView(R.id.tvAns4)
        TextView tvAns4;

        ViewHolderChoose(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of adapter_exs_drag: the text body with its blanks and the word bank.
     */
    class ViewHolderDrag extends RecyclerView.ViewHolder {
        @BindView(R.id.scrollViewItem)
        ScrollView scrollViewItem;
        @BindView(R.id.tvItemDesc)
        TextView tvItemDesc;
        @BindView(R.id.customText)
        CustomExerciseDragTextViewGroup customText;
        @BindView(R.id.customWords)
        CustomExerciseDragWordslViewGroup customWords;

        ViewHolderDrag(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of adapter_exs_fill; etInput holds the blanks whose focus and text listeners feed
     * FillEditNum and OnPageDataChange.
     */
    class ViewHolderFill extends RecyclerView.ViewHolder {
        @BindView(R.id.scrollViewItem)
        ScrollView scrollViewItem;
        @BindView(R.id.btItemTopic)
        Button btItemTopic;
        @BindView(R.id.llyItemTopic)
        LinearLayout llyItemTopic;
        @BindView(R.id.tvItemTopic)
        TextView tvItemTopic;
        @BindView(R.id.fvImg)
        SimpleDraweeView fvImg;
        @BindView(R.id.etInput)
        CustomExerciseFillViewGroup etInput;

        ViewHolderFill(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of adapter_exs_judge; rbTrue records T and rbFalse records F.
     */
    class ViewHolderJudge extends RecyclerView.ViewHolder {
        @BindView(R.id.scrollViewItem)
        ScrollView scrollViewItem;
        @BindView(R.id.tvItemDesc)
        TextView tvItemDesc;
        @BindView(R.id.llyItemTopic)
        LinearLayout llyItemTopic;
        @BindView(R.id.btItemTopic)
        Button btItemTopic;
        @BindView(R.id.tvItemTopic)
        TextView tvItemTopic;
        @BindView(R.id.fvImg)
        SimpleDraweeView fvImg;
        @BindView(R.id.rbTrue)
        RadioButton rbTrue;
        @BindView(R.id.rbFalse)
        RadioButton rbFalse;

        ViewHolderJudge(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of adapter_exs_reorder; tvContent and tvContentResult serve review mode, and tvOrder
     * inside rlyOrderOpr serves answering mode.
     */
    class ViewHolderReorder extends RecyclerView.ViewHolder {
        @BindView(R.id.scrollViewItem)
        ScrollView scrollViewItem;
        @BindView(R.id.tvItemDesc)
        TextView tvItemDesc;
        @BindView(R.id.rlyItemTopicPic)
        RelativeLayout rlyItemTopicPic;
        @BindView(R.id.fvItemTopicPic)
        SimpleDraweeView fvItemTopicPic;
        @BindView(R.id.fvItemPicBigger)
        SimpleDraweeView fvItemPicBigger;
        @BindView(R.id.rlyContentResult)
        RelativeLayout rlyContentResult;
        @BindView(R.id.tvContentResult)
        CustomExerciseReOrderlViewGroup tvContentResult;
        @BindView(R.id.rlyContent)
        RelativeLayout rlyContent;
        @BindView(R.id.tvContent)
        CustomExerciseReOrderlViewGroup tvContent;
        @BindView(R.id.rlyOrderOpr)
        RelativeLayout rlyOrderOpr;
        @BindView(R.id.tvOrder)
        CustomExerciseReOrderlViewGroup2 tvOrder;

        ViewHolderReorder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Returns whatever tvContent reports as its current order.
         */
        public String getResult(){
            return tvContent.getResult();
        }
    }

    /**
     * Routes by the tapped view's id to a slot. The caller has just checked that slot's box, so
     * the branch runs on every tap. The chosen box is disabled so another tap cannot uncheck it,
     * the other three are unchecked and enabled, and the slot's letter is written to the item and
     * reported. Example: tapping rlyCK3 records B.
     */
    private void OnAnsItemClick(View v,ViewHolderChoose holder,GetExercisesBean_item item,int touchPos){
        LogUtils.e("OnAnsItemClick   "+v.getId()+"   2131297318");
        if (v.getId() == R.id.btAns1 || v.getId() == R.id.rlyCK1 || v.getId() == R.id.rlyEbookAns1){
            if (holder.btAns1.isChecked()) {
                holder.btAns1.setEnabled(false);

                holder.btAns2.setChecked(false);
                holder.btAns3.setChecked(false);
                holder.btAns4.setChecked(false);

                holder.btAns2.setEnabled(true);
                holder.btAns3.setEnabled(true);
                holder.btAns4.setEnabled(true);

                item.setStuanswer("A");
                OnPageOptionChange(touchPos,"A");
            }
        }else if (v.getId() == R.id.btAns2 || v.getId() == R.id.rlyCK2 || v.getId() == R.id.rlyEbookAns2){
            if (holder.btAns2.isChecked()) {
                holder.btAns2.setEnabled(false);

                holder.btAns1.setChecked(false);
                holder.btAns3.setChecked(false);
                holder.btAns4.setChecked(false);

                holder.btAns1.setEnabled(true);
                holder.btAns3.setEnabled(true);
                holder.btAns4.setEnabled(true);

                // Slot 2 records C, in line with the slot mapping used when binding.
                item.setStuanswer("C");
                OnPageOptionChange(touchPos,"C");
            }
        }else if (v.getId() == R.id.btAns3 || v.getId() == R.id.rlyCK3 || v.getId() == R.id.rlyEbookAns3){
            if (holder.btAns3.isChecked()) {
                holder.btAns3.setEnabled(false);

                holder.btAns1.setChecked(false);
                holder.btAns2.setChecked(false);
                holder.btAns4.setChecked(false);

                holder.btAns1.setEnabled(true);
                holder.btAns2.setEnabled(true);
                holder.btAns4.setEnabled(true);

                item.setStuanswer("B");
                OnPageOptionChange(touchPos,"B");
            }
        }else if (v.getId() == R.id.btAns4 || v.getId() == R.id.rlyCK4 || v.getId() == R.id.rlyEbookAns4){
            if (holder.btAns4.isChecked()) {
                holder.btAns4.setEnabled(false);

                holder.btAns1.setChecked(false);
                holder.btAns2.setChecked(false);
                holder.btAns3.setChecked(false);

                holder.btAns1.setEnabled(true);
                holder.btAns2.setEnabled(true);
                holder.btAns3.setEnabled(true);

                item.setStuanswer("D");
                OnPageOptionChange(touchPos,"D");
            }
        }
    }

    /**
     * 判断题选择
     */
    private void OnJudgeItemCheck(boolean ans,GetExercisesBean_item itemData,int touchPos){
        // true records T and false records F; the item is updated before the binder is told.
        LogUtils.e("OnJudgeItemCheck   "+ans);
        if (ans){
            itemData.setStuanswer("T");
            OnPageOptionChange(touchPos,"T");
        }else {
            itemData.setStuanswer("F");
            OnPageOptionChange(touchPos,"F");
        }
    }

    /**
     * Skips without a binder; the item's stuanswer has already been written by then.
     */
    private void OnPageOptionChange(int touchPos,String ans){
        if (mViewBinder!=null)
            mViewBinder.OnPageOptionClick(touchPos,ans);
    }

    /**
     * Host callbacks. OnPageAudioClick gets RSC_URL plus the audio name and the row.
     * OnPageOptionClick gets A to D or T/F. OnPageDataChange gets the focused blank index and its
     * text. OnPagePicClick gets the raw picture name.
     */
    public interface ViewBinder{
        void OnPageAudioClick(String audioName,int touchPos);
        void OnPageOptionClick(int touchPos,String data);//选项点击
        void OnPageDataChange(int touchPos,String data);//数据发生变化
        void OnPagePicClick(String picName);
    }

    class FillTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change is sent, keyed by FillEditNum rather than by the edited view, so a
            // change that comes before any focus event is reported with index -1.
            LogUtils.e("onTextChanged  "+s.toString());
            if (mViewBinder!=null)
                mViewBinder.OnPageDataChange(FillEditNum,s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    class FillOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Runs on both gaining and losing focus. Each blank must carry an Integer tag, which
            // this cast unboxes into the shared index.
            FillEditNum = (int) v.getTag();
        }
    }
}
