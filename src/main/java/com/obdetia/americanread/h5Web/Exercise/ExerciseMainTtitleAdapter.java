/*
 * Shows exercise questions as a list of buttons and reports taps on them to a listener. setDatas
 * replaces the list, and the two setIfResult overloads switch between answering mode and result
 * mode; each setter redraws every cell through notifyDataSetChanged. onBindViewHolder sizes each
 * cell from the scale read once in the constructor. It then picks the background, highlight and
 * text from the item's flags and the current mode. A tap calls ViewBinder.OnTitlePageClick with
 * the cell position, unless the item is already selected.
 */
package com.obdetia.americanread.h5Web.Exercise;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetExercisesBean_item;

import java.util.ArrayList;
import java.util.List;

public class ExerciseMainTtitleAdapter extends RecyclerView.Adapter<ExerciseMainTtitleAdapter.ViewHolder> {

    private Context context;
    private ViewBinder mViewBinder;
    private boolean ifResult = false;
    private boolean ifHidePosition = false;
    /**
     * Multiplier read once at construction. Every pixel size in onBindViewHolder is a base number
     * times this value, truncated to int.
     */
    private float scaling;
    private List<GetExercisesBean_item> itemList = new ArrayList<>();

    public ExerciseMainTtitleAdapter(Context context) {
        this.context = context;
        scaling = uiUtils.getPrefScal(context);
    }

    public void setViewBinder(ViewBinder mViewBinder) {
        this.mViewBinder = mViewBinder;
    }

    public void setIfResult(boolean ifResult){
        this.ifResult = ifResult;
        notifyDataSetChanged();
    }

    /**
     * Only this overload changes ifHidePosition; the one-argument form leaves it as it was.
     */
    public void setIfResult(boolean ifResult,boolean ifHidePosition){
        this.ifResult = ifResult;
        this.ifHidePosition = ifHidePosition;
        notifyDataSetChanged();
    }


    public void setDatas(List<GetExercisesBean_item> item) {
        // Keeps the caller's list reference without copying it, so later edits to that list show
        // only after another notify. Null is accepted and counts as empty.
        itemList = item;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to index it.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ebook_exercise_title, parent, false);
        return new ExerciseMainTtitleAdapter.ViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Sizes are set again on every bind because a recycled holder keeps whatever an earlier
        // bind set. With scaling 1.5, the side margins are 25 px, the image is 150 px square, the
        // button is 111 px square and the text is 60 px.
        uiUtils.setViewLayoutMargin(holder.rlyItem,(int)(17* scaling),0,(int)(17* scaling),0);
        uiUtils.setViewWidth(holder.fvItemBg,(int)(100* scaling));
        uiUtils.setViewHeight(holder.fvItemBg,(int)(100* scaling));
        uiUtils.setViewWidth(holder.btItem,(int)(74* scaling));
        uiUtils.setViewHeight(holder.btItem,(int)(74* scaling));
        holder.btItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,40* scaling);
        final GetExercisesBean_item item = itemList.get(position);
        if(ifResult){
            holder.btItem.setBackgroundResource(R.drawable.xml_select_exs_title_result);
        }else{
            holder.btItem.setBackgroundResource(R.drawable.xml_select_ebook_exs_title_answer);
        }
        // The highlight image shows only for a selected item while ifHidePosition is false.
        // Otherwise it is set to GONE and takes no layout space.
        if (item.isSelectStatus()&&!ifHidePosition)
            holder.fvItemBg.setVisibility(View.VISIBLE);
        else
            holder.fvItemBg.setVisibility(View.GONE);
        // In result mode the button shows no number, and only its selected state varies with
        // getIfRight: 1 leaves it unselected, and any other value selects it.
        if(ifResult){
            LogUtils.e("onBindViewHolder   "+position+"     RightAnswer:"+item.getRightAnswer()+"     SelectAnswer:"+item.getSelectAnswer());
            if(item.getIfRight()==1) {
                holder.btItem.setSelected(false);
                holder.btItem.setText("");
            }
            else if(item.getIfRight()==2) {
                holder.btItem.setSelected(true);
                holder.btItem.setText("");
            }
            else {
                holder.btItem.setSelected(true);
                holder.btItem.setText("");
            }
        }else {
            // In answering mode the selected state mirrors isAnswerStatus and the label is the
            // one-based position, so position 0 shows "1".
            if (item.isAnswerStatus())
                holder.btItem.setSelected(true);
            else
                holder.btItem.setSelected(false);
            holder.btItem.setText(String.valueOf(position + 1));
        }
        // A fresh listener is set on every bind so that the captured position and item belong to
        // the row now shown. Taps do nothing while no ViewBinder is set or when the item is
        // already selected.
        holder.btItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("onClick  "+position);
                if (mViewBinder != null && !item.isSelectStatus()) {
                    mViewBinder.OnTitlePageClick(position);
                }
            }
        });
    }

    /**
     * Receives title taps; clickPosition is the position the cell was bound with.
     */
    public interface ViewBinder {
        void OnTitlePageClick(int clickPosition);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fvItemBg)
        SimpleDraweeView fvItemBg;
        @BindView(R.id.btItem)
        Button btItem;
        @BindView(R.id.rlyItem)
        RelativeLayout rlyItem;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView. They are set once the constructor
            // returns, because each lookup is required.
            ButterKnife.bind(this, itemView);
        }
    }

}
