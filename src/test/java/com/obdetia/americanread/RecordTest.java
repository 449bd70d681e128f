package com.obdetia.americanread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.h5Web.h5ComRecordActivity;
import com.obdetia.americanread.model.bean.BookJsonData;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.FollowReadActivity;
import com.obdetia.americanread.uiCommon.activity.H5CourseShowResultActivity;
import com.obdetia.americanread.uiCommon.activity.StartActivity;
import com.obdetia.americanread.uiCommon.activity.YygdActivity;
import com.obdetia.americanread.uiCommon.presenter.RegisterPresenter;
import com.obdetia.americanread.uiCommon.view.RegisterView;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

/** J19 recording a book page by page with a score, upload and result; J22 follow-read. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    private static final String PAGES = "[{\"page_contentcombin\":\"The red hen finds a seed.\",\"page_duration\":2},"
            + "{\"page_contentcombin\":\"She plants the seed.\",\"page_duration\":2}]";

    /** The host: a microphone that hears a 440 Hz tone in real time, prompt sounds of half a second. */
    @Before
    public void host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long t;

            @Override
            public int readInShortArray(short[] b, int off, int len, boolean blocking) {
                for (int i = off; i < off + len; i++, t++) {
                    b[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 16000.0));
                }
                try {
                    Thread.sleep(len / 16);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return len;
            }

            @Override
            public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
                short[] s = new short[len / 2];
                readInShortArray(s, 0, s.length, blocking);
                ByteBuffer.wrap(b, off, len).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(s);
                return len;
            }
        });
    }

    /** staticParms is set once per process: leave it as a new install has it. */
    @After
    public void guestAgain() {
        staticParms.ifGuest = true;
    }

    /** The app's start after the first run: its set-up (Fresco, LAME, the DB) and the home. */
    private static void startApp() {
        sharedPref.getPrefInstance().setPermissionAgree();
        sharedPref.getPrefInstance().setFirstInApp(false);
        AppRunner.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        AppRunner.run(1000);
    }

    /** A new user, registered through RegisterPresenter with the code the server sends. */
    private static String signUp(String mobile) {
        final String[] code = new String[1];
        HashMap<String, String> params = new HashMap<>();
        params.put("usr_mobile", mobile);
        httpConnectUtils.requestData(RuntimeEnvironment.getApplication(), params, "mob/registSendMbCode.ctl", new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, JSONObject raw, JSONObject response) {
                code[0] = response.optString("verifyCode");
            }
        });
        for (int i = 0; i < 100 && code[0] == null; i++) {
            AppRunner.run(50);
        }
        RegisterView view = (RegisterView) java.lang.reflect.Proxy.newProxyInstance(RegisterView.class.getClassLoader(),
                new Class<?>[]{RegisterView.class}, (proxy, method, args) -> null);
        new RegisterPresenter(RuntimeEnvironment.getApplication(), view).register(mobile, "secret1", code[0]);
        for (int i = 0; i < 100 && staticParms.ifGuest; i++) {
            AppRunner.run(50);
        }
        assertFalse(staticParms.ifGuest);
        return sharedPref.getPrefInstance().getUsrId();
    }

    /** The book's record screen as EbookDescPresenter opens it for a downloaded book, its page list handed over by the page. */
    private static h5ComRecordActivity recordScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), h5ComRecordActivity.class);
        intent.putExtra("rscmsg", "{\"rsc_id\":\"1001\",\"rsc_type\":\"EBOOK\",\"rsc_name\":\"The Red Hen\",\"book_level\":\"a\","
                + "\"jsonBasepath\":\"file:///rsc/ebook\"}");
        intent.putExtra("isVoiceRe", true);
        h5ComRecordActivity record = AppRunner.start(h5ComRecordActivity.class, intent);
        WebView web = record.findViewById(R.id.webView_ebookH5Re);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/mobileh5/EBOOKPDF/ebookview_record.html?"));
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method getPagelist = bridge.getClass().getMethod("getPagelist", String.class);
        getPagelist.setAccessible(true);
        getPagelist.invoke(bridge, PAGES);
        AppRunner.run(500);
        return record;
    }

    /**
     * Taps the record button twice (it ignores taps within 1.1 s of real time), hearing the
     * microphone in between, and lets the recording end (a once-a-second timer ends a page's).
     */
    private static void recordOnce(Activity screen, int button) throws Exception {
        AppRunner.click(screen.findViewById(button));
        AppRunner.run(1500);
        Thread.sleep(1200);
        AppRunner.click(screen.findViewById(button));
        AppRunner.run(1500);
    }

    /** Lets the app run until the condition holds (at most 5 s of its clock). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppRunner.run(100);
        }
    }

    /** The words a view shows, single-spaced. */
    private static String words(TextView view) {
        return view.getText().toString().replace('\u00a0', ' ').replaceAll("\\s+", " ").trim();
    }

    private static File[] uploads(String usrId) {
        File[] files = new File(System.getProperty("stubs.server.state"), "read61v2_rsc/RDMST_AudioRecord/" + usrId).listFiles();
        return files == null ? new File[0] : files;
    }

    private static boolean isMp3(File file) throws Exception {
        byte[] b = Files.readAllBytes(file.toPath());
        return b.length > 1000 && (b[0] & 0xff) == 0xff && (b[1] & 0xe0) == 0xe0;
    }

    @Test
    public void recordsEachPageWithAScoreThenSubmits() throws Exception {
        startApp();
        String usrId = signUp("13800000101");
        h5ComRecordActivity record = recordScreen();
        TextView score = record.findViewById(R.id.tv_h5showH5Re);

        recordOnce(record, R.id.bt_recordH5Re);
        waitFor(() -> score.length() > 0);
        assertEquals("The red hen finds a seed.", words(score));
        // turning the page at once: page 1's recording is still uploaded as page 1
        AppRunner.click(record.findViewById(R.id.iv_nextpage));
        AppRunner.run(2000);
        Thread.sleep(1200);
        recordOnce(record, R.id.bt_recordH5Re);
        waitFor(() -> score.getText().toString().contains("She") && uploads(usrId).length == 2);
        assertEquals("She plants the seed.", words(score));

        File[] uploads = uploads(usrId);
        Arrays.sort(uploads);
        assertEquals(2, uploads.length);
        assertTrue(uploads[0].getName().endsWith("_1.mp3") && uploads[1].getName().endsWith("_2.mp3"));
        assertTrue(isMp3(uploads[0]) && isMp3(uploads[1]));

        View save = record.findViewById(R.id.bt_saveH5Re);
        assertTrue(save.isSelected());
        AppRunner.click(save);
        AppRunner.run(1500);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof Dialog_ShowResult && result.isShowing());
        assertEquals(" + 2", ((TextView) result.findViewById(R.id.tv_scoreDiaS)).getText().toString());
        String saved = new String(Files.readAllBytes(new File(System.getProperty("stubs.server.state"), "recordings.json").toPath()));
        assertTrue(saved.contains(uploads[0].getName()) && saved.contains(uploads[1].getName()));

        // sharing from the result shares the recordings just saved
        AppRunner.click(result.findViewById(R.id.faceView_QQDiaS));
        waitFor(record::isFinishing);
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        String actiondatas = shared.substring(shared.indexOf("actiondatas=") + 12, shared.indexOf(' ', shared.indexOf("actiondatas=")));
        String audiourl = new String(android.util.Base64.decode(actiondatas, android.util.Base64.DEFAULT)).split("audiourl=")[1].split("&")[0];
        assertTrue(audiourl, audiourl.contains(uploads[0].getName() + ",http") && audiourl.endsWith(uploads[1].getName()));
    }

    @Test
    public void aCourseFreeRecordingIsSubmittedWithItsFileAndOpensTheResult() throws Exception {
        startApp();
        String usrId = signUp("13800000103");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), h5ComRecordActivity.class);
        intent.putExtra("rscmsg", "{\"rsc_id\":\"501\",\"rsc_type\":\"CUSTRCD\",\"itm_cust\":\"Tell us about your day.\","
                + "\"data_id\":\"7\",\"data_type\":\"PHG_COURSE\",\"isCourse\":true}");
        intent.putExtra("itmType", "CUSTRCD");
        h5ComRecordActivity record = AppRunner.start(h5ComRecordActivity.class, intent);
        WebView web = record.findViewById(R.id.webView_ebookH5Re);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/mobileh5/CUSTRCD_RECORD/index.html?actiondatas="));
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method getPagelist = bridge.getClass().getMethod("getPagelist", String.class);
        getPagelist.setAccessible(true);
        getPagelist.invoke(bridge, "ok,30");
        AppRunner.run(500);

        recordOnce(record, R.id.bt_recordH5Re);
        View save = record.findViewById(R.id.bt_saveH5Re);
        waitFor(save::isSelected);
        AppRunner.click(save);
        waitFor(() -> shadowOf(record).peekNextStartedActivity() != null);
        Activity result = AppRunner.follow(record);
        assertTrue(result instanceof H5CourseShowResultActivity);
        assertEquals("+ 1", ((TextView) result.findViewById(R.id.tv_scoreDiaS)).getText().toString());
        File[] kept = uploads(usrId);
        assertEquals(1, kept.length);
        assertTrue(isMp3(kept[0]));
    }

    @Test
    public void aGuestOnlyTriesRecording() throws Exception {
        startApp();
        File uploads = new File(System.getProperty("stubs.server.state"), "read61v2_rsc/RDMST_AudioRecord");
        int before = uploads.exists() ? uploads.listFiles().length : 0;
        h5ComRecordActivity record = recordScreen();
        recordOnce(record, R.id.bt_recordH5Re);
        AppRunner.run(2000);
        // recorded to listen to, but neither scored nor uploaded, and not to be submitted
        assertTrue(isMp3(new File(record.getExternalCacheDir(), "myvoice/mp3File1.mp3")));
        assertEquals("", ((TextView) record.findViewById(R.id.tv_h5showH5Re)).getText().toString());
        assertEquals(before, uploads.exists() ? uploads.listFiles().length : 0);
        View save = record.findViewById(R.id.bt_saveH5Re);
        assertFalse(save.isSelected());
        AppRunner.click(save);
        assertEquals(View.VISIBLE, record.findViewById(R.id.relay_popH5Re).getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void followReadScoresEachSentenceThenSaves() throws Exception {
        startApp();
        signUp("13800000102");
        RazBookList_bookItem book = JsonUtils.objectFromJson("{\"book_id\":1004,\"book_name\":\"My Big Day\",\"book_level\":\"b\","
                + "\"book_type\":\"EBOOK\",\"book_logo\":\"RDMST_BookEntity/logo/1004.png\"}", RazBookList_bookItem.class);
        BookJsonData data = JsonUtils.objectFromJson("{\"book_id\":\"1004\",\"rstlist\":[{\"rs_audio\":\"/p1.mp3\",\"rs_content\":\"I get up.\"},"
                + "{\"rs_audio\":\"/p2.mp3\",\"rs_content\":\"I go to school.\"}]}", BookJsonData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowReadActivity.class);
        intent.putExtra("RazBookList_bookItem", book);
        intent.putExtra("readResult", data);
        Activity list = AppRunner.start(FollowReadActivity.class, intent);
        AppRunner.click(list.findViewById(R.id.tv_record));
        Activity follow = AppRunner.follow(list);
        assertTrue(follow instanceof YygdActivity);

        // the next sentence only once this one is scored
        AppRunner.click(follow.findViewById(R.id.iv_next));
        assertEquals("1/2", ((TextView) follow.findViewById(R.id.tv_page)).getText().toString());
        for (int sentence = 1; sentence <= 2; sentence++) {
            recordOnce(follow, R.id.iv_record);
            waitFor(() -> follow.findViewById(R.id.iv_loging).getVisibility() != View.VISIBLE);
            View page = ((FragmentActivity) follow).getSupportFragmentManager().getFragments().get(sentence - 1).getView();
            // the stand-in recognizer hears no words: score 0, every word to practise
            assertEquals("0", ((TextView) page.findViewById(R.id.tv_point_result)).getText().toString());
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_result2).getVisibility());
            AppRunner.click(follow.findViewById(R.id.iv_next));
            AppRunner.run(1000);
        }
        Fragment resultPage = ((FragmentActivity) follow).getSupportFragmentManager().getFragments().get(2);
        assertNotNull(resultPage.getView());
        assertEquals("+2", ((TextView) resultPage.getView().findViewById(R.id.tv_nengliang)).getText().toString());
    }
}
