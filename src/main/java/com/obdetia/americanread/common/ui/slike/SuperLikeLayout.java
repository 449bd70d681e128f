/*
 * Throws a spray of coloured dots from the centre of a given view and draws them on projectile
 * paths over one second. launch converts that centre into this layout's coordinates, rebuilds the
 * dot list and starts an animator whose progress goes into time. onDraw computes every dot from
 * its start point, velocity and time alone, so nothing builds up between frames.
 */
package com.obdetia.americanread.common.ui.slike;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The "super like" burst over a card screen: launch(view) throws a spray of coloured dots up and
 * out from the centre of that view; they fall back and fade out within a second.
 * It lies over the screen and takes no touches.
 */
public class SuperLikeLayout extends FrameLayout {
    private static final int[] COLORS = {Color.rgb(255, 82, 82), Color.rgb(255, 193, 7),
            Color.rgb(76, 175, 80), Color.rgb(33, 150, 243), Color.rgb(233, 30, 99)};
    private static final int COUNT = 14;
    private final List<float[]> dots = new ArrayList<>();   // x, y, vx, vy, colour index
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float density;
    private float time;

    public SuperLikeLayout(Context context) {
        this(context, null);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // A FrameLayout skips its own onDraw unless this is cleared.
        setWillNotDraw(false);
    }

    public void launch(View from) {
        int[] at = new int[2], base = new int[2];
        from.getLocationInWindow(at);
        getLocationInWindow(base);
        float x = at[0] - base[0] + from.getWidth() / 2f, y = at[1] - base[1] + from.getHeight() / 2f;
        dots.clear();
        for (int i = 0; i < COUNT; i++) {
            // Angles from -π to 0 point up and sideways, since screen y grows downward.
            double angle = -Math.PI * random.nextDouble();
            float speed = (150 + random.nextInt(200)) * density;
            dots.add(new float[]{x, y, (float) (speed * Math.cos(angle)), (float) (speed * Math.sin(angle)),
                    i % COLORS.length});
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                time = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once the animator reaches 1, the dots are no longer drawn.
        if (time >= 1f) return;
        float gravity = 400 * density;
        for (float[] d : dots) {
            paint.setColor(COLORS[(int) d[4]]);
            paint.setAlpha((int) (255 * (1 - time)));
            // Position is start + velocity·t + gravity·t²/2. A dot thrown straight up at 300 dp/s
            // ends 100 dp above the centre at t = 1, while its radius grows from 6 to 12 dp and
            // its alpha falls to 0.
            canvas.drawCircle(d[0] + d[2] * time, d[1] + d[3] * time + gravity * time * time / 2,
                    6 * density * (1 + time), paint);
        }
    }
}
