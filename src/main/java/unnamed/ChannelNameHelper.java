package unnamed;

/** The call channel of an accepted speed match: the caller's id and the match's id. */
public final class ChannelNameHelper {

    private ChannelNameHelper() {
    }

    public static String buildChannelName(String userId, String matchId) {
        return userId + "_" + matchId;
    }
}
