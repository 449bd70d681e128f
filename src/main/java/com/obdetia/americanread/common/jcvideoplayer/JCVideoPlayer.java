package com.obdetia.americanread.common.jcvideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdetia.americanread.R;

/**
 * The app's video player view: a TextureView showing JCMediaManager's MediaPlayer and a start
 * button (ivStart) that plays, pauses and resumes. 16:9 unless its height is given.
 */
public class JCVideoPlayer extends FrameLayout implements JCMediaManager.JCMediaPlayerListener,
        View.OnClickListener, TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    /** When false, releaseAllVideos (called by pages on pause) leaves the video playing. */
    public static boolean IF_RELEASE_WHEN_ON_PAUSE = true;
    /** Set by a page whose player fills it. */
    public boolean IF_CURRENT_IS_FULLSCREEN = false;
    /** Set by a page opened only to play the video, which then starts it at once. */
    public boolean IF_FULLSCREEN_IS_DIRECTLY = false;

    public ImageView ivStart;
    protected int CURRENT_STATE = CURRENT_STATE_NORMAL;
    protected String url;
    protected Object[] objects;
    private Surface surface;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivStart = new ImageView(context);
        ivStart.setImageResource(R.drawable.ic_play);
        ivStart.setOnClickListener(this);
        addView(ivStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Stops and frees the video playing, if any, unless IF_RELEASE_WHEN_ON_PAUSE is false. */
    public static void releaseAllVideos() {
        if (IF_RELEASE_WHEN_ON_PAUSE) {
            releaseCurrent();
        }
    }

    private static void releaseCurrent() {
        JCMediaManager manager = JCMediaManager.intance();
        manager.releaseMediaPlayer();
        if (manager.listener instanceof JCVideoPlayer) {
            ((JCVideoPlayer) manager.listener).setStateAndUi(CURRENT_STATE_NORMAL);
        }
        manager.listener = null;
    }

    /** Sets the video to play; objects are extra data (the title first). Playback stays as it is for the same url. */
    public void setUp(String url, Object... objects) {
        this.objects = objects;
        if (JCMediaManager.intance().listener == this) {
            if (url != null && url.equals(this.url)) {
                return;
            }
            releaseCurrent();
        }
        this.url = url;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Starts loading and playing the video, stopping any other one. */
    public void start() {
        releaseCurrent();
        JCMediaManager.intance().listener = this;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        JCMediaManager.intance().prepare(url, surface);
    }

    public void setStateAndUi(int state) {
        CURRENT_STATE = state;
        ivStart.setVisibility(state == CURRENT_STATE_PREPAREING ? INVISIBLE : VISIBLE);
        ivStart.setImageResource(state == CURRENT_STATE_PLAYING ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    public int getCURRENT_STATE() {
        return CURRENT_STATE;
    }

    public String getUrl() {
        return url;
    }

    public Object[] getObjectss() {
        return objects;
    }

    @Override
    public void onClick(View v) {
        if (v != ivStart) {
            return;
        }
        JCMediaManager manager = JCMediaManager.intance();
        if (CURRENT_STATE == CURRENT_STATE_PLAYING && manager.mediaPlayer != null) {
            manager.mediaPlayer.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (CURRENT_STATE == CURRENT_STATE_PAUSE && manager.mediaPlayer != null) {
            manager.mediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (CURRENT_STATE != CURRENT_STATE_PREPAREING) {
            start();
        }
    }

    @Override
    public void onPrepared() {
        if (CURRENT_STATE == CURRENT_STATE_PREPAREING) {
            JCMediaManager.intance().mediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    @Override
    public void onError(int what, int extra) {
        JCMediaManager.intance().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width * 9 / 16;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (JCMediaManager.intance().listener == this) {
            JCMediaManager.intance().setSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (JCMediaManager.intance().listener == this) {
            JCMediaManager.intance().setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
