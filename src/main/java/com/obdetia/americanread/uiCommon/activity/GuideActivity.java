package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.sharedPref;

/**
 * The guide shown on the first start after consent: its button ends the first run and opens the
 * home, so later starts go straight there.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int setChildView() {
        return R.layout.activity_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPref.getPrefInstance().setFirstInApp(false);
                startActivity(new Intent(GuideActivity.this, MainPagerActivity.class));
                finish();
            }
        });
    }
}
