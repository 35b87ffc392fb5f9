// Backend replacement (a small working replacement of the app's server): accounts and addresses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** UserService/User (accounts, profile, home page) and UserService/UserAddress. */
public final class UserApi {
    private UserApi() {
    }

    static void register() {
        String S = "UserService", U = "User", A = "UserAddress";
        Api.register(S, U, "checkPhoneNumber", r -> Json.arr(r.store.userByPhone(phone(r)) == null ? 1 : 0));
        Api.register(S, U, "sendSecurityCode", r -> Json.arr(r.store.sendCode(phone(r))));
        Api.register(S, U, "register", UserApi::registerUser);
        Api.register(S, U, "login", UserApi::login);
        Api.register(S, U, "isUserTokenStillValid", r -> Json.arr(r.userId()));
        Api.register(S, U, "resetPassword", UserApi::resetPassword);
        Api.register(S, U, "changePassword", UserApi::changePassword);
        Api.register(S, U, "changePhoneNumber", UserApi::changePhone);
        Api.register(S, U, "changeUserInfo", UserApi::changeInfo);
        Api.register(S, U, "getUserInfo", r -> Json.arr(userJson(r.store, r.requireUser())));
        Api.register(S, U, "index", UserApi::index);
        Api.register(S, A, "getUserAddressList", UserApi::addresses);
        Api.register(S, A, "createAddress", r -> saveAddress(r, null));
        Api.register(S, A, "updateAddress", r -> saveAddress(r, r.requireOwnRow("userAddress", "ID", "USER_ID")));
        Api.register(S, A, "deleteAddress", UserApi::deleteAddress);
        Api.register(S, A, "changeDefaultAddress", UserApi::changeDefault);
    }

    /** What getUserInfo answers for a user (no password): HEAD_PORTRAIT an attachment object. */
    public static JsonObject userJson(Store st, JsonObject u) {
        JsonObject o = Json.pick(u, "ID", "NICK_NAME", "NAME", "PHONE", "SEX", "BIRTHDAY", "STATE", "USER_TYPE",
                "USER_MONEY", "FROZEN_MONEY", "INTEGRATION", "DEFAULT_ADDRESS_ID", "LONGITUDE", "LATITUDE",
                "DEVICE_INFO", "REGISTER_TIME", "LAST_MODIFY_TIME");
        o.add("HEAD_PORTRAIT", Json.el(headOf(st, u)));
        o.addProperty("USER_MONEY", Json.num(Json.d(u, "USER_MONEY")));
        o.addProperty("FROZEN_MONEY", Json.num(Json.d(u, "FROZEN_MONEY")));
        return o;
    }

    /** The user's head picture object (the default one when none was set). */
    public static JsonObject headOf(Store st, JsonObject u) {
        JsonObject a = st.att(Json.s(u, "HEAD_PORTRAIT"));
        return a != null ? a : st.att(Json.s(st.reference.getAsJsonObject("defaults"), "userHeadPortrait"));
    }

    private static String phone(Request r) {
        String p = r.require("PHONE");
        if (!p.matches("1\\d{10}")) throw new ApiError(ApiError.BAD_PARAM, "手机号格式不正确");
        return p;
    }

    private static JsonElement registerUser(Request r) {
        String phone = phone(r), pass = r.require("PASSWORD");
        if (r.store.userByPhone(phone) != null) throw new ApiError(ApiError.PHONE_EXISTS, "该手机号已注册");
        r.requireCode(phone);
        String now = Store.now();
        JsonObject u = Json.obj("PHONE", phone, "PASSWORD", pass, "NICK_NAME", "用户" + phone.substring(7), "NAME", "", "SEX", "1",
                "BIRTHDAY", "", "STATE", "0", "USER_TYPE", "0", "USER_MONEY", 0, "FROZEN_MONEY", 0, "INTEGRATION", 0,
                "DEFAULT_ADDRESS_ID", "", "LONGITUDE", r.param("LONGITUDE", "0"), "LATITUDE", r.param("LATITUDE", "0"),
                "DEVICE_INFO", "", "REGISTER_TIME", now);
        r.store.insert("user", u);
        return Json.arr(Json.s(u, "ID"));
    }

    private static JsonElement login(Request r) {
        JsonObject u = r.store.userByPhone(r.require("PHONE"));
        if (u == null) throw new ApiError(ApiError.UNKNOWN_PHONE, "该手机号未注册");
        if (!Json.s(u, "PASSWORD").equals(r.require("PASSWORD"))) throw new ApiError(ApiError.WRONG_PASSWORD, "密码错误");
        return Json.arr(r.store.newToken(Json.s(u, "ID")));
    }

    private static JsonElement resetPassword(Request r) {
        String phone = phone(r);
        JsonObject u = r.store.userByPhone(phone);
        if (u == null) throw new ApiError(ApiError.UNKNOWN_PHONE, "该手机号未注册");
        String pass = r.require("PASSWORD");
        r.requireCode(phone);
        return setPassword(r.store, u, pass);
    }

    private static JsonElement changePassword(Request r) {
        JsonObject u = r.requireUser();
        String pass = r.require("PASSWORD");
        if (!Json.s(u, "PASSWORD").equals(r.param("OLD_PASSWORD")))
            throw new ApiError(ApiError.WRONG_OLD_PASSWORD, "原密码错误");
        return setPassword(r.store, u, pass);
    }

    /** The new password; every session of the user ends (the app asks to log in again). */
    private static JsonElement setPassword(Store st, JsonObject u, String pass) {
        u.addProperty("PASSWORD", pass);
        Store.touch(u);
        st.dropTokens(Json.s(u, "ID"));
        return null;
    }

    private static JsonElement changePhone(Request r) {
        JsonObject u = r.requireUser();
        String phone = phone(r);
        JsonObject other = r.store.userByPhone(phone);
        if (other != null) throw new ApiError(ApiError.PHONE_EXISTS, "该手机号已注册");
        r.requireCode(phone);
        u.addProperty("PHONE", phone);
        Store.touch(u);
        return null;
    }

    private static JsonElement changeInfo(Request r) {
        JsonObject u = r.requireUser();
        String head = r.param("HEAD_PORTRAIT");
        if (head != null && r.store.att(head) == null) throw new ApiError(ApiError.NOT_FOUND, "头像图片不存在");
        String sex = r.param("SEX");
        if (sex != null && !sex.equals("0") && !sex.equals("1")) throw new ApiError(ApiError.BAD_PARAM, "性别不正确");
        String[][] fields = {{"NAME", "NAME"}, {"SEX", "SEX"}, {"BIRTHDAY", "BIRTHDAY"}, {"NICK_NAME", "NICK_NAME"},
                {"DEVICE_INFO", "DEVICE_INFO"}, {"HEAD_PORTRAIT", "HEAD_PORTRAIT"}};
        for (String[] f : fields) if (r.param(f[0]) != null) u.addProperty(f[1], r.param(f[0]));
        Store.touch(u);
        return null;
    }

    /** The home page: recommended hotels (ORGA) and open foster families (FOSTER). */
    private static JsonElement index(Request r) {
        Store st = r.store;
        List<JsonObject> hotels = st.find("organization", o -> "1".equals(Json.s(o, "ORGANIZATION_TYPE")));
        hotels.sort(Comparator.comparingDouble((JsonObject o) -> -HotelApi.goodCount(st, o))
                .thenComparingInt(o -> Json.i(o, "SORT_VALUE")));
        JsonArray orga = new JsonArray();
        for (JsonObject o : hotels.subList(0, Math.min(4, hotels.size()))) {
            JsonObject h = Json.pick(o, "ID", "NAME", "PROVINCE_ID", "CITY_ID", "DISTRICT_ID", "DETAIL_ADDRESS",
                    "LONGITUDE", "LATITUDE", "ORGANIZATION_TYPE", "GRADE_ID", "TELEPHONE", "DESCRIPTION", "SORT_VALUE");
            h.add("HEAD_PORTRAIT", Json.el(st.att(Json.s(o, "HEAD_PORTRAIT"))));
            h.addProperty("MIN_PRICE", Json.num(HotelApi.minPrice(st, o)));
            h.addProperty("EVALUATION_NUMBER", String.valueOf(HotelApi.evaluations(st, o).size()));
            orga.add(h);
        }
        JsonArray foster = new JsonArray();
        for (JsonObject f : st.find("petFoster", f -> "0".equals(Json.s(f, "STATE"))
                && "1".equals(Json.s(f, "OPERATING_STATUS")))) {
            if (foster.size() == 4) break;
            JsonObject j = Json.pick(f, "ID", "USER_ID", "NICK_NAME", "HOME_ADDRESS", "LONGITUDE", "LATITUDE",
                    "SERVICE_CONTENT", "OPERATING_STATUS");
            j.add("HEAD_PORTRAIT", Json.el(st.att(Json.s(f, "HEAD_PORTRAIT"))));
            foster.add(j);
        }
        return Json.obj("ORGA", orga, "FOSTER", foster);
    }

    // ---------------------------------------------------------------- addresses

    private static JsonObject addressJson(JsonObject a) {
        return Json.pick(a, "ID", "USER_ID", "CONTACT", "PHONE", "PROVINCE_ID", "CITY_ID", "DISTRICT_ID",
                "DETAIL_ADDRESS", "POST_CODE", "IS_DEFAULT", "LAST_MODIFY_TIME");
    }

    private static JsonElement addresses(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject a : r.store.findBy("userAddress", "USER_ID", r.userId())) out.add(addressJson(a));
        return out;
    }

    private static JsonElement saveAddress(Request r, JsonObject a) {
        String uid = r.userId();
        String p = r.require("PROVINCE_ID"), c = r.require("CITY_ID"), d = r.require("DISTRICT_ID");
        JsonObject city = r.store.division(c), district = r.store.division(d);
        if (r.store.division(p) == null || city == null || district == null
                || !Json.s(city, "PARENT_ID").equals(p) || !Json.s(district, "PARENT_ID").equals(c))
            throw new ApiError(ApiError.BAD_PARAM, "省市区不正确");
        boolean isNew = a == null;
        if (isNew) a = Json.obj("USER_ID", uid);
        a.addProperty("PROVINCE_ID", p);
        a.addProperty("CITY_ID", c);
        a.addProperty("DISTRICT_ID", d);
        a.addProperty("POST_CODE", r.param("POST_CODE", "100000"));
        a.addProperty("CONTACT", r.require("CONTACT"));
        a.addProperty("PHONE", r.require("PHONE"));
        a.addProperty("DETAIL_ADDRESS", r.require("DETAIL_ADDRESS"));
        Store.touch(a);
        if (isNew) {
            a.addProperty("IS_DEFAULT", r.store.findBy("userAddress", "USER_ID", uid).isEmpty() ? "true" : "false");
            r.store.insert("userAddress", a);
            if ("true".equals(Json.s(a, "IS_DEFAULT"))) r.store.user(uid).addProperty("DEFAULT_ADDRESS_ID", Json.s(a, "ID"));
        }
        return Json.arr(Json.s(a, "ID"));
    }

    private static JsonElement deleteAddress(Request r) {
        JsonObject a = r.requireOwnRow("userAddress", "ID", "USER_ID");
        r.store.table("userAddress").remove(Json.s(a, "ID"));
        if ("true".equals(Json.s(a, "IS_DEFAULT"))) {
            List<JsonObject> left = r.store.findBy("userAddress", "USER_ID", Json.s(a, "USER_ID"));
            setDefault(r.store, Json.s(a, "USER_ID"), left.isEmpty() ? null : left.get(0));
        }
        return null;
    }

    private static JsonElement changeDefault(Request r) {
        JsonObject a = r.requireOwnRow("userAddress", "ID", "USER_ID");
        setDefault(r.store, Json.s(a, "USER_ID"), a);
        return null;
    }

    private static void setDefault(Store st, String uid, JsonObject chosen) {
        for (JsonObject x : new ArrayList<>(st.findBy("userAddress", "USER_ID", uid)))
            x.addProperty("IS_DEFAULT", x == chosen ? "true" : "false");
        st.user(uid).addProperty("DEFAULT_ADDRESS_ID", chosen == null ? "" : Json.s(chosen, "ID"));
    }
}
