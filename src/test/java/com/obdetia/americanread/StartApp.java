package com.obdetia.americanread;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Not a test: the start command (README). Starts the backend replacement and the app from its
 * manifest (the Application, then the launcher activity), agrees to the policy, follows the first
 * run to the home and writes a PNG of each screen: target/start-1.png ... start-3.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        System.out.println("Application: " + app.getClass().getName() + ", launcher: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity start = AppRunner.start(cls, main.setClassName(app, name));
        AppRunner.run(1500);
        AppRunner.png(start, "start-1");
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSure));
        }
        Activity guide = AppRunner.follow(start);
        AppRunner.png(guide, "start-2");
        AppRunner.click(guide.findViewById(R.id.tv_guide_start));
        Activity home = AppRunner.follow(guide);
        AppRunner.run(3000);
        AppRunner.png(home, "start-3");
    }
}
