/*
 * Holds a flat set of string keys, each a public static final String, for values that other code
 * reads and writes under these names. The class has no instance fields and no methods. Every
 * constant is a compile-time constant, so javac copies its value into each class that uses it; a
 * changed value takes effect there only after those classes are recompiled. A lookup matches the
 * string value, case-sensitively, not the constant's name. Constants that share a name stem are
 * often declared several lines apart, interleaved with other groups.
 */
package unnamed;

public final class LocalConfigKeys {

    /**
     * A shared object of this class. The class has no instance state and the constants are static,
     * so reading a key through INSTANCE gives the same string as reading it through the class
     * name. The implicit public constructor still lets other code create more instances.
     */
    public static final LocalConfigKeys INSTANCE = new LocalConfigKeys();

    /**
     * Most values follow one pattern: the constant name in lowerCamelCase, so this one gives
     * "middleAgeLoveFemaleNearbyVisible". The exceptions further down do not fit that rule and
     * must be copied exactly rather than rebuilt from the name.
     */
    public static final String MIDDLE_AGE_LOVE_FEMALE_NEARBY_VISIBLE = "middleAgeLoveFemaleNearbyVisible";
    public static final String LOCAL_PAY_HAS_FIRST = "localPayHasFirst";
    /**
     * This key and LOCAL_SECURITY_ANTI_FRAUD_URL, six lines down, share the localSecurity stem.
     * Because they are declared apart, searching for the stem is the way to find the whole group.
     */
    public static final String LOCAL_SECURITY_COMMUNITY_CONVENTION_URL = "localSecurityCommunityConventionUrl";
    public static final String LOCAL_TODAY_FIRST_OFF = "localTodayFirstOff";
    public static final String LOCAL_ENTER_HOME = "localEnterHome";
    public static final String LOCAL_RECHARGE_DISMISS_PACK_THRESHOLD = "localRechargeDismissPackThreshold";
    /**
     * Unlike the local-prefixed keys around it, this value has no local stem. HOME_TOP_RIGHT,
     * MESSAGE_RIGHT, USER_PROFILE, COIN_RECHARGE, FIRST_RECHARGE, VIP and HOME template-mode keys
     * likewise start directly with the screen name, while RECHARGE_TOP and HOME_INFO break from
     * their names entirely.
     */
    public static final String MINE_PAGE_TEMPLATE_MODE = "minePageTemplateMode";
    public static final String LOCAL_GIFT_ANIMA_OFF = "localGiftAnimaOff";
    public static final String LOCAL_SECURITY_ANTI_FRAUD_URL = "localSecurityAntiFraudUrl";
    public static final String LOCAL_BEAUTY_OFF = "localBeautyOff";
    public static final String LOCAL_KF_UN_READ = "localKfUnRead";
    /**
     * This is the first of the many localSpecialPack keys, which are spread through the rest of
     * the class at irregular intervals. LOCAL_CHAT_SPECIAL_PACK_ICON_URL and
     * LOCAL_CHAT_SPECIAL_PACK_ENTRY_SHOW put Chat before the stem, so a prefix search on
     * localSpecialPack misses those two.
     */
    public static final String LOCAL_SPECIAL_PACK_PRICE = "localSpecialPackPrice";
    public static final String MINE_PAGE_MENU_ITEMS = "minePageMenuItems";
    public static final String LOCAL_GIFT_PANEL_NOTICE_CHAT_CARD_SEEN = "localGiftPanelNoticeChatCardSeen";
    public static final String LOCAL_HELP_FEEDBACK_NATIVE_ENABLE = "localHelpFeedbackNativeEnable";
    public static final String LOCAL_CHAT_OFF = "localChatOff";
    public static final String LOCAL_PUSH_NOTIFY_HINT = "localPushNotifyHint";
    /**
     * This is a separate key from LOCAL_SPECIAL_PACK_PRICE. Nothing in this class ties the two
     * values together, so any relation between them is kept only by the code that stores them.
     */
    public static final String LOCAL_SPECIAL_PACK_ORIGINAL_PRICE = "localSpecialPackOriginalPrice";
    public static final String HOME_TOP_RIGHT_TEMPLATE_MODE = "homeTopRightTemplateMode";
    public static final String LOCAL_GIFT_PANEL_NOTICE_SPEED_SEEN = "localGiftPanelNoticeSpeedSeen";
    public static final String LOCAL_HELP_FEEDBACK_H5_URL = "localHelpFeedbackH5Url";
    public static final String LOCAL_FATE_VIDEO_STATUS = "localFateVideoStatus";
    public static final String LOCAL_RTC_ERR_HINT = "localRtcErrHint";
    public static final String LOCAL_SPECIAL_PACK_DAILY_MATCH_COUPON = "localSpecialPackDailyMatchCoupon";
    public static final String CLASSIC_HOME_AVATAR_VIDEO_ENABLE = "classicHomeAvatarVideoEnable";
    public static final String LOCAL_GIFT_BAG_NOTICE_CHAT_CARD_SEEN = "localGiftBagNoticeChatCardSeen";
    public static final String LOCAL_REAL_PERSON_TENCENT_PAGE_ENABLE = "localRealPersonTencentPageEnable";
    public static final String LOCAL_HOME_VIDEO_TAB_ENABLE = "localHomeVideoTabEnable";
    public static final String LOCAL_FIRST_INSTALL_START = "localFirstInstallStart";
    public static final String LOCAL_SPECIAL_PACK_DAILY_AMOUNT = "localSpecialPackDailyAmount";
    public static final String MESSAGE_RIGHT_TEMPLATE_MODE = "messageRightTemplateMode";
    public static final String LOCAL_GIFT_BAG_NOTICE_SPEED_SEEN = "localGiftBagNoticeSpeedSeen";
    public static final String LOCAL_REAL_PERSON_VERIFY_PROVIDER = "localRealPersonVerifyProvider";
    public static final String LOCAL_MINE_VIDEO_QUICK_ENABLE = "localMineVideoQuickEnable";
    public static final String LOCAL_LINK_INVITE_CODE = "localLinkInviteCode";
    public static final String LOCAL_SPECIAL_PACK_TOTAL_DAYS = "localSpecialPackTotalDays";
    public static final String MESSAGE_RECENT_CHAT_VISIBLE = "messageRecentChatVisible";
    public static final String LOCAL_CONVERSATION_DATE = "localConversationDate";
    public static final String LOCAL_REAL_NAME_CHUANGLAN_PAGE_ENABLE = "localRealNameChuanglanPageEnable";
    public static final String LOCAL_HOME_DYNAMIC_TAB_ENABLE = "localHomeDynamicTabEnable";
    /**
     * This key breaks the camelCase pattern. Each of the thirteen OPENINSTALL_ constants maps to
     * its own name in lower snake_case; for example, OPENINSTALL_ATTR_CHANNEL becomes
     * "openinstall_attr_channel". Unlike most keys here, these values can be produced simply by
     * lowercasing the constant name.
     */
    public static final String OPENINSTALL_PENDING_REGISTER_USERID = "openinstall_pending_register_userid";
    public static final String LOCAL_SPECIAL_PACK_CAN_BUY = "localSpecialPackCanBuy";
    public static final String MESSAGE_GROUP_GREETING_VISIBLE = "messageGroupGreetingVisible";
    public static final String LOCAL_CONVERSATION_CLEANED = "localConversationCleaned";
    public static final String LOCAL_REAL_NAME_CHUANGLAN_PAGE_SEX = "localRealNameChuanglanPageSex";
    public static final String LOCAL_HOME_VIDEO_DATING_HIDDEN = "localHomeVideoDatingHidden";
    /**
     * The name pairs it with OPENINSTALL_PENDING_REGISTER_USERID, but the two are distinct
     * strings, so a value kept under one is not found under the other.
     */
    public static final String OPENINSTALL_REGISTER_REPORTED_USERID = "openinstall_register_reported_userid";
    public static final String LOCAL_SPECIAL_PACK_REWARD_TYPE = "localSpecialPackRewardType";
    public static final String MESSAGE_OFFICIAL_SECRETARY_SORT_MODE = "messageOfficialSecretarySortMode";
    /**
     * Starts the localConversationAutoClean group, declared at six-line steps: ENABLE,
     * DEGREE_THRESHOLD, SCOPE, TIME and FIX_VERSION are whole keys, while HISTORY_BEFORE_PREFIX is
     * a prefix.
     */
    public static final String LOCAL_CONVERSATION_AUTO_CLEAN_ENABLE = "localConversationAutoCleanEnable";
    public static final String LOCAL_REAL_NAME_CHUANGLAN_APPLY_LIMIT = "localRealNameChuanglanApplyLimit";
    public static final String LOCAL_HOME_SEARCH_ENABLE = "localHomeSearchEnable";
    /**
     * First of five OPENINSTALL_PENDING_RECHARGE_ keys (READY, ORDER_NUM, SKU_ID, AMOUNT_FEN,
     * PAY_WAY), each declared six lines after the one before.
     */
    public static final String OPENINSTALL_PENDING_RECHARGE_READY = "openinstall_pending_recharge_ready";
    public static final String LOCAL_SPECIAL_PACK_REWARD_ICON_URL = "localSpecialPackRewardIconUrl";
    public static final String USER_PROFILE_TEMPLATE_MODE = "userProfileTemplateMode";
    public static final String LOCAL_CONVERSATION_AUTO_CLEAN_DEGREE_THRESHOLD = "localConversationAutoCleanDegreeThreshold";
    public static final String LOCAL_REAL_NAME_CHUANGLAN_PURE_MANUAL_ENABLE = "localRealNameChuanglanPureManualEnable";
    public static final String LOCAL_HOME_TASK_RED_PACK_ENABLE = "localHomeTaskRedPackEnable";
    public static final String OPENINSTALL_PENDING_RECHARGE_ORDER_NUM = "openinstall_pending_recharge_order_num";
    public static final String LOCAL_CHAT_SPECIAL_PACK_ICON_URL = "localChatSpecialPackIconUrl";
    /**
     * The first word of the value does not come from the constant name, so the name cannot be used
     * to rebuild or search for this stored key. RECHARGE_TOP_TEMPLATE_MODE and
     * HOME_INFO_TEMPLATE_MODE differ from their values in the same way.
     */
    public static final String PROFILE_ALBUM_TEMPLATE_ENABLE = "suhuanProfileAlbumEnable";
    public static final String LOCAL_CONVERSATION_AUTO_CLEAN_SCOPE = "localConversationAutoCleanScope";
    public static final String LOCAL_REAL_NAME_CHUANGLAN_PURE_MANUAL_SEX = "localRealNameChuanglanPureManualSex";
    public static final String LOCAL_CHAT_NEXT_ENABLE = "localChatNextEnable";
    public static final String OPENINSTALL_PENDING_RECHARGE_SKU_ID = "openinstall_pending_recharge_sku_id";
    public static final String LOCAL_SPECIAL_PACK_NAME = "localSpecialPackName";
    public static final String LOCAL_GIFT_FLOAT_SCREEN_CONFIG = "localGiftFloatScreenConfig";
    public static final String LOCAL_CONVERSATION_AUTO_CLEAN_TIME = "localConversationAutoCleanTime";
    public static final String LOCAL_CHUANGLAN_LIVE_APP_ID = "localChuanglanLiveAppId";
    public static final String LOCAL_CHAT_PROMO_ICON_ENABLE = "localChatPromoIconEnable";
    public static final String OPENINSTALL_PENDING_RECHARGE_AMOUNT_FEN = "openinstall_pending_recharge_amount_fen";
    public static final String LOCAL_SPECIAL_PACK_BADGE_TEXT = "localSpecialPackBadgeText";
    public static final String COIN_RECHARGE_TEMPLATE_MODE = "coinRechargeTemplateMode";
    public static final String LOCAL_CONVERSATION_AUTO_CLEAN_FIX_VERSION = "localConversationAutoCleanFixVersion";
    public static final String LOCAL_MSG_FLOAT_OFF = "localMsgFloatOff";
    public static final String LOCAL_CHAT_GUARD_ICON_ENABLE = "localChatGuardIconEnable";
    public static final String OPENINSTALL_PENDING_RECHARGE_PAY_WAY = "openinstall_pending_recharge_pay_way";
    public static final String LOCAL_SPECIAL_PACK_TITLE = "localSpecialPackTitle";
    public static final String COIN_RECHARGE_POPUP_TEMPLATE_MODE = "coinRechargePopupTemplateMode";
    /**
     * This value ends in an underscore and is not a full key by itself; concatenating a suffix
     * gives the real key. For example, appending 7 yields
     * "localConversationAutoCleanHistoryBefore_7". Each distinct suffix yields a distinct key, so
     * one prefix can cover many entries.
     */
    public static final String LOCAL_CONVERSATION_AUTO_CLEAN_HISTORY_BEFORE_PREFIX = "localConversationAutoCleanHistoryBefore_";
    public static final String LOCAL_MATCH_PRICE_VIDEO = "localMatchPriceVideo";
    public static final String LOCAL_GUARD_INVITE_REQUIRED_LEVEL = "localGuardInviteRequiredLevel";
    public static final String OPENINSTALL_RECHARGE_REPORTED_ORDER_NUM = "openinstall_recharge_reported_order_num";
    public static final String LOCAL_SPECIAL_PACK_SUBTITLE = "localSpecialPackSubtitle";
    public static final String COIN_RECHARGE_POPUP_TIP_VISIBLE = "coinRechargePopupTipVisible";
    public static final String LOCAL_MESSAGE_CONVERSATION_SORT_MODE = "localMessageConversationSortMode";
    public static final String LOCAL_MATCH_PRICE_AUDIO = "localMatchPriceAudio";
    public static final String LOCAL_GUARD_ENTRY_REQUIRED_LEVEL = "localGuardEntryRequiredLevel";
    public static final String OPENINSTALL_ATTR_CHANNEL = "openinstall_attr_channel";
    public static final String LOCAL_SPECIAL_PACK_TOTAL_TAG_TEXT = "localSpecialPackTotalTagText";
    public static final String COIN_RECHARGE_POPUP_TIP_CONTENT = "coinRechargePopupTipContent";
    /**
     * One of six per-page screenshot keys (video, chat, chat list, home, user profile, other),
     * declared at six-line steps. Each page has its own key, and no single key here covers all
     * pages.
     */
    public static final String LOCAL_VIDEO_PAGE_SCREENSHOT_DISABLE = "localVideoPageScreenshotDisable";
    public static final String LOCAL_VIDEO_CALL_PRICE_HINT_ENABLE = "localVideoCallPriceHintEnable";
    public static final String LOCAL_CHAT_VIDEO_SHOW_ENABLE = "localChatVideoShowEnable";
    public static final String OPENINSTALL_ATTR_DATA = "openinstall_attr_data";
    public static final String LOCAL_SPECIAL_PACK_DAY1_TITLE = "localSpecialPackDay1Title";
    public static final String FIRST_RECHARGE_TEMPLATE_MODE = "firstRechargeTemplateMode";
    public static final String LOCAL_CHAT_PAGE_SCREENSHOT_DISABLE = "localChatPageScreenshotDisable";
    public static final String LOCAL_VIDEO_CALL_QUALITY = "localVideoCallQuality";
    public static final String LOCAL_CHAT_LATEST_DYNAMIC_HOURS = "localChatLatestDynamicHours";
    public static final String OPENINSTALL_ATTR_SCENE = "openinstall_attr_scene";
    public static final String LOCAL_SPECIAL_PACK_DAY1_DESC = "localSpecialPackDay1Desc";
    public static final String RECHARGE_TOP_TEMPLATE_MODE = "tongchengRechargeTopMode";
    public static final String LOCAL_CHAT_LIST_PAGE_SCREENSHOT_DISABLE = "localChatListPageScreenshotDisable";
    public static final String LOCAL_MALE_VIDEO_CALL_PROMPT_ENABLE = "localMaleVideoCallPromptEnable";
    public static final String LOCAL_CONVERSATION_HEART_DEGREE_ENABLE = "localConversationHeartDegreeEnable";
    public static final String OPENINSTALL_ATTR_PENDING = "openinstall_attr_pending";
    public static final String LOCAL_SPECIAL_PACK_REST_DAYS_TITLE = "localSpecialPackRestDaysTitle";
    public static final String RECHARGE_LOTTERY_ENABLED = "rechargeLotteryEnabled";
    public static final String LOCAL_HOME_PAGE_SCREENSHOT_DISABLE = "localHomePageScreenshotDisable";
    public static final String LOCAL_MALE_VIDEO_CALL_PROMPT_TIMES = "localMaleVideoCallPromptTimes";
    public static final String LOCAL_CONVERSATION_HEART_DEGREE_THRESHOLD = "localConversationHeartDegreeThreshold";
    public static final String OPENINSTALL_ATTR_BOUND_UID = "openinstall_attr_bound_uid";
    public static final String LOCAL_SPECIAL_PACK_REST_DAYS_DESC = "localSpecialPackRestDaysDesc";
    public static final String HOME_INFO_TEMPLATE_MODE = "mianmianHomeInfoMode";
    public static final String LOCAL_USER_PROFILE_PAGE_SCREENSHOT_DISABLE = "localUserProfilePageScreenshotDisable";
    /**
     * The male video call prompt keys come in two forms: ENABLE and TIMES are whole keys, while
     * this one needs a suffix. Appending "abc", for example, gives
     * "localMaleVideoCallPromptCount_abc".
     */
    public static final String LOCAL_MALE_VIDEO_CALL_PROMPT_COUNT_PREFIX = "localMaleVideoCallPromptCount_";
    public static final String LOCAL_CONVERSATION_HEART_DEGREE_SEX = "localConversationHeartDegreeSex";
    public static final String LOCAL_TEENAGER_PWD = "localTeenagerPwd";
    public static final String LOCAL_SPECIAL_PACK_CTA_TEXT = "localSpecialPackCtaText";
    /**
     * Coin and diamond amounts each have a balance key and a counterpart key: LOCAL_COIN_CONSUMED
     * for coins and LOCAL_DIAMOND_WITHDRAWN for diamonds. The keys carry no type, so how these
     * numbers are stored is decided by the code that writes them.
     */
    public static final String LOCAL_COIN_BALANCE = "localCoinBalance";
    public static final String LOCAL_OTHER_PAGE_SCREENSHOT_DISABLE = "localOtherPageScreenshotDisable";
    /**
     * Begins the localFemaleRealNameVideoGuide group of nine keys: ENABLE, PENDING, OWNER_UID,
     * STAGE, USER_ID, USER_NAME, AVATAR, VIDEO_URL and CREATED_AT, declared six or seven lines
     * apart.
     */
    public static final String LOCAL_FEMALE_REAL_NAME_VIDEO_GUIDE_ENABLE = "localFemaleRealNameVideoGuideEnable";
    public static final String LOCAL_HOME_FIRST_RECHARGE_ENTRY_SHOW = "localHomeFirstRechargeEntryShow";
    public static final String LOCAL_CONVERSATION_TOP = "localConversationTop";
    public static final String LOCAL_SPECIAL_PACK_CANCEL_TEXT = "localSpecialPackCancelText";
    public static final String LOCAL_COIN_CONSUMED = "localCoinConsumed";
    /**
     * First of the localVmDetect keys: ENABLE, MODE, GRAY_PERCENT, THRESHOLD, BLOCK_FEATURES and
     * LOGOUT_MSG. The three LOCAL_VM_RISK_LAST_REPORT_ keys further down use a different stem,
     * localVmRisk, so a search for localVmDetect does not match them.
     */
    public static final String LOCAL_VM_DETECT_ENABLE = "localVmDetectEnable";
    public static final String LOCAL_FEMALE_REAL_NAME_VIDEO_GUIDE_PENDING = "localFemaleRealNameVideoGuidePending";
    public static final String LOCAL_CHAT_FIRST_RECHARGE_ENTRY_SHOW = "localChatFirstRechargeEntryShow";
    public static final String LOCAL_MSG_NOTIFY_SEVER_OFF = "localMsgNotifySeverOff";
    public static final String LOCAL_SPECIAL_PACK_PAY_SUCCESS_TITLE = "localSpecialPackPaySuccessTitle";
    public static final String LOCAL_RECHARGE_AMOUNT = "localRechargeAmount";
    public static final String LOCAL_VM_DETECT_MODE = "localVmDetectMode";
    public static final String LOCAL_FEMALE_REAL_NAME_VIDEO_GUIDE_OWNER_UID = "localFemaleRealNameVideoGuideOwnerUid";
    public static final String LOCAL_MESSAGE_FIRST_RECHARGE_ENTRY_SHOW = "localMessageFirstRechargeEntryShow";
    public static final String LOCAL_KEEP_LIVE_ENABLE_MALE = "localKeepLiveEnableMale";
    public static final String LOCAL_SPECIAL_PACK_CFG_PAY_SUCCESS_DESC = "localSpecialPackCfgPaySuccessDesc";
    public static final String LOCAL_REPORT_COUNT = "localReportCount";
    public static final String LOCAL_VM_DETECT_GRAY_PERCENT = "localVmDetectGrayPercent";
    public static final String LOCAL_FEMALE_REAL_NAME_VIDEO_GUIDE_STAGE = "localFemaleRealNameVideoGuideStage";
    public static final String LOCAL_CHAT_WEEK_CARD_ENTRY_SHOW = "localChatWeekCardEntryShow";
    public static final String LOCAL_KEEP_LIVE_ENABLE_FEMALE = "localKeepLiveEnableFemale";
    public static final String LOCAL_SPECIAL_PACK_PAY_SUCCESS_TOAST = "localSpecialPackPaySuccessToast";
    public static final String LOCAL_DIAMOND_BALANCE = "localDiamondBalance";
    public static final String LOCAL_VM_DETECT_THRESHOLD = "localVmDetectThreshold";
    public static final String LOCAL_FEMALE_REAL_NAME_VIDEO_GUIDE_USER_ID = "localFemaleRealNameVideoGuideUserId";
    public static final String LOCAL_CHAT_SPECIAL_PACK_ENTRY_SHOW = "localChatSpecialPackEntryShow";
    public static final String LOCAL_MSG_PUSH_PROVIDER = "localMsgPushProvider";
    public static final String LOCAL_BEAUTY_ENGINE_MODE = "localBeautyEngineMode";
    public static final String LOCAL_DIAMOND_WITHDRAWN = "localDiamondWithdrawn";
    public static final String LOCAL_VM_DETECT_BLOCK_FEATURES = "localVmDetectBlockFeatures";
    public static final String LOCAL_FEMALE_REAL_NAME_VIDEO_GUIDE_USER_NAME = "localFemaleRealNameVideoGuideUserName";
    public static final String LOCAL_CHAT_VIP_UPGRADE_ENTRY_SHOW = "localChatVipUpgradeEntryShow";
    public static final String LOCAL_FLOAT_NOTIFY_CLOSE_TIME = "localFloatNotifyCloseTime";
    public static final String LOCAL_VIDEO_CARD_FREE_BADGE_SHOW = "localVideoCardFreeBadgeShow";
    /**
     * The userLocal_ keys keep an underscore after the prefix, and their tails are not cased
     * consistently. "userLocal_realType" and "userLocal_sex" start lowercase, while
     * "userLocal_UserSig" and "userLocal_Name" start uppercase. Since matching is case-sensitive,
     * each value has to be copied exactly.
     */
    public static final String USER_LOCAL_REAL_TYPE = "userLocal_realType";
    public static final String LOCAL_VM_DETECT_LOGOUT_MSG = "localVmDetectLogoutMsg";
    public static final String LOCAL_FEMALE_REAL_NAME_VIDEO_GUIDE_AVATAR = "localFemaleRealNameVideoGuideAvatar";
    public static final String LOCAL_WEEK_CARD_ENABLE = "localWeekCardEnable";
    public static final String LOCAL_FLOAT_NOTIFY_EXPIRE_TIME = "localFloatNotifyExpireTime";
    public static final String LOCAL_PROFILE_VIDEO_FREE_BADGE_TEXT = "localProfileVideoFreeBadgeText";
    /**
     * The value is the constant name itself, upper case with underscores, unlike the camelCase
     * values around it.
     */
    public static final String CDX_CHANNEL = "CDX_CHANNEL";
    public static final String USER_LOCAL_USER_SIG = "userLocal_UserSig";
    /**
     * Starts the localAntiCapture group of nine keys: ENABLE, HOST, MODE, GRAY_PERCENT,
     * EMERGENCY_OFF, EMERGENCY_EXPIRE_AT, POLICY_VERSION, POLICY_SIGNATURE and BACKUP_PINS,
     * declared six or seven lines apart.
     */
    public static final String LOCAL_ANTI_CAPTURE_ENABLE = "localAntiCaptureEnable";
    public static final String LOCAL_FEMALE_REAL_NAME_VIDEO_GUIDE_VIDEO_URL = "localFemaleRealNameVideoGuideVideoUrl";
    public static final String LOCAL_WEEK_CARD_PAGE_URL = "localWeekCardPageUrl";
    public static final String LOCAL_FLOATING_WINDOW_DIALOG_TIME = "localFloatingWindowDialogTime";
    public static final String LOCAL_CHAT_VIDEO_FREE_BADGE_TEXT = "localChatVideoFreeBadgeText";
    public static final String USER_LOCAL_USER_ID = "userLocal_UserId";
    public static final String USER_LOCAL_NAME = "userLocal_Name";
    public static final String LOCAL_ANTI_CAPTURE_HOST = "localAntiCaptureHost";
    public static final String LOCAL_FEMALE_REAL_NAME_VIDEO_GUIDE_CREATED_AT = "localFemaleRealNameVideoGuideCreatedAt";
    public static final String LOCAL_WEEK_CARD_BANNER_URL = "localWeekCardBannerUrl";
    public static final String LOCAL_UPLOAD_AVATAR_POP_TIME = "localUploadAvatarPopTime";
    public static final String LOCAL_MESSAGE_QUICK_FILTER_ENABLE = "localMessageQuickFilterEnable";
    public static final String USER_LOCAL_USER_NUMBER = "userLocal_UserNumber";
    public static final String USER_LOCAL_HEAD = "userLocal_Head";
    public static final String LOCAL_ANTI_CAPTURE_MODE = "localAntiCaptureMode";
    /**
     * Units appear only in the names, as SECONDS here and MINUTES in
     * LOCAL_VIDEO_CHAT_FACE_DETECT_LIMIT_MINUTES; nothing in this class records or enforces them.
     */
    public static final String LOCAL_VIDEO_CHAT_FACE_DETECT_SAMPLE_SECONDS = "localVideoChatFaceDetectSampleSeconds";
    public static final String LOCAL_WEEK_CARD_PAY_SUCCESS_DESC = "localWeekCardPaySuccessDesc";
    public static final String LOCAL_MSG_SOUND = "localMsgSound";
    public static final String LOCAL_SQUARE_BAN_PUBLICITY_ENABLE = "localSquareBanPublicityEnable";
    public static final String USER_LOCAL_REGISTER_TIME = "userLocal_RegisterTime";
    public static final String APP_CHANNEL_FROM = "appChannelFrom";
    public static final String LOCAL_ANTI_CAPTURE_GRAY_PERCENT = "localAntiCaptureGrayPercent";
    public static final String LOCAL_VIDEO_CHAT_FACE_DETECT_ENABLE = "localVideoChatFaceDetectEnable";
    public static final String LOCAL_SPECIAL_PACK_ENABLE = "localSpecialPackEnable";
    public static final String LOCAL_MSG_VIBRATE = "localMsgVibrate";
    public static final String USER_LOCAL_USER_CHAT_ID = "userLocal_UserChatId";
    public static final String APP_AD_PLATFORM = "appAdPlatform";
    public static final String LOCAL_ANTI_CAPTURE_EMERGENCY_OFF = "localAntiCaptureEmergencyOff";
    public static final String LOCAL_VIDEO_CHAT_FACE_DETECT_LIMIT_ENABLE = "localVideoChatFaceDetectLimitEnable";
    public static final String LOCAL_SPECIAL_PACK_ENTRY_SHOW = "localSpecialPackEntryShow";
    public static final String LOCAL_PRIVACY_AGREED = "localPrivacyAgreed";
    /**
     * A prefix key within the userLocal_ family. Appending a suffix such as 12 gives
     * "userLocal_ChatPeerVip_12", so there can be one entry per suffix.
     * USER_LOCAL_SVIP_CHAT_NOTICE_DAY_PREFIX works the same way.
     */
    public static final String USER_LOCAL_CHAT_PEER_VIP_PREFIX = "userLocal_ChatPeerVip_";
    /**
     * The value treats VERSIONCODE as one word, giving "versioncodeUpdate" rather than
     * "versionCodeUpdate". VERSIONCODE_CLOSE uses the same form.
     */
    public static final String VERSIONCODE_UPDATE = "versioncodeUpdate";
    public static final String LOCAL_ANTI_CAPTURE_EMERGENCY_EXPIRE_AT = "localAntiCaptureEmergencyExpireAt";
    public static final String LOCAL_VIDEO_CHAT_FACE_DETECT_LIMIT_MINUTES = "localVideoChatFaceDetectLimitMinutes";
    public static final String LOCAL_SPECIAL_PACK_PAGE_URL = "localSpecialPackPageUrl";
    public static final String LOCAL_RTC_QUICK_RECHARGE_ENABLE = "localRtcQuickRechargeEnable";
    public static final String USER_LOCAL_SVIP_CHAT_NOTICE_DAY_PREFIX = "userLocal_SvipChatNoticeDay_";
    public static final String VERSIONCODE_CLOSE = "versioncodeClose";
    public static final String LOCAL_ANTI_CAPTURE_POLICY_VERSION = "localAntiCapturePolicyVersion";
    public static final String LOCAL_MATCH_USER_COUNT = "localMatchUserCount";
    public static final String LOCAL_SPECIAL_PACK_BANNER_URL = "localSpecialPackBannerUrl";
    public static final String LOCAL_RTC_QUICK_RECHARGE_WARN_SECONDS = "localRtcQuickRechargeWarnSeconds";
    public static final String LOCAL_RECHARGE_TARGET_AVATAR = "localRechargeTargetAvatar";
    public static final String LOCAL_SIGN_POP_TIME = "localSignPopTime";
    public static final String LOCAL_ANTI_CAPTURE_POLICY_SIGNATURE = "localAntiCapturePolicySignature";
    public static final String USER_SEARCH_HISTORY = "userSearchHistory";
    public static final String LOCAL_SPECIAL_PACK_PAY_SUCCESS_DESC = "localSpecialPackPaySuccessDesc";
    public static final String LOCAL_FREE_MATCH_END_FIRST_RECHARGE_ENABLE = "localFreeMatchEndFirstRechargeEnable";
    public static final String LOCAL_RECHARGE_TARGET_NAME = "localRechargeTargetName";
    public static final String LOCAL_SIGNIN_CALENDAR_REMINDER_ENABLED = "localSigninCalendarReminderEnabled";
    public static final String LOCAL_ANTI_CAPTURE_BACKUP_PINS = "localAntiCaptureBackupPins";
    /**
     * TV stays upper case in the value, "localUserGiftTVStart", where the usual camelCase rule
     * would give "localUserGiftTvStart".
     */
    public static final String LOCAL_USER_GIFT_TV_START = "localUserGiftTVStart";
    public static final String LOCAL_VIP_UPGRADE_BANNER_URL = "localVipUpgradeBannerUrl";
    public static final String LOCAL_NEXT_DAY_GIFT_PREVIEW_ENABLE = "localNextDayGiftPreviewEnable";
    public static final String USER_LOCAL_TOKEN = "userLocal_Token";
    public static final String LOCAL_SIGNIN_CALENDAR_EVENT_ID = "localSigninCalendarEventId";
    public static final String LOCAL_IM_IMAGE_AUDIT_ENABLE = "localImImageAuditEnable";
    public static final String LOCAL_USER_RECHARGE_TYPE = "localUserRechargeType";
    /**
     * The localFateVideo keys sit far apart: LOCAL_FATE_VIDEO_STATUS near the top, then this one,
     * then the PROMPT_ and AUTO_ subgroups. AUTO_DELAY_MIN_SECONDS and AUTO_DELAY_MAX_SECONDS are
     * separate keys, and nothing here keeps the minimum below the maximum.
     */
    public static final String LOCAL_FATE_VIDEO_MATCH_ENABLE = "localFateVideoMatchEnable";
    public static final String LOCAL_NEXT_DAY_CHAT_CARD_AMOUNT = "localNextDayChatCardAmount";
    public static final String USER_LOCAL_PHONE = "userLocal_Phone";
    public static final String LOCAL_TEENAGER_TIME = "localTeenagerTime";
    public static final String LOCAL_ONLINE_NOTIFY_GREET_VALID_MINUTES = "localOnlineNotifyGreetValidMinutes";
    public static final String LOCAL_USER_UN_PICK_VERSION = "localUserUnPickVersion";
    public static final String LOCAL_FATE_VIDEO_PROMPT_ENABLE = "localFateVideoPromptEnable";
    public static final String LOCAL_NEXT_DAY_ACCOST_CARD_AMOUNT = "localNextDayAccostCardAmount";
    public static final String USER_LOCAL_SEX = "userLocal_sex";
    /**
     * TEENAGER_DIALOG_ and FP_DIALOG_ each have a plain SWITCH key and a REGISTER_ONCE_SWITCH key,
     * giving four distinct values. None of them carries a local prefix.
     */
    public static final String TEENAGER_DIALOG_SWITCH = "teenagerDialogSwitch";
    public static final String LOCAL_APP_INIT2_REFRESH_TIME = "localAppInit2RefreshTime";
    public static final String LOCAL_USER_CURR_DATE = "localUserCurrDate";
    public static final String LOCAL_FATE_VIDEO_PROMPT_COOLDOWN_MINUTES = "localFateVideoPromptCooldownMinutes";
    public static final String LOCAL_NEXT_DAY_SPEED_COUPON_AMOUNT = "localNextDaySpeedCouponAmount";
    public static final String USER_LOCAL_USER_TYPE = "userLocal_userType";
    public static final String TEENAGER_DIALOG_REGISTER_ONCE_SWITCH = "teenagerDialogRegisterOnceSwitch";
    public static final String LOCAL_APP_STALL_LOG_ENABLE = "localAppStallLogEnable";
    public static final String LOCAL_USER_CURR_VERSION_COUNT = "localUserCurrVersionCount";
    public static final String LOCAL_FATE_VIDEO_PROMPT_DAILY_LIMIT = "localFateVideoPromptDailyLimit";
    public static final String LOCAL_NEXT_DAY_VIDEO_CARD_AMOUNT = "localNextDayVideoCardAmount";
    public static final String USER_LOCAL_GHSZTL_ENABLE = "userLocal_ghsztlEnable";
    public static final String FP_DIALOG_SWITCH = "fpDialogSwitch";
    public static final String LOCAL_VM_RISK_LAST_REPORT_TIME = "localVmRiskLastReportTime";
    public static final String LOCAL_USER_FP_TIME = "localUserFpTime";
    public static final String LOCAL_FATE_VIDEO_PROMPT_PROBABILITY = "localFateVideoPromptProbability";
    /**
     * The localOpenNotifyReward keys (CHAT_CARDS, ENABLED, TYPE, AMOUNT, NAME, UNIT) parallel the
     * localOpenFloatReward keys below (ENABLED, TYPE, AMOUNT, NAME, UNIT). The stems differ, so
     * the two sets never share a value.
     */
    public static final String LOCAL_OPEN_NOTIFY_REWARD_CHAT_CARDS = "localOpenNotifyRewardChatCards";
    public static final String USER_LOCAL_GHSZTL_USER = "userLocal_ghsztlUser";
    public static final String FP_DIALOG_REGISTER_ONCE_SWITCH = "fpDialogRegisterOnceSwitch";
    public static final String LOCAL_VM_RISK_LAST_REPORT_SCORE = "localVmRiskLastReportScore";
    public static final String LOCAL_FP_GUIDE_URL = "localFpGuideUrl";
    public static final String LOCAL_FATE_VIDEO_AUTO_ENABLE = "localFateVideoAutoEnable";
    public static final String LOCAL_OPEN_NOTIFY_REWARD_ENABLED = "localOpenNotifyRewardEnabled";
    public static final String USER_LOCAL_CANCEL_APPLYING = "userLocal_cancelApplying";
    public static final String NEW_USER_ACCOST_CARD_AMOUNT = "newUserAccostCardAmount";
    public static final String LOCAL_VM_RISK_LAST_REPORT_TAGS = "localVmRiskLastReportTags";
    public static final String LOCAL_FP_GUIDE_IMAGE_URL = "localFpGuideImageUrl";
    public static final String LOCAL_FATE_VIDEO_AUTO_COUPON_ONLY = "localFateVideoAutoCouponOnly";
    public static final String LOCAL_OPEN_NOTIFY_REWARD_TYPE = "localOpenNotifyRewardType";
    /**
     * This value is lower snake_case with no prefix, the same as the constant name lowercased. The
     * four svip_ keys after it follow the same rule.
     */
    public static final String VIP_STATUS = "vip_status";
    public static final String NEW_USER_CHAT_CARD_AMOUNT = "newUserChatCardAmount";
    public static final String LOCAL_KF_URL = "localKfUrl";
    /**
     * Part of the localOneKey group with LOCAL_ONE_KEY_LOGIN_ENABLE and LOCAL_ONE_KEY_DAILY_LIMIT.
     * COUNT and DAILY_LIMIT are separate keys, and nothing in this class compares one with the
     * other.
     */
    public static final String LOCAL_ONE_KEY_COUNT = "localOneKeyCount";
    public static final String LOCAL_FATE_VIDEO_AUTO_COUPON_OPTIONAL = "localFateVideoAutoCouponOptional";
    public static final String LOCAL_OPEN_NOTIFY_REWARD_AMOUNT = "localOpenNotifyRewardAmount";
    public static final String SVIP_STATUS = "svip_status";
    public static final String UNREAD_DYNAMIC = "unreadDynamic";
    public static final String LOCAL_STORY_MEETING_ENABLE = "localStoryMeetingEnable";
    public static final String LOCAL_ONE_KEY_LOGIN_ENABLE = "localOneKeyLoginEnable";
    public static final String LOCAL_FATE_VIDEO_AUTO_DAILY_LIMIT = "localFateVideoAutoDailyLimit";
    public static final String LOCAL_OPEN_NOTIFY_REWARD_NAME = "localOpenNotifyRewardName";
    public static final String SVIP_DUE_TIME = "svip_due_time";
    public static final String UNREAD_SYS_MSG = "unreadSysMsg";
    public static final String LOCAL_STORY_MEETING_ORDER = "localStoryMeetingOrder";
    public static final String LOCAL_ONE_KEY_DAILY_LIMIT = "localOneKeyDailyLimit";
    public static final String LOCAL_FATE_VIDEO_AUTO_DELAY_MIN_SECONDS = "localFateVideoAutoDelayMinSeconds";
    public static final String LOCAL_OPEN_NOTIFY_REWARD_UNIT = "localOpenNotifyRewardUnit";
    public static final String SVIP_PERMANENT = "svip_permanent";
    public static final String UNREAD_LOOK_ME = "unreadLookMe";
    public static final String LOCAL_STORY_MEETING_TITLE = "localStoryMeetingTitle";
    public static final String LOCAL_SHANYAN_APP_ID = "localShanyanAppId";
    public static final String LOCAL_FATE_VIDEO_AUTO_DELAY_MAX_SECONDS = "localFateVideoAutoDelayMaxSeconds";
    public static final String LOCAL_OPEN_FLOAT_REWARD_ENABLED = "localOpenFloatRewardEnabled";
    public static final String SVIP_BENEFIT_TIER = "svip_benefit_tier";
    public static final String LOCAL_AUDIT_START = "localAuditStart";
    public static final String LOCAL_STORY_MEETING_SEX = "localStoryMeetingSex";
    public static final String LOCAL_WX_LOGIN_BIND_MOBILE_ENABLE = "localWxLoginBindMobileEnable";
    public static final String LOCAL_FATE_VIDEO_AUTO_MIN_FEMALE_LEVEL = "localFateVideoAutoMinFemaleLevel";
    public static final String LOCAL_OPEN_FLOAT_REWARD_TYPE = "localOpenFloatRewardType";
    public static final String VIP_TEMPLATE_MODE = "vipTemplateMode";
    /**
     * LOCAL_APP_DEVICE_ID, six lines below, is a different key ("localAppDeviceId"). The two names
     * differ only by APP, so each caller must pick the one it means.
     */
    public static final String LOCAL_DEVICE_ID = "localDeviceId";
    /**
     * Grouped with LOCAL_KF_ROUTE_OLD_URL, LOCAL_KF_ROUTE_NEW_URL and LOCAL_KF_ROUTE_TARGET_URL at
     * six-line steps. LOCAL_KF_URL and LOCAL_KF_UN_READ share the localKf stem but not the route
     * part.
     */
    public static final String LOCAL_KF_ROUTE_MODE = "localKfRouteMode";
    public static final String LOCAL_WX_LOGIN_VISIBLE = "localWxLoginVisible";
    public static final String LOCAL_SPEED_GRAB_ENABLE = "localSpeedGrabEnable";
    public static final String LOCAL_OPEN_FLOAT_REWARD_AMOUNT = "localOpenFloatRewardAmount";
    public static final String HOME_TEMPLATE_MODE = "homeTemplateMode";
    public static final String LOCAL_APP_DEVICE_ID = "localAppDeviceId";
    public static final String LOCAL_KF_ROUTE_OLD_URL = "localKfRouteOldUrl";
    public static final String LOCAL_LOGIN_AUDIT_COPY_ENABLE = "localLoginAuditCopyEnable";
    public static final String LOCAL_CHAT_SEND_IMG_TJ = "localChatSendImgTj";
    public static final String LOCAL_OPEN_FLOAT_REWARD_NAME = "localOpenFloatRewardName";
    public static final String HOME_ACCOST_CARD_FLOATING_VISIBLE = "homeAccostCardFloatingVisible";
    public static final String LOCAL_HAS_RECHARGE = "localHasRecharge";
    public static final String LOCAL_KF_ROUTE_NEW_URL = "localKfRouteNewUrl";
    public static final String LOCAL_RECOMMEND_OFF = "localRecommendOff";
    public static final String LOCAL_CHAT_SEND_VOICE_TJ = "localChatSendVoiceTj";
    public static final String LOCAL_OPEN_FLOAT_REWARD_UNIT = "localOpenFloatRewardUnit";
    public static final String MIDDLE_AGE_LOVE_FEMALE_SPEED_MATCH_VISIBLE = "middleAgeLoveFemaleSpeedMatchVisible";
    public static final String LOCAL_CURR_PAY_TAG = "localCurrPayTag";
    public static final String LOCAL_KF_ROUTE_TARGET_URL = "localKfRouteTargetUrl";
    /**
     * This is distinct from LOCAL_TODAY_FIRST_OFF near the top of the class; a prefix search on
     * localToday finds both.
     */
    public static final String LOCAL_TODAY_OFF = "localTodayOff";
    public static final String LOCAL_CHAT_ALBUM_TIP_SKIP = "localChatAlbumTipSkip";
    /**
     * Declaration order has no effect on static final String constants, so new keys can go
     * anywhere in the class without changing any existing value.
     */
    public static final String LOCAL_NEW_USER_RETENTION_WINDOW_DAYS = "localNewUserRetentionWindowDays";
}
