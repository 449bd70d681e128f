/*
 * Finds 25 views in PhonicActivity's layout by id and stores each in the matching field of the
 * activity, then sets all 25 fields back to null when unbind is called. The one-argument
 * constructor searches from the window's decor view, so the activity's content view must already
 * be set.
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

import pl.droidsonroids.gif.GifImageView;

public class PhonicActivity_ViewBinding implements Unbinder {
  private PhonicActivity target;

  /**
   * Uses the window decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public PhonicActivity_ViewBinding(PhonicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call fails if its id is missing or the view has a different class,
   * and the quoted field text names the field in that error. The binding therefore needs the full
   * layout to be inflated before this constructor runs.
   */
  public PhonicActivity_ViewBinding(PhonicActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPager = Utils.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivGoleft = Utils.findRequiredViewAsType(source, R.id.iv_goleft, "field 'ivGoleft'", ImageView.class);
    target.ivGoright = Utils.findRequiredViewAsType(source, R.id.iv_goright, "field 'ivGoright'", ImageView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", RelativeLayout.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.ivDlFace = Utils.findRequiredViewAsType(source, R.id.iv_dl_face, "field 'ivDlFace'", ImageView.class);
    target.rlCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'rlCount'", RelativeLayout.class);
    target.llBjgm = Utils.findRequiredViewAsType(source, R.id.ll_bjgm, "field 'llBjgm'", LinearLayout.class);
    target.rlDlkp = Utils.findRequiredViewAsType(source, R.id.rl_dlkp, "field 'rlDlkp'", RelativeLayout.class);
    // These two fields take GifImageView from the gif library, not the platform ImageView, so the
    // layout must declare that class for these ids.
    target.ivGifHead = Utils.findRequiredViewAsType(source, R.id.iv_gif_head, "field 'ivGifHead'", GifImageView.class);
    target.ivGifHead2 = Utils.findRequiredViewAsType(source, R.id.iv_gif_head2, "field 'ivGifHead2'", GifImageView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tvLine3'", TextView.class);
    target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tv_line4, "field 'tvLine4'", TextView.class);
    target.tvStartZi = Utils.findRequiredViewAsType(source, R.id.tv_start_zi, "field 'tvStartZi'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.rlZi = Utils.findRequiredViewAsType(source, R.id.rl_zi, "field 'rlZi'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.rlBodyCenter = Utils.findRequiredViewAsType(source, R.id.rl_body_center, "field 'rlBodyCenter'", RelativeLayout.class);
    target.tvWorld = Utils.findRequiredViewAsType(source, R.id.tv_world, "field 'tvWorld'", TextView.class);
    target.tvWorldJz = Utils.findRequiredViewAsType(source, R.id.tv_world_jz, "field 'tvWorldJz'", TextView.class);
  }

  @Override
  public void unbind() {
    PhonicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPager = null;
    target.rlTitle = null;
    target.ivGoleft = null;
    target.ivGoright = null;
    target.llCenter = null;
    target.tvWord = null;
    target.ivDlFace = null;
    target.rlCount = null;
    target.llBjgm = null;
    target.rlDlkp = null;
    target.ivGifHead = null;
    target.ivGifHead2 = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.tvLine3 = null;
    target.tvLine4 = null;
    target.tvStartZi = null;
    target.tvSj = null;
    target.rlZi = null;
    target.llBottom = null;
    target.ivFace = null;
    target.rlBodyCenter = null;
    target.tvWorld = null;
    target.tvWorldJz = null;
  }
}
