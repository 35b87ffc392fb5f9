// Backend replacement (a small working replacement of the app's server): the function registry.
package stubserver;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/** SERVICE_NAME / CLASS_INSTANCE / FUNCTION_NAME -> handler. */
public final class Api {
    /** Returns the envelope's data (null means []); throws ApiError for an error answer. */
    public interface Handler {
        JsonElement handle(Request r);
    }

    private static final Map<String, Handler> HANDLERS = new HashMap<>();

    private Api() {
    }

    public static synchronized void register(String service, String clazz, String function, Handler h) {
        HANDLERS.put(key(service, clazz, function), h);
    }

    static synchronized Handler find(String service, String clazz, String function) {
        return HANDLERS.get(key(service, clazz, function));
    }

    private static String key(String s, String c, String f) {
        return (s + "/" + c + "/" + f).toLowerCase();
    }
}
