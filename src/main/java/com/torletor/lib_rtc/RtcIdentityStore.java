/*
 * Keeps one RTC identity per storeId: a P-256 signing key and an AES-GCM wrapping key inside
 * AndroidKeyStore, plus a software P-256 key pair whose public point and PKCS#8 private key are
 * sealed under the wrapping key in an AtomicFile. readIdentity creates all three on first use,
 * reports a partial set as null, and otherwise decrypts the file with AAD tied to the store and
 * the signing key, then proves the decrypted private key matches the stored point. ensureLoaded
 * caches the keys with a prepared exchange identity in handle under the static lock. openSession
 * consumes that cache, and the signing callbacks always use the keystore signing key.
 */
package com.torletor.lib_rtc;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.AtomicFile;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import unnamed.Logger;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.text.Charsets;
import kotlin.io.ByteStreamsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class RtcIdentityStore {
    /**
     * Largest stored file accepted; readIdentity checks it both against the on-disk length and
     * against the bytes actually read.
     */
    private static final int MAX_FILE_BYTES = 4096;
    /**
     * Static, so one monitor serializes every store instance; ensureLoaded, openSession,
     * closeHandle, getSigner, withPrivateKey, signPayload and signData all take it.
     */
    public static final Object lock = new Object();
    public final long storeId;
    public final AtomicFile file;
    public final String signAlias;
    public final String wrapAlias;

    public final KeyStore keyStore;
    /**
     * Null until ensureLoaded fills it; openSession and closeHandle reset it to null, so the next
     * ensureLoaded reads storage again.
     */
    public Pair<IdentityKeys, MediaKeyExchange.PreparedIdentity> handle;

    public RtcIdentityStore(Context context, long storeId) {
        try {
            this.storeId = storeId;

            // The storeId in the file name and in both aliases keeps each store's file and keys
            // apart; the no-backup directory keeps the file out of backups.
            file = new AtomicFile(new File(context.getApplicationContext().getNoBackupFilesDir(), "rtc-identity-v1-" + storeId + ".bin"));

            signAlias = "rtc-identity-v1-" + storeId + "-sign";

            wrapAlias = "rtc-identity-v1-" + storeId + "-wrap";
            // get key store
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded, with a null parameter, before containsAlias or
            // getKey can be used.
            ks.load(null);
            keyStore = ks;

            // storeId 须在 [1, 2^53) 内
            if (!(1L <= storeId && storeId < 9007199254740992L)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        } catch (Throwable t) {
            // Rethrows checked keystore exceptions unchanged even though the constructor declares
            // none.
            throw sneakyThrow(t);
        }
    }

    public final IdentityKeys readIdentity() {
        try {
            // The ".bak" sibling counts as state too, so a file left only as a backup still counts
            // as an existing identity.
            boolean stateExists = file.getBaseFile().exists() || (new File(file.getBaseFile().getPath() + ".bak").exists());

            boolean signExists = keyStore.containsAlias(signAlias);
            boolean wrapExists = keyStore.containsAlias(wrapAlias);

            // Only when the file and both aliases are all absent is a new identity made; any
            // mixture returns null, and requireIdentity turns that null into an exception.
            if (!stateExists && !signExists && !wrapExists) {
                generateIdentity();
            } else if (!stateExists || !signExists || !wrapExists) {
                Logger.warn("RTC identity incomplete; trust renewal required");
                return null;
            }

            Certificate cert = keyStore.getCertificate(signAlias);
            PublicKey keyStorePublicKey = cert.getPublicKey();

            // The keystore signing key feeds the AAD below, so a file sealed for a different
            // signing key or storeId fails GCM authentication.
            ECPublicKey publicKey = RtcEndpointIdentity.parseSigningKey(keyStorePublicKey.getEncoded());
            byte[] encoded;

            try (FileInputStream input = file.openRead()) {
                long length = file.getBaseFile().length();
                // Accepts 1 to 4096 bytes inclusive; an empty file is rejected as invalid storage.
                if (!(1 <= length && length < 4097)) {
                    throw new IllegalStateException("RTC identity storage invalid");
                }

                encoded = ByteStreamsKt.readBytes(input);
                if (encoded.length > MAX_FILE_BYTES) {
                    throw new IllegalStateException("RTC identity storage oversized");
                }
            }


            // Layout is int version 1, a 12-byte IV, an int length, then exactly that many
            // ciphertext bytes; available() must equal the length, so trailing bytes are rejected.
            try (DataInputStream parsed = new DataInputStream(new ByteArrayInputStream(encoded))) {
                if (parsed.readInt() != 1) {
                    throw new IllegalStateException("RTC identity version invalid");
                }
                byte[] iv = new byte[12];
                parsed.readFully(iv);
                int ciphertextLength = parsed.readInt();
                // Ciphertext carries a 16-byte GCM tag, so 17 is the smallest size with any
                // plaintext; a plaintext of 69 + P bytes gives 85 + P.
                if (!(17 <= ciphertextLength && ciphertextLength < 2049) || parsed.available() != ciphertextLength) {
                    throw new IllegalStateException("RTC identity ciphertext invalid");
                }
                byte[] ciphertext = new byte[ciphertextLength];
                parsed.readFully(ciphertext);


                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // A 128-bit tag matches generateIdentity; doFinal throws if the ciphertext, IV or
                // AAD was altered.
                cipher.init(Cipher.DECRYPT_MODE, keyStore.getKey(wrapAlias, null), new GCMParameterSpec(128, iv));
                cipher.updateAAD(buildAad(publicKey));

                byte[] decryptedIdentity = cipher.doFinal(ciphertext);
                try (DataInputStream identity = new DataInputStream(new ByteArrayInputStream(decryptedIdentity))) {
                    // The plaintext starts with a 65-byte point: one prefix byte, then 32-byte X
                    // and 32-byte Y, as sliced below.
                    byte[] point = new byte[65];
                    identity.readFully(point);

                    RtcEndpointIdentity.checkEncryptionKey(point);

                    int pkcs8Length = identity.readInt();
                    // The PKCS#8 length must be 32 to 512 and must cover exactly the rest of the
                    // plaintext.
                    if (!(32 <= pkcs8Length && pkcs8Length < 513) || identity.available() != pkcs8Length) {
                        throw new IllegalStateException("RTC identity private format invalid");
                    }
                    byte[] pkcs8 = new byte[pkcs8Length];
                    identity.readFully(pkcs8);
                    PrivateKey privateKey;
                    try {
                        KeyFactory factory = KeyFactory.getInstance("EC");
                        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(pkcs8);
                        privateKey = factory.generatePrivate(keySpec);
                    } finally {
                        // Clears the PKCS#8 copy whether or not key parsing succeeds.
                        Arrays.fill(pkcs8, (byte) 0);
                    }
                    BigInteger pointX = new BigInteger(1, Arrays.copyOfRange(point, 1, 33));
                    BigInteger pointY = new BigInteger(1, Arrays.copyOfRange(point, 33, 65));

                    KeyFactory factory2 = KeyFactory.getInstance("EC");
                    ECPublicKeySpec publicSpec = new ECPublicKeySpec(new ECPoint(pointX, pointY), RtcEndpointIdentity.p256Spec());
                    PublicKey storedPublicKey = factory2.generatePublic(publicSpec);

                    // 用解出的私钥签名并以存储的公钥验签，确认两者属于同一密钥对
                    Signature signature = Signature.getInstance("SHA256withECDSA");
                    signature.initSign(privateKey);
                    signature.update(buildAad(publicKey));

                    byte[] challenge = signature.sign();
                    signature.initVerify(storedPublicKey);
                    signature.update(buildAad(publicKey));
                    if (!signature.verify(challenge)) {
                        throw new IllegalStateException("RTC encryption identity mismatch");
                    }
                    Arrays.fill(challenge, (byte) 0);
                    // Pairs the keystore signing public key with the software key's point and
                    // private key; the point array is not copied.
                    return new IdentityKeys(
                            publicKey,
                            point,
                            Objects.requireNonNull(privateKey)
                    );
                } finally {
                    // Runs after the IdentityKeys is built; point is a separate array, so the
                    // returned value keeps it.
                    Arrays.fill(decryptedIdentity, (byte) 0);
                }


            } finally {
                // 确保从存储读出的字节被擦除
                Arrays.fill(encoded, (byte) 0);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    /**
     * ASCII text of a fixed label, the storeId and the Base64 X.509 encoding of the signing key,
     * one per line; for storeId 7 the second line is "7".
     */
    public final byte[] buildAad(ECPublicKey publicKey) {

        return ("SAMPLEAPP_RTC_IDENTITY_STORE_V1\n" + storeId + "\n" + base64Codec.encode(publicKey.getEncoded())).getBytes(Charsets.US_ASCII);

    }

    public final RtcEndpointIdentity signerFor(IdentityKeys keys) {

        // The endpoint identity advertises the signing key and the exchange point, and its signing
        // callback routes through signData to the keystore key.
        return new RtcEndpointIdentity(storeId, keys.getPublicKey().getEncoded(), keys.getPublicPoint(), base64Codec, input -> signData(this, input));
    }

    public final void generateIdentity() throws ErrnoException, IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        KeyPairGenerator signGen = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
        // The signing key is created inside the keystore and allows only SHA-256, which matches
        // SHA256withECDSA in signPayload and signData.
        signGen.initialize(new KeyGenParameterSpec.Builder(signAlias, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY).setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1")).setDigests(KeyProperties.DIGEST_SHA256).build());
        PublicKey publicKey = signGen.generateKeyPair().getPublic();
        ECPublicKey signingPublicKey = (ECPublicKey) publicKey;


        KeyGenerator wrapGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

        // Randomized encryption means the keystore picks the IV, so encryption below is
        // initialized without one and reads it back with getIV.
        wrapGen.init(new KeyGenParameterSpec
                .Builder(wrapAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .setRandomizedEncryptionRequired(true)
                .build());

        SecretKey storageKey = wrapGen.generateKey();

        // Default provider, not the keystore, because the private key's encoded bytes must be
        // exported to be sealed into the file.
        KeyPairGenerator identityGen = KeyPairGenerator.getInstance("EC");
        identityGen.initialize(new ECGenParameterSpec("secp256r1"));

        KeyPair identity = identityGen.generateKeyPair();

        byte[] plainIdentity = null;

        byte[] privateEncoded = identity.getPrivate().getEncoded();

        try {
            // 69 covers the 65-byte point plus the 4-byte PKCS#8 length, matching the layout
            // readIdentity parses.
            plainIdentity = ByteBuffer.allocate(69 + privateEncoded.length).put(RtcEndpointIdentity.encodePoint((ECPublicKey) (identity.getPublic()))).putInt(privateEncoded.length).put(privateEncoded).array();


            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, storageKey);
            cipher.updateAAD(buildAad(signingPublicKey));
            byte[] iv = cipher.getIV();
            // readIdentity reads exactly 12 IV bytes, so any other length would give an unreadable
            // file.
            if (iv.length != 12) {
                throw new IllegalStateException("RTC identity nonce format invalid");
            }
            byte[] ciphertext = cipher.doFinal(plainIdentity);
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            try (DataOutputStream stream = new DataOutputStream(output)) {
                stream.writeInt(1);
                stream.write(iv);
                stream.writeInt(ciphertext.length);
                stream.write(ciphertext);
            }
            // The keystore aliases already exist at this point, so if the write throws, the next
            // readIdentity sees a partial set and returns null.
            writeIdentity(output.toByteArray());

        } finally {

            if (plainIdentity != null) {
                Arrays.fill(plainIdentity, (byte) 0);
            }

            Arrays.fill(privateEncoded, (byte) 0);

        }

    }

    public final void writeIdentity(byte[] encoded) throws ErrnoException, IOException {

        // AtomicFile writes to a side file; finishWrite commits it over the base file and
        // failWrite discards it.
        FileOutputStream output = file.startWrite();
        try {

            output.write(encoded);
            // Restricts the file to owner read and write before it is synced and committed.
            Os.fchmod(output.getFD(), OsConstants.S_IRUSR | OsConstants.S_IWUSR);
            output.getFD().sync();
            file.finishWrite(output);


        } catch (Exception e) {
            file.failWrite(output);
            throw e;
        }
        // 同步父目录后回读，确认落盘内容与写入一致
        File parent = file.getBaseFile().getParentFile();
        // Syncing the parent directory makes the commit's rename durable as well as the file
        // contents.
        FileDescriptor directory = Os.open(parent.getPath(), OsConstants.O_RDONLY, 0);
        try {
            Os.fsync(directory);
        } finally {
            Os.close(directory);
        }
        byte[] stored;
        try (FileInputStream storedInput = file.openRead()) {
            stored = ByteStreamsKt.readBytes(storedInput);
        }
        // Compares every byte read back; a mismatch throws even though the new file is already
        // committed.
        if (!Arrays.equals(stored, encoded)) {
            throw new IllegalStateException("RTC identity commit unconfirmed");
        }
    }

    public final void ensureLoaded() {
        synchronized (lock) {
            if (handle == null) {
                // On the first call this may generate and persist a fresh identity.
                IdentityKeys keys = requireIdentity();
                // The exchange identity is prepared from the software private key, not from the
                // keystore signing key.
                handle = TuplesKt.to(keys, MediaKeyExchange.identityKeyPair(keys.getPrivateKey()));
            }
        }
    }

    /** The stored identity; a partial one (readIdentity gives null) fails as needing trust renewal. */
    private IdentityKeys requireIdentity() {
        IdentityKeys keys = readIdentity();
        if (keys == null) {
            throw new IllegalStateException("RTC identity incomplete; trust renewal required");
        }
        return keys;
    }

    public final MediaKeyExchange openSession(RtcKeyContext context, Triple<String, String, Long> setup, long commitmentMs, String localEndpointId) {
        MediaKeyExchange exchange;
        synchronized (lock) {
            ensureLoaded();
            Pair<IdentityKeys, MediaKeyExchange.PreparedIdentity> loaded = handle;
            if (loaded == null) {
                throw new IllegalStateException("Required value was null.");
            }

            IdentityKeys keys = loaded.component1();


            MediaKeyExchange.PreparedIdentity prepared = loaded.component2();
            // The cache is cleared before use and prepared is closed in finally, so each session
            // consumes it whether or not construction succeeds.
            handle = null;
            try {
                // The setup triple's three fields are passed in order; the fingerprint comes from
                // the signing key and point through signerFor.
                RtcKeyContext.CallBinding binding = context.validateCallIdentity(storeId, commitmentMs, setup.getFirst(), setup.getSecond(), setup.getThird(), signerFor(keys).getFingerprint(), localEndpointId);

                exchange = new MediaKeyExchange(
                        binding,
                        prepared,
                        input -> signPayload(this, input),
                        base64Codec
                );
            } finally {
                prepared.close();
            }
        }
        return exchange;
    }

    /**
     * Safe to call with nothing cached; it only closes a prepared identity that is present.
     */
    public final void closeHandle() {
        synchronized (lock) {
            Pair<IdentityKeys, MediaKeyExchange.PreparedIdentity> old = handle;
            if (old != null) {
                MediaKeyExchange.PreparedIdentity identity;
                if ((identity = old.getSecond()) != null) {
                    identity.close();
                }
            }

            handle = null;

        }

    }

    /**
     * Holds the keystore signing public key, the 65-byte point of the software key and that key's
     * private half, all as given, without copies.
     */
    public static final class IdentityKeys {
        public final ECPublicKey publicKey;
        public final byte[] publicPoint;
        public final PrivateKey privateKey;

        public IdentityKeys(ECPublicKey publicKey, byte[] publicPoint, PrivateKey privateKey) {
            this.publicKey = publicKey;
            this.publicPoint = publicPoint;
            this.privateKey = privateKey;
        }

        public final ECPublicKey getPublicKey() {
            return publicKey;
        }

        public final byte[] getPublicPoint() {
            return publicPoint;
        }

        public final PrivateKey getPrivateKey() {
            return privateKey;
        }
    }

    /**
     * Fetches the keystore signing key on each call under the shared lock; the same body as
     * signData.
     */
    public static final byte[] signPayload(RtcIdentityStore store, byte[] input) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException {
        synchronized (lock) {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign((PrivateKey) store.keyStore.getKey(store.signAlias, null));
            signature.update(input);
            return signature.sign();
        }
    }

    public static final class Companion {
    }

    public static final Companion INSTANCE = new Companion();

    /**
     * Reads and decrypts storage on each call rather than using handle.
     */
    public final RtcEndpointIdentity getSigner() {
        synchronized (lock) {
            return signerFor(requireIdentity());
        }
    }

    public static byte[] signData(RtcIdentityStore store, byte[] input) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException {
        synchronized (lock) {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign((PrivateKey) store.keyStore.getKey(store.signAlias, null));
            signature.update(input);
            return signature.sign();
        }
    }

    /**
     * The block runs while the static lock is held, so every other store operation waits until it
     * returns.
     */
    public final <T> T withPrivateKey(Function1<? super PrivateKey, ? extends T> block) {
        synchronized (lock) {
            return block.invoke(requireIdentity().getPrivateKey());
        }
    }

    // 以非受检方式重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * One codec serves the AAD, the endpoint identity and the key exchange, so all of them share
     * the same Base64 flags.
     */
    public static final RtcEndpointIdentity.Codec base64Codec = new RtcEndpointIdentity.Codec() {
        @Override
        public byte[] decode(String value) {
            return Base64.decode(value, 11);
        }

        @Override
        public String encode(byte[] bytes) {
            return Base64.encodeToString(bytes, 11);
        }
    };
}
