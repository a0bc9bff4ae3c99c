package unnamed;

/** Where RuntimeSettings hands its log output; its callers read no member. */
public interface LogSink {
}
