/*
 * Shows the personal centre screen and fills in its version label. The other bound views are only
 * looked up here, with no data or click handling set on them in this class.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.uiUtils;

public class PersionCenterActivity extends BaseActivity {

    @BindView(R.id.iv_avare)
    SimpleDraweeView ivAvare;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_djhd)
    TextView tvDjhd;
    @BindView(R.id.tv_close)
    ImageView tvClose;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.rl_syts)
    RelativeLayout rlSyts;
    @BindView(R.id.bt_lougou)
    ImageView btLougou;
    @BindView(R.id.tv_bbh)
    TextView tvBbh;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    private float scaling;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling=uiUtils.getScalingX(this);
        // Prefixes the version from staticParms with "V:", so a version string "x" is shown as
        // "V:x".
        tvBbh.setText("V:"+ staticParms.appVersion);
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_percenter;
    }


}
