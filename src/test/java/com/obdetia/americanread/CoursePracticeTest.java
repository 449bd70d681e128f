package com.obdetia.americanread;

import static com.obdetia.americanread.CourseTest.await;
import static com.obdetia.americanread.CourseTest.call;
import static com.obdetia.americanread.CourseTest.dailyCourse;
import static com.obdetia.americanread.CourseTest.done;
import static com.obdetia.americanread.CourseTest.levelAa;
import static com.obdetia.americanread.CourseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.h5Web.Exercise.ExerciseMainActivity;
import com.obdetia.americanread.h5Web.Vocabulary.VocabularyActivity;
import com.obdetia.americanread.model.bean.CourseItemListBean;
import com.obdetia.americanread.uiCommon.Game.GameActivity;
import com.obdetia.americanread.uiCommon.activity.NewCourseActivity;
import com.obdetia.americanread.uiCommon.ui.CourseDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J28-J30: the exercises, the vocabulary and the games of a course day. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoursePracticeTest {

    @Before
    public void setUp() throws Exception {
        CourseTest.sounds();
        CourseTest.signIn();
        levelAa();
    }

    /** Answers the five pages (choose, judge, fill, drag, reorder) as their views report them, then hands in. */
    private static Dialog exercise(NewCourseActivity course, String choose, String judge, String fill, String[] drag, String order) {
        tap(course.findViewById(R.id.lv_list), 0);
        AppRunner.run(1000);
        ExerciseMainActivity exercise = await(course, ExerciseMainActivity.class);
        AppRunner.run(500);
        exercise.OnPageOptionClick(0, choose);
        exercise.OnPageOptionClick(1, judge);
        exercise.OnTitlePageClick(2);
        AppRunner.run(200);
        exercise.OnPageDataChange(0, fill);
        exercise.OnTitlePageClick(3);
        AppRunner.run(200);
        exercise.OnPageDataChange(0, drag[0]);
        exercise.OnPageDataChange(1, drag[1]);
        exercise.OnPageOptionClick(4, order);
        AppRunner.click(exercise.findViewById(R.id.btDone));
        AppRunner.run(1000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void exercisesScoreEachKindRightAndWrong() throws Exception {
        NewCourseActivity course = dailyCourse();
        // choose, fill and order right; judge and drag wrong
        Dialog result = exercise(course, "B", "T", "black", new String[]{"cat", "dog"}, "It,is,a,cat");
        assertEquals("3", ((TextView) result.findViewById(R.id.tvRedRstGold)).getText().toString());
        assertEquals("60 %", ((TextView) result.findViewById(R.id.tvCurrectRate)).getText().toString());
        // the other way round
        result = exercise(course, "A", "F", "white", new String[]{"dog", "cat"}, "cat,a,is,It");
        assertEquals("2", ((TextView) result.findViewById(R.id.tvRedRstGold)).getText().toString());
        assertEquals("40 %", ((TextView) result.findViewById(R.id.tvCurrectRate)).getText().toString());
        CourseTest.returnTo(course);
        GridView items = course.findViewById(R.id.lv_list);
        assertEquals(2, ((CourseItemListBean) items.getAdapter().getItem(0)).getReadrecord());
    }

    private static void type(VocabularyActivity words, String word) {
        for (char c : word.toCharArray()) {
            int id = words.getResources().getIdentifier("btKey" + Character.toUpperCase(c), "id", words.getPackageName());
            AppRunner.click(words.findViewById(id));
        }
        AppRunner.click(words.findViewById(R.id.btKeyEnter));
    }

    @Test
    public void vocabularyCountsTheWordsSpeltRight() throws Exception {
        done("1101", "301");
        NewCourseActivity course = dailyCourse();
        tap(course.findViewById(R.id.lv_list), 1);
        VocabularyActivity words = await(course, VocabularyActivity.class);
        AppRunner.run(1500);
        assertEquals("cat", ((TextView) words.findViewById(R.id.tvHintWord)).getText().toString());
        type(words, "cat");
        assertEquals("dog", ((TextView) words.findViewById(R.id.tvHintWord)).getText().toString());
        type(words, "dgo");
        Dialog wrong = ShadowDialog.getLatestDialog();
        AppRunner.click(wrong.findViewById(R.id.ivClose));
        AppRunner.run(1000);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(2, call("mob/getUserInfoForRAZCN.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId()).getInt("usr_gold"));
        CourseTest.returnTo(course);
        assertEquals(1, ((CourseItemListBean) ((GridView) course.findViewById(R.id.lv_list)).getAdapter().getItem(1)).getReadrecord());
    }

    /** Taps two cards of the link-touch board. */
    private static void pair(View a, View b) {
        AppRunner.click(a);
        AppRunner.click(b);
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
        AppRunner.run(11000);
        List<View> cards = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            cards.add(game.findViewById(game.getResources().getIdentifier("cardViewItem" + i, "id", game.getPackageName())));
        }
        View other = cards.get(0);
        for (View c : cards) {
            other = c.getTag().equals(cards.get(0).getTag()) ? other : c;
        }
        pair(cards.get(0), other);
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
        AppRunner.run(2500);
        AppRunner.click(result.findViewById(R.id.fvDialogClose));
        assertTrue(game.isFinishing());
        CourseTest.returnTo(course);
        await(course, CourseDialog.class);
        assertEquals(0, CourseTest.last.getIntExtra("state", -1));
    }
}
