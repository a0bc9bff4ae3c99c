/*
 * Decides, from settings stored in UserSession, whether certificate pinning applies to a
 * configured host and in which mode, and reports pin mismatches. buildDecision reads host, mode,
 * rollout percent and pins, passes them through switch, emergency, rollout, signature and
 * empty-pin gates, and returns a PolicyDecision with a reason. The create methods turn that
 * decision into a CertificatePinner and interceptors: enforce mode pins the policy host, and
 * monitor mode only attaches a reporting interceptor. A PolicyDecision holds the values read when
 * it was built, so writes made later by updatePolicy need a new buildDecision.
 */
package unnamed

import android.os.Build
import android.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import org.json.JSONArray
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.Signature
import java.security.cert.Certificate
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object AntiCapturePolicyManager {

    const val LOG_TAG = "AntiCapturePolicy"

    const val DEFAULT_HOST = "api.service.example"
    const val MODE_MONITOR = "monitor"
    const val MODE_ENFORCE = "enforce"
    const val REPORT_PATH = "/app/security/pin/report"
    /**
     * Minimum gap between two reports with the same mode, host and scene: 600,000 ms.
     */
    const val REPORT_INTERVAL_MS = 10 * 60 * 1000L
    const val MAX_PINS = 8
    const val MAX_TEXT_LENGTH = 500

    // PEM public key used to verify policy signatures; empty means verification is skipped
    const val POLICY_PUBLIC_KEY = ""

    /**
     * SupervisorJob keeps one failed report upload from cancelling the scope for later ones.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Last send time in ms per mode|host|scene key, read and written by reportPinMismatch.
     */
    val lastReportTimes = ConcurrentHashMap<String, Long>()

    /**
     * These pins are always pinned for DEFAULT_HOST and always placed first in parsePins output.
     */
    val defaultPins = listOf(
        "sha256/Dg5fQ08FE6szJxO8E63a8T/b4JRIxMlmKYb6V7DpR9A=",
        "sha256/eLVG2Nq6lNlY482AlhlwwHqvL3TsvXMFJx2ycA8gZpQ=",
        "sha256/X4AGLwdqSLcL//rYNWWFtfT1CnCt94N7jSHB6cabFBU=",
        "sha256/Wt2ZC+IE3Cpf6hRflokHnxyZR+ZD82TqFkj1/fmYndc="
    )

    data class PolicyDecision(
        val enabled: Boolean,
        val host: String,
        val mode: String,
        val grayPercent: Int,
        val pins: List<String>,
        val reason: String
    ) {
        // Both flags need non-empty pins, so a decision without pins is neither enforce-pinned nor
        // monitor-pinned.
        val isEnforcePinned: Boolean
            get() = enabled && mode == MODE_ENFORCE && pins.isNotEmpty()

        val isMonitorPinned: Boolean
            get() = enabled && mode == MODE_MONITOR && pins.isNotEmpty()
    }

    /**
     * Host, mode, percent and pins are read before any gate, so even a disabled decision carries
     * them. The gates run in order: switch, emergency, rollout bucket, signature, pins. The first
     * one that fails sets the reason and enabled=false.
     */
    fun buildDecision(): PolicyDecision {
        val host = normalizeHost(UserSession.getAntiCaptureHost())
        val mode = normalizeMode(UserSession.getAntiCaptureMode())
        val grayPercent = UserSession.getAntiCaptureGrayPercent()
        val pins = parsePins(UserSession.getAntiCaptureBackupPins())

        if (!UserSession.isAntiCaptureEnabled()) {
            return PolicyDecision(false, host, mode, grayPercent, pins, "switch_off")
        }

        if (isEmergencyOff()) {
            return PolicyDecision(false, host, mode, grayPercent, pins, "emergency_off")
        }

        if (!isInGrayScope(grayPercent)) {
            return PolicyDecision(false, host, mode, grayPercent, pins, "gray_skip")
        }

        // enabled is passed as true because reaching here means the switch is on. The emergency
        // value is the raw stored flag rather than isEmergencyOff, so the signed payload uses the
        // stored values.
        val signatureOk = verifySignature(
            enabled = true,
            host = host,
            mode = mode,
            grayPercent = grayPercent,
            emergency = UserSession.isAntiCaptureEmergencyOff(),
            expiry = UserSession.getAntiCaptureEmergencyExpireAt(),
            version = UserSession.getAntiCapturePolicyVersion(),
            signature = UserSession.getAntiCapturePolicySignature(),
            pins = pins
        )
        if (!signatureOk) {
            return PolicyDecision(false, host, mode, grayPercent, pins, "signature_invalid")
        }

        if (pins.isEmpty()) {
            return PolicyDecision(false, host, mode, grayPercent, pins, "pins_empty")
        }

        return PolicyDecision(true, host, mode, grayPercent, pins, "ok")
    }

    fun createHostInterceptor(decision: PolicyDecision): Interceptor {
        // Without enforce pinning, the interceptor falls back to DEFAULT_HOST and its built-in
        // pins.
        val targetHost = if (decision.isEnforcePinned) decision.host else DEFAULT_HOST
        val targetPins = if (decision.isEnforcePinned) decision.pins else defaultPins
        return HostInterceptor(targetHost, targetPins)
    }

    /**
     * DEFAULT_HOST is pinned in every case. The policy host is added only in enforce mode, so in
     * monitor mode it gets no pins from this pinner.
     */
    fun createCertificatePinner(decision: PolicyDecision): CertificatePinner {
        val pinnerBuilder = CertificatePinner.Builder()
            .add(DEFAULT_HOST, *defaultPins.toTypedArray())

        if (decision.isEnforcePinned) {
            pinnerBuilder.add(decision.host, *decision.pins.toTypedArray())
        }

        return pinnerBuilder.build()
    }

    fun createPinReportInterceptor(decision: PolicyDecision): Interceptor? {
        // Only monitor mode gets a reporting interceptor; enforce-mode and disabled decisions get
        // null.
        if (!decision.isMonitorPinned) return null
        return PinReportInterceptor(host = decision.host, expectedPins = decision.pins)
    }

    /**
     * Hashes the certificate's encoded public key with SHA-256 and Base64-encodes it without line
     * breaks, giving the sha256/ form CertificatePinner uses. Any failure yields an empty string,
     * which callers filter out.
     */
    fun sha256Pin(certificate: Certificate): String {
        return runCatching {
            val publicKeyEncoded = certificate.publicKey.encoded
            val digest = MessageDigest.getInstance("SHA-256").digest(publicKeyEncoded)
            "sha256/${Base64.encodeToString(digest, Base64.NO_WRAP)}"
        }.getOrElse { "" }
    }

    fun isSameHost(host: String, other: String): Boolean {
        return host.trim().equals(other.trim(), ignoreCase = true)
    }

    /**
     * Returns true as soon as any certificate hashes to one of the trimmed, non-blank expected
     * pins; empty inputs return false.
     */
    fun matchesAnyPin(certificates: List<Certificate>, expectedPins: Collection<String>): Boolean {
        if (certificates.isEmpty() || expectedPins.isEmpty()) return false

        val pinSet = expectedPins
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .toSet()
        if (pinSet.isEmpty()) return false

        for (certificate in certificates) {
            val pin = sha256Pin(certificate)
            if (pin.isNotBlank() && pinSet.contains(pin)) return true
        }
        return false
    }

    /**
     * When the emergency flag is set, a blank or unparseable expiry keeps it on with no end.
     * Otherwise it holds until the parsed time passes.
     */
    fun isEmergencyOff(): Boolean {
        if (!UserSession.isAntiCaptureEmergencyOff()) return false
        val expiryAt = parseExpiry(UserSession.getAntiCaptureEmergencyExpireAt()) ?: return true
        return System.currentTimeMillis() < expiryAt
    }

    /**
     * Maps the user, or the device when there is no uid, to a fixed bucket from 0 to 99. The same
     * seed therefore stays in or out for as long as the percent is unchanged.
     */
    fun isInGrayScope(percent: Int): Boolean {
        if (percent >= 100) return true
        if (percent <= 0) return false

        val uid = UserSession.getUid().trim()
        val seed = if (uid.isNotBlank()) {
            "uid:$uid"
        } else {
            val androidId = AppInfo.androidId().trim()
            if (androidId.isBlank()) return false
            "androidId:$androidId"
        }

        // Stable bucket from the first two bytes of the seed's hash
        val digest = MessageDigest.getInstance("SHA-256").digest(seed.toByteArray())
        // value is in 0..65535. For example, bytes 0x01 and 0x2C give 300, which is bucket 0 and
        // in scope for any percent of 1 or more.
        val value = ((digest[0].toInt() and 0xFF) shl 8) or (digest[1].toInt() and 0xFF)
        return value % 100 < percent
    }

    /**
     * The linked set keeps insertion order and drops duplicates, so default pins come first and a
     * pin repeated in raw appears once.
     */
    fun parsePins(raw: String): List<String> {
        val pins = linkedSetOf<String>()
        defaultPins.forEach { pin ->
            normalizePin(pin)?.let(pins::add)
        }

        val value = raw.trim()
        if (value.isBlank()) return pins.toList()

        // A JSON array is tried first. The return inside the inline runCatching leaves parsePins
        // directly, while a parse error falls through to splitting the same text.
        if (value.startsWith("[") && value.endsWith("]")) {
            runCatching {
                val arr = JSONArray(value)
                for (i in 0 until arr.length()) {
                    normalizePin(arr.optString(i))?.let(pins::add)
                }
                return pins.toList()
            }
        }

        // Splits on commas and whitespace; tokens that fail normalizePin, such as blanks, are
        // skipped.
        value.split(',', ' ', '\n', '\r', '\t')
            .forEach { normalizePin(it.trim())?.let(pins::add) }

        return pins.toList()
    }

    /**
     * Accepts only a sha256/ prefix followed by text that Base64 can decode, and returns the pin
     * with its Base64 part trimmed.
     */
    fun normalizePin(pin: String?): String? {
        val value = pin.orEmpty().trim()
        if (!value.startsWith("sha256/")) return null
        val b64 = value.removePrefix("sha256/").trim()
        if (b64.isBlank()) return null
        return runCatching {
            Base64.decode(b64, Base64.DEFAULT)
            "sha256/$b64"
        }.getOrNull()
    }

    fun normalizeHost(host: String): String {
        var v = host.trim().lowercase(Locale.ROOT)
        if (v.startsWith("http://")) v = v.removePrefix("http://")
        else if (v.startsWith("https://")) v = v.removePrefix("https://")

        v = v.substringBefore('/').substringBefore(':').trim()
        return if (v.isBlank()) DEFAULT_HOST else v
    }

    /**
     * Anything other than enforce, including blank or unknown text, becomes monitor.
     */
    fun normalizeMode(mode: String): String {
        return when (mode.trim().lowercase(Locale.ROOT)) {
            MODE_ENFORCE -> MODE_ENFORCE
            else -> MODE_MONITOR
        }
    }

    /**
     * A null argument leaves that setting untouched, and for the Int flags 1 means on and any
     * other value off. Returns true only when the stored values, compared through
     * policyFingerprint, changed.
     */
    fun updatePolicy(
        switchOn: Int?,
        host: String?,
        mode: String?,
        grayPercent: Int?,
        emergency: Int?,
        expiry: String?,
        version: String?,
        signature: String?,
        pins: String?
    ): Boolean {
        val before = policyFingerprint()

        switchOn?.let { UserSession.setAntiCaptureEnabled((it == 1)) }
        host?.let {
            val normalized = normalizeHost(it)
            UserSession.setAntiCaptureHost(if (normalized.isBlank()) DEFAULT_HOST else normalized)
        }
        mode?.let { UserSession.setAntiCaptureMode(normalizeMode(it)) }
        grayPercent?.let { UserSession.setAntiCaptureGrayPercent(it) }
        emergency?.let { UserSession.setAntiCaptureEmergencyOff((it == 1)) }
        expiry?.let { UserSession.setAntiCaptureEmergencyExpireAt(it) }
        version?.let {
            val v = it.trim()
            UserSession.setAntiCapturePolicyVersion(if (v.isBlank()) "v1" else v)
        }
        signature?.let { UserSession.setAntiCapturePolicySignature(it) }
        pins?.let { UserSession.setAntiCaptureBackupPins(it) }

        val after = policyFingerprint()
        return before != after
    }

    /**
     * Host and mode are normalized, so differences such as letter case or a scheme prefix do not
     * count as a change.
     */
    fun policyFingerprint(): String {
        return listOf(
            UserSession.isAntiCaptureEnabled().toString(),
            normalizeHost(UserSession.getAntiCaptureHost()),
            normalizeMode(UserSession.getAntiCaptureMode()),
            UserSession.getAntiCaptureGrayPercent().toString(),
            UserSession.isAntiCaptureEmergencyOff().toString(),
            UserSession.getAntiCaptureEmergencyExpireAt(),
            UserSession.getAntiCapturePolicyVersion(),
            UserSession.getAntiCapturePolicySignature(),
            UserSession.getAntiCaptureBackupPins()
        ).joinToString("|")
    }

    fun parseExpiry(raw: String): Long? {
        val value = raw.trim()
        if (value.isBlank()) return null

        // Numeric values below this threshold are treated as seconds
        value.toLongOrNull()?.let { ts ->
            return if (ts > 100_000_000_000L) ts else ts * 1000L
        }

        // Patterns are tried in order, and parse may stop before the end of the text. yyyy-MM-dd
        // therefore comes last, so longer inputs keep their time. Parsing uses the default locale
        // and time zone.
        val patterns = arrayOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy-MM-dd"
        )
        for (pattern in patterns) {
            runCatching {
                val fmt = SimpleDateFormat(pattern, Locale.getDefault())
                // A null parse moves on to the next pattern; a successful one returns from
                // parseExpiry directly.
                val date = fmt.parse(value) ?: return@runCatching null
                return date.time
            }
        }
        return null
    }

    /**
     * Verifies a pipe-joined payload with sorted pins, so pin order does not matter. For example,
     * pins [b, a] with a blank expiry give "1|h|enforce|50|0||v1|a,b". Bad Base64, a bad key or
     * any other exception is logged and returns false.
     */
    fun verifySignature(
        enabled: Boolean,
        host: String,
        mode: String,
        grayPercent: Int,
        emergency: Boolean,
        expiry: String,
        version: String,
        signature: String,
        pins: List<String>
    ): Boolean {
        val sig = signature.trim()
        if (sig.isBlank()) return POLICY_PUBLIC_KEY.isBlank()

        val publicKeyPem = POLICY_PUBLIC_KEY.trim()
        if (publicKeyPem.isBlank()) {
            Logger4.warn(LOG_TAG, "policy signature exists but public key is empty, skip verify")
            return true
        }

        return runCatching {
            val payload = listOf(
                if (enabled) "1" else "0",
                host,
                mode,
                grayPercent.toString(),
                if (emergency) "1" else "0",
                expiry.trim(),
                version.trim(),
                pins.sorted().joinToString(",")
            ).joinToString("|")

            val signatureBytes = Base64.decode(sig, Base64.DEFAULT)
            // Strips the PEM armour and line breaks to leave the Base64 of an X.509
            // SubjectPublicKeyInfo for an RSA key.
            val keyContent = publicKeyPem
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("\n", "")
                .replace("\r", "")
                .trim()
            val keyBytes = Base64.decode(keyContent, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(keyBytes)
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)

            Signature.getInstance("SHA256withRSA").run {
                initVerify(publicKey)
                update(payload.toByteArray())
                verify(signatureBytes)
            }
        }.onFailure {
            Logger4.warn(LOG_TAG, "policy signature verify failed: ${it.message}")
        }.getOrDefault(false)
    }

    fun isReportPath(path: String): Boolean {
        val normalizedPath = path.trim()
        if (normalizedPath.isBlank()) return false
        return normalizedPath.endsWith(REPORT_PATH)
    }

    /**
     * Limits scene to two values, so arbitrary text never reaches the throttle key or the report
     * body.
     */
    fun normalizeScene(scene: String): String {
        return when (scene.trim().lowercase(Locale.ROOT)) {
            "enforce_exception" -> "enforce_exception"
            else -> "monitor_mismatch"
        }
    }

    /**
     * Returns early when reporting is off, when the request host differs from the pinned host, or
     * when the request is to the report endpoint itself. Otherwise it throttles per key, builds a
     * body with normalized pins and device details, and posts it asynchronously on scope.
     */
    fun reportPinMismatch(
        scene: String,
        pinHost: String,
        reportPath: String,
        requestUrl: String,
        requestHost: String,
        mode: String,
        expectedPins: List<String>,
        presentedCerts: List<Certificate>,
        errorMessage: String? = null
    ) {
        if (!UserSession.isPinReportEnabled()) return
        if (!isSameHost(pinHost, requestHost)) return
        if (isReportPath(reportPath)) return

        val now = System.currentTimeMillis()
        val safeScene = normalizeScene(scene)
        val safeMode = normalizeMode(mode)
        val cacheKey = "$safeMode|${pinHost.lowercase(Locale.ROOT)}|$safeScene"
        val latest = lastReportTimes[cacheKey] ?: 0L
        // For example, a report at time t blocks the same key until t + 600,000 ms. The time is
        // stored before sending, so a failed upload still counts.
        if (now - latest < REPORT_INTERVAL_MS) return
        lastReportTimes[cacheKey] = now

        // Pins are normalized and deduplicated before the MAX_PINS cap, so invalid entries do not
        // take up slots.
        val expected = expectedPins
            .mapNotNull { normalizePin(it) }
            .distinct()
            .take(MAX_PINS)

        val presented = presentedCerts
            .map { cert -> sha256Pin(cert) }
            .filter { it.isNotBlank() }
            .distinct()
            .take(MAX_PINS)

        val body = HashMap<String, Any>()
        body["pinHost"] = pinHost
        body["pinMode"] = safeMode
        body["reportScene"] = safeScene
        body["pinMatched"] = 0
        body["pinExpectedCount"] = expected.size
        body["pinExpectedPins"] = expected.joinToString(",")

        if (presented.isNotEmpty()) {
            body["pinPresentedPins"] = presented.joinToString(",")
        }
        body["requestUrl"] = truncate(requestUrl, MAX_TEXT_LENGTH)
        body["policyVersion"] = UserSession.getAntiCapturePolicyVersion().trim()
        body["policyReason"] = "pin_mismatch"
        body["appVersion"] = AppInfo.versionName(AppLifecycleTracker.appContext)
        body["osVersion"] = "Android ${Build.VERSION.RELEASE}"
        body["clientTime"] = now.toString()

        val deviceId = UserSession.getDeviceId().trim()
        if (deviceId.isNotBlank()) body["deviceId"] = deviceId

        val userNumber = UserSession.getUserNumber().trim()
        if (userNumber.isNotBlank()) body["userNumber"] = userNumber

        // uid is added as a number only when it parses as a Long; otherwise it is omitted.
        UserSession.getUid().trim().toLongOrNull()?.let { body["uid"] = it }

        if (!errorMessage.isNullOrBlank()) {
            body["errorMsg"] = truncate(errorMessage, MAX_TEXT_LENGTH)
        }

        // The upload runs off the caller's thread, and its failure is only logged.
        scope.launch {
            runCatching {
                ApiHolder.service().postPinReport(body)
            }.onSuccess {
                Logger4.debug(LOG_TAG, "pin mismatch report success, host=$pinHost, scene=$safeScene, mode=$safeMode")
            }.onFailure {
                Logger4.warn(LOG_TAG, "pin mismatch report failed, host=$pinHost, scene=$safeScene, err=${it.message}")
            }
        }
    }

    fun truncate(value: String?, max: Int): String {
        val text = value?.trim() ?: ""
        return if (text.length <= max) text else text.substring(0, max)
    }
}
