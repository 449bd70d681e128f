// Generated code from Butter Knife. Do not modify!
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the ShettingActivity's views and sends clicks on ten of them, from tv_close to tv_sjsj, to
 * target.onViewClick. unbind clears the fields and those ten listeners, once.
 */
public class ShettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind, and the check in unbind tests for that.
   */
  private ShettingActivity target;

  /**
   * Each of the ten View fields holds one clickable view so unbind can remove its listener. This
   * one holds tv_close.
   */
  private View view7f0904a6;

  private View view7f0901f1;

  private View view7f0903d9;

  private View view7f090103;

  private View view7f09051b;

  private View view7f0904ee;

  private View view7f090519;

  private View view7f0900ae;

  private View view7f0901b1;

  private View view7f09053f;

  /**
   * Searches the decor view, so setContentView must come first or every required lookup throws.
   */
  @UiThread
  public ShettingActivity_ViewBinding(ShettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in the order written. Each lookup throws IllegalStateException on a missing id
   * or a wrong class, leaving the fields and listeners set before it in place.
   */
  @UiThread
  public ShettingActivity_ViewBinding(final ShettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ImageView.class);
    view7f0904a6 = view;
    // Every listener calls the same onViewClick, which must branch on p0's id. A repeat click that
    // arrives before the previous one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvBbh gets no listener, so it is looked up and cast in one call with no stored View field.
    target.tvBbh = Utils.findRequiredViewAsType(source, R.id.tv_bbh, "field 'tvBbh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_huyan, "field 'ivHuyan' and method 'onViewClick'");
    target.ivHuyan = Utils.castView(view, R.id.iv_huyan, "field 'ivHuyan'", ImageView.class);
    view7f0901f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'ivIcon3'", ImageView.class);
    target.ivIcon4 = Utils.findRequiredViewAsType(source, R.id.iv_icon4, "field 'ivIcon4'", ImageView.class);
    // rlSyts is a RelativeLayout whose whole area takes clicks, so onViewClick receives the layout
    // itself as p0.
    view = Utils.findRequiredView(source, R.id.rl_syts, "field 'rlSyts' and method 'onViewClick'");
    target.rlSyts = Utils.castView(view, R.id.rl_syts, "field 'rlSyts'", RelativeLayout.class);
    view7f0903d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvUserName and llUserName are plain fields with no listener. Only etUserName below reports
    // clicks.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_userName, "field 'llUserName'", LinearLayout.class);
    // etUserName is cast as TextView, so any TextView subclass, an EditText included, passes the
    // cast. Its clicks still go to onViewClick.
    view = Utils.findRequiredView(source, R.id.et_userName, "field 'etUserName' and method 'onViewClick'");
    target.etUserName = Utils.castView(view, R.id.et_userName, "field 'etUserName'", TextView.class);
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvPhone, tvMail and tvPassword below are TextViews bound as clickable. Each keeps its view
    // in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view7f09051b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mail, "field 'tvMail' and method 'onViewClick'");
    target.tvMail = Utils.castView(view, R.id.tv_mail, "field 'tvMail'", TextView.class);
    view7f0904ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llEmale = Utils.findRequiredViewAsType(source, R.id.ll_emale, "field 'llEmale'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_password, "field 'tvPassword' and method 'onViewClick'");
    target.tvPassword = Utils.castView(view, R.id.tv_password, "field 'tvPassword'", TextView.class);
    view7f090519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    // btLougou is bound as an ImageView, and its clicks reach onViewClick like the others.
    view = Utils.findRequiredView(source, R.id.bt_lougou, "field 'btLougou' and method 'onViewClick'");
    target.btLougou = Utils.castView(view, R.id.bt_lougou, "field 'btLougou'", ImageView.class);
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // llHuyan is cast as RelativeLayout, so the view under ll_huyan must be a RelativeLayout or a
    // subclass.
    target.llHuyan = Utils.findRequiredViewAsType(source, R.id.ll_huyan, "field 'llHuyan'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_avare, "field 'ivAvare' and method 'onViewClick'");
    // ivAvare must be a Fresco SimpleDraweeView or a subclass. A plain ImageView under iv_avare
    // fails this cast.
    target.ivAvare = Utils.castView(view, R.id.iv_avare, "field 'ivAvare'", SimpleDraweeView.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPcdj = Utils.findRequiredViewAsType(source, R.id.tv_pcdj, "field 'tvPcdj'", TextView.class);
    target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_studyTime, "field 'tvStudyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sjsj, "field 'tvSjsj' and method 'onViewClick'");
    // tvSjsj is the last clickable view, and view7f09053f is the tenth stored View field.
    target.tvSjsj = Utils.castView(view, R.id.tv_sjsj, "field 'tvSjsj'", TextView.class);
    view7f09053f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The last five views get no listener, so unbind only nulls their fields.
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_record_num, "field 'tvRecordNum'", TextView.class);
    target.tvLxtNum = Utils.findRequiredViewAsType(source, R.id.tv_lxt_num, "field 'tvLxtNum'", TextView.class);
    target.tvJlsj = Utils.findRequiredViewAsType(source, R.id.tv_jlsj, "field 'tvJlsj'", TextView.class);
    target.llJlsj = Utils.findRequiredViewAsType(source, R.id.ll_jlsj, "field 'llJlsj'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShettingActivity target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 32 view fields are nulled, so any later use of them from the activity throws
    // NullPointerException.
    target.tvClose = null;
    target.tvBbh = null;
    target.ivHuyan = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.ivIcon1 = null;
    target.ivIcon2 = null;
    target.ivIcon3 = null;
    target.ivIcon4 = null;
    target.rlSyts = null;
    target.tvUserName = null;
    target.llUserName = null;
    target.etUserName = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvMail = null;
    target.llEmale = null;
    target.tvPassword = null;
    target.llPassword = null;
    target.ivLoading = null;
    target.btLougou = null;
    target.llHuyan = null;
    target.ivAvare = null;
    target.tvPcdj = null;
    target.tvStudyTime = null;
    target.tvSjsj = null;
    target.tvReadNum = null;
    target.tvRecordNum = null;
    target.tvLxtNum = null;
    target.tvJlsj = null;
    target.llJlsj = null;

    // Each of the ten listeners is removed and its View field nulled, so the views no longer hold
    // the listener that points to the activity.
    view7f0904a6.setOnClickListener(null);
    view7f0904a6 = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
    view7f0903d9.setOnClickListener(null);
    view7f0903d9 = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f09051b.setOnClickListener(null);
    view7f09051b = null;
    view7f0904ee.setOnClickListener(null);
    view7f0904ee = null;
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f09053f.setOnClickListener(null);
    view7f09053f = null;
  }
}
