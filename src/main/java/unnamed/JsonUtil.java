package unnamed;

import com.google.gson.Gson;

/** JSON text to a bean with Gson; malformed text throws, as Gson does. */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
