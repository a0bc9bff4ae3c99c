package unnamed;

/** One recipient of a group greeting, as the greeting screen reads it from JSON. */
public final class GreetingUser {
    private String uid;
    private String nickname;
    private String avatar;

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }
}
