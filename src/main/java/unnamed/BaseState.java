package unnamed;

/**
 * The base of State and its Idle, Loading, Failure and Success states. A state carries no data,
 * so the base holds none; State passes null to its one constructor.
 */
public abstract class BaseState {
    protected BaseState(Object unused) {
    }
}
