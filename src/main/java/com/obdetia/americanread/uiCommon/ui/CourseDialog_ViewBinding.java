/*
 * Connects a CourseDialog to the views of its layout. Each required view is looked up by id in a
 * source view, cast to the type of the dialog's field and stored in that field. Eighteen of these
 * views also get a click listener that forwards to the dialog's clickView method. This object
 * keeps references to those eighteen clickable views so that unbind can later detach their
 * listeners. Binding must run once the layout is in place, because a missing id or a wrong type
 * throws at once, and unbind may run only once.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.PieChart01View;

/**
 * Implements Unbinder so a caller can hold this object and release the dialog's views through
 * unbind.
 */
public class CourseDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CourseDialog target;

  /**
   * Each view field here holds one view that received a click listener. It is kept only so unbind
   * can remove that listener. Views bound without a listener are not stored in this object.
   */
  private View view7f09052a;

  private View view7f0901bb;

  private View view7f0901f7;

  private View view7f090267;

  private View view7f090278;

  private View view7f09027b;

  private View view7f090238;

  private View view7f090251;

  private View view7f090211;

  private View view7f090212;

  private View view7f090541;

  private View view7f090279;

  private View view7f09027c;

  private View view7f090239;

  private View view7f090252;

  private View view7f0905b2;

  private View view7f09058e;

  private View view7f0901a5;

  /**
   * Convenience constructor that searches the dialog's whole window rather than a chosen subtree.
   */
  public CourseDialog_ViewBinding(CourseDialog target) {
    // The decor view is the root of the dialog's window, so every id looked up below must already
    // be somewhere in its inflated content. If the content has not been set when this runs, the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run in source order and stop at the first failure. The exception propagates, but
   * every dialog field assigned before it stays assigned.
   */
  public CourseDialog_ViewBinding(final CourseDialog target, View source) {
    this.target = target;

    // Reused for each clickable view. It is found untyped first, so that the same instance can be
    // cast into the dialog field, stored here for unbind and given the listener.
    View view;
    // findRequiredViewAsType combines lookup and cast. The quoted text serves only to name the
    // field in the exception message when the id is absent or the view has another type.
    target.tvGx = Utils.findRequiredViewAsType(source, R.id.tv_gx, "field 'tvGx'", TextView.class);
    target.tvSourse = Utils.findRequiredViewAsType(source, R.id.tv_sourse, "field 'tvSourse'", TextView.class);
    target.rlSjfirst = Utils.findRequiredViewAsType(source, R.id.rl_sjfirst, "field 'rlSjfirst'", RelativeLayout.class);
    target.tvJb = Utils.findRequiredViewAsType(source, R.id.tv_jb, "field 'tvJb'", TextView.class);
    // The description names both the field and clickView, so an error here identifies both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_fullmoney, "field 'tvFullmoney' and method 'clickView'");
    // The cast reuses the view just found, so the dialog field, the stored reference and the
    // listener all point at one instance.
    target.tvFullmoney = Utils.castView(view, R.id.tv_fullmoney, "field 'tvFullmoney'", TextView.class);
    view7f09052a = view;
    // DebouncingOnClickListener ignores a click that arrives before its guard is re-enabled on the
    // main thread, so a quick double tap reaches clickView once. In ButterKnife this guard is a
    // static flag, so a tap on one button also briefly blocks taps on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same clickView with the clicked view as p0. clickView
        // therefore has to tell the buttons apart from p0 itself, for example by its id.
        target.clickView(p0);
      }
    });
    target.rlJbbz = Utils.findRequiredViewAsType(source, R.id.rl_jbbz, "field 'rlJbbz'", RelativeLayout.class);
    target.rlWcstady = Utils.findRequiredViewAsType(source, R.id.rl_wcstady, "field 'rlWcstady'", RelativeLayout.class);
    target.rlSj = Utils.findRequiredViewAsType(source, R.id.rl_sj, "field 'rlSj'", RelativeLayout.class);
    target.tvDoneEnd = Utils.findRequiredViewAsType(source, R.id.tv_done_end, "field 'tvDoneEnd'", TextView.class);
    target.tvStartNew = Utils.findRequiredViewAsType(source, R.id.tv_start_new, "field 'tvStartNew'", TextView.class);
    target.tvAddgold = Utils.findRequiredViewAsType(source, R.id.tv_addgold, "field 'tvAddgold'", TextView.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
    target.tvHyn = Utils.findRequiredViewAsType(source, R.id.tv_hyn, "field 'tvHyn'", TextView.class);
    target.rlMainBody = Utils.findRequiredViewAsType(source, R.id.rl_mainBody, "field 'rlMainBody'", RelativeLayout.class);
    target.tvOncedy = Utils.findRequiredViewAsType(source, R.id.tv_oncedy, "field 'tvOncedy'", TextView.class);
    target.rlSurvey = Utils.findRequiredViewAsType(source, R.id.rl_survey, "field 'rlSurvey'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0901bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ivDoctory = Utils.findRequiredViewAsType(source, R.id.iv_doctory, "field 'ivDoctory'", ImageView.class);
    target.tvBq = Utils.findRequiredViewAsType(source, R.id.tv_bq, "field 'tvBq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'clickView'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rlNoceping = Utils.findRequiredViewAsType(source, R.id.rl_noceping, "field 'rlNoceping'", RelativeLayout.class);
    // ivBack2, unlike ivBack, gets no listener and is not stored for unbind. Only its field on the
    // dialog is set.
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    target.ivDoctory2 = Utils.findRequiredViewAsType(source, R.id.iv_doctory2, "field 'ivDoctory2'", ImageView.class);
    target.tvBq2 = Utils.findRequiredViewAsType(source, R.id.tv_bq2, "field 'tvBq2'", TextView.class);
    target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.rlBook = Utils.findRequiredViewAsType(source, R.id.rl_book, "field 'rlBook'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sure, "field 'ivSure' and method 'clickView'");
    // ivSure is cast to TextView, so the view with this id must be a TextView or a subclass, or
    // castView throws.
    target.ivSure = Utils.castView(view, R.id.iv_sure, "field 'ivSure'", TextView.class);
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rlFinishAll = Utils.findRequiredViewAsType(source, R.id.rl_finish_all, "field 'rlFinishAll'", RelativeLayout.class);
    target.tvKcd2y = Utils.findRequiredViewAsType(source, R.id.tv_kcd2y, "field 'tvKcd2y'", TextView.class);
    target.tvOncedy2 = Utils.findRequiredViewAsType(source, R.id.tv_oncedy2, "field 'tvOncedy2'", TextView.class);
    target.tvOncedy3 = Utils.findRequiredViewAsType(source, R.id.tv_oncedy3, "field 'tvOncedy3'", TextView.class);
    // The three radio buttons are bound one by one as well as through their group rgJb2. None of
    // them gets a listener here, so selection changes are not reported through this binding.
    target.rb2Check2 = Utils.findRequiredViewAsType(source, R.id.rb2_check2, "field 'rb2Check2'", RadioButton.class);
    target.rb2Check3 = Utils.findRequiredViewAsType(source, R.id.rb2_check3, "field 'rb2Check3'", RadioButton.class);
    target.rgJb2 = Utils.findRequiredViewAsType(source, R.id.rg_jb2, "field 'rgJb2'", RadioGroup.class);
    target.rlSurvey2 = Utils.findRequiredViewAsType(source, R.id.rl_survey2, "field 'rlSurvey2'", RelativeLayout.class);
    target.rb2Check1 = Utils.findRequiredViewAsType(source, R.id.rb2_check1, "field 'rb2Check1'", RadioButton.class);
    target.llQwtsg = Utils.findRequiredViewAsType(source, R.id.ll_qwtsg, "field 'llQwtsg'", LinearLayout.class);
    // The same forwarding pattern repeats for each remaining clickable view. Each one gets its own
    // listener instance, but every listener calls clickView.
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'clickView'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wxq, "field 'ivWxq' and method 'clickView'");
    target.ivWxq = Utils.castView(view, R.id.iv_wxq, "field 'ivWxq'", ImageView.class);
    view7f09027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'clickView'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llPopu = Utils.findRequiredViewAsType(source, R.id.ll_popu, "field 'llPopu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'clickView'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view7f090251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // relativeLayout and relativeLayout2 are looked up by ids named after the field, and both are
    // cast to RelativeLayout.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv_22, "field 'tv22'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.ll22 = Utils.findRequiredViewAsType(source, R.id.ll_22, "field 'll22'", LinearLayout.class);
    // rlSurvey3 is typed LinearLayout, so the view with this id must be a LinearLayout or a
    // subclass.
    target.rlSurvey3 = Utils.findRequiredViewAsType(source, R.id.rl_survey3, "field 'rlSurvey3'", LinearLayout.class);
    target.tvReadingTime = Utils.findRequiredViewAsType(source, R.id.tv_readingTime, "field 'tvReadingTime'", TextView.class);
    target.tvVocabulary = Utils.findRequiredViewAsType(source, R.id.tv_vocabulary, "field 'tvVocabulary'", TextView.class);
    target.tvQuiz = Utils.findRequiredViewAsType(source, R.id.tv_quiz, "field 'tvQuiz'", TextView.class);
    target.llSurvey = Utils.findRequiredViewAsType(source, R.id.ll_survey, "field 'llSurvey'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_kstz, "field 'ivKstz' and method 'clickView'");
    // ivKstz and ivKstz2 are cast to TextView, like ivSure, so the layout must supply TextViews
    // for both ids.
    target.ivKstz = Utils.castView(view, R.id.iv_kstz, "field 'ivKstz'", TextView.class);
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kstz2, "field 'ivKstz2' and method 'clickView'");
    target.ivKstz2 = Utils.castView(view, R.id.iv_kstz2, "field 'ivKstz2'", TextView.class);
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llSurveyB = Utils.findRequiredViewAsType(source, R.id.ll_survey_b, "field 'llSurveyB'", LinearLayout.class);
    // The grid is only located here. Adapters and item listeners, if any, are attached elsewhere.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_jj, "field 'tvJj' and method 'clickView'");
    target.tvJj = Utils.castView(view, R.id.tv_jj, "field 'tvJj'", TextView.class);
    view7f090541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The lookup accepts the view only if it is a PieChart01View or a subclass of it.
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", PieChart01View.class);
    // ivYuanbing is typed RelativeLayout, so the view with this id must be a RelativeLayout or a
    // subclass.
    target.ivYuanbing = Utils.findRequiredViewAsType(source, R.id.iv_yuanbing, "field 'ivYuanbing'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_wx2, "field 'ivWx2' and method 'clickView'");
    target.ivWx2 = Utils.castView(view, R.id.iv_wx2, "field 'ivWx2'", ImageView.class);
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wxq2, "field 'ivWxq2' and method 'clickView'");
    target.ivWxq2 = Utils.castView(view, R.id.iv_wxq2, "field 'ivWxq2'", ImageView.class);
    view7f09027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq2, "field 'ivQq2' and method 'clickView'");
    target.ivQq2 = Utils.castView(view, R.id.iv_qq2, "field 'ivQq2'", ImageView.class);
    view7f090239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // llPopu2 and llPopu are plain LinearLayout lookups with no listener.
    target.llPopu2 = Utils.findRequiredViewAsType(source, R.id.ll_popu2, "field 'llPopu2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting2, "field 'ivSetting2' and method 'clickView'");
    target.ivSetting2 = Utils.castView(view, R.id.iv_setting2, "field 'ivSetting2'", ImageView.class);
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_course, "field 'tvStartCourse' and method 'clickView'");
    target.tvStartCourse = Utils.castView(view, R.id.tv_start_course, "field 'tvStartCourse'", TextView.class);
    view7f0905b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvYxhx = Utils.findRequiredViewAsType(source, R.id.tv_yxhx, "field 'tvYxhx'", TextView.class);
    // The field here is named tv_qx as declared on the dialog, so the description text uses that
    // same spelling.
    view = Utils.findRequiredView(source, R.id.tv_qx, "field 'tv_qx' and method 'clickView'");
    target.tv_qx = Utils.castView(view, R.id.tv_qx, "field 'tv_qx'", TextView.class);
    view7f09058e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // iv2Commit is the last clickable view bound. Like ivSure, it is cast to TextView.
    view = Utils.findRequiredView(source, R.id.iv2_commit, "field 'iv2Commit' and method 'clickView'");
    target.iv2Commit = Utils.castView(view, R.id.iv2_commit, "field 'iv2Commit'", TextView.class);
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  /**
   * Releases the bindings. After it returns, every field this constructor filled on the dialog is
   * null, and each listener set here has been removed from its view.
   */
  @Override
  public void unbind() {
    // The dialog is copied to a local first, because the field is cleared before the dialog's
    // fields are nulled.
    CourseDialog target = this.target;
    // A second call finds the field already null and throws IllegalStateException, so unbind must
    // be called exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this field early means any later unbind is refused, even though the rest of this
    // call is still running.
    this.target = null;

    // Dropping the dialog's view references means that any dialog code reading these fields after
    // unbind sees null and must check for it.
    target.tvGx = null;
    target.tvSourse = null;
    target.rlSjfirst = null;
    target.tvJb = null;
    target.tvFullmoney = null;
    target.rlJbbz = null;
    target.rlWcstady = null;
    target.rlSj = null;
    target.tvDoneEnd = null;
    target.tvStartNew = null;
    target.tvAddgold = null;
    target.llBody = null;
    target.tvHyn = null;
    target.rlMainBody = null;
    target.tvOncedy = null;
    target.rlSurvey = null;
    target.ivBack = null;
    target.ivDoctory = null;
    target.tvBq = null;
    target.ivGo = null;
    target.rlNoceping = null;
    target.ivBack2 = null;
    target.ivDoctory2 = null;
    target.tvBq2 = null;
    target.tvTuijian = null;
    target.ivFace = null;
    target.rlBook = null;
    target.ivSure = null;
    target.rlFinishAll = null;
    target.tvKcd2y = null;
    target.tvOncedy2 = null;
    target.tvOncedy3 = null;
    target.rb2Check2 = null;
    target.rb2Check3 = null;
    target.rgJb2 = null;
    target.rlSurvey2 = null;
    target.rb2Check1 = null;
    target.llQwtsg = null;
    target.ivWx = null;
    target.ivWxq = null;
    target.ivQq = null;
    target.llPopu = null;
    target.ivSetting = null;
    target.relativeLayout = null;
    target.tv22 = null;
    target.tvSource = null;
    target.ll22 = null;
    target.rlSurvey3 = null;
    target.tvReadingTime = null;
    target.tvVocabulary = null;
    target.tvQuiz = null;
    target.llSurvey = null;
    target.ivKstz = null;
    target.ivKstz2 = null;
    target.llSurveyB = null;
    target.gridView = null;
    target.tvJj = null;
    target.circleView = null;
    target.ivYuanbing = null;
    target.ivWx2 = null;
    target.ivWxq2 = null;
    target.ivQq2 = null;
    target.llPopu2 = null;
    target.ivSetting2 = null;
    target.relativeLayout2 = null;
    target.tvStartCourse = null;
    target.tvYxhx = null;
    target.tv_qx = null;
    target.iv2Commit = null;

    // Each listener is removed before its stored view is dropped. The anonymous listeners capture
    // target, so leaving them on the views would keep the dialog reachable from any view that
    // outlives this binding. None of these stored views can be null here, because the constructor
    // either set all eighteen or threw before this object could be used.
    view7f09052a.setOnClickListener(null);
    view7f09052a = null;
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f090251.setOnClickListener(null);
    view7f090251 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f090541.setOnClickListener(null);
    view7f090541 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
    view7f09027c.setOnClickListener(null);
    view7f09027c = null;
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f0905b2.setOnClickListener(null);
    view7f0905b2 = null;
    view7f09058e.setOnClickListener(null);
    view7f09058e = null;
    view7f0901a5.setOnClickListener(null);
    // After this step the binding holds no view or dialog reference at all.
    view7f0901a5 = null;
  }
}
