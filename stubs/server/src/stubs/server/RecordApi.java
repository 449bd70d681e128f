// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import stubs.speech.Pocketsphinx;

/**
 * Stand-in backend for the app: recordings, written from h5ComRecordActivity, YygdPresent,
 * RecordGenduFragment and BaiduRestApi. Page recordings are uploaded one by one (kept under
 * read61v2_rsc/RDMST_AudioRecord/usr_id/ in the state folder and answered with their URL), then
 * saved as one record of the state table "recordings" (usr_id -> list, newest last) from those
 * URLs and any files sent along; a save earns the user a point (usr_gold) per recording it keeps.
 * The speech recognizer's token and recognition calls (the paths BaiduRestApi uses) stand in for
 * the recognition service: tokens are issued and checked, and the audio is handed on to Debian's
 * pocketsphinx (stubs.speech.Pocketsphinx, its open English model), whose words are the result.
 */
final class RecordApi implements StubServer.Api {

    private static final String RSC = "read61v2_rsc/", AUDIO_DIR = "RDMST_AudioRecord/";
    private final SecureRandom random = new SecureRandom();
    private StubServer server;
    private State state;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.state = server.state;
        server.route("mob/getSticRsc.ctl", true, this::getSticRsc);
        server.route("mob/upAudioWReco.ctl", true, this::upload);
        server.route("mob/newUploadSingleFile.ctl", false, this::upload);
        server.route("mob/saveAudioRecored.ctl", false, req -> save(req, "AUDIO", req.s("data_itm_id")));
        server.route("mob/saveRepeatAudioRecored.ctl", false, req -> save(req, "REPEAT_AUDIO", req.s("data_itm_id")));
        server.route("mob/savePhgCourseAudioRecored.ctl", false, req -> save(req, "PHG_COURSE", req.s("data_id")));
        server.route("mob/saveHomeWorkAudioRecored.ctl", false, req -> save(req, "HOMEWORK", req.s("itm_id")));
        // a lookup with no recording of the user's goes on to the books' and the media's lookup
        StubServer.Handler others = server.handler("mob/getShareRcs.ctl");
        server.route("mob/getShareRcs.ctl", false, req -> {
            Object own = getShareRcs(req);
            return others != null && own instanceof JsonObject && ((JsonObject) own).get("resultCode").getAsInt() == 1
                    ? others.handle(req) : own;
        });
        server.route("oauth/2.0/token", true, this::token);
        server.route("server_api", true, this::recognize);
    }

    /** The accepted alternates of the words (wordcng, a JSON text): the key-time table's "word". 1 without data_id. */
    private Object getSticRsc(Req req) throws Exception {
        if (req.s("data_id").isEmpty()) {
            return StubServer.code(1);
        }
        JsonObject out = StubServer.code(0);
        JsonElement words = server.data("keytime").get("word");
        out.addProperty("wordcng", words == null ? "{}" : words.toString());
        return out;
    }

    /**
     * One page recording, file part mp3File1 (usr_id, page): kept for the user, answered with
     * its url (.mp3) and page; 1 without a file, 111 when usr_id is not the session's user.
     */
    private Object upload(Req req) throws Exception {
        JsonObject user = req.user();
        byte[] mp3 = req.files.get("mp3File1");
        JsonObject out = StubServer.code(user == null ? 111 : mp3 == null || mp3.length == 0 ? 1 : 0);
        out.addProperty("page", req.s("page").matches("\\d+") ? Integer.parseInt(req.s("page")) : 0);
        if (out.get("resultCode").getAsInt() == 0) {
            out.addProperty("url", url(req, keep(user, req.s("page"), mp3)));
        }
        return out;
    }

    /**
     * Saves a record of the user's recordings for id: the uploads named in tmpaudiofiles (URLs
     * that upload gave this user; others, such as "null", are left out) and the files sent
     * along. Homework answers "points,usr_gold"; the others Base64 of {resultCode, score,
     * usr_gold}: 0 with a point per recording kept, 1 when none is kept, 111 when usr_id is not
     * the session's user.
     */
    private Object save(Req req, String type, String id) throws Exception {
        JsonObject user = req.user();
        JsonArray files = new JsonArray();
        if (user != null) {
            for (String url : req.s("tmpaudiofiles").split(",")) {
                String path = url.contains(RSC) ? url.substring(url.indexOf(RSC) + RSC.length()) : "";
                if (path.startsWith(AUDIO_DIR + State.str(user, "usr_id") + "/") && !path.contains("..")
                        && new File(state.dir, RSC + path).isFile()) {
                    files.add(path);
                }
            }
            for (Map.Entry<String, byte[]> part : req.files.entrySet()) {
                files.add(keep(user, part.getKey().replaceAll("\\W", ""), part.getValue()));
            }
        }
        int points = files.size(), gold = user == null || !user.has("usr_gold") ? 0 : user.get("usr_gold").getAsInt();
        if (points > 0) {
            gold += points;
            user.addProperty("usr_gold", gold);
            state.save("users");
            JsonObject record = new JsonObject();
            record.addProperty("type", type);
            record.addProperty("id", id);
            record.add("files", files);
            record.addProperty("minutes", req.s("attr_3"));
            record.addProperty("time", System.currentTimeMillis());
            JsonObject table = state.table("recordings");
            String uid = State.str(user, "usr_id");
            if (!table.has(uid)) {
                table.add(uid, new JsonArray());
            }
            table.getAsJsonArray(uid).add(record);
            state.save("recordings");
        }
        if ("HOMEWORK".equals(type)) {
            return points + "," + gold;
        }
        JsonObject out = StubServer.code(user == null ? 111 : points > 0 ? 0 : 1);
        out.addProperty("score", points);
        out.addProperty("usr_gold", gold);
        return Base64.getEncoder().encodeToString(out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * fileurl: the URLs (comma-joined) of the user's newest record for hwkitm_id, or else
     * data_id; course records only for the PGHCOURSE types. 1 when there is none, 111 when usr_id
     * is not the session's user.
     */
    private Object getShareRcs(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        String id = req.s("hwkitm_id").isEmpty() ? req.s("data_id") : req.s("hwkitm_id");
        boolean course = req.s("rcd_data_type").startsWith("PGHCOURSE");
        JsonArray records = state.table("recordings").getAsJsonArray(State.str(user, "usr_id"));
        for (int i = records == null ? -1 : records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i).getAsJsonObject();
            if (id.equals(State.str(record, "id")) && course == "PHG_COURSE".equals(State.str(record, "type"))) {
                List<String> urls = new ArrayList<>();
                for (JsonElement file : record.getAsJsonArray("files")) {
                    urls.add(url(req, file.getAsString()));
                }
                JsonObject out = StubServer.code(0);
                out.addProperty("fileurl", String.join(",", urls));
                return out;
            }
        }
        return StubServer.code(1);
    }

    /** Speech recognizer stand-in: an access token for any client id and secret (client_credentials). */
    private Object token(Req req) throws Exception {
        JsonObject out = new JsonObject();
        if (!"client_credentials".equals(req.s("grant_type")) || req.s("client_id").isEmpty() || req.s("client_secret").isEmpty()) {
            out.addProperty("error", "invalid_client");
            return out;
        }
        String token = new java.math.BigInteger(128, random).toString(16);
        state.table("speech_tokens").addProperty(token, System.currentTimeMillis());
        state.save("speech_tokens");
        out.addProperty("access_token", token);
        out.addProperty("expires_in", 2592000);
        return out;
    }

    /**
     * Speech recognizer stand-in: a JSON body {format pcm, rate 16000, token, len, speech
     * (Base64)}. err_no 3302 for a token it did not issue, 3300 for other parameters or a len
     * that is not the speech's, 3301 when pocketsphinx hears no word; otherwise 0 with the words
     * heard (one text, in the result list).
     */
    private Object recognize(Req req) throws Exception {
        JsonObject in = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject out = new JsonObject();
        byte[] pcm = in.has("speech") ? Base64.getMimeDecoder().decode(State.str(in, "speech")) : new byte[0];
        int errNo;
        String heard = "";
        if (!state.table("speech_tokens").has(State.str(in, "token"))) {
            errNo = 3302;
        } else if (!"pcm".equals(State.str(in, "format")) || !"16000".equals(State.str(in, "rate"))
                || pcm.length == 0 || !String.valueOf(pcm.length).equals(State.str(in, "len"))) {
            errNo = 3300;
        } else {
            heard = String.join(" ", Pocketsphinx.hear(pcm, 16000, 1, 2, null));
            errNo = heard.isEmpty() ? 3301 : 0;
        }
        out.addProperty("err_no", errNo);
        out.addProperty("err_msg", errNo == 0 ? "success." : errNo == 3302 ? "authentication failed." : errNo == 3301 ? "speech quality error." : "param error.");
        if (errNo == 0) {
            JsonArray result = new JsonArray();
            result.add(heard);
            out.add("result", result);
        }
        return out;
    }

    /** Stores an upload of the user and returns its path under read61v2_rsc/. */
    private String keep(JsonObject user, String name, byte[] data) throws Exception {
        String path = AUDIO_DIR + State.str(user, "usr_id") + "/" + System.currentTimeMillis() + "_"
                + Integer.toHexString(random.nextInt()) + "_" + name + ".mp3";
        File file = new File(state.dir, RSC + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return path;
    }

    /** The absolute URL of a path under read61v2_rsc/, on the host the request came to. */
    private static String url(Req req, String path) {
        return "http://" + req.host + "/" + RSC + path;
    }
}
