package unnamed;

import java.util.List;
import java.util.concurrent.ExecutionException;

import livekit.org.webrtc.PeerConnection;
import livekit.org.webrtc.RtpReceiver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * A task that returns the {@link RtpReceiver} of a PeerConnection whose id matches the given receiver id, or null
 * once the lifecycle is disposed. The lookup runs on the RTC thread.
 */
public final class ReceiverLookup extends PeerConnectionTask<RtpReceiver> {
   public final String receiverId;
   public final Lifecycle lifecycle;

   public ReceiverLookup(PeerConnection pc, String receiverId, Lifecycle lifecycle) {
      super(pc);
      this.receiverId = receiverId;
      this.lifecycle = lifecycle;
   }

   public static final String getReceiverId(ReceiverLookup lookup) {
      return lookup.receiverId;
   }

   @Override
   public RtpReceiver findReceiver() throws InterruptedException, ExecutionException {
      Object result = null;
      // Once the lifecycle is disposed the receivers are not read at all and null is returned.
      if (!lifecycle.isDisposed()) {
         String threadName = Thread.currentThread().getName();
         // Code already on the RTC thread searches inline; any other thread submits
         // ReceiverFindTask and blocks in get(). A failure inside that task is rethrown here as
         // ExecutionException.
         if (StringsKt.startsWith(threadName, "LK_RTC_THREAD", false)) {
            // already on the RTC thread: search directly
            List<RtpReceiver> receivers = this.getPeerConnection().u();
            // The first receiver whose id matches wins; with no match the result stays null.
            for (RtpReceiver receiver : receivers) {
               if (Intrinsics.areEqual(receiver.e(), getReceiverId(this))) {
                  result = receiver;
                  break;
               }
            }
         } else {
            result = RtcExecutors.executor().submit(new ReceiverFindTask(lifecycle, this)).get();
         }
      }

      return (RtpReceiver)result;
   }
}
