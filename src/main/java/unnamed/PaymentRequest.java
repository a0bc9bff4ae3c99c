package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A payment request: whether it can be made, its version, and the params it sends (CashierRequest). */
public abstract class PaymentRequest {
    public abstract boolean isSupported();

    public abstract JSONObject buildParams() throws JSONException;

    public abstract String getVersion();

    /** The params every request sends: its method, the key of its id, and its version. */
    protected JSONObject createParams(String method, String idKey) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("method", method);
        params.put("idKey", idKey);
        params.put("version", getVersion());
        return params;
    }
}
