// Stand-in for ShareSDK's QQ platform, written from the app's callers (share type names,
// ShareSDK.getPlatform).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";
}
