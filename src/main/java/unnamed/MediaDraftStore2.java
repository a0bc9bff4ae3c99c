/*
 * Keeps one encrypted media draft file per user and chat, and opens MediaDraftStore instances
 * bound to it. Each public operation takes the static lock2 and calls openKeyedStore to load or
 * create the user's AES-GCM key in the Android keystore. It then runs a single MediaDraftStore
 * call against an anonymous Storage that reads and writes through an AtomicFile. Since every
 * synchronized block uses lock2, operations from all instances, across users and chats, run one at
 * a time. Checked keystore and I/O exceptions leave each operation unwrapped through sneakyThrow.
 */
package unnamed;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.AtomicFile;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class MediaDraftStore2 {

   public static final Object lock2 = new Object();

   public static final Companion lock = new Companion(null);

   public final long chatId;
   public final AtomicFile draftFile;
   public final long userId;

   public MediaDraftStore2(Context context, long userId, long chatId) {
      context.getClass();
      this.userId = userId;
      this.chatId = chatId;
      // For user 7 and chat 42 the file is self-im-media-7-42.bin in the no-backup files
      // directory.
      draftFile = new AtomicFile(new File(context.getApplicationContext().getNoBackupFilesDir(), "self-im-media-" + userId + "-" + chatId + ".bin"));
   }

   public static final AtomicFile getDraftFile(MediaDraftStore2 store) {
      return store.draftFile;
   }

   /**
    * Matches by name prefix only, so every chat of the user matches and the file argument is
    * ignored. The trailing dash keeps user 1 from matching self-im-media-12-5.bin.
    */
   public static boolean isDraftFileFor(MediaDraftStore2 store, File file, String name) {
      name.getClass();
      return StringsKt.startsWith(name, "self-im-media-" + store.userId + "-", false);
   }

   /**
    * Bit 4 of mask marks burn as omitted, so it becomes false; marker is ignored.
    */
   public static MediaDraftStore.Draft loadDraft$default(MediaDraftStore2 store, MediaSupport.MediaPayload mediaPayload, long burnAfter, boolean burn, int mask, Object marker) {
      if ((mask & 4) != 0) {
         burn = false;
      }
      return store.loadDraft(mediaPayload, burnAfter, burn);
   }

   public final MediaDraftStore openKeyedStore() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
         NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
      // One key per user, shared by the drafts of all that user's chats.
      String keyAlias = "self-im-media-v1-" + userId;
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      // With no key but any of this user's draft files still present, the call throws instead of
      // generating a new key. A null listing falls through to key generation.
      if (!keyStore.containsAlias(keyAlias)) {
         File parentFile = draftFile.getBaseFile().getParentFile();
         if (parentFile != null) {
            // existing drafts without their key can no longer be decrypted
            File[] fileArrListFiles = parentFile.listFiles((file, name) -> isDraftFileFor(this, file, name));
            if (fileArrListFiles != null && (fileArrListFiles.length == 0) ^ true) {
               Logger6.log("media draft key unavailable");
               throw new IOException("media draft key unavailable");
            }
         }
      }
      SecretKey secretKey;
      if (keyStore.containsAlias(keyAlias)) {
         Key key = keyStore.getKey(keyAlias, null);
         key.getClass();
         secretKey = (SecretKey) key;
      } else {
         // A 256-bit AES key limited to GCM with no padding, stored under keyAlias.
         KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
         // Randomized encryption makes the keystore choose each
         // GCM IV, not the caller.
         keyGenerator.init(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(256).setRandomizedEncryptionRequired(true).build());
         secretKey = keyGenerator.generateKey();
      }
      // Storage always moves the whole blob at once; the secret key is handed to MediaDraftStore
      // alongside it.
      return new MediaDraftStore(userId, chatId, new EncryptedOutbox.Storage() {
         @Override
         public void write(byte[] bytes) throws ErrnoException, IOException {
            bytes.getClass();
            FileOutputStream fileOutputStreamStartWrite = MediaDraftStore2.getDraftFile(MediaDraftStore2.this).startWrite();
            // committed turns true only after finishWrite. Before that, a failure calls failWrite
            // to drop the partial write; after it, the new file stays even if a later step throws.
            boolean committed = false;
            try {
               fileOutputStreamStartWrite.write(bytes);
               fileOutputStreamStartWrite.getFD().sync();
               MediaDraftStore2.getDraftFile(MediaDraftStore2.this).finishWrite(fileOutputStreamStartWrite);
               committed = true;
               // sync the directory so the committed file survives a crash
               File parentFile2 = MediaDraftStore2.getDraftFile(MediaDraftStore2.this).getBaseFile().getParentFile();
               parentFile2.getClass();
               FileDescriptor fileDescriptorOpen = Os.open(parentFile2.getPath(), OsConstants.O_RDONLY, 0);
               try {
                  Os.fsync(fileDescriptorOpen);
               } finally {
                  Os.close(fileDescriptorOpen);
               }
               // read the file back to confirm what was committed
               FileInputStream inputStreamOpenRead = MediaDraftStore2.getDraftFile(MediaDraftStore2.this).openRead();
               byte[] readBack;
               try {
                  inputStreamOpenRead.getClass();
                  readBack = ByteStreamsKt.readBytes(inputStreamOpenRead);
               } catch (Throwable error) {
                  CloseableKt.closeFinally(inputStreamOpenRead, error);
                  throw error;
               }
               CloseableKt.closeFinally(inputStreamOpenRead, null);
               // A read-back mismatch throws, but being past commit the written file is not rolled
               // back.
               if (!Arrays.equals(readBack, bytes)) {
                  throw new IllegalStateException("media draft commit unconfirmed");
               }
            } catch (Exception e) {
               if (!committed) {
                  MediaDraftStore2.getDraftFile(MediaDraftStore2.this).failWrite(fileOutputStreamStartWrite);
               }
               throw e;
            }
         }

         @Override
         public byte[] read() throws FileNotFoundException {
            // The .bak file is checked too because AtomicFile.openRead restores a backup over the
            // base file; with neither present, the draft reads as null.
            if (!MediaDraftStore2.getDraftFile(MediaDraftStore2.this).getBaseFile().exists() && !new File(MediaDraftStore2.getDraftFile(MediaDraftStore2.this).getBaseFile().getPath() + ".bak").exists()) {
               return null;
            }
            FileInputStream inputStreamOpenRead = MediaDraftStore2.getDraftFile(MediaDraftStore2.this).openRead();
            byte[] bytes;
            try {
               // The size is taken from the base file after openRead, so files over 10616832 bytes
               // are rejected before their bytes are read into memory.
               if (MediaDraftStore2.getDraftFile(MediaDraftStore2.this).getBaseFile().length() > 10616832L) {
                  throw new IllegalStateException("media draft oversized");
               }
               inputStreamOpenRead.getClass();
               bytes = ByteStreamsKt.readBytes(inputStreamOpenRead);
            } catch (Throwable e) {
               CloseableKt.closeFinally(inputStreamOpenRead, e);
               throw e;
            }
            CloseableKt.closeFinally(inputStreamOpenRead, null);
            return bytes;
         }
      }, secretKey);
   }

   /**
    * Callback for recoverOutbox: each JSON object handed back is enqueued into selfImStore.
    */
   public static final EncryptedOutbox.PendingEntry decodeJson(SelfImStore selfImStore, JsonObject jsonObject) {
      jsonObject.getClass();
      return selfImStore.enqueue(jsonObject);
   }

   /**
    * Despite the name, this assigns mediaId to draft draftId through assignMediaId and returns the
    * updated draft.
    */
   public final MediaDraftStore.Draft findDraft(String draftId, String mediaId) {
      try {
         draftId.getClass();
         mediaId.getClass();
         MediaDraftStore.Draft draft;
         synchronized (lock2) {
            draft = openKeyedStore().assignMediaId(draftId, mediaId);
         }
         return draft;
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   public final MediaDraftStore.Draft findDraftBy(final SelfImStore selfImStore) {
      try {
         selfImStore.getClass();
         MediaDraftStore.Draft draft;
         synchronized (lock2) {
            draft = openKeyedStore().recoverOutbox(jsonObject -> decodeJson(selfImStore, jsonObject));
         }
         return draft;
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Unlike the other operations, a null draft from createDraftWithBurn is rejected by the
    * getClass check.
    */
   public final MediaDraftStore.Draft loadDraft(MediaSupport.MediaPayload mediaPayload, long burnAfter, boolean burn) {
      try {
         mediaPayload.getClass();
         MediaDraftStore.Draft draft;
         synchronized (lock2) {
            draft = openKeyedStore().createDraftWithBurn(mediaPayload, burnAfter, burn);
         }
         draft.getClass();
         return draft;
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   public final void deleteDraft(String draftId) {
      try {
         draftId.getClass();
         synchronized (lock2) {
            openKeyedStore().completeHandoff(draftId);
         }
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * One store and one lock hold cover all three steps: update the draft from the JSON, queue the
    * same JSON in selfImStore, then commit the handoff by the draft's clientMessageId. If enqueue
    * throws, commitHandoff is never reached.
    */
   public final EncryptedOutbox.PendingEntry commitDraft(JsonObject jsonObject, SelfImStore selfImStore) {
      try {
         jsonObject.getClass();
         selfImStore.getClass();
         EncryptedOutbox.PendingEntry pendingEntryInsertPending;
         synchronized (lock2) {
            MediaDraftStore mediaDraftStoreOpenKeyedStore = openKeyedStore();
            MediaDraftStore.Draft draftUpdateMessage = mediaDraftStoreOpenKeyedStore.updateMessage(jsonObject);
            pendingEntryInsertPending = selfImStore.enqueue(jsonObject);
            mediaDraftStoreOpenKeyedStore.commitHandoff(draftUpdateMessage.clientMessageId);
         }
         return pendingEntryInsertPending;
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class Companion {

      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
