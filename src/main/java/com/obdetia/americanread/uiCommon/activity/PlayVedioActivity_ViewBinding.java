/*
 * Connects PlayVedioActivity's annotated fields and its clickView handler to the layout. The
 * constructor finds each view under a root, checks its class and stores it in the activity. For
 * six clickable views it also installs a debouncing listener that forwards the tapped view to
 * clickView, which branches on the view id. Those six views are kept in fields here, so unbind can
 * detach their listeners after clearing the activity's references. Binding must run after the
 * content view exists, because every lookup is required.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.jcvideoplayer.JCVideoPlayerStandard;
import com.obdetia.americanread.common.ui.NoScroListView;

public class PlayVedioActivity_ViewBinding implements Unbinder {
  private PlayVedioActivity target;

  /**
   * The six clickable views, remembered only so unbind can remove their listeners.
   */
  private View wechathShareView;
  private View weixinShareView;
  private View qqShareView;
  private View tInputView;
  private View llQxView;
  private View sdv1View;

  public PlayVedioActivity_ViewBinding(PlayVedioActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  public PlayVedioActivity_ViewBinding(final PlayVedioActivity target, View source) {
    this.target = target;

    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
    target.llVidoe = Utils.findRequiredViewAsType(source, R.id.ll_vidoe, "field 'llVidoe'", LinearLayout.class);
    target.tvVedioTitle = Utils.findRequiredViewAsType(source, R.id.tv_vedioTitle, "field 'tvVedioTitle'", TextView.class);
    target.tvQx = Utils.findRequiredViewAsType(source, R.id.tv_qx, "field 'tvQx'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llVedioDesc = Utils.findRequiredViewAsType(source, R.id.ll_vedioDesc, "field 'llVedioDesc'", LinearLayout.class);
    // For clickable views the raw view is found first and then cast into the field, so the same
    // instance can get the listener and be remembered for unbind. The description names both the
    // field and the method, so a missing id reports which binding failed.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_wechath_share, "field 'ivWechathShare' and method 'clickView'");
    target.ivWechathShare = Utils.castView(view, R.id.iv_wechath_share, "field 'ivWechathShare'", ImageView.class);
    wechathShareView = view;
    // The debouncing listener ignores clicks that arrive before its reset, posted to the main
    // thread, has run, so a quick double tap calls clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_share, "field 'ivWeixinShare' and method 'clickView'");
    target.ivWeixinShare = Utils.castView(view, R.id.iv_weixin_share, "field 'ivWeixinShare'", ImageView.class);
    weixinShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_share, "field 'ivQqShare' and method 'clickView'");
    target.ivQqShare = Utils.castView(view, R.id.iv_qq_share, "field 'ivQqShare'", ImageView.class);
    qqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_input, "field 'tInput' and method 'clickView'");
    target.tInput = Utils.castView(view, R.id.t_input, "field 'tInput'", TextView.class);
    tInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // listView and ivUpdown get no listener, so they use the typed lookup directly.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScroListView.class);
    target.ivUpdown = Utils.findRequiredViewAsType(source, R.id.iv_updown, "field 'ivUpdown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_qx, "field 'llQx' and method 'clickView'");
    target.llQx = Utils.castView(view, R.id.ll_qx, "field 'llQx'", LinearLayout.class);
    llQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv1, "field 'sdv1' and method 'clickView'");
    target.sdv1 = Utils.castView(view, R.id.sdv1, "field 'sdv1'", SimpleDraweeView.class);
    sdv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.rlCommit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rlCommit'", RelativeLayout.class);
    target.activityVideoRl = Utils.findRequiredViewAsType(source, R.id.activity_video_rl, "field 'activityVideoRl'", RelativeLayout.class);
    target.rlVideoplayer = Utils.findRequiredViewAsType(source, R.id.rl_videoplayer, "field 'rlVideoplayer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it makes a second call throw, and stops this binding from
    // holding the activity afterwards.
    PlayVedioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.llVidoe = null;
    target.tvVedioTitle = null;
    target.tvQx = null;
    target.tvDesc = null;
    target.llVedioDesc = null;
    target.ivWechathShare = null;
    target.ivWeixinShare = null;
    target.ivQqShare = null;
    target.tInput = null;
    target.listView = null;
    target.ivUpdown = null;
    target.llQx = null;
    target.sdv1 = null;
    target.rlCommit = null;
    target.activityVideoRl = null;
    target.rlVideoplayer = null;

    // Listeners are removed through the views kept here after the fields are cleared. Each
    // listener captures the activity, so detaching them drops those references from the views.
    wechathShareView.setOnClickListener(null);
    wechathShareView = null;
    weixinShareView.setOnClickListener(null);
    weixinShareView = null;
    qqShareView.setOnClickListener(null);
    qqShareView = null;
    tInputView.setOnClickListener(null);
    tInputView = null;
    llQxView.setOnClickListener(null);
    llQxView = null;
    sdv1View.setOnClickListener(null);
    sdv1View = null;
  }
}
