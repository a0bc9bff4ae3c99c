package unnamed;

import kotlin.jvm.internal.TypeReference;

public class MutablePropertyRef extends BasePropertyRef {
    public MutablePropertyRef(DeclarationOwner owner, String name, String signature) {
        // The owner must be a ClassBasedOwner or the cast throws; the last argument is 0 for a
        // TypeReference owner, else 1.
        super(CallableRef.NO_RECEIVER, ((ClassBasedOwner) owner).getOwnerClass(), name, signature, owner instanceof TypeReference ? 0 : 1);
    }

    @Override
    public Object get() {
        // Reads and writes go through the getter and setter callables; nothing is cached here.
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
        this(CallableRef.NO_RECEIVER, ownerClass, name, signature, flags);
    }
}
