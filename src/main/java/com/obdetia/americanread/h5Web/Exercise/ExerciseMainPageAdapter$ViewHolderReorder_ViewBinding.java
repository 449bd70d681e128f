/*
 * Binds a ViewHolderReorder to its row view with eleven required lookups and clears the same
 * fields in unbind. Three fields hold custom view groups: tvContent and tvContentResult share
 * CustomExerciseReOrderlViewGroup, while tvOrder uses CustomExerciseReOrderlViewGroup2, so each ID
 * must hold exactly that class. Despite the tv prefix, none of these three is a TextView.
 */
package com.obdetia.americanread.h5Web.Exercise;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseReOrderlViewGroup;
import com.obdetia.americanread.uiCommon.ui.CustomExerciseReOrderlViewGroup2;

public class ExerciseMainPageAdapter$ViewHolderReorder_ViewBinding implements Unbinder {
  private ExerciseMainPageAdapter.ViewHolderReorder target;

  public ExerciseMainPageAdapter$ViewHolderReorder_ViewBinding(
      ExerciseMainPageAdapter.ViewHolderReorder target, View source) {
    this.target = target;

    // These first four IDs match ones the Choose holder binds. Each lookup searches only this
    // source, so both layouts can reuse the same ID names.
    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tvItemDesc, "field 'tvItemDesc'", TextView.class);
    target.fvItemTopicPic = Utils.findRequiredViewAsType(source, R.id.fvItemTopicPic, "field 'fvItemTopicPic'", SimpleDraweeView.class);
    target.fvItemPicBigger = Utils.findRequiredViewAsType(source, R.id.fvItemPicBigger, "field 'fvItemPicBigger'", SimpleDraweeView.class);
    target.rlyItemTopicPic = Utils.findRequiredViewAsType(source, R.id.rlyItemTopicPic, "field 'rlyItemTopicPic'", RelativeLayout.class);
    // Both content groups are the same class, so swapping their IDs in the layout would still bind
    // without error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", CustomExerciseReOrderlViewGroup.class);
    target.tvContentResult = Utils.findRequiredViewAsType(source, R.id.tvContentResult, "field 'tvContentResult'", CustomExerciseReOrderlViewGroup.class);
    target.scrollViewItem = Utils.findRequiredViewAsType(source, R.id.scrollViewItem, "field 'scrollViewItem'", ScrollView.class);
    target.rlyOrderOpr = Utils.findRequiredViewAsType(source, R.id.rlyOrderOpr, "field 'rlyOrderOpr'", RelativeLayout.class);
    // tvOrder must be the second group class; a CustomExerciseReOrderlViewGroup here fails the
    // type check.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", CustomExerciseReOrderlViewGroup2.class);
    target.rlyContent = Utils.findRequiredViewAsType(source, R.id.rlyContent, "field 'rlyContent'", RelativeLayout.class);
    target.rlyContentResult = Utils.findRequiredViewAsType(source, R.id.rlyContentResult, "field 'rlyContentResult'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExerciseMainPageAdapter.ViewHolderReorder target = this.target;
    // Throws on any call after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // One null per lookup, in the same order as the constructor.
    target.tvItemDesc = null;
    target.fvItemTopicPic = null;
    target.fvItemPicBigger = null;
    target.rlyItemTopicPic = null;
    target.tvContent = null;
    target.tvContentResult = null;
    target.scrollViewItem = null;
    target.rlyOrderOpr = null;
    target.tvOrder = null;
    target.rlyContent = null;
    target.rlyContentResult = null;
  }
}
