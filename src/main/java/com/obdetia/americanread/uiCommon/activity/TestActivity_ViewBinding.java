/*
 * Connects TestActivity's annotated fields to views in its layout and sends clicks on bt_lxt to
 * onViewClick; unbind undoes both. The constructor must run after the layout is set, because every
 * lookup is required and throws IllegalStateException when an id is missing. unbind works once; a
 * second call throws.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class TestActivity_ViewBinding implements Unbinder {
    private TestActivity target;

    /**
     * Keeps the button so unbind can remove the listener attached to it.
     */
    private View view2131296385;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target) {
        // With no source view given, lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestActivity_ViewBinding(final TestActivity target, View source) {
        this.target = target;

        target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
        target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
        target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tvNum4'", TextView.class);
        target.tvNum5 = Utils.findRequiredViewAsType(source, R.id.tv_num5, "field 'tvNum5'", TextView.class);
        target.tvNum6 = Utils.findRequiredViewAsType(source, R.id.tv_num6, "field 'tvNum6'", TextView.class);
        target.tvNum7 = Utils.findRequiredViewAsType(source, R.id.tv_num7, "field 'tvNum7'", TextView.class);
        target.tvNum8 = Utils.findRequiredViewAsType(source, R.id.tv_num8, "field 'tvNum8'", TextView.class);
        target.tvNum99 = Utils.findRequiredViewAsType(source, R.id.tv_num99, "field 'tvNum99'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view2131296385 = Utils.findRequiredView(source, R.id.bt_lxt, "field 'btLxt' and method 'onViewClick'");
        target.btLxt = Utils.castView(view2131296385, R.id.bt_lxt, "field 'btLxt'", Button.class);
        ((View) view2131296385).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.llNum1 = Utils.findRequiredViewAsType(source, R.id.ll_num1, "field 'llNum1'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind fails the check above instead of clearing
        // the fields again.
        this.target = null;

        target.tvNum1 = null;
        target.tvNum2 = null;
        target.tvNum3 = null;
        target.tvNum4 = null;
        target.tvNum5 = null;
        target.tvNum6 = null;
        target.tvNum7 = null;
        target.tvNum8 = null;
        target.tvNum99 = null;
        target.viewPager = null;
        target.btLxt = null;
        target.llNum1 = null;

        ((View) view2131296385).setOnClickListener(null);
        // The listener is removed before the reference is dropped, so the button no longer calls
        // back into the activity.
        view2131296385 = null;
    }
}
