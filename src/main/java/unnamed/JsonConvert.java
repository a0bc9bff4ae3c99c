/*
 * Converts a value to another Type by serializing it to JSON with GsonUtils and parsing that text
 * back; failures print a stack trace and return null, and construction always throws.
 */
package unnamed;

import com.blankj.utilcode.util.GsonUtils;

import java.lang.reflect.Type;

/**
 * 数据转换工具类
 *
 */
public final class JsonConvert {

    public JsonConvert() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 数据类型转换;
     * 内部先将数据转换成Json格式，再转换成目标类型
     */
    public static <T> T convert(T data, Type type) {
        try {
            String strData = GsonUtils.toJson(data);
            return GsonUtils.fromJson(strData, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
