// Generated code from Butter Knife. Do not modify!
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obdetia.americanread.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds fifteen views of the login layout to LoginActivity's fields and sends taps on five of them
 * (back, login, register, forgot-password and iv_weixin) to onViewClick. The lookups run in order
 * against one source view. The five clickable views are also kept in private fields, because
 * unbind nulls the activity's fields before it removes the listeners. A binding supports a single
 * unbind; after that it no longer holds the activity, and another call throws.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0901bb;

  private View view7f09007f;

  private View view7f0900b5;

  private View view7f0900a5;

  private View view7f090262;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searching the decor view requires the activity's content to be set first; otherwise iv_back,
    // the first lookup, throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found untyped and then cast separately.
    // The untyped reference goes to the listener and the private field, and the typed one goes to
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0901bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivChina = Utils.findRequiredViewAsType(source, R.id.iv_china, "field 'ivChina'", ImageView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    // castView accepts only an AutoCompleteTextView or a subclass here. Any other type throws
    // IllegalStateException naming 'etUserName', and the binding stops at that point with the
    // earlier fields and the back listener already in place.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", AutoCompleteTextView.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_userName, "field 'llUserName'", LinearLayout.class);
    target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'ivIcon3'", ImageView.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'etPassWord'", EditText.class);
    target.llPassWord = Utils.findRequiredViewAsType(source, R.id.ll_passWord, "field 'llPassWord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", ImageView.class);
    view7f09007f = view;
    // All five listeners forward to the same onViewClick with the tapped view, so that method must
    // branch on the view. Debouncing drops a second tap on any bound view until the main thread's
    // next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClick'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", ImageView.class);
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forgetPas, "field 'btForgetPas' and method 'onViewClick'");
    target.btForgetPas = Utils.castView(view, R.id.bt_forgetPas, "field 'btForgetPas'", ImageView.class);
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ivLoading is only bound, with no listener, so it gets no private copy and unbind just nulls
    // the field.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClick'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view7f090262 = view;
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
    LoginActivity target = this.target;
    // A second unbind, or one on a binding whose target was already cleared, fails here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llMiddle = null;
    target.rlBottom = null;
    target.ivChina = null;
    target.ivIcon1 = null;
    target.etUserName = null;
    target.llUserName = null;
    target.ivIcon3 = null;
    target.etPassWord = null;
    target.llPassWord = null;
    target.btLogin = null;
    target.btRegister = null;
    target.btForgetPas = null;
    target.ivLoading = null;
    target.ivWeixin = null;

    // The activity's fields are already null at this point, so the listeners are removed through
    // the private copies, and each copy is then dropped.
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
  }
}
