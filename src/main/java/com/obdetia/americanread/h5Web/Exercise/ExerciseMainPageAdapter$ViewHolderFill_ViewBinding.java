/*
 * Binds a ViewHolderFill to its row view by looking up six required views by ID and casting each
 * to its field's type. Unbind nulls all six and clears the target so a repeated call throws.
 * Unlike the Choose, Drag, Judge and Reorder holders, this one binds no tvItemDesc, so the Fill
 * layout need not contain that ID.
 */
package com.obdetia.americanread.h5Web.Exercise;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseFillViewGroup;

public class ExerciseMainPageAdapter$ViewHolderFill_ViewBinding implements Unbinder {
  private ExerciseMainPageAdapter.ViewHolderFill target;

  public ExerciseMainPageAdapter$ViewHolderFill_ViewBinding(
      ExerciseMainPageAdapter.ViewHolderFill target, View source) {
    this.target = target;

    target.btItemTopic = Utils.findRequiredViewAsType(source, R.id.btItemTopic, "field 'btItemTopic'", Button.class);
    target.tvItemTopic = Utils.findRequiredViewAsType(source, R.id.tvItemTopic, "field 'tvItemTopic'", TextView.class);
    target.llyItemTopic = Utils.findRequiredViewAsType(source, R.id.llyItemTopic, "field 'llyItemTopic'", LinearLayout.class);
    target.fvImg = Utils.findRequiredViewAsType(source, R.id.fvImg, "field 'fvImg'", SimpleDraweeView.class);
    // etInput is a CustomExerciseFillViewGroup rather than an EditText, so a layout with any other
    // view class under this ID makes binding throw.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", CustomExerciseFillViewGroup.class);
    target.scrollViewItem = Utils.findRequiredViewAsType(source, R.id.scrollViewItem, "field 'scrollViewItem'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ExerciseMainPageAdapter.ViewHolderFill target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btItemTopic = null;
    target.tvItemTopic = null;
    target.llyItemTopic = null;
    target.fvImg = null;
    target.etInput = null;
    target.scrollViewItem = null;
  }
}
