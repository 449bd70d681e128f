/*
 * Robolectric tests that drive the app's song and video screens end to end as a newly registered
 * user, with server replies arriving in real time. Each test signs up a random mobile number and
 * starts the app at its start screen. It follows the start screen to the home, then posts a tab
 * switch on the EventBus and follows the activity the home starts. Helpers advance the main looper
 * in 100 ms steps until a condition holds, then read views, reflected fields and the latest shadow
 * dialog. Every test depends on the after-test reset of staticParms, whose static fields outlive a
 * single test in the process.
 */
package com.obdetia.americanread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdetia.americanread.common.jcvideoplayer.JCVideoPlayerStandard;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.ui.LrcView;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.GetMusicList_item;
import com.obdetia.americanread.model.bean.MainViewPagerPost;
import com.obdetia.americanread.uiCommon.activity.MainPagerActivity;
import com.obdetia.americanread.uiCommon.activity.MusicActivity;
import com.obdetia.americanread.uiCommon.activity.PlayVedioTwoActivity;
import com.obdetia.americanread.uiCommon.activity.ShoppingActivity;
import com.obdetia.americanread.uiCommon.activity.StartActivity;
import com.obdetia.americanread.uiCommon.activity.VedioExercisesActivity;
import com.obdetia.americanread.uiCommon.activity.vedioPlayActivity;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Songs and videos, from the home of a signed-up user, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi")
public class MediaTest {

    /** staticParms is set once per process: leave it as a new install has it. */
    @After
    public void guestAgain() {
        // Signing up clears this static flag, and without the reset the next test in the same
        // process would start as a user instead of a guest.
        staticParms.ifGuest = true;
    }

    /** Registers a new user with the code the server texts, through the app's RegisterPresenter. */
    private static String signUp() throws Exception {
        // Builds "136" plus eight zero-padded digits from 0 to 99999999: nextInt returning 4521
        // gives "13600004521", always eleven digits, so successive tests are unlikely to reuse a
        // number.
        String mobile = "136" + String.format("%08d", new java.util.Random().nextInt(100000000));
        AppRunner.register(mobile);
        // Returned so a test can compare it with the author name shown on a comment.
        return mobile;
    }

    /**
     * The app's start for a known user (to the home), then the home's tab as its pages post it;
     * atHome runs once the home has the user's info.
     */
    private static Activity openFromHome(String tab, Runnable atHome) throws Exception {
        // The preferences are set as after a first run, so the start screen leads to the home,
        // which the instanceof check below asserts.
        sharedPref.getPrefInstance().setPermissionAgree();
        sharedPref.getPrefInstance().setFirstInApp(false);
        StartActivity start = AppRunner.start(StartActivity.class, new Intent());
        // Gives the start screen's delayed work 1.5 s of app time before the activity it started
        // is followed.
        AppRunner.run(1500);
        Activity home = AppRunner.follow(start);
        assertTrue(home instanceof MainPagerActivity);
        // An empty role means the user's info has not yet arrived; atHome runs only after it is
        // stored, and waitFor fails the test if it never is.
        waitFor(() -> !sharedPref.getPrefInstance().getUsrRole().isEmpty());
        atHome.run();
        // The home reacts to this post by starting the tab's activity; the 100 ms run lets that
        // start happen before follow reads it.
        EventBus.getDefault().post(new MainViewPagerPost(tab));
        AppRunner.run(100);
        return AppRunner.follow(home);
    }

    /** Lets the app run until the condition holds (replies from the server take real time). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // Advances the app 100 ms at a time while up to 20 s of wall-clock time passes; the final
        // assert fails the test when the condition is still false instead of looping forever.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            AppRunner.run(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The title of the video in the grid's cell index, null before the grid shows it. */
    private static Object title(ViewGroup grid, int index) {
        // Cells not yet laid out give null, so waitFor conditions can be polled before the adapter
        // fills the grid; the title is the first of the player's objects.
        return grid.getChildCount() <= index ? null
                : ((JCVideoPlayerStandard) row(grid, index, R.id.videoplayer)).getObjectss()[0];
    }

    private static View row(ViewGroup list, int index, int id) {
        // Looks up the view inside the index-th child, which for a ListView or GridView counts
        // only the children currently attached, not adapter positions.
        return list.getChildAt(index).findViewById(id);
    }

    /** The lyric line that the view highlights. */
    private static String lyricLine(LrcView lrc) throws InterruptedException {
        Thread.sleep(300); // the player's lyric thread polls every 100 ms
        // Reads LrcView's private lines list and current index by reflection; the entry at current
        // is the highlighted one, and its text field is returned.
        java.util.List<?> lines = ReflectionHelpers.getField(lrc, "lines");
        return ReflectionHelpers.getField(lines.get(ReflectionHelpers.<Integer>getField(lrc, "current")), "text");
    }

    /**
     * Downloads the first two of the three songs, plays the first, checks its lyric progress, the
     * move to the second downloaded song on completion, and pausing.
     */
    @Test
    public void songsDownloadThenPlayInTurnWithTheirLyrics() throws Exception {
        signUp();
        MusicActivity music = (MusicActivity) openFromHome("music", () -> { });
        AppRunner.click(music.findViewById(R.id.iv_zz)); // the first-run overlay
        android.widget.ListView list = music.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 3 + 1); // the songs and the footer
        assertEquals(View.GONE, row(list, 0, R.id.faceView_addmed).getVisibility()); // locked: no listening list

        staticParms.ifCancle3GWarn = false; // as a new install has it
        for (int i = 0; i < 2; i++) {
            // The shadow player only prepares sources it has info for, so each download's local
            // path, song i + 1, gets its duration before the download is tapped.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(staticParms.LOCALPATH_MUSIC + (i + 1) + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(i == 0 ? 3000 : 30000, 0)); // the second plays on to the end of the test
            AppRunner.click(row(list, i, R.id.doDowntxt));
            // The mobile-data dialog is handled only for the first song; once "don't ask again" is
            // checked and confirmed, the second download starts without it.
            Dialog mobileData = ShadowDialog.getLatestDialog();
            if (i == 0) { // on mobile data the app asks first; "don't ask again" and go on
                ((android.widget.CheckBox) mobileData.findViewById(R.id.cb_allowDiaC)).setChecked(true);
                AppRunner.click(mobileData.findViewById(R.id.tv_settings_quit_ok));
            }
            int song = i;
            // A getDowned() value of 2 is what the test waits for as a finished download; song
            // copies i so the lambda can capture an effectively final value.
            waitFor(() -> ((GetMusicList_item) list.getItemAtPosition(song)).getDowned() == 2);
            // The exact byte length proves the whole file was written, not only that the download
            // state changed.
            assertEquals(3429, new File(staticParms.LOCALPATH_MUSIC + (i + 1) + ".mp3").length());
        }

        AppRunner.click(row(list, 0, R.id.linlaymusicpubu));
        TextView name = music.findViewById(R.id.tv_musicName);
        LrcView lrc = music.findViewById(R.id.lrc);
        assertEquals("Twinkle Twinkle", name.getText().toString());
        // 1.2 s into the 3 s first song, the lyric view must highlight the line timed for that
        // point.
        AppRunner.run(1200);
        assertEquals("How I wonder what you are", lyricLine(lrc));

        // 1200 + 2000 = 3200 ms passes the first song's 3000 ms duration, so its completion fires
        // and the second downloaded song starts.
        AppRunner.run(2000); // the song ends: the next downloaded one plays
        assertEquals("ABC Song", name.getText().toString());
        AppRunner.run(1600);
        assertEquals("H I J K L M N O P", lyricLine(lrc));

        AppRunner.click(music.findViewById(R.id.iv_play)); // pause
        // After the tap the activity's private isPlayFlag must hold 2.
        assertEquals(2, (int) ReflectionHelpers.getField(music, "isPlayFlag"));
    }

    @Test
    public void aPaidUserAddsASongToTheListeningListAndTakesItOut() throws Exception {
        signUp();
        // Marks the music screen as seen, so no first-run overlay covers the list, unlike the
        // first test, which taps it away.
        sharedPref.getPrefInstance().setIsFirstInMusic(false);
        // paid, as the shop's orders would make it: set by this test alone
        MusicActivity music = (MusicActivity) openFromHome("music", () -> sharedPref.getPrefInstance().setUsrExpDaycot(30));
        android.widget.ListView list = music.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 3 + 1);
        // Row 1's add button is visible here, where the unpaid user in the first test sees it gone
        // on row 0.
        View add = row(list, 1, R.id.faceView_addmed);
        assertEquals(View.VISIBLE, add.getVisibility());

        GetMusicList_item song = (GetMusicList_item) list.getItemAtPosition(1);
        AppRunner.click(add);
        // The server reply toggles getLoop on the same item object held by the adapter, so polling
        // that object shows the change.
        waitFor(() -> song.getLoop() == 1L);
        AppRunner.click(row(list, 1, R.id.faceView_addmed)); // in the list: this takes it out
        waitFor(() -> song.getLoop() == 0L);
    }

    @Test
    public void videosFilterByCategoryPlayAndTakeAComment() throws Exception {
        String mobile = signUp();
        vedioPlayActivity videos = (vedioPlayActivity) openFromHome("vedio", () -> { });
        ViewGroup tabs = videos.findViewById(R.id.llyVdoCategory);
        ViewGroup grid = videos.findViewById(R.id.gridView);
        // The grid opens on the first category tab, which must be selected, with its two videos.
        waitFor(() -> "At the Park".equals(title(grid, 0)));
        assertEquals("The Rainy Day", title(grid, 1));
        assertEquals(2, grid.getChildCount());
        assertEquals(2, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());

        // Tapping the second tab reloads the grid with that category's two videos and moves the
        // selection.
        AppRunner.click(tabs.getChildAt(1));
        waitFor(() -> "Breakfast".equals(title(grid, 0)));
        assertEquals("Shopping", title(grid, 1));
        assertEquals(2, grid.getChildCount());
        assertTrue(tabs.getChildAt(1).isSelected());

        // The shadow player needs info for the exact remote URL that the first video of this
        // category plays, here 2000 ms long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(httpUrlsParms.RSC_VEDIO_URL + "video/3.mp4"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Tapping the reply-count area opens the video in its own player screen, which follow
        // returns.
        AppRunner.click(row(grid, 0, R.id.rl_fvReplyNum));
        PlayVedioTwoActivity player = (PlayVedioTwoActivity) AppRunner.follow(videos);
        AppRunner.run(300);
        JCVideoPlayerStandard video = player.findViewById(R.id.videoplayer);
        // 300 ms of app time is enough for the prepared source to reach the playing state.
        assertEquals(JCVideoPlayerStandard.CURRENT_STATE_PLAYING, video.getCURRENT_STATE());

        AppRunner.click(player.findViewById(R.id.t_input));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("Nice breakfast");
        // sdv1 sends the typed comment; the list fills once the server has replied.
        AppRunner.click(input.findViewById(R.id.sdv1));
        ViewGroup comments = player.findViewById(R.id.listView);
        waitFor(() -> comments.getChildCount() == 1);
        assertEquals("Nice breakfast", ((TextView) row(comments, 0, R.id.tv_he_chat)).getText().toString());
        // The new user's display name is the mobile number it signed up with.
        assertEquals(mobile, ((TextView) row(comments, 0, R.id.tv_name)).getText().toString());

        AppRunner.click(player.findViewById(R.id.iv_weixin_share));
        AppRunner.run(300);
        // Only the first log entry under the OnekeyShare tag is checked, for its share target.
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.startsWith("share to Wechat"));

        AppRunner.click(tabs.getChildAt(1)); // the list again: the comment is counted
        waitFor(() -> "1".equals(((TextView) row(grid, 0, R.id.tvReplyNum)).getText().toString()));
    }

    @Test
    public void lockedVideosLeadToTheShopAndTheQuizShowsItsResult() throws Exception {
        signUp();
        vedioPlayActivity videos = (vedioPlayActivity) openFromHome("vedio", () -> { });
        ViewGroup grid = videos.findViewById(R.id.gridView);
        // Waits until the second cell exists; for this unpaid user that cell is locked.
        waitFor(() -> title(grid, 1) != null);

        // ivStart is the player's start button; on the locked cell it shows a WarningDialog
        // instead of playing.
        AppRunner.click(((JCVideoPlayerStandard) row(grid, 1, R.id.videoplayer)).ivStart);
        Dialog locked = ShadowDialog.getLatestDialog();
        assertTrue(locked instanceof WarningDialog && locked.isShowing());
        AppRunner.click(locked.findViewById(R.id.tv_settings_quit_ok));
        // getNextStartedActivity consumes the intent, so the second assert sees a fresh start of
        // the shop caused by the reply-count tap.
        assertEquals(ShoppingActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
        AppRunner.click(row(grid, 1, R.id.rl_fvReplyNum));
        assertEquals(ShoppingActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());

        AppRunner.click(row(grid, 0, R.id.fvDoExceise));
        VedioExercisesActivity quiz = (VedioExercisesActivity) AppRunner.follow(videos);
        // The quiz loads a local H5 page whose query carries the user id, data_id 1 and quiz_type
        // VIDEO.
        String page = shadowOf((android.webkit.WebView) quiz.findViewById(R.id.wv_play)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("file:///android_asset/mobileh5/EXERCISE/choose.html?usr_id=")
                && page.contains("&data_id=1&") && page.endsWith("&quiz_type=VIDEO"));
        // the page answered in headless Chromium (H5PagesTest's), one right and one wrong; its
        // score goes to the screen's bridge as the WebView hands it on
        H5PagesTest.copyPages();
        // last picks the final transPoint message the page posted after the two taps.
        String score = H5PagesTest.last(H5PagesTest.chromium(page, "tap:in the park;tap:a bus"), "transPoint");
        // Hands the score to the WebView's JavaScript bridge as the page would, then runs the app
        // 300 ms.
        AppRunner.bridge(quiz.findViewById(R.id.wv_play), "transPoint", score, 300);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof Dialog_ShowResult && result.isShowing());
        // The dialog shows the score with a leading space, " + 1".
        assertEquals(" + 1", ((TextView) result.findViewById(R.id.tv_scoreDiaS)).getText().toString());
    }
}
