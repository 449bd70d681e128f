/*
 * Connects the views of one day row to the fields of NewCourseTabAdapter.ViewHolder and later
 * detaches them. The constructor finds each view by id in the row's root view and stores it in the
 * holder, and unbind clears the same fields; unbind works once per binding.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class NewCourseTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewCourseTabAdapter.ViewHolder target;

  public NewCourseTabAdapter$ViewHolder_ViewBinding(NewCourseTabAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, and the quoted
    // field name appears in the error message.
    target.tvMeng1 = Utils.findRequiredViewAsType(source, R.id.tv_meng1, "field 'tvMeng1'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.tvMeng = Utils.findRequiredViewAsType(source, R.id.tv_meng, "field 'tvMeng'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    NewCourseTabAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call nulled target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeng1 = null;
    target.ivFace = null;
    target.tvMeng = null;
    target.rlTop = null;
    target.tv_name = null;
  }
}
