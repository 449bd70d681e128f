/*
 * Shows a full-screen, transparent guide overlay and, when tapped, opens EbookActivity in a mode
 * chosen by the current mission item's type. The caller passes the item to setItm and a tab index
 * to setTabState, then calls showVis. showVis offsets rl_mainBody and ll_dzl by multiples of a
 * quarter of the screen width, picks which views are visible and shows the dialog. All sizes come
 * from the constructor's scaling factor and are applied once in setHW. One click listener is
 * shared by iv_mainBody, rl_huanzhuang and the rl_datu item.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.YdrwBean;
import com.obdetia.americanread.uiCommon.activity.EbookActivity;

public class GuildRwyVerticalDialog extends Dialog {

    private float scaling;
    private Context context;
    /**
     * Quarter of the screen width in pixels, set in setHW; showVis multiplies it by the tab index
     * and scaling to get left margins.
     */
    private int viewWith;
    private ImageView iv_mainBody,iv_mainBody1,iv_mainBody2,iv_mainBody3,iv_mainBody4,iv_mainBody5,iv_xiangxia1,iv_xiangxia2;
    private RelativeLayout rl_mainItem,rl_mainBody,rl_huanzhuang;
    private ChildClickableRelativeLayout hsListview;
    private LinearLayout ll_dzl;
    private MainViewPagerItem rl_datu;
    String itm_data_type;
    int tabState;
    YdrwBean.ListMissionBean.MissionItmListBean ydrw;
    /**
     * The click listener checks only the first two codes; any other value, including a null type,
     * takes its third branch.
     */
    private String itm_data_types[]={"READ_FUNC", "AUDIO_FUNC", "QUIZ_FUNC", "COURSE_FUNC","PCK_FUNC"};
    public GuildRwyVerticalDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and looks up views, so showVis needs a dialog
     * built here. An isfrist of "0" makes rl_mainItem visible; any other value, null included,
     * keeps the visibility the layout gives it.
     */
    public GuildRwyVerticalDialog(Context mContext, float scaling,String isfrist) {
        super(mContext, R.style.customDialog);
        setContentView(R.layout.view_guide_simple);
        context = mContext;
        // A color of 0 is fully transparent, so only the layout's own views draw over the screen
        // behind the dialog.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The window fills the screen, so offsets computed from the screen width in showVis line
        // up with the screen itself.
        this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        this.scaling=scaling;
        rl_mainItem = (RelativeLayout) findViewById(R.id.rl_mainItem);
        iv_mainBody = (ImageView) findViewById(R.id.iv_mainBody);
        rl_huanzhuang= (RelativeLayout) findViewById(R.id.rl_huanzhuang);
        iv_mainBody4= (ImageView) findViewById(R.id.iv_mainBody4);
        iv_mainBody3= (ImageView) findViewById(R.id.iv_mainBody3);
        iv_mainBody2= (ImageView) findViewById(R.id.iv_mainBody2);
        iv_mainBody1= (ImageView) findViewById(R.id.iv_mainBody1);
        iv_mainBody5= (ImageView) findViewById(R.id.iv_mainBody5);

        rl_mainBody= (RelativeLayout) findViewById(R.id.rl_mainBody);
        iv_xiangxia1= (ImageView) findViewById(R.id.iv_xiangxia1);
        iv_xiangxia2= (ImageView) findViewById(R.id.iv_xiangxia2);
        hsListview= (ChildClickableRelativeLayout) findViewById(R.id.hs_listview);
        rl_datu= (MainViewPagerItem) findViewById(R.id.rl_datu);

        ll_dzl= (LinearLayout) findViewById(R.id.ll_dzl);
        iv_mainBody.setOnClickListener(lister);
        rl_huanzhuang.setOnClickListener(lister);
        if("0".equals(isfrist)){
            this.rl_mainItem.setVisibility(View.VISIBLE);
        }

        // setHW reads scaling and the found views, so it must run after both are assigned above.
        setHW();
    }

    public GuildRwyVerticalDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Heights derive from 920 and widths from 700, times scaling and a factor. With scaling 1.0,
     * hsListview gets 368 px, and each main image and rl_huanzhuang get 340 by 259 px.
     */
    private void setHW(){
        uiUtils.setViewHeight(hsListview, (int) (scaling * 920 * 0.40));
        uiUtils.setViewHeight(iv_mainBody, (int) (scaling * 920 * 0.37F));
        uiUtils.setViewWidth(iv_mainBody, (int) (scaling * 700 * 0.37F));
        uiUtils.setViewHeight(rl_huanzhuang, (int) (scaling * 920 * 0.37F));
        uiUtils.setViewWidth(rl_huanzhuang, (int) (scaling * 700 * 0.37F));

        uiUtils.setViewHeight(iv_mainBody4, (int) (scaling * 920 * 0.37F));
        uiUtils.setViewWidth(iv_mainBody4, (int) (scaling * 700 * 0.37F));

        uiUtils.setViewHeight(iv_mainBody3, (int) (scaling * 920 * 0.37F));
        uiUtils.setViewWidth(iv_mainBody3, (int) (scaling * 700 * 0.37F));

        uiUtils.setViewHeight(iv_mainBody2, (int) (scaling * 920 * 0.37F));
        uiUtils.setViewWidth(iv_mainBody2, (int) (scaling * 700 * 0.37F));

        uiUtils.setViewHeight(iv_mainBody1, (int) (scaling * 920 * 0.37F));
        uiUtils.setViewWidth(iv_mainBody1, (int) (scaling * 700 * 0.37F));

        uiUtils.setViewHeight(iv_mainBody5, (int) (scaling * 920 * 0.37F));
        uiUtils.setViewWidth(iv_mainBody5, (int) (scaling * 700 * 0.37F));
        // For a 1080 px wide screen this is 270, and rl_mainBody becomes 270 * scaling wide.
        viewWith= context.getResources().getDisplayMetrics().widthPixels/4;
        uiUtils.setViewWidth(rl_mainBody,(int) (viewWith *scaling));

    }




    protected GuildRwyVerticalDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Empty, so the back key does not close the dialog; outside touches are ignored too, which
     * leaves dismiss calls as the way to close it.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Read only by showVis, so it must be set before that call.
     */
    public void setTabState(int state) {
        tabState = state;
    }
    /**
     * Each branch stores the same level value, starts EbookActivity with ywydState 1 for
     * READ_FUNC, 2 for AUDIO_FUNC and 3 for everything else, and then dismisses the dialog.
     */
    private View.OnClickListener lister=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(itm_data_types[0].equals(itm_data_type)){
                sharedPref.getPrefInstance().setUsrRazLevel("aa");
                Intent intent = new Intent();
                intent.setClass(context, EbookActivity.class);
                intent.putExtra("ywydState",1);
                context.startActivity(intent);
                dismiss();
            }else
            if(itm_data_types[1].equals(itm_data_type)){
                sharedPref.getPrefInstance().setUsrRazLevel("aa");
                Intent intent = new Intent();
                intent.setClass(context, EbookActivity.class);
                intent.putExtra("ywydState",2);
                context.startActivity(intent);
                dismiss();
            }else{
                sharedPref.getPrefInstance().setUsrRazLevel("aa");
                Intent intent = new Intent();
                intent.setClass(context, EbookActivity.class);
                intent.putExtra("ywydState",3);
                context.startActivity(intent);
                dismiss();
            }
        }
    };

    /**
     * Reads itm_data_type and tabState, so setItm and setTabState come first; an unset tabState is
     * 0, which takes the default branch with a zero left margin.
     */
    public void showVis() {
        // Only READ_FUNC swaps the main image and hands rl_datu the shared listener; other types
        // keep the layout's image and leave rl_datu unconfigured.
        if("READ_FUNC".equals(itm_data_type)) {
            iv_mainBody.setBackgroundResource(R.drawable.ic_ebook);
            rl_datu.setItem(context, 4, true, lister);
        }


        switch (tabState) {
            // Tab 4 shows rl_datu instead of the list and places ll_dzl two quarters in and 500 *
            // scaling down, without moving rl_mainBody.
            case 4:
                rl_datu.setVisibility(View.VISIBLE);
                hsListview.setVisibility(View.INVISIBLE);
                uiUtils.setViewLayoutMargin(ll_dzl, (int) (viewWith * 2*scaling), (int) (500*scaling), 0, 0);
                break;
            // Tab 3 places ll_dzl 80 units left of the column instead of 160 right of it. With
            // viewWith 270 and scaling 1, rl_mainBody sits at 810 and ll_dzl at 730, and the
            // second arrow view is used.
            case 3:
                rl_datu.setVisibility(View.INVISIBLE);
                hsListview.setVisibility(View.VISIBLE);
                uiUtils.setViewLayoutMargin(rl_mainBody,(int) (viewWith*scaling*3), 0, 0, 0);
                 uiUtils.setViewLayoutMargin(ll_dzl, (int) ((viewWith * 3 - 80) * scaling), (int) (1600 * scaling), 0, 0);
                iv_xiangxia1.setVisibility(View.GONE);
                iv_xiangxia2.setVisibility(View.VISIBLE);
                break;

            // Covers 0 to 2 and any other value. For tab 1 with viewWith 270 and scaling 1,
            // rl_mainBody gets a 270 margin and ll_dzl gets 430.
            default:
                rl_datu.setVisibility(View.INVISIBLE);
                hsListview.setVisibility(View.VISIBLE);
                uiUtils.setViewLayoutMargin(rl_mainBody,(int) (viewWith*scaling*tabState), 0, 0, 0);
                uiUtils.setViewLayoutMargin(ll_dzl, (int) ((viewWith * tabState + 160) * scaling), (int) (1600 * scaling), 0, 0);
                iv_xiangxia1.setVisibility(View.VISIBLE);
                iv_xiangxia2.setVisibility(View.GONE);
                break;
        }
        // Called last, so the dialog appears only after the views are positioned.
        show();

    }

    /**
     * ydrw must not be null, since its type is read at once and cached for showVis and the click
     * listener.
     */
    public void setItm(YdrwBean.ListMissionBean.MissionItmListBean ydrw) {
        this.ydrw=ydrw;
        itm_data_type=ydrw.getItm_data_type();
    }



}
