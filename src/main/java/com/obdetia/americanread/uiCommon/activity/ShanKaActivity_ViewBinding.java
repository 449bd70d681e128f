/*
 * Binds a ShanKaActivity to the views of its layout with ButterKnife. The constructor finds each
 * view by resource id under a root view and stores it in a field of the activity. For 21 of those
 * views it also installs a debouncing click listener that forwards to the activity's onCLick, and
 * keeps the view in a field here. unbind undoes all of this exactly once: it clears every bound
 * field on the activity, detaches the listeners and drops the activity reference, and a second
 * call throws.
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

/**
 * Implements Unbinder, so whoever keeps this object can later release the bindings through unbind.
 */
public class ShanKaActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
     * bindings were already cleared.
     */
    private ShanKaActivity target;

    /**
     * Holds one of the clickable views, kept only so unbind can detach its listener. Each such
     * field is assigned right after its view is found and cast, and is cleared in unbind; views
     * without a listener need no field here.
     */
    private View view2131492957;
    private View view2131492961;
    private View view2131493074;
    private View view2131493078;
    private View view2131493081;
    private View view2131493083;
    private View view2131493085;
    private View view2131493084;
    private View view2131493086;
    private View view2131493088;
    private View view2131493087;
    private View view2131493090;
    private View view2131493089;
    private View view2131492970;
    private View view2131493079;
    private View view2131493093;
    private View view2131492967;
    private View view2131493082;
    private View view2131492964;
    private View view2131492975;
    private View view2131492977;

    /**
     * Searches from the window's decor view, which contains the whole activity content, so it must
     * run after the activity has set its content view or every required lookup fails.
     */
    public ShanKaActivity_ViewBinding(ShanKaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in a fixed order, each lookup searching under source by id. If any id is missing or
     * has the wrong view type, an exception is thrown and the constructor never returns.
     */
    public ShanKaActivity_ViewBinding(final ShanKaActivity target, View source) {
        this.target = target;

        // This local is reused for each clickable view: it is found untyped, cast into the
        // activity field, saved in this object's field, and then given its listener.
        View view;
        // findRequiredView throws IllegalStateException when no view with this id exists under
        // source; the description string names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.iv_mcard, "field 'ivMcard' and method 'onCLick'");
        // castView checks that the found view is an instance of ImageView and throws with the
        // given description if it is not.
        target.ivMcard = Utils.castView(view, R.id.iv_mcard, "field 'ivMcard'", ImageView.class);
        view2131492957 = view;
        // After one click is handled, ButterKnife's debouncing listener ignores further clicks on
        // every such listener until a re-enable posted to the main thread runs, so rapid double
        // taps reach onCLick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter captured by this listener. Every
                // listener passes the clicked view, so onCLick must tell the views apart from v
                // itself.
                target.onCLick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call; it is used for
        // views that get no listener, so nothing is stored in this object.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_shetting, "field 'ivShetting' and method 'onCLick'");
        target.ivShetting = Utils.castView(view, R.id.iv_shetting, "field 'ivShetting'", ImageView.class);
        view2131492961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_tkp, "field 'tvTkp' and method 'onCLick'");
        // The check is against ImageView, so the view at tv_tkp must be an ImageView or a
        // subclass, or binding throws here.
        target.tvTkp = Utils.castView(view, R.id.tv_tkp, "field 'tvTkp'", ImageView.class);
        view2131493074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        target.llKard1 = Utils.findRequiredViewAsType(source, R.id.ll_kard1, "field 'llKard1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_rkp, "field 'tvRkp' and method 'onCLick'");
        target.tvRkp = Utils.castView(view, R.id.tv_rkp, "field 'tvRkp'", ImageView.class);
        view2131493078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qzms, "field 'tvQzms' and method 'onCLick'");
        target.tvQzms = Utils.castView(view, R.id.tv_qzms, "field 'tvQzms'", ImageView.class);
        view2131493081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        // llKard2 gets no listener, so it is bound directly like llKard1.
        target.llKard2 = Utils.findRequiredViewAsType(source, R.id.ll_kard2, "field 'llKard2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onCLick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131493083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dkp, "field 'tvDkp' and method 'onCLick'");
        target.tvDkp = Utils.castView(view, R.id.tv_dkp, "field 'tvDkp'", ImageView.class);
        view2131493085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        // tvCgn is display-only: it is bound as a TextView with no click handling.
        target.tvCgn = Utils.findRequiredViewAsType(source, R.id.tv_cgn, "field 'tvCgn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_qwsc, "field 'tvQwsc' and method 'onCLick'");
        // Unlike the clickable views before it, tvQwsc is checked against TextView.
        target.tvQwsc = Utils.castView(view, R.id.tv_qwsc, "field 'tvQwsc'", TextView.class);
        view2131493084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sw, "field 'tvSw' and method 'onCLick'");
        target.tvSw = Utils.castView(view, R.id.tv_sw, "field 'tvSw'", TextView.class);
        view2131493086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        target.llFwTab = Utils.findRequiredViewAsType(source, R.id.ll_fw_tab, "field 'llFwTab'", LinearLayout.class);
        // rlMeifufei has no listener.
        target.rlMeifufei = Utils.findRequiredViewAsType(source, R.id.rl_meifufei, "field 'rlMeifufei'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_t, "field 'tvT' and method 'onCLick'");
        target.tvT = Utils.castView(view, R.id.tv_t, "field 'tvT'", TextView.class);
        view2131493088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_d, "field 'tvD' and method 'onCLick'");
        target.tvD = Utils.castView(view, R.id.tv_d, "field 'tvD'", TextView.class);
        view2131493087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_l, "field 'tvL' and method 'onCLick'");
        target.tvL = Utils.castView(view, R.id.tv_l, "field 'tvL'", TextView.class);
        view2131493090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qz, "field 'tvQz' and method 'onCLick'");
        target.tvQz = Utils.castView(view, R.id.tv_qz, "field 'tvQz'", TextView.class);
        view2131493089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        target.llSmbody = Utils.findRequiredViewAsType(source, R.id.ll_smbody, "field 'llSmbody'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_mid, "field 'llMid' and method 'onCLick'");
        // A LinearLayout container also receives the click handler; its click reaches onCLick with
        // the layout itself as v.
        target.llMid = Utils.castView(view, R.id.ll_mid, "field 'llMid'", LinearLayout.class);
        view2131492970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gnsm, "field 'rlGnsm' and method 'onCLick'");
        target.rlGnsm = Utils.castView(view, R.id.rl_gnsm, "field 'rlGnsm'", RelativeLayout.class);
        view2131493079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tosm, "field 'ivTosm' and method 'onCLick'");
        target.ivTosm = Utils.castView(view, R.id.iv_tosm, "field 'ivTosm'", ImageView.class);
        view2131493093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sc, "field 'tvSc' and method 'onCLick'");
        // tvSc is checked against ImageView, the same way as tvTkp.
        target.tvSc = Utils.castView(view, R.id.tv_sc, "field 'tvSc'", ImageView.class);
        view2131492967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_noqx, "field 'rlNoqx' and method 'onCLick'");
        target.rlNoqx = Utils.castView(view, R.id.rl_noqx, "field 'rlNoqx'", RelativeLayout.class);
        view2131493082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onCLick'");
        target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
        view2131492964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        // ivMcard2 is only a field, with no listener, unlike ivMcard.
        target.ivMcard2 = Utils.findRequiredViewAsType(source, R.id.iv_mcard2, "field 'ivMcard2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_ydrk, "field 'ivYdrk' and method 'onCLick'");
        target.ivYdrk = Utils.castView(view, R.id.iv_ydrk, "field 'ivYdrk'", ImageView.class);
        view2131492975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        target.tvYdrk = Utils.findRequiredViewAsType(source, R.id.tv_ydrk, "field 'tvYdrk'", TextView.class);
        target.ivSm = Utils.findRequiredViewAsType(source, R.id.iv_sm, "field 'ivSm'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_ydrk, "field 'rlYdrk' and method 'onCLick'");
        target.rlYdrk = Utils.castView(view, R.id.rl_ydrk, "field 'rlYdrk'", RelativeLayout.class);
        view2131492977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        // Last lookup; once it succeeds, all 33 activity fields are set and all 21 listeners are
        // installed.
        target.tvYdrk2 = Utils.findRequiredViewAsType(source, R.id.tv_ydrk2, "field 'tvYdrk2'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        ShanKaActivity target = this.target;
        // A second call reaches this with target already null and throws instead of dereferencing
        // null listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so this instance is marked as unbound from this point on.
        this.target = null;

        // After this, every bound field on the activity is null, so activity code that touches
        // these views after unbind gets a NullPointerException.
        target.ivMcard = null;
        target.rlTitle = null;
        target.ivShetting = null;
        target.rlBottom = null;
        target.tvTkp = null;
        target.llKard1 = null;
        target.tvRkp = null;
        target.tvQzms = null;
        target.llKard2 = null;
        target.ivBack = null;
        target.tvDkp = null;
        target.tvCgn = null;
        target.tvQwsc = null;
        target.tvSw = null;
        target.llFwTab = null;
        target.rlMeifufei = null;
        target.tvT = null;
        target.tvD = null;
        target.tvL = null;
        target.tvQz = null;
        target.llSmbody = null;
        target.llMid = null;
        target.rlGnsm = null;
        target.ivTosm = null;
        target.tvSc = null;
        target.rlNoqx = null;
        target.ivBack2 = null;
        target.ivMcard2 = null;
        target.ivYdrk = null;
        target.tvYdrk = null;
        target.ivSm = null;
        target.rlYdrk = null;
        target.tvYdrk2 = null;

        // Each anonymous listener captured the activity. While a view still holds its listener, it
        // keeps the activity reachable, so setting the listener to null breaks that link.
        view2131492957.setOnClickListener(null);
        // Drops this object's own reference to the view once its listener is gone.
        view2131492957 = null;
        view2131492961.setOnClickListener(null);
        view2131492961 = null;
        view2131493074.setOnClickListener(null);
        view2131493074 = null;
        view2131493078.setOnClickListener(null);
        view2131493078 = null;
        view2131493081.setOnClickListener(null);
        view2131493081 = null;
        view2131493083.setOnClickListener(null);
        view2131493083 = null;
        view2131493085.setOnClickListener(null);
        view2131493085 = null;
        view2131493084.setOnClickListener(null);
        view2131493084 = null;
        view2131493086.setOnClickListener(null);
        view2131493086 = null;
        view2131493088.setOnClickListener(null);
        view2131493088 = null;
        view2131493087.setOnClickListener(null);
        view2131493087 = null;
        view2131493090.setOnClickListener(null);
        view2131493090 = null;
        view2131493089.setOnClickListener(null);
        view2131493089 = null;
        view2131492970.setOnClickListener(null);
        view2131492970 = null;
        view2131493079.setOnClickListener(null);
        view2131493079 = null;
        view2131493093.setOnClickListener(null);
        view2131493093 = null;
        view2131492967.setOnClickListener(null);
        view2131492967 = null;
        view2131493082.setOnClickListener(null);
        view2131493082 = null;
        view2131492964.setOnClickListener(null);
        view2131492964 = null;
        view2131492975.setOnClickListener(null);
        view2131492975 = null;
        // Last of the 21 clickable views; after this, no view refers to the activity through a
        // listener.
        view2131492977.setOnClickListener(null);
        view2131492977 = null;
    }
}
