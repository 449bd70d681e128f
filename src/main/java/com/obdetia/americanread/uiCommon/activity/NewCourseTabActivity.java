/*
 * Shows the course type picker screen. onCreate binds the views and sizes them from design values
 * times a horizontal scaling factor. A single click handler routes taps: the first card opens
 * either NewCourseActivity or CePActivity depending on a flag read from sharedPref, three cards
 * open PhonicCourseActivity with a different coureTab extra each, four side tabs switch the
 * highlighted tab image and the body background, and two controls toggle the rlQhtab panel.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;

public class NewCourseTabActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.bt_login)
    TextView btLogin;
    @BindView(R.id.bt_buygold)
    ImageView btBuygold;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_dzkc)
    ImageView llDzkc;
    @BindView(R.id.ll_pnonic_cla)
    ImageView llPnonicCla;
    @BindView(R.id.ll_reading_cla)
    ImageView llReadingCla;
    @BindView(R.id.ll_conversation_cla)
    ImageView llConversationCla;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_tabdesc1)
    ImageView ivTabdesc1;
    @BindView(R.id.iv_tabdesc2)
    ImageView ivTabdesc2;
    @BindView(R.id.iv_tabdesc3)
    ImageView ivTabdesc3;
    @BindView(R.id.iv_tabdesc4)
    ImageView ivTabdesc4;
    @BindView(R.id.rl_tab_body)
    RelativeLayout rlTabBody;
    @BindView(R.id.rl_qhtab)
    RelativeLayout rlQhtab;
    @BindView(R.id.ll_qhtab)
    LinearLayout llQhtab;
    /**
     * Set in setHW from uiUtils.getScalingX and used only there.
     */
    private float scaling;

    /**
     * Starts true but is replaced with the stored value from sharedPref each time
     * openClassActivity runs, so the default is never used for routing.
     */
    boolean 是否评测过 = true;

    @Override
    protected int setChildView() {
        return R.layout.activity_newclass_tab;
    }

    /**
     * Reads the flag fresh on every call, so a change saved elsewhere takes effect on the next tap
     * without restarting this screen.
     */
    public void openClassActivity() {

        是否评测过 = sharedPref.getPrefInstance().getUsrUsrIsCe();

        if (是否评测过) {
            Intent intent = new Intent(this, NewCourseActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CePActivity.class);
            startActivity(intent);
        }
    }

    private int limit = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHW needs the bound fields, so it has to come after ButterKnife.bind.
        ButterKnife.bind(this);
        setHW();
    }

    /**
     * Twelve ids share this handler; any id not matched below does nothing.
     */
    @OnClick({R.id.bt_back, R.id.ll_dzkc, R.id.bt_buygold, R.id.ll_pnonic_cla, R.id.ll_reading_cla, R.id.ll_conversation_cla, R.id.iv_tabdesc1, R.id.iv_tabdesc2, R.id.iv_tabdesc3, R.id.iv_tabdesc4, R.id.rl_qhtab, R.id.ll_qhtab})
    public void click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.ll_dzkc:
                openClassActivity();
                break;
            case R.id.bt_buygold:
                // Both bt_buygold and rl_qhtab flip the same panel between VISIBLE and GONE, so a
                // tap on the shown panel hides it again.
                if (rlQhtab.getVisibility() == View.VISIBLE) {
                    rlQhtab.setVisibility(View.GONE);
                } else {
                    rlQhtab.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_pnonic_cla:
                intent = new Intent(this, PhonicCourseActivity.class);
                // The three course cards open the same activity and differ only in this string
                // extra, which here is PHG_PHONIC.
                intent.putExtra("coureTab", "PHG_PHONIC");
                startActivity(intent);
                break;
            case R.id.ll_reading_cla:
                intent = new Intent(this, PhonicCourseActivity.class);
                intent.putExtra("coureTab", "PHG_READ");
                startActivity(intent);
                break;
            case R.id.ll_conversation_cla:
                intent = new Intent(this, PhonicCourseActivity.class);
                intent.putExtra("coureTab", "PHG_CONVERSATION");
                startActivity(intent);
                break;
            case R.id.iv_tabdesc1:
                // The side tabs pass 1 to 4, matching the branches in changeDescTab.
                changeDescTab(1);
                break;
            case R.id.iv_tabdesc2:
                changeDescTab(2);
                break;
            case R.id.iv_tabdesc3:
                changeDescTab(3);
                break;
            case R.id.iv_tabdesc4:
                changeDescTab(4);
                break;

            case R.id.rl_qhtab:
                if (rlQhtab.getVisibility() == View.VISIBLE) {
                    rlQhtab.setVisibility(View.GONE);
                } else {
                    rlQhtab.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    private void changeDescTab(int i) {
        // All four tabs are reset to gray first, so only the chosen one ends up blue, and repeated
        // taps on the same tab give the same result.
        ivTabdesc1.setImageResource(R.drawable.ic_newkctab1_gray);
        ivTabdesc2.setImageResource(R.drawable.ic_newkctab2_gray);
        ivTabdesc3.setImageResource(R.drawable.ic_newkctab3_gray);
        ivTabdesc4.setImageResource(R.drawable.ic_newkctab4_gray);
        // A value outside 1 to 4 leaves every tab gray and keeps the current body background.
        if (i == 1) {
            ivTabdesc1.setImageResource(R.drawable.ic_newkctab1_blue);
            rlTabBody.setBackgroundResource(R.drawable.bg_newkctab_dz);
        } else if (i == 2) {
            ivTabdesc2.setImageResource(R.drawable.ic_newkctab2_blue);
            rlTabBody.setBackgroundResource(R.drawable.bg_newkctab_lh);
        } else if (i == 3) {
            ivTabdesc3.setImageResource(R.drawable.ic_newkctab3_blue);
            rlTabBody.setBackgroundResource(R.drawable.bg_newkctab_re);
        } else if (i == 4) {
            ivTabdesc4.setImageResource(R.drawable.ic_newkctab4_blue);
            rlTabBody.setBackgroundResource(R.drawable.bg_newkctab_co);
        }
    }

    private void setHW() {
        // The factor is read here rather than in onCreate, so every size below uses the value from
        // this call.
        scaling = uiUtils.getScalingX(this);

        uiUtils.setViewHeight(rlTitle, (int) (scaling * 170.0F));

        // For example, scaling 0.5 makes the first card 434 px wide, since 869 times 0.5 is 434.5
        // and the cast truncates it.
        uiUtils.setViewWidth(llDzkc, (int) (scaling * 869.0F));
        uiUtils.setViewHeight(llDzkc, (int) (scaling * 503.0F));

        uiUtils.setViewWidth(llPnonicCla, (int) (scaling * 885.0F));
        uiUtils.setViewHeight(llPnonicCla, (int) (scaling * 319.0F));
        uiUtils.setViewWidth(llReadingCla, (int) (scaling * 885.0F));
        uiUtils.setViewHeight(llReadingCla, (int) (scaling * 319.0F));
        uiUtils.setViewWidth(llConversationCla, (int) (scaling * 885.0F));
        uiUtils.setViewHeight(llConversationCla, (int) (scaling * 319.0F));

        // Only the phonic card gets a top margin, which spaces it 80 scaled units below the card
        // above.
        uiUtils.setViewLayoutMargin(llPnonicCla, 0, (int) (scaling * 80.0F), 0, 0);
        uiUtils.setViewLayoutMargin(scrollView, 0, (int) (scaling * 50.0F), 0, 0);


        uiUtils.setViewHeight(ivTabdesc1, (int) (scaling * 348.0F));
        uiUtils.setViewWidth(ivTabdesc1, (int) (scaling * 130.0F));
        uiUtils.setViewHeight(ivTabdesc2, (int) (scaling * 348.0F));
        uiUtils.setViewWidth(ivTabdesc2, (int) (scaling * 130.0F));
        uiUtils.setViewHeight(ivTabdesc3, (int) (scaling * 348.0F));
        uiUtils.setViewWidth(ivTabdesc3, (int) (scaling * 130.0F));
        uiUtils.setViewHeight(ivTabdesc4, (int) (scaling * 348.0F));
        uiUtils.setViewWidth(ivTabdesc4, (int) (scaling * 130.0F));
        // The body panel is sized 762 by 1392 design units, tall enough to sit beside the four
        // 348-unit tabs stacked together, which add up to 1392.
        uiUtils.setViewHeight(rlTabBody, (int) (scaling * 1392.0F));
        uiUtils.setViewWidth(rlTabBody, (int) (scaling * 762.0F));


    }

}
