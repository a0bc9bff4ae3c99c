/*
 * Holds a call request's response and RTC route fields, and turns them into one CallApplication.
 * bindApplication checks the response and the caller's identity, picks the media and signal
 * routes, then stores the application. claimApplication hands it out once, only if isCurrent
 * accepts the same arguments. Binding must come first; each bean binds and claims at most once.
 */
package com.torletor.lib_http.bean

/**
 * <p> 呼叫返回bean</p>
 *
 */
data class CallResBean(
	val code: Int = 0,
	val errorMsg: String = "",
	val hasCard: Int = 0,
	val speedCouponCount: Int = 0,
	val benefitType: String = "",
	val speedMatchPriceText: String = "",
	val speedMatchBenefitText: String = "",
	val maleVideoCallPromptPairCount: Int = 0,
	val pcAnswerOnly: Int = 0,
	val signalProvider: String? = null,
	val mediaProvider: String? = null,
	val rtcPolicyVersion: Long? = null,
	val rtcPreflightId: String? = null,
	val matchRequestId: String? = null,
	val matchSourceStartSeconds: Long? = null,
	val matchSourceExpiresAtMillis: Long? = null,
	val serverTimeMillis: Long? = null,
) {
	/**
	 * Marked transient so Java-style serializers skip the bound application.
	 */
	@Transient
	private var application: CallApplication? = null

	@Transient
	private var claimed: Boolean = false

	@JvmOverloads
	@Synchronized
	fun bindApplication(
		callId: String,
		sessionKey: String,
		userId: String,
		mode: Int,
		timestamp: Long,
		matchTag: String? = null,
		waitExpiresAtMillis: Long? = null,
	) {
		// A bean binds only once, and not again after a claim; otherwise this throws
		// IllegalStateException.
		check(application == null && !claimed)
		// callId and userId must parse as positive Longs and differ, so callId "12" with userId
		// "12" is rejected.
		require(
			code == 200 &&
				callId.toLongOrNull()?.let { it > 0L } == true &&
				sessionKey.isNotBlank() &&
				userId.toLongOrNull()?.let { it > 0L && it.toString() != callId } == true &&
				mode in 2..3 &&
				timestamp >= 0L
		)
		// A missing signal provider means the legacy route; any unknown name throws.
		val provider = when (signalProvider) {
			null -> "LEGACY"
			"SELF_IM",
			"TENCENT_IM" -> signalProvider
			else -> error("RTC signal route unsupported")
		}
		val media = mediaProvider ?: error("RTC call route missing")
		// TRTC allows policy version 0 and needs no preflight id unless the signal is SELF_IM.
		// LIVEKIT always needs a positive version and a 32-char lowercase hex preflight id.
		val callProvider = when {
			media == "TRTC" -> {
				val policyVersion = rtcPolicyVersion
				require(policyVersion != null && policyVersion >= 0L)
				when (provider) {
					"SELF_IM" -> require(
						policyVersion > 0L && rtcPreflightId?.matches(Regex("[a-f0-9]{32}")) == true
					)
					"LEGACY",
					"TENCENT_IM" -> require(rtcPreflightId.isNullOrEmpty())
					else -> require(false)
				}
				"TRTC"
			}
			media == "LIVEKIT" -> {
				val policyVersion = rtcPolicyVersion
				require(provider == "SELF_IM" || provider == "LEGACY")
				require(policyVersion != null && policyVersion > 0L && rtcPreflightId?.matches(Regex("[a-f0-9]{32}")) == true)
				"LIVEKIT"
			}
			else -> error("RTC call route unsupported")
		}
		// Both media branches ensured rtcPolicyVersion is non-null, so the !! below cannot throw.
		require(pcAnswerOnly in 0..1)
		// CallApplication is a Java class: its arguments go by position (uid, session, peer, type,
		// sentAtElapsed, provider, policyVersion, preflightId, pcAnswerOnly, requestId,
		// deadlineElapsed, signalProvider), as isCurrent below reads them.
		application = CallApplication(
			callId,
			CallApplication.sessionHash(sessionKey),
			userId,
			mode,
			timestamp,
			callProvider,
			rtcPolicyVersion!!,
			rtcPreflightId.takeIf {
				// The preflight id is passed only on SELF_IM or LIVEKIT routes; otherwise null.
				provider == "SELF_IM" || callProvider == "LIVEKIT"
			},
			pcAnswerOnly == 1,
			matchTag,
			waitExpiresAtMillis,
			if (provider != "LEGACY") provider else if (callProvider == "LIVEKIT") "SELF_IM" else null,
		)
	}

	@Synchronized
	fun claimApplication(
		callId: String,
		sessionKey: String,
		userId: String,
		mode: Int,
		timestamp: Long,
	): CallApplication {
		// Throws if bindApplication never succeeded.
		val bound = application ?: error("RTC call application missing")
		check(!claimed && bound.isCurrent(callId, sessionKey, userId, mode, timestamp)) {
			"RTC call application expired or changed"
		}
		// Set only after the check passes, so a failed claim can be retried but a second
		// successful claim throws.
		claimed = true
		return bound
	}

	override fun toString(): String {
		// Prints only code and mediaProvider, leaving out ids and the bound application.
		return "CallResBean(code=$code, mediaProvider=$mediaProvider)"
	}
}
