/*
 * Immutable pair of a long timestamp and a TaskRunner; the constructor throws NullPointerException
 * when the task is null.
 */
package unnamed;

import java.util.Objects;

public final class DelayedTask {
    public final long timestamp;
    public final TaskRunner task;

    public DelayedTask(long timestamp, TaskRunner task) {
        Objects.requireNonNull(task);
        this.timestamp = timestamp;
        this.task = task;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final TaskRunner getTask() {
        return this.task;
    }
}
