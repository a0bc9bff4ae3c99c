/*
 * Assigns random string ids to playback sessions, one per content window sequence number and one
 * per ad period, and reports their lifecycle to a listener as player events arrive. The
 * SessionManager methods other than setListener are synchronized and share the sessions map, the
 * current timeline, the active session id and the last seen media period. getOrCreateSession is
 * the common lookup: it picks the earliest matching session or adds an uncreated one, and only
 * updateSessions marks a session created. A timeline change remaps or drops sessions and then runs
 * the discontinuity step, which finishes sessions and moves the active session.
 */
package unnamed;

import android.util.Base64;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

/** Default implementation of {@link SessionManager}. */
public final class PlaybackSessionManager implements SessionManager {

  /**
   * Twelve random bytes, Base64-encoded URL-safe without wrapping, give a 16-character id with no
   * padding, since 12 bytes form four 3-byte groups.
   */
  public static final int SESSION_ID_LENGTH = 12;
  public static final Random RANDOM = new Random();

  /**
   * Scratch Window and Period objects, overwritten by every timeline lookup, so no result read
   * into them survives the next lookup.
   */
  public final Timeline.Window window;
  public final Timeline.Period period;
  /**
   * Sessions keyed by their id. Entries are added by getOrCreateSession and removed only when a
   * timeline change or a discontinuity finishes them.
   */
  public final HashMap<String, Session> sessions;

  public SessionManager.Listener listener;
  public Timeline timeline;
  public String activeSessionId;
  /**
   * Media period of the most recent event that reached maybeNotifyActiveSession. It is used to
   * drop stale events and to spot the start of a new ad.
   */
  public MediaSource.MediaPeriodId lastMediaPeriodId;

  public PlaybackSessionManager() {
    window = new Timeline.Window();
    period = new Timeline.Period();
    sessions = new HashMap<>();
    timeline = Timeline.EMPTY;
  }

  @Override
  public void setListener(SessionManager.Listener listener) {
    this.listener = listener;
  }

  @Override
  public synchronized void updateSessions(Marker.EventTime eventTime) {
    // Events from an older window sequence are ignored: with 5 last seen, an event carrying 4
    // returns here.
    if (eventTime.mediaPeriodId != null
        && lastMediaPeriodId != null
        && eventTime.mediaPeriodId.windowSequenceNumber < lastMediaPeriodId.windowSequenceNumber) {
      return;
    }
    Session session = getOrCreateSession(eventTime.windowIndex, eventTime.mediaPeriodId);
    // Returning early for a created session makes onSessionCreated fire once per session.
    if (session.isCreated) {
      return;
    }
    session.isCreated = true;
    Preconditions.checkNotNull(listener).onSessionCreated(eventTime, session.sessionId);
    // A new session becomes active here only when none is active; otherwise activity moves in the
    // discontinuity step.
    if (activeSessionId == null) {
      maybeNotifyActiveSession(eventTime, session);
    }
  }

  @Override
  public synchronized String getSessionForMediaPeriodId(Timeline timeline, MediaSource.MediaPeriodId mediaPeriodId) {
    // The window index comes from the period uid in the given timeline. A session found or added
    // here stays uncreated and triggers no callback.
    Session session = getOrCreateSession(
            timeline.getPeriodByUid(mediaPeriodId.periodUid, period).windowIndex, mediaPeriodId);
    return session.sessionId;
  }

  @Override
  public synchronized boolean belongsToSession(Marker.EventTime eventTime, String sessionId) {
    Session session = sessions.get(sessionId);
    if (session != null) {
      // The start sequence is filled in first, so a session added before its sequence was known
      // can still match this event.
      session.maybeSetStartTime(eventTime.windowIndex, eventTime.mediaPeriodId);
      return session.isMatchingWindow(eventTime.windowIndex, eventTime.mediaPeriodId);
    }
    return false;
  }

  @Override
  public synchronized void updateSessionsWithTimelineChange(Marker.EventTime eventTime) {
    Preconditions.checkNotNull(listener);
    Timeline previousTimeline = timeline;
    timeline = eventTime.timeline;
    for (Iterator<Session> iterator = sessions.values().iterator();
        iterator.hasNext(); ) {
      Session session = iterator.next();
      if (!session.updateForTimeline(previousTimeline, timeline)) {
        iterator.remove();
        if (session.isCreated) {
          if (session.sessionId.equals(activeSessionId)) {
            activeSessionId = null;
          }
          listener.onSessionFinished(eventTime, session.sessionId, false);
        }
      }
    }
    updateSessionsWithDiscontinuity(eventTime, 4);
  }

  @Override
  public synchronized void updateSessionsWithDiscontinuity(Marker.EventTime eventTime, int reason) {
    Preconditions.checkNotNull(listener);
    // Only reasons 0 and 3 set the removed-period flag, and then only for the session that was
    // active.
    boolean isRemovingAllActiveSessions = reason == 0
            || reason == 3;
    for (Iterator<Session> iterator = sessions.values().iterator(); iterator.hasNext(); ) {
      Session session = iterator.next();
      // Sessions that never reached created are dropped without any callback.
      if (session.isFinishedBy(eventTime)) {
        iterator.remove();
        if (session.isCreated) {
          boolean removedFromActiveSessions = session.sessionId.equals(activeSessionId);
          boolean belongsToRemovedPeriod = isRemovingAllActiveSessions
                  && removedFromActiveSessions;
          if (removedFromActiveSessions) {
            activeSessionId = null;
          }
          listener.onSessionFinished(
              eventTime, session.sessionId, belongsToRemovedPeriod);
        }
      }
    }

    Session session = getOrCreateSession(eventTime.windowIndex, eventTime.mediaPeriodId);
    // An ad start is reported only when this ad period differs from the last one in window
    // sequence, ad group or ad index, so repeated events inside one ad report once. The matching
    // content session is looked up or added, and the callback needs both sessions created.
    if (eventTime.mediaPeriodId != null && eventTime.mediaPeriodId.isAd()
        && (lastMediaPeriodId == null
        || lastMediaPeriodId.windowSequenceNumber != eventTime.mediaPeriodId.windowSequenceNumber
        || lastMediaPeriodId.adGroupIndex != eventTime.mediaPeriodId.adGroupIndex
        || lastMediaPeriodId.adIndexInAdGroup != eventTime.mediaPeriodId.adIndexInAdGroup)) {
      MediaSource.MediaPeriodId mediaPeriodIdWithoutAds =
          new MediaSource.MediaPeriodId(eventTime.mediaPeriodId.periodUid, eventTime.mediaPeriodId.windowSequenceNumber);
      Session sessionWithoutAds = getOrCreateSession(eventTime.windowIndex, mediaPeriodIdWithoutAds);
      if (sessionWithoutAds.isCreated && session.isCreated) {
        listener.onAdPlaybackStarted(
            eventTime, sessionWithoutAds.sessionId, session.sessionId);
      }
    }
    maybeNotifyActiveSession(eventTime, session);
  }

  /**
   * Calls maybeSetStartTime on every session, then keeps the matching one with the smallest start
   * sequence; for example, matches starting at 3 and 5 give 3. A start of -1 always takes the
   * lead. On a tie where both sessions carry an ad period, the later one in iteration wins. With
   * no match, a new uncreated session is stored and returned.
   */
  public final Session getOrCreateSession(
      int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    Session bestMatchSession = null;
    long bestMatchStartTimeMs = Long.MAX_VALUE;
    for (Session session : sessions.values()) {
      session.maybeSetStartTime(windowIndex, mediaPeriodId);
      if (session.isMatchingWindow(windowIndex, mediaPeriodId)) {
        long sessionStartTimeMs = session.startTimeMs;
        if (sessionStartTimeMs == -1L
            || sessionStartTimeMs < bestMatchStartTimeMs) {
          bestMatchStartTimeMs = sessionStartTimeMs;
          bestMatchSession = session;
        } else if (sessionStartTimeMs == bestMatchStartTimeMs
            && Util.castNonNull(bestMatchSession).mediaPeriodId != null
            && session.mediaPeriodId != null) {
          bestMatchSession = session;
        }
      }
    }

    if (bestMatchSession == null) {
      String sessionId = createSessionId();
      bestMatchSession =
          new Session(sessionId, windowIndex, mediaPeriodId);
      sessions.put(sessionId, bestMatchSession);
    }
    return bestMatchSession;
  }

  @RequiresNonNull("listener")
  public final void maybeNotifyActiveSession(Marker.EventTime eventTime, Session session) {
    // Recorded before the created check, so even an event for an uncreated session updates the
    // stale-event and ad-change baseline.
    lastMediaPeriodId = eventTime.mediaPeriodId;
    if (!session.isCreated) {
      return;
    }

    activeSessionId = session.sessionId;
    // isActive is never cleared, so onSessionActive fires at most once per session even when
    // activity returns to it.
    if (!session.isActive) {
      session.isActive = true;
      listener.onSessionActive(eventTime, session.sessionId);
    }
  }

  /**
   * One tracked session. startTimeMs holds a window sequence number, with -1 while unknown, and
   * mediaPeriodId is kept only for ad periods. A content session is therefore identified by window
   * index and sequence number, an ad session by its ad period.
   */
  public final class Session {
    public final String sessionId;
    public int windowIndex;
    public boolean isCreated;
    public boolean isActive;
    public long startTimeMs;
    public MediaSource.MediaPeriodId mediaPeriodId;

    public Session(String sessionId, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      this.sessionId = sessionId;
      this.windowIndex = windowIndex;
      this.startTimeMs =
          mediaPeriodId == null ? -1L : mediaPeriodId.windowSequenceNumber;
      if (mediaPeriodId != null && mediaPeriodId.isAd()) {
        this.mediaPeriodId = mediaPeriodId;
      }
    }

    /**
     * An event without a period matches on window index. A content session matches a non-ad period
     * with its sequence number. An ad session needs the same sequence, ad group and ad index.
     */
    public boolean isMatchingWindow(
        int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      if (mediaPeriodId == null) {
        return windowIndex == this.windowIndex;
      } else if (this.mediaPeriodId == null) {
        return !mediaPeriodId.isAd()
            && mediaPeriodId.windowSequenceNumber == startTimeMs;
      } else {
        return mediaPeriodId.windowSequenceNumber == this.mediaPeriodId.windowSequenceNumber
            && mediaPeriodId.adGroupIndex == this.mediaPeriodId.adGroupIndex
            && mediaPeriodId.adIndexInAdGroup == this.mediaPeriodId.adIndexInAdGroup;
      }
    }

    /**
     * A session with an unknown start never finishes. Against a period-less event it finishes when
     * the window differs, and any later window sequence finishes it. A content session is
     * otherwise kept. An ad session also needs the event's period to be at or after it in sequence
     * and period index.
     */
    public boolean isFinishedBy(Marker.EventTime eventTime) {
      if (startTimeMs == -1L) {
        return false;
      } else if (eventTime.mediaPeriodId == null) {
        return windowIndex != eventTime.windowIndex;
      } else if (eventTime.mediaPeriodId.windowSequenceNumber > startTimeMs) {
        return true;
      } else if (mediaPeriodId == null) {
        return false;
      } else {
        int eventTimelineIndex = eventTime.timeline.getIndexOfPeriod(eventTime.mediaPeriodId.periodUid);
        int sessionTimelineIndex =
            eventTime.timeline.getIndexOfPeriod(mediaPeriodId.periodUid);
        if (eventTime.mediaPeriodId.windowSequenceNumber >= mediaPeriodId.windowSequenceNumber
            && eventTimelineIndex >= sessionTimelineIndex) {
          // Example: for an ad session at group 1, index 0, an ad event at group 1, index 2
          // finishes it.
          if (eventTimelineIndex > sessionTimelineIndex) {
            return true;
          }
          // The media period in the event and the associated media period identifier have the same
          // period index. Check that ad insertion has not progressed further than this session.
          if (eventTime.mediaPeriodId.isAd()) {
            return eventTime.mediaPeriodId.adGroupIndex > mediaPeriodId.adGroupIndex
                || (eventTime.mediaPeriodId.adGroupIndex == mediaPeriodId.adGroupIndex
                    && eventTime.mediaPeriodId.adIndexInAdGroup > mediaPeriodId.adIndexInAdGroup);
          }
          // For a content event, -1 or a next group past this ad's group finishes the session;
          // with group 1, a value of 2 finishes it and 1 does not.
          int nextAdGroupIndex = eventTime.mediaPeriodId.nextAdGroupIndex;
          return nextAdGroupIndex == -1
              || nextAdGroupIndex > mediaPeriodId.adGroupIndex;
        }
        return false;
      }
    }

    /**
     * Returns false when the window no longer exists, or when an ad session's period uid is
     * missing from the new timeline; windowIndex is updated before either check.
     */
    public boolean updateForTimeline(Timeline oldTimeline, Timeline newTimeline) {
      windowIndex = resolveNewWindowIndex(oldTimeline, newTimeline, windowIndex);
      if (windowIndex == -1) {
        return false;
      }
      return mediaPeriodId == null
          || newTimeline.getIndexOfPeriod(mediaPeriodId.periodUid) != -1;
    }

    /**
     * Fills in only an unknown start, and only from a non-ad period in this session's window.
     */
    public void maybeSetStartTime(
        int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      if (startTimeMs == -1L
          && windowIndex == this.windowIndex
          && mediaPeriodId != null
          && !mediaPeriodId.isAd()) {
        startTimeMs = mediaPeriodId.windowSequenceNumber;
      }
    }

    public final int resolveNewWindowIndex(
        Timeline oldTimeline, Timeline newTimeline, int windowIndex) {
      // Indexes beyond the old timeline, as with the initial empty one, are kept when the new
      // timeline is that large: index 2 survives a new count of 3 but gives -1 for a count of 2.
      if (windowIndex >= oldTimeline.getWindowCount()) {
        return windowIndex < newTimeline.getWindowCount() ? windowIndex : -1;
      }
      oldTimeline.getWindow(windowIndex, window);
      // Returns the new window of the first period of the old window that still exists, or -1 when
      // none survives.
      for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; i++) {
        int newIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(i));
        if (newIndex != -1) {
          return newTimeline.getPeriod(newIndex, period).windowIndex;
        }
      }
      return -1;
    }
  }

  public static String createSessionId() {
    byte[] randomId = new byte[SESSION_ID_LENGTH];
    RANDOM.nextBytes(randomId);
    return Base64.encodeToString(randomId, Base64.URL_SAFE | Base64.NO_WRAP);
  }
}
