/*
 * Drives the app from its launcher activity through AppRunner and checks where the start leads for
 * each saved state. On a first run the policy dialog shows, consent leads to the guide and then
 * the home, and refusing finishes the start. With consent and first run already saved, the start
 * goes straight home. Most tests begin from launch(), which resolves the launcher from the
 * manifest and waits for the start's timed work; the resume test builds the activity itself so it
 * can pause and resume it.
 */
package com.obdetia.americanread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.Dialog_Tips4Policy;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.uiCommon.activity.GuideActivity;
import com.obdetia.americanread.uiCommon.activity.MainPagerActivity;
import com.obdetia.americanread.uiCommon.activity.StartActivity;
import com.obdetia.americanread.uiCommon.ui.Dialog_ShowNewVersionGuide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

/** The start, its consent, the guide and the home. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private StartActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher as the system would and asserts it is StartActivity, so a manifest
        // change fails here first.
        String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(StartActivity.class.getName(), name);
        StartActivity start = AppRunner.start(StartActivity.class, main.setClassName(RuntimeEnvironment.getApplication(), name));
        // The 1500 ms run lets the start's delayed steps, such as the dialog or the jump, happen
        // before the test looks.
        AppRunner.run(1500);
        return start;
    }

    @Test
    public void firstStartAsksConsentThenGuideThenHome() throws Exception {
        StartActivity start = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A fresh state shows the policy dialog instead of moving on.
        assertTrue(dialog instanceof Dialog_Tips4Policy && dialog.isShowing());
        // the key-time table came from the server through the app's encoding
        assertTrue(sharedPref.getPrefInstance().getUsrKeyTime().contains("pointList"));
        // its agreement and privacy links open the server's pages
        TextView content = dialog.findViewById(R.id.tvContent);
        // Each clickable span in the dialog text is one link: clicking it starts a page whose
        // WebView URL is checked, then that URL is fetched over the network and must hold a whole
        // HTML page.
        for (ClickableSpan link : ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)) {
            link.onClick(content);
            String url = shadowOf((WebView) AppRunner.follow(start).findViewById(R.id.webView_userMsg)).getLastLoadedUrl();
            // The URL must begin with the americanread.server system property plus the document
            // path.
            assertTrue(url, url.startsWith(System.getProperty("americanread.server") + "/mobileh5/DOCINTRO/app_"));
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes(), "UTF-8").contains("</html>"));
            }
        }

        // Agreeing stores "agree" as the permission and moves on to the guide.
        AppRunner.click(dialog.findViewById(R.id.tvSure));
        assertEquals("agree", sharedPref.getPrefInstance().getPermission());
        Activity guide = AppRunner.follow(start);
        assertTrue(guide instanceof GuideActivity);

        AppRunner.click(guide.findViewById(R.id.tv_guide_start));
        // The guide's start button clears the first-run flag as well as opening the home.
        assertFalse(sharedPref.getPrefInstance().isFirstInApp());
        assertTrue(AppRunner.follow(guide) instanceof MainPagerActivity);
    }

    @Test
    public void refusingClosesTheStart() {
        StartActivity start = launch();
        // The tv_wjj tap finishes the start and queues no next screen.
        AppRunner.click(start.findViewById(R.id.tv_wjj));
        assertTrue(start.isFinishing());
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void laterStartGoesStraightHome() throws Exception {
        // With both flags saved, the start skips the dialog and the guide.
        sharedPref.getPrefInstance().setPermissionAgree();
        sharedPref.getPrefInstance().setFirstInApp(false);
        StartActivity start = launch();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainPagerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void aStartResumedAgainBeforeItsJumpOpensHomeOnce() {
        sharedPref.getPrefInstance().setPermissionAgree();
        sharedPref.getPrefInstance().setFirstInApp(false);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // A pause and resume before the timed jump fires must not add a second jump: exactly one
        // home intent is queued, then the queue is empty.
        start.pause().resume();
        AppRunner.run(1500);
        assertEquals(MainPagerActivity.class.getName(), shadowOf(start.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(start.get()).getNextStartedActivity());
    }

    /** A version's guide pictures (the version check's isNewFlg 1), page by page; the last page's button marks them seen. */
    @Test
    public void newVersionGuideClosesOnItsLastPage() {
        StartActivity start = launch();
        // Built directly with two picture paths instead of coming from a version check.
        Dialog_ShowNewVersionGuide guide = new Dialog_ShowNewVersionGuide(start, Arrays.asList("guide/1.png", "guide/2.png"));
        guide.show();
        AppRunner.run(100);
        // One tap on itembt hides the dialog and records the guide as seen for the current
        // staticParms.appVersion.
        AppRunner.click(guide.findViewById(R.id.itembt));
        assertFalse(guide.isShowing());
        assertTrue(sharedPref.getPrefInstance().getVersionGuide(staticParms.appVersion));
    }
}
