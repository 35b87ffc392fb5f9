// Backend replacement (a small working replacement of the app's server): JSON helpers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Json {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** obj("K1", v1, "K2", v2, ...): values go through el(). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    public static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(el(x));
        return a;
    }

    /** null -> JsonNull; numbers without a fraction become integers; Iterables and Maps are converted. */
    public static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Double || v instanceof Float) return new JsonPrimitive(num(((Number) v).doubleValue()));
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(el(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        return new JsonPrimitive(v.toString());
    }

    /** 168.0 -> 168, 168.5 -> 168.5, rounded to cents. */
    public static Number num(double d) {
        double r = Math.round(d * 100) / 100.0;
        return r == Math.rint(r) && Math.abs(r) < 1e15 ? (Number) (long) r : (Number) r;
    }

    /** The value as text: "" when missing or null; objects and arrays as their JSON. */
    public static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    /** A new object with just these keys of o (a missing key becomes ""). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            JsonElement e = o.get(k);
            r.add(k, e == null ? new JsonPrimitive("") : e.deepCopy());
        }
        return r;
    }

    /** "1, 2,,3" -> [1, 2, 3]. */
    public static List<String> ids(String commaList) {
        List<String> r = new ArrayList<>();
        if (commaList == null) return r;
        for (String p : commaList.split(",")) if (!p.trim().isEmpty()) r.add(p.trim());
        return r;
    }

    /** A row field holding ids, either "1,2" text or a JSON array, as a list. */
    public static List<String> ids(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return new ArrayList<>();
        if (e.isJsonArray()) {
            List<String> r = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) r.add(x.getAsString());
            return r;
        }
        return ids(e.getAsString());
    }

    public static JsonArray strings(List<String> xs) {
        JsonArray a = new JsonArray();
        for (String x : xs) a.add(x);
        return a;
    }
}
