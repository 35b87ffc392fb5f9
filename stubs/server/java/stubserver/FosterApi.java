// Backend replacement (a small working replacement of the app's server): foster families, foster orders, pet diaries, withdrawals.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * PetService/PetFoster, PetFosterServiceItemConfig, PetFosterOrder (payPetFosterOrder is HotelApi's),
 * PetFosterOrderEvaluationForPetFoster, PetFosterEvaluationForPet, PetFosterTaskSchedule,
 * Pet/getSchedule and UserService/User/cashOut.
 * <p>
 * A family is a petFoster row (STATE 0 approved, 1 under review, 2 refused); the app names a family
 * by its USER_ID, a pet centre (organization type 2) by its USER_ID or else its ID. Foster order
 * STATUS: 0 unpaid, 1 paid (awaiting the family), 2 fostering, 3 awaiting the owner's review,
 * 4 finished, 5 refunding, 6 cancelled, 7 complained, 8 awaiting the owner's satisfaction. Each pet of
 * an order is a fosterOrderItem row (its services and diary PHOTOS); from payment on it is also the
 * order's schedule record (PetFosterTaskSchedule ID).
 */
public final class FosterApi {
    static final String[] STATUS_LABELS = {"待付款", "待确认", "寄养中", "待评价", "已完成", "退款中", "已取消", "投诉中", "待确认满意"};

    private FosterApi() {
    }

    public static void register() {
        String P = "PetService", F = "PetFoster", O = "PetFosterOrder";
        Api.register(P, F, "searchPetFosterByCoordinates", FosterApi::searchByBox);
        Api.register(P, F, "searchPetFosterByName", FosterApi::searchByName);
        Api.register(P, F, "getPetFosterById", FosterApi::byId);
        Api.register(P, F, "getPetFosterServiceItems", r -> serviceItems(r.store, r.require("ID")));
        Api.register(P, F, "getPetFoster", r -> ownJson(r.store, own(r, false)));
        Api.register(P, F, "registerPetFoster", r -> apply(r, false));
        Api.register(P, F, "changePetFosterInfo", r -> apply(r, true));
        Api.register(P, F, "setPetFoster", FosterApi::setFoster);
        Api.register(P, F, "changeOperatingStatusOpen", FosterApi::openClose);
        Api.register(P, F, "addPetFosterServiceItem", FosterApi::addItem);
        Api.register(P, F, "removeFosterServiceItem", FosterApi::removeItem);
        Api.register(P, "PetFosterServiceItemConfig", "getSystemPetServiceItems", FosterApi::systemItems);
        Api.register(P, O, "createPetFosterOrder", FosterApi::createOrder);
        Api.register(P, O, "getMyPetFosterOrderList", r -> orders(r, "USER_ID", "USER_DELETED"));
        Api.register(P, O, "getPetFosterOrderList", r -> orders(r, "ORDER_USER_ID", "FOSTER_DELETED"));
        Api.register(P, O, "getPetFosterOrder", r -> orderJson(r.store, order(r, "ID", null)));
        Api.register(P, O, "cancelPetFosterOrder", FosterApi::cancel);
        Api.register(P, O, "deletePetFosterOrder", FosterApi::delete);
        Api.register(P, O, "confirmPetFosterOrder", r -> move(r, "ORDER_USER_ID", 1, 2, "寄养家庭已接单，寄养开始"));
        Api.register(P, O, "completePetFosterOrder", FosterApi::complete);
        Api.register(P, O, "confirmCompletePetFosterOrder", r -> move(r, "USER_ID", 8, 3, "主人已确认满意，待评价"));
        Api.register(P, O, "complaintPetFosterOrder", FosterApi::complain);
        String EF = "PetFosterOrderEvaluationForPetFoster", EP = "PetFosterEvaluationForPet", S = "PetFosterTaskSchedule";
        Api.register(P, EF, "createPetFosterOrderEvaluationForPetFoster", FosterApi::evaluateFamily);
        Api.register(P, EF, "searchPetFosterOrderEvaluationForPetFoster", FosterApi::familyEvaluations);
        Api.register(P, EP, "createPetFosterOrderEvaluationForPet", FosterApi::evaluatePet);
        Api.register(P, EP, "searchPetFosterOrderEvaluationForPet", FosterApi::petEvaluations);
        Api.register(P, S, "get", FosterApi::schedules);
        Api.register(P, S, "put", r -> photos(r, true));
        Api.register(P, S, "remove", r -> photos(r, false));
        Api.register(P, "Pet", "getSchedule", FosterApi::petSchedule);
        Api.register("UserService", "User", "cashOut", FosterApi::cashOut);
    }

    /**
     * The review of an application (the back office; tests call it): approved -> STATE 0 (the user
     * becomes a family), refused -> STATE 2. Answers the row, or null when the user never applied.
     */
    public static JsonObject review(Store st, String userId, boolean approve) {
        return st.review(family(st, userId), userId, approve, "1", "foster");
    }

    // ---------------------------------------------------------------- families and centres

    /** The family of a user, or null. */
    static JsonObject family(Store st, String userId) {
        return st.firstBy("petFoster", "USER_ID", userId);
    }

    /** How the app names a pet centre (as a family's USER_ID). */
    static String centreKey(JsonObject org) {
        return Json.s(org, "USER_ID").isEmpty() ? Json.s(org, "ID") : Json.s(org, "USER_ID");
    }

    static JsonObject centre(Store st, String key) {
        for (JsonObject o : st.find("organization", o -> "2".equals(Json.s(o, "ORGANIZATION_TYPE"))))
            if (centreKey(o).equals(key)) return o;
        return null;
    }

    private static String headUrl(Store st, JsonObject f) {
        String url = st.url(Json.s(f, "HEAD_PORTRAIT"));
        return url.isEmpty() ? PetApi.headUrl(st, Json.s(f, "USER_ID")) : url;
    }

    private static List<JsonObject> familyEvals(Store st, String key) {
        return st.findBy("fosterEvaluation", "ORDER_USER_ID", key);
    }

    private static int goodEvals(Store st, String key) {
        int n = 0;
        for (JsonObject e : familyEvals(st, key)) if ("0".equals(Json.s(e, "EVALUATION_LEVEL"))) n++;
        return n;
    }

    /** Pets a family has looked after (the diary records of paid orders). */
    private static int fosteredPets(Store st, String key) {
        List<String> pets = new ArrayList<>();
        for (JsonObject o : st.findBy("fosterOrder", "ORDER_USER_ID", key)) {
            if (!diaryOpen(o)) continue;
            for (JsonObject i : items(st, o)) if (!pets.contains(Json.s(i, "PET_ID"))) pets.add(Json.s(i, "PET_ID"));
        }
        return pets.size();
    }

    /** A family as the map and name searches read it (MedicalLocationBean: all strings). */
    private static JsonObject familyBrief(Store st, JsonObject f) {
        JsonObject j = Json.pick(f, "ID", "USER_ID", "NICK_NAME", "HOME_ADDRESS", "LONGITUDE", "LATITUDE",
                "OPERATING_STATUS", "SERVICE_CONTENT", "ACCEPT_PET_CONDITION", "ALLOW_ACCEPT_PET_NUMBER", "STATE");
        j.addProperty("NAME", Json.s(f, "NICK_NAME"));
        j.addProperty("DETAIL_ADDRESS", Json.s(f, "HOME_ADDRESS"));
        j.addProperty("HEAD_PORTRAIT", headUrl(st, f));
        j.addProperty("GOOD_EVALUATION_NUM", String.valueOf(goodEvals(st, Json.s(f, "USER_ID"))));
        j.addProperty("TOTAL_EVALUATION_NUM", String.valueOf(familyEvals(st, Json.s(f, "USER_ID")).size()));
        return j;
    }

    /** LEFT_BOTTOM_/RIGHT_TOP_ LONGITUDE/LATITUDE. */
    static double[] box(Request r) {
        return new double[]{r.doubleParam("LEFT_BOTTOM_LONGITUDE", -180), r.doubleParam("LEFT_BOTTOM_LATITUDE", -90),
                r.doubleParam("RIGHT_TOP_LONGITUDE", 180), r.doubleParam("RIGHT_TOP_LATITUDE", 90)};
    }

    static boolean inBox(JsonObject o, double[] b) {
        try {
            double lng = Double.parseDouble(Json.s(o, "LONGITUDE")), lat = Double.parseDouble(Json.s(o, "LATITUDE"));
            return lng >= b[0] && lng <= b[2] && lat >= b[1] && lat <= b[3];
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean listed(JsonObject f) {
        return "0".equals(Json.s(f, "STATE")) && "1".equals(Json.s(f, "OPERATING_STATUS"));
    }

    /** Approved, open families inside the box. */
    private static JsonElement searchByBox(Request r) {
        double[] b = box(r);
        JsonArray out = new JsonArray();
        for (JsonObject f : r.store.find("petFoster", f -> listed(f) && inBox(f, b))) out.add(familyBrief(r.store, f));
        return out;
    }

    /** Approved, open families whose NICK_NAME contains the text (all of them without one). */
    private static JsonElement searchByName(Request r) {
        String q = r.param("NICK_NAME", "").toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject f : r.store.find("petFoster", f -> listed(f) && Json.s(f, "NICK_NAME").toLowerCase().contains(q)))
            out.add(familyBrief(r.store, f));
        return out;
    }

    /** A family's shop page (HEAD_PORTRAIT a URL string), or a pet centre's (PetCenterActivity asks here too). */
    private static JsonElement byId(Request r) {
        Store st = r.store;
        String id = r.require("ID");
        JsonObject f = family(st, id);
        if (f != null && "0".equals(Json.s(f, "STATE"))) {
            JsonObject j = Json.pick(f, "ID", "USER_ID", "STATE", "CREATE_TIME", "LAST_MODIFY_TIME", "APPROVE_TIME",
                    "NICK_NAME", "PHONE_NUMBER", "SERVICE_CONTENT", "ACCEPT_PET_CONDITION", "ALLOW_ACCEPT_PET_NUMBER",
                    "OPERATING_STATUS", "HOME_ADDRESS", "LONGITUDE", "LATITUDE", "PET_CERTIFICATE", "STATEMENT",
                    "HOME_ENVIRONMENT_IMAGE");
            j.addProperty("HEAD_PORTRAIT", headUrl(st, f));
            j.addProperty("OWN_PET_NUM", String.valueOf(st.findBy("pet", "MASTER_ID", id).size()));
            j.addProperty("FOSTER_PET_NUM", String.valueOf(fosteredPets(st, id)));
            j.addProperty("TOTAL_EVALUATION_NUM", String.valueOf(familyEvals(st, id).size()));
            j.addProperty("GOOD_EVALUATION_NUM", String.valueOf(goodEvals(st, id)));
            j.add("ATTACHMENTS", st.atts(Json.ids(f, "HOME_ENVIRONMENT_IMAGE")));
            return j;
        }
        JsonObject c = centre(st, id);
        if (c == null) throw new ApiError(ApiError.NOT_FOUND, "寄养家庭不存在");
        JsonObject j = HotelApi.orgJson(st, c);
        j.addProperty("HEAD_PORTRAIT", st.url(Json.s(c, "HEAD_PORTRAIT")));
        j.addProperty("LICENSE_IMAGE_FILE", st.url(Json.s(c, "LICENSE_IMAGE_FILE")));
        j.addProperty("USER_ID", id);
        j.addProperty("SERVICE_CONTENT", Json.s(c, "DESCRIPTION"));
        j.addProperty("OWN_PET_NUM", "0");
        j.addProperty("FOSTER_PET_NUM", String.valueOf(fosteredPets(st, id)));
        j.addProperty("TOTAL_EVALUATION_NUM", String.valueOf(familyEvals(st, id).size()));
        j.addProperty("GOOD_EVALUATION_NUM", String.valueOf(goodEvals(st, id)));
        return j;
    }

    private static JsonObject systemItem(Store st, String id) {
        JsonObject c = st.row("serviceItemConfig", id);
        return c == null ? null : Json.pick(c, "ID", "NAME", "PET_TYPE_ID", "DESCRIPTION");
    }

    /** A family's (by USER_ID) priced services with their system item. */
    static JsonArray serviceItems(Store st, String ownerId) {
        JsonArray out = new JsonArray();
        for (JsonObject i : st.findBy("fosterServiceItem", "OWNER_ID", ownerId)) {
            JsonObject c = systemItem(st, Json.s(i, "SERVICE_ITEM_ID"));
            if (c == null) continue;
            out.add(Json.obj("ID", Json.s(i, "ID"), "OWNER_ID", ownerId, "USER_ID", ownerId,
                    "SERVICE_ITEM_ID", Json.s(i, "SERVICE_ITEM_ID"), "PRICE", Json.num(Json.d(i, "PRICE")),
                    "DESCRIPTION", Json.s(i, "DESCRIPTION"), "SYSTEM_CONFIG", c));
        }
        return out;
    }

    private static JsonElement systemItems(Request r) {
        JsonArray out = new JsonArray();
        for (String id : r.store.table("serviceItemConfig").keySet()) out.add(systemItem(r.store, id));
        return out;
    }

    // ---------------------------------------------------------------- the family's own record

    /** The caller's family (approved only when asked): 40004 when the caller never applied. */
    private static JsonObject own(Request r, boolean approved) {
        JsonObject f = family(r.store, r.userId());
        if (f == null) throw new ApiError(ApiError.NOT_FOUND, "您还没有申请成为寄养家庭");
        if (approved && !"0".equals(Json.s(f, "STATE"))) throw new ApiError(ApiError.BAD_STATE, "寄养家庭申请尚未通过审核");
        return f;
    }

    /** getPetFoster: HEAD_PORTRAIT an object, ID_CARD_IMAGES and ATTACHMENTS lists of objects. */
    private static JsonObject ownJson(Store st, JsonObject f) {
        JsonObject j = Json.pick(f, "ID", "USER_ID", "STATE", "CREATE_TIME", "LAST_MODIFY_TIME", "APPROVER_ID",
                "APPROVE_TIME", "REAL_NAME", "ID_CARD_NO", "ISSUE_DATE", "EXPIRY_DATE", "PHONE_NUMBER", "HOME_ADDRESS",
                "ID_CARD_IMAGE", "NICK_NAME", "SERVICE_CONTENT", "ALLOW_ACCEPT_PET_NUMBER", "ACCEPT_PET_CONDITION",
                "ALIPAY_ACCOUNT", "OPERATING_STATUS", "LONGITUDE", "LATITUDE", "HOME_ENVIRONMENT_IMAGE", "STATEMENT");
        j.addProperty("PET_CERTIFICATE", Json.s(f, "PET_CERTIFICATE").isEmpty() ? "0" : Json.s(f, "PET_CERTIFICATE"));
        JsonObject head = st.att(Json.s(f, "HEAD_PORTRAIT"));
        j.add("HEAD_PORTRAIT", head != null ? head : UserApi.headOf(st, st.user(Json.s(f, "USER_ID"))));
        j.add("ID_CARD_IMAGES", st.atts(Json.ids(f, "ID_CARD_IMAGE")));
        j.add("ATTACHMENTS", st.atts(Json.ids(f, "HOME_ENVIRONMENT_IMAGE")));
        return j;
    }

    /** registerPetFoster (new, STATE 1) or changePetFosterInfo (after a refusal, back to STATE 1). */
    private static JsonElement apply(Request r, boolean change) {
        Store st = r.store;
        JsonObject u = r.requireUser();
        String uid = Json.s(u, "ID");
        JsonObject f = family(st, uid);
        if (!change && f != null)
            throw new ApiError(ApiError.BAD_STATE, "2".equals(Json.s(f, "STATE")) ? "申请未通过，请修改资料后重新提交" : "您已提交过申请");
        if (change && f == null) throw new ApiError(ApiError.NOT_FOUND, "您还没有申请成为寄养家庭");
        if (change && "0".equals(Json.s(f, "STATE"))) throw new ApiError(ApiError.BAD_STATE, "已通过审核，不能修改实名资料");
        String name = r.require("REAL_NAME"), idNo = r.require("ID_CARD_NO");
        PetApi.checkIdentity(name, idNo);
        String expiry = PetApi.date(r.require("EXPIRY_DATE"), "EXPIRY_DATE");
        if (expiry.compareTo(PetApi.today()) < 0) throw new ApiError(ApiError.BAD_PARAM, "身份证已过期");
        String address = r.require("HOME_ADDRESS");
        List<String> cards = PetApi.existingAtts(st, r.param("ID_CARD_IMAGE"), 2, "身份证");
        if (f == null) f = Json.obj("USER_ID", uid, "NICK_NAME", st.userName(uid), "HEAD_PORTRAIT", Json.s(u, "HEAD_PORTRAIT"),
                "HOME_ENVIRONMENT_IMAGE", "", "SERVICE_CONTENT", "", "ALLOW_ACCEPT_PET_NUMBER", "1",
                "ACCEPT_PET_CONDITION", "", "ALIPAY_ACCOUNT", "", "PET_CERTIFICATE", "0", "OPERATING_STATUS", "0",
                "LONGITUDE", "", "LATITUDE", "", "STATEMENT", "", "APPROVER_ID", "", "APPROVE_TIME", "");
        f.addProperty("REAL_NAME", name);
        f.addProperty("ID_CARD_NO", idNo.toUpperCase());
        f.addProperty("ISSUE_DATE", r.param("ISSUE_DATE") == null ? "" : PetApi.date(r.param("ISSUE_DATE"), "ISSUE_DATE"));
        f.addProperty("EXPIRY_DATE", expiry);
        f.addProperty("HOME_ADDRESS", address);
        f.addProperty("ID_CARD_IMAGE", String.join(",", cards));
        f.addProperty("PHONE_NUMBER", Json.s(u, "PHONE"));
        for (String k : new String[]{"NICK_NAME", "ALLOW_ACCEPT_PET_NUMBER", "STATEMENT"})
            if (r.param(k) != null) f.addProperty(k, r.param(k));
        if (r.param("HEAD_PORTRAIT") != null && st.att(r.param("HEAD_PORTRAIT")) != null)
            f.addProperty("HEAD_PORTRAIT", r.param("HEAD_PORTRAIT"));
        st.submit("petFoster", f, uid, "foster");
        return Json.arr(Json.s(f, "ID"));
    }

    /** setPetFoster: the shop's settings; ID (the record's) must be the caller's, absent fields stay. */
    private static JsonElement setFoster(Request r) {
        Store st = r.store;
        JsonObject f = own(r, true);
        String id = r.param("ID");
        if (id != null && !id.equals(Json.s(f, "ID"))) throw new ApiError(ApiError.NOT_YOURS, "无权修改该寄养家庭");
        String head = r.param("HEAD_PORTRAIT");
        if (head != null && st.att(head) == null) throw new ApiError(ApiError.NOT_FOUND, "头像图片不存在");
        if (r.params.containsKey("HOME_ENVIRONMENT_IMAGE"))
            f.addProperty("HOME_ENVIRONMENT_IMAGE", String.join(",", PetApi.existingAtts(st, r.param("HOME_ENVIRONMENT_IMAGE"), 0, "家庭环境")));
        if (r.param("ALLOW_ACCEPT_PET_NUMBER") != null && r.intParam("ALLOW_ACCEPT_PET_NUMBER", 0) < 1)
            throw new ApiError(ApiError.BAD_PARAM, "可接收宠物数至少为 1");
        if (r.param("PET_CERTIFICATE") != null && !r.param("PET_CERTIFICATE").matches("[012]"))
            throw new ApiError(ApiError.BAD_PARAM, "PET_CERTIFICATE 应为 0、1 或 2");
        if (r.param("LONGITUDE") != null || r.param("LATITUDE") != null) {
            double lng = r.doubleParam("LONGITUDE", 999), lat = r.doubleParam("LATITUDE", 999);
            if (Math.abs(lng) > 180 || Math.abs(lat) > 90) throw new ApiError(ApiError.BAD_PARAM, "经纬度不正确");
        }
        for (String k : new String[]{"HEAD_PORTRAIT", "NICK_NAME", "SERVICE_CONTENT", "ALLOW_ACCEPT_PET_NUMBER",
                "ACCEPT_PET_CONDITION", "ALIPAY_ACCOUNT", "PET_CERTIFICATE", "HOME_ADDRESS", "LONGITUDE", "LATITUDE"})
            if (r.param(k) != null) f.addProperty(k, r.param(k));
        Store.touch(f);
        return Json.arr(Json.s(f, "ID"));
    }

    /** OPERATING_STATUS 1 opens the shop (it needs an address on the map), 0 closes it. */
    private static JsonElement openClose(Request r) {
        JsonObject f = own(r, true);
        String s = r.require("OPERATING_STATUS");
        if (!s.equals("0") && !s.equals("1")) throw new ApiError(ApiError.BAD_PARAM, "OPERATING_STATUS 应为 1 或 0");
        if (s.equals("1") && !inBox(f, new double[]{-180, -90, 180, 90}))
            throw new ApiError(ApiError.BAD_STATE, "请先在店铺设置中选择地址");
        f.addProperty("OPERATING_STATUS", s);
        Store.touch(f);
        return Json.arr(s);
    }

    /** SERVICE_ITEM_ID (a system item), PRICE, DESCRIPTION: adds the service or changes its price. */
    private static JsonElement addItem(Request r) {
        Store st = r.store;
        String uid = Json.s(own(r, true), "USER_ID");
        JsonObject c = st.row("serviceItemConfig", r.require("SERVICE_ITEM_ID"));
        if (c == null) throw new ApiError(ApiError.NOT_FOUND, "服务项目不存在");
        if (r.param("PRICE") == null) throw new ApiError(ApiError.BAD_PARAM, "请填写" + Json.s(c, "NAME") + "的价格");
        double price = r.doubleParam("PRICE", 0);
        if (price <= 0) throw new ApiError(ApiError.BAD_PARAM, "价格应大于 0");
        JsonObject item = null;
        for (JsonObject i : st.findBy("fosterServiceItem", "OWNER_ID", uid))
            if (Json.s(i, "SERVICE_ITEM_ID").equals(Json.s(c, "ID"))) item = i;
        if (item == null) item = st.insert("fosterServiceItem", Json.obj("OWNER_ID", uid, "SERVICE_ITEM_ID", Json.s(c, "ID")));
        item.addProperty("PRICE", Json.num(price));
        item.addProperty("DESCRIPTION", r.param("DESCRIPTION", Json.s(c, "NAME")));
        Store.touch(item);
        return Json.arr(Json.s(item, "ID"));
    }

    /** OWNER_ID (the caller), SERVICE_ITEM_ID (a system item): data = [owner, item]; removing a missing one is a no-op. */
    private static JsonElement removeItem(Request r) {
        String uid = Json.s(own(r, true), "USER_ID");
        if (r.param("OWNER_ID") != null && !uid.equals(r.param("OWNER_ID"))) throw new ApiError(ApiError.NOT_YOURS, "无权修改该寄养家庭");
        String item = r.require("SERVICE_ITEM_ID");
        r.store.table("fosterServiceItem").values().removeIf(i -> uid.equals(Json.s(i, "OWNER_ID")) && item.equals(Json.s(i, "SERVICE_ITEM_ID")));
        return Json.arr(uid, item);
    }

    // ---------------------------------------------------------------- orders

    private static String fmt(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The pet of an order item as it is now, or as it was booked when it has been deleted. */
    private static JsonObject petInfo(Store st, JsonObject item) {
        JsonObject pet = st.row("pet", Json.s(item, "PET_ID"));
        if (pet != null) return PetApi.petJson(st, pet);
        JsonElement snap = item.get("PET_SNAPSHOT");
        return snap != null && snap.isJsonObject() ? snap.getAsJsonObject().deepCopy()
                : PetApi.petJson(st, Json.obj("ID", Json.s(item, "PET_ID"), "NAME", ""));
    }

    /** A row's array field (made empty when missing). */
    private static JsonArray list(JsonObject row, String k) {
        if (!row.has(k) || !row.get(k).isJsonArray()) row.add(k, new JsonArray());
        return row.getAsJsonArray(k);
    }

    static List<JsonObject> items(Store st, JsonObject order) {
        return st.findBy("fosterOrderItem", "PET_FOSTER_ORDER_ID", Json.s(order, "ID"));
    }

    /** Moves an order to a status and writes its op log. */
    static void setStatus(Store st, JsonObject o, int status, String text, String byUserId) {
        o.addProperty("STATUS", String.valueOf(status));
        Store.touch(o);
        if (!o.has("OP_LOG")) o.add("OP_LOG", new JsonArray());
        JsonArray log = o.getAsJsonArray("OP_LOG");
        JsonObject u = st.user(byUserId);
        log.add(Json.obj("ID", String.valueOf(log.size() + 1), "PET_FOSTER_ORDER_ID", Json.s(o, "ID"),
                "ORDER_STATE", String.valueOf(status), "USER_ID", byUserId == null ? "0" : byUserId,
                "USER_TYPE", u == null ? "9" : Json.s(u, "USER_TYPE"), "OP_USER", u == null ? "系统" : st.userName(byUserId),
                "OP_DESCRIPTION", text, "CREATE_TIME", Store.now()));
        Store.log("foster order " + Json.s(o, "ID") + " -> " + status + " " + text);
    }

    /**
     * ORDER_DATA {ORDER_USER_ID (the family), FOSTER_START_TIME, FOSTER_END_TIME (yyyy-M-d), DAYS,
     * DESCRIPTION, ORDER_DETAIL_ITEMS [{PET_ID, DESCRIPTION, SERVICE_ITEMS [the family's service ids]}]}:
     * priced from the family's prices and the days, STATUS 0; data = [order id].
     */
    private static JsonElement createOrder(Request r) {
        Store st = r.store;
        String uid = r.userId();
        JsonObject d;
        try {
            d = JsonParser.parseString(r.require("ORDER_DATA")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_PARAM, "ORDER_DATA 不是订单 JSON");
        }
        String fid = Json.s(d, "ORDER_USER_ID");
        JsonObject fam = family(st, fid), centre = fam == null ? centre(st, fid) : null;
        if ((fam == null || !"0".equals(Json.s(fam, "STATE"))) && centre == null)
            throw new ApiError(ApiError.NOT_FOUND, "寄养家庭不存在");
        if (fam != null && !"1".equals(Json.s(fam, "OPERATING_STATUS"))) throw new ApiError(ApiError.BAD_STATE, "该寄养家庭暂停营业");
        if (fid.equals(uid)) throw new ApiError(ApiError.BAD_PARAM, "不能给自己下单");
        Calendar start = HotelApi.day(Json.s(d, "FOSTER_START_TIME"), "FOSTER_START_TIME");
        Calendar end = HotelApi.day(Json.s(d, "FOSTER_END_TIME"), "FOSTER_END_TIME");
        if (fmt(start).compareTo(PetApi.today()) < 0) throw new ApiError(ApiError.BAD_PARAM, "寄养开始日期不能早于今天");
        long days = Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
        if (days < 1) throw new ApiError(ApiError.BAD_PARAM, "结束日期应晚于开始日期");
        JsonArray details = d.has("ORDER_DETAIL_ITEMS") && d.get("ORDER_DETAIL_ITEMS").isJsonArray()
                ? d.getAsJsonArray("ORDER_DETAIL_ITEMS") : new JsonArray();
        if (details.size() == 0) throw new ApiError(ApiError.BAD_PARAM, "请选择要寄养的宠物");
        int capacity = fam == null ? 0 : Json.i(fam, "ALLOW_ACCEPT_PET_NUMBER");
        if (capacity > 0 && details.size() > capacity) throw new ApiError(ApiError.BAD_PARAM, "该家庭最多接收 " + capacity + " 只宠物");
        List<JsonObject> rows = new ArrayList<>();
        List<String> pets = new ArrayList<>();
        double amount = 0;
        for (JsonElement e : details) {
            JsonObject di = e.getAsJsonObject();
            JsonObject pet = st.row("pet", Json.s(di, "PET_ID"));
            if (pet == null || !uid.equals(Json.s(pet, "MASTER_ID"))) throw new ApiError(ApiError.NOT_YOURS, "宠物 " + Json.s(di, "PET_ID") + " 不是你的");
            if (pets.contains(Json.s(pet, "ID"))) throw new ApiError(ApiError.BAD_PARAM, "宠物重复");
            pets.add(Json.s(pet, "ID"));
            List<String> ids = Json.ids(di, "SERVICE_ITEMS");
            if (ids.isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "请为" + Json.s(pet, "NAME") + "选择服务");
            JsonArray services = new JsonArray();
            double subtotal = 0;
            for (String sid : ids) {
                JsonObject s = st.row("fosterServiceItem", sid);
                if (s == null || !fid.equals(Json.s(s, "OWNER_ID"))) throw new ApiError(ApiError.NOT_FOUND, "该家庭没有服务项目 " + sid);
                double unit = Json.d(s, "PRICE");
                JsonObject c = systemItem(st, Json.s(s, "SERVICE_ITEM_ID"));
                services.add(Json.obj("PET_SERVICE_ITEM_ID", sid, "PET_SERVICE_ITEM_NAME", Json.s(c, "NAME"),
                        "UNIT_PRICE", Json.num(unit), "PRICE", Json.num(unit * days), "DISCOUNT", 0, "DESCRIPTION", Json.s(s, "DESCRIPTION")));
                subtotal += unit * days;
            }
            amount += subtotal;
            rows.add(Json.obj("PET_ID", Json.s(pet, "ID"), "DESCRIPTION", Json.s(di, "DESCRIPTION"), "SUBTOTAL", Json.num(subtotal),
                    "SUB_TOTAL_DISCOUNT", 0, "SERVICES", services, "PET_SNAPSHOT", PetApi.petJson(st, pet), "PHOTOS", new JsonArray()));
        }
        JsonObject o = Json.obj("USER_ID", uid, "ORDER_USER_ID", fid, "PET_FOSTER_ID", Json.s(fam != null ? fam : centre, "ID"),
                "FOSTER_START_TIME", fmt(start) + " 00:00:00", "FOSTER_END_TIME", fmt(end) + " 00:00:00", "DAYS", String.valueOf(days),
                "DESCRIPTION", Json.s(d, "DESCRIPTION"), "AMOUNT", Json.num(amount), "DISCOUNT", 0, "PAYMENT_AMOUNT", Json.num(amount),
                "PAID_AMOUNT", "", "PAY_TYPE", "", "PAY_SERIAL_NUMBER", "", "PAY_ACCOUNT", "", "PAID_TIME", "", "PAID_RESULT", "",
                "PAID_ERROR_MESSAGE", "", "COMPLAINT", "", "REFUND_AMOUNT", "", "IS_DELETED", "0", "USER_DELETED", "0",
                "FOSTER_DELETED", "0", "OP_LOG", new JsonArray());
        st.insert("fosterOrder", o);
        String id = Json.s(o, "ID");
        o.addProperty("OID", "JY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", Json.i(o, "ID")));
        for (JsonObject row : rows) {
            row.addProperty("PET_FOSTER_ORDER_ID", id);
            st.insert("fosterOrderItem", row);
        }
        setStatus(st, o, 0, "订单已提交，共 " + days + " 天 " + rows.size() + " 只宠物，待付款 " + Json.num(amount) + " 元", uid);
        st.addMessage(fid, 1, "新的寄养订单", st.userName(uid) + " 预订了 " + fmt(start) + " 起 " + days + " 天的寄养，等待付款",
                Json.obj("ORDER_ID", id, "LOGO", PetApi.headUrl(st, uid)));
        return Json.arr(id);
    }

    /** An order by idParam that the caller may see: as side (USER_ID owner / ORDER_USER_ID family), or either when null. */
    private static JsonObject order(Request r, String idParam, String side) {
        String uid = r.userId();
        JsonObject o = r.requireRow("fosterOrder", idParam);
        boolean mine = side == null ? uid.equals(Json.s(o, "USER_ID")) || uid.equals(Json.s(o, "ORDER_USER_ID"))
                : uid.equals(Json.s(o, side));
        if (!mine) throw new ApiError(ApiError.NOT_YOURS, "无权操作该订单");
        return o;
    }

    private static void requireStatus(JsonObject o, int... allowed) {
        int s = Json.i(o, "STATUS");
        for (int a : allowed) if (a == s) return;
        throw new ApiError(ApiError.BAD_STATE, "订单当前状态（" + STATUS_LABELS[s] + "）不能进行此操作");
    }

    /** An order as HotelJYOrderBean / HotelJyOrderInfoBean / the family's beans read it (head pictures as URLs). */
    static JsonObject orderJson(Store st, JsonObject o) {
        JsonObject j = Json.pick(o, "ID", "OID", "STATUS", "CREATE_TIME", "LAST_MODIFY_TIME", "USER_ID", "ORDER_USER_ID",
                "PET_FOSTER_ID", "FOSTER_START_TIME", "FOSTER_END_TIME", "DAYS", "DESCRIPTION", "AMOUNT", "DISCOUNT",
                "PAYMENT_AMOUNT", "PAID_AMOUNT", "PAY_TYPE", "PAY_SERIAL_NUMBER", "PAY_ACCOUNT", "PAID_TIME", "PAID_RESULT",
                "PAID_ERROR_MESSAGE", "COMPLAINT", "REFUND_AMOUNT", "IS_DELETED");
        j.addProperty("STATUS_LABEL", STATUS_LABELS[Json.i(o, "STATUS")]);
        String owner = Json.s(o, "USER_ID"), fid = Json.s(o, "ORDER_USER_ID");
        JsonObject u = st.user(owner);
        j.addProperty("USER_NICK_NAME", st.userName(owner));
        j.addProperty("USER_HEAD_PORTRAIT", PetApi.headUrl(st, owner));
        j.addProperty("USER_PHONE", Json.s(u, "PHONE"));
        JsonObject fam = family(st, fid), c = fam == null ? centre(st, fid) : null;
        j.addProperty("PET_FOSTER_NICK_NAME", fam != null ? Json.s(fam, "NICK_NAME") : Json.s(c, "NAME"));
        j.addProperty("PET_FOSTER_HEAD_PORTRAIT", fam != null ? headUrl(st, fam) : c == null ? "" : st.url(Json.s(c, "HEAD_PORTRAIT")));
        j.addProperty("FOSTER_PHONE", fam != null ? Json.s(fam, "PHONE_NUMBER") : Json.s(c, "TELEPHONE"));
        j.addProperty("HOME_ADDRESS", fam != null ? Json.s(fam, "HOME_ADDRESS") : Json.s(c, "DETAIL_ADDRESS"));
        j.addProperty("LONGITUDE", Json.s(fam != null ? fam : c, "LONGITUDE"));
        j.addProperty("LATITUDE", Json.s(fam != null ? fam : c, "LATITUDE"));
        JsonArray details = new JsonArray();
        for (JsonObject i : items(st, o)) {
            JsonObject d = Json.pick(i, "ID", "PET_FOSTER_ORDER_ID", "PET_ID", "DESCRIPTION", "SUBTOTAL", "SUB_TOTAL_DISCOUNT");
            d.add("PET_INFO", petInfo(st, i));
            JsonArray services = new JsonArray();
            for (JsonElement s : list(i, "SERVICES")) {
                JsonObject so = s.getAsJsonObject().deepCopy();
                so.addProperty("PET_FOSTER_ORDER_DETAIL_ID", Json.s(i, "ID"));
                services.add(so);
            }
            d.add("SERVICE_ITEMS", services);
            details.add(d);
        }
        j.add("ORDER_DETAIL_ITEMS", details);
        JsonArray log = new JsonArray();
        if (o.has("OP_LOG")) for (JsonElement e : o.getAsJsonArray("OP_LOG")) {
            JsonObject x = e.getAsJsonObject();
            JsonObject l = Json.pick(x, "ID", "PET_FOSTER_ORDER_ID", "ORDER_STATE", "USER_ID", "USER_TYPE", "OP_USER",
                    "OP_DESCRIPTION", "CREATE_TIME");
            if (Json.s(l, "ORDER_STATE").isEmpty()) l.addProperty("ORDER_STATE", Json.s(x, "STATUS"));
            log.add(l);
        }
        j.add("OP_LOG", log);
        return j;
    }

    /** The caller's orders on one side (owner or family), newest first, without those that side deleted. */
    private static JsonElement orders(Request r, String side, String deletedFlag) {
        String uid = r.userId();
        List<JsonObject> mine = r.store.find("fosterOrder", o -> uid.equals(Json.s(o, side)) && !"1".equals(Json.s(o, deletedFlag)));
        JsonArray out = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) out.add(orderJson(r.store, mine.get(i)));
        return out;
    }

    /**
     * Unpaid (0): cancelled by either side. Paid, awaiting the family (1): cancelled and refunded,
     * all of it when the family refuses or the start is 3 or more days away, else 80%.
     */
    private static JsonElement cancel(Request r) {
        Store st = r.store;
        JsonObject o = order(r, "ID", null);
        String uid = r.userId();
        boolean byOwner = uid.equals(Json.s(o, "USER_ID"));
        requireStatus(o, 0, 1);
        if (Json.i(o, "STATUS") == 0) {
            setStatus(st, o, 6, byOwner ? "主人取消了订单" : "寄养家庭取消了订单", uid);
        } else {
            Calendar start = HotelApi.day(Json.s(o, "FOSTER_START_TIME"), "FOSTER_START_TIME");
            Calendar limit = HotelApi.day(PetApi.today(), "today");
            limit.add(Calendar.DAY_OF_MONTH, 3);
            double paid = Json.d(o, "PAID_AMOUNT") > 0 ? Json.d(o, "PAID_AMOUNT") : Json.d(o, "PAYMENT_AMOUNT");
            double refund = !byOwner || !start.before(limit) ? paid : paid * 0.8;
            o.addProperty("REFUND_AMOUNT", Json.num(refund));
            setStatus(st, o, 6, (byOwner ? "主人取消了订单" : "寄养家庭拒绝了订单") + "，已退款 " + Json.num(refund) + " 元", uid);
            if (!byOwner) st.addMessage(Json.s(o, "USER_ID"), 0, "订单已取消", "寄养家庭未能接单，已全额退款", Json.obj("ID", Json.s(o, "ID")));
        }
        return Json.arr(Json.s(o, "ID"), Json.s(o, "STATUS"));
    }

    /** Finished (4) or cancelled (6) orders leave the deleting side's list (not one still being refunded, 5). */
    private static JsonElement delete(Request r) {
        JsonObject o = order(r, "ID", null);
        requireStatus(o, 4, 6);
        o.addProperty(r.userId().equals(Json.s(o, "USER_ID")) ? "USER_DELETED" : "FOSTER_DELETED", "1");
        Store.touch(o);
        return null;
    }

    private static JsonElement move(Request r, String side, int from, int to, String text) {
        JsonObject o = order(r, "ID", side);
        requireStatus(o, from);
        setStatus(r.store, o, to, text, r.userId());
        return Json.arr(Json.s(o, "ID"), Json.s(o, "STATUS"));
    }

    /** The family ends the fostering (2 -> 8): the amount goes to its balance, the owner is asked to confirm. */
    private static JsonElement complete(Request r) {
        Store st = r.store;
        JsonObject o = order(r, "ID", "ORDER_USER_ID");
        requireStatus(o, 2);
        setStatus(st, o, 8, "寄养已完成，等待主人确认满意", r.userId());
        JsonObject u = r.requireUser();
        u.addProperty("USER_MONEY", Json.num(Json.d(u, "USER_MONEY") + Json.d(o, "PAYMENT_AMOUNT")));
        st.addMessage(Json.s(o, "USER_ID"), 7, "寄养已完成", "您的宠物寄养已完成，请确认是否满意", Json.obj("ID", Json.s(o, "ID")));
        return Json.arr(Json.s(o, "ID"), Json.s(o, "STATUS"));
    }

    /** The owner complains (fostering or awaiting satisfaction -> 7) with COMPLAINT. */
    private static JsonElement complain(Request r) {
        JsonObject o = order(r, "ID", "USER_ID");
        requireStatus(o, 2, 8);
        String text = r.require("COMPLAINT");
        o.addProperty("COMPLAINT", text);
        setStatus(r.store, o, 7, "主人投诉：" + text, r.userId());
        return Json.arr(Json.s(o, "ID"), Json.s(o, "STATUS"));
    }

    private static String level(Request r) {
        String l = r.require("EVALUATION_LEVEL");
        if (!l.matches("[012]")) throw new ApiError(ApiError.BAD_PARAM, "评价等级应为 0（好评）、1（中评）或 2（差评）");
        return l;
    }

    // ---------------------------------------------------------------- evaluations

    /** The owner reviews the family of an order awaiting review (3 -> 4). */
    private static JsonElement evaluateFamily(Request r) {
        Store st = r.store;
        JsonObject o = order(r, "PET_FOSTER_ORDER_ID", "USER_ID");
        requireStatus(o, 3);
        String lv = level(r), text = r.require("EVALUATION_CONTENT");
        JsonObject e = st.insert("fosterEvaluation", Json.obj("PET_FOSTER_ORDER_ID", Json.s(o, "ID"),
                "ORDER_USER_ID", Json.s(o, "ORDER_USER_ID"), "PET_FOSTER_ID", Json.s(o, "PET_FOSTER_ID"),
                "USER_ID", r.userId(), "EVALUATION_LEVEL", lv, "EVALUATION_CONTENT", text));
        setStatus(st, o, 4, "主人已评价，订单完成", r.userId());
        return Json.arr(Json.s(e, "ID"));
    }

    /** Reviews of a family (ORDER_USER_ID) or of an order, by level; PAGE_SIZE, PAGE_INDEX from 1; newest first. */
    private static JsonElement familyEvaluations(Request r) {
        Store st = r.store;
        String fid = r.param("ORDER_USER_ID"), oid = r.param("PET_FOSTER_ORDER_ID"), lv = r.param("EVALUATION_LEVEL");
        List<JsonObject> all = st.find("fosterEvaluation", e -> (fid == null || fid.equals(Json.s(e, "ORDER_USER_ID")))
                && (oid == null || oid.equals(Json.s(e, "PET_FOSTER_ORDER_ID"))) && (lv == null || lv.equals(Json.s(e, "EVALUATION_LEVEL"))));
        Collections.reverse(all);
        JsonArray out = new JsonArray();
        for (JsonObject e : PetApi.page(all, r.intParam("PAGE_INDEX", 1), r.intParam("PAGE_SIZE", 10))) {
            JsonObject j = Json.pick(e, "ID", "USER_ID");
            j.addProperty("HEAD_PORTRAIT", PetApi.headUrl(st, Json.s(e, "USER_ID")));
            j.addProperty("USER_NAME", st.userName(Json.s(e, "USER_ID")));
            for (String k : new String[]{"EVALUATION_LEVEL", "EVALUATION_CONTENT", "CREATE_TIME", "PET_FOSTER_ORDER_ID", "ORDER_USER_ID"})
                j.addProperty(k, Json.s(e, k));
            out.add(j);
        }
        return out;
    }

    /** The family rates a pet of its order (once the fostering is over; a second rating replaces the first). */
    private static JsonElement evaluatePet(Request r) {
        Store st = r.store;
        JsonObject o = order(r, "PET_FOSTER_ORDER_ID", "ORDER_USER_ID");
        requireStatus(o, 8, 3, 4);
        String pet = r.require("PET_ID"), lv = level(r);
        boolean inOrder = false;
        for (JsonObject i : items(st, o)) inOrder |= pet.equals(Json.s(i, "PET_ID"));
        if (!inOrder) throw new ApiError(ApiError.NOT_FOUND, "订单中没有该宠物");
        JsonObject e = null;
        for (JsonObject x : st.findBy("petEvaluation", "PET_ID", pet)) if (Json.s(x, "PET_FOSTER_ORDER_ID").equals(Json.s(o, "ID"))) e = x;
        if (e == null) e = st.insert("petEvaluation", Json.obj("PET_FOSTER_ORDER_ID", Json.s(o, "ID"), "PET_ID", pet,
                "USER_ID", r.userId()));
        e.addProperty("EVALUATION_LEVEL", lv);
        e.addProperty("EVALUATION_CONTENT", r.param("EVALUATION_CONTENT", ""));
        Store.touch(e);
        return Json.arr(Json.s(e, "ID"));
    }

    /** The families' ratings of a pet (PET_ID, PAGE_SIZE, PAGE_INDEX), newest first; HEAD_PORTRAIT a URL. */
    private static JsonElement petEvaluations(Request r) {
        Store st = r.store;
        List<JsonObject> all = new ArrayList<>(st.findBy("petEvaluation", "PET_ID", r.require("PET_ID")));
        Collections.reverse(all);
        JsonArray out = new JsonArray();
        for (JsonObject e : PetApi.page(all, r.intParam("PAGE_INDEX", 1), r.intParam("PAGE_SIZE", 10))) {
            String fid = Json.s(e, "USER_ID");
            JsonObject fam = family(st, fid);
            JsonObject j = Json.pick(e, "ID", "PET_ID", "USER_ID", "PET_FOSTER_ORDER_ID", "EVALUATION_LEVEL", "EVALUATION_CONTENT", "CREATE_TIME");
            j.addProperty("NAME", fam != null ? Json.s(fam, "NICK_NAME") : st.userName(fid));
            j.addProperty("HEAD_PORTRAIT", fam != null ? headUrl(st, fam) : PetApi.headUrl(st, fid));
            out.add(j);
        }
        return out;
    }

    // ---------------------------------------------------------------- pet diaries (schedules)

    /** Paid orders (not cancelled) have a diary. */
    static boolean diaryOpen(JsonObject o) {
        int s = Json.i(o, "STATUS");
        return s >= 1 && s <= 8 && s != 5 && s != 6;
    }

    /** A diary record: one pet of one order, ATTACHMENTS {"yyyy-MM-dd": [attachment]} in date order ([] when empty). */
    private static JsonObject scheduleJson(Store st, JsonObject item, JsonObject o) {
        JsonObject j = Json.obj("ID", Json.s(item, "ID"), "PET_FOSTER_ORDER_ID", Json.s(o, "ID"), "ORDER_ID", Json.s(o, "ID"),
                "ORDER_USER_ID", Json.s(o, "ORDER_USER_ID"), "PET_FOSTER_ORDER_DETAIL_ITEM_ID", Json.s(item, "ID"),
                "PET_ID", Json.s(item, "PET_ID"), "SERVICE_TIME", Json.s(o, "FOSTER_START_TIME").split(" ")[0],
                "ORDER_START_TIME", Json.s(o, "FOSTER_START_TIME"), "ORDER_END_TIME", Json.s(o, "FOSTER_END_TIME"),
                "ORDER_STATUS", Json.s(o, "STATUS"));
        j.add("PET_INFO", petInfo(st, item));
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonElement e : list(item, "PHOTOS")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject a = st.att(Json.s(p, "ATT_ID"));
            if (a != null) byDay.computeIfAbsent(Json.s(p, "DATE"), k -> new JsonArray()).add(a);
        }
        // No photos yet: an empty list. The app treats only an object as photos; an empty object has no
        // first day for PetIconsActivity's cover.
        j.add("ATTACHMENTS", byDay.isEmpty() ? new JsonArray() : Json.el(byDay));
        return j;
    }

    /** ID: a family's USER_ID (the caller's when absent), [PET_FOSTER_ORDER_ID]: its diary records, newest order first. */
    private static JsonElement schedules(Request r) {
        Store st = r.store;
        String fid = r.param("ID");
        if (fid == null) fid = r.userId();
        String oid = r.param("PET_FOSTER_ORDER_ID");
        List<JsonObject> orders = st.findBy("fosterOrder", "ORDER_USER_ID", fid);
        JsonArray out = new JsonArray();
        for (int k = orders.size() - 1; k >= 0; k--) {
            JsonObject o = orders.get(k);
            if (!diaryOpen(o) || (oid != null && !oid.equals(Json.s(o, "ID")))) continue;
            for (JsonObject i : items(st, o)) out.add(scheduleJson(st, i, o));
        }
        return out;
    }

    /** Pet/getSchedule: ID a pet's diary records over its orders. */
    private static JsonElement petSchedule(Request r) {
        Store st = r.store;
        JsonArray out = new JsonArray();
        for (JsonObject i : st.findBy("fosterOrderItem", "PET_ID", r.require("ID"))) {
            JsonObject o = st.row("fosterOrder", Json.s(i, "PET_FOSTER_ORDER_ID"));
            if (o != null && diaryOpen(o)) out.add(scheduleJson(st, i, o));
        }
        return out;
    }

    /** put / remove: ID a diary record of the caller's family, ATTACHMENTS ids; put only while the order is in service (1, 2). */
    private static JsonElement photos(Request r, boolean add) {
        Store st = r.store;
        JsonObject item = r.requireRow("fosterOrderItem", "ID");
        JsonObject o = st.row("fosterOrder", Json.s(item, "PET_FOSTER_ORDER_ID"));
        if (!r.userId().equals(Json.s(o, "ORDER_USER_ID"))) throw new ApiError(ApiError.NOT_YOURS, "无权修改该宠物日记");
        JsonArray photos = list(item, "PHOTOS");
        List<String> ids = Json.ids(r.require("ATTACHMENTS"));
        if (add) {
            requireStatus(o, 1, 2);
            String day = PetApi.today();
            for (String id : PetApi.existingAtts(st, r.param("ATTACHMENTS"), 1, "")) {
                boolean has = false;
                for (JsonElement e : photos) has |= id.equals(Json.s(e.getAsJsonObject(), "ATT_ID"));
                if (!has) photos.add(Json.obj("ATT_ID", id, "DATE", day));
            }
            st.addMessage(Json.s(o, "USER_ID"), 2, "宠物新照片", "寄养家庭上传了宠物的新照片",
                    Json.obj("PET_ID", Json.s(item, "PET_ID"), "LOGO", Json.s(orderJson(st, o), "PET_FOSTER_HEAD_PORTRAIT")));
        } else {
            int before = photos.size();
            for (int k = photos.size() - 1; k >= 0; k--)
                if (ids.contains(Json.s(photos.get(k).getAsJsonObject(), "ATT_ID"))) photos.remove(k);
            if (photos.size() == before) throw new ApiError(ApiError.NOT_FOUND, "日记中没有这些照片");
        }
        Store.touch(item);
        return Json.arr(Json.s(item, "ID"));
    }

    // ---------------------------------------------------------------- withdrawal

    /** MONEY (at most 2 decimals, no more than USER_MONEY) to the family's Alipay account, after the SMS code. */
    private static JsonElement cashOut(Request r) {
        Store st = r.store;
        JsonObject u = r.requireUser();
        String money = r.require("MONEY");
        if (!money.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(money) <= 0)
            throw new ApiError(ApiError.BAD_PARAM, "提现金额应大于 0，最多两位小数");
        double amount = Double.parseDouble(money), balance = Json.d(u, "USER_MONEY");
        JsonObject f = family(st, Json.s(u, "ID"));
        String alipay = Json.s(f, "ALIPAY_ACCOUNT");
        if (alipay.isEmpty()) throw new ApiError(ApiError.BAD_STATE, "请先设置支付宝账号");
        if (amount > balance + 1e-9) throw new ApiError(ApiError.BAD_PARAM, "余额不足，可提现 " + Json.num(balance) + " 元");
        r.requireCode(Json.s(u, "PHONE"));
        u.addProperty("USER_MONEY", Json.num(balance - amount));
        Store.touch(u);
        st.insert("cashOut", Json.obj("USER_ID", Json.s(u, "ID"), "MONEY", Json.num(amount), "ALIPAY_ACCOUNT", alipay, "STATE", "0"));
        Store.log("cash out of user " + Json.s(u, "ID") + ": " + Json.num(amount) + " to Alipay " + alipay);
        return Json.arr(Json.num(balance - amount));
    }
}
