/*
 * Binds a ViewHolderJudge to its row view: eight required lookups fill its fields, including two
 * RadioButtons under rbTrue and rbFalse, and unbind clears them all. Construction stops at the
 * first missing or mistyped view, so the layout must supply every ID used here.
 */
package com.obdetia.americanread.h5Web.Exercise;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class ExerciseMainPageAdapter$ViewHolderJudge_ViewBinding implements Unbinder {
  private ExerciseMainPageAdapter.ViewHolderJudge target;

  public ExerciseMainPageAdapter$ViewHolderJudge_ViewBinding(
      ExerciseMainPageAdapter.ViewHolderJudge target, View source) {
    this.target = target;

    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tvItemDesc, "field 'tvItemDesc'", TextView.class);
    target.btItemTopic = Utils.findRequiredViewAsType(source, R.id.btItemTopic, "field 'btItemTopic'", Button.class);
    target.tvItemTopic = Utils.findRequiredViewAsType(source, R.id.tvItemTopic, "field 'tvItemTopic'", TextView.class);
    target.llyItemTopic = Utils.findRequiredViewAsType(source, R.id.llyItemTopic, "field 'llyItemTopic'", LinearLayout.class);
    target.fvImg = Utils.findRequiredViewAsType(source, R.id.fvImg, "field 'fvImg'", SimpleDraweeView.class);
    // Both RadioButtons are bound separately. Nothing here groups them or sets listeners, so any
    // exclusive checking must come from the layout or the holder.
    target.rbTrue = Utils.findRequiredViewAsType(source, R.id.rbTrue, "field 'rbTrue'", RadioButton.class);
    target.rbFalse = Utils.findRequiredViewAsType(source, R.id.rbFalse, "field 'rbFalse'", RadioButton.class);
    target.scrollViewItem = Utils.findRequiredViewAsType(source, R.id.scrollViewItem, "field 'scrollViewItem'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ExerciseMainPageAdapter.ViewHolderJudge target = this.target;
    // Clearing target first means a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Follows the lookup order; keep both lists in step when adding a field.
    target.tvItemDesc = null;
    target.btItemTopic = null;
    target.tvItemTopic = null;
    target.llyItemTopic = null;
    target.fvImg = null;
    target.rbTrue = null;
    target.rbFalse = null;
    target.scrollViewItem = null;
  }
}
