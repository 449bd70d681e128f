/*
 * Binds the views of the PuzzleBobble game fragment, which include a page header, bow and line
 * images, three buttons, four bubble slots, a mask and a success image, into that fragment's
 * fields. unbind clears those fields again, and it can do so only once.
 */
package com.obdetia.americanread.uiCommon.Game;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class GameFragment_PuzzleBobble_ViewBinding implements Unbinder {
  private GameFragment_PuzzleBobble target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException whose message includes the quoted field description, and any fields
   * assigned before that lookup stay set.
   */
  public GameFragment_PuzzleBobble_ViewBinding(GameFragment_PuzzleBobble target, View source) {
    this.target = target;

    target.fvBack = Utils.findRequiredViewAsType(source, R.id.fvBack, "field 'fvBack'", SimpleDraweeView.class);
    target.tvNowPage = Utils.findRequiredViewAsType(source, R.id.tvNowPage, "field 'tvNowPage'", TextView.class);
    target.tvAllPage = Utils.findRequiredViewAsType(source, R.id.tvAllPage, "field 'tvAllPage'", TextView.class);
    target.rlyPageNum = Utils.findRequiredViewAsType(source, R.id.rlyPageNum, "field 'rlyPageNum'", LinearLayout.class);
    target.rlyTitle = Utils.findRequiredViewAsType(source, R.id.rlyTitle, "field 'rlyTitle'", RelativeLayout.class);
    target.ivCrossBow = Utils.findRequiredViewAsType(source, R.id.ivCrossBow, "field 'ivCrossBow'", ImageView.class);
    target.ivBow = Utils.findRequiredViewAsType(source, R.id.ivBow, "field 'ivBow'", ImageView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.ivLine, "field 'ivLine'", ImageView.class);
    // These three are cast to Button, while the bubble slots below use ImageView for their
    // bt-prefixed fields.
    target.btKaKa = Utils.findRequiredViewAsType(source, R.id.btKaKa, "field 'btKaKa'", Button.class);
    target.btAudio = Utils.findRequiredViewAsType(source, R.id.btAudio, "field 'btAudio'", Button.class);
    target.btAlt = Utils.findRequiredViewAsType(source, R.id.btAlt, "field 'btAlt'", Button.class);
    // The ll_tvBubble containers for slots 1 and 3 are looked up here and those for 2 and 4 at the
    // end; the order changes only which missing id is reported first.
    target.ll_tvBubble1 = Utils.findRequiredViewAsType(source, R.id.ll_tvBubble1, "field 'll_tvBubble1'", LinearLayout.class);
    target.btBubble1 = Utils.findRequiredViewAsType(source, R.id.btBubble1, "field 'btBubble1'", ImageView.class);
    target.rlyBubble1 = Utils.findRequiredViewAsType(source, R.id.rlyBubble1, "field 'rlyBubble1'", RelativeLayout.class);
    target.btBubble2 = Utils.findRequiredViewAsType(source, R.id.btBubble2, "field 'btBubble2'", ImageView.class);
    target.rlyBubble2 = Utils.findRequiredViewAsType(source, R.id.rlyBubble2, "field 'rlyBubble2'", RelativeLayout.class);
    target.ll_tvBubble3 = Utils.findRequiredViewAsType(source, R.id.ll_tvBubble3, "field 'll_tvBubble3'", LinearLayout.class);
    target.btBubble3 = Utils.findRequiredViewAsType(source, R.id.btBubble3, "field 'btBubble3'", ImageView.class);
    target.rlyBubble3 = Utils.findRequiredViewAsType(source, R.id.rlyBubble3, "field 'rlyBubble3'", RelativeLayout.class);
    target.btBubble4 = Utils.findRequiredViewAsType(source, R.id.btBubble4, "field 'btBubble4'", ImageView.class);
    target.rlyBubble4 = Utils.findRequiredViewAsType(source, R.id.rlyBubble4, "field 'rlyBubble4'", RelativeLayout.class);
    // Uses findRequiredView with no cast, so any View class is accepted for the mask and the field
    // gets a plain View.
    target.viewMask = Utils.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.fvSuccess = Utils.findRequiredViewAsType(source, R.id.fvSuccess, "field 'fvSuccess'", SimpleDraweeView.class);
    target.ll_tvBubble2 = Utils.findRequiredViewAsType(source, R.id.ll_tvBubble2, "field 'll_tvBubble2'", LinearLayout.class);
    target.ll_tvBubble4 = Utils.findRequiredViewAsType(source, R.id.ll_tvBubble4, "field 'll_tvBubble4'", LinearLayout.class);
  }

  /**
   * Clears the target reference first, so a second call throws, and then resets each of the 25
   * fields bound in the constructor.
   */
  @Override
  public void unbind() {
    GameFragment_PuzzleBobble target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fvBack = null;
    target.tvNowPage = null;
    target.tvAllPage = null;
    target.rlyPageNum = null;
    target.rlyTitle = null;
    target.ivCrossBow = null;
    target.ivBow = null;
    target.ivLine = null;
    target.btKaKa = null;
    target.btAudio = null;
    target.btAlt = null;
    target.ll_tvBubble1 = null;
    target.btBubble1 = null;
    target.rlyBubble1 = null;
    target.btBubble2 = null;
    target.rlyBubble2 = null;
    target.ll_tvBubble3 = null;
    target.btBubble3 = null;
    target.rlyBubble3 = null;
    target.btBubble4 = null;
    target.rlyBubble4 = null;
    target.viewMask = null;
    target.fvSuccess = null;
    target.ll_tvBubble2 = null;
    target.ll_tvBubble4 = null;
  }
}
