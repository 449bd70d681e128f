/*
 * Shows one game full-screen. The JSON in intent extra "rscmsg" is parsed into H5PostData and
 * handed to a GameFragment placed in contentFrame; if that string is empty, the activity closes
 * with a toast instead. While alive, it listens on the default EventBus and finishes on a voice
 * result of "nextOne" or a login code of "1003".
 */
package com.obdetia.americanread.uiCommon.Game;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.uiCommon.activity.BaseFragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GameActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView installs the layout, so these
        // calls have to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);

        String rscData = getIntent().getExtras().getString("rscmsg", "");
        if (commonUtils.isEmpty(rscData)) {
            Toast.makeText(this, "资源打开失败，请重试", Toast.LENGTH_SHORT).show();
            GameActivity.this.finish();
            return;
        }
        H5PostData data = JsonUtils.objectFromJson(rscData, H5PostData.class);
        GameFragment f1 = GameFragment.newInstance(data);
        // On re-creation the manager restores the earlier fragment, so adding f1 again would stack
        // a second game. newInstance has still run, which refreshed GameFragment's static data.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, f1).commit();
        }

        EventBus.getDefault().register(this);

    }

    @Subscribe
    public void onMessage(EventBusYuYinBean b) {
        if (b == null) {
            return;
        }
        // The "doOver" bean that GameFragment posts does not match, so it leaves this screen open.
        if ("nextOne".equals(b.result)) {
            finish();
        }
    }

    @Subscribe
    public void onMessage(WeiXinLogin b) {
        if (b == null) {
            return;
        }
        if (b.code.equals("1003")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @BindView(R.id.contentFrame)
    FrameLayout contentFrame;

}
