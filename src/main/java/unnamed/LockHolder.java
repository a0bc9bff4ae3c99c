/*
 * Shared static Object usable as a lock, plus an empty static method.
 */
package unnamed;

public final class LockHolder {
    public final static Object LOCK = new Object();

    public static void noOp(){
    }
}
