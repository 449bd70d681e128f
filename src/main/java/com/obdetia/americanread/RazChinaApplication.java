package com.obdetia.americanread;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.EventBusPostTimeBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: keeps the instance that staticParms and sharedPref read, and runs the
 * eye-care timer that posts "appTimeOut" after 30 minutes of use when it is switched on. The
 * period runs only while an activity shows (AppForegroundStateManager tells it).
 */
public class RazChinaApplication extends Application {
    public static final long TIME_OUT_MS = 30 * 60 * 1000L;
    private static RazChinaApplication instance;
    private final Handler timeHandler = new Handler(Looper.getMainLooper());
    private int shown;
    private long left, since;
    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            if (sharedPref.getPrefInstance().getIsOpenHuyan()) {
                EventBus.getDefault().post(new EventBusPostTimeBean("appTimeOut"));
            }
        }
    };

    public static RazChinaApplication getInstance() {
        return instance;
    }

    public static RazChinaApplication getRazApp() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        setTimeOut(false);
    }

    /** Starts a new 30-minute period of use: true when switched on, false once a time-out was seen. */
    public void setTimeOut(boolean timeOut) {
        left = timeOut || sharedPref.getPrefInstance().getIsOpenHuyan() ? TIME_OUT_MS : 0;
        since = SystemClock.uptimeMillis();
        onActivitiesShown(0);
    }

    /** Activities shown (1) or hidden (-1): the period pauses while none shows and goes on when one shows again. */
    public void onActivitiesShown(int change) {
        timeHandler.removeCallbacks(timeOut);
        long now = SystemClock.uptimeMillis();
        if (shown > 0) {
            left -= now - since;
        }
        shown += change;
        since = now;
        if (shown > 0 && left > 0) {
            timeHandler.postDelayed(timeOut, left);
        }
    }
}
