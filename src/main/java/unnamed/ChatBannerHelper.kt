package unnamed

import com.torletor.lib_http.bean.ChatBannerBean

/**
 * The activity banners that the config hands out per scene ("dynamic" for the square, "message"
 * for the message tab, "mine" for the mine tab), and what a tap on one does.
 */
object ChatBannerHelper {
    /** Jump type of a banner that opens the in-app announcement page instead of its url. */
    const val JUMP_ANNOUNCEMENT = 1

    @JvmStatic
    fun bannersFor(bean: ChatBannerBean?, scene: String): List<ChatBannerBean.ChatBannerInfo> {
        if (bean == null) return emptyList()
        return when (scene) {
            "dynamic" -> bean.dynamicList
            "message" -> bean.messageList
            "mine" -> bean.mineList
            else -> emptyList()
        }
    }

    @JvmStatic
    fun imageSourceOf(info: ChatBannerBean.ChatBannerInfo): Any = info.bannerImg

    /** In-app announcement banners are not reported as banner clicks. */
    @JvmStatic
    fun isClickReportSkipped(info: ChatBannerBean.ChatBannerInfo): Boolean = info.localJumpType == JUMP_ANNOUNCEMENT

    @JvmStatic
    fun onBannerClick(info: ChatBannerBean.ChatBannerInfo) {
        if (info.localJumpType == JUMP_ANNOUNCEMENT) {
            RouteNavigator.navigate("/usercenter/AnnouncedActivity")
            return
        }
        Navigator.openUrl(info.redirectUrl)
    }
}
