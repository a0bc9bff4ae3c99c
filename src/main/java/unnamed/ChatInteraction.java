/*
 * Tracks read-receipt and typing state for one conversation between two distinct positive owners.
 * setConversation must come first, because applySnapshot ignores snapshots whose id or hash
 * differ, and the defaults are 0 and empty. A validated snapshot sets the activity flag, the read
 * mark, the intervals and the local deadlines expiresAt, stateUntil and typingUntil. Those
 * deadlines then gate isTypingActive, isPending and nextTypingUpdate, while reset and clearState
 * return groups of fields to their defaults.
 */
package unnamed;

public final class ChatInteraction {
	/**
	 * String.matches requires the whole hash to be exactly 32 lowercase hex characters, so
	 * uppercase is rejected.
	 */
	private static final String HASH = "[a-f0-9]{32}";
	public final long ownerOne;
	public final long ownerTwo;
	public long conversationId;
	public String interactionHash = "";
	public long lastUpdate;
	/**
	 * Starts at -1 so that a first snapshot with edit clock 0 passes the not-older check.
	 */
	public long editClock = -1L;
	public long readUpTo;
	public long stateUntil;
	public long typingUntil;
	public long expiresAt;
	public long typingSequence;
	public long editClockValue = -1L;
	public long lastTypingAt = -1L;
	public long lastAckAt = -1L;
	public String payload = "";
	public String typingState = "";
	public int pollIntervalMs = 10_000;
	public int typingIntervalMs;
	public int composeWindowMs;
	public boolean active;
	public boolean readEnabled;
	public boolean composing;

	public ChatInteraction(long ownerOne, long ownerTwo) {
		if (ownerOne <= 0L || ownerTwo <= 0L || ownerOne == ownerTwo) {
			throw new IllegalArgumentException("invalid interaction owner");
		}
		this.ownerOne = ownerOne;
		this.ownerTwo = ownerTwo;
	}

	public void setConversation(long id, String hash) {
		// An invalid id or hash only resets read, ack, edit and typing state; conversationId and
		// interactionHash keep their old values.
		if (id <= 0L || hash == null || !hash.matches(HASH)) {
			reset();
		} else if (conversationId != id) {
			// For a new conversation, editClock -1 and lastUpdate 0 let the next matching snapshot
			// through; the same id with the same hash changes nothing.
			conversationId = id;
			interactionHash = hash;
			editClock = -1L;
			lastUpdate = 0L;
			reset();
		} else if (!interactionHash.equals(hash)) {
			// For the same conversation with a new hash, read settings and ack time survive, but
			// edit and typing state are cleared.
			interactionHash = hash;
			lastUpdate = 0L;
			clearEdit();
			clearState();
		}
	}

	// Snapshots that are stale or belong to another conversation are ignored; malformed ones are reported.
	public boolean applySnapshot(Snapshot snapshot, String hash, long remoteTime, long localTime, long minimumExpiry) {
		// Returns false without throwing when the snapshot is null, not newer than lastUpdate, for
		// another hash or conversation, or has an older edit clock.
		if (snapshot != null && remoteTime > lastUpdate && interactionHash.equals(hash) && snapshot.conversationIdSnapshot == conversationId && snapshot.editClockSnapshot >= editClock) {
			// Every check runs before any field is written, so a snapshot that throws leaves the
			// state untouched.
			if (snapshot.ownerOneSnapshot != ownerOne || snapshot.ownerTwoSnapshot != ownerTwo || snapshot.kindSnapshot != 1 || snapshot.editClockSnapshot < 0L || snapshot.lastUpdateSnapshot <= 0L || snapshot.hideFromSnapshot < 0L || localTime < 0L || minimumExpiry < localTime) {
				throw new IllegalArgumentException("invalid interaction snapshot");
			}
			if (snapshot.pollMsSnapshot < 1_000 || snapshot.pollMsSnapshot > 10_000 || snapshot.timeoutMsSnapshot < 1_000 || snapshot.timeoutMsSnapshot > 5_000 || snapshot.windowMsSnapshot < 1_000 || snapshot.windowMsSnapshot > 15_000) {
				throw new IllegalArgumentException("invalid interaction snapshot");
			}
			if ((!snapshot.readEnabledSnapshot && snapshot.hideFromSnapshot != 0L) || (!snapshot.hasPayloadSnapshot && snapshot.readUpToSnapshot != 0L)) {
				throw new IllegalArgumentException("invalid interaction snapshot");
			}
			// A payload window must end after lastUpdateSnapshot, by at most 30000 ms, and the
			// snapshot must be active.
			if (snapshot.hasPayloadSnapshot && (!snapshot.activeSnapshot || snapshot.readUpToSnapshot <= snapshot.lastUpdateSnapshot || snapshot.readUpToSnapshot - snapshot.lastUpdateSnapshot > 30_000L)) {
				throw new IllegalArgumentException("invalid interaction snapshot");
			}
			// An active snapshot needs a payload with the selfenc:1: prefix, at most 2048 chars
			// and a ttl from 1 to 60000; an inactive one needs a null payload and ttl 0.
			if (snapshot.activeSnapshot && (snapshot.payloadSnapshot == null || !snapshot.payloadSnapshot.startsWith("selfenc:1:") || snapshot.payloadSnapshot.length() > 2048 || snapshot.ttlMsSnapshot <= 0 || snapshot.ttlMsSnapshot > 60_000) || !snapshot.activeSnapshot && (snapshot.payloadSnapshot != null || snapshot.ttlMsSnapshot != 0)) {
				throw new IllegalArgumentException("invalid interaction snapshot");
			}
			lastUpdate = remoteTime;
			editClock = snapshot.editClockSnapshot;
			readEnabled = snapshot.readEnabledSnapshot;
			active = snapshot.activeSnapshot;
			// The read mark only moves forward while reads are enabled; disabling reads zeroes it.
			readUpTo = readEnabled ? Math.max(readUpTo, snapshot.hideFromSnapshot) : 0L;
			pollIntervalMs = snapshot.pollMsSnapshot;
			typingIntervalMs = snapshot.timeoutMsSnapshot;
			composeWindowMs = snapshot.windowMsSnapshot;
			// For example, poll 5000 gives localTime + 15000 and poll 2000 gives localTime +
			// 10000.
			expiresAt = localTime + Math.max(10_000L, pollIntervalMs * 3L);
			// Carries the remote window length onto the local clock: 1_020_000 minus 1_000_000 at
			// localTime 500 gives 20500. It is zero if an ack at or after localTime was recorded.
			stateUntil = snapshot.hasPayloadSnapshot && localTime > lastAckAt ? localTime + (snapshot.readUpToSnapshot - snapshot.lastUpdateSnapshot) : 0L;
			typingUntil = active ? localTime + snapshot.ttlMsSnapshot : 0L;
			payload = active ? snapshot.payloadSnapshot : "";
			if (!active) {
				typingState = "";
				lastTypingAt = -1L;
			}
			return true;
		} else {
			return false;
		}
	}

	public String readStatus(long conversation, Boolean interestVisible, long currentReadTime) {
		// Only interestVisible chooses READ or UNREAD; null visibility, disabled reads or a
		// non-positive conversation give HIDDEN.
		return conversation <= 0L || !readEnabled || interestVisible == null ? "HIDDEN" : interestVisible ? "READ" : "UNREAD";
	}

	public void setEditClock(long ms, boolean active) {
		if (ms < 0L) {
			throw new IllegalArgumentException("invalid edit clock");
		}
		editClockValue = ms;
		composing = active;
	}

	public void clearEdit() {
		editClockValue = -1L;
		composing = false;
	}

	public boolean isTypingActive(long localTime) {
		// Composing counts only within composeWindowMs of editClockValue: an edit at 1000 with
		// window 3000 is true at 3999 and false at 4000. A sent state other than paused also
		// counts.
		return active && localTime < expiresAt && (localTime < stateUntil || localTime < typingUntil && conversationId > 0L && !interactionHash.isEmpty() && ((composing && editClockValue >= 0L && localTime >= editClockValue && localTime - editClockValue < composeWindowMs) || (!typingState.isEmpty() && !"paused".equals(typingState))));
	}

	public boolean isPending(long currentTime) {
		return active && currentTime < expiresAt && currentTime < stateUntil;
	}

	public int getPollIntervalMs() {
		return pollIntervalMs;
	}

	public String getReadStatus(long latestMessageTime, long terminalTime) {
		return latestMessageTime <= 0L || !readEnabled ? "HIDDEN" : latestMessageTime <= readUpTo ? "READ" : "UNREAD";
	}

	public void markAck(long acknowledgedAt) {
		// The ack time never moves back, and clearing stateUntil ends isPending at once.
		lastAckAt = Math.max(lastAckAt, acknowledgedAt);
		stateUntil = 0L;
	}

	public void reset() {
		readEnabled = false;
		readUpTo = 0L;
		lastAckAt = -1L;
		clearEdit();
		clearState();
	}

	public TypingUpdate nextTypingUpdate(long localTime, boolean composeActive, boolean hostVisible, boolean sendEnabled) {
		if (!active || localTime >= typingUntil || localTime >= expiresAt || conversationId <= 0L || interactionHash.isEmpty()) {
			return null;
		} else {
			boolean composingUpdate = composeActive && hostVisible && sendEnabled && composing && editClockValue >= 0L && localTime >= editClockValue && localTime - editClockValue < composeWindowMs;
			String newState = composingUpdate ? "composing" : composeActive ? "paused" : "gone";
			// A repeated state is dropped, except that composing is resent once typingIntervalMs
			// has passed. With interval 3000 and a send at 10000, it resends at 13000 but not at
			// 12000.
			if (newState.equals(typingState) && (!composingUpdate || localTime - lastTypingAt < typingIntervalMs)) return null;
			else if (composingUpdate || !typingState.isEmpty()) {
				if (typingSequence < 9_000_000_000_000_000L) {
					typingState = newState;
					lastTypingAt = localTime;
					// Pre-increment makes the first sequence 1; the hash, payload and
					// conversationId fill conversationKey, sender and clock in that order.
					return new TypingUpdate(interactionHash, payload, newState, conversationId, ++typingSequence);
				} else {
					Logger6.report("typing sequence exhausted");
					return null;
				}
			} else {
				return null;
			}
		}
	}

	/**
	 * Read settings, ack time, edit fields and the conversation binding are left as they are.
	 */
	public void clearState() {
		active = false;
		stateUntil = 0L;
		typingUntil = 0L;
		expiresAt = 0L;
		payload = "";
		pollIntervalMs = 10_000;
		typingState = "";
		lastTypingAt = -1L;
	}

	public static final class Snapshot {
		public final long ownerOneSnapshot;
		public final long ownerTwoSnapshot;
		public final long conversationIdSnapshot;
		public final long editClockSnapshot;
		public final long lastUpdateSnapshot;
		public final long hideFromSnapshot;
		public final long readUpToSnapshot;
		public final int kindSnapshot;
		public final int pollMsSnapshot;
		public final int timeoutMsSnapshot;
		public final int windowMsSnapshot;
		public final int ttlMsSnapshot;
		public final boolean readEnabledSnapshot;
		public final boolean activeSnapshot;
		public final boolean hasPayloadSnapshot;
		public final String payloadSnapshot;

		public Snapshot(long ownerOne, long ownerTwo, long conversationId, long editClock, long updated, long hideFrom, long readUpTo, int kind, int poll, int timeout, int window, int ttl, boolean readEnabled, boolean active, boolean hasPayload, String payload) {
			ownerOneSnapshot = ownerOne;
			ownerTwoSnapshot = ownerTwo;
			conversationIdSnapshot = conversationId;
			editClockSnapshot = editClock;
			lastUpdateSnapshot = updated;
			hideFromSnapshot = hideFrom;
			this.readUpToSnapshot = readUpTo;
			kindSnapshot = kind;
			pollMsSnapshot = poll;
			timeoutMsSnapshot = timeout;
			windowMsSnapshot = window;
			ttlMsSnapshot = ttl;
			readEnabledSnapshot = readEnabled;
			activeSnapshot = active;
			hasPayloadSnapshot = hasPayload;
			payloadSnapshot = payload;
		}
	}

	public static final class TypingUpdate {
		public final String conversationKey;
		public final String sender;
		public final String state;
		public final long clock;
		public final long sequence;

		public TypingUpdate(String conversationKey, String sender, String state, long clock, long sequence) {
			this.conversationKey = conversationKey;
			this.sender = sender;
			this.state = state;
			this.clock = clock;
			this.sequence = sequence;
		}
	}

}
