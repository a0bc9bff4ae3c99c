/*
 * Holds two process-wide ThreadLocal slots, one for an object and one for a flag, reachable
 * statically or through INSTANCE.
 */
package unnamed;

public final class ThreadLocalHolder {

    public static final ThreadLocalHolder INSTANCE;

    public static final ThreadLocal<Object> objectLocal;
    public static final ThreadLocal<Boolean> flagLocal;

    static {
        INSTANCE = new ThreadLocalHolder();
        objectLocal = new ThreadLocal<>();
        ThreadLocal<Boolean> boolLocal = new ThreadLocal<>();
        // This stores false only for the thread running the static initializer; every other thread
        // reads null from flagLocal until it sets a value.
        boolLocal.set(false);
        flagLocal = boolLocal;
    }

    public ThreadLocalHolder() {
    }

    public final ThreadLocal<Object> getObjectLocal() {
        return objectLocal;
    }

    public final ThreadLocal<Boolean> getFlagLocal() {
        return flagLocal;
    }

}
