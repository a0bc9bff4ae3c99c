/*
 * Pairs a media join with its activation binding and checks later joins against both. toString
 * deliberately prints nothing from either.
 */
package com.torletor.lib_rtc;

import unnamed.ActivationBinding;
import unnamed.Errors;
import kotlin.jvm.internal.Intrinsics;

public final class RtcMediaActivation {
    public final RtcMediaJoin activation;
    public final ActivationBinding binding;

    @Override
    public String toString() {
        return "RtcMediaActivation[redacted]";
    }

    public RtcMediaActivation(RtcMediaJoin activation, ActivationBinding binding) {
        this.activation = activation;
        this.binding = binding;
    }

    public final RtcMediaJoin getActivation() {
        return this.activation;
    }

    public final ActivationBinding getBinding() {
        return this.binding;
    }

    /**
     * Fails unless all of these hold: the new join has no provider; it allows relay while the
     * stored activation has no provider and does not allow relay; its connection equals both
     * stored connections; the stored room tag is non-null and equal to the join's; and url, user
     * id, room id, secure flag and quality are unchanged.
     */
    public final void checkBindingUnchanged(RtcMediaJoin join) {
        if (join.getProvider() != null || this.activation.getProvider() != null || !join.isAllowRelay() || this.activation.isAllowRelay() || !Intrinsics.areEqual(this.activation.getConnection(), join.getConnection()) || !Intrinsics.areEqual(this.binding.getConnection(), join.getConnection()) || this.activation.getRoomTag() == null || !Intrinsics.areEqual(this.activation.getRoomTag(), join.getRoomTag()) || !Intrinsics.areEqual(this.activation.getUrl(), join.getUrl()) || !Intrinsics.areEqual(this.activation.getUserId(), join.getUserId()) || !Intrinsics.areEqual(this.activation.getRoomId(), join.getRoomId()) || this.activation.isSecure() != join.isSecure() || this.activation.getQuality() != join.getQuality()) {
            Errors.fail("RTC activation binding changed");
        }
    }
}
