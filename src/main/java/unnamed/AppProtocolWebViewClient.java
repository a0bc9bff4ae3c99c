package unnamed;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_http.bean.UserLoginResBean;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.text.StringsKt;

/**
 * 处理网页中的 app:// 协议跳转；http(s) 链接在 WebView 内加载。
 */
public final class AppProtocolWebViewClient extends WebViewClient {

    /**
     * Single shared holder for the static whitelist check; the static isAllowedUrl below delegates
     * to it.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Hosts that isAllowedUrl accepts after lowercasing and trimming, so an entry only ever
     * matches if it is written in lowercase. "arouter" also requires its path query to appear in
     * ALLOWED_PATHS. handleAppProtocol never consults this set, so it only affects callers that go
     * through isAllowedUrl or handleAppUrlAsync.
     */
    private static final Set<String> ALLOWED_HOSTS = SetsKt.setOf(new String[]{
            "realname", "authsm", "authcenter", "wechat_auth", "wechatauth",
            "taskcenter", "compileself", "wallet", "bill", "closewebview", "vipcenter",
            "weekcard", "groupbuy", "help", "swap", "yields", "incomedashboard",
            "diamonddetail", "withdrawrecord", "withdrawfreezerecord", "deposit",
            "uploadphoto", "dynamicissued", "mydynamic", "home", "personal", "dynamic",
            "webview", "kefu", "search", "level",
            "setting", "accountsecurity", "accountbinding", "bindphone", "acccancel",
            "accinfo", "ratessetting", "ratesexplain", "accostsetting", "accostgreet",
            "accaudiolist", "accphoto", "msgnotify", "syspermission", "androidmsgguide",
            "blacklist", "privacysetting", "ysset",
            "beautysetting", "reportrecord", "securitycenter", "loveguard",
            "seenhistory", "invite", "teenager", "aboutus",
            "arouter"
    });

    /** app://arouter 允许跳转的 ARouter 路径白名单 */
    private static final Set<String> ALLOWED_PATHS = SetsKt.setOf(new String[]{
            "/main/UserTaskCenterActivity",
            "/main/InviteActivity",
            "/main/MyDataActivity",
            "/main/GiftTvSetActivity",
            "/main/HelpUserActivity",
            "/main/SwapCenterActivity",
            "/main/TeenagerActivity",
            "/main/HomeSearchActivity",
            "/main/MyDynamicActivity",
            "/main/SecurityCenterActivity",
            "/main/ReportRecordActivity",
            "/usercenter/SettingActivity",
            "/usercenter/CompileSelfInfoActivity",
            "/usercenter/PersonalityTagsActivity",
            "/usercenter/InterestsActivity",
            "/usercenter/UploadPhotoActivity",
            "/usercenter/LevelActivity",
            "/usercenter/LevelDescriptionActivity",
            "/usercenter/AccostSettingActivity",
            "/usercenter/AccostGreetActivity",
            "/usercenter/AccAudioListActivity",
            "/usercenter/AccPhotoActivity",
            "/usercenter/UserSeenHistoryActivity",
            "/usercenter/MyLoveGuardActivity",
            "/usercenter/WalletActivity",
            "/usercenter/BillActivity",
            "/usercenter/YieldsActivity",
            "/usercenter/IncomeDashboardActivity",
            "/usercenter/DiamondDetailActivity",
            "/usercenter/WithdrawRecordActivity",
            "/usercenter/WithdrawFreezeRecordActivity",
            "/usercenter/DepositActivity",
            "/usercenter/AboutUsActivity",
            "/usercenter/AccountBindingActivity",
            "/usercenter/AccCancelActivity",
            "/usercenter/AccInfoActivity",
            "/usercenter/BlackListActivity",
            "/usercenter/MsgNotifySetActivity",
            "/usercenter/VipCenterActivity",
            "/usercenter/WeekCardActivity",
            "/usercenter/GroupBuyActivity",
            "/usercenter/DecorationMallActivity",
            "/usercenter/YsSetActivity",
            "/usercenter/RatesSettingActivity",
            "/usercenter/RatesExplainActivity",
            "/usercenter/BeautySetActivity",
            "/usercenter/GiftAnimaSetActivity",
            "/usercenter/OtherSetActivity",
            "/usercenter/VideoSetActivity",
            "/usercenter/AuthCenterActivity",
            "/usercenter/WechatAuthActivity",
            "/usercenter/AnnouncedActivity",
            "/usercenter/AccountSecurityActivity",
            "/usercenter/GeneralSettingActivity",
            "/usercenter/SystemPermissionActivity",
            "/usercenter/AndroidMsgGuideActivity"
    });

    /**
     * Page context for the client's lifetime. closewebview finishes it only when it is an
     * Activity, and kefu compares its class simple name, so with a non-Activity context
     * closewebview closes nothing.
     */
    private final Context context;

    public AppProtocolWebViewClient(Context context) {
        super();
        this.context = context;
    }

    @JvmStatic
    public static final boolean isAllowedUrl(String url) {
        return Companion.isAllowedUrl(url);
    }

    public final boolean handleAppProtocol(String url) {
        try {
            // The whole URL is trimmed before parsing so surrounding whitespace does not end up in
            // the parsed host.
            Uri u = Uri.parse(StringsKt.trim(url).toString());
            String host0 = u.getHost();
            String host;
            if (host0 == null) {
                // A URL with no authority part, such as "app:" alone, has no host and is rejected
                // here, before the switch and without the unhandled-host log.
                return false;
            } else {
                String lowered = host0.toLowerCase(Locale.ROOT);
                host = lowered;
                if (host == null) {
                    return false;
                } else {
                    host = StringsKt.trim(host).toString();
                    Integer tab;
                    String raw;
                    Activity activity;
                    boolean active;
                    String queryValue;
                    String text;
                    // Dispatch is on hashCode and is then confirmed with equals in each case. A
                    // string that shares a hash with a known host but differs from it breaks out
                    // to the unhandled-host log below.
                    switch (host.hashCode()) {
                        case -2136609199:
                            if (host.equals("accphoto")) {
                                // A session gender of 0 opens the page; any other value only shows
                                // a toast. Both paths return true.
                                if (UserSession.INSTANCE.getGender() == 0) {
                                    RouteNavigator.navigate("/usercenter/AccPhotoActivity");
                                } else {
                                    ToastUtils.showShort("仅女用户可使用搭讪照片设置");
                                }
                                return true;
                            }
                            break;
                        case -2073110529:
                            if (host.equals("compileself")) {
                                // A missing or non-numeric type falls back to 0: "type=2" opens
                                // tab 2, while "type=abc" or no parameter opens tab 0.
                                raw = u.getQueryParameter("type");
                                if (raw == null || (tab = StringsKt.toIntOrNull(raw)) == null) {
                                    tab = 0;
                                }

                                Navigator.INSTANCE.openCompileSelfInfo(tab.intValue());
                                return true;
                            }
                            break;
                        case -1951061924:
                            if (host.equals("syspermission")) {
                                RouteNavigator.navigate("/usercenter/SystemPermissionActivity");
                                return true;
                            }
                            break;
                        case -1856123907:
                            if (host.equals("authcenter")) {
                                Navigator.INSTANCE.openAuthCenter();
                                return true;
                            }
                            break;
                        case -1785317631:
                            if (host.equals("closewebview")) {
                                // Only an Activity can be finished. With any other Context nothing
                                // closes, but true is still returned.
                                Context ctx = this.context;
                                if (ctx instanceof Activity) {
                                    activity = (Activity) ctx;
                                } else {
                                    activity = null;
                                }

                                if (activity != null) {
                                    activity.finish();
                                }

                                return true;
                            }
                            break;
                        case -1665735239:
                            if (host.equals("seenhistory")) {
                                RouteNavigator.navigate("/usercenter/UserSeenHistoryActivity");
                                return true;
                            }
                            break;
                        case -1552749267:
                            if (host.equals("teenager")) {
                                Navigator.INSTANCE.openTeenager();
                                return true;
                            }
                            break;
                        case -1411633549:
                            if (host.equals("loveguard")) {
                                RouteNavigator.navigate("/usercenter/MyLoveGuardActivity");
                                return true;
                            }
                            break;
                        case -1406328318:
                            if (host.equals("authsm")) {
                                Navigator.INSTANCE.openAuthSmOrRealAuth();
                                return true;
                            }
                            break;
                        case -1194687765:
                            if (host.equals("aboutus")) {
                                RouteNavigator.navigate("/usercenter/AboutUsActivity");
                                return true;
                            }
                            break;
                        case -1187587821:
                            if (host.equals("mydynamic")) {
                                Navigator.INSTANCE.openMyDynamicPage();
                                return true;
                            }
                            break;
                        case -1183699191:
                            if (host.equals("invite")) {
                                RouteNavigator.navigate("/main/InviteActivity");
                                return true;
                            }
                            break;
                        case -1177504593:
                            if (host.equals("accinfo")) {
                                RouteNavigator.navigate("/usercenter/AccInfoActivity");
                                return true;
                            }
                            break;
                        case -1054947400:
                            if (host.equals("accountbinding")) {
                                RouteNavigator.navigate("/usercenter/AccountBindingActivity");
                                return true;
                            }
                            break;
                        case -967619918:
                            if (host.equals("vipcenter")) {
                                // This is the reverse of the accphoto-style gate: gender 0 gets a
                                // toast and nothing opens, while every other value opens the VIP
                                // center.
                                if (UserSession.INSTANCE.getGender() == 0) {
                                    ToastUtils.showShort("会员中心仅面向男用户开放");
                                    return true;
                                }

                                Navigator.INSTANCE.openVipCenter();
                                return true;
                            }
                            break;
                        case -914671791:
                            if (host.equals("bindphone")) {
                                // 昵称为空且 uid 有效时打开绑定流程，否则进入账户安全页
                                UserSession session = UserSession.INSTANCE;
                                // toLongOrNull gives null for a blank or non-numeric uid such as
                                // "" or "abc", which sends the user to the account security page
                                // even when the nickname is blank.
                                Long uid = StringsKt.toLongOrNull(session.getUid());
                                if (StringsKt.isBlank(session.getNickname()) && uid != null) {
                                    Long resolvedUid = uid;
                                    // Only uid, nickname, avatar and gender come from the session.
                                    // Every other string is blank and the numbers are fixed
                                    // literals, so any change to UserLoginResBean's constructor
                                    // order shifts what these positions mean.
                                    UserLoginResBean bean = new UserLoginResBean(
                                            resolvedUid.longValue(),
                                            "",
                                            session.getNickname(),
                                            session.getAvatar(),
                                            "", "", "", "",
                                            session.getGender(),
                                            "", 1, "", "", "", "",
                                            "", "", 0, 0, 0, ""
                                    );
                                    Navigator.INSTANCE.openUserBindReset(1, bean);
                                } else {
                                    RouteNavigator.navigate("/usercenter/AccountSecurityActivity");
                                }
                                return true;
                            }
                            break;
                        case -906336856:
                            if (host.equals("search")) {
                                Navigator.INSTANCE.openHomeSearch();
                                return true;
                            }
                            break;
                        case -859384535:
                            if (host.equals("realname")) {
                                Navigator.INSTANCE.openRealNameAuth();
                                return true;
                            }
                            break;
                        case -795192327:
                            if (host.equals("wallet")) {
                                raw = u.getQueryParameter("type");
                                // Same fallback as compileself: an absent or unparsable type opens
                                // wallet tab 0.
                                if (raw == null || (tab = StringsKt.toIntOrNull(raw)) == null) {
                                    tab = 0;
                                }

                                Navigator.INSTANCE.openWallet(tab.intValue());
                                return true;
                            }
                            break;
                        case -748195462:
                            if (host.equals("accostgreet")) {
                                // Same gender gate as accphoto: gender 0 opens the page, and any
                                // other value gets a toast and true.
                                if (UserSession.INSTANCE.getGender() == 0) {
                                    RouteNavigator.navigate("/usercenter/AccostGreetActivity");
                                } else {
                                    ToastUtils.showShort("仅女用户可使用打招呼设置");
                                }
                                return true;
                            }
                            break;
                        case -736621846:
                            if (host.equals("arouter")) {
                                // 通用路由：仅放行白名单内的路径，其余 query 参数作为路由参数传递
                                raw = u.getQueryParameter("path");
                                queryValue = null;
                                if (raw != null) {
                                    queryValue = StringsKt.trim(raw).toString();
                                }

                                if (queryValue == null) {
                                    queryValue = "";
                                }

                                String pathStr = queryValue;
                                // This repeats the whitelist check from isAllowedUrl because
                                // overrideUrl calls this method without running it. A rejected
                                // path is logged and returns false without navigating.
                                if (!AppProtocolWebViewClient.ALLOWED_PATHS.contains(pathStr)) {
                                    Log.w("NoticeWebViewClient", "拦截非白名单 ARouter 路径: " + pathStr);
                                    return false;
                                }

                                // Raw map whose values end up as String, Boolean or Integer after
                                // the conversions below.
                                HashMap p = new HashMap();

                                // Example:
                                // "?path=/main/InviteActivity&auto=TRUE&count=int:5&bad=int:x"
                                // yields {auto=true, count=5, bad="int:x"}. The path key and blank
                                // names are skipped, each name is visited once, and a repeated
                                // name contributes only the first value returned by
                                // getQueryParameter.
                                for (String name : u.getQueryParameterNames()) {
                                    if (name != null && !StringsKt.isBlank(name) && !Intrinsics.areEqual(name, "path")) {
                                        String v = u.getQueryParameter(name);
                                        Object paramValue = v;
                                        if (v == null) {
                                            continue;
                                        }
                                        // Boolean matching ignores case, but the "int:" prefix
                                        // check is case-sensitive, so "INT:5" stays a string.
                                        if (StringsKt.equals(v, "true", true)) {
                                            paramValue = Boolean.TRUE;
                                        } else if (StringsKt.equals(v, "false", true)) {
                                            paramValue = Boolean.FALSE;
                                        } else if (StringsKt.startsWith(v, "int:", false)) {
                                            // A failed integer parse keeps the original text,
                                            // prefix included, rather than dropping the parameter.
                                            Integer number = StringsKt.toIntOrNull(StringsKt.removePrefix(v, "int:"));
                                            if (number != null) {
                                                paramValue = number;
                                            }
                                        }

                                        p.put(name, paramValue);
                                    }
                                }

                                // With no extra parameters the plain navigate overload is used, so
                                // the destination is never handed an empty map.
                                if (p.isEmpty()) {
                                    RouteNavigator.navigate(pathStr);
                                } else {
                                    RouteNavigator.navigate(pathStr, p);
                                }

                                return true;
                            }
                            break;
                        case -730754426:
                            if (host.equals("yields")) {
                                Navigator.INSTANCE.openIncomeOrYields();
                                return true;
                            }
                            break;
                        case -705439222:
                            if (host.equals("msgnotify")) {
                                RouteNavigator.navigate("/usercenter/MsgNotifySetActivity");
                                return true;
                            }
                            break;
                        case -639703630:
                            if (host.equals("withdrawfreezerecord")) {
                                Navigator.INSTANCE.openWithdrawFreezeRecord();
                                return true;
                            }
                            break;
                        case -622001916:
                            if (host.equals("weekcard")) {
                                // Gated like vipcenter: gender 0 gets a toast, and every other
                                // value opens the week card page.
                                if (UserSession.INSTANCE.getGender() == 0) {
                                    ToastUtils.showShort("该活动仅面向男用户开放");
                                    return true;
                                }

                                // The url parameter is forwarded unchanged and is null when
                                // absent.
                                Navigator.INSTANCE.openWeekCard(u.getQueryParameter("url"));
                                return true;
                            }
                            break;
                        case -253832299:
                            if (host.equals("securitycenter")) {
                                Navigator.INSTANCE.openSecurityCenter();
                                return true;
                            }
                            break;
                        case -137293023:
                            if (host.equals("wechat_auth")) {
                                Navigator.INSTANCE.openWechatAuth();
                                return true;
                            }
                            break;
                        case -100300837:
                            if (host.equals("withdrawrecord")) {
                                Navigator.INSTANCE.openWithdrawRecord();
                                return true;
                            }
                            break;
                        case -54077311:
                            if (host.equals("accostsetting")) {
                                // Same gate as accphoto: gender 0 opens the page, and any other
                                // value shows a toast.
                                if (UserSession.INSTANCE.getGender() == 0) {
                                    RouteNavigator.navigate("/usercenter/AccostSettingActivity");
                                } else {
                                    ToastUtils.showShort("仅女用户可使用搭讪设置");
                                }
                                return true;
                            }
                            break;
                        case 3023879:
                            if (host.equals("bill")) {
                                raw = u.getQueryParameter("tab");
                                // The default tab is 4, and a parsed value is clamped to 0..4. So
                                // "tab=9" gives 4, "tab=-1" gives 0, "tab=2" stays 2, and "tab=x"
                                // or no parameter keeps 4.
                                int idx = 4;
                                if (raw != null) {
                                    Integer t = StringsKt.toIntOrNull(raw);
                                    if (t != null) {
                                        idx = RangesKt.coerceIn(t.intValue(), 0, 4);
                                    }
                                }

                                Map params = new HashMap();
                                // The clamped index is boxed into the route parameters under the
                                // key "billTab".
                                params.put("billTab", idx);
                                RouteNavigator.navigate("/usercenter/BillActivity", params);
                                return true;
                            }
                            break;
                        case 3198785:
                            if (host.equals("help")) {
                                Navigator.INSTANCE.openHelpUser();
                                return true;
                            }
                            break;
                        case 3208415:
                            if (host.equals("home")) {
                                // A missing or non-numeric tab opens home tab 0.
                                raw = u.getQueryParameter("tab");
                                if (raw == null || (tab = StringsKt.toIntOrNull(raw)) == null) {
                                    tab = 0;
                                }

                                Navigator.INSTANCE.openHomeTab(tab.intValue());
                                return true;
                            }
                            break;
                        case 3287977:
                            if (host.equals("kefu")) {
                                // When the context's class simple name is KeFuWebActivity, nothing
                                // is opened and the link is still reported as handled.
                                if (!Intrinsics.areEqual(this.context.getClass().getSimpleName(), "KeFuWebActivity")) {
                                    queryValue = u.getQueryParameter("url");
                                    text = queryValue;
                                    if (queryValue == null) {
                                        text = "";
                                    }

                                    // An absent url parameter is passed as an empty string rather
                                    // than null.
                                    Navigator.openKefu(Navigator.INSTANCE, text, false, 2, null);
                                }

                                return true;
                            }
                            break;
                        case 3543443:
                            if (host.equals("swap")) {
                                Navigator.INSTANCE.openSwapCenter();
                                return true;
                            }
                            break;
                        case 40499731:
                            if (host.equals("accaudiolist")) {
                                // Same gate as accphoto: gender 0 opens the page, and any other
                                // value shows a toast.
                                if (UserSession.INSTANCE.getGender() == 0) {
                                    RouteNavigator.navigate("/usercenter/AccAudioListActivity");
                                } else {
                                    ToastUtils.showShort("仅女用户可使用搭讪语音设置");
                                }
                                return true;
                            }
                            break;
                        case 48371467:
                            if (host.equals("incomedashboard")) {
                                Navigator.INSTANCE.openIncomeDashboard();
                                return true;
                            }
                            break;
                        case 102865796:
                            if (host.equals("level")) {
                                // A missing or non-numeric tab gives 0; the true and null
                                // arguments are the same for every level link.
                                raw = u.getQueryParameter("tab");
                                if (raw == null || (tab = StringsKt.toIntOrNull(raw)) == null) {
                                    tab = 0;
                                }

                                Navigator.INSTANCE.openLevel(tab.intValue(), true, null);
                                return true;
                            }
                            break;
                        case 115285768:
                            if (host.equals("ysset")) {
                                RouteNavigator.navigate("/usercenter/YsSetActivity");
                                return true;
                            }
                            break;
                        case 129952421:
                            if (host.equals("diamonddetail")) {
                                Navigator.INSTANCE.openDiamondDetail();
                                return true;
                            }
                            break;
                        case 296776586:
                            if (host.equals("androidmsgguide")) {
                                RouteNavigator.navigate("/usercenter/AndroidMsgGuideActivity");
                                return true;
                            }
                            break;
                        case 443164224:
                            if (host.equals("personal")) {
                                // The uid is trimmed. A missing or blank uid opens nothing, but
                                // the URL is still reported as handled.
                                queryValue = u.getQueryParameter("uid");
                                text = queryValue;
                                if (queryValue != null) {
                                    text = StringsKt.trim(queryValue).toString();
                                }

                                String uid = text;
                                if (text == null) {
                                    uid = "";
                                }

                                if (uid.length() > 0) {
                                    Navigator.openPersonal(
                                            Navigator.INSTANCE,
                                            uid,
                                            null,
                                            null,
                                            6,
                                            null
                                    );
                                }

                                return true;
                            }
                            break;
                        case 506364839:
                            if (host.equals("groupbuy")) {
                                Navigator.INSTANCE.openGroupBuy();
                                return true;
                            }
                            break;
                        case 642169428:
                            if (host.equals("beautysetting")) {
                                RouteNavigator.navigate("/usercenter/BeautySetActivity");
                                return true;
                            }
                            break;
                        case 680567645:
                            if (host.equals("ratessetting")) {
                                // Same gate as accphoto: gender 0 opens the rates page, and any
                                // other value shows a toast.
                                if (UserSession.INSTANCE.getGender() == 0) {
                                    RouteNavigator.navigate("/usercenter/RatesSettingActivity");
                                } else {
                                    ToastUtils.showShort("仅女用户可使用收费设置");
                                }
                                return true;
                            }
                            break;
                        case 1080346833:
                            if (host.equals("uploadphoto")) {
                                Navigator.INSTANCE.openUploadPhoto();
                                return true;
                            }
                            break;
                        case 1132292010:
                            if (host.equals("dynamicissued")) {
                                Navigator.INSTANCE.openDynamicIssued();
                                return true;
                            }
                            break;
                        case 1187013064:
                            if (host.equals("privacysetting")) {
                                // Same target as ysset, so both hosts open one settings page.
                                RouteNavigator.navigate("/usercenter/YsSetActivity");
                                return true;
                            }
                            break;
                        case 1224424441:
                            if (host.equals("webview")) {
                                // The target url is trimmed and defaults to "". top defaults to
                                // true when absent; Boolean.parseBoolean turns any value other
                                // than a case-insensitive "true", such as "1" or "yes", into
                                // false.
                                raw = u.getQueryParameter("url");
                                text = null;
                                if (raw != null) {
                                    text = StringsKt.trim(raw).toString();
                                }

                                String pageUrl = text;
                                if (text == null) {
                                    pageUrl = "";
                                }

                                queryValue = u.getQueryParameter("top");
                                active = true;
                                if (queryValue != null) {
                                    active = Boolean.parseBoolean(queryValue);
                                }

                                // The title is trimmed when present and passed as null when
                                // absent.
                                String title = u.getQueryParameter("title");
                                text = null;
                                if (title != null) {
                                    text = StringsKt.trim(title).toString();
                                }

                                if (StringsKt.startsWith(pageUrl, "https://", true) || StringsKt.startsWith(pageUrl, "http://", true)) {
                                    Navigator.INSTANCE.openDefWebPage(pageUrl, active, text);
                                }
                                return true;
                            }
                            break;
                        case 1333012765:
                            if (host.equals("blacklist")) {
                                RouteNavigator.navigate("/usercenter/BlackListActivity");
                                return true;
                            }
                            break;
                        case 1414138394:
                            if (host.equals("taskcenter")) {
                                Navigator.INSTANCE.openUserTaskCenter();
                                return true;
                            }
                            break;
                        case 1476594309:
                            if (host.equals("reportrecord")) {
                                Navigator.INSTANCE.openReportRecord();
                                return true;
                            }
                            break;
                        case 1554454174:
                            if (host.equals("deposit")) {
                                Navigator.INSTANCE.openDeposit();
                                return true;
                            }
                            break;
                        case 1658217934:
                            // Same action as wechat_auth; both spellings are accepted.
                            if (host.equals("wechatauth")) {
                                Navigator.INSTANCE.openWechatAuth();
                                return true;
                            }
                            break;
                        case 1665369197:
                            if (host.equals("accountsecurity")) {
                                RouteNavigator.navigate("/usercenter/AccountSecurityActivity");
                                return true;
                            }
                            break;
                        case 1680431620:
                            if (host.equals("ratesexplain")) {
                                RouteNavigator.navigate("/usercenter/RatesExplainActivity");
                                return true;
                            }
                            break;
                        case 1985941072:
                            if (host.equals("setting")) {
                                RouteNavigator.navigate("/usercenter/SettingActivity");
                                return true;
                            }
                            break;
                        case 2105901627:
                            if (host.equals("acccancel")) {
                                RouteNavigator.navigate("/usercenter/AccCancelActivity");
                                return true;
                            }
                            break;
                        case 2124767295:
                            if (host.equals("dynamic")) {
                                // The id is trimmed. An absent or blank id opens no detail page,
                                // but the URL still counts as handled.
                                raw = u.getQueryParameter("id");
                                queryValue = null;
                                if (raw != null) {
                                    queryValue = StringsKt.trim(raw).toString();
                                }

                                String id = queryValue;
                                if (queryValue == null) {
                                    id = "";
                                }

                                if (id.length() > 0) {
                                    Navigator.INSTANCE.openDynamicDetail(id);
                                }

                                return true;
                            }
                    }

                    // Reached when no case matched, including a matching hash whose equals check
                    // failed. The logged host is already lowercased and trimmed.
                    Log.w("NoticeWebViewClient", "未处理的 app 协议: " + url + " (pageName=" + host + ")");
                    return false;
                }
            }
        } catch (Exception e) {
            // Any exception from parsing, session access or navigation is logged with the original
            // URL and reported as unhandled instead of propagating into the WebView callback.
            Log.e("NoticeWebViewClient", "处理 app 协议出错: " + url, e);
            return false;
        }
    }

    /**
     * 校验通过后交由 ThreadExecutors 处理 app:// 协议
     */
    public final boolean handleAppUrlAsync(String url) {
        // Validation uses both whitelists, so unknown hosts and off-list arouter paths are
        // rejected here before anything is queued.
        if (!Companion.isAllowedUrl(url)) {
            Log.w("NoticeWebViewClient", "未支持的 app:// 协议: " + url);
            return false;
        } else {
            // The handler runs later on the main thread and its boolean result is discarded. The
            // true returned here only means the URL passed validation and was queued.
            ThreadExecutors.postOnMainThread(() -> handleAppProtocol(url));
            return true;
        }
    }

    public final boolean overrideUrl(WebView view, String url) {
        if (StringsKt.startsWith(url, "app://", true)) {
            handleAppProtocol(url);
            return true;
        } else if (!StringsKt.startsWith(url, "http://", true) && !StringsKt.startsWith(url, "https://", true)) {
            return false;
        } else {
            // The URL is loaded through loadUrl, and returning true cancels the original load
            // request.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request URL becomes "" and goes to the superclass; any non-empty URL goes through
        // overrideUrl.
        Uri uri = request.getUrl();
        String url = uri != null ? uri.toString() : null;
        if (url == null) {
            url = "";
        }
        if (url.length() > 0) {
            boolean handled = overrideUrl(view, url);
            return handled;
        } else {
            // An empty URL gets the superclass's default answer instead of the app routing.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * The older string-based callback uses the same routing, so both callback forms behave alike.
     */
    @Override
    @kotlin.Deprecated(
            message = "Deprecated in Java"
    )
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return overrideUrl(view, url);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        @JvmStatic
        public final boolean isAllowedUrl(String url) {
            String trimmed;
            if (url != null) {
                trimmed = StringsKt.trim(url).toString();
            } else {
                trimmed = null;
            }

            String normalized = trimmed;
            if (trimmed == null) {
                normalized = "";
            }

            // The labelled block lets the catch jump straight to the shared false result.
            check:
            {
                if (StringsKt.startsWith(normalized, "app://", true)) {
                    try {
                        Uri u = Uri.parse(normalized);
                        String host0 = u.getHost();
                        String pageHost;
                        if (host0 != null) {
                            String lowered = host0.toLowerCase(Locale.ROOT);
                            if (lowered != null) {
                                pageHost = StringsKt.trim(lowered).toString();
                            } else {
                                pageHost = null;
                            }
                        } else {
                            pageHost = null;
                        }

                        if (pageHost == null) {
                            pageHost = "";
                        }

                        // A host outside the set skips the path check and falls through to false.
                        if (AppProtocolWebViewClient.ALLOWED_HOSTS.contains(pageHost)) {
                            boolean allowed;
                            if (Intrinsics.areEqual(pageHost, "arouter")) {
                                String raw = u.getQueryParameter("path");
                                String path = null;
                                if (raw != null) {
                                    path = StringsKt.trim(raw).toString();
                                }

                                if (path == null) {
                                    path = "";
                                }

                                allowed = AppProtocolWebViewClient.ALLOWED_PATHS.contains(path);
                            } else {
                                allowed = true;
                            }

                            if (allowed) {
                                return true;
                            }
                        }
                    } catch (Throwable e) {
                        // Any Throwable raised while parsing or reading the query ends the check
                        // with false instead of propagating.
                        break check;
                    }
                }
            }

            return false;
        }
    }
}
