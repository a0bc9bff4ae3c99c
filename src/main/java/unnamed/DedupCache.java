/*
 * Keeps up to eight play tokens, keyed by a dedup hash, for a single document and file path at a
 * time, and each token expires 30000 units of the startedAt clock after it was added. Every public
 * operation first calls prune with the caller's document, path and time. A change of document or
 * path wipes the map, and entries whose expiry has passed are dropped. add, remove and contains
 * lock on the instance. The map keeps insertion order, so the size cap evicts the entry added
 * earliest.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DedupCache {
   public static final DedupCache INSTANCE = new DedupCache();

   public long currentDocId;
   public String currentFilePath = "";
   /**
    * Keyed by dedup hash and valued by token and expiry; in insertion order, so the first key is
    * always the earliest added.
    */
   public final Map<Long, DedupCache.TokenEntry> entries = new LinkedHashMap<>();

   public synchronized void add(long docId, String filePath, long playIdentity, long dedupHash, long startedAt) {
      // All ids must be positive and the doc id must differ from the play identity, otherwise the
      // call does nothing.
      if (docId > 0L && playIdentity > 0L && docId != playIdentity) {
         // The upper bound equals Long.MAX_VALUE minus 30000, so startedAt + 30000 below cannot
         // overflow.
         if (dedupHash > 0L && startedAt >= 0L && startedAt <= 9223372036854745807L && filePath != null && !filePath.isEmpty()) {
            this.prune(docId, filePath, startedAt);
            // An existing hash is not replaced, so its token, expiry and place in insertion order
            // stay as when it was first added.
            if (!entries.containsKey(dedupHash)) {
               entries.put(dedupHash, new DedupCache.TokenEntry(playIdentity, startedAt + 30000L));
            }

            // Keep at most eight entries, dropping the oldest first.
            while (entries.size() > 8) {
               entries.remove(entries.keySet().iterator().next());
            }
         }
      }
   }

   public synchronized void remove(long docId, String filePath, long playIdentity, long dedupHash, long startedAt) {
      this.prune(docId, filePath, startedAt);
      DedupCache.TokenEntry entry = entries.get(dedupHash);
      // Removes the entry only if it still holds this token; a hash now held by a different token
      // is left alone.
      if (entry != null && entry.token == playIdentity) {
         entries.remove(dedupHash);
      }
   }

   /**
    * Matches on the token alone, ignoring the hash key, with a linear scan over at most eight
    * values.
    */
   public final synchronized boolean contains(long docId, String filePath, long playIdentity, long startedAt) {
      this.prune(docId, filePath, startedAt);

      Iterator<DedupCache.TokenEntry> iterator = entries.values().iterator();

      DedupCache.TokenEntry entry;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         entry = iterator.next();
      } while (entry.token != playIdentity);

      return true;
   }

   // Clears everything when the document changes and drops expired entries.
   public final void prune(long docId, String filePath, long startedAt) {
      // A null path never equals the stored string, so it clears the map and stores the empty
      // string instead.
      if (currentDocId != docId || !currentFilePath.equals(filePath)) {
         entries.clear();
         currentDocId = docId;
         currentFilePath = filePath != null ? filePath : "";
      }

      Iterator<DedupCache.TokenEntry> iterator = entries.values().iterator();

      while (iterator.hasNext()) {
         DedupCache.TokenEntry entry = iterator.next();
         // Example: an entry added with startedAt 1000 expires at 31000 and is dropped by any call
         // with startedAt 31000 or more; a negative startedAt drops every entry.
         if (startedAt < 0L || startedAt >= entry.expiresAt) {
            iterator.remove();
         }
      }
   }

   public static final class TokenEntry {
      public final long token;
      public final long expiresAt;

      public TokenEntry(long token, long expiresAt) {
         this.token = token;
         this.expiresAt = expiresAt;
      }
   }
}
