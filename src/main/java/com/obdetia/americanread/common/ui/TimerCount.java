package com.obdetia.americanread.common.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import java.util.List;

/**
 * The send-code countdown: while it runs the button is disabled and shows the seconds left, and
 * the given input views (the values already sent with the code) are locked; on finish the button
 * gets its own text back and everything is enabled again.
 */
public class TimerCount extends CountDownTimer {
    private final Button button;
    private final CharSequence text;
    private final List<View> views;

    public TimerCount(long millisInFuture, long countDownInterval, Button button) {
        this(millisInFuture, countDownInterval, button, null);
    }

    public TimerCount(long millisInFuture, long countDownInterval, Button button, List<View> views) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
        this.views = views;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "s");
        setViewsEnabled(false);
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
        setViewsEnabled(true);
    }

    private void setViewsEnabled(boolean enabled) {
        if (views != null) {
            for (View v : views) {
                v.setEnabled(enabled);
            }
        }
    }
}
