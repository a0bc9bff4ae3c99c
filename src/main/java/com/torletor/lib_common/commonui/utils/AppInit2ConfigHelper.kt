/*
 * Copies the server's init config into local state and refreshes it from the network. apply takes
 * an AppInitConfigBean, writes its fields into UserSession and a few helper objects, updates the
 * anti-capture policy, may send a VM risk report, and finally posts AppInit2UpdatedEvent on the
 * main thread. refreshIfNeeded, refreshNow and refreshForegroundSession each fetch the config on a
 * shared IO coroutine scope and pass the result to apply. The first two share the refreshing flag,
 * so only one of them is in flight at a time. All three store localAppInit2RefreshTime on success,
 * and refreshIfNeeded reads that value to decide whether to skip.
 */
package com.torletor.lib_common.commonui.utils

import android.os.Build
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.bean.AppInit2UpdatedEvent
import com.torletor.lib_common.bean.KfNewMsgEvent
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_http.bean.AppInitConfigBean
import com.tencent.qcloud.tuicore.CusSpUtils
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import unnamed.ApiException
import unnamed.ApiHolder
import unnamed.UserSession
import unnamed.AntiCapturePolicyManager
import unnamed.ErrorReporter3
import unnamed.Logger4
import unnamed.ChannelUpdater
import unnamed.RemoteConfig
import unnamed.SessionIds
import unnamed.RetrofitProvider
import unnamed.ConfigCenter
import unnamed.ServerUrls
import unnamed.StallLogHelper
import unnamed.ThreadExecutors

/**
 * Stateless apart from the coroutine scope, the refreshing flag and the counters below, so every
 * caller in the process shares one refresh guard.
 */
object AppInit2ConfigHelper {
    private const val TAG = "AppInit2Config"
    /**
     * The default minimum gap between two refreshIfNeeded fetches, compared against the stored
     * localAppInit2RefreshTime.
     */
    private const val DEFAULT_REFRESH_INTERVAL_MS = 60_000L
    private const val SCREENSHOT_REFRESH_INTERVAL_MS = 5_000L
    /**
     * Ten minutes. shouldReportVmRisk sends a report after this gap even if the score, tags and
     * threshold side are all unchanged.
     */
    private const val VM_REPORT_INTERVAL_MS = 10 * 60_000L
    /**
     * handleVmAction trims and lowercases the action before comparing, so " Force_Exit " also
     * matches.
     */
    private const val VM_ACTION_FORCE_EXIT = "force_exit"

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope. Because work runs on
     * Dispatchers.IO, apply is called off the main thread by every refresh path.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set by refreshIfNeeded and refreshNow with compareAndSet and cleared in their finally
     * blocks. refreshForegroundSession does not touch it.
     */
    private val refreshing = AtomicBoolean(false)
    private val lastScreenshotRefreshAt = AtomicLong(0L)

    /**
     * The toast is skipped for a null or blank message, but ErrorReporter3.flush() runs in both
     * cases.
     */
    fun showToast(msg: String?) {
        if (!msg.isNullOrBlank()) {
            ToastUtils.showShort(msg)
        }
        ErrorReporter3.flush()
    }

    @JvmStatic
    fun apply(data: AppInitConfigBean) {
        // These two are installed before any UserSession field is written.
        RemoteConfig.applyCommunicationPolicy(data.communicationPolicy)
        BusinessPresentationStore.install(data.businessPresentation)

        // These locals only feed the log line below; the same fields are written to UserSession
        // further down, after the business settings.
        val videoPageScreenshotDisable = data.videoPageScreenshotDisable
        val chatPageScreenshotDisable = data.chatPageScreenshotDisable
        val chatListPageScreenshotDisable = data.chatListPageScreenshotDisable
        val homePageScreenshotDisable = data.homePageScreenshotDisable
        val userProfilePageScreenshotDisable = data.userProfilePageScreenshotDisable
        val otherPageScreenshotDisable = data.otherPageScreenshotDisable
        Logger4.info(
            "AppInit2",
            "videoPageScreenshotDisable=$videoPageScreenshotDisable, chatPageScreenshotDisable=$chatPageScreenshotDisable, chatListPageScreenshotDisable=$chatListPageScreenshotDisable, homePageScreenshotDisable=$homePageScreenshotDisable, userProfilePageScreenshotDisable=$userProfilePageScreenshotDisable, otherPageScreenshotDisable=$otherPageScreenshotDisable"
        )
        // 业务相关配置
        UserSession.setHasRecharge(data.hasRecharge == 1)
        UserSession.setVideoMatch(data.videoMatch)
        UserSession.setAudioMatch(data.audioMatch)
        UserSession.setVipTemplateMode(data.vipTemplateMode)
        UserSession.setHomeTemplateMode(data.homeTemplateMode)
        // Example of the optional-flag pattern: 1 stores true, 0 stores false, null leaves the
        // current value alone.
        data.homeAccostCardFloatingVisible?.let { UserSession.setHomeAccostCardFloatingVisible(it == 1) }
        data.middleAgeLoveFemaleSpeedMatchVisible?.let { UserSession.setMiddleAgeLoveFemaleSpeedMatchVisible(it == 1) }
        data.middleAgeLoveFemaleNearbyVisible?.let { UserSession.setMiddleAgeLoveFemaleNearbyVisible(it == 1) }
        UserSession.setMinePageTemplateMode(data.minePageTemplateMode)
        // The menu list is replaced only when present; an empty list still replaces it.
        data.minePageMenuItems?.let { UserSession.setMinePageMenuItems(it) }
        UserSession.setHomeTopRightTemplateMode(data.homeTopRightTemplateMode)
        UserSession.setClassicHomeAvatarVideoEnabled(data.classicHomeAvatarVideoEnable == 1)
        UserSession.setMessageRightTemplateMode(data.messageRightTemplateMode)
        data.messageRecentChatVisible?.let { UserSession.setMessageRecentChatVisible(it == 1) }
        data.messageGroupGreetingVisible?.let { UserSession.setMessageGroupGreetingVisible(it == 1) }
        data.messageOfficialSecretarySortMode?.let { UserSession.setMessageOfficialSecretarySortMode(it) }
        UserSession.setUserProfileTemplateMode(data.userProfileTemplateMode)
        data.suhuanProfileAlbumEnable?.let { UserSession.setSuhuanProfileAlbumEnabled(it == 1) }
        UserSession.setCoinRechargeTemplateMode(data.coinRechargeTemplateMode)
        UserSession.setCoinRechargePopupTemplateMode(data.coinRechargePopupTemplateMode)
        // This flag uses != 0, unlike the == 1 used elsewhere, so a value of 2 counts as visible
        // here.
        data.coinRechargePopupTipVisible?.let { UserSession.setCoinRechargePopupTipVisible(it != 0) }
        data.coinRechargePopupTipContent?.let { UserSession.setCoinRechargePopupTipContent(it) }
        // A blank mode string is treated the same as absent and keeps the previous engine mode.
        data.beautyEngineMode?.takeIf { it.isNotBlank() }?.let { UserSession.setBeautyEngineMode(it) }
        UserSession.setFirstRechargeTemplateMode(data.firstRechargeTemplateMode)
        UserSession.setTongchengRechargeTopMode(data.tongchengRechargeTopMode)
        data.rechargeLotteryEnabled?.let { UserSession.setRechargeLotteryEnabled(it == 1) }
        UserSession.setMianmianHomeInfoMode(data.mianmianHomeInfoMode)
        data.videoCallPriceHintEnable?.let { UserSession.setVideoCallPriceHintEnabled(it == 1) }
        data.videoCallQuality?.let { UserSession.setVideoCallQuality(it) }
        data.maleVideoCallPromptEnable?.let { UserSession.setMaleVideoCallPromptEnabled(it == 1) }
        data.maleVideoCallPromptTimes?.let { UserSession.setMaleVideoCallPromptTimes(it) }
        // Turning the guide off also resets its stored guide state, so a later re-enable starts
        // fresh.
        data.femaleRealNameVideoGuideEnable?.let {
            val enabled = it == 1
            UserSession.setFemaleRealNameVideoGuideEnabled(enabled)
            if (!enabled) {
                UserSession.resetFemaleRealNameVideoGuide()
            }
        }
        // The guide is stored only when the session allows showing it, a local user id exists, and
        // the guide has a positive user id, a name and an avatar. For example, guide.userId = null
        // becomes 0 and is rejected. videoUrl may be empty, and stage defaults to 0.
        data.femaleRealNameVideoGuide?.let { guide ->
            val userId = UserSession.getUserId()
            val guideUserId = guide.userId ?: 0L
            val userName = guide.userName.orEmpty().trim()
            val avatar = guide.avatar.orEmpty().trim()
            val videoUrl = guide.videoUrl.orEmpty().trim()
            if (
                UserSession.canShowFemaleRealNameVideoGuide() &&
                userId.isNotBlank() &&
                guideUserId > 0L &&
                userName.isNotBlank() &&
                avatar.isNotBlank()
            ) {
                UserSession.setFemaleRealNameVideoGuide(
                    true,
                    userId,
                    guide.stage ?: 0,
                    guideUserId,
                    userName,
                    avatar,
                    videoUrl
                )
            }
        }
        data.keepLiveEnableMale?.let { UserSession.setKeepLiveEnableMale(it == 1) }
        data.keepLiveEnableFemale?.let { UserSession.setKeepLiveEnableFemale(it == 1) }
        // A non-blank push provider is stored first and then ChannelUpdater.refresh is called, so
        // the refresh sees the new value; a blank value triggers neither.
        data.msgPushProvider?.takeIf { it.isNotBlank() }?.let {
            UserSession.setMsgPushProvider(it)
            ChannelUpdater.refresh(GApplication.appContext)
        }
        data.onlineNotifyGreetValidMinutes?.let { UserSession.setOnlineNotifyGreetValidMinutes(it) }
        data.videoChatFaceDetectEnable?.let { UserSession.setVideoChatFaceDetectEnabled(it == 1) }
        data.videoChatFaceDetectSampleSeconds?.let { UserSession.setVideoChatFaceDetectSampleSeconds(it) }
        data.videoChatFaceDetectLimitEnable?.let { UserSession.setVideoChatFaceDetectLimitEnabled(it == 1) }
        data.videoChatFaceDetectLimitMinutes?.let { UserSession.setVideoChatFaceDetectLimitMinutes(it) }
        // 匹配用户数：0 视为未给出，不覆盖
        if (data.matchUserCount > 0) UserSession.setMatchUserCount(data.matchUserCount)
        data.homeSearchEnable?.let { UserSession.setHomeSearchEnabled(it == 1) }
        data.homeTaskRedPackEnable?.let { UserSession.setHomeTaskRedPackEnabled(it == 1) }
        data.videoTabEnable?.let { UserSession.setVideoTabEnable(it == 1) }
        data.mineVideoQuickEnable?.let { UserSession.setMineVideoQuickEnabled(it == 1) }
        data.dynamicTabEnable?.let { UserSession.setDynamicTabEnable(it == 1) }
        data.chatNextEnable?.let { UserSession.setChatNextEnabled(it == 1) }
        data.chatGuardIconEnable?.let { UserSession.setChatGuardIconEnabled(it == 1) }
        data.guardInviteRequiredLevel?.let {
            UserSession.setGuardInviteRequiredLevel(it)
        }
        data.guardEntryRequiredLevel?.let {
            UserSession.setGuardEntryRequiredLevel(it)
        }
        data.chatVideoShowEnable?.let { UserSession.setChatVideoShowEnabled(it == 1) }
        data.chatLatestDynamicHours?.let { UserSession.setChatLatestDynamicHours(it) }
        data.conversationHeartDegreeEnable?.let {
            UserSession.setConversationHeartDegreeEnabled(it == 1)
        }
        // The threshold arrives as a number type and is stored as a Double.
        data.conversationHeartDegreeThreshold?.let {
            UserSession.setConversationHeartDegreeThreshold(it.toDouble())
        }
        data.conversationHeartDegreeSex?.let {
            UserSession.setConversationHeartDegreeSex(it)
        }
        data.homeFirstRechargeEntryShow?.let { UserSession.setHomeFirstRechargeEntryShow(it == 1) }
        data.chatFirstRechargeEntryShow?.let { UserSession.setChatFirstRechargeEntryShow(it == 1) }
        data.messageFirstRechargeEntryShow?.let { UserSession.setMessageFirstRechargeEntryShow(it == 1) }
        data.chatWeekCardEntryShow?.let { UserSession.setChatWeekCardEntryShow(it == 1) }
        data.chatSpecialPackEntryShow?.let { UserSession.setChatSpecialPackEntryShown(it == 1) }
        data.chatVipUpgradeEntryShow?.let { UserSession.setChatVipUpgradeEntryShown(it == 1) }
        data.weekCardEnable?.let { UserSession.setWeekCardEnabled(it == 1) }
        // The URL setters here and below run unconditionally, so a null from the server is passed
        // straight to the setter.
        UserSession.setWeekCardPageUrl(data.weekCardPageUrl)
        UserSession.setWeekCardBannerUrl(data.weekCardBannerUrl)
        data.specialPackEnable?.let { UserSession.setSpecialPackEnabled(it == 1) }
        data.specialPackEntryShow?.let { UserSession.setSpecialPackEntryShown(it == 1) }
        UserSession.setSpecialPackPageUrl(data.specialPackPageUrl)
        UserSession.setSpecialPackBannerUrl(data.specialPackBannerUrl)
        UserSession.setVipUpgradeBannerUrl(data.vipUpgradeBannerUrl)
        // 飘屏配置
        UserSession.setGiftFloatScreenConfig(data.giftFloatScreenConfig)
        data.homeVideoDatingHidden?.let { UserSession.setHomeVideoDatingHidden(it == 1) }
        data.fateVideoMatchEnable?.let { UserSession.setFateVideoMatchEnabled(it == 1) }
        data.fateVideoPromptEnable?.let { UserSession.setFateVideoPromptEnabled(it == 1) }
        data.fateVideoPromptCooldownMinutes?.let {
            UserSession.setFateVideoPromptCooldownMinutes(it)
        }
        // Unlike the neighbouring fields, these two are always written: an absent daily limit
        // stores 0 and an absent probability stores 100.
        UserSession.setFateVideoPromptDailyLimit(data.fateVideoPromptDailyLimit ?: 0)
        UserSession.setFateVideoPromptProbability(data.fateVideoPromptProbability ?: 100)
        data.fateVideoAutoEnable?.let { UserSession.setFateVideoAutoEnabled(it == 1) }
        data.fateVideoAutoCouponOnly?.let { UserSession.setFateVideoAutoCouponOnly(it == 1) }
        data.fateVideoAutoCouponOptional?.let { UserSession.setFateVideoAutoCouponOptional(it == 1) }
        data.fateVideoAutoDailyLimit?.let { UserSession.setFateVideoAutoDailyLimit(it) }
        data.fateVideoAutoDelayMinSeconds?.let { UserSession.setFateVideoAutoDelayMinSeconds(it) }
        data.fateVideoAutoDelayMaxSeconds?.let { UserSession.setFateVideoAutoDelayMaxSeconds(it) }
        data.fateVideoAutoMinFemaleLevel?.let { UserSession.setFateVideoAutoMinFemaleLevel(it) }
        UserSession.setVideoChatIgnore(data.videoChatIgnore)
        UserSession.setImageLove(data.imageLove)
        UserSession.setVoiceLove(data.voiceLove)
        // All four dialog switches use == 1 without ?.let, so an absent field turns the dialog
        // off.
        UserSession.setTeenagerDialogEnabled(data.teenagerDialog == 1)
        UserSession.setTeenagerDialogRegisterOnceEnabled(data.teenagerDialogRegisterOnce == 1)
        UserSession.setFpDialogEnabled(data.fpDialog == 1)
        UserSession.setFpDialogRegisterOnceEnabled(data.fpDialogRegisterOnce == 1)
        // 新用户招呼卡/聊天卡张数
        data.newUserAccostCardAmount?.let { UserSession.setNewUserAccostCardAmount(it) }
        data.newUserChatCardAmount?.let { UserSession.setNewUserChatCardAmount(it) }
        // 帮助反馈：原生反馈页总开关（未下发按开启处理）
        UserSession.setHelpFeedbackNativeEnabled(data.helpFeedbackNativeEnable == null || data.helpFeedbackNativeEnable != 0)
        // The splash and login background helpers get the flags and URLs on every apply, whether
        // or not the fields changed.
        SplashImageReplaceHelper.updateConfigAndRefresh(
            GApplication.appContext,
            data.splashImageReplaceEnable == 1,
            data.splashImageTopUrl
        )
        LoginDynamicBackgroundHelper.updateConfigAndRefresh(
            GApplication.appContext,
            data.loginBgDynamicEnable == 1,
            data.loginBgDynamicUrl,
            data.loginBgVideoEnable == 1
        )
        // 未指定实人认证方式时：腾讯页开关为 0 走 LEGACY，否则走 IAI
        val defaultVerifyProvider = if (data.realPersonTencentPageEnable == 0) "LEGACY" else "IAI"
        // An explicit realPersonVerifyProvider wins over the default, and the result is normalized
        // before storing. Example: provider null and realPersonTencentPageEnable = 0 gives
        // "LEGACY", so IAI is disabled. Provider null and the switch null gives "IAI".
        val verifyProvider = UserSession.normalizeRealPersonProvider(
            data.realPersonVerifyProvider ?: defaultVerifyProvider
        )
        UserSession.setRealPersonVerifyProvider(verifyProvider)
        // IAI counts as enabled for any normalized provider other than "LEGACY".
        UserSession.setRealPersonIaiEnabled(verifyProvider != "LEGACY")
        UserSession.setRealNameChuanglanPageEnabled(data.realNameChuanglanPageEnable == 1)
        data.realNameChuanglanPageSex?.takeIf { it.isNotBlank() }?.let {
            UserSession.setRealNameChuanglanPageSex(it)
        }
        data.realNameChuanglanApplyLimit?.let { UserSession.setRealNameChuanglanApplyLimit(it) }
        data.realNameChuanglanPureManualEnable?.let { UserSession.setRealNameChuanglanPureManualEnabled(it == 1) }
        data.realNameChuanglanPureManualSex?.takeIf { it.isNotBlank() }?.let {
            UserSession.setRealNameChuanglanPureManualSex(it)
        }
        data.chuanglanLiveAppId?.takeIf { it.isNotBlank() }?.let {
            UserSession.setChuanglanLiveAppId(it)
        }
        // the real-name page for the account types listed (Navigator.openAuthSmOrRealAuth)
        data.realAuthNewEnable?.let {
            // All four real-auth values are written together, and only when realAuthNewEnable is
            // present. The extra flag uses == 1, so an absent extra flag stores false.
            UserSession.setRealAuthNew(it == 1, data.realAuthNewAccountTypes, data.realAuthNewExtraEnable == 1, data.realAuthNewExtraAccountTypes)
        }
        data.helpFeedbackH5Url?.takeIf { it.isNotBlank() }?.let { UserSession.setHelpFeedbackH5Url(it) }

        // 同步 VIP/SVIP 状态到本地
        data.vipStatus?.let { UserSession.saveInt("vip_status", it) }
        data.svipStatus?.let { UserSession.setSvipStatus(it) }
        data.svipDueTime?.let { UserSession.setSvipDueTime(it) }
        // SVIP 永久标记
        data.svipPermanent?.let { UserSession.setSvipPermanent(it == 1) }
        // SVIP 权益档位
        data.svipBenefitTier?.let { UserSession.setSvipBenefitTier(it) }
        // The self-VIP flag is recomputed only when either status is present. It is true when
        // either equals 1; for example vip 0 with svip null stores false.
        if (data.vipStatus != null || data.svipStatus != null) {
            val selfVip =
                data.vipStatus == 1 ||
                    data.svipStatus == 1
            // CusSpUtils keeps its own copy of the VIP flag, separate from UserSession.
            CusSpUtils.setSelfVip(GApplication.appContext, selfVip)
        }

        // 用户信息（下发才覆盖）
        data.userNumber?.takeIf { it.isNotBlank() }?.let { UserSession.setUserNumber(it) }
        // The registration time is stored as a raw string under the userLocal_RegisterTime key,
        // and only when non-blank.
        data.registerTime?.takeIf { it.isNotBlank() }
            ?.let { UserSession.saveString("userLocal_RegisterTime", it) }

        // 客服地址
        data.kfUrl?.takeIf { it.isNotBlank() }?.let { UserSession.setKfUrl(it) }
        data.securityCommunityConventionUrl?.takeIf { it.isNotBlank() }?.let { UserSession.setSecurityCommunityConventionUrl(it) }
        data.securityAntiFraudUrl?.takeIf { it.isNotBlank() }?.let { UserSession.setSecurityAntiFraudUrl(it) }

        // 聊天对话过滤/清理
        data.conversationAutoCleanEnable?.let { UserSession.setConversationAutoCleanEnable(it == 1) }
        data.conversationAutoCleanDegreeThreshold?.let {
            UserSession.setConversationAutoCleanDegreeThreshold(it.toDouble())
        }
        data.conversationAutoCleanScope?.let { UserSession.setConversationAutoCleanScope(it) }
        // A blank clean time is ignored, so the previous schedule string stays.
        data.conversationAutoCleanTime?.takeIf { it.isNotBlank() }
            ?.let { UserSession.setConversationAutoCleanTime(it) }

        // 快捷充值
        data.quickRechargeEnabled?.let { UserSession.setQuickRechargeEnabled(it == 1) }
        data.quickRechargeWarnSeconds?.let { UserSession.setQuickRechargeWarnSeconds(it) }
        data.freeMatchEndFirstRechargePopupEnabled?.let {
            UserSession.setFreeMatchEndFirstRechargePopupEnabled(it == 1)
        }

        // 次日礼物预览配置
        data.nextDayGiftPreviewEnable?.let {
            UserSession.setNextDayGiftPreviewEnable(it == 1)
        }
        data.nextDayChatCardAmount?.let {
            UserSession.setNextDayChatCardAmount(it)
        }
        data.nextDayAccostCardAmount?.let {
            UserSession.setNextDayAccostCardAmount(it)
        }
        data.nextDaySpeedCouponAmount?.let {
            UserSession.setNextDaySpeedCouponAmount(it)
        }
        // The video card amount is always written; an absent field stores 0.
        UserSession.setNextDayVideoCardAmount(
            data.nextDayVideoCardAmount ?: 0
        )
        // 开启通知奖励：仅在下发开关时覆盖
        data.openNotifyRewardChatCards?.let {
            UserSession.setOpenNotifyRewardChatCards(it)
        }
        // The reward counts as enabled only when the switch is 1 and the amount is above 0. For
        // example, switch 1 with amount null stores enabled=false, type 0, amount 0 and empty name
        // and unit. An absent switch leaves all five values untouched, even if the other fields
        // are present.
        if (data.openNotifyRewardEnabled != null) {
            UserSession.setOpenNotifyReward(
                data.openNotifyRewardEnabled == 1
                    && (data.openNotifyRewardAmount ?: 0L) > 0L,
                data.openNotifyRewardType ?: 0,
                data.openNotifyRewardAmount ?: 0L,
                data.openNotifyRewardName ?: "",
                data.openNotifyRewardUnit ?: ""
            )
        }
        // 开启悬浮窗奖励：仅在下发开关时覆盖
        if (data.openFloatRewardEnabled != null) {
            // Same rule as the notify reward above, applied to the floating-window reward fields.
            UserSession.setOpenFloatReward(
                data.openFloatRewardEnabled == 1
                    && (data.openFloatRewardAmount ?: 0L) > 0L,
                data.openFloatRewardType ?: 0,
                data.openFloatRewardAmount ?: 0L,
                data.openFloatRewardName ?: "",
                data.openFloatRewardUnit ?: ""
            )
        }
        data.newUserRetentionWindowDays?.let {
            UserSession.setNewUserRetentionWindowDays(it)
        }
        data.rechargeDismissPackThreshold?.let {
            UserSession.setRechargeDismissPackThreshold(it)
        }
        // 特惠包现价/原价：可解析为数字才覆盖
        data.specialPackPrice?.trim()?.toDoubleOrNull()?.let {
            UserSession.setSpecialPackPrice(it)
        }
        data.specialPackOriginalPrice?.trim()?.toDoubleOrNull()?.let {
            UserSession.setSpecialPackOriginalPrice(it)
        }
        data.specialPackDailyMatchCoupon?.let {
            UserSession.setSpecialPackDailyMatchCoupon(it)
        }
        // These pack fields have no ?.let and are passed through as received, including null.
        UserSession.setSpecialPackDailyAmount(data.specialPackDailyAmount)
        UserSession.setSpecialPackTotalDays(data.specialPackTotalDays)
        UserSession.setSpecialPackRewardType(data.specialPackRewardType)
        UserSession.setSpecialPackRewardIconUrl(data.specialPackRewardIconUrl)
        UserSession.setChatSpecialPackIconUrl(data.chatSpecialPackIconUrl)
        // 特惠包弹窗文案
        UserSession.setSpecialPackConfig(
            data.specialPackName,
            data.specialPackBadgeText,
            data.specialPackTitle,
            data.specialPackSubtitle,
            data.specialPackTotalTagText,
            data.specialPackDay1Title,
            data.specialPackDay1Desc,
            data.specialPackRestDaysTitle,
            data.specialPackRestDaysDesc,
            data.specialPackCtaText,
            data.specialPackCancelText,
            data.specialPackPaySuccessTitle,
            data.specialPackPaySuccessDesc,
            data.specialPackPaySuccessToast
        )
        // 特惠包可购标志（1=可购）
        data.specialPackCanBuy?.let {
            UserSession.setSpecialPackCanBuy(it == 1)
        }

        // The screenshot flags are stored here, after the business settings; buildContext and the
        // success log of refreshIfNeeded read them back.
        data.videoPageScreenshotDisable?.let { UserSession.setVideoPageScreenshotDisabled(it == 1) }
        data.chatPageScreenshotDisable?.let { UserSession.setChatPageScreenshotDisabled(it == 1) }
        data.chatListPageScreenshotDisable?.let { UserSession.setChatListPageScreenshotDisabled(it == 1) }
        data.homePageScreenshotDisable?.let { UserSession.setHomePageScreenshotDisabled(it == 1) }
        data.userProfilePageScreenshotDisable?.let { UserSession.setUserProfilePageScreenshotDisabled(it == 1) }
        data.otherPageScreenshotDisable?.let { UserSession.setOtherPageScreenshotDisabled(it == 1) }
        // The stall log switch is both persisted and applied immediately to StallLogHelper with
        // the app context.
        data.appStallLogEnable?.let {
            val enabled = it == 1
            UserSession.setAppStallLogEnabled(enabled)
            StallLogHelper.setEnabled(enabled, GApplication.appContext)
        }
        // The VM detection settings are always written, with fallbacks for absent fields: mode
        // "log_only", gray percent 0, threshold 70, a fixed feature list, and a fixed logout
        // message when the field is null or blank.
        UserSession.setVmDetectEnabled(data.vmDetectEnable == 1)
        val vmMode = data.vmDetectMode?.takeIf { it.isNotBlank() } ?: "log_only"
        UserSession.setVmDetectMode(vmMode)
        UserSession.setVmDetectGrayPercent(data.vmDetectGrayPercent ?: 0)
        UserSession.setVmDetectThreshold(data.vmDetectThreshold ?: 70)
        UserSession.setVmDetectBlockFeatures(
            data.vmDetectBlockFeatures?.takeIf { it.isNotBlank() }
                ?: "chat,video,recharge,withdraw,gift,dynamic"
        )
        UserSession.setVmDetectLogoutMsg(
            data.vmDetectLogoutMsg?.takeIf { it.isNotBlank() }
                ?: "检测到当前设备环境存在高风险，账号已退出登录。"
        )

        // updatePolicy gets every anti-capture field as received and returns whether the policy
        // changed.
        val policyChanged = AntiCapturePolicyManager.updatePolicy(
            switchOn = data.antiCaptureEnable,
            host = data.antiCaptureHost,
            mode = data.antiCaptureMode,
            grayPercent = data.antiCaptureGrayPercent,
            emergency = data.antiCaptureEmergencyOff,
            expiry = data.antiCaptureEmergencyExpireAt,
            version = data.antiCapturePolicyVersion,
            signature = data.antiCapturePolicySignature,
            pins = data.antiCaptureBackupPins
        )
        // Only on a change is the Retrofit instance for the current base URL fetched from
        // RetrofitProvider and installed into ConfigCenter.
        if (policyChanged) {
            val oldRetrofit = RetrofitProvider.retrofitFor(ServerUrls.baseUrl)
            ConfigCenter.INSTANCE.setRetrofit(oldRetrofit)
            Logger4.info("AppInit2Config", "anti-capture changed, retrofit rebuilt")
        }

        // IM 图片审核与聊天拦截开关
        data.imImageAuditEnable?.let { UserSession.setImImageAuditEnabled(it == 1) }
        data.chatBlockGhsztlEnable?.let { UserSession.setChatBlockGhsztlEnable(it == 1) }
        data.chatBlockGhsztlUser?.let { UserSession.setChatBlockGhsztlUser(it == 1) }

        // This runs after the VM detection fields above are stored. The permission snapshot is
        // reported with the "init2" tag on every apply.
        reportVmRiskIfNeeded(data)
        AppPermissionSnapshotReporter.report("init2")

        // 客服新消息提醒状态
        EventBus.getDefault().post(KfNewMsgEvent(data.kfNotice == 1))
        UserSession.setKfNotice(data.kfNotice == 1)

        // 免费视频角标开关与文案
        data.videoCardFreeBadgeShow?.let { UserSession.setVideoCardFreeBadgeShown(it == 1) }
        data.profileVideoFreeBadgeText?.let { UserSession.setProfileVideoFreeBadgeText(it) }
        data.chatVideoFreeBadgeText?.let { UserSession.setChatVideoFreeBadgeText(it) }
        // 消息页快捷筛选开关
        data.messageQuickFilterEnable?.let { UserSession.setMessageQuickFilterEnabled(it == 1) }
        // 广场「禁止在外宣传」提示开关
        data.squareBanPublicityEnable?.let { UserSession.setSquareBanPublicityEnabled(it == 1) }
        // The update event is the last step and is posted to the main thread, so subscribers run
        // after every write above, whichever thread apply ran on.
        ThreadExecutors.postOnMainThread { EventBus.getDefault().post(AppInit2UpdatedEvent()) }
    }

    /**
     * deltaMs is -1 when there has been no earlier refresh. For example, last=0 logs deltaMs=-1
     * rather than the full current time.
     */
    private fun buildContext(force: Boolean, intervalMs: Long, now: Long, last: Long): String {
        // The string also includes the locally stored screenshot flags, login state, masked token
        // and user id, device info and base URL. It is used as failure context in refreshIfNeeded.
        val deltaMs = if (last > 0) now - last else -1L
        return "force=$force, intervalMs=$intervalMs, last=$last, now=$now, deltaMs=$deltaMs, " +
            "localVideo=${UserSession.isVideoPageScreenshotDisabled()}, localChat=${UserSession.isChatPageScreenshotDisabled()}, " +
            "localChatList=${UserSession.isChatListPageScreenshotDisabled()}, localHome=${UserSession.isHomePageScreenshotDisabled()}, " +
            "localUserProfile=${UserSession.isUserProfilePageScreenshotDisabled()}, localOther=${UserSession.isOtherPageScreenshotDisabled()}, " +
            "login=${UserSession.isLoggedIn()}, token=${tokenSummary()}, userId=${userIdSummary()}, " +
            "device=${deviceSummary()}, baseUrl=${ServerUrls.baseUrl}"
    }

    /**
     * Reads only android.os.Build fields, so it needs no context or permission.
     */
    private fun deviceSummary(): String {
        val brand = Build.BRAND
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val sdk = Build.VERSION.SDK_INT
        val release = Build.VERSION.RELEASE
        return "brand=$brand, manufacturer=$manufacturer, model=$model, sdk=$sdk, release=$release"
    }

    /**
     * The cause is rendered as "class:message", or "null" when absent. The stack trace keeps at
     * most 1500 characters plus a "...(truncated)" marker, and ApiException adds its errorType.
     */
    fun exceptionSummary(e: Throwable): String {
        val cause = e.cause?.let { "${it.javaClass.name}:${it.message}" } ?: "null"
        // 堆栈过长时截断
        val rawStack = e.stackTraceToString()
        val stack = if (rawStack.length > 1500) {
            "${rawStack.take(1500)}...(truncated)"
        } else {
            rawStack
        }
        val errorTypeSuffix = if (e is ApiException) ", errorType=${e.errorType}" else ""
        return "type=${e.javaClass.name}, message=${e.message}, cause=$cause$errorTypeSuffix, stack=$stack"
    }

    /**
     * A toast is posted to the main thread only when the normalized action is force_exit and a
     * user is logged in. Any other action, or a logged-out state, does nothing.
     */
    fun handleVmAction(action: String?, msg: String?) {
        val raw = action?.trim().orEmpty()
        val normalized = raw.lowercase(Locale.ROOT)
        if (normalized == VM_ACTION_FORCE_EXIT && UserSession.isLoggedIn()) {
            ThreadExecutors.postOnMainThread {
                showToast(msg)
            }
        }
    }

    @JvmStatic
    fun refreshForegroundSession(sessionId: String) {
        if (!UserSession.isLoggedIn()) {
            Logger4.info("AppInit2Config", "foreground session skip: not login, userId=${userIdSummary()}")
            return
        }
        val sid = sessionId.trim()
        // A blank or whitespace-only id returns silently without a log, unlike the not-logged-in
        // case.
        if (sid.isEmpty()) return
        val startAt = System.currentTimeMillis()
        scope.launch {
            try {
                val response = ApiHolder.instance.getAppInitConfig(sid)
                // Runs apply on the IO scope. The saved timestamp below also delays the next
                // refreshIfNeeded.
                apply(response)
                UserSession.saveLong("localAppInit2RefreshTime", System.currentTimeMillis())
                val costMs = System.currentTimeMillis() - startAt
                Logger4.info("AppInit2Config", "foreground session success: sessionId=$sid, costMs=$costMs")
            } catch (e: Exception) {
                val summary = exceptionSummary(e)
                Logger4.error("AppInit2Config", "foreground session failed: sessionId=%s, detail=%s", sid, summary)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun refreshIfNeeded(
        force: Boolean = false,
        intervalMs: Long = DEFAULT_REFRESH_INTERVAL_MS,
        onUpdated: Runnable? = null
    ) {
        if (!UserSession.isLoggedIn()) {
            Logger4.info("AppInit2Config",
                "refresh skip: not login, token=${tokenSummary()}, userId=${userIdSummary()}")
            return
        }
        val now = System.currentTimeMillis()
        val last = UserSession.getLong("localAppInit2RefreshTime")
        val deltaMs = if (last > 0) now - last else -1L
        // Example with the 60000 ms default: last=1000 and now=50000 give a delta of 49000, so it
        // skips. force=true bypasses the check, and last=0 (never refreshed) always proceeds.
        if (!force && last > 0 && now - last < intervalMs) {
            Logger4.info("AppInit2Config",
                "refresh skip: interval not reached, force=$force, intervalMs=$intervalMs, last=$last, now=$now, deltaMs=$deltaMs")
            return
        }
        // The flag is taken only after the cheaper checks, and it is released in the finally block
        // of the launched coroutine, never on this thread.
        if (!refreshing.compareAndSet(false, true)) {
            Logger4.info("AppInit2Config",
                "refresh skip: already refreshing, force=$force")
            return
        }
        // The context string is built before the launch, so failure logs describe the state at
        // request time.
        val context = buildContext(force, intervalMs, now, last)
        // The user id and token are captured here and compared after the response arrives.
        val requestUserId = UserSession.getUserId()
        val requestToken = UserSession.getToken()
        val startAt = System.currentTimeMillis()
        Logger4.debug("AppInit2Config", "refresh start: %s", context)
        scope.launch {
            try {
                val response = ApiHolder.instance.getAppInitConfig(SessionIds.currentSessionId())
                // 请求期间用户或 token 已变化时丢弃结果，避免把上一个用户的配置写到当前用户
                if (requestUserId != UserSession.getUserId() || requestToken != UserSession.getToken()) {
                    // return@launch skips apply, the timestamp and onUpdated, but the finally
                    // block still clears the refreshing flag.
                    return@launch
                }
                apply(response)
                UserSession.saveLong("localAppInit2RefreshTime", System.currentTimeMillis())
                val costMs = System.currentTimeMillis() - startAt
                Logger4.info(
                    "AppInit2Config",
                    "refresh success: costMs=$costMs, videoDisable=${UserSession.isVideoPageScreenshotDisabled()}, chatDisable=${UserSession.isChatPageScreenshotDisabled()}, chatListDisable=${UserSession.isChatListPageScreenshotDisabled()}, homeDisable=${UserSession.isHomePageScreenshotDisabled()}, userProfileDisable=${UserSession.isUserProfilePageScreenshotDisabled()}, otherDisable=${UserSession.isOtherPageScreenshotDisabled()}"
                )
                // onUpdated is posted to the main thread only after a successful apply; failures
                // have no callback here.
                onUpdated?.let { ThreadExecutors.postOnMainThread(it) }
            } catch (e: HttpException) {
                val code = e.code()
                // A failure while reading the error body is replaced by its message, and a body
                // longer than 512 characters is cut with a marker. A null body logs as "null".
                val errorBody = try {
                    e.response()?.errorBody()?.string()
                } catch (ex: Exception) {
                    "errorBody read failed: ${ex.message}"
                }?.let { raw ->
                    if (raw.length > 512) "${raw.take(512)}...(truncated)" else raw
                } ?: "null"
                val detail = exceptionSummary(e)
                Logger4.error(
                    "AppInit2Config",
                    "refresh http failed: code=%s, body=%s, detail=%s, context=%s",
                    code, errorBody, detail, context
                )
            } catch (e: IOException) {
                val detail = exceptionSummary(e)
                Logger4.error("AppInit2Config", "refresh io failed: detail=%s, context=%s", detail, context)
            } catch (e: Exception) {
                val detail = exceptionSummary(e)
                Logger4.error("AppInit2Config", "refresh failed: detail=%s, context=%s", detail, context)
            } finally {
                refreshing.set(false)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun refreshNow(onUpdated: Runnable? = null, onFailed: Runnable? = null) {
        if (!UserSession.isLoggedIn()) {
            onFailed?.let { ThreadExecutors.postOnMainThread(it) }
            return
        }
        if (!refreshing.compareAndSet(false, true)) {
            onFailed?.let { ThreadExecutors.postOnMainThread(it) }
            return
        }

        val startAt = System.currentTimeMillis()
        val requestUserId = UserSession.getUserId()
        val requestToken = UserSession.getToken()
        scope.launch {
            // These flags carry the outcome out of try/finally, so the callback is chosen after
            // the refreshing flag is cleared.
            var success = false
            var userChanged = false
            try {
                val response = ApiHolder.instance.getAppInitConfig(SessionIds.currentSessionId())
                // 请求期间用户或 token 已变化时丢弃结果，且不回调
                if (requestUserId != UserSession.getUserId() || requestToken != UserSession.getToken()) {
                    // On a user or token change nothing is applied and the timestamp is left
                    // unchanged.
                    userChanged = true
                } else {
                    apply(response)
                    UserSession.saveLong("localAppInit2RefreshTime", System.currentTimeMillis())
                    val costMs = System.currentTimeMillis() - startAt
                    Logger4.info("AppInit2Config", "refreshNow success: costMs=$costMs")
                    success = true
                }
            } catch (e: HttpException) {
                val body = try {
                    e.response()?.errorBody()?.string()
                } catch (ex: Exception) {
                    "errorBody read failed: ${ex.message}"
                }?.let { raw ->
                    if (raw.length > 512) "${raw.take(512)}...(truncated)" else raw
                } ?: "null"
                Logger4.error(
                    "AppInit2Config",
                    "refreshNow http failed: code=%s, body=%s, detail=%s",
                    e.code(),
                    body,
                    exceptionSummary(e)
                )
            } catch (e: IOException) {
                Logger4.error("AppInit2Config", "refreshNow io failed: detail=%s", exceptionSummary(e))
            } catch (e: Exception) {
                Logger4.error("AppInit2Config", "refreshNow failed: detail=%s", exceptionSummary(e))
            } finally {
                refreshing.set(false)
            }

            // When the user changed, neither callback runs. Otherwise exactly one of onUpdated or
            // onFailed is posted to the main thread.
            if (!userChanged) {
                ThreadExecutors.postOnMainThread {
                    if (success) {
                        onUpdated?.run()
                    } else {
                        onFailed?.run()
                    }
                }
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun refreshScreenshotConfig(onUpdated: Runnable? = null) {
        // Delegates entirely to ScreenshotPolicyCoordinator; this object does no throttling of its
        // own here.
        ScreenshotPolicyCoordinator.refresh(onUpdated)
    }

    /**
     * Runs synchronously inside apply. It returns early when logged out or when VM risk reporting
     * is off in UserSession.
     */
    private fun reportVmRiskIfNeeded(data: AppInitConfigBean) {
        if (!UserSession.isLoggedIn() || !UserSession.isVmRiskReportEnabled()) {
            return
        }
        // detect() runs on the thread that called apply; only the report itself is moved onto the
        // scope.
        val result = VmRiskDetector.detect()
        val threshold = data.vmDetectThreshold
            ?: UserSession.getDefaultVmDetectThreshold()
        // This clamps a misconfigured threshold, for example 150 becomes 100 and -5 becomes 0.
        // Note that apply stores a fallback of 70, while this uses UserSession's default when the
        // field is absent.
        val safeThreshold = threshold.coerceIn(0, 100)
        // The same timestamp is used for the throttle check and passed to reportVmRisk.
        val now = System.currentTimeMillis()
        if (!shouldReportVmRisk(result, safeThreshold, now)) {
            return
        }
        scope.launch {
            reportVmRisk(result, now)
        }
    }

    /**
     * The first report always passes (no stored time). After that, any one trigger is enough: ten
     * minutes elapsed, a score move of at least 5, different tags, or the score crossing the
     * threshold in either direction. Example with threshold 70: last score 68 and new score 72
     * changes by only 4, but it crosses 70, so it reports.
     */
    private fun shouldReportVmRisk(
        result: VmRiskDetector.VmRiskResult,
        threshold: Int,
        now: Long
    ): Boolean {
        val lastTime = UserSession.getLastVmReportTime()
        val lastScore = UserSession.getLastVmRiskScore()
        val lastTags = UserSession.getLastVmRiskTags()
        if (lastTime <= 0L) {
            return true
        }
        val intervalOk = now - lastTime >= VM_REPORT_INTERVAL_MS
        val scoreChanged = kotlin.math.abs(result.score - lastScore) >= 5
        val tagsChanged = result.tags != lastTags
        val thresholdCrossed = (lastScore < threshold && result.score >= threshold) ||
            (lastScore >= threshold && result.score < threshold)
        return intervalOk || scoreChanged || tagsChanged || thresholdCrossed
    }

    /**
     * Only the length and the last four characters go into logs, and a blank token logs as
     * "empty".
     */
    private fun tokenSummary(): String {
        val token = UserSession.getToken()
        if (token.isBlank()) return "empty"
        val tail = token.takeLast(4)
        return "len=${token.length}, tail=$tail"
    }

    /**
     * Masks the user id in the same way as tokenSummary, for the skip and context logs.
     */
    private fun userIdSummary(): String {
        val userId = UserSession.getUserId()
        if (userId.isBlank()) return "empty"
        val tail = userId.takeLast(4)
        return "len=${userId.length}, tail=$tail"
    }
}
