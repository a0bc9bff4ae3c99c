/* Stand-in for TUICallEngine's CallState (Tencent, not served): the call states after which the engine's tone stops. */
package com.tencent.qcloud.tuikit.tuicallengine.callstate;

public enum CallState { CancelCall, CallMissed, CallRejected, CallBusy, CallFailed, CallCanceled, RejectCall, NotAnswerCall, CallEnd }
