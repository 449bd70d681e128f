/*
 * Drives the account flows through the app's activities under Robolectric: registration with the
 * server's code, log-out and log-in, password reset, nickname, email and phone changes, avatar
 * upload, WeChat log-in and both request encodings. Each test gets its own random mobile, because
 * JUnit builds a new instance per test and the server keeps its users for the whole run. Screens
 * are reached by clicking views and following the activity each click starts, with queued work run
 * for about a second after each request. The guest flag is set before and after every test because
 * it is static process state. Toasts, shared preferences and whether activities finish are the
 * main checks.
 */
package com.obdetia.americanread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.obdetia.americanread.common.avatar.ChangePortraitActivity;
import com.obdetia.americanread.common.avatar.CropImageActivity;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.ForgotPasswordActivity;
import com.obdetia.americanread.uiCommon.activity.LoginActivity;
import com.obdetia.americanread.uiCommon.activity.MainPagerActivity;
import com.obdetia.americanread.uiCommon.activity.PersionSetNamesActivity;
import com.obdetia.americanread.uiCommon.activity.ShettingActivity;
import com.obdetia.americanread.uiCommon.activity.StartActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Pattern;

/** Log in, register, forgot password, WeChat log-in, settings; through the app's screens against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The password used by every registration here; the wrong-password checks use wrong1 instead.
     */
    private static final String PASSWORD = "secret1";

    /** A mobile no test of this run has registered (the server's state lasts the whole run). */
    private final String mobile = "137" + String.format("%08d", new Random().nextInt(100000000));

    /**
     * The stored preferences say permissions were agreed and this is not the first start, as for a
     * returning user, and each test begins as a guest.
     */
    @Before
    public void laterStartAsGuest() {
        sharedPref.getPrefInstance().setPermissionAgree();
        sharedPref.getPrefInstance().setFirstInApp(false);
        staticParms.ifGuest = true;
    }

    /** staticParms is set once per process: leave it as a new install has it. */
    @After
    public void guestAgain() {
        staticParms.ifGuest = true;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Text of the most recent toast. It keeps an earlier message until a new toast replaces it, so
     * a check after a step that shows no toast would see an old one.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A later start of the app: StartActivity -> the home. */
    private static Activity home() throws Exception {
        // ACTION_MAIN starts the app as a launcher does; the home is the activity StartActivity
        // opened during the wait.
        Activity start = AppRunner.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        AppRunner.run(1000);
        Activity home = AppRunner.follow(start);
        AppRunner.run(1000);
        return home;
    }

    private static Activity login() throws Exception {
        Activity home = home();
        AppRunner.click(home.findViewById(R.id.iv_login));
        return AppRunner.follow(home);
    }

    /** Registers through LoginActivity -> RegisterActivity with the code the server sent; returns the home. */
    private static Activity register(String mobile) throws Exception {
        Activity login = login();
        AppRunner.click(login.findViewById(R.id.bt_register));
        Activity register = AppRunner.follow(login);
        type(register, R.id.et_phone, mobile);
        type(register, R.id.et_passWord, PASSWORD);
        AppRunner.click(register.findViewById(R.id.iv_sendCode));
        AppRunner.run(1000);
        type(register, R.id.et_code, AppRunner.text(mobile));
        AppRunner.click(register.findViewById(R.id.bu_register));
        AppRunner.run(1000);
        // A successful registration finishes RegisterActivity before the home is followed.
        assertTrue(register.isFinishing());
        Activity home = AppRunner.follow(register);
        AppRunner.run(1000);
        return home;
    }

    /** The settings popup of the home -> ShettingActivity. */
    private static Activity settings(Activity home) throws Exception {
        AppRunner.click(home.findViewById(R.id.iv_setting));
        AppRunner.click(home.findViewById(R.id.iv_myset));
        return AppRunner.follow(home);
    }

    /**
     * Fills both fields exactly as given, taps log in and waits. Empty values are passed through
     * so the refusals can be tested.
     */
    private static void logIn(Activity login, String name, String password) {
        type(login, R.id.et_userName, name);
        type(login, R.id.et_passWord, password);
        AppRunner.click(login.findViewById(R.id.bt_login));
        AppRunner.run(1000);
    }

    @Test
    public void registerWithTheCodeTheServerSent() throws Exception {
        Activity home = register(mobile);
        assertTrue(home instanceof MainPagerActivity);
        assertFalse(staticParms.ifGuest);
        assertEquals(mobile, sharedPref.getPrefInstance().getUsrMobile());
        // A logged-in home hides the log-in button.
        assertEquals(View.GONE, home.findViewById(R.id.iv_login).getVisibility());

        // the same mobile cannot register twice: the server refuses the code
        sharedPref.getPrefInstance().clearUserPrefDataAndLout();
        Activity login = login();
        AppRunner.click(login.findViewById(R.id.bt_register));
        Activity again = AppRunner.follow(login);
        type(again, R.id.et_phone, mobile);
        type(again, R.id.et_passWord, PASSWORD);
        AppRunner.click(again.findViewById(R.id.iv_sendCode));
        AppRunner.run(1000);
        // 账号已存在 (account already exists) appears after the send-code request, before any code is
        // typed.
        assertEquals("账号已存在", toast());
    }

    @Test
    public void logOutThenLogInAgainAsThatUser() throws Exception {
        Activity settings = settings(register(mobile));
        AppRunner.click(settings.findViewById(R.id.bt_lougou));
        // Confirms the quit dialog. Logging out finishes settings, makes the app a guest again and
        // clears the stored user id.
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_ok));
        assertTrue(settings.isFinishing());
        assertTrue(staticParms.ifGuest);
        assertEquals("", sharedPref.getPrefInstance().getUsrId());
        Activity login = AppRunner.follow(settings);
        assertTrue(login instanceof LoginActivity);

        // empty fields are refused before any request
        logIn(login, "", PASSWORD);
        assertEquals("请输入手机号或者用户名", toast());
        logIn(login, mobile, "");
        assertEquals("请输入密码", toast());
        // The loading picture stays hidden, showing that no request was started for the empty
        // fields.
        assertEquals(View.GONE, login.findViewById(R.id.iv_loading).getVisibility());

        // The wrong password is refused by the server; the right one then finishes LoginActivity.
        logIn(login, mobile, "wrong1");
        assertEquals("密码错误", toast());
        logIn(login, mobile, PASSWORD);
        assertTrue(login.isFinishing());
        Activity home = AppRunner.follow(login);
        AppRunner.run(1000);
        assertTrue(home instanceof MainPagerActivity);
        assertFalse(staticParms.ifGuest);
        // the home's user info came from the server for this user: its name is the mobile
        assertEquals(mobile, sharedPref.getPrefInstance().getUsrName());

        // the name is offered on the next log-in
        AutoCompleteTextView name = AppRunner.start(LoginActivity.class, new Intent()).findViewById(R.id.et_userName);
        assertEquals(mobile, name.getAdapter().getItem(0));
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() throws Exception {
        register(mobile);
        sharedPref.getPrefInstance().clearUserPrefDataAndLout();
        Activity login = login();
        AppRunner.click(login.findViewById(R.id.bt_forgetPas));
        Activity forgot = AppRunner.follow(login);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        AppRunner.click(forgot.findViewById(R.id.bt_commit));
        // Committing before any code was requested is refused with a prompt to get one first.
        assertEquals("请先获取验证码", toast());

        type(forgot, R.id.et_inputPhone, mobile);
        AppRunner.click(forgot.findViewById(R.id.bt_sendCode));
        AppRunner.run(1000);
        type(forgot, R.id.et_inputCode, AppRunner.text(mobile));
        AppRunner.click(forgot.findViewById(R.id.bt_commit));
        AppRunner.run(1000);
        assertTrue(forgot.isFinishing());
        // Read again after the reset was committed, so it is the latest text sent to this mobile,
        // and the test uses it as the new password.
        String password = AppRunner.text(mobile);

        // The old password must fail after the reset.
        logIn(login, mobile, PASSWORD);
        assertEquals("密码错误", toast());
        logIn(login, mobile, password);
        assertTrue(AppRunner.follow(login) instanceof MainPagerActivity);
    }

    @Test
    public void changeTheNicknameAndSeeItAfterTheHomeReloads() throws Exception {
        Activity settings = settings(register(mobile));
        AppRunner.click(settings.findViewById(R.id.et_userName));
        Activity names = AppRunner.follow(settings);
        // The mobile's last four digits keep the nickname unique within the run.
        String nickname = "小明" + mobile.substring(7);
        type(names, R.id.et_ncinput, nickname);
        AppRunner.click(names.findViewById(R.id.tv_commit));
        AppRunner.run(1000);
        assertEquals("昵称更新成功", toast());
        assertTrue(names.isFinishing());

        // a new start: the home takes the user info from the server, settings show it
        Activity again = settings(home());
        assertEquals(nickname, ((TextView) again.findViewById(R.id.et_userName)).getText().toString());
    }

    @Test
    public void aRefusedEmailClearsTheEmailField() throws Exception {
        Activity settings = settings(register(mobile));
        AppRunner.click(settings.findViewById(R.id.tv_mail));
        PersionSetNamesActivity names = (PersionSetNamesActivity) AppRunner.follow(settings);
        type(names, R.id.et_sjinput, mobile);
        type(names, R.id.et_yxinput, "not-a-mail");
        AppRunner.click(names.findViewById(R.id.tv_commit));
        AppRunner.run(1000);
        assertEquals("邮箱格式错误", toast());
        // A refused email empties only the email field; the phone field keeps its text.
        assertEquals("", ((TextView) names.findViewById(R.id.et_yxinput)).getText().toString());
        assertEquals(mobile, ((TextView) names.findViewById(R.id.et_sjinput)).getText().toString());

        type(names, R.id.et_yxinput, "kid@example.org");
        AppRunner.click(names.findViewById(R.id.tv_commit));
        AppRunner.run(1000);
        assertTrue(names.isFinishing());
        // A valid email finishes the screen and is saved in preferences.
        assertEquals("kid@example.org", sharedPref.getPrefInstance().getUsrEmail());
    }

    @Test
    public void changeThePhoneAfterLeavingToReadTheNewCode() throws Exception {
        Activity settings = settings(register(mobile));
        AppRunner.click(settings.findViewById(R.id.tv_phone));
        // The activity is built by hand from the started intent so the test holds its controller
        // and can drive its lifecycle further down.
        ActivityController<PersionSetNamesActivity> shown = Robolectric.buildActivity(PersionSetNamesActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        Activity names = shown.get();
        // First the code for the current mobile is sent and committed; only then is a code sent to
        // the new number with the second button.
        AppRunner.click(names.findViewById(R.id.iv_sendCode));
        AppRunner.run(1000);
        type(names, R.id.et_sjCode, AppRunner.text(mobile));
        AppRunner.click(names.findViewById(R.id.tv_commit));
        AppRunner.run(1000);
        // The same digits with prefix 138 differ from the registered 137 number and still make an
        // 11-digit mobile.
        String newMobile = "138" + mobile.substring(3);
        type(names, R.id.et_sjinput, newMobile);
        AppRunner.click(names.findViewById(R.id.iv_sendCode2));
        AppRunner.run(1000);
        // the user reads the SMS in another app and comes back
        shown.pause().stop().restart().start().resume();
        type(names, R.id.et_sjCode, AppRunner.text(newMobile));
        AppRunner.click(names.findViewById(R.id.tv_commit));
        AppRunner.run(1000);
        assertEquals("手机绑定成功", toast());
        assertEquals(newMobile, sharedPref.getPrefInstance().getUsrMobile());
    }

    @Test
    public void pickCropAndUploadAnAvatarThatTheServerServesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is granted up front so the portrait flow can read the picked file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(app.getCacheDir(), "picked.jpg");
        // A solid 300 by 200 picture in one known colour, so the drawn avatar can be checked by
        // colour later.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Activity settings = settings(register(mobile));
        AppRunner.click(settings.findViewById(R.id.iv_avare));
        // Kept so the portrait screen's result can be delivered back to settings at the end of the
        // chain.
        Intent toPortrait = shadowOf(settings).peekNextStartedActivityForResult().intent;
        Activity portrait = AppRunner.follow(settings);
        assertTrue(portrait instanceof ChangePortraitActivity);
        AppRunner.click(portrait.findViewById(R.id.bt_pick_image));
        Intent pick = shadowOf(portrait).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the content-pick intent with the file written above, as a gallery would.
        shadowOf(portrait).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent toCrop = shadowOf(portrait).peekNextStartedActivityForResult().intent;
        Activity crop = AppRunner.follow(portrait);
        assertTrue(crop instanceof CropImageActivity);
        // The crop screen's confirm button is found by its text 确定 (confirm), searched anywhere in
        // the window.
        AppRunner.click(byText(crop.getWindow().getDecorView(), "确定"));
        assertTrue(crop.isFinishing());
        // Results are passed back by hand, in order: crop to portrait, then portrait to settings.
        shadowOf(portrait).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(portrait.isFinishing());
        shadowOf(settings).receiveResult(toPortrait, shadowOf(portrait).getResultCode(), shadowOf(portrait).getResultIntent());
        AppRunner.run(1500);
        assertEquals("头像更新成功", toast());

        String face = sharedPref.getPrefInstance().getUsrFaceicon();
        // Fetches the stored path from the server and checks that the first two bytes are FF D8,
        // the JPEG start-of-image marker.
        try (InputStream in = new URL(httpUrlsParms.RSC_URL + face).openStream()) {
            byte[] jpeg = in.readAllBytes();
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
        }

        // the settings avatar draws the uploaded picture (Fresco fetched it from the server)
        View avatar = settings.findViewById(R.id.iv_avare);
        int pixel = 0;
        // Redraws the avatar after each 200 ms of run time, for up to 20 s of wall time, until its
        // centre pixel is near the picked colour, because the picture arrives later.
        for (long end = System.currentTimeMillis() + 20000; !isGreen(pixel) && System.currentTimeMillis() < end; ) {
            AppRunner.run(200);
            Bitmap drawn = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
            avatar.draw(new Canvas(drawn));
            pixel = drawn.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2);
        }
        // The screenshot is saved before the assertion so it exists even when the assertion fails.
        AppRunner.png(settings, "account-avatar");
        assertTrue(Integer.toHexString(pixel), isGreen(pixel));
    }

    /** Near the picked picture's colour 0x2E7D32 (JPEG shifts it a little). */
    private static boolean isGreen(int pixel) {
        // Red, green and blue must each be within 15 of 2E, 7D and 32; alpha is ignored. For
        // example, 0xFF307B35 passes.
        return Math.abs(((pixel >> 16) & 0xFF) - 0x2E) < 16 && Math.abs(((pixel >> 8) & 0xFF) - 0x7D) < 16
                && Math.abs((pixel & 0xFF) - 0x32) < 16;
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given text
     * exactly; returns null when there is none.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void weixinLogInBindsAPhoneOnceThenLogsStraightIn() throws Exception {
        Activity login = login();
        AppRunner.click(login.findViewById(R.id.iv_weixin));
        // Before WeChat is installed, the button only shows a toast.
        assertEquals("您未安装微信客户端", toast());
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Registering a package under WeChat's package name makes the app see WeChat as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        AppRunner.click(login.findViewById(R.id.iv_weixin));
        AppRunner.run(1000);
        // The loading view holds an animated GIF and is hidden again once the log-in answer has
        // arrived.
        assertTrue(((ImageView) login.findViewById(R.id.iv_loading)).getDrawable() instanceof GifDrawable);
        assertEquals(View.GONE, login.findViewById(R.id.iv_loading).getVisibility());

        // the device's WeChat user is new: it binds a phone (LoginPresenter, code 1 -> RegisterActivity)
        Activity register = AppRunner.follow(login);
        // Removing the greeting's fixed suffix leaves the WeChat nickname.
        String nickname = ((TextView) register.findViewById(R.id.tv_wxname)).getText().toString().replace(",您需要完善一下信息", "");
        assertTrue(nickname, nickname.startsWith("微信用户"));
        type(register, R.id.et_phone, mobile);
        AppRunner.click(register.findViewById(R.id.iv_sendCode));
        AppRunner.run(1000);
        type(register, R.id.et_code, AppRunner.text(mobile));
        AppRunner.click(register.findViewById(R.id.bu_register));
        AppRunner.run(1000);
        assertTrue(AppRunner.follow(register) instanceof MainPagerActivity);
        String usrId = sharedPref.getPrefInstance().getUsrId();
        // Reads the stub server's saved users from the folder named by the stubs.server.state
        // property. The bound record must hold this mobile, the nickname and a non-empty
        // word-character WeChat id, in that order.
        String users = new String(Files.readAllBytes(new File(System.getProperty("stubs.server.state"), "users.json").toPath()), "UTF-8");
        assertTrue(users, Pattern.compile("\"usr_mobile\": \"" + mobile + "\",\\s*\"usr_name\": \"" + nickname + "\",\\s*\"usr_weixin\": \"\\w+\"").matcher(users).find());

        // logged out, the same WeChat user logs straight in as the bound user
        Activity settings = settings(home());
        AppRunner.click(settings.findViewById(R.id.bt_lougou));
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_ok));
        Activity again = AppRunner.follow(settings);
        AppRunner.click(again.findViewById(R.id.iv_weixin));
        AppRunner.run(1000);
        assertTrue(AppRunner.follow(again) instanceof MainPagerActivity);
        // The second WeChat log-in goes straight to the home as the same user id, with no phone
        // step.
        assertEquals(usrId, sharedPref.getPrefInstance().getUsrId());
    }

    /** Runs one request of the app's and returns the payload it decoded. */
    private static JSONObject reply(boolean logInRequest, HashMap<String, String> params, String path) {
        // A one-element array lets the anonymous handler pass the payload out.
        final JSONObject[] out = new JSONObject[1];
        NewJsonHttpResponseHandler handler = new NewJsonHttpResponseHandler() {
            // Only success is captured. If onSuccess is not called during the run, null is
            // returned and the caller's getInt fails.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject envelope, JSONObject payload) {
                out[0] = payload;
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        // Log-in requests and ordinary requests go through different calls, named variant 1 and
        // variant 2 in the test below.
        if (logInRequest) {
            httpConnectUtils.requestLoginData(app, params, path, handler);
        } else {
            httpConnectUtils.requestData(app, params, path, handler);
        }
        AppRunner.run(1000);
        return out[0];
    }

    @Test
    public void bothEncodingsRoundTripAndANewLogInEndsTheOldSession() throws Exception {
        register(mobile);
        String usrId = sharedPref.getPrefInstance().getUsrId(), table = sharedPref.getPrefInstance().getDataCvtCode();
        // A registered user holds a table other than this fixed string, so variant 2 runs with the
        // user's own table.
        assertNotEquals("1:@,2:$,3:-", table);

        // variant 2: a signed-in user's request and reply, through the user's table
        HashMap<String, String> params = new HashMap<>();
        params.put("usr_id", usrId);
        // Spaces, + / = ? and Chinese characters are ones that URL and Base64 encodings treat
        // specially, so an encoding mismatch would show up in the round trip.
        String name = "小明 +/=? " + mobile;
        params.put("usr_name", name);
        assertEquals(0, reply(false, params, "mob/updateUsername.ctl").getInt("resultCode"));

        // variant 1: a guest's log-in, by that name
        staticParms.ifGuest = true;
        params.clear();
        params.put("usr_id", name);
        params.put("usr_password", PASSWORD);
        JSONObject loggedIn = reply(true, params, "mob/userLogin.ctl");
        assertEquals(0, loggedIn.getInt("resultCode"));
        // Logging in by the new name returns the same user id and the same datacvtcode table,
        // which shows that the name change took effect and that the table belongs to the user.
        assertEquals(usrId, loggedIn.getString("usr_id"));
        assertEquals(table, loggedIn.getString("datacvtcode"));

        // that log-in made a new session: the app's key is stale, and the home logs it out
        staticParms.ifGuest = false;
        // The new log-in's exekey differs from the one the app stored, so the app's own session is
        // now stale.
        assertNotEquals(loggedIn.getString("exekey"), sharedPref.getPrefInstance().getExekey());
        Activity home = home();
        assertEquals("账户失效，请重新登录", toast());
        assertTrue(home.isFinishing());
        assertEquals("", sharedPref.getPrefInstance().getUsrId());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The home finishes, clears the user and opens LoginActivity with isLogout set to true.
        assertTrue(next.getBooleanExtra("isLogout", false));
    }
}
