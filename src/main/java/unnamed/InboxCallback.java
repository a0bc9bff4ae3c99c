/*
 * Handles the reply to an inbox fetch made for a given owner uid and request generation. Replies
 * for which ImSystemMessageManager.isCurrent fails are dropped without touching shared state.
 * Otherwise, on success or failure, the fetching flag is cleared and scheduleRefresh is called
 * with the same uid and generation; a successful reply whose inbox passes checkInbox also switches
 * useInboxV2 on.
 */
package unnamed;

import com.torletor.lib_http.bean.SelfImSystemInboxBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;

import retrofit2.Call;
import retrofit2.Response;

public final class InboxCallback extends RetrofitCallback<ResponseMsg<SelfImSystemInboxBean>> {
    private final long expectedUid;
    private final long requestGeneration;

    public InboxCallback(long expectedUid, long requestGeneration) {
        this.expectedUid = expectedUid;
        this.requestGeneration = requestGeneration;
    }

    @Override
    public void onResponse(Call<ResponseMsg<SelfImSystemInboxBean>> call, Response<ResponseMsg<SelfImSystemInboxBean>> response) {
        if (!ImSystemMessageManager.isCurrent(ImSystemMessageManager.INSTANCE, this.expectedUid, this.requestGeneration)) {
            return;
        }
        // Cleared before the body is examined, so a malformed or rejected reply still ends the
        // fetch.
        ImSystemMessageManager.setFetching(false);
        ResponseMsg<SelfImSystemInboxBean> body = response.body();
        if (response.isSuccessful() && body != null && body.code == 200) {
            SelfImSystemInboxBean selfImSystemInboxBean = body.data;
            if (selfImSystemInboxBean != null && ImSystemMessageManager.checkInbox(ImSystemMessageManager.INSTANCE, selfImSystemInboxBean, this.expectedUid)) {
                ImSystemMessageManager.setUseInboxV2(true);
            }
        }
        // Runs whether or not the inbox was accepted.
        ImSystemMessageManager.scheduleRefresh(ImSystemMessageManager.INSTANCE, this.expectedUid, this.requestGeneration);
    }

    @Override
    public void onFailure(Call<ResponseMsg<SelfImSystemInboxBean>> call, Throwable throwable) {
        if (!ImSystemMessageManager.isCurrent(ImSystemMessageManager.INSTANCE, this.expectedUid, this.requestGeneration)) {
            return;
        }
        ImSystemMessageManager.setFetching(false);
        ImSystemMessageManager.scheduleRefresh(ImSystemMessageManager.INSTANCE, this.expectedUid, this.requestGeneration);
    }
}
