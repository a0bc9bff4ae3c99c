package unnamed;

/** The socket adapter a ServiceChannel sends through or is given as its listener; no caller uses a member of it. */
public interface SocketAdapter {
}
