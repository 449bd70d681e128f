package com.obdetia.americanread.common.jcvideoplayer;

/**
 * Receiver of the video player's analytics events.
 */
public interface JCBuriedPoint {

    void onEnterFullscreen(String url, Object... objects);
}
