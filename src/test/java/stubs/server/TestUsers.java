// Test helper: puts a signed-in user straight into the backend replacement's state (tests only).
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

public final class TestUsers {

    private TestUsers() {
    }

    /**
     * A new user with an open session whose paid time ends on expires (yyyy-MM-dd, "" for none);
     * returns its usr_id, exekey and datacvtcode, as a login hands them to the app.
     */
    public static String[] signedIn(StubServer server, String expires) throws Exception {
        JsonObject users = server.state.table("users"), user = new JsonObject();
        String id = String.valueOf(20001 + users.size());
        user.addProperty("usr_id", id);
        user.addProperty("usr_name", "tester" + id);
        user.addProperty("usr_mobile", "1390000" + id);
        user.addProperty("usr_expiredate", expires);
        user.addProperty("exekey", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("datacvtcode", Codec.newTable(new SecureRandom()));
        users.add(id, user);
        server.state.save("users");
        return new String[]{id, State.str(user, "exekey"), State.str(user, "datacvtcode")};
    }

    /** A table of the state, e.g. the results the app saved. */
    public static JsonObject table(StubServer server, String name) {
        return server.state.table(name);
    }
}
