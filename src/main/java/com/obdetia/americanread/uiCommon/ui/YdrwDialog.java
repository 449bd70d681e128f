/*
 * Shows a dialog of reading missions, with one tab per mission across the top and a list of the
 * selected mission's items below it. Tapping an item's button posts message 121 with the item to
 * the caller's handler and runs onDoListenClick. That method downloads the item's zip through
 * Dialog_DownProgressBar if the item is not marked downloaded, or unzips it and starts
 * h5ComEbookPlayerActivity if it is. Download progress comes back on han, which on completion
 * marks downItem downloaded and calls onDoListenClick again, so the loop ends in the player.
 * downItem, downUrl and lcfile describe the current download.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.Dialog_DownProgressBar;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.h5Web.h5ComEbookPlayerActivity;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.YdrwBean;
import com.obdetia.americanread.model.http.httpConnectUtils;

import java.util.List;

/**
 * The class listens itself only for the close button; the tabs and list rows use their own
 * anonymous listeners.
 */
public class YdrwDialog extends Dialog implements View.OnClickListener {

    /**
     * One entry per tab, and a tab's index in ll_title equals its index here.
     */
    private List<YdrwBean.ListMissionBean> missionlist;
    Context context;
    Handler handler;

    /**
     * Multiplier applied to the fixed design sizes in setHW.
     */
    float scaling;
    /**
     * Gets messages from the progress bar and the warning dialog, which are both built with this
     * handler. 10000 and 11000 set a status text, 10001 carries an int percent in obj, and 9501
     * ends the download. Any exception is swallowed, so a message that arrives after the bar is
     * gone is ignored.
     */
    Handler han = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                if (msg.what == 10000) {
                    dialogDownProgressBar.updateProgress("开始");
                } else if (msg.what == 11000) {
                    dialogDownProgressBar.updateProgress("请重新下载");
                } else if (msg.what == 10001) {
                    int percent = (int) msg.obj;
                    dialogDownProgressBar.resetData(percent);
                } else if (msg.what == 9501) {
                    if (dialogDownProgressBar != null)
                        dialogDownProgressBar.dismiss();
                    // Only a non-empty result marks downItem downloaded (1), so onDoListenClick
                    // takes its unzip-and-open branch; this dialog then closes.
                    String p = String.valueOf(msg.obj);
                    if (p != null && !"".equals(p)) {
                        downItem.setDownloaded(1);
                        onDoListenClick(downItem);
                        dismiss();
                    }
                }
            } catch (Exception e) {
            }
        }
    };
    private Dialog_DownProgressBar dialogDownProgressBar;
    String downUrl;
    String lcfile;
    int downPosition;
    YdrwBean.ListMissionBean.MissionItmListBean downItem;
    YdrwBean ydrwBean;
    private WarningDialog norDialog;

    private RelativeLayout rl_body;
    private ListView lv_listview;
    private ImageView iv_close;
    private LinearLayout ll_title;
    private YdrwAdapter adapter;

    /**
     * Items of the selected tab. It stays null until a tab is selected, and the adapter reports
     * zero rows while it is null.
     */
    private List<YdrwBean.ListMissionBean.MissionItmListBean> itemList;

    public YdrwDialog(Context context) {
        super(context);
    }

    public YdrwDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected YdrwDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Builds the whole UI here: content view, scaled sizes, warning dialog, adapter, and one tab
     * per mission. ydrwBean and its mission list must not be null, because the list's size is read
     * at once. handler receives message 121 for each item tap.
     */
    public YdrwDialog(Context ctx, Handler handler, float scaling, YdrwBean ydrwBean) {
        super(ctx, R.style.customDialog);
        this.context = ctx;
        this.handler = handler;
        this.scaling = scaling;
        this.missionlist = ydrwBean.getListMission();
        setContentView(R.layout.dialog_ydrw);
        setCanceledOnTouchOutside(false);

        rl_body = (RelativeLayout) findViewById(R.id.rl_body);
        lv_listview = (ListView) findViewById(R.id.lv_listview);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);

        // Must come after the findViewById calls, because it sizes those views.
        setHW();
        norDialog = new WarningDialog(ctx, han, "", ""); // 3g下载提示

        adapter = new YdrwAdapter();
        lv_listview.setAdapter(adapter);
        iv_close.setOnClickListener(this);

        for (int i = 0; i < missionlist.size(); i++) {
            final TextView textView = new TextView(ctx);
            // Zero width with weight 1 splits ll_title evenly, so with three missions each tab
            // takes a third of 830 * scaling.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            textView.setBackgroundResource(R.drawable.bg_ydrw_select);
            // The mission description is shown in white, followed by its progress in green.
            textView.setText(Html.fromHtml("<font color=" + "\"#ffffff\">" + missionlist.get(i).getMs_desc() + "   </font><font color=\"#0ca91b\">" + missionlist.get(i).getRcd_msprogress() + "</font>"));
            // The tag holds the mission index, which the click listener reads back.
            textView.setTag(i);
            textView.setGravity(Gravity.CENTER);
            ll_title.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected does nothing.
                    if (!textView.isSelected()) {
                        int position = (int) v.getTag();
                        // only one tab stays selected
                        for (int j = 0; j < ll_title.getChildCount(); j++) {
                            ll_title.getChildAt(j).setSelected(false);
                        }
                        // The child index matches the mission index because the tabs were added in
                        // missionlist order.
                        ll_title.getChildAt(position).setSelected(true);
                        itemList = missionlist.get(position).getMissionItmList();
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // With no missions, nothing is selected, itemList stays null and the list is empty.
        if (ll_title.getChildCount() > 0) {
            ll_title.getChildAt(0).setSelected(true);
            itemList = missionlist.get(0).getMissionItmList();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scales design sizes by truncating to int. With scaling 0.5 the body becomes 470 by 654,
     * since 1309 * 0.5 = 654.5 is cut to 654.
     */
    private void setHW() {
        uiUtils.setViewWidth(rl_body, (int) (940 * scaling));
        uiUtils.setViewHeight(rl_body, (int) ((1309) * scaling));
        uiUtils.setViewWidth(lv_listview, (int) ((750) * scaling));
        uiUtils.setViewWidth(ll_title, (int) ((830) * scaling));
        uiUtils.setViewHeight(ll_title, (int) (80 * scaling));
        uiUtils.setViewHeight(lv_listview, (int) ((1149) * scaling));
        uiUtils.setViewLayoutMargin(ll_title, 0, (int) ((98) * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(lv_listview, 0, (int) ((70) * scaling), 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
        }
    }

    /**
     * Acts on the item's downloaded state: 2 is downloading, 0 starts a download, and 1 opens the
     * already downloaded book. Any other value does nothing.
     */
    public void onDoListenClick(final YdrwBean.ListMissionBean.MissionItmListBean ydrw) {
        H5PostData postData = new H5PostData();
        postData.setRsc_id(ydrw.getItm_data_id());
        postData.setRsc_type("EBOOK");
        postData.setData_type("LIB");
        // If a bar exists, it is shown again to keep watching the download. Otherwise the state is
        // reset to 0 and a new download starts.
        if (ydrw.getDownloaded() == 2) {
            //下载中
            if (dialogDownProgressBar != null) {
                dialogDownProgressBar.show();
            } else {
                ydrw.setDownloaded(0);
                EbookRscDown(ydrw, 0);
            }
        } else if (ydrw.getDownloaded() == 0) {
            EbookRscDown(ydrw, 0);
        } else if (ydrw.getDownloaded() == 1) {
            if (dialogDownProgressBar != null) {
                dialogDownProgressBar.resetData(100);
            }
            // This is the same path EbookRscDown writes to as lcfile for this id, so it reads the
            // file that download produced.
            String zip = staticParms.LOCALPATH_ZIP + ydrw.getItm_data_id() + ".zip";
            String filespath = FileUtils.getAppCache(context.getApplicationContext(), "rsc/ebook");
            FileUtils.upZipFile(zip, filespath);
            if (!((Activity) context).isFinishing()) {
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.dismiss();
                }
            }
            // Without a network, islook 1 is sent to the player in the JSON.
            if (!httpConnectUtils.isOpenNetwork(context)) {
                postData.setIslook(1);
                LogUtils.e("onDoListenClick islook 1  离线");
            }
            if (dialogDownProgressBar != null) {
                dialogDownProgressBar.dismiss();
            }
            if (!httpConnectUtils.isOpenNetwork(context)) {
                postData.setIslook(1);
                LogUtils.e("onDoListenClick islook 1  离线");
            }
            String jsonBasepath = "file://" + filespath;
            LogUtils.e("jsonBasepath  " + jsonBasepath);
            postData.setJsonBasepath(jsonBasepath);
            String rscmsg = JsonUtils.jsonFromObject(postData);
            LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
            Bundle bundle = new Bundle();
            bundle.putString("rscmsg", rscmsg);
            Intent i = new Intent(context, h5ComEbookPlayerActivity.class);
            i.putExtra("ywydState", -1);
            i.putExtras(bundle);
            // The state goes back to 0, so a later call for this item goes through EbookRscDown
            // again.
            ydrw.setDownloaded(0);

            ((Activity) context).startActivityForResult(i, 121);
        }
    }

    /**
     * Stores the URL, local zip path, item and position in fields, because han reads downItem when
     * the download finishes. Any exception is swallowed and nothing starts.
     */
    private void EbookRscDown(YdrwBean.ListMissionBean.MissionItmListBean ydrw, int position) {
        try {
            LogUtils.e("EbookRscDown  ");
            downUrl = httpUrlsParms.DOWN_EBOOK + ydrw.getItm_data_id() + ".zip";
            lcfile = staticParms.LOCALPATH_ZIP + ydrw.getItm_data_id() + ".zip";
            downItem = ydrw;
            downPosition = position;
            // Handles the user's choice in the warning dialog. 2002 turns later warnings off and
            // 2003 keeps them on; both then start the download. 2001 and other codes do nothing.
            Handler nmhandler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    if (msg.what == 2001) {
                    } else if (msg.what == 2002 || msg.what == 2003) {
                        if (msg.what == 2002) {
                            LogUtils.e("nmDialogShow 3G");
                            staticParms.ifCancle3GWarn = true;
                        } else if (msg.what == 2003) {
                            LogUtils.e("nmDialogShow 3G - 继续提示");
                            staticParms.ifCancle3GWarn = false;
                        }
                        LogUtils.e("zip - url:" + downUrl);
                        // A visible bar is cancelled before a new one replaces it, so only one
                        // download is shown.
                        if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                            dialogDownProgressBar.clickCancle();
                            dialogDownProgressBar = null;
                        }
                        dialogDownProgressBar = new Dialog_DownProgressBar(context,
                                han, downUrl, lcfile);
                        dialogDownProgressBar.show();
                    }
                }
            };

            // On Wi-Fi, or once the warning is turned off, the download starts at once. Otherwise
            // it waits for the user's choice in norDialog.
            if (httpConnectUtils.isWifi(context) || staticParms.ifCancle3GWarn) {
                LogUtils.e("zip - url: " + downUrl);
                LogUtils.e("zip - url:" + downUrl);
                if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                    dialogDownProgressBar.clickCancle();
                    dialogDownProgressBar = null;
                }
                // No dialog is created while the Activity is finishing, because showing a dialog
                // on a closing Activity can fail.
                if (!((Activity) context).isFinishing()) {
                    dialogDownProgressBar = new Dialog_DownProgressBar(context,
                            han, downUrl, lcfile);
                    dialogDownProgressBar.show();
                }
            } else {
                // Without this branch's dialog, nothing downloads until nmhandler gets 2002 or
                // 2003.
                if (norDialog != null) {
                    norDialog.DialogShow4NetWarn(nmhandler);
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Builds the rows straight from itemList, so getItem and getItemId return placeholders.
     */
    private class YdrwAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList == null ? 0 : itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // getCount keeps position below itemList.size(), so this index is in range.
            final YdrwBean.ListMissionBean.MissionItmListBean bean = itemList.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ydrw, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_rwdesc.setText((position + 1) + ". " + bean.getItm_data_name());
            // Items unlock in order. A done item shows the look button, and an undone item shows
            // the start button only if it is first or the one before it is done; otherwise the
            // button is hidden and the text is grey. With done flags 1,0,0, row 2 can start and
            // row 3 is hidden.
            if (bean.getDone() == 0) {
                //未完成
                if (position > 0) {
                    if (itemList.get(position - 1).getDone() == 0) {
                        //上一个未完成
                        holder.iv_done.setVisibility(View.GONE);
                        // Every branch sets visibility, image and color, so a recycled row keeps
                        // no state from its last item.
                        holder.tv_rwdesc.setTextColor(context.getResources().getColor(R.color.B939393));
                    } else {
                        //上一个已完成
                        holder.iv_done.setVisibility(View.VISIBLE);
                        holder.iv_done.setImageResource(R.drawable.btn_startrw);
                        holder.tv_rwdesc.setTextColor(context.getResources().getColor(R.color.white));
                    }
                } else {
                    //第一个
                    holder.iv_done.setVisibility(View.VISIBLE);
                    holder.iv_done.setImageResource(R.drawable.btn_startrw);
                    holder.tv_rwdesc.setTextColor(context.getResources().getColor(R.color.white));
                }

            } else {
                //已完成
                holder.iv_done.setVisibility(View.VISIBLE);
                holder.iv_done.setImageResource(R.drawable.btn_lookyw);
                holder.tv_rwdesc.setTextColor(context.getResources().getColor(R.color.vdo_color2));
            }

            // The listener is set again on each bind, so a recycled row always acts on its current
            // bean.
            holder.iv_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller is notified before the item is opened and this dialog closes.
                    Message message = handler.obtainMessage();
                    message.what = 121;
                    message.obj = bean;
                    handler.sendMessage(message);
                    onDoListenClick(bean);
                    dismiss();
                }
            });
            return convertView;
        }

        /**
         * Holds the two row views so that findViewById runs only when a row is first inflated; it
         * is kept in the row's tag.
         */
        private class ViewHolder {
            TextView tv_rwdesc;
            ImageView iv_done;

            public ViewHolder(View view) {

                tv_rwdesc = (TextView) view.findViewById(R.id.tv_rwdesc);
                iv_done = (ImageView) view.findViewById(R.id.iv_done);
            }
        }
    }

}
