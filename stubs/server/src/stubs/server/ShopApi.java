// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in backend for the app: the shop, written from ShoppingPresenter, NewVipDialog,
 * NewVipRelativelayout, OrderListPresenter and OrderDetialsPresenter. Products and gold packs come
 * from data/shop.json; orders live in the state table "orders" (ord_id -> order) with ord_stat
 * 0 unpaid, 2 cancelled. The payment services themselves are not rebuilt: the pay calls only sign
 * the order for the app's payment SDK (keys made at start), and no call here marks an order paid.
 */
final class ShopApi implements StubServer.Api {

    private static final int UNPAID = 0, CANCELLED = 2;

    private final SecureRandom random = new SecureRandom();
    private StubServer server;
    private State state;
    private KeyPair alipayKeys;
    private String wxKey;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.state = server.state;
        server.route("mob/getProductList.ctl", false, this::getProductList);
        server.route("mob/createUsrOrder.ctl", false, this::createUsrOrder);
        server.route("mob/getUsrOrderList.ctl", false, this::getUsrOrderList);
        server.route("mob/deleteUsrOrder.ctl", false, this::deleteUsrOrder);
        server.route("mob/aliPayRazOrder.ctl", false, this::aliPayRazOrder);
        server.route("mob/createWxPayOrder.ctl", false, this::createWxPayOrder);
    }

    /** productList (VIP products, the new-VIP offer among them) and goldList. */
    private Object getProductList(Req req) throws Exception {
        JsonObject out = server.data("shop");
        out.remove("pay");
        out.addProperty("resultCode", 0);
        return out;
    }

    /**
     * usr_id, prd_id: 0 with the new order as the payload, 1 no such product or not the session's
     * user, 2 the user still has an unpaid order.
     */
    private Object createUsrOrder(Req req) throws Exception {
        JsonObject user = req.user(), product = product(req.s("prd_id"));
        if (user == null || product == null) {
            return StubServer.code(1);
        }
        JsonObject orders = state.table("orders");
        for (Map.Entry<String, JsonElement> e : orders.entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (mine(o, user) && o.get("ord_stat").getAsInt() == UNPAID) {
                return StubServer.code(2);
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject order = new JsonObject();
        order.addProperty("ord_id", now.replaceAll("\\D", "") + String.format("%04d", orders.size() + 1));
        for (String field : new String[]{"prd_id", "prd_name", "prd_type", "prd_desc", "prd_price"}) {
            order.add(field, product.get(field));
        }
        order.addProperty("ord_usr_id", State.str(user, "usr_id"));
        order.addProperty("ord_usr_name", State.str(user, "usr_name"));
        order.addProperty("ord_date", now);
        order.add("ord_pay_price", product.get("prd_price"));
        order.addProperty("ord_stat", UNPAID);
        orders.add(State.str(order, "ord_id"), order);
        state.save("orders");
        JsonObject out = order.deepCopy();
        out.addProperty("resultCode", 0);
        return out;
    }

    /** usr_id: 0 with orderList, the user's orders with their ord_stat, newest first; 1 not the session's user. */
    private Object getUsrOrderList(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(1);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : state.table("orders").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (mine(o, user)) {
                list.add(o);
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newest.add(list.get(i));
        }
        JsonObject out = StubServer.code(0);
        out.add("orderList", newest);
        return out;
    }

    /** usr_id, ord_id: 0 the unpaid order is cancelled, 1 not the user's unpaid order. */
    private Object deleteUsrOrder(Req req) throws Exception {
        JsonObject order = unpaidOrder(req);
        if (order == null) {
            return StubServer.code(1);
        }
        order.addProperty("ord_stat", CANCELLED);
        state.save("orders");
        return StubServer.code(0);
    }

    /**
     * usr_id, ord_id: 0 with prestr (the order for the payment SDK) and SPara {sign, sign_type},
     * 1 not the user's unpaid order, 3 the product is no longer offered.
     */
    private Object aliPayRazOrder(Req req) throws Exception {
        JsonObject order = unpaidOrder(req);
        if (order == null || product(State.str(order, "prd_id")) == null) {
            return StubServer.code(order == null ? 1 : 3);
        }
        JsonObject pay = server.data("shop").getAsJsonObject("pay");
        String prestr = "partner=\"" + State.str(pay, "alipay_partner") + "\"&out_trade_no=\"" + State.str(order, "ord_id")
                + "\"&subject=\"" + State.str(order, "prd_name") + "\"&body=\"" + State.str(order, "prd_desc")
                + "\"&total_fee=\"" + State.str(order, "ord_pay_price") + "\"&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"&_input_charset=\"utf-8\"";
        if (alipayKeys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024, random);
            alipayKeys = generator.generateKeyPair();
        }
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(alipayKeys.getPrivate());
        signer.update(prestr.getBytes(StandardCharsets.UTF_8));
        JsonObject sPara = new JsonObject();
        sPara.addProperty("sign", Base64.getEncoder().encodeToString(signer.sign()));
        sPara.addProperty("sign_type", "RSA");
        JsonObject out = StubServer.code(0);
        out.addProperty("prestr", prestr);
        out.add("SPara", sPara);
        return out;
    }

    /**
     * usr_id, ord_id: 0 with the WeChat Pay request fields (appId, partnerID, prepayId,
     * packageValue, nonceStr, timeStamp, sign), 1 not the user's unpaid order, 3 the product is
     * no longer offered.
     */
    private Object createWxPayOrder(Req req) throws Exception {
        JsonObject order = unpaidOrder(req);
        if (order == null || product(State.str(order, "prd_id")) == null) {
            return StubServer.code(order == null ? 1 : 3);
        }
        JsonObject pay = server.data("shop").getAsJsonObject("pay");
        if (wxKey == null) {
            wxKey = new BigInteger(128, random).toString(16);
        }
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", State.str(pay, "wx_appid"));
        fields.put("partnerid", State.str(pay, "wx_partner"));
        fields.put("prepayid", "wx" + State.str(order, "ord_id"));
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", new BigInteger(64, random).toString(16));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest((text + "key=" + wxKey).getBytes(StandardCharsets.UTF_8));
        JsonObject out = StubServer.code(0);
        out.addProperty("appId", fields.get("appid"));
        out.addProperty("partnerID", fields.get("partnerid"));
        out.addProperty("prepayId", fields.get("prepayid"));
        out.addProperty("packageValue", fields.get("package"));
        out.addProperty("nonceStr", fields.get("noncestr"));
        out.addProperty("timeStamp", fields.get("timestamp"));
        out.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
        return out;
    }

    /** The offered product (VIP or gold pack) with that id, or null. */
    private JsonObject product(String prdId) throws Exception {
        JsonObject shop = server.data("shop");
        for (String list : new String[]{"productList", "goldList"}) {
            for (JsonElement e : shop.getAsJsonArray(list)) {
                if (prdId.equals(State.str(e.getAsJsonObject(), "prd_id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The session user's unpaid order named by ord_id, or null. */
    private JsonObject unpaidOrder(Req req) {
        JsonObject user = req.user(), order = state.table("orders").getAsJsonObject(req.s("ord_id"));
        return user != null && order != null && mine(order, user) && order.get("ord_stat").getAsInt() == UNPAID ? order : null;
    }

    private static boolean mine(JsonObject order, JsonObject user) {
        return State.str(user, "usr_id").equals(State.str(order, "ord_usr_id"));
    }
}
