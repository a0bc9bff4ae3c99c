package unnamed;

/** The view that ViewLifecycleListener is told of as it is bound and unbound. */
public interface BoundView {
}
