/*
 * Turns a list of music items into list rows whose look depends on each item's download state (0
 * not downloaded, 1 downloading, any other value such as 2 counts as done), on the selected index
 * and on a lock flag read once from shared preferences in the constructor. getView recycles rows
 * through a ViewHolder kept in the view's tag, and setDataView rebinds sizes, colours and click
 * listeners on every call. Clicks go to an optional ViewBinder set by the caller; with none set,
 * clicks do nothing. A download click sets the item to state 1 before calling the binder, and the
 * outcome comes back through upItemDownState.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetMusicList_item;
import com.obdetia.americanread.model.bean.SelectDown;

import java.util.ArrayList;

public class MusicListAdapter extends BaseCustomAdapter {
    private ArrayList<GetMusicList_item> array;
    /**
     * The caller's list is kept by reference, so setDadas appends into that same list and getDatas
     * hands it back.
     */
    public MusicListAdapter(Context context, ArrayList<GetMusicList_item> array ) {
        super(context);
        this.context = context;
        this.array= array;
        // Fixed sizes in setDataView are multiplied by this, e.g. a row height of 100 with scaling
        // 1.5 becomes 150 pixels.
        scaling =  uiUtils.getScaling(context);
        // The lock is worked out only here, so a later change of role or expiry in preferences is
        // not seen by an adapter that already exists.
        resetIsLocked();
    }
    private Context context;
    private float scaling ;//缩放比例
    private int currentPlayIndex=-1;//当前给播放到第几首曲子,主要用来做选中播放状态的显示
    /**
     * Compared with each row's position in setDataView; -1 matches no row, so no play-point icon
     * shows.
     */
    private int currentSelectedIndex=-1;//当前给播放到第几首曲子,主要用来做选中播放状态的显示

    /**
     * When true, the add button is hidden on every row; the default is replaced by resetIsLocked
     * in the constructor.
     */
    private boolean isLocked=true;//年课权限

    @Override
    public int getCount() {
        return array.size();
    }


    /**
     * 设置新的权责
     */
    public void setViewBinder(ViewBinder viewBinder) {
        this.viewBinder=viewBinder;
    }

    /**
     * 设置当前播放第几首曲子下标
     */
    public void setCurrentIndex(int currentPlayIndex) {
          this.currentPlayIndex=currentPlayIndex;
    }

    /**
     * 设置当前选中第几首歌的下标（下载也行，点击播放也行，都是操作的同一首曲子啊~）
     */
    public void setCurrentSelectedIndex(int currentSelectedIndex) {
        // Takes effect only at the next getView, so the caller must call notifyDataSetChanged to
        // redraw.
        this.currentSelectedIndex=currentSelectedIndex;
    }

    public void setDadas(ArrayList<GetMusicList_item> data) {
        // Appends rather than replaces, so passing items already in the list shows them twice.
        array.addAll(data);
        this.notifyDataSetChanged();
    }
    public ArrayList<GetMusicList_item> getDatas() {
        return array;
    }

    /**
     * 尝试找到第一个下载状态为2的item
     */
    public SelectDown getFirstDownItem() {
        // Returns null when no item is in state 2; otherwise the lowest such index, e.g. states
        // [0, 2, 2] give selePosition 1.
        SelectDown mselectDown =null;
        GetMusicList_item item=null;
        for(int i=0;i<array.size();i++){
            item=array.get(i);
            if(item.getDowned()==2){
                mselectDown=new SelectDown();
                mselectDown.selePosition=i;
                mselectDown.item=item;
                break;
            }
        }
        return mselectDown;
    }

    /**
     * 下载完成或者失败；更新item的状态
     */
    public void upItemDownState(GetMusicList_item item,int position,int downstate ){
        // The state is written onto the item object itself, so it must be the same instance the
        // list holds for the redrawn row to change.
        item.setDowned(downstate);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return array.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a row is first inflated; a recycled row reuses the holder
        // from its tag, so setDataView must reset every field it touches.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.musicplayer_pubu, parent, false);//musicplayer_pubu
            holder = new ViewHolder();
            holder.linlaymusicpubu = convertView.findViewById(R.id.linlaymusicpubu);
            holder.indexTv = convertView.findViewById(R.id.indexTv);
            holder.titleTv = convertView.findViewById(R.id.titleTv);
            holder.lilay_right = convertView.findViewById(R.id.lilay_right);
            holder.doDowntxt = convertView.findViewById(R.id.doDowntxt);
            holder.doDowntxt2 = convertView.findViewById(R.id.doDowntxt2);
            holder.faceView_addmed = convertView.findViewById(R.id.faceView_addmed);
            holder.tv_cutline = convertView.findViewById(R.id.tv_cutline);

            holder.relay_iconMs = convertView.findViewById(R.id.relay_iconMs);//moerduo_play_point
            holder.faceView_iconMs = convertView.findViewById(R.id.faceView_iconMs);

            holder.indexTv.setTypeface(Typeface.SANS_SERIF);//设置为黑体字
            holder.titleTv.setTypeface(Typeface.SANS_SERIF);//设置为黑体字
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If the position is past the end of the list, binding is skipped and the row keeps
        // whatever it showed before.
        if(position<array.size())
            setDataView(holder, position, array.get(position));
        return convertView;
    }

    class ViewHolder {
        RelativeLayout linlaymusicpubu;
        TextView indexTv;
        TextView titleTv;
        LinearLayout lilay_right;
        TextView doDowntxt;//待下载
        TextView doDowntxt2;
        SimpleDraweeView faceView_addmed;//加入到毛儿多
        TextView tv_cutline;//分割线

        RelativeLayout relay_iconMs;//moerduo_play_point
        SimpleDraweeView faceView_iconMs;
    }

    private void setDataView(ViewHolder holder,  int position,  final GetMusicList_item item) {
        // Shown 1-based: position 0 displays "1".
        holder.indexTv.setText((position+1)+"");
        holder.titleTv.setText(commonUtils.noNull(item.getMusic_name()));

        uiUtils.setViewHeight(holder.linlaymusicpubu, (int) (100* scaling));
        uiUtils.setViewWidth(holder.faceView_iconMs, (int) (58*scaling));
        uiUtils.setViewHeight(holder.faceView_iconMs, (int) (58*scaling));
        uiUtils.setViewLayoutMargin(holder.indexTv, (int) (20* scaling), 0, (int) (20* scaling), 0);
        uiUtils.setViewLayoutMargin( holder.faceView_addmed, (int) (20* scaling), 0, (int) (20* scaling), 0);

        // Each branch sets the background, both download texts and the icon, because a recycled
        // row may still carry the settings of another state.
        if(item.getDowned()==0) {//未下载状态
            holder.linlaymusicpubu.setBackgroundResource(R.color.b3d8c93);//未下载
            holder.doDowntxt.setEnabled(true);
            holder.doDowntxt.setVisibility(View.VISIBLE);
            holder.doDowntxt.setText("");
            holder.doDowntxt2.setVisibility(View.GONE);
            holder.doDowntxt.setVisibility(View.VISIBLE);

            holder.relay_iconMs.setVisibility(View.INVISIBLE);
        }else if(item.getDowned()==1) {//下载中
            holder.linlaymusicpubu.setBackgroundResource(R.color.b3d8c93);
            holder.doDowntxt.setEnabled(false);
            holder.doDowntxt.setVisibility(View.GONE);
            holder.doDowntxt2.setVisibility(View.VISIBLE);
            holder.relay_iconMs.setVisibility(View.INVISIBLE);
        }else {//其它状态
            holder.linlaymusicpubu.setBackgroundResource(R.color.b0d494e);//默认

            // Only done rows can show the play point; a selected row in state 0 or 1 shows no
            // icon.
            if (position == currentSelectedIndex) {//当前有选中项
                holder.relay_iconMs.setVisibility(View.VISIBLE);//moerduo_play_point
                holder.faceView_iconMs.setImageResource(R.drawable.moerduo_play_point);
            } else {
                holder.relay_iconMs.setVisibility(View.INVISIBLE);
                holder.linlaymusicpubu.setBackgroundResource(R.color.b0d494e);
            }

            holder.doDowntxt.setVisibility(View.INVISIBLE);
            holder.doDowntxt2.setVisibility(View.INVISIBLE);
        }

        if(isLocked) {
            holder.faceView_addmed.setVisibility(View.GONE);//不显示毛儿多加入按钮
        }else{
            holder.faceView_addmed.setVisibility(View.VISIBLE);//显示毛儿多加入按钮
        }
        // getLoop returns an Integer, so it is checked for null before comparing; null counts as
        // not added.
        if (item.getLoop()!=null&&item.getLoop() == 1) {//被加入到毛儿多
            holder.faceView_addmed.setBackgroundResource(R.drawable.music_moerduo_yes);
        } else {
            holder.faceView_addmed.setBackgroundResource(R.drawable.music_moerduo_no);
        }

        // Listeners are made again on every bind, so they hold this row's current item and
        // position rather than those of an earlier item shown in the recycled view.
        holder.linlaymusicpubu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewBinder != null ) {
                    // A state 0 row starts a download just as doDowntxt does; rows in state 1 or
                    // later, including ones still downloading, go to onClickRootLin.
                    if(item.getDowned() == 0) {//未下载，开始下载
                        item.setDowned(1);//把当前项类型居然为下载中1
                        viewBinder.onClickDownload(item,position, holder.doDowntxt2);
                        notifyDataSetChanged();
                    }else {
                        viewBinder.onClickRootLin(item,position);
                    }
                }
            }
        });
        holder.doDowntxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewBinder != null) {
                    // doDowntxt is visible and enabled only in state 0; the state is set to 1
                    // before the callback, and the refresh redraws the row as downloading.
                    item.setDowned(1);//把当前项类型居然为下载中1
                    viewBinder.onClickDownload(item, position, holder.doDowntxt2);
                    notifyDataSetChanged();
                }
            }
        });
        holder.faceView_addmed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewBinder != null) {
                    viewBinder.onClickAddMED(item, position);
                }
            }
        });
    }

    public interface ViewBinder {
        void onClickRootLin(GetMusicList_item musicItem, int position);
        void onClickDownload(GetMusicList_item musicItem, final int position, final TextView doDowntxt2);
        void onClickAddMED(GetMusicList_item musicItem, int position);
    }
    private MusicListAdapter.ViewBinder viewBinder;

    private void resetIsLocked(){
        String usrRole = sharedPref.getPrefInstance( ).getUsrRole();
        // Role "student_tch" always unlocks; any other role unlocks when the expiry day count is
        // zero or more and locks when it is negative, e.g. 0 unlocks and -1 locks.
        if(usrRole.equals("student_tch")){
            isLocked=false;
        }else{
            Integer usrExpDaycot = sharedPref.getPrefInstance( ).getUsrExpDaycot();
            if(usrExpDaycot<0)
                isLocked=true;
            else
                isLocked=false;
        }
    }
}
