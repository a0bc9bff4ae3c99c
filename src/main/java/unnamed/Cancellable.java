package unnamed;

/** Work that can be cancelled; ScheduledTask's onCancel is called then. */
public interface Cancellable {
    void onCancel();
}
