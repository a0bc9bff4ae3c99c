package unnamed

/**
 * 背包道具数量：速配券、视频卡、聊天卡
 */
data class WalletCounts(
    val speedCounts: Int,
    val videoCounts: Int,
    val talkCounts: Int,
)
