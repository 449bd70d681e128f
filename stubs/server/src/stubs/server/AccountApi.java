// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in backend for the app: accounts, written from LoginPresenter, RegisterPresenter,
 * ForgotPasswordPresenter, SetNamesPersenter and SettingPresenter. Users live in the state table
 * "users" (usr_id -> user), verify codes in "codes" ("purpose:mobile" -> code). There is no SMS:
 * a code (never in the reply, so that only the phone's owner has it) and a reset password (also
 * handed back as usr_password) are logged and kept as the mobile's last text in the table "sms"
 * (mobile -> text).
 */
final class AccountApi implements StubServer.Api {

    private static final String FACE_DIR = "RDMST_UserEntity/faceicon/";

    private final SecureRandom random = new SecureRandom();
    private StubServer server;
    private State state;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.state = server.state;
        server.route("mob/userLogin.ctl", true, this::userLogin);
        server.route("mob/registSendMbCode.ctl", false, this::registSendMbCode);
        server.route("mob/saveRegisterVerify.ctl", false, this::saveRegisterVerify);
        server.route("mob/forgetPasswordVerfiyCode.ctl", false, this::forgetPasswordVerfiyCode);
        server.route("mob/resetPwdByMobile.ctl", false, this::resetPwdByMobile);
        server.route("mob/updateUsername.ctl", false, this::updateUsername);
        server.route("mob/updatePassword.ctl", false, this::updatePassword);
        server.route("mob/updateMail.ctl", false, this::updateMail);
        server.route("mob/updateMobileGetVerfiyCode.ctl", false, this::updateMobileGetVerfiyCode);
        server.route("mob/sendMbCode.ctl", false, this::sendMbCode);
        server.route("mob/updateMobileVerfiy.ctl", false, this::updateMobileVerfiy);
        server.route("mob/updateHeadshot.ctl", false, this::updateHeadshot);
    }

    /**
     * usr_id is a mobile or a user name, usr_password the password; a WeChat login sends "-" and
     * usr_weixin. 0 with usr_id, exekey (a new session, ending the previous one), datacvtcode and
     * usr_faceicon; 1 no such user, 2 wrong password, 3 frozen, 4 not an app (student) user.
     */
    private Object userLogin(Req req) throws Exception {
        boolean weixin = "-".equals(req.s("usr_id")) && !req.s("usr_weixin").isEmpty();
        JsonObject user = weixin ? find("usr_weixin", req.s("usr_weixin")) : find("usr_mobile", req.s("usr_id"));
        if (user == null && !weixin) {
            user = find("usr_name", req.s("usr_id"));
        }
        if (user == null) {
            return StubServer.code(1);
        }
        if (!weixin && !hash(user, req.s("usr_password")).equals(State.str(user, "usr_password"))) {
            return StubServer.code(2);
        }
        if ("frozen".equals(State.str(user, "usr_stat"))) {
            return StubServer.code(3);
        }
        if (!appUser(user)) {
            return StubServer.code(4);
        }
        return openSession(user);
    }

    /** usr_mobile (and usr_weixin): 0 a code was texted; 1 the mobile is registered, 2 the WeChat id is bound, 3 no mobile. */
    private Object registSendMbCode(Req req) throws Exception {
        String mobile = req.s("usr_mobile");
        if (mobile.isEmpty()) {
            return StubServer.code(3);
        }
        if (find("usr_mobile", mobile) != null) {
            return StubServer.code(1);
        }
        if (!req.s("usr_weixin").isEmpty() && find("usr_weixin", req.s("usr_weixin")) != null) {
            return StubServer.code(2);
        }
        return sendCode("register", mobile, "");
    }

    /**
     * usr_mobile, usr_password, verifyCode (and usr_name, usr_weixin): creates the user and opens
     * a session. 0 with usr_id, usr_mobile, exekey, datacvtcode; 1 wrong or expired code, 2 the
     * mobile is registered, 4 the WeChat id is bound to another user.
     */
    private Object saveRegisterVerify(Req req) throws Exception {
        String mobile = req.s("usr_mobile"), weixin = req.s("usr_weixin");
        if (find("usr_mobile", mobile) != null) {
            return StubServer.code(2);
        }
        if (!weixin.isEmpty() && find("usr_weixin", weixin) != null) {
            return StubServer.code(4);
        }
        if (checkCode("register", mobile, req.s("verifyCode"), "") != 0) {
            return StubServer.code(1);
        }
        JsonObject users = state.table("users"), user = new JsonObject();
        String id = String.valueOf(10001 + users.size());
        user.addProperty("usr_id", id);
        user.addProperty("usr_mobile", mobile);
        user.addProperty("usr_name", req.s("usr_name").isEmpty() ? mobile : req.s("usr_name"));
        user.addProperty("usr_weixin", weixin);
        user.addProperty("usr_password", hash(user, req.s("usr_password")));
        user.addProperty("datacvtcode", Codec.newTable(random));
        users.add(id, user);
        JsonObject out = openSession(user);
        out.addProperty("usr_mobile", mobile);
        return out;
    }

    /** usr_mobile: 0 a reset code was texted, 1 no such user, 2 not an app (student) user. */
    private Object forgetPasswordVerfiyCode(Req req) throws Exception {
        String mobile = req.s("usr_mobile");
        JsonObject user = find("usr_mobile", mobile);
        if (user == null) {
            return StubServer.code(1);
        }
        if (!appUser(user)) {
            return StubServer.code(2);
        }
        return sendCode("reset", mobile, "");
    }

    /** usr_mobile, verifyCode: 0 a new password is set and handed back as usr_password, 1 wrong code, 2 expired or none. */
    private Object resetPwdByMobile(Req req) throws Exception {
        String mobile = req.s("usr_mobile");
        JsonObject user = find("usr_mobile", mobile);
        int check = user == null ? 2 : checkCode("reset", mobile, req.s("verifyCode"), "");
        if (check != 0) {
            return StubServer.code(check);
        }
        String password = String.format("%08d", random.nextInt(100000000));
        user.addProperty("usr_password", hash(user, password));
        state.save("users");
        text(mobile, "new password: " + password);
        JsonObject out = StubServer.code(0);
        out.addProperty("usr_password", password);
        return out;
    }

    /** usr_id, usr_name: 0 saved, 1 the name is another user's, 2 empty, 111 not the session's user. */
    private Object updateUsername(Req req) throws Exception {
        JsonObject user = req.user(), other = find("usr_name", req.s("usr_name"));
        if (user == null) {
            return StubServer.code(111);
        }
        if (req.s("usr_name").isEmpty()) {
            return StubServer.code(2);
        }
        if (other != null && other != user) {
            return StubServer.code(1);
        }
        return save(user, "usr_name", req.s("usr_name"));
    }

    /** usr_id, old_psd, new_psd: 0 saved, 1 wrong old password, 2 new one not 6 to 15 characters, 111 not the session's user. */
    private Object updatePassword(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        if (!hash(user, req.s("old_psd")).equals(State.str(user, "usr_password"))) {
            return StubServer.code(1);
        }
        int length = req.s("new_psd").length();
        if (length < 6 || length > 15) {
            return StubServer.code(2);
        }
        return save(user, "usr_password", hash(user, req.s("new_psd")));
    }

    /** usr_id, usr_mail: 0 saved as usr_email, 1 not the session's user, 2 bad format, 3 another user's. */
    private Object updateMail(Req req) throws Exception {
        JsonObject user = req.user(), other = find("usr_email", req.s("usr_mail"));
        if (user == null) {
            return StubServer.code(1);
        }
        if (!req.s("usr_mail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return StubServer.code(2);
        }
        if (other != null && other != user) {
            return StubServer.code(3);
        }
        return save(user, "usr_email", req.s("usr_mail"));
    }

    /** usr_id, usr_mobile (the new one): 0 a code was texted, 1 another user's mobile, 2 no mobile, 111 not the session's user. */
    private Object updateMobileGetVerfiyCode(Req req) throws Exception {
        JsonObject user = req.user(), other = find("usr_mobile", req.s("usr_mobile"));
        if (user == null) {
            return StubServer.code(111);
        }
        if (other != null && other != user) {
            return StubServer.code(1);
        }
        return req.s("usr_mobile").isEmpty() ? StubServer.code(2) : sendCode("mobile", req.s("usr_mobile"), State.str(user, "usr_id"));
    }

    /** usr_id, usr_mobile (the user's own), send_type: 0 a code was texted, 2 not the user's mobile, 111 not the session's user. */
    private Object sendMbCode(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        if (!State.str(user, "usr_mobile").equals(req.s("usr_mobile"))) {
            return StubServer.code(2);
        }
        return sendCode("mobile", req.s("usr_mobile"), State.str(user, "usr_id"));
    }

    /**
     * usr_id, usr_mobile, verifyCode: 0 the code fits (the user's own mobile is then verified, a
     * new one becomes usr_mobile), 1 wrong code, 2 expired or none, or the mobile is another user's.
     */
    private Object updateMobileVerfiy(Req req) throws Exception {
        JsonObject user = req.user(), other = find("usr_mobile", req.s("usr_mobile"));
        if (user == null || (other != null && other != user)) {
            return StubServer.code(2);
        }
        int check = checkCode("mobile", req.s("usr_mobile"), req.s("verifyCode"), State.str(user, "usr_id"));
        return check != 0 ? StubServer.code(check) : save(user, "usr_mobile", req.s("usr_mobile"));
    }

    /**
     * Plain multipart form: usr_id and the JPEG part usr_headshot. Kept under
     * read61v2_rsc/RDMST_UserEntity/faceicon/ in the state folder; the reply is plain JSON:
     * 0 with usr_faceicon (relative to RSC_URL), 1 not the session's user, 2 no picture.
     */
    private Object updateHeadshot(Req req) throws Exception {
        JsonObject user = req.user();
        byte[] jpeg = req.files.get("usr_headshot");
        if (user == null) {
            return StubServer.code(1);
        }
        if (jpeg == null || jpeg.length == 0) {
            return StubServer.code(2);
        }
        String old = State.str(user, "usr_faceicon");
        String face = FACE_DIR + State.str(user, "usr_id") + "_" + System.currentTimeMillis() + ".jpg";
        File dir = new File(state.dir, "read61v2_rsc/" + FACE_DIR);
        dir.mkdirs();
        Files.write(new File(state.dir, "read61v2_rsc/" + face).toPath(), jpeg);
        if (old.startsWith(FACE_DIR)) {
            new File(state.dir, "read61v2_rsc/" + old).delete();
        }
        JsonObject out = save(user, "usr_faceicon", face);
        out.addProperty("usr_faceicon", face);
        return out;
    }

    /** A user of the app: no role, or a student role. */
    private static boolean appUser(JsonObject user) {
        String role = State.str(user, "usr_role");
        return role.isEmpty() || role.startsWith("student");
    }

    /** The user whose field equals value, or null. */
    private JsonObject find(String field, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : state.table("users").entrySet()) {
            if (value.equals(State.str(e.getValue().getAsJsonObject(), field))) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject save(JsonObject user, String field, String value) throws Exception {
        user.addProperty(field, value);
        state.save("users");
        return StubServer.code(0);
    }

    /** A new session key for the user: the login and register reply. */
    private JsonObject openSession(JsonObject user) throws Exception {
        user.addProperty("exekey", UUID.randomUUID().toString().replace("-", ""));
        state.save("users");
        JsonObject out = StubServer.code(0);
        for (String field : new String[]{"usr_id", "exekey", "datacvtcode", "usr_faceicon"}) {
            out.addProperty(field, State.str(user, field));
        }
        return out;
    }

    /** Makes, keeps and texts a six-digit code for purpose and mobile: 0. */
    private JsonObject sendCode(String purpose, String mobile, String usrId) throws Exception {
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code);
        entry.addProperty("time", System.currentTimeMillis());
        entry.addProperty("usr_id", usrId);
        state.table("codes").add(purpose + ":" + mobile, entry);
        state.save("codes");
        text(mobile, purpose + " code: " + code);
        return StubServer.code(0);
    }

    /** "Sends" a text to a mobile: logs it and keeps it as the mobile's last text. */
    private void text(String mobile, String text) throws Exception {
        System.out.println("stub server: text to " + mobile + ": " + text);
        state.table("sms").addProperty(mobile, text);
        state.save("sms");
    }

    /** 0 the code fits (it is then used up), 1 it does not, 2 none was made for this user or it expired. */
    private int checkCode(String purpose, String mobile, String code, String usrId) throws Exception {
        JsonObject codes = state.table("codes");
        JsonObject entry = codes.getAsJsonObject(purpose + ":" + mobile);
        long minutes = server.data("user").get("verifyCodeMinutes").getAsLong();
        if (entry == null || !usrId.equals(State.str(entry, "usr_id"))
                || System.currentTimeMillis() - entry.get("time").getAsLong() > minutes * 60000) {
            return 2;
        }
        if (!State.str(entry, "code").equals(code)) {
            return 1;
        }
        codes.remove(purpose + ":" + mobile);
        state.save("codes");
        return 0;
    }

    /** The stored form of a password: SHA-256 of the user's id and the password. */
    private static String hash(JsonObject user, String password) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((State.str(user, "usr_id") + ":" + password).getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, digest));
    }
}
