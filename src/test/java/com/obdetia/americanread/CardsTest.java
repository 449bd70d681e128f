package com.obdetia.americanread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fashare.stack_layout.StackLayout;
import com.google.gson.JsonObject;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.MainViewPagerPost;
import com.obdetia.americanread.model.bean.WordCardBean;
import com.obdetia.americanread.uiCommon.activity.CardDataActivity;
import com.obdetia.americanread.uiCommon.activity.ShanKaActivity;
import com.obdetia.americanread.uiCommon.activity.ShoppingActivity;
import com.obdetia.americanread.uiCommon.activity.StartActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.TestUsers;

/** The flash cards, from the home's "shanka" tab, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CardsTest {

    private String usrId;

    /** A signed-in user with paid time left (expires "" for none), as a login leaves the app. */
    private void signIn(String expires) throws Exception {
        String[] user = TestUsers.signedIn(TestRazChinaApplication.server, expires);
        usrId = user[0];
        // the app's preferences outlive a test in this process: the user's part starts empty
        sharedPref.getPrefInstance().clearUserPrefData();
        sharedPref.getPrefInstance().setPermissionAgree();
        sharedPref.getPrefInstance().setFirstInApp(false);
        sharedPref.getPrefInstance().setUsrId(user[0]);
        sharedPref.getPrefInstance().setExekey(user[1]);
        sharedPref.getPrefInstance().setDataCvtCode(user[2]);
        staticParms.ifGuest = false;
        // the host's sound: every sound lasts 300 ms and is ready after 50 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 50));
    }

    /** staticParms is set once per process: leave it as a new install has it. */
    @After
    public void guestAgain() {
        staticParms.ifGuest = true;
    }

    /** Runs the app until the replies it waits for have come (the condition holds). */
    private static void until(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            AppRunner.run(200);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The start, the home with the user's info, and its "shanka" tab with the cards and the report. */
    private ShanKaActivity openCards() throws Exception {
        Activity start = AppRunner.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        AppRunner.run(1500);
        Activity home = AppRunner.follow(start);
        until(() -> !sharedPref.getPrefInstance().getUsrRole().isEmpty());
        EventBus.getDefault().post(new MainViewPagerPost("shanka"));
        Activity cards = AppRunner.follow(home);
        until(() -> cards.findViewById(R.id.rl_ydrk).getVisibility() == View.VISIBLE
                || cards.findViewById(R.id.rl_noqx).getVisibility() == View.VISIBLE);
        AppRunner.run(1500);
        return (ShanKaActivity) cards;
    }

    /** The card settings, saved: rounds of ten cards, "全部" off and the grade of this row alone. */
    private static Activity tenCardsOfOneGrade(Activity cards, int row) throws Exception {
        AppRunner.click(cards.findViewById(R.id.iv_shetting));
        Activity settings = AppRunner.follow(cards);
        GridView counts = settings.findViewById(R.id.gv_kps), grades = settings.findViewById(R.id.gv_njfw);
        counts.performItemClick(counts.getChildAt(1), 1, 0);
        grades.performItemClick(grades.getChildAt(0), 0, 0);
        grades.performItemClick(grades.getChildAt(row), row, 0);
        AppRunner.click(settings.findViewById(R.id.tv_save));
        return settings;
    }

    /** Opens a practice mode; the screen lays its cards out again half a second (real time) after it starts. */
    private Activity practise(Activity from, int mode) throws Exception {
        AppRunner.click(from.findViewById(mode));
        Activity todo = AppRunner.follow(from);
        AppRunner.run(5000);
        return todo;
    }

    private JsonObject records() {
        return TestUsers.table(TestRazChinaApplication.server, "cardRecords").getAsJsonObject(usrId);
    }

    /** Drags the top card off to the left, as a finger does. */
    private static void swipe(View stack) {
        float y = stack.getHeight() / 2f, from = stack.getWidth() * 0.8f, to = stack.getWidth() * 0.1f;
        long t = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        AppRunner.run(1500);
    }

    /** Picks the picture card of this word (right) or of another word (wrong) and lets it turn. */
    private static void pick(Activity todo, String word, boolean right) {
        int[] answers = {R.id.tv_rkp1, R.id.tv_rkp2, R.id.tv_rkp3, R.id.tv_rkp4};
        int[] cards = {R.id.rl_card_count0, R.id.rl_card_count01, R.id.rl_card_count02, R.id.rl_card_count03};
        for (int i = 0; i < 4; i++) {
            String text = ((TextView) todo.findViewById(answers[i])).getText().toString();
            if (!text.isEmpty() && text.equals(word) == right) {
                AppRunner.click(todo.findViewById(cards[i]));
                AppRunner.run(3000);
                return;
            }
        }
        throw new AssertionError("no card for " + word + " " + right);
    }

    /**
     * Drags the word card of this word (right) or of another word (wrong) by its middle onto the
     * box on the top card where the screen draws it, a little above the box's middle, as a finger
     * does (dead on the middle, a card as high as the box lands on the very edge of its test).
     */
    private static void drop(Activity todo, String word, boolean right) {
        // the box's place reaches the word cards from threads that wait 0.5 s and 1.1 s of real time
        View first = todo.findViewById(R.id.tv_rkp1);
        until(() -> ReflectionHelpers.<Integer>getField(first, "with0") > 0 && ReflectionHelpers.<Integer>getField(first, "right2") > 0);
        StackLayout stack = todo.findViewById(R.id.stack_layout);
        View top = stack.getChildViewAt(stack.getCurrentItem()), box = top.findViewById(R.id.rl_rkp0);
        for (int id : new int[]{R.id.tv_rkp1, R.id.tv_rkp2, R.id.tv_rkp3, R.id.tv_rkp4}) {
            TextView card = todo.findViewById(id);
            if (card.getVisibility() == View.VISIBLE && card.getText().toString().equals(word) == right) {
                int[] from = new int[2], to = new int[2];
                card.getLocationInWindow(from);
                box.getLocationInWindow(to);
                float x = from[0] + card.getWidth() / 2f, y = from[1] + card.getHeight() / 2f;
                float toX = to[0] + box.getWidth() * top.getScaleX() / 2f, toY = to[1] + box.getHeight() * top.getScaleY() * 0.4f;
                View window = todo.getWindow().getDecorView();
                long t = SystemClock.uptimeMillis();
                window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, toY, 0));
                AppRunner.run(3000);
                return;
            }
        }
        throw new AssertionError("no word card for " + word + " " + right);
    }

    @Test
    public void listeningSavesTheResultsAndAWrongAnswerWhenRecognisingCountsWrong() throws Exception {
        signIn(LocalDate.now().plusDays(30).toString());
        ShanKaActivity cards = openCards();
        Activity listen = practise(cards, R.id.tv_tkp);
        for (int i = 0; i < 5; i++) {
            swipe(listen.findViewById(R.id.stack_layout));
        }
        until(() -> listen.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, listen.findViewById(R.id.iv_tkp).getVisibility());
        assertEquals(5, records().size());
        for (String wcId : records().keySet()) {
            assertEquals(0, records().getAsJsonObject(wcId).getAsJsonObject("1").get("right").getAsInt());
        }

        // the next mode from the result screen: recognise, the first card by dropping word cards onto
        // its box (a wrong one first), the others by the picture cards
        Activity recognise = practise(listen, R.id.iv_rkp);
        @SuppressWarnings("unchecked")
        List<WordCardBean> drawn = (List<WordCardBean>) recognise.getIntent().getSerializableExtra("shaiXuanList");
        StackLayout stack = recognise.findViewById(R.id.stack_layout);
        drop(recognise, drawn.get(0).wc_word, false);
        assertEquals(0, stack.getCurrentItem());
        drop(recognise, drawn.get(0).wc_word, true);
        assertEquals(1, stack.getCurrentItem());
        AppRunner.click(recognise.findViewById(R.id.iv_qh));
        for (int i = 1; i < 5; i++) {
            pick(recognise, drawn.get(stack.getCurrentItem()).wc_word, true);
        }
        until(() -> recognise.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals("成功率: 83%", ((TextView) recognise.findViewById(R.id.tv_df)).getText().toString());
        JsonObject first = records().getAsJsonObject(drawn.get(0).wc_id).getAsJsonObject("3");
        assertEquals(2, first.get("cot").getAsInt());
        assertEquals(1, first.get("right").getAsInt());

        // the statistics count the practised cards
        ShanKaActivity again = openCards();
        AppRunner.click(again.findViewById(R.id.rl_ydrk));
        Activity data = AppRunner.follow(again);
        assertEquals("5", ((TextView) data.findViewById(R.id.tv_sty_cot)).getText().toString());
        assertEquals("25", ((TextView) data.findViewById(R.id.tv_unsty_cot)).getText().toString());
    }

    @Test
    public void readingAloudMarksACardRightWhenItsWordIsSpokenAndWrongForAnother() throws Exception {
        signIn(LocalDate.now().plusDays(30).toString());
        ShanKaActivity cards = openCards();
        // the first grade alone, so that its card "cat" is among the ten drawn
        tenCardsOfOneGrade(cards, 1);
        // whatever the card, the child says "cat"; each card records after its word and the prompt
        AppRunner.microphoneHears("cat");
        Activity read = practise(cards, R.id.tv_dkp);
        @SuppressWarnings("unchecked")
        List<WordCardBean> drawn = (List<WordCardBean>) read.getIntent().getSerializableExtra("shaiXuanList");
        StackLayout stack = read.findViewById(R.id.stack_layout);
        View result = read.findViewById(R.id.rl_read);
        TextView said = read.findViewById(R.id.tv_desc);
        while (!"cat".equals(drawn.get(stack.getCurrentItem()).wc_word)) {
            // another card's word: wrong three times, then the next card
            for (int attempt = 1; attempt <= 3; attempt++) {
                until(() -> result.getVisibility() == View.VISIBLE);
                assertEquals("听听原声,再来一次吧~", said.getText().toString());
                AppRunner.click(read.findViewById(attempt < 3 ? R.id.tv_record : R.id.tv_next));
            }
        }
        until(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("发音非常标准哦~", said.getText().toString());
        // the original sound hides the bar until it ends
        AppRunner.click(read.findViewById(R.id.tv_listen));
        assertEquals(View.GONE, result.getVisibility());
        until(() -> result.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aListedCardEnlargesAndIsCollectedAndUncollected() throws Exception {
        signIn(LocalDate.now().plusDays(30).toString());
        Activity grab = practise(openCards(), R.id.tv_qzms);
        for (int i = 0; i < 5; i++) {
            swipe(grab.findViewById(R.id.stack_layout));
        }
        until(() -> grab.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        ShanKaActivity cards = openCards();
        AppRunner.click(cards.findViewById(R.id.rl_ydrk));
        Activity data = AppRunner.follow(cards);
        assertTrue(data instanceof CardDataActivity);
        AppRunner.click(data.findViewById(R.id.cv_card1));
        Activity list = AppRunner.follow(data);
        GridView grid = list.findViewById(R.id.gridView);
        assertEquals(5, grid.getAdapter().getCount());
        WordCardBean card = (WordCardBean) grid.getAdapter().getItem(0);

        AppRunner.click(grid.getChildAt(0).findViewById(R.id.rl_count));
        AppRunner.run(1000);
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_card_count).getVisibility());
        assertEquals(card.wc_word, ((TextView) list.findViewById(R.id.tv_word)).getText().toString());
        AppRunner.click(list.findViewById(R.id.iv_sc));
        until(() -> card.isSc);
        assertEquals("[\"" + card.wc_id + "\"]", TestUsers.table(TestRazChinaApplication.server, "cardCollect").get(usrId).toString());
        AppRunner.click(list.findViewById(R.id.iv_sc));
        until(() -> !card.isSc);
        assertEquals("[]", TestUsers.table(TestRazChinaApplication.server, "cardCollect").get(usrId).toString());
    }

    @Test
    public void settingsSetTheRoundAndMyCardsAreCollectedAndCleared() throws Exception {
        signIn(LocalDate.now().plusDays(30).toString());
        ShanKaActivity cards = openCards();
        Activity settings = tenCardsOfOneGrade(cards, 2);
        assertEquals(10, sharedPref.getPrefInstance().getOnceCardNum());
        assertTrue(settings.isFinishing());
        AppRunner.click(cards.findViewById(R.id.tv_tkp));
        @SuppressWarnings("unchecked")
        List<WordCardBean> drawn = (List<WordCardBean>) shadowOf(cards).getNextStartedActivity().getSerializableExtra("shaiXuanList");
        assertEquals(10, drawn.size());
        for (WordCardBean card : drawn) {
            assertEquals("2", card.wc_level);
        }

        AppRunner.click(cards.findViewById(R.id.iv_mcard));
        Activity mine = AppRunner.follow(cards);
        GridView grid = mine.findViewById(R.id.gv_counts);
        WordCardBean card = (WordCardBean) grid.getAdapter().getItem(0);
        AppRunner.click(grid.getChildAt(0).findViewById(R.id.iv_sc));
        until(() -> card.isSc);
        AppRunner.click(mine.findViewById(R.id.ll_sc));
        assertEquals(1, grid.getAdapter().getCount());
        AppRunner.click(mine.findViewById(R.id.iv_clear));
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qwsc));
        until(() -> mine.findViewById(R.id.tv_mykp).getVisibility() == View.VISIBLE);
        assertEquals("[]", TestUsers.table(TestRazChinaApplication.server, "cardCollect").get(usrId).toString());
    }

    /** My cards, opened from the cards, and cat's heart in its grid (the grade tab, first grade) tapped. */
    private static Activity tapCatsHeart(ShanKaActivity cards) throws Exception {
        AppRunner.click(cards.findViewById(R.id.iv_mcard));
        Activity mine = AppRunner.follow(cards);
        GridView grid = mine.findViewById(R.id.gv_counts);
        int cat = 0;
        while (!"cat".equals(((WordCardBean) grid.getAdapter().getItem(cat)).wc_word)) {
            cat++;
        }
        AppRunner.click(grid.getChildAt(cat).findViewById(R.id.iv_sc));
        AppRunner.run(1500);
        return mine;
    }

    @Test
    public void aCardCollectedBeforeANewStartIsUncollectedFromTheGradeTab() throws Exception {
        signIn(LocalDate.now().plusDays(30).toString());
        tapCatsHeart(openCards());
        assertEquals(1, TestUsers.table(TestRazChinaApplication.server, "cardCollect").getAsJsonArray(usrId).size());
        // a new start: my cards hold the server's lists, cat's heart taken back on the grade tab
        Activity mine = tapCatsHeart(openCards());
        assertEquals("[]", TestUsers.table(TestRazChinaApplication.server, "cardCollect").get(usrId).toString());
        GridView grid = mine.findViewById(R.id.gv_counts);
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView heart = grid.getChildAt(i).findViewById(R.id.iv_sc);
            assertEquals(R.drawable.ic_scfalse, shadowOf(heart.getDrawable()).getCreatedFromResId());
        }
        AppRunner.click(mine.findViewById(R.id.ll_sc));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_mykp).getVisibility());
    }

    @Test
    public void withoutPaidTimeTheCardsAskToBuy() throws Exception {
        signIn("");
        ShanKaActivity cards = openCards();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.rl_noqx).getVisibility());
        AppRunner.click(cards.findViewById(R.id.tv_qwsc));
        assertEquals(ShoppingActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }
}
