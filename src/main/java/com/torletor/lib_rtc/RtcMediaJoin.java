/*
 * Validated parameters for joining an RTC media room, in one of two forms. A direct join needs a
 * wss URL and a join token. A join backed by a RtcTrtcJoinGrant must carry no URL, token, tag or
 * relay flag, and must match the grant's client, user and peer. The constructor calls
 * Preconditions5.fail on any broken rule, so an instance exists only after all checks pass.
 * takeJoinToken hands out the token once, and close clears the token and closes the grant; both
 * synchronize on the instance.
 */
package com.torletor.lib_rtc;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Options2;
import unnamed.Preconditions5;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class RtcMediaJoin {
    public final Options2 connection;
    public final String url;
    /**
     * Not final, because takeJoinToken and close set it to null.
     */
    public String joinToken;
    public final String userId;
    public final String roomId;
    public final boolean secure;
    public final RtcMediaJoin.Quality quality;
    public final String roomTag;
    public final long maxDurationMillis;
    public final boolean allowRelay;
    public final RtcTrtcJoinGrant provider;

    public RtcMediaJoin(Options2 connection, String url, String joinToken, String userId, String roomId, boolean secure, RtcMediaJoin.Quality quality, String roomTag, long maxDurationMillis, boolean allowRelay, RtcTrtcJoinGrant provider) {
        this.connection = connection;
        this.url = url;
        this.userId = userId;
        this.roomId = roomId;
        this.secure = secure;
        this.quality = quality;
        this.roomTag = roomTag;
        this.maxDurationMillis = maxDurationMillis;
        this.allowRelay = allowRelay;
        this.provider = provider;
        this.joinToken = joinToken;
        if (provider == null) {
            URI uri;
            try {
                // A malformed URL escapes as the original checked URISyntaxException, through
                // sneakyThrow, without being wrapped.
                uri = new URI(url);
            } catch (URISyntaxException e) {
                throw sneakyThrow(e);
            }
            // The scheme must be exactly "wss"; "ws" and "WSS" both fail, since URI keeps the case
            // as written.
            if (!Intrinsics.areEqual(uri.getScheme(), "wss")) {
                Preconditions5.fail("Failed requirement.");
                throw null;
            }

            String host = uri.getHost();
            if (host == null || StringsKt.isBlank(host) || uri.getUserInfo() != null || uri.getFragment() != null || uri.getQuery() != null) {
                Preconditions5.fail("Failed requirement.");
                throw null;
            }

            // The token must be non-blank and at most 16384 characters long.
            if (StringsKt.isBlank(joinToken) || joinToken.length() > 16384) {
                Preconditions5.fail("Failed requirement.");
                throw null;
            }
        } else {
            // a provider grant carries its own credentials, so no url, token, tag or relay may be given
            if (url.length() != 0 || joinToken.length() != 0 || roomTag != null || allowRelay) {
                Preconditions5.fail("Failed requirement.");
                throw null;
            }
            // The grant's peer id has to equal roomId, and its client has to equal this
            // connection.
            if (!Intrinsics.areEqual(provider.getClient(), connection) || !Intrinsics.areEqual(provider.getUserId(), userId) || !Intrinsics.areEqual(provider.getPeerId(), roomId)) {
                Preconditions5.fail("Failed requirement.");
                throw null;
            }
        }

        // Regex.matches needs the whole string to match: "RM_a-1" passes, while "RM_" and "rm_a"
        // fail.
        if (roomTag != null && !new Regex("RM_[A-Za-z0-9_-]{1,64}").matches(roomTag)) {
            Preconditions5.fail("Failed requirement.");
            throw null;
        }
        // Zero and negative limits are rejected; the default-argument bridge supplies
        // Long.MAX_VALUE.
        if (maxDurationMillis <= 0L) {
            Preconditions5.fail("Failed requirement.");
            throw null;
        }
        // The user id and room id may not be the same string.
        if (Intrinsics.areEqual(userId, roomId)) {
            Preconditions5.fail("Failed requirement.");
            throw null;
        }
        Iterable ids = (Iterable) CollectionsKt.listOf(new String[]{userId, roomId});
        if (!(ids instanceof Collection) || !((Collection) ids).isEmpty()) {
            for (String id : (Iterable<String>) ids) {
                int length = id.length();
                // Each id must be 1 to 256 characters; a length of 257 fails.
                if (1 > length || length >= 257) {
                    Preconditions5.fail("Failed requirement.");
                    throw null;
                }
                for (int index = 0; index < id.length(); index++) {
                    char ch = id.charAt(index);
                    // Any whitespace or control character fails, for example "a b" or a tab.
                    if (kotlin.text.CharsKt.isWhitespace(ch) || Character.isISOControl(ch)) {
                        Preconditions5.fail("Failed requirement.");
                        throw null;
                    }
                }
            }
        }
    }

    // Kotlin default-argument bridge: bits in mask select the default values
    public RtcMediaJoin(Options2 connection, String url, String joinToken, String userId, String roomId, boolean secure, RtcMediaJoin.Quality quality, String roomTag, long maxDurationMillis, boolean allowRelay, RtcTrtcJoinGrant provider, int mask, DefaultConstructorMarker marker) {
        // Bits 0x80, 0x100, 0x200 and 0x400 stand for roomTag, maxDurationMillis, allowRelay and
        // provider; mask 0x780 takes all four defaults: null, Long.MAX_VALUE, false and null.
        this(connection, url, joinToken, userId, roomId, secure, quality, (mask & 0x80) != 0 ? null : roomTag,
                (mask & 0x100) != 0 ? Long.MAX_VALUE : maxDurationMillis, (mask & 0x200) != 0 ? false : allowRelay,
                (mask & 0x400) != 0 ? null : provider);
    }

    public final Options2 getConnection() {
        return this.connection;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final boolean isSecure() {
        return this.secure;
    }

    public final RtcMediaJoin.Quality getQuality() {
        return this.quality;
    }

    public final String getRoomTag() {
        return this.roomTag;
    }

    public final long getMaxDurationMillis() {
        return this.maxDurationMillis;
    }

    public final boolean isAllowRelay() {
        return this.allowRelay;
    }

    public final RtcTrtcJoinGrant getProvider() {
        return this.provider;
    }

    public final String getProviderName() {
        // The name depends only on whether a grant was given.
        return this.provider == null ? "LIVEKIT" : "TRTC";
    }

    /**
     * After close, takeJoinToken throws because the token is gone.
     */
    public final synchronized void close() {
        this.joinToken = null;
        RtcTrtcJoinGrant grant = this.provider;
        if (grant != null) {
            grant.close();
        }

    }

    @Override
    public String toString() {
        return "RtcMediaJoin[redacted]";
    }

    /**
     * Only for direct joins. The first call returns the token and clears it; a second call, or a
     * call after close, throws IllegalStateException.
     */
    public final synchronized String takeJoinToken() {
        if (this.provider != null) {
            throw new IllegalStateException("RTC media provider mismatch");
        } else {
            String token = this.joinToken;
            if (token != null) {
                this.joinToken = null;
                return token;
            } else {
                throw new IllegalStateException("Required value was null.");
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static enum Quality {
        /**
         * Each level holds a width and height in pixels, all at a 16:9 ratio.
         */
        P360(640, 360),
        P540(960, 540),
        P720(1280, 720);

        private static final EnumEntries<RtcMediaJoin.Quality> ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int width;
        private final int height;

        Quality(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public static EnumEntries<RtcMediaJoin.Quality> getEntries() {
            return ENTRIES;
        }

        public final int getHeight() {
            return height;
        }

        public final int getWidth() {
            return width;
        }
    }
}
