// Stand-in for the ShareSDK entry point, written from the app's callers (StartActivity,
// StartPresenter, LoginPresenter, RegisterPresenter, SettingPresenter).
package cn.sharesdk.framework;

import java.util.HashMap;

import cn.sharesdk.framework.loopshare.LoopShareResultListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static final HashMap<String, Platform> platforms = new HashMap<>();

    /** One platform object per name; null for a name the stand-in does not know. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    /** The app is never opened from a shared link here, so the listener is never called. */
    public static void prepareLoopShare(LoopShareResultListener listener) {
    }
}
