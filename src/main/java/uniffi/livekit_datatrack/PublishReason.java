/*
 * Generated sum type of LiveKit's Rust-core data-track bindings, written from
 * PublishReasonConverter: eight unit variants, each one shared instance, and Custom, which carries
 * a string.
 */
package uniffi.livekit_datatrack;

public interface PublishReason {
    final class Accepted implements PublishReason {
        public static final Accepted INSTANCE = new Accepted();
    }

    final class Rejected implements PublishReason {
        public static final Rejected INSTANCE = new Rejected();
    }

    final class Pending implements PublishReason {
        public static final Pending INSTANCE = new Pending();
    }

    final class Expired implements PublishReason {
        public static final Expired INSTANCE = new Expired();
    }

    final class Cancelled implements PublishReason {
        public static final Cancelled INSTANCE = new Cancelled();
    }

    final class Dropped implements PublishReason {
        public static final Dropped INSTANCE = new Dropped();
    }

    final class Duplicate implements PublishReason {
        public static final Duplicate INSTANCE = new Duplicate();
    }

    final class Unknown implements PublishReason {
        public static final Unknown INSTANCE = new Unknown();
    }

    record Custom(String value) implements PublishReason {
    }
}
