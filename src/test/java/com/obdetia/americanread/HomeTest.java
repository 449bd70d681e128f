/*
 * Drives the app's home screen and the pages it opens for a newly registered user under
 * Robolectric: AppRunner clicks views, lets the main looper's clock run and calls the test
 * server's endpoints, while StateSeed writes records into that server. logIn has to run before
 * home(), because it fills the shared preferences and clears the ifGuest flag that the start
 * screen and home read. doDailyTask builds on the controller that home() returns. The staticParms
 * flags are static and shared by every test in the process, so the @After hook puts them back, and
 * the users counter keeps each registered mobile number distinct within a run.
 */
package com.obdetia.americanread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.h5Web.h5ComEbookPlayerActivity;
import com.obdetia.americanread.h5Web.h5MainStateActivity;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.uiCommon.activity.ActivityPageActivity;
import com.obdetia.americanread.uiCommon.activity.EbookActivity;
import com.obdetia.americanread.uiCommon.activity.H5ShowResultActivity;
import com.obdetia.americanread.uiCommon.activity.MainPagerActivity;
import com.obdetia.americanread.uiCommon.activity.MedActivity;
import com.obdetia.americanread.uiCommon.activity.ShettingActivity;
import com.obdetia.americanread.uiCommon.activity.StartActivity;
import com.obdetia.americanread.uiCommon.adapter.MyViewPagerAdapter;
import com.obdetia.americanread.uiCommon.ui.GuildRwyVerticalDialog;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.ui.YdrwDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;

import stubs.server.StateSeed;

/** The home and its pages for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Registrations made in this process so far; it is added to the clock in logIn so that two
     * calls in the same microsecond still give different numbers.
     */
    private static int users;

    /** staticParms is set once per process: leave it as a new install has it. */
    @After
    public void asANewInstall() {
        staticParms.ifGuest = true;
        // The listening tests set this true to skip the mobile-data warning; left true,
        // doDailyTask would not see the WarningDialog it asserts.
        staticParms.ifCancle3GWarn = false;
    }

    /** A new user registered through the server's account endpoints, stored as LoginPresenter stores it. */
    static String logIn() throws Exception {
        // The user is a guest until the account exists; if a server call below throws, the flag
        // stays true.
        staticParms.ifGuest = true;
        // the permissions that the home asks for are granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // Always 11 digits: "138" plus microseconds plus the counter, taken modulo 10^8 and
        // zero-padded by %08d, so a value of 12345 gives "13800012345".
        String mobile = "138" + String.format("%08d", (System.nanoTime() / 1000 + users++) % 100000000);
        // A code is requested for the number first; saveRegisterVerify then gets its verifyCode
        // from AppRunner.text for the same mobile.
        AppRunner.call("mob/registSendMbCode.ctl", "usr_mobile", mobile);
        JSONObject user = AppRunner.call("mob/saveRegisterVerify.ctl", "usr_mobile", mobile, "usr_password", "secret1",
                "verifyCode", AppRunner.text(mobile));
        // The user is marked signed in only after the registration reply has been read, and the
        // reply's id and keys are then stored in the preferences.
        staticParms.ifGuest = false;
        sharedPref pref = sharedPref.getPrefInstance();
        pref.setUsrId(user.getString("usr_id"));
        pref.setUsrMobile(mobile);
        pref.setUsrPassword("secret1");
        pref.setExekey(user.getString("exekey"));
        pref.setDataCvtCode(user.getString("datacvtcode"));
        pref.setIsFirstInMain(false);
        pref.setFirst_pingce(false);
        // The server's id, which tests pass on to StateSeed and to endpoint calls.
        return user.getString("usr_id");
    }

    /** The app's start (a later one: consent given, guide seen) and the home it opens, its replies arrived. */
    static ActivityController<MainPagerActivity> home() {
        // Both flags are written before StartActivity is built, so its setup already sees them.
        sharedPref.getPrefInstance().setPermissionAgree();
        sharedPref.getPrefInstance().setFirstInApp(false);
        // setup() takes the start screen through create, start and resume; 1300 ms of looper time
        // is then enough for it to start the next activity, which is read below.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        AppRunner.run(1300);
        // The home is built from the exact Intent the start screen sent, so whatever extras it
        // carries reach MainPagerActivity.
        ActivityController<MainPagerActivity> home = Robolectric.buildActivity(MainPagerActivity.class,
                shadowOf(start.get()).getNextStartedActivity()).setup();
        // The start screen is torn down as the system would after handing over, then 1500 ms let
        // the home's server replies arrive before any test reads its views.
        start.pause().stop().destroy();
        AppRunner.run(1500);
        return home;
    }

    /**
     * The daily task's first item (read "The Red Hen") on mobile data, as a user taps it: the
     * download warning (not to be asked again), the book read to its end, the guide that takes the
     * reading task to the library at level aa, its first book and its read button, that book read
     * guided to its end (its word card collected), then back home.
     */
    static Activity doDailyTask(ActivityController<MainPagerActivity> home) throws Exception {
        // Opens the task list dialog; row 1's caption is checked, and row 0's button starts the
        // first task.
        AppRunner.click(home.get().findViewById(R.id.iv_ydrw));
        AppRunner.run(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof YdrwDialog && dialog.isShowing());
        ListView list = dialog.findViewById(R.id.lv_listview);
        assertEquals("2. Cat and Dog", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_rwdesc)).getText().toString());
        AppRunner.click(list.getAdapter().getView(0, null, list).findViewById(R.id.iv_done));
        // This warning shows because ifCancle3GWarn is false; ticking cb_allowDiaC before OK is
        // the choice not to be asked again.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof WarningDialog && warning.isShowing());
        ((CheckBox) warning.findViewById(R.id.cb_allowDiaC)).setChecked(true);
        AppRunner.click(warning.findViewById(R.id.tv_settings_quit_ok));
        // started waits for the player the task opened; readToTheEnd then saves book 1001 and
        // hands the reply to that player's bridge, which is what ends the reading.
        readToTheEnd(started(home.get()), "1001");

        Dialog guide = ShadowDialog.getLatestDialog();
        // The guide appears only once the first book's reading has been handed in.
        assertTrue(guide instanceof GuildRwyVerticalDialog && guide.isShowing());
        AppRunner.click(guide.findViewById(R.id.iv_mainBody));
        EbookActivity library = (EbookActivity) AppRunner.follow(home.get());
        GridView books = library.findViewById(R.id.lv_libs);
        ViewGroup content = library.findViewById(android.R.id.content);
        // Waits up to 200 × 50 ms = 10 s for a second child in the content frame, the guide
        // overlay; tapGuide taps the frame's last child, so the overlay must be there first.
        for (int i = 0; i < 200 && content.getChildCount() < 2; i++) {
            AppRunner.run(50);
        }
        assertEquals("A Cat", ((RazBookList_bookItem) books.getAdapter().getItem(0)).getBook_name());
        // the guide's highlight: the first cell's cover box moved by the guide's design offsets
        View cover = books.getChildAt(0).findViewById(R.id.rl_top);
        float scaling = uiUtils.getScaling(library);
        // Tap point: the cover box's centre plus 15 and 237 design units times the screen scaling;
        // a box spanning 0..100 by 0..200 with scaling 2 gives (80, 574).
        tapGuide(library, (cover.getLeft() + cover.getRight()) / 2f + 15 * scaling, (cover.getTop() + cover.getBottom()) / 2f + 237 * scaling);
        Activity detail = started(library);
        AppRunner.run(1000);
        // The detail screen's guide highlights rl_read_sta, so the tap goes to the overlay at that
        // view's centre.
        tapGuide(detail, detail.findViewById(R.id.rl_read_sta));
        // the reading task opens the book to read (not its quiz)
        Activity player = started(detail);
        assertTrue(player instanceof h5ComEbookPlayerActivity);
        // the page reports its one page: the guide shows the play button twice
        AppRunner.bridge(player.findViewById(R.id.webView_ebookH5Eb), "getPagelist", "1", 1000);
        tapGuide(player, player.findViewById(R.id.bt_moH5Eb));
        AppRunner.run(500);
        tapGuide(player, player.findViewById(R.id.bt_moH5Eb));
        // Book 1005 is saved and handed in the same way as 1001, so the task gets two readings of
        // two minutes each.
        readToTheEnd(player, "1005");
        // The word card panel is shown after the guided book ends, holding the collected word.
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_dlkp).getVisibility());
        assertEquals("cat", ((TextView) player.findViewById(R.id.tv_word)).getText().toString());
        // the guide's end shows the reminder over the screen: tapped away, then 收下
        tap(player, player.findViewById(R.id.iv_remide));
        assertEquals(View.GONE, player.findViewById(R.id.iv_remide).getVisibility());
        tap(player, player.findViewById(R.id.ll_bjgm));
        // Peeking is enough here: the result page's Intent stays queued and is not opened.
        assertEquals(H5ShowResultActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());

        // Pausing and resuming the home stands for the return to it; the page the home then starts
        // is opened and returned.
        home.pause().resume();
        AppRunner.run(1500);
        return AppRunner.follow(home.get());
    }

    /** Waits (at most 10 s) until the activity has started another one, and opens it. */
    static Activity started(Activity activity) throws Exception {
        // peekNextStartedActivity leaves the Intent in the queue, so AppRunner.follow can still
        // take it afterwards.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            AppRunner.run(50);
        }
        return AppRunner.follow(activity);
    }

    /** A finger's tap on the middle of a view, through the activity's window. */
    static void tap(Activity activity, View view) {
        int[] at = new int[2];
        // Window coordinates, which are the ones the activity's dispatchTouchEvent reads.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up at the same point, both with zero times and no meta state: a tap
            // with no movement.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // 1500 ms let any screen or reply the tap started come in.
        AppRunner.run(1500);
    }

    /** Taps the guide overlay over the activity's content at a point of the overlay. */
    static void tapGuide(Activity activity, float x, float y) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child added to the content frame is the overlay; the touch goes to it directly,
        // so x and y are in the overlay's own coordinates.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        AppRunner.run(500);
    }

    /** Taps the guide overlay at the middle of a view that it highlights. */
    static void tapGuide(Activity activity, View target) {
        int[] at = new int[2], overlayAt = new int[2];
        target.getLocationOnScreen(at);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).getLocationOnScreen(overlayAt);
        // Screen positions are turned into overlay coordinates: a 100×40 target at (300, 500)
        // under an overlay at (0, 50) is tapped at (350, 470).
        tapGuide(activity, at[0] - overlayAt[0] + target.getWidth() / 2f, at[1] - overlayAt[1] + target.getHeight() / 2f);
    }

    /** What the book page does at a book's end: saves the reading (two minutes) and hands the reply to the screen's bridge. */
    static void readToTheEnd(Activity player, String bookId) throws Exception {
        // The saved reply goes into the bridge as transPoint's argument, the same call a book page
        // makes at its end.
        String saved = AppRunner.saveReading(player, "LIB", null, "EBOOK", bookId, 2);
        AppRunner.bridge(player.findViewById(R.id.webView_ebookH5Eb), "transPoint", saved, 1000);
    }

    @Test
    public void dailyTaskGivesGoldAndTheRewardPageShowsIt() throws Exception {
        logIn();
        ActivityController<MainPagerActivity> home = home();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.iv_ydrw).getVisibility());
        Activity reward = doDailyTask(home);
        assertTrue(reward instanceof ActivityPageActivity);
        // The gold panel is visible and shows the task's reward of 10.
        assertEquals(View.VISIBLE, reward.findViewById(R.id.rl_gold2).getVisibility());
        assertEquals("+ 10", ((TextView) reward.findViewById(R.id.tv_addgold2)).getText().toString());
        // the task's 10 and a point a minute of the two readings
        assertEquals("14", ((TextView) home.get().findViewById(R.id.tv_source)).getText().toString());
        // a tap on the gold panel takes it away and closes the page
        AppRunner.click(reward.findViewById(R.id.rl_gold2));
        assertEquals(View.GONE, reward.findViewById(R.id.rl_gold2).getVisibility());
        AppRunner.run(1000);
        assertTrue(reward.isFinishing());
        // 任务 again: the list just fetched, item 1 done and item 2 ready to start
        AppRunner.click(home.get().findViewById(R.id.iv_ydrw));
        AppRunner.run(1000);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview);
        ImageView first = list.getAdapter().getView(0, null, list).findViewById(R.id.iv_done);
        ImageView second = list.getAdapter().getView(1, null, list).findViewById(R.id.iv_done);
        // getCreatedFromResId tells which drawable a row shows: btn_lookyw for the done item,
        // btn_startrw for the one that is ready.
        assertEquals(R.drawable.btn_lookyw, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(R.drawable.btn_startrw, shadowOf(second.getDrawable()).getCreatedFromResId());
    }

    /** Lets minutes of the looper's clock pass at once. */
    static void minutes(long n) {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(n));
        // Once the clock has moved, idle runs every task on the main looper that is now due,
        // including delayed posts within those minutes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eyeCareTimeOutAfterThirtyMinutesOfUseWhenSwitchedOnAndNotWhenOff() throws Exception {
        logIn();
        ActivityController<MainPagerActivity> home = home();
        AppRunner.click(home.get().findViewById(R.id.iv_setting));
        AppRunner.click(home.get().findViewById(R.id.iv_myset));
        // The settings screen is built from the Intent the home sent, and the home is then paused
        // and stopped as it would be behind it.
        ActivityController<ShettingActivity> shown = Robolectric.buildActivity(ShettingActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        home.pause().stop();
        Activity settings = shown.get();
        // Switches eye care on; the later check proves it, since the preference reads false only
        // after the switch-off.
        AppRunner.click(settings.findViewById(R.id.iv_huyan));
        View overlay = settings.findViewById(R.id.rl_time30);
        // 10 minutes of use, 20 in the background: no time-out; 20 more of use make 30
        minutes(10);
        shown.pause().stop();
        minutes(20);
        shown.restart().start().resume();
        // 10 minutes before the stop and 19 after it make 29 minutes of use, so nothing shows yet;
        // the next minute reaches 30.
        minutes(19);
        assertEquals(View.GONE, overlay.getVisibility());
        minutes(1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The home shows its own rl_time30 at the same moment, though it is stopped.
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.rl_time30).getVisibility());
        AppRunner.run(3000);
        // The time-out overlay is gone again after 3000 ms.
        assertEquals(View.GONE, overlay.getVisibility());

        // switching off asks its check (a product of two digits) first
        AppRunner.click(settings.findViewById(R.id.iv_huyan));
        Dialog check = ShadowDialog.getLatestDialog();
        // Two digits are shown and their product is typed in, so 7 and 8 give 56.
        int answer = Integer.parseInt(((TextView) check.findViewById(R.id.tv_num1)).getText().toString())
                * Integer.parseInt(((TextView) check.findViewById(R.id.tv_num2)).getText().toString());
        ((TextView) check.findViewById(R.id.et_input)).setText(String.valueOf(answer));
        AppRunner.click(check.findViewById(R.id.iv_commit));
        assertFalse(sharedPref.getPrefInstance().getIsOpenHuyan());
        minutes(61);
        // 61 minutes pass with eye care off, longer than two 30-minute spans, and no overlay
        // comes.
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void lockRuleTeacherNeverExpiredLockedGuestsAlways() throws Exception {
        logIn();
        ActivityController<MainPagerActivity> home = home();
        View listening = home.get().findViewById(R.id.iv_mrd);
        // a new user has no expiry date: the server's day count is below zero
        assertEquals(-1, (int) sharedPref.getPrefInstance().getUsrExpDaycot());
        assertEquals(View.GONE, listening.getVisibility());
        sharedPref.getPrefInstance().setUsrRole("student_tch");
        // Each pause/resume makes the home decide the lock again from the role, the expiry day
        // count and ifGuest.
        home.pause().resume();
        assertEquals(View.VISIBLE, listening.getVisibility());
        sharedPref.getPrefInstance().setUsrRole("student_rgst");
        // Zero days left still counts as unexpired, so the list unlocks.
        sharedPref.getPrefInstance().setUsrExpDaycot(0); // a member on the last day
        home.pause().resume();
        assertEquals(View.VISIBLE, listening.getVisibility());
        // The teacher role set just below does not unlock the list for a guest.
        staticParms.ifGuest = true;
        sharedPref.getPrefInstance().setUsrRole("student_tch");
        home.pause().resume();
        AppRunner.run(1500);
        assertEquals(View.GONE, listening.getVisibility());
    }

    @Test
    public void energyPageComesFromTheServer() throws Exception {
        logIn();
        ActivityController<MainPagerActivity> home = home();
        AppRunner.click(home.get().findViewById(R.id.ll_gold));
        Activity page = AppRunner.follow(home.get());
        assertTrue(page instanceof h5MainStateActivity);
        String url = shadowOf((WebView) page.findViewById(R.id.webView_userMsg)).getLastLoadedUrl();
        // A new user's energy and gold are both 0 in the query.
        assertEquals(httpUrlsParms.WEBURL + "mobileh5/DOCINTRO/energy.html?num=0&gold=0", url);
        // The page is fetched over HTTP directly, because Robolectric's WebView only records the
        // URL and loads nothing.
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, get.getResponseCode());
        assertTrue(new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Energy"));
    }

    @Test
    public void pushOfType15OpensTheLibrary() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers; the push extra carries type 15
        // as JSON.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"15\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EbookActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK is needed because the activity is started from the application, not from an
        // activity; CLEAR_TOP comes with it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertEquals("new", sharedPref.getPrefInstance().getUsrRazLevel());
    }

    @Test
    public void readingProgressListsTheLevelsReached() throws Exception {
        String id = logIn();
        // the placement's choices for a small beginner: the first level at once, no test
        AppRunner.call("mob/updateUserAssessInfo.ctl", "usr_id", id, "usr_age", "3", "usr_learntime", "0");
        ActivityController<MainPagerActivity> home = home();
        AppRunner.click(home.get().findViewById(R.id.iv_setting));
        AppRunner.click(home.get().findViewById(R.id.iv_readjz));
        Activity progress = AppRunner.follow(home.get());
        AppRunner.run(1000);
        ListView list = progress.findViewById(R.id.ll_listview);
        assertEquals(1, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // The level's date is the day the test runs, so it is compared with today's date.
        assertEquals("Level aa\n" + LocalDate.now(), ((TextView) first.findViewById(R.id.tv_left_desc)).getText().toString());
    }

    @Test
    public void reportShowsTheServersNumbers() throws Exception {
        // The second logIn overwrites the stored user, so id is the one signed in and other only
        // sets the rate to beat.
        String other = logIn(), id = logIn();
        // records as the books' and recordings' endpoints keep them (attr_3, minutes: minutes spent)
        StateSeed.put(TestRazChinaApplication.server, "bookRecords", other,
                "[{\"kind\": \"read\", \"book_id\": \"1001\", \"day\": \"2026-01-02\", \"attr_3\": \"1\"}]");
        // This user has two books of 5 and 4 minutes, and a one-minute recording below: 5 + 4 + 1
        // = 10 minutes.
        StateSeed.put(TestRazChinaApplication.server, "bookRecords", id, "["
                + "{\"kind\": \"read\", \"book_id\": \"1001\", \"day\": \"2026-01-03\", \"attr_3\": \"5\"},"
                + "{\"kind\": \"read\", \"book_id\": \"1002\", \"day\": \"2026-01-04\", \"attr_3\": \"4\"}]");
        StateSeed.put(TestRazChinaApplication.server, "recordings", id,
                "[{\"type\": \"BOOK\", \"id\": \"1002\", \"files\": [], \"minutes\": \"1\"}]");
        ActivityController<MainPagerActivity> home = home();
        AppRunner.click(home.get().findViewById(R.id.iv_setting));
        AppRunner.click(home.get().findViewById(R.id.iv_my_statement));
        Activity report = AppRunner.follow(home.get());
        AppRunner.run(1000);
        // Two books read and one recording, matching the seeded records.
        assertEquals("2个", ((TextView) report.findViewById(R.id.tv_ydhh_num)).getText().toString());
        assertEquals("1个", ((TextView) report.findViewById(R.id.tv_yy_num)).getText().toString());
        assertEquals("10分钟", ((TextView) report.findViewById(R.id.tv_xxsc_num)).getText().toString());
        // the other user read fewer books: beaten
        int rate = AppRunner.call("mob/getReadRpt.ctl", "usr_id", id).getInt("rate");
        assertTrue(rate > 0);
        assertEquals(rate + "%", ((TextView) report.findViewById(R.id.tv_rate)).getText().toString());
        GridView read = report.findViewById(R.id.gridView);
        assertEquals(2, read.getAdapter().getCount());
    }

    @Test
    public void dressUpSpendsGoldAndRefusesWhenThereIsTooLittle() throws Exception {
        logIn();
        sharedPref.getPrefInstance().setIsFirstInReload(false);
        ActivityController<MainPagerActivity> home = home();
        // The daily task earns the 14 gold this test spends.
        doDailyTask(home);
        // the dress-up page of the home's pager
        ViewPager pager = home.get().findViewById(R.id.view_pager);
        // Item 2 of the home's pager opens the dress-up page.
        AppRunner.click(((MyViewPagerAdapter) pager.getAdapter()).getItems().get(2).getItem());
        Activity dressUp = AppRunner.follow(home.get());
        AppRunner.run(1000);
        TextView gold = dressUp.findViewById(R.id.tv_zsorce), cost = dressUp.findViewById(R.id.tv_hzsorce);
        assertEquals(": 14", gold.getText().toString());
        GridView items = dressUp.findViewById(R.id.gv_tabs);
        assertEquals(2, items.getAdapter().getCount());
        items.performItemClick(null, 1, 0);
        // The item at position 1 costs 10, shown as its price.
        assertEquals(": 10", cost.getText().toString());
        AppRunner.click(dressUp.findViewById(R.id.bt_save1));
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok));
        AppRunner.run(1000);
        // 14 − 10 = 4 after confirming in the dialog.
        assertEquals(": 4", gold.getText().toString());
        JSONObject worn = AppRunner.call("mob/getUserCharacter.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId());
        // The worn item is read from the server: characterList[0].childList[0].childList[0] holds
        // chr_id 102.
        assertEquals(102, worn.getJSONArray("characterList").getJSONObject(0).getJSONArray("childList")
                .getJSONObject(0).getJSONArray("childList").getJSONObject(0).getInt("chr_id"));

        AppRunner.click(dressUp.findViewById(R.id.iv_reloadTab2));
        items.performItemClick(null, 1, 0);
        AppRunner.click(dressUp.findViewById(R.id.bt_save1));
        // With only 4 gold left, the second tab's item brings up a WarningDialog and the gold is
        // not touched.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WarningDialog);
        assertEquals(": 4", gold.getText().toString());
    }

    @Test
    public void listeningListPlaysInTurnAndRemovesBySwipe() throws Exception {
        String id = logIn();
        // a member whose time has not run out: the listening list is not locked
        StateSeed.put(TestRazChinaApplication.server, "users", id, "{\"usr_expiredate\": \"2099-12-31\"}");
        for (String song : new String[]{"1", "2"}) {
            assertEquals(0, AppRunner.call("mob/addToMoerduoList.ctl", "usr_id", id, "data_id", song, "data_type", "MUSIC").getInt("resultCode"));
        }
        staticParms.ifCancle3GWarn = true; // downloads off Wi-Fi were allowed once
        ActivityController<MainPagerActivity> home = home();
        AppRunner.click(home.get().findViewById(R.id.iv_mrd));
        Activity med = AppRunner.follow(home.get());
        AppRunner.run(1000);
        ListView list = med.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Each row's tap starts its song's download; 2000 ms let both files arrive.
        for (int i = 0; i < 2; i++) {
            AppRunner.click(list.getAdapter().getView(i, null, list).findViewById(R.id.lilay_pubuMs));
        }
        AppRunner.run(2000);
        for (String song : new String[]{"1", "2"}) {
            String file = staticParms.LOCALPATH_MED_MUSIC + song + ".mp3";
            assertTrue(file, new File(file).length() > 0);
            // ShadowMediaPlayer plays only sources it has been told about: each file gets 5000 ms
            // length and no preparation delay, so the first song ends 5000 ms after play and the
            // second starts.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        TextView name = med.findViewById(R.id.tv_name);
        AppRunner.click(med.findViewById(R.id.iv_play));
        AppRunner.run(100);
        assertEquals("ABC Song", name.getText().toString());
        AppRunner.run(5000);
        assertEquals("Twinkle Twinkle", name.getText().toString());

        // the row's swipe menu holds one item: remove
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        // getView builds a fresh row whose child 1 is the swipe menu, and that menu's child 0 is
        // the remove item.
        AppRunner.click(((ViewGroup) row.getChildAt(1)).getChildAt(0));
        AppRunner.run(1000);
        assertEquals(1, list.getAdapter().getCount());
        // The server's list has shrunk too, not only the adapter.
        assertEquals(1, AppRunner.call("mob/getMoerduoList.ctl", "usr_id", id, "page", "1").getJSONArray("moerduoList").length());
    }

    @Test
    public void listeningListClosedDuringADownloadLeavesTheAppRunning() throws Exception {
        String id = logIn();
        StateSeed.put(TestRazChinaApplication.server, "users", id, "{\"usr_expiredate\": \"2099-12-31\"}");
        assertEquals(0, AppRunner.call("mob/addToMoerduoList.ctl", "usr_id", id, "data_id", "1", "data_type", "MUSIC").getInt("resultCode"));
        staticParms.ifCancle3GWarn = true;
        ActivityController<MainPagerActivity> home = home();
        AppRunner.click(home.get().findViewById(R.id.iv_mrd));
        ActivityController<MedActivity> med = Robolectric.buildActivity(MedActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        AppRunner.run(1000);
        ListView list = med.get().findViewById(R.id.listView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.lilay_pubuMs).performClick();
        // The screen is destroyed while the download is still running; the test passes if nothing
        // crashes and the file still arrives.
        med.pause().stop().destroy(); // before the download ends
        AppRunner.run(2000);
        // The download finishes on its own after the screen has gone, so the file has a nonzero
        // size.
        assertTrue(new File(staticParms.LOCALPATH_MED_MUSIC + "1.mp3").length() > 0);
    }
}
