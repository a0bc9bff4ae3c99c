/*
 * String constants naming the created, running and suspended run states.
 */
package unnamed;

public final class RunState {
    public static final String STATE_CREATED = "CREATED";
    public static final String STATE_RUNNING = "RUNNING";
    public static final String STATE_SUSPENDED = "SUSPENDED";
}
