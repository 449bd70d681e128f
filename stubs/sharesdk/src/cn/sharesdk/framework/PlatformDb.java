// Stand-in for ShareSDK's stored sign-in data, written from the app's callers (LoginPresenter).
// The device has one profile per platform: a unionid made at the first sign-in and kept in the
// app's preferences (the context given to MobSDK.init), with a nickname made from it; the
// sign-in itself lasts until the platform's removeAccount.
package cn.sharesdk.framework;

import android.content.SharedPreferences;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.UUID;

public class PlatformDb {

    private final String platform;

    PlatformDb(String platform) {
        this.platform = platform;
    }

    private SharedPreferences prefs() {
        return MobSDK.getContext().getSharedPreferences("sharesdk_" + platform, 0);
    }

    boolean isValid() {
        return prefs().getBoolean("valid", false);
    }

    /** Signs in with the device's profile, made on the first sign-in: unionid and nickname. */
    HashMap<String, Object> signIn() {
        String unionid = prefs().getString("unionid", UUID.randomUUID().toString().replace("-", ""));
        prefs().edit().putString("unionid", unionid).putBoolean("valid", true).apply();
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("unionid", unionid);
        profile.put("nickname", getUserName());
        return profile;
    }

    void signOut() {
        prefs().edit().putBoolean("valid", false).apply();
    }

    public String getUserId() {
        return isValid() ? prefs().getString("unionid", null) : null;
    }

    public String getUserName() {
        return isValid() ? "微信用户" + prefs().getString("unionid", "").substring(0, 4) : null;
    }
}
