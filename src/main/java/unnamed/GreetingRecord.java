package unnamed;

import java.util.List;

/**
 * One group greeting as ImMessageParser reads it from a message: its key, the time it shows
 * (seconds), the users greeted, the text and the optional image and voice material.
 */
public final class GreetingRecord {
    private final String id;
    private final long displayTs;
    private final List<UserInfo> users;
    private final String greetingText;
    private final String imageUrl;
    private final String voiceUrl;
    private final int voiceSeconds;

    public GreetingRecord(String id, long displayTs, List<UserInfo> users, String greetingText, String imageUrl, String voiceUrl, int voiceSeconds) {
        this.id = id;
        this.displayTs = displayTs;
        this.users = users;
        this.greetingText = greetingText;
        this.imageUrl = imageUrl;
        this.voiceUrl = voiceUrl;
        this.voiceSeconds = voiceSeconds;
    }

    public String getId() {
        return id;
    }

    public long getDisplayTs() {
        return displayTs;
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    public String getGreetingText() {
        return greetingText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getVoiceSeconds() {
        return voiceSeconds;
    }
}
