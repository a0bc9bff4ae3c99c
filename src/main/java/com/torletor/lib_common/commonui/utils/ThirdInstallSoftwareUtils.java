/*
 * Reports whether the WeChat, QQ or Weibo clients are installed. Most checks look up a fixed
 * package name through the application's PackageManager; one asks the WeChat SDK instead.
 */
package com.torletor.lib_common.commonui.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torletor.lib_common.commonui.GApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 检测是否安装微信、QQ、微博客户端的工具类
 */
public class ThirdInstallSoftwareUtils {

    /**
     * A missing package throws NameNotFoundException, which is printed and turned into false. On
     * Android 11 and later this lookup sees only packages the app's manifest makes visible.
     */
    private static boolean installSoftware(String packageName) {
        PackageInfo packageInfo = null;
        PackageManager pm = GApplication.getAppContext().getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(packageName,
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 是否安装微信客户端（根据包名判断）
     *
     * @return 是否安装微信客户端
     */

    public static boolean isInstallWX() {
        String packageName = "com.tencent.mm";
        if (installSoftware(packageName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否安装微信客户端（通过微信 SDK 判断）
     *
     * @return 是否安装微信客户端
     */

    public static boolean isInstallWXAPi() {
        String appId = ManifestUtils.getMetaWXAppId();
        // The third argument turns on the SDK's signature check. The instance is created for this
        // query only and is not registered.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(GApplication.appContext, appId, true);
        if (wxapi.isWXAppInstalled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否安装QQ
     *
     * @return 是否安装QQ
     */

    public static boolean isInstallQQ() {
        String packageName = "com.tencent.mobileqq";
        if (installSoftware(packageName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否安装微博客户端
     *
     * @return 是否安装微博客户端
     */

    public static boolean isInstallWeiBo() {
        String packageName = "com.sina.weibo";
        if (installSoftware(packageName)) {
            return true;
        } else {
            return false;
        }
    }

}
