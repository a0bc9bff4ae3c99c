package unnamed;

/**
 * One user named in a group-greeting message: id, display name, user number and avatar URL.
 * ImMessageParser builds it and merges repeats with copy$default (mask bits 1, 2, 4, 8 keep the
 * stored id, name, number, avatar).
 */
public final class UserInfo {
    private final String id;
    private final String name;
    private final String userNumber;
    private final String avatar;

    public UserInfo(String id, String name, String userNumber, String avatar) {
        this.id = id;
        this.name = name;
        this.userNumber = userNumber;
        this.avatar = avatar;
    }

    public static UserInfo copy$default(UserInfo info, String id, String name, String userNumber, String avatar, int mask, Object marker) {
        return new UserInfo((mask & 1) != 0 ? info.id : id, (mask & 2) != 0 ? info.name : name,
                (mask & 4) != 0 ? info.userNumber : userNumber, (mask & 8) != 0 ? info.avatar : avatar);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getAvatar() {
        return avatar;
    }
}
