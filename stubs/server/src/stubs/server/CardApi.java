// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;

import stubs.speech.Pocketsphinx;

/**
 * Stand-in backend for the app: the word cards, written from ShanKaPresent, ToDoCardPresent,
 * ToDoCardActivity2, CardDataActivity, CardStatementListActivity and MyCardActivity. The card set,
 * its types, levels and setting come from data/cards.json (a card's "collect" 1 puts it in the
 * published collection). Per user: the collected cards in the state table "cardCollect"
 * (usr_id -> [wc_id]), the latest result of each card in each practice mode in "cardRecords"
 * (usr_id -> wc_id -> type -> {right, cot}) and the misheard words in "cardErrors"
 * (usr_id -> word -> heard -> count). A card with any result counts as studied; read-aloud results
 * (type 2) count as pronounced right or wrong.
 */
final class CardApi implements StubServer.Api {

    /** The practice mode whose results are the pronunciation counts: read aloud (state 1, type 2). */
    private static final String READ_ALOUD = "2";

    private StubServer server;
    private State state;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.state = server.state;
        server.route("mob/getWordCardList.ctl", false, this::getWordCardList);
        server.route("mob/getWordCardRpt.ctl", false, this::getWordCardRpt);
        server.route("mob/saveUserWordCard.ctl", false, req -> collect(req, true));
        server.route("mob/deleteUserWordCard.ctl", false, req -> collect(req, false));
        server.route("mob/deleteAllUsrCard.ctl", false, this::deleteAllUsrCard);
        server.route("mob/saveRcdWordCard.ctl", false, this::saveRcdWordCard);
        server.route("mob/saveErrorWordCard.ctl", false, this::saveErrorWordCard);
        server.route("mob/voiceRecogniz.ctl", true, this::voiceRecogniz);
    }

    /**
     * usr_id: 0 with wordCardList (every card, wc_collect_flg 1 for the user's collected ones,
     * newflg 1 for the ones not yet studied), collectList, cltUsrList, wordTypeList, wordLevelList
     * and setting (a JSON string); 111 not the session's user.
     */
    private Object getWordCardList(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        String id = State.str(user, "usr_id");
        JsonObject data = server.data("cards"), out = StubServer.code(0);
        JsonArray all = new JsonArray(), published = new JsonArray(), collected = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("wordCardList")) {
            JsonObject card = card(e.getAsJsonObject(), id);
            all.add(card);
            if (e.getAsJsonObject().get("collect").getAsInt() == 1) {
                published.add(card);
            }
        }
        for (JsonElement wcId : collected(id)) {
            JsonObject card = find(all, wcId.getAsString());
            if (card != null) {
                collected.add(card);
            }
        }
        out.add("wordCardList", all);
        out.add("collectList", published);
        out.add("cltUsrList", collected);
        out.add("wordTypeList", data.get("wordTypeList"));
        out.add("wordLevelList", data.get("wordLevelList"));
        out.addProperty("setting", data.get("setting").toString());
        return out;
    }

    /**
     * usr_id: 0 with rptflg (1 once the user has practised), the studied and unstudied cards, the
     * cards last read aloud right and wrong, their counts and card_Als (HTML); 111 not the
     * session's user.
     */
    private Object getWordCardRpt(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        String id = State.str(user, "usr_id");
        JsonObject records = records(id), out = StubServer.code(0);
        JsonArray studied = new JsonArray(), unstudied = new JsonArray(), right = new JsonArray(), wrong = new JsonArray();
        for (JsonElement e : server.data("cards").getAsJsonArray("wordCardList")) {
            JsonObject card = card(e.getAsJsonObject(), id), result = records.getAsJsonObject(State.str(card, "wc_id"));
            (result == null ? unstudied : studied).add(card);
            if (result != null && result.has(READ_ALOUD)) {
                (result.getAsJsonObject(READ_ALOUD).get("right").getAsInt() == 1 ? right : wrong).add(card);
            }
        }
        out.addProperty("rptflg", records.size() > 0 ? 1 : 0);
        out.addProperty("stycot", studied.size());
        out.addProperty("unstycot", unstudied.size());
        out.addProperty("aud_rtcot", right.size());
        out.addProperty("aud_ercot", wrong.size());
        out.add("wordCardStyList", studied);
        out.add("wordCardUnStyList", unstudied);
        out.add("wordCardAudRtList", right);
        out.add("wordCardAudErList", wrong);
        out.addProperty("card_Als", "已学习 <b>" + studied.size() + "</b> 张卡片，还有 <b>" + unstudied.size()
                + "</b> 张未学习；朗读正确 <b>" + right.size() + "</b> 张，需要再练 <b>" + wrong.size() + "</b> 张。");
        return out;
    }

    /** usr_id, wc_id: 0 the card is (no longer) among the user's collected ones, 1 no such card, 111 not the session's user. */
    private Object collect(Req req, boolean add) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        String wcId = req.s("wc_id");
        if (find(server.data("cards").getAsJsonArray("wordCardList"), wcId) == null) {
            return StubServer.code(1);
        }
        JsonArray list = collected(State.str(user, "usr_id"));
        list.remove(new JsonPrimitive(wcId));
        if (add) {
            list.add(wcId);
        }
        state.save("cardCollect");
        return StubServer.code(0);
    }

    /** usr_id: 0 the user has no collected cards left, 111 not the session's user. */
    private Object deleteAllUsrCard(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        state.table("cardCollect").add(State.str(user, "usr_id"), new JsonArray());
        state.save("cardCollect");
        return StubServer.code(0);
    }

    /**
     * usr_id, list (a JSON array of {wc_id, type, wc_word, right, cot}): 0 each result replaces
     * the card's earlier one in that mode, 1 list is no array of results, 111 not the session's user.
     */
    private Object saveRcdWordCard(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        JsonArray list;
        try {
            list = JsonParser.parseString(req.s("list")).getAsJsonArray();
        } catch (RuntimeException e) {
            return StubServer.code(1);
        }
        JsonObject records = records(State.str(user, "usr_id"));
        for (JsonElement e : list) {
            JsonObject r = e.getAsJsonObject(), result = new JsonObject();
            result.add("right", r.get("right"));
            result.add("cot", r.get("cot"));
            State.child(records, State.str(r, "wc_id")).add(State.str(r, "type"), result);
        }
        state.save("cardRecords");
        return StubServer.code(0);
    }

    /**
     * usr_id, content (a JSON array of {word, list: [{name, num}]}): 0 the counts of what was heard
     * for each word are added up, 1 content is no such array, 111 not the session's user.
     */
    private Object saveErrorWordCard(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        JsonArray content;
        try {
            content = JsonParser.parseString(req.s("content")).getAsJsonArray();
        } catch (RuntimeException e) {
            return StubServer.code(1);
        }
        JsonObject errors = table("cardErrors", State.str(user, "usr_id"));
        for (JsonElement e : content) {
            String word = State.str(e.getAsJsonObject(), "word");
            JsonObject heard = State.child(errors, word);
            for (JsonElement item : e.getAsJsonObject().getAsJsonArray("list")) {
                String name = State.str(item.getAsJsonObject(), "name");
                int before = heard.has(name) ? heard.get(name).getAsInt() : 0;
                heard.addProperty(name, before + item.getAsJsonObject().get("num").getAsInt());
            }
        }
        state.save("cardErrors");
        return StubServer.code(0);
    }

    /**
     * Multipart: json {usr_id, orgcnt} and the MP3 part mp3File1: voiceRecoStr, the words that
     * Debian's pocketsphinx (stubs.speech.Pocketsphinx, its open English model) hears in the
     * recording ("" for none); the app compares them with the card's word. 1 without one.
     */
    private Object voiceRecogniz(Req req) throws Exception {
        byte[] mp3 = req.files.get("mp3File1");
        if (mp3 == null || mp3.length == 0) {
            return StubServer.code(1);
        }
        File file = File.createTempFile("card", ".mp3");
        try {
            Files.write(file.toPath(), mp3);
            JsonObject out = StubServer.code(0);
            out.addProperty("voiceRecoStr", String.join(" ", Pocketsphinx.hear(file, null)));
            return out;
        } finally {
            file.delete();
        }
    }

    /** A copy of the data card as the app reads it, with the user's flags. */
    private JsonObject card(JsonObject data, String usrId) {
        JsonObject card = data.deepCopy();
        card.remove("collect");
        String wcId = State.str(card, "wc_id");
        card.addProperty("wc_collect_flg", collected(usrId).contains(new JsonPrimitive(wcId)) ? 1 : 0);
        card.addProperty("newflg", records(usrId).has(wcId) ? 0 : 1);
        return card;
    }

    private static JsonObject find(JsonArray cards, String wcId) {
        for (JsonElement e : cards) {
            if (wcId.equals(State.str(e.getAsJsonObject(), "wc_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray collected(String usrId) {
        JsonObject table = state.table("cardCollect");
        if (!table.has(usrId)) {
            table.add(usrId, new JsonArray());
        }
        return table.getAsJsonArray(usrId);
    }

    private JsonObject records(String usrId) {
        return table("cardRecords", usrId);
    }

    private JsonObject table(String name, String usrId) {
        return State.child(state.table(name), usrId);
    }
}
