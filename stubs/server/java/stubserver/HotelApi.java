// Backend replacement (a small working replacement of the app's server): hotels, reviews, hotel orders, payment.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvelin.paystub.PaymentProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * PetService/Organization (search, details, rooms), PetInnEvaluation, PetInnOrder and
 * PetFosterOrder/payPetFosterOrder. Hotel order STATE: 0 unpaid, 1 paid (awaiting the stay),
 * 2 staying, 3 left (awaiting review), 4 reviewed, 5 cancelled before payment, 6 cancelled after
 * payment (refunded by the cancel rule), 7 refunded by the hotel. 1 -> 2 -> 3 follow the dates.
 */
public final class HotelApi {
    static final String[] STATE_LABELS = {"待付款", "待入住", "入住中", "待评价", "已完成", "已取消", "已取消（已退款）", "已退款"};

    private HotelApi() {
    }

    static void register() {
        String P = "PetService", O = "Organization", E = "PetInnEvaluation", I = "PetInnOrder";
        Api.register(P, O, "searchOrganization", HotelApi::search);
        Api.register(P, O, "getOrganization", r -> orgJson(r.store, r.requireRow("organization", "ID")));
        Api.register(P, O, "getOrganizationAllowPetTypes", r -> allowedPetTypes(r.store, r.requireRow("organization", "ID")));
        Api.register(P, O, "getRoomTypes", HotelApi::roomTypes);
        Api.register(P, E, "getPetInnEvaluation", HotelApi::evaluationsPage);
        Api.register(P, E, "createPetInnEvaluation", HotelApi::evaluate);
        Api.register(P, I, "createPetInnOrder", HotelApi::createOrder);
        Api.register(P, I, "getPetInnOrderList", HotelApi::orderList);
        Api.register(P, I, "getPetInnOrder", r -> orderJson(r.store, advance(r.store, ownOrder(r))));
        Api.register(P, I, "cancelPetInnOrder", HotelApi::cancel);
        Api.register(P, I, "deletePetInnOrder", HotelApi::delete);
        Api.register(P, I, "payPetInnOrder", HotelApi::payInn);
        Api.register(P, "PetFosterOrder", "payPetFosterOrder", HotelApi::payFoster);
    }

    // ---------------------------------------------------------------- organisations

    public static List<JsonObject> rooms(Store st, JsonObject org) {
        List<JsonObject> r = st.findBy("roomType", "ORGANIZATION_ID", Json.s(org, "ID"));
        r.sort(Comparator.comparingInt(o -> Json.i(o, "SORT_VALUE")));
        return r;
    }

    public static double minPrice(Store st, JsonObject org) {
        return rooms(st, org).stream().mapToDouble(o -> Json.d(o, "PRICE")).min().orElse(0);
    }

    public static double maxPrice(Store st, JsonObject org) {
        return rooms(st, org).stream().mapToDouble(o -> Json.d(o, "PRICE")).max().orElse(0);
    }

    public static List<JsonObject> evaluations(Store st, JsonObject org) {
        return st.findBy("innEvaluation", "ORGANIZATION_ID", Json.s(org, "ID"));
    }

    public static int goodCount(Store st, JsonObject org) {
        return (int) evaluations(st, org).stream().filter(e -> "0".equals(Json.s(e, "EVALUATION_LEVEL"))).count();
    }

    /** [good rate, total, good, middle, bad]. */
    public static JsonArray evaluationStat(Store st, JsonObject org) {
        int[] n = new int[3];
        List<JsonObject> all = evaluations(st, org);
        for (JsonObject e : all) n[Math.max(0, Math.min(2, Json.i(e, "EVALUATION_LEVEL")))]++;
        String rate = all.isEmpty() ? "0%" : Math.round(n[0] * 100.0 / all.size()) + "%";
        return Json.arr(rate, String.valueOf(all.size()), String.valueOf(n[0]), String.valueOf(n[1]), String.valueOf(n[2]));
    }

    /** Seeded sales plus the paid and later orders. */
    public static int sales(Store st, JsonObject org) {
        return Json.i(org, "SALE_COUNT") + (int) st.findBy("innOrder", "ORGANIZATION_ID", Json.s(org, "ID")).stream()
                .filter(o -> Json.i(o, "STATE") >= 1 && Json.i(o, "STATE") <= 4).count();
    }

    static JsonArray allowedPetTypes(Store st, JsonObject org) {
        JsonArray a = new JsonArray();
        for (String id : Json.ids(org, "PET_TYPE_IDS")) {
            JsonObject t = st.petType(id);
            if (t != null) a.add(t);
        }
        return a;
    }

    /**
     * An organisation as getHotelBean and the medical and centre pages read it: HEAD_PORTRAIT and
     * LICENSE_IMAGE_FILE objects, ATTACHMENTS, ALLOW_PET_TYPES, ALLOW_DEVICES, EVALUATION_STAT_INFO,
     * MIN_PRICE/MAX_PRICE, PET_DOCTORS.
     */
    public static JsonObject orgJson(Store st, JsonObject o) {
        JsonObject h = Json.pick(o, "ID", "NAME", "PROVINCE_ID", "CITY_ID", "DETAIL_ADDRESS", "LONGITUDE", "DISTRICT_ID", "LATITUDE");
        h.add("HEAD_PORTRAIT", Json.el(st.att(Json.s(o, "HEAD_PORTRAIT"))));
        h.addProperty("NATIONALITY", Json.s(o, "NATIONALITY").isEmpty() ? "中国" : Json.s(o, "NATIONALITY"));
        for (String k : new String[]{"CONTACT_PHONE", "TELEPHONE", "ORGANIZATION_TYPE", "GRADE_ID",
                "IS_NEED_PET_HEALTH_CERTIFICATE", "DESCRIPTION", "LAST_MODIFY_TIME", "LEGAL_PERSON", "SORT_VALUE",
                "BUSINESS_START_TIME", "BUSINESS_END_TIME", "ACCEPTABLE_CONDITIONS", "STATE"})
            h.addProperty(k, Json.s(o, k));
        h.add("ATTACHMENTS", st.atts(Json.ids(o, "ATTACHMENTS")));
        h.add("ALLOW_PET_TYPES", allowedPetTypes(st, o));
        JsonArray devices = new JsonArray();
        List<String> deviceIds = Json.ids(o, "DEVICE_IDS");
        for (JsonElement e : st.refArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (deviceIds.contains(Json.s(d, "ID")))
                devices.add(Json.obj("ID", Json.s(d, "ID"), "NAME", Json.s(d, "NAME"), "ICON", st.url(Json.s(d, "ICON")),
                        "DESCRIPTION", Json.s(d, "DESCRIPTION")));
        }
        h.add("ALLOW_DEVICES", devices);
        JsonArray stat = evaluationStat(st, o);
        h.add("EVALUATION_STAT_INFO", stat);
        h.addProperty("EVALUATION_NUMBER", stat.get(1).getAsString());
        h.addProperty("GOOD_EVALUATION_NUM", stat.get(2).getAsString());
        h.addProperty("MIN_PRICE", Json.num(minPrice(st, o)));
        h.addProperty("MAX_PRICE", Json.num(maxPrice(st, o)));
        h.addProperty("SALE_NUMBER", String.valueOf(sales(st, o)));
        h.add("LICENSE_IMAGE_FILE", Json.el(st.att(Json.s(o, "LICENSE_IMAGE_FILE"))));
        JsonArray doctors = new JsonArray();
        for (String uid : Json.ids(o, "DOCTOR_USER_IDS")) {
            List<JsonObject> d = st.findBy("petDoctor", "USER_ID", uid);
            JsonObject u = st.user(uid);
            if (d.isEmpty() || u == null) continue;
            List<String> cats = new ArrayList<>();
            for (String c : Json.ids(d.get(0), "GOOD_AT_CATEGORY")) {
                JsonObject cat = st.row("doctorCategory", c);
                if (cat != null) cats.add(Json.s(cat, "NAME"));
            }
            doctors.add(Json.obj("USER_ID", uid, "REAL_NAME", Json.s(d.get(0), "REAL_NAME"),
                    "POSITIONAL_TITLE", Json.s(d.get(0), "POSITIONAL_TITLE"), "GOOD_AT_CATEGORY", String.join("、", cats),
                    "HEAD_PORTRAIT", Json.s(UserApi.headOf(st, u), "STORE_PATH")));
        }
        h.add("PET_DOCTORS", doctors);
        return h;
    }

    /** CITY_ID, ORGANIZATION_TYPE, PAGE_SIZE, PAGE_INDEX (from 1) and the list screen's filters and sort. */
    private static JsonElement search(Request r) {
        Store st = r.store;
        String city = r.param("CITY_ID"), type = r.param("ORGANIZATION_TYPE", "1");
        String cert = r.param("IS_NEED_PET_HEALTH_CERTIFICATE");
        List<String> grades = Json.ids(r.param("GRADE_VALUES"));
        grades.remove("-1");
        List<String> petTypes = Json.ids(r.param("PET_TYPES"));
        petTypes.remove("-1");
        double[] range = null;
        if (r.param("ROOM_PRICE_RANGE") != null) {
            List<String> p = Json.ids(r.param("ROOM_PRICE_RANGE"));
            try {
                range = new double[]{Double.parseDouble(p.get(0)), p.size() > 1 ? Double.parseDouble(p.get(1)) : Double.MAX_VALUE};
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_PARAM, "ROOM_PRICE_RANGE 格式应为 最低,最高");
            }
        }
        String[] words = r.param("KEYWORDS", "").toLowerCase().split("\\s+");
        final double[] priceRange = range;
        List<JsonObject> found = st.find("organization", o -> {
            if (!type.equals(Json.s(o, "ORGANIZATION_TYPE"))) return false;
            if (city != null && !city.equals(Json.s(o, "CITY_ID"))) return false;
            if (cert != null && !cert.equals(Json.s(o, "IS_NEED_PET_HEALTH_CERTIFICATE"))) return false;
            if (!grades.isEmpty() && !grades.contains(Json.s(o, "GRADE_ID"))) return false;
            if (!petTypes.isEmpty() && petTypes.stream().noneMatch(t -> accepts(st, o, t))) return false;
            if (priceRange != null && rooms(st, o).stream().map(x -> Json.d(x, "PRICE"))
                    .noneMatch(p -> p >= priceRange[0] && p <= priceRange[1])) return false;
            String text = (Json.s(o, "NAME") + " " + Json.s(o, "DETAIL_ADDRESS") + " " + Json.s(o, "DESCRIPTION")).toLowerCase();
            for (String w : words) if (!w.isEmpty() && !text.contains(w)) return false;
            return true;
        });
        Comparator<JsonObject> order = Comparator.comparingInt(o -> Json.i(o, "SORT_VALUE"));
        String field = r.param("SORT_FIELD", "");
        if (field.equalsIgnoreCase("PRICE")) order = Comparator.comparingDouble(o -> minPrice(st, o));
        else if (field.equalsIgnoreCase("EVALUATION"))
            order = Comparator.comparingDouble((JsonObject o) -> goodRate(st, o)).thenComparingInt(o -> evaluations(st, o).size());
        else if (field.equalsIgnoreCase("SALE")) order = Comparator.comparingInt(o -> sales(st, o));
        if (!field.isEmpty() && "1".equals(r.param("SORT_TYPE"))) order = order.reversed();
        found.sort(order.thenComparingInt(o -> Json.i(o, "ID")));
        int size = Math.max(1, r.intParam("PAGE_SIZE", 10)), page = Math.max(1, r.intParam("PAGE_INDEX", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) out.add(orgJson(st, found.get(i)));
        return out;
    }

    private static double goodRate(Store st, JsonObject o) {
        int n = evaluations(st, o).size();
        return n == 0 ? 0 : goodCount(st, o) / (double) n;
    }

    /** The organisation takes this pet type: listed itself, or its parent listed, or (for a parent) one of its children listed. */
    static boolean accepts(Store st, JsonObject org, String typeId) {
        List<String> allowed = Json.ids(org, "PET_TYPE_IDS");
        if (allowed.contains(typeId)) return true;
        JsonObject t = st.petType(typeId);
        if (t != null && allowed.contains(Json.s(t, "PARENT_ID"))) return true;
        for (String a : allowed) {
            JsonObject at = st.petType(a);
            if (at != null && typeId.equals(Json.s(at, "PARENT_ID"))) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- rooms

    /** Rooms of a type free tonight (getRoomTypes has no dates). */
    public static int roomsLeft(Store st, JsonObject room) {
        Calendar d = Calendar.getInstance();
        String tonight = fmt(d, "yyyy-MM-dd");
        d.add(Calendar.DAY_OF_MONTH, 1);
        return roomsLeft(st, room, tonight, fmt(d, "yyyy-MM-dd"));
    }

    /** Rooms of a type free on every night from..to (yyyy-MM-dd, to excluded): not held by an unpaid, paid or current order. */
    public static int roomsLeft(Store st, JsonObject room, String from, String to) {
        List<JsonObject> holding = new ArrayList<>();
        for (JsonObject o : st.findBy("innOrder", "ROOM_TYPE_ID", Json.s(room, "ID")))
            if (Json.i(advance(st, o), "STATE") <= 2) holding.add(o);
        int most = 0;
        for (Calendar d = day(from, "from"); fmt(d, "yyyy-MM-dd").compareTo(to) < 0; d.add(Calendar.DAY_OF_MONTH, 1)) {
            String night = fmt(d, "yyyy-MM-dd");
            int held = 0;
            for (JsonObject o : holding)
                if (Json.s(o, "CHECK_IN_TIME").substring(0, 10).compareTo(night) <= 0
                        && Json.s(o, "CHECK_OUT_TIME").substring(0, 10).compareTo(night) > 0) held += Json.i(o, "ROOM_NUMBER");
            most = Math.max(most, held);
        }
        return Math.max(0, Json.i(room, "ROOM_NUMBER") - most);
    }

    private static JsonObject bedType(Store st, JsonObject room) {
        for (JsonElement e : st.refArray("bedTypes"))
            if (Json.s(e.getAsJsonObject(), "ID").equals(Json.s(room, "BED_TYPE_ID"))) return e.getAsJsonObject();
        return Json.obj("ID", "", "NAME", "", "SORT_VALUE", "0", "DESCRIPTION", "");
    }

    /** [orgId, roomId, name, area, rooms left, price, sort, add bed, modified, description, bed type, [pictures]]. */
    private static JsonElement roomTypes(Request r) {
        JsonObject org = r.requireRow("organization", "ORGANIZATION_ID");
        JsonArray out = new JsonArray();
        for (JsonObject x : rooms(r.store, org)) {
            out.add(Json.arr(Json.s(x, "ORGANIZATION_ID"), Json.s(x, "ID"), Json.s(x, "NAME"), Json.s(x, "AREA"),
                    roomsLeft(r.store, x), Json.num(Json.d(x, "PRICE")), Json.s(x, "SORT_VALUE"), Json.s(x, "IS_ALLOW_ADD_BED"),
                    Json.s(x, "LAST_MODIFY_TIME"), Json.s(x, "DESCRIPTION"), Json.s(bedType(r.store, x), "NAME"),
                    r.store.atts(Json.ids(x, "PICTURES"))));
        }
        return out;
    }

    // ---------------------------------------------------------------- reviews

    /** [ID, ORG_ID, ORG_NAME, ORDER_ID, USER_ID, USER_NAME, head URL, LEVEL, CONTENT, CREATE_TIME], newest first. */
    private static JsonElement evaluationsPage(Request r) {
        JsonObject org = r.requireRow("organization", "ORGANIZATION_ID");
        String level = r.param("EVALUATION_LEVEL");
        List<JsonObject> all = new ArrayList<>(evaluations(r.store, org));
        all.removeIf(e -> level != null && !level.equals(Json.s(e, "EVALUATION_LEVEL")));
        all.sort(Comparator.comparing((JsonObject e) -> Json.s(e, "CREATE_TIME")).thenComparingInt(e -> Json.i(e, "ID")).reversed());
        int size = Math.max(1, r.intParam("PAGE_SIZE", 10)), page = Math.max(1, r.intParam("PAGE_INDEX", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject e = all.get(i);
            JsonObject u = r.store.user(Json.s(e, "USER_ID"));
            out.add(Json.arr(Json.s(e, "ID"), Json.s(org, "ID"), Json.s(org, "NAME"), Json.s(e, "ORDER_ID"),
                    Json.s(e, "USER_ID"), r.store.userName(Json.s(e, "USER_ID")),
                    u == null ? "" : Json.s(UserApi.headOf(r.store, u), "STORE_PATH"), Json.s(e, "EVALUATION_LEVEL"),
                    Json.s(e, "CONTENT"), Json.s(e, "CREATE_TIME")));
        }
        return out;
    }

    /** Reviews an order of the caller that awaits its review (state 3); the order becomes 4. */
    private static JsonElement evaluate(Request r) {
        JsonObject order = advance(r.store, ownOrder(r, "ORDER_ID"));
        String level = r.require("EVALUATION_LEVEL");
        if (!level.matches("[012]")) throw new ApiError(ApiError.BAD_PARAM, "评价等级应为 0、1 或 2");
        String content = r.require("CONTENT");
        if (r.param("ORGANIZATION_ID") != null && !r.param("ORGANIZATION_ID").equals(Json.s(order, "ORGANIZATION_ID")))
            throw new ApiError(ApiError.BAD_PARAM, "订单不属于该酒店");
        requireState(order, 3);
        JsonObject e = r.store.insert("innEvaluation", Json.obj("ORGANIZATION_ID", Json.s(order, "ORGANIZATION_ID"),
                "ORDER_ID", Json.s(order, "ID"), "USER_ID", Json.s(order, "USER_ID"), "EVALUATION_LEVEL", level, "CONTENT", content));
        setState(r.store, order, 4, "用户已评价", Json.s(order, "USER_ID"));
        return Json.arr(Json.s(e, "ID"));
    }

    // ---------------------------------------------------------------- orders

    private static JsonObject ownOrder(Request r) {
        return ownOrder(r, "ID");
    }

    private static JsonObject ownOrder(Request r, String idParam) {
        JsonObject o = r.requireOwnRow("innOrder", idParam, "USER_ID");
        if ("1".equals(Json.s(o, "IS_DELETED"))) throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        return o;
    }

    private static void requireState(JsonObject order, int... allowed) {
        int s = Json.i(order, "STATE");
        for (int a : allowed) if (a == s) return;
        throw new ApiError(ApiError.BAD_STATE, "订单当前状态（" + STATE_LABELS[s] + "）不能进行此操作");
    }

    /** Moves an order to a state and writes its op log. */
    public static void setState(Store st, JsonObject order, int state, String description, String byUserId) {
        order.addProperty("STATE", String.valueOf(state));
        Store.touch(order);
        JsonObject u = st.user(byUserId);
        JsonArray log = order.getAsJsonArray("ORDER_OP_LOG");
        log.add(Json.obj("ID", String.valueOf(log.size() + 1), "PET_INN_ORDER_ID", Json.s(order, "ID"),
                "ORDER_STATE", String.valueOf(state), "USER_ID", byUserId == null ? "0" : byUserId,
                "USER_TYPE", u == null ? "9" : Json.s(u, "USER_TYPE"), "OP_USER", u == null ? "系统" : st.userName(byUserId),
                "OP_DESCRIPTION", description, "CREATE_TIME", Store.now()));
        Store.log("hotel order " + Json.s(order, "ID") + " -> " + state + " " + description);
    }

    /** Paid orders start on the check-in day and await review from the check-out day. */
    static JsonObject advance(Store st, JsonObject order) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (Json.i(order, "STATE") == 1 && today.compareTo(Json.s(order, "CHECK_IN_TIME").substring(0, 10)) >= 0)
            setState(st, order, 2, "已入住", null);
        if (Json.i(order, "STATE") == 2 && today.compareTo(Json.s(order, "CHECK_OUT_TIME").substring(0, 10)) >= 0)
            setState(st, order, 3, "已离店，待评价", null);
        return order;
    }

    /** "2024-1-32" style dates (rolled over leniently) to a Calendar at midnight. */
    static Calendar day(String s, String name) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d", Locale.ROOT);
            f.setLenient(true);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(s.trim().split(" ")[0]));
            return c;
        } catch (ParseException | RuntimeException e) {
            throw new ApiError(ApiError.BAD_PARAM, name + " 日期格式应为 yyyy-M-d");
        }
    }

    private static String fmt(Calendar c, String pattern) {
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private static JsonElement createOrder(Request r) {
        Store st = r.store;
        String uid = r.userId();
        JsonObject org = r.requireRow("organization", "ORGANIZATION_ID");
        JsonObject room = r.requireRow("roomType", "ROOM_TYPE_ID");
        if (!Json.s(room, "ORGANIZATION_ID").equals(Json.s(org, "ID"))) throw new ApiError(ApiError.BAD_PARAM, "房型不属于该酒店");
        int count = r.intParam("ROOM_NUMBER", 1);
        if (count < 1) throw new ApiError(ApiError.BAD_PARAM, "房间数至少为 1");
        Calendar in = day(r.require("CHECK_IN_TIME"), "CHECK_IN_TIME"), out = day(r.require("CHECK_OUT_TIME"), "CHECK_OUT_TIME");
        Calendar today = day(new SimpleDateFormat("yyyy-M-d").format(new Date()), "today");
        if (in.before(today)) throw new ApiError(ApiError.BAD_PARAM, "入住日期不能早于今天");
        long nights = Math.round((out.getTimeInMillis() - in.getTimeInMillis()) / 86400000.0);
        if (nights < 1) throw new ApiError(ApiError.BAD_PARAM, "离店日期应晚于入住日期");
        String person = r.require("CHECK_IN_PERSON"), phone = r.require("CONTACT_PHONE");
        List<String> pets = Json.ids(r.param("PETS"));
        for (String p : pets) {
            if (!uid.equals(Json.s(st.row("pet", p), "MASTER_ID"))) throw new ApiError(ApiError.NOT_YOURS, "宠物 " + p + " 不是你的");
            JsonObject pet = st.row("pet", p);
            if (!accepts(st, org, Json.s(pet, "PET_TYPE_ID")))
                Store.log("note: hotel " + Json.s(org, "ID") + " does not list pet type " + Json.s(pet, "PET_TYPE_ID"));
        }
        int left = roomsLeft(st, room, fmt(in, "yyyy-MM-dd"), fmt(out, "yyyy-MM-dd"));
        if (left < count) throw new ApiError(ApiError.ROOMS_NOT_ENOUGH, "房间不足，仅剩 " + left + " 间");
        String latest = fmt(in, "yyyy-MM-dd") + " 18:00:00";
        if (r.param("LATEST_TIME") != null) {
            String[] p = r.param("LATEST_TIME").split(" ");
            String[] hm = (p.length > 1 ? p[1] : p[0]).split(":");
            try {
                latest = String.format("%s %02d:%02d:00", fmt(in, "yyyy-MM-dd"), Integer.parseInt(hm[0]), hm.length > 1 ? Integer.parseInt(hm[1]) : 0);
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_PARAM, "LATEST_TIME 格式应为 yyyy-M-d H:mm:ss");
            }
        }
        double unit = Json.d(room, "PRICE"), amount = unit * count * nights;
        JsonObject o = Json.obj("USER_ID", uid, "ORGANIZATION_ID", Json.s(org, "ID"), "ROOM_TYPE_ID", Json.s(room, "ID"),
                "ROOM_NUMBER", String.valueOf(count), "NIGHTS", String.valueOf(nights), "UNIT_PRICE", Json.num(unit),
                "AMOUNT", Json.num(amount), "DISCOUNT", 0, "PAYMENT_AMOUNT", Json.num(amount),
                "CHECK_IN_TIME", fmt(in, "yyyy-MM-dd") + " 00:00:00", "CHECK_OUT_TIME", fmt(out, "yyyy-MM-dd") + " 00:00:00",
                "LATEST_TIME", latest, "CHECK_IN_PERSON", person, "CONTACT_PHONE", phone, "PETS", Json.strings(pets),
                "DESCRIPTION", r.param("DESCRIPTION", ""), "STATE", "0", "IS_DELETED", "0", "APPROVE_ID", "", "APPROVE_TIME", "",
                "ORDER_OP_LOG", new JsonArray());
        st.insert("innOrder", o);
        o.addProperty("OID", "H" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", Json.i(o, "ID")));
        setState(st, o, 0, "订单已提交，共 " + nights + " 晚 " + count + " 间，待付款 " + Json.num(amount) + " 元", uid);
        return Json.arr(Json.s(o, "ID"));
    }

    /** An order as getHotelOrderBean reads it. */
    public static JsonObject orderJson(Store st, JsonObject o) {
        JsonObject org = st.row("organization", Json.s(o, "ORGANIZATION_ID"));
        JsonObject room = st.row("roomType", Json.s(o, "ROOM_TYPE_ID"));
        JsonObject j = Json.pick(o, "OID", "LAST_MODIFY_TIME", "STATE", "APPROVE_ID", "PETS", "UNIT_PRICE", "ROOM_TYPE_ID",
                "USER_ID", "CREATE_TIME", "DESCRIPTION", "PAYMENT_AMOUNT", "AMOUNT", "CONTACT_PHONE", "CHECK_IN_TIME",
                "IS_DELETED", "CHECK_IN_PERSON", "ID", "APPROVE_TIME", "ORGANIZATION_ID", "DISCOUNT", "LATEST_TIME",
                "CHECK_OUT_TIME");
        j.addProperty("ORGANIZATION_NAME", Json.s(org, "NAME"));
        j.addProperty("STATE_LABEL", STATE_LABELS[Json.i(o, "STATE")]);
        j.addProperty("ROOM_NUMBER", Json.s(o, "ROOM_NUMBER"));
        j.add("ORGANIZATION_HEAD_PORTRAIT", Json.el(st.att(Json.s(org, "HEAD_PORTRAIT"))));
        JsonObject u = st.user(Json.s(o, "USER_ID"));
        j.add("USER_HEAD_PORTRAIT", u == null ? new JsonObject() : UserApi.headOf(st, u));
        if (room != null) {
            JsonObject rt = Json.pick(room, "LAST_MODIFY_TIME", "PRICE", "NAME", "AREA", "DESCRIPTION", "IS_ALLOW_ADD_BED",
                    "ID", "SORT_VALUE", "ORGANIZATION_ID", "ROOM_NUMBER");
            rt.add("BED_TYPE", Json.pick(bedType(st, room), "ID", "NAME", "SORT_VALUE", "DESCRIPTION"));
            j.add("ROOM_TYPE", rt);
        }
        j.addProperty("TELEPHONE", Json.s(org, "TELEPHONE"));
        j.addProperty("LATITUDE", Json.s(org, "LATITUDE"));
        j.addProperty("LONGITUDE", Json.s(org, "LONGITUDE"));
        j.addProperty("NIGHTS", Json.s(o, "NIGHTS"));
        j.addProperty("REFUND_AMOUNT", Json.s(o, "REFUND_AMOUNT"));
        j.add("ORDER_OP_LOG", o.getAsJsonArray("ORDER_OP_LOG").deepCopy());
        return j;
    }

    private static JsonElement orderList(Request r) {
        String uid = r.userId();
        List<JsonObject> mine = r.store.find("innOrder", o -> uid.equals(Json.s(o, "USER_ID")) && !"1".equals(Json.s(o, "IS_DELETED")));
        JsonArray out = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) out.add(orderJson(r.store, advance(r.store, mine.get(i))));
        return out;
    }

    /**
     * Unpaid: cancelled (5). Paid, before the stay: cancelled and refunded (6), all of it when
     * 3 whole days or more remain until check-in (as the app's cancel dialog states), else 80%.
     */
    private static JsonElement cancel(Request r) {
        JsonObject o = advance(r.store, ownOrder(r));
        requireState(o, 0, 1);
        if (Json.i(o, "STATE") == 0) {
            setState(r.store, o, 5, "用户取消订单", Json.s(o, "USER_ID"));
            return Json.arr(Json.s(o, "ID"), 0);
        }
        Calendar in = day(Json.s(o, "CHECK_IN_TIME"), "CHECK_IN_TIME");
        long days = (in.getTimeInMillis() - System.currentTimeMillis()) / 86400000L;
        int percent = days >= 3 ? 100 : 80;
        Number refund = Json.num(Json.d(o, "PAID_AMOUNT") * percent / 100.0);
        o.addProperty("REFUND_AMOUNT", refund);
        setState(r.store, o, 6, "用户取消订单，退款 " + refund + " 元（" + percent + "%）", Json.s(o, "USER_ID"));
        return Json.arr(Json.s(o, "ID"), refund);
    }

    private static JsonElement delete(Request r) {
        JsonObject o = advance(r.store, ownOrder(r));
        requireState(o, 4, 5, 6, 7);
        o.addProperty("IS_DELETED", "1");
        Store.touch(o);
        return null;
    }

    // ---------------------------------------------------------------- payment

    /**
     * Checks the caller's report (PAID_RESULT "1" paid, "0" not) with the payment provider;
     * answers true when the provider confirms the order paid the amount due.
     */
    private static boolean checkPayment(Request r, JsonObject order, String amountKey) {
        String result = r.param("PAID_RESULT");
        if (!"1".equals(result)) {
            Store.log("payment of order " + Json.s(order, "ID") + " not completed: PAID_RESULT=" + result + " "
                    + r.param("PAID_ERROR_MESSAGE", ""));
            return false;
        }
        double due = Json.d(order, amountKey);
        if (r.param("PAID_AMOUNT") != null && Math.abs(r.doubleParam("PAID_AMOUNT", 0) - due) > 0.005)
            throw new ApiError(ApiError.BAD_PARAM, "支付金额与订单金额 " + Json.num(due) + " 不符");
        if (!PaymentProvider.get().confirm(Json.s(order, "ID"), r.param("PAY_SERIAL_NUMBER", ""), String.valueOf(Json.num(due)))) {
            Store.log("payment of order " + Json.s(order, "ID") + " not confirmed by the payment provider");
            return false;
        }
        order.addProperty("PAY_TYPE", r.param("PAY_TYPE", ""));
        order.addProperty("PAY_SERIAL_NUMBER", r.param("PAY_SERIAL_NUMBER", ""));
        order.addProperty("PAID_AMOUNT", Json.num(due));
        order.addProperty("PAID_TIME", r.param("PAID_TIME", Store.now()));
        Store.log("payment of order " + Json.s(order, "ID") + ": " + Json.num(due) + " paid, serial " + r.param("PAY_SERIAL_NUMBER"));
        return true;
    }

    /** data = [id, state]: 0 -> 1 only when the provider confirms the reported payment. */
    private static JsonElement payInn(Request r) {
        JsonObject o = ownOrder(r);
        requireState(o, 0);
        if (checkPayment(r, o, "PAYMENT_AMOUNT")) setState(r.store, o, 1, "订单已付款，等待入住", Json.s(o, "USER_ID"));
        return Json.arr(Json.s(o, "ID"), Json.s(o, "STATE"));
    }

    /** A foster order (table fosterOrder: USER_ID the owner, ORDER_USER_ID the family, STATUS, OP_LOG): 0 -> 1 when the provider confirms the payment. */
    private static JsonElement payFoster(Request r) {
        JsonObject o = r.requireOwnRow("fosterOrder", "ID", "USER_ID");
        if (!"0".equals(Json.s(o, "STATUS"))) throw new ApiError(ApiError.BAD_STATE, "订单当前状态不能付款");
        if (checkPayment(r, o, "PAYMENT_AMOUNT")) {
            o.addProperty("STATUS", "1");
            Store.touch(o);
            if (!o.has("OP_LOG")) o.add("OP_LOG", new JsonArray());
            o.getAsJsonArray("OP_LOG").add(Json.obj("ID", String.valueOf(o.getAsJsonArray("OP_LOG").size() + 1),
                    "PET_FOSTER_ORDER_ID", Json.s(o, "ID"), "STATUS", "1", "USER_ID", Json.s(o, "USER_ID"),
                    "OP_DESCRIPTION", "订单已付款，等待寄养家庭确认", "CREATE_TIME", Store.now()));
            r.store.addMessage(Json.s(o, "ORDER_USER_ID"), 1, "订单已付款", "您有一个寄养订单已付款，请尽快确认",
                    Json.obj("ORDER_ID", Json.s(o, "ID")));
        }
        return Json.arr(Json.s(o, "ID"), Json.s(o, "STATUS"));
    }
}
