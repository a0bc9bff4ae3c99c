package unnamed;

import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcIncomingCalls;

/** Whether an incoming call is waiting to be shown (the self-RTC incoming-call tracker). */
public final class IncomingCallManager {
    private static final IncomingCallManager INSTANCE = new IncomingCallManager();

    private IncomingCallManager() {
    }

    public static IncomingCallManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPendingCall() {
        return SelfRtcIncomingCalls.INSTANCE.pendingIncomingId() != null;
    }
}
