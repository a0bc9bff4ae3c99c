/*
 * Declares logging at debug, info and error levels, one message each.
 */
package unnamed;

public interface Logger3 {
    void logDebug(String message);
    void logInfo(String message);
    void logError(String message);
}
