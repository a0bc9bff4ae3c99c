package unnamed;

/** Told by PushClickRouter whether an offline push was handled (routed to its screen). */
public interface OfflineCallback {
    void onResult(boolean handled);
}
