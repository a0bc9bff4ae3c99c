/*
 * Adds four event fields to the JSON object built by the parent's d; e returns the parent's result
 * unchanged.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord extends quf {
    public String eventId;
    public int eventType;
    public long eventTime;
    public String eventContent;

    public static EventRecord create() {
        return new EventRecord();
    }

    @Override
    public JSONObject d() {
        JSONObject json;
        try {
            json = super.d();
            // A null from super.d() is returned as is, with no fields added; a JSONException from
            // any put goes to the logger package's c.a and also gives null.
            if (json == null) {
                return null;
            }
            json.put("eventId", this.eventId);
            json.put("eventType", this.eventType);
            json.put("eventTime", this.eventTime);
            String content = this.eventContent;
            // Writing "" keeps the eventContent key present, because org.json's put removes a key
            // whose value is null, as happens with a null eventId.
            if (content == null) {
                content = "";
            }
            json.put("eventContent", content);
        } catch (JSONException e) {
            com.xiaomi.channel.commonutils.logger.c.a(e);
            json = null;
        }
        return json;
    }

    @Override
    public String e() {
        return super.e();
    }
}
