/*
 * Runs the shop, order and payment flows end to end through AppRunner. home() registers a new user
 * with server calls, stores the reply in sharedPref and opens the home. orderTheOffer() and
 * clickRow() drive the screens from there, and each test then checks state that comes from the
 * server. The static PaidAliPay.paid flag decides how payment answers, and staticParms.ifGuest is
 * static too, so guestAgain() resets both after every test. Timed AppRunner.run() waits between
 * taps let queued work and replies arrive before the asserts run.
 */
package com.obdetia.americanread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdetia.americanread.common.alipay.NewAliPay;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.MainViewPagerPost;
import com.obdetia.americanread.model.bean.ProductBean;
import com.obdetia.americanread.uiCommon.activity.MainPagerActivity;
import com.obdetia.americanread.uiCommon.activity.OrderListActivity;
import com.obdetia.americanread.uiCommon.activity.ReloadingActivity;
import com.obdetia.americanread.uiCommon.activity.ShoppingActivity;
import com.obdetia.americanread.uiCommon.activity.StartActivity;
import com.obdetia.americanread.uiCommon.activity.orderActivity;
import com.obdetia.americanread.uiCommon.activity.orderPaySuccessActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Random;

/**
 * The shop, the home's new-VIP offer, orders, and payment through the unpaid stand-ins; a share
 * button reaches the share service's stand-in with the link to what is shared.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** Test-side only: the Alipay stand-in answering as a payment made. */
    @Implements(NewAliPay.class)
    public static class PaidAliPay {
        /**
         * Read on every pay() call; static because Robolectric creates the shadow instance itself,
         * so tests set it directly.
         */
        static boolean paid;

        @Implementation
        public String pay(String orderInfo) {
            // Builds the reply in the resultStatus={..};memo={};result={} form: 9000 when paid is
            // set, otherwise 6001, which the first test shows leaves the order unpaid and the
            // order screen open.
            return "resultStatus={" + (paid ? "9000" : "6001") + "};memo={};result={}";
        }
    }

    /**
     * Last MainViewPagerPost seen by onMessage; stays null unless a test registers this instance
     * on the default EventBus.
     */
    private MainViewPagerPost reload;

    /** staticParms is set once per process: leave it as a new install has it. */
    @After
    public void guestAgain() {
        PaidAliPay.paid = false;
        staticParms.ifGuest = true;
    }

    /**
     * Only called while aPaymentMadeOpensThePaidPageAndReloadsTheHome has this object registered.
     */
    @Subscribe
    public void onMessage(MainViewPagerPost post) {
        reload = post;
    }

    /**
     * A new user, registered as RegisterPresenter does it, on the home after the app's start (or
     * opened directly: a test with its own sandbox cannot load the start's native library again).
     */
    private static MainPagerActivity home(boolean throughStart) throws Exception {
        // Always eleven digits: nextInt(89999999) gives 0..89999998, so the suffix runs
        // 10000000..99999998; a draw of 0 gives 13910000000. Random, so each run registers a new
        // user.
        String mobile = "139" + (10000000 + new Random().nextInt(89999999));
        // Registration runs with the guest flag on; it is turned off only after the server has
        // returned the user.
        staticParms.ifGuest = true;
        AppRunner.call("mob/registSendMbCode.ctl", "usr_mobile", mobile);
        // The verification code is whatever AppRunner.text reports for that number, so the send
        // call above must come first.
        JSONObject user = AppRunner.call("mob/saveRegisterVerify.ctl", "usr_mobile", mobile, "usr_password", "secret1",
                "verifyCode", AppRunner.text(mobile));
        staticParms.ifGuest = false;
        // The three values from the registration reply, plus saved consent and first run done, so
        // the start skips the policy dialog and the guide.
        sharedPref.getPrefInstance().setUsrId(user.getString("usr_id"));
        sharedPref.getPrefInstance().setExekey(user.getString("exekey"));
        sharedPref.getPrefInstance().setDataCvtCode(user.getString("datacvtcode"));
        sharedPref.getPrefInstance().setPermissionAgree();
        sharedPref.getPrefInstance().setFirstInApp(false);
        MainPagerActivity home;
        if (throughStart) {
            // Waits 1500 ms for the start's timed jump, then takes the activity it started, which
            // is the home with these flags.
            StartActivity start = AppRunner.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
            AppRunner.run(1500);
            home = (MainPagerActivity) AppRunner.follow(start);
        } else {
            home = AppRunner.start(MainPagerActivity.class, new Intent());
        }
        // Lets the home's first requests and timers settle before the caller uses it.
        AppRunner.run(1000);
        return home;
    }

    /** The home's new-VIP offer: closing the first-visit overlay shows it, its button orders it. */
    private static orderActivity orderTheOffer(MainPagerActivity home) throws Exception {
        // The offer view is checked only after this tap; the visibility assert expects the
        // overlay's closing to have shown it.
        AppRunner.click(home.findViewById(R.id.iv_zz));
        View offer = home.findViewById(R.id.nv_newvip);
        assertEquals(View.VISIBLE, offer.getVisibility());
        AppRunner.click(offer.findViewById(R.id.iv_begin));
        AppRunner.run(500);
        orderActivity order = (orderActivity) AppRunner.follow(home);
        // The product id field proves the order page opened for the offer and not for another
        // product.
        assertEquals("NEWVIP30", ((TextView) order.findViewById(R.id.tv_proucdId)).getText().toString());
        // Each getNextStartedActivity call removes one queued intent, so this empty loop drains
        // the home's queue and later reads see only new starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home's other prompts (e.g. the placement test) are not followed here
        }
        return order;
    }

    /** Taps a row's button in a list screen, and the OK of the dialog it opens. */
    private static void clickRow(ListView list, int position, int button) {
        // A null convertView makes the adapter inflate and bind a new row for the position, so the
        // list need not be laid out.
        View row = list.getAdapter().getView(position, null, list);
        AppRunner.click(row.findViewById(button));
        // Takes the latest dialog, so the button must have just opened one that has the
        // tv_settings_quit_ok view.
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_ok));
        AppRunner.run(500);
    }

    @Test
    public void theOfferIsOrderedAndPayingLeavesItUnpaidAndTheUserLocked() throws Exception {
        MainPagerActivity home = home(true);
        // getUsrExpDaycot starts negative and must still be negative after the payment attempts
        // below.
        assertTrue(sharedPref.getPrefInstance().getUsrExpDaycot() < 0);
        orderActivity order = orderTheOffer(home);

        AppRunner.click(order.findViewById(R.id.iv_alpay));
        AppRunner.run(1000);
        AppRunner.click(order.findViewById(R.id.iv_wxpay));
        AppRunner.run(1000);
        assertNull(shadowOf(order).getNextStartedActivity());
        assertFalse(order.isFinishing());
        assertTrue(sharedPref.getPrefInstance().getUsrExpDaycot() < 0);
        assertEquals(View.GONE, home.findViewById(R.id.iv_mrd).getVisibility());

        // the server still has it unpaid: the list offers to pay it
        OrderListActivity list = AppRunner.start(OrderListActivity.class, new Intent());
        AppRunner.run(1500);
        // Row 0 is this new user's only order, the offer just created.
        View row = ((ListView) list.findViewById(R.id.rlv_listView)).getAdapter().getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void theShopOrdersAndAnUnpaidOrderIsCancelledFromTheList() throws Exception {
        MainPagerActivity home = home(true);
        AppRunner.click(home.findViewById(R.id.iv_shopping));
        ShoppingActivity shop = (ShoppingActivity) AppRunner.follow(home);
        AppRunner.run(1500);
        ListView products = shop.findViewById(R.id.lv_orders);
        // The list opens on a tab whose first product is the offer; tv_menu2 switches the same
        // adapter to gold products.
        assertEquals("NEWVIP30", ((ProductBean.ProductListBean) products.getAdapter().getItem(0)).getPrd_id());
        AppRunner.click(shop.findViewById(R.id.tv_menu2));
        assertEquals("gold", ((ProductBean.ProductListBean) products.getAdapter().getItem(0)).getPrd_type());

        // With no unpaid order yet, buying reaches the order page.
        clickRow(products, 0, R.id.tv_buy);
        assertEquals(orderActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // a second order while one is unpaid opens the order list
        clickRow(products, 1, R.id.tv_buy);
        Activity list = AppRunner.follow(shop);
        assertTrue(list instanceof OrderListActivity);
        AppRunner.run(1500);

        ListView orders = list.findViewById(R.id.rlv_listView);
        // Cancels the unpaid order in row 0; the extra wait covers the list reloading from the
        // server.
        clickRow(orders, 0, R.id.tv_cancel);
        AppRunner.run(1000);
        // the list, loaded again, shows the order cancelled and offers no paying
        View row = orders.getAdapter().getView(0, null, orders);
        assertEquals("已取消", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_pay).getVisibility());
        // With the only unpaid order cancelled, buying again reaches the order page and not the
        // list.
        clickRow(products, 1, R.id.tv_buy);
        assertEquals(orderActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaymentMadeOpensThePaidPageAndReloadsTheHome() throws Exception {
        EventBus.getDefault().register(this);
        PaidAliPay.paid = true;
        orderActivity order = orderTheOffer(home(false));
        AppRunner.click(order.findViewById(R.id.iv_alpay));
        AppRunner.run(1000);
        assertTrue(order.isFinishing());
        Activity paid = AppRunner.follow(order);
        assertTrue(paid instanceof orderPaySuccessActivity);
        // The payment posts a MainViewPagerPost with isReload set, caught by onMessage.
        assertTrue(reload != null && reload.isReload);
        AppRunner.click(paid.findViewById(R.id.bt_back));
        // Leaving the paid page sets result code 110 for its caller.
        assertEquals(110, shadowOf(paid).getResultCode());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theDressUpIsSharedWithItsLink() throws Exception {
        home(true);
        ReloadingActivity dressUp = AppRunner.start(ReloadingActivity.class, new Intent());
        AppRunner.click(dressUp.findViewById(R.id.iv_setting));
        AppRunner.click(dressUp.findViewById(R.id.iv_wx));
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        assertTrue(shared, shared.startsWith("share to Wechat"));
        // 12 is the length of "actiondatas=", so the substring starts at the value, which ends at
        // the next space.
        String link = shared.substring(shared.indexOf("actiondatas=") + 12).split(" ")[0];
        // The value is Base64 without line wraps, and its decoded text must contain rsc_type=ROBOT
        // as a query parameter.
        assertTrue(new String(Base64.decode(link, Base64.NO_WRAP)).contains("&rsc_type=ROBOT&"));
    }
}
