/*
 * Immutable record of a call request that holds the caller uid, a session hash, the peer, the call
 * type, the elapsed-time send moment and a deadline, and can tell whether it still applies. The
 * constructor sets the deadline to sentAtElapsed plus 120000 unless one is given, checks that it
 * lies within that window, and validates any supplied request id as 32 lowercase hex characters;
 * without one, it generates an id from a random UUID. isCurrent hashes the given session with the
 * companion's SHA-256 helper before comparing, so the session field must hold that hex digest.
 * toString hides every field value.
 */
package com.torletor.lib_http.bean;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.UUID;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class CallApplication {
   public static final CallApplication.Companion Companion = new CallApplication.Companion((DefaultConstructorMarker)null);
   private final String uid;
   private final String session;
   private final String peer;
   private final int type;
   private final long sentAtElapsed;
   private final String provider;
   private final long policyVersion;
   private final String preflightId;
   private final boolean pcAnswerOnly;
   private final long deadline;
   private final String requestId;
   private final String signalProvider;

   public CallApplication(String uid, String session, String peer, int type, long sentAtElapsed, String provider, long policyVersion, String preflightId, boolean pcAnswerOnly, String requestId, Long deadlineElapsed, String signalProvider) {
      this.uid = uid;
      this.session = session;
      this.peer = peer;
      this.type = type;
      this.sentAtElapsed = sentAtElapsed;
      this.provider = provider;
      this.policyVersion = policyVersion;
      this.preflightId = preflightId;
      this.pcAnswerOnly = pcAnswerOnly;
      this.signalProvider = signalProvider;
      // Without an explicit deadline, sentAtElapsed 5000 gives 125000, the widest value the
      // following check accepts.
      long l = deadlineElapsed != null ? (long)deadlineElapsed : sentAtElapsed + (long)120000;
      this.deadline = l;
      // The deadline must lie strictly after sentAtElapsed and at most 120000 later. With
      // sentAtElapsed 1000, both 1000 and 121001 are rejected, and construction never completes
      // after a failed check.
      if (l <= sentAtElapsed || l - sentAtElapsed > (long)120000) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      if (requestId != null) {
         // matches tests the whole string, so uppercase hex, a dashed 36-character UUID or any
         // other length is rejected.
         if (!new Regex("[a-f0-9]{32}").matches(requestId)) {
            throw new IllegalArgumentException("Failed requirement.");
         }
      }

      // A random UUID string is 36 lowercase hex characters with four dashes; removing the dashes
      // leaves 32, so a generated id satisfies the same pattern checked above.
      String genRequestId = requestId == null ? StringsKt.replace(UUID.randomUUID().toString(), "-", "", false) : requestId;
      this.requestId = genRequestId;
   }

   public CallApplication(String sid, String sessionHash, String peer, int type, long sentAtElapsed, String provider, long policyVersion, String preflightId, boolean pcAnswerOnly, String requestId, Long deadlineElapsed, String signalProvider, int mask, DefaultConstructorMarker marker) {
      // Kotlin default-argument bridge: bits 512, 1024 and 2048 null out requestId,
      // deadlineElapsed and signalProvider so the main constructor fills in their defaults. For
      // example, mask 1536 yields a generated request id and a deadline 120000 after the send
      // time.
      this(sid, sessionHash, peer, type, sentAtElapsed, provider, policyVersion, preflightId, pcAnswerOnly, (mask & 512) != 0 ? null : requestId, (mask & 1024) != 0 ? null : deadlineElapsed, (mask & 2048) != 0 ? null : signalProvider);
   }

   /** The form Kotlin callers use for Companion.sessionHash$lib_http. */
   public static String sessionHash(String raw) {
      return Companion.sessionHash$lib_http(raw);
   }

   public final String getPeer() {
      return this.peer;
   }

   public final int getType() {
      return this.type;
   }

   /**
    * Returns sentAtElapsed, the same moment isCurrent uses as the start of the valid window.
    */
   public final long getCreatedAtElapsed() {
      return this.sentAtElapsed;
   }

   public final String getProvider() {
      return this.provider;
   }

   public final long getPolicyVersion() {
      return this.policyVersion;
   }

   public final String getPreflightId() {
      return this.preflightId;
   }

   public final boolean getPcAnswerOnly() {
      return this.pcAnswerOnly;
   }

   public final long getDeadlineElapsed() {
      return this.deadline;
   }

   public final String getRequestId() {
      return this.requestId;
   }

   public final String getSignalProvider() {
      return this.signalProvider;
   }

   public final boolean isCurrent(String uid, String session, String peer, int type, long now) {
      // Every identity field must match, and a blank session is rejected before any hashing. The
      // time window is half-open: with sentAtElapsed 1000 and deadline 121000, now 1000 passes and
      // now 121000 fails.
      return Intrinsics.areEqual(uid, this.uid) && Intrinsics.areEqual(peer, this.peer) && type == this.type && !StringsKt.isBlank(session) && Intrinsics.areEqual(Companion.sessionHash$lib_http(session), this.session) && now >= this.sentAtElapsed && now < this.deadline;
   }

   public final boolean isSelfIm() {
      // Exact string comparison, so a null signalProvider or any other casing returns false.
      return Intrinsics.areEqual(this.signalProvider, "SELF_IM");
   }

   @Override
   public String toString() {
      return "CallApplication[redacted]";
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final String sessionHash$lib_http(String raw) {
         try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = raw.getBytes(Charsets.UTF_8);
            byte[] hash = digest.digest(bytes);
            // Each digest byte becomes two hex characters with no separator, and the limit of -1
            // disables truncation, so a 32-byte SHA-256 digest yields a 64-character string.
            return ArraysKt.joinToString(hash, "", "", "", -1, "...", (Function1<Byte, CharSequence>) value -> toString(value));
         } catch (Throwable thrown) {
            // rethrow always throws, so this throw only satisfies the compiler; a checked
            // exception such as NoSuchAlgorithmException reaches the caller unwrapped.
            throw rethrow(thrown);
         }
      }

      public static CharSequence toString(byte requestIdHash) {
         // Masking with 255 turns a signed byte into 0 to 255 before formatting, so byte -1 prints
         // as "ff" and byte 10 as "0a".
         return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(requestIdHash & 255)}, 1));
      }

      // Rethrows any throwable unchanged without declaring it
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
