// Backend replacement (a small working replacement of the app's server): pets.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** PetService/Pet: reading pets (getPets, getPet). */
public final class PetApi {
    private PetApi() {
    }

    static void register() {
        Api.register("PetService", "Pet", "getPets", PetApi::getPets);
        Api.register("PetService", "Pet", "getPet", r -> petJson(r.store, r.requireRow("pet", "ID")));
    }

    /** A pet as getPersonPetBean and the Gson PetInfo beans read it. */
    public static JsonObject petJson(Store st, JsonObject p) {
        JsonObject o = Json.pick(p, "LAST_MODIFY_TIME", "BIRTHDAY", "NAME", "DESCRIPTION", "CREATE_TIME", "HEIGHT");
        JsonObject head = st.att(Json.s(p, "HEAD_PORTRAIT"));
        if (head == null) head = st.att(Json.s(st.reference.getAsJsonObject("defaults"), "petHeadPortrait"));
        o.add("HEAD_PORTRAIT", head);
        o.add("PET_TYPE_ID", Json.el(Json.s(p, "PET_TYPE_ID")));
        for (String k : new String[]{"IS_PROPHYLACTIC", "HAIR_COLOR", "WEIGHT", "SEX", "ID"}) o.addProperty(k, Json.s(p, k));
        JsonObject type = st.petType(Json.s(p, "PET_TYPE_ID"));
        o.add("PET_TYPE", type != null ? type : Json.obj("ID", Json.s(p, "PET_TYPE_ID"), "NAME", "", "PARENT_ID", "0",
                "IS_HOT", "0", "SORT_VALUE", "0", "DESCRIPTION", ""));
        o.add("ATTACHMENTS", st.atts(Json.ids(p, "ATTACHMENTS")));
        o.addProperty("MASTER_ID", Json.s(p, "MASTER_ID"));
        o.addProperty("USER_ID", Json.s(p, "MASTER_ID"));
        return o;
    }

    /** USER_ID's pets (anyone's pets may be read, e.g. a foster family's), else the caller's. */
    private static JsonElement getPets(Request r) {
        String uid = r.param("USER_ID");
        if (uid == null || r.store.user(uid) == null) uid = r.userId();
        JsonArray out = new JsonArray();
        for (JsonObject p : r.store.findBy("pet", "MASTER_ID", uid)) out.add(petJson(r.store, p));
        return out;
    }
}
