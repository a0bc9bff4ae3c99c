package unnamed;

/**
 * Class reference owned by another class. Resolution may fail, leaving resolvedClass null until a
 * getter reports it.
 */
public class ClassInfo implements TypedMember {
    public ClassInfo2<?> ownerClass;
    public String className;
    public int modifiers;
    public ClassInfo2<?> resolvedClass;

    /**
     * Resolve the fully-qualified class name.
     */
    public ClassInfo(ClassInfo2<?> ownerClass, String fullyQualifiedClassName, int modifiers) {
        this.ownerClass = ownerClass;
        this.className = fullyQualifiedClassName;
        this.modifiers = modifiers;

        try {
            // ownerClass must not be null. Only ClassNotFoundException is caught, so other
            // resolver exceptions leave the constructor.
            resolvedClass = (ClassInfo2<?>) TypeNameResolver.resolve(fullyQualifiedClassName, ownerClass.getJavaClass());
        } catch (ClassNotFoundException e) {
            // left unresolved; getResolvedClass reports the missing class
        }
    }

    /**
     * resolvedClass must not be null, because the name is read from it.
     */
    public ClassInfo(ClassInfo2<?> ownerClass, ClassInfo2<?> resolvedClass, int modifiers) {
        this.ownerClass = ownerClass;
        this.resolvedClass = resolvedClass;
        this.className = resolvedClass.getName();
        this.modifiers = modifiers;
    }

    @Override
    public ClassInfo2<?> getOwnerClass() {
        return ownerClass;
    }

    @Override
    public ClassInfo2<?> getResolvedClass() throws ClassNotFoundException {
        if (resolvedClass == null) {
            throw new ClassNotFoundException(className);
        }

        return resolvedClass;
    }

    @Override
    public int getModifiers() {
        return modifiers;
    }
}
