/*
 * Fills a ViewHolderDrag's four view fields from its row view: a description TextView, two custom
 * drag view groups and a ScrollView, each required and type-checked. Unbind nulls them and marks
 * the binding cleared.
 */
package com.obdetia.americanread.h5Web.Exercise;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseDragTextViewGroup;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseDragWordslViewGroup;

public class ExerciseMainPageAdapter$ViewHolderDrag_ViewBinding implements Unbinder {
  private ExerciseMainPageAdapter.ViewHolderDrag target;

  public ExerciseMainPageAdapter$ViewHolderDrag_ViewBinding(
      ExerciseMainPageAdapter.ViewHolderDrag target, View source) {
    this.target = target;

    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tvItemDesc, "field 'tvItemDesc'", TextView.class);
    // The words and text groups are separate custom classes, and the lookup fails if the layout
    // holds a different class under either ID.
    target.customWords = Utils.findRequiredViewAsType(source, R.id.customWords, "field 'customWords'", CustomExerciseDragWordslViewGroup.class);
    target.customText = Utils.findRequiredViewAsType(source, R.id.customText, "field 'customText'", CustomExerciseDragTextViewGroup.class);
    target.scrollViewItem = Utils.findRequiredViewAsType(source, R.id.scrollViewItem, "field 'scrollViewItem'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ExerciseMainPageAdapter.ViewHolderDrag target = this.target;
    // Only the first unbind gets past this check, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemDesc = null;
    target.customWords = null;
    target.customText = null;
    target.scrollViewItem = null;
  }
}
