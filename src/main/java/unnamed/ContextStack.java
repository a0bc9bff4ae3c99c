/*
 * Records pairs of thread context elements and saved values in two parallel arrays sized at
 * construction, then hands each saved value back to its element in reverse order.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

/**
 * Holds saved thread context values and restores them in reverse order.
 */
public final class ContextStack {
        public int size;
        public final CoroutineContext context;
        public final Object[] values;
        public final ThreadContextElement<Object>[] threadLocals;

        public ContextStack(CoroutineContext context, int size) {
            this.context = context;
            this.values = new Object[size];
            this.threadLocals = new ThreadContextElement[size];
        }

        public final void push(ThreadContextElement<?> threadLocal, Object value) {
            var sz = size;
            values[sz] = value;

            // Both arrays share slot size before size is incremented; the arrays never grow, so
            // pushing more than the constructor's size throws ArrayIndexOutOfBoundsException.
            threadLocals[sz++] = (ThreadContextElement<Object>) threadLocal;
            size = sz;

        }

        public final void restore(CoroutineContext context) {
            // The walk starts at the last array slot rather than at size; with a zero-length array
            // the loop body never runs.
            var index = threadLocals.length - 1;
            if (index >= 0) {
                while (true) {
                    var element = threadLocals[index];
                    element.restoreThreadContext(context, values[index]);
                    index--;
                    if (index < 0) {
                        break;
                    }
                }
            }
        }
    }
