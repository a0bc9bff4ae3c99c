/*
 * Declares the app's HTTP surface as one Retrofit interface. Each abstract method pairs an
 * endpoint path under api/ with a request shape (query values, path segments, a header, a JSON
 * body or a request tag) and the type its response is decoded into. Many methods are Kotlin
 * suspend functions seen from Java: they take a trailing Continuation and return Object. The rest
 * return a Retrofit Call wrapping ResponseMsg, which the caller runs itself. Static helpers fill
 * Kotlin default arguments from a bitmask before delegating to the abstract methods, and
 * DefaultImpls forwards to those helpers under other names. Instances are obtained from ApiClient
 * or RetrofitProvider through the nested Companion singleton.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.torletor.lib_http.bean.AccostListBean;
import com.torletor.lib_http.bean.AccountBalanceBean;
import com.torletor.lib_http.bean.AddFriendGiftBean;
import com.torletor.lib_http.bean.AlbumPhotoBean;
import com.torletor.lib_http.bean.AppInfoBean;
import com.torletor.lib_http.bean.AppInitConfigBean;
import com.torletor.lib_http.bean.AttentionBean;
import com.torletor.lib_http.bean.BindInfoBean;
import com.torletor.lib_http.bean.BlackUserBean;
import com.torletor.lib_http.bean.BusinessPresentationBean;
import com.torletor.lib_http.bean.CallResBean;
import com.torletor.lib_http.bean.ChatAccostResultBean;
import com.torletor.lib_http.bean.ChatBannerBean;
import com.torletor.lib_http.bean.ChatHeadBean;
import com.torletor.lib_http.bean.ChatInspirationReplyBean;
import com.torletor.lib_http.bean.ChatRecommendInfoBean;
import com.torletor.lib_http.bean.ChatUserStatusBean;
import com.torletor.lib_http.bean.CodeWxInfoBean;
import com.torletor.lib_http.bean.ContactPrivacyViewBean;
import com.torletor.lib_http.bean.CosStsResBean;
import com.torletor.lib_http.bean.DailyRechargeBean;
import com.torletor.lib_http.bean.DecorationEquippedBean;
import com.torletor.lib_http.bean.DynaChildRemarkListBean;
import com.torletor.lib_http.bean.DynaDetailBean;
import com.torletor.lib_http.bean.DynaInteractMsgBean;
import com.torletor.lib_http.bean.DynaListBean;
import com.torletor.lib_http.bean.DynaRecommendUserListBean;
import com.torletor.lib_http.bean.DynaSubjectBean;
import com.torletor.lib_http.bean.ExchangeBean;
import com.torletor.lib_http.bean.FateAutoPromptStateBean;
import com.torletor.lib_http.bean.FateCalculationBean;
import com.torletor.lib_http.bean.FateInfoBean;
import com.torletor.lib_http.bean.FateVideoAutoCandidateBean;
import com.torletor.lib_http.bean.FirstRechargeBean;
import com.torletor.lib_http.bean.FocusResBean;
import com.torletor.lib_http.bean.FriendListBean;
import com.torletor.lib_http.bean.FriendPaidAddBean;
import com.torletor.lib_http.bean.FunQuestionBean;
import com.torletor.lib_http.bean.FunQuestionRecordBean;
import com.torletor.lib_http.bean.GMUserInfoBean;
import com.torletor.lib_http.bean.GiftFloatScreenListBean;
import com.torletor.lib_http.bean.GiftsParamBean;
import com.torletor.lib_http.bean.GroupBuyEntryEffectBean;
import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.lib_http.bean.IncomeDashboardBean;
import com.torletor.lib_http.bean.IncomeExportBean;
import com.torletor.lib_http.bean.InitConfigBean;
import com.torletor.lib_http.bean.InviteFriendResBean;
import com.torletor.lib_http.bean.InviteIncomeBean;
import com.torletor.lib_http.bean.InviteIncomeV2Bean;
import com.torletor.lib_http.bean.InviteInfoBean;
import com.torletor.lib_http.bean.InviteListBean;
import com.torletor.lib_http.bean.InviteRuleBean;
import com.torletor.lib_http.bean.InviteSpecificationBean;
import com.torletor.lib_http.bean.KFWebSigBean;
import com.torletor.lib_http.bean.LimitedReplyRewardResultBean;
import com.torletor.lib_http.bean.LimitedReplyRewardTaskBean;
import com.torletor.lib_http.bean.LoveGuardBuyBean;
import com.torletor.lib_http.bean.LoveGuardInviteResultBean;
import com.torletor.lib_http.bean.LoveGuardListBean;
import com.torletor.lib_http.bean.MineInfoResBean;
import com.torletor.lib_http.bean.MineVoiceBean;
import com.torletor.lib_http.bean.MyDataBean;
import com.torletor.lib_http.bean.OpenNotifyRewardClaimBean;
import com.torletor.lib_http.bean.PayResBean;
import com.torletor.lib_http.bean.PlatBanListBean;
import com.torletor.lib_http.bean.QmdChatListBean;
import com.torletor.lib_http.bean.RealNameChuanglanPrepareResBean;
import com.torletor.lib_http.bean.RealPersonFaceidConfirmResBean;
import com.torletor.lib_http.bean.RealPersonFaceidStartResBean;
import com.torletor.lib_http.bean.RealPersonTencentVerifyResBean;
import com.torletor.lib_http.bean.ReceiveRedPackBean;
import com.torletor.lib_http.bean.RechargeLotteryDrawResBean;
import com.torletor.lib_http.bean.RechargeLotteryInfoBean;
import com.torletor.lib_http.bean.RechargeLotteryRecordPageBean;
import com.torletor.lib_http.bean.RechargeRecentUserBean;
import com.torletor.lib_http.bean.RecordBean;
import com.torletor.lib_http.bean.ReportRecordBean;
import com.torletor.lib_http.bean.ResRandomBean;
import com.torletor.lib_http.bean.ResRealStatusBean;
import com.torletor.lib_http.bean.ReturnGiftClaimBean;
import com.torletor.lib_http.bean.RewardBean;
import com.torletor.lib_http.bean.RtcCallAnswerCheckBean;
import com.torletor.lib_http.bean.RtcChatPriceBean;
import com.torletor.lib_http.bean.RtcMyPriceBean;
import com.torletor.lib_http.bean.RtcMyPriceListBean;
import com.torletor.lib_http.bean.RtcVideoCoverBean;
import com.torletor.lib_http.bean.ScreenshotPolicyBean;
import com.torletor.lib_http.bean.SearchListBean;
import com.torletor.lib_http.bean.SearchRecommendListBean;
import com.torletor.lib_http.bean.SelfImAccostReceiptBean;
import com.torletor.lib_http.bean.SelfImAccountRestrictionBean;
import com.torletor.lib_http.bean.SelfImBootstrapBean;
import com.torletor.lib_http.bean.SelfImCallDisplayBean;
import com.torletor.lib_http.bean.SelfImConversationBean;
import com.torletor.lib_http.bean.SelfImDeviceCredentialBean;
import com.torletor.lib_http.bean.SelfImDevicePolicyBean;
import com.torletor.lib_http.bean.SelfImDeviceStateBean;
import com.torletor.lib_http.bean.SelfImHistoryPageBean;
import com.torletor.lib_http.bean.SelfImHistoryWindowBean;
import com.torletor.lib_http.bean.SelfImInteractionStatusBean;
import com.torletor.lib_http.bean.SelfImLegacyHistoryBean;
import com.torletor.lib_http.bean.SelfImMessageStatesBean;
import com.torletor.lib_http.bean.SelfImPrivatePhotoUnlockBean;
import com.torletor.lib_http.bean.SelfImRouteBean;
import com.torletor.lib_http.bean.SelfImSendBean;
import com.torletor.lib_http.bean.SelfImSystemHistoryBean;
import com.torletor.lib_http.bean.SelfImSystemInboxBean;
import com.torletor.lib_http.bean.SelfImTypingReceiptBean;
import com.torletor.lib_http.bean.SelfImUnreadPageBean;
import com.torletor.lib_http.bean.SelfRtcCandidatePromptPage;
import com.torletor.lib_http.bean.SelfRtcEndPageBean;
import com.torletor.lib_http.bean.SettingWealthCharmStatusBean;
import com.torletor.lib_http.bean.ShareInviteResolveBean;
import com.torletor.lib_http.bean.SignPopBean;
import com.torletor.lib_http.bean.SmsDeliveryStatusBean;
import com.torletor.lib_http.bean.SmsSendResBean;
import com.torletor.lib_http.bean.SpecialPackDetailBean;
import com.torletor.lib_http.bean.SpecialPackReceiveBean;
import com.torletor.lib_http.bean.StoryMeetingHomeBean;
import com.torletor.lib_http.bean.StoryMeetingItemBean;
import com.torletor.lib_http.bean.StoryMeetingListBean;
import com.torletor.lib_http.bean.SvipRechargeCardResBean;
import com.torletor.lib_http.bean.TaskCenterTaskListBean;
import com.torletor.lib_http.bean.TvListBean;
import com.torletor.lib_http.bean.UserAccostBean;
import com.torletor.lib_http.bean.UserCancelApplyBean;
import com.torletor.lib_http.bean.UserCompileInfoBean;
import com.torletor.lib_http.bean.UserExchangeBean;
import com.torletor.lib_http.bean.UserLoginResBean;
import com.torletor.lib_http.bean.UserLookMeBean;
import com.torletor.lib_http.bean.UserLoveInfoBean;
import com.torletor.lib_http.bean.UserMainInfoResBean;
import com.torletor.lib_http.bean.VideoCallHeartbeatBean;
import com.torletor.lib_http.bean.VideoCallSuccessBean;
import com.torletor.lib_http.bean.VideoChatListBean;
import com.torletor.lib_http.bean.VipDailyBenefitBean;
import com.torletor.lib_http.bean.VipRechargeCardResBean;
import com.torletor.lib_http.bean.VmRiskReportResBean;
import com.torletor.lib_http.bean.WalletCardResBean;
import com.torletor.lib_http.bean.WechatAuthStatusBean;
import com.torletor.lib_http.bean.WeekCardDetailBean;
import com.torletor.lib_http.bean.WeekCardSignBean;
import com.torletor.lib_http.bean.WithdrawConfigBean;
import com.torletor.lib_http.bean.WithdrawFreezeRecordBean;
import com.torletor.lib_http.bean.WithdrawRecordBean;
import com.torletor.lib_http.bean.WxCheckRegisterBean;
import com.torletor.lib_http.bean.YieldsBean;
import com.torletor.lib_http.bean.YieldsInfoBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmStatic;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/**
 * No implementation appears here; Retrofit builds one from the annotations. The verb, path string
 * and parameter annotations of each method are therefore the whole request contract, and a
 * mismatch only shows when the server answers. Abstract methods come in two styles: a trailing
 * Continuation with an Object return for suspending callers, and a Retrofit Call for callers that
 * execute or enqueue the request themselves.
 */
public interface ApiService {
    /**
     * Reads the shared Companion and returns whatever ApiClient.getInstance() yields.
     * providerInstance goes through RetrofitProvider instead, and nothing shown ties the two
     * sources to one object, so code that needs a particular configured client must pick the
     * matching accessor.
     */
    @JvmStatic
    static ApiService getInstance() {
        return COMPANION.clientInstance();
    }

    /**
     * Returns RetrofitProvider.getApiService() through Companion.providerInstance. Any lazy
     * creation or caching of the service lives in RetrofitProvider, not in this interface or its
     * Companion.
     */
    @JvmStatic
    static ApiService providerInstance() {
        return COMPANION.providerInstance();
    }

    /** The form its Kotlin callers use: the shared service, with the names they call. */
    static ApiHolder instance() {
        // Makes the same RetrofitProvider.getApiService() call as Companion.providerInstance, but
        // the declared result type is ApiHolder. Callers of this method therefore reach the
        // members ApiHolder exposes rather than the annotated endpoints below.
        return RetrofitProvider.getApiService();
    }

    static Object getRechargeLotteryInfoDefaultAlt(ApiService service, String scene, Continuation<? super RechargeLotteryInfoBean> continuation, int defaultsMask, Object marker) {
        if (marker == null) {
            return service.getRechargeLotteryInfo((defaultsMask & 1) != 0 ? null : scene, continuation);
        }
        // The null return after failSuperCall is reached only if that call returns rather than
        // throws; no request is created on this path.
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: rechargeLotteryInfo");
        return null;
    }

    /**
     * Only bit 2, the second parameter, is tested, so peerUid always comes from the caller and
     * lands in the path. With bit 2 set, deviceId becomes null and the deviceId query parameter is
     * dropped. getRouteWithSession, which shares the same path, has no such helper.
     */
    static Call getRouteDefault(ApiService service, long peerUid, String deviceId, int defaultsMask, Object marker) {
        if (marker == null) {
            return service.getRoute(peerUid, (defaultsMask & 2) != 0 ? null : deviceId);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: selfImRoute");
        return null;
    }

    /**
     * Interface fields are implicitly public, static and final, so this is one shared handle to
     * Companion.INSTANCE. getInstance and providerInstance both read it, and it is assigned when
     * the interface is initialised.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Each bit of defaultsMask stands for one parameter in order: 1 for the first, 2 for the
     * second, 4 for the third. A set bit discards the caller's value and substitutes the default
     * before the abstract method is called. For example, mask 5 with (900, 77, 20) sends
     * beforeSentAtMillis=0, beforePeerUid=77 and limit=50. A non-null marker means the default
     * form was reached through a super call, which this helper rejects.
     */
    static Call getLegacyConversations$default(ApiService apiService, long beforeSentAtMillis, long beforePeerUid, int limit, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 1) != 0) {
                beforeSentAtMillis = 0;
            }
            if ((defaultsMask & 2) != 0) {
                beforePeerUid = 0;
            }
            if ((defaultsMask & 4) != 0) {
                limit = 50;
            }
            // Both cursor values are primitive longs, so they are always written into the query
            // string, zero included. Retrofit omits only null query values, and a primitive can
            // never be null.
            return apiService.getLegacyConversations(beforeSentAtMillis, beforePeerUid, limit);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: selfImLegacyConversations");
        return null;
    }

    /**
     * Uses the same three defaults and bit layout as getLegacyConversations$default, but targets
     * the recent-conversations path. The result stays a raw JsonObject inside ResponseMsg, so the
     * caller parses the page itself.
     */
    static Call getRecentConversations$default(ApiService apiService, long beforeSentAtMillis, long beforePeerUid, int limit, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 1) != 0) {
                beforeSentAtMillis = 0;
            }
            if ((defaultsMask & 2) != 0) {
                beforePeerUid = 0;
            }
            if ((defaultsMask & 4) != 0) {
                limit = 50;
            }
            return apiService.getRecentConversations(beforeSentAtMillis, beforePeerUid, limit);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: selfImRecent");
        return null;
    }

    /**
     * There are two parameters, so only bits 1 and 2 matter: bit 1 resets afterPeerUid to 0, and
     * bit 2 resets limit to 50. For example, mask 2 with (4411, 10) sends afterPeerUid=4411 and
     * limit=50.
     */
    static Call getUnreadConversations$default(ApiService apiService, long afterPeerUid, int limit, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 1) != 0) {
                afterPeerUid = 0;
            }
            if ((defaultsMask & 2) != 0) {
                limit = 50;
            }
            return apiService.getUnreadConversations(afterPeerUid, limit);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: selfImUnread");
        return null;
    }

    /**
     * Bit 1 is never tested, so peerUid has no default and always fills the {peerUid} path
     * segment. Bit 2 zeros afterSequence and bit 4 sets limit to 50. For example, mask 6 with (12,
     * 300, 5) requests conversation 12 with afterSequence=0 and limit=50.
     */
    static Call getMessages$default(ApiService apiService, long peerUid, long afterSequence, int limit, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 2) != 0) {
                afterSequence = 0;
            }
            if ((defaultsMask & 4) != 0) {
                limit = 50;
            }
            return apiService.getMessages(peerUid, afterSequence, limit);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: selfImHistory");
        return null;
    }

    /**
     * Mirrors getMessages$default, but the second parameter is beforeSequence, so a zeroed cursor
     * goes out as beforeSequence=0 on the window path. peerUid again has no default.
     */
    static Call getMessagesWindow$default(ApiService apiService, long peerUid, long beforeSequence, int limit, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 2) != 0) {
                beforeSequence = 0;
            }
            if ((defaultsMask & 4) != 0) {
                limit = 50;
            }
            return apiService.getMessagesWindow(peerUid, beforeSequence, limit);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: selfImHistoryWindow");
        return null;
    }

    /**
     * There are five parameters, so bits 2, 4, 8 and 0x10 cover everything after peerUid. Mask
     * 0x1E replaces all four: beforeMillis becomes 0, beforeId and captureId become empty strings,
     * and limit becomes 50. Mask 0x10 alone keeps the caller's cursor values and only fixes limit
     * at 50.
     */
    static Call getLegacyHistory$default(ApiService apiService, long peerUid, long beforeMillis, String beforeId, String captureId, int limit, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 2) != 0) {
                beforeMillis = 0;
            }
            if ((defaultsMask & 4) != 0) {
                beforeId = "";
            }
            if ((defaultsMask & 8) != 0) {
                captureId = "";
            }
            if ((defaultsMask & 0x10) != 0) {
                limit = 50;
            }
            return apiService.getLegacyHistory(peerUid, beforeMillis, beforeId, captureId, limit);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: selfImLegacyHistory");
        return null;
    }

    /**
     * Bit 1 sets protocolVersion to 1 before the suspending call. The Continuation is handed on
     * unchanged and is not covered by the mask, so whatever getPendingCandidatePrompts returns, a
     * result or the suspension marker, is returned as it is.
     */
    static Object getPendingCandidatePrompts$default(ApiService apiService, int protocolVersion, Continuation continuation, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 1) != 0) {
                protocolVersion = 1;
            }
            return apiService.getPendingCandidatePrompts(protocolVersion, continuation);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: selfRtcCandidatePrompt");
        return null;
    }

    /**
     * kind is the first parameter and bit 1 is never checked, so a kind must always be supplied;
     * it fills the {kind} path segment. Bit 2 zeros beforeSequence and bit 4 sets limit to 50.
     */
    static Call getSystemHistory$default(ApiService apiService, String kind, long beforeSequence, int limit, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 2) != 0) {
                beforeSequence = 0;
            }
            if ((defaultsMask & 4) != 0) {
                limit = 50;
            }
            return apiService.getSystemHistory(kind, beforeSequence, limit);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: selfImSystemHistory");
        return null;
    }

    /**
     * Bit 1 swaps vipTemplateMode for null, so the request carries no vipTemplateMode parameter.
     * The failure message names svipRechargeConf, while the DefaultImpls forwarder that reaches
     * this helper is called getSvipRechargeConfDefault.
     */
    static Object svipRechargeConfDefault(ApiService service, String vipTemplateMode, Continuation continuation, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 1) != 0) {
                vipTemplateMode = null;
            }
            return service.getSvipRechargeConf(vipTemplateMode, continuation);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: svipRechargeConf");
        return null;
    }

    /**
     * Applies the same null default as the svip helper, but for getVipRechargeConf. Its failure
     * message names coinVipConf, and DefaultImpls reaches it through vipRechargeConfDefault.
     */
    static Object getVipRechargeConf$default(ApiService apiService, String vipTemplateMode, Continuation continuation, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 1) != 0) {
                vipTemplateMode = null;
            }
            return apiService.getVipRechargeConf(vipTemplateMode, continuation);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: coinVipConf");
        return null;
    }

    /**
     * There are three defaults: bit 1 gives page 1, bit 2 gives size 30, and bit 4 gives scene
     * null. For example, mask 3 with (4, 10, "s") sends page=1, size=30 and scene=s, while mask 7
     * sends page=1 and size=30 with no scene parameter. These page and size defaults differ from
     * the limit of 50 used by the conversation helpers.
     */
    static Object getRechargeLotteryRecords$default(ApiService apiService, int page, int size, String scene, Continuation continuation, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 1) != 0) {
                page = 1;
            }
            if ((defaultsMask & 2) != 0) {
                size = 30;
            }
            if ((defaultsMask & 4) != 0) {
                scene = null;
            }
            return apiService.getRechargeLotteryRecords(page, size, scene, continuation);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: rechargeLotteryRecords");
        return null;
    }

    static Object sendAccostV2$default(ApiService apiService, Map map, AuthenticatedSession authenticatedSession, Continuation continuation, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 2) != 0) {
                authenticatedSession = null;
            }
            return apiService.sendAccostV2(map, authenticatedSession, continuation);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: chatAccost");
        return null;
    }

    /**
     * Has the same shape as sendAccostV2$default: the body is required and bit 2 drops the session
     * tag. The result asked of sendAccostStatus is the full ResponseMsg envelope holding a list of
     * receipts.
     */
    static Object sendAccostStatus$default(ApiService apiService, Map map, AuthenticatedSession authenticatedSession, Continuation continuation, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 2) != 0) {
                authenticatedSession = null;
            }
            return apiService.sendAccostStatus(map, authenticatedSession, continuation);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: publicAccostStatus");
        return null;
    }

    /**
     * A third helper with the map-plus-optional-session layout. Bit 2 clears the tag before
     * sendByUids, whose result is a ResponseMsg of Object.
     */
    static Object sendByUids$default(ApiService apiService, Map map, AuthenticatedSession authenticatedSession, Continuation continuation, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 2) != 0) {
                authenticatedSession = null;
            }
            return apiService.sendByUids(map, authenticatedSession, continuation);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: sendByUids");
        return null;
    }

    /**
     * Bit 1 turns code into null, so api/user/cancelApply is requested with no code query
     * parameter. A non-null marker fails before any request is built.
     */
    static Object getCancelApplyByCodeDefault(ApiService service, String code, Continuation continuation, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 1) != 0) {
                code = null;
            }
            return service.getCancelApplyByCode(code, continuation);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: userCancelApply");
        return null;
    }

    /**
     * Bit 1 substitutes an empty string for userToken. The token travels in the userToken request
     * header, not in a body or a query.
     */
    static Object logout$default(ApiService apiService, String userToken, Continuation continuation, int defaultsMask, Object marker) {
        if (marker == null) {
            if ((defaultsMask & 1) != 0) {
                userToken = "";
            }
            return apiService.logout(userToken, continuation);
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: userLoginOut");
        return null;
    }

    /**
     * This is a suspending endpoint as seen from Java. The trailing Continuation receives the
     * decoded TvListBean, and the Object return is either that value or the coroutine suspension
     * marker, so Java code cannot simply cast the return value.
     */
    @GET("api/tv/list")
    Object getTvList(Continuation<? super TvListBean> continuation);

    @GET("api/user/info")
    Object getUserInfo(Continuation<? super UserCompileInfoBean> continuation);

    @GET("api/videoChat/price/myPrice")
    Object getMyPrice(Continuation<? super RtcMyPriceBean> continuation);

    /**
     * The protocolVersion=6 query is fixed inside the relative URL rather than passed as a
     * parameter, so every call sends 6. markSystemInboxRead embeds the same literal, while
     * connectSystemInbox and getSystemHistory carry none.
     */
    @GET("api/selfIm/system-inbox?protocolVersion=6")
    Call<ResponseMsg<SelfImSystemInboxBean>> getSystemInbox();

    /**
     * Returns a Call rather than suspending. A Retrofit Call instance runs once, so a retry needs
     * a clone or a fresh call from this service.
     */
    @GET("api/selfIm/system-inbox/warning/pending")
    Call<ResponseMsg<SelfImSystemHistoryBean>> getPendingWarnings();

    /**
     * The continuation's type asks for a bare list of VipDailyBenefitBean.Record with no paging
     * bean around it, unlike getRecordList and the other listings that decode into a wrapper.
     */
    @GET("api/vip/dailyBenefit/records")
    Object getDailyBenefitRecords(Continuation<? super List<? extends VipDailyBenefitBean.Record>> continuation);

    @GET("api/invite/income")
    Object getInviteIncome(Continuation<? super InviteIncomeBean> continuation);

    @GET("api/invite/info")
    Object getInviteInfo(Continuation<? super InviteInfoBean> continuation);

    @GET("api/invite/inviteFriend")
    Object getInviteFriend(Continuation<? super InviteFriendResBean> continuation);

    /**
     * The rules and specifications endpoints below both decode straight into lists of beans.
     */
    @GET("api/invite/rules")
    Object getInviteRules(Continuation<? super List<InviteRuleBean>> continuation);

    @GET("api/invite/specifications")
    Object getInviteSpecifications(Continuation<? super List<InviteSpecificationBean>> continuation);

    /**
     * Continuation<Object> names no bean, so whatever the converter produces is handed back
     * untyped. The same holds for every endpoint below declared with Continuation<Object>.
     */
    @GET("api/user/kfNotice")
    Object getKfNotice(Continuation<Object> continuation);

    /**
     * A null code omits the query parameter, which is what getCancelApplyByCodeDefault relies on
     * for its default. getCancelApply uses a different path and takes no code.
     */
    @GET("api/user/cancelApply")
    Object getCancelApplyByCode(@Query("code") String code, Continuation<? super UserCancelApplyBean> continuation);

    @GET("api/invite/myData")
    Object getMyInviteData(Continuation<? super MyDataBean> continuation);

    /**
     * The match avatars decode into a plain list of strings.
     */
    @GET("api/videoChat/match/avatar")
    Object getMatchAvatars(Continuation<? super List<String>> continuation);

    /**
     * Returns a Call, so unlike its suspending neighbours it can run on a thread the caller picks,
     * either synchronously via execute or asynchronously via enqueue.
     */
    @GET("api/cos/sts")
    Call<ResponseMsg<CosStsResBean>> getCosSts();

    /**
     * realStatus and realStatus/v2 decode into the same ResRealStatusBean, so switching between
     * them changes only the path requested.
     */
    @GET("api/user/realStatus")
    Object getRealStatus(Continuation<? super ResRealStatusBean> continuation);

    @GET("api/user/realStatus/v2")
    Object getRealStatusV2(Continuation<? super ResRealStatusBean> continuation);

    @GET("api/videoChat/closeIgnore")
    Object getCloseIgnore(Continuation<Object> continuation);

    @GET("api/weekCard/detail")
    Object getWeekCardDetail(Continuation<? super WeekCardDetailBean> continuation);

    @GET("api/weekCard/signIn")
    Object signInWeekCard(Continuation<? super WeekCardSignBean> continuation);

    @GET("api/invite/receiveRedPacket")
    Object receiveRedPacket(Continuation<? super ReceiveRedPackBean> continuation);

    @POST("api/record/list")
    Object getRecordList(@Body Map<String, Object> params, Continuation<? super RecordBean> continuation);

    @POST("api/look/likes/read")
    Object markLikesRead(Continuation<Object> continuation);

    @GET("api/look/likes")
    Object getLikes(Continuation<? super UserLookMeBean> continuation);

    @POST("api/userAccost/choiceSet")
    Object setAccostChoice(@Body Map<String, Object> params, Continuation<Object> continuation);

    @GET("api/userAccost/getAccostList")
    Object getAccostList(Continuation<? super AccostListBean> continuation);

    @POST("api/userAccost/list")
    Object getUserAccostList(@Body Map<String, Object> params, Continuation<? super UserAccostBean> continuation);

    @POST("api/userAccost/delSet")
    Object deleteAccostSet(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/userAccost/addSet")
    Object addAccostSet(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/friend/add")
    Object addFriend(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/attention/attentionList")
    Object getAttentionList(@Body Map<String, Object> params, Continuation<? super AttentionBean> continuation);

    @POST("api/attention/mutualList")
    Object getMutualList(@Body Map<String, Object> params, Continuation<? super AttentionBean> continuation);

    @POST("api/attention/fansList")
    Object getFansList(@Body Map<String, Object> params, Continuation<? super AttentionBean> continuation);

    @GET("api/gift/floatScreen/list")
    Object getFloatScreenList(Continuation<? super GiftFloatScreenListBean> continuation);

    @GET("api/close/list")
    Object getCloseList(Continuation<? super QmdChatListBean> continuation);

    @GET("api/app/init")
    Object getAppInfo(Continuation<? super AppInfoBean> continuation);

    /**
     * A null launchSessionId leaves the query parameter out. api/app/init, just above, takes no
     * arguments and decodes a different bean.
     */
    @GET("api/app/init2")
    Object getAppInitConfig(@Query("launchSessionId") String launchSessionId, Continuation<? super AppInitConfigBean> continuation);

    /**
     * The no-cache request header makes any HTTP cache revalidate with the server before reusing a
     * stored response. getScreenshotPolicy below carries the same header.
     */
    @GET("api/app/businessPresentation")
    @Headers({"Cache-Control: no-cache"})
    Object getBusinessPresentation(Continuation<? super BusinessPresentationBean> continuation);

    @GET("api/app/screenshotPolicy")
    @Headers({"Cache-Control: no-cache"})
    Object getScreenshotPolicy(Continuation<? super ScreenshotPolicyBean> continuation);

    @GET("api/app/initConfig")
    Object getInitConfig(Continuation<? super InitConfigBean> continuation);

    @GET("api/user/getWealthAndCharm")
    Object getWealthAndCharm(Continuation<? super SettingWealthCharmStatusBean> continuation);

    /**
     * peerUid is a String here, while the selfIm endpoints take it as a long, so callers must
     * format it themselves.
     */
    @GET("api/groupBuy/entryEffects")
    Object getGroupBuyEntryEffects(@Query("peerUid") String peerUid, Continuation<? super GroupBuyEntryEffectBean> continuation);

    @GET("api/userAccount/getBalance")
    Object getAccountBalance(Continuation<? super AccountBalanceBean> continuation);

    @POST("api/record/incomeList")
    Object getIncomeList(@Body Map<String, Object> params, Continuation<? super YieldsBean> continuation);

    @GET("api/record/myIncome")
    Object getMyIncome(Continuation<? super YieldsInfoBean> continuation);

    @POST("api/withdraw/apply/v2")
    Object applyWithdrawV2(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * The sign list decodes SignPopBean, and signIn further down decodes its nested SignResBean.
     */
    @GET("api/sign/list")
    Object getSignList(Continuation<? super SignPopBean> continuation);

    @POST("api/black/addUser")
    Object addBlackUser(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/black/delUser")
    Object removeBlackUser(@Body Map<String, Object> params, Continuation<Object> continuation);

    @GET("api/black/banList")
    Object getBanList(Continuation<? super PlatBanListBean> continuation);

    /**
     * The two before-values act as a pair; getRecentConversations$default zeros both together. The
     * page comes back as an undecoded JsonObject inside ResponseMsg, so field names are read by
     * the caller rather than bound to a bean.
     */
    @GET("api/selfIm/conversations/recent")
    Call<ResponseMsg<JsonObject>> getRecentConversations(@Query("beforeSentAtMillis") long beforeSentAtMillis, @Query("beforePeerUid") long beforePeerUid, @Query("limit") int limit);

    /**
     * Pages forward with afterPeerUid, instead of the before-values used by the recent and legacy
     * listings, and decodes into SelfImUnreadPageBean.
     */
    @GET("api/selfIm/conversations/unread")
    Call<ResponseMsg<SelfImUnreadPageBean>> getUnreadConversations(@Query("afterPeerUid") long afterPeerUid, @Query("limit") int limit);

    @GET("api/selfIm/conversations/{peerUid}/messages")
    Call<ResponseMsg<SelfImHistoryPageBean>> getMessages(@Path("peerUid") long peerUid, @Query("afterSequence") long afterSequence, @Query("limit") int limit);

    /**
     * Uses the same conversation path with /window appended. It pages backwards with
     * beforeSequence, where getMessages pages forwards with afterSequence.
     */
    @GET("api/selfIm/conversations/{peerUid}/messages/window")
    Call<ResponseMsg<SelfImHistoryWindowBean>> getMessagesWindow(@Path("peerUid") long peerUid, @Query("beforeSequence") long beforeSequence, @Query("limit") int limit);

    /**
     * Legacy history pages by a time plus identifier strings rather than by sequence number.
     * beforeId and captureId are Strings, so a null passed directly, not through the default
     * helper, drops that parameter.
     */
    @GET("api/selfIm/conversations/{peerUid}/legacy-history")
    Call<ResponseMsg<SelfImLegacyHistoryBean>> getLegacyHistory(@Path("peerUid") long peerUid, @Query("beforeMillis") long beforeMillis, @Query("beforeId") String beforeId, @Query("captureId") String captureId, @Query("limit") int limit);

    @GET("api/selfIm/devices/{deviceId}")
    Call<ResponseMsg<SelfImDeviceStateBean>> getDeviceState(@Path("deviceId") String deviceId);

    @GET("api/selfIm/account-restriction")
    Call<ResponseMsg<SelfImAccountRestrictionBean>> getAccountRestriction(@Query("ownerUid") long ownerUid);

    /**
     * A null platform drops that query parameter, while clientVersion and protocolVersion are
     * primitives and always sent.
     */
    @GET("api/selfIm/devices/policy")
    Call<ResponseMsg<SelfImDevicePolicyBean>> getDevicePolicy(@Query("platform") String platform, @Query("clientVersion") int clientVersion, @Query("protocolVersion") int protocolVersion);

    /**
     * Preferences are posted as a plain map and answered with a raw JsonObject envelope, so
     * neither side of this call is bound to a bean.
     */
    @POST("api/selfIm/conversations/preferences")
    Call<ResponseMsg<JsonObject>> updatePreferences(@Body Map<String, Object> map);

    @POST("api/selfIm/messages/{messageId}/revoke")
    Call<ResponseMsg<SelfImSendBean>> revokeMessage(@Path("messageId") String messageId);

    /**
     * Two path segments are filled, peerUid and an operation name chosen by the caller, so this
     * one method serves several media actions. The JsonObject body is sent as built.
     */
    @POST("api/selfIm/conversations/{peerUid}/media/{operation}")
    Call<ResponseMsg<JsonObject>> mediaOperation(@Path("peerUid") long peerUid, @Path("operation") String operation, @Body JsonObject jsonObject);

    /**
     * Opening a burn message and reading its status below share one parameter set: peerUid and
     * messageId go in the path, and deviceId and routeVersion go in the query. A null deviceId
     * drops that query, while routeVersion, a primitive, is always sent.
     */
    @POST("api/selfIm/conversations/{peerUid}/burn/{messageId}/open")
    Call<ResponseMsg<JsonObject>> openBurnMessage(@Path("peerUid") long peerUid, @Path("messageId") String messageId, @Query("deviceId") String deviceId, @Query("routeVersion") long routeVersion);

    @GET("api/selfIm/conversations/{peerUid}/burn/{messageId}/status")
    Call<ResponseMsg<JsonObject>> getBurnStatus(@Path("peerUid") long peerUid, @Path("messageId") String messageId, @Query("deviceId") String deviceId, @Query("routeVersion") long routeVersion);

    @GET("api/selfIm/legacy-conversations")
    Call<ResponseMsg<JsonObject>> getLegacyConversations(@Query("beforeSentAtMillis") long beforeSentAtMillis, @Query("beforePeerUid") long beforePeerUid, @Query("limit") int limit);

    @GET("api/selfIm/messages/{messageId}")
    Call<ResponseMsg<SelfImSendBean>> getMessage(@Path("messageId") String messageId);

    /**
     * The read-receipt body is a Map<String,String>, so every value must already be text. The
     * answer decodes into a SelfImConversationBean.
     */
    @POST("api/selfIm/conversations/{peerUid}/read")
    Call<ResponseMsg<SelfImConversationBean>> markConversationRead(@Path("peerUid") long peerUid, @Body Map<String, String> map);

    /**
     * The response envelope wraps a Boolean.
     */
    @POST("api/selfIm/messages/{messageId}/foreground-received")
    Call<ResponseMsg<Boolean>> markForegroundReceived(@Path("messageId") String messageId);

    /**
     * Carries the same fixed protocolVersion=6 as getSystemInbox while also filling {kind}. It
     * answers with a whole SelfImSystemInboxBean rather than a bare acknowledgement.
     */
    @POST("api/selfIm/system-inbox/{kind}/read?protocolVersion=6")
    Call<ResponseMsg<SelfImSystemInboxBean>> markSystemInboxRead(@Path("kind") String kind, @Body Map<String, String> map);

    @POST("api/gift/getGifts")
    Object getGifts(@Body Map<String, Object> params, Continuation<? super GiftsParamBean> continuation);

    @GET("api/gift/getPackageGifts")
    Object getPackageGifts(Continuation<? super GiftsParamBean> continuation);

    @POST("api/recommend/newUserList")
    Object getNewUserRecommend(@Body Map<String, Object> params, Continuation<? super HomeRecommendBean> continuation);

    @POST("api/recommend/list")
    Object getRecommendList(@Body Map<String, Object> params, Continuation<? super HomeRecommendBean> continuation);

    @POST("api/dynamic/like")
    Object likeDynamic(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/dynamic/del")
    Object deleteDynamic(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/dynamic/dislike")
    Object dislikeDynamic(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/dynamic/report")
    Object reportDynamic(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/dynamic/comment")
    Object commentDynamic(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * The comment list decodes into DynaDetailBean.CommentBean, the type nested in the detail
     * bean, so detail and comment pages share one comment shape.
     */
    @POST("api/dynamic/commentList")
    Object getCommentList(@Body Map<String, Object> params, Continuation<? super DynaDetailBean.CommentBean> continuation);

    @POST("api/dynamic/detail")
    Object getDynamicDetail(@Body Map<String, Object> params, Continuation<? super DynaDetailBean> continuation);

    @POST("api/dynamic/save")
    Object saveDynamic(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * Posts to the same path as getDynamicListByUid below. This form returns a Call wrapping the
     * envelope instead of suspending.
     */
    @POST("api/dynamic/getListByUid")
    Call<ResponseMsg<DynaListBean>> getDynamicListByUidCall(@Body Map<String, Object> params);

    @POST("api/dynamic/childCommentList")
    Object getChildComments(@Body Map<String, Object> params, Continuation<? super DynaChildRemarkListBean> continuation);

    @POST("api/dynamic/getListByUid")
    Object getDynamicListByUid(@Body Map<String, Object> params, Continuation<? super DynaListBean> continuation);

    @POST("api/dynamic/followList")
    Object getFollowList(@Body Map<String, Object> params, Continuation<? super DynaListBean> continuation);

    @POST("api/dynamic/recommendList")
    Object getDynamicRecommendList(@Body Map<String, Object> params, Continuation<? super DynaListBean> continuation);

    @GET("api/dynamic/recommendUser")
    Object getRecommendUsers(Continuation<? super DynaRecommendUserListBean> continuation);

    @GET("api/dynamic/onlineUsers")
    Object getOnlineUsers(Continuation<? super DynaRecommendUserListBean> continuation);

    @GET("api/dynamic/subjects")
    Object getDynamicSubjects(Continuation<? super DynaSubjectBean> continuation);

    @POST("api/dynamic/getBySubject")
    Object getDynamicBySubject(@Body Map<String, Object> params, Continuation<? super DynaListBean> continuation);

    @POST("api/dynamic/interactMsg")
    Object getInteractMsg(@Body Map<String, Object> params, Continuation<? super DynaInteractMsgBean> continuation);

    @GET("api/task/list")
    Object getTaskList(Continuation<? super TaskCenterTaskListBean> continuation);

    @POST("api/task/hit")
    Object hitTask(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/task/receiveReward")
    Object receiveTaskReward(@Body Map<String, Object> params, Continuation<? super RewardBean> continuation);

    @POST("api/withdraw/freezeRecordList")
    Object getWithdrawFreezeRecords(@Body Map<String, Object> params, Continuation<? super WithdrawFreezeRecordBean> continuation);

    /**
     * The two account-binding bodies here are Map<String,String>, while most bodies in this
     * interface are Map<String,Object>, so non-text values must be converted before the call.
     */
    @POST("api/withdraw/wechat-account")
    Object bindWechatAccount(@Body Map<String, String> params, Continuation<Object> continuation);

    @POST("api/withdraw/alipay-account")
    Object bindAlipayAccount(@Body Map<String, String> params, Continuation<Object> continuation);

    @GET("api/withdraw/config/v2")
    Object getWithdrawConfigV2(Continuation<? super WithdrawConfigBean> continuation);

    @POST("api/withdraw/recordList")
    Object getWithdrawRecords(@Body Map<String, Object> params, Continuation<? super WithdrawRecordBean> continuation);

    @POST("api/attention/batchAdd")
    Object batchAddAttention(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * Unlike batchAdd and del around it, add decodes a FocusResBean, so it is the one attention
     * change here that returns data.
     */
    @POST("api/attention/add")
    Object addAttention(@Body Map<String, Object> params, Continuation<? super FocusResBean> continuation);

    @POST("api/attention/del")
    Object deleteAttention(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/invite/income/v2")
    Object getInviteIncomeV2(@Body Map<String, Object> params, Continuation<? super InviteIncomeV2Bean> continuation);

    @POST("api/invite/inviteList")
    Object getInviteList(@Body Map<String, Object> params, Continuation<? super InviteListBean> continuation);

    @POST("api/invite/inviteList/search")
    Object searchInviteList(@Body Map<String, Object> params, Continuation<? super InviteListBean> continuation);

    @POST("api/invite/bind")
    Object bindInvite(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/invite/income/export")
    Object exportIncome(@Body Map<String, Object> params, Continuation<? super IncomeExportBean> continuation);

    @POST("api/user/contactPrivacy")
    Object setContactPrivacy(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * Posts with no body and decodes a ReturnGiftClaimBean.
     */
    @POST("api/sign/claimReturnGift")
    Object claimReturnGift(Continuation<? super ReturnGiftClaimBean> continuation);

    /**
     * The result is decoded straight into a String.
     */
    @POST("api/user/setNotes")
    Object setNotes(@Body Map<String, Object> params, Continuation<? super String> continuation);

    /**
     * cancelShield posts with no body, while shield, just below, sends a map.
     */
    @POST("api/chat/cancelShield")
    Object cancelShield(Continuation<Object> continuation);

    @POST("api/chat/shield")
    Object shield(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * Shares api/user/search with searchUsers below. The same request is decoded as GMUserInfoBean
     * here and as SearchListBean there, so the method chosen decides the shape the response is
     * read into.
     */
    @POST("api/user/search")
    Object searchGmUser(@Body Map<String, Object> params, Continuation<? super GMUserInfoBean> continuation);

    @POST("api/app/share/invite/resolve")
    Object resolveShareInvite(@Body Map<String, Object> params, Continuation<? super ShareInviteResolveBean> continuation);

    @POST("api/user/improveInfo")
    Object improveInfo(@Body Map<String, Object> params, Continuation<? super UserLoginResBean> continuation);

    @GET("api/user/searchUser")
    Object searchRecommendUsers(Continuation<? super SearchRecommendListBean> continuation);

    /**
     * A null scene leaves out the query parameter; getRechargeLotteryInfoDefaultAlt passes null
     * when its default bit is set.
     */
    @GET("api/rechargeLottery/info")
    Object getRechargeLotteryInfo(@Query("scene") String scene, Continuation<? super RechargeLotteryInfoBean> continuation);

    @POST("api/rechargeLottery/draw")
    Object drawRechargeLottery(@Body Map<String, Object> params, Continuation<? super RechargeLotteryDrawResBean> continuation);

    /**
     * page and size are primitives and always sent, while scene is sent only when non-null.
     * getRechargeLotteryRecords$default supplies 1, 30 and null.
     */
    @GET("api/rechargeLottery/records")
    Object getRechargeLotteryRecords(@Query("page") int page, @Query("size") int size, @Query("scene") String scene, Continuation<? super RechargeLotteryRecordPageBean> continuation);

    @POST("api/rtc/candidate-prompts/auto")
    Object autoCandidatePrompts(@Body Map<String, Object> params, Continuation<? super FateAutoPromptStateBean> continuation);

    /**
     * protocolVersion is a real query parameter here, defaulting to 1 through
     * getPendingCandidatePrompts$default, unlike the value written into the system-inbox paths.
     */
    @GET("api/rtc/candidate-prompts/pending")
    Object getPendingCandidatePrompts(@Query("protocolVersion") int protocolVersion, Continuation<? super SelfRtcCandidatePromptPage> continuation);

    @POST("api/storyMeeting/list")
    Object getStoryMeetingList(@Body Map<String, Object> params, Continuation<? super StoryMeetingListBean> continuation);

    @GET("api/storyMeeting/home")
    Object getStoryMeetingHome(Continuation<? super StoryMeetingHomeBean> continuation);

    /**
     * id is a long here and a String in getStoryMeetingDetail below; both are substituted into the
     * path as text.
     */
    @POST("api/storyMeeting/play/{id}")
    Object playStoryMeeting(@Path("id") long id, Continuation<Object> continuation);

    @POST("api/storyMeeting/report")
    Object reportStoryMeeting(@Body Map<String, Object> params, Continuation<Object> continuation);

    @GET("api/storyMeeting/detail/{id}")
    Object getStoryMeetingDetail(@Path("id") String id, Continuation<? super StoryMeetingItemBean> continuation);

    @GET("api/user/getMe")
    Object getMe(Continuation<? super MineInfoResBean> continuation);

    @POST("api/user/cancelApply/sendSms")
    Object sendCancelApplySms(Continuation<? super SmsSendResBean> continuation);

    @GET("api/user/cancelApply/cancel")
    Object getCancelApply(Continuation<? super UserCancelApplyBean> continuation);

    /**
     * login, bindUser, bindMobile and improveInfo all decode into UserLoginResBean, so a change to
     * that bean reaches each of these requests.
     */
    @POST("api/user/login")
    Object login(@Body Map<String, Object> params, Continuation<? super UserLoginResBean> continuation);

    @POST("api/user/bind")
    Object bindUser(@Body Map<String, Object> params, Continuation<? super UserLoginResBean> continuation);

    @POST("api/user/bindMobile")
    Object bindMobile(@Body Map<String, Object> params, Continuation<? super UserLoginResBean> continuation);

    @GET("api/user/bindInfo")
    Object getBindInfo(Continuation<? super BindInfoBean> continuation);

    @POST("api/user/randomAvatar")
    Object getRandomAvatar(@Body Map<String, Object> params, Continuation<? super ResRandomBean> continuation);

    @POST("api/user/randomName")
    Object getRandomName(@Body Map<String, Object> params, Continuation<? super ResRandomBean> continuation);

    @POST("api/user/untie")
    Object untieUser(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/send/sms")
    Object sendSms(@Body Map<String, Object> params, Continuation<? super SmsSendResBean> continuation);

    /**
     * The status request body is a Map<String,String>, unlike the Map<String,Object> that sendSms
     * above takes.
     */
    @POST("api/user/send/sms/status")
    Object getSmsDeliveryStatus(@Body Map<String, String> params, Continuation<? super SmsDeliveryStatusBean> continuation);

    @POST("api/friend/setNotice")
    Object setFriendNotice(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/uploadAlbum")
    Object uploadAlbum(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/reset/pwd")
    Object resetPassword(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/search")
    Object searchUsers(@Body Map<String, Object> params, Continuation<? super SearchListBean> continuation);

    @GET("api/coin/firstRechargeList")
    Object getFirstRechargeList(Continuation<? super FirstRechargeBean> continuation);

    @GET("api/coin/rechargeRecent")
    Object getRechargeRecent(Continuation<? super List<RechargeRecentUserBean>> continuation);

    @GET("api/coin/dailyRechargeList")
    Object getDailyRechargeList(Continuation<? super DailyRechargeBean> continuation);

    @GET("api/coin/rechargeConf")
    Object getCoinRechargeConf(Continuation<? super WalletCardResBean> continuation);

    @POST("api/coin/toRecharge")
    Object coinToRecharge(@Body Map<String, Object> params, Continuation<? super PayResBean> continuation);

    @POST("api/friend/list")
    Object getFriendList(@Body Map<String, Object> params, Continuation<? super FriendListBean> continuation);

    @GET("api/look/list")
    Object getLookList(Continuation<? super UserLookMeBean> continuation);

    /**
     * A null vipTemplateMode omits the query; both VIP default helpers rely on this.
     */
    @GET("api/vip/rechargeConf")
    Object getVipRechargeConf(@Query("vipTemplateMode") String vipTemplateMode, Continuation<? super VipRechargeCardResBean> continuation);

    @POST("api/vip/toRecharge")
    Object vipToRecharge(@Body Map<String, Object> params, Continuation<? super PayResBean> continuation);

    @GET("api/svip/rechargeConf")
    Object getSvipRechargeConf(@Query("vipTemplateMode") String vipTemplateMode, Continuation<? super SvipRechargeCardResBean> continuation);

    @POST("api/svip/toRecharge")
    Object svipToRecharge(@Body Map<String, Object> params, Continuation<? super PayResBean> continuation);

    /**
     * Two path values, a long peer id and a String call id, select one call's display within a
     * conversation.
     */
    @GET("api/selfIm/conversations/{peerUid}/calls/{callId}/display")
    Call<ResponseMsg<SelfImCallDisplayBean>> getCallDisplay(@Path("peerUid") long peerUid, @Path("callId") String callId);

    /**
     * Typing notices are posted as a map and answered with a SelfImTypingReceiptBean.
     */
    @POST("api/selfIm/conversations/{peerUid}/typing")
    Call<ResponseMsg<SelfImTypingReceiptBean>> sendTyping(@Path("peerUid") long peerUid, @Body Map<String, Object> map);

    @POST("api/wechatAuth/apply")
    Object applyWechatAuth(@Body Map<String, Object> params, Continuation<? super WechatAuthStatusBean> continuation);

    @GET("api/wechatAuth/status")
    Object getWechatAuthStatus(Continuation<? super WechatAuthStatusBean> continuation);

    @POST("api/user/getWxInfo")
    Object getWxInfo(Continuation<? super CodeWxInfoBean> continuation);

    @POST("api/user/modify/pwd")
    Object modifyPassword(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/checkWxRegister")
    Object checkWxRegister(@Body Map<String, Object> params, Continuation<? super WxCheckRegisterBean> continuation);

    @POST("api/user/login/logout")
    Object logout(@Header("userToken") String userToken, Continuation<Object> continuation);

    @POST("api/user/tvSet")
    Object userTvSet(@Body Map<String, Object> params, Continuation<Object> continuation);

    @GET("api/user/myAlbum")
    Object getMyAlbum(Continuation<? super AlbumPhotoBean> continuation);

    @POST("api/user/delAlbum")
    Object deleteAlbum(@Body Map<String, Object> params, Continuation<Object> continuation);

    @GET("api/user/myVoice")
    Object getMyVoice(Continuation<? super MineVoiceBean> continuation);

    @POST("api/user/uploadVoice")
    Object uploadVoice(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/getChatUserStatus")
    Object getChatUserStatus(@Body Map<String, Object> params, Continuation<? super ChatUserStatusBean> continuation);

    @POST("api/user/hideAccost")
    Object setHideAccost(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/setHideFromTa")
    Object setHideFromTa(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/hideOnline")
    Object setHideOnline(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/hideLocation")
    Object setHideLocation(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/hideAudio")
    Object setHideAudio(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/hideVideo")
    Object setHideVideo(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/hideWealth")
    Object setHideWealth(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/hideCharm")
    Object setHideCharm(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/profileLike")
    Object userProfileLike(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/user/profileDislike")
    Object userProfileDislike(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/videoChat/callSuccess")
    Object callSuccess(@Body Map<String, Object> params, Continuation<? super VideoCallSuccessBean> continuation);

    /**
     * The heartbeat returns a VideoCallHeartbeatBean, while callEnd and callApply below leave
     * their results untyped.
     */
    @POST("api/videoChat/callHeartbeat")
    Object videoCallHeartbeat(@Body Map<String, Object> params, Continuation<? super VideoCallHeartbeatBean> continuation);

    @POST("api/videoChat/callEnd")
    Object callEnd(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/videoChat/callApply")
    Object callApply(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/videoChat/judge")
    Object judgeVideoChat(@Body Map<String, Object> params, Continuation<Object> continuation);

    @GET("api/videoChat/ignore")
    Object videoChatIgnore(Continuation<Object> continuation);

    /**
     * callStart and reportCallStart below are two names for one POST to api/videoChat/callStart,
     * with identical parameters and result type.
     */
    @POST("api/videoChat/callStart")
    Object callStart(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/videoChat/callStart")
    Object reportCallStart(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/videoChat/callFailed")
    Object callFailed(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/videoChat/getPrice")
    Object getPrice(@Body Map<String, Object> params, Continuation<? super RtcChatPriceBean> continuation);

    @POST("api/videoChat/femaleHangUp")
    Object femaleHangUp(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * acceptMatch and acceptMatchNoResult post to the same path. The first decodes a
     * GrabAcceptResult, while the second leaves the result untyped.
     */
    @POST("api/videoChat/match/accept")
    Object acceptMatch(@Body Map<String, Object> params, Continuation<? super VideoChatListBean.GrabAcceptResult> continuation);

    @POST("api/videoChat/match/accept")
    Object acceptMatchNoResult(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * The grab acceptance uses its own path but decodes the same GrabAcceptResult as acceptMatch.
     */
    @POST("api/videoChat/match/grab/accept")
    Object acceptGrab(@Body Map<String, Object> params, Continuation<? super VideoChatListBean.GrabAcceptResult> continuation);

    @POST("api/videoChat/match/reject")
    Object rejectMatch(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/groupBuy/pay")
    Object groupBuyPay(@Body Map<String, Object> params, Continuation<? super PayResBean> continuation);

    @POST("api/videoChat/sendEndMsg")
    Object videoChatSendEndMsg(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/videoChat/sendRefuseMsg")
    Object videoChatSendRefuse(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/videoChat/price/set/v2")
    Object setPriceV2(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/videoChat/price/friend/set")
    Object setFriendPrice(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/videoChat/price/list/v2")
    Object getPriceListV2(@Body Map<String, Object> params, Continuation<? super RtcMyPriceListBean> continuation);

    @POST("api/videoChat/getVideoUrl")
    Object getVideoUrl(@Body Map<String, Object> params, Continuation<? super RtcVideoCoverBean> continuation);

    @POST("api/videoChat/uploadVideoUrl")
    Object uploadVideoUrl(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * callApplyV2 and videoChatCallApply, near the end of the interface, post to the same path
     * with the same body and result types.
     */
    @POST("api/videoChat/callApply/v2")
    Object callApplyV2(@Body Map<String, Object> params, Continuation<? super CallResBean> continuation);

    @POST("api/videoChat/matching")
    Object startMatching(@Body Map<String, Object> params, Continuation<? super CallResBean> continuation);

    @POST("api/videoChat/exitMatching")
    Object exitMatching(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * Uses the same path as exitMatching, but this form asks for the whole ResponseMsg<JsonObject>
     * envelope, so the caller reads the raw payload itself.
     */
    @POST("api/videoChat/exitMatching")
    Object exitMatchingForResult(@Body Map<String, Object> params, Continuation<? super ResponseMsg<JsonObject>> continuation);

    @POST("api/videoChat/match/realVideoFeedback")
    Object matchRealVideoFeedback(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/videoChat/answerCheck")
    Object answerCheck(@Body Map<String, Object> params, Continuation<? super RtcCallAnswerCheckBean> continuation);

    /**
     * Posts with no body. It decodes the VipDailyBenefitBean whose Record type fills
     * getDailyBenefitRecords.
     */
    @POST("api/vip/dailyBenefit/claim")
    Object claimDailyBenefit(Continuation<? super VipDailyBenefitBean> continuation);

    @POST("api/videoChat/match/grab/list")
    Object matchGrabList(@Body Map<String, Object> params, Continuation<? super VideoChatListBean> continuation);

    /**
     * getHeadInfo and getHeadInfoCall post the same request; the second returns a Call instead of
     * suspending.
     */
    @POST("api/chat/headInfo")
    Object getHeadInfo(@Body Map<String, Object> params, Continuation<? super ChatHeadBean> continuation);

    @POST("api/chat/headInfo")
    Call<ResponseMsg<ChatHeadBean>> getHeadInfoCall(@Body Map<String, Object> params);

    @GET("api/chat/recommendText")
    Object getRecommendText(Continuation<? super ChatRecommendInfoBean> continuation);

    @GET("api/chat/banner")
    Object getChatBanner(Continuation<? super ChatBannerBean> continuation);

    @POST("api/chat/inspirationReply")
    Object getInspirationReply(@Body Map<String, Object> params, Continuation<? super ChatInspirationReplyBean> continuation);

    /**
     * Asks for the ResponseMsg envelope around RecommendListBean rather than for the bean alone.
     */
    @POST("api/chat/nextRecommend")
    Object getNextRecommend(@Body Map<String, Object> params, Continuation<? super ResponseMsg<HomeRecommendBean.RecommendListBean>> continuation);

    @POST("api/chat/friend/paidAdd")
    Object addPaidFriend(@Body Map<String, Object> params, Continuation<? super FriendPaidAddBean> continuation);

    @POST("api/chat/chatWait")
    Object getChatWait(Continuation<? super VideoChatListBean> continuation);

    @POST("api/videoChat/list")
    Object getVideoChatList(Continuation<? super VideoChatListBean> continuation);

    @POST("api/chat/fate/calculate")
    Object calculateFate(@Body Map<String, Object> params, Continuation<? super FateCalculationBean> continuation);

    @POST("api/chat/fate/info")
    Object getFateInfo(@Body Map<String, Object> params, Continuation<? super FateInfoBean> continuation);

    @GET("api/chat/limitedReplyReward/task")
    Object getLimitedReplyRewardTask(Continuation<? super LimitedReplyRewardTaskBean> continuation);

    /**
     * taskId is a primitive long and is always sent.
     */
    @GET("api/chat/limitedReplyReward/result")
    Object getLimitedReplyRewardResult(@Query("taskId") long taskId, Continuation<? super LimitedReplyRewardResultBean> continuation);

    @POST("api/app/permission/report")
    Object appPermissionReport(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/task/claimOpenNotifyReward")
    Object claimOpenNotifyReward(Continuation<? super OpenNotifyRewardClaimBean> continuation);

    @POST("api/app/stall/report")
    Object appStallReport(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/app/security/pin/report")
    Object appSecurityPinReport(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * Of the three app report endpoints here, this is the only one that decodes a result bean.
     */
    @POST("api/app/security/vm/report")
    Object appSecurityVmReport(@Body Map<String, Object> params, Continuation<? super VmRiskReportResBean> continuation);

    @POST("api/realPerson/applyAuth")
    Object applyRealNameAuth(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/realName/apply")
    Object realNameReport(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * Posts with no body.
     */
    @POST("api/realName/reverify/pay")
    Object realNamePay(Continuation<Object> continuation);

    @POST("api/user/getUserHomeByUid")
    Object getHomeByUid(@Body Map<String, Object> params, Continuation<? super UserMainInfoResBean> continuation);

    @POST("api/user/viewContact")
    Object viewContact(@Body Map<String, Object> params, Continuation<? super ContactPrivacyViewBean> continuation);

    @POST("api/report/add")
    Object addReport(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/report/myList")
    Object getMyReports(@Body Map<String, Object> params, Continuation<? super ReportRecordBean> continuation);

    @POST("api/black")
    Object getBlackList(@Body Map<String, Object> params, Continuation<? super BlackUserBean> continuation);

    @GET("api/exchange/list")
    Object getUserExchanges(Continuation<? super UserExchangeBean> continuation);

    @POST("api/exchange/exchangeCoin")
    Object exchangeCoin(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/record/exchangeList")
    Object getExchangeList(@Body Map<String, Object> params, Continuation<? super ExchangeBean> continuation);

    @GET("api/income/dashboard")
    Object getIncomeDashboard(Continuation<? super IncomeDashboardBean> continuation);

    @POST("api/active/receiveReward")
    Object receiveActiveReward(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/tencentIm/createKfSig")
    Object createKfSig(@Body Map<String, Object> params, Continuation<? super KFWebSigBean> continuation);

    @POST("api/user/imSig/refresh")
    Object imSigRefresh(Continuation<? super String> continuation);

    @POST("api/decoration/pay")
    Object payDecoration(@Body Map<String, Object> params, Continuation<? super PayResBean> continuation);

    /**
     * uid is a String query and is omitted when null.
     */
    @GET("api/decoration/equipped")
    Object decorationEquipped(@Query("uid") String uid, Continuation<? super DecorationEquippedBean> continuation);

    @POST("api/specialPack/toRecharge")
    Object specialPackToRecharge(@Body Map<String, Object> params, Continuation<? super PayResBean> continuation);

    @GET("api/specialPack/detail")
    Object getSpecialPackDetail(Continuation<? super SpecialPackDetailBean> continuation);

    @POST("api/specialPack/receive")
    Object receiveSpecialPack(@Body Map<String, Object> params, Continuation<? super SpecialPackReceiveBean> continuation);

    @POST("api/weekCard/toRecharge")
    Object weekCardToRecharge(@Body Map<String, Object> params, Continuation<? super PayResBean> continuation);

    @GET("api/sign/signIn")
    Object signIn(Continuation<? super SignPopBean.SignResBean> continuation);

    @GET("api/friend/getFriendGift")
    Object getFriendGift(Continuation<? super AddFriendGiftBean> continuation);

    /**
     * callId fills the path segment of the end page.
     */
    @GET("api/rtc/calls/{callId}/end-page")
    Object getCallEndPage(@Path("callId") String callId, Continuation<? super SelfRtcEndPageBean> continuation);

    @POST("api/user/updateInfo")
    Object updateUserInfo(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * Bootstrap, device registration and device revocation all return Calls, like the other selfIm
     * endpoints.
     */
    @GET("api/selfIm/bootstrap")
    Call<ResponseMsg<SelfImBootstrapBean>> getBootstrap();

    @POST("api/selfIm/devices")
    Call<ResponseMsg<SelfImDeviceCredentialBean>> registerDevice(@Body Map<String, Object> params);

    @POST("api/selfIm/devices/{deviceId}/revoke")
    Call<ResponseMsg<SelfImDeviceStateBean>> revokeDevice(@Path("deviceId") String deviceId);

    /**
     * getMessageByClientId and lookupMessageByClientId send the same GET. The second also attaches
     * an AuthenticatedSession as a request tag, which is not sent over the wire but travels with
     * the request object for code in the HTTP stack to read.
     */
    @GET("api/selfIm/messages/by-client-id")
    Call<ResponseMsg<SelfImSendBean>> getMessageByClientId(@Query("clientMessageId") String clientMessageId);

    @GET("api/selfIm/messages/by-client-id")
    Call<ResponseMsg<SelfImSendBean>> lookupMessageByClientId(@Query("clientMessageId") String clientMessageId, @Tag AuthenticatedSession session);

    /**
     * getRoute and getRouteWithSession share this path and query. Only the second carries a
     * session tag, and only the first has a default helper.
     */
    @GET("api/selfIm/conversations/{peerUid}/route")
    Call<ResponseMsg<SelfImRouteBean>> getRoute(@Path("peerUid") long peerUid, @Query("deviceId") String deviceId);

    @GET("api/selfIm/conversations/{peerUid}/route")
    Call<ResponseMsg<SelfImRouteBean>> getRouteWithSession(@Path("peerUid") long peerUid, @Query("deviceId") String deviceId, @Tag AuthenticatedSession session);

    /**
     * routeVersion is a primitive and always sent; deviceId drops out when null.
     */
    @GET("api/selfIm/conversations/{peerUid}/interaction")
    Call<ResponseMsg<SelfImInteractionStatusBean>> getInteractionStatus(@Path("peerUid") long peerUid, @Query("deviceId") String deviceId, @Query("routeVersion") long routeVersion);

    /**
     * The body map's values are Integers, so the converter writes them as numbers.
     */
    @POST("api/selfIm/system-inbox/connect")
    Call<ResponseMsg<SelfImSystemInboxBean>> connectSystemInbox(@Body Map<String, Integer> map);

    /**
     * Pending match signals are fetched with a POST carrying a map body and come back as a raw
     * JsonObject.
     */
    @POST("api/selfIm/match-signals/pending")
    Call<ResponseMsg<JsonObject>> getPendingMatchSignals(@Body Map<String, Object> map);

    /**
     * eventId fills the path, and the acknowledgement body is a Map<String,String>.
     */
    @POST("api/selfIm/match-signals/{eventId}/ack")
    Call<ResponseMsg<JsonObject>> ackMatchSignal(@Path("eventId") String eventId, @Body Map<String, String> map);

    /**
     * Uses the same four-value addressing as the burn-message endpoints: peer and message go in
     * the path, and device and route version go in the query.
     */
    @POST("api/selfIm/conversations/{peerUid}/privatePhoto/{messageId}/unlock")
    Call<ResponseMsg<SelfImPrivatePhotoUnlockBean>> unlockPrivatePhoto(@Path("peerUid") long peerUid, @Path("messageId") String messageId, @Query("deviceId") String deviceId, @Query("routeVersion") long routeVersion);

    @POST("api/selfIm/conversations/{peerUid}/audio-played")
    Call<ResponseMsg<SelfImMessageStatesBean>> markAudioPlayed(@Path("peerUid") long peerUid, @Body Map<String, String> map);

    /**
     * The body maps each key to a list of strings, so it serializes as an object of arrays.
     */
    @POST("api/selfIm/conversations/{peerUid}/message-state")
    Call<ResponseMsg<SelfImMessageStatesBean>> postMessageState(@Path("peerUid") long peerUid, @Body Map<String, List<String>> map);

    /**
     * The body is a List, so it serializes as an array of objects rather than a single object. The
     * session tag travels alongside it.
     */
    @POST("api/selfIm/diagnostics")
    Call<ResponseMsg<JsonObject>> sendDiagnostics(@Body List<Map<String, Object>> list, @Tag AuthenticatedSession session);

    @POST("api/im/image/auditSend")
    Call<ResponseMsg<Object>> auditImageSend(@Body Map<String, Object> params);

    /**
     * sendMessage and sendMessageWithSession post the same JsonObject to api/selfIm/messages. The
     * second adds the session tag, and both answer with SelfImSendBean.
     */
    @POST("api/selfIm/messages")
    Call<ResponseMsg<SelfImSendBean>> sendMessage(@Body JsonObject jsonObject);

    @POST("api/selfIm/messages")
    Call<ResponseMsg<SelfImSendBean>> sendMessageWithSession(@Body JsonObject jsonObject, @Tag AuthenticatedSession session);

    /**
     * kind fills the path. beforeSequence and limit are primitives and always sent, with
     * getSystemHistory$default supplying 0 and 50.
     */
    @GET("api/selfIm/system-inbox/{kind}/messages")
    Call<ResponseMsg<SelfImSystemHistoryBean>> getSystemHistory(@Path("kind") String kind, @Query("beforeSequence") long beforeSequence, @Query("limit") int limit);

    @POST("api/user/fateVideoStatus")
    Object postFateVideoStatus(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * A null promptLeaseId drops the query.
     */
    @GET("api/user/fateVideoAutoCandidate")
    Object getFateVideoAutoCandidate(@Query("promptLeaseId") String promptLeaseId, Continuation<? super FateVideoAutoCandidateBean> continuation);

    @POST("api/realName/chuanglan/prepare")
    Object realNameChuanglanPrepare(@Body Map<String, Object> params, Continuation<? super RealNameChuanglanPrepareResBean> continuation);

    @POST("api/realName/chuanglan/confirm")
    Object realNameChuanglanConfirm(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/realPerson/tencent/verify")
    Object realPersonTencentVerify(@Body Map<String, Object> params, Continuation<? super RealPersonTencentVerifyResBean> continuation);

    @POST("api/realPerson/faceid/start")
    Object realPersonFaceidStart(@Body Map<String, Object> params, Continuation<? super RealPersonFaceidStartResBean> continuation);

    @POST("api/realPerson/faceid/confirm")
    Object realPersonFaceidConfirm(@Body Map<String, Object> params, Continuation<? super RealPersonFaceidConfirmResBean> continuation);

    @POST("api/attribution/bind")
    Object attributionBind(@Body Map<String, Object> params, Continuation<Object> continuation);

    @GET("api/dataReport/activation")
    Object dataReportActivation(Continuation<Object> continuation);

    @POST("api/dataReport/huaweiCursor")
    Object dataReportHuaweiCursor(@Body Map<String, Object> params, Continuation<Object> continuation);

    /**
     * loveGetLoveInfo and loveGetLoveInfoCall send the same POST, as do loveGuardBuy and
     * loveGuardBuyCall further down. Each pair differs only in suspending versus returning a Call.
     */
    @POST("api/love/getLoveInfo")
    Object loveGetLoveInfo(@Body Map<String, Object> params, Continuation<? super UserLoveInfoBean> continuation);

    @POST("api/love/getLoveInfo")
    Call<ResponseMsg<UserLoveInfoBean>> loveGetLoveInfoCall(@Body Map<String, Object> params);

    @POST("api/love/guard/invite")
    Object loveGuardInvite(@Body Map<String, Object> params, Continuation<? super LoveGuardInviteResultBean> continuation);

    @POST("api/love/guard/inviteContinue")
    Object loveGuardInviteContinue(@Body Map<String, Object> params, Continuation<? super LoveGuardInviteResultBean> continuation);

    @POST("api/love/guard/buy")
    Object loveGuardBuy(@Body Map<String, Object> params, Continuation<? super LoveGuardBuyBean> continuation);

    @POST("api/love/guard/buy")
    Call<ResponseMsg<LoveGuardBuyBean>> loveGuardBuyCall(@Body Map<String, Object> params);

    @GET("api/love/guard/myList")
    Object loveGuardMyList(Continuation<? super LoveGuardListBean> continuation);

    /**
     * The heartbeat is Call-style, and the payload type inside ResponseMsg is Object.
     */
    @POST("api/app/shadow/host/heartbeat")
    Call<ResponseMsg<Object>> hostHeartbeat(@Body Map<String, Object> params);

    @POST("api/app/shadow/homeFollow/markShown")
    Object homeFollowMarkShown(@Body Map<String, Object> params, Continuation<Object> continuation);

    @POST("api/userAccost/sendAccost/v2")
    Object sendAccostV2(@Body Map<String, Object> params, @Tag AuthenticatedSession session, Continuation<? super ResponseMsg<ChatAccostResultBean>> continuation);

    @POST("api/userAccost/sendStatus")
    Object sendAccostStatus(@Body Map<String, Object> params, @Tag AuthenticatedSession session, Continuation<? super ResponseMsg<List<SelfImAccostReceiptBean>>> continuation);

    /**
     * excludeId is a boxed Long, so passing null leaves it out of the query, which a primitive
     * long parameter could not do.
     */
    @GET("api/funQuestion/random")
    Object funQuestionRandom(@Query("excludeId") Long excludeId, Continuation<? super FunQuestionBean> continuation);

    /**
     * Sending and answering a question both decode into FunQuestionRecordBean.
     */
    @POST("api/funQuestion/send")
    Object funQuestionSend(@Body Map<String, Object> params, Continuation<? super FunQuestionRecordBean> continuation);

    @POST("api/funQuestion/answer")
    Object funQuestionAnswer(@Body Map<String, Object> params, Continuation<? super FunQuestionRecordBean> continuation);

    /**
     * Like sendAccostV2, this takes a nullable session tag and returns a full ResponseMsg.
     */
    @POST("api/userAccost/sendByUids")
    Object sendByUids(@Body Map<String, Object> params, @Tag AuthenticatedSession session, Continuation<? super ResponseMsg<Object>> continuation);

    @POST("api/userAccost/groupGreetingPreview")
    Object getGroupGreetingPreview(@Body Map<String, Object> params, Continuation<? super ResponseMsg<Object>> continuation);

    /**
     * The payload type is Void, so only the envelope itself carries information back.
     */
    @POST("api/push/vendor/register")
    Call<ResponseMsg<Void>> registerPushVendor(@Body Map<String, String> map);

    @POST("api/user/checkCaptcha")
    Object userCheckCaptcha(@Body Map<String, Object> params, Continuation<Object> continuation);

    @GET("api/user/cancelInfo")
    Object userCancelInfo(Continuation<? super UserCancelApplyBean> continuation);

    @POST("api/gift/sendGift")
    Object sendGift(@Body Map<String, Object> params, Continuation<Object> continuation);

    /** callApplyV2 under the name its Kotlin callers use on an ApiService. */
    @POST("api/videoChat/callApply/v2")
    Object videoChatCallApply(@Body Map<String, Object> params, Continuation<? super CallResBean> continuation);

    /**
     * Holds the two accessors that the interface's static getInstance and providerInstance
     * delegate to. It keeps no state, so the single INSTANCE serves only as the receiver for these
     * calls.
     */
    final class Companion {
        /**
         * Created when Companion is initialised; COMPANION in the interface points at this same
         * object.
         */
        public static final Companion INSTANCE = new Companion();

        /**
         * Returns RetrofitProvider.getApiService() unchanged; no caching happens in this class.
         */
        @JvmStatic
        public final ApiService providerInstance() {
            return RetrofitProvider.getApiService();
        }

        /**
         * Returns ApiClient.getInstance(); getInstance on the interface routes here.
         */
        @JvmStatic
        public final ApiService clientInstance() {
            return ApiClient.getInstance();
        }
    }

    /**
     * Static forwarders that pass every argument, mask and marker through unchanged to the
     * matching helper on ApiService. Each therefore inherits that helper's bit layout and its
     * rejection of a non-null marker. The names here mostly match the function names in the
     * helpers' failure messages, with Default appended.
     */
    final class DefaultImpls {
        /**
         * Reaches sendAccostV2$default, so bit 2 of defaultsMask is the one that drops the session
         * tag.
         */
        public static Object chatAccostDefault(ApiService service, Map map, AuthenticatedSession authenticatedSession, Continuation continuation, int defaultsMask, Object marker) {
            return ApiService.sendAccostV2$default(service, map, authenticatedSession, continuation, defaultsMask, marker);
        }

        /**
         * Its target's failure message names coinVipConf rather than vipRechargeConf.
         */
        public static Object vipRechargeConfDefault(ApiService service, String vipTemplateMode, Continuation continuation, int defaultsMask, Object marker) {
            return ApiService.getVipRechargeConf$default(service, vipTemplateMode, continuation, defaultsMask, marker);
        }

        public static Object publicAccostStatusDefault(ApiService service, Map map, AuthenticatedSession authenticatedSession, Continuation continuation, int defaultsMask, Object marker) {
            return ApiService.sendAccostStatus$default(service, map, authenticatedSession, continuation, defaultsMask, marker);
        }

        /**
         * Routes to getRechargeLotteryInfoDefaultAlt, which applies its default with a conditional
         * expression instead of reassigning the parameter. The effect is the same: a null scene
         * when bit 1 is set.
         */
        public static Object rechargeLotteryInfoDefault(ApiService service, String scene, Continuation continuation, int defaultsMask, Object marker) {
            return ApiService.getRechargeLotteryInfoDefaultAlt(service, scene, continuation, defaultsMask, marker);
        }

        public static Object rechargeLotteryRecordsDefault(ApiService service, int page, int size, String scene, Continuation continuation, int defaultsMask, Object marker) {
            return ApiService.getRechargeLotteryRecords$default(service, page, size, scene, continuation, defaultsMask, marker);
        }

        /**
         * The target ignores bit 1, so peerUid must always be a real value.
         */
        public static Call selfImHistoryDefault(ApiService service, long peerUid, long afterSequence, int limit, int defaultsMask, Object marker) {
            return ApiService.getMessages$default(service, peerUid, afterSequence, limit, defaultsMask, marker);
        }

        public static Call selfImHistoryWindowDefault(ApiService service, long peerUid, long beforeSequence, int limit, int defaultsMask, Object marker) {
            return ApiService.getMessagesWindow$default(service, peerUid, beforeSequence, limit, defaultsMask, marker);
        }

        public static Call selfImLegacyConversationsDefault(ApiService service, long beforeSentAtMillis, long beforePeerUid, int limit, int defaultsMask, Object marker) {
            return ApiService.getLegacyConversations$default(service, beforeSentAtMillis, beforePeerUid, limit, defaultsMask, marker);
        }

        /**
         * The target honours every bit above 1; mask 0x1E defaults all four trailing parameters.
         */
        public static Call selfImLegacyHistoryDefault(ApiService service, long peerUid, long beforeMillis, String beforeId, String captureId, int limit, int defaultsMask, Object marker) {
            return ApiService.getLegacyHistory$default(service, peerUid, beforeMillis, beforeId, captureId, limit, defaultsMask, marker);
        }

        public static Call selfImRecentDefault(ApiService service, long beforeSentAtMillis, long beforePeerUid, int limit, int defaultsMask, Object marker) {
            return ApiService.getRecentConversations$default(service, beforeSentAtMillis, beforePeerUid, limit, defaultsMask, marker);
        }

        /**
         * Only bit 2 matters to the target; peerUid is always the caller's.
         */
        public static Call selfImRouteDefault(ApiService service, long peerUid, String deviceId, int defaultsMask, Object marker) {
            return ApiService.getRouteDefault(service, peerUid, deviceId, defaultsMask, marker);
        }

        public static Call selfImSystemHistoryDefault(ApiService service, String kind, long beforeSequence, int limit, int defaultsMask, Object marker) {
            return ApiService.getSystemHistory$default(service, kind, beforeSequence, limit, defaultsMask, marker);
        }

        public static Call selfImUnreadDefault(ApiService service, long afterPeerUid, int limit, int defaultsMask, Object marker) {
            return ApiService.getUnreadConversations$default(service, afterPeerUid, limit, defaultsMask, marker);
        }

        /**
         * Bit 1 gives protocolVersion 1.
         */
        public static Object selfRtcCandidatePromptDefault(ApiService service, int protocolVersion, Continuation continuation, int defaultsMask, Object marker) {
            return ApiService.getPendingCandidatePrompts$default(service, protocolVersion, continuation, defaultsMask, marker);
        }

        public static Object sendByUidsDefault(ApiService service, Map map, AuthenticatedSession authenticatedSession, Continuation continuation, int defaultsMask, Object marker) {
            return ApiService.sendByUids$default(service, map, authenticatedSession, continuation, defaultsMask, marker);
        }

        /**
         * The forwarder carries a get prefix while its target, svipRechargeConfDefault, does not,
         * and the target's failure message says svipRechargeConf.
         */
        public static Object getSvipRechargeConfDefault(ApiService service, String vipTemplateMode, Continuation continuation, int defaultsMask, Object marker) {
            return ApiService.svipRechargeConfDefault(service, vipTemplateMode, continuation, defaultsMask, marker);
        }

        public static Object userCancelApplyDefault(ApiService service, String code, Continuation continuation, int defaultsMask, Object marker) {
            return ApiService.getCancelApplyByCodeDefault(service, code, continuation, defaultsMask, marker);
        }

        /**
         * Bit 1 makes the userToken header value an empty string.
         */
        public static Object userLoginOutDefault(ApiService service, String userToken, Continuation continuation, int defaultsMask, Object marker) {
            return ApiService.logout$default(service, userToken, continuation, defaultsMask, marker);
        }
    }
}
