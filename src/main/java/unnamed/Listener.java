package unnamed;

/** What ServiceChannel and Channel share: a name and connect. */
public interface Listener {
    void connect();

    String getName();
}
