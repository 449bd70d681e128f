// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend for the app: songs and videos, written from MusicPresenter, VedioPlayPresenter
 * and PlayVedioPresent. Songs and videos are read from data/music.json and data/video.json (media
 * under data/read61v2_rsc/music and video). State tables: "moerduo" (usr_id -> the user's
 * listening list, items {m_id, m_type, m_data_id}), "videoclicks" (vid_id -> plays) and "videocmts"
 * (vid_id -> comments, oldest first).
 */
final class MediaApi implements StubServer.Api {

    /** The most items a listening list holds. */
    private static final int LIST_MAX = 50;

    private StubServer server;
    private State state;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.state = server.state;
        server.route("mob/getMusicList.ctl", false, this::getMusicList);
        server.route("mob/addToMoerduoList.ctl", false, this::addToMoerduoList);
        server.route("mob/deleteMoerduoItem.ctl", false, this::deleteMoerduoItem);
        server.route("mob/getVideoList.ctl", false, this::getVideoList);
        server.route("mob/saveVideoClick.ctl", false, this::saveVideoClick);
        server.route("mob/getVideoRscCmt.ctl", false, this::getVideoRscCmt);
        server.route("mob/saveVideoRscCmt.ctl", false, this::saveVideoRscCmt);
        server.route("mob/getShareRcs.ctl", false, this::getShareRcs);
    }

    /** usr_id, page (from 1): 0 with musicList, the page's songs, loop 1 for those in the user's listening list. */
    private Object getMusicList(Req req) throws Exception {
        JsonObject data = server.data("music");
        JsonObject lists = state.table("moerduo");
        JsonArray list = new JsonArray(), mine = lists.has(req.s("usr_id")) ? lists.getAsJsonArray(req.s("usr_id")) : new JsonArray();
        for (JsonElement e : page(data.getAsJsonArray("musicList"), data, req)) {
            JsonObject song = e.getAsJsonObject();
            song.addProperty("loop", indexOf(mine, "MUSIC", State.str(song, "music_id")) >= 0 ? 1 : 0);
            list.add(song);
        }
        JsonObject out = StubServer.code(0);
        out.add("musicList", list);
        return out;
    }

    /** usr_id, data_id, data_type: 0 added, 1 no such song, 2 already in the list, 4 the list is full, 111 not the session's user. */
    private Object addToMoerduoList(Req req) throws Exception {
        if (req.user() == null) {
            return StubServer.code(111);
        }
        String type = req.s("data_type"), id = req.s("data_id");
        if ("MUSIC".equals(type) && find(server.data("music").getAsJsonArray("musicList"), "music_id", id) == null) {
            return StubServer.code(1);
        }
        JsonArray mine = listening(req.s("usr_id"));
        if (indexOf(mine, type, id) >= 0) {
            return StubServer.code(2);
        }
        if (mine.size() >= LIST_MAX) {
            return StubServer.code(4);
        }
        JsonObject item = new JsonObject();
        item.addProperty("m_id", mine.size() == 0 ? 1 : mine.get(mine.size() - 1).getAsJsonObject().get("m_id").getAsLong() + 1);
        item.addProperty("m_type", type);
        item.addProperty("m_data_id", id);
        mine.add(item);
        state.save("moerduo");
        return StubServer.code(0);
    }

    /** usr_id, data_id, data_type: 0 removed, 1 not in the list, 111 not the session's user. */
    private Object deleteMoerduoItem(Req req) throws Exception {
        if (req.user() == null) {
            return StubServer.code(111);
        }
        JsonArray mine = listening(req.s("usr_id"));
        int i = indexOf(mine, req.s("data_type"), req.s("data_id"));
        if (i < 0) {
            return StubServer.code(1);
        }
        mine.remove(i);
        state.save("moerduo");
        return StubServer.code(0);
    }

    /**
     * usr_id, video_attr, page: 0 with attrList, video_attr (the asked category, or the first when
     * it names none) and that category's page of videos with their play and comment counts.
     */
    private Object getVideoList(Req req) throws Exception {
        JsonObject data = server.data("video");
        JsonArray attrs = data.getAsJsonArray("attrList"), videos = new JsonArray(), list = new JsonArray();
        String attr = req.s("video_attr");
        if (find(attrs, "value", attr) == null) {
            attr = State.str(attrs.get(0).getAsJsonObject(), "value");
        }
        for (JsonElement e : data.getAsJsonArray("videoList")) {
            if (attr.equals(State.str(e.getAsJsonObject(), "vid_attr"))) {
                videos.add(e);
            }
        }
        for (JsonElement e : page(videos, data, req)) {
            JsonObject video = e.getAsJsonObject();
            String id = State.str(video, "vid_id");
            int clicks = state.table("videoclicks").has(id) ? state.table("videoclicks").get(id).getAsInt() : 0;
            video.addProperty("vid_click_cot", clicks);
            video.addProperty("vid_click_str", String.valueOf(clicks));
            video.addProperty("vid_write_cot", comments(id).size());
            list.add(video);
        }
        JsonObject out = StubServer.code(0);
        out.addProperty("video_attr", attr);
        out.add("attrList", attrs);
        out.add("videoList", list);
        return out;
    }

    /** video_id: 0 the play is counted, 1 no such video. */
    private Object saveVideoClick(Req req) throws Exception {
        String id = req.s("video_id");
        if (video(id) == null) {
            return StubServer.code(1);
        }
        JsonObject clicks = state.table("videoclicks");
        clicks.addProperty(id, clicks.has(id) ? clicks.get(id).getAsInt() + 1 : 1);
        state.save("videoclicks");
        return StubServer.code(0);
    }

    /** video_id: 0 with cmtList, the video's comments, newest first. */
    private Object getVideoRscCmt(Req req) throws Exception {
        JsonArray stored = comments(req.s("video_id")), list = new JsonArray();
        for (int i = stored.size() - 1; i >= 0; i--) {
            list.add(stored.get(i));
        }
        JsonObject out = StubServer.code(0);
        out.add("cmtList", list);
        return out;
    }

    /** usr_id, video_id, content: 0 kept under the user's name and face, 1 no such video, 2 empty, 111 not the session's user. */
    private Object saveVideoRscCmt(Req req) throws Exception {
        JsonObject user = req.user();
        String id = req.s("video_id"), content = req.s("content").trim();
        if (user == null) {
            return StubServer.code(111);
        }
        if (video(id) == null) {
            return StubServer.code(1);
        }
        if (content.isEmpty()) {
            return StubServer.code(2);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("cmt_content", content);
        comment.addProperty("cmt_date", String.valueOf(System.currentTimeMillis()));
        comment.addProperty("usr_name", State.str(user, "usr_name"));
        comment.addProperty("usr_faceicon", State.str(user, "usr_faceicon"));
        JsonObject all = state.table("videocmts");
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        all.getAsJsonArray(id).add(comment);
        state.save("videocmts");
        return StubServer.code(0);
    }

    /** rcd_data_type VIDEOCLIP, data_id: 0 with fileurl, the video's RSC path; 1 for no such video or another type. */
    private Object getShareRcs(Req req) throws Exception {
        JsonObject video = "VIDEOCLIP".equals(req.s("rcd_data_type")) ? video(req.s("data_id")) : null;
        if (video == null) {
            return StubServer.code(1);
        }
        JsonObject out = StubServer.code(0);
        out.addProperty("fileurl", State.str(video, "vid_video"));
        return out;
    }

    /** The request's page (from 1) of items, pageSize of the data file a page. */
    private static JsonArray page(JsonArray items, JsonObject data, Req req) {
        int size = data.get("pageSize").getAsInt(), page = 1;
        try {
            page = Math.max(1, Integer.parseInt(req.s("page")));
        } catch (NumberFormatException e) {
            // no page: the first
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            out.add(items.get(i).deepCopy());
        }
        return out;
    }

    /** The user's listening list, made empty when the user has none. */
    private JsonArray listening(String usrId) {
        JsonObject lists = state.table("moerduo");
        if (!lists.has(usrId)) {
            lists.add(usrId, new JsonArray());
        }
        return lists.getAsJsonArray(usrId);
    }

    private static int indexOf(JsonArray list, String type, String id) {
        for (int i = 0; i < list.size(); i++) {
            JsonObject item = list.get(i).getAsJsonObject();
            if (type.equals(State.str(item, "m_type")) && id.equals(State.str(item, "m_data_id"))) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (value.equals(State.str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject video(String id) throws Exception {
        return find(server.data("video").getAsJsonArray("videoList"), "vid_id", id);
    }

    private JsonArray comments(String videoId) {
        JsonObject all = state.table("videocmts");
        return all.has(videoId) ? all.getAsJsonArray(videoId) : new JsonArray();
    }
}
