/*
 * Handles the reply to a history page request for one message kind and passes either the page's
 * items or null to a single callback. A reply for which ImSystemMessageManager.isCurrent rejects
 * the captured uid and generation yields null at once. Items are delivered only when the call
 * succeeded with body code 200, the owner uid and kind match, and every item passes isValidMessage
 * and, when beforeSeq is non-zero, lies below it.
 */
package unnamed;

import com.torletor.lib_http.bean.SelfImSystemHistoryBean;
import com.torletor.lib_http.bean.SelfImSystemMessageBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HistoryCallback extends RetrofitCallback<ResponseMsg<SelfImSystemHistoryBean>> {
    private final long expectedUid;
    private final long requestGeneration;
    private final Function1<List<SelfImSystemMessageBean>, Unit> callback;
    private final String kind;
    private final long beforeSeq;

    @SuppressWarnings("unchecked")
    public HistoryCallback(long expectedUid, long requestGeneration, Function1<? super List<SelfImSystemMessageBean>, Unit> callback, String kind, long beforeSeq) {
        this.expectedUid = expectedUid;
        this.requestGeneration = requestGeneration;
        // The double cast drops the wildcard so the callback can be stored and invoked with a
        // plain List; it receives null for every rejected reply.
        this.callback = (Function1<List<SelfImSystemMessageBean>, Unit>) (Function1) callback;
        this.kind = kind;
        this.beforeSeq = beforeSeq;
    }

    @Override
    public void onResponse(Call<ResponseMsg<SelfImSystemHistoryBean>> call, Response<ResponseMsg<SelfImSystemHistoryBean>> response) {
        boolean current = ImSystemMessageManager.isCurrent(ImSystemMessageManager.INSTANCE, this.expectedUid, this.requestGeneration);
        SelfImSystemHistoryBean selfImSystemHistoryBean = null;
        if (!current) {
            this.callback.invoke(null);
            return;
        }
        ResponseMsg<SelfImSystemHistoryBean> responseMsg = response.body();
        if (responseMsg != null) {
            selfImSystemHistoryBean = responseMsg.data;
        }
        Function1<List<SelfImSystemMessageBean>, Unit> function1 = this.callback;
        List<SelfImSystemMessageBean> list = null;
        if (response.isSuccessful() && responseMsg != null && responseMsg.code == 200 && selfImSystemHistoryBean != null && selfImSystemHistoryBean.getOwnerUid() == this.expectedUid && Objects.equals(selfImSystemHistoryBean.getKind(), this.kind)) {
            long l = this.beforeSeq;
            // 每条消息都必须有效，且在指定了 beforeSeq 时早于它
            for (SelfImSystemMessageBean message : selfImSystemHistoryBean.getItems()) {
                // With beforeSeq 100, items at 98 and 99 pass while one at 100 makes the whole
                // page null; beforeSeq 0 disables the bound.
                if (ImSystemMessageManager.isValidMessage(ImSystemMessageManager.INSTANCE, message) && (l == 0L || message.getSequence() < l)) {
                    continue;
                }
                function1.invoke(null);
                return;
            }
            // An empty item list passes the loop and is delivered as an empty list, not null.
            list = selfImSystemHistoryBean.getItems();
        }
        function1.invoke(list);
    }

    @Override
    public void onFailure(Call<ResponseMsg<SelfImSystemHistoryBean>> call, Throwable throwable) {
        // A transport failure is reported as null, the same as a rejected reply, without
        // consulting isCurrent.
        this.callback.invoke(null);
    }
}
