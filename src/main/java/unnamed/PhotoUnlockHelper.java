/*
 * Handles private chat photos described as string-keyed maps. An unlocked URL comes first from a
 * shared LRU cache keyed "messageId:photoKey", and otherwise from the map's own unlocked flag and
 * https URL. The helper also decodes a base64 blur preview from a data URL into a second shared
 * cache and reads a clamped unlock cost. It sizes thumbnails from the photo's stored dimensions
 * and builds the unlock dialog, whose unlock button records a recharge trigger and then hands the
 * dialog and button to the caller's callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.torletor.lib_common.commonui.utils.RechargeSceneTracker;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class PhotoUnlockHelper {
    public static final PhotoUnlockHelper INSTANCE = new PhotoUnlockHelper();
    /**
     * Holds at most 256 entries, keyed "messageId:photoKey". Only cacheUnlockedUrl writes to it.
     */
    public static final LruCache<String, String> urlCache = new LruCache<>(256);
    /**
     * Keyed by the whole data URL string, which can be up to 16384 chars. Holds at most 128
     * entries.
     */
    public static final LruCache<String, byte[]> blurCache = new LruCache<>(128);

    public final boolean isPrivatePhoto(Map<String, ? extends Object> photo) {
        if (photo == null || !photo.containsKey("privatePhoto")) {
            return false;
        }
        Object it = photo.get("privatePhoto");
        // Accepts Boolean true or any Number whose intValue is 1, so 1.7 counts while the string
        // "1" does not.
        return Intrinsics.areEqual(it, true) || ((it instanceof Number) && ((Number) it).intValue() == 1);
    }

    public final String resolveUnlockedUrl(long messageId, String photoKey, Map<String, ? extends Object> photo) {
        String cachedUrl;
        String url = null;
        if (!isPrivatePhoto(photo)) {
            return null;
        }
        // The cache is only read under the same positive-id and non-blank-key conditions that
        // cacheUnlockedUrl requires for writing.
        if (messageId > 0 && !StringsKt.isBlank(photoKey)) {
            cachedUrl = urlCache.get(messageId + ":" + photoKey);
        } else {
            cachedUrl = null;
        }
        // A cache hit wins even when the map itself does not mark the photo unlocked. The privacy
        // check above still runs first.
        if (cachedUrl != null && !StringsKt.isBlank(cachedUrl)) {
            return cachedUrl;
        }
        Object it = photo.get("unlocked");
        // Uses the same true-or-number-1 rule as isPrivatePhoto.
        if (!Intrinsics.areEqual(it, true)) {
            boolean unlockedByNumber = true;
            if (!(it instanceof Number) || ((Number) it).intValue() != 1) {
                unlockedByNumber = false;
            }
            if (!unlockedByNumber) {
                return null;
            }
        }
        Object urlValue = photo.get("url");
        if (urlValue instanceof String) {
            url = (String) urlValue;
        }
        if (url == null) {
            return null;
        }
        if (StringsKt.startsWith(url, "https://", false) && url.length() <= 4096) {
            return url;
        }
        return null;
    }

    public final boolean isUnlocked(long messageId, String photoKey, Map<String, ? extends Object> photo) {
        return resolveUnlockedUrl(messageId, photoKey, photo) != null;
    }

    public final void cacheUnlockedUrl(long messageId, String photoKey, String url) {
        // Invalid input is ignored without any signal. A valid call overwrites any earlier URL for
        // the same message and key.
        if (messageId <= 0 || StringsKt.isBlank(photoKey) || !StringsKt.startsWith(url, "https://", false)) {
            return;
        }
        urlCache.put(messageId + ":" + photoKey, url);
    }

    /**
     * Returns the bytes after the first comma, base64-decoded with flag 0 (DEFAULT). The returned
     * array is the cached instance itself, so every caller shares it.
     */
    public final byte[] decodeBlurDataUrl(Map<String, ? extends Object> photo) {
        Object it = photo != null ? photo.get("blurDataUrl") : null;
        String dataUrl = it instanceof String ? (String) it : null;
        if (dataUrl == null || !StringsKt.startsWith(dataUrl, "data:image/", false) || dataUrl.length() > 16384) {
            return null;
        }
        byte[] cached = blurCache.get(dataUrl);
        if (cached != null) {
            return cached;
        }
        int commaIndex = StringsKt.indexOf((CharSequence) dataUrl, ',', 0, false);
        // The comma must not be at index 0 and must not be the last char, so a non-empty payload
        // always follows it.
        if (commaIndex <= 0 || commaIndex >= dataUrl.length() - 1) {
            return null;
        }
        byte[] decoded;
        try {
            // Malformed base64 throws, which yields null. Failures are never cached, so the same
            // bad string is decoded again on each call.
            decoded = Base64.decode(dataUrl.substring(commaIndex + 1), 0);
        } catch (Throwable e) {
            decoded = null;
        }
        if (decoded == null || decoded.length == 0) {
            return null;
        }
        blurCache.put(dataUrl, decoded);
        return decoded;
    }

    public final Drawable createLockIcon(int size, int color) {
        // The constructor takes color before size, the reverse of this method's parameters.
        return new LockIconDrawable(color, size);
    }

    // Falls back to a white icon when bit 2 of the mask is set.
    public static Drawable createLockIconWithDefaults(PhotoUnlockHelper helper, int size, int color, int mask, Object marker) {
        if ((mask & 2) != 0) {
            // Any color passed in is discarded in this case.
            color = -1;
        }
        return helper.createLockIcon(size, color);
    }

    public final int readUnlockCoin(Map<String, ? extends Object> photo) {
        Object it = photo != null ? photo.get("unlockCoin") : null;
        // A missing or non-numeric value reads as 0 and is clamped up to 1, and 20000 becomes
        // 9999, so the result always lies in 1..9999.
        return RangesKt.coerceIn(((it instanceof Number ? (Number) it : null) != null ? ((Number) it).intValue() : 0), 1, 9999);
    }

    public final Pair<Integer, Integer> computeThumbnailSize(Context context, Map<String, ? extends Object> photo) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The bound is min(216dp, max(screen width − 136dp, 140dp)). It is at least 140dp, so the
        // [136dp, max] ranges below are never empty.
        int maxWidth = Math.min(dp(dm, 216), RangesKt.coerceAtLeast(dm.widthPixels - dp(dm, 136), dp(dm, 140)));
        int maxHeight = maxWidth;
        int minSide = dp(dm, 136);
        Object widthValue = photo != null ? photo.get("width") : null;
        Number widthNumber = widthValue instanceof Number ? (Number) widthValue : null;
        int originalWidth = widthNumber != null ? widthNumber.intValue() : 0;
        Object heightValue = photo != null ? photo.get("height") : null;
        Number heightNumber = heightValue instanceof Number ? (Number) heightValue : null;
        int originalHeight = heightNumber != null ? heightNumber.intValue() : 0;
        if (originalWidth <= 0 || originalHeight <= 0) {
            // Unknown or non-positive dimensions fall back to a fixed 164×212dp portrait box.
            return TuplesKt.to(Integer.valueOf(dp(dm, 164)), Integer.valueOf(dp(dm, 212)));
        }
        // Scales the longer side down to the bound and never enlarges. Each side is then clamped
        // separately, so the aspect ratio can change. For example, at density 2 with a 1080px
        // screen the bound is 432px, and a 2000×1000 photo scales by 0.216 to 432×216, whose
        // height is then raised to 272 (136dp).
        float factor = Math.min(((float) maxWidth) / Math.max(originalWidth, originalHeight), 1.0f);
        return TuplesKt.to(Integer.valueOf(RangesKt.coerceIn((int) (originalWidth * factor), minSide, maxWidth)), Integer.valueOf(RangesKt.coerceIn((int) (originalHeight * factor), minSide, maxHeight)));
    }

    public static final void onCancelClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Records the "chat_photo" trigger before the callback runs. The dialog is not dismissed here,
     * so the callback receives the dialog and button to dismiss it or update it.
     */
    public static void onUnlockClicked(Function2 onUnlock, Dialog dialog, TextView unlockButton, View view) {
        RechargeSceneTracker.recordTrigger("chat_photo");
        onUnlock.invoke(dialog, unlockButton);
    }

    public final Dialog showUnlockDialog(Context context, byte[] blurBytes, int unlockCoin, Function2<? super Dialog, ? super TextView, Unit> onUnlock) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Dialog dialog = new Dialog(context);
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        dialog.requestWindowFeature(1);
        LinearLayout card = new LinearLayout(context);
        // Vertical orientation, centred horizontally.
        card.setOrientation(1);
        card.setGravity(1);
        card.setPadding(dpRound(dm, 22), dpRound(dm, 22), dpRound(dm, 22), dpRound(dm, 18));
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setShape(0);
        cardBg.setCornerRadius(dpFloat(dm, 18));
        cardBg.setColor(-1);
        card.setBackground(cardBg);
        FrameLayout previewFrame = new FrameLayout(context);
        // A fixed 76×96dp preview. With no blur bytes, only the dark rounded background shows.
        previewFrame.setLayoutParams(new LinearLayout.LayoutParams(dpRound(dm, 76), dpRound(dm, 96)));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable imageBg = new GradientDrawable();
        imageBg.setCornerRadius(dpFloat(dm, 12));
        imageBg.setColor(Color.parseColor("#2B1A26"));
        imageView.setBackground(imageBg);
        if (blurBytes != null) {
            Glide.with(context).load(blurBytes).transform(new CenterCrop(), new RoundedCorners(dpRound(dm, 12))).into(imageView);
        }
        FrameLayout lockCircle = new FrameLayout(context);
        GradientDrawable circleBg = new GradientDrawable();
        // Shape 1 is an oval, giving a 34dp translucent circle with an 18dp white lock centred in
        // it (gravity 17 is CENTER).
        circleBg.setShape(1);
        circleBg.setColor(Color.parseColor("#B323121E"));
        circleBg.setStroke(dpRound(dm, 1), Color.parseColor("#66FFFFFF"));
        lockCircle.setBackground(circleBg);
        ImageView lockIcon = new ImageView(context);
        lockIcon.setImageDrawable(INSTANCE.createLockIcon(dpRound(dm, 18), -1));
        lockCircle.addView(lockIcon, new FrameLayout.LayoutParams(dpRound(dm, 18), dpRound(dm, 18), 17));
        // The image is added before the circle so that the lock draws on top of the preview.
        previewFrame.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        previewFrame.addView(lockCircle, new FrameLayout.LayoutParams(dpRound(dm, 34), dpRound(dm, 34), 17));
        TextView title = new TextView(context);
        title.setText("解锁私密照片");
        title.setTextSize(2, 17.0f);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#1D2129"));
        title.setGravity(17);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleParams.topMargin = dpRound(dm, 14);
        title.setLayoutParams(titleParams);
        TextView body = new TextView(context);
        // The first line of the body text includes the coin cost passed in.
        body.setText("消耗 " + unlockCoin + " 金币解锁对方发来的高清原图\n解锁后在本会话内可永久免费查看");
        body.setTextSize(2, 13.0f);
        body.setTextColor(Color.parseColor("#667085"));
        body.setLineSpacing(dpFloat(dm, 3), 1.0f);
        body.setGravity(17);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(-1, -2);
        bodyParams.topMargin = dpRound(dm, 8);
        body.setLayoutParams(bodyParams);
        LinearLayout buttons = new LinearLayout(context);
        // Horizontal row, centred vertically.
        buttons.setOrientation(0);
        buttons.setGravity(16);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(-1, -2);
        buttonsParams.topMargin = dpRound(dm, 20);
        buttons.setLayoutParams(buttonsParams);
        TextView cancel = new TextView(context);
        cancel.setText("再想想");
        cancel.setTextSize(2, 14.0f);
        cancel.setTextColor(Color.parseColor("#667085"));
        cancel.setGravity(17);
        GradientDrawable cancelBg = new GradientDrawable();
        cancelBg.setCornerRadius(dpFloat(dm, 20));
        cancelBg.setColor(Color.parseColor("#F2F4F7"));
        cancel.setBackground(cancelBg);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, dpRound(dm, 40), 1.0f);
        cancelParams.setMarginEnd(dpRound(dm, 10));
        cancel.setLayoutParams(cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotoUnlockHelper.onCancelClicked(dialog, view);
            }
        });
        TextView unlock = new TextView(context);
        unlock.setText(unlockCoin + "金币解锁");
        unlock.setTextSize(2, 14.0f);
        unlock.setTypeface(Typeface.DEFAULT_BOLD);
        unlock.setTextColor(-1);
        unlock.setGravity(17);
        GradientDrawable unlockBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FF528E"), Color.parseColor("#FF7A59")});
        unlockBg.setCornerRadius(dpFloat(dm, 20));
        unlock.setBackground(unlockBg);
        // With weights 1 and 1.35, the unlock button takes 1.35/2.35 (about 57%) of the row width
        // left after the cancel button's 10dp end margin.
        unlock.setLayoutParams(new LinearLayout.LayoutParams(0, dpRound(dm, 40), 1.35f));
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PhotoUnlockHelper.onUnlockClicked(onUnlock, dialog, unlock, it);
            }
        });
        buttons.addView(cancel);
        buttons.addView(unlock);
        card.addView(previewFrame);
        card.addView(title);
        card.addView(body);
        card.addView(buttons);
        FrameLayout root = new FrameLayout(context);
        // The card is min(302dp, 82% of screen width) wide, wraps its height and is centred.
        root.addView(card, new FrameLayout.LayoutParams(Math.min(dpRound(dm, 302), (int) (dm.widthPixels * 0.82f)), -2, 17));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the card's 18dp rounded corners show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(17);
            window.setDimAmount(0.45f);
            window.setLayout(-2, -2);
        }
        // Tapping outside dismisses the dialog without calling the unlock callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public static final int dp(DisplayMetrics metrics, int value) {
        // Adds 0.5 and truncates, which rounds to the nearest pixel for non-negative input. For
        // example, 136 at density 2.625 gives 357.0 + 0.5, which becomes 357.
        return (int) (value * metrics.density + 0.5f);
    }

    public static final int dpRound(DisplayMetrics metrics, int value) {
        // Computes exactly the same result as dp.
        return (int) (value * metrics.density + 0.5f);
    }

    public static final float dpFloat(DisplayMetrics metrics, int value) {
        // Returns the unrounded value, used for corner radii and line spacing.
        return value * metrics.density;
    }
}
