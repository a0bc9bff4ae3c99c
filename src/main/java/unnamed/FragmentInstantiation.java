/*
 * Always throws a Fragment.InstantiationException whose message names both objects, with the given
 * exception as its cause.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentInstantiation {
    public static void throwInstantiationFailure(Object obj, Object obj2, Exception e) {
        throw new Fragment.InstantiationException(
                "Unable to instantiate fragment " + obj + obj2,
                e);
    }
}
