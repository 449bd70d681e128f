package com.obdetia.americanread;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.EventBusPostTimeBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: keeps the instance that staticParms and sharedPref read, and runs the
 * eye-care timer that posts "appTimeOut" after 30 minutes of use when it is switched on.
 */
public class RazChinaApplication extends Application {
    public static final long TIME_OUT_MS = 30 * 60 * 1000L;
    private static RazChinaApplication instance;
    private final Handler timeHandler = new Handler(Looper.getMainLooper());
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
        timeHandler.removeCallbacks(this.timeOut);
        if (timeOut || sharedPref.getPrefInstance().getIsOpenHuyan()) {
            timeHandler.postDelayed(this.timeOut, TIME_OUT_MS);
        }
    }
}
