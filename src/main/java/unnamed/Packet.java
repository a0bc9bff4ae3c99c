package unnamed;

/** The unit of data that ThrowingConsumer accepts and StatusListener reports on; no caller uses a member of it. */
public interface Packet {
}
