/*
 * Draws three stacked sine lines that drift sideways with elapsed time and whose height eases
 * toward the last volume set. startAnim sets running and asks for a frame. Each onDraw then
 * advances phase and amplitude and asks for the next frame, so the loop feeds itself until
 * stopAnim or onPause ends it; onResume restarts it only if the view is still running. stopAnim
 * zeroes volume and amplitude, so the next draw lies flat on the centre line.
 */
package com.obdetia.americanread.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording wave: a few sine lines that move sideways while the animation runs and whose
 * height follows the microphone volume (0..100) given to setVolume.
 */
public class WaveLineView extends View {
    private static final int[] ALPHAS = {255, 150, 80};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int moveSpeed = 290;          // px per second
    private float volume;                 // 0..1, followed smoothly by amplitude
    private float amplitude;
    private float phase;
    private long lastFrame;
    private boolean running;
    private boolean paused;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(255, 120, 40));
    }

    public void setMoveSpeed(int moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume)) / 100f;
    }

    public void startAnim() {
        running = true;
        // Zero marks that there is no previous frame, so the first frame after a start or resume
        // moves nothing instead of jumping by the whole idle time.
        lastFrame = 0;
        postInvalidateOnAnimation();
    }

    public void stopAnim() {
        running = false;
        volume = 0;
        amplitude = 0;
        invalidate();
    }

    public void onResume() {
        paused = false;
        lastFrame = 0;
        if (running) postInvalidateOnAnimation();
    }

    public void onPause() {
        paused = true;
    }

    public void release() {
        stopAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        float mid = getHeight() / 2f;
        if (running && !paused) {
            long now = SystemClock.uptimeMillis();
            if (lastFrame != 0) phase += moveSpeed * (now - lastFrame) / 1000f;
            lastFrame = now;
            // Each frame closes a fifth of the gap to the target, and the target never drops below
            // 0.1. At full volume amplitude goes 0, 0.2, 0.36, and at zero volume it sinks toward
            // 0.1, so the lines are never flat while running.
            amplitude += (0.1f + 0.9f * volume - amplitude) * 0.2f;
        }
        for (int line = 0; line < ALPHAS.length; line++) {
            paint.setAlpha(ALPHAS[line]);
            // With a half height of 100 px and full amplitude, the three lines swing 90, 63 and 36
            // px.
            float height = mid * 0.9f * amplitude * (1 - line * 0.3f);
            float waveLength = w / (1.5f + line * 0.5f);
            path.reset();
            for (int x = 0; x <= w; x += 4) {
                // the ends stay on the centre line, the middle swings most
                float envelope = (float) Math.sin(Math.PI * x / w);
                float y = mid + height * envelope * (float) Math.sin(2 * Math.PI * (x + phase * (1 + line * 0.2f)) / waveLength);
                if (x == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            canvas.drawPath(path, paint);
        }
        if (running && !paused) postInvalidateOnAnimation();
    }
}
