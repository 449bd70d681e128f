// Stand-in for ShareSDK's Wechat platform, written from the app's callers (share type names,
// ShareSDK.getPlatform).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";
}
