/*
 * Builds JVM type and method descriptor strings from reflection objects and uses them to find a
 * declared Java method by name plus descriptor. appendDescriptor encodes one type.
 * methodDescriptor joins a method's name, its parameter descriptors in brackets and its return
 * descriptor. findGenericMethod compares that string with the one it is given, for each declared
 * method of the container's class.
 */
package unnamed;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import kotlin.text.StringsKt;

public final class JvmDescriptors {

    public static final void appendDescriptor(Appendable appendable, Class<?> type) {
        try {
            // Each array dimension adds one '[' before the element type, so String[][] becomes
            // [[Ljava/lang/String;.
            while (type.isArray()) {
                appendable.append("[");
                type = type.getComponentType();
            }
            if (Intrinsics.areEqual(type, Void.TYPE)) {
                appendable.append("V");
            } else if (Intrinsics.areEqual(type, Integer.TYPE)) {
                appendable.append("I");
            } else if (Intrinsics.areEqual(type, Long.TYPE)) {
                appendable.append("J");
            } else if (Intrinsics.areEqual(type, Short.TYPE)) {
                appendable.append("S");
            } else if (Intrinsics.areEqual(type, Byte.TYPE)) {
                appendable.append("B");
            } else if (Intrinsics.areEqual(type, Boolean.TYPE)) {
                appendable.append("Z");
            } else if (Intrinsics.areEqual(type, Character.TYPE)) {
                appendable.append("C");
            } else if (Intrinsics.areEqual(type, Float.TYPE)) {
                appendable.append("F");
            } else if (Intrinsics.areEqual(type, Double.TYPE)) {
                appendable.append("D");
            } else {
                appendable.append("L");
                // Class names keep '$' for nested classes; only dots become slashes.
                appendable.append(StringsKt.replace(type.getName(), '.', '/', false));
                appendable.append(";");
            }
        } catch (Throwable thrown) {
            // Appendable.append declares IOException; sneakyThrow rethrows it unchanged, and the
            // throw keyword here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The name prefixes the descriptor: int foo(String, long[]) yields foo(Ljava/lang/String;[J)I.
     */
    public static final String methodDescriptor(Method method) {
        StringBuilder sb = new StringBuilder();
        sb.append(method.getName());
        sb.append("(");
        Class<?>[] parameterTypes = method.getParameterTypes();
        for (Class<?> cls : parameterTypes) {
            appendDescriptor(sb, cls);
        }
        sb.append(")");
        Class<?> returnType = method.getReturnType();
        appendDescriptor(sb, returnType);
        return sb.toString();
    }

    public static final GenericDeclaration findGenericMethod(KDeclarationContainer container, String descriptor) {
        if (!(container instanceof ClassBasedDeclarationContainer)) {
            return null;
        }
        // With no '(' the whole descriptor is used as the name, so the name test can still match
        // while the full descriptor test fails.
        String methodName = StringsKt.substringBefore(descriptor, '(', descriptor);
        if (Intrinsics.areEqual(methodName, "<init>")) {
            throw new UnsupportedOperationException("Generic Java constructors are not supported: " + container + '/' + descriptor);
        }
        // Only methods declared on that class are scanned, not inherited ones; the first match in
        // reflection order is returned, and null if none matches.
        Method[] declaredMethods = ((ClassBasedDeclarationContainer) container).getJClass().getDeclaredMethods();
        for (Method method : declaredMethods) {
            // The cheap name check runs first, so descriptors are built only for methods with the
            // same name.
            if (Intrinsics.areEqual(method.getName(), methodName) && Intrinsics.areEqual(methodDescriptor(method), descriptor)) {
                return method;
            }
        }
        return null;
    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
