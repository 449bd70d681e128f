/*
 * Shows a landing screen in one of three modes chosen by the "state" intent extra, optionally with
 * a "+ gode" amount. onCreate binds the views, reads the extras and makes one panel visible. setHW
 * sizes the close and get images in design pixels times the scaling factor. Taps go through
 * clickView, which closes at once, opens LoginActivity, or plays the hide_ami animation on a gold
 * panel and finishes after a one-second delay.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.uiCommon.presenter.ActivityPagePresenter;
import com.obdetia.americanread.uiCommon.view.ActivityPageView;

/**
 * @use 活动着陆页
 */
public class ActivityPageActivity extends BaseActivity implements ActivityPageView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_mainBody)
    ImageView ivMainBody;
    @BindView(R.id.iv_get)
    ImageView ivGet;
    @BindView(R.id.rl_sj)
    RelativeLayout rlSj;
    @BindView(R.id.rl_body)
    RelativeLayout rlBody;
    @BindView(R.id.iv_gglod)
    ImageView ivGglod;
    @BindView(R.id.rl_gold)
    RelativeLayout rlGold;
    @BindView(R.id.tv_addgold)
    TextView tvAddgold;
    @BindView(R.id.rl_body0)
    RelativeLayout rlBody0;
    @BindView(R.id.rl_gold1)
    RelativeLayout rlGold1;
    @BindView(R.id.rl_gold2)
    RelativeLayout rlGold2;
    @BindView(R.id.tv_addgold2)
    TextView tvAddgold2;

    /**
     * Horizontal factor from uiUtils.getScalingX that setHW multiplies with design sizes; with
     * scaling 0.5 the close image is (int)(0.5 * 69) = 34 px wide.
     */
    private float scaling;

    /**
     * Mode from the "state" extra: 0 shows rlBody0, 1 shows rlGold, 2 shows rlGold2, and any other
     * value changes no panel's visibility.
     */
    private int state;
    /**
     * Amount from the "gode" extra, shown as "+ N" in modes 1 and 2; it defaults to 0, which shows
     * "+ 0".
     */
    private int gode;

    /**
     * Animation from the most recent finishThis or finishThis2 call; each call loads a new
     * instance.
     */
    private Animation hide = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the extras are read below, because the code after it writes to
        // the bound view fields.
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        // The presenter receives this activity as both context and view; no reference to it is
        // kept here.
        new ActivityPagePresenter(this, this);

        state = getIntent().getIntExtra("state", 0);
        gode = getIntent().getIntExtra("gode", 0);
        rlSj.setAlpha(0.8f);
        if (state == 0) {
            rlBody0.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            rlGold.setVisibility(View.VISIBLE);
            tvAddgold.setText("+ " + gode);
        } else if (state == 2) {
            rlGold2.setVisibility(View.VISIBLE);
            tvAddgold2.setText("+ " + gode);
        }
    }

    @Override
    public void setHW() {
        uiUtils.setViewWidth(ivClose, (int) ((scaling * 69)));
        uiUtils.setViewHeight(ivClose, (int) (scaling * 150));
        uiUtils.setViewLayoutMargin(ivClose, 0, 0, (int) (scaling * 35), 0);

        uiUtils.setViewWidth(ivGet, (int) ((scaling * 587)));
        uiUtils.setViewHeight(ivGet, (int) (scaling * 111));
        uiUtils.setViewLayoutMargin(ivGet, 0, (int) (scaling * 1135), 0, 0);
    }

    /**
     * An rl_sj tap takes the animated exit only while rlGold is visible (mode 1); in every other
     * mode it finishes at once.
     */
    @OnClick({R.id.iv_close, R.id.iv_get, R.id.rl_sj, R.id.rl_gold, R.id.rl_gold2})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_get:
                // Finishing after starting login removes this page from the back stack, so Back
                // from login does not return here.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.rl_sj:
                if (rlGold.getVisibility() == View.VISIBLE) {
                    finishThis();
                } else {
                    finish();
                }
                break;
            case R.id.rl_gold:
                finishThis();
                break;
            case R.id.rl_gold2:
                finishThis2();
                break;
        }
    }

    /**
     * Starts hide_ami on rlGold1 and sets it GONE, then finishes after 1000 ms so the animation
     * has time to run before the activity closes.
     */
    private void finishThis() {

        hide = AnimationUtils.loadAnimation(this, R.anim.hide_ami);
        rlGold1.startAnimation(hide);
        rlGold1.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);

    }

    /**
     * Same delayed exit as finishThis, but it animates and hides rlGold2.
     */
    private void finishThis2() {

        hide = AnimationUtils.loadAnimation(this, R.anim.hide_ami);
        rlGold2.startAnimation(hide);
        rlGold2.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);

    }


    /**
     * Finishes the activity when it gets a message whose what is 2; other what values only go to
     * the default handling.
     */
    Handler moveHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    ActivityPageActivity.this.finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int setChildView() {
        return R.layout.layout_activity;
    }
}
