/*
 * Checks that MessageStateStore holds back a pending message whose state asks for a delayed retry
 * until its retry seconds have passed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.torletor.lib_http.bean.SelfImMessageStateBean;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MessageStateStoreTest {
    @Test
    public void delayedPendingWaitsItsRetrySeconds() {
        MessageStateStore store = new MessageStateStore();
        List<String> ids = Collections.singletonList("m1");
        // One state is merged for m1, INCOME_PENDING with the last flag true. The ids list and the
        // state list are both singletons, so the store has only m1 to choose from.
        store.mergeMessageStates(ids, Collections.singletonList(new SelfImMessageStateBean(
                "m1", "INCOME_PENDING", "", 0, false, Collections.emptyList(), true)), 1L, 0L);
        // 200 seconds asked for; 5 seconds later it is not due yet.
        assertEquals(Collections.emptyList(), store.selectMessagesToShow(
                Collections.emptyList(), ids, false, 5_000L, Collections.emptySet(), 200L, Collections.emptySet()));
    }
}
