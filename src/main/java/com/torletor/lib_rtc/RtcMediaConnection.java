package com.torletor.lib_rtc;

import unnamed.Callback2;
import unnamed.Continuation;
import unnamed.EnumEntries;
import unnamed.EnumEntriesKt;
import unnamed.Function1;
import unnamed.Options2;
import unnamed.Unit;

/**
 * The handler given to setFailureHandler receives one of the Failure values.
 */
public interface RtcMediaConnection {
    Options2 getConnection();

    Object connect(Continuation<? super Unit> continuation);

    Object setFailureHandler(Function1<? super RtcMediaConnection.Failure, Unit> onFailure, Continuation<? super Unit> continuation);

    Object enableMedia(boolean enabled, Callback2<Boolean> predicate, Continuation<? super Unit> continuation);

    public static enum Failure {
        DISCONNECTED,
        ENCRYPTION,
        IDENTITY,
        MEDIA;

        private static final EnumEntries<RtcMediaConnection.Failure> ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<RtcMediaConnection.Failure> getEntries() {
            return ENTRIES;
        }
    }
}
