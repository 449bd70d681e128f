/*
 * Finds each of PersionCenterActivity's bound views by id, assigns it straight to the matching
 * field, and clears those fields again in unbind. No listeners are attached, so unbinding only
 * nulls the references and drops the activity reference. A second unbind throws, because target is
 * already null by then.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class PersionCenterActivity_ViewBinding implements Unbinder {
  private PersionCenterActivity target;

  public PersionCenterActivity_ViewBinding(PersionCenterActivity target) {
    // Searches the whole decor view, so a view anywhere in the activity's window can match an id.
    this(target, target.getWindow().getDecorView());
  }

  public PersionCenterActivity_ViewBinding(PersionCenterActivity target, View source) {
    this.target = target;

    // Each call throws an exception naming the field if the id is absent or the view has the wrong
    // type; for example, a plain ImageView under iv_avare would fail the SimpleDraweeView check.
    target.ivAvare = Utils.findRequiredViewAsType(source, R.id.iv_avare, "field 'ivAvare'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvDjhd = Utils.findRequiredViewAsType(source, R.id.tv_djhd, "field 'tvDjhd'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.rlSyts = Utils.findRequiredViewAsType(source, R.id.rl_syts, "field 'rlSyts'", RelativeLayout.class);
    target.btLougou = Utils.findRequiredViewAsType(source, R.id.bt_lougou, "field 'btLougou'", ImageView.class);
    target.tvBbh = Utils.findRequiredViewAsType(source, R.id.tv_bbh, "field 'tvBbh'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersionCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the activity object may still be
    // referenced.
    target.ivAvare = null;
    target.tvUserName = null;
    target.tvDjhd = null;
    target.tvClose = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.rlSyts = null;
    target.btLougou = null;
    target.tvBbh = null;
    target.ivLoading = null;
  }
}
