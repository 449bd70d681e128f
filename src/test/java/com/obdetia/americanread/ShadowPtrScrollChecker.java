package com.obdetia.americanread;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/**
 * ultra-ptr's pull-to-refresh scroll runs one step per View.post. On a device a frame passes
 * between steps; the host's paused looper runs such posts without its clock moving, so the scroll
 * would never end: each step here first lets one frame (16 ms) pass.
 */
@Implements(className = "in.srain.cube.views.ptr.PtrFrameLayout$ScrollChecker", isInAndroidSdk = false)
public class ShadowPtrScrollChecker {
    @RealObject
    private Object checker;

    @Implementation
    protected void run() {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
        Shadow.directlyOn(checker, "in.srain.cube.views.ptr.PtrFrameLayout$ScrollChecker", "run");
    }
}
