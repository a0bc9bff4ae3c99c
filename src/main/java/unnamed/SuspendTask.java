package unnamed;

/**
 * 挂起执行体
 */
public interface SuspendTask {
    Object run2(k82<? super uh2> $completion);

    /**
     * A single shared instance, so it can be compared by reference.
     */
    Empty EMPTY = Empty.INSTANCE;

    final class Empty {
        public static final Empty INSTANCE = new Empty();
    }

}
