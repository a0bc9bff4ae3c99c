/*
 * Drives RtcOutgoingJournal over an in-memory Storage that holds one byte array, so a second
 * journal built on the same storage and key reads back what the first one wrote. A
 * SelfImOutgoingStore supplies the device hash, self-IM id and boot count that each entry is bound
 * to, builds the attached application and reads the saved create body back as params. The calls
 * run in the order register, attachApplication, attachCreateBody, then list or complete, and each
 * test checks what the journal accepts and what it refuses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.provider.Settings;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.AEADBadTagException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The encrypted journal of outgoing calls keeps an application and its create body across a reload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtcOutgoingJournalTest {
    /**
     * The same id is used as the journal entry id and as the create body's requestId, so the two
     * must agree for the body to be accepted.
     */
    private static final String ID = "0123456789abcdef0123456789abcdef";
    private static final String PREFLIGHT = "fedcba9876543210fedcba9876543210";

    /**
     * A one-slot array lets the anonymous Storage below replace the record it holds; the slot is
     * null until the first write.
     */
    private final byte[][] record = new byte[1][];
    /**
     * JUnit builds a new test instance for each test, so each test starts with an empty record.
     */
    private final RtcOutgoingJournal.Storage storage = new RtcOutgoingJournal.Storage() {
        @Override
        public byte[] read() {
            return record[0];
        }

        @Override
        public void write(byte[] data) {
            record[0] = data;
        }
    };

    private SelfImOutgoingStore store() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the global boot_count setting to 4 before the store is made, so any boot count the
        // store reads from settings is the same on every run.
        Settings.Global.putInt(app.getContentResolver(), "boot_count", 4);
        return new SelfImOutgoingStore(app, "42", "device-1", "a0a0a0a0a0a0a0a0a0a0a0a0a0a0a0a0");
    }

    /**
     * Makes a fresh random 256-bit AES key for each test; every journal within one test must be
     * given this same key to decrypt the record.
     */
    private SecretKey key() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        return generator.generateKey();
    }

    @Test
    public void recordedApplicationStaysPendingWithItsParamsUntilCompleted() throws Exception {
        SelfImOutgoingStore store = store();
        SecretKey key = key();
        // Owner 42 matches the user id "42" given to the store; the second test shows that the
        // owner takes part in decryption.
        RtcOutgoingJournal journal = new RtcOutgoingJournal(42, storage, key);
        // The 7 and 3 are the toUid and callType that the create body below repeats; the second
        // test shows that a body naming another peer is refused.
        journal.register(ID, store.deviceIdHash, store.selfImId, store.bootCount, 7, 3, 1000, 61000, "DIRECT");
        journal.attachApplication(ID, store.buildApplication("SELF_IM", "LIVEKIT", 5L, PREFLIGHT, 0));
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("endpointId", "b1b1b1b1b1b1b1b1b1b1b1b1b1b1b1b1");
        params.put("epoch", 2L);
        params.put("requestId", ID);
        params.put("toUid", 7L);
        params.put("callType", 3L);
        params.put("preflightId", PREFLIGHT);
        // Gson turns the map into a JsonObject whose number entries come from the Long values in
        // the map.
        JsonObject createBody = new com.google.gson.Gson().toJsonTree(params).getAsJsonObject();
        journal.attachCreateBody(ID, createBody);

        // A fresh journal over the same stored record decrypts the entry back.
        List<RtcOutgoingJournal.RtcOutgoingEntry> entries = new RtcOutgoingJournal(42, storage, key).list();
        assertEquals(1, entries.size());
        RtcOutgoingJournal.RtcOutgoingEntry entry = entries.get(0);
        assertEquals(ID, entry.getId());
        assertFalse(entry.isCompleted());
        // 1000 is the value given to register, so the stored entry answers for that request.
        assertTrue(entry.matchesRequest(store.deviceIdHash, store.selfImId, store.bootCount, 1000));
        // Map equality here needs readParams to return Long values, because 2L does not equal an
        // Integer 2.
        assertEquals(params, store.readParams(entry));

        // Retrying the open request returns the stored entry; completing it ends the retries.
        assertEquals(ID, journal.register(ID, store.deviceIdHash, store.selfImId, store.bootCount, 7, 3, 2000, 62000, "DIRECT").getId());
        // After complete, list reports the entry as completed, and register refuses the same id
        // with an IllegalStateException.
        journal.complete(ID);
        assertTrue(journal.list().get(0).isCompleted());
        try {
            journal.register(ID, store.deviceIdHash, store.selfImId, store.bootCount, 7, 3, 2000, 62000, "DIRECT");
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("RTC original application already closed", expected.getMessage());
        }
    }

    @Test
    public void recordOfAnotherOwnerOrChangedBindingIsRefused() throws Exception {
        SelfImOutgoingStore store = store();
        SecretKey key = key();
        RtcOutgoingJournal journal = new RtcOutgoingJournal(42, storage, key);
        journal.register(ID, store.deviceIdHash, store.selfImId, store.bootCount, 7, 2, 1000, 61000, "DIRECT");
        journal.attachApplication(ID, store.buildApplication("SELF_IM", "LIVEKIT", 5L, PREFLIGHT, 0));
        // A copy of the stored bytes is taken before the bad attach, so any rewrite of the record
        // shows up in the comparison below.
        byte[] saved = record[0].clone();

        // A create body that names another peer is not saved.
        JsonObject createBody = new JsonObject();
        createBody.addProperty("endpointId", "b1b1b1b1b1b1b1b1b1b1b1b1b1b1b1b1");
        createBody.addProperty("epoch", 1);
        createBody.addProperty("requestId", ID);
        // Peer 8 differs from the 7 that was registered, which is what makes the binding invalid.
        createBody.addProperty("toUid", 8);
        createBody.addProperty("callType", 2);
        createBody.addProperty("preflightId", PREFLIGHT);
        try {
            journal.attachCreateBody(ID, createBody);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("RTC stored create binding invalid", expected.getMessage());
        }
        // Arrays.equals compares contents, so this confirms that the refused body left the stored
        // record byte for byte unchanged.
        assertTrue(java.util.Arrays.equals(saved, record[0]));

        // The owner is bound into the GCM tag, so the same key cannot read the record as owner 43.
        try {
            // Owner 43 with the right key and record fails while decrypting, so list throws before
            // it returns any entry.
            new RtcOutgoingJournal(43, storage, key).list();
            fail();
        } catch (AEADBadTagException expected) {
            // refused
        }
    }
}
