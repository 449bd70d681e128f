// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in backend for the app: the book library, written from EbookPresenter,
 * SearchEbookPresenter, EbookDescPresenter, BuyGoldListPresenter, H5ShowResultPresenter,
 * ExcisePresent and AbookVedioPlayActivity. The books come from data/books.json ("raz" series by
 * letter level, "step" series by grade; their zips, covers and whole-book MP3s (book_audio, for the
 * listening list) under data/read61v2_rsc/); the user's state is in the tables "bought" (usr_id ->
 * book_id -> last day unlocked), "moerduo" (usr_id -> listening list [{m_id, m_type, m_data_id}],
 * kept by MediaApi's add and remove), "bookRecords" (usr_id -> records: kind read or quiz, book_id,
 * score, day, and the request's fields), RecordApi's "recordings" (read: a book's AUDIO and
 * REPEAT_AUDIO recordings) and CardApi's "cardCollect" (a reading collects a card of the book's words).
 */
final class BookApi implements StubServer.Api {

    private StubServer server;
    private State state;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.state = server.state;
        server.route("mob/getRazBookList.ctl", false, req -> bookList(req, "raz"));
        server.route("mob/getStepBookList.ctl", false, req -> bookList(req, "step"));
        server.route("mob/searchRazBook.ctl", false, req -> search(req, "raz"));
        server.route("mob/searchStepBook.ctl", false, req -> search(req, "step"));
        server.route("mob/getBuyBookList.ctl", false, this::getBuyBookList);
        server.route("mob/saveBuyBook.ctl", false, this::saveBuyBook);
        server.route("mob/getRecommendBookList.ctl", false, this::getRecommendBookList);
        // the songs' and videos' share lookup (MediaApi) answers for the other types
        StubServer.Handler others = server.handler("mob/getShareRcs.ctl");
        server.route("mob/getShareRcs.ctl", false, req -> List.of("EBOOK", "ABOOK", "BOOKQUIZ").contains(req.s("rcd_data_type"))
                || others == null ? getShareRcs(req) : others.handle(req));
        server.route("rdw_h5getres/saveReadRecored.ctl", false, this::saveReadRecored);
        server.route("rdw_h5getres/saveHomeWorkRecored.ctl", false, this::saveHomeWorkRecored);
    }

    /**
     * usr_id (a guest's devcode), book_level (a level, "new" or "all") and book_pushtag (tag
     * values, comma-joined; a book with any of them is listed): the books of the series with the
     * user's marks, the series' tags and the user's read count.
     */
    private Object bookList(Req req, String series) throws Exception {
        String level = req.s("book_level");
        Set<String> tags = new HashSet<>(List.of(req.s("book_pushtag").split(",")));
        tags.remove("");
        JsonArray list = new JsonArray();
        for (JsonObject book : books()) {
            boolean atLevel = "all".equals(level) || ("new".equals(level) ? book.get("new_flg").getAsInt() == 1
                    : level.equals(State.str(book, "book_level")));
            if (series.equals(State.str(book, "series")) && atLevel && (tags.isEmpty() || anyTag(book, tags))) {
                list.add(item(req, book));
            }
        }
        JsonObject out = listReply(req, list, 0);
        out.addProperty("book_level", level);
        out.add("pushTagList", server.data("books").getAsJsonObject("tags").get(series));
        return out;
    }

    /** usr_id, book_searchText: 0 the books of the series whose name holds it, 1 none, 2 shorter than 2 characters. */
    private Object search(Req req, String series) throws Exception {
        String text = req.s("book_searchText").trim().toLowerCase();
        if (text.length() < 2) {
            return StubServer.code(2);
        }
        JsonArray list = new JsonArray();
        for (JsonObject book : books()) {
            if (series.equals(State.str(book, "series")) && State.str(book, "book_name").toLowerCase().contains(text)) {
                list.add(item(req, book));
            }
        }
        return list.size() == 0 ? StubServer.code(1) : listReply(req, list, 0);
    }

    /** usr_id, page (from 1): the books the user bought with gold, newest first, a page at a time; 1 when the page is empty. */
    private Object getBuyBookList(Req req) throws Exception {
        JsonObject bought = table("bought", req);
        List<String> ids = new ArrayList<>(bought.keySet());
        java.util.Collections.reverse(ids);
        int size = server.data("books").get("pageSize").getAsInt();
        int page = Math.max(1, req.s("page").isEmpty() ? 1 : Integer.parseInt(req.s("page")));
        JsonArray list = new JsonArray();
        for (String id : ids.subList(Math.min(ids.size(), (page - 1) * size), Math.min(ids.size(), page * size))) {
            list.add(item(req, book(id)));
        }
        return listReply(req, list, list.size() == 0 ? 1 : 0);
    }

    /**
     * usr_id, book_id: spends one of the user's usr_bus_gold and unlocks the book for buyDays
     * (from today, or from the end of a running unlock). 0 bought, 1 no gold, 2 no such book, 111
     * not the session's user.
     */
    private Object saveBuyBook(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        if (book(req.s("book_id")) == null) {
            return StubServer.code(2);
        }
        int gold = user.has("usr_bus_gold") ? user.get("usr_bus_gold").getAsInt() : 0;
        if (gold < 1) {
            return StubServer.code(1);
        }
        user.addProperty("usr_bus_gold", gold - 1);
        JsonObject bought = table("bought", req);
        LocalDate from = LocalDate.now().plusDays(Math.max(0, daysLeft(bought, req.s("book_id"))));
        bought.remove(req.s("book_id"));
        bought.addProperty(req.s("book_id"), from.plusDays(server.data("books").get("buyDays").getAsInt() - 1).toString());
        state.save("users");
        state.save("bought");
        return StubServer.code(0);
    }

    /** usr_id, book_id: the unread books of the book's series at its level and the next one. */
    private Object getRecommendBookList(Req req) throws Exception {
        JsonObject current = book(req.s("book_id"));
        JsonArray list = new JsonArray();
        if (current != null) {
            Set<String> read = booksDone(req, "read");
            List<String> levels = new ArrayList<>();
            for (JsonObject book : books()) {
                if (State.str(book, "series").equals(State.str(current, "series")) && !levels.contains(State.str(book, "book_level"))) {
                    levels.add(State.str(book, "book_level"));
                }
            }
            levels.sort((x, y) -> StartApi.compareVersions(x.equals("aa") ? "0" : x, y.equals("aa") ? "0" : y));
            int at = levels.indexOf(State.str(current, "book_level"));
            List<String> wanted = levels.subList(at, Math.min(levels.size(), at + 2));
            for (JsonObject book : books()) {
                String id = State.str(book, "book_id");
                if (book != current && State.str(book, "series").equals(State.str(current, "series"))
                        && wanted.contains(State.str(book, "book_level")) && !read.contains(id)) {
                    list.add(item(req, book));
                }
            }
        }
        JsonObject out = StubServer.code(current == null ? 1 : 0);
        out.addProperty("amount", list.size());
        out.add("bookList", list);
        return out;
    }

    /**
     * rcd_data_type, data_id, usr_id: 0 with fileurl, the file of the user's latest record of that
     * book that has one ("" when none); 111 not the session's user.
     */
    private Object getShareRcs(Req req) throws Exception {
        if (req.user() == null) {
            return StubServer.code(111);
        }
        String fileurl = "";
        for (JsonElement e : records(req)) {
            JsonObject r = e.getAsJsonObject();
            if (State.str(r, "book_id").equals(req.s("data_id")) && !State.str(r, "fileurl").isEmpty()) {
                fileurl = State.str(r, "fileurl");
            }
        }
        JsonObject out = StubServer.code(0);
        out.addProperty("fileurl", fileurl);
        return out;
    }

    /**
     * Plain form: data_type, data_id, data_itm_type, data_itm_id, usr_id and attr_1 (right or a
     * score), attr_2 (wrong), attr_3 (minutes, for a quiz seconds). A BOOKQUIZ is a quiz of book
     * data_id; an EBOOK or ABOOK item a reading of book data_itm_id. The score is attr_1 when sent,
     * else one a minute (at least one); it is added to the user's usr_gold. A reading that collects
     * a word card answers iscollect 1 and the card as collect. The reply is Base64 of the
     * ReadBookResult JSON; resultCode 111 when the session is not the user's.
     */
    private Object saveReadRecored(Req req) throws Exception {
        JsonObject user = req.user(), result;
        if (user == null) {
            result = StubServer.code(111);
        } else {
            boolean quiz = "BOOKQUIZ".equals(req.s("data_type"));
            int right = number(req, "attr_1"), wrong = number(req, "attr_2");
            int score = !req.s("attr_1").isEmpty() ? right : Math.max(1, number(req, "attr_3"));
            JsonObject record = new JsonObject();
            record.addProperty("kind", quiz ? "quiz" : "EBOOK".equals(req.s("data_itm_type")) || "ABOOK".equals(req.s("data_itm_type")) ? "read" : "other");
            record.addProperty("book_id", quiz ? req.s("data_id") : req.s("data_itm_id"));
            record.addProperty("score", score);
            record.addProperty("day", LocalDate.now().toString());
            for (String f : new String[]{"data_type", "data_id", "data_itm_type", "data_itm_id", "attr_1", "attr_2", "attr_3"}) {
                record.addProperty(f, req.s(f));
            }
            records(req).add(record);
            int gold = (user.has("usr_gold") ? user.get("usr_gold").getAsInt() : 0) + score;
            user.addProperty("usr_gold", gold);
            state.save("bookRecords");
            state.save("users");
            result = progress(req, user);
            result.addProperty("score", score);
            result.addProperty("usr_gold", gold);
            result.addProperty("quiz_score", quiz && right + wrong > 0 ? right * 100 / (right + wrong) : 0);
            JsonObject card = "read".equals(State.str(record, "kind")) ? newCard(req, book(State.str(record, "book_id"))) : null;
            result.addProperty("iscollect", card == null ? 0 : 1);
            result.add("collect", card);
        }
        return Base64.getEncoder().encodeToString(result.toString().getBytes("UTF-8"));
    }

    /**
     * The first word card (data/cards.json) of the book's words (book_plg_words) that the user has
     * not collected yet, now put among the user's collected cards (CardApi's "cardCollect"); null
     * when there is none.
     */
    private JsonObject newCard(Req req, JsonObject book) throws Exception {
        if (book == null) {
            return null;
        }
        List<String> words = List.of(State.str(book, "book_plg_words").split(","));
        JsonArray collected = userList("cardCollect", req);
        for (JsonElement e : server.data("cards").getAsJsonArray("wordCardList")) {
            JsonObject card = e.getAsJsonObject();
            if (words.contains(State.str(card, "wc_word")) && !collected.contains(card.get("wc_id"))) {
                collected.add(card.get("wc_id"));
                state.save("cardCollect");
                return card;
            }
        }
        return null;
    }

    /**
     * Plain form with attr_3: itm_id (the homework item), usr_id, attr_3 (minutes): the attempt is
     * kept as a record and scores one a minute (at least one). The reply is "points,gold"; "0,0"
     * when the session is not the user's.
     */
    private Object saveHomeWorkRecored(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return "0,0";
        }
        int score = Math.max(1, number(req, "attr_3"));
        JsonObject record = new JsonObject();
        record.addProperty("kind", "homework");
        record.addProperty("itm_id", req.s("itm_id"));
        record.addProperty("score", score);
        record.addProperty("day", LocalDate.now().toString());
        records(req).add(record);
        int gold = (user.has("usr_gold") ? user.get("usr_gold").getAsInt() : 0) + score;
        user.addProperty("usr_gold", gold);
        state.save("bookRecords");
        state.save("users");
        return score + "," + gold;
    }

    /**
     * The distance to the user's next level challenge (CourseApi counts it): books still to read,
     * record and quiz (next_level_read, next_level_audio, next_level_quiznum; quiz -1 when none is
     * asked), and the quiz rate against the rate asked (next_level_quiz).
     */
    private JsonObject progress(Req req, JsonObject user) throws Exception {
        JsonObject profile = server.data("user").getAsJsonObject("profile"), out = new JsonObject();
        int read = booksDone(req, "read").size(), audio = booksDone(req, "audio").size(), quiz = booksDone(req, "quiz").size();
        CourseApi.challenge(state, server.data("assess"), user);
        out.addProperty("read", need(user, profile, "next_level_read"));
        out.addProperty("audio", need(user, profile, "next_level_audio"));
        int quizNeed = need(user, profile, "next_level_quiz");
        out.addProperty("quiz", quizNeed == -1 ? -1 : need(user, profile, "next_level_quiznum"));
        out.addProperty("read_count", read);
        out.addProperty("audio_count", audio);
        out.addProperty("quiz_count", quiz);
        int right = 0, all = 0;
        for (JsonElement e : records(req)) {
            JsonObject r = e.getAsJsonObject();
            if ("quiz".equals(State.str(r, "kind"))) {
                right += number(r, "attr_1");
                all += number(r, "attr_1") + number(r, "attr_2");
            }
        }
        out.addProperty("quiz_rate", all == 0 ? 0 : right * 100 / all);
        out.addProperty("quiz_rate_count", quizNeed);
        out.addProperty("resultCode", 0);
        return out;
    }

    private static int need(JsonObject user, JsonObject profile, String field) {
        return (user.has(field) ? user : profile).get(field).getAsInt();
    }

    /** A list reply: bookList, amount, the user's readbookcount and day_num (the days a book bought with gold stays open). */
    private JsonObject listReply(Req req, JsonArray list, int resultCode) throws Exception {
        JsonObject out = StubServer.code(resultCode);
        out.addProperty("amount", list.size());
        out.add("bookList", list);
        out.addProperty("readbookcount", String.valueOf(booksDone(req, "read").size()));
        out.addProperty("day_num", server.data("books").get("buyDays").getAsInt());
        return out;
    }

    /**
     * A book as the app's RazBookList_bookItem: the data file's fields and the user's marks:
     * readed, quiz (records of it), audio, repeat (recordings of it), loop (on the listening list),
     * exp_daycot (days it stays bought). downloaded is the app's own and always 0 here.
     */
    private JsonObject item(Req req, JsonObject book) {
        JsonObject item = book.deepCopy();
        item.remove("series");
        item.remove("tags");
        String id = State.str(book, "book_id");
        int read = 0, quiz = 0;
        for (JsonElement e : records(req)) {
            JsonObject r = e.getAsJsonObject();
            if (id.equals(State.str(r, "book_id"))) {
                read += "read".equals(State.str(r, "kind")) ? 1 : 0;
                quiz += "quiz".equals(State.str(r, "kind")) ? 1 : 0;
            }
        }
        item.addProperty("readed", read);
        item.addProperty("quiz", quiz);
        item.addProperty("audio", java.util.Collections.frequency(recorded(req, "AUDIO"), id));
        item.addProperty("repeat", java.util.Collections.frequency(recorded(req, "REPEAT_AUDIO"), id));
        item.addProperty("downloaded", 0);
        item.addProperty("loop", listed(listening(req), "EBOOK", id) != null ? 1 : 0);
        item.addProperty("exp_daycot", Math.max(0, daysLeft(table("bought", req), id)));
        return item;
    }

    /** Days from today to the last unlocked day (1 when that is today), 0 or less when not bought or over. */
    private static int daysLeft(JsonObject bought, String id) {
        String last = State.str(bought, id);
        return last.isEmpty() ? 0 : (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(last)) + 1;
    }

    /** The ids of the books the request's user has records of this kind for. */
    private Set<String> booksDone(Req req, String kind) {
        Set<String> ids = new HashSet<>("audio".equals(kind) ? recorded(req, "AUDIO") : List.of());
        for (JsonElement e : records(req)) {
            if (kind.equals(State.str(e.getAsJsonObject(), "kind"))) {
                ids.add(State.str(e.getAsJsonObject(), "book_id"));
            }
        }
        return ids;
    }

    /** The book ids of the user's recordings of this type (RecordApi's "recordings"), one a recording. */
    private List<String> recorded(Req req, String type) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : userList("recordings", req)) {
            if (type.equals(State.str(e.getAsJsonObject(), "type"))) {
                ids.add(State.str(e.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    private static boolean anyTag(JsonObject book, Set<String> tags) {
        for (JsonElement tag : book.getAsJsonArray("tags")) {
            if (tags.contains(tag.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> books() throws Exception {
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement e : server.data("books").getAsJsonArray("bookList")) {
            books.add(e.getAsJsonObject());
        }
        return books;
    }

    private JsonObject book(String id) throws Exception {
        for (JsonObject book : books()) {
            if (State.str(book, "book_id").equals(id)) {
                return book;
            }
        }
        return null;
    }

    /**
     * The signed-in user's entry of a per-user table (made when absent); a guest or another
     * user's usr_id gets an empty one that is not kept.
     */
    private JsonObject table(String name, Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return new JsonObject();
        }
        return State.child(state.table(name), State.str(user, "usr_id"));
    }

    /** A per-user list in a table (made when absent); empty and not kept for guests. */
    private JsonArray userList(String name, Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return new JsonArray();
        }
        JsonObject all = state.table(name);
        if (!all.has(State.str(user, "usr_id"))) {
            all.add(State.str(user, "usr_id"), new JsonArray());
        }
        return all.getAsJsonArray(State.str(user, "usr_id"));
    }

    private JsonArray records(Req req) {
        return userList("bookRecords", req);
    }

    private JsonArray listening(Req req) {
        return userList("moerduo", req);
    }

    private static JsonElement listed(JsonArray list, String type, String id) {
        for (JsonElement e : list) {
            JsonObject m = e.getAsJsonObject();
            if (type.equals(State.str(m, "m_type")) && id.equals(State.str(m, "m_data_id"))) {
                return e;
            }
        }
        return null;
    }

    private static int number(Req req, String field) {
        return req.s(field).matches("-?\\d+") ? Integer.parseInt(req.s(field)) : 0;
    }

    private static int number(JsonObject o, String field) {
        return State.str(o, field).matches("-?\\d+") ? Integer.parseInt(State.str(o, field)) : 0;
    }
}
