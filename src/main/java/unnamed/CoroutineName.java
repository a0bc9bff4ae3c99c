/*
 * Immutable coroutine context element that carries a name string. Every instance is registered
 * under one shared Key, so a context holds at most one such element. Equality and hash code use
 * only the name.
 */
package unnamed;

public final class CoroutineName extends kotlin.coroutines.AbstractCoroutineContextElement {
    public static final Key Key = new Key(null);
    public final String name;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CoroutineName)) {
            return false;
        }
        CoroutineName coroutineName = (CoroutineName) object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, coroutineName.name)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return "CoroutineName(" + this.name + ")";
    }

    public final String component1() {
        return this.name;
    }

    public final CoroutineName copy(String string) {
        return new CoroutineName(string);
    }

    /**
     * Bit 0 of mask set means the caller left the argument out, so the current name is reused; for
     * example, mask 1 yields a copy with the same name.
     */
    public static CoroutineName copy$default(CoroutineName coroutineName, String string, int mask, Object unused) {
        return coroutineName.copy((mask & 1) != 0 ? coroutineName.name : string);
    }

    public CoroutineName(String name) {
        // Each instance passes the same static Key, which is how the context finds and replaces
        // it.
        super(Key);
        this.name = name;
    }

    public static final class Key implements kotlin.coroutines.CoroutineContext.Key<CoroutineName> {
        public Key(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Key() {
        }
    }
}
