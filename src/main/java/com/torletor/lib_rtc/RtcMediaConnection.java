/*
 * Contract for an RTC media connection written in Kotlin suspend form: each method takes a
 * Continuation and returns Object, either its result or a suspension marker. It exposes the
 * underlying Options2 connection, connect and disconnect, registration of a handler that receives
 * a Failure, and enabling or disabling media along with a Boolean-returning predicate.
 */
package com.torletor.lib_rtc;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import unnamed.Options2;
import kotlin.Unit;

public interface RtcMediaConnection {
    Options2 getConnection();

    Object connect(Continuation<? super Unit> continuation);

    Object setFailureHandler(Function1<? super RtcMediaConnection.Failure, Unit> onFailure, Continuation<? super Unit> continuation);

    Object enableMedia(boolean enabled, Function0<Boolean> predicate, Continuation<? super Unit> continuation);

    Object disconnect(Continuation<? super Unit> continuation);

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
