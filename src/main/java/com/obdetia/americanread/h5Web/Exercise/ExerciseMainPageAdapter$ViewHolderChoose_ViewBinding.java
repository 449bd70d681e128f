/*
 * Binds one ViewHolderChoose to the row view passed as source. The constructor finds 38 views by
 * resource ID, casts each to its declared type and stores it in the holder's fields, and unbind
 * nulls the same fields. Binding happens once, eagerly, so the holder reads its widgets straight
 * from the fields afterwards. The views are seven leading views, four numbered groups of seven
 * widgets each, two LinearLayouts placed after the second and fourth groups, and a ScrollView.
 */
package com.obdetia.americanread.h5Web.Exercise;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class ExerciseMainPageAdapter$ViewHolderChoose_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value marks the bindings as
   * cleared.
   */
  private ExerciseMainPageAdapter.ViewHolderChoose target;

  /**
   * source must contain every ID below, since each lookup is required. No listeners are attached,
   * so unbind has only fields to clear.
   */
  public ExerciseMainPageAdapter$ViewHolderChoose_ViewBinding(
      ExerciseMainPageAdapter.ViewHolderChoose target, View source) {
    this.target = target;

    // A missing ID or a view of another class stops binding with an IllegalStateException whose
    // message quotes the field string. Fields assigned before that point stay set and the rest
    // stay untouched.
    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tvItemDesc, "field 'tvItemDesc'", TextView.class);
    target.btItemTopic = Utils.findRequiredViewAsType(source, R.id.btItemTopic, "field 'btItemTopic'", Button.class);
    target.fvItemTopicPic = Utils.findRequiredViewAsType(source, R.id.fvItemTopicPic, "field 'fvItemTopicPic'", SimpleDraweeView.class);
    target.fvItemPicBigger = Utils.findRequiredViewAsType(source, R.id.fvItemPicBigger, "field 'fvItemPicBigger'", SimpleDraweeView.class);
    target.rlyItemTopicPic = Utils.findRequiredViewAsType(source, R.id.rlyItemTopicPic, "field 'rlyItemTopicPic'", RelativeLayout.class);
    target.tvItemTopic = Utils.findRequiredViewAsType(source, R.id.tvItemTopic, "field 'tvItemTopic'", TextView.class);
    target.llyItemTopic = Utils.findRequiredViewAsType(source, R.id.llyItemTopic, "field 'llyItemTopic'", LinearLayout.class);
    // Group 1 of four: CheckBox, result Button, RelativeLayout, player Button, TextView,
    // SimpleDraweeView and RelativeLayout. Groups 2 to 4 repeat this order with their own numbered
    // IDs, so adding a group means adding all seven lookups here and seven nulls in unbind.
    target.btAns1 = Utils.findRequiredViewAsType(source, R.id.btAns1, "field 'btAns1'", CheckBox.class);
    target.btAns1Result = Utils.findRequiredViewAsType(source, R.id.btAns1Result, "field 'btAns1Result'", Button.class);
    target.rlyCK1 = Utils.findRequiredViewAsType(source, R.id.rlyCK1, "field 'rlyCK1'", RelativeLayout.class);
    target.btPlayer1 = Utils.findRequiredViewAsType(source, R.id.btPlayer1, "field 'btPlayer1'", Button.class);
    target.tvAns1 = Utils.findRequiredViewAsType(source, R.id.tvAns1, "field 'tvAns1'", TextView.class);
    target.fvAns1 = Utils.findRequiredViewAsType(source, R.id.fvAns1, "field 'fvAns1'", SimpleDraweeView.class);
    target.rlyEbookAns1 = Utils.findRequiredViewAsType(source, R.id.rlyEbookAns1, "field 'rlyEbookAns1'", RelativeLayout.class);
    target.btAns2 = Utils.findRequiredViewAsType(source, R.id.btAns2, "field 'btAns2'", CheckBox.class);
    target.btAns2Result = Utils.findRequiredViewAsType(source, R.id.btAns2Result, "field 'btAns2Result'", Button.class);
    target.rlyCK2 = Utils.findRequiredViewAsType(source, R.id.rlyCK2, "field 'rlyCK2'", RelativeLayout.class);
    target.btPlayer2 = Utils.findRequiredViewAsType(source, R.id.btPlayer2, "field 'btPlayer2'", Button.class);
    target.tvAns2 = Utils.findRequiredViewAsType(source, R.id.tvAns2, "field 'tvAns2'", TextView.class);
    target.fvAns2 = Utils.findRequiredViewAsType(source, R.id.fvAns2, "field 'fvAns2'", SimpleDraweeView.class);
    target.rlyEbookAns2 = Utils.findRequiredViewAsType(source, R.id.rlyEbookAns2, "field 'rlyEbookAns2'", RelativeLayout.class);
    // Bound between groups 2 and 3; llyItemChooseRight follows group 4 the same way.
    target.llyItemChooseLeft = Utils.findRequiredViewAsType(source, R.id.llyItemChooseLeft, "field 'llyItemChooseLeft'", LinearLayout.class);
    target.btAns3 = Utils.findRequiredViewAsType(source, R.id.btAns3, "field 'btAns3'", CheckBox.class);
    target.btAns3Result = Utils.findRequiredViewAsType(source, R.id.btAns3Result, "field 'btAns3Result'", Button.class);
    target.rlyCK3 = Utils.findRequiredViewAsType(source, R.id.rlyCK3, "field 'rlyCK3'", RelativeLayout.class);
    target.btPlayer3 = Utils.findRequiredViewAsType(source, R.id.btPlayer3, "field 'btPlayer3'", Button.class);
    target.tvAns3 = Utils.findRequiredViewAsType(source, R.id.tvAns3, "field 'tvAns3'", TextView.class);
    target.fvAns3 = Utils.findRequiredViewAsType(source, R.id.fvAns3, "field 'fvAns3'", SimpleDraweeView.class);
    target.rlyEbookAns3 = Utils.findRequiredViewAsType(source, R.id.rlyEbookAns3, "field 'rlyEbookAns3'", RelativeLayout.class);
    target.btAns4 = Utils.findRequiredViewAsType(source, R.id.btAns4, "field 'btAns4'", CheckBox.class);
    target.btAns4Result = Utils.findRequiredViewAsType(source, R.id.btAns4Result, "field 'btAns4Result'", Button.class);
    target.rlyCK4 = Utils.findRequiredViewAsType(source, R.id.rlyCK4, "field 'rlyCK4'", RelativeLayout.class);
    target.btPlayer4 = Utils.findRequiredViewAsType(source, R.id.btPlayer4, "field 'btPlayer4'", Button.class);
    target.tvAns4 = Utils.findRequiredViewAsType(source, R.id.tvAns4, "field 'tvAns4'", TextView.class);
    target.fvAns4 = Utils.findRequiredViewAsType(source, R.id.fvAns4, "field 'fvAns4'", SimpleDraweeView.class);
    target.rlyEbookAns4 = Utils.findRequiredViewAsType(source, R.id.rlyEbookAns4, "field 'rlyEbookAns4'", RelativeLayout.class);
    target.llyItemChooseRight = Utils.findRequiredViewAsType(source, R.id.llyItemChooseRight, "field 'llyItemChooseRight'", LinearLayout.class);
    // The other holder bindings look up the same R.id.scrollViewItem, each within its own source
    // view.
    target.scrollViewItem = Utils.findRequiredViewAsType(source, R.id.scrollViewItem, "field 'scrollViewItem'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ExerciseMainPageAdapter.ViewHolderChoose target = this.target;
    // A second unbind throws here rather than nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 38 fields in lookup order, so a field added to the constructor needs a
    // matching line here or the holder keeps its view.
    target.tvItemDesc = null;
    target.btItemTopic = null;
    target.fvItemTopicPic = null;
    target.fvItemPicBigger = null;
    target.rlyItemTopicPic = null;
    target.tvItemTopic = null;
    target.llyItemTopic = null;
    target.btAns1 = null;
    target.btAns1Result = null;
    target.rlyCK1 = null;
    target.btPlayer1 = null;
    target.tvAns1 = null;
    target.fvAns1 = null;
    target.rlyEbookAns1 = null;
    target.btAns2 = null;
    target.btAns2Result = null;
    target.rlyCK2 = null;
    target.btPlayer2 = null;
    target.tvAns2 = null;
    target.fvAns2 = null;
    target.rlyEbookAns2 = null;
    target.llyItemChooseLeft = null;
    target.btAns3 = null;
    target.btAns3Result = null;
    target.rlyCK3 = null;
    target.btPlayer3 = null;
    target.tvAns3 = null;
    target.fvAns3 = null;
    target.rlyEbookAns3 = null;
    target.btAns4 = null;
    target.btAns4Result = null;
    target.rlyCK4 = null;
    target.btPlayer4 = null;
    target.tvAns4 = null;
    target.fvAns4 = null;
    target.rlyEbookAns4 = null;
    target.llyItemChooseRight = null;
    target.scrollViewItem = null;
  }
}
