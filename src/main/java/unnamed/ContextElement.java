/*
 * Defines a coroutine context element that Java classes can implement, with a single shared key
 * and an exception-handling hook. ContextElementOps gives implementors the standard fold, get,
 * minusKey and plus behaviour by forwarding to the Kotlin DefaultImpls.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface ContextElement extends CoroutineContext.Element {
  /**
   * The same Key2 object serves every implementor, so a context can hold only one ContextElement
   * under this key.
   */
  Key2 KEY = Key2.INSTANCE;

  /**
   * Static bridges for Java implementors, which do not inherit Kotlin's default interface methods.
   */
  static final class ContextElementOps {
    public static <R> R fold(ContextElement element, R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(element, r, operation);
    }

    public static <E extends CoroutineContext.Element> E get(ContextElement element, CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    public static CoroutineContext minusKey(ContextElement element, CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    public static CoroutineContext plus(ContextElement element, CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(element, context);
    }
  }

  /**
   * Key2 has no state and does not override equals, so keys compare by identity with INSTANCE.
   */
  static final class Key2 implements CoroutineContext.Key<ContextElement> {
    public static final Key2 INSTANCE;

    static {
      Key2 key = new Key2();
      INSTANCE = key;
    }
  }

  /**
   * Declares reflective exceptions, so implementors may rethrow failures from reflective calls.
   */
  void handleException(CoroutineContext coroutineContext, Throwable th) throws IllegalAccessException, InvocationTargetException;
}
