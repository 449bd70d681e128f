/*
 * Shows the activity_start layout full screen with no title bar and no logic of its own.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.obdetia.americanread.R;

public class StartActivity1 extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so onTitle runs ahead of
        // setContentView.
        onTitle();//去头

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);


    }

    public void onTitle() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);////无本地标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示，隐藏状态栏

    }


}
