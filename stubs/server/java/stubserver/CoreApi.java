// Backend replacement (a small working replacement of the app's server): uploads, reference data, messages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** FileService/Attachment, PetService/HotCity, AdministrativeDivision, PetType, Grade, MessageQuery. */
final class CoreApi {
    private CoreApi() {
    }

    static void register() {
        Api.register("FileService", "Attachment", "uploadWholeFile", CoreApi::upload);
        Api.register("PetService", "HotCity", "getHotCities", CoreApi::hotCities);
        Api.register("PetService", "AdministrativeDivision", "getAdministrativeDivisions", CoreApi::divisions);
        Api.register("PetService", "PetType", "getPetTypes", r -> petTypes(r.store.refArray("petTypes")));
        Api.register("PetService", "Grade", "getGrades", r -> r.store.refArray("grades").deepCopy());
        Api.register("PetService", "MessageQuery", "get_list", r -> messages(r, false));
        Api.register("PetService", "MessageQuery", "push", r -> messages(r, true));
    }

    /** FILE_DATA (base64) stored as an attachment: data = [id]. */
    private static JsonElement upload(Request r) {
        JsonObject u = r.user();
        String userId = u == null ? "0" : Json.s(u, "ID");
        String b64 = r.require("FILE_DATA");
        if (b64.startsWith("data:") && b64.contains(",")) b64 = b64.substring(b64.indexOf(',') + 1);
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            throw new ApiError(ApiError.BAD_PARAM, "FILE_DATA 不是 base64");
        }
        if (bytes.length == 0) throw new ApiError(ApiError.BAD_PARAM, "文件为空");
        String name = r.param("NAME", "upload");
        String type = r.param("TYPE", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "jpg");
        String md5 = Store.md5(bytes);
        if (r.param("MD5") != null && !md5.equalsIgnoreCase(r.param("MD5")))
            Store.log("upload " + name + ": MD5 sent " + r.param("MD5") + ", bytes have " + md5);
        for (JsonObject a : r.store.table("attachment").values()) {
            if (md5.equals(Json.s(a, "MD5")) && userId.equals(Json.s(a, "USER_ID"))) return Json.arr(Json.s(a, "ID"));
        }
        return Json.arr(r.store.addFile(userId, name, type, bytes, r.param("DESCRIPTION")));
    }

    /** [cityId, message, sort, info, name, [pictures]] per hot city. */
    private static JsonElement hotCities(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.refArray("hotCities")) {
            JsonObject c = e.getAsJsonObject();
            out.add(Json.arr(Json.s(c, "CITY_ID"), Json.s(c, "MESSAGE"), Json.i(c, "SORT_VALUE"),
                    Json.s(c, "DESCRIPTION"), Json.s(c, "NAME"), r.store.atts(Json.ids(c, "PICTURES"))));
        }
        return out;
    }

    /** The tree [root{ID, NAME, PARENT_ID, LATITUDE, LONGITUDE, children}]; ID gives that node, PARENT_ID its children. */
    private static JsonElement divisions(Request r) {
        if (r.param("ID") != null) {
            JsonObject n = r.store.division(r.param("ID"));
            return n == null ? new JsonArray() : Json.arr(n.deepCopy());
        }
        if (r.param("PARENT_ID") != null) {
            JsonObject n = r.store.division(r.param("PARENT_ID"));
            return n == null ? new JsonArray() : n.getAsJsonArray("children").deepCopy();
        }
        return r.store.refArray("divisions").deepCopy();
    }

    /** [ID, NAME, PARENT_ID, IS_HOT, SORT_VALUE, DESCRIPTION, [children]] recursively. */
    private static JsonArray petTypes(JsonArray nodes) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            out.add(Json.arr(Json.s(n, "ID"), Json.s(n, "NAME"), Json.s(n, "PARENT_ID"), Json.s(n, "IS_HOT"),
                    Json.s(n, "SORT_VALUE"), Json.s(n, "DESCRIPTION"), petTypes(n.getAsJsonArray("children"))));
        }
        return out;
    }

    /** The caller's messages, newest first; push answers only those not yet delivered. Both mark them delivered. */
    private static JsonElement messages(Request r, boolean onlyNew) {
        String uid = r.userId();
        List<JsonObject> mine = new ArrayList<>(r.store.findBy("message", "USER_ID", uid));
        JsonArray out = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject m = mine.get(i);
            boolean pushed = m.has("PUSHED") && m.get("PUSHED").getAsBoolean();
            if (onlyNew && pushed) continue;
            out.add(Json.pick(m, "ID", "STATUS", "TYPE", "TITLE", "CREATE_TIME", "USER_ID", "MESSAGE", "DATA"));
            m.addProperty("PUSHED", true);
            if (!onlyNew) m.addProperty("STATUS", "1");
        }
        return out;
    }
}
