/*
 * Static helpers that serialize request parameters to JSON with Gson and log them, and that pass
 * an app update to AppVersionUpdateDialogHelper. Others open QQ group or chat screens through
 * deep-link intents, ask for location permissions and then request a location fix, and build the
 * file path where a downloaded APK is stored. Failures to reach QQ are shown as long toasts rather
 * than thrown.
 */
package com.torletor.lib_common.commonui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils;
import com.torletor.lib_http.bean.AppInfoBean;

import java.io.File;

import unnamed.HttpConfigManager;
import unnamed.HttpRequestConfig;
import unnamed.LocationManager;
import unnamed.Logger4;

/**
 * 通用 公用工具类
 */
public class CdxToolsUtils {


    /**
     * A new Gson is built on each call, and the resulting JSON is logged before it is returned.
     */
    public static String creatParament(Object param){
        Gson gson = new Gson();
        String params = gson.toJson(param); //post_json参数
        Logger4.log("post_json参数: ",params);
        return params;
    }
    private static void ensureHttpCallerConfig() {
        // Builds a config with logging and caching on and a fixed tag, then installs it in
        // HttpConfigManager, replacing whatever config was set before.
        HttpRequestConfig config = new HttpRequestConfig();
        config.setLogEnabled(true);
        config.setCacheEnabled(true);
        config.setTag("updataApk");

        HttpConfigManager.getInstance().setConfig(config);
    }
    public static void startUpLoadApk(AppInfoBean.versionBean bean, Activity activity){
        AppVersionUpdateDialogHelper.startUpLoadApk(bean,activity);

    }


    /**
     * 发起腾讯QQ加群请求
     *
     * @param key 即加群URL中key参数的值
     */
    public static void joinQQGroup(Context context, String key) {
        Intent intent = new Intent();

        // The key is appended unencoded to an already-encoded URL inside the deep link. If no
        // installed app handles the scheme, startActivity throws and the catch shows a toast.
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.showLong("您还没有安装QQ软件");
        }
    }

    /**
     * 跳转手机QQ聊天窗口
     *
     * @param context 上下文
     * @param uin     注意这里是手机QQ的号码，不是qq群群号
     */
    public static void joinQQChat(Context context, String uin) {
        // The install check is done up front here, so an uncaught exception can still occur if QQ
        // is present but cannot handle the mqqwpa scheme.
        if (ThirdInstallSoftwareUtils.isInstallQQ()) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + uin;// uin是发送过去的qq号码
            context.startActivity((new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url))));
        } else {
            ToastUtils.showLong("您还没有安装QQ软件");
        }
    }

    public static void saveLocation(Activity activity){
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Requests both coarse and fine location with the given rationale text, and asks
        // LocationManager for a fix only when the callback reports success.
        PermissionPicUtils.requestAll(activity,permissions,false, "需要获取定位权限，查询您的位置",isSuccess ->{
            if (isSuccess) LocationManager.getInstance().requestLocation();
        });
    }

    private static String getSaveFilePath(Context context, String url) {
        // 优先使用外部存储（需要确保应用有存储权限）
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (storageDir == null) {
            // 外部存储不可用，使用内部存储
            storageDir = context.getFilesDir();
        }

        // 确保目录存在
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        // 从URL获取文件名
        String fileName;
        if (!TextUtils.isEmpty(url)) {
            fileName = url.substring(url.lastIndexOf("/") + 1);
            if (TextUtils.isEmpty(fileName) || !fileName.toLowerCase().endsWith(".apk")) {
                fileName = "cdxApp.apk";
            }
        } else {
            fileName = "cdxApp.apk";
        }

        // 创建目标文件
        File targetFile = new File(storageDir, fileName);


        return targetFile.getAbsolutePath();
    }


    /**
     * 打开APK安装包
     */
    private static void openAPK(final String path) {
        AppUtils.installApp(path);
    }
}
