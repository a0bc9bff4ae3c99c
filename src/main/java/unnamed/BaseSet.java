/*
 * Abstract mutable set whose size() is final and delegates to count(); subclasses supply count and
 * add.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class BaseSet<E> extends AbstractSet<E> implements Set<E>, kotlin.jvm.internal.markers.KMutableSet {

	public @Override final int size(){ return count(); }
	public abstract int count();

	@androidx.annotation.NonNull
	public abstract @Override boolean add(E e);

}
