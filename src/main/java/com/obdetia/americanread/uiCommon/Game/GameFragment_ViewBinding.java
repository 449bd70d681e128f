/*
 * Binds the fragment's single FrameLayout game container from the root view and clears it again in
 * unbind. The lookup throws if that id is missing or is not a FrameLayout, and unbind throws if it
 * is called a second time.
 */
package com.obdetia.americanread.uiCommon.Game;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    target.fragmentGame = Utils.findRequiredViewAsType(source, R.id.fragmentGame, "field 'fragmentGame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentGame = null;
  }
}
