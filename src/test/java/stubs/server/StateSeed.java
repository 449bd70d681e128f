package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Test helper: puts rows into the backend replacement's state as the endpoints of other areas (or
 * an administrator) would leave them. An object given for an existing object row is merged into it.
 */
public final class StateSeed {
    private StateSeed() {
    }

    public static void put(StubServer server, String table, String key, String json) throws Exception {
        JsonElement value = JsonParser.parseString(json);
        synchronized (server.state) {
            JsonObject rows = server.state.table(table);
            if (value.isJsonObject() && rows.get(key) instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                    rows.getAsJsonObject(key).add(e.getKey(), e.getValue());
                }
            } else {
                rows.add(key, value);
            }
            server.state.save(table);
        }
    }
}
