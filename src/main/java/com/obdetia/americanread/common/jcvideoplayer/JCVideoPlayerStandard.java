package com.obdetia.americanread.common.jcvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.event.PostPlayVideo;

import org.greenrobot.eventbus.EventBus;

/**
 * The player with a cover image (ivThumb) and a title over the video. Each time its video starts
 * playing it posts PostPlayVideo with the video's id (the pages count the play). While locked
 * (updateStartNewImage(false)) its start button shows a lock and, instead of playing, clicks the
 * player itself, so that its owner's click listener can answer.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView ivThumb;
    private TextView tvTitle;
    private Long vidId;
    private boolean canStart = true;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivThumb = new ImageView(context);
        ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivThumb, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setShadowLayer(2, 1, 1, Color.BLACK);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * Sets the video, its title and its id (posted when it plays). mode (0 in a list, 1 on the
     * video's own page) and context are as the callers pass them; the view's own context is used.
     */
    public void setUps(String url, int mode, Context context, String title, Long vidId) {
        this.vidId = vidId;
        setUp(url, title);
    }

    @Override
    public void setUp(String url, Object... objects) {
        super.setUp(url, objects);
        tvTitle.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
    }

    /** true: the start button plays; false: the video is locked. */
    public void updateStartNewImage(boolean canStart) {
        this.canStart = canStart;
        setStateAndUi(CURRENT_STATE);
    }

    /** The analytics receiver of player events; this app installs none. */
    public JCBuriedPoint getJcBuriedPoint() {
        return null;
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        boolean showsVideo = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
        ivThumb.setVisibility(showsVideo ? INVISIBLE : VISIBLE);
        if (!canStart && !showsVideo) {
            ivStart.setImageResource(R.drawable.jc_start_locked);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivStart && !canStart && CURRENT_STATE != CURRENT_STATE_PLAYING && CURRENT_STATE != CURRENT_STATE_PAUSE) {
            performClick();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onPrepared() {
        boolean starts = CURRENT_STATE == CURRENT_STATE_PREPAREING;
        super.onPrepared();
        if (starts && vidId != null) {
            EventBus.getDefault().post(new PostPlayVideo(String.valueOf(vidId)));
        }
    }
}
