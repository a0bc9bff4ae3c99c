/*
 * Generated sum type of LiveKit's Rust-core data-track bindings, written from ReasonConverter:
 * eight unit variants, each one shared instance, and Detail, which carries a string.
 */
package uniffi.livekit_datatrack;

public interface Reason {
    final class NotReady implements Reason {
        public static final NotReady INSTANCE = new NotReady();
    }

    final class Timeout implements Reason {
        public static final Timeout INSTANCE = new Timeout();
    }

    final class Closed implements Reason {
        public static final Closed INSTANCE = new Closed();
    }

    final class Full implements Reason {
        public static final Full INSTANCE = new Full();
    }

    final class Unsupported implements Reason {
        public static final Unsupported INSTANCE = new Unsupported();
    }

    final class Invalid implements Reason {
        public static final Invalid INSTANCE = new Invalid();
    }

    final class Busy implements Reason {
        public static final Busy INSTANCE = new Busy();
    }

    final class Internal implements Reason {
        public static final Internal INSTANCE = new Internal();
    }

    record Detail(String value) implements Reason {
    }
}
