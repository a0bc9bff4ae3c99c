package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which pages the current account has: every page unless it is named in the account's hidden
 * page list (comma separated, in the store). The list is read once and again after reload(),
 * which the session calls when the user or token changes.
 */
public final class PageRegistry {
    private static volatile Set<String> hidden;

    private PageRegistry() {
    }

    public static boolean hasPage(String page) {
        Set<String> set = hidden;
        if (set == null) {
            set = new HashSet<>();
            for (String name : Arrays.asList(KeyValueStore2.getString(UserSession.keyForCurrentUser("localHiddenPages")).split(","))) {
                if (!name.trim().isEmpty()) set.add(name.trim());
            }
            hidden = set;
        }
        return !set.contains(page);
    }

    public static void reload() {
        hidden = null;
    }
}
