// Backend replacement (a small working replacement of the app's server): an error answer.
package stubserver;

/** Thrown by a handler: the answer becomes {"errorCode":code,"message":message,"data":[]}. */
public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        if (code == 0) throw new IllegalArgumentException("an error needs a non-zero code");
        this.code = code;
    }

    // Codes the app knows (see shared/notes) and the server's own ones.
    public static final int MISSING_PARAM = 10001, UNKNOWN_FUNCTION = 10002, BAD_PARAM = 10003;
    public static final int NOT_LOGGED_IN = 30001, PHONE_EXISTS = 30022, WRONG_CODE = 30030,
            UNKNOWN_PHONE = 30032, WRONG_OLD_PASSWORD = 30033, WRONG_PASSWORD = 1039;
    public static final int NOT_FOUND = 40004, NOT_YOURS = 40003, BAD_STATE = 40009;
    public static final int ROOMS_NOT_ENOUGH = 50011, ALREADY_DOCTOR_THERE = 10037;
}
