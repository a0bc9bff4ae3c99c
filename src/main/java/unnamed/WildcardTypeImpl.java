/*
 * Implements java.lang.reflect.WildcardType with at most one upper and one lower bound, so
 * reflective code can compare it with wildcards the JDK produces. A null upper bound stands for
 * Object, and a null lower bound means there is none. Equality and hashing use the bound arrays,
 * and getTypeName renders the wildcard as Java source would.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WildcardTypeImpl implements WildcardType, NamedType {
    public static final Factory FACTORY = new Factory(null);
    /**
     * Shared unbounded wildcard, printed as ?.
     */
    public static final WildcardTypeImpl STAR = new WildcardTypeImpl(null, null);
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type upperBound, Type lowerBound) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    public static final WildcardTypeImpl star() {
        return STAR;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches any WildcardType, not just this class, by comparing both bound arrays.
        if ((obj instanceof WildcardType) && Arrays.equals(getUpperBounds(), ((WildcardType) obj).getUpperBounds())) {
            return Arrays.equals(getLowerBounds(), ((WildcardType) obj).getLowerBounds());
        }
        return false;
    }

    @Override
    public Type[] getLowerBounds() {
        Type type = this.lowerBound;
        return type == null ? new Type[0] : new Type[]{type};
    }

    @Override
    public String getTypeName() {
        Type type = this.lowerBound;
        if (type != null) {
            return "? super " + TypeNames.typeName(type);
        }
        Type type2 = this.upperBound;
        // A lower bound takes precedence and prints as "? super". An Object or absent upper bound
        // prints as plain ?.
        return (type2 == null || Intrinsics.areEqual(type2, Object.class)) ? "?" : "? extends " + TypeNames.typeName(this.upperBound);
    }

    @Override
    public Type[] getUpperBounds() {
        Type type = this.upperBound;
        if (type == null) {
            type = Object.class;
        }
        return new Type[]{type};
    }

    @Override
    public int hashCode() {
        // Built from the same bound arrays as equals, so equal wildcards hash the same.
        return Arrays.hashCode(getUpperBounds()) ^ Arrays.hashCode(getLowerBounds());
    }

    @Override
    public String toString() {
        return getTypeName();
    }

    public static final class Factory {

        public Factory() {
        }

        /**
         * Kotlin synthetic constructor whose marker argument is ignored.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final WildcardTypeImpl star() {
            return WildcardTypeImpl.star();
        }
    }
}
