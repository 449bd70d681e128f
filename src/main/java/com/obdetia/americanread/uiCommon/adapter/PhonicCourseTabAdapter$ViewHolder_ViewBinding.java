/*
 * Binds a PhonicCourseTabAdapter.ViewHolder's four view fields to children of a row view, then
 * clears them again. The constructor looks up each field by id and type, and unbind releases them.
 * Unbind must follow a bind and may run only once.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class PhonicCourseTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhonicCourseTabAdapter.ViewHolder target;

  public PhonicCourseTabAdapter$ViewHolder_ViewBinding(PhonicCourseTabAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type.
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.rl_body = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rl_body'", RelativeLayout.class);
    target.iv_meng = Utils.findRequiredViewAsType(source, R.id.iv_meng, "field 'iv_meng'", TextView.class);
    target.faceView_lockIcon = Utils.findRequiredViewAsType(source, R.id.faceView_lockIcon, "field 'faceView_lockIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhonicCourseTabAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFace = null;
    target.rl_body = null;
    target.iv_meng = null;
    target.faceView_lockIcon = null;
  }
}
