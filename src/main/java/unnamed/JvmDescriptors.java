package unnamed;

import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import kotlin.text.StringsKt;

public final class JvmDescriptors {

    public static final void appendDescriptor(Appendable appendable, Class<?> type) {
        try {
            // One "[" per array dimension; int[][] gives "[[I".
            while (type.isArray()) {
                appendable.append("[");
                type = type.getComponentType();
            }
            // JVM descriptor letters; note long is J and boolean is Z.
            if (EqualityUtils.areEqual(type, Void.TYPE)) {
                appendable.append("V");
            } else if (EqualityUtils.areEqual(type, Integer.TYPE)) {
                appendable.append("I");
            } else if (EqualityUtils.areEqual(type, Long.TYPE)) {
                appendable.append("J");
            } else if (EqualityUtils.areEqual(type, Short.TYPE)) {
                appendable.append("S");
            } else if (EqualityUtils.areEqual(type, Byte.TYPE)) {
                appendable.append("B");
            } else if (EqualityUtils.areEqual(type, Boolean.TYPE)) {
                appendable.append("Z");
            } else if (EqualityUtils.areEqual(type, Character.TYPE)) {
                appendable.append("C");
            } else if (EqualityUtils.areEqual(type, Float.TYPE)) {
                appendable.append("F");
            } else if (EqualityUtils.areEqual(type, Double.TYPE)) {
                appendable.append("D");
            } else {
                // Reference types use "L", the binary name with '/' for '.', then ";". String
                // gives "Ljava/lang/String;", and nested classes keep the '$' from getName.
                appendable.append("L");
                appendable.append(StringReplaceExt.replace(type.getName(), '.', '/', false, 4, null));
                appendable.append(";");
            }
        } catch (Throwable thrown) {
            // Appendable.append declares IOException; it is rethrown unchecked and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike a plain JVM method descriptor this starts with the name, matching the form
     * findGenericMethod compares. int foo(String) gives "foo(Ljava/lang/String;)I".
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

    public static final GenericDeclaration findGenericMethod(DeclarationContainer container, String descriptor) {
        // Only class-based containers can be searched; any other container gives null.
        if (!(container instanceof ClassBasedContainer)) {
            return null;
        }
        String methodName = StringsKt.substringBefore(descriptor, '(', descriptor);
        // Constructors are rejected outright instead of returning null.
        if (EqualityUtils.areEqual(methodName, "<init>")) {
            throw new UnsupportedOperationException("Generic Java constructors are not supported: " + container + '/' + descriptor);
        }
        Method[] declaredMethods = ((ClassBasedContainer) container).getJavaClass().getDeclaredMethods();
        // Name and full descriptor must both match, which tells overloads apart. Only declared
        // methods are searched, and the first match wins.
        for (Method method : declaredMethods) {
            if (EqualityUtils.areEqual(method.getName(), methodName) && EqualityUtils.areEqual(methodDescriptor(method), descriptor)) {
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
