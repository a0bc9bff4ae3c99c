/*
 * Base for cancellable work whose execute body a subclass supplies, holding an opaque timer object
 * through its accessors; onCancel does nothing by default.
 */
package unnamed;

public abstract class ScheduledTask implements Cancellable {
    Object timerTask;

    public ScheduledTask() {
        this.timerTask = null;
    }

    public void onCancel() {

    }

    public abstract void execute();

    public  Object getTimerTask() {
        return  this.timerTask;
    }

    public void setTimerTask(Object timer) {
        this.timerTask = timer;
    }
}
