/*
 * Looks up each view of the dialog's layout by id and stores it in the matching field of
 * HuyanYanZhengDialog. unbind sets those fields back to null.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class HuyanYanZhengDialog_ViewBinding implements Unbinder {
  private HuyanYanZhengDialog target;

  /**
   * Searches the dialog window's decor view, so the dialog's content must already be set.
   */
  public HuyanYanZhengDialog_ViewBinding(HuyanYanZhengDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target's fields are package-private, which lets this class in the same package assign them
   * directly.
   */
  public HuyanYanZhengDialog_ViewBinding(HuyanYanZhengDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.llSs = Utils.findRequiredViewAsType(source, R.id.ll_ss, "field 'llSs'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.ivCommit = Utils.findRequiredViewAsType(source, R.id.iv_commit, "field 'ivCommit'", ImageView.class);
    target.ivColse = Utils.findRequiredViewAsType(source, R.id.iv_colse, "field 'ivColse'", ImageView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.llJieguo = Utils.findRequiredViewAsType(source, R.id.ll_jieguo, "field 'llJieguo'", LinearLayout.class);
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HuyanYanZhengDialog target = this.target;
    // A second unbind throws instead of passing silently; clearing target first marks this binding
    // as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the dialog's references to its views.
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.llSs = null;
    target.etInput = null;
    target.tvInput = null;
    target.llInput = null;
    target.ivClear = null;
    target.ivCommit = null;
    target.ivColse = null;
    target.rlBody = null;
    target.llJieguo = null;
    target.llButtom = null;
  }
}
