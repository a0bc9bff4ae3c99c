/*
 * Adapts Kotlin's MutablePropertyReference0 so that get and set are served by calling the
 * reflective getter and setter. The KDeclarationContainer constructor derives the owner class and
 * the flag from the container. The five-argument constructor passes everything through, and the
 * four-argument one fixes the receiver to NO_RECEIVER.
 */
package unnamed;


public class MutablePropertyRef extends kotlin.jvm.internal.MutablePropertyReference0 {
    public MutablePropertyRef(kotlin.reflect.KDeclarationContainer owner, String name, String signature) {
        // The owner must be a ClassBasedOwner or the cast throws; the last argument is 0 for a
        // KClass owner, else 1.
        super(kotlin.jvm.internal.CallableReference.NO_RECEIVER, ((kotlin.jvm.internal.ClassBasedDeclarationContainer) owner).getJClass(), name, signature, owner instanceof kotlin.reflect.KClass ? 0 : 1);
    }

    @Override
    public Object get() {
        return getGetter().call();
    }

    @Override
    public void set(Object obj) {
        getSetter().call(obj);
    }

    public MutablePropertyRef(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

    public MutablePropertyRef(Class ownerClass, String name, String signature, int flags) {
        this(kotlin.jvm.internal.CallableReference.NO_RECEIVER, ownerClass, name, signature, flags);
    }
}
