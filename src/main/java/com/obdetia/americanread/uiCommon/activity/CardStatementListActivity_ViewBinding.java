/*
 * Finds this screen's child views under a root view, stores them in the activity's fields with a
 * type check, and sends clicks on eight of them to the activity's clickView. Each of those eight
 * clickable views is also held in a field of this object, so that unbind can later detach its
 * listener. The constructor does all the binding. unbind undoes it by clearing the activity's
 * fields and the listeners, and it may run only once.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class CardStatementListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CardStatementListActivity target;

  /**
   * This and the seven fields below keep the clickable views apart from the activity's own fields,
   * so unbind can still reach each view to remove its listener.
   */
  private View view7f0900ad;

  private View view7f0900ac;

  private View view7f0900ab;

  private View view7f0900aa;

  private View view7f0903a2;

  private View view7f09024d;

  private View view7f0903aa;

  private View view7f0901bb;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups fail.
   */
  public CardStatementListActivity_ViewBinding(CardStatementListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes Utils throw, and the
   * quoted description names the field in that error.
   */
  public CardStatementListActivity_ViewBinding(final CardStatementListActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    // The shared local holds the view that was found, so the same object is cast into the activity
    // field, kept in its own field, and given the listener.
    view = Utils.findRequiredView(source, R.id.card_yzw, "field 'cardYzw' and method 'clickView'");
    target.cardYzw = Utils.castView(view, R.id.card_yzw, "field 'cardYzw'", ImageView.class);
    view7f0900ad = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener passes along the view that was clicked, so the one clickView method can
        // tell the eight sources apart.
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_wzw, "field 'cardWzw' and method 'clickView'");
    target.cardWzw = Utils.castView(view, R.id.card_wzw, "field 'cardWzw'", ImageView.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_fybz, "field 'cardFybz' and method 'clickView'");
    target.cardFybz = Utils.castView(view, R.id.card_fybz, "field 'cardFybz'", ImageView.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // Views with no click handler are only looked up and cast, so they need no field of their own
    // here.
    target.llQh = Utils.findRequiredViewAsType(source, R.id.ll_qh, "field 'llQh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.card_fybuz, "field 'cardFybuz' and method 'clickView'");
    target.cardFybuz = Utils.castView(view, R.id.card_fybuz, "field 'cardFybuz'", ImageView.class);
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_card_count, "field 'rlCardCount' and method 'clickView'");
    target.rlCardCount = Utils.castView(view, R.id.rl_card_count, "field 'rlCardCount'", RelativeLayout.class);
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sc, "field 'ivSc' and method 'clickView'");
    target.ivSc = Utils.castView(view, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    view7f09024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_count, "field 'rlCount' and method 'clickView'");
    // The cast class must match the layout: this id is a CardView, while rl_card_count above is a
    // RelativeLayout.
    target.rlCount = Utils.castView(view, R.id.rl_count, "field 'rlCount'", CardView.class);
    view7f0903aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0901bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before clearing anything, so a repeat call
   * throws instead of clearing the fields twice.
   */
  @Override
  public void unbind() {
    CardStatementListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from keeping the view tree alive after
    // unbinding.
    target.rlTitle = null;
    target.gridView = null;
    target.cardYzw = null;
    target.cardWzw = null;
    target.cardFybz = null;
    target.llQh = null;
    target.cardFybuz = null;
    target.ivFace = null;
    target.rlCardCount = null;
    target.ivSc = null;
    target.tvWord = null;
    target.rlCount = null;
    target.ivBack = null;

    // The anonymous listeners capture the target parameter, so removing them breaks each view's
    // reference back to the activity.
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f09024d.setOnClickListener(null);
    view7f09024d = null;
    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
  }
}
