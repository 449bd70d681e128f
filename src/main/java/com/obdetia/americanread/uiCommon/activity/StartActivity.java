/*
 * Start screen that runs the consent flow before the app's SDKs come up, and implements the
 * StartActivityView callbacks used with StartPresenter. On each resume it asks the presenter for
 * the app version info. showYs either goes straight to the agree handling or shows a policy dialog
 * with links to the user agreement and privacy policy. The dialog reports back through reHandler,
 * where 2002 replays a click on the agree view. Agreeing stores consent, starts push, database,
 * Mob share, the native mp3lame library and Fresco, then opens GuideActivity and closes this
 * screen. Within this class, initSettings is reached only from the agree case.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.loopshare.LoopShareResultListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.mob.MobSDK;
import com.mob.tools.utils.Hashon;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.Dialog_Tips4Policy;
import com.obdetia.americanread.common.utils.DBHelper;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.h5Web.h5MainStateActivity;
import com.obdetia.americanread.uiCommon.presenter.StartPresenter;
import com.obdetia.americanread.uiCommon.view.StartActivityView;

import java.util.ArrayList;
import java.util.HashMap;

public class StartActivity extends BaseActivity implements StartActivityView {

    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_ysdesc)
    TextView tvYsdesc;
    @BindView(R.id.tv_wjj)
    TextView tvWjj;
    @BindView(R.id.tv_wty)
    TextView tvWty;
    @BindView(R.id.rl_wty)
    RelativeLayout rlWty;
    StartPresenter mvpPresenter;
    private float scaling;
    private Dialog_Tips4Policy dialogWarn;
    /**
     * Built during field setup on the main thread, so its branches run there and may touch views;
     * onShowDialog passes it to the policy dialog.
     */
    Handler reHandler = new Handler() {//隐私政策弹框的回调：2001退出，2002同意
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2001) {
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
                System.exit(0);
            } else if (msg.what == 2002) {
                // Agree from the dialog replays a click on tvWty, so both paths share clickView's
                // consent handling.
                tvWty.performClick();
            }

        }
    };

    @Override
    protected int setChildView() {
        return R.layout.activity_start;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        // When an existing task is only brought forward, this new instance closes at once instead
        // of restarting the flow. A finish inside onCreate sends the activity straight to
        // onDestroy without onResume, so mvpPresenter stays null here and onDestroy has to check
        // it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        mvpPresenter = new StartPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from an agreement page opened by a link span sends
        // the version request again.
        mvpPresenter.repuestGetAPPVersionInfo();
        mvpPresenter.onResume();
    }

    @OnClick({R.id.tv_wjj, R.id.tv_wty})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_wjj://拒绝
                // Refusing only closes the screen: no consent is stored and no SDK is started.
                finish();
                break;
            case R.id.tv_wty://同意
                // Consent is saved before the SDKs start, and the SDKs start before GuideActivity
                // opens, so the next screen finds them ready; finish keeps this screen off the
                // back stack.
                sharedPref.getPrefInstance().setPermissionAgree();
                initSettings();
                Intent intent = new Intent(StartActivity.this, GuideActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void initSettings() {
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush
        DBHelper.init(this);  //创建DB
        MobSDK.submitPolicyGrantResult(true, null);
        MobSDK.init(this);
        // Loads the native mp3lame library into the process; System.loadLibrary throws
        // UnsatisfiedLinkError if it is not packaged for the device.
        System.loadLibrary("mp3lame");

        ShareSDK.prepareLoopShare(new LoopShareResultListener() {
            @Override
            public void onResult(Object o) {
                Hashon hashon = new Hashon();
                Log.e("WWW", "LoopShareResultListener onResult " + hashon.fromHashMap((HashMap<String, Object>) o));
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("WWW", "LoopShareResultListener onError " + throwable);
            }
        });
        // Fresco is set up with the application context, and its pooled memory chunks use
        // BUFFER_MEMORY.
        Fresco.initialize(getApplicationContext(), ImagePipelineConfig.newBuilder(getApplicationContext())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }

    /**
     * Turns two fixed character ranges of the yszc_count string into links: 86 up to 92 opens the
     * web page with state 6, and 93 up to 99 opens it with state 5. The offsets are bound to that
     * string's wording; setSpan throws IndexOutOfBoundsException if the text is shorter than 99
     * chars, and rewording moves which words are linked.
     */
    private void initYsText() {
        tvYsdesc.setText(getResources().getString(R.string.yszc_count));//增加点击链接
        tvYsdesc.setHighlightColor(getResources().getColor(android.R.color.transparent)); // 设置点击后的颜色为透明色
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getResources().getString(R.string.yszc_count));//特定文字变色
        spannableString.setSpan(new TextClick(), 86, 92, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextClick2(), 93, 99, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches on to the ClickableSpans.
        tvYsdesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvYsdesc.setText(spannableString);
    }

    /**
     * Span for the first range; it opens h5MainStateActivity with extra state 6, where TextClick2
     * uses 5.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            StartActivity.this.startActivity(new Intent(StartActivity.this, h5MainStateActivity.class).putExtra("state", 6));
        }

        /**
         * Only the color is set and the superclass call is skipped, so the link is drawn in Bg13
         * without the default underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getColor(R.color.Bg13));// 特定颜色渲染，场景为：textView 设置文字超链接
        }
    }

    private class TextClick2 extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            StartActivity.this.startActivity(new Intent(StartActivity.this, h5MainStateActivity.class).putExtra("state", 5));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getColor(R.color.Bg13));// 特定颜色渲染，场景为：textView 设置文字超链接
        }
    }

    /**
     * Builds the consent text with both bracketed titles as links and shows it in
     * Dialog_Tips4Policy. The offsets count the characters of s: 12 up to 18 covers the
     * user-agreement title with its brackets, the 和 at 18 stays plain, and 19 up to 25 covers the
     * privacy-policy title.
     */
    private void onShowDialog() {

        String s = "更多权限及信息的授权详见《用户协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。";
        SpannableString spannableString = new SpannableString(s);

        // Both spans share this one Intent; each click writes exeJupUrl again before starting, so
        // each link opens its own page.
        Intent intent = new Intent(this, h5MainStateActivity.class);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                intent.putExtra("exeJupUrl", httpUrlsParms.host("https://app.example/mobileh5/DOCINTRO/app_agreement.html"));
                startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span covers exactly the range of the click span, so the colored text is the
        // tappable text.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4DADCD"));//设置颜色
        spannableString.setSpan(colorSpan, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                intent.putExtra("exeJupUrl", httpUrlsParms.host("https://app.example/mobileh5/DOCINTRO/app_intro_policy_kt.html"));
                startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan2, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#4DADCD"));//设置颜色
        spannableString.setSpan(colorSpan2, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The dialog gets reHandler, whose 2001 and 2002 branches carry out exit and agree.
        dialogWarn = new Dialog_Tips4Policy(this, reHandler, null);
        dialogWarn.setTitle("用户协议和隐私政策");
        dialogWarn.setContent(spannableString);
        dialogWarn.show();
    }

    @Override
    public void openActivity(Intent intent) {
        // Finishing right after the start keeps Back on the next screen from returning to this
        // one.
        startActivity(intent);
        finish();
    }

    @Override
    public void showUpdateDialo() {
        showUpdateDialog();
    }

    @Override
    public void showYs() {
        // INVISIBLE hides rlWty but keeps its layout space, so the screen does not shift while the
        // consent flow runs.
        rlWty.setVisibility(View.INVISIBLE);
        Handler handler = new Handler();
        // After 500 ms: with SHOW_PERMISSION on, a stored "agree" skips the dialog and goes
        // straight to agree handling, anything else shows the dialog; with it off, agree handling
        // runs every time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (staticParms.SHOW_PERMISSION) {
                    if (sharedPref.getPrefInstance().getPermission().equals("agree")) {
                        tvWty.performClick();
                    } else {
                        onShowDialog();
                    }
                } else {//去除权限弹框
                    tvWty.performClick();
                }
            }
        }, 500);

    }

    @Override
    protected void onDestroy() {
        // mvpPresenter is null when onCreate closed early for a brought-to-front launch.
        if (null != mvpPresenter) {
            mvpPresenter.onDestore();
        }
        super.onDestroy();

    }

    //权限检查
    private void initPermission() {
        String permissions[] = {Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE};
        // Only permissions not yet granted are collected, and nothing is requested when every one
        // is granted; the result returns with request code 123.
        ArrayList<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // Sized to the list, so toArray fills this array instead of allocating another.
        String permissionArray[] = new String[permissionList.size()];
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(permissionArray), 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
