package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One user of an online notice. Serialised with the keys of GreetingUser ("uid", "nickname",
 * "avatar"), so a notice's users can be handed to the group greeting screen as JSON.
 */
public final class OnlineNotifyUser {
    @SerializedName("uid")
    private final String userId;
    private final String nickname;
    private final String avatar;

    public OnlineNotifyUser(String userId, String nickname, String avatar) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }
}
