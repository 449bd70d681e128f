package com.obdetia.americanread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.h5Web.h5ComEbookPlayerActivity;
import com.obdetia.americanread.h5Web.h5MainStateActivity;
import com.obdetia.americanread.uiCommon.activity.H5ShowResultActivity;
import com.obdetia.americanread.uiCommon.activity.StartActivity;
import com.obdetia.americanread.uiCommon.activity.h5ComPlayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;


/**
 * The bundled H5 pages (assets/mobileh5) in headless Chromium against stubs/server, each loaded
 * with the URL its Java screen builds, with a stand-in for the "android" bridge that records the
 * calls (src/test/resources/h5/stub.js); then the payload handed to the screen's real bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {

    private static Path pages;
    /** The page as Chromium left it, of the last run. */
    private static String dom;

    /** The pages with the stand-in bridge first in each head, as the WebView adds its interface before the page runs. */
    @BeforeClass
    public static void copyPages() throws Exception {
        Path from = Paths.get("src/main/assets/mobileh5"), stub = Paths.get("src/test/resources/h5/stub.js").toAbsolutePath();
        pages = Files.createTempDirectory("h5");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = pages.resolve("mobileh5").resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(to);
                } else {
                    String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                    Files.write(to, text.replace("<head>", "<head><script src=\"" + stub.toUri() + "\"></script>").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    @After
    public void guestAgain() {
        staticParms.ifGuest = true;
    }

    /** The app started (its first screens set up the image library), then a new user registered through RegisterPresenter. */
    private static void signUp() throws Exception {
        staticParms.ifGuest = true;
        sharedPref.getPrefInstance().setPermissionAgree();
        sharedPref.getPrefInstance().setFirstInApp(false);
        AppRunner.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        AppRunner.run(1000);
        AppRunner.register("136" + String.format("%08d", new java.util.Random().nextInt(100000000)));
    }

    /**
     * Runs the page at the URL a screen loaded (file:///android_asset/...) in headless Chromium,
     * doing the steps (see stub.js); returns the bridge calls, each [name] or [name, argument].
     * Needs copyPages first (MediaTest's video quiz uses it too).
     */
    static JSONArray chromium(String url, String steps) throws Exception {
        String page = url.replace("file:///android_asset/", pages.toUri().toString()).replace(" ", "%20")
                + "#do=" + steps;
        Path profile = Files.createTempDirectory("chromium");
        Process p = new ProcessBuilder("chromium", "--headless", "--no-sandbox", "--disable-gpu", "--disable-background-networking",
                "--disable-component-update", "--disable-sync", "--no-first-run", "--user-data-dir=" + profile,
                // the screens' WebSettings: file access from file URLs, universal access
                "--allow-file-access-from-files", "--disable-web-security", "--autoplay-policy=no-user-gesture-required", "--virtual-time-budget=8000", "--dump-dom", page)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        dom = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue("chromium did not end", p.waitFor(60, TimeUnit.SECONDS));
        Matcher m = Pattern.compile("<pre id=\"bridge\">(.*?)</pre>", Pattern.DOTALL).matcher(dom);
        String calls = m.find() ? m.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : "[]";
        assertFalse(calls, calls.contains("[\"error\""));
        return new JSONArray(calls);
    }

    /** The argument of the last call of that name, or null. */
    static String last(JSONArray calls, String name) throws Exception {
        String found = null;
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            if (name.equals(call.getString(0))) {
                found = call.optString(1, "");
            }
        }
        return found;
    }

    /** The ReadBookResult JSON a page hands to transPoint (Base64 of the saver's reply). */
    private static JSONObject result(JSONArray calls) throws Exception {
        return new JSONObject(new String(Base64.decode(last(calls, "transPoint"), Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    private static String url(Activity screen, int webView) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    /** The URL h5ComPlayActivity loads for a course item (rscmsg as the course screens build it). */
    private static h5ComPlayActivity player(String type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), h5ComPlayActivity.class);
        intent.putExtra("rscmsg", "{\"rsc_id\":\"" + id + "\",\"rsc_type\":\"" + type + "\",\"rsc_name\":\"item\",\"data_id\":\"1102\","
                + "\"data_type\":\"PHG_COURSE\",\"itm_cust\":\"Write a word\"}");
        return AppRunner.start(h5ComPlayActivity.class, intent);
    }

    @Test
    public void exercisePagesGoThroughTheSetAndTheScreenShowsTheScore() throws Exception {
        signUp();
        h5ComPlayActivity screen = player("EXERCISE_choose", "301");
        String url = url(screen, R.id.webView_ebook);
        assertTrue(url, url.startsWith("file:///android_asset/mobileh5/EXERCISE/choose.html?"));
        // each item of another kind goes to its page, carrying index, right and error
        String[][] answers = {{"tap:cat", "judge", "index=1&right=1&error=0"}, {"tap:✘", "fill", "index=2&right=2&error=0"},
                {"type:input=white;tap:OK", "drag", "index=3&right=2&error=1"}, {"tap:dog;tap:cat", "reorder", "index=4&right=3&error=1"}};
        for (String[] a : answers) {
            String jump = last(chromium(url, a[0]), "jumpPage");
            assertTrue(jump, jump.startsWith("../EXERCISE/" + a[1] + ".html?") && jump.contains(a[2]));
            url = "file:///android_asset/mobileh5" + jump.substring(2);
        }
        JSONArray calls = chromium(url, "tap:It;tap:is;tap:a;tap:cat");
        assertEquals(4, result(calls).getInt("score"));
        AppRunner.bridge(screen.findViewById(R.id.webView_ebook), "transPoint", last(calls, "transPoint"), 500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(" + 4", ((TextView) dialog.findViewById(R.id.tv_scoreDiaS)).getText().toString());
        // a course's link item: its set goes on to the write page
        String link = url(player("EXERCISE_link", "303"), R.id.webView_ebook);
        String jump = last(chromium(link, "tap:meow;tap:woof"), "jumpPage");
        assertTrue(jump, jump.startsWith("../EXERCISE/write.html?") && jump.contains("index=1&right=1&error=0"));
        assertEquals(2, result(chromium("file:///android_asset/mobileh5" + jump.substring(2), "type:input=kitten;tap:OK")).getInt("score"));
    }

    @Test
    public void gameAndItemPagesSaveTheirItem() throws Exception {
        signUp();
        // a game's score out of 10: one right, one wrong
        assertEquals(5, result(chromium(url(player("GAME_BEATMOUSE", "502"), R.id.webView_ebook), "tap:sun;tap:dog")).getInt("score"));
        assertEquals(5, result(chromium(url(player("GAME_PUZZLEBOBBLE", "503"), R.id.webView_ebook), "tap:red;tap:wet")).getInt("score"));
        assertEquals(5, result(chromium(url(player("GAME_LINKTOUCH", "501"), R.id.webView_ebook), "tap:dog;tap:cat;tap:pig;tap:hen")).getInt("score"));
        assertEquals(1, result(chromium(url(player("WORDSPELL", "401"), R.id.webView_ebook), "type:input=cat;tap:OK;type:input=dig;tap:OK")).getInt("score"));
        // cards and players: saved once the last card is seen or the item is done
        String[][] items = {{"PHONIC", "601", "tap:下一个;tap:完成"}, {"PHONIC_ROLL", "602", "tap:下一个;tap:完成"},
                {"PHONIC_GROUP", "603", "tap:下一个;tap:下一个;tap:完成"}, {"VOCABULARYCARD", "401", "tap:下一个;tap:完成"},
                {"MUSIC", "701", "tap:完成"}, {"CONVERSITION", "901", "tap:完成"}, {"ABOOK", "1002", "tap:完成"},
                {"LESITEM", "1101", "tap:下一个;tap:完成"}};
        for (String[] item : items) {
            assertEquals(item[0], 0, result(chromium(url(player(item[0], item[1]), R.id.webView_ebook), item[2])).getInt("resultCode"));
        }
        // a writing item keeps its text: the day's list gives it back, and the page shows it again
        Intent writing = new Intent(RuntimeEnvironment.getApplication(), h5ComPlayActivity.class).putExtra("rscmsg",
                "{\"rsc_id\":\"802\",\"rsc_type\":\"CUSTWRT\",\"data_id\":\"1103\",\"data_type\":\"PHG_COURSE\",\"itm_cust\":\"Write: cat\"}");
        assertEquals(0, result(chromium(url(AppRunner.start(h5ComPlayActivity.class, writing), R.id.webView_ebook), "type:textarea=A cat.;tap:提交")).getInt("resultCode"));
        JSONObject day = AppRunner.call("mob/getCourseItemList.ctl", "usr_id", sharedPref.getPrefInstance().getUsrId(), "session_id", "1103");
        String written = day.getJSONArray("courseItemList").getJSONObject(2).getString("write");
        assertEquals("A cat.", written);
        String again = url(AppRunner.start(h5ComPlayActivity.class, writing.putExtra("rscmsg", writing.getStringExtra("rscmsg").replace("}", ",\"write\":\"" + written + "\"}"))), R.id.webView_ebook);
        assertTrue(new String(Base64.decode(again.substring(again.indexOf("actiondatas=") + 12), Base64.DEFAULT)).endsWith("&write_content=A cat."));
        // the custom recording page tells the recording screen its time and its own playing
        String query = "usr_id=1&data_id=801&islook=0&baseUrlType=3&data_type=CUSTRCD&content=Say your name&hwk_audio="
                + System.getProperty("americanread.server") + "/read61v2_rsc/h5/tone.mp3";
        JSONArray calls = chromium("file:///android_asset/mobileh5/CUSTRCD_RECORD/index.html?actiondatas="
                + Base64.encodeToString(query.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "tap:▶");
        assertEquals("[[\"getPagelist\",\"ok,180\"],[\"step\",\"done\"],[\"getPagelist\",\"play,1\"]]", calls.toString());
        // the report shows the user's totals
        Intent report = new Intent(RuntimeEnvironment.getApplication(), h5MainStateActivity.class);
        assertEquals("[]", chromium(url(AppRunner.start(h5MainStateActivity.class, report), R.id.webView_userMsg), "").toString());
        assertTrue(dom, dom.contains("<h1>学习报告</h1>") && dom.contains("阅读: "));
    }

    @Test
    public void bookPagesTurnAsTheScreenAsksAndTheEndShowsTheResult() throws Exception {
        signUp();
        File book = Files.createTempDirectory("book").toFile();
        String json = "{\"book_id\":\"1001\",\"pagelist\":[{\"page_img\":\"/p1.png\",\"page_audiofile\":\"/p1.mp3\",\"page_duration\":\"0.4\","
                + "\"page_content\":[{\"sentence\":\"A cat.\"}]},{\"page_img\":\"/p2.png\",\"page_contentcombin\":\"It sits.\",\"page_duration\":\"2\"}]}";
        Files.write(new File(book, "jsondata.txt").toPath(), ("{\"data64\":\"" + Base64.encodeToString(json.getBytes(), Base64.NO_WRAP) + "\"}").getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), h5ComEbookPlayerActivity.class);
        intent.putExtra("rscmsg", "{\"rsc_id\":\"1001\",\"rsc_type\":\"EBOOK\",\"rsc_name\":\"A Cat\",\"jsonBasepath\":\"file://" + book + "\"}");
        h5ComEbookPlayerActivity screen = AppRunner.start(h5ComEbookPlayerActivity.class, intent);
        String url = url(screen, R.id.webView_ebookH5Eb);
        // loaded; the first page's audio ends while playing: the screen is asked for the next page; the last one ends the book
        JSONArray calls = chromium(url, "js:palyAction();js:H5.player.onended();js:nextPageAction();js:H5.player.onended()");
        assertEquals("1", calls.getJSONArray(0).getString(1));
        assertEquals("[\"getPagelist\",\"2\"]", calls.getJSONArray(1).toString());
        assertEquals("[\"playType\",\"0\"]", calls.getJSONArray(4).toString());
        assertEquals("2", last(calls, "getH5Page"));
        assertEquals(0, result(calls).getInt("resultCode"));
        AppRunner.bridge(screen.findViewById(R.id.webView_ebookH5Eb), "transPoint", last(calls, "transPoint"), 500);
        assertTrue(shadowOf(screen).getNextStartedActivity().getComponent().getClassName().equals(H5ShowResultActivity.class.getName()));
        // the recording screen gets the pages, whole seconds each; the user's recordings play in the look page
        String pageList = last(chromium(url.replace("ebookview.html", "ebookview_record.html"), "js:goPage(2)"), "getPagelist");
        assertEquals("It sits.", new JSONArray(pageList).getJSONObject(1).getString("page_contentcombin"));
        assertEquals(1, new JSONArray(pageList).getJSONObject(0).getInt("page_duration"));
        assertEquals("2", last(chromium(url.replace("ebookview.html", "ebookview_userlook.html"), ""), "getPagelist"));
        // a book that is not there: the screen deletes it to download it again
        assertEquals("4", last(chromium(url.replace(book.getName(), "none"), ""), "showErrorTips"));
    }
}
