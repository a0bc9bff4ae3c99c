/*
 * Retrofit callback for a self-IM operation request that decides whether the server really applied
 * the operation and passes that verdict to SelfImPinController.applyOperation. It keeps every
 * request parameter, plus the start time, so the controller can re-check user and scope and record
 * timestamps. A transport failure always reports false. A response counts as success when the
 * echoed owner, peer and operation all match the request. It also counts when a 400 arrives for a
 * PIN or HIDE on a peer already in the cleared set of the same scope.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;

import retrofit2.Call;
import retrofit2.Response;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PinRequestCallback extends RetrofitCallback<ResponseMsg<JsonObject>> {
    public final Function1<Boolean, Unit> callback;
    public final String operation;
    public final long ownerUid;
    public final long peerUid;
    public final Boolean pinned;
    public final String scopeKey;
    /**
     * Time the request was sent; the controller uses it as the failed-clear timestamp, not the
     * reply time.
     */
    public final long startedAt;

    public PinRequestCallback(String operation, long ownerUid, String scopeKey, long peerUid, Boolean pinned, Function1<? super Boolean, Unit> callback, long startedAt) {
        this.operation = operation;
        this.ownerUid = ownerUid;
        this.scopeKey = scopeKey;
        this.peerUid = peerUid;
        this.pinned = pinned;
        // Unchecked cast only narrows the wildcard function type so the callback can be passed on
        // unchanged.
        this.callback = (Function1<Boolean, Unit>) callback;
        this.startedAt = startedAt;
    }

    @Override
    public void handleFailure(Call<ResponseMsg<JsonObject>> call, Throwable error) {
        // Even on failure the controller still runs, with success false, so the caller's callback
        // receives false if user and scope are unchanged.
        SelfImPinController.applyOperation(this.ownerUid, this.scopeKey, this.operation, this.pinned, this.peerUid, this.callback, this.startedAt, false);
    }

    @Override
    public void handleResponse(Call<ResponseMsg<JsonObject>> call, Response<ResponseMsg<JsonObject>> response) {
        ResponseMsg payload = (ResponseMsg) response.body();
        JsonObject data = payload != null ? (JsonObject) payload.data : null;
        long expectedOwnerUid = this.ownerUid;
        long expectedPeerUid = this.peerUid;
        String expectedOperation = this.operation;
        // The server echoes the operation it applied; it must match the request
        boolean matchesExpectation;
        // getAsLong and getAsString throw on non-primitive or malformed values; any such throw is
        // treated as a mismatch instead of escaping the callback.
        try {
            matchesExpectation = false;
            // Requires both HTTP success and a body code of 200 before any echoed field is read.
            if (response.isSuccessful() && payload != null && payload.code == 200 && data != null) {
                JsonElement ownerElement = data.get("ownerUid");
                if (ownerElement != null && ownerElement.getAsLong() == expectedOwnerUid) {
                    JsonElement peerElement = data.get("peerUid");
                    if (peerElement != null && peerElement.getAsLong() == expectedPeerUid) {
                        JsonElement operationElement = data.get("operation");
                        matchesExpectation = Intrinsics.areEqual(operationElement != null ? operationElement.getAsString() : null, expectedOperation);
                    }
                }
            }
        } catch (Throwable th) {
            matchesExpectation = false;
        }
        // Example: a HIDE for peer 42 gets code 400 while (ownerUid, scopeKey) is currentScopeKey
        // and 42 is in clearedMessageIds; the conversation is already cleared, so this is reported
        // as success.
        boolean alreadyCleared = (!matchesExpectation && response.isSuccessful() && payload != null && payload.code == 400
                && CollectionsKt.listOf(new String[]{"PIN", "HIDE"}).contains(this.operation)
                && Intrinsics.areEqual(SelfImPinController.getCurrentScopeKey(), TuplesKt.to(Long.valueOf(this.ownerUid), this.scopeKey))
                && SelfImPinController.getClearedMessageIds().contains(Long.valueOf(this.peerUid)));
        SelfImPinController.applyOperation(this.ownerUid, this.scopeKey, this.operation, this.pinned, this.peerUid, this.callback, this.startedAt, matchesExpectation || alreadyCleared);
    }
}
