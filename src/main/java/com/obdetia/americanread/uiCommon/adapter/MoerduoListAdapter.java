/*
 * Lists items as rows, each showing a 1-based number, an icon, the item's name and download
 * controls whose look depends on the item's downed value. Data comes from the constructor or
 * setDadas. Row actions go out through the ViewBinder given to setViewBinder: a row tap either
 * requests a download or reports a row click, and the download text always requests a download.
 * setCurrentIndex records which row shows the playing icon and tells the binder. All sizes are
 * design units multiplied by the scaling from uiUtils.getScalingX.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetMoerduoList_item;
import com.obdetia.americanread.model.bean.SelectDown;

import java.util.ArrayList;

public class MoerduoListAdapter extends BaseCustomAdapter {

    /**
     * Every method that reads this list assumes it is non-null.
     */
    private ArrayList<GetMoerduoList_item> array;

    private ViewBinder viewBinder;

    /**
     * -1 means no row gets the playing icon, since no position equals it.
     */
    private int currentPlayIndex = -1;

    private Context context;
    private float scaling;

    public MoerduoListAdapter(Context context, ArrayList<GetMoerduoList_item> array) {
        super(context);
        this.context=context;
        this.array = array;
        this.scaling = uiUtils.getScalingX(context);
    }

    public void setViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    /**
     * The index is stored without calling notifyDataSetChanged, so rows already on screen keep
     * their icon until they are next redrawn.
     */
    public void setCurrentIndex(int index) {
        currentPlayIndex = index;
        if (viewBinder != null) {
            viewBinder.onCurrentChange(index);
        }
    }


    public void setDadas(ArrayList<GetMoerduoList_item> songs) {
        array = songs;
        notifyDataSetChanged();
    }

    public ArrayList<GetMoerduoList_item>getDatas() {
        return array;
    }


    /**
     * Scans from the top and returns the first item whose downed value is 2, together with its
     * position, or null if no item has that value. Downed values [0, 2, 2] give position 1.
     */
    public SelectDown getFirstDownItem() {
        for (int i = 0; i < array.size(); i++) {
            GetMoerduoList_item medItemTemp = array.get(i);
            if (medItemTemp.getDowned() == 2) {
                SelectDown selectDown = new SelectDown();
                selectDown.selePosition = i;
                selectDown.medItem = medItemTemp;
                return selectDown;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public Object getItem(int i) {
        return array.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflateView(R.layout.libmoerduo_pubu);
            holder = new ViewHolder();
            holder.lilay_pubuMs = (RelativeLayout) view.findViewById(R.id.lilay_pubuMs);
            holder.relay_iconMs = (RelativeLayout) view.findViewById(R.id.relay_iconMs);
            holder.faceView_iconMs = (SimpleDraweeView) view.findViewById(R.id.faceView_iconMs);
            holder.tv_numMs = (TextView) view.findViewById(R.id.tv_numMs);
            holder.tv_nameMs = (TextView) view.findViewById(R.id.tv_nameMs);
            holder.tv_downMs = (TextView) view.findViewById(R.id.tv_downMs);
            holder.tv_cutline = (TextView) view.findViewById(R.id.tv_cutline);
            holder.doDowntxt2 = (TextView) view.findViewById(R.id.doDowntxt2);
            holder.tv_numMs.setTypeface(Typeface.SANS_SERIF);
            holder.tv_nameMs.setTypeface(Typeface.SANS_SERIF);
            holder.tv_downMs.setTypeface(Typeface.SANS_SERIF);
            holder.lilay_right =  (LinearLayout) view.findViewById(R.id.lilay_right);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // temp <= 0 exactly when i is below the list size, so a position past the end leaves the
        // row as it was.
        int temp = i + 1 - array.size();
        if (temp <= 0) {
            GetMoerduoList_item item = array.get(i);
            setDataView(holder, i, item);
        }
        return view;
    }

    private void setDataView(final ViewHolder holder, final int pos, final GetMoerduoList_item item) {

        // With scaling 0.5, the row and icon frame become 75 pixels high and the icon frame gets
        // 10-pixel side margins.
        uiUtils.setViewHeight(holder.lilay_pubuMs, (int) (150 * scaling));
        uiUtils.setViewHeight(holder.relay_iconMs, (int) (150 * scaling));
        uiUtils.setViewLayoutMargin(holder.relay_iconMs,(int) (20 * scaling), 0,(int) (20 * scaling), 0);

        // The playing icon takes precedence over the type icon. Otherwise only an m_type of
        // exactly "MUSIC" gets the music icon, and any other value, including null, gets the book
        // icon.
        if (pos == currentPlayIndex) {
            uiUtils.setViewWidth(holder.faceView_iconMs, (int) (100 * scaling));
            uiUtils.setViewHeight(holder.faceView_iconMs, (int) (100 * scaling));
            holder.faceView_iconMs.setImageResource(R.drawable.moerduo_play_point);
        } else {
            uiUtils.setViewWidth(holder.faceView_iconMs, (int) (100 * scaling));
            uiUtils.setViewHeight(holder.faceView_iconMs, (int)(100 * scaling));
            if ("MUSIC".equals(item.getM_type())) {
                holder.faceView_iconMs.setImageResource(R.drawable.moerduo_type_music);
            } else {
                holder.faceView_iconMs.setImageResource(R.drawable.moerduo_type_book);
            }
        }

        // Text size is given in raw pixels so it scales with the layout; 43 * 0.5 gives 21.5 px.
        holder.tv_numMs.setTextSize(TypedValue.COMPLEX_UNIT_PX, 43 * scaling);
        uiUtils.setViewLayoutMargin(holder.tv_numMs, 0, 0,(int) (20 * scaling), 0);

        holder.tv_nameMs.setTextSize(TypedValue.COMPLEX_UNIT_PX, 43 * scaling);
        uiUtils.setViewLayoutMargin(holder.lilay_right, 0, 0,(int) (20 * scaling), 0);

        uiUtils.setViewWidth(holder.tv_cutline, (int) (995 * scaling));

        holder.tv_numMs.setText(String.valueOf(pos + 1));
        holder.tv_nameMs.setText(commonUtils.noNull(item.getM_data_name()));
        // Downed 0 shows the enabled download text. Downed 1 replaces it with doDowntxt2. Any
        // other value switches the background and makes both INVISIBLE, hidden but still taking
        // space.
        if (item.getDowned() == 0) {
            holder.lilay_pubuMs.setBackgroundResource(R.color.b3d8c93);
            holder.tv_downMs.setText("");
            holder.tv_downMs.setEnabled(true);
            holder.tv_downMs.setVisibility(View.VISIBLE);
            holder.doDowntxt2.setVisibility(View.GONE);
        } else if (item.getDowned() == 1) {
            holder.lilay_pubuMs.setBackgroundResource(R.color.b3d8c93);
            holder.tv_downMs.setEnabled(false);
            holder.tv_downMs.setVisibility(View.GONE);
            holder.doDowntxt2.setVisibility(View.VISIBLE);
        } else {
            holder.lilay_pubuMs.setBackgroundResource(R.color.b0d494e);
            holder.tv_downMs.setVisibility(View.INVISIBLE);
            holder.doDowntxt2.setVisibility(View.INVISIBLE);
        }

        // Listeners are attached on every bind so they capture the item, position and holder that
        // the recycled row now shows.
        holder.lilay_pubuMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewBinder != null) {
                    // Only an item in state 0 is moved to state 1 before onClickDownload, and the
                    // refresh redraws it as in progress. Items in any other state report
                    // onClickRootLin instead. With no binder set, the tap does nothing.
                    if (item.getDowned() == 0) {
                        item.setDowned(1);
                        viewBinder.onClickDownload(item, pos, holder.doDowntxt2);
                        MoerduoListAdapter.this.notifyDataSetChanged();
                    }else{
                        viewBinder.onClickRootLin(item, pos);
                    }
                }
            }
        });
        holder.tv_downMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewBinder != null) {
                    // Unlike the row tap, this sets state 1 without checking the current state and
                    // does not refresh the list.
                    item.setDowned(1);
                    viewBinder.onClickDownload(item, pos, holder.tv_downMs);
                }
            }
        });

    }

    class ViewHolder {
        RelativeLayout lilay_pubuMs;
        RelativeLayout relay_iconMs;
        SimpleDraweeView faceView_iconMs;
        TextView tv_numMs;
        TextView tv_nameMs;
        TextView tv_downMs;
        TextView tv_cutline;
        TextView doDowntxt2;
        LinearLayout lilay_right;
    }


    /**
     * Callbacks that tell the host when the playing index changes, when a download is requested
     * (with the TextView involved: doDowntxt2 from a row tap, tv_downMs from the download text)
     * and when a row not in state 0 is tapped.
     */
    public interface ViewBinder {

        public void onCurrentChange(int pos);

        public void onClickDownload(GetMoerduoList_item item, int pos, TextView tv);

        public void onClickRootLin(GetMoerduoList_item item, int pos);

    }
}
