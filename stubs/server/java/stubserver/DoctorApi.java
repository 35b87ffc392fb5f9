// Backend replacement (a small working replacement of the app's server): pet doctors and hospital invitations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * PetService/PetDoctor (getPetDoctor, getPetDoctorHome, selectCategory, registerPetDoctor,
 * changePetDoctor; petdoctor/HttpEngine posts its form to .../Service.php) and
 * UserService/ProcessMessage/addOrganizationPetDoctor. A petDoctor row's STATE: 0 approved,
 * 1 under review, 2 refused. A hospital invites a doctor with a TYPE 6 message (DATA.HOSPITAL_ID).
 */
public final class DoctorApi {
    private static final int PAGE_SIZE = 10;

    private DoctorApi() {
    }

    public static void register() {
        String P = "PetService", D = "PetDoctor";
        Api.register(P, D, "getPetDoctor", r -> doctorJson(r.store, own(r)));
        Api.register(P, D, "getPetDoctorHome", DoctorApi::home);
        Api.register(P, D, "selectCategory", DoctorApi::categories);
        Api.register(P, D, "registerPetDoctor", r -> apply(r, false));
        Api.register(P, D, "changePetDoctor", r -> apply(r, true));
        Api.register("UserService", "ProcessMessage", "addOrganizationPetDoctor", DoctorApi::join);
    }

    /** The review of an application (the back office; tests call it): approved -> STATE 0, refused -> 2; null if none. */
    public static JsonObject review(Store st, String userId, boolean approve) {
        return st.review(doctor(st, userId), userId, approve, "2", "doctor");
    }

    static JsonObject doctor(Store st, String userId) {
        return st.firstBy("petDoctor", "USER_ID", userId);
    }

    /** The user's doctor row when approved, else null. */
    static JsonObject approved(Store st, String userId) {
        JsonObject d = doctor(st, userId);
        return d != null && "0".equals(Json.s(d, "STATE")) ? d : null;
    }

    private static JsonObject own(Request r) {
        JsonObject d = doctor(r.store, r.userId());
        if (d == null) throw new ApiError(ApiError.NOT_FOUND, "您还没有申请医生认证");
        return d;
    }

    private static List<String> categoryNames(Store st, JsonObject d) {
        List<String> names = new ArrayList<>();
        for (String id : Json.ids(d, "GOOD_AT_CATEGORY")) {
            JsonObject c = st.row("doctorCategory", id);
            if (c != null) names.add(Json.s(c, "NAME"));
        }
        return names;
    }

    /** getPetDoctor: strings but ID_CARD_IMAGES (objects); QUALIFICATION_IMAGE and HEAD_PORTRAIT URLs; GOOD_AT_CATEGORY names. */
    private static JsonObject doctorJson(Store st, JsonObject d) {
        JsonObject j = Json.pick(d, "ID", "USER_ID", "REAL_NAME", "ID_CARD_NO", "ISSUE_DATE", "EXPIRY_DATE", "HOME_ADDRESS",
                "ID_CARD_IMAGE", "POSITIONAL_TITLE", "INAUGURATION_UNIT", "IS_RECEIVE_CONSULT_MSG", "STATE", "CREATE_TIME",
                "LAST_MODIFY_TIME", "APPROVER_ID", "APPROVE_TIME", "GRADUATION_SCHOOL", "LONGITUDE", "LATITUDE");
        JsonObject u = st.user(Json.s(d, "USER_ID"));
        j.addProperty("PHONE_NUMBER", Json.s(u, "PHONE"));
        j.addProperty("HEAD_PORTRAIT", PetApi.headUrl(st, Json.s(d, "USER_ID")));
        j.addProperty("QUALIFICATION_IMAGE", st.url(Json.s(d, "QUALIFICATION_IMAGE")));
        j.addProperty("QUALIFICATION_IMAGE_ID", Json.s(d, "QUALIFICATION_IMAGE"));
        j.addProperty("GOOD_AT_CATEGORY", String.join(",", categoryNames(st, d)));
        j.addProperty("GOOD_AT_CATEGORY_IDS", String.join(",", Json.ids(d, "GOOD_AT_CATEGORY")));
        j.add("ID_CARD_IMAGES", st.atts(Json.ids(d, "ID_CARD_IMAGE")));
        return j;
    }

    /** Departments, none marked (the selection screen marks the doctor's own). */
    private static JsonElement categories(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : r.store.table("doctorCategory").values())
            out.add(Json.obj("ID", Json.s(c, "ID"), "NAME", Json.s(c, "NAME"), "IS_GOOD_AT_CATEGORY", 0));
        return out;
    }

    /** GOOD_AT_CATEGORY as the app sends it (names, or ids, joined by commas) to category ids. */
    private static List<String> categoryIds(Store st, String text) {
        List<String> ids = new ArrayList<>();
        for (String part : text.split("[,，、]")) {
            String p = part.trim();
            if (p.isEmpty()) continue;
            String id = null;
            for (JsonObject c : st.table("doctorCategory").values())
                if (p.equals(Json.s(c, "NAME")) || p.equals(Json.s(c, "ID"))) id = Json.s(c, "ID");
            if (id == null) throw new ApiError(ApiError.BAD_PARAM, "没有科室 " + p);
            if (!ids.contains(id)) ids.add(id);
        }
        if (ids.isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "请选择擅长科室");
        return ids;
    }

    /** registerPetDoctor (new, STATE 1) or changePetDoctor (while not approved, back to STATE 1): data = [id]. */
    private static JsonElement apply(Request r, boolean change) {
        Store st = r.store;
        String uid = r.userId();
        JsonObject d = doctor(st, uid);
        if (!change && d != null)
            throw new ApiError(ApiError.BAD_STATE, "2".equals(Json.s(d, "STATE")) ? "认证未通过，请修改资料后重新提交" : "您已提交过医生认证");
        if (change && d == null) throw new ApiError(ApiError.NOT_FOUND, "您还没有申请医生认证");
        if (change && "0".equals(Json.s(d, "STATE"))) throw new ApiError(ApiError.BAD_STATE, "已通过认证，不能修改认证资料");
        String name = r.require("REAL_NAME"), idNo = r.require("ID_CARD_NO");
        PetApi.checkIdentity(name, idNo);
        List<String> cards = PetApi.existingAtts(st, r.param("ID_CARD_IMAGE"), 2, "身份证");
        List<String> quali = PetApi.existingAtts(st, r.param("QUALIFICATION_IMAGE"), 1, "执业资格证");
        String expiry = PetApi.date(r.require("EXPIRY_DATE"), "EXPIRY_DATE");
        String issue = r.param("ISSUE_DATE") == null ? "" : PetApi.date(r.param("ISSUE_DATE"), "ISSUE_DATE");
        List<String> cats = categoryIds(st, r.require("GOOD_AT_CATEGORY"));
        String title = r.require("POSITIONAL_TITLE"), unit = r.require("INAUGURATION_UNIT"), address = r.require("HOME_ADDRESS");
        String receive = r.param("IS_RECEIVE_CONSULT_MSG", "1");
        if (!receive.equals("0") && !receive.equals("1")) throw new ApiError(ApiError.BAD_PARAM, "IS_RECEIVE_CONSULT_MSG 应为 1 或 0");
        if (d == null) d = Json.obj("USER_ID", uid, "GRADUATION_SCHOOL", "", "LONGITUDE", "", "LATITUDE", "", "APPROVER_ID", "", "APPROVE_TIME", "");
        d.addProperty("REAL_NAME", name);
        d.addProperty("ID_CARD_NO", idNo.toUpperCase());
        d.addProperty("ID_CARD_IMAGE", String.join(",", cards));
        d.addProperty("QUALIFICATION_IMAGE", quali.get(0));
        d.addProperty("ISSUE_DATE", issue);
        d.addProperty("EXPIRY_DATE", expiry);
        d.addProperty("GOOD_AT_CATEGORY", String.join(",", cats));
        d.addProperty("POSITIONAL_TITLE", title);
        d.addProperty("INAUGURATION_UNIT", unit);
        d.addProperty("HOME_ADDRESS", address);
        d.addProperty("IS_RECEIVE_CONSULT_MSG", receive);
        st.submit("petDoctor", d, uid, "doctor");
        return Json.arr(Json.i(d, "ID"));
    }

    /**
     * The approved doctor's header and one page (PAGE from 1) of the questions put to him or to
     * anyone: IS_ANSWER 0 those he has not answered (open ones, newest first), 1 those he answered
     * (his latest answer first, as ANSWER).
     */
    private static JsonElement home(Request r) {
        Store st = r.store;
        String uid = r.userId();
        JsonObject d = approved(st, uid);
        if (d == null) throw new ApiError(ApiError.BAD_STATE, "尚未通过医生认证");
        boolean answered = r.intParam("IS_ANSWER", 0) == 1;
        List<JsonObject[]> rows = new ArrayList<>();
        List<JsonObject> asks = st.find("consultAsk", q -> !uid.equals(Json.s(q, "USER_ID"))
                && (Json.s(q, "ASK_FROM_UID").isEmpty() || uid.equals(Json.s(q, "ASK_FROM_UID"))));
        for (int i = asks.size() - 1; i >= 0; i--) {
            JsonObject q = asks.get(i), last = null;
            for (JsonObject a : st.findBy("consultAnswer", "ASK_ID", Json.s(q, "ID"))) if (uid.equals(Json.s(a, "USER_ID"))) last = a;
            if (answered ? last != null : last == null && Json.s(q, "ADOPTED_ANSWER_ID").isEmpty()) rows.add(new JsonObject[]{q, last});
        }
        if (answered) rows.sort((a, b) -> Json.s(b[1], "ADD_TIME").compareTo(Json.s(a[1], "ADD_TIME")));
        JsonArray list = new JsonArray();
        for (JsonObject[] row : PetApi.page(rows, r.intParam("PAGE", 1), PAGE_SIZE)) {
            JsonObject j = Json.pick(MedicalApi.askJson(st, row[0]), "ID", "PET_TYPE_ID", "USER_ID", "USER_HEAD_PORTRAIT",
                    "ADD_TIME", "PET_TYPE", "DESCRIPTION");
            if (answered) j.add("ANSWER", MedicalApi.answerJson(st, row[1], uid));
            list.add(j);
        }
        JsonObject j = doctorJson(st, d);
        j.remove("ID_CARD_IMAGES");
        j.add("PET_CONSULT_ASK", list);
        return j;
    }

    /** ORGANIZATION_ID: an approved doctor accepts a hospital's invitation (10037 when already its doctor). */
    private static JsonElement join(Request r) {
        Store st = r.store;
        String uid = r.userId();
        if (approved(st, uid) == null) throw new ApiError(ApiError.BAD_STATE, "请先通过医生认证");
        JsonObject org = r.requireRow("organization", "ORGANIZATION_ID");
        String oid = Json.s(org, "ID");
        boolean invited = false;
        for (JsonObject m : st.findBy("message", "USER_ID", uid))
            invited |= "6".equals(Json.s(m, "TYPE")) && m.get("DATA").isJsonObject() && oid.equals(Json.s(m.getAsJsonObject("DATA"), "HOSPITAL_ID"));
        List<String> doctors = Json.ids(org, "DOCTOR_USER_IDS");
        if (doctors.contains(uid)) throw new ApiError(ApiError.ALREADY_DOCTOR_THERE, "您已是该医院的坐堂医生");
        if (!invited) throw new ApiError(ApiError.NOT_FOUND, "没有收到该医院的邀请");
        doctors.add(uid);
        org.addProperty("DOCTOR_USER_IDS", String.join(",", doctors));
        Store.touch(org);
        Store.log("doctor " + uid + " joined organization " + oid);
        return Json.arr(oid);
    }
}
