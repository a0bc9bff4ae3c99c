package unnamed

import java.io.IOException

/** An RTC API reply whose code is not 200 (RtcResponseParser); 503 and 429 are the transient ones. */
class RtcException(val code: Int) : IOException("RTC response code $code")
