package unnamed;

/** The transport options a ServiceChannel is bound with or checks; no caller uses a member of it. */
public interface TransportOptions {
}
