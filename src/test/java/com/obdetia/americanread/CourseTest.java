/*
 * Tests the placement test, the daily course, the history, the H5 host with its result page and
 * the phonics sessions, and holds the static helpers that CoursePracticeTest imports. Navigation
 * follows the app itself: courseHub starts from StartActivity, and each activity the app starts is
 * caught by awaitIntent from the starting activity's shadow and built by await. await keeps the
 * controller in screens so that returnTo can cycle that screen later, and awaitIntent sets last so
 * that tests can read its extras or hand a result back with receiveResult. Server state is set up
 * through the app's own endpoints with AppRunner.call (signIn, levelAa, done) or seeded with
 * StateSeed. screens, last and staticParms.ifGuest are static and outlive a single test.
 */
package com.obdetia.americanread;

import static com.obdetia.americanread.AppRunner.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.GridView;
import com.obdetia.americanread.h5Web.AbookVedioPlayActivity;
import com.obdetia.americanread.h5Web.Exercise.ExerciseMainActivity;
import com.obdetia.americanread.model.bean.CourseItemListBean;
import com.obdetia.americanread.uiCommon.activity.ActivityPageActivity;
import com.obdetia.americanread.uiCommon.activity.EveryDayClassActivity;
import com.obdetia.americanread.uiCommon.activity.H5CourseShowResultActivity;
import com.obdetia.americanread.uiCommon.activity.NewCourseActivity;
import com.obdetia.americanread.uiCommon.activity.NewPhonicCourseItemActivity;
import com.obdetia.americanread.uiCommon.activity.PhonicCourseActivity;
import com.obdetia.americanread.uiCommon.activity.h5ComPlayActivity;
import com.obdetia.americanread.uiCommon.ui.CourseDialog;
import com.obdetia.americanread.uiCommon.ui.HorizontalListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.MainViewPagerPost;
import com.obdetia.americanread.uiCommon.activity.CePActivity;
import com.obdetia.americanread.uiCommon.activity.CepingExciseActivity;
import com.obdetia.americanread.uiCommon.activity.MainPagerActivity;
import com.obdetia.americanread.uiCommon.activity.NewCourseTabActivity;
import com.obdetia.americanread.uiCommon.activity.StartActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import stubs.server.StateSeed;

/** The placement test, the daily course, the phonics sessions, the history, the H5 host and the result page. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * No level is set here: the placement tests need a user without one, and the others call
     * levelAa themselves.
     */
    @Before
    public void setUp() throws Exception {
        sounds();
        signIn();
    }

    /** A new install is a guest (the app decides that once per process, in staticParms). */
    @After
    public void guestAgain() {
        staticParms.ifGuest = true;
    }

    /**
     * The device's media player: a sound from the network plays for half a second; the app's own
     * sounds (assets and raw resources, such as the games' looping music) play for an hour.
     */
    static void sounds() throws Exception {
        // The private field of DataSource that holds its address is opened once, and the provider
        // reads it for every source.
        java.lang.reflect.Field name = DataSource.class.getDeclaredField("dataSource");
        name.setAccessible(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                // Sources starting with "http" get a 500 ms duration and all others an hour
                // (3600000 ms); the second argument, 0, prepares them with no delay. The lambda
                // may not throw the checked IllegalAccessException, so it is wrapped.
                return new ShadowMediaPlayer.MediaInfo(String.valueOf(name.get(source)).startsWith("http") ? 500 : 3600000, 0);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Registers a new user through the app's own requests and keeps the session as LoginPresenter does. */
    static void signIn() throws Exception {
        // The process stays a guest while registering, and turns to a signed-in user only once the
        // session is stored.
        staticParms.ifGuest = true;
        // 10000000 + nextInt(89999999) lies between 10000000 and 99999998, always eight digits, so
        // each run registers a new eleven-digit number.
        String mobile = "139" + (10000000 + new Random().nextInt(89999999));
        call("mob/registSendMbCode.ctl", "usr_mobile", mobile, "usr_password", "secret1");
        JSONObject user = call("mob/saveRegisterVerify.ctl", "usr_mobile", mobile, "usr_password", "secret1",
                "verifyCode", AppRunner.text(mobile));
        sharedPref.getPrefInstance().setPermissionAgree();
        sharedPref.getPrefInstance().setUsrId(user.getString("usr_id"));
        sharedPref.getPrefInstance().setExekey(user.getString("exekey"));
        sharedPref.getPrefInstance().setDataCvtCode(user.getString("datacvtcode"));
        sharedPref.getPrefInstance().setUsrRole("student_rgst");
        staticParms.ifGuest = false;
    }

    /** The app's start (the consent already given), which opens the home; then the home's course tab. */
    static NewCourseTabActivity courseHub() throws Exception {
        // With first-in-app off, the start screen goes on to the home.
        sharedPref.getPrefInstance().setFirstInApp(false);
        StartActivity start = AppRunner.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        AppRunner.run(1500);
        MainPagerActivity home = await(start, MainPagerActivity.class);
        AppRunner.run(500);
        // The home switches tabs on this event, and the course tab is the activity it starts.
        EventBus.getDefault().post(new MainViewPagerPost("classC"));
        return await(home, NewCourseTabActivity.class);
    }

    /** Waits for the app to start an activity of this class (skipping any other started meanwhile); its intent. */
    static Intent awaitIntent(Activity from, Class<?> cls) {
        // Gives up after 20 s of wall time with an AssertionError naming the class.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            // getNextStartedActivity takes the intent off the queue, so intents for other classes
            // are dropped on the way.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return last = next;
            }
            // The looper runs only when the queue is empty, so queued intents are all checked
            // first.
            if (next == null) {
                AppRunner.run(50);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** Waits for the app to start an activity of this class and opens it. */
    static <T extends Activity> T await(Activity from, Class<T> cls) {
        // setup takes the new activity through create, start and resume, so its views exist when
        // the test goes on.
        ActivityController<T> screen = Robolectric.buildActivity(cls, awaitIntent(from, cls)).setup();
        screens.put(screen.get(), screen);
        // Gives the new screen 300 ms for its first posted work and requests.
        AppRunner.run(300);
        return screen.get();
    }

    /**
     * Controllers of the screens await opened, keyed by the activity, for returnTo.
     */
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** The user comes back to this screen from the one over it. */
    static void returnTo(Activity screen) {
        // The screen must have been opened through await; then it goes through pause, stop,
        // restart, start and resume, as when the screen over it closes.
        screens.get(screen).pause().stop().restart().start().resume();
        AppRunner.run(500);
    }

    /** The intent that await opened last. */
    static Intent last;

    /** Picks row `row` of the screen's drop-down list. */
    private static void pick(CePActivity cep, int row) throws Exception {
        // The drop-down is read by reflection from the field window, and it must be showing.
        java.lang.reflect.Field field = CePActivity.class.getDeclaredField("window");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(cep);
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.lv_list);
        // The list is measured and laid out to a size; then the row's view is built straight from
        // the adapter and clicked, rather than looked up among the list's children.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        AppRunner.click(list.getAdapter().getView(row, null, list));
    }

    /** Chooses the option letter of each question page of the exam. */
    private static void answer(CepingExciseActivity exam, String... letters) {
        // For letter i, page i is shown, and the option is clicked in the fragment whose "index"
        // argument is i; fragments without a view or without the list are skipped. The position is
        // the letter minus 'A', so "C" is row 2.
        ViewPager pager = exam.findViewById(R.id.view_pager);
        for (int i = 0; i < letters.length; i++) {
            pager.setCurrentItem(i);
            AppRunner.run(400);
            for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
                ListView options = f.getView() == null ? null : f.getView().findViewById(R.id.lv_list);
                if (options != null && i == f.getArguments().getInt("index")) {
                    options.performItemClick(null, letters[i].charAt(0) - 'A', 0);
                }
            }
        }
    }

    /** Takes the level-up challenge's exam that the screen opened, both answers right, and hands its result back. */
    private static void passChallenge(CePActivity cep) {
        // Only two questions are answered, so this fits the short exam of a challenge.
        CepingExciseActivity exam = await(cep, CepingExciseActivity.class);
        answer(exam, "A", "B");
        AppRunner.click(exam.findViewById(R.id.iv_done));
        AppRunner.run(1000);
        // The exam was built apart from cep, so its result is handed back by hand with code 120;
        // last must still be the exam's intent so that its request is matched.
        shadowOf(cep).receiveResult(last, 120, shadowOf(exam).getResultIntent());
        AppRunner.run(200);
    }

    @Test
    public void placementTestFromAgeAndTimeToSuggestedLevel() throws Exception {
        NewCourseTabActivity hub = courseHub();
        sharedPref.getPrefInstance().setUsrIsCe(false);
        AppRunner.click(hub.findViewById(R.id.ll_dzkc));
        CePActivity cep = await(hub, CePActivity.class);
        AppRunner.click(cep.findViewById(R.id.tv_age));
        // Row 1 of each list is picked; for the study time that reads "1年以内".
        pick(cep, 1);
        AppRunner.click(cep.findViewById(R.id.tv_studyTime));
        pick(cep, 1);
        assertEquals("1年以内", ((TextView) cep.findViewById(R.id.tv_studyTime)).getText().toString());
        AppRunner.click(cep.findViewById(R.id.iv_commit));
        CepingExciseActivity exam = await(cep, CepingExciseActivity.class);
        AppRunner.run(500);

        // two listening questions right (40), then one reading question wrong and one right (30): 70 is level a
        answer(exam, "A", "B", "A", "C");
        AppRunner.click(exam.findViewById(R.id.iv_done));
        AppRunner.run(1000);
        assertTrue(exam.isFinishing());
        // 120 is the code that the screen's receiveResult call also passes on.
        assertEquals(120, shadowOf(exam).getResultCode());
        shadowOf(cep).receiveResult(last, 120, shadowOf(exam).getResultIntent());
        AppRunner.run(200);
        assertEquals("a", ((TextView) cep.findViewById(R.id.tv_booklevel)).getText().toString());
        assertEquals(View.VISIBLE, cep.findViewById(R.id.rl_mainResult).getVisibility());
        assertTrue(sharedPref.getPrefInstance().getUsrUsrIsCe());
        // the course's survey, reached from here without the home, names the level and the next one
        assertEquals("a", sharedPref.getPrefInstance().getUsr_levele());
        assertEquals("b", sharedPref.getPrefInstance().getUsrNextLevel());
        JSONObject info = call("mob/getUserInfoForRAZCN.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId());
        assertEquals("a", info.getString("usr_level"));
        // The server reports 5 for usr_bus_gold and "202" for usr_assessment after this test.
        assertEquals(5, info.getInt("usr_bus_gold"));
        assertEquals("202", info.getString("usr_assessment"));
    }

    @Test
    public void backLeavesThePlacementTest() throws Exception {
        NewCourseTabActivity hub = courseHub();
        sharedPref.getPrefInstance().setUsrIsCe(false);
        AppRunner.click(hub.findViewById(R.id.ll_dzkc));
        CePActivity cep = await(hub, CePActivity.class);
        // Back is sent as a down and an up event, as the device sends it.
        cep.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        cep.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(cep.isFinishing());
    }

    @Test
    public void examTimeOutSubmitsTheUnansweredQuestions() throws Exception {
        NewCourseTabActivity hub = courseHub();
        sharedPref.getPrefInstance().setUsrIsCe(false);
        AppRunner.click(hub.findViewById(R.id.ll_dzkc));
        CePActivity cep = await(hub, CePActivity.class);
        AppRunner.click(cep.findViewById(R.id.tv_age));
        // Age row 0 this time; only the first question is answered, and it is right.
        pick(cep, 0);
        AppRunner.click(cep.findViewById(R.id.tv_studyTime));
        pick(cep, 1);
        AppRunner.click(cep.findViewById(R.id.iv_commit));
        CepingExciseActivity exam = await(cep, CepingExciseActivity.class);
        answer(exam, "A");
        // ten minutes pass with three questions unanswered: the exam hands itself in
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(11));
        AppRunner.run(1000);
        assertEquals(120, shadowOf(exam).getResultCode());
        JSONObject result = new JSONObject(shadowOf(exam).getResultIntent().getStringExtra("result"));
        // One listening answer right scores 20, which gives level "aa".
        assertEquals(20, result.getInt("score"));
        assertEquals("aa", result.getString("usr_level"));
    }

    /** Sets the level by the no-test choice (a child who never learned English) as CePActivity does. */
    static void levelAa() {
        // Age "3" and learning time "0" are sent straight to the server, and the flag is set so
        // the course opens without the test.
        call("mob/updateUserAssessInfo.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId(), "usr_age", "3", "usr_learntime", "0");
        sharedPref.getPrefInstance().setUsrIsCe(true);
    }

    /** Saves items of a course day as the screens that play them do (mob/saveReadRecored.ctl). */
    static void done(String day, String... items) {
        // Each item is a separate save with the same attributes; assertNotNull only checks that a
        // reply came.
        for (String item : items) {
            JSONObject reply = call("mob/saveReadRecored.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId(), "data_type", "PHG_COURSE",
                    "data_id", day, "data_itm_type", "ITEM", "data_itm_id", item, "attr_1", "1", "attr_2", "0", "attr_3", "1");
            assertNotNull(reply);
        }
    }

    /**
     * With the test flag set, ll_dzkc opens the course screen; the placement tests clear it and
     * the same tap opens CePActivity.
     */
    static NewCourseActivity dailyCourse() throws Exception {
        NewCourseTabActivity hub = courseHub();
        AppRunner.click(hub.findViewById(R.id.ll_dzkc));
        NewCourseActivity course = await(hub, NewCourseActivity.class);
        AppRunner.run(500);
        return course;
    }

    /**
     * The item's view is built from the adapter and passed to performItemClick, which calls the
     * grid's item listener with that position.
     */
    static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        AppRunner.run(100);
    }

    @Test
    public void dailyCourseGivesTheDayGoldThenOpensTheFirstItemAfterItsWord() throws Exception {
        levelAa();
        NewCourseActivity course = dailyCourse();
        // The first open of the day starts ActivityPageActivity with "gode" 1; awaitIntent drops
        // it from the queue before the exercise is looked for.
        assertEquals(1, awaitIntent(course, ActivityPageActivity.class).getIntExtra("gode", 0));
        assertEquals("Level aa", ((TextView) course.findViewById(R.id.tv_title)).getText().toString());
        GridView items = course.findViewById(R.id.lv_list);
        assertEquals(3, items.getAdapter().getCount());
        GridView days = course.findViewById(R.id.iv_book_tabs);
        assertEquals(3, days.getAdapter().getCount());

        tap(items, 0);
        // Tapping item 0 shows the word panel with "cat" first; the exercise only starts after
        // another second.
        assertEquals(View.VISIBLE, course.findViewById(R.id.rl_kaka).getVisibility());
        assertEquals("cat", ((TextView) course.findViewById(R.id.tv_word)).getText().toString());
        AppRunner.run(1000);
        Intent exercise = awaitIntent(course, ExerciseMainActivity.class);
        // rscmsg carries the item as JSON: resource 301 of type EXERCISE_choose in day 1101 of
        // PHG_COURSE.
        JSONObject rscmsg = new JSONObject(exercise.getStringExtra("rscmsg"));
        assertEquals("301", rscmsg.getString("rsc_id"));
        assertEquals("EXERCISE_choose", rscmsg.getString("rsc_type"));
        assertEquals("1101", rscmsg.getString("data_id"));
        assertEquals("PHG_COURSE", rscmsg.getString("data_type"));
        assertTrue(exercise.getBooleanExtra("isCourse", false));
    }

    @Test
    public void aDayFinishedTodayAsksForGoldBeforeTheNextOpens() throws Exception {
        levelAa();
        done("1101", "301", "401", "501");
        NewCourseActivity course = dailyCourse();
        GridView items = course.findViewById(R.id.lv_list);
        // Once the three items of day 1101 are saved, the grid shows five.
        assertEquals(5, items.getAdapter().getCount());
        tap(items, 0);
        CourseDialog ask = await(course, CourseDialog.class);
        // state 3 is the question about gold; rl_jbbz shows it.
        assertEquals(3, last.getIntExtra("state", 0));
        assertEquals(View.VISIBLE, ask.findViewById(R.id.rl_jbbz).getVisibility());
        AppRunner.click(ask.findViewById(R.id.tv_fullmoney));
        assertTrue(ask.isFinishing());
        // The dialog's own result code is handed back to the course with no data, as if it had
        // returned by itself.
        shadowOf(course).receiveResult(last, shadowOf(ask).getResultCode(), null);
        AppRunner.run(1000);
        // the day's coin was spent and the day is open: its first item now starts with its word
        tap(items, 0);
        assertEquals(View.VISIBLE, course.findViewById(R.id.rl_kaka).getVisibility());
        assertEquals(0, call("mob/getUserInfoForRAZCN.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId()).getInt("usr_bus_gold"));
        // without gold the next day stays shut
        done("1102", "1001", "1003", "502", "601", "701");
        // Even with all of day 1102's items saved, opening day 1103 replies with resultCode 1.
        assertEquals(1, call("mob/openCourseStepDay.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId(), "day_id", "1103").getInt("resultCode"));
    }

    @Test
    public void backClosesTheGoldQuestion() throws Exception {
        levelAa();
        done("1101", "301", "401", "501");
        NewCourseActivity course = dailyCourse();
        tap(course.findViewById(R.id.lv_list), 0);
        CourseDialog ask = await(course, CourseDialog.class);
        ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ask.isFinishing());
    }

    @Test
    public void historyListsTheCoursesAndTheItemsOfADay() throws Exception {
        levelAa();
        // Item 301 is saved so that the history shows a read record of 1 on item 0.
        done("1101", "301");
        NewCourseActivity course = dailyCourse();
        AppRunner.click(course.findViewById(R.id.bt_history));
        EveryDayClassActivity history = await(course, EveryDayClassActivity.class);
        AppRunner.run(500);
        HorizontalListView courses = history.findViewById(R.id.tv_kcname2);
        assertEquals(1, courses.getAdapter().getCount());
        GridView days = history.findViewById(R.id.iv_book_tabs);
        assertEquals(3, days.getAdapter().getCount());
        GridView items = history.findViewById(R.id.lv_list);
        assertEquals(3, items.getAdapter().getCount());
        assertEquals(1, ((CourseItemListBean) items.getAdapter().getItem(0)).getReadrecord());
        // Day 2 of the history has five items and the description "My day".
        tap(days, 2);
        AppRunner.run(500);
        assertEquals(5, items.getAdapter().getCount());
        assertEquals("My day", ((TextView) history.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void anH5ItemShowsItsResultAndTheDaysEndAsksTheSurveyThenTheChallenge() throws Exception {
        levelAa();
        done("1101", "301", "401", "501");
        // Day 1102 is opened on the server and items 1001 and 502 are saved, so the video book
        // (index 1) and then index 3 are next.
        call("mob/getUserPhgCourseItem.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId());
        call("mob/openCourseStepDay.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId(), "day_id", "1102");
        done("1102", "1001", "502");
        NewCourseActivity course = dailyCourse();
        GridView items = course.findViewById(R.id.lv_list);
        videoBook(course);

        // the phonics item: its page saves and hands the result to the host's bridge
        tap(items, 3);
        h5ComPlayActivity player = await(course, h5ComPlayActivity.class);
        bridge(player, "601");
        H5CourseShowResultActivity result = await(player, H5CourseShowResultActivity.class);
        assertEquals("+ 1", ((TextView) result.findViewById(R.id.tv_scoreDiaS)).getText().toString());
        AppRunner.click(result.findViewById(R.id.rl_xt));
        assertTrue(player.isFinishing());

        // "next" opens the day's last item; its host hands the day's end to the course, which asks the survey
        player = await(course, h5ComPlayActivity.class);
        bridge(player, "701");
        assertTrue(player.isFinishing());
        returnTo(course);
        CourseDialog survey = await(course, CourseDialog.class);
        // state 4 is the survey; a radio answer must be checked before commit takes it.
        assertEquals(4, last.getIntExtra("state", 0));
        ((android.widget.RadioButton) survey.findViewById(R.id.rb2_check1)).setChecked(true);
        AppRunner.click(survey.findViewById(R.id.iv2_commit));
        AppRunner.run(500);
        AppRunner.click(survey.findViewById(R.id.iv_kstz));
        CePActivity cep = await(survey, CePActivity.class);
        // The challenge screen gets "201" as cpSjUsr_assessment.
        assertEquals("201", last.getStringExtra("cpSjUsr_assessment"));
        passChallenge(cep);
        assertEquals("挑战通过!", ((TextView) cep.findViewById(R.id.tv_sjjg)).getText().toString());
        assertEquals("a", call("mob/getUserInfoForRAZCN.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId()).getString("usr_level"));
    }

    /** Plays the day's video book (item 1 of day 1102) as the user does: its word, the download, the video to its end; its result page. */
    static H5CourseShowResultActivity videoBook(NewCourseActivity course) throws Exception {
        // The flag is static, so an earlier test may have turned it off.
        staticParms.ifCancle3GWarn = false; // as a new install has it
        tap(course.findViewById(R.id.lv_list), 1);
        AppRunner.run(1000);
        // on mobile data the app asks before the download (not when the book is on the device from an earlier run)
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (ask != null && ask.isShowing()) {
            AppRunner.click(ask.findViewById(R.id.tv_doLoginDiaC));
        }
        AbookVedioPlayActivity player = await(course, AbookVedioPlayActivity.class);
        VideoView video = player.findViewById(R.id.viedoView);
        // Polls for up to 20 s until the player has set the video's address, that is, once the
        // download is done.
        for (long end = System.currentTimeMillis() + 20000; shadowOf(video).getVideoURIString() == null && System.currentTimeMillis() < end; ) {
            AppRunner.run(50);
        }
        // The shadow VideoView plays nothing, so its prepared and completion listeners are called
        // by hand, in that order, to reach the result page.
        shadowOf(video).getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        return await(player, H5CourseShowResultActivity.class);
    }

    @Test
    public void theHomeOffersTheChallengeOnceTheLevelsTargetsAreMetAndThePassIsShared() throws Exception {
        levelAa();
        String id = sharedPref.getPrefInstance().getUsrId();
        // level aa's challenge asks for 2 books read, 1 recorded and 1 quiz at 60 %; records as the books' endpoints keep them
        StateSeed.put(TestRazChinaApplication.server, "bookRecords", id, "[{\"kind\": \"read\", \"book_id\": \"1001\"},"
                + "{\"kind\": \"quiz\", \"book_id\": \"1001\", \"attr_1\": \"1\", \"attr_2\": \"1\"}]");
        JSONObject info = call("mob/getUserInfoForRAZCN.ctl", "usr_id", id);
        assertEquals(0, info.getInt("usr_upassessflg"));
        // The four remaining targets are joined into one string so that a single assertEquals
        // shows them all.
        assertEquals("1 1 60 0", info.getInt("next_level_read") + " " + info.getInt("next_level_audio") + " "
                + info.getInt("next_level_quiz") + " " + info.getInt("next_level_quiznum"));
        // a second book read and recorded, a second quiz (3 of the 4 answers right: 75 %)
        StateSeed.put(TestRazChinaApplication.server, "bookRecords", id, "[{\"kind\": \"read\", \"book_id\": \"1001\"},"
                + "{\"kind\": \"quiz\", \"book_id\": \"1001\", \"attr_1\": \"1\", \"attr_2\": \"1\"},"
                + "{\"kind\": \"read\", \"book_id\": \"1002\"}, {\"kind\": \"quiz\", \"book_id\": \"1002\", \"attr_1\": \"2\", \"attr_2\": \"0\"}]");
        StateSeed.put(TestRazChinaApplication.server, "recordings", id, "[{\"type\": \"AUDIO\", \"id\": \"1002\", \"files\": []}]");

        sharedPref.getPrefInstance().setFirstInApp(false);
        // Started from StartActivity itself, not courseHub, since the check is on the home's
        // iv_sj.
        MainPagerActivity home = await(AppRunner.start(StartActivity.class, new Intent(Intent.ACTION_MAIN)), MainPagerActivity.class);
        AppRunner.run(1500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_sj).getVisibility());
        AppRunner.click(home.findViewById(R.id.iv_sj));
        CePActivity cep = await(home, CePActivity.class);
        assertEquals("201", last.getStringExtra("cpSjUsr_assessment"));
        AppRunner.click(cep.findViewById(R.id.iv_kstz));
        passChallenge(cep);
        assertEquals("挑战成功 !", ((TextView) cep.findViewById(R.id.tv_tzjg)).getText().toString());
        // level a's challenge counts from now: 3 books to read, 2 to record
        assertEquals("阅读3本,录音2本,可获得再次挑战机会!加油!", ((TextView) cep.findViewById(R.id.tv_mid)).getText().toString());
        AppRunner.click(cep.findViewById(R.id.iv_share));
        AppRunner.click(cep.findViewById(R.id.iv_wx));
        // The share goes only to the log, under the tag OnekeyShare, and its first entry is
        // checked.
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.startsWith("share to Wechat"));
        info = call("mob/getUserInfoForRAZCN.ctl", "usr_id", id);
        assertEquals("a", info.getString("usr_level"));
        // After the pass, usr_upassessflg is back to 0 and the level is "a".
        assertEquals(0, info.getInt("usr_upassessflg"));
    }

    /** What an H5 course page does at its end: saves the item, then calls the host's bridge from the WebView's thread. */
    static void bridge(h5ComPlayActivity player, String item) throws Exception {
        // The saved item is PHONIC item `item` of day 1102, and the server's reply is handed to
        // transPoint on the page's WebView.
        String reply = AppRunner.saveReading(player, "PHG_COURSE", "1102", "PHONIC", item, 1);
        AppRunner.bridge(player.findViewById(R.id.webView_ebook), "transPoint", reply, 300);
    }

    @Test
    public void phonicsSessionsOpenTheirItemsAndOnlyTheFirstWhileUnpaid() throws Exception {
        NewCourseTabActivity hub = courseHub();
        AppRunner.click(hub.findViewById(R.id.ll_pnonic_cla));
        PhonicCourseActivity phonics = await(hub, PhonicCourseActivity.class);
        GridView sessions = phonics.findViewById(R.id.lv_list);
        GridView lessons = phonics.findViewById(R.id.iv_book_tabs);
        // Two sessions and two lessons are listed, and the first lesson is titled "Phonics 1".
        assertEquals(2, sessions.getAdapter().getCount());
        assertEquals(2, lessons.getAdapter().getCount());
        assertEquals("Phonics 1", ((TextView) phonics.findViewById(R.id.tv_title)).getText().toString());

        tap(sessions, 1);
        await(phonics, CourseDialog.class);
        // While unpaid, the second session gives a CourseDialog with state 6 instead of its items.
        assertEquals(6, last.getIntExtra("state", 0));
        tap(sessions, 0);
        NewPhonicCourseItemActivity session = await(phonics, NewPhonicCourseItemActivity.class);
        GridView items = session.findViewById(R.id.lv_list);
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("Letter A", ((TextView) session.findViewById(R.id.tv_title)).getText().toString());
        tap(items, 0);
        // A phonics item is opened with data type PHG_PHONIC and data id 2101.
        JSONObject rscmsg = new JSONObject(awaitIntent(session, h5ComPlayActivity.class).getStringExtra("rscmsg"));
        assertEquals("PHONIC", rscmsg.getString("rsc_type"));
        assertEquals("PHG_PHONIC", rscmsg.getString("data_type"));
        assertEquals("2101", rscmsg.getString("data_id"));

        // paid time (set as the shop's payment would): the second lesson opens
        sharedPref.getPrefInstance().setUsrExpDaycot(30);
        // The hub is resumed so that it reads the new paid days before lesson 1 is tapped.
        returnTo(phonics);
        tap(lessons, 1);
        AppRunner.run(500);
        // Lesson 2 has one session, and the title changes to "Phonics 2".
        assertEquals(1, sessions.getAdapter().getCount());
        assertEquals("Phonics 2", ((TextView) phonics.findViewById(R.id.tv_title)).getText().toString());
    }
}
