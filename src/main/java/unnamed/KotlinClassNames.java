/*
 * String constants with the fully qualified Kotlin names of the array type and five collection
 * classes. These are Kotlin-side names, not the JVM class names they compile to.
 */
package unnamed;

public final class KotlinClassNames {
    public static final String ARRAY = "kotlin.Array";
    public static final String ARRAY_LIST = "kotlin.collections.ArrayList";
    public static final String LINKED_HASH_SET = "kotlin.collections.LinkedHashSet";
    public static final String HASH_SET = "kotlin.collections.HashSet";
    public static final String LINKED_HASH_MAP = "kotlin.collections.LinkedHashMap";
    public static final String HASH_MAP = "kotlin.collections.HashMap";
}
