/*
 * Attaches the views of a YygdActivity layout to fields of the activity, and sends clicks on the
 * back and next views to its clickView method; unbind undoes both steps. The two-argument
 * constructor looks up each required view in the source tree by id, checks and casts it to the
 * field's type, and stores it on the target. The one-argument form uses the activity window's
 * decor view as the source, so the layout must already be in the window. The two clickable views
 * are kept in fields so that unbind can detach their listeners. unbind may run only once, because
 * a second call throws.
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

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.ViewPagerForScrollerSpeed;
import com.obdetia.americanread.common.ui.WaveLineView;

public class YygdActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private YygdActivity target;

  /**
   * Back view, kept only so that unbind can remove its click listener.
   */
  private View view7f0901bb;

  private View view7f09022f;

  /**
   * Looks up views from the whole window, so the activity's content must be set before this
   * constructor runs.
   */
  public YygdActivity_ViewBinding(YygdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YygdActivity_ViewBinding(final YygdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the tree, and the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0901bb = view;
    // The anonymous listener holds the target and passes the clicked view to clickView, so
    // clickView has to tell back and next apart by the view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // These views are bound for field access only, with no listener. findRequiredViewAsType fails
    // if a view is missing or has a different type.
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivJdall = Utils.findRequiredViewAsType(source, R.id.iv_jdall, "field 'ivJdall'", ImageView.class);
    target.rlJdt = Utils.findRequiredViewAsType(source, R.id.rl_jdt, "field 'rlJdt'", RelativeLayout.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.llJindu = Utils.findRequiredViewAsType(source, R.id.ll_jindu, "field 'llJindu'", LinearLayout.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'clickView'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view7f09022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvCacj = Utils.findRequiredViewAsType(source, R.id.tv_cacj, "field 'tvCacj'", TextView.class);
    target.rlRecordUtils = Utils.findRequiredViewAsType(source, R.id.rl_record_utils, "field 'rlRecordUtils'", RelativeLayout.class);
    target.wvWave = Utils.findRequiredViewAsType(source, R.id.wv_wave, "field 'wvWave'", WaveLineView.class);
    target.ivLoging = Utils.findRequiredViewAsType(source, R.id.iv_loging, "field 'ivLoging'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerForScrollerSpeed.class);
    target.ivJd1 = Utils.findRequiredViewAsType(source, R.id.iv_jd1, "field 'ivJd1'", ImageView.class);
    target.ivJd2 = Utils.findRequiredViewAsType(source, R.id.iv_jd2, "field 'ivJd2'", ImageView.class);
    target.ivJd3 = Utils.findRequiredViewAsType(source, R.id.iv_jd3, "field 'ivJd3'", ImageView.class);
    // ivJd0 is bound as a RelativeLayout, unlike its ImageView siblings, so the layout must
    // declare that id with a matching type or the cast check fails.
    target.ivJd0 = Utils.findRequiredViewAsType(source, R.id.iv_jd0, "field 'ivJd0'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    YygdActivity target = this.target;
    // this.target is cleared right after this check, so a repeated unbind finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the field references so the activity stops holding its views once unbound.
    target.ivBack = null;
    target.ivBack2 = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivJdall = null;
    target.rlJdt = null;
    target.tvPage = null;
    target.llJindu = null;
    target.rlBody = null;
    target.ivRecord = null;
    target.ivNext = null;
    target.rlBottom = null;
    target.tvCacj = null;
    target.rlRecordUtils = null;
    target.wvWave = null;
    target.ivLoging = null;
    target.viewPager = null;
    target.ivJd1 = null;
    target.ivJd2 = null;
    target.ivJd3 = null;
    target.ivJd0 = null;

    // Removes the listeners, which capture the activity, so the views can no longer call back into
    // it.
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
  }
}
