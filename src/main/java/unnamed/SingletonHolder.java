/*
 * Builds one SharedInstance when the class initializes and returns that same object from every
 * getInstance call.
 */
package unnamed;

public final class SingletonHolder {
    public static final SharedInstance instance;

    public static final SharedInstance getInstance() {
        return instance;
    }

    static {
        instance = new SharedInstance();
    }
}
