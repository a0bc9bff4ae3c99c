/*
 * Shares a web page link to WeChat through the Tencent OpenSDK. Entry points differ in where the
 * thumbnail comes from: a bundled default drawable, an image URL loaded by Glide, or a caller's
 * Bitmap. All of them end in sendWebpage. sendWebpage builds a WXWebpageObject message, turns the
 * thumbnail into PNG bytes through thumbnailBytes and toPngBytes, picks the scene from shareType,
 * and sends the request. The two QQ methods only show a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torletor.lib_common.commonui.utils.ManifestUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.torvavio.lib_middle.ResourceIds;

import java.io.ByteArrayOutputStream;

public class WeChatShare {

    public static void shareWebpageWithDefaultThumb(Context context, int shareType, String url, String title, String desc) {
        // The default drawable is decoded on every call; sendWebpage then scales it.
        sendWebpage(context, shareType, url, title, desc, BitmapFactory.decodeResource(context.getResources(), ResourceIds.ResourceGroupOne.defaultThumb));
    }

    public static void shareWebpageFromUrl(final Context context, final int shareType, final String url, final String title, final String desc, final String imageUrl) {
        // Glide loads asynchronously, so this method returns before the share request is sent from
        // a callback.
        Glide.with(context).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                shareWebpage(context, shareType, url, title, desc, resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // On load failure a null thumb is passed, and thumbnailBytes then substitutes the
                // default drawable.
                shareWebpage(context, shareType, url, title, desc, null);
            }
        });
    }

    public static void shareWebpage(Context context, int shareType, String url, String title, String desc, Bitmap thumb) {
        sendWebpage(context, shareType, url, title, desc, thumb);
    }

    public static void sendWebpage(Context context, int shareType, String url, String title, String desc, Bitmap thumb) {

        // The API object is created on each call with the app id read from manifest meta-data.
        IWXAPI api = WXAPIFactory.createWXAPI(context, ManifestUtils.getMetaWXAppId());

        // Without WeChat installed, a toast saying so is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong("您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            // Scaled to exactly 100x100 with filtering, which stretches non-square images.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
            msg.thumbData = thumbnailBytes(context, thumbBmp);
        } else {
            msg.thumbData = thumbnailBytes(context, null);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // shareType 1 posts to the timeline; any other value goes to a chat session.
        if (shareType == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);

    }

    public static byte[] thumbnailBytes(Context context, Bitmap thumb) {

        if (thumb == null || thumb.equals("")) {

            // A missing thumb is replaced by the default drawable, created here.
            Bitmap defThumb = BitmapFactory.decodeResource(context.getResources(), ResourceIds.ResourceGroupOne.defaultThumb);
            byte[] data = toPngBytes(defThumb);
            // Recycled after encoding because this method created it; a caller's bitmap is never
            // recycled here.
            defThumb.recycle();
            return data;

        } else {
            return toPngBytes(thumb);
        }

    }

    public static byte[] toPngBytes(Bitmap bmp) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // A null bitmap yields an empty byte array.
        if (bmp != null) {
            // For lossless PNG the quality argument has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 50, output);
        }

        return output.toByteArray();

    }

    /**
     * Shows a toast saying QQ sharing is turned off in the current version; nothing is shared.
     */
    public static void notifyQqShareDisabled(final Activity activity, final String url, final String title, final String desc, final String imageUrl) {
        ToastUtils.showLong("当前版本已停用QQ分享");
    }

    /**
     * Same toast as the QQ method above; no QQ Zone share is made.
     */
    public static void notifyQqZoneShareDisabled(final Activity activity, final String url, final String title, final String desc, final String imageUrl) {
        ToastUtils.showLong("当前版本已停用QQ分享");
    }

}
