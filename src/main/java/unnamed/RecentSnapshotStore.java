/*
 * Keeps one owner's conversations snapshot encrypted with AES-GCM in a pluggable Storage. save
 * wraps the validated payload as {version 1, ownerUid, payload}. It encrypts this with associated
 * data tied to the owner id and a hash of the account scope, then writes magic, nonce and
 * ciphertext. load undoes each step and rechecks header, size, identity and payload. A blob
 * written by an instance with another owner, scope or key fails GCM authentication on load.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class RecentSnapshotStore {
  /**
   * Cap on the whole stored blob, 1,048,576 bytes, checked on both load and save.
   */
  public static final int MAX_SNAPSHOT_BYTES = 1024 * 1024;

  public interface Storage {
    byte[] read() throws Exception;

    void write(byte[] data) throws Exception;
  }

  // Stored layout: magic (4 bytes) | GCM nonce (12 bytes) | ciphertext with tag
  private static final byte[] MAGIC = new byte[] {'S', 'R', '0', '1'};
  public final long ownerUid;
  public final SecretKey secretKey;
  public final Storage storage;
  public final byte[] associatedData;

  public RecentSnapshotStore(
      long ownerUid,
      String accountScope,
      SecretKey secretKey,
      Storage storage) throws Exception {
    if (ownerUid <= 0
        || accountScope == null
        || accountScope.isEmpty()
        || secretKey == null
        || storage == null) {
      Logger6.fail("invalid recent snapshot scope");
      // fail throws; throw null only ends the path for the compiler.
      throw null;
    }
    this.ownerUid = ownerUid;
    this.secretKey = secretKey;
    this.storage = storage;
    // Associated data is the UTF-8 prefix followed by the 32-byte SHA-256 of the scope. For
    // ownerUid 42 the prefix "self-im-recent:v1:42:" is 21 bytes, 53 bytes in total.
    byte[] domain =
        ("self-im-recent:v1:" + ownerUid + ":").getBytes(StandardCharsets.UTF_8);
    MessageDigest digest = MessageDigest.getInstance("SHA-256");
    byte[] scopeDigest = digest.digest(accountScope.getBytes(StandardCharsets.UTF_8));
    associatedData = Arrays.copyOf(domain, domain.length + scopeDigest.length);
    System.arraycopy(scopeDigest, 0, associatedData, domain.length, scopeDigest.length);
  }

  public JsonObject load() throws Exception {
    byte[] encrypted = storage.read();
    // No stored data yields null. Otherwise 32 bytes is the floor: magic 4 plus nonce 12 plus tag
    // 16, which is an empty plaintext.
    if (encrypted == null) {
      return null;
    } else if ((encrypted.length < 32)
        || (encrypted.length > MAX_SNAPSHOT_BYTES)
        || encrypted[0] != MAGIC[0]
        || encrypted[1] != MAGIC[1]
        || encrypted[2] != MAGIC[2]
        || encrypted[3] != MAGIC[3]) {
      Logger6.fail("invalid recent snapshot");
      return null;
    }
    final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    final byte[] iv = Arrays.copyOfRange(encrypted, 4, 16);
    final GCMParameterSpec spec = new GCMParameterSpec(128, iv);
    // Mode 2 is Cipher.DECRYPT_MODE. The 12-byte nonce from bytes 4 to 15 and the 128-bit tag
    // match what save produced.
    cipher.init(2, secretKey, spec);
    // The AAD must equal the one used in save, or doFinal fails authentication.
    cipher.updateAAD(associatedData);
    final byte[] plaintext = cipher.doFinal(Arrays.copyOfRange(encrypted, 16, encrypted.length));
    final JsonObject document = JsonParser.parseString(new String(plaintext, StandardCharsets.UTF_8)).getAsJsonObject();
    // Even after decryption succeeds, the inner version and owner id must match this instance.
    if ((document.get("version").getAsInt() != 1) || (document.get("ownerUid").getAsLong() != ownerUid)) {
      Logger6.fail("recent snapshot identity mismatch");
      return null;
    }
    return validatePayload(document.getAsJsonObject("payload"));
  }

  public void save(JsonObject payload) throws Exception {
    final JsonObject document = new JsonObject();
    document.addProperty("version", Integer.valueOf(1));
    document.addProperty("ownerUid", Long.valueOf(ownerUid));
    document.add("payload", validatePayload(payload));
    final byte[] plaintext = document.toString().getBytes(StandardCharsets.UTF_8);
    // Plaintext may be at most 1,048,576 - 12 - 16 - 4 = 1,048,544 bytes; GCM adds a 16-byte tag,
    // so the written blob stays within the cap.
    if (plaintext.length > MAX_SNAPSHOT_BYTES - 12 - 16 - MAGIC.length) {
      Logger6.fail("recent snapshot oversized");
      return;
    }
    final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    // Mode 1 is ENCRYPT_MODE. With no parameters the provider picks a fresh nonce, read back by
    // getIV, and load expects exactly 12 bytes of it.
    cipher.init(1, secretKey);
    cipher.updateAAD(associatedData);
    final byte[] iv = cipher.getIV();
    if (iv.length != 12) {
      Logger6.fail("invalid recent snapshot nonce");
      return;
    }
    final byte[] ciphertext = cipher.doFinal(plaintext);
    final byte[] encrypted = new byte[MAGIC.length + iv.length + ciphertext.length];
    encrypted[0] = MAGIC[0];
    encrypted[1] = MAGIC[1];
    encrypted[2] = MAGIC[2];
    encrypted[3] = MAGIC[3];
    System.arraycopy(iv, 0, encrypted, MAGIC.length, iv.length);
    System.arraycopy(
        ciphertext,
        0,
        encrypted,
        MAGIC.length + iv.length,
        ciphertext.length);
    storage.write(encrypted);
  }

  /**
   * Requires a conversations array of at most 100 entries. Returns a deep copy so later caller
   * edits do not leak in; any other payload fails with IllegalStateException.
   */
  public static JsonObject validatePayload(JsonObject payload) {
    if ((payload == null)
        || !payload.has("conversations")
        || !payload.get("conversations").isJsonArray()
        || (payload.getAsJsonArray("conversations").size() > 100)) {
      Logger6.fail("invalid recent snapshot payload");
      return null;
    }
    return payload.deepCopy();
  }
}
