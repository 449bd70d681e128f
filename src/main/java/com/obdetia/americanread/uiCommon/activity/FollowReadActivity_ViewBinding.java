/*
 * Binds the views of a FollowReadActivity to its fields and routes the back and record views to
 * the activity's onClick. The constructor looks up every id in a source view, defaulting to the
 * window's decor view. The two clickable views are also kept here so that unbind can remove their
 * listeners. unbind clears the activity's fields and may run only once.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;

public class FollowReadActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeat call throw.
   */
  private FollowReadActivity target;

  private View ivBackView;

  private View tvRecordView;

  public FollowReadActivity_ViewBinding(FollowReadActivity target) {
    // Uses the decor view so the whole activity tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FollowReadActivity_ViewBinding(final FollowReadActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_back id throws with this description, and the view must be an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click arriving before the first is handled, so finish
    // or the YygdActivity launch runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvGdyr = Utils.findRequiredViewAsType(source, R.id.tv_gdyr, "field 'tvGdyr'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    // tv_record must be a TextView; its taps go through the same onClick switch as iv_back.
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onClick'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBody2 = Utils.findRequiredViewAsType(source, R.id.rl_body2, "field 'rlBody2'", RelativeLayout.class);
    target.tvGdjz = Utils.findRequiredViewAsType(source, R.id.tv_gdjz, "field 'tvGdjz'", TextView.class);
    target.llJzgd = Utils.findRequiredViewAsType(source, R.id.ll_jzgd, "field 'llJzgd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is nulled before clearing, so a second unbind throws rather than touching the
    // views again.
    FollowReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivBack2 = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvGdyr = null;
    target.listView = null;
    target.rlBody = null;
    target.tvRecord = null;
    target.rlBody2 = null;
    target.tvGdjz = null;
    target.llJzgd = null;

    // Detaching the listeners drops the references they hold to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}
