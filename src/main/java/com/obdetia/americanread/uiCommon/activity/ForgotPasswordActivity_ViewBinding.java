// Generated code from Butter Knife. Do not modify!
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obdetia.americanread.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the forgot-password screen's views to fields of ForgotPasswordActivity and sends taps on
 * the send-code, commit and close views to its onViewClick. The constructor finds each view by id
 * under one source view and casts it to its field's type. It also keeps each of the three
 * clickable views in a private field so that unbind can detach their listeners later. unbind
 * clears every field it set and every listener, and a second call throws.
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View view7f0900b9;

  private View view7f0900a2;

  private View view7f0904a6;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // The window's decor view is the root that gets searched, so setContentView must already have
    // run, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view has another type. Fields assigned before that failure stay set.
    target.ivChina = Utils.findRequiredViewAsType(source, R.id.iv_china, "field 'ivChina'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_inputPhone, "field 'etInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sendCode, "field 'btSendCode' and method 'onViewClick'");
    target.btSendCode = Utils.castView(view, R.id.bt_sendCode, "field 'btSendCode'", Button.class);
    view7f0900b9 = view;
    // The debouncing listener drops a tap that arrives before the main thread re-enables clicks,
    // so a fast double tap reaches onViewClick once. That method gets the tapped view and must
    // tell the three views apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etInputPass = Utils.findRequiredViewAsType(source, R.id.etInputPass, "field 'etInputPass'", EditText.class);
    target.etInputCfPass = Utils.findRequiredViewAsType(source, R.id.et_inputCfPass, "field 'etInputCfPass'", EditText.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_inputCode, "field 'etInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClick'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", ImageView.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ImageView.class);
    view7f0904a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Because target was nulled on the first call, any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChina = null;
    target.ivLoading = null;
    target.etInputPhone = null;
    target.btSendCode = null;
    target.etInputPass = null;
    target.etInputCfPass = null;
    target.llMiddle = null;
    target.etInputCode = null;
    target.btCommit = null;
    target.llPhone = null;
    target.tvClose = null;

    // Removing the listeners lets go of the inner classes, each of which holds the activity
    // through its captured target.
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0904a6.setOnClickListener(null);
    view7f0904a6 = null;
  }
}
