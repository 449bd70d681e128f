/*
 * Feeds a list of TjBooksBean.BookListBean items to an adapter view, one cover tile per book.
 * upData replaces the list and refreshes the view. For each tile, getView scales sizes by the
 * factor given at construction, sets edge margins by position, and loads the cover through Glide
 * or a fallback drawable. It then sets overlays: a badge for type "ABOOK", a lock icon while
 * isLocked is set, and a semi-transparent second icon for books whose downloaded flag is not 1.
 * setLocked only stores its flag, so the change shows on the next redraw.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.glide.ShowImageUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.TjBooksBean;

import java.util.List;

public class TjBookAdapter extends BaseAdapter {

    private Context context;
    private float scaling;
    /**
     * upData stores the caller's list itself, so removeAll clears that same list and getData
     * returns it.
     */
    List<TjBooksBean.BookListBean> bookList;
    private boolean isLocked;

    public TjBookAdapter(Context context, float scaleing) {
        this.context = context;
        this.scaling = scaleing;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is drawn before upData.
        return bookList == null ? 0 : bookList.size();
    }

    @Override
    public TjBooksBean.BookListBean getItem(int position) {
        return bookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new tile is inflated and its looked-up views are kept in a holder set as the tag; a
        // recycled tile reuses that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lib_tj, null);
            holder.rl_top = (RelativeLayout) convertView.findViewById(R.id.rl_top);
            holder.iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
            holder.faceView_lockIcon = (ImageView) convertView.findViewById(R.id.faceView_lockIcon);
            holder.faceView_lockIcon2 = (ImageView) convertView.findViewById(R.id.faceView_lockIcon2);
            holder.faceView_razInfo = (SimpleDraweeView) convertView.findViewById(R.id.faceView_razInfo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each size is a base value times scaling, truncated by the int cast: at scaling 0.5 the
        // tile is 132 by 160, since 265 * 0.5 = 132.5.
        uiUtils.setViewWidth(holder.rl_top, (int) (265 * scaling * 1.0));
        uiUtils.setViewHeight(holder.rl_top, (int) (320 * scaling * 1.0));
        uiUtils.setViewWidth(holder.faceView_lockIcon, (int) (265 * scaling * 1.0));
        uiUtils.setViewHeight(holder.faceView_lockIcon, (int) (320 * scaling * 1.0));
        uiUtils.setViewWidth(holder.faceView_lockIcon2, (int) (265 * scaling * 1.0));
        uiUtils.setViewHeight(holder.faceView_lockIcon2, (int) (320 * scaling * 1.0));
        uiUtils.setViewWidth(holder.iv_face, (int) (433 * scaling * 1.0));
        uiUtils.setViewHeight(holder.iv_face, (int) (424 * scaling * 1.0));
        uiUtils.setViewWidth(holder.faceView_razInfo, (int) (99 * scaling * 1.0));
        uiUtils.setViewHeight(holder.faceView_razInfo, (int) (86 * scaling * 1.0));
        uiUtils.setViewLayoutMargin(holder.faceView_razInfo, 0, (int) (0.0f * scaling * 1.0), (int) (10.0f * scaling * 1.0), 0);

        // The first tile gets 15 on the left and 40 on the right, the last tile the reverse, and
        // the others 40 on both sides. With a single book, position 0 takes the first branch.
        if (position == 0) {
            uiUtils.setViewLayoutMargin(holder.rl_top,(int) (15.0f * scaling),0, (int) (40.0f * scaling),0);
        } else if (position == bookList.size() - 1) {
            uiUtils.setViewLayoutMargin(holder.rl_top, (int) (40.0f * scaling), 0, (int) (15.0f * scaling), 0);
        } else {
            uiUtils.setViewLayoutMargin(holder.rl_top, (int) (40.0f * scaling), 0, (int) (40.0f * scaling), 0);
        }
        TjBooksBean.BookListBean bean = bookList.get(position);
        // The constant is placed first, so a null book type just hides the badge.
        if ("ABOOK".equals(bean.getBook_type())) {
            holder.faceView_razInfo.setVisibility(View.VISIBLE);
            holder.faceView_razInfo.setImageURI(Uri.parse("res://com.obdetia.americanread/2131230726"));
        } else {
            holder.faceView_razInfo.setVisibility(View.GONE);
        }
        // The logo path is appended to RSC_URL. An empty logo skips the network load and shows the
        // named fallback drawable directly.
        if (!commonUtils.isEmpty(bean.getBook_logo())) {
            // Flag 0 picks the book_error_h drawable as placeholder and error image, and any other
            // value picks book_error_v; the fallback branch below makes the same choice.
            if(bean.getBook_logovtclflg()==0){
                Glide.with(context).load(httpUrlsParms.RSC_URL + bean.getBook_logo()).error(R.drawable.book_error_h).placeholder(R.drawable.book_error_h).into(holder.iv_face);
            }else {
                Glide.with(context).load(httpUrlsParms.RSC_URL + bean.getBook_logo()).error(R.drawable.book_error_v).placeholder(R.drawable.book_error_v).into(holder.iv_face);
            }
        } else {
           if( bean.getBook_logovtclflg()==0){
            ShowImageUtils.showDrawable(context,holder.iv_face,"book_error_h");
           }else {
               ShowImageUtils.showDrawable(context,holder.iv_face,"book_error_v");
           }
        }
        // Visibility is set in both cases so a recycled tile never keeps the previous book's icon.
        if (isLocked)
            holder.faceView_lockIcon.setVisibility(View.VISIBLE);
        else
            holder.faceView_lockIcon.setVisibility(View.GONE);

        // Only a value of exactly 1 hides the second icon; any other value shows it at 0.77 alpha.
        if (bean.getDownloaded() == 1) {
            holder.faceView_lockIcon2.setVisibility(View.GONE);
        } else {
            holder.faceView_lockIcon2.setVisibility(View.VISIBLE);
            holder.faceView_lockIcon2.setAlpha((float) 0.77);
        }
        return convertView;
    }

    private class ViewHolder {
        RelativeLayout rl_top;
        ImageView iv_face;
        ImageView faceView_lockIcon;//锁定时加上此
        ImageView faceView_lockIcon2;
        SimpleDraweeView faceView_razInfo;
    }

    /**
     * Empties the list in place without notifyDataSetChanged, so the view changes only when a
     * refresh comes from elsewhere.
     */
    public void removeAll() {
        if (bookList != null)
            bookList.clear();

    }

    public List<TjBooksBean.BookListBean> getData() {
       return bookList;
    }


    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void upData(List<TjBooksBean.BookListBean> data) {
        this.bookList = data;
        notifyDataSetChanged();
    }

}
