/*
 * Drives the main screen: it refreshes the signed-in user's profile from the server into shared
 * preferences, and it runs the view animations that rotate three images (body, left, right)
 * between slots. onResume triggers the profile request; a success copies every field into the
 * preference store, while an invalid-session code or an unreadable reply clears the stored user
 * and restarts at EbookActivity. turnLeft and turnRight read the three images' screen positions
 * and animate each one into another's slot, and toNext opens whatever the current tab selects.
 * onKeyUp holds the double-press-to-exit timer, and openSetting toggles the settings panel through
 * a flag kept here.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.AcitivityManager;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.GetUserInfo;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.EbookActivity;
import com.obdetia.americanread.uiCommon.view.MainActivityView;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter {
    MainActivityView mvpView;
    Context context;
    /**
     * Last profile parsed from a successful response; replaced on every success and read only
     * inside that handler.
     */
    private GetUserInfo bean;

    /**
     * One set per image in the rotation: the body image, the image moving sideways, and the image
     * growing into the centre. Each turn replaces all three.
     */
    private AnimationSet animatorSet;
    private AnimationSet animatorSet2;
    private AnimationSet animatorSet3;
    /**
     * Handle of the latest profile request; reassigned on each call.
     */
    private RequestHandle repuestGetUserInfo;

    /**
     * setHW is called on the view straight away, so the view must be able to size itself by the
     * time the presenter is built.
     */
    public MainPresenter(MainActivityView mvpView, Context context, float x) {
        this.mvpView = mvpView;
        this.context = context;
        mvpView.setHW();
    }

    private boolean animtorCancle = false;
    /**
     * Starts false, so the first openSetting call shows the panel.
     */
    private boolean popuWinOpen;

    /**
     * Re-fetches the profile on every resume, using the user id saved in shared preferences, so
     * values edited elsewhere show up when the user comes back.
     */
    public void onResume() {
        if (animatorSet != null && animtorCancle) {
            animatorSet.start();
            animatorSet.cancel();
        }
        animtorCancle = false;
        repuestGetUserInfo(sharedPref.getPrefInstance().getUsrId());
    }

    private void repuestGetUserInfo(String usrId) {
        // With no network the request is not sent and the stored handle keeps its old value.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetUserInfo = httpConnectUtils.getUserInfo(context, usrId, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject jsonObject) {
                // A guest session ignores the reply entirely, so a guest's preferences are never
                // overwritten by a profile.
                if (staticParms.ifGuest) return;
                try {
                    // getInt throws JSONException when resultCode is missing or not numeric, which
                    // sends control to the logout path in the catch below.
                    int errorCode = jsonObject.getInt("resultCode");
                    switch (errorCode) {
                        case 0:
                            String string = jsonObject.toString();
                            LogUtils.e("GetUserInfo  " + string);
                            bean = JsonUtils.objectFromJson(string, GetUserInfo.class);
                            sharedPref.getPrefInstance().setUsrName(bean.getUsr_name());
                            sharedPref.getPrefInstance().setUsrNickname(bean.getUsr_nickname());
                            sharedPref.getPrefInstance().setUsrRealname(bean.getUsr_realname());
                            sharedPref.getPrefInstance().setUsrFaceicon(bean.getUsr_faceicon());
                            sharedPref.getPrefInstance().setUsrMobile(bean.getUsr_mobile());
                            sharedPref.getPrefInstance().setUsrGold(bean.getUsr_gold());
                            sharedPref.getPrefInstance().setUsrBusGold(bean.getUsr_bus_gold());
                            // Nullable numbers are written as 0 when absent, so a value stored
                            // earlier is not left in place.
                            if (bean.getUsr_goldRanking() != null) {
                                sharedPref.getPrefInstance().setUsrGoldRanking(bean.getUsr_goldRanking());
                            } else {
                                sharedPref.getPrefInstance().setUsrGoldRanking(0);
                            }
                            sharedPref.getPrefInstance().setUsrRole(bean.getUsr_role());
                            if (bean.getUsr_homework() != null) {
                                sharedPref.getPrefInstance().setUsrHomework(bean.getUsr_homework());
                            } else {
                                sharedPref.getPrefInstance().setUsrHomework(0);
                            }
                            // Unlike the other nullable fields, the expiry date is written only
                            // when present; a reply without it leaves the stored date unchanged.
                            if (bean.getUsr_expiredate() != null) {
                                sharedPref.getPrefInstance().setUsrExpireDate(bean.getUsr_expiredate().toString());
                            }
                            if (bean.getUsr_exp_daycot() != null) {
                                sharedPref.getPrefInstance().setUsrExpDaycot(bean.getUsr_exp_daycot());
                            } else {
                                sharedPref.getPrefInstance().setUsrExpDaycot(0);
                            }
                            sharedPref.getPrefInstance().setUsrClsId(bean.getCls_id());
                            sharedPref.getPrefInstance().setUsrClsName(bean.getCls_name());
                            sharedPref.getPrefInstance().setUsrTeacherId(bean.getCls_teacher_id());
                            sharedPref.getPrefInstance().setUsrTeacherName(bean.getCls_teacher_name());
                            sharedPref.getPrefInstance().setUsrEmail(bean.getUsr_email());
                            sharedPref.getPrefInstance().setUsrSchooleName(bean.getSchool_name());
                            sharedPref.getPrefInstance().setUsrSchooleAttr(bean.getSchool_attr());
                            sharedPref.getPrefInstance().setUsrETMaterials(bean.getUsr_ETMaterials());
                            sharedPref.getPrefInstance().setUsrRazLevelStart(bean.getUsr_level_start());
                            sharedPref.getPrefInstance().setUsrRazLevelEnd(bean.getUsr_level_end());
                            sharedPref.getPrefInstance().setUsrStepLevelStart(bean.getUsr_level_step_start());
                            sharedPref.getPrefInstance().setUsrStepLevelEnd(bean.getUsr_level_step_end());
                            sharedPref.getPrefInstance().setUsrStuShowGroup(bean.getGroup_flg());
                            // The read count is stored as a long, hence 0L as the default.
                            if (bean.getUsr_readrsccot() != null) {
                                sharedPref.getPrefInstance().setUsrReadCot(bean.getUsr_readrsccot());
                            } else {
                                sharedPref.getPrefInstance().setUsrReadCot(0L);
                            }
                            judgeIfShowWarn();
                            break;
                        // Codes 1, 110 and 111 all mean the session is no longer valid; any other
                        // non-zero code changes nothing.
                        case 1:
                        case 110:
                        case 111:
                            Toast.makeText(context, "账户失效，请重新登录", Toast.LENGTH_SHORT).show();
                            // Order matters: the stored user is cleared first, so the activity
                            // started next opens with no user. Earlier activities are then
                            // finished, and the cast below requires the context to be an Activity.
                            sharedPref.getPrefInstance().clearUserPrefDataAndLout();
                            AcitivityManager.getInstance().finishAtyBeforeThis();
                            Intent intent = new Intent(context, EbookActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                            break;
                    }
                } catch (JSONException e) {
                    // A reply that cannot be read is handled exactly like an invalid session.
                    Toast.makeText(context, "用户登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    sharedPref.getPrefInstance().clearUserPrefDataAndLout();
                    AcitivityManager.getInstance().finishAtyBeforeThis();
                    Intent intent = new Intent(context, EbookActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray jsonobject2, String s, Throwable errorThrowable) {
                // The parent handler runs first, then the user sees a generic service error; the
                // stored profile is left as it was.
                super.onNewFailure(statusCode, headers, errorResponse, jsonobject2, s, errorThrowable);
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void judgeIfShowWarn() {
        if (sharedPref.getPrefInstance().getUsrRole().equals("student_nor") && sharedPref.getPrefInstance().getUsrExpDaycot() > 0) {
        }
    }

    /**
     * Bobs the image up and down without end. CycleInterpolator(1) maps progress through one sine
     * period, so over 2000 ms the offset goes 0, +50, 0, -50, 0 px, and ReStartAnimationListener
     * restarts it each time it ends.
     */
    public void tiaoBody(ImageView body) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 50);
        translateAnimation.setInterpolator(new CycleInterpolator(1));
        translateAnimation.setDuration(2000);
        translateAnimation.setAnimationListener(new ReStartAnimationListener());
        body.startAnimation(translateAnimation);
    }

    /**
     * Rotates the images: body moves into the right slot and shrinks, right slides to the left
     * slot, and left grows into the centre. Positions are read with getLocationOnScreen, so the
     * views must already be laid out.
     */
    public void turnLeft(int tabState, final ImageView ivMainBody, final ImageView ivMainLeft, final ImageView ivMainRight) {
        int[] location = new int[2];//int数组用来存储位置的信息
        //调用getLocationOnscreen方法得到控件的位置信息
        ivMainBody.getLocationOnScreen(location);
        //就得到了控件在手机上的具体位置
        int centerX = location[0];
        int centerY = location[1];
        //location[0]是x坐标   location[1]是y坐标
        int[] location2 = new int[2];//int数组用来存储位置的信息
        //调用getLocationOnscreen方法得到控件的位置信息
        ivMainLeft.getLocationOnScreen(location2);
        //就得到了控件在手机上的具体位置
        int leftX = location2[0];
        int leftY = location2[1];
        //location2[0]是x坐标   location2[1]是y坐标
        int[] location3 = new int[2];//int数组用来存储位置的信息
        //调用getLocationOnscreen方法得到控件的位置信息
        ivMainRight.getLocationOnScreen(location3);
        //就得到了控件在手机上的具体位置
        int rightX = location3[0];
        int rightY = location3[1];
        //location3[0]是x坐标   location3[1]是y坐标
        animatorSet = new AnimationSet(true);

        // Offsets are relative to where the view starts: with centerX=300 and rightX=500 the body
        // slides 200 px right.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, rightX - centerX, 0, rightY - centerY);
        translateAnimation.setDuration(1500);
        // This constructor scales about the view's top-left corner, so the translation alone
        // decides where the shrunken image ends up.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.434f, 1.0f, 0.434f);
        scaleAnimation.setDuration(1500);
        animatorSet.addAnimation(scaleAnimation);
        animatorSet.addAnimation(translateAnimation);
        animatorSet.start();
        // fillAfter keeps the final transform on screen once the animation ends; the views' layout
        // positions do not change.
        animatorSet.setFillAfter(true);
        ivMainBody.startAnimation(animatorSet);

        animatorSet2 = new AnimationSet(true);
        // Only a horizontal move: the side image keeps its own height and does not scale.
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0, leftX - rightX, 0, 0);
        translateAnimation2.setDuration(1500);
        animatorSet2.addAnimation(translateAnimation2);
        animatorSet2.start();
        animatorSet2.setFillAfter(true);
        ivMainRight.startAnimation(animatorSet2);

        animatorSet3 = new AnimationSet(true);
        // The extra 40 px lowers the enlarged image below the body's top edge, because scaling
        // grows it down and to the right from its top-left corner.
        TranslateAnimation translateAnimation3 = new TranslateAnimation(0, centerX - leftX, 0, centerY - leftY + 40);
        translateAnimation3.setDuration(1500);
        // 2.33 is roughly the inverse of 0.434 (0.434 × 2.33 ≈ 1.01), so a side image grows to
        // about the body's size.
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 2.33f, 1.0f, 2.33f);
        scaleAnimation2.setDuration(1500);
        animatorSet3.addAnimation(scaleAnimation2);
        animatorSet3.addAnimation(translateAnimation3);
        animatorSet3.start();
        animatorSet3.setFillAfter(true);
        ivMainLeft.startAnimation(animatorSet3);
        // When the centre animation starts, the backgrounds are swapped to suit the new tab.
        // tabState values other than 0, 1 and 2 leave all backgrounds as they were.
        animatorSet3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                switch (tabState) {
                    case 0:
                        ivMainLeft.setBackgroundResource(R.drawable.ic_ebook);
                        ivMainRight.setBackgroundResource(R.drawable.ic_music);
                        break;
                    case 1:
                        ivMainBody.setBackgroundResource(R.drawable.ic_ebook);
                        ivMainLeft.setBackgroundResource(R.drawable.ic_music);
                        break;
                    case 2:
                        ivMainBody.setBackgroundResource(R.drawable.ic_music);
                        ivMainRight.setBackgroundResource(R.drawable.ic_ebook);
                        break;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Mirror of turnLeft: body moves into the left slot and shrinks, left slides to the right
     * slot, and right grows into the centre.
     */
    public void turnRight(int tabState, final ImageView ivMainBody, final ImageView ivMainLeft, final ImageView ivMainRight) {
        int[] location = new int[2];//int数组用来存储位置的信息
        //调用getLocationOnscreen方法得到控件的位置信息
        ivMainBody.getLocationOnScreen(location);
        //就得到了控件在手机上的具体位置
        int centerX = location[0];
        int centerY = location[1];
        //location[0]是x坐标   location[1]是y坐标

        int[] location2 = new int[2];//int数组用来存储位置的信息
        //调用getLocationOnscreen方法得到控件的位置信息
        ivMainLeft.getLocationOnScreen(location2);
        //就得到了控件在手机上的具体位置
        int leftX = location2[0];
        int leftY = location2[1];
        //location2[0]是x坐标   location2[1]是y坐标

        int[] location3 = new int[2];//int数组用来存储位置的信息
        //调用getLocationOnscreen方法得到控件的位置信息
        ivMainRight.getLocationOnScreen(location3);
        //就得到了控件在手机上的具体位置
        int rightX = location3[0];
        int rightY = location3[1];
        //location3[0]是x坐标   location3[1]是y坐标
        animatorSet = new AnimationSet(true);
        // -(centerX - leftX) equals leftX - centerX; with centerX=300 and leftX=100 the body moves
        // 200 px left.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -(centerX - leftX), 0, leftY - centerY);
        translateAnimation.setDuration(1500);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.434f, 1.0f, 0.434f);
        scaleAnimation.setDuration(1500);
        animatorSet.addAnimation(scaleAnimation);
        animatorSet.addAnimation(translateAnimation);
        animatorSet.start();
        animatorSet.setFillAfter(true);
        ivMainBody.startAnimation(animatorSet);

        animatorSet2 = new AnimationSet(true);
        // Equal to rightX - leftX, so the left image slides across to the right slot.
        TranslateAnimation translateAnimation3 = new TranslateAnimation(0, -(leftX - rightX), 0, 0);
        translateAnimation3.setDuration(1500);
        animatorSet2.addAnimation(translateAnimation3);
        animatorSet2.start();
        animatorSet2.setFillAfter(true);
        ivMainLeft.startAnimation(animatorSet2);

        animatorSet3 = new AnimationSet(true);
        // Same 40 px downward offset as in turnLeft, here for the right image moving into the
        // centre.
        TranslateAnimation translateAnimation4 = new TranslateAnimation(0, centerX - rightX, 0, centerY - rightY + 40);
        translateAnimation4.setDuration(1500);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 2.33f, 1.0f, 2.33f);
        scaleAnimation2.setDuration(1500);
        animatorSet3.addAnimation(scaleAnimation2);
        animatorSet3.addAnimation(translateAnimation4);
        animatorSet3.start();
        animatorSet3.setFillAfter(true);
        ivMainRight.startAnimation(animatorSet3);
        // The same tab-to-background mapping as in turnLeft, so both directions finish in the same
        // state for a given tabState.
        animatorSet3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                switch (tabState) {
                    case 0:
                        ivMainLeft.setBackgroundResource(R.drawable.ic_ebook);
                        ivMainRight.setBackgroundResource(R.drawable.ic_music);
                        break;
                    case 1:
                        ivMainBody.setBackgroundResource(R.drawable.ic_ebook);
                        ivMainLeft.setBackgroundResource(R.drawable.ic_music);
                        break;
                    case 2:
                        ivMainBody.setBackgroundResource(R.drawable.ic_music);
                        ivMainRight.setBackgroundResource(R.drawable.ic_ebook);
                        break;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Only tab 1 navigates, to EbookActivity through the view; tabs 0 and 2 only show a toast, and
     * any other value does nothing.
     */
    public void toNext(int tabState) {
        switch (tabState) {
            case 0:
                Toast.makeText(context, "换装界面啊", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                mvpView.openActivity(new Intent(context, EbookActivity.class));
                break;
            case 2:
                Toast.makeText(context, "音乐界面啊", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Time of the last back press that showed the warning; 0 means the first press always warns,
     * because the current time is far more than 2000 ms past 0.
     */
    private long firstTime = 0;

    public void onKeyUp() {
        long secondTime = System.currentTimeMillis();
        // Example: a warning press at 10000 ms and a second press at 11500 ms are 1500 ms apart,
        // so the app exits; a second press at 12500 ms warns again and restarts the timer.
        if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;//更新firstTime
        } else {//两次按键小于2秒时，退出应用
            AcitivityManager.getInstance().exitApplication();
            android.os.Process.killProcess(android.os.Process.myPid());
            ((Activity) context).finish();
            System.exit(0);
        }
    }

    /**
     * Makes an animation loop forever by restarting it whenever it ends.
     */
    private class ReStartAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // reset clears the finished state so that start can run the animation again from the
            // beginning; a fresh listener is attached for each run.
            animation.reset();
            animation.setAnimationListener(new ReStartAnimationListener());
            animation.start();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Flips the flag and passes its new value to the view, so the presenter, not the view, tracks
     * whether the panel is open.
     */
    public void openSetting() {
        if (popuWinOpen) {
            popuWinOpen = false;
            mvpView.showSetting(false);
        } else {
            popuWinOpen = true;
            mvpView.showSetting(true);
        }
    }
}
