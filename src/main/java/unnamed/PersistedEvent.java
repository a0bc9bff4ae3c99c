package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import kotlin.jvm.internal.Intrinsics;

public final class PersistedEvent extends com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent {
   public final long timestamp;
   public final TransportContext transportContext;
   public final EventInternal event;

   public PersistedEvent(long timestamp, TransportContext transportContext, EventInternal event) {
      this.timestamp = timestamp;
      // Neither the transport context nor the event may be null; a null one fails through
      // Intrinsics.throwJavaNpe.
      if (transportContext == null) {
         Intrinsics.throwJavaNpe("Null transportContext");
         throw null;
      } else {
         this.transportContext = transportContext;
         if (event == null) {
            Intrinsics.throwJavaNpe("Null event");
            throw null;
         } else {
            this.event = event;
         }
      }
   }

   /**
    * The id is the stored timestamp.
    */
   @Override
   public long getId() {
      return this.timestamp;
   }

   @Override
   public TransportContext getTransportContext() {
      return this.transportContext;
   }

   @Override
   public EventInternal getEvent() {
      return this.event;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else {
         // Equality accepts any PersistedEvent of the library with the same id, transport context and event,
         // not just this class.
         if (obj instanceof com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent) {
            com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent other = (com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent)obj;
            if (this.timestamp == other.getId() && this.transportContext.equals(other.getTransportContext()) && this.event.equals(other.getEvent())) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      long h = this.timestamp;
      // The long is folded to an int by XORing its halves before mixing with 1000003. For example,
      // timestamp (1L<<32)|1 folds to 0.
      int h1 = (((int)(h ^ h >>> 32) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003;
      return h1 ^ this.event.hashCode();
   }

   @Override
   public String toString() {
      // The timestamp is printed under the label "id".
      return "PersistedEvent{id=" + this.timestamp + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
   }
}
