/*
 * Robolectric tests of recording a book page by page on the H5 record screen, of a course's free
 * recording, of a guest's trial recording, and of follow-read. Tests sign up through BooksTest,
 * start the app, reach a book's detail through the library search, tap an action and follow the
 * activity it starts. The page's own JavaScript part is played by calling the WebView's bridge
 * methods directly. Before each test every media source reports 500 ms and the microphone is given
 * a sentence. recordOnce taps record, waits for the microphone to deliver and for at least 1.2 s
 * of real time, then taps again. Results are checked in views, dialogs, share logs and the server
 * state folder named by the stubs.server.state property.
 */
package com.obdetia.americanread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.h5Web.h5ComRecordActivity;
import com.obdetia.americanread.model.bean.MainViewPagerPost;
import com.obdetia.americanread.uiCommon.activity.EbookDescActivity;
import com.obdetia.americanread.uiCommon.activity.FollowReadActivity;
import com.obdetia.americanread.uiCommon.activity.H5CourseShowResultActivity;
import com.obdetia.americanread.uiCommon.activity.StartActivity;
import com.obdetia.americanread.uiCommon.activity.YygdActivity;
import com.obdetia.americanread.uiCommon.fragment.RecordGenduFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Recording a book page by page with a score, upload and result; follow-read. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /** The host: a microphone that hears the first page of "The Red Hen" read, prompt sounds of half a second. */
    @Before
    public void host() throws Exception {
        // One provider answers for every source, so each prompt sound lasts 500 ms without
        // registering paths one by one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Sets what the next recording hears; tests call it again before recordings that must hear
        // something else.
        AppRunner.microphoneHears("The red hen finds a seed.");
    }

    /** staticParms is set once per process: leave it as a new install has it. */
    @After
    public void guestAgain() {
        // Signing up clears this static flag; the reset keeps the next test in the process
        // starting as a guest.
        staticParms.ifGuest = true;
    }

    /** The app's start after the first run: its set-up (Fresco, LAME, the DB) and the home. */
    private static Activity startApp() throws Exception {
        sharedPref.getPrefInstance().setPermissionAgree();
        sharedPref.getPrefInstance().setFirstInApp(false);
        // An ACTION_MAIN intent, as a launcher sends it.
        Activity start = AppRunner.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        // One second of app time for the start screen's set-up before the activity it started is
        // followed.
        AppRunner.run(1000);
        return AppRunner.follow(start);
    }

    /** From the app's start: the home's library, its search for the book's name, the book's detail. */
    private static Activity bookDetail(String name) throws Exception {
        Activity home = startApp();
        // The home gets a second to load before the tab switch is posted.
        AppRunner.run(1000);
        // Posting "ebook" makes the home start its library, which follow returns after the 100 ms
        // run.
        EventBus.getDefault().post(new MainViewPagerPost("ebook"));
        AppRunner.run(100);
        Activity library = AppRunner.follow(home);
        AppRunner.click(library.findViewById(R.id.bt_search));
        Activity search = AppRunner.follow(library);
        ((EditText) search.findViewById(R.id.et_input)).setText(name);
        AppRunner.click(search.findViewById(R.id.bt_search));
        GridView found = search.findViewById(R.id.lv_libs);
        // Search results come back from the server, so this polls until the adapter holds at least
        // one book.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        // Fires the grid's item listener for position 0 without a real view; the detail it starts
        // is followed after 100 ms.
        found.performItemClick(null, 0, 0);
        AppRunner.run(100);
        Activity detail = AppRunner.follow(search);
        assertTrue(detail instanceof EbookDescActivity);
        return detail;
    }

    /** Taps an action of the book's detail and opens what it starts once the book is downloaded. */
    private static Activity action(Activity detail, int id) throws Exception {
        AppRunner.click(detail.findViewById(id));
        // The tap may first download the book; the next activity starts only after that, so this
        // polls for up to a minute.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return AppRunner.follow(detail);
    }

    /** The record screen's page, as EBOOKPDF/ebook.js does it: the unzipped book's pages handed over by getPagelist. */
    private static void pageHandsOverTheBook(h5ComRecordActivity record) throws Exception {
        // The downloaded book's jsondata.txt in the external cache is a JSON object whose data64
        // field holds the Base64 of the book's JSON.
        String zipped = new String(Files.readAllBytes(new File(record.getExternalCacheDir(), "rsc/ebook/jsondata.txt").toPath()), "UTF-8");
        JSONArray book = new JSONObject(new String(android.util.Base64.decode(new JSONObject(zipped).getString("data64"),
                android.util.Base64.DEFAULT), "UTF-8")).getJSONArray("pagelist"), pages = new JSONArray();
        // Each page yields the sentence of its first content item and its duration rounded up to
        // whole seconds, at least 1: 2.3 becomes 3 and 0.4 becomes 1.
        for (int i = 0; i < book.length(); i++) {
            JSONObject page = book.getJSONObject(i);
            pages.put(new JSONObject().put("page_contentcombin", page.getJSONArray("page_content").getJSONObject(0).getString("sentence"))
                    .put("page_duration", Math.max(1, (int) Math.ceil(page.getDouble("page_duration")))));
        }
        // The array goes over as a string, as the page passes it.
        bridge(record, "getPagelist", pages.toString());
    }

    /** Calls a method of the JavaScript bridge that the record screen gives its page as "android". */
    private static void bridge(h5ComRecordActivity record, String method, String arg) throws Exception {
        // Runs the app 500 ms after the call, so work the method posts has happened when the
        // caller continues.
        AppRunner.bridge(record.findViewById(R.id.webView_ebookH5Re), method, arg, 500);
    }

    /**
     * Taps the record button, lets the microphone hand over the whole of what it hears (and at
     * least 1.1 s of real time pass: the button ignores quicker taps), taps it again and lets the
     * recording end (a once-a-second timer ends a page's).
     */
    private static void recordOnce(Activity screen, int button) throws Exception {
        // Counts the utterances before the tap, so the loop below can tell when this recording's
        // speech has been delivered.
        int heard = AppRunner.utterancesHeard();
        long tapped = System.currentTimeMillis();
        AppRunner.click(screen.findViewById(button));
        AppRunner.run(1500);
        // Sleeps in 50 ms steps for up to a minute of real time until the microphone has delivered
        // something new.
        while (AppRunner.utterancesHeard() == heard && System.currentTimeMillis() < tapped + 60000) {
            Thread.sleep(50);
        }
        // Pads to 1.2 s after the first tap: if 900 ms have passed it sleeps 300 ms, and past 1.2
        // s it sleeps 0.
        Thread.sleep(Math.max(0, tapped + 1200 - System.currentTimeMillis()));
        AppRunner.click(screen.findViewById(button));
        // 1.5 s lets the once-a-second timer end the page's recording.
        AppRunner.run(1500);
    }

    /** Lets the app run until the condition holds (at most a minute of real time: replies take real time). */
    private static void waitFor(BooleanSupplier condition) {
        // Unlike MediaTest's waitFor, it returns quietly on timeout; the caller's next assert
        // reports the failure.
        for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            AppRunner.run(100);
        }
    }

    /** The words a view shows, single-spaced. */
    private static String words(TextView view) {
        return view.getText().toString().replace('\u00a0', ' ').replaceAll("\\s+", " ").trim();
    }

    /** The follow-read screen's pages: a sentence each, then the result. */
    private static List<Fragment> pages(Activity follow) {
        List<Fragment> pages = new ArrayList<>();
        // Keeps only RecordGenduFragment instances, in the fragment manager's order; any other
        // fragment is skipped.
        for (Fragment f : ((FragmentActivity) follow).getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordGenduFragment) {
                pages.add(f);
            }
        }
        return pages;
    }

    /** How many words a view shows in a colour other than red (read right). */
    private static int wordsRight(TextView view) {
        // Requires the text to be a Spanned; each foreground-colour span counts as one word, and
        // red spans count zero.
        Spanned text = (Spanned) view.getText();
        int right = 0;
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            right += span.getForegroundColor() == Color.RED ? 0 : 1;
        }
        return right;
    }

    /** The score that the follow-read page shows once its recording is scored. */
    private static int followReadScore(Activity follow) throws Exception {
        recordOnce(follow, R.id.iv_record);
        // The loading view stays visible while the recording is scored; once it hides, the first
        // page's result is parsed as an integer.
        waitFor(() -> follow.findViewById(R.id.iv_loging).getVisibility() != View.VISIBLE);
        return Integer.parseInt(((TextView) pages(follow).get(0).getView().findViewById(R.id.tv_point_result)).getText().toString());
    }

    private static File[] uploads(String usrId) {
        // Uploads are kept per user under the server state folder; listFiles gives null when the
        // folder does not exist yet, which becomes an empty array.
        File[] files = new File(System.getProperty("stubs.server.state"), "read61v2_rsc/RDMST_AudioRecord/" + usrId).listFiles();
        return files == null ? new File[0] : files;
    }

    private static boolean isMp3(File file) throws Exception {
        byte[] b = Files.readAllBytes(file.toPath());
        // Requires over 1000 bytes and an MPEG frame sync at the start: the first byte 0xFF and
        // the top three bits of the second byte set.
        return b.length > 1000 && (b[0] & 0xff) == 0xff && (b[1] & 0xe0) == 0xe0;
    }

    @Test
    public void recordsEachPageWithAScoreThenSubmits() throws Exception {
        // signUp returns the user id, which names the folder the uploads land in.
        String usrId = BooksTest.signUp();
        Activity detail = bookDetail("Red Hen");
        h5ComRecordActivity record = (h5ComRecordActivity) action(detail, R.id.rl_record);
        assertTrue(shadowOf((WebView) record.findViewById(R.id.webView_ebookH5Re)).getLastLoadedUrl()
                .startsWith("file:///android_asset/mobileh5/EBOOKPDF/ebookview_record.html?"));
        pageHandsOverTheBook(record);
        TextView score = record.findViewById(R.id.tv_h5showH5Re);

        recordOnce(record, R.id.bt_recordH5Re);
        // The score view fills once page 1's recording is scored.
        waitFor(() -> score.length() > 0);
        assertEquals("The red hen finds a seed.", words(score));
        // The words read right on page 1, kept for the comparison with the silent page 2.
        int spoken = wordsRight(score);
        // turning the page at once: page 1's recording is still uploaded as page 1
        AppRunner.click(record.findViewById(R.id.iv_nextpage));
        // Two seconds of app time, then 1.2 s of real time, so the button accepts the next
        // recording tap.
        AppRunner.run(2000);
        Thread.sleep(1200);
        // Page 2 is recorded hearing nothing.
        AppRunner.microphoneHears("");
        recordOnce(record, R.id.bt_recordH5Re);
        // until the app has the replies to both uploads too (the server keeps a file before it replies)
        waitFor(() -> score.getText().toString().contains("She") && uploads(usrId).length == 2
                && !ReflectionHelpers.<List<?>>getField(record, "reMp3FileName").contains(null));
        assertEquals("She plants the seed.", words(score));
        // the page read scores above the page left silent
        assertTrue(spoken + " words right", spoken >= 3 && wordsRight(score) == 0);

        File[] uploads = uploads(usrId);
        // Sorting by path puts the _1 file before the _2 file for the name checks.
        Arrays.sort(uploads);
        assertEquals(2, uploads.length);
        assertTrue(uploads[0].getName().endsWith("_1.mp3") && uploads[1].getName().endsWith("_2.mp3"));
        assertTrue(isMp3(uploads[0]) && isMp3(uploads[1]));

        View save = record.findViewById(R.id.bt_saveH5Re);
        // Save shows as selected once both pages have been scored and uploaded, so it can submit.
        assertTrue(save.isSelected());
        AppRunner.click(save);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Dialog_ShowResult);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof Dialog_ShowResult && result.isShowing());
        assertEquals(" + 2", ((TextView) result.findViewById(R.id.tv_scoreDiaS)).getText().toString());
        // The server state's recordings.json must list both uploaded file names after the submit.
        String saved = new String(Files.readAllBytes(new File(System.getProperty("stubs.server.state"), "recordings.json").toPath()));
        assertTrue(saved.contains(uploads[0].getName()) && saved.contains(uploads[1].getName()));

        // sharing from the result shares the recordings just saved
        AppRunner.click(result.findViewById(R.id.faceView_QQDiaS));
        // Sharing from the result closes the record screen, so its finishing marks that the share
        // ran and logged.
        waitFor(record::isFinishing);
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        // Takes the value after "actiondatas=" up to the next space; 12 is the length of
        // "actiondatas=".
        String actiondatas = shared.substring(shared.indexOf("actiondatas=") + 12, shared.indexOf(' ', shared.indexOf("actiondatas=")));
        // Decodes that Base64 value and takes the audiourl parameter up to the next "&".
        String audiourl = new String(android.util.Base64.decode(actiondatas, android.util.Base64.DEFAULT)).split("audiourl=")[1].split("&")[0];
        // The URLs are comma-separated: page 1's upload comes first and page 2's last.
        assertTrue(audiourl, audiourl.contains(uploads[0].getName() + ",http") && audiourl.endsWith(uploads[1].getName()));
    }

    /** Left while a page is scored: its score, MP3 and end come after the screen closed, on any thread. */
    @Test
    public void leavingWhileAPageIsScoredDoesNotCrash() throws Exception {
        BooksTest.signUp();
        Activity detail = bookDetail("Red Hen");
        AppRunner.click(detail.findViewById(R.id.rl_record));
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // A controller is used instead of follow so the lifecycle can be driven by hand.
        ActivityController<h5ComRecordActivity> screen = Robolectric.buildActivity(h5ComRecordActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        pageHandsOverTheBook(screen.get());
        Throwable[] crash = new Throwable[1];
        // The default handler is swapped to catch an exception from any thread and restored in
        // finally, even when the test fails.
        Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            recordOnce(screen.get(), R.id.bt_recordH5Re);
            screen.get().onBackPressed();
            // The screen is torn down right after recording, while the score is still pending.
            screen.pause().stop().destroy();
            // App time, real time, then app time again, so replies arriving from other threads
            // after destruction reach the looper.
            AppRunner.run(5000);
            Thread.sleep(3000);
            AppRunner.run(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(host);
        }
        assertEquals(null, crash[0]);
    }

    @Test
    public void aCourseFreeRecordingIsSubmittedWithItsFileAndOpensTheResult() throws Exception {
        String usrId = BooksTest.signUp();
        startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), h5ComRecordActivity.class);
        // The extra describes a course's custom recording with its resource and data ids and the
        // prompt text.
        intent.putExtra("rscmsg", "{\"rsc_id\":\"501\",\"rsc_type\":\"CUSTRCD\",\"itm_cust\":\"Tell us about your day.\","
                + "\"data_id\":\"7\",\"data_type\":\"PHG_COURSE\",\"isCourse\":true}");
        intent.putExtra("itmType", "CUSTRCD");
        h5ComRecordActivity record = AppRunner.start(h5ComRecordActivity.class, intent);
        assertTrue(shadowOf((WebView) record.findViewById(R.id.webView_ebookH5Re)).getLastLoadedUrl()
                .startsWith("file:///android_asset/mobileh5/CUSTRCD_RECORD/index.html?actiondatas="));
        // This page type hands over "ok,180" instead of a page array.
        bridge(record, "getPagelist", "ok,180");

        recordOnce(record, R.id.bt_recordH5Re);
        View save = record.findViewById(R.id.bt_saveH5Re);
        // Save becomes selected once the single recording is ready to submit.
        waitFor(save::isSelected);
        AppRunner.click(save);
        waitFor(() -> shadowOf(record).peekNextStartedActivity() != null);
        Activity result = AppRunner.follow(record);
        assertTrue(result instanceof H5CourseShowResultActivity);
        // The course result screen shows "+ 1" without the leading space the dialog uses.
        assertEquals("+ 1", ((TextView) result.findViewById(R.id.tv_scoreDiaS)).getText().toString());
        File[] kept = uploads(usrId);
        // Exactly one upload is kept for this user.
        assertEquals(1, kept.length);
        assertTrue(isMp3(kept[0]));
    }

    @Test
    public void aGuestOnlyTriesRecording() throws Exception {
        // No sign-up, so the app runs as a guest, the state the @After reset restores.
        startApp();
        File uploads = new File(System.getProperty("stubs.server.state"), "read61v2_rsc/RDMST_AudioRecord");
        // Counts every user's uploads before the recording; the folder may not exist yet.
        int before = uploads.exists() ? uploads.listFiles().length : 0;
        // the record screen as the book's detail opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), h5ComRecordActivity.class);
        intent.putExtra("rscmsg", "{\"rsc_id\":\"1001\",\"rsc_type\":\"EBOOK\",\"rsc_name\":\"The Red Hen\",\"book_level\":\"a\"}");
        intent.putExtra("isVoiceRe", true);
        h5ComRecordActivity record = AppRunner.start(h5ComRecordActivity.class, intent);
        // One page of one second, in the form the record page hands over.
        bridge(record, "getPagelist", "[{\"page_contentcombin\":\"The red hen finds a seed.\",\"page_duration\":1}]");
        recordOnce(record, R.id.bt_recordH5Re);
        AppRunner.run(2000);
        // recorded to listen to, but neither scored nor uploaded, and not to be submitted
        assertTrue(isMp3(new File(record.getExternalCacheDir(), "myvoice/mp3File1.mp3")));
        assertEquals("", ((TextView) record.findViewById(R.id.tv_h5showH5Re)).getText().toString());
        assertEquals(before, uploads.exists() ? uploads.listFiles().length : 0);
        View save = record.findViewById(R.id.bt_saveH5Re);
        assertFalse(save.isSelected());
        AppRunner.click(save);
        // For a guest, save opens the screen's own popup layout and shows no dialog.
        assertEquals(View.VISIBLE, record.findViewById(R.id.relay_popH5Re).getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void followReadScoresTheSentenceSpokenAboveAnotherThenSaves() throws Exception {
        BooksTest.signUp();
        Activity detail = bookDetail("Big Day");
        // The follow-read entry must be shown for this book before it is tapped.
        assertTrue(detail.findViewById(R.id.rl_follow).isShown());
        Activity list = action(detail, R.id.rl_follow);
        assertTrue(list instanceof FollowReadActivity);
        AppRunner.click(list.findViewById(R.id.tv_record));
        Activity follow = AppRunner.follow(list);
        assertTrue(follow instanceof YygdActivity);

        // the result only once the sentence is scored
        AppRunner.click(follow.findViewById(R.id.iv_next));
        assertEquals(1, pages(follow).size());
        assertEquals("Today is my big day.", words(pages(follow).get(0).getView().findViewById(R.id.tv_desc)));
        // A different sentence is recorded first, then the right one, and both scores are
        // compared.
        AppRunner.microphoneHears("The cat sits.");
        int another = followReadScore(follow);
        AppRunner.microphoneHears("Today is my big day.");
        int spoken = followReadScore(follow);
        assertTrue(spoken + " for the sentence, " + another + " for another", spoken > 0 && another < spoken);

        AppRunner.click(follow.findViewById(R.id.iv_next));
        // Once scored, next adds the result page as a second fragment; the extra 500 ms lets it
        // fill its views.
        waitFor(() -> pages(follow).size() == 2);
        AppRunner.run(500);
        assertEquals("+1", ((TextView) pages(follow).get(1).getView().findViewById(R.id.tv_nengliang)).getText().toString());
    }

    @Test
    public void followReadComesBackAfterTheScreenTurns() throws Exception {
        BooksTest.signUp();
        Activity list = action(bookDetail("Big Day"), R.id.rl_follow);
        AppRunner.click(list.findViewById(R.id.tv_record));
        // Built through a controller so recreate can rebuild it as a screen turn does.
        ActivityController<YygdActivity> follow = Robolectric.buildActivity(YygdActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        AppRunner.run(300);
        // Recreate destroys and rebuilds the activity from its saved state; the sentence page must
        // come back with its text.
        follow.recreate();
        AppRunner.run(300);
        assertEquals("Today is my big day.", words(pages(follow.get()).get(0).getView().findViewById(R.id.tv_desc)));
    }
}
