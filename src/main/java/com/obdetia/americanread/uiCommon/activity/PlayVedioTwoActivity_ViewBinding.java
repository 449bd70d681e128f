/*
 * Attaches PlayVedioTwoActivity's view fields to the views with matching ids under a root view,
 * sends clicks on six of them to clickView, and undoes all of this in unbind. Each lookup is
 * required, so a missing id or a view of the wrong type throws with the field name in the message.
 * Views that carry a click handler are also kept in private fields so that unbind can detach their
 * listeners.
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

public class PlayVedioTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private PlayVedioTwoActivity target;

  /**
   * This field and the five below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View viewSdv1;

  private View viewLlQx;

  private View viewTInput;

  private View viewIvWeixinShare;

  private View viewIvQqShare;

  private View viewIvWechathShare;

  public PlayVedioTwoActivity_ViewBinding(PlayVedioTwoActivity target) {
    // Uses the whole window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PlayVedioTwoActivity_ViewBinding(final PlayVedioTwoActivity target, View source) {
    this.target = target;

    // Reused as the holder for each clickable view while its listener is attached.
    View view;
    target.llVidoe = Utils.findRequiredViewAsType(source, R.id.ll_vidoe, "field 'llVidoe'", LinearLayout.class);
    target.tvVedioTitle = Utils.findRequiredViewAsType(source, R.id.tv_vedioTitle, "field 'tvVedioTitle'", TextView.class);
    target.tvQx = Utils.findRequiredViewAsType(source, R.id.tv_qx, "field 'tvQx'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llVedioDesc = Utils.findRequiredViewAsType(source, R.id.ll_vedioDesc, "field 'llVedioDesc'", LinearLayout.class);
    // Looking the view up untyped and then casting it keeps a plain View reference for the
    // listener and the private field; the description names both the field and the method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.t_input, "field 'tInput' and method 'clickView'");
    target.tInput = Utils.castView(view, R.id.t_input, "field 'tInput'", TextView.class);
    viewTInput = view;
    // The library's debouncing listener suppresses rapid repeat clicks before delegating. All six
    // clickable views call the same clickView, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechath_share, "field 'ivWechathShare' and method 'clickView'");
    target.ivWechathShare = Utils.castView(view, R.id.iv_wechath_share, "field 'ivWechathShare'", ImageView.class);
    viewIvWechathShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_share, "field 'ivWeixinShare' and method 'clickView'");
    target.ivWeixinShare = Utils.castView(view, R.id.iv_weixin_share, "field 'ivWeixinShare'", ImageView.class);
    viewIvWeixinShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_share, "field 'ivQqShare' and method 'clickView'");
    target.ivQqShare = Utils.castView(view, R.id.iv_qq_share, "field 'ivQqShare'", ImageView.class);
    viewIvQqShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // ivUpdown is only read and selected by the activity, so it gets a field binding but no
    // listener.
    target.ivUpdown = Utils.findRequiredViewAsType(source, R.id.iv_updown, "field 'ivUpdown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_qx, "field 'llQx' and method 'clickView'");
    target.llQx = Utils.castView(view, R.id.ll_qx, "field 'llQx'", LinearLayout.class);
    viewLlQx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // Bound by type, so the layout's view must be a JCVideoPlayerStandard or a subclass of it.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.sdv1, "field 'sdv1' and method 'clickView'");
    target.sdv1 = Utils.castView(view, R.id.sdv1, "field 'sdv1'", SimpleDraweeView.class);
    viewSdv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.rlCommit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rlCommit'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScroListView.class);
    target.activityVideoRl = Utils.findRequiredViewAsType(source, R.id.activity_video_rl, "field 'activityVideoRl'", RelativeLayout.class);
    target.rlVideoplayer = Utils.findRequiredViewAsType(source, R.id.rl_videoplayer, "field 'rlVideoplayer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlayVedioTwoActivity target = this.target;
    // A second call throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds references to its views.
    target.llVidoe = null;
    target.tvVedioTitle = null;
    target.tvQx = null;
    target.tvDesc = null;
    target.llVedioDesc = null;
    target.tInput = null;
    target.ivWechathShare = null;
    target.ivWeixinShare = null;
    target.ivQqShare = null;
    target.ivUpdown = null;
    target.llQx = null;
    target.videoplayer = null;
    target.sdv1 = null;
    target.rlCommit = null;
    target.listView = null;
    target.activityVideoRl = null;
    target.rlVideoplayer = null;

    // The listeners capture the target, so they are removed before the references are dropped;
    // after this, clicks no longer reach the activity.
    viewTInput.setOnClickListener(null);
    viewTInput = null;
    viewIvWechathShare.setOnClickListener(null);
    viewIvWechathShare = null;
    viewIvWeixinShare.setOnClickListener(null);
    viewIvWeixinShare = null;
    viewIvQqShare.setOnClickListener(null);
    viewIvQqShare = null;
    viewLlQx.setOnClickListener(null);
    viewLlQx = null;
    viewSdv1.setOnClickListener(null);
    viewSdv1 = null;
  }
}
