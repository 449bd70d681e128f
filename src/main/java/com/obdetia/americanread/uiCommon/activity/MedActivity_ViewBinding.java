/*
 * Binds views of an activity layout into fields of a MedActivity, wires six of them to its
 * viewClick handler, and undoes all of it on unbind. The constructor looks up each id in the given
 * root view, casts the view to the field's type and stores it on the target. Clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind may run
 * only once after construction: it clears the target reference first, so a second call fails fast.
 * It then nulls every bound field and removes each click listener.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.swipemenulistview.SwipeMenuListView;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class MedActivity_ViewBinding implements Unbinder {
  private MedActivity target;

  /**
   * Clickable views are kept apart from the target's fields because unbind nulls those fields
   * before it uses these views to remove their listeners.
   */
  private View viewIvBack;
  private View viewIvPlay;
  private View viewIvMusicList;
  private View viewIvImg;
  private View viewTvClose;
  private View viewFaceViewGuide;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public MedActivity_ViewBinding(MedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedActivity_ViewBinding(final MedActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent. A
    // layout missing one of these ids therefore fails here, not later through a null field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Clickable views are found as a plain View first, so one reference can both be cast into the
    // typed field and receive the listener; castView throws if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it resets, so a fast double
    // tap reaches viewClick once. Every clickable view routes to the same viewClick, which must
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.lrcTimeS = Utils.findRequiredViewAsType(source, R.id.lrcTimeS, "field 'lrcTimeS'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.ll_seek, "field 'llSeek'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'viewClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_musicList, "field 'ivMusicList' and method 'viewClick'");
    target.ivMusicList = Utils.castView(view, R.id.iv_musicList, "field 'ivMusicList'", ImageView.class);
    viewIvMusicList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottomLin, "field 'bottomLin'", RelativeLayout.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_musicName, "field 'tvMusicName'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'viewClick'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'viewClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    // The guide view is bound as SimpleDraweeView, so the layout must declare that type or a
    // subclass at this id.
    view = Utils.findRequiredView(source, R.id.faceView_guide, "field 'faceViewGuide' and method 'viewClick'");
    target.faceViewGuide = Utils.castView(view, R.id.faceView_guide, "field 'faceViewGuide'", SimpleDraweeView.class);
    viewFaceViewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvUp1 = Utils.findRequiredViewAsType(source, R.id.tv_up1, "field 'tvUp1'", TextView.class);
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    target.ivFace2 = Utils.findRequiredViewAsType(source, R.id.iv_face2, "field 'ivFace2'", ImageView.class);
  }

  @Override
  public void unbind() {
    MedActivity target = this.target;
    // Clearing the target before anything else makes a second unbind throw instead of reaching the
    // click views, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivBack = null;
    target.lrcTimeS = null;
    target.seekbar = null;
    target.llSeek = null;
    target.ivPlay = null;
    target.ivMusicList = null;
    target.bottomLin = null;
    target.tvMusicName = null;
    target.ivFace = null;
    target.tvName = null;
    target.tvType = null;
    target.ivImg = null;
    target.tvClose = null;
    target.listView = null;
    target.rlBottom = null;
    target.tvUp = null;
    target.faceViewGuide = null;
    target.tvUp1 = null;
    target.llUp = null;
    target.ivFace2 = null;

    // Removing the listeners drops the anonymous listeners' captured references to the target, so
    // these views no longer keep the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvMusicList.setOnClickListener(null);
    viewIvMusicList = null;
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewFaceViewGuide.setOnClickListener(null);
    viewFaceViewGuide = null;
  }
}
