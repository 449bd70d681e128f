// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in backend for the app: the content of the practice screens, written from
 * ExerciseMainActivity, VocabularyActivity and GameModel. Exercise sets (data/exercise.json by
 * exs_id), word sets (data/vocabulary.json by vocabulary_id) and the three games' pages
 * (data/game.json by game and data_id). Saving what was done is CourseApi's part.
 */
final class PracticeApi implements StubServer.Api {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("mob/getExercises.ctl", false, this::getExercises);
        server.route("mob/getStuExerAnswer.ctl", false, this::getStuExerAnswer);
        server.route("mob/getVocabulary.ctl", false, this::getVocabulary);
        server.route("mob/getGameLinkTouch.ctl", false, req -> game(req, "GAME_LINKTOUCH"));
        server.route("mob/getGameBeatmouse.ctl", false, req -> game(req, "GAME_BEATMOUSE"));
        server.route("mob/getGamePuzzleBobble.ctl", false, req -> game(req, "GAME_PUZZLEBOBBLE"));
    }

    /** exs_id: 0 with the set (exs_id, exs_title, exs_total_score, itemlist), 1 no such set. */
    private Object getExercises(Req req) throws Exception {
        return found(server.data("exercise").getAsJsonObject(req.s("exs_id")));
    }

    /**
     * exs_id, log_id: the set with each item's stuanswer taken from the saved attempt log_id (its
     * answer map "<exs_type>_<quizid>" -> answer); 1 no such set, 2 no such attempt of this set.
     */
    private Object getStuExerAnswer(Req req) throws Exception {
        JsonObject set = server.data("exercise").getAsJsonObject(req.s("exs_id"));
        JsonObject log = server.state.table("records").getAsJsonObject(req.s("log_id"));
        if (set == null) {
            return StubServer.code(1);
        }
        if (log == null || !req.s("exs_id").equals(State.str(log, "itm_id")) || State.str(log, "answer").isEmpty()) {
            return StubServer.code(2);
        }
        JsonObject answers = JsonParser.parseString(State.str(log, "answer")).getAsJsonObject();
        for (JsonElement e : set.getAsJsonArray("itemlist")) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("stuanswer", State.str(answers, State.str(item, "exs_type") + "_" + State.str(item, "quizid")));
        }
        return found(set);
    }

    /** vocabulary_id: 0 with the set (vocabulary_id, vocabulary_name, wordlist), 1 no such set. */
    private Object getVocabulary(Req req) throws Exception {
        return found(server.data("vocabulary").getAsJsonObject(req.s("vocabulary_id")));
    }

    /** usr_id, data_id: 0 with the game's itemList (one page or word card set each), 1 no such game. */
    private Object game(Req req, String type) throws Exception {
        JsonElement pages = server.data("game").getAsJsonObject(type).get(req.s("data_id"));
        if (pages == null) {
            return StubServer.code(1);
        }
        JsonObject out = StubServer.code(0);
        out.add("itemList", (JsonArray) pages);
        return out;
    }

    private static JsonObject found(JsonObject content) {
        if (content == null) {
            return StubServer.code(1);
        }
        content.addProperty("resultCode", 0);
        return content;
    }
}
