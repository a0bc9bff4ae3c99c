package unnamed

import org.json.JSONObject

/**
 * A speed-match offer as SpeedDatNotifyPop shows it: who offers (userId, nickname, description, avatar), the
 * match's id, what answering costs (callDesc, else callPrice) and, for match type 1, how many seconds it may
 * be accepted in.
 */
class SpeedMatchInfo(
    val userId: String = "",
    val matchId: String = "",
    val nickname: String = "",
    val description: String = "",
    val avatar: String = "",
    val callDesc: String? = null,
    val callPrice: String? = null,
    val matchType: Int = 0,
    val acceptTimeLimit: Int = 0,
) {
    companion object {
        /** Reads an offer from its JSON; text that is not a JSON object gives an empty offer. */
        fun of(json: String): SpeedMatchInfo {
            val o = runCatching { JSONObject(json) }.getOrNull() ?: return SpeedMatchInfo()
            return SpeedMatchInfo(
                o.optString("userId"), o.optString("matchId"), o.optString("nickname"), o.optString("description"),
                o.optString("avatar"), o.optString("callDesc"), o.optString("callPrice"), o.optInt("matchType"),
                o.optInt("acceptTimeLimit"),
            )
        }
    }
}
