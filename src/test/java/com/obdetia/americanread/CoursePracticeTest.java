/*
 * Drives the practice items of a daily course day (the exercises, the spelling of the vocabulary
 * and three games) under Robolectric, on the main looper that AppRunner.run advances. setUp
 * registers a fresh user and sets level aa. Each test then saves the day's earlier items with
 * CourseTest.done so that the wanted item is the next one, opens the course screen, taps the item
 * and opens the activity the app starts with CourseTest.await. It drives that activity through its
 * views or its callbacks and checks the latest dialog, the item's read record after
 * CourseTest.returnTo, and the user's gold as the server reports it through call.
 */
package com.obdetia.americanread;

import static com.obdetia.americanread.AppRunner.call;
import static com.obdetia.americanread.CourseTest.await;
import static com.obdetia.americanread.CourseTest.dailyCourse;
import static com.obdetia.americanread.CourseTest.done;
import static com.obdetia.americanread.CourseTest.levelAa;
import static com.obdetia.americanread.CourseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.h5Web.Exercise.ExerciseMainActivity;
import com.obdetia.americanread.h5Web.Vocabulary.VocabularyActivity;
import com.obdetia.americanread.model.bean.CourseItemListBean;
import com.obdetia.americanread.uiCommon.Game.GameActivity;
import com.obdetia.americanread.uiCommon.activity.H5CourseShowResultActivity;
import com.obdetia.americanread.uiCommon.activity.NewCourseActivity;
import com.obdetia.americanread.uiCommon.activity.NewCourseTabActivity;
import com.obdetia.americanread.uiCommon.activity.NewPhonicCourseItemActivity;
import com.obdetia.americanread.uiCommon.activity.PhonicCourseActivity;
import com.obdetia.americanread.uiCommon.ui.CourseDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The exercises, the vocabulary and the games of a course day. */
@RunWith(RobolectricTestRunner.class)
public class CoursePracticeTest {

    /**
     * The order matters: sounds installs the media-info provider before any player is made, and
     * signIn stores the user id that levelAa sends.
     */
    @Before
    public void setUp() throws Exception {
        CourseTest.sounds();
        CourseTest.signIn();
        levelAa();
    }

    /** A new install is a guest (the app decides that once per process, in staticParms). */
    @After
    public void guestAgain() {
        staticParms.ifGuest = true;
    }

    /** Answers the five pages (choose, judge, fill, drag, reorder) as their views report them, then hands in. */
    private static Dialog exercise(NewCourseActivity course, String choose, String judge, String fill, String[] drag, String order) {
        // Item 0 first shows its word and starts the exercise about a second later, so the run
        // comes before await looks for the intent.
        tap(course.findViewById(R.id.lv_list), 0);
        AppRunner.run(1000);
        ExerciseMainActivity exercise = await(course, ExerciseMainActivity.class);
        AppRunner.run(500);
        // Pages 0, 1 and 4 take their answer by page index, while OnPageDataChange takes a slot on
        // the page that is shown, so pages 2 and 3 are opened with OnTitlePageClick and given 200
        // ms before their slots are filled.
        exercise.OnPageOptionClick(0, choose);
        exercise.OnPageOptionClick(1, judge);
        exercise.OnTitlePageClick(2);
        AppRunner.run(200);
        exercise.OnPageDataChange(0, fill);
        exercise.OnTitlePageClick(3);
        AppRunner.run(200);
        // The drag page has two slots, 0 and 1, filled in the order of the array.
        exercise.OnPageDataChange(0, drag[0]);
        exercise.OnPageDataChange(1, drag[1]);
        exercise.OnPageOptionClick(4, order);
        AppRunner.click(exercise.findViewById(R.id.btDone));
        AppRunner.run(1000);
        // The second of running after the hand-in lets the result dialog appear, so the latest
        // dialog is that result.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void exercisesScoreEachKindRightAndWrong() throws Exception {
        // Each kind is one question, so 3 right of 5 reads 3 gold and 60 %, and 2 right of 5 reads
        // 2 gold and 40 %.
        NewCourseActivity course = dailyCourse();
        // choose, fill and order right; judge and drag wrong
        Dialog result = exercise(course, "B", "T", "black", new String[]{"cat", "dog"}, "It,is,a,cat");
        assertEquals("3", ((TextView) result.findViewById(R.id.tvRedRstGold)).getText().toString());
        assertEquals("60 %", ((TextView) result.findViewById(R.id.tvCurrectRate)).getText().toString());
        // the other way round
        result = exercise(course, "A", "F", "white", new String[]{"dog", "cat"}, "cat,a,is,It");
        assertEquals("2", ((TextView) result.findViewById(R.id.tvRedRstGold)).getText().toString());
        assertEquals("40 %", ((TextView) result.findViewById(R.id.tvCurrectRate)).getText().toString());
        // The course screen is resumed so that it reloads its items: after the two hand-ins, item
        // 0's read record is 2.
        CourseTest.returnTo(course);
        GridView items = course.findViewById(R.id.lv_list);
        assertEquals(2, ((CourseItemListBean) items.getAdapter().getItem(0)).getReadrecord());
    }

    @Test
    public void theReviewOfHandedInExercisesKeepsTheAnswers() throws Exception {
        NewCourseActivity course = dailyCourse();
        Dialog result = exercise(course, "B", "T", "black", new String[]{"cat", "dog"}, "It,is,a,cat");
        // The dialog's context is a wrapper around the exercise screen, and getBaseContext unwraps
        // it to reach the activity.
        ExerciseMainActivity exercise = (ExerciseMainActivity) ((ContextWrapper) result.getContext()).getBaseContext();
        // Tapping the dialog's done button goes back to the handed-in pages, and page 0 (choose)
        // is selected again to look at it.
        AppRunner.click(result.findViewById(R.id.btDone));
        exercise.OnTitlePageClick(0);
        AppRunner.run(200);
        // The pager's RecyclerView has page 0 as its first child once that page is shown.
        View choose = ((RecyclerView) exercise.findViewById(R.id.rcyViewPager)).getChildAt(0);
        // tapping the row of an option while reviewing changes nothing
        AppRunner.click(choose.findViewById(R.id.rlyCK1));
        assertFalse(((CheckBox) choose.findViewById(R.id.btAns1)).isChecked());
    }

    /**
     * Each letter is mapped to its key's id by name, btKey followed by the upper-case letter
     * ("cat" taps btKeyC, btKeyA, btKeyT), and Enter hands the word in.
     */
    private static void type(VocabularyActivity words, String word) {
        for (char c : word.toCharArray()) {
            int id = words.getResources().getIdentifier("btKey" + Character.toUpperCase(c), "id", words.getPackageName());
            AppRunner.click(words.findViewById(id));
        }
        AppRunner.click(words.findViewById(R.id.btKeyEnter));
    }

    @Test
    public void vocabularyCountsTheWordsSpeltRight() throws Exception {
        // Only item 301 is saved, so index 1 of the grid is the vocabulary.
        done("1101", "301");
        NewCourseActivity course = dailyCourse();
        tap(course.findViewById(R.id.lv_list), 1);
        VocabularyActivity words = await(course, VocabularyActivity.class);
        AppRunner.run(1500);
        // The hint moves from "cat" to "dog" only after the right spelling; the misspelt "dgo"
        // opens a dialog instead, and closing it leads on to the result.
        assertEquals("cat", ((TextView) words.findViewById(R.id.tvHintWord)).getText().toString());
        type(words, "cat");
        assertEquals("dog", ((TextView) words.findViewById(R.id.tvHintWord)).getText().toString());
        type(words, "dgo");
        Dialog wrong = ShadowDialog.getLatestDialog();
        AppRunner.click(wrong.findViewById(R.id.ivClose));
        AppRunner.run(1000);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // Two gold fits one gold per item saved, 301 by done and the vocabulary by its own screen,
        // the same count the link-touch test starts from.
        assertEquals(2, call("mob/getUserInfoForRAZCN.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId()).getInt("usr_gold"));
        CourseTest.returnTo(course);
        assertEquals(1, ((CourseItemListBean) ((GridView) course.findViewById(R.id.lv_list)).getAdapter().getItem(1)).getReadrecord());
    }

    @Test
    public void vocabularyLeftBeforeItsFirstWordPlaysDoesNotCrash() throws Exception {
        done("1101", "301");
        NewCourseActivity course = dailyCourse();
        tap(course.findViewById(R.id.lv_list), 1);
        // The activity is built here rather than through await so that the test keeps its
        // controller and can tear it down.
        ActivityController<VocabularyActivity> words = Robolectric.buildActivity(VocabularyActivity.class,
                CourseTest.awaitIntent(course, VocabularyActivity.class)).setup();
        // Polls for up to 20 s of wall time, 50 ms of looper at a time, until the word's player
        // exists and is prepared.
        for (long end = System.currentTimeMillis() + 20000; !wordPrepared(words.get()) && System.currentTimeMillis() < end; ) {
            AppRunner.run(50);
        }
        assertTrue(wordPrepared(words.get()));
        // the word plays a second after it is prepared: the user leaves before that
        words.pause().stop().destroy();
        // Running past the one-second delay lets any pending playback fire after destroy; the test
        // passes if nothing throws.
        AppRunner.run(1500);
    }

    private static boolean wordPrepared(VocabularyActivity words) {
        // The player is read by reflection; it is null until the screen makes it.
        MediaPlayer player = ReflectionHelpers.getField(words, "mPlayer");
        return player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.PREPARED;
    }

    /** Taps two cards of the link-touch board. */
    private static void pair(View a, View b) {
        AppRunner.click(a);
        AppRunner.click(b);
        // The 2500 ms let the board finish with a pair before the next two cards are tapped.
        AppRunner.run(2500);
    }

    @Test
    public void linkTouchScoresAMatchAndAMissSavesAndEndsTheDay() throws Exception {
        done("1101", "301", "401");
        NewCourseActivity course = dailyCourse();
        tap(course.findViewById(R.id.lv_list), 2);
        GameActivity game = await(course, GameActivity.class);
        AppRunner.run(1000);
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.fvDialogStart));
        // Eleven seconds pass after the start before any card is tapped.
        AppRunner.run(11000);
        List<View> cards = new ArrayList<>();
        // The board has eight cards, cardViewItem1 to cardViewItem8, whose tags pair them up.
        for (int i = 1; i <= 8; i++) {
            cards.add(game.findViewById(game.getResources().getIdentifier("cardViewItem" + i, "id", game.getPackageName())));
        }
        // other starts as card 0 and becomes each card whose tag differs, so it ends as the last
        // non-matching card; tapping it with card 0 is the one miss.
        View other = cards.get(0);
        for (View c : cards) {
            other = c.getTag().equals(cards.get(0).getTag()) ? other : c;
        }
        pair(cards.get(0), other);
        // Each pass takes the first card left, pairs it with every other card that has its tag and
        // drops them, so the four pairs give four matches after the miss: 5 moves, 4 right, 80 %.
        while (!cards.isEmpty()) {
            View first = cards.remove(0);
            for (View c : new ArrayList<>(cards)) {
                if (c.getTag().equals(first.getTag())) {
                    cards.remove(c);
                    pair(first, c);
                }
            }
        }
        AppRunner.run(1000);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("翻卡：5", ((TextView) result.findViewById(R.id.tvAcitons)).getText().toString());
        assertEquals("准确率：80%", ((TextView) result.findViewById(R.id.tvRates)).getText().toString());
        // 4 matches of 5 moves is 8 points, on top of the two items saved before
        assertEquals(10, call("mob/getUserInfoForRAZCN.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId()).getInt("usr_gold"));
        // The close button is tapped only after the wait, and it finishes the game.
        AppRunner.run(2500);
        AppRunner.click(result.findViewById(R.id.fvDialogClose));
        assertTrue(game.isFinishing());
        CourseTest.returnTo(course);
        CourseDialog end = await(course, CourseDialog.class);
        // last is the intent of the CourseDialog that await just opened; state 0 is the day's end.
        assertEquals(0, CourseTest.last.getIntExtra("state", -1));
        // the day's end shows the game's rate as the quiz result
        assertEquals("Quiz Result : 80", ((TextView) end.findViewById(R.id.tv_quiz)).getText().toString());
    }

    /** Opens the second day's beat-mouse game and starts it. */
    private static GameActivity beatMouse() throws Exception {
        // Day 1101 is finished, day 1102 is opened on the server and its item 1001 saved, then the
        // video book is played from the course, so index 2 of the day is the beat-mouse game.
        done("1101", "301", "401", "501");
        call("mob/getUserPhgCourseItem.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId());
        call("mob/openCourseStepDay.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId(), "day_id", "1102");
        done("1102", "1001");
        NewCourseActivity course = dailyCourse();
        CourseTest.videoBook(course);
        CourseTest.returnTo(course);
        tap(course.findViewById(R.id.lv_list), 2);
        GameActivity game = await(course, GameActivity.class);
        AppRunner.run(1000);
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.fvDialogStart));
        AppRunner.run(1000);
        return game;
    }

    @Test
    public void beatMouseScoresAHitAndAMissSavesAndOpensTheResultPage() throws Exception {
        GameActivity game = beatMouse();
        // page 1 ("sun" is B): a miss on A, then the hit; page 2 ("cat" is A): the hit
        AppRunner.click(game.findViewById(R.id.btMouse1));
        AppRunner.run(3000);
        AppRunner.click(game.findViewById(R.id.btMouse2));
        AppRunner.run(3000);
        AppRunner.click(game.findViewById(R.id.btMouse1));
        AppRunner.run(3000);
        Dialog result = ShadowDialog.getLatestDialog();
        // a day of the daily course shows the moves under the first game's word
        assertEquals("翻卡：3", ((TextView) result.findViewById(R.id.tvAcitons)).getText().toString());
        assertEquals("准确率：60%", ((TextView) result.findViewById(R.id.tvRates)).getText().toString());
        // the day goes on: the game's result page shows the points the server gave (6 of 10)
        H5CourseShowResultActivity page = await(game, H5CourseShowResultActivity.class);
        assertEquals("+ 6", ((TextView) page.findViewById(R.id.tv_scoreDiaS)).getText().toString());
    }

    @Test
    public void beatMouseGoesOnWhenItsWordsCannotBeLoaded() throws Exception {
        // Preparing the word's file from the resource URL now throws an IOException, so no word of
        // the game can load.
        ShadowMediaPlayer.addException(DataSource.toDataSource(httpUrlsParms.RSC_URL + "course/word.mp3"), new IOException("offline"));
        GameActivity game = beatMouse();
        // no word plays, yet the word's end comes as if it had: the game's music is turned back up
        Object games = game.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The background player is reached by reflection: the fragment in contentFrame, its
        // itemPresenter, then mPlayerBg; the delta of 0 asks for exactly 1.
        MediaPlayer music = ReflectionHelpers.getField(ReflectionHelpers.getField(games, "itemPresenter"), "mPlayerBg");
        assertEquals(1f, shadowOf(music).getLeftVolume(), 0f);
    }

    /** Pulls the sling onto a bubble and lets go. */
    private static void shoot(View sling, View bubble) {
        // The bubble's centre is taken in screen coordinates, and the sling is pressed 300 px
        // below it, moved onto it and released there, 50 ms apart.
        int[] at = new int[2];
        bubble.getLocationOnScreen(at);
        float x = at[0] + bubble.getWidth() / 2f, y = at[1] + bubble.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        sling.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y + 300, 0));
        sling.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        sling.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Three seconds let the shot fly and the page react before the next shot.
        AppRunner.run(3000);
    }

    @Test
    public void puzzleBobbleScoresAHitAndAMissAndSavesInAPhonicsSession() throws Exception {
        NewCourseTabActivity hub = CourseTest.courseHub();
        // paid time, as the shop's payment would set it: every session opens
        sharedPref.getPrefInstance().setUsrExpDaycot(30);
        AppRunner.click(hub.findViewById(R.id.ll_pnonic_cla));
        PhonicCourseActivity phonics = await(hub, PhonicCourseActivity.class);
        tap(phonics.findViewById(R.id.lv_list), 1);
        NewPhonicCourseItemActivity session = await(phonics, NewPhonicCourseItemActivity.class);
        tap(session.findViewById(R.id.lv_list), 1);
        GameActivity game = await(session, GameActivity.class);
        AppRunner.run(1000);
        // This game's start button is fvDiaStart, not fvDialogStart as in the daily course's
        // games.
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.fvDiaStart));
        AppRunner.run(1000);
        View sling = game.findViewById(R.id.btAlt);
        // page 1 ("red" is C): a miss on A, then the hit; page 2 ("very hot" is D): the hit
        shoot(sling, game.findViewById(R.id.btBubble1));
        shoot(sling, game.findViewById(R.id.btBubble3));
        shoot(sling, game.findViewById(R.id.btBubble4));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("+ 6", ((TextView) result.findViewById(R.id.tvScore)).getText().toString());
        assertEquals("射击：3", ((TextView) result.findViewById(R.id.tvAcitons)).getText().toString());
        // The server's gold equals the dialog's 6, since this test saves no earlier items.
        assertEquals(6, call("mob/getUserInfoForRAZCN.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId()).getInt("usr_gold"));
    }
}
