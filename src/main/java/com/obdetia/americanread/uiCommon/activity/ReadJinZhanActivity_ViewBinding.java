/*
 * Binds ReadJinZhanActivity's list and back button by id under a root view and routes back-button
 * clicks to onViewClick. unbind clears both fields and detaches the listener.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class ReadJinZhanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private ReadJinZhanActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewBtBack;

  public ReadJinZhanActivity_ViewBinding(ReadJinZhanActivity target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReadJinZhanActivity_ViewBinding(final ReadJinZhanActivity target, View source) {
    this.target = target;

    View view;
    target.llListview = Utils.findRequiredViewAsType(source, R.id.ll_listview, "field 'llListview'", ListView.class);
    // A missing bt_back or a view that is not an ImageView makes the lookup throw with the field
    // name in the message.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClick'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    viewBtBack = view;
    // The library's debouncing listener suppresses rapid repeat taps before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReadJinZhanActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llListview = null;
    target.btBack = null;

    // Detaches the listener, which captures the activity, before the view reference is dropped.
    viewBtBack.setOnClickListener(null);
    viewBtBack = null;
  }
}
