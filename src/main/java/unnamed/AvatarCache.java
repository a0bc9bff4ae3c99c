package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The last avatar and name the conversation list showed for each peer id, and the URL a message
 * picture is fetched by.
 */
public final class AvatarCache {
    private static final Map<String, String[]> PEERS = new HashMap<>();

    private AvatarCache() {
    }

    public static synchronized void put(String peerId, String avatar, String name) {
        PEERS.put(peerId, new String[]{avatar == null ? "" : avatar, name == null ? "" : name});
    }

    /** The picture URL as the chat shows it (a preview-sized one for http(s) pictures). */
    public static String resolveUrl(String url) {
        return ImageUrlResolver.previewUrl(url);
    }
}
