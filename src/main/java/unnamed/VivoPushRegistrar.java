package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.torletor.lib_http.net.ResultBean.ResponseMsg;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tells the server which vendor push channel (the device brand) reaches a logged-in user, through
 * POST api/push/vendor/register. The push receivers call it when the vendor SDK reports a
 * registration, PushManager when a user logs in.
 */
public final class VivoPushRegistrar {
    private static final String TAG = "VivoPushRegistrar";

    private VivoPushRegistrar() {
    }

    public static void register(Context context, String userId) {
        if (userId == null || userId.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("vendor", Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT));
        ApiServiceHolder.getApi().registerPushVendor(map).enqueue(new Callback<ResponseMsg<Void>>() {
            @Override
            public void onResponse(Call<ResponseMsg<Void>> call, Response<ResponseMsg<Void>> response) {
                Log.i(TAG, "register vendor push: http " + response.code());
            }

            @Override
            public void onFailure(Call<ResponseMsg<Void>> call, Throwable t) {
                Log.w(TAG, "register vendor push failed", t);
            }
        });
    }
}
