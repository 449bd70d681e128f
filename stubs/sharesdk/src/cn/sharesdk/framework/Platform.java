// Stand-in for a ShareSDK sign-in platform, written from the app's callers (LoginPresenter,
// RegisterPresenter, SettingPresenter). No sign-in service is reachable: there is never a valid
// authorisation, and a user-info request is reported to the listener as cancelled, on the main
// thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    public static final int ACTION_USER_INFOR = 1;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public boolean isAuthValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onCancel(Platform.this, ACTION_USER_INFOR);
                }
            });
        }
    }

    public void removeAccount(boolean removeCookie) {
    }
}
