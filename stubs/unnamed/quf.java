/*
 * Stand-in for Xiaomi push's stat-event base (vendor jar, not served; the app names it as unnamed.quf, with the
 * short member names its subclass EventRecord uses): d() gives the event as JSON, which subclasses extend with
 * their fields, and e() gives that JSON as text.
 */
package unnamed;

import org.json.JSONObject;

public class quf {
    public JSONObject d() {
        return new JSONObject();
    }

    public String e() {
        JSONObject json = d();
        return json == null ? null : json.toString();
    }
}
