// Stands in for the app's backend (not available here): shared JSON helpers of the stand-in.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** obj("a", 1, "b", "x") -> {"a":1,"b":"x"}; values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(tree(o));
        }
        return a;
    }

    static JsonArray arr(Object... items) {
        return arr(java.util.Arrays.asList(items));
    }

    /** Copies every key of from into to (later keys win). */
    static JsonObject merge(JsonObject to, JsonObject from) {
        for (String k : from.keySet()) {
            to.add(k, from.get(k));
        }
        return to;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key, double otherwise) {
        try {
            String s = str(o, key);
            return s == null || s.isEmpty() ? otherwise : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Old-style answer: success, message, error_code. */
    static JsonObject ok(Object... kv) {
        return merge(obj("success", true, "message", "ok", "error_code", 0), obj(kv));
    }

    static JsonObject fail(int code, String message) {
        return obj("success", false, "error_code", code, "message", message, "error", message,
                "code", code, "msg", message);
    }

    /** v2 answer: success, code, msg, data. */
    static JsonObject data(Object data) {
        return obj("success", true, "code", 200, "msg", "ok", "data", data);
    }

    /** v2 error: an HTTP error status with {success:false, code, msg}. */
    static StubBackend.Reply v2fail(int status, int code, String msg) {
        return new StubBackend.Reply(status, obj("success", false, "code", code, "msg", msg,
                "error_code", code, "error_description", msg));
    }
}
