/*
 * Shows the payment-success screen. On creation it posts MainViewPagerPost(true) on the default
 * EventBus and sets a scaled margin on the face image. Tapping either the face image or the back
 * button finishes the activity with result code 110.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.MainViewPagerPost;

import org.greenrobot.eventbus.EventBus;

public class orderPaySuccessActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.faceView_okPs)
    ImageView faceViewOkPs;
    @BindView(R.id.setting_shop_paysuccess)
    RelativeLayout settingShopPaysuccess;

    private float scaling;

    @Override
    protected int setChildView() {
        return R.layout.setting_shop_paysuccess;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().post(new MainViewPagerPost(true));
        // Uses uiUtils.getScaling. With a scaling of 2, the 250 margin below becomes 500.
        scaling=uiUtils.getScaling(this);

        uiUtils.setViewLayoutMargin(faceViewOkPs,0,0,0,(int)(250*scaling));
        faceViewOkPs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so the caller receives 110. Both tap handlers
                // return the same code.
                setResult(110);
                orderPaySuccessActivity.this.finish();
            }
        });
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(110);
                orderPaySuccessActivity.this.finish();
            }
        });
    }
}
