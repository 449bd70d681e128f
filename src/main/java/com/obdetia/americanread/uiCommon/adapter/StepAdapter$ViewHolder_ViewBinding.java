/*
 * Wires the five view fields of a StepAdapter row holder to views looked up by id in an inflated
 * row, and clears them again on unbind. The constructor fetches each view as a required view of
 * the expected type, so a row layout lacking one of these ids fails as soon as the holder is
 * built. unbind may run only once, because it nulls the stored target first and a second call then
 * throws.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class StepAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StepAdapter.ViewHolder target;

  public StepAdapter$ViewHolder_ViewBinding(StepAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step2, "field 'llStep2'", LinearLayout.class);
    target.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step1, "field 'llStep1'", LinearLayout.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", ImageView.class);
    target.iv_comple = Utils.findRequiredViewAsType(source, R.id.iv_comple, "field 'iv_comple'", ImageView.class);
  }

  @Override
  public void unbind() {
    StepAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStep2 = null;
    target.llStep1 = null;
    target.rlBody = null;
    target.iv_face = null;
    target.iv_comple = null;
  }
}
