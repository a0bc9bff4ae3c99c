/*
 * A Mapper whose input and output types match; Identities.identity returns one that hands back its
 * argument.
 */
package unnamed;

@FunctionalInterface
public interface UnaryFunction<T> extends Mapper<T, T> {

    class Identities {
        public static <T> UnaryFunction<T> identity() {
            return new UnaryFunction<T>() {
                @Override
                public T apply(T t) {
                    return t;
                }
            };
        }
    }
}
