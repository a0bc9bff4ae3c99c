/*
 * Phantom reference registered with a FinalizerQueue's queue; constructing one also runs that
 * queue's cleanUp.
 */
package unnamed;

import java.lang.ref.PhantomReference;

import javax.annotation.CheckForNull;

@NonnullDefault
public abstract class FinalizableReference<T extends Object> extends PhantomReference<T> implements Finalizable {
    public FinalizableReference(@CheckForNull T referent, FinalizerQueue frq) {
        super(referent, frq.queue);
        frq.cleanUp();
    }
}
