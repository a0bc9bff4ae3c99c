/*
 * Maps a throwable of type T to an Android Pair of an Integer and a String.
 */
package unnamed;

import android.util.Pair;

public interface ErrorMessageMapper<T extends Throwable> {
    Pair<Integer, String> getErrorMessage(T e);
}
