// Stand-in for a ShareSDK sign-in platform, written from the app's callers (LoginPresenter,
// RegisterPresenter, SettingPresenter). There is no sign-in service: a user-info request signs in
// with the device's one profile (PlatformDb) and hands it to the listener as complete, on the main
// thread; the sign-in stays valid until removeAccount.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 1;

    private final PlatformDb db = new PlatformDb(getClass().getSimpleName());
    private PlatformActionListener listener;

    public boolean isAuthValid() {
        return db.isValid();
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
        final HashMap<String, Object> profile = db.signIn();
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, profile);
                }
            });
        }
    }

    public void removeAccount(boolean removeCookie) {
        db.signOut();
    }
}
