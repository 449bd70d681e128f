// Stand-in for the app's backend server (stubs/server), written from the app's callers; not the real service.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Stand-in backend for the app: the transport encoding, as the app's JsonUtils, httpClient and
 * NewJsonHttpResponseHandler do it. A JSON text is Base64-encoded and passed through a character
 * substitution: variant 1 is the fixed 1->@ 2->$ 3->-, variant 2 is the user's table
 * "a:b,c:d,..." (datacvtcode) applied pair by pair in list order.
 */
final class Codec {

    /** Variant 1 written as a table: the app's encryptStr1/decodeStr1 do exactly these steps. */
    static final String VARIANT1 = "1:@,2:$,3:-";

    private static final String BASE64_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    /** Outside the Base64 alphabet and free of the table's own ',' and ':'. */
    private static final String TARGET_CHARS = "@$-!*~_.#^";

    private Codec() {
    }

    /** table null means variant 1. */
    static String encode(String text, String table) {
        String b64 = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        return substitute(b64, table == null ? VARIANT1 : table, false);
    }

    /** The JSON object the text encodes, or null when it does not decode with this table. */
    static JsonObject decode(String enc, String table) {
        try {
            String b64 = substitute(enc, table == null ? VARIANT1 : table, true);
            String text = new String(Base64.getDecoder().decode(b64), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Applies each pair a:b as a->b, or b->a when reversing, in list order; malformed pairs are skipped. */
    static String substitute(String s, String table, boolean reverse) {
        for (String pair : table.split(",")) {
            String[] ab = pair.split(":");
            if (ab.length == 2) {
                s = reverse ? s.replace(ab[1], ab[0]) : s.replace(ab[0], ab[1]);
            }
        }
        return s;
    }

    /**
     * A new user's table: three Base64 characters, each mapped to its own character outside the
     * alphabet, so that the pairs can be undone in the same order.
     */
    static String newTable(Random random) {
        List<Character> from = shuffled(BASE64_CHARS, random), to = shuffled(TARGET_CHARS, random);
        StringBuilder table = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            table.append(i == 0 ? "" : ",").append(from.get(i)).append(':').append(to.get(i));
        }
        return table.toString();
    }

    private static List<Character> shuffled(String chars, Random random) {
        List<Character> list = new ArrayList<>();
        for (char c : chars.toCharArray()) {
            list.add(c);
        }
        Collections.shuffle(list, random);
        return list;
    }
}
