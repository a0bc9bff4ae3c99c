/*
 * Functional interface that takes two arguments, with a helper that chains two consumers.
 */
package unnamed;

@FunctionalInterface
public interface PairConsumer<T, U> {
	void accept(T t, U u);

	class PairConsumers {

		/**
		 * Runs first, then second, with the same arguments; if first throws, second does not run.
		 */
		public static <T, U> PairConsumer<T, U> andThen(PairConsumer<? super T, ? super U> first, PairConsumer<? super T, ? super U> second) {
			return new PairConsumer<T, U>() {
				@Override
				public void accept(T t, U u) {
					first.accept(t, u);
					second.accept(t, u);
				}
			};
		}
	}
}
