// Backend replacement (a small working replacement of the app's server): one call's parameters.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/** The merged query and form parameters of one call, with the caller's user when the token is valid. */
public final class Request {
    public final Map<String, String> params;
    public final Store store;
    public final String path;

    Request(Map<String, String> params, Store store, String path) {
        this.params = params;
        this.store = store;
        this.path = path;
    }

    /** The trimmed value, or null when absent or empty (the app sends "null"/"" for unset values, both mean absent). */
    public String param(String name) {
        String v = params.get(name);
        if (v == null) return null;
        v = v.trim();
        return v.isEmpty() || v.equals("null") ? null : v;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    /** The value, or ApiError MISSING_PARAM. */
    public String require(String name) {
        String v = param(name);
        if (v == null) throw new ApiError(ApiError.MISSING_PARAM, "缺少参数 " + name);
        return v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数 " + name + " 不是数字");
        }
    }

    public double doubleParam(String name, double def) {
        String v = param(name);
        if (v == null) return def;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数 " + name + " 不是数字");
        }
    }

    /** The user row of USER_TOKEN, or null when the token is missing or unknown. */
    public JsonObject user() {
        return store.userByToken(param("USER_TOKEN"));
    }

    /** The user row of USER_TOKEN, or ApiError NOT_LOGGED_IN. */
    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) throw new ApiError(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
        return u;
    }

    /** The ID of the caller (requireUser). */
    public String userId() {
        return Json.s(requireUser(), "ID");
    }

    /** The SMS code the call carries (SECURITY_TOKEN, SECURITY_CODE) for the phone, used up; ApiError WRONG_CODE otherwise. */
    public void requireCode(String phone) {
        if (!store.checkCode(param("SECURITY_TOKEN"), param("SECURITY_CODE"), phone))
            throw new ApiError(ApiError.WRONG_CODE, "验证码错误");
    }

    /** A row of a table by the parameter's id, or ApiError NOT_FOUND. */
    public JsonObject requireRow(String table, String idParam) {
        JsonObject row = store.row(table, require(idParam));
        if (row == null) throw new ApiError(ApiError.NOT_FOUND, "记录不存在");
        return row;
    }

    /** requireRow, also checking that its owner field is the caller: ApiError NOT_YOURS otherwise. */
    public JsonObject requireOwnRow(String table, String idParam, String ownerField) {
        String uid = userId();
        JsonObject row = requireRow(table, idParam);
        if (!uid.equals(Json.s(row, ownerField))) throw new ApiError(ApiError.NOT_YOURS, "无权操作该记录");
        return row;
    }
}
