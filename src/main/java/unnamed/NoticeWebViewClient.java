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

    public final void handleAppScheme(String str) {
        try {
            Uri parse = Uri.parse(str);
            String host = parse.getHost();
            if (host == null) {
                return;
            }
            String lowerCase = host.toLowerCase(Locale.ROOT);
            switch (lowerCase.hashCode()) {
                case -2073110529:
                    if (lowerCase.equals("compileself")) {
                        String queryParameter = parse.getQueryParameter("type");
                        int compileType = 0;
                        if (queryParameter != null) {
                            Integer parsedType = StringsKt.toIntOrNull(queryParameter);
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
                        String queryParameter2 = parse.getQueryParameter("type");
                        int walletType = 0;
                        if (queryParameter2 != null) {
                            Integer parsedWalletType = StringsKt.toIntOrNull(queryParameter2);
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
                        Navigator.INSTANCE.openWeekCard(parse.getQueryParameter("url"));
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
                        String queryParameter3 = parse.getQueryParameter("tab");
                        int homeTab = 0;
                        if (queryParameter3 != null) {
                            Integer parsedHomeTab = StringsKt.toIntOrNull(queryParameter3);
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
                        String queryParameter4 = parse.getQueryParameter("url");
                        if (queryParameter4 == null) {
                            queryParameter4 = "";
                        }
                        Navigator.openCustomerServiceWithDefaults(Navigator.INSTANCE, queryParameter4, false, 2, null);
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
                        String queryParameter5 = parse.getQueryParameter("tab");
                        int levelTab = 0;
                        if (queryParameter5 != null) {
                            Integer parsedLevelTab = StringsKt.toIntOrNull(queryParameter5);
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
                        String queryParameter6 = parse.getQueryParameter("uid");
                        if (queryParameter6 != null && queryParameter6.length() != 0) {
                            Navigator.openPersonalPageWithDefaults(Navigator.INSTANCE, queryParameter6, null, null, 6, null);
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
                        String queryParameter7 = parse.getQueryParameter("url");
                        String queryParameter8 = parse.getQueryParameter("top");
                        boolean z = queryParameter8 != null && Boolean.parseBoolean(queryParameter8);
                        if (queryParameter7 != null && queryParameter7.length() != 0) {
                            Navigator.openWebViewWithDefaults(Navigator.INSTANCE, queryParameter7, z, null, 4, null);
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
                        String queryParameter9 = parse.getQueryParameter("id");
                        if (queryParameter9 == null || queryParameter9.length() == 0) {
                            return;
                        }
                        Navigator.INSTANCE.openDynamicDetail(queryParameter9);
                        return;
                    }
                    break;
            }
            Log.w("NoticeX5WebViewClient", "未处理的app协议: " + str);
        } catch (Exception e) {
            Log.e("NoticeX5WebViewClient", "处理app协议出错: " + str, e);
        }
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (StringsKt.startsWith(url, "app://", false)) {
            handleAppScheme(url);
            return true;
        } else if (StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false)) {
            view.loadUrl(url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
