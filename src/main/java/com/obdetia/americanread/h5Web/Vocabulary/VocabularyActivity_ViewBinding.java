/*
 * Connects a VocabularyActivity to the views of its layout. Each constructor finds every listed id
 * inside a root view, checks that the view has the declared type, and stores it in the matching
 * activity field. unbind sets all those fields back to null. The one-argument constructor uses the
 * activity window's decor view as the root, so it has to run after the layout is in place, or the
 * first lookup fails.
 */
package com.obdetia.americanread.h5Web.Vocabulary;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.uiCommon.ui.AutoFitTextView;
import com.obdetia.americanread.uiCommon.ui.CustomWordWarView;

public class VocabularyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private VocabularyActivity target;

  /**
   * Searches the whole window's view tree. Calling this before the activity's layout is inflated
   * makes the first required lookup fail.
   */
  public VocabularyActivity_ViewBinding(VocabularyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order and stop at the first failure, so earlier fields stay set and
   * later ones untouched. source may be any view whose subtree holds all the ids.
   */
  public VocabularyActivity_ViewBinding(VocabularyActivity target, View source) {
    this.target = target;

    // The description passed with each id names the field in the failure message, so it should be
    // changed together with the field name.
    target.fvBack = Utils.findRequiredViewAsType(source, R.id.fvBack, "field 'fvBack'", SimpleDraweeView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.fvSpeaker = Utils.findRequiredViewAsType(source, R.id.fvSpeaker, "field 'fvSpeaker'", SimpleDraweeView.class);
    target.rlyLeftSpeaker = Utils.findRequiredViewAsType(source, R.id.rlyLeftSpeaker, "field 'rlyLeftSpeaker'", RelativeLayout.class);
    target.fvAudio = Utils.findRequiredViewAsType(source, R.id.fvAudio, "field 'fvAudio'", SimpleDraweeView.class);
    target.fvHint = Utils.findRequiredViewAsType(source, R.id.fvHint, "field 'fvHint'", SimpleDraweeView.class);
    target.llyLeft = Utils.findRequiredViewAsType(source, R.id.llyLeft, "field 'llyLeft'", LinearLayout.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    target.fvWordImg = Utils.findRequiredViewAsType(source, R.id.fvWordImg, "field 'fvWordImg'", SimpleDraweeView.class);
    target.ivBigger = Utils.findRequiredViewAsType(source, R.id.ivBigger, "field 'ivBigger'", ImageView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tvSentence, "field 'tvSentence'", TextView.class);
    target.tvInputWords = Utils.findRequiredViewAsType(source, R.id.tvInputWords, "field 'tvInputWords'", TextView.class);
    // One Button field per key id, looked up row by row in QWERTY order. Adding a key needs both a
    // lookup here and a matching null assignment in unbind.
    target.btKeyQ = Utils.findRequiredViewAsType(source, R.id.btKeyQ, "field 'btKeyQ'", Button.class);
    target.btKeyW = Utils.findRequiredViewAsType(source, R.id.btKeyW, "field 'btKeyW'", Button.class);
    target.btKeyE = Utils.findRequiredViewAsType(source, R.id.btKeyE, "field 'btKeyE'", Button.class);
    target.btKeyR = Utils.findRequiredViewAsType(source, R.id.btKeyR, "field 'btKeyR'", Button.class);
    target.btKeyT = Utils.findRequiredViewAsType(source, R.id.btKeyT, "field 'btKeyT'", Button.class);
    target.btKeyY = Utils.findRequiredViewAsType(source, R.id.btKeyY, "field 'btKeyY'", Button.class);
    target.btKeyU = Utils.findRequiredViewAsType(source, R.id.btKeyU, "field 'btKeyU'", Button.class);
    target.btKeyI = Utils.findRequiredViewAsType(source, R.id.btKeyI, "field 'btKeyI'", Button.class);
    target.btKeyO = Utils.findRequiredViewAsType(source, R.id.btKeyO, "field 'btKeyO'", Button.class);
    target.btKeyP = Utils.findRequiredViewAsType(source, R.id.btKeyP, "field 'btKeyP'", Button.class);
    target.btKeyA = Utils.findRequiredViewAsType(source, R.id.btKeyA, "field 'btKeyA'", Button.class);
    target.btKeyS = Utils.findRequiredViewAsType(source, R.id.btKeyS, "field 'btKeyS'", Button.class);
    target.btKeyD = Utils.findRequiredViewAsType(source, R.id.btKeyD, "field 'btKeyD'", Button.class);
    target.btKeyF = Utils.findRequiredViewAsType(source, R.id.btKeyF, "field 'btKeyF'", Button.class);
    target.btKeyG = Utils.findRequiredViewAsType(source, R.id.btKeyG, "field 'btKeyG'", Button.class);
    target.btKeyH = Utils.findRequiredViewAsType(source, R.id.btKeyH, "field 'btKeyH'", Button.class);
    target.btKeyJ = Utils.findRequiredViewAsType(source, R.id.btKeyJ, "field 'btKeyJ'", Button.class);
    target.btKeyK = Utils.findRequiredViewAsType(source, R.id.btKeyK, "field 'btKeyK'", Button.class);
    target.btKeyL = Utils.findRequiredViewAsType(source, R.id.btKeyL, "field 'btKeyL'", Button.class);
    target.btKeyZ = Utils.findRequiredViewAsType(source, R.id.btKeyZ, "field 'btKeyZ'", Button.class);
    target.btKeyX = Utils.findRequiredViewAsType(source, R.id.btKeyX, "field 'btKeyX'", Button.class);
    target.btKeyC = Utils.findRequiredViewAsType(source, R.id.btKeyC, "field 'btKeyC'", Button.class);
    target.btKeyV = Utils.findRequiredViewAsType(source, R.id.btKeyV, "field 'btKeyV'", Button.class);
    target.btKeyB = Utils.findRequiredViewAsType(source, R.id.btKeyB, "field 'btKeyB'", Button.class);
    target.btKeyN = Utils.findRequiredViewAsType(source, R.id.btKeyN, "field 'btKeyN'", Button.class);
    target.btKeyM = Utils.findRequiredViewAsType(source, R.id.btKeyM, "field 'btKeyM'", Button.class);
    // The delete, space, comma and enter keys are bound as plain Buttons, just like the letters.
    target.btKeyDel = Utils.findRequiredViewAsType(source, R.id.btKeyDel, "field 'btKeyDel'", Button.class);
    target.btKeySpace = Utils.findRequiredViewAsType(source, R.id.btKeySpace, "field 'btKeySpace'", Button.class);
    target.btKeyComma = Utils.findRequiredViewAsType(source, R.id.btKeyComma, "field 'btKeyComma'", Button.class);
    target.btKeyEnter = Utils.findRequiredViewAsType(source, R.id.btKeyEnter, "field 'btKeyEnter'", Button.class);
    target.llyKeyMain = Utils.findRequiredViewAsType(source, R.id.llyKeyMain, "field 'llyKeyMain'", LinearLayout.class);
    // The view with this id must be a ToggleButton; a plain Button with this id fails the type
    // check.
    target.tbtSwitch = Utils.findRequiredViewAsType(source, R.id.tbtSwitch, "field 'tbtSwitch'", ToggleButton.class);
    // customView and tvHintWord use the app's own view classes, so the layout must declare those
    // classes or subclasses of them for the type checks to pass.
    target.customView = Utils.findRequiredViewAsType(source, R.id.customView, "field 'customView'", CustomWordWarView.class);
    target.fvEyer = Utils.findRequiredViewAsType(source, R.id.fvEyer, "field 'fvEyer'", SimpleDraweeView.class);
    target.fvAnnouncer = Utils.findRequiredViewAsType(source, R.id.fvAnnouncer, "field 'fvAnnouncer'", SimpleDraweeView.class);
    target.tvHintWord = Utils.findRequiredViewAsType(source, R.id.tvHintWord, "field 'tvHintWord'", AutoFitTextView.class);
  }

  /**
   * Clears every field the constructor set, so the activity no longer holds the view tree after
   * unbinding.
   */
  @Override
  public void unbind() {
    VocabularyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the fields are then cleared through the local
    // copy.
    this.target = null;

    target.fvBack = null;
    target.tvCountDown = null;
    target.fvSpeaker = null;
    target.rlyLeftSpeaker = null;
    target.fvAudio = null;
    target.fvHint = null;
    target.llyLeft = null;
    target.tvPageNum = null;
    target.fvWordImg = null;
    target.ivBigger = null;
    target.tvSentence = null;
    target.tvInputWords = null;
    target.btKeyQ = null;
    target.btKeyW = null;
    target.btKeyE = null;
    target.btKeyR = null;
    target.btKeyT = null;
    target.btKeyY = null;
    target.btKeyU = null;
    target.btKeyI = null;
    target.btKeyO = null;
    target.btKeyP = null;
    target.btKeyA = null;
    target.btKeyS = null;
    target.btKeyD = null;
    target.btKeyF = null;
    target.btKeyG = null;
    target.btKeyH = null;
    target.btKeyJ = null;
    target.btKeyK = null;
    target.btKeyL = null;
    target.btKeyZ = null;
    target.btKeyX = null;
    target.btKeyC = null;
    target.btKeyV = null;
    target.btKeyB = null;
    target.btKeyN = null;
    target.btKeyM = null;
    target.btKeyDel = null;
    target.btKeySpace = null;
    target.btKeyComma = null;
    target.btKeyEnter = null;
    target.llyKeyMain = null;
    target.tbtSwitch = null;
    target.customView = null;
    target.fvEyer = null;
    target.fvAnnouncer = null;
    // The list of fields cleared here must match the constructor's list one for one, or a field
    // keeps its old view after unbind.
    target.tvHintWord = null;
  }
}
