/*
 * Immutable pair of a request id and a load status, with value equality and a copy helper whose
 * bit mask picks which fields to keep from the source. A null status is rejected by the getClass()
 * call in both the constructor and copyWith.
 */
package unnamed;

import com.torletor.module_main.viewmodule.RecommendFirstPageLoadStatus;

public final class FirstPageLoadState {
    public final long requestId;
    public final RecommendFirstPageLoadStatus status;

    public FirstPageLoadState(long requestId, RecommendFirstPageLoadStatus status) {
        status.getClass();
        this.requestId = requestId;
        this.status = status;
    }

    /**
     * Bit 1 keeps requestId and bit 2 keeps status from the source; a clear bit uses the passed
     * argument instead. Example: mask 2 with requestId 7 gives a new state with id 7 and the old
     * status.
     */
    public static FirstPageLoadState copy$default(FirstPageLoadState firstPageLoadState, long requestId, RecommendFirstPageLoadStatus recommendFirstPageLoadStatus, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestId = firstPageLoadState.requestId;
        }
        if ((mask & 2) != 0) {
            recommendFirstPageLoadStatus = firstPageLoadState.status;
        }
        return firstPageLoadState.copyWith(requestId,recommendFirstPageLoadStatus);
    }

    public final long component1() {
        return this.requestId;
    }

    public final RecommendFirstPageLoadStatus component2() {
        return this.status;
    }

    public final FirstPageLoadState copyWith(long requestId, RecommendFirstPageLoadStatus recommendFirstPageLoadStatus) {
        recommendFirstPageLoadStatus.getClass();
        return new FirstPageLoadState(requestId, recommendFirstPageLoadStatus);
    }

    public final long getRequestId() {
        return this.requestId;
    }

    public final RecommendFirstPageLoadStatus getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        return "RecommendFirstPageLoadState(requestId=" + this.requestId + ", status=" + this.status + ")";
    }

    @Override
    public int hashCode() {
        // Multiplies the id hash by 31 and adds the status hash, so states that are equal on both
        // fields hash alike.
        return (Long.hashCode(this.requestId) * 31) + this.status.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirstPageLoadState)) {
            return false;
        }
        FirstPageLoadState firstPageLoadState = (FirstPageLoadState) obj;
        if (this.requestId != firstPageLoadState.requestId) {
            return false;
        }
        // Status is compared with ==, so two states are equal only when they hold the same status
        // instance.
        return this.status == firstPageLoadState.status;
    }
}
