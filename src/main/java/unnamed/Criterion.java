/*
 * Composable predicate: and, or and negate each return a new Criterion that calls back into this
 * one on every test.
 */
package unnamed;

public interface Criterion<T> {
    boolean test(T t);

    default Criterion<T> and(Criterion<? super T> other) {
        return new Criterion<T>() {
            public boolean test(T t) {
                // && short-circuits, so other is not consulted once this one fails.
                return Criterion.this.test(t) && other.test(t);
            }
        };
    }


    default Criterion<T> or(Criterion<? super T> other) {
        return new Criterion<T>() {
            public boolean test(T t) {
                // || short-circuits, so other is not consulted once this one passes.
                return Criterion.this.test(t) || other.test(t);
            }
        };
    }


    default Criterion<T> negate() {
        return new Criterion<T>() {
            public boolean test(T t) {
                return !Criterion.this.test(t);
            }
        };
    }
}
