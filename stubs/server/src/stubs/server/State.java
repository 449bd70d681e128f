// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in backend for the app: its state, one JSON object per table in stateDir/<table>.json
 * (users keyed by usr_id, verify codes keyed by purpose and mobile, ...). Uploaded files live
 * under stateDir/read61v2_rsc/ and are served from there.
 */
final class State {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    final File dir;
    private final Map<String, JsonObject> tables = new HashMap<>();

    State(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /** The table, read from its file on first use. */
    JsonObject table(String name) {
        return tables.computeIfAbsent(name, n -> {
            try {
                return read(new File(dir, n + ".json"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The object under that key of parent, added when missing. */
    static JsonObject child(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    void save(String name) throws IOException {
        File file = new File(dir, name + ".json"), tmp = new File(dir, name + ".json.tmp");
        Files.write(tmp.toPath(), GSON.toJson(table(name)).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The object in a JSON file; an empty object when the file does not exist. */
    static JsonObject read(File file) throws IOException {
        if (!file.isFile()) {
            return new JsonObject();
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** The user whose current session key is exekey, or null. */
    JsonObject userByKey(String exekey) {
        if (exekey == null || exekey.isEmpty()) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : table("users").entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (exekey.equals(str(u, "exekey"))) {
                return u;
            }
        }
        return null;
    }

    /** A member as a string, "" when missing or null. */
    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
