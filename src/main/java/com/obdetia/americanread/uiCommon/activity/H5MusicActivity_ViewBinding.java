/*
 * Binds H5MusicActivity's fields, among them a LrcView and a SeekBar, to views in its layout by
 * id. It routes clicks on the play control and the back button to the activity's onClick. The
 * constructor assigns each field directly, so those fields cannot be private. unbind clears them,
 * detaches the two listeners and throws if called again.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.LrcView;

public class H5MusicActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it and treats null as already unbound.
   */
  private H5MusicActivity target;

  /**
   * Only doPlay and iv_back get listeners, so only those two views are kept for unbind.
   */
  private View doPlayView;
  private View ivBackView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public H5MusicActivity_ViewBinding(H5MusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5MusicActivity_ViewBinding(final H5MusicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not of the given class, so the layout
    // must contain every id listed here.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lrc = Utils.findRequiredViewAsType(source, R.id.lrc, "field 'lrc'", LrcView.class);
    target.lrcTimeS = Utils.findRequiredViewAsType(source, R.id.lrcTimeS, "field 'lrcTimeS'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.lrcTimeE = Utils.findRequiredViewAsType(source, R.id.lrcTimeE, "field 'lrcTimeE'", TextView.class);
    target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottomLin, "field 'bottomLin'", LinearLayout.class);
    // doPlay is both a bound ImageView field and a click source; the debouncing listener passes
    // the clicked view on to onClick.
    view = Utils.findRequiredView(source, R.id.doPlay, "field 'doPlay' and method 'onClick'");
    target.doPlay = Utils.castView(view, R.id.doPlay, "field 'doPlay'", ImageView.class);
    doPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.relaySeekbar = Utils.findRequiredViewAsType(source, R.id.relay_seekbar, "field 'relaySeekbar'", RelativeLayout.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_musicName, "field 'tvMusicName'", TextView.class);
    target.doEar = Utils.findRequiredViewAsType(source, R.id.doEar, "field 'doEar'", TextView.class);
    target.rlDownloadZz = Utils.findRequiredViewAsType(source, R.id.rl_download_zz, "field 'rlDownloadZz'", RelativeLayout.class);
    // The back button calls the same onClick as doPlay, which receives the clicked view so the two
    // can be told apart.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.ivDlFace = Utils.findRequiredViewAsType(source, R.id.iv_dl_face, "field 'ivDlFace'", ImageView.class);
    target.rlCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'rlCount'", RelativeLayout.class);
    target.llBjgm = Utils.findRequiredViewAsType(source, R.id.ll_bjgm, "field 'llBjgm'", LinearLayout.class);
    target.rlDlkp = Utils.findRequiredViewAsType(source, R.id.rl_dlkp, "field 'rlDlkp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    H5MusicActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.lrc = null;
    target.lrcTimeS = null;
    target.seekbar = null;
    target.lrcTimeE = null;
    target.bottomLin = null;
    target.doPlay = null;
    target.relaySeekbar = null;
    target.tvMusicName = null;
    target.doEar = null;
    target.rlDownloadZz = null;
    target.ivBack = null;
    target.tvSj = null;
    target.tvWord = null;
    target.ivDlFace = null;
    target.rlCount = null;
    target.llBjgm = null;
    target.rlDlkp = null;

    // Listeners are removed because they hold the target activity, and then the views are
    // forgotten.
    doPlayView.setOnClickListener(null);
    doPlayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
