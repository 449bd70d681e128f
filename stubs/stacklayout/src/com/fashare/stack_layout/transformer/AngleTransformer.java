// Part of the StackLayout replacement, written from the app's callers (ToDoCardActivity,
// ToDoCardActivity2: new AngleTransformer(-45, 0)): turns the top card as it is dragged away, up to
// swipeAngle degrees when it is all the way out (the sign flipped for a swipe to the right);
// the cards lying in the stack keep stackAngle.
package com.fashare.stack_layout.transformer;

import android.view.View;

import com.fashare.stack_layout.StackLayout;

public class AngleTransformer extends StackLayout.PageTransformer {

    private final float swipeAngle;
    private final float stackAngle;

    public AngleTransformer(float swipeAngle, float stackAngle) {
        this.swipeAngle = swipeAngle;
        this.stackAngle = stackAngle;
    }

    @Override
    public void transformPage(View view, float position, boolean swipeLeft) {
        if (position < 0) {
            view.setRotation(stackAngle + (swipeAngle - stackAngle) * -position * (swipeLeft ? 1 : -1));
        } else {
            view.setRotation(stackAngle);
        }
    }
}
