// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend for the app: the content of the course items that the bundled H5 pages show and
 * no other area serves (data/h5.json). Phonics by phonics_id, as PhonicActivity, PhonicRollActivity
 * and the PHONIC pages read them (media as absolute URLs); a song by music_id (H5MusicActivity,
 * the MUSIC1 page); the video of an ABOOK or CONVERSITION item and the pages of a LESITEM or
 * USER_UPLOAD item by data_type and data_id (the VIDEO and pdfview pages).
 */
final class H5Api implements StubServer.Api {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("mob/getPhonics.ctl", false, this::getPhonics);
        server.route("mob/getPhonicsRoll.ctl", false, this::getPhonics);
        server.route("mob/getPhonicGrp.ctl", false, this::getPhonics);
        server.route("mob/getMusic.ctl", false, req -> found(server.data("h5").getAsJsonObject("music").get(req.s("music_id"))));
        server.route("mob/getH5Rsc.ctl", false, this::getH5Rsc);
    }

    /** phonics_id: 0 with the letter (or group), its sounds and words, media as absolute URLs; 1 no such phonics. */
    private Object getPhonics(Req req) throws Exception {
        JsonElement found = server.data("h5").getAsJsonObject("phonics").get(req.s("phonics_id"));
        if (found != null) {
            absolute(found.getAsJsonObject(), "http://127.0.0.1:" + server.port() + "/read61v2_rsc/");
        }
        return found(found);
    }

    /** data_type, data_id: 0 with the item's name and video or pages (RSC paths); 1 no such item. */
    private Object getH5Rsc(Req req) throws Exception {
        JsonObject type = server.data("h5").getAsJsonObject(req.s("data_type"));
        return found(type == null ? null : type.get(req.s("data_id")));
    }

    /** The phonics replies carry whole URLs: each media path (an .mp3 or .png value) gets the host. */
    private static void absolute(JsonObject o, String rsc) {
        for (String key : o.keySet()) {
            JsonElement v = o.get(key);
            if (v.isJsonArray()) {
                v.getAsJsonArray().forEach(e -> absolute(e.getAsJsonObject(), rsc));
            } else if (v.getAsString().matches(".*\\.(mp3|png)")) {
                o.addProperty(key, rsc + v.getAsString());
            }
        }
    }

    private static JsonObject found(JsonElement content) {
        if (content == null) {
            return StubServer.code(1);
        }
        content.getAsJsonObject().addProperty("resultCode", 0);
        return content.getAsJsonObject();
    }
}
