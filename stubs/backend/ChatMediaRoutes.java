/*
 * Stand-in for the chat-media part of the app's backend server (which can't be had):
 * api/selfIm/conversations/{peerUid}/media/{operation} for a self-IM chat's media draft. begin plans it (one
 * media id for each of the owner's upload ids, PENDING until the bucket holds its bytes), upload permits it
 * (a signed PUT address in the owner's bucket path, valid five minutes, for the size and Content-MD5 asked)
 * and complete finishes it (READY, with its size, sha256 and download address, once the bytes are in).
 * The bucket is CosBucketStub. Field names follow MediaSupport's checks.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;

import com.google.gson.JsonObject;

import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.Media;

import java.security.MessageDigest;
import java.util.UUID;

final class ChatMediaRoutes {

    /** The bucket's host: a COS bucket address, as the app checks it. */
    static final String BUCKET_HOST = "selfim-1250000000.cos.ap-guangzhou.myqcloud.com";

    private ChatMediaRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/selfIm/conversations/{}/media/{}", r -> {
            long peer = r.var(0);
            SocialRoutes.user(st, peer);
            if (peer == r.me().id || r.str("deviceId").isEmpty() || r.num("routeVersion", 0) <= 0) {
                throw new Fail(REFUSED, "media scope invalid");
            }
            String operation = r.vars.get(1);
            if (operation.equals("begin")) return begin(st, r, peer);
            Media media = st.media.get(r.str("mediaId"));
            if (media == null || media.owner != r.me().id) throw new Fail(REFUSED, "no such media");
            if (operation.equals("upload")) {
                long size = r.num("bytes", 0);
                if (size <= 0 || size > maxBytes(media.type)) throw new Fail(REFUSED, "media size invalid");
                media.md5 = r.str("contentMd5");
                JsonObject out = scope(r, peer, media);
                out.addProperty("contentMd5", media.md5);
                out.addProperty("contentType", "application/octet-stream");
                out.addProperty("bytes", size);
                out.addProperty("expiresAt", System.currentTimeMillis() + 300_000L);
                out.addProperty("uploadUrl", "https://" + BUCKET_HOST + "/self-im-upload/" + media.owner + "/" + media.id + "."
                        + media.extension + "?sign=" + UUID.randomUUID().toString().replace("-", ""));
                return out;
            }
            if (operation.equals("complete")) {
                if (media.bytes == null) throw new Fail(REFUSED, "media not uploaded");
                JsonObject out = scope(r, peer, media);
                out.addProperty("messageType", media.type);
                out.addProperty("state", "READY");
                out.addProperty("bytes", media.bytes.length);
                out.addProperty("sha256", sha256(media.bytes));
                out.addProperty("url", "https://" + BUCKET_HOST + "/self-im-content/" + media.owner + "/" + media.id + "."
                        + media.extension);
                return out;
            }
            throw new Fail(REFUSED, "no such media operation");
        });
    }

    private static JsonObject begin(Store st, Req r, long peer) {
        String uploadId = r.str("clientUploadId");
        String type = r.str("messageType");
        if (uploadId.isEmpty() || maxBytes(type) == 0 || r.str("extension").isEmpty()) throw new Fail(REFUSED, "media plan invalid");
        Media media = null;
        for (Media m : st.media.values()) {
            if (m.owner == r.me().id && m.clientUploadId.equals(uploadId)) media = m;
        }
        if (media == null) {
            media = new Media();
            media.id = UUID.randomUUID().toString().replace("-", "");
            media.owner = r.me().id;
            media.clientUploadId = uploadId;
            media.type = type;
            media.extension = r.str("extension");
            st.media.put(media.id, media);
        }
        JsonObject out = scope(r, peer, media);
        out.addProperty("messageType", media.type);
        out.addProperty("maxBytes", maxBytes(media.type));
        out.addProperty("state", media.bytes == null ? "PENDING" : "READY");
        return out;
    }

    private static JsonObject scope(Req r, long peer, Media media) {
        JsonObject out = new JsonObject();
        out.addProperty("ownerUid", r.me().id);
        out.addProperty("peerUid", peer);
        out.addProperty("routeVersion", r.num("routeVersion", 0));
        out.addProperty("mediaId", media.id);
        return out;
    }

    private static long maxBytes(String type) {
        return "IMAGE".equals(type) ? 10L * 1024 * 1024 : "AUDIO".equals(type) ? 3L * 1024 * 1024 : 0;
    }

    static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
