/*
 * Finds the three views of an exercise title cell by id inside the given root view and stores them
 * in the holder's fields, then clears them again on unbind. findRequiredViewAsType fails if an id
 * is missing or the view has a different type.
 */
package com.obdetia.americanread.h5Web.Exercise;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class ExerciseMainTtitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExerciseMainTtitleAdapter.ViewHolder target;

  public ExerciseMainTtitleAdapter$ViewHolder_ViewBinding(ExerciseMainTtitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.fvItemBg = Utils.findRequiredViewAsType(source, R.id.fvItemBg, "field 'fvItemBg'", SimpleDraweeView.class);
    target.btItem = Utils.findRequiredViewAsType(source, R.id.btItem, "field 'btItem'", Button.class);
    target.rlyItem = Utils.findRequiredViewAsType(source, R.id.rlyItem, "field 'rlyItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExerciseMainTtitleAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding. The first call nulls target, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fvItemBg = null;
    target.btItem = null;
    target.rlyItem = null;
  }
}
