/*
 * Creates an object by reflectively invoking a static factory method with arguments looked up in a
 * map keyed by 64-bit FNV hashes of the parameter names. The constructor names and hashes each
 * parameter once, and apply collects the arguments in parameter order before invoking the method.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.BiFunction;
import com.alibaba.fastjson2.JSONException;
import com.alibaba.fastjson2.util.Fnv;

public final class FactoryMethodFunction<T> implements Mapper<Map<Long, Object>, T> {

    public final Method factoryMethod;
    public final Mapper singleArgFunction;
    public final BiFunction pairArgFunction;
    public final long[] argKeys;
    public final String[] argNames;

    public FactoryMethodFunction(final Method factoryMethod, String... argNames) {
        this.factoryMethod = factoryMethod;
        Class<?>[] parameterTypes = factoryMethod.getParameterTypes();
        this.argNames = new String[parameterTypes.length];
        this.argKeys = new long[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            // parameters without a given name fall back to "argN"
            String argName = i < argNames.length ? argNames[i] : null;
            if (argName == null) {
                argName = "arg" + i;
            }
            this.argNames[i] = argName;
            // Callers must put each value under Fnv.hashCode64 of the same name; for example, an
            // unnamed third parameter is looked up under the hash of "arg2".
            this.argKeys[i] = Fnv.hashCode64(argName);
        }

        // This constructor leaves both fast paths null and the fields are final, so apply always
        // goes through reflection.
        this.singleArgFunction = null;
        this.pairArgFunction = null;
    }

    @Override
    public T apply(Map<Long, Object> argMap) {
        if (this.singleArgFunction != null) {
            return (T) singleArgFunction.apply(argMap.get(argKeys[0]));
        }
        if (this.pairArgFunction != null) {
            return (T) pairArgFunction.apply(
                    argMap.get(argKeys[0]),
                    argMap.get(argKeys[1])
            );
        }

        Object[] args = new Object[argKeys.length];
        for (int i = 0; i < args.length; i++) {
            // A key missing from the map yields a null argument, which fails for primitive
            // parameters and is then wrapped below.
            args[i] = argMap.get(argKeys[i]);
        }

        try {
            // The null receiver means the method must be static.
            return (T) factoryMethod.invoke(null, args);
        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
            // Reflection failures, including exceptions thrown by the factory itself, reach the
            // caller as a JSONException with the cause attached.
            throw new JSONException("invoke factoryMethod error", e);
        }
    }
}
