// Backend replacement (a small working replacement of the app's server): questions and answers, hospital and centre searches.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PetService/Organization searchOrganizationByCoordinates and searchOrganizationByName (hospitals,
 * type 0, and pet centres, type 2; getOrganization is HotelApi's), PetConsultAsk, PetConsultAnswer
 * and UserService/User getMyConsultAsk / getMyConsultAnswer. A question (consultAsk) may be put to one
 * doctor (ASK_FROM_UID); answers (consultAnswer) are adopted by the asker once (ANSWER_TYPE 采纳).
 */
public final class MedicalApi {
    static final String ADOPTED = "采纳";
    private static final int PAGE_SIZE = 10;

    private MedicalApi() {
    }

    public static void register() {
        String P = "PetService", O = "Organization", Q = "PetConsultAsk", A = "PetConsultAnswer";
        Api.register(P, O, "searchOrganizationByCoordinates", MedicalApi::orgsByBox);
        Api.register(P, O, "searchOrganizationByName", MedicalApi::orgsByName);
        Api.register(P, Q, "getPetConsultAskList", MedicalApi::feed);
        Api.register(P, Q, "getPetConsultAsk", MedicalApi::thread);
        Api.register(P, Q, "createPetConsultAsk", MedicalApi::ask);
        Api.register(P, A, "createPetConsultAnswer", MedicalApi::answer);
        Api.register(P, A, "adoptPetConsultAnswer", MedicalApi::adopt);
        Api.register("UserService", "User", "getMyConsultAsk", MedicalApi::myAsks);
        Api.register("UserService", "User", "getMyConsultAnswer", MedicalApi::myAnswers);
    }

    // ---------------------------------------------------------------- organisations

    /** An organisation as MedicalLocationBean and the search screens read it: all strings, pictures as URLs. */
    private static JsonObject orgBrief(Store st, JsonObject o) {
        JsonObject j = Json.pick(o, "ID", "NAME", "PROVINCE_ID", "CITY_ID", "DISTRICT_ID", "DETAIL_ADDRESS", "LONGITUDE",
                "LATITUDE", "ORGANIZATION_TYPE", "TELEPHONE", "CONTACT_PHONE", "GRADE_ID", "IS_NEED_PET_HEALTH_CERTIFICATE",
                "DESCRIPTION", "LEGAL_PERSON", "SORT_VALUE", "LAST_MODIFY_TIME", "STATE", "BUSINESS_START_TIME", "BUSINESS_END_TIME");
        j.addProperty("USER_ID", FosterApi.centreKey(o));
        j.addProperty("NATIONALITY", "中国");
        j.addProperty("HEAD_PORTRAIT", st.url(Json.s(o, "HEAD_PORTRAIT")));
        j.addProperty("LICENSE_IMAGE_FILE", st.url(Json.s(o, "LICENSE_IMAGE_FILE")));
        String good = "2".equals(Json.s(o, "ORGANIZATION_TYPE"))
                ? String.valueOf(st.find("fosterEvaluation", e -> FosterApi.centreKey(o).equals(Json.s(e, "ORDER_USER_ID"))
                && "0".equals(Json.s(e, "EVALUATION_LEVEL"))).size())
                : String.valueOf(HotelApi.goodCount(st, o));
        j.addProperty("GOOD_EVALUATION_NUM", good);
        return j;
    }

    private static JsonElement orgsByBox(Request r) {
        String type = r.param("ORGANIZATION_TYPE", "0");
        double[] b = FosterApi.box(r);
        JsonArray out = new JsonArray();
        for (JsonObject o : r.store.find("organization", o -> type.equals(Json.s(o, "ORGANIZATION_TYPE")) && FosterApi.inBox(o, b)))
            out.add(orgBrief(r.store, o));
        return out;
    }

    private static JsonElement orgsByName(Request r) {
        String type = r.param("ORGANIZATION_TYPE", "0"), q = r.param("NAME", "").toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject o : r.store.find("organization", o -> type.equals(Json.s(o, "ORGANIZATION_TYPE"))
                && Json.s(o, "NAME").toLowerCase().contains(q)))
            out.add(orgBrief(r.store, o));
        return out;
    }

    // ---------------------------------------------------------------- questions and answers

    private static List<JsonObject> answers(Store st, String askId) {
        return st.findBy("consultAnswer", "ASK_ID", askId);
    }

    /** A user's name in the threads: an approved doctor's real name, else the user's name. */
    private static String name(Store st, String uid) {
        JsonObject d = DoctorApi.approved(st, uid);
        return d != null ? Json.s(d, "REAL_NAME") : st.userName(uid);
    }

    private static String typeLabel(Store st, String uid) {
        return DoctorApi.approved(st, uid) != null ? "医生" : "用户";
    }

    /** An answer; DISPLAY_POSITION "right" for the viewer's own, else "left". */
    static JsonObject answerJson(Store st, JsonObject a, String viewer) {
        String uid = Json.s(a, "USER_ID");
        JsonObject j = Json.pick(a, "ID", "ASK_ID", "USER_ID", "CONTENT", "ADD_TIME", "ADOPT_TIME", "STATUS", "CLIENT_IP", "ANSWER_TYPE");
        j.addProperty("USER_NAME", name(st, uid));
        j.addProperty("USER_TYPE", typeLabel(st, uid));
        j.addProperty("USER_TYPE_NAME", typeLabel(st, uid));
        j.addProperty("USER_HEAD_PORTRAIT", PetApi.headUrl(st, uid));
        j.addProperty("DISPLAY_POSITION", uid.equals(viewer) ? "right" : "left");
        return j;
    }

    /** The answer a list shows: the adopted one, else the latest by someone other than the asker; null if none. */
    private static JsonObject shownAnswer(Store st, JsonObject q) {
        JsonObject shown = null;
        for (JsonObject a : answers(st, Json.s(q, "ID"))) {
            if (ADOPTED.equals(Json.s(a, "ANSWER_TYPE"))) return a;
            if (!Json.s(a, "USER_ID").equals(Json.s(q, "USER_ID"))) shown = a;
        }
        return shown;
    }

    /** A question as the feed, IaskFragment, WcydBean and DocMsg read it; ANSWER always an object. */
    static JsonObject askJson(Store st, JsonObject q) {
        JsonObject j = Json.pick(q, "ID", "USER_ID", "PET_ID", "PET_TYPE_ID", "DESCRIPTION", "ADD_TIME", "STATUS", "VIEWS",
                "ASK_FROM_UID", "LAST_ANSWER_TIME");
        JsonObject t = st.petType(Json.s(q, "PET_TYPE_ID"));
        j.addProperty("PET_TYPE", Json.s(t, "NAME"));
        j.add("IMAGE", st.atts(Json.ids(q, "IMAGE")));
        String uid = Json.s(q, "USER_ID");
        j.addProperty("USER_NAME", st.userName(uid));
        j.addProperty("USER_TYPE", typeLabel(st, uid));
        j.addProperty("USER_HEAD_PORTRAIT", PetApi.headUrl(st, uid));
        j.addProperty("ANSWERS", String.valueOf(answers(st, Json.s(q, "ID")).size()));
        JsonObject a = shownAnswer(st, q);
        j.add("ANSWER", a != null ? answerJson(st, a, null) : Json.obj("ID", "", "ASK_ID", Json.s(q, "ID"), "USER_ID", "",
                "USER_NAME", "", "USER_TYPE", "", "USER_HEAD_PORTRAIT", "", "CONTENT", "", "ADD_TIME", "", "ANSWER_TYPE", "",
                "DISPLAY_POSITION", "left"));
        return j;
    }

    /** Does the question's pet type (or its parent) match the filter? */
    private static boolean ofType(Store st, JsonObject q, String type) {
        if (type == null || type.equals(Json.s(q, "PET_TYPE_ID"))) return true;
        JsonObject t = st.petType(Json.s(q, "PET_TYPE_ID"));
        return t != null && type.equals(Json.s(t, "PARENT_ID"));
    }

    private static JsonArray askPage(Store st, List<JsonObject> newestLast, int page) {
        List<JsonObject> all = new ArrayList<>(newestLast);
        Collections.reverse(all);
        JsonArray out = new JsonArray();
        for (JsonObject q : PetApi.page(all, page, PAGE_SIZE)) out.add(askJson(st, q));
        return out;
    }

    /** PAGE (from 1), [PET_TYPE_ID] (a breed or a parent type): newest first. */
    private static JsonElement feed(Request r) {
        String type = r.param("PET_TYPE_ID");
        return askPage(r.store, r.store.find("consultAsk", q -> ofType(r.store, q, type)), r.intParam("PAGE", 1));
    }

    /** One thread: the question (DISPLAY_POSITION, ALLOW_ADOPT "true" for its asker until adopted) and ANSWER[] oldest first. */
    private static JsonElement thread(Request r) {
        Store st = r.store;
        JsonObject q = r.requireRow("consultAsk", "ID");
        JsonObject viewer = r.user();
        String vid = viewer == null ? null : Json.s(viewer, "ID");
        q.addProperty("VIEWS", String.valueOf(Json.i(q, "VIEWS") + 1));
        JsonObject j = askJson(st, q);
        boolean asker = Json.s(q, "USER_ID").equals(vid);
        j.addProperty("CLIENT_IP", "");
        j.addProperty("DISPLAY_POSITION", asker ? "right" : "left");
        boolean adoptable = false;
        JsonArray list = new JsonArray();
        for (JsonObject a : answers(st, Json.s(q, "ID"))) {
            list.add(answerJson(st, a, vid));
            adoptable |= !Json.s(a, "USER_ID").equals(Json.s(q, "USER_ID"));
        }
        j.addProperty("ALLOW_ADOPT", String.valueOf(asker && adoptable && Json.s(q, "ADOPTED_ANSWER_ID").isEmpty()));
        j.add("ANSWER", list);
        return j;
    }

    /** PET_ID (the caller's), DESCRIPTION, [IMAGE "id1,id2" up to 4], [ASK_FROM_UID an approved doctor]: data = [id]. */
    private static JsonElement ask(Request r) {
        Store st = r.store;
        String uid = r.userId();
        JsonObject pet = r.requireOwnRow("pet", "PET_ID", "MASTER_ID");
        String text = r.require("DESCRIPTION");
        List<String> images = PetApi.existingAtts(st, r.param("IMAGE"), 0, "");
        if (images.size() > 4) throw new ApiError(ApiError.BAD_PARAM, "最多上传 4 张图片");
        String doctor = r.param("ASK_FROM_UID");
        if (doctor != null && DoctorApi.approved(st, doctor) == null) throw new ApiError(ApiError.NOT_FOUND, "该医生不存在");
        if (uid.equals(doctor)) throw new ApiError(ApiError.BAD_PARAM, "不能向自己提问");
        JsonObject q = st.insert("consultAsk", Json.obj("USER_ID", uid, "PET_ID", Json.s(pet, "ID"),
                "PET_TYPE_ID", Json.s(pet, "PET_TYPE_ID"), "DESCRIPTION", text, "IMAGE", String.join(",", images),
                "ASK_FROM_UID", doctor == null ? "" : doctor, "ADD_TIME", Store.now(), "STATUS", "0", "VIEWS", "0",
                "LAST_ANSWER_TIME", "", "ADOPTED_ANSWER_ID", ""));
        if (doctor != null)
            st.addMessage(doctor, 3, "新的咨询", st.userName(uid) + " 向您提问：" + text,
                    Json.obj("QUESTION_ID", Json.s(q, "ID"), "LOGO", PetApi.headUrl(st, uid)));
        return Json.arr(Json.s(q, "ID"));
    }

    /** ASK_ID, CONTENT: data = [id]; the asker gets a message when someone else answers. */
    private static JsonElement answer(Request r) {
        Store st = r.store;
        String uid = r.userId();
        JsonObject q = r.requireRow("consultAsk", "ASK_ID");
        String text = r.require("CONTENT");
        JsonObject a = st.insert("consultAnswer", Json.obj("ASK_ID", Json.s(q, "ID"), "USER_ID", uid, "CONTENT", text,
                "ADD_TIME", Store.now(), "ANSWER_TYPE", "", "ADOPT_TIME", "", "STATUS", "0", "CLIENT_IP", ""));
        q.addProperty("LAST_ANSWER_TIME", Json.s(a, "ADD_TIME"));
        String asker = Json.s(q, "USER_ID");
        if (!uid.equals(asker)) {
            q.addProperty("STATUS", "1");
            st.addMessage(asker, 4, "您的提问有了新回答", name(st, uid) + " 回答了您的问题：" + text,
                    Json.obj("QUESTION_ID", Json.s(q, "ID"), "LOGO", PetApi.headUrl(st, uid)));
        }
        return Json.arr(Json.s(a, "ID"));
    }

    /** ID (an answer): only the asker, only once, not the asker's own additions. */
    private static JsonElement adopt(Request r) {
        Store st = r.store;
        String uid = r.userId();
        JsonObject a = r.requireRow("consultAnswer", "ID");
        JsonObject q = st.row("consultAsk", Json.s(a, "ASK_ID"));
        if (!uid.equals(Json.s(q, "USER_ID"))) throw new ApiError(ApiError.NOT_YOURS, "只有提问者可以采纳回答");
        if (!Json.s(q, "ADOPTED_ANSWER_ID").isEmpty()) throw new ApiError(ApiError.BAD_STATE, "该问题已采纳过回答");
        if (uid.equals(Json.s(a, "USER_ID"))) throw new ApiError(ApiError.BAD_PARAM, "不能采纳自己的回答");
        a.addProperty("ANSWER_TYPE", ADOPTED);
        a.addProperty("ADOPT_TIME", Store.now());
        q.addProperty("ADOPTED_ANSWER_ID", Json.s(a, "ID"));
        q.addProperty("STATUS", "2");
        st.addMessage(Json.s(a, "USER_ID"), 5, "您的回答被采纳", st.userName(uid) + " 采纳了您的回答",
                Json.obj("QUESTION_ID", Json.s(q, "ID"), "LOGO", PetApi.headUrl(st, uid)));
        return Json.arr(Json.s(a, "ID"));
    }

    /** The caller's questions, PAGE from 1, newest first. */
    private static JsonElement myAsks(Request r) {
        String uid = r.userId();
        return askPage(r.store, r.store.findBy("consultAsk", "USER_ID", uid), r.intParam("PAGE", 1));
    }

    /** Others' questions the caller answered, latest answer first, each with the caller's latest ANSWER. */
    private static JsonElement myAnswers(Request r) {
        Store st = r.store;
        String uid = r.userId();
        List<String> askIds = new ArrayList<>();
        List<JsonObject> latest = new ArrayList<>();
        List<JsonObject> mine = st.findBy("consultAnswer", "USER_ID", uid);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject a = mine.get(i), q = st.row("consultAsk", Json.s(a, "ASK_ID"));
            if (q == null || uid.equals(Json.s(q, "USER_ID")) || askIds.contains(Json.s(q, "ID"))) continue;
            askIds.add(Json.s(q, "ID"));
            latest.add(a);
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : PetApi.page(latest, r.intParam("PAGE", 1), PAGE_SIZE)) {
            JsonObject j = askJson(st, st.row("consultAsk", Json.s(a, "ASK_ID")));
            j.add("ANSWER", answerJson(st, a, uid));
            out.add(j);
        }
        return out;
    }
}
