// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/**
 * Stand-in backend for the app: the home and its pages, written from MainPagerPresenter,
 * ReadReportActivity, ReadJinZhanPresenter, ReloadingPresenter and MedPresent. The daily task
 * (data/missions.json; done items per user and day in the state table "missions"), the report
 * (the book records in the state "bookRecords": usr_id -> [{kind read|quiz|..., book_id, day,
 * attr_3 minutes}], the recordings in "recordings", the books in data/books.json), the level-up history (state "levels":
 * usr_id -> [{up_level, up_date}], kept by CourseApi as levels are reached), the dress-up catalogue (data/characters.json; worn items in
 * the user's "characters", chr_type -> chr_id) and the listening list's page (state "moerduo":
 * usr_id -> [{m_id, m_type, m_data_id}], kept by MediaApi's addToMoerduoList and
 * deleteMoerduoItem; the content from data/music.json and data/books.json).
 */
final class HomeApi implements StubServer.Api {

    /** Record kinds and the report's count for each. */
    private static final String[][] KINDS = {{"read", "read_num"}, {"quiz", "quiz_num"},
            {"vocabulary", "vcb_num"}, {"phonics", "phc_num"}, {"write", "write_num"}};

    private StubServer server;
    private State state;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.state = server.state;
        server.route("mob/getUserMission.ctl", false, this::getUserMission);
        server.route("mob/saveUserMission.ctl", false, this::saveUserMission);
        server.route("mob/getReadRpt.ctl", false, this::getReadRpt);
        server.route("mob/getUpLevelList.ctl", false, this::getUpLevelList);
        server.route("mob/getCharacterList.ctl", false, this::getCharacterList);
        server.route("mob/getGuestCharacterList.ctl", false, this::getCharacterList);
        server.route("mob/getUserCharacter.ctl", false, this::getUserCharacter);
        server.route("mob/saveUserCharacter.ctl", false, this::saveUserCharacter);
        server.route("mob/getMoerduoList.ctl", false, this::getMoerduoList);
    }

    /** Today's missions, each item with done 0/1 and each mission with its progress "done/total"; guests see none done. */
    private Object getUserMission(Req req) throws Exception {
        JsonArray done = doneToday(req.user());
        JsonObject out = server.data("missions");
        for (JsonElement m : out.getAsJsonArray("listMission")) {
            int count = 0, total = 0;
            for (JsonElement i : m.getAsJsonObject().getAsJsonArray("missionItmList")) {
                boolean d = done.contains(i.getAsJsonObject().get("itm_id"));
                i.getAsJsonObject().addProperty("done", d ? 1 : 0);
                count += d ? 1 : 0;
                total++;
            }
            m.getAsJsonObject().addProperty("rcd_msprogress", count + "/" + total);
        }
        out.addProperty("resultCode", 0);
        return out;
    }

    /** usr_id, itm_id: 0 with the item's gold, added to usr_gold; 1 no such item, 2 done today already, 111 not the session's user. */
    private Object saveUserMission(Req req) throws Exception {
        JsonObject user = req.user(), item = null;
        if (user == null) {
            return StubServer.code(111);
        }
        for (JsonElement m : server.data("missions").getAsJsonArray("listMission")) {
            for (JsonElement i : m.getAsJsonObject().getAsJsonArray("missionItmList")) {
                if (State.str(i.getAsJsonObject(), "itm_id").equals(req.s("itm_id"))) {
                    item = i.getAsJsonObject();
                }
            }
        }
        JsonArray done = doneToday(user);
        if (item == null || done.contains(item.get("itm_id"))) {
            return StubServer.code(item == null ? 1 : 2);
        }
        done.add(item.get("itm_id"));
        JsonObject day = new JsonObject();
        day.addProperty("date", LocalDate.now().toString());
        day.add("done", done);
        state.table("missions").add(State.str(user, "usr_id"), day);
        state.save("missions");
        int gold = item.get("gold").getAsInt();
        takeGold(user, -gold);
        JsonObject out = StubServer.code(0);
        out.addProperty("gold", gold);
        return out;
    }

    /** The item ids the user finished today (a copy), empty for guests and on a new day. */
    private JsonArray doneToday(JsonObject user) {
        JsonObject day = user == null ? null : state.table("missions").getAsJsonObject(State.str(user, "usr_id"));
        return day != null && LocalDate.now().toString().equals(State.str(day, "date"))
                ? day.getAsJsonArray("done").deepCopy() : new JsonArray();
    }

    /**
     * The report from the user's book records and recordings (RecordApi's "recordings"): counts
     * per kind, the recordings, the study time (the records' attr_3 and recordings' minutes),
     * the share of the other users who read fewer books (rate), the books read (newest first) and
     * a short analysis in HTML. 111 not the session's user.
     */
    private Object getReadRpt(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        String id = State.str(user, "usr_id");
        JsonObject out = StubServer.code(0);
        JsonArray read = new JsonArray();
        for (String[] kind : KINDS) {
            out.addProperty(kind[1], count(id, kind[0]));
        }
        JsonArray records = records(id), recordings = state.table("recordings").getAsJsonArray(id);
        recordings = recordings == null ? new JsonArray() : recordings;
        out.addProperty("audio_num", recordings.size());
        int minutes = minutes(records, "attr_3") + minutes(recordings, "minutes");
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject rec = records.get(i).getAsJsonObject();
            if ("read".equals(State.str(rec, "kind"))) {
                JsonObject book = find("EBOOK", State.str(rec, "book_id")), item = new JsonObject();
                item.addProperty("rsc_date", State.str(rec, "day"));
                item.addProperty("rsc_id", State.str(rec, "book_id"));
                item.addProperty("rsc_logo", State.str(book, "book_logo"));
                item.addProperty("rsc_type", State.str(book, "book_type"));
                read.add(item);
            }
        }
        int others = 0, fewer = 0, mine = count(id, "read");
        for (String other : state.table("users").keySet()) {
            if (!other.equals(id)) {
                others++;
                fewer += count(other, "read") < mine ? 1 : 0;
            }
        }
        out.addProperty("rate", others == 0 ? 0 : fewer * 100 / others);
        out.addProperty("time", minutes + "分钟");
        out.add("read_json", read);
        out.addProperty("stuDataAls", "<p>读了 " + mine + " 本书, 录音 " + out.get("audio_num") + " 次, 做题 "
                + out.get("quiz_num") + " 次, 学习 " + minutes + " 分钟。</p>");
        return out;
    }

    private JsonArray records(String usrId) {
        JsonArray list = state.table("bookRecords").getAsJsonArray(usrId);
        return list == null ? new JsonArray() : list;
    }

    /** The sum of a field that holds whole minutes. */
    private static int minutes(JsonArray list, String field) {
        int sum = 0;
        for (JsonElement e : list) {
            String m = State.str(e.getAsJsonObject(), field);
            sum += m.matches("\\d+") ? Integer.parseInt(m) : 0;
        }
        return sum;
    }

    private int count(String usrId, String kind) {
        int n = 0;
        for (JsonElement r : records(usrId)) {
            n += kind.equals(State.str(r.getAsJsonObject(), "kind")) ? 1 : 0;
        }
        return n;
    }

    /** The user's level-ups, oldest first. 111 not the session's user. */
    private Object getUpLevelList(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        JsonArray list = state.table("levels").getAsJsonArray(State.str(user, "usr_id"));
        JsonObject out = StubServer.code(0);
        out.add("levelList", list == null ? new JsonArray() : list);
        return out;
    }

    /** The whole dress-up catalogue (users and guests). */
    private Object getCharacterList(Req req) throws Exception {
        JsonObject out = server.data("characters");
        out.addProperty("resultCode", 0);
        return out;
    }

    /**
     * The catalogue tree with only the items the user wears: of each type the one chosen last, or
     * else the first free one. 111 not the session's user.
     */
    private Object getUserCharacter(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        JsonObject out = server.data("characters"), worn = worn(user);
        for (JsonElement c : out.getAsJsonArray("characterList")) {
            for (JsonElement group : c.getAsJsonObject().getAsJsonArray("childList")) {
                JsonArray items = group.getAsJsonObject().getAsJsonArray("childList"), kept = new JsonArray();
                for (JsonElement item : items) {
                    JsonObject o = item.getAsJsonObject();
                    String type = State.str(o, "chr_type");
                    if (worn.has(type) ? State.str(o, "chr_id").equals(State.str(worn, type))
                            : kept.size() == 0 && o.get("chr_gold").getAsInt() == 0) {
                        kept.add(o);
                    }
                }
                group.getAsJsonObject().add("childList", kept);
            }
        }
        out.addProperty("resultCode", 0);
        return out;
    }

    /**
     * usr_id, chr_id and chr_type (comma lists in the same order): 0 the items are worn, their
     * chr_gold taken from usr_gold; 1 not enough gold, 2 an item not in the catalogue or of another
     * type, 111 not the session's user.
     */
    private Object saveUserCharacter(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        String[] ids = req.s("chr_id").split(","), types = req.s("chr_type").split(",");
        JsonObject chosen = new JsonObject();
        int cost = 0;
        for (int k = 0; k < ids.length; k++) {
            JsonObject item = item(ids[k]);
            if (item == null || k >= types.length || !types[k].equals(State.str(item, "chr_type"))) {
                return StubServer.code(2);
            }
            cost += item.get("chr_gold").getAsInt();
            chosen.addProperty(types[k], ids[k]);
        }
        if (gold(user) < cost) {
            return StubServer.code(1);
        }
        JsonObject worn = worn(user);
        for (Map.Entry<String, JsonElement> e : chosen.entrySet()) {
            worn.add(e.getKey(), e.getValue());
        }
        user.add("characters", worn);
        takeGold(user, cost);
        return StubServer.code(0);
    }

    private JsonObject worn(JsonObject user) {
        return user.has("characters") ? user.getAsJsonObject("characters") : new JsonObject();
    }

    private JsonObject item(String chrId) throws Exception {
        for (JsonElement c : server.data("characters").getAsJsonArray("characterList")) {
            for (JsonElement group : c.getAsJsonObject().getAsJsonArray("childList")) {
                for (JsonElement item : group.getAsJsonObject().getAsJsonArray("childList")) {
                    if (State.str(item.getAsJsonObject(), "chr_id").equals(chrId)) {
                        return item.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static int gold(JsonObject user) {
        return user.has("usr_gold") ? user.get("usr_gold").getAsInt() : 0;
    }

    /** Takes amount from the user's usr_gold (a negative amount gives) and saves the users. */
    private void takeGold(JsonObject user, int amount) throws Exception {
        user.addProperty("usr_gold", gold(user) - amount);
        state.save("users");
    }

    /**
     * usr_id, page (100 a page): the user's list, newest first, each entry with the name, picture
     * and audio of its song or book; 1 when the page is empty, 111 not the session's user.
     */
    private Object getMoerduoList(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        JsonArray list = moerduo(user), page = new JsonArray();
        int first = (Math.max(1, req.s("page").matches("\\d+") ? Integer.parseInt(req.s("page")) : 1) - 1) * 100;
        for (int i = list.size() - 1 - first; i >= 0 && page.size() < 100; i--) {
            JsonObject entry = list.get(i).getAsJsonObject(), content = content(State.str(entry, "m_type"), State.str(entry, "m_data_id"));
            if (content != null) {
                content.add("m_id", entry.get("m_id"));
                page.add(content);
            }
        }
        if (page.size() == 0) {
            return StubServer.code(1);
        }
        JsonObject out = StubServer.code(0);
        out.add("moerduoList", page);
        return out;
    }

    private JsonArray moerduo(JsonObject user) {
        JsonArray list = state.table("moerduo").getAsJsonArray(State.str(user, "usr_id"));
        return list == null ? new JsonArray() : list;
    }

    /** The song (MUSIC) in data/music.json or the book (any other type) in data/books.json of that id, or null. */
    private JsonObject find(String type, String id) throws Exception {
        boolean music = "MUSIC".equalsIgnoreCase(type);
        JsonArray list = server.data(music ? "music" : "books").getAsJsonArray(music ? "musicList" : "bookList");
        for (JsonElement e : list == null ? new JsonArray() : list) {
            if (State.str(e.getAsJsonObject(), music ? "music_id" : "book_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A listening-list entry for the song or book of that id, or null. */
    private JsonObject content(String type, String id) throws Exception {
        boolean music = "MUSIC".equalsIgnoreCase(type);
        JsonObject c = find(type, id), out = new JsonObject();
        if (c == null) {
            return null;
        }
        out.addProperty("m_type", music ? "MUSIC" : type.toUpperCase());
        out.addProperty("m_data_id", id);
        out.addProperty("m_data_name", State.str(c, music ? "music_name" : "book_name"));
        out.addProperty("m_data_pic", State.str(c, music ? "music_pic" : "book_logo"));
        out.addProperty("m_data_audio", State.str(c, music ? "music_file" : "book_audio"));
        out.addProperty("m_data_level", State.str(c, "book_level"));
        if (c.has("book_logovtclflg")) {
            out.add("m_logovtclflg", c.get("book_logovtclflg"));
        }
        return out;
    }
}
