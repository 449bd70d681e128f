// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/**
 * Stand-in backend for the app: the start flow, written from StartPresenter and
 * MainPagerPresenter. The score-band table (data/keytime.json), the app versions
 * (data/version.json) and the user info (state users, defaults in data/user.json).
 */
final class StartApi implements StubServer.Api {

    private static final String VERSION_PREFIX = "RAZCN_ANDROID_";

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("mob/getKeyTime.ctl", true, this::getKeyTime);
        server.route("mob/getAPPVersionInfo.ctl", true, this::getAPPVersionInfo);
        server.route("mob/getUserInfoForRAZCN.ctl", false, this::getUserInfo);
    }

    /** The score bands (pointList), soundmodelcot and the homophone map (word). */
    private Object getKeyTime(Req req) throws Exception {
        JsonObject out = server.data("keytime");
        out.addProperty("resultCode", 0);
        return out;
    }

    /**
     * isNewFlg 0 when a version newer than the app's appVersion is listed (the update dialog), 1
     * when the app's version is the newest listed (its guide images), left out otherwise. verlist
     * holds the app's version and the newer ones, oldest first.
     */
    private Object getAPPVersionInfo(Req req) throws Exception {
        JsonObject out = server.data("version");
        String current = req.s("appVersion").replace(VERSION_PREFIX, "");
        JsonArray list = new JsonArray();
        boolean newer = false, known = false;
        for (JsonElement e : out.getAsJsonArray("verlist")) {
            int c = compareVersions(State.str(e.getAsJsonObject(), "version"), current);
            if (c >= 0) {
                list.add(e);
                newer |= c > 0;
                known |= c == 0;
            }
        }
        out.add("verlist", list);
        if (newer || known) {
            out.addProperty("isNewFlg", newer ? 0 : 1);
        }
        out.addProperty("resultCode", 0);
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Guests (appmode=guest) get the defaults under their devcode. A signed-in user gets the
     * stored profile; 111 when the session key is not the user's current one, 1 when the usr_id
     * is not the session's user. A user's way to the level-up challenge is counted now (CourseApi).
     */
    private Object getUserInfo(Req req) throws Exception {
        JsonObject user;
        if (req.guest) {
            user = server.data("user").getAsJsonObject("guest");
            user.addProperty("usr_id", req.s("usr_id").isEmpty() ? req.s("devcode") : req.s("usr_id"));
        } else if (req.session == null) {
            return StubServer.code(111);
        } else if ((user = req.user()) == null) {
            return StubServer.code(1);
        }
        if (!req.guest) {
            CourseApi.challenge(server.state, server.data("assess"), user);
        }
        JsonObject out = profile(user);
        if (!req.guest) {
            out.addProperty("usr_goldRanking", goldRanking(user));
        }
        out.addProperty("resultCode", 0);
        return out;
    }

    /**
     * The GetUserInfo fields: the defaults of data/user.json overlaid with the user's stored
     * fields, usr_exp_daycot counted from usr_expiredate (-1 without one) and reco_setting as a
     * JSON string.
     */
    private JsonObject profile(JsonObject user) throws Exception {
        JsonObject data = server.data("user"), out = data.getAsJsonObject("profile");
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (out.has(e.getKey())) {
                out.add(e.getKey(), e.getValue());
            }
        }
        String expires = State.str(out, "usr_expiredate");
        out.addProperty("usr_exp_daycot", expires.isEmpty() ? -1
                : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(expires)));
        out.addProperty("reco_setting", data.get("reco_setting").toString());
        return out;
    }

    /** 1 for the most gold among the users, ties sharing a rank. */
    private int goldRanking(JsonObject user) {
        int gold = gold(user), rank = 1;
        for (Map.Entry<String, JsonElement> e : server.state.table("users").entrySet()) {
            if (gold(e.getValue().getAsJsonObject()) > gold) {
                rank++;
            }
        }
        return rank;
    }

    private static int gold(JsonObject user) {
        return user.has("usr_gold") ? user.get("usr_gold").getAsInt() : 0;
    }
}
