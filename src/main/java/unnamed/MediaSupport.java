/*
 * Validates and transfers image and audio media through a server-planned upload, where a
 * MediaPayload holds a private copy of the bytes with its type, extension, upload identity, Base64
 * MD5 and hex SHA-256. Data moves from buildDeviceScope's request body to validatePlanMediaId,
 * which yields the mediaId. That mediaId and the payload feed validateUploadUrl, whose URL goes to
 * uploadTo, and completedResult checks the server's final record against the same payload. Each
 * response check first runs requireScope, so owner, peer and route version must echo the caller's
 * values. Failures go through Preconditions5.fail, after which methods return null, 0 or nothing.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.security.MessageDigest;
import java.util.Arrays;

import okio.ByteString;

public final class MediaSupport {

    /**
     * Digests are computed once in the constructor from the cloned bytes, so later checks compare
     * against exactly the data that will be uploaded.
     */
    public static final class MediaPayload {
        public final byte[] bytes;
        public final String messageType;
        public final String extension;
        public final String identity;
        public final String contentMd5;
        public final String sha256;

        /**
         * UUID.randomUUID().toString() is lowercase hex with hyphens, so this default identity
         * always satisfies the first identity pattern below.
         */
        public MediaPayload(byte[] data, String type, String ext) throws Exception { this(data, type, ext, "android:" + java.util.UUID.randomUUID()); }

        public MediaPayload(byte[] data, String type, String ext, String uploadIdentity) throws Exception {
            // The result is discarded; the call lets maxSizeFor reject an unsupported type or
            // extension before the data itself is inspected.
            sizeLimit(type, ext);
            if (data == null || data.length == 0 || data.length > sizeLimit(type, ext)) {
                Preconditions5.fail("media size invalid");
                // If fail returns, throw null raises a NullPointerException, so a payload with
                // invalid data is never constructed.
                throw null;
            }
            // Accepts "android:" plus a UUID for any type, or "fate:<positive uid>:<32 hex>" only
            // for IMAGE with extension jpg, e.g. "fate:42:" followed by 32 hex digits passes for a
            // jpg but not for a png.
            if (uploadIdentity == null || (!uploadIdentity.matches("android:[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12}") && (!"IMAGE".equals(type) || !"jpg".equals(ext) || !uploadIdentity.matches("fate:[1-9][0-9]{0,18}:[a-f0-9]{32}")))) { Preconditions5.fail("media upload identity invalid"); throw null; }
            // Cloning keeps later changes to the caller's array from altering the bytes the
            // digests describe.
            bytes = data.clone();
            messageType = type;
            extension = ext;
            identity = uploadIdentity;
            // Base64 of the raw MD5 digest is the form the Content-MD5 header and the upload
            // permit's contentMd5 field are compared against.
            contentMd5 = ByteString.of(MessageDigest.getInstance("MD5").digest(bytes)).base64();
            // Yields 64 lowercase hex characters, matched later against restored and completed
            // sha256 values.
            sha256 = toHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        }

        public byte[] copyBytes() { return bytes.clone(); }
        public int size() { return bytes.length; }
        /**
         * Returns the internal array without copying so uploadTo can stream it; callers must not
         * modify it.
         */
        public static byte[] bytesOf(MediaPayload payload) { return payload.bytes; }
    }

    public static int sizeLimit(String type, String extension) { return maxSizeFor(type, extension); }
    public static String toHex(byte[] bytes) { return bytesToHex(bytes); }

    /**
     * Reads in 8 KiB chunks and stops as soon as the running total would exceed the limit, so an
     * oversized stream is never fully buffered.
     */
    public static MediaPayload readMedia(InputStream input, String type, String extension) throws Exception {
        int limit = sizeLimit(type, extension);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int count; (count = input.read(buffer)) != -1; ) {
            // Example: with a 10485760-byte limit, 10485000 bytes buffered and a read of 8192, the
            // sum 10493192 exceeds the limit and reading stops.
            if (output.size() + count > limit) { Preconditions5.fail("media too large"); return null; }
            output.write(buffer, 0, count);
        }
        // The constructor repeats the size check, which also rejects an empty stream.
        return new MediaPayload(output.toByteArray(), type, extension);
    }

    /**
     * Rebuilds a payload under a stored identity and accepts it only if its SHA-256 hex equals the
     * stored one; a null sha256 never matches.
     */
    public static MediaPayload restoreMedia(byte[] bytes, String type, String extension, String identity, String sha256) throws Exception { MediaPayload payload = new MediaPayload(bytes, type, extension, identity); if (!payload.sha256.equals(sha256)) { Preconditions5.fail("restored media changed"); return null; } return payload; }
    public static JsonObject buildDeviceScope(long ownerUid, String deviceId, long routeVersion) {
        // deviceId must be exactly 32 lowercase hex characters, and ownerUid and routeVersion must
        // be positive; ownerUid is checked but not put into the body.
        if (ownerUid <= 0 || deviceId == null || !deviceId.matches("[a-f0-9]{32}") || routeVersion <= 0) { Preconditions5.fail("media scope invalid"); return null; }
        JsonObject body = new JsonObject(); body.addProperty("deviceId", deviceId); body.addProperty("routeVersion", routeVersion); return body;
    }

    public static String validatePlanMediaId(JsonObject response, MediaPayload payload, long ownerUid, long peerUid, long routeVersion) {
        requireScope(response, ownerUid, peerUid, routeVersion);
        String mediaId = requireString(response, "mediaId");
        // The plan must name a 32-hex mediaId, the payload's type, a maxBytes at least the payload
        // size and a state of PENDING, COPYING or READY.
        if (!mediaId.matches("[a-f0-9]{32}") || !payload.messageType.equals(requireString(response, "messageType")) || requireLong(response, "maxBytes") < payload.size() || !Arrays.asList("PENDING", "COPYING", "READY").contains(requireString(response, "state"))) { Preconditions5.fail("media plan invalid"); return null; }
        return mediaId;
    }

    public static String validateUploadUrl(JsonObject response, MediaPayload payload, long ownerUid, long peerUid, long routeVersion, String mediaId, long now) throws Exception {
        requireScope(response, ownerUid, peerUid, routeVersion);
        // expiresAt must fall in (now, now + 600000], i.e. at most ten minutes ahead; with now =
        // 1000000, 1600000 passes and 1600001 fails.
        if (!mediaId.equals(requireString(response, "mediaId")) || !payload.contentMd5.equals(requireString(response, "contentMd5")) || !"application/octet-stream".equals(requireString(response, "contentType")) || requireLong(response, "bytes") != payload.size() || requireLong(response, "expiresAt") <= now || requireLong(response, "expiresAt") > now + 600000L) { Preconditions5.fail("media permit invalid"); return null; }
        String uploadUrl = requireString(response, "uploadUrl");
        URI target = new URI(uploadUrl);
        // The URL must be bare https on the expected host pattern, point at
        // /self-im-upload/<ownerUid>/<mediaId>.<extension> and carry a non-empty query.
        if (!isSecureUri(target) || target.getHost() == null || !target.getHost().matches("[a-z0-9-]+-[0-9]+\\.cos\\.[a-z0-9-]+\\.myqcloud\\.com") || !target.getRawPath().equals("/self-im-upload/" + ownerUid + "/" + mediaId + "." + payload.extension) || target.getRawQuery() == null || target.getRawQuery().isEmpty()) { Preconditions5.fail("media upload target invalid"); return null; }
        return uploadUrl;
    }

    public static void uploadTo(MediaPayload payload, String uploadUrl) throws Exception {
        URI target = new URI(uploadUrl);
        // Without owner or mediaId available here, the path is checked by pattern: a positive uid,
        // 32 hex characters and the payload's extension.
        if (!isSecureUri(target) || !target.getHost().matches("[a-z0-9-]+-[0-9]+\\.cos\\.[a-z0-9-]+\\.myqcloud\\.com") || !target.getRawPath().matches("/self-im-upload/[1-9][0-9]*/[a-f0-9]{32}\\." + payload.extension) || target.getRawQuery() == null || target.getRawQuery().isEmpty()) { Preconditions5.fail("media upload target invalid"); return; }
        HttpURLConnection connection = (HttpURLConnection) target.toURL().openConnection();
        try {
            // Redirects are disabled so the PUT only reaches the checked host; fixed-length
            // streaming sends exactly payload.size() bytes with the matching Content-MD5.
            connection.setInstanceFollowRedirects(false); connection.setConnectTimeout(15000); connection.setReadTimeout(60000); connection.setRequestMethod("PUT"); connection.setDoOutput(true); connection.setFixedLengthStreamingMode(payload.size()); connection.setRequestProperty("Content-Type", "application/octet-stream"); connection.setRequestProperty("Content-MD5", payload.contentMd5);
            try (OutputStream output = connection.getOutputStream()) { output.write(MediaPayload.bytesOf(payload)); }
            // Any status but 200, including other 2xx codes, counts as a failed upload; disconnect
            // in finally runs on both paths.
            if (connection.getResponseCode() != 200) throw new IllegalStateException("media upload not confirmed");
        } finally { connection.disconnect(); }
    }

    public static JsonObject completedResult(JsonObject response, MediaPayload payload, long ownerUid, long peerUid, long routeVersion, String mediaId) throws Exception {
        requireScope(response, ownerUid, peerUid, routeVersion);
        String url = requireString(response, "url");
        URI download = new URI(url);
        // The finished object must be READY with the same mediaId, type, size and SHA-256, and its
        // https URL must have no query and path /self-im-content/<ownerUid>/<mediaId>.<extension>.
        if (!mediaId.equals(requireString(response, "mediaId")) || !payload.messageType.equals(requireString(response, "messageType")) || !"READY".equals(requireString(response, "state")) || requireLong(response, "bytes") != payload.size() || !payload.sha256.equals(requireString(response, "sha256")) || !isSecureUri(download) || download.getRawQuery() != null || !download.getRawPath().equals("/self-im-content/" + ownerUid + "/" + mediaId + "." + payload.extension)) { Preconditions5.fail("completed media changed"); return null; }
        JsonObject result = new JsonObject(); result.addProperty("mediaId", mediaId); result.addProperty("url", url); result.addProperty("size", payload.size()); return result;
    }

    public static MediaPayload withFateIdentity(MediaPayload source, long localUid) throws Exception {
        if (source == null || !"IMAGE".equals(source.messageType) || !"jpg".equals(source.extension) || localUid <= 0) { Preconditions5.fail("calculation result image required"); return null; }
        // Produces "fate:<uid>:<32 hex>" by stripping hyphens from a UUID, the only identity form
        // the constructor allows besides the android one, and only for IMAGE jpg.
        return new MediaPayload(source.copyBytes(), "IMAGE", "jpg", "fate:" + localUid + ":" + java.util.UUID.randomUUID().toString().replace("-", ""));
    }

    public static String bytesToHex(byte[] data) {
        StringBuilder output = new StringBuilder();
        // Masking with 0xff turns negative bytes into 0 to 255, so byte -1 becomes "ff" rather
        // than a sign-extended value.
        for (byte value : data) output.append(String.format("%02x", value & 0xff));
        return output.toString();
    }
    /**
     * Any explicit port is rejected, even 443, because getPort must be -1; user info and fragments
     * are also refused.
     */
    public static boolean isSecureUri(URI uri) { return "https".equals(uri.getScheme()) && uri.getHost() != null && uri.getUserInfo() == null && uri.getPort() == -1 && uri.getFragment() == null; }
    /**
     * Owner and peer must be positive and distinct, and the body must echo all three values
     * exactly.
     */
    public static void requireScope(JsonObject body, long ownerUid, long peerUid, long routeVersion) { if (body == null || ownerUid <= 0 || peerUid <= 0 || ownerUid == peerUid || requireLong(body, "ownerUid") != ownerUid || requireLong(body, "peerUid") != peerUid || requireLong(body, "routeVersion") != routeVersion) Preconditions5.fail("media response scope invalid"); }
    public static String requireString(JsonObject body, String name) { if (body.get(name) == null || !body.get(name).isJsonPrimitive() || !body.get(name).getAsJsonPrimitive().isString()) { Preconditions5.fail("media literal required"); return null; } return body.get(name).getAsString(); }
    /**
     * Accepts only a JSON number whose text is a positive integer of up to 19 digits with no
     * leading zero, sign, decimal point or exponent; 0 and -5 both fail.
     */
    public static long requireLong(JsonObject body, String name) { if (body.get(name) == null || !body.get(name).isJsonPrimitive() || !body.get(name).getAsJsonPrimitive().isNumber() || !body.get(name).getAsString().matches("[1-9][0-9]{0,18}")) { Preconditions5.fail("media integer required"); return 0; } return Long.parseLong(body.get(name).getAsString()); }
    /**
     * IMAGE defaults to 10 MiB (10485760) and AUDIO to 3 MiB (3145728); that default goes to
     * RemoteConfig.resolveLimit, whose result becomes the limit, and any other combination yields
     * 0 after fail.
     */
    public static int maxSizeFor(String type, String extension) { if ("IMAGE".equals(type) && Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp").contains(extension)) return RemoteConfig.resolveLimit(type, extension, 10 * 1024 * 1024); if ("AUDIO".equals(type) && Arrays.asList("wav", "amr", "mp3", "m4a", "aac", "pcm", "silk").contains(extension)) return RemoteConfig.resolveLimit(type, extension, 3 * 1024 * 1024); Preconditions5.fail("unsupported media format"); return 0; }
}
