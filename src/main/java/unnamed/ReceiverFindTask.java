/*
 * Searches the owner's peer connection receivers for the first one whose e() value equals the
 * owner's receiver id. It returns that receiver, or null when none matches.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

import livekit.org.webrtc.RtpReceiver;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverFindTask<V> implements Callable {
   public final Lifecycle lifecycle;
   public final ReceiverLookup owner;

   public ReceiverFindTask(Lifecycle lifecycle, ReceiverLookup owner) {
      this.lifecycle = lifecycle;
      this.owner = owner;
   }

   @Override
   public final Object call() {
      // Disposal is checked once, before the search, and not during it.
      if (this.lifecycle.isDisposed()) {
         return null;
      }
      List<RtpReceiver> receivers = this.owner.getPeerConnection().u();
      // The first match wins; later receivers are not examined.
      for (RtpReceiver receiver : receivers) {
         if (Intrinsics.areEqual(receiver.e(), ReceiverLookup.getReceiverId(owner))) {
            return receiver;
         }
      }
      return null;
   }
}
