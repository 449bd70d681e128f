// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Base64;
import java.util.Map;

/**
 * Stand-in backend for the app: the placement test and the courses, written from CePresenter,
 * CepingExcisePresent, NewClsssPresenter, CourseDialogPresenter, PhonicCoursePresent,
 * EveryDayClsssPresenter and the screens that save a finished item (ExerciseMainActivity,
 * VocabularyActivity, GameModel, the H5 players). Tests and levels come from data/assess.json,
 * the daily courses (one per level) and the phonics, reading and conversation sessions from
 * data/course.json. The level, assessment and gold live on the user; the state table "course"
 * keeps per user the items done per day or session (count per item id), the days finished (date),
 * the days opened early with gold, the date of the last daily gold and the text written for a
 * writing item (write_content, handed back as the item's write); "records" keeps every
 * saved item (its key is the log id).
 */
final class CourseApi implements StubServer.Api {

    private StubServer server;
    private State state;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.state = server.state;
        server.route("mob/getUserAssessAgeLearn.ctl", false, this::getUserAssessAgeLearn);
        server.route("mob/updateUserAssessInfo.ctl", false, this::updateUserAssessInfo);
        server.route("rdw_h5getres/getExamination.ctl", false, this::getExamination);
        server.route("rdw_h5getres/saveExamination.ctl", false, this::saveExamination);
        server.route("mob/getUserPhgCourseItem.ctl", false, this::getUserPhgCourseItem);
        server.route("mob/openCourseStepDay.ctl", false, this::openCourseStepDay);
        server.route("mob/saveUserSurvey.ctl", false, this::saveUserSurvey);
        server.route("mob/saveDownUserLevel.ctl", false, this::saveDownUserLevel);
        server.route("mob/getCourseList.ctl", false, this::getCourseList);
        server.route("mob/getCourseItemList.ctl", false, this::getCourseItemList);
        server.route("mob/getUserStepCourseList.ctl", false, this::getUserStepCourseList);
        server.route("mob/saveReadRecored.ctl", false, this::saveReadRecoredJson);
        // a library book's reading or quiz is the books' record (BookApi)
        StubServer.Handler books = server.handler("rdw_h5getres/saveReadRecored.ctl");
        server.route("rdw_h5getres/saveReadRecored.ctl", false, req -> books != null
                && List.of("LIB", "EBOOK", "ABOOK", "BOOKQUIZ").contains(req.s("data_type")) ? books.handle(req) : saveReadRecored(req));
        server.route("rdw_h5getres/saveHomeWorkRecored.ctl", false, this::saveHomeWorkRecored);
    }

    // ---- placement test and level-up challenge

    /** usr_id: 0 with ageList [{name, value, learnList [{name, value}]}]; 111 not the session's user. */
    private Object getUserAssessAgeLearn(Req req) throws Exception {
        if (req.user() == null) {
            return StubServer.code(111);
        }
        JsonObject out = StubServer.code(0);
        out.add("ageList", server.data("assess").get("ageList"));
        return out;
    }

    /**
     * usr_id, usr_age, usr_learntime (the chosen values): 0 with usr_assessment, the test to take,
     * or "0" when the child starts at the first level without one (then set at once); 2 no such
     * choice; 111 not the session's user.
     */
    private Object updateUserAssessInfo(Req req) throws Exception {
        JsonObject user = req.user(), learn = null;
        if (user == null) {
            return StubServer.code(111);
        }
        JsonObject assess = server.data("assess");
        for (JsonElement age : assess.getAsJsonArray("ageList")) {
            if (req.s("usr_age").equals(State.str(age.getAsJsonObject(), "value"))) {
                for (JsonElement l : age.getAsJsonObject().getAsJsonArray("learnList")) {
                    learn = req.s("usr_learntime").equals(State.str(l.getAsJsonObject(), "value")) ? l.getAsJsonObject() : learn;
                }
            }
        }
        if (learn == null) {
            return StubServer.code(2);
        }
        String exam = State.str(learn, "assess_id");
        user.addProperty("usr_age", req.s("usr_age"));
        user.addProperty("usr_learntime", req.s("usr_learntime"));
        if ("0".equals(exam)) {
            setLevel(user, assess, levels(assess).get(0).getAsString());
            user.addProperty("usr_assessflg", 1);
        }
        state.save("users");
        JsonObject out = StubServer.code(0);
        out.addProperty("usr_assessment", exam);
        out.addProperty("assess_name", exam.equals("0") ? "" : State.str(assess.getAsJsonObject("exams").getAsJsonObject(exam).getAsJsonObject("title"), "ctr_desc"));
        return out;
    }

    /**
     * GET usr_id, h5urlkey (the session key), assess_id: raw Base64 of {resultCode 0, time
     * (minutes), title, quizList}; resultCode 1 no such test, 111 not the session's user.
     */
    private Object getExamination(Req req) throws Exception {
        JsonObject user = state.userByKey(req.s("h5urlkey"));
        JsonObject exam = server.data("assess").getAsJsonObject("exams").getAsJsonObject(req.s("assess_id"));
        if (user == null || !State.str(user, "usr_id").equals(req.s("usr_id"))) {
            return base64(StubServer.code(111));
        }
        if (exam == null) {
            return base64(StubServer.code(1));
        }
        JsonObject out = StubServer.code(0);
        for (String key : new String[]{"time", "title", "quizList"}) {
            out.add(key, exam.get(key));
        }
        return base64(out);
    }

    /**
     * Form usr_id, assess_id, answer (JSON array of groups {quiz_id, quiz_list [{choose_answer,
     * data_id}]}), type (1 placement, 2 level-up). The score is counted here from the test's
     * answers. Raw Base64 of the result: type 1 sets the level of the score's band (and gives the
     * assessment gold the first time); type 2 moves up a level when the score reaches the pass
     * mark (up_type 0, else 1), names a book of the level and what to do for another challenge
     * (readnum, audionum). Both give usr_level and next_level. resultCode 1 no such test or type,
     * 111 not the session's user.
     */
    private Object saveExamination(Req req) throws Exception {
        JsonObject user = req.user(), assess = server.data("assess");
        JsonObject exam = assess.getAsJsonObject("exams").getAsJsonObject(req.s("assess_id"));
        if (user == null) {
            return base64(StubServer.code(111));
        }
        if (exam == null || !State.str(exam, "type").equals(req.s("type"))) {
            return base64(StubServer.code(1));
        }
        int score = 0;
        for (JsonElement group : JsonParser.parseString(req.s("answer")).getAsJsonArray()) {
            JsonArray chosen = group.getAsJsonObject().getAsJsonArray("quiz_list");
            for (JsonElement c : chosen == null ? new JsonArray() : chosen) {
                JsonObject question = question(exam, State.str(c.getAsJsonObject(), "data_id"));
                if (question != null && State.str(question, "quizchoose_answer").equals(State.str(c.getAsJsonObject(), "choose_answer"))) {
                    score += question.get("exs_single_score").getAsInt();
                }
            }
        }
        JsonObject out = StubServer.code(0);
        out.addProperty("score", score);
        if ("1".equals(req.s("type"))) {
            String level = "";
            for (JsonElement band : exam.getAsJsonArray("bands")) {
                level = score >= band.getAsJsonObject().get("min").getAsInt() ? State.str(band.getAsJsonObject(), "level") : level;
            }
            if (user.get("usr_assessflg") == null || user.get("usr_assessflg").getAsInt() == 0) {
                addGold(user, "usr_bus_gold", assess.get("assess_gold").getAsInt());
            }
            setLevel(user, assess, level);
            user.addProperty("usr_assessflg", 1);
            out.addProperty("up_type", 0);
        } else {
            boolean pass = score >= exam.get("pass").getAsInt();
            String next = next(assess, State.str(exam, "level"));
            if (pass && !"0".equals(next)) {
                setLevel(user, assess, next);
            } else {
                restart(user, assess);
            }
            out.addProperty("up_type", pass ? 0 : 1);
            for (Map.Entry<String, JsonElement> e : exam.getAsJsonObject("book").entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
            out.addProperty("book_level", State.str(user, "usr_level"));
            out.add("readnum", user.get("next_level_read"));
            out.add("audionum", user.get("next_level_audio"));
        }
        out.addProperty("usr_level", State.str(user, "usr_level"));
        out.addProperty("next_level", State.str(user, "next_level"));
        state.save("users");
        return base64(out);
    }

    private static JsonObject question(JsonObject exam, String id) {
        for (JsonElement group : exam.getAsJsonArray("quizList")) {
            for (JsonElement q : group.getAsJsonObject().getAsJsonArray("childList")) {
                if (id.equals(State.str(q.getAsJsonObject(), "exs_org_id"))) {
                    return q.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The user's level, the one after it ("0" at the top) and its level-up test ("0" when none),
     * whose targets count from now on (up_base); a new level joins the user's history (state
     * "levels", the reading progress of HomeApi).
     */
    private void setLevel(JsonObject user, JsonObject assess, String level) throws Exception {
        if (!level.equals(State.str(user, "usr_level"))) {
            JsonObject up = new JsonObject(), levels = state.table("levels");
            up.addProperty("up_level", level);
            up.addProperty("up_date", LocalDate.now().toString());
            if (!levels.has(State.str(user, "usr_id"))) {
                levels.add(State.str(user, "usr_id"), new JsonArray());
            }
            levels.getAsJsonArray(State.str(user, "usr_id")).add(up);
            state.save("levels");
        }
        String challenge = "0";
        for (Map.Entry<String, JsonElement> e : assess.getAsJsonObject("exams").entrySet()) {
            if (level.equals(State.str(e.getValue().getAsJsonObject(), "level"))) {
                challenge = e.getKey();
            }
        }
        user.addProperty("usr_level", level);
        user.addProperty("next_level", next(assess, level));
        user.addProperty("usr_assessment", challenge);
        restart(user, assess);
    }

    /** The challenge's targets count from now on: the user's counts now are kept as up_base. */
    private void restart(JsonObject user, JsonObject assess) {
        user.add("up_base", tally(state, State.str(user, "usr_id")));
        challenge(state, assess, user);
    }

    /**
     * The way to the level-up challenge (usr_assessment), from what the user did since the level
     * was set or the challenge last taken (the counts then, up_base), against the challenge's
     * targets (its "need" in assess.json): next_level_read, next_level_audio and
     * next_level_quiznum are the books still to read and record and the quizzes still to do,
     * next_level_quiz the right-answer rate asked (-1 when no quiz is asked); usr_upassessflg is 1
     * when all is done and the quizzes since reach the rate.
     */
    static void challenge(State state, JsonObject assess, JsonObject user) {
        JsonObject exam = assess.getAsJsonObject("exams").getAsJsonObject(State.str(user, "usr_assessment"));
        JsonObject need = exam != null && exam.has("need") ? exam.getAsJsonObject("need") : new JsonObject();
        JsonArray now = tally(state, State.str(user, "usr_id")), base = user.has("up_base") ? user.getAsJsonArray("up_base") : null;
        int[] since = new int[now.size()];
        for (int i = 0; i < since.length; i++) {
            since[i] = now.get(i).getAsInt() - (base == null ? 0 : base.get(i).getAsInt());
        }
        int read = Math.max(0, num(need, "read") - since[0]), audio = Math.max(0, num(need, "audio") - since[1]);
        int quizzes = Math.max(0, num(need, "quiznum") - since[2]), rate = num(need, "quiz");
        user.addProperty("next_level_read", read);
        user.addProperty("next_level_audio", audio);
        user.addProperty("next_level_quiznum", quizzes);
        user.addProperty("next_level_quiz", num(need, "quiznum") == 0 ? -1 : rate);
        boolean rateMet = rate == 0 || (since[4] > 0 && 100 * since[3] / since[4] >= rate);
        user.addProperty("usr_upassessflg", exam != null && read + audio + quizzes == 0 && rateMet ? 1 : 0);
    }

    /**
     * The user's counts: books read (the library's readings, BookApi's "bookRecords", and the
     * courses' book items), books recorded (RecordApi's AUDIO recordings), quizzes (books' quizzes
     * and courses' exercises), their right answers and all their answers.
     */
    private static JsonArray tally(State state, String usrId) {
        java.util.Set<String> read = new java.util.HashSet<>(), audio = new java.util.HashSet<>();
        int quizzes = 0, right = 0, all = 0;
        JsonArray books = state.table("bookRecords").getAsJsonArray(usrId);
        for (JsonElement e : books == null ? new JsonArray() : books) {
            JsonObject r = e.getAsJsonObject();
            if ("read".equals(State.str(r, "kind"))) {
                read.add(State.str(r, "book_id"));
            } else if ("quiz".equals(State.str(r, "kind"))) {
                quizzes++;
                right += num(r, "attr_1");
                all += num(r, "attr_1") + num(r, "attr_2");
            }
        }
        for (Map.Entry<String, JsonElement> e : state.table("records").entrySet()) {
            JsonObject r = e.getValue().getAsJsonObject();
            String type = State.str(r, "data_itm_type");
            if (!usrId.equals(State.str(r, "usr_id"))) {
                continue;
            }
            if (type.equals("EBOOK") || type.equals("ABOOK")) {
                read.add(State.str(r, "data_itm_id"));
            } else if (type.equals("EXERCISE")) {
                quizzes++;
                right += num(r, "right");
                all += num(r, "right") + num(r, "wrong");
            }
        }
        JsonArray recordings = state.table("recordings").getAsJsonArray(usrId);
        for (JsonElement e : recordings == null ? new JsonArray() : recordings) {
            if ("AUDIO".equals(State.str(e.getAsJsonObject(), "type"))) {
                audio.add(State.str(e.getAsJsonObject(), "id"));
            }
        }
        JsonArray out = new JsonArray();
        for (int n : new int[]{read.size(), audio.size(), quizzes, right, all}) {
            out.add(n);
        }
        return out;
    }

    private static JsonArray levels(JsonObject assess) {
        return assess.getAsJsonArray("levels");
    }

    private static String next(JsonObject assess, String level) {
        JsonArray levels = levels(assess);
        for (int i = 0; i < levels.size() - 1; i++) {
            if (levels.get(i).getAsString().equals(level)) {
                return levels.get(i + 1).getAsString();
            }
        }
        return "0";
    }

    // ---- the daily course

    /**
     * usr_id, day_id (optional): 0 with the user's course (the one of the user's level), the day
     * asked for when it can be reached (the first day, or one after a finished day), else the first
     * day not finished (the last when all are): its items with readrecord, is_open_day (1 when
     * it must be opened first: the day before was finished today), is_open_nextday (1 when it was
     * finished today and the next one is not opened), dayList, and the daily gold (once a day,
     * isshow_gold 1). 2 no course for the level, 111 not the session's user.
     */
    private Object getUserPhgCourseItem(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        JsonObject data = server.data("course"), course = course(data, user), progress = progress(user);
        if (course == null) {
            return StubServer.code(2);
        }
        JsonArray days = course.getAsJsonArray("days");
        int current = -1;
        for (int i = days.size() - 1; i >= 0; i--) {
            current = finished(progress, days, i) ? current : i;
            if (State.str(days.get(i).getAsJsonObject(), "day_id").equals(req.s("day_id")) && (i == 0 || finished(progress, days, i - 1))) {
                current = i;
                break;
            }
        }
        current = current < 0 ? days.size() - 1 : current;
        JsonObject day = days.get(current).getAsJsonObject(), out = courseFields(course);
        boolean doneToday = today().equals(State.str(progress.getAsJsonObject("finished"), State.str(day, "day_id")));
        out.addProperty("day_id", day.get("day_id").getAsInt());
        out.addProperty("day_desc", State.str(day, "day_desc"));
        out.addProperty("is_open_day", open(progress, days, current) ? 0 : 1);
        out.addProperty("is_open_nextday", doneToday && current + 1 < days.size() && !open(progress, days, current + 1) ? 1 : 0);
        out.add("dayItemList", items(progress, day));
        out.add("dayList", dayList(progress, days));
        if (!today().equals(State.str(progress, "gold_date"))) {
            progress.addProperty("gold_date", today());
            addGold(user, "usr_bus_gold", data.get("daily_gold").getAsInt());
            out.addProperty("isshow_gold", 1);
            out.add("gold", data.get("daily_gold"));
            save();
        }
        out.add("usr_bus_gold", user.get("usr_bus_gold"));
        return out;
    }

    /**
     * usr_id, day_id: 0 the day is open (already, or now, for the gold it costs out of
     * usr_bus_gold); 1 not enough gold; 2 no such day of the user's course; 111 not the session's user.
     */
    private Object openCourseStepDay(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        JsonObject data = server.data("course"), course = course(data, user), progress = progress(user);
        JsonArray days = course == null ? new JsonArray() : course.getAsJsonArray("days");
        for (int i = 0; i < days.size(); i++) {
            if (State.str(days.get(i).getAsJsonObject(), "day_id").equals(req.s("day_id"))) {
                if (open(progress, days, i)) {
                    return StubServer.code(0);
                }
                int price = data.get("open_day_gold").getAsInt();
                if (gold(user, "usr_bus_gold") < price) {
                    return StubServer.code(1);
                }
                addGold(user, "usr_bus_gold", -price);
                progress.getAsJsonArray("opened").add(req.s("day_id"));
                save();
                return StubServer.code(0);
            }
        }
        return StubServer.code(2);
    }

    /**
     * usr_id, choose_type (1 too easy, 2 right, 3 too hard): 0 with is_choose 1 and the level-up
     * test (assess_id) when there is a level above, 2 and the level below (level) when there is
     * one below, else 0; 111 not the session's user.
     */
    private Object saveUserSurvey(Req req) throws Exception {
        JsonObject user = req.user(), assess = server.data("assess");
        if (user == null) {
            return StubServer.code(111);
        }
        String level = State.str(user, "usr_level"), below = previous(assess, level);
        JsonObject out = StubServer.code(0);
        out.addProperty("is_choose", 0);
        if ("1".equals(req.s("choose_type")) && !"0".equals(State.str(user, "usr_assessment"))) {
            out.addProperty("is_choose", 1);
            out.addProperty("assess_id", State.str(user, "usr_assessment"));
        } else if ("3".equals(req.s("choose_type")) && below != null) {
            out.addProperty("is_choose", 2);
            out.addProperty("level", below);
        }
        user.addProperty("usr_survey", req.s("choose_type"));
        state.save("users");
        return out;
    }

    /** usr_id: 0 the user is one level lower; 1 already at the first level; 111 not the session's user. */
    private Object saveDownUserLevel(Req req) throws Exception {
        JsonObject user = req.user(), assess = server.data("assess");
        if (user == null) {
            return StubServer.code(111);
        }
        String below = previous(assess, State.str(user, "usr_level"));
        if (below == null) {
            return StubServer.code(1);
        }
        setLevel(user, assess, below);
        state.save("users");
        return StubServer.code(0);
    }

    private static String previous(JsonObject assess, String level) {
        JsonArray levels = levels(assess);
        for (int i = 1; i < levels.size(); i++) {
            if (levels.get(i).getAsString().equals(level)) {
                return levels.get(i - 1).getAsString();
            }
        }
        return null;
    }

    /**
     * usr_id, session_id (optional): the courses up to the user's level (courseList with their
     * dayList) and the items of the day session_id (or the first day): day_id, day_desc,
     * dayItemList. 111 not the session's user.
     */
    private Object getUserStepCourseList(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        JsonObject data = server.data("course"), progress = progress(user), mine = course(data, user), day = null;
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject course = courseFields(e.getAsJsonObject());
            course.add("dayList", dayList(progress, e.getAsJsonObject().getAsJsonArray("days")));
            list.add(course);
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("days")) {
                boolean asked = State.str(d.getAsJsonObject(), "day_id").equals(req.s("session_id"));
                day = asked || day == null ? d.getAsJsonObject() : day;
            }
            if (e == mine || mine == null) {
                break;
            }
        }
        JsonObject out = StubServer.code(0);
        out.add("courseList", list);
        out.add("day_id", day.get("day_id"));
        out.addProperty("day_desc", State.str(day, "day_desc"));
        out.add("dayItemList", items(progress, day));
        return out;
    }

    // ---- phonics, reading and conversation sessions

    /**
     * usr_id, course_type (PHG_PHONIC, PHG_READ, PHG_CONVERSATION), lesson_id (optional, the first
     * lesson else): 0 with lesson_id, lessonList and the lesson's sessionList (readrecord 1 when
     * all its items are done); 1 no such course type; 111 not the session's user.
     */
    private Object getCourseList(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        JsonArray lessons = server.data("course").getAsJsonObject("phonics").getAsJsonArray(req.s("course_type"));
        if (lessons == null) {
            return StubServer.code(1);
        }
        JsonObject progress = progress(user), lesson = lessons.get(0).getAsJsonObject();
        JsonArray lessonList = new JsonArray(), sessionList = new JsonArray();
        for (int i = 0; i < lessons.size(); i++) {
            JsonObject l = lessons.get(i).getAsJsonObject(), item = product(l, i);
            item.addProperty("itm_num", l.getAsJsonArray("sessions").size());
            lessonList.add(item);
            lesson = State.str(l, "product_id").equals(req.s("lesson_id")) ? l : lesson;
        }
        JsonArray sessions = lesson.getAsJsonArray("sessions");
        for (int i = 0; i < sessions.size(); i++) {
            JsonObject s = sessions.get(i).getAsJsonObject(), item = product(s, i);
            item.addProperty("itm_num", s.getAsJsonArray("items").size());
            item.addProperty("readrecord", progress.getAsJsonObject("finished").has(State.str(s, "product_id")) ? 1 : 0);
            item.addProperty("itm_type", req.s("course_type"));
            sessionList.add(item);
        }
        JsonObject out = StubServer.code(0);
        out.add("lesson_id", lesson.get("product_id"));
        out.add("lessonList", lessonList);
        out.add("sessionList", sessionList);
        return out;
    }

    private static JsonObject product(JsonObject from, int order) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"product_id", "product_name", "product_logo"}) {
            item.add(key, from.get(key));
        }
        item.addProperty("product_order", order + 1);
        return item;
    }

    /**
     * usr_id, session_id (a day of a daily course or a phonics/reading/conversation session): 0
     * with day_id, day_desc, courseItemList (readrecord per item), is_open_day 0 and the course
     * fields; 1 no such day or session; 111 not the session's user.
     */
    private Object getCourseItemList(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        JsonObject[] found = find(server.data("course"), req.s("session_id"));
        if (found == null) {
            return StubServer.code(1);
        }
        JsonObject day = found[1], out = found[0].has("rcd_course_id") ? courseFields(found[0]) : StubServer.code(0);
        if (!found[0].has("rcd_course_id")) {
            out.addProperty("rcd_course_name", State.str(found[0], "product_name"));
            out.addProperty("rcd_course_icon", State.str(found[0], "product_logo"));
            out.addProperty("rcd_course_desc", State.str(day, "product_name"));
        }
        out.addProperty("day_id", Integer.parseInt(req.s("session_id")));
        out.addProperty("day_desc", State.str(day, "day_desc"));
        out.addProperty("is_open_day", 0);
        out.add("courseItemList", items(progress(user), day));
        return out;
    }

    /** The course or lesson and the day or session with this id, or null. */
    private static JsonObject[] find(JsonObject data, String id) {
        for (JsonElement c : data.getAsJsonArray("courses")) {
            for (JsonElement d : c.getAsJsonObject().getAsJsonArray("days")) {
                if (State.str(d.getAsJsonObject(), "day_id").equals(id)) {
                    return new JsonObject[]{c.getAsJsonObject(), d.getAsJsonObject()};
                }
            }
        }
        for (Map.Entry<String, JsonElement> type : data.getAsJsonObject("phonics").entrySet()) {
            for (JsonElement l : type.getValue().getAsJsonArray()) {
                for (JsonElement s : l.getAsJsonObject().getAsJsonArray("sessions")) {
                    if (State.str(s.getAsJsonObject(), "product_id").equals(id)) {
                        return new JsonObject[]{l.getAsJsonObject(), s.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    // ---- saving what was done

    /**
     * Typed JSON (ExerciseMainActivity, VocabularyActivity): data_type, data_id (the day or
     * session), data_itm_type, data_itm_id, attr_1 right, attr_2 wrong. 0 with gold, the points
     * (one per right answer); 111 not the session's user.
     */
    private Object saveReadRecoredJson(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.code(111);
        }
        int right = num(req, "attr_1");
        JsonObject result = record(user, req, right, right, num(req, "attr_2"), num(req, "attr_3"), null);
        JsonObject out = StubServer.code(0);
        out.add("gold", result.get("score"));
        return out;
    }

    /**
     * Plain form (GameModel, the H5 players and books): data_type, data_id, data_itm_type,
     * data_itm_id, usr_id and attr_1 (a game's score 0-10, a quiz's right answers), attr_2
     * (wrong answers), attr_3 (minutes or seconds spent). The points are attr_1, else the minutes
     * (at least 1). Raw Base64 of the ReadBookResult; resultCode 111 not the session's user.
     */
    private Object saveReadRecored(Req req) throws Exception {
        JsonObject user = req.user();
        if (user == null) {
            return base64(StubServer.code(111));
        }
        int points = req.s("attr_1").isEmpty() ? Math.max(1, num(req, "attr_3")) : num(req, "attr_1");
        return base64(record(user, req, points, num(req, "attr_1"), num(req, "attr_2"), num(req, "attr_3"), null));
    }

    /**
     * One path, three shapes told apart by their fields. Typed JSON (ExerciseMainActivity,
     * VocabularyActivity homework): itm_id, attr_1 right, attr_2 wrong, answer (map
     * "<type>_<id>" -> answer): 0 with gold, jsonobj (the ReadBookResult as JSON text) and log_id.
     * Plain form with attr_3 (AbookVedioPlayActivity): text "<points>,<log id>". Plain form with
     * right (a game's score): raw Base64 of {resultCode, score}. 111 not the session's user.
     */
    private Object saveHomeWorkRecored(Req req) throws Exception {
        JsonObject user = req.user();
        if (req.json != null) {
            if (user == null) {
                return StubServer.code(111);
            }
            JsonObject result = record(user, req, num(req, "attr_1"), num(req, "attr_1"), num(req, "attr_2"), 0, req.s("answer"));
            JsonObject out = StubServer.code(0);
            out.add("gold", result.get("score"));
            out.addProperty("jsonobj", result.toString());
            out.add("log_id", result.get("log_id"));
            return out;
        }
        if (user == null) {
            return req.form.containsKey("attr_3") ? "0,0" : base64(StubServer.code(111));
        }
        if (req.form.containsKey("attr_3")) {
            JsonObject result = record(user, req, Math.max(1, num(req, "attr_3")), 0, 0, num(req, "attr_3"), null);
            return State.str(result, "score") + "," + State.str(result, "log_id");
        }
        return base64(record(user, req, num(req, "right"), num(req, "right"), 0, 0, null));
    }

    /**
     * Keeps the record, adds the points to the user's usr_gold and, when the item belongs to the
     * day or session data_id (or homework itm_id), counts it done there: the day is finished when
     * each of its items is; a finished course day may ask for the survey (every survey_every
     * days), and the last day finishes the course (its gold; the next level, course_finished 1,
     * or 2 at the top). Returns the ReadBookResult; its quiz_score is the item's rate (a game's
     * score 0-10 as a percentage, else the share of right answers).
     */
    private JsonObject record(JsonObject user, Req req, int points, int right, int wrong, int time, String answer) throws Exception {
        JsonObject data = server.data("course"), progress = progress(user), out = StubServer.code(0);
        String dayId = req.s("data_id").isEmpty() ? req.s("itm_id") : req.s("data_id"), itemId = req.s("data_itm_id");
        JsonObject rec = new JsonObject(), records = state.table("records");
        String logId = String.valueOf(records.size() + 1);
        for (String key : new String[]{"usr_id", "data_type", "data_id", "data_itm_type", "data_itm_id", "itm_id"}) {
            rec.addProperty(key, req.s(key));
        }
        rec.addProperty("points", points);
        rec.addProperty("right", right);
        rec.addProperty("wrong", wrong);
        rec.addProperty("time", time);
        rec.addProperty("answer", answer == null ? "" : answer);
        rec.addProperty("date", today());
        records.add(logId, rec);
        addGold(user, "usr_gold", points);
        JsonObject[] found = find(data, dayId);
        if (found != null && contains(found[1], itemId)) {
            JsonObject counts = State.child(progress.getAsJsonObject("done"), dayId);
            counts.addProperty(itemId, (counts.has(itemId) ? counts.get(itemId).getAsInt() : 0) + 1);
            if (!req.s("write_content").isEmpty()) {
                State.child(State.child(progress, "write"), dayId).addProperty(itemId, req.s("write_content"));
            }
            if (!progress.getAsJsonObject("finished").has(dayId) && counts.size() == items(progress, found[1]).size()) {
                progress.getAsJsonObject("finished").addProperty(dayId, today());
                out.addProperty("day_finished", 1);
                if (found[0].has("days")) {
                    courseFinished(user, data, progress, found[0], out);
                }
            }
        }
        int today = 0;
        for (Map.Entry<String, JsonElement> e : progress.getAsJsonObject("finished").entrySet()) {
            today += today().equals(e.getValue().getAsString()) ? 1 : 0;
        }
        out.addProperty("score", points);
        out.addProperty("usr_gold", gold(user, "usr_gold"));
        out.addProperty("quiz_score", req.s("data_itm_type").startsWith("GAME") ? 10 * right : right + wrong > 0 ? 100 * right / (right + wrong) : 0);
        out.addProperty("done_size", today);
        out.addProperty("can_done_size", Math.max(0, data.get("days_per_day").getAsInt() - today));
        out.addProperty("log_id", logId);
        counts(user, data, progress, out);
        state.save("records");
        state.save("users");
        save();
        return out;
    }

    private static boolean contains(JsonObject day, String itemId) {
        for (JsonElement item : day.getAsJsonArray("items")) {
            if (State.str(item.getAsJsonObject(), "itm_data_id").equals(itemId)) {
                return true;
            }
        }
        return false;
    }

    private void courseFinished(JsonObject user, JsonObject data, JsonObject progress, JsonObject course, JsonObject out) throws Exception {
        JsonArray days = course.getAsJsonArray("days");
        int finished = 0;
        for (int i = 0; i < days.size(); i++) {
            finished += finished(progress, days, i) ? 1 : 0;
        }
        out.addProperty("day_show_survey", finished % data.get("survey_every").getAsInt() == 0 && finished < days.size() ? 1 : 0);
        if (finished == days.size()) {
            JsonObject assess = server.data("assess");
            String next = next(assess, State.str(course, "level"));
            addGold(user, "usr_bus_gold", course.get("course_over_gold").getAsInt());
            out.add("course_over_gold", course.get("course_over_gold"));
            out.addProperty("course_finished", "0".equals(next) ? 2 : 1);
            if (!"0".equals(next)) {
                setLevel(user, assess, next);
            }
        }
    }

    /**
     * The course summary the result pages draw: the items done by kind, the minutes spent in the
     * courses (reading_time) and the words practised (vocabulary).
     */
    private void counts(JsonObject user, JsonObject data, JsonObject progress, JsonObject out) {
        String[] kinds = {"book", "audio", "phonic", "cnv", "word", "quiz", "cust", "music"};
        int minutes = 0, words = 0;
        for (String kind : kinds) {
            out.addProperty("course_" + kind + "_num", 0);
        }
        for (Map.Entry<String, JsonElement> e : progress.getAsJsonObject("done").entrySet()) {
            JsonObject[] found = find(data, e.getKey());
            for (JsonElement item : found == null ? new JsonArray() : found[1].getAsJsonArray("items")) {
                JsonObject i = item.getAsJsonObject();
                String kind = kind(State.str(i, "itm_type"), State.str(i, "do_type"));
                if (kind != null && e.getValue().getAsJsonObject().has(State.str(i, "itm_data_id"))) {
                    out.addProperty("course_" + kind + "_num", out.get("course_" + kind + "_num").getAsInt() + 1);
                    words += kind.equals("word") ? 1 : 0;
                }
            }
        }
        for (Map.Entry<String, JsonElement> e : state.table("records").entrySet()) {
            JsonObject r = e.getValue().getAsJsonObject();
            boolean mine = State.str(r, "usr_id").equals(State.str(user, "usr_id"));
            minutes += mine && State.str(r, "data_type").startsWith("PHG_") ? r.get("time").getAsInt() : 0;
        }
        out.addProperty("reading_time", String.valueOf(minutes));
        out.addProperty("vocabulary", String.valueOf(words));
    }

    private static String kind(String type, String doType) {
        if (type.equals("CUSTRCD") || (type.equals("EBOOK") && doType.equals("RECORD"))) {
            return "audio";
        }
        String[][] kinds = {{"EBOOK", "book"}, {"ABOOK", "book"}, {"PHONIC", "phonic"}, {"CONVERSITION", "cnv"},
                {"VOCABULARY", "word"}, {"EXERCISE", "quiz"}, {"GAME", "quiz"}, {"CUSTWRT", "cust"}, {"MUSIC", "music"}};
        for (String[] k : kinds) {
            if (type.startsWith(k[0])) {
                return k[1];
            }
        }
        return null;
    }

    // ---- helpers

    private static boolean finished(JsonObject progress, JsonArray days, int i) {
        return progress.getAsJsonObject("finished").has(State.str(days.get(i).getAsJsonObject(), "day_id"));
    }

    /** The first day, a day opened with gold, a finished day, or one after a day finished before today. */
    private static boolean open(JsonObject progress, JsonArray days, int i) {
        String id = State.str(days.get(i).getAsJsonObject(), "day_id"), before = i == 0 ? ""
                : State.str(progress.getAsJsonObject("finished"), State.str(days.get(i - 1).getAsJsonObject(), "day_id"));
        return i == 0 || progress.getAsJsonArray("opened").contains(new JsonPrimitive(id))
                || finished(progress, days, i) || (!before.isEmpty() && before.compareTo(today()) < 0);
    }

    private static JsonArray items(JsonObject progress, JsonObject day) {
        String dayId = State.str(day, day.has("day_id") ? "day_id" : "product_id");
        JsonObject counts = progress.getAsJsonObject("done").getAsJsonObject(dayId);
        JsonObject written = progress.has("write") ? progress.getAsJsonObject("write").getAsJsonObject(dayId) : null;
        JsonArray list = new JsonArray();
        for (JsonElement e : day.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String id = State.str(item, "itm_data_id");
            item.addProperty("readrecord", counts != null && counts.has(id) ? counts.get(id).getAsInt() : 0);
            if (written != null && written.has(id)) {
                item.add("write", written.get(id));
            }
            item.addProperty("down", 0);
            list.add(item);
        }
        return list;
    }

    private static JsonArray dayList(JsonObject progress, JsonArray days) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject d = days.get(i).getAsJsonObject(), day = new JsonObject();
            for (String key : new String[]{"day_id", "day_name", "day_desc", "day_icon"}) {
                day.add(key, d.get(key));
            }
            day.addProperty("day_open", open(progress, days, i) ? 1 : 0);
            day.addProperty("day_finished", finished(progress, days, i) ? 1 : 0);
            day.addProperty("day_finished_date", State.str(progress.getAsJsonObject("finished"), State.str(d, "day_id")));
            list.add(day);
        }
        return list;
    }

    private static JsonObject courseFields(JsonObject course) {
        JsonObject out = StubServer.code(0);
        for (String key : new String[]{"rcd_course_id", "rcd_course_name", "rcd_course_icon", "rcd_course_desc"}) {
            out.add(key, course.get(key));
        }
        return out;
    }

    /** The daily course of the user's level (the first level before any test), or null. */
    private static JsonObject course(JsonObject data, JsonObject user) {
        String level = State.str(user, "usr_level");
        for (JsonElement c : data.getAsJsonArray("courses")) {
            if (level.isEmpty() || level.equals(State.str(c.getAsJsonObject(), "level"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject progress(JsonObject user) {
        JsonObject table = state.table("course"), p = table.getAsJsonObject(State.str(user, "usr_id"));
        if (p == null) {
            table.add(State.str(user, "usr_id"), p = new JsonObject());
            p.add("done", new JsonObject());
            p.add("finished", new JsonObject());
            p.add("opened", new JsonArray());
            p.addProperty("gold_date", "");
        }
        return p;
    }

    private void save() throws Exception {
        state.save("course");
        state.save("users");
    }

    private static int gold(JsonObject user, String field) {
        return user.has(field) ? user.get(field).getAsInt() : 0;
    }

    private static void addGold(JsonObject user, String field, int amount) {
        user.addProperty(field, gold(user, field) + amount);
    }

    private static int num(Req req, String field) {
        String v = req.s(field);
        return v.matches("-?\\d+") ? Integer.parseInt(v) : 0;
    }

    private static int num(JsonObject o, String field) {
        String v = State.str(o, field);
        return v.matches("-?\\d+") ? Integer.parseInt(v) : 0;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    private static String base64(JsonObject o) {
        return Base64.getEncoder().encodeToString(o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
