// Backend replacement (a small working replacement of the app's server): the in-memory store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Tables of JSON rows (by ID, in insertion order) loaded from stubserver/data.json's "tables", the
 * fixed "reference" data, tokens, security codes, stored files and messages. Handlers run one at a
 * time while holding this object's lock; a test touching the store from another thread should
 * synchronize on it too.
 */
public final class Store {
    public static final String BASE_URL = "http://pethotel-api.example:18860";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Long> counters = new HashMap<>();
    /** data.json's "reference" object: divisions, hotCities, petTypes, grades, devices, bedTypes, defaults, ... */
    public final JsonObject reference;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, JsonObject> petTypes = new LinkedHashMap<>();
    private final Map<String, JsonObject> divisions = new LinkedHashMap<>();

    Store() {
        JsonObject root;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) throw new IllegalStateException("stubserver/data.json is not on the class path");
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        reference = root.getAsJsonObject("reference");
        for (Map.Entry<String, JsonElement> t : root.getAsJsonObject("tables").entrySet()) {
            for (JsonElement row : t.getValue().getAsJsonArray()) insert(t.getKey(), row.getAsJsonObject());
        }
        for (JsonObject a : table("attachment").values()) {
            byte[] png = png(160, 120, Integer.parseInt(Json.s(a, "COLOR"), 16));
            a.remove("COLOR");
            completeAttachment(a, png, "png");
        }
        indexTree(refArray("petTypes"), "0", petTypes);
        indexTree(refArray("divisions"), "0", divisions);
    }

    // ---------------------------------------------------------------- tables

    /** The live table (created when first asked for). */
    public Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** A row by id, or null. */
    public JsonObject row(String table, String id) {
        return id == null ? null : table(table).get(id);
    }

    /** Rows matching a filter, in insertion order. */
    public List<JsonObject> find(String table, Predicate<JsonObject> filter) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : table(table).values()) if (filter.test(o)) r.add(o);
        return r;
    }

    /** Rows whose field equals the value. */
    public List<JsonObject> findBy(String table, String field, String value) {
        return find(table, o -> Json.s(o, field).equals(value));
    }

    /** The first row whose field has the value, or null (also for a null value). */
    public JsonObject firstBy(String table, String field, String value) {
        List<JsonObject> rows = value == null ? new ArrayList<>() : findBy(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The back office's review of an application row (tests call it): approved -> STATE 0 and an
     * owner account takes the given USER_TYPE, refused -> STATE 2. Answers the row, or null.
     */
    public JsonObject review(JsonObject application, String userId, boolean approve, String userType, String what) {
        if (application == null) return null;
        application.addProperty("STATE", approve ? "0" : "2");
        application.addProperty("APPROVE_TIME", now());
        application.addProperty("APPROVER_ID", "0");
        touch(application);
        JsonObject u = user(userId);
        if (approve && u != null && "0".equals(Json.s(u, "USER_TYPE"))) u.addProperty("USER_TYPE", userType);
        log(what + " application of user " + userId + (approve ? " approved" : " refused"));
        return application;
    }

    /** An application row sent (new or changed): STATE 1, under review; a new one (no ID yet) is added to the table. */
    public void submit(String table, JsonObject application, String userId, String what) {
        application.addProperty("STATE", "1");
        touch(application);
        if (!application.has("ID")) insert(table, application);
        log(what + " application of user " + userId + " submitted, under review");
    }

    /** Adds the row (the same object); gives it the next ID and CREATE_TIME/LAST_MODIFY_TIME when absent. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("ID")) row.addProperty("ID", nextId(table));
        String id = Json.s(row, "ID");
        try {
            counters.merge(table, Long.parseLong(id) + 1, Math::max);
        } catch (NumberFormatException ignored) {
        }
        if (!row.has("CREATE_TIME")) row.addProperty("CREATE_TIME", now());
        if (!row.has("LAST_MODIFY_TIME")) row.addProperty("LAST_MODIFY_TIME", Json.s(row, "CREATE_TIME"));
        table(table).put(id, row);
        return row;
    }

    public String nextId(String table) {
        return String.valueOf(counters.getOrDefault(table, 1L));
    }

    /** Sets LAST_MODIFY_TIME to now. */
    public static void touch(JsonObject row) {
        row.addProperty("LAST_MODIFY_TIME", now());
    }

    // ---------------------------------------------------------------- reference data

    public JsonArray refArray(String key) {
        JsonElement e = reference.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** A pet type (or breed) as {ID, NAME, PARENT_ID, IS_HOT, SORT_VALUE, DESCRIPTION}, or null. */
    public JsonObject petType(String id) {
        JsonObject t = id == null ? null : petTypes.get(id);
        return t == null ? null : Json.pick(t, "ID", "NAME", "PARENT_ID", "IS_HOT", "SORT_VALUE", "DESCRIPTION");
    }

    /** A division node (with its children) by id, or null. */
    public JsonObject division(String id) {
        return id == null ? null : divisions.get(id);
    }

    private static void indexTree(JsonArray nodes, String parent, Map<String, JsonObject> index) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (!n.has("PARENT_ID")) n.addProperty("PARENT_ID", parent);
            if (!n.has("children")) n.add("children", new JsonArray());
            index.put(Json.s(n, "ID"), n);
            indexTree(n.getAsJsonArray("children"), Json.s(n, "ID"), index);
        }
    }

    // ---------------------------------------------------------------- users, tokens, security codes

    public JsonObject user(String id) {
        return row("user", id);
    }

    public JsonObject userByPhone(String phone) {
        if (phone == null) return null;
        for (JsonObject u : table("user").values()) if (phone.equals(Json.s(u, "PHONE"))) return u;
        return null;
    }

    public JsonObject userByToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    /** A new login token for the user. */
    public String newToken(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    /** Ends every session of the user. */
    public void dropTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** The name shown for a user: nick name, else real name, else the masked phone. */
    public String userName(String userId) {
        JsonObject u = user(userId);
        if (u == null) return "";
        for (String k : new String[]{"NICK_NAME", "NAME"}) if (!Json.s(u, k).isEmpty()) return Json.s(u, k);
        String p = Json.s(u, "PHONE");
        return p.length() >= 11 ? p.substring(0, 3) + "****" + p.substring(7) : p;
    }

    /**
     * The SMS gateway is a device: makes a code for the phone, writes it to the log instead of
     * sending it, and answers the SECURITY_TOKEN alone. A code is good for 10 minutes and one use.
     */
    public String sendCode(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(token, new String[]{phone, code, String.valueOf(System.currentTimeMillis() + 600_000)});
        log("SMS to " + phone + ": security code " + code + " (token " + token + ")");
        return token;
    }

    /** True and used up when token, code and phone (if given) match an unexpired code. */
    public boolean checkCode(String token, String code, String phone) {
        String[] c = token == null ? null : codes.get(token);
        if (c == null || !c[1].equals(code) || (phone != null && !c[0].equals(phone))
                || Long.parseLong(c[2]) < System.currentTimeMillis()) return false;
        codes.remove(token);
        return true;
    }

    /** The code of the phone's latest unused SMS (what the user reads on the device), or null. */
    public String lastCode(String phone) {
        String[] last = null;
        for (String[] c : codes.values())
            if (c[0].equals(phone) && (last == null || Long.parseLong(c[2]) >= Long.parseLong(last[2]))) last = c;
        return last == null ? null : last[1];
    }

    // ---------------------------------------------------------------- attachments

    /** Stores the bytes as a new attachment and answers its id. */
    public String addFile(String userId, String name, String type, byte[] bytes, String description) {
        JsonObject a = Json.obj("ID", nextId("attachment"), "NAME", name == null ? "file." + type : name);
        a.addProperty("USER_ID", userId == null ? "0" : userId);
        a.addProperty("DESCRIPTION", description == null ? "" : description);
        completeAttachment(a, bytes, type == null || type.isEmpty() ? "jpg" : type.toLowerCase());
        insert("attachment", a);
        return Json.s(a, "ID");
    }

    private void completeAttachment(JsonObject a, byte[] bytes, String type) {
        String id = Json.s(a, "ID");
        files.put(id, bytes);
        if (!a.has("NAME")) a.addProperty("NAME", id + "." + type);
        a.addProperty("MD5", md5(bytes));
        if (!a.has("UPLOAD_TIME")) a.addProperty("UPLOAD_TIME", now());
        a.addProperty("TYPE", type);
        a.addProperty("SIZE", String.valueOf(bytes.length));
        if (!a.has("USER_ID")) a.addProperty("USER_ID", "0");
        a.addProperty("UPLOAD_STATUS", "1");
        a.addProperty("STORE_PATH", BASE_URL + "/files/" + id + "." + type);
        if (!a.has("DESCRIPTION")) a.addProperty("DESCRIPTION", "");
    }

    /** The attachment object with its ten keys, or null for an unknown id. */
    public JsonObject att(String id) {
        JsonObject a = row("attachment", id);
        return a == null ? null : Json.pick(a, "ID", "NAME", "MD5", "UPLOAD_TIME", "TYPE", "SIZE", "USER_ID",
                "UPLOAD_STATUS", "STORE_PATH", "DESCRIPTION");
    }

    /** The attachment's absolute URL, or "" for an unknown id. */
    public String url(String id) {
        return Json.s(row("attachment", id), "STORE_PATH");
    }

    /** Attachment objects for ids ("1,2" text, a list, or a row field via Json.ids), unknown ids skipped. */
    public JsonArray atts(List<String> ids) {
        JsonArray r = new JsonArray();
        for (String id : ids) {
            JsonObject a = att(id);
            if (a != null) r.add(a);
        }
        return r;
    }

    public JsonArray atts(String commaIds) {
        return atts(Json.ids(commaIds));
    }

    /** The bytes of an attachment, or null. */
    public byte[] bytes(String id) {
        return files.get(id);
    }

    // ---------------------------------------------------------------- messages

    /**
     * A message to a user, delivered by MessageQuery/get_list and once by push. TYPE as
     * MessageActivity reads it: 1 new foster order for the family (DATA.ORDER_ID), 2 new pet photos
     * (DATA.PET_ID), 3 new question, 4 new answer, 5 best answer (DATA.QUESTION_ID), 6 a hospital's
     * invitation (DATA.LOGO, HOSPITAL_NAME, HOSPITAL_ID), 7 foster order awaiting the owner's
     * satisfaction (DATA.ID); other types are shown and open nothing.
     */
    public JsonObject addMessage(String userId, int type, String title, String text, JsonObject data) {
        JsonObject m = Json.obj("USER_ID", userId, "TYPE", String.valueOf(type), "TITLE", title, "MESSAGE", text,
                "DATA", data == null ? new JsonObject() : data, "STATUS", "0", "PUSHED", false);
        insert("message", m);
        log("message " + Json.s(m, "ID") + " to user " + userId + ": " + title + " / " + text);
        return m;
    }

    // ---------------------------------------------------------------- utilities

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain solid-colour PNG (the data's placeholder pictures). */
    static byte[] png(int w, int h, int rgb) {
        try {
            byte[] raw = new byte[h * (1 + w * 3)];
            for (int y = 0, p = 0; y < h; y++) {
                raw[p++] = 0;
                for (int x = 0; x < w; x++) {
                    raw[p++] = (byte) (rgb >> 16);
                    raw[p++] = (byte) (rgb >> 8);
                    raw[p++] = (byte) rgb;
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(w);
            ih.writeInt(h);
            ih.write(new byte[]{8, 2, 0, 0, 0});
            chunk(o, "IHDR", ihdr.toByteArray());
            chunk(o, "IDAT", z.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
