/*
 * Binds the music screen's views into a MusicActivity and sends clicks from six of them to the
 * activity's viewClick method; unbind reverses both. Lookups run under one root view, and each one
 * fails with IllegalStateException if the id is missing or the view has another class. Clickable
 * views are also saved here so their listeners can be detached after the activity fields are
 * nulled. unbind may run only once.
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
import com.obdetia.americanread.common.ui.swipemenulistview.SwipeMenuListView;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  private View ivBackView;
  private View ivPlayView;
  private View ivMusicListView;
  private View ivImgView;
  private View tvCloseView;
  private View ivZzView;

  /**
   * Searches under the window's decor view, so it belongs after the content view is set. Before
   * that, the first lookup, iv_back, fails.
   */
  public MusicActivity_ViewBinding(MusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife debounces these listeners, so a second click in the same frame is dropped.
    // viewClick gets the clicked view and serves the back, play, list, image, close and ivZz views
    // alike.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lrcTimeS = Utils.findRequiredViewAsType(source, R.id.lrcTimeS, "field 'lrcTimeS'", TextView.class);
    // seekbar, lrc and listView are bound here without listeners; this binding attaches no seek or
    // item listeners to them.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.ll_seek, "field 'llSeek'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'viewClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_musicList, "field 'ivMusicList' and method 'viewClick'");
    target.ivMusicList = Utils.castView(view, R.id.iv_musicList, "field 'ivMusicList'", ImageView.class);
    ivMusicListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottomLin, "field 'bottomLin'", RelativeLayout.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_musicName, "field 'tvMusicName'", TextView.class);
    target.lrc = Utils.findRequiredViewAsType(source, R.id.lrc, "field 'lrc'", LrcView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'viewClick'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'viewClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
    // rl_bottom must be a LinearLayout and bottomLin a RelativeLayout. The cast follows the class
    // given here, not the name prefix.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_zz, "field 'ivZz' and method 'viewClick'");
    target.ivZz = Utils.castView(view, R.id.iv_zz, "field 'ivZz'", ImageView.class);
    ivZzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields are nulled, so a repeated call throws at the check
    // rather than running on a null activity.
    MusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, then the listeners on the saved views, which still hold
    // the activity captured by the constructor.
    target.ivBack = null;
    target.rlTitle = null;
    target.lrcTimeS = null;
    target.seekbar = null;
    target.llSeek = null;
    target.ivPlay = null;
    target.ivMusicList = null;
    target.bottomLin = null;
    target.tvMusicName = null;
    target.lrc = null;
    target.ivImg = null;
    target.tvClose = null;
    target.listView = null;
    target.rlBottom = null;
    target.ivZz = null;
    target.ivBg = null;

    // Removing each listener drops the anonymous object that captured the activity, so a view that
    // is still retained no longer keeps the activity alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivMusicListView.setOnClickListener(null);
    ivMusicListView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    ivZzView.setOnClickListener(null);
    ivZzView = null;
  }
}
