// Generated code from Butter Knife. Do not modify!
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds the views of a PersionSetNamesActivity into its fields and sends clicks on four of them to
 * target.viewClick. unbind undoes both steps and may run only once per instance.
 */
public class PersionSetNamesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared, and the
   * check in unbind tests for that.
   */
  private PersionSetNamesActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the iv_close view. The next three
   * View fields do the same for tv_commit, iv_sendCode and iv_sendCode2.
   */
  private View view7f0901d1;

  private View view7f0904a9;

  private View view7f090241;

  private View view7f090242;

  /**
   * Looks up views under the window's decor view, so the activity must call setContentView first
   * or every required lookup throws.
   */
  @UiThread
  public PersionSetNamesActivity_ViewBinding(PersionSetNamesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when source lacks the id or the view is not
   * of the named class, so the layout must contain every id bound here. If one lookup throws, the
   * fields and listeners set before it stay set.
   */
  @UiThread
  public PersionSetNamesActivity_ViewBinding(final PersionSetNamesActivity target, View source) {
    this.target = target;

    // The local view is reused for each clickable view. It is looked up once, cast into the field,
    // then stored so unbind can reach it.
    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llNicheng = Utils.findRequiredViewAsType(source, R.id.ll_nicheng, "field 'llNicheng'", LinearLayout.class);
    target.etNcinput = Utils.findRequiredViewAsType(source, R.id.et_ncinput, "field 'etNcinput'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llPassWord = Utils.findRequiredViewAsType(source, R.id.ll_passWord, "field 'llPassWord'", LinearLayout.class);
    target.etJmminput = Utils.findRequiredViewAsType(source, R.id.et_jmminput, "field 'etJmminput'", EditText.class);
    target.etXmminput = Utils.findRequiredViewAsType(source, R.id.et_xmminput, "field 'etXmminput'", EditText.class);
    target.etSjinput = Utils.findRequiredViewAsType(source, R.id.et_sjinput, "field 'etSjinput'", EditText.class);
    target.etYxinput = Utils.findRequiredViewAsType(source, R.id.et_yxinput, "field 'etYxinput'", EditText.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The description string names both the field and the viewClick method, so the error for a
    // missing iv_close mentions both.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'viewClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0901d1 = view;
    // Every listener in this constructor calls the same target.viewClick, so that method must tell
    // the views apart, for example by p0.getId(). A DebouncingOnClickListener drops a repeat click
    // that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'viewClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f0904a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.etSjCode = Utils.findRequiredViewAsType(source, R.id.et_sjCode, "field 'etSjCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_sendCode, "field 'ivSendCode' and method 'viewClick'");
    // Cast as Button, so the view under iv_sendCode must be a Button or a subclass. ivSendCode2
    // below follows the same rule.
    target.ivSendCode = Utils.castView(view, R.id.iv_sendCode, "field 'ivSendCode'", Button.class);
    view7f090241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.tvYzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sendCode2, "field 'ivSendCode2' and method 'viewClick'");
    target.ivSendCode2 = Utils.castView(view, R.id.iv_sendCode2, "field 'ivSendCode2'", Button.class);
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersionSetNamesActivity target = this.target;
    // A second unbind throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so if a later step throws, a repeated call stops at the
    // check above instead of running twice.
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Any use of them after
    // unbind throws NullPointerException.
    target.ivImg = null;
    target.tvTitle = null;
    target.llNicheng = null;
    target.etNcinput = null;
    target.llPhone = null;
    target.llPassWord = null;
    target.etJmminput = null;
    target.etXmminput = null;
    target.etSjinput = null;
    target.etYxinput = null;
    target.llEmail = null;
    target.rlTop = null;
    target.ivClose = null;
    target.tvCommit = null;
    target.ivLoading = null;
    target.etSjCode = null;
    target.ivSendCode = null;
    target.llSend = null;
    target.tvYzm = null;
    target.ivSendCode2 = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity. Nulling the field then leaves this binding holding no view.
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f0904a9.setOnClickListener(null);
    view7f0904a9 = null;
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
  }
}
