package unnamed;

/**
 * A value that may be initialized lazily.
 */
public interface LazyValue<T> {

  /**
   * The value may be computed on the first call.
   */
  public T getValue();


  /**
   * Lets callers check whether getValue would still have to initialize.
   */
  public boolean isInitialized();

}
