package unnamed;

/** A piece of background work that may throw; SafeRunnable runs it through execute. */
public interface BackgroundTask {
    void run() throws Exception;

    static void execute(BackgroundTask task) throws Exception {
        task.run();
    }
}
