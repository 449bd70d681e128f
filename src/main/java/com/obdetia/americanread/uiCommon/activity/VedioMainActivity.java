/*
 * Menu screen with three text buttons. Each one opens vedioPlayActivity with the extra
 * nowAttrValue set to "qjdh", "sh" or "ywjc". onCreate also opens vedioPlayActivity right away
 * without that extra, so the play screen comes up before the user taps anything.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.uiCommon.presenter.VedioMainPresent;
import com.obdetia.americanread.uiCommon.view.VedioMainView;

public class VedioMainActivity extends BaseActivity implements VedioMainView{
    @BindView(R.id.tv_qjdh)
    TextView tvQjdh;
    @BindView(R.id.tv_sh)
    TextView tvSh;
    @BindView(R.id.tv_ywjc)
    TextView tvYwjc;
    @Override
    protected int setChildView() {
        return R.layout.activity_vediomain;
    }

    VedioMainPresent present;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The presenter gets this activity both as the context and as the VedioMainView it reports
        // to.
        present = new VedioMainPresent(this,this);

        // This launch carries no nowAttrValue extra, unlike the three button launches below.
        Intent intent = new Intent();
        intent.setClass(this,vedioPlayActivity.class);
        startActivity(intent);

    }

    @OnClick({R.id.tv_qjdh, R.id.tv_sh, R.id.tv_ywjc})
    public void clickView(View view){
        // The three ids are the only views routed here by the binder; any other id does nothing.
        switch (view.getId()){
            case R.id.tv_qjdh:

                Intent intent_qjdh = new Intent();
                intent_qjdh.setClass(this,vedioPlayActivity.class);
                intent_qjdh.putExtra("nowAttrValue","qjdh");
                startActivity(intent_qjdh);
                break;
            case R.id.tv_sh:
                Intent intent_sh = new Intent();
                intent_sh.putExtra("nowAttrValue","sh");
                intent_sh.setClass(this,vedioPlayActivity.class);
                startActivity(intent_sh);
                break;
            case R.id.tv_ywjc:
                Intent intent_ywjc = new Intent();
                intent_ywjc.putExtra("nowAttrValue","ywjc");
                intent_ywjc.setClass(this,vedioPlayActivity.class);
                startActivity(intent_ywjc);
                break;
        }
    }


}
