/*
 * Declares a destroy contract and a singleton helper that destroys many objects in one call.
 * destroyAll walks its arguments once and checks each in a fixed order: a Destroyable itself, then
 * an ArrayList, then Map values, then any other Iterable. Only Destroyable members one level deep
 * are destroyed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public interface Destroyable {
    /**
     * Interface constant aliasing Destroyer.INSTANCE, so Destroyable.DESTROYER.destroyAll(...)
     * reaches the shared helper.
     */
    Destroyable.Destroyer DESTROYER = Destroyable.Destroyer.INSTANCE;

    void destroy();

    public static final class Destroyer {
        public static final Destroyable.Destroyer INSTANCE = new Destroyable.Destroyer();

        // Destroys each Destroyable argument, and each Destroyable element of list, map or iterable arguments.
        public final void destroyAll(Object... objects) {
            for (Object object : objects) {
                if (object instanceof Destroyable) {
                    ((Destroyable)object).destroy();
                } else if (object instanceof ArrayList) {
                    // ArrayList is matched before Iterable so that it is walked by index. An
                    // argument that is itself Destroyable takes the first branch only, and nested
                    // collections, nulls and other elements are skipped.
                    ArrayList<?> list = (ArrayList<?>)object;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Object item = list.get(i);
                        if (item instanceof Destroyable) {
                            ((Destroyable)item).destroy();
                        }
                    }
                } else if (object instanceof Map) {
                    for (Object value : ((Map<?, ?>)object).values()) {
                        if (value instanceof Destroyable) {
                            ((Destroyable)value).destroy();
                        }
                    }
                } else if (object instanceof Iterable) {
                    for (Object item : (Iterable<?>)object) {
                        if (item instanceof Destroyable) {
                            ((Destroyable)item).destroy();
                        }
                    }
                }
            }
        }
    }
}
