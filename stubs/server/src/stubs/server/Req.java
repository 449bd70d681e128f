// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in backend for the app: one request as the app's httpClient sends it. Fields come from
 * the query string, a url-encoded form or a multipart form (file parts by part name). When the
 * form has a "json" field, that field is the encoded payload and its members are the fields.
 */
final class Req {

    private static final String ISO = "ISO-8859-1";

    final String path;
    final Map<String, String> form = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** The raw body, and the Host header the request was sent to. */
    byte[] body;
    String host;
    /** The decoded "json" field; null for plain form and GET requests. */
    JsonObject json;
    /** The substitution table of the request and of its reply; null is variant 1. */
    String table;
    /** The user whose current session key (exekey) the request carries, or null. */
    JsonObject session;
    /** appmode=guest: the app's guest mode, devcode standing for usr_id. */
    boolean guest;

    private Req(String path) {
        this.path = path;
    }

    static Req read(HttpExchange ex, String path) throws IOException {
        Req req = new Req(path);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            req.parseForm(query);
        }
        byte[] body = req.body = ex.getRequestBody().readAllBytes();
        req.host = ex.getRequestHeaders().getFirst("Host");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            req.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0 && (type == null || !type.startsWith("application/json"))) {
            req.parseForm(new String(body, StandardCharsets.UTF_8));
        }
        req.guest = "guest".equals(req.form.get("appmode"));
        return req;
    }

    private void parseForm(String text) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) throws IOException {
        String all = new String(body, ISO), delimiter = "--" + boundary;
        int start = all.indexOf(delimiter);
        while (start >= 0) {
            int headStart = start + delimiter.length() + 2;
            int end = all.indexOf("\r\n" + delimiter, headStart);
            int headEnd = all.indexOf("\r\n\r\n", headStart);
            if (end < 0 || headEnd < 0 || headEnd > end) {
                break;
            }
            String head = all.substring(headStart, headEnd);
            String name = attribute(head, "name"), fileName = attribute(head, "filename");
            byte[] content = all.substring(headEnd + 4, end).getBytes(ISO);
            if (fileName != null) {
                files.put(name, content);
            } else if (name != null) {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = end + 2;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    /**
     * Decodes the "json" field, if any, and finds the session. A guest request, or a path the app
     * only sends through post1/post3, is variant 1. Otherwise it is variant 2 with the table of the
     * user it decodes into: the one whose current exekey, or else whose usr_id, it carries.
     * Returns false when no table decodes it.
     */
    boolean decode(State state, boolean variant1) {
        String enc = form.get("json");
        if (enc != null) {
            if (guest || variant1) {
                json = Codec.decode(enc, null);
            } else {
                for (Map.Entry<String, JsonElement> e : state.table("users").entrySet()) {
                    JsonObject u = e.getValue().getAsJsonObject();
                    JsonObject j = Codec.decode(enc, State.str(u, "datacvtcode"));
                    if (j != null && (same(u, j, "exekey") || same(u, j, "usr_id"))) {
                        json = j;
                        table = State.str(u, "datacvtcode");
                        break;
                    }
                }
                if (json == null) {
                    // The bundled H5 pages know no user's table: they send variant 1.
                    json = Codec.decode(enc, null);
                }
            }
            if (json == null) {
                return false;
            }
        }
        session = state.userByKey(s("exekey"));
        return true;
    }

    private static boolean same(JsonObject user, JsonObject request, String name) {
        String v = State.str(request, name);
        return !v.isEmpty() && v.equals(State.str(user, name));
    }

    /** A field as a string, "" when missing. */
    String s(String name) {
        if (json != null) {
            return State.str(json, name);
        }
        String v = form.get(name);
        return v == null ? "" : v;
    }

    /**
     * The signed-in user the request is made for: the session's user, when the usr_id it sends is
     * that user's. Null otherwise.
     */
    JsonObject user() {
        return session != null && State.str(session, "usr_id").equals(s("usr_id")) ? session : null;
    }
}
