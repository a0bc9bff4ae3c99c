/*
 * Describes one class-level inter-type declaration: it holds the declaring type, the target class
 * name and the modifiers. The name-based constructor tries to resolve the name against the
 * declaring type's Java class through StringToType. If that throws ClassNotFoundException, the
 * resolved type stays null. getTargetType then throws ClassNotFoundException carrying the stored
 * name. The second constructor takes an already resolved type and copies its name.
 */
package unnamed;

import org.aspectj.internal.lang.reflect.StringToType;
import org.aspectj.lang.reflect.AjType;
import org.aspectj.lang.reflect.InterTypeDeclaration;

public class ClassInfo implements InterTypeDeclaration {
    public AjType<?> ownerClass;
    public String className;
    public int modifiers;
    public AjType<?> resolvedClass;

    /**
     * Resolve the fully-qualified class name.
     */
    public ClassInfo(AjType<?> ownerClass, String fullyQualifiedClassName, int modifiers) {
        this.ownerClass = ownerClass;
        this.className = fullyQualifiedClassName;
        this.modifiers = modifiers;

        try {
            // The result is cast to AjType; only ClassNotFoundException is caught here.
            resolvedClass = (AjType<?>) StringToType.stringToType(fullyQualifiedClassName, ownerClass.getJavaClass());
        } catch (ClassNotFoundException e) {
            // left unresolved; getTargetType reports the missing class
        }
    }

    public ClassInfo(AjType<?> ownerClass, AjType<?> resolvedClass, int modifiers) {
        this.ownerClass = ownerClass;
        this.resolvedClass = resolvedClass;
        // The name is read from the given type, so a null resolvedClass throws
        // NullPointerException here.
        this.className = resolvedClass.getName();
        this.modifiers = modifiers;
    }

    @Override
    public AjType<?> getDeclaringType() {
        return ownerClass;
    }

    @Override
    public AjType<?> getTargetType() throws ClassNotFoundException {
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
