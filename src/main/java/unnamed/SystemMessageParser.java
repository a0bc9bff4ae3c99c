/*
 * Checks a system-message JSON envelope step by step and returns the trimmed avatar URL from its
 * nested content. Each rule that fails throws, and the single catch turns any throwable into a
 * Result failure, which is returned as the empty string. The input is parsed twice: first the
 * outer object, then the content string, which itself holds JSON.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Parser for system messages.
 * Extracts avatar URLs from system messages with strict validation.
 */
public final class SystemMessageParser {

    /**
     * extractAvatarUrl keeps no state in fields, so one shared instance serves all callers.
     */
    public static final SystemMessageParser INSTANCE = new SystemMessageParser();

    /**
     * Maximum allowed JSON payload size (1MB).
     */
    private static final int MAX_PAYLOAD_BYTES = 1048576;
    
    /**
     * Maximum allowed URL length.
     */
    private static final int MAX_URL_LENGTH = 4096;

    /**
     * Extracts avatar URL from system message JSON.
     * 
     * System message format:
     * {
     *   "businessID": "system_msg",
     *   "type": 13,
     *   "content": "{\"avatar\":\"URL\",\"systemEventKey\":\"hash\"}"
     * }
     * 
     * @param jsonString JSON string containing the system message
     * @return Extracted avatar URL, or empty string if parsing fails or validation fails
     */
    public String extractAvatarUrl(String jsonString) {
        Object result;
        try {
            // 限制 JSON 大小
            byte[] bytes = jsonString.getBytes(Charsets.UTF_8);
            // Measured in UTF-8 bytes, not characters: 400000 three-byte characters make 1200000
            // bytes and are rejected.
            if (bytes.length > MAX_PAYLOAD_BYTES) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            
            JsonObject rootJson = JsonParser.parseString(jsonString).getAsJsonObject();
            // A missing businessID makes get return null and the call throw, which the catch maps
            // to the empty string.
            if (!Intrinsics.areEqual(rootJson.get("businessID").getAsString(), "system_msg")) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            
            JsonElement typeLocal = rootJson.get("type");
            // The number check rejects the string "13"; the value must be a JSON number whose text
            // reads 13.
            if (!typeLocal.isJsonPrimitive() || !typeLocal.getAsJsonPrimitive().isNumber()
                    || !Intrinsics.areEqual(typeLocal.getAsString(), "13")) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            
            JsonElement contentJson = rootJson.get("content");
            if (!contentJson.isJsonPrimitive() || !contentJson.getAsJsonPrimitive().isString()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            
            JsonObject contentObj = JsonParser.parseString(contentJson.getAsString()).getAsJsonObject();
            // The key sets must be equal, so a missing key or any extra key fails.
            if (!Intrinsics.areEqual(contentObj.keySet(), SetsKt.setOf(new String[]{"avatar", "systemEventKey"}))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            
            String systemEventKey = contentObj.get("systemEventKey").getAsString();
            // The whole string must match: exactly 32 lowercase hex characters, so uppercase is
            // rejected.
            if (!new Regex("[a-f0-9]{32}").matches(systemEventKey)) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            JsonElement avatarJson = contentObj.get("avatar");
            if (!avatarJson.isJsonPrimitive() || !avatarJson.getAsJsonPrimitive().isString()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            
            String avatar = avatarJson.getAsString();
            String trim = StringsKt.trim(avatar).toString();
            // Length is checked after trimming, so an avatar made only of whitespace fails.
            if (trim.length() <= 0 || trim.length() > MAX_URL_LENGTH) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            
            // Only http(s) URLs with a non-blank host and no user info are accepted.
            URI uri = new URI(trim);
            String host;
            if (!SetsKt.setOf(new String[]{"https", "http"}).contains(uri.getScheme()) || (host = uri.getHost()) == null
                    || StringsKt.isBlank(host) || uri.getUserInfo() != null) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            result = trim;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // Any failure, including a null argument or a URISyntaxException, gives the empty string
        // instead of an exception.
        return (String) (result instanceof Result.Failure ? "" : result);
    }

}
