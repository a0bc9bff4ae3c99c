package unnamed;

/** The base of DefaultCollector, which adds nothing to it. */
public abstract class AbstractCollector {
}
