/*
 * Wires PhonicRollActivity to its layout. The constructor looks up nineteen views by resource id
 * under a root view, checks that each has the expected widget class, and stores it in the matching
 * activity field. unbind later clears those fields. Construction must happen after the activity's
 * content view exists, because every lookup is required and fails when the id is absent. One
 * instance binds one activity, and unbind works only once per instance.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.PhobicStrokeTextView;

public class PhonicRollActivity_ViewBinding implements Unbinder {
  private PhonicRollActivity target;

  /**
   * Uses the window's decor view as the search root, so any view inflated into the activity's
   * window can be found.
   */
  public PhonicRollActivity_ViewBinding(PhonicRollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another class, and the quoted field
   * name is the text used in that error. tv_desc and tv_desc2 must be PhobicStrokeTextView
   * instances, or binding fails.
   */
  public PhonicRollActivity_ViewBinding(PhonicRollActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPager = Utils.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivGoleft = Utils.findRequiredViewAsType(source, R.id.iv_goleft, "field 'ivGoleft'", ImageView.class);
    target.ivGoright = Utils.findRequiredViewAsType(source, R.id.iv_goright, "field 'ivGoright'", ImageView.class);
    target.ivRubit = Utils.findRequiredViewAsType(source, R.id.iv_rubit, "field 'ivRubit'", ImageView.class);
    target.rl_body111 = Utils.findRequiredViewAsType(source, R.id.rl_body111, "field 'rl_body111'", RelativeLayout.class);
    target.rlRubit = Utils.findRequiredViewAsType(source, R.id.rl_rubit, "field 'rlRubit'", RelativeLayout.class);
    target.rlBody112 = Utils.findRequiredViewAsType(source, R.id.rl_body112, "field 'rlBody112'", RelativeLayout.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", PhobicStrokeTextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", PhobicStrokeTextView.class);
    target.llCenter2 = Utils.findRequiredViewAsType(source, R.id.ll_center2, "field 'llCenter2'", LinearLayout.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.ivDlFace = Utils.findRequiredViewAsType(source, R.id.iv_dl_face, "field 'ivDlFace'", ImageView.class);
    target.rlCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'rlCount'", RelativeLayout.class);
    target.llBjgm = Utils.findRequiredViewAsType(source, R.id.ll_bjgm, "field 'llBjgm'", LinearLayout.class);
    target.rlDlkp = Utils.findRequiredViewAsType(source, R.id.rl_dlkp, "field 'rlDlkp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target and then nulls it, so a second call hits the null check and throws instead of
    // repeating silently; afterwards the activity holds no references to these views.
    PhonicRollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPager = null;
    target.rlTitle = null;
    target.ivGoleft = null;
    target.ivGoright = null;
    target.ivRubit = null;
    target.rl_body111 = null;
    target.rlRubit = null;
    target.rlBody112 = null;
    target.llCenter = null;
    target.tvDesc = null;
    target.tvDesc2 = null;
    target.llCenter2 = null;
    target.tvSj = null;
    target.tvWord = null;
    target.ivDlFace = null;
    target.rlCount = null;
    target.llBjgm = null;
    target.rlDlkp = null;
  }
}
