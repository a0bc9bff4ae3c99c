/*
 * OkHttp callback that turns a finished call into one string for CommonResCallback: the body text
 * on a response, or an empty string on failure. A null body also yields an empty string, so the
 * receiver cannot tell it apart from a failure.
 */
package unnamed;

import com.torletor.lib_common.commonui.utils.CommonResCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class InitConfigCallback implements Callback {

    public final CommonResCallback<String> callback;

    public InitConfigCallback(CommonResCallback<String> commonResCallback) {

        this.callback = commonResCallback;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {

        Logger4.log("OCPC_RESPONSE", "fail" + iOException.getMessage());
        this.callback.onCommonCb("");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // Every HTTP status, error codes included, reaches the callback as body text; only a
        // transport failure goes through onFailure.
        ResponseBody body = response.body();
        String responseText = body != null ? body.string() : null;
        if (responseText == null) {
            responseText = "";
        }

        Logger4.log("OCPC_RESPONSE", "succ" + responseText);
        this.callback.onCommonCb(responseText);
    }
}
