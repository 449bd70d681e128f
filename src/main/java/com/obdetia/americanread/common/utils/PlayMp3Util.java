/*
 * Plays an audio file path through a caller-supplied MediaPlayer. Reset and data-source setup run
 * on a new background thread, and playback starts once asynchronous preparation finishes, unless
 * the activity is finishing, in which case the player is released.
 */
package com.obdetia.americanread.common.utils;

import android.app.Activity;
import android.media.MediaPlayer;

public class PlayMp3Util {
    public static void playMp3(final Activity activity, final MediaPlayer mPlayer, final String recordPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mPlayer.reset();
                    mPlayer.setDataSource(recordPath);
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (!activity.isFinishing()) {
                                mPlayer.start();
                            } else {
                                mPlayer.release();
                            }
                        }
                    });
                    // prepareAsync returns at once, so the thread ends here and start or release
                    // happens later in the listener.
                    mPlayer.prepareAsync();
                } catch (Exception e) {
                    // Failures from reset, setDataSource or prepareAsync are only printed; the
                    // caller gets no signal.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
