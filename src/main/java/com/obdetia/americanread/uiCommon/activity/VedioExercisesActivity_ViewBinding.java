/*
 * Binds the four views of VedioExercisesActivity by id to its fields, using ButterKnife's
 * generated-binder pattern. unbind clears those fields and can run only once.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class VedioExercisesActivity_ViewBinding implements Unbinder {
  private VedioExercisesActivity target;

  public VedioExercisesActivity_ViewBinding(VedioExercisesActivity target) {
    // Uses the window's decor view as the root that all the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public VedioExercisesActivity_ViewBinding(VedioExercisesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout without one of these views fails at bind time.
    target.wvPlay = Utils.findRequiredViewAsType(source, R.id.wv_play, "field 'wvPlay'", WebView.class);
    target.faceViewCloseH5 = Utils.findRequiredViewAsType(source, R.id.faceView_closeH5, "field 'faceViewCloseH5'", SimpleDraweeView.class);
    target.relayMainUi = Utils.findRequiredViewAsType(source, R.id.relay_mainUi, "field 'relayMainUi'", RelativeLayout.class);
    target.faceViewGuide = Utils.findRequiredViewAsType(source, R.id.faceView_guide, "field 'faceViewGuide'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    VedioExercisesActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvPlay = null;
    target.faceViewCloseH5 = null;
    target.relayMainUi = null;
    target.faceViewGuide = null;
  }
}
