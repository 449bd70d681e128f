package com.obdetia.americanread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.obdetia.americanread.common.ui.Dialog_ProgressBar;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.h5Web.AbookVedioPlayActivity;
import com.obdetia.americanread.h5Web.h5ComEbookPlayerActivity;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.uiCommon.activity.BuyGoldListActivity;
import com.obdetia.americanread.uiCommon.activity.ExciseActivity;
import com.obdetia.americanread.uiCommon.activity.H5ShowResultActivity;
import com.obdetia.americanread.uiCommon.presenter.BuyGoldListPresenter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.uiCommon.activity.EbookActivity;
import com.obdetia.americanread.uiCommon.activity.EbookDescActivity;
import com.obdetia.americanread.uiCommon.activity.ShoppingActivity;
import com.obdetia.americanread.uiCommon.activity.StartActivity;
import com.obdetia.americanread.model.bean.MainViewPagerPost;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import stubs.server.ServerUsers;

/** The book library, search, detail and download, reading, video book, quiz, bought books. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {
    private static int users;

    /** A new user, registered with the code the server texts through the app's RegisterPresenter. */
    static String signUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the permissions that the book detail asks for are granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // no book zips from an earlier test (the zip folder is fixed once per JVM)
        FileUtils.deleteSubFiles(staticParms.LOCALPATH_ZIP);
        // the host's media: every sound lasts 300 ms and is ready after 50 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 50));
        // the device is on Wi-Fi (downloads start without the mobile-data warning)
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String mobile = "137" + String.format("%08d", (System.nanoTime() / 1000 + users++) % 100000000);
        return AppRunner.register(mobile);
    }

    /** The app's start as after the first run (its set-up, then the home), then the home's "ebook" tab. */
    private static EbookActivity library() throws Exception {
        sharedPref.getPrefInstance().setPermissionAgree();
        sharedPref.getPrefInstance().setFirstInApp(false);
        StartActivity start = AppRunner.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        AppRunner.run(1000);
        Activity home = AppRunner.follow(start);
        AppRunner.run(1000);
        EventBus.getDefault().post(new MainViewPagerPost("ebook"));
        AppRunner.run(100);
        EbookActivity library = (EbookActivity) AppRunner.follow(home);
        until("the library's books", () -> grid(library).getAdapter().getCount() > 0);
        return library;
    }

    private static GridView grid(Activity activity) {
        return activity.findViewById(R.id.lv_libs);
    }

    private static RazBookList_bookItem book(Activity activity, int position) {
        return (RazBookList_bookItem) grid(activity).getAdapter().getItem(position);
    }

    private static Activity open(Activity library, int position) throws Exception {
        grid(library).performItemClick(null, position, 0);
        AppRunner.run(100);
        return AppRunner.follow(library);
    }

    /** Lets the app run until the condition holds (at most 10 s: replies from the server take real time). */
    private static void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            AppRunner.run(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Waits (at most 10 s) until the activity has started another one. */
    private static Intent started(Activity activity) {
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            AppRunner.run(50);
        }
        assertNotNull(shadowOf(activity).peekNextStartedActivity());
        return shadowOf(activity).peekNextStartedActivity();
    }

    @Test
    public void libraryListsTheLevelAndALockedBookGoesToTheShop() throws Exception {
        signUp();
        // zips kept from before: one saved without a version, one of an older version
        new File(staticParms.LOCALPATH_ZIP).mkdirs();
        assertTrue(new File(staticParms.LOCALPATH_ZIP + "1002.zip").createNewFile());
        assertTrue(new File(staticParms.LOCALPATH_ZIP + "1001_1.zip").createNewFile());
        EbookActivity library = library();
        GridView grid = grid(library);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("The Red Hen", book(library, 0).getBook_name());
        assertEquals("ABOOK", book(library, 2).getBook_type());
        // the unversioned zip takes the server's version, the older version is deleted
        assertTrue(new File(staticParms.LOCALPATH_ZIP + "1002_1.zip").isFile());
        assertEquals(1, book(library, 1).getDownloaded());
        assertFalse(new File(staticParms.LOCALPATH_ZIP + "1001_1.zip").exists());
        assertEquals(0, book(library, 0).getDownloaded());

        // a new user is locked: the second book is refused and offers the shop
        grid.performItemClick(null, 1, 0);
        AppRunner.run(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppRunner.click(dialog.findViewById(R.id.tv_qwsc));
        assertEquals(ShoppingActivity.class.getName(), shadowOf(library).getNextStartedActivity().getComponent().getClassName());

        // the first book is free
        assertTrue(open(library, 0) instanceof EbookDescActivity);
    }

    @Test
    public void searchFindsBooksByName() throws Exception {
        ServerUsers.paidFor(TestRazChinaApplication.server, signUp(), 30);
        EbookActivity library = library();
        AppRunner.click(library.findViewById(R.id.bt_search));
        Activity search = AppRunner.follow(library);
        EditText input = search.findViewById(R.id.et_input);
        input.setText("h");
        AppRunner.click(search.findViewById(R.id.bt_search));
        assertEquals("请输入搜索书名(1个字以上)", ShadowToast.getTextOfLatestToast());
        input.setText("HEN");
        AppRunner.click(search.findViewById(R.id.bt_search));
        until("the books found", () -> grid(search).getAdapter().getCount() > 0);
        assertEquals(1, grid(search).getAdapter().getCount());
        assertEquals("The Red Hen", book(search, 0).getBook_name());
    }

    @Test
    public void downloadUnzipsTheBookAndThePlayerOpensItsPages() throws Exception {
        signUp();
        EbookActivity library = library();
        Activity detail = open(library, 0);
        // coming back to a book that is not downloaded
        ActivityController<EbookDescActivity> again = Robolectric.buildActivity(EbookDescActivity.class, detail.getIntent()).setup();
        again.pause().resume();
        AppRunner.run(1000);
        // it still asks for the list as the user (the slip fell back to the guest's id, over and over)
        Object presenter = field(again.get(), "presenter");
        assertEquals(sharedPref.getPrefInstance().getUsrId(), ((HashMap<?, ?>) field(presenter, "params")).get("usr_id"));

        AppRunner.click(detail.findViewById(R.id.rl_read_sta));
        Intent toPlayer = started(detail);
        assertEquals(h5ComEbookPlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        assertTrue(new File(staticParms.LOCALPATH_ZIP + "1001_2.zip").isFile());
        H5PostData post = JsonUtils.objectFromJson(toPlayer.getStringExtra("rscmsg"), H5PostData.class);
        File book = new File(post.getJsonBasepath().substring("file://".length()));
        for (String name : new String[]{"jsondata.txt", "p1.png", "p1.mp3", "p2.png", "p2.mp3"}) {
            assertTrue(name, new File(book, name).isFile());
        }

        Activity player = AppRunner.follow(detail);
        WebView web = player.findViewById(R.id.webView_ebookH5Eb);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/mobileh5/EBOOKPDF/ebookview.html?"));
        assertTrue(url, url.contains("jsonBasepath=" + URLEncoder.encode(post.getJsonBasepath(), "utf-8")));
        AppRunner.bridge(web, "getPagelist", "2", 100);
        AppRunner.bridge(web, "getH5Page", "2", 100);
        // the page saves the reading as the app's own helper does and hands the reply on
        HomeTest.readToTheEnd(player, "1001");
        Activity result = AppRunner.follow(player);
        assertTrue(result instanceof H5ShowResultActivity);
        AdapterView<?> recommended = result.findViewById(R.id.hl_listview);
        until("the next books", () -> recommended.getAdapter().getCount() > 0);
        ReadBookResult points = JsonUtils.objectFromJson(new String(Base64.decode(result.getIntent().getStringExtra("points"), Base64.DEFAULT)), ReadBookResult.class);
        assertEquals(2, points.getScore());
        // the next books: the level's others, the read one left out
        assertEquals(3, recommended.getAdapter().getCount());

        // a long press on the cover deletes the downloaded book
        detail.findViewById(R.id.iv_face).performLongClick();
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_ok));
        assertFalse(new File(staticParms.LOCALPATH_ZIP + "1001_2.zip").exists());
    }

    /** Record's download declined (on mobile data the app asks first), then listen's taken: its end opens the player. */
    @Test
    public void listeningAfterADeclinedRecordDownloadOpensThePlayer() throws Exception {
        signUp();
        Activity detail = open(library(), 0);
        shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        staticParms.ifCancle3GWarn = false; // as a new install has it
        AppRunner.click(detail.findViewById(R.id.rl_record));
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_cancel));
        AppRunner.click(detail.findViewById(R.id.rl_read_sta));
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_ok));
        assertEquals(h5ComEbookPlayerActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    /** A book whose page reports itself loaded only after the loading bar reached 90 % still closes the bar. */
    @Test
    public void aSlowBookStillClosesItsLoadingBar() throws Exception {
        signUp();
        Activity detail = open(library(), 0);
        AppRunner.click(detail.findViewById(R.id.rl_read_sta));
        started(detail);
        Activity player = AppRunner.follow(detail);
        Dialog bar = ShadowDialog.getLatestDialog();
        assertTrue(bar instanceof Dialog_ProgressBar && bar.isShowing());
        // the page is not there yet when the bar reaches 90 %
        for (int i = 0; i < 60 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppRunner.run(1000);
        }
        assertEquals("网络加载较慢，请稍候", ShadowToast.getTextOfLatestToast());
        AppRunner.bridge(player.findViewById(R.id.webView_ebookH5Eb), "showErrorTips", "1", 5000);
        assertFalse(bar.isShowing());
    }

    @Test
    public void videoBookPlaysTheDecodedVideoAndSavesTheReading() throws Exception {
        signUp();
        sharedPref.getPrefInstance().setUsrRazDj("2");
        EbookActivity library = library();
        AppRunner.click(library.findViewById(R.id.iv_bottombta_kabo));
        until("the grade 2 books", () -> "Colours".equals(book(library, 0).getBook_name()));
        Activity detail = open(library, 0);
        AppRunner.click(detail.findViewById(R.id.rl_read_sta));
        assertEquals(AbookVedioPlayActivity.class.getName(), started(detail).getComponent().getClassName());
        Activity player = AppRunner.follow(detail);
        VideoView view = player.findViewById(R.id.viedoView);
        until("the video playing", () -> shadowOf(view).getVideoURIString() != null);
        // the .sp file was turned back into the MP4 in place, and plays
        File video = new File(FileUtils.getAppCache(player, "rsc/abook"), "2002.sp");
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(video)) {
            assertEquals(8, in.read(head));
        }
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
        assertEquals(video.getPath(), shadowOf(view).getVideoURIString());
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        // the reading collects a word card of the book's words, shown until it is tapped
        until("the word card", () -> player.findViewById(R.id.rl_dlkp).getVisibility() == View.VISIBLE);
        assertEquals("red", ((TextView) player.findViewById(R.id.tv_word)).getText().toString());
        AppRunner.click(player.findViewById(R.id.rl_dlkp));
        Intent toResult = started(player);
        assertEquals(H5ShowResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertTrue(toResult.getBooleanExtra("isAbook", false));
        ReadBookResult saved = JsonUtils.objectFromJson(new String(Base64.decode(toResult.getStringExtra("points"), Base64.DEFAULT)), ReadBookResult.class);
        assertEquals(1, saved.getScore());
    }

    @Test
    public void quizSavesTheScore() throws Exception {
        signUp();
        Activity detail = open(library(), 0);
        AppRunner.click(detail.findViewById(R.id.rl_wenhao));
        assertEquals(ExciseActivity.class.getName(), started(detail).getComponent().getClassName());
        ExciseActivity quiz = (ExciseActivity) AppRunner.follow(detail);
        ViewPager pages = quiz.findViewById(R.id.view_pager);
        until("the questions", () -> pages.getAdapter() != null);
        assertEquals(3, pages.getAdapter().getCount());
        int[] choices = {0, 0, 1};   // A (right), A (wrong: B), B (right)
        for (int i = 0; i < choices.length; i++) {
            pages.setCurrentItem(i);
            AppRunner.run(100);
            View page = quiz.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i).getView();
            ((ListView) page.findViewById(R.id.lv_list)).performItemClick(null, choices[i], 0);
            AppRunner.run(100);
        }
        AppRunner.click(quiz.findViewById(R.id.iv_done));
        until("the result page", () -> pages.getAdapter().getCount() == 4);
        View result = quiz.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":3").getView();
        assertEquals("+2", ((TextView) result.findViewById(R.id.tv_source)).getText().toString());
    }

    @Test
    public void goldBuysABookThatTheBoughtListShows() throws Exception {
        ServerUsers.giveGold(TestRazChinaApplication.server, signUp(), 1);
        EbookActivity library = library();
        until("the user's gold from the home", () -> sharedPref.getPrefInstance().getUsrBusGold() == 1);
        grid(library).performItemClick(null, 1, 0);
        AppRunner.run(100);
        // the offer names the days that the server unlocks a bought book for
        TextView offer = ShadowDialog.getLatestDialog().findViewById(R.id.tv_count);
        assertTrue(offer.getText().toString(), offer.getText().toString().contains("购买后30天内都可以阅读"));
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qwsc));
        until("the bought book", () -> book(library, 1).getExp_daycot() > 0);
        assertEquals(0, sharedPref.getPrefInstance().getUsrBusGold());
        assertEquals(30, book(library, 1).getExp_daycot());
        assertTrue(open(library, 1) instanceof EbookDescActivity);
        // no gold left: the next one is refused and the shop offered
        grid(library).performItemClick(null, 2, 0);
        AppRunner.run(100);
        assertEquals("前往商城", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_qwsc)).getText().toString());

        AppRunner.click(library.findViewById(R.id.bt_buygold));
        BuyGoldListActivity bought = (BuyGoldListActivity) AppRunner.follow(library);
        until("the bought books", () -> grid(bought).getAdapter().getCount() > 0);
        assertEquals(1, grid(bought).getAdapter().getCount());
        assertEquals("Cat and Dog", book(bought, 0).getBook_name());
        BuyGoldListPresenter presenter = (BuyGoldListPresenter) field(bought, "mvpPresenter");
        presenter.onDoCollectClick(book(bought, 0), 0);
        until("on the listening list", () -> book(bought, 0).getLoop() == 1);
        presenter.onDoCollectClick(book(bought, 0), 0);
        until("the list reloaded", () -> grid(bought).getAdapter().getCount() == 0 || book(bought, 0).getLoop() == 0);
        // taken off the listening list; the reloaded list is still the user's
        assertEquals(1, grid(bought).getAdapter().getCount());
        assertEquals(0, book(bought, 0).getLoop());
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
