/*
 * A payment request that always reports itself supported and at version 5.0.0, and builds its
 * parameters by passing two fixed strings to the inherited createParams.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CashierRequest 类代表一个收银台请求，它扩展了 PaymentRequest 类
 */
public class CashierRequest extends PaymentRequest {

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public JSONObject buildParams() throws JSONException {
        return createParams("cashier", "gentid");
    }

    @Override
    public String getVersion() {
        return "5.0.0";
    }
}
