package unnamed;

/** Told when the visibility of what it follows (a parent fragment) changes. */
public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
