// Backend replacement (a small working replacement of the app's server): pets, certificates, health records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PetService/Pet (getPets, getPet, createPet, updatePet, deletePet; getSchedule is FosterApi's),
 * PetCertificate and PetMedicalRecord. Writes check that the pet is the caller's (MASTER_ID).
 */
public final class PetApi {
    private static final String[] ATT_KEYS = {"ID", "NAME", "MD5", "UPLOAD_TIME", "TYPE", "SIZE", "USER_ID",
            "UPLOAD_STATUS", "STORE_PATH", "DESCRIPTION"};

    private PetApi() {
    }

    static void register() {
        String P = "PetService", C = "PetCertificate", M = "PetMedicalRecord";
        Api.register(P, "Pet", "getPets", PetApi::getPets);
        Api.register(P, "Pet", "getPet", r -> petJson(r.store, r.requireRow("pet", "ID")));
        Api.register(P, "Pet", "createPet", r -> savePet(r, null));
        Api.register(P, "Pet", "updatePet", r -> savePet(r, r.requireOwnRow("pet", "ID", "MASTER_ID")));
        Api.register(P, "Pet", "deletePet", PetApi::deletePet);
        Api.register(P, C, "getPetCertificateList", PetApi::certificates);
        Api.register(P, C, "createPetCertificate", r -> saveCertificate(r, null));
        Api.register(P, C, "updatePetCertificate", r -> saveCertificate(r, r.requireRow("petCertificate", "ID")));
        Api.register(P, M, "getPetMedicalRecords", PetApi::records);
        Api.register(P, M, "createPetMedicalRecord", r -> saveRecord(r, null));
        Api.register(P, M, "updatePetMedicalRecord", r -> saveRecord(r, r.requireRow("petMedicalRecord", "ID")));
        Api.register(P, M, "deletePetMedicalRecord", PetApi::deleteRecord);
        Api.register(P, M, "deletePetMedicalRecordAttachment", PetApi::deleteRecordAttachment);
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

    /** createPet / updatePet: NAME, SEX 1/0, BIRTHDAY, PET_TYPE_ID, WEIGHT, IS_PROPHYLACTIC 1/0, [HEAD_PORTRAIT], [DESCRIPTION], [HEIGHT], [HAIR_COLOR]. */
    private static JsonElement savePet(Request r, JsonObject p) {
        Store st = r.store;
        String uid = r.userId();
        String name = r.require("NAME");
        if (name.length() > 20) throw new ApiError(ApiError.BAD_PARAM, "宠物名字不能超过 20 个字");
        String sex = flag(r, "SEX"), vaccinated = flag(r, "IS_PROPHYLACTIC");
        String birthday = date(r.require("BIRTHDAY"), "BIRTHDAY");
        if (birthday.compareTo(today()) > 0) throw new ApiError(ApiError.BAD_PARAM, "生日不能晚于今天");
        String type = r.param("PET_TYPE_ID", p == null ? null : Json.s(p, "PET_TYPE_ID"));
        if (st.petType(type) == null) throw new ApiError(ApiError.BAD_PARAM, "请选择宠物品种");
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(r.require("WEIGHT"));
        if (!m.find()) throw new ApiError(ApiError.BAD_PARAM, "体重应为数字（公斤）");
        String head = r.param("HEAD_PORTRAIT");
        if (head != null && st.att(head) == null) throw new ApiError(ApiError.NOT_FOUND, "头像图片不存在");
        boolean isNew = p == null;
        if (isNew) p = Json.obj("MASTER_ID", uid, "HEAD_PORTRAIT", "", "DESCRIPTION", "", "HEIGHT", "", "HAIR_COLOR", "",
                "ATTACHMENTS", "");
        p.addProperty("NAME", name);
        p.addProperty("SEX", sex);
        p.addProperty("BIRTHDAY", birthday);
        p.addProperty("PET_TYPE_ID", type);
        p.addProperty("WEIGHT", String.valueOf(Math.round(Double.parseDouble(m.group()))));
        p.addProperty("IS_PROPHYLACTIC", vaccinated);
        for (String k : new String[]{"HEAD_PORTRAIT", "DESCRIPTION", "HEIGHT", "HAIR_COLOR"})
            if (r.param(k) != null) p.addProperty(k, r.param(k));
        Store.touch(p);
        if (isNew) st.insert("pet", p);
        return Json.arr(Json.s(p, "ID"));
    }

    private static JsonElement deletePet(Request r) {
        Store st = r.store;
        JsonObject p = r.requireOwnRow("pet", "ID", "MASTER_ID");
        String id = Json.s(p, "ID");
        for (JsonObject item : st.findBy("fosterOrderItem", "PET_ID", id)) {
            int s = Json.i(st.row("fosterOrder", Json.s(item, "PET_FOSTER_ORDER_ID")), "STATUS");
            if (s == 0 || s == 1 || s == 2 || s == 7 || s == 8)
                throw new ApiError(ApiError.BAD_STATE, "该宠物有进行中的寄养订单，不能删除");
        }
        st.table("pet").remove(id);
        st.table("petCertificate").values().removeIf(c -> id.equals(Json.s(c, "PET_ID")));
        st.table("petMedicalRecord").values().removeIf(c -> id.equals(Json.s(c, "PET_ID")));
        return null;
    }

    // ---------------------------------------------------------------- certificates

    /** The pet's certificate (at most one) as PetAddNewPetActivity reads element 0. */
    private static JsonElement certificates(Request r) {
        JsonObject pet = r.requireOwnRow("pet", "PET_ID", "MASTER_ID");
        JsonArray out = new JsonArray();
        for (JsonObject c : r.store.findBy("petCertificate", "PET_ID", Json.s(pet, "ID"))) {
            JsonObject j = Json.pick(c, "EXPIRY_DATE", "EFFECTIVE_DATE", "DESCRIPTION");
            j.add("PET_CERTIFICATE_IMAGE", attOrEmpty(r.store, Json.s(c, "PET_CERTIFICATE_IMAGE")));
            j.addProperty("ID", Json.s(c, "ID"));
            boolean valid = today().compareTo(Json.s(c, "EFFECTIVE_DATE")) >= 0 && today().compareTo(Json.s(c, "EXPIRY_DATE")) <= 0;
            j.addProperty("CERTIFICATE_STATE", valid);
            j.addProperty("IS_VALID", valid ? "1" : "0");
            j.addProperty("PET_ID", Json.s(c, "PET_ID"));
            j.addProperty("LAST_MODIFY_TIME", Json.s(c, "LAST_MODIFY_TIME"));
            out.add(j);
        }
        return out;
    }

    /** create / update (+ID): PET_ID, EFFECTIVE_DATE, EXPIRY_DATE, [PET_CERTIFICATE_IMAGE]; one certificate per pet. */
    private static JsonElement saveCertificate(Request r, JsonObject c) {
        Store st = r.store;
        JsonObject pet = r.requireOwnRow("pet", "PET_ID", "MASTER_ID");
        String petId = Json.s(pet, "ID");
        if (c != null && !petId.equals(Json.s(c, "PET_ID"))) throw new ApiError(ApiError.NOT_YOURS, "证件不属于该宠物");
        if (c == null && !st.findBy("petCertificate", "PET_ID", petId).isEmpty())
            throw new ApiError(ApiError.BAD_STATE, "该宠物已有健康证，请修改");
        String from = date(r.require("EFFECTIVE_DATE"), "EFFECTIVE_DATE"), to = date(r.require("EXPIRY_DATE"), "EXPIRY_DATE");
        if (to.compareTo(from) <= 0) throw new ApiError(ApiError.BAD_PARAM, "失效日期应晚于生效日期");
        String img = r.param("PET_CERTIFICATE_IMAGE");
        if (img != null && st.att(img) == null) throw new ApiError(ApiError.NOT_FOUND, "证件图片不存在");
        boolean isNew = c == null;
        if (isNew) c = Json.obj("PET_ID", petId, "PET_CERTIFICATE_IMAGE", "", "DESCRIPTION", "");
        c.addProperty("EFFECTIVE_DATE", from);
        c.addProperty("EXPIRY_DATE", to);
        if (img != null) c.addProperty("PET_CERTIFICATE_IMAGE", img);
        if (r.param("DESCRIPTION") != null) c.addProperty("DESCRIPTION", r.param("DESCRIPTION"));
        Store.touch(c);
        if (isNew) st.insert("petCertificate", c);
        return Json.arr(Json.s(c, "ID"));
    }

    // ---------------------------------------------------------------- health-check records

    private static JsonElement records(Request r) {
        JsonObject pet = r.requireOwnRow("pet", "PET_ID", "MASTER_ID");
        List<JsonObject> all = new ArrayList<>(r.store.findBy("petMedicalRecord", "PET_ID", Json.s(pet, "ID")));
        all.sort((a, b) -> Json.s(b, "VISIT_TIME").compareTo(Json.s(a, "VISIT_TIME")));
        JsonArray out = new JsonArray();
        for (JsonObject m : all) {
            JsonObject j = Json.pick(m, "ID", "PET_ID", "PET_MEDICAL_INSTITUION", "VISIT_TIME", "MEDICAL_CONCLUSION",
                    "LAST_MODIFY_TIME", "DESCRIPTION", "CREATE_TIME");
            j.add("ATTACHMENTS", r.store.atts(Json.ids(m, "ATTACHMENTS")));
            out.add(j);
        }
        return out;
    }

    /** The record by ID whose pet is the caller's. */
    private static JsonObject ownRecord(Request r, String idParam) {
        JsonObject m = r.requireRow("petMedicalRecord", idParam);
        JsonObject pet = r.store.row("pet", Json.s(m, "PET_ID"));
        if (!r.userId().equals(Json.s(pet, "MASTER_ID"))) throw new ApiError(ApiError.NOT_YOURS, "无权操作该记录");
        return m;
    }

    /** create / update (+ID): PET_ID, VISIT_TIME, PET_MEDICAL_INSTITUION, MEDICAL_CONCLUSION 0/1/2, [DESCRIPTION], [ATTACHMENTS new ids, added to the kept ones]. */
    private static JsonElement saveRecord(Request r, JsonObject m) {
        Store st = r.store;
        if (m != null) m = ownRecord(r, "ID");
        JsonObject pet = r.requireOwnRow("pet", "PET_ID", "MASTER_ID");
        if (m != null && !Json.s(pet, "ID").equals(Json.s(m, "PET_ID"))) throw new ApiError(ApiError.NOT_YOURS, "记录不属于该宠物");
        String visit = date(r.require("VISIT_TIME"), "VISIT_TIME");
        if (visit.compareTo(today()) > 0) throw new ApiError(ApiError.BAD_PARAM, "体检日期不能晚于今天");
        String place = r.require("PET_MEDICAL_INSTITUION"), result = r.require("MEDICAL_CONCLUSION");
        if (!result.matches("[012]")) throw new ApiError(ApiError.BAD_PARAM, "体检结论应为 0、1 或 2");
        List<String> pics = m == null ? new ArrayList<>() : Json.ids(m, "ATTACHMENTS");
        for (String id : Json.ids(r.param("ATTACHMENTS"))) {
            if (st.att(id) == null) throw new ApiError(ApiError.NOT_FOUND, "图片 " + id + " 不存在");
            if (!pics.contains(id)) pics.add(id);
        }
        boolean isNew = m == null;
        if (isNew) m = Json.obj("PET_ID", Json.s(pet, "ID"), "DESCRIPTION", "");
        m.addProperty("VISIT_TIME", visit);
        m.addProperty("PET_MEDICAL_INSTITUION", place);
        m.addProperty("MEDICAL_CONCLUSION", result);
        if (r.param("DESCRIPTION") != null) m.addProperty("DESCRIPTION", r.param("DESCRIPTION"));
        m.addProperty("ATTACHMENTS", String.join(",", pics));
        Store.touch(m);
        if (isNew) st.insert("petMedicalRecord", m);
        return Json.arr(Json.s(m, "ID"));
    }

    private static JsonElement deleteRecord(Request r) {
        r.store.table("petMedicalRecord").remove(Json.s(ownRecord(r, "ID"), "ID"));
        return null;
    }

    /** data = [record id, attachment id]: the app matches data[1] against the picture it deleted. */
    private static JsonElement deleteRecordAttachment(Request r) {
        JsonObject m = ownRecord(r, "PET_MEDICAL_RECORD_ID");
        String att = r.require("ATTACHMENT_ID");
        List<String> pics = Json.ids(m, "ATTACHMENTS");
        if (!pics.remove(att)) throw new ApiError(ApiError.NOT_FOUND, "该记录没有这张图片");
        m.addProperty("ATTACHMENTS", String.join(",", pics));
        Store.touch(m);
        return Json.arr(Json.s(m, "ID"), att);
    }

    // ---------------------------------------------------------------- helpers shared by FosterApi, MedicalApi, DoctorApi

    /** A "1"/"0" parameter. */
    static String flag(Request r, String name) {
        String v = r.require(name);
        if (!v.equals("0") && !v.equals("1")) throw new ApiError(ApiError.BAD_PARAM, name + " 应为 1 或 0");
        return v;
    }

    /** "2024-3-5", "2024.3.5", "2024/3/5" or with a time (or a trailing "-") as "2024-03-05". */
    static String date(String s, String name) {
        String t = s.trim().split(" ")[0].replace('.', '-').replace('/', '-').replaceAll("-+$", "");
        if (!t.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw new ApiError(ApiError.BAD_PARAM, name + " 日期格式应为 yyyy-M-d");
        return new SimpleDateFormat("yyyy-MM-dd").format(HotelApi.day(t, name).getTime());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Page index (from 1; less means 1) of the list. */
    static <T> List<T> page(List<T> all, int index, int size) {
        int from = (Math.max(index, 1) - 1) * Math.max(size, 1);
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + Math.max(size, 1)));
    }

    /** The attachment object, or one with the same ten keys empty. */
    static JsonObject attOrEmpty(Store st, String id) {
        JsonObject a = st.att(id);
        return a != null ? a : Json.pick(new JsonObject(), ATT_KEYS);
    }

    /** Attachment ids that must all exist (at least min of them). */
    static List<String> existingAtts(Store st, String commaIds, int min, String what) {
        List<String> ids = Json.ids(commaIds);
        for (String id : ids) if (st.att(id) == null) throw new ApiError(ApiError.NOT_FOUND, what + "图片 " + id + " 不存在");
        if (ids.size() < min) throw new ApiError(ApiError.BAD_PARAM, "请上传至少 " + min + " 张" + what + "图片");
        return ids;
    }

    /** A user's head picture URL. */
    static String headUrl(Store st, String userId) {
        JsonObject u = st.user(userId);
        return u == null ? "" : Json.s(UserApi.headOf(st, u), "STORE_PATH");
    }

    /** Real-name checks shared by the family and doctor applications. */
    static void checkIdentity(String name, String idNo) {
        if (!name.matches("[A-Za-z]{1,20}|[\\u4e00-\\u9fa5·]{1,20}")) throw new ApiError(ApiError.BAD_PARAM, "姓名应为 1 到 20 个汉字或字母");
        if (!idNo.matches("\\d{17}[\\dXx]|\\d{15}")) throw new ApiError(ApiError.BAD_PARAM, "身份证号码格式不正确");
    }
}
