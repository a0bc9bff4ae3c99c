package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;

/** The context element that ReentrantMutexContextKey keys: it marks a coroutine that holds the key's mutex. */
public final class ReentrantMutexContextElement extends AbstractCoroutineContextElement {
    public ReentrantMutexContextElement(ReentrantMutexContextKey key) {
        super(key);
    }
}
