/*
 * Handles the reply to a request that marks one message of a kind as displayed. For a current uid
 * and generation, both outcomes remove the request key from the in-flight keys and, for the
 * "warning" kind, clear warningFetching. Only a successful reply whose inbox passes checkInbox
 * records messageId for the kind in readMessageIds.
 */
package unnamed;

import com.torletor.lib_http.bean.SelfImSystemInboxBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public final class MarkDisplayedCallback extends RetrofitCallback<ResponseMsg<SelfImSystemInboxBean>> {
    private final long expectedUid;
    private final long requestGeneration;
    private final String key;
    private final String kind;
    private final String messageId;

    public MarkDisplayedCallback(long expectedUid, long requestGeneration, String key, String kind, String messageId) {
        this.expectedUid = expectedUid;
        this.requestGeneration = requestGeneration;
        this.key = key;
        this.kind = kind;
        this.messageId = messageId;
    }

    @Override
    public void onResponse(Call<ResponseMsg<SelfImSystemInboxBean>> call, Response<ResponseMsg<SelfImSystemInboxBean>> response) {
        ImSystemMessageManager manager = ImSystemMessageManager.INSTANCE;
        // A stale reply leaves the key in the in-flight keys and the warning flag unchanged.
        if (!ImSystemMessageManager.isCurrent(manager, this.expectedUid, this.requestGeneration)) {
            return;
        }
        // Removed before the body is checked, so a rejected reply also releases the key.
        ImSystemMessageManager.getInFlightKeys().remove(this.key);
        if (Objects.equals(this.kind, "warning")) {
            ImSystemMessageManager.setWarningFetching(false);
        }
        ResponseMsg<SelfImSystemInboxBean> body = response.body();
        if (response.isSuccessful() && body != null && body.code == 200) {
            SelfImSystemInboxBean selfImSystemInboxBean = body.data;
            if (selfImSystemInboxBean != null && ImSystemMessageManager.checkInbox(manager, selfImSystemInboxBean, this.expectedUid)) {
                // messageId is stored against the kind only after the returned inbox passes
                // checkInbox for the expected uid.
                ImSystemMessageManager.getReadMessageIds().put(this.kind, this.messageId);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseMsg<SelfImSystemInboxBean>> call, Throwable throwable) {
        if (!ImSystemMessageManager.isCurrent(ImSystemMessageManager.INSTANCE, this.expectedUid, this.requestGeneration)) {
            return;
        }
        ImSystemMessageManager.getInFlightKeys().remove(this.key);
        // Unlike a success, a failure never records the message as read.
        if (Objects.equals(this.kind, "warning")) {
            ImSystemMessageManager.setWarningFetching(false);
        }
    }
}
