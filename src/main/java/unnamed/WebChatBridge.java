/*
 * Connects a WebView page to native Android features: saving blob downloads as files, opening
 * videos in an external player, routing app links, and starting native media uploads whose results
 * go back to the page as a DOM event. Blob saving takes two steps: buildBlobScript stores the
 * target name in a static field and returns JavaScript that reads the blob and calls
 * getBase64FromBlobData through a JavaScript object named Android, which decodes and writes the
 * file. Methods marked @JavascriptInterface are the ones page scripts can call. Script injection
 * and picker start-up are moved onto the UI thread through the activity. Uploads need a
 * KeFuWebActivity host and a WebView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.torvavio.lib_middle.view.kf.KeFuWebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * WebView 与原生能力桥接。
 */
public class WebChatBridge {
    /**
     * Called only after a complete write, with the file's absolute path.
     */
    public interface FileSavedListener {
        void onFileSaved(String filePath);
    }

    /**
     * Status the injected XHR must get before it reads the blob.
     */
    public static final int HTTP_OK = 200;
    public Context context;
    public Activity activity;
    /**
     * Stays null with the context-only constructor, which makes upload-result dispatch a no-op.
     */
    public WebView webView;
    /**
     * Static, so every bridge shares it: buildBlobScript sets it and the later save reads it, and
     * another buildBlobScript call before the callback changes the saved name.
     */
    public static String fileName;
    public FileSavedListener fileSavedListener;

    public WebChatBridge(Context context) {
        this.context = context;
        // Activity is set only when the context is one; otherwise activity-dependent features
        // return early.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    public WebChatBridge(Activity activity, WebView webView) {
        this.context = activity;
        this.activity = activity;
        this.webView = webView;
    }

    public static String buildBlobScript(String url, String name) {
        fileName = name;
        // Only a prefix check. fileName is stored above even when the URL is not a blob and only a
        // console log is returned.
        if(url.startsWith("blob"))
        {
            return "javascript: var xhr = new XMLHttpRequest();" +
                    "xhr.open('GET', '" + url + "', true);" +
                    "xhr.setRequestHeader('Content-type','*');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == " + HTTP_OK + ") {" +
                    "        var blobFile = this.response;" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobFile);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            Android.getBase64FromBlobData(base64data);" +
                    "        }" +
                    "    }" +
                    "};" +
                    "xhr.send();";
        }
        return "javascript: console.log('It is not a Blob URL');";
    }

    public final void saveBase64File(String base64URL) {
        // Prefers the app's external Downloads folder and falls back to internal storage when
        // external storage is unavailable.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }

        // If the folder still doesn't exist, opening the stream fails and writeBase64ToFile
        // returns false.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);
        // fileName comes from the page, so a name like ../x that resolves outside dir is dropped
        // silently, with no toast or listener.
        if (!isInsideDir(dir, file)) {
            return;
        }
        // writeBase64ToFile returns false when it fails, so the toast and listener run only after
        // a complete write.
        if (!writeBase64ToFile(base64URL, file)) {
            return;
        }
        Toast.makeText(context, "文件" + fileName + "已下载成功", Toast.LENGTH_SHORT).show();

        // Read once into a local so a listener cleared between the null check and the call cannot
        // cause a NullPointerException.
        FileSavedListener listener = fileSavedListener;
        if (listener != null) {
            listener.onFileSaved(file.getAbsolutePath());
        }
    }

    /**
     * Compares canonical paths, which resolve "..", and appends a separator so /a/dl2 is not taken
     * as inside /a/dl. Example: base /a/dl and target /a/dl/x.pdf start with /a/dl/, giving true.
     * The folder itself gives false, and resolution errors give false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public boolean canOpenAppPage() {
        // Lets the page detect that openAppPage is exposed, whatever the context.
        return true;
    }

    public void dispatchUploadResult(String requestId, boolean success, String mediaType,
                                     String url, String message) {
        // Without an activity and a WebView there is nowhere to post the event. Later failures are
        // swallowed, so the error paths that call this never throw.
        if (activity == null || webView == null) {
            return;
        }
        try {
            JSONObject detail = new JSONObject();
            detail.put("requestId", requestId == null ? "" : requestId);
            detail.put("success", success);
            detail.put("mediaType", mediaType == null ? "" : mediaType);
            detail.put("url", url == null ? "" : url);
            detail.put("message", message == null ? "" : message);
            // Backslashes are doubled first so escapes added later are not doubled again. Single
            // quotes and newlines are escaped to keep the JSON inside the single-quoted literal,
            // e.g. it's becomes it\'s, and carriage returns are dropped.
            String js = "(function(){"
                    + "try{"
                    + "var detail=JSON.parse('" + detail.toString()
                            .replace("\\", "\\\\")
                            .replace("'", "\\'")
                            .replace("\n", "\\n")
                            .replace("\r", "") + "');"
                    + "window.dispatchEvent(new CustomEvent('chat2-native-media-upload',{detail:detail}));"
                    + "if(window.__chat2NativeUploadReceive){window.__chat2NativeUploadReceive(detail);}"
                    + "}catch(e){}"
                    + "})();";
            // evaluateJavascript must run on the UI thread, but JavascriptInterface calls arrive
            // on a WebView background thread.
            activity.runOnUiThread(() -> evaluateScript(js));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Errors, including a null webView, are swallowed, and no result callback is used.
     */
    public final void evaluateScript(String js) {
        try {
            webView.evaluateJavascript(js, null);
        } catch (Throwable ignored) {
        }
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) {
        // Receives the data URL from the buildBlobScript script and saves it under the name that
        // call stored.
        saveBase64File(base64Data);
    }

    @JavascriptInterface
    public void openExternalVideo(String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable ignored) {
            Toast.makeText(context, "无法打开系统播放器", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public boolean isNativeChatMediaUploadSupported() {
        // The same KeFuWebActivity-and-WebView conditions that uploads and result dispatch rely
        // on.
        return activity instanceof KeFuWebActivity && webView != null;
    }

    @JavascriptInterface
    public void pickAndUploadChatMedia(String requestId, String mediaType) {
        // Token-less variant that passes an empty token.
        pickAndUploadChatMediaWithToken(requestId, mediaType, "");
    }

    @JavascriptInterface
    public void pickAndUploadChatMediaWithToken(String requestId, String mediaType, String token) {
        Activity hostActivity = activity;
        // Other hosts get an immediate failure result instead of a picker.
        if (!(hostActivity instanceof KeFuWebActivity)) {
            dispatchUploadResult(requestId, false, mediaType, "", "当前版本暂不支持原生上传");
            return;
        }
        hostActivity.runOnUiThread(() -> openMediaPicker(requestId, mediaType, token));
    }

    public final void openMediaPicker(String requestId, String mediaType, String token) {
        // The cast holds on the bridge's own path because pickAndUploadChatMediaWithToken checks
        // the type first. Any exception is reported to the page as a failed upload.
        try {
            ((KeFuWebActivity) activity).startMediaUpload(requestId, mediaType, token);
        } catch (Throwable t) {
            dispatchUploadResult(requestId, false, mediaType, "", "打开媒体选择失败");
        }
    }

    @JavascriptInterface
    public boolean openAppPage(String url) {
        // Prefers the activity, so toasts and launches use it when present.
        Context bridgeContext = activity != null ? activity : context;
        if (bridgeContext == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Trimmed before the allow check, so surrounding whitespace does not cause a rejection.
        String appUrl = url.trim();
        if (!AppProtocolWebViewClient.isAllowedUrl(appUrl)) {
            if (activity != null) {
                // The toast is posted on the UI thread because this runs on a WebView thread.
                activity.runOnUiThread(() -> Toast.makeText(
                        bridgeContext,
                        "当前版本暂不支持直达该页面，请按文字路径操作",
                        Toast.LENGTH_SHORT
                ).show());
            }
            return false;
        }
        if (activity instanceof KeFuWebActivity) {
            try {
                Uri uri = Uri.parse(appUrl);
                // Inside KeFuWebActivity a host such as KEFU, in any case, returns false and opens
                // nothing.
                if ("kefu".equalsIgnoreCase(uri.getHost())) {
                    return false;
                }
            } catch (Throwable ignored) {
                // 如果解析失败，交给下面统一的协议处理逻辑处理。
            }
        }
        // Every other allowed URL is handed to handleAppUrlAsync, and its result is returned.
        return new AppProtocolWebViewClient(bridgeContext).handleAppUrlAsync(appUrl);
    }

    public final boolean writeBase64ToFile(String dataURL, File file) {
        try {
            // Any data-URL prefix up to the first comma is removed. Decode or write errors are
            // printed and give false.
            byte[] imageAsBytes = Base64.decode(dataURL.substring(dataURL.indexOf(',') + 1), Base64.DEFAULT);
            // false truncates any existing file instead of appending; try-with-resources closes
            // the stream even when the write fails.
            try (FileOutputStream os = new FileOutputStream(file, false)) {
                os.write(imageAsBytes);
                os.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置文件保存回调监听器
     */
    public void setFileSavedListener(FileSavedListener listener) {
        // Replaces any earlier listener; null turns notifications off.
        this.fileSavedListener = listener;
    }
}
