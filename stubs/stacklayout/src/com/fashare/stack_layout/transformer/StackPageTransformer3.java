// Part of the StackLayout replacement, written from the app's callers (ToDoCardActivity,
// ToDoCardActivity2: new StackPageTransformer3(0.5f, 0.85f, 3)): the top card at full size, as its
// callers place their drop targets on it, the card below it at maxScale and the next ones down to
// minScale at stackCount places deep, each one moved down so that its lower edge shows under the
// card above; cards deeper than stackCount are hidden.
package com.fashare.stack_layout.transformer;

import android.view.View;

import com.fashare.stack_layout.StackLayout;

public class StackPageTransformer3 extends StackLayout.PageTransformer {

    /** How far each place down shows below the card above it, as a part of the card's height. */
    private static final float PEEK = 0.03f;
    private final float minScale;
    private final float maxScale;
    private final int stackCount;

    public StackPageTransformer3(float minScale, float maxScale, int stackCount) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.stackCount = stackCount;
    }

    @Override
    public void transformPage(View view, float position, boolean swipeLeft) {
        float depth = Math.max(0f, position);
        float scale = depth < 1 ? 1 - (1 - maxScale) * depth
                : maxScale - (maxScale - minScale) * (Math.min(depth, stackCount) - 1) / (stackCount - 1);
        int height = view.getHeight();
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(0);
        view.setScaleX(scale);
        view.setScaleY(scale);
        if (position >= 0) {
            view.setTranslationY(height * (1 - scale + PEEK * depth));
        }
        view.setAlpha(depth <= stackCount ? 1f : 0f);
    }
}
