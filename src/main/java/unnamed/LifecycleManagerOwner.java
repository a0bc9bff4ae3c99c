/*
 * Implemented by objects that hand out their FragmentLifecycleManager.
 */
package unnamed;

public interface LifecycleManagerOwner {
    FragmentLifecycleManager getLifecycleManager();
}
