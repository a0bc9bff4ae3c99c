package unnamed;

public final class ActiveState implements RoomState {
    /**
     * Stateless, so this shared INSTANCE can be used instead of new objects.
     */
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}
