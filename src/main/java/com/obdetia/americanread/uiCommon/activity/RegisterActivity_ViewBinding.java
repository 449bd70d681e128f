// Generated code from Butter Knife. Do not modify!
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds the RegisterActivity's views into its fields and sends clicks on tv_close, iv_sendCode and
 * bu_register to target.onViewClick. unbind undoes both steps, once.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind. The check there uses this to reject a second call.
   */
  private RegisterActivity target;

  /**
   * Holds the tv_close view so unbind can remove its listener. The two View fields below do the
   * same for iv_sendCode and bu_register.
   */
  private View view7f0904a6;

  private View view7f090241;

  private View view7f0900bb;

  /**
   * Searches the decor view, so setContentView must already have run.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The three clickable views are bound first, then the plain fields. Each lookup throws
   * IllegalStateException on a missing id or a wrong class, and fields set before the throw stay
   * set.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClick'");
    // tvClose is cast as ImageView, so the layout's tv_close must be an ImageView or a subclass.
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ImageView.class);
    view7f0904a6 = view;
    // All three listeners call the same onViewClick, which must branch on p0's id. The debouncing
    // listener drops a repeat click that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sendCode, "field 'ivSendCode' and method 'onViewClick'");
    // Cast as Button. A view of another class under iv_sendCode makes this cast throw.
    target.ivSendCode = Utils.castView(view, R.id.iv_sendCode, "field 'ivSendCode'", Button.class);
    view7f090241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_register, "field 'buRegister' and method 'onViewClick'");
    // buRegister is bound as an ImageView, and its click handler receives that ImageView as p0.
    target.buRegister = Utils.castView(view, R.id.bu_register, "field 'buRegister'", ImageView.class);
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The views from here on get no listener, so unbind only nulls their fields.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.ivChina = Utils.findRequiredViewAsType(source, R.id.iv_china, "field 'ivChina'", ImageView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'ivIcon3'", ImageView.class);
    target.rlMiddle1 = Utils.findRequiredViewAsType(source, R.id.rl_middle1, "field 'rlMiddle1'", LinearLayout.class);
    target.tvWxname = Utils.findRequiredViewAsType(source, R.id.tv_wxname, "field 'tvWxname'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'etPassWord'", EditText.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.rlMiddle = Utils.findRequiredViewAsType(source, R.id.rl_middle, "field 'rlMiddle'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llPassWord = Utils.findRequiredViewAsType(source, R.id.ll_passWord, "field 'llPassWord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, since the first call sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of the views from the activity throws NullPointerException.
    target.tvClose = null;
    target.ivSendCode = null;
    target.buRegister = null;
    target.ivLoading = null;
    target.ivChina = null;
    target.ivIcon1 = null;
    target.ivIcon3 = null;
    target.rlMiddle1 = null;
    target.tvWxname = null;
    target.etCode = null;
    target.etPhone = null;
    target.etPassWord = null;
    target.llCode = null;
    target.rlMiddle = null;
    target.llPhone = null;
    target.llPassWord = null;

    // Clearing each listener stops the view from holding the listener and, through it, the
    // activity. The field is then nulled as well.
    view7f0904a6.setOnClickListener(null);
    view7f0904a6 = null;
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
  }
}
