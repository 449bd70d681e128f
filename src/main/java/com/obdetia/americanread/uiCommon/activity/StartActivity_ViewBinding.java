// Generated code from Butter Knife. Do not modify!
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obdetia.americanread.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds StartActivity's five views and sends clicks on tv_wjj and tv_wty to clickView; unbind
 * undoes this once.
 */
public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * This and view7f090567 keep the two clickable views so unbind can remove their listeners.
   */
  private View view7f090563;

  private View view7f090567;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvYsdesc = Utils.findRequiredViewAsType(source, R.id.tv_ysdesc, "field 'tvYsdesc'", TextView.class);
    // Found once and then cast, so one view object fills tvWjj, takes the listener and is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_wjj, "field 'tvWjj' and method 'clickView'");
    target.tvWjj = Utils.castView(view, R.id.tv_wjj, "field 'tvWjj'", TextView.class);
    view7f090563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call clickView, which has to tell the two views apart by the view passed
        // in.
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wty, "field 'tvWty' and method 'clickView'");
    target.tvWty = Utils.castView(view, R.id.tv_wty, "field 'tvWty'", TextView.class);
    view7f090567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rlWty = Utils.findRequiredViewAsType(source, R.id.rl_wty, "field 'rlWty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStart = null;
    target.tvYsdesc = null;
    target.tvWjj = null;
    target.tvWty = null;
    target.rlWty = null;

    // Taking the listeners off ends their hold on the activity.
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
    view7f090567.setOnClickListener(null);
    view7f090567 = null;
  }
}
