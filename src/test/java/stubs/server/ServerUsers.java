// Test-only access to the backend replacement's state: gives a user gold coins or a paid period,
// which the app gets on screens outside the book library (course rewards, the shop).
package stubs.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;

public final class ServerUsers {

    private ServerUsers() {
    }

    public static void giveGold(StubServer server, String usrId, int gold) throws Exception {
        synchronized (server.state) {
            JsonObject user = server.state.table("users").getAsJsonObject(usrId);
            user.addProperty("usr_bus_gold", (user.has("usr_bus_gold") ? user.get("usr_bus_gold").getAsInt() : 0) + gold);
            server.state.save("users");
        }
    }

    /** The user's paid period ends days from today. */
    public static void paidFor(StubServer server, String usrId, int days) throws Exception {
        synchronized (server.state) {
            server.state.table("users").getAsJsonObject(usrId).addProperty("usr_expiredate", LocalDate.now().plusDays(days).toString());
            server.state.save("users");
        }
    }
}
