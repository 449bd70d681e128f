/*
 * Base screen that puts each subclass's layout inside a shared full-screen frame and records the
 * activity's lifecycle state. It keeps the screen size and scale, which are read from preferences
 * and then corrected once the real content size is known. The activity joins AcitivityManager and
 * EventBus on create and leaves both on destroy, and an "appTimeOut" event shows a timeout
 * overlay. Static fields hold update and version-guide dialogs that any subclass can start through
 * showUpdateDialog; a destroyed activity dismisses them only when they were built on its own
 * context.
 */
package com.obdetia.americanread.common.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obdetia.americanread.R;
import com.obdetia.americanread.RazChinaApplication;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.AppForegroundStateManager;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusPostTimeBean;
import com.obdetia.americanread.model.bean.VersionInfoBean;
import com.obdetia.americanread.model.bean.VersionInfoItem;
import com.obdetia.americanread.uiCommon.ui.Dialog_ShowNewVersionGuide;
import com.obdetia.americanread.uiCommon.ui.Dialog_Update;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*所有Activity的基类*/
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Loaded from uiUtils preferences in onCreate and replaced in onWindowFocusChanged when the
     * measured content size differs; subclasses read them to scale their views.
     */
    public float baseScaling;
    public int baseScreenWidth, baseScreenHeight;

    private String getClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Each lifecycle callback sets this before calling super, so isActivityVisible is true only
     * between onResume and onPause.
     */
    public AtyState mAtyState = AtyState.INIT;
    /**
     * These are static, so every subclass instance shares one update flag, one tip text and URL,
     * and at most one live dialog of each kind; updateFlag is only ever set to true in this class.
     */
    static boolean updateFlag=false;
    static Dialog_Update upDialog;
    static String updateContent = "";
    static String updateDownloadUrl = "";
    static Dialog_ShowNewVersionGuide newVersionDialog;
    /**
     * rlBody receives the subclass layout; rlTime30 is the timeout overlay shown by onMessage.
     */
    RelativeLayout rlBody;
    RelativeLayout rlTime30;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, so onTitle comes before
        // super.onCreate and setContentView.
        onTitle();
        super.onCreate(savedInstanceState);
        baseScaling = uiUtils.getPrefScal(BaseActivity.this);
        baseScreenWidth = uiUtils.getPrefWidth(BaseActivity.this);
        baseScreenHeight = uiUtils.getPrefHeight(BaseActivity.this);
        // The base layout must be set first so that rl_body and rl_time30 exist for the
        // findViewById calls below.
        setContentView(R.layout.layout_baseactivity);
        mAtyState = AtyState.CREATED;
        AcitivityManager.getInstance().addActivity(this);
        rlBody = ((RelativeLayout) findViewById(R.id.rl_body));
        rlTime30 = (RelativeLayout) findViewById((R.id.rl_time30));
        // Inflated with a null parent, so the root's XML layout params are dropped and addView
        // gives it default RelativeLayout params.
        rlBody.addView(LayoutInflater.from(this).inflate(setChildView(), null));
        // Registration lets onMessage receive timeout events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        rlTime30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View Viewfa) {
                // Tapping the overlay clears the application's timeout flag, fades it out, hides
                // it and makes it stop taking clicks.
                RazChinaApplication.getInstance().setTimeOut(false);
                AlphaAnimation animation = (AlphaAnimation) AnimationUtils
                        .loadAnimation(BaseActivity.this, R.anim.alpha);
                rlTime30.startAnimation(animation);
                rlTime30.setVisibility(View.GONE);
                rlTime30.setClickable(false);
            }
        });
            LogUtils.e("ACTIVITY", getClassName() + "    onCreate()"+"   "+baseScreenWidth+"   "+baseScreenHeight+"   "+baseScaling);
    }




    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The content size is only known after layout, and focus gain serves as that signal; zero
        // sizes are skipped. For example, stored 1920x1080 against a measured 1920x1000 replaces
        // both values and recomputes baseScaling.
        if(hasFocus){
            ViewGroup mContainer = (ViewGroup) findViewById(android.R.id.content);
            LogUtils.e("BaseActivity  onWindowFocusChanged   "+mContainer.getWidth()+"    "+mContainer.getHeight());
            if(mContainer.getWidth()>0&&mContainer.getHeight()>0){
                if(mContainer.getWidth()!=baseScreenWidth||mContainer.getHeight()!=baseScreenHeight){
                    baseScreenWidth =mContainer.getWidth();
                    baseScreenHeight = mContainer.getHeight();
                    baseScaling = uiUtils.setNewScreenScal(mContainer.getWidth(),mContainer.getHeight());
                    LogUtils.e("BaseActivity  onWindowFocusChanged  "+baseScreenWidth+"   "+baseScreenHeight+"   "+baseScaling);
                }
            }
        }
    }

    /**
     * 获取Activity 显示状态
     *
     * @return true.显示 false.隐藏
     */
    public boolean isActivityVisible() {
        return mAtyState == AtyState.RESUME;
    }

    public boolean isActivityDetroyed() {
        return mAtyState == AtyState.DESTORY;
    }

    @Override
    protected void onStart() {
        // Pairs with onActivityNotVisible in onStop so AppForegroundStateManager can count visible
        // activities.
        mAtyState = AtyState.STARTED;
        AppForegroundStateManager.getInstance().onActivityVisible(this);
        super.onStart();
            LogUtils.e("ACTIVITY", getClassName() + "    onStart()");

    }

    @Override
    protected void onRestart() {
        mAtyState = AtyState.RESTARTED;
        super.onRestart();
            LogUtils.e("ACTIVITY", getClassName() + "    onRestart()");
    }

    @Override
    protected void onResume() {
        mAtyState = AtyState.RESUME;
        super.onResume();
            LogUtils.e("ACTIVITY", getClassName() + "    onResume()");
    }

    @Override
    protected void onStop() {
        mAtyState = AtyState.STOP;
        AppForegroundStateManager.getInstance().onActivityNotVisible(this);
        super.onStop();
            LogUtils.e("ACTIVITY", getClassName() + "    onStop()");
    }

    @Override
    protected void onPause() {
        mAtyState = AtyState.PAUSE;
        super.onPause();
            LogUtils.e("ACTIVITY", getClassName() + "    onPause()");
    }

    @Override
    protected void onDestroy() {
        // The state is set before cleanup, so isActivityDetroyed is already true while the shared
        // dialogs are being dismissed.
        mAtyState = AtyState.DESTORY;
        AcitivityManager.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        // Only dialogs built on this activity are dismissed and cleared; a dialog shown on another
        // activity is left open.
        if (upDialog != null && isOwnContext(upDialog.getContext())) {
            upDialog.dismiss();
            upDialog = null;
        }
        if (newVersionDialog != null && isOwnContext(newVersionDialog.getContext())) {
            newVersionDialog.dismiss();
            newVersionDialog = null;
        }
        super.onDestroy();
            LogUtils.e("ACTIVITY", getClassName() + "    onDestroy()");
    }

    /**
     * Unwraps ContextWrapper layers, such as a dialog's theme wrapper around an activity, until it
     * reaches this activity (true) or a non-wrapper context (false); a null context returns false
     * at once.
     */
    private boolean isOwnContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context == this) {
                return true;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    // 返回子Activity的布局资源ID，加入到rl_body中
    protected abstract int setChildView();



    // 设置字体的大小
    public void setTextViewTexSize(TextView textview, float defaultSize,
                                   float scaling) {
        // The size is given in raw pixels and truncated to an int, so a default of 30 at scaling
        // 0.75 gives 22 px.
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (defaultSize * scaling));
    }

    // 去掉 标题栏和 状态栏
    public void onTitle() {
        // Hides the title bar and the status bar; it is called from onCreate before super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // 定义程序的Activity状态
    public enum AtyState {
        INIT, // 初始化 之后
        CREATED, // 开始 创建 之后
        STARTED, // 显示之后
        RESTARTED, // 再次启动之后
        RESUME, // 获取到焦点之后
        PAUSE, // 失去焦点之后
        STOP, // 隐藏之后
        DESTORY; // 销毁之后
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only forwards to the framework; this is the place for subclass-wide touch handling.
        return super.dispatchTouchEvent(ev);
    }




    //获取屏幕的宽高
    public void getHW(){
        // Shows the display's pixel size as "width___height" in an alert; both buttons only
        // dismiss it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenWidth = dm.widthPixels;
        final int screenHieght = dm.heightPixels;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(screenWidth+"___"+screenHieght);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    protected void showUpdateDialog() {
        // Reads the version data held in staticParms, which must be loaded first; if isNewFlg is
        // null, nothing happens, not even the read-area flag is saved.
        VersionInfoBean versionInfo=staticParms.versionBean;
        if(versionInfo.getIsNewFlg()!=null){
            //设置阅读区域
            sharedPref.getPrefInstance().setSrcReadFlag(versionInfo.getSrcReadFlg());
            int isNewFlg=versionInfo.getIsNewFlg();
            // When the flag is 0, any item with force_updflg 1 makes the update forced. Each item
            // whose version differs from the app's overwrites the tip and URL, so the last such
            // item wins: with items for the current version, 1.1 (not forced) and 1.2 (forced),
            // the dialog shows 1.2's text and is forced.
            if(isNewFlg==0){
                List<VersionInfoItem>  verlist=versionInfo.getVerlist();
                if(verlist!=null&&verlist.size()>0){
                    for(VersionInfoItem versionInfoItem:verlist){
                        if(staticParms.appVersion.equals(versionInfoItem.getVersion())){
                            if(versionInfoItem.getForce_updflg()==1){
                                updateFlag=true;
                            }
                        }else{
                            if(versionInfoItem.getForce_updflg()==1){
                                updateFlag=true;
                            }
                            updateContent=versionInfoItem.getTip_msg();
                            updateDownloadUrl=versionInfoItem.getDown_url();
                        }
                    }
                }
                // Waits one second on the calling thread's looper, then shows the dialog on
                // AcitivityManager's top activity, which may not be this one. A dialog already
                // showing is dismissed first, and any exception while building it is swallowed.
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        if(AcitivityManager.getInstance()!=null&&AcitivityManager.getInstance().getTopAty()!=null){
                            try{
                                if (upDialog != null && upDialog.isShowing()) {
                                    upDialog.dismiss();
                                }
                                upDialog = new Dialog_Update(AcitivityManager.getInstance().getTopAty(), updateFlag);
                                LogUtils.e("updateContent  "+updateContent);
                                LogUtils.e("updateDownloadUrl  "+updateDownloadUrl);
                                upDialog.setContent(updateContent);
                                upDialog.setDownloadUrl(updateDownloadUrl);
                                upDialog.show();
                            }catch (Exception e){}

                        }

                    }
                }, 1000);

            }else if(isNewFlg==1){

                    // When the flag is 1, the guide is skipped if preferences already mark it as
                    // done for this app version.
                    if(sharedPref.getPrefInstance().getVersionGuide(staticParms.appVersion)){
                        return;
                    }

                //版本更新引导图
                List<VersionInfoItem>  verlist=versionInfo.getVerlist();
                List<String> guideImgList=new ArrayList<>();
                if(verlist!=null&&verlist.size()>0){
                    for(VersionInfoItem versionInfoItem:verlist) {
                        if(staticParms.appVersion.equals(versionInfoItem.getVersion())){
                            // The list is rebuilt for each item matching the current version,
                            // taking up to three non-empty files, so if several items match, the
                            // last one decides.
                            guideImgList=new ArrayList<>();
                            if(!commonUtils.isEmpty(versionInfoItem.getFile_1())){
                                guideImgList.add(versionInfoItem.getFile_1());
                            }
                            if(!commonUtils.isEmpty(versionInfoItem.getFile_2())){
                                guideImgList.add(versionInfoItem.getFile_2());
                            }
                            if(!commonUtils.isEmpty(versionInfoItem.getFile_3())){
                                guideImgList.add(versionInfoItem.getFile_3());
                            }
                        }
                    }
                    if(guideImgList.size()>0){
                        showNewVersionGuide(guideImgList);
                    }
                 }
            }
        }
    }

    /**
     * Shows the guide one second later on the top activity, replacing any guide dialog already
     * showing; a null or empty list does nothing.
     */
    private void showNewVersionGuide(final List<String> guideImgList) {
        if(guideImgList!=null&&guideImgList.size()>0){
            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                public void run() {
                    if(AcitivityManager.getInstance()!=null&&AcitivityManager.getInstance().getTopAty()!=null){
                        if (newVersionDialog != null && newVersionDialog.isShowing()) {
                            newVersionDialog.dismiss();
                        }
                        newVersionDialog = new Dialog_ShowNewVersionGuide(AcitivityManager.getInstance().getTopAty(), guideImgList);
                        newVersionDialog.show();
                    }

                }
            }, 1000);
        }

    }

    /**
     * Only an "appTimeOut" result acts, and only while the overlay is hidden, so repeated events
     * do not stack timers. The overlay then clears the timeout flag and fades out after three
     * seconds, unless a tap hides it sooner.
     */
    @Subscribe
    public void onMessage(EventBusPostTimeBean bean) {
        if(bean!=null&&bean.result.equals("appTimeOut")){
            if(rlTime30.getVisibility()!=View.VISIBLE){
                rlTime30.setVisibility(View.VISIBLE);
                rlTime30.setClickable(true);
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        RazChinaApplication.getInstance().setTimeOut(false);
                        AlphaAnimation animation = (AlphaAnimation) AnimationUtils
                                .loadAnimation(BaseActivity.this, R.anim.alpha);
                        rlTime30.startAnimation(animation);
                        rlTime30.setVisibility(View.GONE);
                    }
                }, 3000);

            }
        }
    }
}
