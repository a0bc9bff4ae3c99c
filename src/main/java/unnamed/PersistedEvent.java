package unnamed;

public final class PersistedEvent extends PersistedEventBase {
   public final long timestamp;
   public final Receipt transportContext;
   public final EventRecord2 event;

   public PersistedEvent(long timestamp, Receipt transportContext, EventRecord2 event) {
      this.timestamp = timestamp;
      // Neither the transport context nor the event may be null; a null one fails through
      // NullChecks.throwNullPointer.
      if (transportContext == null) {
         NullChecks.throwNullPointer("Null transportContext");
         throw null;
      } else {
         this.transportContext = transportContext;
         if (event == null) {
            NullChecks.throwNullPointer("Null event");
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
   public Receipt getTransportContext() {
      return this.transportContext;
   }

   @Override
   public EventRecord2 getEvent() {
      return this.event;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else {
         // Equality accepts any PersistedEventBase with the same id, transport context and event,
         // not just this class.
         if (obj instanceof PersistedEventBase) {
            PersistedEventBase other = (PersistedEventBase)obj;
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
