/*
 * Handles the reply to a warning history request and, when the page qualifies, asks
 * WarningDialogHelper to show a dialog for its first item. Each rejection, like a failed call,
 * clears warningFetching; replies rejected by isCurrent leave it untouched. A page qualifies when
 * the call succeeds with code 200, uid and kind "warning" match, every item is valid and newer
 * than the warning conversation's readSequence, sequences run consecutively, the first is exactly
 * readSequence + 1, and its raw payload parses to a non-empty SessionRecord. The answer goes to
 * onDialogResult.
 */
package unnamed;

import com.torletor.lib_http.bean.SelfImSystemConversationBean;
import com.torletor.lib_http.bean.SelfImSystemHistoryBean;
import com.torletor.lib_http.bean.SelfImSystemMessageBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class WarningCallback extends RetrofitCallback<ResponseMsg<SelfImSystemHistoryBean>> {
    private final long expectedUid;
    private final long requestGeneration;
    private final String scarig;

    public WarningCallback(long expectedUid, long requestGeneration, String scarig) {
        this.expectedUid = expectedUid;
        this.requestGeneration = requestGeneration;
        this.scarig = scarig;
    }

    /**
     * 警告弹窗的结果：确认后回执该警告，否则结束本次警告处理。
     */
    public static Unit onDialogResult(long expectedUid, long requestGeneration, SelfImSystemMessageBean message, boolean accepted) {
        // Checked again when the answer arrives; a stale answer neither acknowledges the warning
        // nor clears warningFetching.
        ImSystemMessageManager manager = ImSystemMessageManager.INSTANCE;
        if (ImSystemMessageManager.isCurrent(manager, expectedUid, requestGeneration)) {
            if (accepted) {
                manager.markDisplayed("warning", message.getMessageId());
            } else {
                ImSystemMessageManager.setWarningFetching(false);
            }
        }
        // Returns Unit so the method can back the Kotlin function passed to showWarningDialog.
        return Unit.INSTANCE;
    }

    @Override
    public void onResponse(Call<ResponseMsg<SelfImSystemHistoryBean>> call, Response<ResponseMsg<SelfImSystemHistoryBean>> response) {
        if (!ImSystemMessageManager.isCurrent(ImSystemMessageManager.INSTANCE, this.expectedUid, this.requestGeneration)) {
            return;
        }
        ResponseMsg<SelfImSystemHistoryBean> responseMsg = response.body();
        SelfImSystemHistoryBean selfImSystemHistoryBean = null;
        if (responseMsg != null) {
            selfImSystemHistoryBean = responseMsg.data;
        }
        SelfImSystemConversationBean selfImSystemConversationBean = ImSystemMessageManager.getConversations().get("warning");
        // With no warning conversation recorded, readSequence is 0, so the first warning shown
        // must have sequence 1.
        long readSequence = selfImSystemConversationBean != null ? selfImSystemConversationBean.getReadSequence() : 0L;
        if (!response.isSuccessful() || responseMsg == null || responseMsg.code != 200 || selfImSystemHistoryBean == null || selfImSystemHistoryBean.getOwnerUid() != this.expectedUid || !Objects.equals(selfImSystemHistoryBean.getKind(), "warning")) {
            ImSystemMessageManager.setWarningFetching(false);
            return;
        }
        List<SelfImSystemMessageBean> items = selfImSystemHistoryBean.getItems();
        // 每条警告都必须有效且尚未读过
        for (SelfImSystemMessageBean message : items) {
            // With readSequence 5, items at 6 and 7 pass, while an item at 5 rejects the whole
            // page.
            if (ImSystemMessageManager.isValidMessage(ImSystemMessageManager.INSTANCE, message) && message.getSequence() > readSequence) {
                continue;
            }
            ImSystemMessageManager.setWarningFetching(false);
            return;
        }
        // 相邻警告的序列号必须连续
        for (int index = 1; index < items.size(); index++) {
            SelfImSystemMessageBean previous = items.get(index - 1);
            SelfImSystemMessageBean next = items.get(index);
            // For sequences 6, 7, 9 the jump from 7 to 9 rejects the page; a page of zero or one
            // item skips this loop.
            if (next.getSequence() != previous.getSequence() + 1L) {
                ImSystemMessageManager.setWarningFetching(false);
                return;
            }
        }
        // 取出待展示的警告，存在时尝试解析扩展信息
        final SelfImSystemMessageBean firstWarning = CollectionsKt.firstOrNull(items);
        SessionRecord sessionRecord = null;
        if (firstWarning != null) {
            try {
                // A parse exception is treated like a missing record and rejects the page below.
                sessionRecord = SessionRecord.Companion.parse(firstWarning.getRaw());
            } catch (Throwable throwable) {
                sessionRecord = null;
            }
        }
        // With readSequence 5 the page must start at 6, so no unread warning is passed over; an
        // empty page also ends here.
        if (firstWarning == null || firstWarning.getSequence() != readSequence + 1L || sessionRecord == null || sessionRecord.isEmpty()) {
            ImSystemMessageManager.setWarningFetching(false);
            return;
        }
        long uid = this.expectedUid;
        // Copied into locals so the lambda captures plain values rather than this.
        long generation = this.requestGeneration;
        boolean shown = WarningDialogHelper.INSTANCE.showWarningDialog(uid, this.scarig, sessionRecord,
                accepted -> onDialogResult(uid, generation, firstWarning, accepted));
        // A false return clears the flag here, as for a rejected page.
        if (!shown) {
            ImSystemMessageManager.setWarningFetching(false);
        }
    }

    @Override
    public void onFailure(Call<ResponseMsg<SelfImSystemHistoryBean>> call, Throwable throwable) {
        if (!ImSystemMessageManager.isCurrent(ImSystemMessageManager.INSTANCE, this.expectedUid, this.requestGeneration)) {
            return;
        }
        ImSystemMessageManager.setWarningFetching(false);
    }
}
