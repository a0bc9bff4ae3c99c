package unnamed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Locale;

public final class NoticeWebViewClient extends WebViewClient {

    public final Context context;

    public NoticeWebViewClient(Context context) {
        this.context = context;
    }

    public final void handleAppScheme(String url) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // A URI without a host, such as an opaque app:path, has nothing to dispatch on and is
            // dropped without even the warning log.
            if (host == null) {
                return;
            }
            // Locale.ROOT keeps lowercasing independent of the device locale, so HOME becomes home
            // under every locale and matches its case.
            String lowerCase = host.toLowerCase(Locale.ROOT);
            // Dispatches on the host's hashCode and confirms with equals, since different strings
            // can share a hash; a failed equals breaks out to the warning log.
            switch (lowerCase.hashCode()) {
                case -2073110529:
                    if (lowerCase.equals("compileself")) {
                        String compileTypeParam = uri.getQueryParameter("type");
                        int compileType = 0;
                        if (compileTypeParam != null) {
                            Integer parsedType = StringsKt.toIntOrNull(compileTypeParam);
                            if (parsedType != null) {
                                compileType = parsedType;
                            }
                        }
                        Navigator.INSTANCE.openCompileSelfInfo(compileType);
                        return;
                    }
                    break;
                case -1856123907:
                    if (lowerCase.equals("authcenter")) {
                        Navigator.INSTANCE.openAuthCenter();
                        return;
                    }
                    break;
                case -1406328318:
                    if (lowerCase.equals("authsm")) {
                        Navigator.INSTANCE.openAuthSmOrRealAuth();
                        return;
                    }
                    break;
                case -967619918:
                    if (lowerCase.equals("vipcenter")) {
                        Navigator.INSTANCE.openVipCenter();
                        return;
                    }
                    break;
                case -906336856:
                    if (lowerCase.equals("search")) {
                        Navigator.INSTANCE.openHomeSearch();
                        return;
                    }
                    break;
                case -859384535:
                    if (lowerCase.equals("realname")) {
                        Navigator.INSTANCE.openRealNameAuth();
                        return;
                    }
                    break;
                case -795192327:
                    if (lowerCase.equals("wallet")) {
                        String walletTypeParam = uri.getQueryParameter("type");
                        // Same fallback: a missing or non-numeric type gives wallet type 0.
                        int walletType = 0;
                        if (walletTypeParam != null) {
                            Integer parsedWalletType = StringsKt.toIntOrNull(walletTypeParam);
                            if (parsedWalletType != null) {
                                walletType = parsedWalletType;
                            }
                        }
                        Navigator.INSTANCE.openWallet(walletType);
                        return;
                    }
                    break;
                case -730754426:
                    if (lowerCase.equals("yields")) {
                        Navigator.INSTANCE.openIncomeOrYields();
                        return;
                    }
                    break;
                case -622001916:
                    if (lowerCase.equals("weekcard")) {
                        // url is passed as read, so it is null when the query has no url
                        // parameter.
                        Navigator.INSTANCE.openWeekCard(uri.getQueryParameter("url"));
                        return;
                    }
                    break;
                case 3198785:
                    if (lowerCase.equals("help")) {
                        Navigator.INSTANCE.openHelpUser();
                        return;
                    }
                    break;
                case 3208415:
                    if (lowerCase.equals("home")) {
                        String homeTabParam = uri.getQueryParameter("tab");
                        int homeTab = 0;
                        if (homeTabParam != null) {
                            Integer parsedHomeTab = StringsKt.toIntOrNull(homeTabParam);
                            if (parsedHomeTab != null) {
                                homeTab = parsedHomeTab;
                            }
                        }
                        Navigator.INSTANCE.openHomeTab(homeTab);
                        return;
                    }
                    break;
                case 3287977:
                    if (lowerCase.equals("kefu")) {
                        String kefuUrl = uri.getQueryParameter("url");
                        // A missing url becomes an empty string, so a non-null value is always
                        // passed to the customer service call.
                        if (kefuUrl == null) {
                            kefuUrl = "";
                        }
                        Navigator.openCustomerServiceWithDefaults(Navigator.INSTANCE, kefuUrl, false, 2, null);
                        return;
                    }
                    break;
                case 3543443:
                    if (lowerCase.equals("swap")) {
                        Navigator.INSTANCE.openSwapCenter();
                        return;
                    }
                    break;
                case 102865796:
                    if (lowerCase.equals("level")) {
                        String levelTabParam = uri.getQueryParameter("tab");
                        // A missing or non-numeric tab opens level tab 0.
                        int levelTab = 0;
                        if (levelTabParam != null) {
                            Integer parsedLevelTab = StringsKt.toIntOrNull(levelTabParam);
                            if (parsedLevelTab != null) {
                                levelTab = parsedLevelTab;
                            }
                        }
                        Navigator.openLevelWithDefaults(Navigator.INSTANCE, levelTab, false, null, 6, null);
                        return;
                    }
                    break;
                case 443164224:
                    if (lowerCase.equals("personal")) {
                        String uid = uri.getQueryParameter("uid");
                        // Without a non-empty uid nothing opens and nothing is logged, because the
                        // case returns either way.
                        if (uid != null && uid.length() != 0) {
                            Navigator.openPersonalPageWithDefaults(Navigator.INSTANCE, uid, null, null, 6, null);
                            return;
                        }
                        return;
                    }
                    break;
                case 1080346833:
                    if (lowerCase.equals("uploadphoto")) {
                        Navigator.INSTANCE.openUploadPhoto();
                        return;
                    }
                    break;
                case 1132292010:
                    if (lowerCase.equals("dynamicissued")) {
                        Navigator.INSTANCE.openDynamicIssued();
                        return;
                    }
                    break;
                case 1224424441:
                    if (lowerCase.equals("webview")) {
                        String webUrl = uri.getQueryParameter("url");
                        String topParam = uri.getQueryParameter("top");
                        // top is true only for a case-insensitive "true"; a missing value or any
                        // other text gives false.
                        boolean hasTop = topParam != null && Boolean.parseBoolean(topParam);
                        // An absent or empty url ends the handling without opening anything and
                        // without the warning log.
                        if (webUrl != null && webUrl.length() != 0) {
                            Navigator.openWebViewWithDefaults(Navigator.INSTANCE, webUrl, hasTop, null, 4, null);
                            return;
                        }
                        return;
                    }
                    break;
                case 1414138394:
                    if (lowerCase.equals("taskcenter")) {
                        Navigator.INSTANCE.openUserTaskCenter();
                        return;
                    }
                    break;
                case 1554454174:
                    if (lowerCase.equals("deposit")) {
                        Navigator.INSTANCE.openDeposit();
                        return;
                    }
                    break;
                case 2124767295:
                    if (lowerCase.equals("dynamic")) {
                        String dynamicId = uri.getQueryParameter("id");
                        // A missing or empty id ends the handling quietly; only a non-empty id
                        // opens the detail.
                        if (dynamicId == null || dynamicId.length() == 0) {
                            return;
                        }
                        Navigator.INSTANCE.openDynamicDetail(dynamicId);
                        return;
                    }
                    break;
            }
            // Reached only by a break, when the host matched no case or its hash matched but
            // equals failed.
            Log.w("NoticeX5WebViewClient", "未处理的app协议: " + url);
        } catch (Exception e) {
            Log.e("NoticeX5WebViewClient", "处理app协议出错: " + url, e);
        }
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (StringsKt.startsWith(url, "app://", false)) {
            handleAppScheme(url);
            return true;
        } else if (StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false)) {
            // Web links are loaded explicitly in this same view and reported as handled.
            view.loadUrl(url);
            return true;
        } else {
            // Any other scheme, such as tel:, gets the SDK's default behaviour.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
