/*
 * Static facade over KeyValueStore2 holding the signed-in user's identity, feature switches, page
 * template modes and the text of a paid reward pack. Most members read or write one key; setters
 * of enumerated settings normalize input and their getters normalize again, so readers see a
 * closed set of values. Per-user values append the trimmed user id to the key. Pack text builders
 * prefer a stored template filled by formatPackTemplate over built-in text picked by the
 * normalized reward type. Changing the user id, token or audit flag reloads PageRegistry, and a
 * few static fields hold in-memory session state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class UserSession {
    /**
     * The three beauty engine modes that normalizeBeautyEngineMode can return.
     */
    public static final String FACEUNITY = "FACEUNITY";
    public static final String SELF_AI = "SELF_AI";
    public static final String OFF = "OFF";
    /**
     * activeTargetId and activeTargetName are written together by setActiveTarget and
     * clearActiveTarget, and read by getActiveTargetName, all under the class lock.
     */
    public static volatile long activeTargetId;
    /**
     * Held in memory only through setSessionFlag and isSessionFlag; it starts false in every
     * process and is never written to the store.
     */
    public static volatile boolean sessionFlag;
    /**
     * Normalized reward types; normalizeRewardType turns every unrecognized value into
     * MATCH_COUPON, which the text builders render with their last, generic branch.
     */
    public static final String MATCH_COUPON = "MATCH_COUPON";
    public static final String VIDEO_CARD = "VIDEO_CARD";
    public static final String CHAT_CARD = "CHAT_CARD";
    public static final String ACCOST_CARD = "ACCOST_CARD";
    /**
     * Template mode values; MIDDLE_AGE_LOVE_DEFAULT here and MIDDLE_AGE_SIMPLE_DEFAULT and
     * MIDDLE_AGE_SIMPLE_FALLBACK below hold the same text as their base constants, so they compare
     * equal.
     */
    public static final String MIDDLE_AGE_LOVE = "middle_age_love";
    public static final String MIDDLE_AGE_LOVE_AUDIT = "middle_age_love_audit";
    public static final String RUANXU = "ruanxu";
    public static final String MIDDLE_AGE_LOVE_DEFAULT = "middle_age_love";
    public static final String BLACK_GOLD = "black_gold";
    public static final String MIDDLE_AGE_SIMPLE = "middle_age_simple";
    public static final String MIDDLE_AGE_SIMPLE_TOTAL = "middle_age_simple_total";
    public static final String MIDDLE_AGE_SIMPLE_DEFAULT = "middle_age_simple";
    public static final String MIDDLE_AGE_SIMPLE_SQUARE = "middle_age_simple_square";
    public static final String MIDDLE_AGE_GRID = "middle_age_grid";
    public static final String CLASSIC = "classic";
    public static final String URGENT_VALUE = "urgent_value";
    public static final String MIDDLE_AGE_SIMPLE_FALLBACK = "middle_age_simple";
    public static final String VOICE_MATCH = "voice_match";
    public static final String INVITE = "invite";
    public static final String TASK = "task";
    /**
     * Real-person verification providers that normalizeRealPersonProvider keeps; any other value
     * becomes LEGACY.
     */
    public static final String LEGACY = "LEGACY";
    public static final String IAI = "IAI";
    public static final String FACEID_BASIC_SELF = "FACEID_BASIC_SELF";
    /**
     * The four push provider values that normalizeMsgPushProvider keeps; getPaymentProvider always
     * answers DIRECT, so the provider checks against the other three are false.
     */
    public static final String TIM = "TIM";
    public static final String UMENG = "UMENG";
    public static final String HYBRID = "HYBRID";
    public static final String DIRECT = "DIRECT";
    public static final String OLD = "old";
    public static final String NEW = "new";
    /**
     * Receiver passed to the masked helpers; every field is static, so the instance carries no
     * state of its own.
     */
    public static final UserSession INSTANCE = new UserSession();
    public static volatile String activeTargetName = "";
    /**
     * The login-visibility setter posts the same value it stores here; postValue allows posting
     * from any thread.
     */
    public static final MutableLiveData<Boolean> wxLoginVisibleLiveData = new MutableLiveData<>();
    /**
     * setLoginAuditCopyEnabled posts each stored value here for observers.
     */
    public static final MutableLiveData<Boolean> loginAuditCopyLiveData = new MutableLiveData<>();

    /**
     * Only positive prices are stored; zero, negative or NaN leave the earlier value, so
     * getOriginalPrice keeps returning it or its fallback.
     */
    @JvmStatic
    public static final void setSpecialPackOriginalPrice(double originalPrice) {
        if (originalPrice > 0.0) {
            KeyValueStore2.putDouble("localSpecialPackOriginalPrice", originalPrice);
        }
    }

    /**
     * A stored badge template wins and is filled with the given prices; otherwise built-in text,
     * naming the saving when it is at least one whole unit. Example: price 9.9 and origin 210 give
     * (int) 200.1 = 200; origin 9 with price 9.9 is coerced to 0 and gets the text without an
     * amount.
     */
    @JvmStatic
    public static final String buildBadgeText(double price, double origin) {
        String customBadgeText = KeyValueStore2.getString("localSpecialPackBadgeText");
        String templateBadgeText = StringsKt.trim(customBadgeText == null ? "" : customBadgeText).toString();
        if (templateBadgeText.length() > 0) {
            // Mask 24 takes the daily amount and total days from the store and keeps the prices
            // passed in.
            return formatPackTemplate$default(INSTANCE, templateBadgeText, price, origin, 0, 0, 24, null);
        }
        // The cast truncates, so a saving of 0.9 counts as 0 and falls through to the text without
        // an amount.
        int save = (int) RangesKt.coerceAtLeast(origin - price, 0.0);
        if (save > 0) {
            return "\u9650\u65f6\u7559\u5b58\u798f\u5229 \u00b7 \u7acb\u7701" + save + "\u5143";
        }
        return "\u9650\u65f6\u7559\u5b58\u4e13\u5c5e\u798f\u5229";
    }

    /**
     * Fills defaulted arguments: mask bit 1 substitutes getPrice and bit 2 getOriginalPrice.
     */
    public static String buildBadgeText$default(double price, double origin, int mask, Object marker) {
        return buildBadgeText((mask & 1) != 0 ? getPrice() : price, (mask & 2) != 0 ? getOriginalPrice() : origin);
    }

    /**
     * Builds the decline text around the total reward count, daily amount times total days from
     * the stored pack settings, so 2 a day for 7 days gives 14; a stored cancel template takes
     * precedence.
     */
    @JvmStatic
    public static final String buildCancelText() {
        int totalDays = getTotalDays();
        int dailyAmount = getDailyAmount();
        int totalAmount = dailyAmount * totalDays;
        String customCancelText = KeyValueStore2.getString("localSpecialPackCancelText");
        String templateCancelText = StringsKt.trim(customCancelText == null ? "" : customCancelText).toString();
        if (templateCancelText.length() > 0) {
            // Mask 6 fills both prices from the store and keeps the counts computed here.
            return formatPackTemplate$default(INSTANCE, templateCancelText, 0.0, 0.0, dailyAmount, totalDays, 6, null);
        }
        // The type arrives normalized, so only the two card types get their own text; VIDEO_CARD
        // and MATCH_COUPON share the last one.
        String rewardType = getRewardType();
        if (Intrinsics.areEqual(rewardType, "CHAT_CARD")) {
            return "\u6682\u4e0d\u5f00\u901a\uff0c\u653e\u5f03" + totalAmount + "\u5f20\u804a\u5929\u5361\u673a\u4f1a";
        }
        if (Intrinsics.areEqual(rewardType, "ACCOST_CARD")) {
            return "\u6682\u4e0d\u5f00\u901a\uff0c\u653e\u5f03" + totalAmount + "\u5f20\u642d\u8baa\u5361\u673a\u4f1a";
        }
        return "\u6682\u4e0d\u5f00\u901a\uff0c\u653e\u5f03" + totalAmount + "\u6b21\u89c6\u9891\u673a\u4f1a";
    }

    /**
     * Same positive-only rule as the original price; getPrice supplies the fallback.
     */
    @JvmStatic
    public static final void setSpecialPackPrice(double price) {
        if (price > 0.0) {
            KeyValueStore2.putDouble("localSpecialPackPrice", price);
        }
    }

    /**
     * Builds the call-to-action text around the caller's already formatted price. On the template
     * path formatPackTemplate fills the pack placeholders, then {priceStr}, which it does not
     * know, is replaced with priceText. Without a template, each card type has its own text and
     * MATCH_COUPON the last one.
     */
    @JvmStatic
    public static final String buildCtaText(String priceText) {
        int totalDays = getTotalDays();
        int dailyAmount = getDailyAmount();
        String customCta = KeyValueStore2.getString("localSpecialPackCtaText");
        String templateCta = StringsKt.trim(customCta == null ? "" : customCta).toString();
        if (templateCta.length() > 0) {
            // Case-sensitive replacement of every occurrence.
            return StringsKt.replace(formatPackTemplate$default(INSTANCE, templateCta, 0.0, 0.0, dailyAmount, totalDays, 6, null),
                    "{priceStr}", priceText, false);
        }
        String rewardType = getRewardType();
        switch (rewardType) {
            case "ACCOST_CARD":
                return "\u00a5" + priceText + " \u7acb\u5373\u5f00\u901a \u00b7 \u7acb\u5f97\u4eca\u65e5\u642d\u8baa\u5361";
            case "CHAT_CARD":
                return "\u00a5" + priceText + " \u7acb\u5373\u5f00\u901a \u00b7 \u7acb\u5f97\u4eca\u65e5\u804a\u5929\u5361";
            case "VIDEO_CARD":
                return "\u00a5" + priceText + " \u7acb\u5373\u5f00\u901a \u00b7 \u7acb\u5f97\u4eca\u65e5\u89c6\u9891\u5361";
            default:
                break;
        }
        return "\u00a5" + priceText + " \u7acb\u5373\u5f00\u901a \u00b7 \u7acb\u5f97\u4eca\u65e5\u901f\u914d\u5238";
    }

    /**
     * Trimmed before storing; a null URL is stored as empty text, which getRewardIconUrl returns
     * as is.
     */
    @JvmStatic
    public static final void setSpecialPackRewardIconUrl(String iconUrl) {
        String normalized = iconUrl != null ? StringsKt.trim(iconUrl).toString() : null;
        KeyValueStore2.putString("localSpecialPackRewardIconUrl", normalized == null ? "" : normalized);
    }

    /**
     * Day-one description; mask 22 takes prices and total days from the store and the daily amount
     * from here.
     */
    @JvmStatic
    public static final String buildDay1Desc() {
        int dailyAmount = getDailyAmount();
        String customDay1Desc = KeyValueStore2.getString("localSpecialPackDay1Desc");
        String templateDay1Desc = StringsKt.trim(customDay1Desc == null ? "" : customDay1Desc).toString();
        if (templateDay1Desc.length() > 0) {
            return formatPackTemplate$default(INSTANCE, templateDay1Desc, 0.0, 0.0, dailyAmount, 0, 22, null);
        }
        return "\u4ed8\u6b3e\u6210\u529f\u7acb\u5373\u5230\u8d26\uff0c\u5f53\u65e5\u6709\u6548\uff08\u6b21\u65e5\u8fc7\u671f\u4e0d\u7d2f\u8ba1\uff09";
    }

    /**
     * Stored trimmed but not normalized; getRewardType normalizes on each read, so unknown
     * spellings surface as MATCH_COUPON.
     */
    @JvmStatic
    public static final void setSpecialPackRewardType(String rewardType) {
        String normalized = rewardType != null ? StringsKt.trim(rewardType).toString() : null;
        KeyValueStore2.putString("localSpecialPackRewardType", normalized == null ? "" : normalized);
    }

    /**
     * Falls back to 2 for zero or negative stored values; setRechargeDismissPackThreshold itself
     * never stores below 1.
     */
    @JvmStatic
    public static final int getDismissPackThreshold() {
        int value = KeyValueStore2.getInt("localRechargeDismissPackThreshold", 2);
        if (value > 0) {
            return value;
        }
        return 2;
    }

    /**
     * Day-one title; without a template the built-in text carries the daily amount.
     */
    @JvmStatic
    public static final String buildDay1Title() {
        int dailyAmount = getDailyAmount();
        String customDay1Title = KeyValueStore2.getString("localSpecialPackDay1Title");
        String templateDay1Title = StringsKt.trim(customDay1Title == null ? "" : customDay1Title).toString();
        if (templateDay1Title.length() > 0) {
            return formatPackTemplate$default(INSTANCE, templateDay1Title, 0.0, 0.0, dailyAmount, 0, 22, null);
        }
        return "\u7b2c1\u5929 \u00b7 \u4eca\u65e5\u5f00\u901a\u7acb\u5f97" + dailyAmount + "\u5f20";
    }

    /**
     * Replaces all fourteen pack text keys in one call: each value is trimmed and null becomes
     * empty, which switches that template off so its builder falls back to built-in text. The
     * pay-success description goes to the Cfg key that buildDay1RewardText reads, not the key
     * setSpecialPackPaySuccessDesc writes.
     */
    @JvmStatic
    public static final void setSpecialPackConfig(
            String packName,
            String badgeText,
            String title,
            String subtitle,
            String totalTagText,
            String day1Title,
            String day1Desc,
            String restDaysTitle,
            String restDaysDesc,
            String ctaText,
            String cancelText,
            String paySuccessTitle,
            String paySuccessDesc,
            String paySuccessToast
    ) {
        String normalized = packName != null ? StringsKt.trim(packName).toString() : null;
        KeyValueStore2.putString("localSpecialPackName", normalized == null ? "" : normalized);

        normalized = badgeText != null ? StringsKt.trim(badgeText).toString() : null;
        KeyValueStore2.putString("localSpecialPackBadgeText", normalized == null ? "" : normalized);

        normalized = title != null ? StringsKt.trim(title).toString() : null;
        KeyValueStore2.putString("localSpecialPackTitle", normalized == null ? "" : normalized);

        normalized = subtitle != null ? StringsKt.trim(subtitle).toString() : null;
        KeyValueStore2.putString("localSpecialPackSubtitle", normalized == null ? "" : normalized);

        normalized = totalTagText != null ? StringsKt.trim(totalTagText).toString() : null;
        KeyValueStore2.putString("localSpecialPackTotalTagText", normalized == null ? "" : normalized);

        normalized = day1Title != null ? StringsKt.trim(day1Title).toString() : null;
        KeyValueStore2.putString("localSpecialPackDay1Title", normalized == null ? "" : normalized);

        normalized = day1Desc != null ? StringsKt.trim(day1Desc).toString() : null;
        KeyValueStore2.putString("localSpecialPackDay1Desc", normalized == null ? "" : normalized);

        normalized = restDaysTitle != null ? StringsKt.trim(restDaysTitle).toString() : null;
        KeyValueStore2.putString("localSpecialPackRestDaysTitle", normalized == null ? "" : normalized);

        normalized = restDaysDesc != null ? StringsKt.trim(restDaysDesc).toString() : null;
        KeyValueStore2.putString("localSpecialPackRestDaysDesc", normalized == null ? "" : normalized);

        normalized = ctaText != null ? StringsKt.trim(ctaText).toString() : null;
        KeyValueStore2.putString("localSpecialPackCtaText", normalized == null ? "" : normalized);

        normalized = cancelText != null ? StringsKt.trim(cancelText).toString() : null;
        KeyValueStore2.putString("localSpecialPackCancelText", normalized == null ? "" : normalized);

        normalized = paySuccessTitle != null ? StringsKt.trim(paySuccessTitle).toString() : null;
        KeyValueStore2.putString("localSpecialPackPaySuccessTitle", normalized == null ? "" : normalized);

        normalized = paySuccessDesc != null ? StringsKt.trim(paySuccessDesc).toString() : null;
        KeyValueStore2.putString("localSpecialPackCfgPaySuccessDesc", normalized == null ? "" : normalized);

        normalized = paySuccessToast != null ? StringsKt.trim(paySuccessToast).toString() : null;
        KeyValueStore2.putString("localSpecialPackPaySuccessToast", normalized == null ? "" : normalized);
    }

    /**
     * Null from the store is returned as empty text.
     */
    @JvmStatic
    public static final String getChatSpecialPackIconUrl() {
        String value = KeyValueStore2.getString("localChatSpecialPackIconUrl");
        return value == null ? "" : value;
    }

    /**
     * Builds the paid-success reward line. Days and daily amount come from the arguments when
     * positive, else from the store, and are floored at 1; the template is the trimmed argument,
     * else the stored Cfg pay-success description. Without either, a non-blank rewardType argument
     * is normalized and picks the built-in text, else the stored type does. Example: days null
     * with 7 stored and daily 2 give restDays 6.
     */
    @JvmStatic
    public static final String buildDay1RewardText(String customText, String rewardType, Integer dailyAmount, Integer totalDays) {
        int days;
        if (totalDays != null && totalDays.intValue() > 0) {
            days = totalDays;
        } else {
            days = getTotalDays();
        }
        int totalDaysSafe = RangesKt.coerceAtLeast(days, 1);
        int daily;
        if (dailyAmount != null && dailyAmount.intValue() > 0) {
            daily = dailyAmount;
        } else {
            daily = getDailyAmount();
        }
        int dailySafe = RangesKt.coerceAtLeast(daily, 1);
        // Days after the first, at least 0, so a one-day pack shows no remaining days.
        int restDays = RangesKt.coerceAtLeast(totalDaysSafe - 1, 0);
        String normalizedTemplate = customText != null ? StringsKt.trim(customText).toString() : null;
        if (normalizedTemplate == null) {
            normalizedTemplate = "";
        }
        if (normalizedTemplate.length() == 0) {
            String savedText = KeyValueStore2.getString("localSpecialPackCfgPaySuccessDesc");
            normalizedTemplate = StringsKt.trim(savedText != null ? savedText : "").toString();
        }
        if (normalizedTemplate.length() > 0) {
            // Mask 6 takes prices from the store and the resolved counts from here.
            return formatPackTemplate$default(INSTANCE, normalizedTemplate, 0.0, 0.0, dailySafe, totalDaysSafe, 6, null);
        }
        String effectiveRewardType;
        if (rewardType != null && !StringsKt.isBlank(rewardType)) {
            effectiveRewardType = normalizeRewardType(rewardType);
        } else {
            effectiveRewardType = getRewardType();
        }
        switch (effectiveRewardType) {
            case "ACCOST_CARD":
                return "\u7b2c1\u5929\u642d\u8baa\u5361\u00d7" + dailySafe
                        + "\u5df2\u7acb\u5373\u53d1\u653e\uff08\u5f53\u65e5\u6709\u6548\u6b21\u65e5\u8fc7\u671f\uff09\uff0c\u5269\u4f59"
                        + restDays + "\u5929\u6bcf\u5929\u6253\u5f00App\u81ea\u52a8\u5230\u8d26" + dailySafe
                        + "\u5f20\u642d\u8baa\u5361\u3002";
            case "CHAT_CARD":
                return "\u7b2c1\u5929\u804a\u5929\u5361\u00d7" + dailySafe
                        + "\u5df2\u7acb\u5373\u53d1\u653e\uff08\u5f53\u65e5\u6709\u6548\u6b21\u65e5\u8fc7\u671f\uff09\uff0c\u5269\u4f59"
                        + restDays + "\u5929\u6bcf\u5929\u6253\u5f00App\u81ea\u52a8\u5230\u8d26" + dailySafe
                        + "\u5f20\u804a\u5929\u5361\u3002";
            case "VIDEO_CARD":
                return "\u7b2c1\u5929\u89c6\u9891\u5361\u00d7" + dailySafe
                        + "\u5df2\u7acb\u5373\u53d1\u653e\uff08\u5f53\u65e5\u6709\u6548\u6b21\u65e5\u8fc7\u671f\uff09\uff0c\u5269\u4f59"
                        + restDays + "\u5929\u6bcf\u5929\u6253\u5f00App\u81ea\u52a8\u5230\u8d26" + dailySafe
                        + "\u5f20\u89c6\u9891\u5361\u3002";
            default:
                break;
        }
        return "\u7b2c1\u5929\u89c6\u9891\u901f\u914d\u5238\u00d7" + dailySafe
                + "\u5df2\u7acb\u5373\u53d1\u653e\uff0c\u5269\u4f59" + restDays
                + "\u5929\u6bcf\u5929\u6253\u5f00App\u81ea\u52a8\u5230\u8d26" + dailySafe
                + "\u5f20\u89c6\u9891\u901f\u914d\u5238\u3002";
    }

    /**
     * Null, zero or negative stores 7, the same value getTotalDays falls back to.
     */
    @JvmStatic
    public static final void setSpecialPackTotalDays(Integer days) {
        KeyValueStore2.putInt("localSpecialPackTotalDays", days != null && days.intValue() > 0 ? days.intValue() : 7);
    }

    /**
     * Fills defaulted arguments: mask bits 1, 2, 4 and 8 null the matching argument, so each falls
     * back to stored values.
     */
    public static String buildDay1RewardText$default(String customText, String rewardType, Integer dailyAmount,
            Integer totalDays, int mask, Object marker) {
        return buildDay1RewardText((mask & 1) != 0 ? null : customText, (mask & 2) != 0 ? null : rewardType,
                (mask & 4) != 0 ? null : dailyAmount, (mask & 8) != 0 ? null : totalDays);
    }

    /**
     * Subtitle built from daily amount, days and their product, e.g. 3 a day for 5 days gives 15;
     * a stored template wins.
     */
    @JvmStatic
    public static final String buildSubtitle() {
        int totalDays = getTotalDays();
        int dailyAmount = getDailyAmount();
        int totalAmount = dailyAmount * totalDays;
        String customSubtitle = KeyValueStore2.getString("localSpecialPackSubtitle");
        String templateSubtitle = StringsKt.trim(customSubtitle == null ? "" : customSubtitle).toString();
        if (templateSubtitle.length() > 0) {
            return formatPackTemplate$default(INSTANCE, templateSubtitle, 0.0, 0.0, dailyAmount, totalDays, 6, null);
        }
        String rewardType = getRewardType();
        switch (rewardType) {
            case "ACCOST_CARD":
                return "\u6bcf\u5929\u9001" + dailyAmount
                        + "\u5f20\u642d\u8baa\u5361\u53ef\u514d\u8d39\u6253\u62db\u547c \u00b7 " + totalDays
                        + "\u5929\u5171\u9886" + totalAmount + "\u5f20";
            case "CHAT_CARD":
                return "\u6bcf\u5929\u9001" + dailyAmount + "\u5f20\u804a\u5929\u5361\u53ef\u514d\u8d39\u53d1\u79c1\u4fe1 \u00b7 "
                        + totalDays + "\u5929\u5171\u9886" + totalAmount + "\u5f20";
            case "VIDEO_CARD":
                return "\u6bcf\u5929\u9001" + dailyAmount
                        + "\u5f20\u89c6\u9891\u5361\u53ef\u4efb\u9009\u5973\u5609\u5bbe\u514d\u8d39\u89c6\u9891 \u00b7 "
                        + totalDays + "\u5929\u5171\u9886" + totalAmount + "\u5f20";
            default:
                break;
        }
        return "\u6bcf\u5929\u9001" + dailyAmount + "\u5f20\u901f\u914d\u5238\u53ef\u76f4\u63a5\u514d\u8d39\u89c6\u9891 \u00b7 "
                + totalDays + "\u5929\u5171\u9886" + totalAmount + "\u5f20";
    }

    /**
     * Title built from total days per card type, MATCH_COUPON taking the last text; a stored
     * template wins.
     */
    @JvmStatic
    public static final String buildTitle() {
        int totalDays = getTotalDays();
        int dailyAmount = getDailyAmount();
        String customTitle = KeyValueStore2.getString("localSpecialPackTitle");
        String templateTitle = StringsKt.trim(customTitle == null ? "" : customTitle).toString();
        if (templateTitle.length() > 0) {
            return formatPackTemplate$default(INSTANCE, templateTitle, 0.0, 0.0, dailyAmount, totalDays, 6, null);
        }
        String rewardType = getRewardType();
        switch (rewardType) {
            case "ACCOST_CARD":
                return "\u8fde\u9886" + totalDays + "\u5929\u514d\u8d39\u642d\u8baa\u5361";
            case "CHAT_CARD":
                return "\u8fde\u9886" + totalDays + "\u5929\u514d\u8d39\u804a\u5929\u5361";
            case "VIDEO_CARD":
                return "\u8fde\u9886" + totalDays + "\u5929\u514d\u8d39\u89c6\u9891\u5361";
            default:
                break;
        }
        return "\u8fde\u9886" + totalDays + "\u5929\u89c6\u9891\u901f\u914d\u5238";
    }

    /**
     * Pack name: the trimmed argument, else the stored pack name, filled as a template; otherwise
     * built-in text for the argument's normalized type, or the stored type when the argument is
     * blank. Days use the argument when positive, else the store, floored at 1.
     */
    @JvmStatic
    public static final String buildGiftPackTitle(String customTitle, String rewardType, Integer totalDays) {
        int days;
        if (totalDays != null && totalDays.intValue() > 0) {
            days = totalDays;
        } else {
            days = getTotalDays();
        }
        int safeDays = RangesKt.coerceAtLeast(days, 1);
        String normalizedTitle = customTitle != null ? StringsKt.trim(customTitle).toString() : null;
        if (normalizedTitle == null) {
            normalizedTitle = "";
        }
        if (normalizedTitle.length() == 0) {
            String savedTitle = KeyValueStore2.getString("localSpecialPackName");
            normalizedTitle = StringsKt.trim(savedTitle != null ? savedTitle : "").toString();
        }
        if (normalizedTitle.length() > 0) {
            // Mask 14 takes prices and daily amount from the store; only the resolved days come
            // from here.
            return formatPackTemplate$default(INSTANCE, normalizedTitle, 0.0, 0.0, 0, safeDays, 14, null);
        }
        String effectiveRewardType;
        if (rewardType != null && !StringsKt.isBlank(rewardType)) {
            effectiveRewardType = normalizeRewardType(rewardType);
        } else {
            effectiveRewardType = getRewardType();
        }
        switch (effectiveRewardType) {
            case "ACCOST_CARD":
                return safeDays + "\u5929\u514d\u8d39\u642d\u8baa\u5361\u793c\u5305";
            case "CHAT_CARD":
                return safeDays + "\u5929\u514d\u8d39\u804a\u5929\u5361\u793c\u5305";
            case "VIDEO_CARD":
                return safeDays + "\u5929\u514d\u8d39\u89c6\u9891\u5361\u793c\u5305";
            default:
                break;
        }
        return safeDays + "\u5929\u89c6\u9891\u901f\u914d\u5238\u793c\u5305";
    }

    /**
     * Negative values are stored as 0; zero stays a valid window.
     */
    @JvmStatic
    public static final void setNewUserRetentionWindowDays(int days) {
        KeyValueStore2.putInt("localNewUserRetentionWindowDays", RangesKt.coerceAtLeast(days, 0));
    }

    /**
     * Fills defaulted arguments: bits 1, 2 and 4 null the title, type and days.
     */
    public static String buildGiftPackTitle$default(String customTitle, String rewardType, Integer totalDays, int mask,
            Object marker) {
        return buildGiftPackTitle((mask & 1) != 0 ? null : customTitle, (mask & 2) != 0 ? null : rewardType,
                (mask & 4) != 0 ? null : totalDays);
    }

    /**
     * Negative amounts are stored as 0; the getter passes 6 as its store default.
     */
    @JvmStatic
    public static final void setNextDayAccostCardAmount(int amount) {
        KeyValueStore2.putInt("localNextDayAccostCardAmount", RangesKt.coerceAtLeast(amount, 0));
    }

    /**
     * Pay-success title with the same resolution order as buildGiftPackTitle, reading the stored
     * pay-success title instead of the pack name.
     */
    @JvmStatic
    public static final String buildPaySuccessTitle(String customTitle, String rewardType, Integer totalDays) {
        int days;
        if (totalDays != null && totalDays.intValue() > 0) {
            days = totalDays;
        } else {
            days = getTotalDays();
        }
        int safeDays = RangesKt.coerceAtLeast(days, 1);
        String normalizedTitle = customTitle != null ? StringsKt.trim(customTitle).toString() : null;
        if (normalizedTitle == null) {
            normalizedTitle = "";
        }
        if (normalizedTitle.length() == 0) {
            String savedTitle = KeyValueStore2.getString("localSpecialPackPaySuccessTitle");
            normalizedTitle = StringsKt.trim(savedTitle != null ? savedTitle : "").toString();
        }
        if (normalizedTitle.length() > 0) {
            return formatPackTemplate$default(INSTANCE, normalizedTitle, 0.0, 0.0, 0, safeDays, 14, null);
        }
        String effectiveRewardType;
        if (rewardType != null && !StringsKt.isBlank(rewardType)) {
            effectiveRewardType = normalizeRewardType(rewardType);
        } else {
            effectiveRewardType = getRewardType();
        }
        switch (effectiveRewardType) {
            case "ACCOST_CARD":
                return safeDays + "\u5929\u514d\u8d39\u642d\u8baa\u5361\u5f00\u901a\u6210\u529f";
            case "CHAT_CARD":
                return safeDays + "\u5929\u514d\u8d39\u804a\u5929\u5361\u5f00\u901a\u6210\u529f";
            case "VIDEO_CARD":
                return safeDays + "\u5929\u514d\u8d39\u89c6\u9891\u5361\u5f00\u901a\u6210\u529f";
            default:
                break;
        }
        return safeDays + "\u5929\u89c6\u9891\u901f\u914d\u5238\u5f00\u901a\u6210\u529f";
    }

    /**
     * Negative amounts stored as 0; the getter passes 5 as its default.
     */
    @JvmStatic
    public static final void setNextDayChatCardAmount(int amount) {
        KeyValueStore2.putInt("localNextDayChatCardAmount", RangesKt.coerceAtLeast(amount, 0));
    }

    /**
     * Fills a defaulted argument: bit 2 makes the default false.
     */
    public static boolean getBooleanByKey$default(UserSession userSession, String key, boolean defaultValue, int mask,
            Object marker) {
        return userSession.getBooleanByKey(key, (mask & 2) != 0 ? false : defaultValue);
    }

    /**
     * Fills defaulted arguments for buildPaySuccessTitle: bits 1, 2 and 4 null the title, type and
     * days.
     */
    public static String buildPaySuccessTitle$default(String customTitle, String rewardType, Integer totalDays, int mask,
            Object marker) {
        return buildPaySuccessTitle((mask & 1) != 0 ? null : customTitle, (mask & 2) != 0 ? null : rewardType,
                (mask & 4) != 0 ? null : totalDays);
    }

    /**
     * Read back by isNextDayGiftPreviewEnabled, which passes TRUE as its default.
     */
    @JvmStatic
    public static final void setNextDayGiftPreviewEnable(boolean enable) {
        KeyValueStore2.putBoolean("localNextDayGiftPreviewEnable", enable);
    }

    /**
     * Only users with sex 1 can buy. With a user id the per-user flag is read, otherwise the
     * shared one, both with TRUE as default; setSpecialPackCanBuy writes both, so a value set
     * while signed in is also seen signed out.
     */
    @JvmStatic
    public static final boolean canBuySpecialPack() {
        UserSession session = INSTANCE;
        if (session.getUserSex() != 1) {
            return false;
        }
        String uid = StringsKt.trim(session.getUserId()).toString();
        if (uid.length() > 0) {
            return KeyValueStore2.getBoolean("localSpecialPackCanBuy_" + uid, Boolean.TRUE);
        }
        return KeyValueStore2.getBoolean("localSpecialPackCanBuy", Boolean.TRUE);
    }

    /**
     * Paid-success toast; mask 6 takes prices from the store, and without a template each card
     * type has its own text with MATCH_COUPON taking the last.
     */
    @JvmStatic
    public static final String buildPaySuccessToast() {
        int dailyAmount = getDailyAmount();
        int totalDays = getTotalDays();
        String customToast = KeyValueStore2.getString("localSpecialPackPaySuccessToast");
        String templateToast = StringsKt.trim(customToast == null ? "" : customToast).toString();
        if (templateToast.length() > 0) {
            return formatPackTemplate$default(INSTANCE, templateToast, 0.0, 0.0, dailyAmount, totalDays, 6, null);
        }
        String rewardType = getRewardType();
        switch (rewardType) {
            case "ACCOST_CARD":
                return "\u5f00\u901a\u6210\u529f\uff01\u4eca\u65e5\u7b2c1\u5f20\u642d\u8baa\u5361\u5df2\u5230\u8d26\uff0c\u5feb\u53bb\u514d\u8d39\u6253\u62db\u547c\u5427";
            case "CHAT_CARD":
                return "\u5f00\u901a\u6210\u529f\uff01\u4eca\u65e5\u7b2c1\u5f20\u804a\u5929\u5361\u5df2\u5230\u8d26\uff0c\u5feb\u53bb\u514d\u8d39\u53d1\u6d88\u606f\u5427";
            case "VIDEO_CARD":
                return "\u5f00\u901a\u6210\u529f\uff01\u4eca\u65e5\u7b2c1\u5f20\u89c6\u9891\u5361\u5df2\u5230\u8d26\uff0c\u5feb\u53bb\u627e\u5fc3\u4eea\u5973\u5609\u5bbe\u514d\u8d39\u89c6\u9891\u5427";
            default:
                break;
        }
        return "\u5f00\u901a\u6210\u529f\uff01\u4eca\u65e5\u7b2c1\u5f20\u89c6\u9891\u901f\u914d\u5238\u5df2\u5230\u8d26\uff0c\u5feb\u53bb\u514d\u8d39\u89c6\u9891\u5427";
    }

    /**
     * Negative amounts stored as 0; the getter's default is 1.
     */
    @JvmStatic
    public static final void setNextDaySpeedCouponAmount(int amount) {
        KeyValueStore2.putInt("localNextDaySpeedCouponAmount", RangesKt.coerceAtLeast(amount, 0));
    }

    /**
     * A positive pack daily amount wins, else the daily match coupon count, itself at least 1, so
     * the result is always positive.
     */
    @JvmStatic
    public static final int getDailyAmount() {
        int value = KeyValueStore2.getInt("localSpecialPackDailyAmount", 0);
        if (value > 0) {
            return value;
        }
        return getDailyMatchCoupon();
    }

    /**
     * restTotal covers only the days after the first: 7 days at 2 a day give 6 x 2 = 12.
     */
    @JvmStatic
    public static final String buildRestDaysDesc() {
        int totalDays = getTotalDays();
        int dailyAmount = getDailyAmount();
        int restTotal = RangesKt.coerceAtLeast(totalDays - 1, 0) * dailyAmount;
        String customRestDesc = KeyValueStore2.getString("localSpecialPackRestDaysDesc");
        String templateRestDesc = StringsKt.trim(customRestDesc == null ? "" : customRestDesc).toString();
        if (templateRestDesc.length() > 0) {
            return formatPackTemplate$default(INSTANCE, templateRestDesc, 0.0, 0.0, dailyAmount, totalDays, 6, null);
        }
        return "\u6bcf\u5929\u6253\u5f00App\u9886" + dailyAmount
                + "\u5f20\uff0c\u5f53\u65e5\u6709\u6548\u4e0d\u7d2f\u8ba1\uff08\u5171" + restTotal + "\u5f20\uff09";
    }

    /**
     * Negative amounts stored as 0; the getter's default is 0.
     */
    @JvmStatic
    public static final void setNextDayVideoCardAmount(int amount) {
        KeyValueStore2.putInt("localNextDayVideoCardAmount", RangesKt.coerceAtLeast(amount, 0));
    }

    /**
     * Default 1, and zero or negative stored values also give 1; the setter never stores below 1.
     */
    @JvmStatic
    public static final int getDailyMatchCoupon() {
        int value = KeyValueStore2.getInt("localSpecialPackDailyMatchCoupon", 1);
        if (value > 0) {
            return value;
        }
        return 1;
    }

    /**
     * Two built-in forms: a span from the second day to totalDays when there are at least 2 days,
     * otherwise a single daily form.
     */
    @JvmStatic
    public static final String buildRestDaysTitle() {
        int totalDays = getTotalDays();
        int dailyAmount = getDailyAmount();
        String customRestTitle = KeyValueStore2.getString("localSpecialPackRestDaysTitle");
        String templateRestTitle = StringsKt.trim(customRestTitle == null ? "" : customRestTitle).toString();
        if (templateRestTitle.length() > 0) {
            return formatPackTemplate$default(INSTANCE, templateRestTitle, 0.0, 0.0, dailyAmount, totalDays, 6, null);
        }
        if (totalDays >= 2) {
            return "\u7b2c2\uff5e" + totalDays + "\u5929 \u00b7 \u6bcf\u5929\u767b\u5f55\u9001" + dailyAmount + "\u5f20";
        }
        return "\u6bcf\u65e5\u767b\u5f55\u798f\u5229 \u00b7 \u9001" + dailyAmount + "\u5f20";
    }

    /**
     * Active only with the flag on and a positive stored amount; setOpenFloatReward floors the
     * amount at 0.
     */
    @JvmStatic
    public static final boolean isOpenFloatRewardActive() {
        return KeyValueStore2.getBoolean("localOpenFloatRewardEnabled", Boolean.FALSE)
                && KeyValueStore2.getLong("localOpenFloatRewardAmount") > 0L;
    }

    /**
     * Short label for a reward type: a non-blank argument is normalized, otherwise the stored type
     * is used; MATCH_COUPON gets the last label.
     */
    @JvmStatic
    public static final String rewardTypeLabel(String rewardType) {
        String value;
        if (rewardType != null && !StringsKt.isBlank(rewardType)) {
            value = normalizeRewardType(rewardType);
        } else {
            value = getRewardType();
        }
        switch (value) {
            case "ACCOST_CARD":
                return "\u642d\u8baa\u5361";
            case "CHAT_CARD":
                return "\u804a\u5929\u5361";
            case "VIDEO_CARD":
                return "\u89c6\u9891\u5361";
            default:
                break;
        }
        return "\u901f\u914d\u5238";
    }

    /**
     * Same rule as the float reward: enabled flag and a positive amount.
     */
    @JvmStatic
    public static final boolean isOpenNotifyRewardActive() {
        return KeyValueStore2.getBoolean("localOpenNotifyRewardEnabled", Boolean.FALSE)
                && KeyValueStore2.getLong("localOpenNotifyRewardAmount") > 0L;
    }

    /**
     * Fills a defaulted argument: bit 1 nulls the type so the stored one is used.
     */
    public static String rewardTypeLabel$default(String rewardType, int mask, Object marker) {
        return rewardTypeLabel((mask & 1) != 0 ? null : rewardType);
    }

    /**
     * Positive stored value or the fixed 210.0 fallback used throughout the pack text.
     */
    @JvmStatic
    public static final double getOriginalPrice() {
        double value = KeyValueStore2.getDouble("localSpecialPackOriginalPrice");
        if (value > 0.0) {
            return value;
        }
        return 210.0;
    }

    /**
     * Total tag built from daily times days, e.g. 2 x 7 = 14, with one text per card type unless a
     * template is stored.
     */
    @JvmStatic
    public static final String buildTotalTagText() {
        int totalDays = getTotalDays();
        int dailyAmount = getDailyAmount();
        int totalAmount = dailyAmount * totalDays;
        String customTag = KeyValueStore2.getString("localSpecialPackTotalTagText");
        String templateTag = StringsKt.trim(customTag == null ? "" : customTag).toString();
        if (templateTag.length() > 0) {
            return formatPackTemplate$default(INSTANCE, templateTag, 0.0, 0.0, dailyAmount, totalDays, 6, null);
        }
        String rewardType = getRewardType();
        switch (rewardType) {
            case "ACCOST_CARD":
                return "\u5171" + totalAmount + "\u5f20\u514d\u8d39\u642d\u8baa\u5361";
            case "CHAT_CARD":
                return "\u5171" + totalAmount + "\u5f20\u514d\u8d39\u804a\u5929\u5361";
            case "VIDEO_CARD":
                return "\u5171" + totalAmount + "\u5f20\u514d\u8d39\u89c6\u9891\u5361";
            default:
                break;
        }
        return "\u5171" + totalAmount + "\u6b21\u89c6\u9891\u901f\u914d";
    }

    /**
     * Writes the five float reward fields together; a negative amount becomes 0, which keeps
     * isOpenFloatRewardActive false even when enabled.
     */
    @JvmStatic
    public static final void setOpenFloatReward(boolean enabled, int rewardType, long amount, String name, String unit) {
        KeyValueStore2.putBoolean("localOpenFloatRewardEnabled", enabled);
        KeyValueStore2.putInt("localOpenFloatRewardType", rewardType);
        KeyValueStore2.putLong("localOpenFloatRewardAmount", RangesKt.coerceAtLeast(amount, 0L));
        KeyValueStore2.putString("localOpenFloatRewardName", name);
        KeyValueStore2.putString("localOpenFloatRewardUnit", unit);
    }

    /**
     * Negative counts stored as 0; the getter's default is 0.
     */
    @JvmStatic
    public static final void setOpenNotifyRewardChatCards(int count) {
        KeyValueStore2.putInt("localOpenNotifyRewardChatCards", RangesKt.coerceAtLeast(count, 0));
    }

    /**
     * Per-user key; with no stored user id nothing is written, so the password cannot be set
     * before login.
     */
    @JvmStatic
    public static final void setTeenagerPwd(String pwd) {
        String uid = StringsKt.trim(INSTANCE.getUserId()).toString();
        if (uid.length() == 0) {
            return;
        }
        KeyValueStore2.putString("localTeenagerPwd_" + uid, pwd);
    }

    /**
     * Notify-reward counterpart of setOpenFloatReward, with the same non-negative amount rule.
     */
    @JvmStatic
    public static final void setOpenNotifyReward(boolean enabled, int rewardType, long amount, String name, String unit) {
        KeyValueStore2.putBoolean("localOpenNotifyRewardEnabled", enabled);
        KeyValueStore2.putInt("localOpenNotifyRewardType", rewardType);
        KeyValueStore2.putLong("localOpenNotifyRewardAmount", RangesKt.coerceAtLeast(amount, 0L));
        KeyValueStore2.putString("localOpenNotifyRewardName", name);
        KeyValueStore2.putString("localOpenNotifyRewardUnit", unit);
    }

    /**
     * Positive stored price or the 9.9 fallback.
     */
    @JvmStatic
    public static final double getPrice() {
        double value = KeyValueStore2.getDouble("localSpecialPackPrice");
        if (value > 0.0) {
            return value;
        }
        return 9.9;
    }

    /**
     * Null from the store becomes empty text.
     */
    @JvmStatic
    public static final String getRewardIconUrl() {
        String iconUrl = KeyValueStore2.getString("localSpecialPackRewardIconUrl");
        return iconUrl == null ? "" : iconUrl;
    }

    /**
     * Normalized on every read, so any spelling stored by setSpecialPackRewardType comes back as
     * one of the four types.
     */
    @JvmStatic
    public static final String getRewardType() {
        return normalizeRewardType(KeyValueStore2.getString("localSpecialPackRewardType"));
    }

    /**
     * Default window of 3 days; the setter allows 0.
     */
    @JvmStatic
    public static final int getNewUserRetentionWindowDays() {
        return KeyValueStore2.getInt("localNewUserRetentionWindowDays", 3);
    }

    /**
     * Default 7, and a stored non-positive value also gives 7.
     */
    @JvmStatic
    public static final int getTotalDays() {
        int value = KeyValueStore2.getInt("localSpecialPackTotalDays", 7);
        if (value > 0) {
            return value;
        }
        return 7;
    }

    /**
     * Default 6 accost cards for the next day.
     */
    @JvmStatic
    public static final int getNextDayAccostCardAmount() {
        return KeyValueStore2.getInt("localNextDayAccostCardAmount", 6);
    }

    /**
     * Default 5 chat cards for the next day.
     */
    @JvmStatic
    public static final int getNextDayChatCardAmount() {
        return KeyValueStore2.getInt("localNextDayChatCardAmount", 5);
    }

    /**
     * Fills a defaulted argument: bit 1 substitutes System.currentTimeMillis() for now.
     */
    public static boolean isSvipValidAt$default(UserSession userSession, long now, int mask, Object marker) {
        return userSession.isSvipValidAt((mask & 1) != 0 ? System.currentTimeMillis() : now);
    }

    @JvmStatic
    public static final boolean isNextDayGiftPreviewEnabled() {
        return KeyValueStore2.getBoolean("localNextDayGiftPreviewEnable", Boolean.TRUE);
    }

    /**
     * Default 1 speed coupon for the next day.
     */
    @JvmStatic
    public static final int getNextDaySpeedCouponAmount() {
        return KeyValueStore2.getInt("localNextDaySpeedCouponAmount", 1);
    }

    /**
     * Default 0 video cards for the next day.
     */
    @JvmStatic
    public static final int getNextDayVideoCardAmount() {
        return KeyValueStore2.getInt("localNextDayVideoCardAmount", 0);
    }

    /**
     * Fills defaulted arguments for formatPackTemplate: bits 2, 4, 8 and 16 replace price,
     * original price, daily amount and total days with getPrice, getOriginalPrice, getDailyAmount
     * and getTotalDays; mask 6, for instance, keeps only the counts passed in.
     */
    public static String formatPackTemplate$default(UserSession userSession, String template, double price, double origin,
            int dailyAmount, int totalDays, int mask, Object marker) {
        return userSession.formatPackTemplate(template, (mask & 2) != 0 ? getPrice() : price,
                (mask & 4) != 0 ? getOriginalPrice() : origin, (mask & 8) != 0 ? getDailyAmount() : dailyAmount,
                (mask & 0x10) != 0 ? getTotalDays() : totalDays);
    }

    /**
     * Fills a defaulted argument: bit 1 nulls the scene, which the key builder turns into unknown.
     */
    public static void incrementMaleVideoCallPromptCount$default(UserSession userSession, String scene, int mask,
            Object marker) {
        userSession.incrementMaleVideoCallPromptCount((mask & 1) != 0 ? null : scene);
    }

    /**
     * True only when the stored engine mode is the fallback mode of normalizeBeautyEngineMode,
     * since enabled is passed as true.
     */
    @JvmStatic
    public static final boolean isFaceUnityEnabled() {
        return isFaceUnityEnabledWith$default(false, 1, null);
    }

    /**
     * Normalized before storing, so only the three mode values are ever written.
     */
    @JvmStatic
    public static final void setBeautyEngineMode(String mode) {
        KeyValueStore2.putString("localBeautyEngineMode", normalizeBeautyEngineMode(mode));
    }

    @JvmStatic
    public static final long getOpenFloatRewardAmount() {
        Long amount = KeyValueStore2.getLong("localOpenFloatRewardAmount");
        return amount.longValue();
    }

    /**
     * True unless the stored engine mode is OFF.
     */
    @JvmStatic
    public static final boolean isBeautyEngineActive() {
        return isBeautyEngineActiveWithDefault$default(false, 1, null);
    }

    /**
     * Requires both the flag and the fallback engine mode.
     */
    @JvmStatic
    public static final boolean isFaceUnityEnabledWith(boolean enabled) {
        return enabled && Intrinsics.areEqual(getBeautyEngineMode(), "FACEUNITY");
    }

    @JvmStatic
    public static final String getOpenFloatRewardName() {
        String value = KeyValueStore2.getString("localOpenFloatRewardName");
        return value == null ? "" : value;
    }

    @JvmStatic
    public static final boolean isBeautyEngineActiveWithDefault(boolean enabled) {
        return !Intrinsics.areEqual(getBeautyEngineMode(), "OFF");
    }

    /**
     * Fills a defaulted argument: bit 1 passes true.
     */
    public static boolean isFaceUnityEnabledWith$default(boolean enabled, int mask, Object marker) {
        return isFaceUnityEnabledWith((mask & 1) != 0 ? true : enabled);
    }

    @JvmStatic
    public static final int getOpenFloatRewardType() {
        return KeyValueStore2.getInt("localOpenFloatRewardType", 0);
    }

    public static boolean isBeautyEngineActiveWithDefault$default(boolean enabled, int mask, Object marker) {
        return isBeautyEngineActiveWithDefault((mask & 1) != 0 ? true : enabled);
    }

    /**
     * With true passed, isBeautyEngineActiveWith answers true only for SELF_AI.
     */
    @JvmStatic
    public static final boolean isSelfAiBeautyEnabled() {
        return isBeautyEngineActiveWith$default(false, 1, null);
    }

    /**
     * Stored at least 1, so 0 or a negative becomes 1.
     */
    @JvmStatic
    public static final void setRechargeDismissPackThreshold(int threshold) {
        KeyValueStore2.putInt("localRechargeDismissPackThreshold", RangesKt.coerceAtLeast(threshold, 1));
    }

    @JvmStatic
    public static final String getOpenFloatRewardUnit() {
        String value = KeyValueStore2.getString("localOpenFloatRewardUnit");
        return value == null ? "" : value;
    }

    /**
     * Empty text when no user id is stored; otherwise the per-user password.
     */
    @JvmStatic
    public static final String getTeenagerPwd() {
        String uid = StringsKt.trim(INSTANCE.getUserId()).toString();
        if (uid.length() == 0) {
            return "";
        }
        return KeyValueStore2.getString("localTeenagerPwd_" + uid);
    }

    /**
     * OFF gives false and SELF_AI true; for the remaining fallback mode the result is the negation
     * of the argument.
     */
    @JvmStatic
    public static final boolean isBeautyEngineActiveWith(boolean defaultValueWhenOff) {
        String mode = getBeautyEngineMode();
        if (Intrinsics.areEqual(mode, "OFF")) {
            return false;
        }
        if (Intrinsics.areEqual(mode, "SELF_AI")) {
            return true;
        }
        return !defaultValueWhenOff;
    }

    @JvmStatic
    public static final long getOpenNotifyRewardAmount() {
        Long amount = KeyValueStore2.getLong("localOpenNotifyRewardAmount");
        return amount.longValue();
    }

    /**
     * Fills a defaulted argument: bit 1 passes true.
     */
    public static boolean isBeautyEngineActiveWith$default(boolean defaultValueWhenOff, int mask, Object marker) {
        return isBeautyEngineActiveWith((mask & 1) != 0 ? true : defaultValueWhenOff);
    }

    @JvmStatic
    public static final int getOpenNotifyRewardChatCards() {
        // Default 0 chat cards.
        return KeyValueStore2.getInt("localOpenNotifyRewardChatCards", 0);
    }

    @JvmStatic
    public static final String getOpenNotifyRewardName() {
        String value = KeyValueStore2.getString("localOpenNotifyRewardName");
        return value == null ? "" : value;
    }

    @JvmStatic
    public static final int getOpenNotifyRewardType() {
        return KeyValueStore2.getInt("localOpenNotifyRewardType", 0);
    }

    @JvmStatic
    public static final String getOpenNotifyRewardUnit() {
        String value = KeyValueStore2.getString("localOpenNotifyRewardUnit");
        return value == null ? "" : value;
    }

    /**
     * Trims and upper-cases with Locale.ROOT so the device language does not matter. Three
     * spellings map to SELF_AI, six off-words (OFF, DISABLE, DISABLED, NONE, FALSE, 0) map to OFF,
     * and everything else, null and blank included, maps to the fallback mode; e.g. " off " gives
     * OFF.
     */
    @JvmStatic
    public static final String normalizeBeautyEngineMode(String mode) {
        String normalized = mode != null ? StringsKt.trim(mode).toString().toUpperCase(Locale.ROOT) : null;
        String value = normalized != null ? normalized : "";
        switch (value) {
            case "SELF":
            case "SELF_AI":
            case "MEDIAPIPE":
                return "SELF_AI";
            case "OFF":
            case "DISABLE":
            case "DISABLED":
            case "NONE":
            case "FALSE":
            case "0":
                return "OFF";
            default:
                return "FACEUNITY";
        }
    }

    /**
     * Normalized on read too, so values written by other paths still land in the three modes.
     */
    @JvmStatic
    public static final String getBeautyEngineMode() {
        return normalizeBeautyEngineMode(KeyValueStore2.getString("localBeautyEngineMode"));
    }

    /**
     * Trimmed, with null stored as empty text.
     */
    @JvmStatic
    public static final void setChatSpecialPackIconUrl(String iconUrl) {
        String normalized = iconUrl != null ? StringsKt.trim(iconUrl).toString() : null;
        KeyValueStore2.putString("localChatSpecialPackIconUrl", normalized == null ? "" : normalized);
    }

    /**
     * Writes the per-user flag when a user id exists and always the shared flag, which
     * canBuySpecialPack reads when signed out.
     */
    @JvmStatic
    public static final void setSpecialPackCanBuy(boolean canBuy) {
        String uid = StringsKt.trim(INSTANCE.getUserId()).toString();
        if (uid.length() > 0) {
            KeyValueStore2.putBoolean("localSpecialPackCanBuy_" + uid, canBuy);
        }
        KeyValueStore2.putBoolean("localSpecialPackCanBuy", canBuy);
    }

    /**
     * Null, zero or negative stores 0, which makes getDailyAmount fall back to the daily match
     * coupon.
     */
    @JvmStatic
    public static final void setSpecialPackDailyAmount(Integer amount) {
        KeyValueStore2.putInt("localSpecialPackDailyAmount", amount != null && amount.intValue() > 0 ? amount.intValue() : 0);
    }

    /**
     * Trims and upper-cases with Locale.ROOT; each card type accepts its plain name, an
     * underscore-free form and a _7D form, e.g. " chatcard " gives CHAT_CARD. Everything else,
     * null included, becomes MATCH_COUPON.
     */
    @JvmStatic
    public static final String normalizeRewardType(String type) {
        String normalized = type != null ? StringsKt.trim(type).toString().toUpperCase(Locale.ROOT) : null;
        String value = normalized != null ? normalized : "";
        switch (value) {
            case "CHAT_CARD_7D":
            case "CHAT_CARD":
            case "CHATCARD":
                return "CHAT_CARD";
            case "VIDEO_CARD_7D":
            case "VIDEO_CARD":
            case "VIDEOCARD":
                return "VIDEO_CARD";
            case "ACCOST_CARD_7D":
            case "ACCOST_CARD":
            case "ACCOSTCARD":
                return "ACCOST_CARD";
            default:
                return "MATCH_COUPON";
        }
    }

    /**
     * Stored at least 1.
     */
    @JvmStatic
    public static final void setSpecialPackDailyMatchCoupon(int coupon) {
        KeyValueStore2.putInt("localSpecialPackDailyMatchCoupon", RangesKt.coerceAtLeast(coupon, 1));
    }

    /**
     * Fills a defaulted argument: bit 1 nulls the scene.
     */
    public static int getMaleVideoCallPromptCount$default(UserSession userSession, String scene, int mask, Object marker) {
        return userSession.getMaleVideoCallPromptCount((mask & 1) != 0 ? null : scene);
    }

    /**
     * Asks PageRegistry whether a page named chatList is registered; no store key is involved.
     */
    public static final boolean isChatListVisible() {
        return PageRegistry.hasPage("chatList");
    }

    /**
     * Written by setFemaleRealNameVideoGuide and blanked by resetFemaleRealNameVideoGuide.
     */
    public static final String getFemaleRealNameVideoGuideUserName() {
        return KeyValueStore2.getString("localFemaleRealNameVideoGuideUserName");
    }

    /**
     * Negative stored values read as 0; the setter floors at 0 as well.
     */
    public static final int getMaleVideoCallPromptTimes() {
        return RangesKt.coerceAtLeast(KeyValueStore2.getInt("localMaleVideoCallPromptTimes", 0), 0);
    }

    public static final boolean isRealNameChuanglanPageEnabled() {
        return KeyValueStore2.getBoolean("localRealNameChuanglanPageEnable", Boolean.FALSE);
    }

    /**
     * Lower-cased with Locale.ROOT; only suhuan and xilian are kept, anything else reads as
     * classic.
     */
    public static final String getUserProfileTemplateMode() {
        String value = KeyValueStore2.getString("userProfileTemplateMode");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        if (Intrinsics.areEqual(lower, "suhuan")) {
            return "suhuan";
        }
        if (Intrinsics.areEqual(lower, "xilian")) {
            return "xilian";
        }
        return "classic";
    }

    /**
     * True when the message-right template reads as mianmian.
     */
    public static final boolean isMessageRightMianmian() {
        return Intrinsics.areEqual(getMessageRightTemplateMode(), "mianmian");
    }

    /**
     * Exposed as read-only LiveData; only the visibility setter posts to it.
     */
    public static final LiveData<Boolean> getWxLoginVisibleLiveData() {
        return wxLoginVisibleLiveData;
    }

    /**
     * Read by isChatWeekCardEntryShown, which also requires sex 1.
     */
    public static final void setChatWeekCardEntryShow(boolean shown) {
        KeyValueStore2.putBoolean("localChatWeekCardEntryShow", shown);
    }

    public static final void setUserGiftTvStart(int value) {
        KeyValueStore2.putInt("localUserGiftTVStart", value);
    }

    /**
     * Writes any boolean key directly, with no normalization.
     */
    public static final void setBooleanByKey(String key, boolean value) {
        KeyValueStore2.putBoolean(key, value);
    }

    /**
     * Read by isVmDetectEnabled, default FALSE.
     */
    public static final void setVmDetectEnabled(boolean enable) {
        KeyValueStore2.putBoolean("localVmDetectEnable", enable);
    }

    /**
     * Default TRUE.
     */
    public static final boolean isChatNextEnabled() {
        return KeyValueStore2.getBoolean("localChatNextEnable", Boolean.TRUE);
    }

    public static final String getFemaleRealNameVideoGuideVideoUrl() {
        return KeyValueStore2.getString("localFemaleRealNameVideoGuideVideoUrl");
    }

    public static final int getMatchPriceAudio() {
        return KeyValueStore2.getInt("localMatchPriceAudio");
    }

    /**
     * Blank means both values, 0,1; any other text is returned as stored.
     */
    public static final String getRealNameChuanglanPageSex() {
        String value = KeyValueStore2.getString("localRealNameChuanglanPageSex");
        return StringsKt.isBlank(value) ? "0,1" : value;
    }

    public static final int getUserRealType() {
        return KeyValueStore2.getInt("userLocal_realType");
    }

    /**
     * True when the VIP template mode reads as mianmian.
     */
    public static final boolean isMianmianMinePage() {
        return Intrinsics.areEqual(getVipTemplateMode(), "mianmian");
    }

    public static final void setChuanglanLiveAppId(String appId) {
        KeyValueStore2.putString("localChuanglanLiveAppId", appId);
    }

    /**
     * Clamped to 0..20, e.g. 25 becomes 20; the getter clamps again with default 3.
     */
    public static final void setGuardEntryRequiredLevel(int level) {
        KeyValueStore2.putInt("localGuardEntryRequiredLevel", RangesKt.coerceIn(level, 0, 20));
    }

    public static final void setDoubleByKey(String key, double value) {
        KeyValueStore2.putDouble(key, value);
    }

    /**
     * Trimmed, with null stored as empty text.
     */
    public static final void setSpecialPackPageUrl(String url) {
        String normalized = url != null ? StringsKt.trim(url).toString() : null;
        KeyValueStore2.putString("localSpecialPackPageUrl", normalized == null ? "" : normalized);
    }

    /**
     * Clamped to 0..100, e.g. -5 becomes 0; the getter clamps again on read.
     */
    public static final void setVmDetectGrayPercent(int percent) {
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        KeyValueStore2.putInt("localVmDetectGrayPercent", percent);
    }

    public static final int getChatOff() {
        return KeyValueStore2.getInt("localChatOff");
    }

    /**
     * Only soft is kept; anything else reads as classic.
     */
    public static final String getFirstRechargeTemplateMode() {
        String value = KeyValueStore2.getString("firstRechargeTemplateMode");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        if (Intrinsics.areEqual(lower, "soft")) {
            return "soft";
        }
        return "classic";
    }

    public static final int getMatchPriceVideo() {
        return KeyValueStore2.getInt("localMatchPriceVideo");
    }

    public static final boolean isRealNameChuanglanPureManualEnabled() {
        return KeyValueStore2.getBoolean("localRealNameChuanglanPureManualEnable", Boolean.FALSE);
    }

    /**
     * Sex as stored; the entry checks in this class compare it with 1.
     */
    public static final int getUserSex() {
        return KeyValueStore2.getInt("userLocal_sex");
    }

    /**
     * True when the coin recharge template reads as middle_age_chat.
     */
    public static final boolean isMiddleAgeChatTemplate() {
        return Intrinsics.areEqual(getCoinRechargeTemplateMode(), "middle_age_chat");
    }

    /**
     * Read by isClassicHomeAvatarVideoEnabled and, through it, isClassicHomeWithAvatar.
     */
    public static final void setClassicHomeAvatarVideoEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("classicHomeAvatarVideoEnable", enabled);
    }

    /**
     * Clamped to 1..20, unlike the entry level, which allows 0.
     */
    public static final void setGuardInviteRequiredLevel(int level) {
        KeyValueStore2.putInt("localGuardInviteRequiredLevel", RangesKt.coerceIn(level, 1, 20));
    }

    public static final void setIntByKey(String key, int value) {
        KeyValueStore2.putInt(key, value);
    }

    /**
     * Trimmed, null stored as empty; this key is not the Cfg key that setSpecialPackConfig writes
     * and buildDay1RewardText reads.
     */
    public static final void setSpecialPackPaySuccessDesc(String desc) {
        String normalized = desc != null ? StringsKt.trim(desc).toString() : null;
        KeyValueStore2.putString("localSpecialPackPaySuccessDesc", normalized == null ? "" : normalized);
    }

    public static final void setVmDetectLogoutMsg(String msg) {
        KeyValueStore2.putString("localVmDetectLogoutMsg", msg);
    }

    public static final String getUserChatId() {
        return KeyValueStore2.getString("userLocal_UserChatId");
    }

    public static final long getFloatNotifyCloseTime() {
        Long time = KeyValueStore2.getLong("localFloatNotifyCloseTime");
        return time.longValue();
    }

    public static final long getMatchUserCount() {
        Long count = KeyValueStore2.getLong("localMatchUserCount");
        return count.longValue();
    }

    /**
     * Blank means both values, 0,1.
     */
    public static final String getRealNameChuanglanPureManualSex() {
        String value = KeyValueStore2.getString("localRealNameChuanglanPureManualSex");
        return StringsKt.isBlank(value) ? "0,1" : value;
    }

    public static final String getUserType() {
        return KeyValueStore2.getString("userLocal_userType");
    }

    public static final boolean isVipMiddleAgeChatTemplate() {
        return Intrinsics.areEqual(getVipTemplateMode(), "middle_age_chat");
    }

    /**
     * Anything but urgent_value, null included, stores classic.
     */
    public static final void setCoinRechargePopupTemplateMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        KeyValueStore2.putString("coinRechargePopupTemplateMode", !Intrinsics.areEqual(lower, "urgent_value") ? "classic" : "urgent_value");
    }

    /**
     * Read by hasRecharge; isFirstRechargeAvailable is its negation.
     */
    public static final void setHasRecharge(boolean hasRecharge) {
        KeyValueStore2.putBoolean("localHasRecharge", hasRecharge);
    }

    public static final void setLongByKey(String key, long value) {
        KeyValueStore2.putLong(key, value);
    }

    /**
     * Only force_exit, block_login and log_only are kept; anything else stores log_only. mode is
     * trimmed with no null guard, so it must be non-null.
     */
    public static final void setVmDetectMode(String mode) {
        String lower = StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT);
        String value;
        switch (lower) {
            case "force_exit":
            case "block_login":
            case "log_only":
                value = lower;
                break;
            default:
                value = "log_only";
                break;
        }
        KeyValueStore2.putString("localVmDetectMode", value);
    }

    public static final boolean isChatTabVisible() {
        return PageRegistry.hasPage("chat");
    }

    public static final long getFloatNotifyExpireTime() {
        Long time = KeyValueStore2.getLong("localFloatNotifyExpireTime");
        return time.longValue();
    }

    /**
     * Lower-cased; three modes are kept, anything else reads as time.
     */
    public static final String getMessageConversationSortMode() {
        String value = KeyValueStore2.getString("localMessageConversationSortMode");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        switch (lower) {
            case "friend_unreplied":
                return "friend_unreplied";
            case "heart":
                return "heart";
            case "wait_reply":
                return "wait_reply";
            default:
                break;
        }
        return "time";
    }

    public static final boolean isRealPersonTencentPageEnabled() {
        return KeyValueStore2.getBoolean("localRealPersonTencentPageEnable", Boolean.FALSE);
    }

    public static final boolean isVersionCodeClosed() {
        return KeyValueStore2.getBoolean("versioncodeClose");
    }

    /**
     * True when the coin recharge template reads as middle_age_grid.
     */
    public static final boolean isMiddleAgeGridTemplate() {
        return Intrinsics.areEqual(getCoinRechargeTemplateMode(), "middle_age_grid");
    }

    /**
     * Trimmed, null stored as empty.
     */
    public static final void setCoinRechargePopupTipContent(String content) {
        String normalized = content != null ? StringsKt.trim(content).toString() : null;
        KeyValueStore2.putString("coinRechargePopupTipContent", normalized == null ? "" : normalized);
    }

    public static final void setHelpFeedbackH5Url(String url) {
        KeyValueStore2.putString("localHelpFeedbackH5Url", url);
    }

    public static final void setStringByKey(String key, String value) {
        KeyValueStore2.putString(key, value);
    }

    /**
     * Clamped to 0..100.
     */
    public static final void setVmDetectThreshold(int threshold) {
        if (threshold < 0) {
            threshold = 0;
        } else if (threshold > 100) {
            threshold = 100;
        }
        KeyValueStore2.putInt("localVmDetectThreshold", threshold);
    }

    public static final boolean isChatPromoIconEnabled() {
        return KeyValueStore2.getBoolean("localChatPromoIconEnable", Boolean.TRUE);
    }

    public static final long getFloatingWindowDialogTime() {
        Long time = KeyValueStore2.getLong("localFloatingWindowDialogTime");
        return time.longValue();
    }

    /**
     * Only for sex 1, and only once the flag was set, default FALSE.
     */
    public static final boolean isMessageFirstRechargeEntryShown() {
        return getUserSex() == 1 && KeyValueStore2.getBoolean("localMessageFirstRechargeEntryShow", Boolean.FALSE);
    }

    /**
     * With a blank stored provider the page flag chooses IAI or LEGACY; a stored value is
     * normalized, so an unknown one reads as LEGACY.
     */
    public static final String getRealPersonVerifyProvider() {
        String provider = KeyValueStore2.getString("localRealPersonVerifyProvider");
        if (StringsKt.isBlank(provider)) {
            if (isRealPersonTencentPageEnabled()) {
                return "IAI";
            }
            return "LEGACY";
        }
        return normalizeRealPersonProvider(provider);
    }

    public static final int getUserCurrVersionCount() {
        return KeyValueStore2.getInt("localUserCurrVersionCount");
    }

    /**
     * True only for the audit form of the middle-age-love home template.
     */
    public static final boolean isMiddleAgeLoveAudit() {
        return Intrinsics.areEqual(getHomeTemplateMode(), "middle_age_love_audit");
    }

    /**
     * Stored as the text 1 or 0 rather than a boolean; isCoinRechargePopupTipVisible parses it.
     */
    public static final void setCoinRechargePopupTipVisible(boolean visible) {
        KeyValueStore2.putString("coinRechargePopupTipVisible", visible ? "1" : "0");
    }

    /**
     * Read by isHelpFeedbackNativeEnabled, default TRUE.
     */
    public static final void setHelpFeedbackNativeEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localHelpFeedbackNativeEnable", enabled);
    }

    /**
     * Read by isMsgFloatOff, which passes no default.
     */
    public static final void setMsgFloatOff(boolean off) {
        KeyValueStore2.putBoolean("localMsgFloatOff", off);
    }

    public static final void setVmRiskLastReportScore(int score) {
        KeyValueStore2.putInt("localVmRiskLastReportScore", score);
    }

    /**
     * Only for sex 1; default FALSE.
     */
    public static final boolean isChatSpecialPackEntryShown() {
        return getUserSex() == 1 && KeyValueStore2.getBoolean("localChatSpecialPackEntryShow", Boolean.FALSE);
    }

    public static final boolean isFpDialogEnabled() {
        return KeyValueStore2.getBoolean("fpDialogSwitch", Boolean.TRUE);
    }

    /**
     * Only mianmian is kept; anything else reads as classic.
     */
    public static final String getMessageRightTemplateMode() {
        String value = KeyValueStore2.getString("messageRightTemplateMode");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        if (Intrinsics.areEqual(lower, "mianmian")) {
            return "mianmian";
        }
        return "classic";
    }

    public static final String getUserUnPickVersion() {
        return KeyValueStore2.getString("localUserUnPickVersion");
    }

    /**
     * True for middle_age_love and for its audit form.
     */
    public static final boolean isMiddleAgeLoveTemplate() {
        String mode = getHomeTemplateMode();
        return Intrinsics.areEqual(mode, "middle_age_love") || Intrinsics.areEqual(mode, "middle_age_love_audit");
    }

    /**
     * Seven modes are kept lower-cased; anything else, null included, stores grid.
     */
    public static final void setCoinRechargeTemplateMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        String targetMode;
        if (lower != null) {
            switch (lower) {
                case "middle_age_chat":
                case "middle_age_grid":
                case "tongcheng":
                case "middle_age_simple":
                case "legacy":
                case "middle_age_simple_square":
                case "grid_banner":
                    targetMode = lower;
                    break;
                default:
                    targetMode = "grid";
                    break;
            }
        } else {
            targetMode = "grid";
        }
        KeyValueStore2.putString("coinRechargeTemplateMode", targetMode);
    }

    /**
     * Read by isHomeAccostCardFloatingVisible, default TRUE.
     */
    public static final void setHomeAccostCardFloatingVisible(boolean visible) {
        KeyValueStore2.putBoolean("homeAccostCardFloatingVisible", visible);
    }

    /**
     * Normalized before storing, so an unknown provider is stored as empty text.
     */
    public static final void setMsgPushProvider(String provider) {
        KeyValueStore2.putString("localMsgPushProvider", normalizeMsgPushProvider(provider));
    }

    public static final void setVmRiskLastReportTags(String tags) {
        KeyValueStore2.putString("localVmRiskLastReportTags", tags);
    }

    public static final boolean isFpDialogRegisterOnceEnabled() {
        return KeyValueStore2.getBoolean("fpDialogRegisterOnceSwitch", Boolean.FALSE);
    }

    /**
     * Only age is kept; anything else reads as price.
     */
    public static final String getMianmianHomeInfoMode() {
        String value = KeyValueStore2.getString("mianmianHomeInfoMode");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        if (Intrinsics.areEqual(lower, "age")) {
            return "age";
        }
        return "price";
    }

    public static final boolean isRecommendOff() {
        return KeyValueStore2.getBoolean("localRecommendOff");
    }

    public static final boolean isVideoCallPriceHintEnabled() {
        return KeyValueStore2.getBoolean("localVideoCallPriceHintEnable", Boolean.FALSE);
    }

    public static final boolean isMinePageMiddleAgeLove() {
        return Intrinsics.areEqual(getMinePageTemplateMode(), "middle_age_love");
    }

    public static final void setAppChannelFrom(String appChannelFrom) {
        KeyValueStore2.putString("appChannelFrom", appChannelFrom);
    }

    /**
     * Read by isHomeDynamicTabEnabled, default TRUE.
     */
    public static final void setHomeDynamicTabEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localHomeDynamicTabEnable", enabled);
    }

    /**
     * Same key as setMsgSoundOn; read by isMsgSoundEnabled with TRUE as default.
     */
    public static final void setMsgSoundEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localMsgSound", enabled);
    }

    public static final void setVmRiskLastReportTime(long timestampMillis) {
        KeyValueStore2.putLong("localVmRiskLastReportTime", timestampMillis);
    }

    /**
     * Blank stored text gives a built-in default label.
     */
    public static final String getChatVideoFreeBadgeText() {
        String value = KeyValueStore2.getString("localChatVideoFreeBadgeText");
        String cleaned = StringsKt.trim(value).toString();
        return cleaned.length() == 0 ? "\u514d\u8d39" : cleaned;
    }

    public static final String getFpGuideImageUrl() {
        return KeyValueStore2.getString("localFpGuideImageUrl");
    }

    public static final boolean isMiddleAgeLoveFemaleNearbyVisible() {
        return KeyValueStore2.getBoolean("middleAgeLoveFemaleNearbyVisible", Boolean.TRUE);
    }

    public static final boolean isRtcErrHint() {
        return KeyValueStore2.getBoolean("localRtcErrHint", Boolean.FALSE);
    }

    /**
     * Exact, case-sensitive match on sd; anything else reads as hd.
     */
    public static final String getVideoCallQuality() {
        if (Intrinsics.areEqual(KeyValueStore2.getString("localVideoCallQuality"), "sd")) {
            return "sd";
        }
        return "hd";
    }

    public static final boolean isVipMiddleAgeLove() {
        return Intrinsics.areEqual(getVipTemplateMode(), "middle_age_love");
    }

    /**
     * Read by getChatAutoCleanDegreeThreshold, which replaces zero or negative values with 0.5.
     */
    public static final void setChatAutoCleanDegreeThreshold(double threshold) {
        KeyValueStore2.putDouble("localConversationAutoCleanDegreeThreshold", threshold);
    }

    /**
     * Read by isHomeFirstRechargeEntryShown, which also requires sex 1.
     */
    public static final void setHomeFirstRechargeEntryShow(boolean shown) {
        KeyValueStore2.putBoolean("localHomeFirstRechargeEntryShow", shown);
    }

    /**
     * Same key as setMsgVibrateOn.
     */
    public static final void setMsgVibrateEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localMsgVibrate", enabled);
    }

    public static final void setSpeedGrabEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localSpeedGrabEnable", enabled);
    }

    public static final void setWeekCardBannerUrl(String banner) {
        String normalized = banner != null ? StringsKt.trim(banner).toString() : null;
        KeyValueStore2.putString("localWeekCardBannerUrl", normalized == null ? "" : normalized);
    }

    public static final boolean isChatVideoShowEnabled() {
        return KeyValueStore2.getBoolean("localChatVideoShowEnable", Boolean.FALSE);
    }

    public static final String getFpGuideUrl() {
        return KeyValueStore2.getString("localFpGuideUrl");
    }

    public static final boolean isMiddleAgeLoveFemaleSpeedMatchVisible() {
        return KeyValueStore2.getBoolean("middleAgeLoveFemaleSpeedMatchVisible", Boolean.TRUE);
    }

    /**
     * Reads the per-user history JSON; empty or null text gives a new mutable empty list,
     * otherwise Gson parses it with the Type that VipStatus supplies.
     */
    public static final List<String> getUserSearchHistory(Context context) {
        String history = KeyValueStore2.getString(keyForCurrentUser("userSearchHistory"));
        if (TextUtils.isEmpty(history)) {
            return new ArrayList<>();
        }
        Type type = new VipStatus().getType();
        return new Gson().fromJson(history, type);
    }

    public static final boolean isVideoChatFaceDetectEnabled() {
        return KeyValueStore2.getBoolean("localVideoChatFaceDetectEnable", Boolean.TRUE);
    }

    public static final boolean isMinePageMiddleAge() {
        return Intrinsics.areEqual(getMinePageTemplateMode(), "middle_age");
    }

    /**
     * Read by isChatAutoCleanEnabled, default TRUE.
     */
    public static final void setChatAutoCleanEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localConversationAutoCleanEnable", enabled);
    }

    public static final void setHomePageScreenshotDisabled(boolean disable) {
        KeyValueStore2.putBoolean("localHomePageScreenshotDisable", disable);
    }

    /**
     * Negative stored as 0; the getter's default is 6.
     */
    public static final void setNewUserAccostCardAmount(int amount) {
        KeyValueStore2.putInt("newUserAccostCardAmount", RangesKt.coerceAtLeast(amount, 0));
    }

    public static final void setSquareBanPublicityEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localSquareBanPublicityEnable", enabled);
    }

    public static final void setWeekCardEnabled(boolean enable) {
        KeyValueStore2.putBoolean("localWeekCardEnable", enable);
    }

    /**
     * Only for sex 1; default FALSE.
     */
    public static final boolean isChatVipUpgradeEntryShown() {
        return getUserSex() == 1 && KeyValueStore2.getBoolean("localChatVipUpgradeEntryShow", Boolean.FALSE);
    }

    public static final boolean isFreeMatchEndFirstRechargeEnabled() {
        return KeyValueStore2.getBoolean("localFreeMatchEndFirstRechargeEnable", Boolean.TRUE);
    }

    /**
     * Splits on commas, trims each part and drops empties, keeping order and repeats: " vip,
     * ,wallet" gives [vip, wallet].
     */
    public static final List<String> getMinePageMenuItems() {
        String value = KeyValueStore2.getString("minePageMenuItems");
        Iterable<String> parts = (Iterable<String>) StringsKt.split(value, new char[]{','}, false, 0);
        ArrayList<String> trimmedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : parts) {
            trimmedItems.add(StringsKt.trim(part).toString());
        }
        ArrayList<String> items = new ArrayList<>();
        int size = trimmedItems.size();
        int index = 0;
        while (index < size) {
            String item = trimmedItems.get(index);
            index++;
            if (item.length() > 0) {
                items.add(item);
            }
        }
        return items;
    }

    public static final String getSecurityAntiFraudUrl() {
        return KeyValueStore2.getString("localSecurityAntiFraudUrl");
    }

    public static final boolean isVideoChatFaceDetectLimitEnabled() {
        return KeyValueStore2.getBoolean("localVideoChatFaceDetectLimitEnable", Boolean.TRUE);
    }

    /**
     * True when the coin recharge template reads as middle_age_simple.
     */
    public static final boolean isMiddleAgeSimpleTemplate() {
        return Intrinsics.areEqual(getCoinRechargeTemplateMode(), "middle_age_simple");
    }

    public static final void setChatAutoCleanFixVersion(int version) {
        KeyValueStore2.putInt("localConversationAutoCleanFixVersion", version);
    }

    public static final void setHomeSearchEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localHomeSearchEnable", enabled);
    }

    /**
     * Negative stored as 0; the getter's default is 5.
     */
    public static final void setNewUserChatCardAmount(int amount) {
        KeyValueStore2.putInt("newUserChatCardAmount", RangesKt.coerceAtLeast(amount, 0));
    }

    public static final void setStoryMeetingEnabled(boolean enable) {
        KeyValueStore2.putBoolean("localStoryMeetingEnable", enable);
    }

    /**
     * Trimmed, null stored as empty.
     */
    public static final void setWeekCardPageUrl(String url) {
        String normalized = url != null ? StringsKt.trim(url).toString() : null;
        KeyValueStore2.putString("localWeekCardPageUrl", normalized == null ? "" : normalized);
    }

    public static final double getChatSendVoiceTj() {
        return KeyValueStore2.getDouble("localChatSendVoiceTj");
    }

    public static final boolean isGhsztlEnabled() {
        return KeyValueStore2.getBoolean("userLocal_ghsztlEnable", Boolean.FALSE);
    }

    /**
     * Three modes are kept lower-cased; anything else reads as classic.
     */
    public static final String getMinePageTemplateMode() {
        String value = KeyValueStore2.getString("minePageTemplateMode");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        switch (lower) {
            case "middle_age_love":
            case "middle_age_simple":
            case "middle_age":
                return lower;
            default:
                return "classic";
        }
    }

    public static final String getSecurityCommunityConventionUrl() {
        return KeyValueStore2.getString("localSecurityCommunityConventionUrl");
    }

    /**
     * Default 1 minute for zero or negative stored values.
     */
    public static final int getVideoChatFaceDetectLimitMinutes() {
        int value = KeyValueStore2.getInt("localVideoChatFaceDetectLimitMinutes");
        if (value > 0) {
            return value;
        }
        return 1;
    }

    public static final boolean isMinePageSimpleTemplate() {
        return Intrinsics.areEqual(getMinePageTemplateMode(), "middle_age_simple");
    }

    /**
     * Moves one peer's clean cut-off forward only: cleanTime must be positive and later than the
     * stored value. Returns false when the key cannot be built, because the signed-in id or peer
     * id is blank, or when nothing changed; e.g. stored 100 and cleanTime 90 give false.
     */
    public static final boolean updateHistoryBefore(String userId, long cleanTime) {
        String key = buildConversationAutoCleanKey(userId);
        if (key == null) {
            return false;
        }
        if (cleanTime > 0L && cleanTime > KeyValueStore2.getLong(key)) {
            KeyValueStore2.putLong(key, cleanTime);
            return true;
        }
        return false;
    }

    public static final void setHomeTaskRedPackEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localHomeTaskRedPackEnable", enabled);
    }

    public static final void setStoryMeetingOrder(String order) {
        KeyValueStore2.putString("localStoryMeetingOrder", order);
    }

    /**
     * Trimmed, null stored as empty.
     */
    public static final void setWeekCardPaySuccessDesc(String desc) {
        String normalized = desc != null ? StringsKt.trim(desc).toString() : null;
        KeyValueStore2.putString("localWeekCardPaySuccessDesc", normalized == null ? "" : normalized);
    }

    /**
     * Only for sex 1; default FALSE.
     */
    public static final boolean isChatWeekCardEntryShown() {
        return getUserSex() == 1 && KeyValueStore2.getBoolean("localChatWeekCardEntryShow", Boolean.FALSE);
    }

    public static final boolean isGhsztlUser() {
        return KeyValueStore2.getBoolean("userLocal_ghsztlUser", Boolean.FALSE);
    }

    public static final boolean isMineVideoQuickEnabled() {
        return KeyValueStore2.getBoolean("localMineVideoQuickEnable", Boolean.TRUE);
    }

    public static final String getShanyanAppId() {
        return KeyValueStore2.getString("localShanyanAppId");
    }

    /**
     * Default 5 seconds for zero or negative stored values.
     */
    public static final int getVideoChatFaceDetectSampleSeconds() {
        int value = KeyValueStore2.getInt("localVideoChatFaceDetectSampleSeconds");
        if (value > 0) {
            return value;
        }
        return 5;
    }

    /**
     * True when the coin recharge template reads as middle_age_simple_square.
     */
    public static final boolean isHomeMiddleAgeSimpleSquare() {
        return Intrinsics.areEqual(getCoinRechargeTemplateMode(), "middle_age_simple_square");
    }

    /**
     * high and all are kept; anything else, null included, stores low, the same mapping
     * getChatAutoCleanScope applies.
     */
    public static final void setChatAutoCleanScope(String scope) {
        String lower = scope != null ? StringsKt.trim(scope).toString().toLowerCase(Locale.ROOT) : null;
        String value = "high";
        if (!Intrinsics.areEqual(lower, "high")) {
            value = "all";
            if (!Intrinsics.areEqual(lower, "all")) {
                value = "low";
            }
        }
        KeyValueStore2.putString("localConversationAutoCleanScope", value);
    }

    /**
     * Four modes are kept lower-cased; anything else, null included, stores classic.
     */
    public static final void setHomeTemplateMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        String targetMode;
        if (lower != null) {
            switch (lower) {
                case "mianmian":
                case "middle_age_love":
                case "ruanxu":
                case "middle_age_love_audit":
                    targetMode = lower;
                    break;
                default:
                    targetMode = "classic";
                    break;
            }
        } else {
            targetMode = "classic";
        }
        KeyValueStore2.putString("homeTemplateMode", targetMode);
    }

    /**
     * Normalized before storing, so the value is always 0, 1 or 0,1.
     */
    public static final void setStoryMeetingSex(String sex) {
        KeyValueStore2.putString("localStoryMeetingSex", normalizeStoryMeetingSex(sex));
    }

    public static final void setWxLoginBindMobileEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localWxLoginBindMobileEnable", enabled);
    }

    public static final String getChuanglanLiveAppId() {
        return KeyValueStore2.getString("localChuanglanLiveAppId");
    }

    public static final boolean isGiftAnimaOff() {
        return KeyValueStore2.getBoolean("localGiftAnimaOff");
    }

    public static final boolean getBooleanByKey(String key, boolean defaultValue) {
        return KeyValueStore2.getBoolean(key, defaultValue);
    }

    public static final long getUserFpTime() {
        Long time = KeyValueStore2.getLong("localUserFpTime");
        return time.longValue();
    }

    public static final boolean isVideoPageEnabled() {
        return PageRegistry.hasPage("video");
    }

    /**
     * True only for the middle_age_simple_total VIP mode.
     */
    public static final boolean isVipSimpleTotal() {
        return Intrinsics.areEqual(getVipTemplateMode(), "middle_age_simple_total");
    }

    public static final void setChatAutoCleanTime(String time) {
        KeyValueStore2.putString("localConversationAutoCleanTime", time);
    }

    /**
     * voice_match and task are kept; anything else stores invite.
     */
    public static final void setHomeTopRightTemplateMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        String targetMode = "voice_match";
        if (!Intrinsics.areEqual(lower, "voice_match")) {
            targetMode = "task";
            if (!Intrinsics.areEqual(lower, "task")) {
                targetMode = "invite";
            }
        }
        KeyValueStore2.putString("homeTopRightTemplateMode", targetMode);
    }

    public static final void setStoryMeetingTitleText(String title) {
        KeyValueStore2.putString("localStoryMeetingTitle", title);
    }

    /**
     * Two app channels force the value to false before it is stored and posted, so observers and
     * the stored flag agree.
     */
    public static final void setWxLoginVisible(boolean visible) {
        if (isChannelYybOrSs()) {
            visible = false;
        }
        KeyValueStore2.putBoolean("localWxLoginVisible", visible);
        wxLoginVisibleLiveData.postValue(visible);
    }

    /**
     * Default FALSE; isClassicHomeWithAvatar also requires the classic home template.
     */
    public static final boolean isClassicHomeAvatarVideoEnabled() {
        return KeyValueStore2.getBoolean("classicHomeAvatarVideoEnable", Boolean.FALSE);
    }

    public static final String getGiftFloatScreenConfig() {
        return KeyValueStore2.getString("localGiftFloatScreenConfig");
    }

    public static final String getSpecialPackBannerUrl() {
        return KeyValueStore2.getString("localSpecialPackBannerUrl");
    }

    /**
     * Seven modes are kept lower-cased; anything else reads as classic.
     */
    public static final String getVipTemplateMode() {
        String value = KeyValueStore2.getString("vipTemplateMode");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        switch (lower) {
            case "mianmian":
            case "black_gold":
            case "middle_age_chat":
            case "middle_age_love":
            case "middle_age_simple":
            case "svip":
            case "middle_age_simple_total":
                return lower;
            default:
                break;
        }
        return "classic";
    }

    /**
     * True for middle_age_simple and middle_age_simple_total.
     */
    public static final boolean isVipSimpleTemplate() {
        String mode = getVipTemplateMode();
        return Intrinsics.areEqual(mode, "middle_age_simple") || Intrinsics.areEqual(mode, "middle_age_simple_total");
    }

    /**
     * Read by isConversationCleaned.
     */
    public static final void setConversationCleaned(boolean cleaned) {
        KeyValueStore2.putBoolean("localConversationCleaned", cleaned);
    }

    public static final void setHomeVideoDatingHidden(boolean hidden) {
        KeyValueStore2.putBoolean("localHomeVideoDatingHidden", hidden);
    }

    public static final void setSuhuanProfileAlbumEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("suhuanProfileAlbumEnable", enabled);
    }

    /**
     * Constant false; no stored switch is consulted.
     */
    public static final boolean canUseActivityAndTaskCenter() {
        return false;
    }

    /**
     * Only urgent_value is kept; anything else reads as classic.
     */
    public static final String getCoinRechargePopupTemplateMode() {
        String value = KeyValueStore2.getString("coinRechargePopupTemplateMode");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        if (Intrinsics.areEqual(lower, "urgent_value")) {
            return "urgent_value";
        }
        return "classic";
    }

    public static final int getUserGiftTvStart() {
        return KeyValueStore2.getInt("localUserGiftTVStart");
    }

    public static final double getDoubleByKey(String key) {
        return KeyValueStore2.getDouble(key);
    }

    public static final String getVipUpgradeBannerUrl() {
        return KeyValueStore2.getString("localVipUpgradeBannerUrl");
    }

    /**
     * Compares against getPaymentProvider, which returns DIRECT.
     */
    public static final boolean isHybridProvider() {
        return Intrinsics.areEqual(getPaymentProvider(), "HYBRID");
    }

    public static final void setConversationDate(String date) {
        KeyValueStore2.putString("localConversationDate", date);
    }

    /**
     * Read by isHomeVideoTabEnabled, default TRUE.
     */
    public static final void setHomeVideoTabEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localHomeVideoTabEnable", enabled);
    }

    public static final void setSvipBenefitTier(int tier) {
        KeyValueStore2.putInt("svip_benefit_tier", tier);
    }

    /**
     * Constant false.
     */
    public static final boolean isChatListPageHiddenFlag() {
        return false;
    }

    /**
     * Trimmed on read.
     */
    public static final String getCoinRechargePopupTipContent() {
        String value = KeyValueStore2.getString("coinRechargePopupTipContent");
        return StringsKt.trim(value).toString();
    }

    /**
     * Default 3, clamped to 0..20 on read as well as on write.
     */
    public static final int getGuardEntryRequiredLevel() {
        return RangesKt.coerceIn(KeyValueStore2.getInt("localGuardEntryRequiredLevel", 3), 0, 20);
    }

    public static final int getIntByKey(String key) {
        return KeyValueStore2.getInt(key);
    }

    /**
     * Blank stored text gives a built-in comma-separated list of six features.
     */
    public static final String getVmDetectBlockFeatures() {
        String value = KeyValueStore2.getString("localVmDetectBlockFeatures");
        return StringsKt.isBlank(value) ? "chat,video,recharge,withdraw,gift,dynamic" : value;
    }

    /**
     * Compares against getPaymentProvider, which returns DIRECT.
     */
    public static final boolean isTimProvider() {
        return Intrinsics.areEqual(getPaymentProvider(), "TIM");
    }

    public static final void setConversationHeartDegreeEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localConversationHeartDegreeEnable", enabled);
    }

    public static final void setImImageAuditEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localImImageAuditEnable", enabled);
    }

    /**
     * Read by getSvipDueTime; isSvipValidAt accepts either seconds or milliseconds.
     */
    public static final void setSvipDueTime(long dueTime) {
        KeyValueStore2.putLong("svip_due_time", dueTime);
    }

    /**
     * Constant false.
     */
    public static final boolean isChatListPageHiddenPreview() {
        return false;
    }

    /**
     * Seven modes are kept; anything else reads as grid, matching setCoinRechargeTemplateMode.
     */
    public static final String getCoinRechargeTemplateMode() {
        String value = KeyValueStore2.getString("coinRechargeTemplateMode");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        switch (lower) {
            case "middle_age_chat":
            case "middle_age_grid":
            case "tongcheng":
            case "middle_age_simple":
            case "legacy":
            case "middle_age_simple_square":
            case "grid_banner":
                return lower;
            default:
                break;
        }
        return "grid";
    }

    /**
     * Default 7, clamped to 1..20.
     */
    public static final int getGuardInviteRequiredLevel() {
        return RangesKt.coerceIn(KeyValueStore2.getInt("localGuardInviteRequiredLevel", 7), 1, 20);
    }

    public static final long getLongByKey(String key) {
        Long value = KeyValueStore2.getLong(key);
        return value.longValue();
    }

    public static final boolean isVmDetectEnabled() {
        return KeyValueStore2.getBoolean("localVmDetectEnable", Boolean.FALSE);
    }

    /**
     * Compares against getPaymentProvider, which returns DIRECT.
     */
    public static final boolean isUmengProvider() {
        return Intrinsics.areEqual(getPaymentProvider(), "UMENG");
    }

    /**
     * Normalized before storing to 0, 1 or 0,1.
     */
    public static final void setConversationHeartDegreeSex(String sex) {
        KeyValueStore2.putString("localConversationHeartDegreeSex", normalizeHeartDegreeSex(sex));
    }

    public static final void setSessionFlag(boolean value) {
        sessionFlag = value;
    }

    /**
     * Zero or negative stores 5, the same fallback getOneKeyDailyLimit uses.
     */
    public static final void setOneKeyDailyLimit(int limit) {
        KeyValueStore2.putInt("localOneKeyDailyLimit", limit <= 0 ? 5 : limit);
    }

    /**
     * A true value makes isSvipValidAt skip the due time.
     */
    public static final void setSvipPermanent(boolean permanent) {
        KeyValueStore2.putBoolean("svip_permanent", permanent);
    }

    /**
     * True when either count exceeds what setGiftBagNoticeSeen last recorded for this user.
     */
    public static final boolean hasGiftBagNotice(int chatCardCount, int speedCouponCount) {
        return hasNewCountExceeded(chatCardCount, speedCouponCount, keyForCurrentUser("localGiftBagNoticeChatCardSeen"),
                keyForCurrentUser("localGiftBagNoticeSpeedSeen"));
    }

    /**
     * A non-empty stored channel wins; otherwise the CDX_CHANNEL manifest meta-data is returned.
     */
    public static final String getAppChannelFrom() {
        String saved = KeyValueStore2.getString("appChannelFrom");
        if (saved.length() > 0) {
            return KeyValueStore2.getString("appChannelFrom");
        }
        return AppInfo.getMetaData(AppLifecycleTracker.application, "CDX_CHANNEL");
    }

    public static final boolean hasRecharge() {
        return KeyValueStore2.getBoolean("localHasRecharge");
    }

    public static final String getStringByKey(String key) {
        return KeyValueStore2.getString(key);
    }

    /**
     * Only for sex 1; default TRUE.
     */
    public static final boolean isSpecialPackEnabled() {
        return getUserSex() == 1 && KeyValueStore2.getBoolean("localSpecialPackEnable", Boolean.TRUE);
    }

    /**
     * Clamped to 0..100 on read.
     */
    public static final int getVmDetectGrayPercent() {
        int value = KeyValueStore2.getInt("localVmDetectGrayPercent");
        if (value < 0) {
            return 0;
        }
        if (value > 100) {
            return 100;
        }
        return value;
    }

    /**
     * Stored as text, not a double; NaN, infinite or negative becomes 0.2, so -1 is stored as 0.2.
     */
    public static final void setConversationHeartDegreeThreshold(double threshold) {
        KeyValueStore2.putString("localConversationHeartDegreeThreshold",
                String.valueOf(Double.isNaN(threshold) || Double.isInfinite(threshold) || threshold < 0.0 ? 0.2 : threshold));
    }

    public static final void setKeepLiveEnabledFemale(boolean enabled) {
        KeyValueStore2.putBoolean("localKeepLiveEnableFemale", enabled);
    }

    public static final void setOneKeyLoginEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localOneKeyLoginEnable", enabled);
    }

    /**
     * isSvipValidAt needs status 1 before anything else.
     */
    public static final void setSvipStatus(int status) {
        KeyValueStore2.putInt("svip_status", status);
    }

    /**
     * Negative counts are treated as 0; true when either count is above its stored seen value,
     * e.g. chat 3 against seen 2 gives true, chat 2 against 2 with speed 0 against 1 gives false.
     */
    public static final boolean hasNewCountExceeded(int chatCardCount, int speedCouponCount, String chatKey, String speedKey) {
        int chat = RangesKt.coerceAtLeast(chatCardCount, 0);
        int speed = RangesKt.coerceAtLeast(speedCouponCount, 0);
        int storedChat = KeyValueStore2.getInt(chatKey);
        int storedSpeed = KeyValueStore2.getInt(speedKey);
        return chat > storedChat || speed > storedSpeed;
    }

    /**
     * Default 0.5 when the stored value is zero or negative.
     */
    public static final double getChatAutoCleanDegreeThreshold() {
        double threshold = KeyValueStore2.getDouble("localConversationAutoCleanDegreeThreshold");
        if (threshold > 0.0) {
            return threshold;
        }
        return 0.5;
    }

    public static final String getHelpFeedbackH5Url() {
        return KeyValueStore2.getString("localHelpFeedbackH5Url");
    }

    public static final boolean isMsgFloatOff() {
        return KeyValueStore2.getBoolean("localMsgFloatOff");
    }

    /**
     * Only for sex 1; default FALSE.
     */
    public static final boolean isSpecialPackEntryShown() {
        return getUserSex() == 1 && KeyValueStore2.getBoolean("localSpecialPackEntryShow", Boolean.FALSE);
    }

    /**
     * Blank stored text gives a built-in message.
     */
    public static final String getVmDetectLogoutMsg() {
        String value = KeyValueStore2.getString("localVmDetectLogoutMsg");
        return StringsKt.isBlank(value)
                ? "\u68c0\u6d4b\u5230\u5f53\u524d\u8bbe\u5907\u73af\u5883\u5b58\u5728\u9ad8\u98ce\u9669\uff0c\u8d26\u53f7\u5df2\u9000\u51fa\u767b\u5f55\u3002"
                : value;
    }

    public static final void setOneKeyCount(int count) {
        KeyValueStore2.putInt("localOneKeyCount", count);
    }

    public static final void setKeepLiveEnabledMale(boolean enabled) {
        KeyValueStore2.putBoolean("localKeepLiveEnableMale", enabled);
    }

    /**
     * Zero or negative stores 3.
     */
    public static final void setOnlineNotifyGreetValidMinutes(int minutes) {
        KeyValueStore2.putInt("localOnlineNotifyGreetValidMinutes", minutes <= 0 ? 3 : minutes);
    }

    public static final void setTeenagerDialogEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("teenagerDialogSwitch", enabled);
    }

    /**
     * Same check as hasGiftBagNotice against the gift panel's seen keys.
     */
    public static final boolean hasGiftPanelNotice(int chatCardCount, int speedCouponCount) {
        return hasNewCountExceeded(chatCardCount, speedCouponCount, keyForCurrentUser("localGiftPanelNoticeChatCardSeen"),
                keyForCurrentUser("localGiftPanelNoticeSpeedSeen"));
    }

    /**
     * Default TRUE; getConversationCleanTimestamp answers -1 while this is off.
     */
    public static final boolean isChatAutoCleanEnabled() {
        return KeyValueStore2.getBoolean("localConversationAutoCleanEnable", Boolean.TRUE);
    }

    public static final boolean isHelpFeedbackNativeEnabled() {
        return KeyValueStore2.getBoolean("localHelpFeedbackNativeEnable", Boolean.TRUE);
    }

    /**
     * Normalized on read, so an unknown stored value reads as empty text.
     */
    public static final String getMsgPushProvider() {
        return normalizeMsgPushProvider(KeyValueStore2.getString("localMsgPushProvider"));
    }

    /**
     * Three modes are kept; anything else reads as log_only.
     */
    public static final String getVmDetectMode() {
        String value = KeyValueStore2.getString("localVmDetectMode");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        switch (lower) {
            case "force_exit":
            case "block_login":
            case "log_only":
                return lower;
            default:
                return "log_only";
        }
    }

    /**
     * True when the trimmed user type is exactly 4.
     */
    public static final boolean isVipDeviceType4() {
        return Intrinsics.areEqual(StringsKt.trim(getUserType()).toString(), "4");
    }

    /**
     * Stores the day of the timestamp as yyyy-MM-dd in the default time zone, with a fresh
     * formatter each call.
     */
    public static final void setUserCurrDate(long timestampMillis) {
        Date date = new Date(timestampMillis);
        String value = new SimpleDateFormat("yyyy-MM-dd").format(date);
        KeyValueStore2.putString("localUserCurrDate", value == null ? "" : value);
    }

    public static final void setKfRouteMode(String mode) {
        KeyValueStore2.putString("localKfRouteMode", mode);
    }

    public static final void setTeenagerDialogRegisterOnceEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("teenagerDialogRegisterOnceSwitch", enabled);
    }

    /**
     * Turns a version string into numbers: split on dot, dash and underscore, keep each part's
     * leading digits and drop parts that have none or overflow int. Null, or no numbers at all,
     * gives [0]. Example: " 1.3.9-beta2" gives [1, 3, 9], since beta2 has no leading digit.
     */
    public static final List<Integer> parseVersionParts(String rawVersion) {
        if (rawVersion != null) {
            String cleaned = StringsKt.trim(rawVersion).toString();
            List parts = StringsKt.split(cleaned, new String[]{".", "-", "_"}, false, 0);
            if (parts != null) {
                ArrayList<Integer> numbers = new ArrayList<>();
                for (String part : (Iterable<String>) parts) {
                    int length = part.length();
                    // keep only the leading digits of each part
                    for (int index = 0; index < length; index++) {
                        if (!Character.isDigit(part.charAt(index))) {
                            part = part.substring(0, index);
                            break;
                        }
                    }
                    // Digits beyond the int range make this null, so such a part is dropped.
                    Integer number = StringsKt.toIntOrNull(part);
                    if (number != null) {
                        numbers.add(number);
                    }
                }
                if (!numbers.isEmpty()) {
                    return numbers;
                }
            }
        }
        return CollectionsKt.listOf(0);
    }

    public static final int getChatAutoCleanFixVersion() {
        return KeyValueStore2.getInt("localConversationAutoCleanFixVersion");
    }

    public static final boolean isHomeAccostCardFloatingVisible() {
        return KeyValueStore2.getBoolean("homeAccostCardFloatingVisible", Boolean.TRUE);
    }

    /**
     * Fixed value; no stored setting is read.
     */
    public static final String getPaymentProvider() {
        return "DIRECT";
    }

    public static final String getSpecialPackPageUrl() {
        return KeyValueStore2.getString("localSpecialPackPageUrl");
    }

    /**
     * Clamped to 0..100 on read.
     */
    public static final int getVmDetectThreshold() {
        int value = KeyValueStore2.getInt("localVmDetectThreshold");
        if (value < 0) {
            return 0;
        }
        if (value > 100) {
            return 100;
        }
        return value;
    }

    /**
     * Only for sex 1; default TRUE.
     */
    public static final boolean isRechargeLotteryEnabledForUser() {
        return getUserSex() == 1 && KeyValueStore2.getBoolean("rechargeLotteryEnabled", Boolean.TRUE);
    }

    /**
     * Scopes a key to the signed-in user: prefix, underscore and the trimmed id, or the bare
     * prefix when no id is stored, shared by all signed-out states. Example: userSearchHistory
     * with uid 42 gives userSearchHistory_42.
     */
    public static final String keyForCurrentUser(String prefix) {
        String uid = StringsKt.trim(getUserId()).toString();
        if (uid.length() > 0) {
            return prefix + "_" + uid;
        }
        return prefix;
    }

    /**
     * Read by isLocalEnterHome, default TRUE.
     */
    public static final void setLocalEnterHome(boolean enterHome) {
        KeyValueStore2.putBoolean("localEnterHome", enterHome);
    }

    public static final void setKfRouteNewUrl(String url) {
        KeyValueStore2.putString("localKfRouteNewUrl", url);
    }

    /**
     * -1 when the key cannot be built or no positive cut-off is stored; otherwise the value
     * updateHistoryBefore saved.
     */
    public static final long getConversationAutoCleanTimestamp(String userId) {
        String key = buildConversationAutoCleanKey(userId);
        if (key == null) {
            return -1L;
        }
        Long saved = KeyValueStore2.getLong(key);
        if (saved > 0L) {
            return saved;
        }
        return -1L;
    }

    /**
     * Default TRUE.
     */
    public static final boolean isHomeDynamicTabEnabled() {
        return KeyValueStore2.getBoolean("localHomeDynamicTabEnable", Boolean.TRUE);
    }

    public static final boolean isMsgSoundEnabled() {
        return KeyValueStore2.getBoolean("localMsgSound", Boolean.TRUE);
    }

    public static final String getSpecialPackPaySuccessDesc() {
        return KeyValueStore2.getString("localSpecialPackPaySuccessDesc");
    }

    public static final int getVmRiskLastReportScore() {
        return KeyValueStore2.getInt("localVmRiskLastReportScore");
    }

    /**
     * True for the ruanxu home template.
     */
    public static final boolean isRuanxuHome() {
        return Intrinsics.areEqual(getHomeTemplateMode(), "ruanxu");
    }

    public static final void setAppAdPlatform(String value) {
        KeyValueStore2.putString("appAdPlatform", value);
    }

    public static final void setFateVideoAutoCouponOnly(boolean enable) {
        KeyValueStore2.putBoolean("localFateVideoAutoCouponOnly", enable);
    }

    public static final void setKfRouteOldUrl(String url) {
        KeyValueStore2.putString("localKfRouteOldUrl", url);
    }

    public static final void setTodayFirstOff(boolean off) {
        KeyValueStore2.putBoolean("localTodayFirstOff", off);
    }

    /**
     * Same three-way mapping as the setter: high, all, or low for anything else.
     */
    public static final String getChatAutoCleanScope() {
        String value = KeyValueStore2.getString("localConversationAutoCleanScope");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        if (Intrinsics.areEqual(lower, "high")) {
            return "high";
        }
        if (Intrinsics.areEqual(lower, "all")) {
            return "all";
        }
        return "low";
    }

    /**
     * Only for sex 1; default FALSE.
     */
    public static final boolean isHomeFirstRechargeEntryShown() {
        return getUserSex() == 1 && KeyValueStore2.getBoolean("localHomeFirstRechargeEntryShow", Boolean.FALSE);
    }

    public static final boolean isMsgVibrateEnabled() {
        return KeyValueStore2.getBoolean("localMsgVibrate", Boolean.TRUE);
    }

    public static final String getVmRiskLastReportTags() {
        return KeyValueStore2.getString("localVmRiskLastReportTags");
    }

    public static final boolean isFirstRechargeSoftTemplate() {
        return Intrinsics.areEqual(getFirstRechargeTemplateMode(), "soft");
    }

    /**
     * Trimmed with no null guard, so pins must be non-null.
     */
    public static final void setAntiCaptureBackupPins(String pins) {
        KeyValueStore2.putString("localAntiCaptureBackupPins", StringsKt.trim(pins).toString());
    }

    public static final void setFateVideoAutoCouponOptional(boolean enable) {
        KeyValueStore2.putBoolean("localFateVideoAutoCouponOptional", enable);
    }

    public static final void setKfRouteTargetUrl(String url) {
        KeyValueStore2.putString("localKfRouteTargetUrl", url);
    }

    public static final void setOtherPageScreenshotDisabled(boolean disable) {
        KeyValueStore2.putBoolean("localOtherPageScreenshotDisable", disable);
    }

    public static final void setTodayOff(boolean off) {
        KeyValueStore2.putBoolean("localTodayOff", off);
    }

    /**
     * Blank stored text gives a built-in daily time, which getConversationCleanTimestamp parses as
     * HH:mm:ss.
     */
    public static final String getChatAutoCleanTime() {
        String timeStr = KeyValueStore2.getString("localConversationAutoCleanTime");
        if (!StringsKt.isBlank(timeStr)) {
            return timeStr;
        }
        return "03:00:00";
    }

    public static final boolean isHomePageTab() {
        return PageRegistry.hasPage("home");
    }

    public static final int getNewUserAccostCardAmount() {
        return KeyValueStore2.getInt("newUserAccostCardAmount", 6);
    }

    public static final long getVmRiskLastReportTime() {
        Long time = KeyValueStore2.getLong("localVmRiskLastReportTime");
        return time.longValue();
    }

    /**
     * Audit mode forces false; otherwise default TRUE.
     */
    public static final boolean isSquareBanPublicityEnabled() {
        if (isAuditStart()) {
            return false;
        }
        return KeyValueStore2.getBoolean("localSquareBanPublicityEnable", Boolean.TRUE);
    }

    /**
     * Trimmed; must be non-null.
     */
    public static final void setAntiCaptureEmergencyExpireAt(String expireAt) {
        KeyValueStore2.putString("localAntiCaptureEmergencyExpireAt", StringsKt.trim(expireAt).toString());
    }

    /**
     * Negative stores 0; zero is allowed.
     */
    public static final void setFateVideoAutoDailyLimit(int dailyLimit) {
        KeyValueStore2.putInt("localFateVideoAutoDailyLimit", dailyLimit < 0 ? 0 : dailyLimit);
    }

    /**
     * Read by isKfUnRead, default TRUE.
     */
    public static final void setKfUnRead(boolean unread) {
        KeyValueStore2.putBoolean("localKfUnRead", unread);
    }

    public static final void setPayHasFirst(boolean value) {
        KeyValueStore2.putBoolean("localPayHasFirst", value);
    }

    /**
     * Reads the old token first so PageRegistry reloads only on a real change; setting the same
     * new token twice reloads just once.
     */
    public static final void setUserToken(String token) {
        boolean same = Intrinsics.areEqual(getUserToken(), token);
        KeyValueStore2.putString("userLocal_Token", token);
        if (!same) {
            PageRegistry.reload();
        }
    }

    public static final boolean isConversationCleaned() {
        return KeyValueStore2.getBoolean("localConversationCleaned");
    }

    public static final boolean isHomeSearchEnabled() {
        return KeyValueStore2.getBoolean("localHomeSearchEnable", Boolean.TRUE);
    }

    public static final int getNewUserChatCardAmount() {
        return KeyValueStore2.getInt("newUserChatCardAmount", 5);
    }

    public static final String getWeekCardBannerUrl() {
        return KeyValueStore2.getString("localWeekCardBannerUrl");
    }

    /**
     * Sex 0 matches when the story meeting sex list contains 0 and sex 1 when it contains 1; any
     * other sex always matches. The list is normalized, so its default 0,1 matches both.
     */
    public static final boolean isGenderFilterMatch() {
        int currentSex = getUserSex();
        if (currentSex != 0) {
            if (currentSex != 1) {
                return true;
            }
            Iterable<String> parts = (Iterable<String>) StringsKt.split(getStoryMeetingSex(), new String[]{","}, false, 0);
            ArrayList<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String item : parts) {
                trimmed.add(StringsKt.trim(item).toString());
            }
            return trimmed.contains("1");
        }
        Iterable<String> parts = (Iterable<String>) StringsKt.split(getStoryMeetingSex(), new String[]{","}, false, 0);
        ArrayList<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String item : parts) {
            trimmed.add(StringsKt.trim(item).toString());
        }
        return trimmed.contains("0");
    }

    public static final void setAntiCaptureEmergencyOff(boolean off) {
        KeyValueStore2.putBoolean("localAntiCaptureEmergencyOff", off);
    }

    /**
     * Zero or negative stores 300, also the getter's fallback.
     */
    public static final void setFateVideoAutoDelayMaxSeconds(int seconds) {
        KeyValueStore2.putInt("localFateVideoAutoDelayMaxSeconds", seconds <= 0 ? 300 : seconds);
    }

    public static final void setKfUrl(String url) {
        KeyValueStore2.putString("localKfUrl", url);
    }

    public static final void setCurrPayTag(String tag) {
        KeyValueStore2.putString("localCurrPayTag", tag);
    }

    /**
     * Only recharge_lottery is kept; anything else stores week_card.
     */
    public static final void setTongchengRechargeTopMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        KeyValueStore2.putString("tongchengRechargeTopMode", !Intrinsics.areEqual(lower, "recharge_lottery") ? "week_card" : "recharge_lottery");
    }

    /**
     * Clears the pair only while both the id and the trimmed name still match, so a late clear for
     * an earlier chat leaves a newer target in place.
     */
    public static final synchronized void clearActiveTarget(long userId, String name) {
        String clean = StringsKt.trim(name).toString();
        if (activeTargetId == userId && Intrinsics.areEqual(activeTargetName, clean)) {
            activeTargetId = 0L;
            activeTargetName = "";
        }
    }

    public static final String getConversationDate() {
        return KeyValueStore2.getString("localConversationDate");
    }

    public static final boolean isHomeTaskRedPackEnabled() {
        return KeyValueStore2.getBoolean("localHomeTaskRedPackEnable", Boolean.TRUE);
    }

    public static final boolean isWeekCardEnabled() {
        return getUserSex() == 1 && KeyValueStore2.getBoolean("localWeekCardEnable", Boolean.TRUE);
    }

    public static final boolean isSuhuanUserProfile() {
        return Intrinsics.areEqual(getUserProfileTemplateMode(), "suhuan");
    }

    public static final void setAntiCaptureEnabled(boolean enable) {
        KeyValueStore2.putBoolean("localAntiCaptureEnable", enable);
    }

    /**
     * Zero or negative stores 60.
     */
    public static final void setFateVideoAutoDelayMinSeconds(int seconds) {
        KeyValueStore2.putInt("localFateVideoAutoDelayMinSeconds", seconds <= 0 ? 60 : seconds);
    }

    /**
     * Compares with the current flag first, so PageRegistry reloads only when the flag changes.
     */
    public static final void setAuditStart(boolean start) {
        boolean changed = isAuditStart() != start;
        KeyValueStore2.putBoolean("localAuditStart", start);
        if (changed) {
            PageRegistry.reload();
        }
    }

    public static final void setUserPhone(String value) {
        KeyValueStore2.putString("userLocal_Phone", value);
    }

    public static final void setUnreadDynamic(int value) {
        KeyValueStore2.putInt("unreadDynamic", value);
    }

    /**
     * Writes neutral values to all eight guide keys, created-at included, so the pending flag and
     * stage read false and 0 afterwards.
     */
    public static final void resetFemaleRealNameVideoGuide() {
        KeyValueStore2.putBoolean("localFemaleRealNameVideoGuidePending", false);
        KeyValueStore2.putString("localFemaleRealNameVideoGuideOwnerUid", "");
        KeyValueStore2.putInt("localFemaleRealNameVideoGuideStage", 0);
        Long zero = 0L;
        KeyValueStore2.putLong("localFemaleRealNameVideoGuideUserId", zero);
        KeyValueStore2.putString("localFemaleRealNameVideoGuideUserName", "");
        KeyValueStore2.putString("localFemaleRealNameVideoGuideAvatar", "");
        KeyValueStore2.putString("localFemaleRealNameVideoGuideVideoUrl", "");
        KeyValueStore2.putLong("localFemaleRealNameVideoGuideCreatedAt", zero);
    }

    public static final boolean isConversationHeartDegreeEnabled() {
        return KeyValueStore2.getBoolean("localConversationHeartDegreeEnable", Boolean.TRUE);
    }

    /**
     * Four modes are kept; anything else reads as classic.
     */
    public static final String getHomeTemplateMode() {
        String value = KeyValueStore2.getString("homeTemplateMode");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        switch (lower) {
            case "mianmian":
            case "middle_age_love":
            case "ruanxu":
            case "middle_age_love_audit":
                return lower;
            default:
                break;
        }
        return "classic";
    }

    public static final boolean isSpeedGrabEnabled() {
        return KeyValueStore2.getBoolean("localSpeedGrabEnable", Boolean.TRUE);
    }

    public static final String getWeekCardPageUrl() {
        return KeyValueStore2.getString("localWeekCardPageUrl");
    }

    /**
     * Needs status 1; a permanent flag then wins; otherwise the due time must be after now. Due
     * times from 1 up to 10^12 are taken as seconds and multiplied by 1000, larger ones as
     * milliseconds, so due 5000 means 5,000,000 ms. Zero or negative due times stay as they are
     * and never exceed a current now.
     */
    public static final boolean isSvipValidAt(long now) {
        if (getSvipStatus() != 1) {
            return false;
        }
        if (isSvipPermanent()) {
            return true;
        }
        long dueTime = getSvipDueTime();
        // due times below 1e12 are stored in seconds
        return (1L <= dueTime && dueTime < 1000000000000L ? dueTime * 1000L : dueTime) > now;
    }

    /**
     * Clamped to 0..100.
     */
    public static final void setAntiCaptureGrayPercent(int percent) {
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        KeyValueStore2.putInt("localAntiCaptureGrayPercent", percent);
    }

    public static final void setFateVideoAutoEnabled(boolean enable) {
        KeyValueStore2.putBoolean("localFateVideoAutoEnable", enable);
    }

    public static final void setDeviceId(String value) {
        KeyValueStore2.putString("localDeviceId", value);
    }

    public static final void setProfileVideoFreeBadgeText(String text) {
        String normalized = text != null ? StringsKt.trim(text).toString() : null;
        KeyValueStore2.putString("localProfileVideoFreeBadgeText", normalized == null ? "" : normalized);
    }

    public static final void setUnreadLookMe(int value) {
        KeyValueStore2.putInt("unreadLookMe", value);
    }

    /**
     * Compares numerically part by part with missing parts counting as 0: 1.3 against 1.3.0 gives
     * 0, and 1.10 against 1.9 is positive. The sign follows Intrinsics.compare on the first
     * differing part.
     */
    public static final int compareVersions(String leftVersion, String rightVersion) {
        List<Integer> leftParts = parseVersionParts(leftVersion);
        List<Integer> rightParts = parseVersionParts(rightVersion);
        int maxSize = Math.max(leftParts.size(), rightParts.size());
        for (int index = 0; index < maxSize; index++) {
            Integer leftBoxed = CollectionsKt.getOrNull(leftParts, index);
            int leftPart = leftBoxed != null ? leftBoxed : 0;
            Integer rightBoxed = CollectionsKt.getOrNull(rightParts, index);
            int rightPart = rightBoxed != null ? rightBoxed : 0;
            if (leftPart != rightPart) {
                return Intrinsics.compare(leftPart, rightPart);
            }
        }
        return 0;
    }

    /**
     * Normalized on read to 0, 1 or 0,1.
     */
    public static final String getConversationHeartDegreeSex() {
        return normalizeHeartDegreeSex(KeyValueStore2.getString("localConversationHeartDegreeSex"));
    }

    /**
     * voice_match and task are kept; anything else reads as invite.
     */
    public static final String getHomeTopRightTemplateMode() {
        String value = KeyValueStore2.getString("homeTopRightTemplateMode");
        String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        if (Intrinsics.areEqual(lower, "voice_match")) {
            return "voice_match";
        }
        if (Intrinsics.areEqual(lower, "task")) {
            return "task";
        }
        return "invite";
    }

    public static final boolean isStoryMeetingEnabled() {
        return KeyValueStore2.getBoolean("localStoryMeetingEnable", Boolean.FALSE);
    }

    public static final String getWeekCardPaySuccessDesc() {
        return KeyValueStore2.getString("localWeekCardPaySuccessDesc");
    }

    /**
     * Trimmed and lower-cased with Locale.ROOT; must be non-null.
     */
    public static final void setAntiCaptureHost(String host) {
        String lower = StringsKt.trim(host).toString().toLowerCase(Locale.ROOT);
        KeyValueStore2.putString("localAntiCaptureHost", lower);
    }

    /**
     * Trimmed and upper-cased; the getter gives B when blank.
     */
    public static final void setFateVideoAutoMinFemaleLevel(String level) {
        String upper = StringsKt.trim(level).toString().toUpperCase(Locale.ROOT);
        KeyValueStore2.putString("localFateVideoAutoMinFemaleLevel", upper);
    }

    public static final void setPushNotifyHint(long value) {
        KeyValueStore2.putLong("localPushNotifyHint", value);
    }

    /**
     * Read by isRtcQuickRechargeEnabled, default TRUE.
     */
    public static final void setRtcQuickRechargeEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localRtcQuickRechargeEnable", enabled);
    }

    public static final void setUnreadSysMsg(int value) {
        KeyValueStore2.putInt("unreadSysMsg", value);
    }

    /**
     * Key for one peer's clean cut-off under the signed-in user; null when either id is blank,
     * which both callers treat as nothing stored.
     */
    public static final String buildConversationAutoCleanKey(String userId) {
        String uid = StringsKt.trim(getUserId()).toString();
        String cleanUserId = userId != null ? StringsKt.trim(userId).toString() : null;
        if (cleanUserId == null) {
            cleanUserId = "";
        }
        if (uid.length() == 0 || cleanUserId.length() == 0) {
            return null;
        }
        return "localConversationAutoCleanHistoryBefore_" + uid + "_" + cleanUserId;
    }

    /**
     * Parses the stored text; unparsable, NaN, infinite or negative values give 0.2, the same
     * fallback the setter stores.
     */
    public static final double getConversationHeartDegreeThreshold() {
        String raw = KeyValueStore2.getString("localConversationHeartDegreeThreshold");
        Double parsed = StringsKt.toDoubleOrNull(StringsKt.trim(raw).toString());
        if (parsed != null && !Double.isNaN(parsed.doubleValue()) && !Double.isInfinite(parsed.doubleValue()) && parsed >= 0.0) {
            return parsed;
        }
        return 0.2;
    }

    public static final boolean isHomeVideoDatingHidden() {
        return KeyValueStore2.getBoolean("localHomeVideoDatingHidden", Boolean.FALSE);
    }

    /**
     * Blank gives before_dynamic.
     */
    public static final String getStoryMeetingOrder() {
        String order = KeyValueStore2.getString("localStoryMeetingOrder");
        return StringsKt.isBlank(order) ? "before_dynamic" : order;
    }

    public static final boolean isWxLoginBindMobileEnabled() {
        return KeyValueStore2.getBoolean("localWxLoginBindMobileEnable", Boolean.FALSE);
    }

    public static final boolean isSvipPermanent() {
        return KeyValueStore2.getBoolean("svip_permanent", Boolean.FALSE);
    }

    /**
     * Only enforce is kept; anything else stores monitor. mode must be non-null.
     */
    public static final void setAntiCaptureMode(String mode) {
        String lower = StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT);
        KeyValueStore2.putString("localAntiCaptureMode", !Intrinsics.areEqual(lower, "enforce") ? "monitor" : "enforce");
    }

    public static final void setFateVideoMatchEnabled(boolean enable) {
        KeyValueStore2.putBoolean("localFateVideoMatchEnable", enable);
    }

    /**
     * Read by getUserRechargeType; saveLastPayType and setRechargePayType write here too.
     */
    public static final void setUserRechargeType(int type) {
        KeyValueStore2.putInt("localUserRechargeType", type);
    }

    /**
     * Clamped to 10..55, e.g. 5 becomes 10.
     */
    public static final void setRtcQuickRechargeWarnSeconds(int seconds) {
        KeyValueStore2.putInt("localRtcQuickRechargeWarnSeconds", RangesKt.coerceIn(seconds, 10, 55));
    }

    public static final void setUserHead(String value) {
        KeyValueStore2.putString("userLocal_Head", value);
    }

    /**
     * Up to two decimals with trailing zeros dropped, default locale symbols and half-even
     * rounding: 9.9 stays 9.9, 210.0 gives 210, 9.999 gives 10.
     */
    public static final String formatDecimal(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    public static final int getOneKeyCount() {
        return KeyValueStore2.getInt("localOneKeyCount");
    }

    public static final boolean isHomeVideoTabEnabled() {
        return KeyValueStore2.getBoolean("localHomeVideoTabEnable", Boolean.TRUE);
    }

    /**
     * Normalized on read to 0, 1 or 0,1.
     */
    public static final String getStoryMeetingSex() {
        return normalizeStoryMeetingSex(KeyValueStore2.getString("localStoryMeetingSex"));
    }

    /**
     * Two app channels always read false; otherwise default TRUE.
     */
    public static final boolean isWxLoginVisibleEnabled() {
        if (isChannelYybOrSs()) {
            return false;
        }
        return KeyValueStore2.getBoolean("localWxLoginVisible", Boolean.TRUE);
    }

    /**
     * Audit mode hides the svip template.
     */
    public static final boolean isSvipVipTemplate() {
        return !isAuditStart() && Intrinsics.areEqual(getVipTemplateMode(), "svip");
    }

    public static final void setAntiCapturePolicySignature(String signature) {
        KeyValueStore2.putString("localAntiCapturePolicySignature", StringsKt.trim(signature).toString());
    }

    /**
     * Zero or negative stores 60.
     */
    public static final void setFateVideoPromptCooldownMinutes(int minutes) {
        KeyValueStore2.putInt("localFateVideoPromptCooldownMinutes", minutes <= 0 ? 60 : minutes);
    }

    /**
     * Per-user key through keyForCurrentUser.
     */
    public static final void setSignPopTime(long time) {
        KeyValueStore2.putLong(keyForCurrentUser("localSignPopTime"), time);
    }

    public static final void setRealNameChuanglanApplyLimit(int limit) {
        KeyValueStore2.putInt("localRealNameChuanglanApplyLimit", limit);
    }

    /**
     * Reloads PageRegistry only when the stored id really changes.
     */
    public static final void setUserId(String userId) {
        boolean same = Intrinsics.areEqual(getUserId(), userId);
        KeyValueStore2.putString("userLocal_UserId", userId);
        if (!same) {
            PageRegistry.reload();
        }
    }

    /**
     * Fills a pack template. Text without a brace is returned untouched; otherwise eight
     * placeholders are replaced, counts floored at 1 and the saving truncated to a whole
     * non-negative number. Example: price 9.9, origin 210, daily 2 and days 7 give {price} 9.9,
     * {saveMoney} 200, {totalCount} 14, {restDays} 6 and {restTotal} 12. Other placeholders stay
     * as written.
     */
    public static final String formatPackTemplate(String template, double price, double origin, int dailyAmount, int totalDays) {
        if (!StringsKt.contains(template, '{', false)) {
            return template;
        }
        int safeDailyAmount = RangesKt.coerceAtLeast(dailyAmount, 1);
        int safeTotalDays = RangesKt.coerceAtLeast(totalDays, 1);
        int safeRestDays = RangesKt.coerceAtLeast(safeTotalDays - 1, 0);
        int saveMoney = (int) RangesKt.coerceAtLeast(origin - price, 0.0);

        // Each String.replace call replaces every occurrence; {price} does not match inside
        // {origPrice} because the braces differ.
        String rendered = template
                .replace("{price}", formatDecimal(price))
                .replace("{origPrice}", formatDecimal(origin))
                .replace("{saveMoney}", String.valueOf(saveMoney))
                .replace("{dailyCount}", String.valueOf(safeDailyAmount))
                .replace("{totalDays}", String.valueOf(safeTotalDays))
                .replace("{totalCount}", String.valueOf(safeDailyAmount * safeTotalDays))
                .replace("{restDays}", String.valueOf(safeRestDays))
                .replace("{restTotal}", String.valueOf(safeDailyAmount * safeRestDays));

        return rendered;
    }

    public static final String getUserCurrDate() {
        return KeyValueStore2.getString("localUserCurrDate");
    }

    public static final boolean isImImageAuditEnabled() {
        return KeyValueStore2.getBoolean("localImImageAuditEnable", Boolean.TRUE);
    }

    /**
     * Blank stored title gives a built-in title.
     */
    public static final String getStoryMeetingTitle() {
        String title = KeyValueStore2.getString("localStoryMeetingTitle");
        return StringsKt.isBlank(title) ? "\u6545\u4e8b\u4f1a" : title;
    }

    public static final boolean isFemaleRealNameVideoGuidePending() {
        return KeyValueStore2.getBoolean("localFemaleRealNameVideoGuidePending", Boolean.FALSE);
    }

    public static final boolean isTongchengTemplate() {
        return Intrinsics.areEqual(getCoinRechargeTemplateMode(), "tongcheng");
    }

    public static final void setAntiCapturePolicyVersion(String version) {
        KeyValueStore2.putString("localAntiCapturePolicyVersion", StringsKt.trim(version).toString());
    }

    public static final void setFateVideoPromptDailyLimit(int limit) {
        KeyValueStore2.putInt("localFateVideoPromptDailyLimit", limit < 0 ? 0 : limit);
    }

    /**
     * Per-user key through keyForCurrentUser.
     */
    public static final void setTeenagerTime(long value) {
        KeyValueStore2.putLong(keyForCurrentUser("localTeenagerTime"), value);
    }

    public static final void setRealNameChuanglanPageEnabled(boolean enable) {
        KeyValueStore2.putBoolean("localRealNameChuanglanPageEnable", enable);
    }

    public static final void setUserName(String value) {
        KeyValueStore2.putString("userLocal_Name", value);
    }

    public static final boolean isLocalEnterHome() {
        return KeyValueStore2.getBoolean("localEnterHome", Boolean.TRUE);
    }

    public static final boolean isSessionFlag() {
        return sessionFlag;
    }

    /**
     * Zero or negative stored values give 5.
     */
    public static final int getOneKeyDailyLimit() {
        int value = KeyValueStore2.getInt("localOneKeyDailyLimit");
        if (value > 0) {
            return value;
        }
        return 5;
    }

    public static final boolean isSuhuanProfileAlbumEnabled() {
        return KeyValueStore2.getBoolean("suhuanProfileAlbumEnable", Boolean.TRUE);
    }

    /**
     * Adds one to the counter for this user and scene; the read floors a negative stored value at
     * 0 before the increment.
     */
    public static final void incrementMaleVideoCallPromptCount(String scene) {
        int count = getMaleVideoCallPromptCount(scene) + 1;
        KeyValueStore2.putInt(buildMaleVideoCallPromptCountKey(scene), count);
    }

    /**
     * True when the top mode reads as recharge_lottery.
     */
    public static final boolean isRechargeLotteryTemplate() {
        return Intrinsics.areEqual(getTongchengRechargeTopMode(), "recharge_lottery");
    }

    public static final void setAppStallLogEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localAppStallLogEnable", enabled);
    }

    public static final void setFateVideoPromptEnabled(boolean enable) {
        KeyValueStore2.putBoolean("localFateVideoPromptEnable", enable);
    }

    public static final void setVersionCodeUpdate(String value) {
        KeyValueStore2.putString("versioncodeUpdate", value);
    }

    public static final void setRealNameChuanglanPageSex(String sex) {
        KeyValueStore2.putString("localRealNameChuanglanPageSex", sex);
    }

    public static final void setUserNumber(String value) {
        KeyValueStore2.putString("userLocal_UserNumber", value);
    }

    /**
     * Gives the name only for a positive id equal to the active one, else empty text; synchronized
     * like the setters so the id and name are read as one pair.
     */
    public static final synchronized String getActiveTargetName(long userId) {
        if (userId > 0L && activeTargetId == userId) {
            return activeTargetName;
        }
        return "";
    }

    public static final boolean isFateVideoAutoCouponOnly() {
        return KeyValueStore2.getBoolean("localFateVideoAutoCouponOnly", Boolean.TRUE);
    }

    public static final boolean isKeepLiveEnabledFemale() {
        return KeyValueStore2.getBoolean("localKeepLiveEnableFemale", Boolean.FALSE);
    }

    public static final boolean isOneKeyLoginEnabled() {
        return KeyValueStore2.getBoolean("localOneKeyLoginEnable", Boolean.FALSE);
    }

    public static final int getSvipBenefitTier() {
        return KeyValueStore2.getInt("svip_benefit_tier");
    }

    /**
     * True when the coin recharge popup template reads as urgent_value.
     */
    public static final boolean isUrgentValueTemplate() {
        return Intrinsics.areEqual(getCoinRechargePopupTemplateMode(), "urgent_value");
    }

    /**
     * Read by isFirstInstallStart, default FALSE.
     */
    public static final void setFirstInstallStart(boolean start) {
        KeyValueStore2.putBoolean("localFirstInstallStart", start);
    }

    /**
     * Clamped to 0..100.
     */
    public static final void setFateVideoPromptProbability(int probability) {
        if (probability < 0) {
            probability = 0;
        } else if (probability > 100) {
            probability = 100;
        }
        KeyValueStore2.putInt("localFateVideoPromptProbability", probability);
    }

    /**
     * Stores the flag and posts it to LiveData observers.
     */
    public static final void setLoginAuditCopyEnabled(boolean enable) {
        KeyValueStore2.putBoolean("localLoginAuditCopyEnable", enable);
        loginAuditCopyLiveData.postValue(enable);
    }

    public static final void setRealNameChuanglanPureManualEnabled(boolean enable) {
        KeyValueStore2.putBoolean("localRealNameChuanglanPureManualEnable", enable);
    }

    public static final void setUserProfilePageScreenshotDisabled(boolean disable) {
        KeyValueStore2.putBoolean("localUserProfilePageScreenshotDisable", disable);
    }

    public static final String getAppAdPlatform() {
        return KeyValueStore2.getString("appAdPlatform");
    }

    public static final boolean isFateVideoAutoCouponOptional() {
        return KeyValueStore2.getBoolean("localFateVideoAutoCouponOptional", Boolean.FALSE);
    }

    public static final boolean isKeepLiveEnabledMale() {
        return KeyValueStore2.getBoolean("localKeepLiveEnableMale", Boolean.FALSE);
    }

    /**
     * Zero or negative stored values give 3.
     */
    public static final int getOnlineNotifyGreetValidMinutes() {
        int value = KeyValueStore2.getInt("localOnlineNotifyGreetValidMinutes");
        if (value > 0) {
            return value;
        }
        return 3;
    }

    public static final long getSvipDueTime() {
        Long dueTime = KeyValueStore2.getLong("svip_due_time");
        return dueTime.longValue();
    }

    /**
     * True in audit mode or with the audit form of the middle-age-love home template.
     */
    public static final boolean isAuditStartOrAuditing() {
        return isAuditStart() || isMiddleAgeLoveAudit();
    }

    public static final void setFateVideoStatus(int status) {
        KeyValueStore2.putInt("localFateVideoStatus", status);
    }

    /**
     * Read by isMaleVideoCallPromptEnabled, default FALSE.
     */
    public static final void setMaleVideoCallPromptEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localMaleVideoCallPromptEnable", enabled);
    }

    public static final void setRealNameChuanglanPureManualSex(String sex) {
        KeyValueStore2.putString("localRealNameChuanglanPureManualSex", sex);
    }

    /**
     * suhuan and xilian are kept; anything else, null included, stores classic.
     */
    public static final void setUserProfileTemplateMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        String targetMode = "suhuan";
        if (!Intrinsics.areEqual(lower, "suhuan")) {
            targetMode = "xilian";
            if (!Intrinsics.areEqual(lower, "xilian")) {
                targetMode = "classic";
            }
        }
        KeyValueStore2.putString("userProfileTemplateMode", targetMode);
    }

    public static final String getAntiCaptureBackupPins() {
        String raw = KeyValueStore2.getString("localAntiCaptureBackupPins");
        return StringsKt.trim(raw).toString();
    }

    /**
     * Negative stored values read as 0.
     */
    public static final int getFateVideoAutoDailyLimit() {
        int value = KeyValueStore2.getInt("localFateVideoAutoDailyLimit");
        if (value >= 0) {
            return value;
        }
        return 0;
    }

    public static final String getKfRouteMode() {
        return KeyValueStore2.getString("localKfRouteMode");
    }

    public static final int getSvipStatus() {
        return KeyValueStore2.getInt("svip_status");
    }

    public static final void setBeautyOff(boolean off) {
        KeyValueStore2.putBoolean("localBeautyOff", off);
    }

    public static final void setFemaleRealNameVideoGuideEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localFemaleRealNameVideoGuideEnable", enabled);
    }

    /**
     * Negative stored as 0.
     */
    public static final void setMaleVideoCallPromptTimes(int times) {
        KeyValueStore2.putInt("localMaleVideoCallPromptTimes", RangesKt.coerceAtLeast(times, 0));
    }

    public static final void setRealPersonTencentPageEnabled(boolean enable) {
        KeyValueStore2.putBoolean("localRealPersonTencentPageEnable", enable);
    }

    public static final void setUserRealType(int value) {
        KeyValueStore2.putInt("userLocal_realType", value);
    }

    public static final String getAntiCaptureEmergencyExpireAt() {
        String raw = KeyValueStore2.getString("localAntiCaptureEmergencyExpireAt");
        return StringsKt.trim(raw).toString();
    }

    /**
     * Zero or negative stored values give 300.
     */
    public static final int getFateVideoAutoDelayMaxSeconds() {
        int value = KeyValueStore2.getInt("localFateVideoAutoDelayMaxSeconds");
        if (value > 0) {
            return value;
        }
        return 300;
    }

    public static final String getKfRouteNewUrl() {
        return KeyValueStore2.getString("localKfRouteNewUrl");
    }

    public static final boolean isTeenagerDialogEnabled() {
        return KeyValueStore2.getBoolean("teenagerDialogSwitch", Boolean.TRUE);
    }

    /**
     * Per-user key; nothing is written without a user id.
     */
    public static final void setCancelApplying(boolean applying) {
        String uid = StringsKt.trim(getUserId()).toString();
        if (uid.length() == 0) {
            return;
        }
        KeyValueStore2.putBoolean("userLocal_cancelApplying_" + uid, applying);
    }

    /**
     * Stores the guide fields together; the created-at time comes from the clock, not from a
     * parameter.
     */
    public static final void setFemaleRealNameVideoGuide(boolean pending, String ownerUid, int stage, long userId, String userName,
            String avatar, String videoUrl) {
        KeyValueStore2.putBoolean("localFemaleRealNameVideoGuidePending", pending);
        KeyValueStore2.putString("localFemaleRealNameVideoGuideOwnerUid", ownerUid);
        KeyValueStore2.putInt("localFemaleRealNameVideoGuideStage", stage);
        KeyValueStore2.putLong("localFemaleRealNameVideoGuideUserId", userId);
        KeyValueStore2.putString("localFemaleRealNameVideoGuideUserName", userName);
        KeyValueStore2.putString("localFemaleRealNameVideoGuideAvatar", avatar);
        KeyValueStore2.putString("localFemaleRealNameVideoGuideVideoUrl", videoUrl);
        KeyValueStore2.putLong("localFemaleRealNameVideoGuideCreatedAt", System.currentTimeMillis());
    }

    public static final void setMatchPriceAudio(int value) {
        KeyValueStore2.putInt("localMatchPriceAudio", value);
    }

    public static final void setRealPersonVerifyProvider(String provider) {
        KeyValueStore2.putString("localRealPersonVerifyProvider", normalizeRealPersonProvider(provider));
    }

    /**
     * Read by getUserSex, which the entry checks compare with 1.
     */
    public static final void setUserSex(int value) {
        KeyValueStore2.putInt("userLocal_sex", value);
    }

    public static final boolean isAntiCaptureEmergencyOff() {
        return KeyValueStore2.getBoolean("localAntiCaptureEmergencyOff", Boolean.FALSE);
    }

    /**
     * Zero or negative stored values give 60.
     */
    public static final int getFateVideoAutoDelayMinSeconds() {
        int value = KeyValueStore2.getInt("localFateVideoAutoDelayMinSeconds");
        if (value > 0) {
            return value;
        }
        return 60;
    }

    public static final String getKfRouteOldUrl() {
        return KeyValueStore2.getString("localKfRouteOldUrl");
    }

    public static final boolean isTeenagerDialogRegisterOnceEnabled() {
        return KeyValueStore2.getBoolean("teenagerDialogRegisterOnceSwitch", Boolean.FALSE);
    }

    public static final void setChatFirstRechargeEntryShow(boolean shown) {
        KeyValueStore2.putBoolean("localChatFirstRechargeEntryShow", shown);
    }

    /**
     * Only soft is kept; anything else stores classic.
     */
    public static final void setFirstRechargeTemplateMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        KeyValueStore2.putString("firstRechargeTemplateMode", !Intrinsics.areEqual(lower, "soft") ? "classic" : "soft");
    }

    public static final void setMatchPriceVideo(int value) {
        KeyValueStore2.putInt("localMatchPriceVideo", value);
    }

    public static final void setUserType(String value) {
        KeyValueStore2.putString("userLocal_userType", value);
    }

    public static final boolean isAntiCaptureEnabled() {
        return KeyValueStore2.getBoolean("localAntiCaptureEnable", Boolean.FALSE);
    }

    public static final boolean isFateVideoAutoEnabled() {
        return KeyValueStore2.getBoolean("localFateVideoAutoEnable", Boolean.FALSE);
    }

    public static final String getKfRouteTargetUrl() {
        return KeyValueStore2.getString("localKfRouteTargetUrl");
    }

    public static final boolean isBlackGoldTemplate() {
        return Intrinsics.areEqual(getVipTemplateMode(), "black_gold");
    }

    public static final void setChatGuardIconEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localChatGuardIconEnable", enabled);
    }

    public static final void setFloatNotifyCloseTime(long time) {
        KeyValueStore2.putLong("localFloatNotifyCloseTime", time);
    }

    public static final void setMatchUserCount(long count) {
        KeyValueStore2.putLong("localMatchUserCount", count);
    }

    public static final void setRechargeLotteryEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("rechargeLotteryEnabled", enabled);
    }

    public static final void setVersionCodeClose(boolean value) {
        KeyValueStore2.putBoolean("versioncodeClose", value);
    }

    /**
     * Clamped to 0..100 on read.
     */
    public static final int getAntiCaptureGrayPercent() {
        int value = KeyValueStore2.getInt("localAntiCaptureGrayPercent");
        if (value < 0) {
            return 0;
        }
        if (value > 100) {
            return 100;
        }
        return value;
    }

    /**
     * Blank gives B; otherwise trimmed and upper-cased.
     */
    public static final String getFateVideoAutoMinFemaleLevel() {
        String raw = KeyValueStore2.getString("localFateVideoAutoMinFemaleLevel");
        if (StringsKt.isBlank(raw)) {
            return "B";
        }
        return StringsKt.trim(raw).toString().toUpperCase(Locale.ROOT);
    }

    public static final boolean isKfUnRead() {
        return KeyValueStore2.getBoolean("localKfUnRead", Boolean.TRUE);
    }

    /**
     * Gives today's clean time in epoch seconds once it has passed, else -1. Today's date,
     * formatted with Locale.CHINA in the default time zone, is joined with getChatAutoCleanTime
     * and parsed strictly. Example: clean time 02:30:00 read at 10:00 gives today's 02:30 in
     * seconds, while read at 01:00 it gives -1. A disabled switch or an unparsable time also gives
     * -1.
     */
    public static final long getConversationCleanTimestamp() {
        if (!isChatAutoCleanEnabled()) {
            return -1L;
        }
        try {
            long now = System.currentTimeMillis();
            Locale locale = Locale.CHINA;
            String today = new SimpleDateFormat("yyyy-MM-dd", locale).format(new Date(now));
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            // Strict parsing rejects times such as 25:00:00 instead of rolling them into the next
            // day.
            format.setLenient(false);
            Date cleanTime = format.parse(today + " " + getChatAutoCleanTime());
            if (cleanTime != null) {
                long cleanMillis = cleanTime.getTime();
                if (cleanMillis > 0L && cleanMillis <= now) {
                    return cleanMillis / 1000L;
                }
            }
        } catch (Exception e) {
            // an unparsable configured time falls back to -1
        }
        return -1L;
    }

    /**
     * False without a user id; otherwise the per-user flag, default FALSE.
     */
    public static final boolean isCancelApplying() {
        String uid = StringsKt.trim(getUserId()).toString();
        if (uid.length() == 0) {
            return false;
        }
        return KeyValueStore2.getBoolean("userLocal_cancelApplying_" + uid, Boolean.FALSE);
    }

    public static final void setChatSendImgTj(double value) {
        KeyValueStore2.putDouble("localChatSendImgTj", value);
    }

    public static final void setFloatNotifyExpireTime(long expireTime) {
        KeyValueStore2.putLong("localFloatNotifyExpireTime", expireTime);
    }

    /**
     * Three modes are kept lower-cased; anything else, null included, stores time.
     */
    public static final void setMessageConversationSortMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        String sortMode;
        if (lower != null) {
            switch (lower) {
                case "friend_unreplied":
                case "heart":
                case "wait_reply":
                    sortMode = lower;
                    break;
                default:
                    sortMode = "time";
                    break;
            }
        } else {
            sortMode = "time";
        }
        KeyValueStore2.putString("localMessageConversationSortMode", sortMode);
    }

    /**
     * Read by isRecommendOff; isPersonalRecommendOff and isRecommendClosed use other keys.
     */
    public static final void setRecommendOff(boolean off) {
        KeyValueStore2.putBoolean("localRecommendOff", off);
    }

    public static final void setUserCurrVersionCount(int value) {
        KeyValueStore2.putInt("localUserCurrVersionCount", value);
    }

    /**
     * Blank gives a built-in default host; otherwise lower-cased.
     */
    public static final String getAntiCaptureHost() {
        String raw = KeyValueStore2.getString("localAntiCaptureHost");
        String lower = StringsKt.trim(raw).toString().toLowerCase(Locale.ROOT);
        return StringsKt.isBlank(lower) ? "backend.example" : lower;
    }

    public static final boolean isFateVideoMatchEnabled() {
        return KeyValueStore2.getBoolean("localFateVideoMatchEnable", Boolean.TRUE);
    }

    public static final String getKfUrl() {
        return KeyValueStore2.getString("localKfUrl");
    }

    public static final boolean isTodayFirstOff() {
        return KeyValueStore2.getBoolean("localTodayFirstOff");
    }

    /**
     * Needs both the classic home template and the avatar video flag.
     */
    public static final boolean isClassicHomeWithAvatar() {
        return Intrinsics.areEqual(getHomeTemplateMode(), "classic") && isClassicHomeAvatarVideoEnabled();
    }

    /**
     * Only for sex 1 outside audit mode; the per-user flag when a user id exists, else the shared
     * one, both with TRUE as default.
     */
    public static final boolean isVideoCardFreeBadgeShown() {
        if (getUserSex() == 1 && !isAuditStart()) {
            String uid = StringsKt.trim(getUserId()).toString();
            if (uid.length() > 0) {
                return KeyValueStore2.getBoolean("localVideoCardFreeBadgeShow_" + uid, Boolean.TRUE);
            }
            return KeyValueStore2.getBoolean("localVideoCardFreeBadgeShow", Boolean.TRUE);
        }
        return false;
    }

    /**
     * Negative stores 24; zero is allowed.
     */
    public static final void setChatLatestDynamicHours(int hours) {
        KeyValueStore2.putInt("localChatLatestDynamicHours", hours < 0 ? 24 : hours);
    }

    public static final void setFloatingWindowDialogTime(long time) {
        KeyValueStore2.putLong("localFloatingWindowDialogTime", time);
    }

    public static final void setMessageFirstRechargeEntryShow(boolean shown) {
        KeyValueStore2.putBoolean("localMessageFirstRechargeEntryShow", shown);
    }

    public static final void setRtcErrHint(boolean hint) {
        KeyValueStore2.putBoolean("localRtcErrHint", hint);
    }

    public static final void setUserUnPickVersion(String value) {
        KeyValueStore2.putString("localUserUnPickVersion", value);
    }

    /**
     * Only enforce is kept; anything else reads as monitor.
     */
    public static final String getAntiCaptureMode() {
        String raw = KeyValueStore2.getString("localAntiCaptureMode");
        String lower = StringsKt.trim(raw).toString().toLowerCase(Locale.ROOT);
        if (Intrinsics.areEqual(lower, "enforce")) {
            return "enforce";
        }
        return "monitor";
    }

    public static final int getFateVideoPromptCooldownMinutes() {
        int value = KeyValueStore2.getInt("localFateVideoPromptCooldownMinutes");
        if (value > 0) {
            return value;
        }
        return 60;
    }

    public static final boolean isAuditStart() {
        return KeyValueStore2.getBoolean("localAuditStart");
    }

    /**
     * False for anyone but sex 1; for them the stored flag with true as default.
     */
    public static final boolean isTodayOff() {
        boolean female = getUserSex() == 1;
        return female && KeyValueStore2.getBoolean("localTodayOff", female);
    }

    /**
     * Visible unless the stored text is 0 or false, case-insensitive, so any other text shows the
     * tip.
     */
    public static final boolean isCoinRechargePopupTipVisible() {
        String raw = KeyValueStore2.getString("coinRechargePopupTipVisible");
        String lower = StringsKt.trim(raw).toString().toLowerCase(Locale.ROOT);
        return !Intrinsics.areEqual(lower, "0") && !Intrinsics.areEqual(lower, "false");
    }

    /**
     * True when either the manifest CDX_CHANNEL value or getAppChannelFrom is one of two channel
     * codes, compared trimmed and lower-cased.
     */
    public static final boolean isChannelYybOrSs() {
        String channelName = AppInfo.getMetaData(AppLifecycleTracker.application, "CDX_CHANNEL");
        String channel = StringsKt.trim(channelName).toString().toLowerCase(Locale.ROOT);
        String from = StringsKt.trim(getAppChannelFrom()).toString().toLowerCase(Locale.ROOT);
        return Intrinsics.areEqual(channel, "yyb") || Intrinsics.areEqual(channel, "ss") || Intrinsics.areEqual(from, "yyb") || Intrinsics.areEqual(from, "ss");
    }

    public static final void setChatListPageScreenshotDisabled(boolean disable) {
        KeyValueStore2.putBoolean("localChatListPageScreenshotDisable", disable);
    }

    public static final void setFpDialogEnabled(boolean value) {
        KeyValueStore2.putBoolean("fpDialogSwitch", value);
    }

    public static final void setMessageGroupGreetingVisible(boolean visible) {
        KeyValueStore2.putBoolean("messageGroupGreetingVisible", visible);
    }

    /**
     * Per-user key through keyForCurrentUser; getUserSearchHistory reads it as JSON.
     */
    public static final void setUserSearchHistory(String value) {
        KeyValueStore2.putString(keyForCurrentUser("userSearchHistory"), value);
    }

    public static final void setVideoCallPriceHintEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localVideoCallPriceHintEnable", enabled);
    }

    public static final String getAntiCapturePolicySignature() {
        String raw = KeyValueStore2.getString("localAntiCapturePolicySignature");
        return StringsKt.trim(raw).toString();
    }

    public static final int getFateVideoPromptDailyLimit() {
        int value = KeyValueStore2.getInt("localFateVideoPromptDailyLimit");
        if (value >= 0) {
            return value;
        }
        return 0;
    }

    public static final String getDeviceId() {
        return KeyValueStore2.getString("localDeviceId");
    }

    public static final String getUserToken() {
        return KeyValueStore2.getString("userLocal_Token");
    }

    public static final boolean isGridBannerTemplate() {
        return Intrinsics.areEqual(getCoinRechargeTemplateMode(), "grid_banner");
    }

    public static final boolean isXilianTemplate() {
        return Intrinsics.areEqual(getUserProfileTemplateMode(), "xilian");
    }

    /**
     * Read by isChatNextEnabled, default TRUE.
     */
    public static final void setChatNextEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localChatNextEnable", enabled);
    }

    public static final void setFpDialogRegisterOnceEnabled(boolean value) {
        KeyValueStore2.putBoolean("fpDialogRegisterOnceSwitch", value);
    }

    /**
     * Only time is kept; anything else, null included, stores pinned.
     */
    public static final void setMessageOfficialSecretarySortMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        KeyValueStore2.putString("messageOfficialSecretarySortMode", !Intrinsics.areEqual(lower, "time") ? "pinned" : "time");
    }

    public static final void setSecurityAntiFraudUrl(String url) {
        KeyValueStore2.putString("localSecurityAntiFraudUrl", url);
    }

    /**
     * Exact match on sd; anything else, null included, stores hd.
     */
    public static final void setVideoCallQuality(String quality) {
        KeyValueStore2.putString("localVideoCallQuality", !Intrinsics.areEqual(quality, "sd") ? "hd" : "sd");
    }

    /**
     * Blank gives v1.
     */
    public static final String getAntiCapturePolicyVersion() {
        String raw = KeyValueStore2.getString("localAntiCapturePolicyVersion");
        String normalized = StringsKt.trim(raw).toString();
        return StringsKt.isBlank(normalized) ? "v1" : normalized;
    }

    public static final boolean isFateVideoPromptEnabled() {
        return KeyValueStore2.getBoolean("localFateVideoPromptEnable", Boolean.TRUE);
    }

    public static final long getPushNotifyHint() {
        Long value = KeyValueStore2.getLong("localPushNotifyHint");
        return value.longValue();
    }

    public static final String getTongchengRechargeTopMode() {
        String raw = KeyValueStore2.getString("tongchengRechargeTopMode");
        String lower = StringsKt.trim(raw).toString().toLowerCase(Locale.ROOT);
        if (Intrinsics.areEqual(lower, "recharge_lottery")) {
            return "recharge_lottery";
        }
        return "week_card";
    }

    /**
     * True when the trimmed user type is 2 or 4.
     */
    public static final boolean isDeviceTypeTwoOrFour() {
        String userType = StringsKt.trim(getUserType()).toString();
        return Intrinsics.areEqual(userType, "2") || Intrinsics.areEqual(userType, "4");
    }

    /**
     * Key for a per-user, per-scene prompt counter: a blank user id becomes guest and a blank or
     * null scene unknown; uid 42 with scene null gives localMaleVideoCallPromptCount_42_unknown.
     */
    public static final String buildMaleVideoCallPromptCountKey(String scene) {
        String uid = getUserId();
        if (StringsKt.isBlank(uid)) {
            uid = "guest";
        }
        String sceneKey = scene != null ? StringsKt.trim(scene).toString() : "";
        if (sceneKey.length() <= 0) {
            sceneKey = "unknown";
        }
        return "localMaleVideoCallPromptCount_" + uid + "_" + sceneKey;
    }

    public static final void setChatOff(int value) {
        KeyValueStore2.putInt("localChatOff", value);
    }

    public static final void setFpGuideImageUrl(String value) {
        KeyValueStore2.putString("localFpGuideImageUrl", value);
    }

    /**
     * Read by isMessageQuickFilterEnabled, default TRUE.
     */
    public static final void setMessageQuickFilterEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localMessageQuickFilterEnable", enabled);
    }

    public static final void setSecurityCommunityConventionUrl(String url) {
        KeyValueStore2.putString("localSecurityCommunityConventionUrl", url);
    }

    /**
     * Writes the per-user flag when a user id exists and always the shared flag.
     */
    public static final void setVideoCardFreeBadgeShown(boolean shown) {
        String uid = StringsKt.trim(getUserId()).toString();
        if (uid.length() > 0) {
            KeyValueStore2.putBoolean("localVideoCardFreeBadgeShow_" + uid, shown);
        }
        KeyValueStore2.putBoolean("localVideoCardFreeBadgeShow", shown);
    }

    public static final boolean isAppStallLogEnabled() {
        return KeyValueStore2.getBoolean("localAppStallLogEnable", Boolean.FALSE);
    }

    /**
     * Clamped to 0..100 on read.
     */
    public static final int getFateVideoPromptProbability() {
        int value = KeyValueStore2.getInt("localFateVideoPromptProbability");
        if (value < 0) {
            return 0;
        }
        if (value > 100) {
            return 100;
        }
        return value;
    }

    public static final int getUserRechargeType() {
        return KeyValueStore2.getInt("localUserRechargeType");
    }

    public static final boolean isOtherPageEnabled() {
        return PageRegistry.hasPage("other");
    }

    public static final int getUnreadDynamic() {
        return KeyValueStore2.getInt("unreadDynamic");
    }

    public static final boolean isLegacyHome() {
        return Intrinsics.areEqual(getCoinRechargeTemplateMode(), "legacy");
    }

    /**
     * Ignores non-positive ids and blank names, so an invalid pair never replaces a valid one.
     */
    public static final synchronized void setActiveTarget(long userId, String name) {
        String clean = StringsKt.trim(name).toString();
        if (userId > 0L && clean.length() > 0) {
            activeTargetId = userId;
            activeTargetName = clean;
        }
    }

    public static final void setUserChatId(String value) {
        KeyValueStore2.putString("userLocal_UserChatId", value);
    }

    public static final void setFpGuideUrl(String value) {
        KeyValueStore2.putString("localFpGuideUrl", value);
    }

    /**
     * Read by isMessageRecentChatVisible, default TRUE.
     */
    public static final void setMessageRecentChatVisible(boolean visible) {
        KeyValueStore2.putBoolean("messageRecentChatVisible", visible);
    }

    public static final void setShanyanAppId(String appId) {
        KeyValueStore2.putString("localShanyanAppId", appId);
    }

    /**
     * Read by isVideoChatFaceDetectEnabled, default TRUE.
     */
    public static final void setVideoChatFaceDetectEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localVideoChatFaceDetectEnable", enabled);
    }

    public static final boolean isFirstInstallStart() {
        return KeyValueStore2.getBoolean("localFirstInstallStart", Boolean.FALSE);
    }

    public static final int getFateVideoStatus() {
        return KeyValueStore2.getInt("localFateVideoStatus");
    }

    /**
     * Per-user key through keyForCurrentUser.
     */
    public static final long getSignPopTime() {
        Long time = KeyValueStore2.getLong(keyForCurrentUser("localSignPopTime"));
        return time.longValue();
    }

    public static final boolean isPayHasFirst() {
        return KeyValueStore2.getBoolean("localPayHasFirst");
    }

    public static final int getUnreadLookMe() {
        return KeyValueStore2.getInt("unreadLookMe");
    }

    /**
     * Signed in means a non-empty stored token; the user id is not checked, unlike
     * hasLoginSession.
     */
    public static final boolean isLoggedIn() {
        String token = KeyValueStore2.getString("userLocal_Token");
        return token.length() > 0;
    }

    public static final void setChatPageScreenshotDisabled(boolean disable) {
        KeyValueStore2.putBoolean("localChatPageScreenshotDisable", disable);
    }

    /**
     * Read by isFreeMatchEndFirstRechargeEnabled, default TRUE.
     */
    public static final void setFreeMatchEndFirstRechargeEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localFreeMatchEndFirstRechargeEnable", enabled);
    }

    public static final void setMessageRightTemplateMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        KeyValueStore2.putString("messageRightTemplateMode", !Intrinsics.areEqual(lower, "mianmian") ? "classic" : "mianmian");
    }

    public static final void setUserFpTime(long value) {
        KeyValueStore2.putLong("localUserFpTime", value);
    }

    /**
     * Read by isVideoChatFaceDetectLimitEnabled, default TRUE.
     */
    public static final void setVideoChatFaceDetectLimitEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localVideoChatFaceDetectLimitEnable", enabled);
    }

    public static final String getFemaleRealNameVideoGuideAvatar() {
        return KeyValueStore2.getString("localFemaleRealNameVideoGuideAvatar");
    }

    /**
     * Per-user key through keyForCurrentUser.
     */
    public static final long getTeenagerTime() {
        Long time = KeyValueStore2.getLong(keyForCurrentUser("localTeenagerTime"));
        return time.longValue();
    }

    public static final String getCurrPayTag() {
        return KeyValueStore2.getString("localCurrPayTag");
    }

    public static final int getUnreadSysMsg() {
        return KeyValueStore2.getInt("unreadSysMsg");
    }

    public static final boolean isMessageGroupGreetingVisible() {
        return KeyValueStore2.getBoolean("messageGroupGreetingVisible", Boolean.TRUE);
    }

    /**
     * Keeps 0, 1 and 0,1 exactly after trimming; any other form, such as 1,0 or null, becomes 0,1.
     */
    public static final String normalizeHeartDegreeSex(String sex) {
        String trimmed = sex != null ? StringsKt.trim(sex).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        switch (trimmed) {
            case "0":
            case "1":
            case "0,1":
                return trimmed;
            default:
                return "0,1";
        }
    }

    /**
     * Read by isChatSpecialPackEntryShown, which also requires sex 1.
     */
    public static final void setChatSpecialPackEntryShown(boolean shown) {
        KeyValueStore2.putBoolean("localChatSpecialPackEntryShow", shown);
    }

    public static final void setGhsztlEnabled(boolean value) {
        KeyValueStore2.putBoolean("userLocal_ghsztlEnable", value);
    }

    /**
     * Only age is kept; anything else, null included, stores price.
     */
    public static final void setMianmianHomeInfoMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        KeyValueStore2.putString("mianmianHomeInfoMode", !Intrinsics.areEqual(lower, "age") ? "price" : "age");
    }

    public static final void setSpecialPackBannerUrl(String url) {
        String normalized = url != null ? StringsKt.trim(url).toString() : null;
        KeyValueStore2.putString("localSpecialPackBannerUrl", normalized == null ? "" : normalized);
    }

    /**
     * Zero or negative stores 1, also the getter's fallback.
     */
    public static final void setVideoChatFaceDetectLimitMinutes(int minutes) {
        KeyValueStore2.putInt("localVideoChatFaceDetectLimitMinutes", minutes <= 0 ? 1 : minutes);
    }

    /**
     * Default TRUE.
     */
    public static final boolean isBeautyOff() {
        return KeyValueStore2.getBoolean("localBeautyOff", Boolean.TRUE);
    }

    public static final long getFemaleRealNameVideoGuideCreatedAt() {
        Long createdAt = KeyValueStore2.getLong("localFemaleRealNameVideoGuideCreatedAt");
        return createdAt.longValue();
    }

    public static final String getVersionCodeUpdate() {
        return KeyValueStore2.getString("versioncodeUpdate");
    }

    public static final String getUserPhone() {
        return KeyValueStore2.getString("userLocal_Phone");
    }

    public static final String getUserHead() {
        return KeyValueStore2.getString("userLocal_Head");
    }

    /**
     * True unless the stored mode reads as time, so every other value counts as pinned.
     */
    public static final boolean isMessageOfficialSecretaryNotTime() {
        String raw = KeyValueStore2.getString("messageOfficialSecretarySortMode");
        String lower = StringsKt.trim(raw).toString().toLowerCase(Locale.ROOT);
        return !Intrinsics.areEqual(lower, "time");
    }

    /**
     * Trims and upper-cases; four provider values are kept and anything else, null included,
     * becomes empty text.
     */
    public static final String normalizeMsgPushProvider(String provider) {
        String normalized = provider != null ? StringsKt.trim(provider).toString().toUpperCase(Locale.ROOT) : null;
        String value = normalized == null ? "" : normalized;
        switch (value) {
            case "TIM":
            case "UMENG":
            case "DIRECT":
            case "HYBRID":
                return value;
            default:
                break;
        }
        return "";
    }

    public static final void setGhsztlUser(boolean value) {
        KeyValueStore2.putBoolean("userLocal_ghsztlUser", value);
    }

    public static final void setMiddleAgeLoveFemaleNearbyVisible(boolean visible) {
        KeyValueStore2.putBoolean("middleAgeLoveFemaleNearbyVisible", visible);
    }

    /**
     * Zero or negative stores 5.
     */
    public static final void setVideoChatFaceDetectSampleSeconds(int seconds) {
        KeyValueStore2.putInt("localVideoChatFaceDetectSampleSeconds", seconds <= 0 ? 5 : seconds);
    }

    public static final boolean isChatFirstRechargeEntryShown() {
        return getUserSex() == 1 && KeyValueStore2.getBoolean("localChatFirstRechargeEntryShow", Boolean.FALSE);
    }

    public static final boolean isFemaleRealNameVideoGuideEnabled() {
        return KeyValueStore2.getBoolean("localFemaleRealNameVideoGuideEnable", Boolean.FALSE);
    }

    public static final boolean isLoginAuditCopyEnabled() {
        return KeyValueStore2.getBoolean("localLoginAuditCopyEnable", Boolean.FALSE);
    }

    /**
     * Blank stored text gives a built-in label.
     */
    public static final String getProfileVideoFreeBadgeText() {
        String text = KeyValueStore2.getString("localProfileVideoFreeBadgeText");
        String cleaned = StringsKt.trim(text).toString();
        return cleaned.length() == 0 ? "\u514d\u8d39\u89c6\u9891" : cleaned;
    }

    /**
     * Stored as given; callers that build keys from it trim it first.
     */
    public static final String getUserId() {
        return KeyValueStore2.getString("userLocal_UserId");
    }

    public static final boolean isMessageQuickFilterEnabled() {
        return KeyValueStore2.getBoolean("localMessageQuickFilterEnable", Boolean.TRUE);
    }

    /**
     * Trims and upper-cases; three providers are kept and anything else becomes LEGACY.
     */
    public static final String normalizeRealPersonProvider(String provider) {
        String normalized = provider != null ? StringsKt.trim(provider).toString().toUpperCase(Locale.ROOT) : null;
        String value = normalized != null ? normalized : "";
        switch (value) {
            case "LEGACY":
            case "FACEID_BASIC_SELF":
            case "IAI":
                return value;
            default:
                return "LEGACY";
        }
    }

    /**
     * Trimmed, null stored as empty.
     */
    public static final void setChatVideoFreeBadgeText(String text) {
        String normalized = text != null ? StringsKt.trim(text).toString() : null;
        KeyValueStore2.putString("localChatVideoFreeBadgeText", normalized == null ? "" : normalized);
    }

    public static final void setGiftAnimaOff(boolean off) {
        KeyValueStore2.putBoolean("localGiftAnimaOff", off);
    }

    public static final void setMiddleAgeLoveFemaleSpeedMatchVisible(boolean visible) {
        KeyValueStore2.putBoolean("middleAgeLoveFemaleSpeedMatchVisible", visible);
    }

    public static final void setVideoPageScreenshotDisabled(boolean disable) {
        KeyValueStore2.putBoolean("localVideoPageScreenshotDisable", disable);
    }

    public static final boolean isChatGuardIconEnabled() {
        return KeyValueStore2.getBoolean("localChatGuardIconEnable", Boolean.TRUE);
    }

    public static final String getFemaleRealNameVideoGuideOwnerUid() {
        return KeyValueStore2.getString("localFemaleRealNameVideoGuideOwnerUid");
    }

    /**
     * Per-user, per-scene counter with default 0, floored at 0.
     */
    public static final int getMaleVideoCallPromptCount(String scene) {
        return RangesKt.coerceAtLeast(KeyValueStore2.getInt(buildMaleVideoCallPromptCountKey(scene), 0), 0);
    }

    public static final boolean isRtcQuickRechargeEnabled() {
        return KeyValueStore2.getBoolean("localRtcQuickRechargeEnable", Boolean.TRUE);
    }

    public static final String getUserName() {
        return KeyValueStore2.getString("userLocal_Name");
    }

    public static final boolean isMessageRecentChatVisible() {
        return KeyValueStore2.getBoolean("messageRecentChatVisible", Boolean.TRUE);
    }

    public static final void setChatVideoShowEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localChatVideoShowEnable", enabled);
    }

    /**
     * Records the counts the gift bag notice was last shown for, floored at 0; hasGiftBagNotice
     * compares against them.
     */
    public static final void setGiftBagNoticeSeen(int chatCardCount, int speedCouponCount) {
        KeyValueStore2.putInt(keyForCurrentUser("localGiftBagNoticeChatCardSeen"), RangesKt.coerceAtLeast(chatCardCount, 0));
        KeyValueStore2.putInt(keyForCurrentUser("localGiftBagNoticeSpeedSeen"), RangesKt.coerceAtLeast(speedCouponCount, 0));
    }

    /**
     * Trims, lower-cases and drops empty and repeated items, keeping first-seen order, then joins
     * with commas: [" Vip", "vip", "", "wallet"] gives vip,wallet. Null stores empty text, and the
     * -1 limit means no truncation.
     */
    public static final void setMinePageMenuItems(List<String> items) {
        Iterable<String> source = (Iterable<String>) (items == null ? CollectionsKt.emptyList() : items);
        ArrayList<String> lowered = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (String item : source) {
            lowered.add(StringsKt.trim(item).toString().toLowerCase(Locale.ROOT));
        }
        Collection<String> nonEmpty = new ArrayList<>();
        int size = lowered.size();
        int index = 0;
        while (index < size) {
            String item = lowered.get(index);
            index++;
            if (item.length() > 0) {
                nonEmpty.add(item);
            }
        }
        KeyValueStore2.putString("minePageMenuItems", CollectionsKt.joinToString((Iterable) CollectionsKt.distinct(nonEmpty), ",", "", "", -1, "...", null));
    }

    /**
     * Seven modes are kept lower-cased; anything else, null included, stores classic.
     */
    public static final void setVipTemplateMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        String targetMode;
        if (lower != null) {
            switch (lower) {
                case "mianmian":
                case "black_gold":
                case "middle_age_chat":
                case "middle_age_love":
                case "middle_age_simple":
                case "svip":
                case "middle_age_simple_total":
                    targetMode = lower;
                    break;
                default:
                    targetMode = "classic";
                    break;
            }
        } else {
            targetMode = "classic";
        }
        KeyValueStore2.putString("vipTemplateMode", targetMode);
    }

    public static final double getChatSendImgTj() {
        return KeyValueStore2.getDouble("localChatSendImgTj");
    }

    public static final int getFemaleRealNameVideoGuideStage() {
        return KeyValueStore2.getInt("localFemaleRealNameVideoGuideStage");
    }

    /**
     * Zero or negative gives 35; other values are clamped to 10..55.
     */
    public static final int getRtcQuickRechargeWarnSeconds() {
        int value = KeyValueStore2.getInt("localRtcQuickRechargeWarnSeconds");
        if (value <= 0) {
            return 35;
        }
        return RangesKt.coerceIn(value, 10, 55);
    }

    public static final String getUserNumber() {
        return KeyValueStore2.getString("userLocal_UserNumber");
    }

    public static final boolean isAgeHomeInfoMode() {
        return Intrinsics.areEqual(getMianmianHomeInfoMode(), "age");
    }

    /**
     * Keeps only the entries 0 and 1 after trimming, removes repeats and sorts, then joins with
     * commas: "1, 0,1,x" gives 0,1 and " 1 " gives 1. No valid entry gives 0,1.
     */
    public static final String normalizeStoryMeetingSex(String sex) {
        String joined = null;
        if (sex != null) {
            List parts = StringsKt.split(sex, new String[]{","}, false, 0);
            if (parts != null) {
                Iterable<String> source = (Iterable<String>) parts;
                ArrayList<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
                for (String part : source) {
                    trimmed.add(StringsKt.trim(part).toString());
                }
                Collection<String> valid = new ArrayList<>();
                int size = trimmed.size();
                int index = 0;
                while (index < size) {
                    String item = trimmed.get(index);
                    index++;
                    if (!Intrinsics.areEqual(item, "0") && !Intrinsics.areEqual(item, "1")) {
                        continue;
                    }
                    valid.add(item);
                }
                List distinct = CollectionsKt.distinct(valid);
                if (distinct != null) {
                    List sorted = CollectionsKt.sorted((Iterable) distinct);
                    if (sorted != null) {
                        joined = CollectionsKt.joinToString((Iterable) sorted, ",", "", "", -1, "...", null);
                    }
                }
            }
        }
        if (joined == null) {
            joined = "";
        }
        return StringsKt.isBlank(joined) ? "0,1" : joined;
    }

    /**
     * Read by isChatVipUpgradeEntryShown, which also requires sex 1.
     */
    public static final void setChatVipUpgradeEntryShown(boolean shown) {
        KeyValueStore2.putBoolean("localChatVipUpgradeEntryShow", shown);
    }

    public static final void setGiftFloatScreenConfig(String config) {
        String normalized = config != null ? StringsKt.trim(config).toString() : null;
        KeyValueStore2.putString("localGiftFloatScreenConfig", normalized == null ? "" : normalized);
    }

    /**
     * Three modes are kept lower-cased; anything else, null included, stores classic.
     */
    public static final void setMinePageTemplateMode(String mode) {
        String lower = mode != null ? StringsKt.trim(mode).toString().toLowerCase(Locale.ROOT) : null;
        String targetMode;
        if (lower != null) {
            switch (lower) {
                case "middle_age_love":
                case "middle_age_simple":
                case "middle_age":
                    targetMode = lower;
                    break;
                default:
                    targetMode = "classic";
                    break;
            }
        } else {
            targetMode = "classic";
        }
        KeyValueStore2.putString("minePageTemplateMode", targetMode);
    }

    /**
     * Read by isSpecialPackEnabled, which also requires sex 1 and defaults to TRUE.
     */
    public static final void setSpecialPackEnabled(boolean enable) {
        KeyValueStore2.putBoolean("localSpecialPackEnable", enable);
    }

    public static final void setVipUpgradeBannerUrl(String url) {
        String normalized = url != null ? StringsKt.trim(url).toString() : null;
        KeyValueStore2.putString("localVipUpgradeBannerUrl", normalized == null ? "" : normalized);
    }

    /**
     * Default 24; negative stored values also give 24.
     */
    public static final int getChatLatestDynamicHours() {
        int hours = KeyValueStore2.getInt("localChatLatestDynamicHours", 24);
        if (hours >= 0) {
            return hours;
        }
        return 24;
    }

    public static final long getFemaleRealNameVideoGuideUserId() {
        Long userId = KeyValueStore2.getLong("localFemaleRealNameVideoGuideUserId");
        return userId.longValue();
    }

    public static final boolean isMaleVideoCallPromptEnabled() {
        return KeyValueStore2.getBoolean("localMaleVideoCallPromptEnable", Boolean.FALSE);
    }

    public static final int getRealNameChuanglanApplyLimit() {
        return KeyValueStore2.getInt("localRealNameChuanglanApplyLimit");
    }

    public static final boolean isUserProfilePageEnabled() {
        return PageRegistry.hasPage("userProfile");
    }

    /**
     * True only with the mianmian home template and an app version of at least 1.3.9 by
     * compareVersions, so 1.3.10 passes and 1.3.8 does not.
     */
    public static final boolean isMianmianVersionOk() {
        if (!Intrinsics.areEqual(getHomeTemplateMode(), "mianmian")) {
            return false;
        }
        return compareVersions(AppInfo.getVersionName(AppLifecycleTracker.application), "1.3.9") >= 0;
    }

    public static final LiveData<Boolean> getLoginAuditCopyLiveData() {
        return loginAuditCopyLiveData;
    }

    public static final void setChatSendVoiceTj(double value) {
        KeyValueStore2.putDouble("localChatSendVoiceTj", value);
    }

    /**
     * Records the gift panel counts, floored at 0, for hasGiftPanelNotice.
     */
    public static final void setGiftPanelNoticeSeen(int chatCardCount, int speedCouponCount) {
        KeyValueStore2.putInt(keyForCurrentUser("localGiftPanelNoticeChatCardSeen"), RangesKt.coerceAtLeast(chatCardCount, 0));
        KeyValueStore2.putInt(keyForCurrentUser("localGiftPanelNoticeSpeedSeen"), RangesKt.coerceAtLeast(speedCouponCount, 0));
    }

    public static final void setMineVideoQuickEnabled(boolean enabled) {
        KeyValueStore2.putBoolean("localMineVideoQuickEnable", enabled);
    }

    /**
     * Read by isSpecialPackEntryShown; setSpecialPackEntryEnabled writes the same key.
     */
    public static final void setSpecialPackEntryShown(boolean shown) {
        KeyValueStore2.putBoolean("localSpecialPackEntryShow", shown);
    }

    public static final void setVmDetectBlockFeatures(String features) {
        KeyValueStore2.putString("localVmDetectBlockFeatures", features);
    }

    // ---- Members that callers use under these names. ----

    public static final int accountType() {
        // Same number as getAccountType, parsed from the stored user type.
        return getAccountType();
    }

    public static final String activityEntryUrl() {
        // Same value as getSpecialPackPageUrl.
        return getSpecialPackPageUrl();
    }

    public static final String antiFraudUrl() {
        return getSecurityAntiFraudUrl();
    }

    public static final String autoCleanDate() {
        // Written by setAutoCleanDate; separate from the conversation auto-clean keys.
        return KeyValueStore2.getString("localAutoCleanDate");
    }

    public static final String autoCleanTime() {
        // Same as getChatAutoCleanTime, blank fallback included.
        return getChatAutoCleanTime();
    }

    public static final int autoCleanVersion() {
        return KeyValueStore2.getInt("localAutoCleanVersion");
    }

    public static final String cachedAvatar() {
        return getUserHead();
    }

    public static final int callMode() {
        return KeyValueStore2.getInt("localCallMode");
    }

    public static final boolean canChatDirectly() {
        return KeyValueStore2.getBoolean("localChatDirectly");
    }

    public static final boolean canFirstRecharge() {
        return KeyValueStore2.getBoolean("localFirstRecharge");
    }

    public static final boolean canShowFemaleRealNameVideoGuide() {
        // Same as isFemaleRealNameVideoGuideEnabled; the pending state is not checked.
        return isFemaleRealNameVideoGuideEnabled();
    }

    public static final int chatCardCount() {
        // Written by saveChatCardCount; getChatCardCount reads the same key.
        return KeyValueStore2.getInt("localChatCardCount");
    }

    public static final String communityAgreementUrl() {
        return getSecurityCommunityConventionUrl();
    }

    public static final String currentAccountId() {
        return getUserId();
    }

    public static final String currentGatewayId() {
        return KeyValueStore2.getString("localCurrentGatewayId");
    }

    public static final int currentRealType() {
        // Same as getUserRealType.
        return getUserRealType();
    }

    public static final String currentSessionId() {
        // The stored token, not a separate session id.
        return getUserToken();
    }

    public static final int currentSex() {
        return getUserSex();
    }

    public static final String currentToken() {
        return getUserToken();
    }

    public static final String currentUid() {
        return getUserId();
    }

    public static final String currentUserAvatar() {
        return getUserHead();
    }

    public static final String currentUserId() {
        return getUserId();
    }

    public static final String currentUserName() {
        return getUserName();
    }

    public static final int firstRechargeSwitch() {
        // 1 when the chat first-recharge entry is shown, which requires sex 1, else 0.
        return isChatFirstRechargeEntryShown() ? 1 : 0;
    }

    public static final int gender() {
        return getUserSex();
    }

    public static final String getAccessToken() {
        return getUserToken();
    }

    public static final int getAccostCardCount() {
        // The new-user accost card amount, default 6.
        return getNewUserAccostCardAmount();
    }

    public static final int getAccostMode() {
        return KeyValueStore2.getInt("localAccostMode");
    }

    public static final int getAccostSettingState() {
        return KeyValueStore2.getInt("localAccostSettingState");
    }

    public static final String getAccount() {
        return getUserId();
    }

    public static final String getAccountId() {
        return getAccountKey(); // the account a warning was fetched for (ImSystemMessageManager's getAccountKey)
    }

    /** The login's userType (ErrorReporter3.saveUser) as a number: 1 a man's account, 0 a woman's. */
    public static final int getAccountType() {
        // A null type becomes the text null and gives 0; more than nine digits or any non-digit
        // also gives 0, so parseInt cannot overflow. Example: " 4 " gives 4 and "4a" gives 0.
        String type = String.valueOf(getUserType()).trim();
        return type.matches("\\d{1,9}") ? Integer.parseInt(type) : 0;
    }

    public static final String getAntiFraudGuideUrl() {
        return getSecurityAntiFraudUrl();
    }

    public static final String getAppChannel() {
        return KeyValueStore2.getString("localAppChannel");
    }

    public static final String getAuthChannel() {
        // Same as getRealPersonVerifyProvider, including its blank-value fallback.
        return getRealPersonVerifyProvider();
    }

    public static final String getAuthProfile() {
        return KeyValueStore2.getString("localAuthProfile");
    }

    public static final int getAuthType() {
        return KeyValueStore2.getInt("localAuthType");
    }

    public static final long getAutoCleanTime() {
        // Reads localAutoCleanTime as a number; getChatAutoCleanTime reads a different key as
        // text.
        return KeyValueStore2.getLong("localAutoCleanTime");
    }

    public static final String getAvatar() {
        return getUserHead();
    }

    public static final String getAvatarUrl() {
        return getUserHead();
    }

    public static final int getCellularRetryCount() {
        return KeyValueStore2.getInt("localCellularRetryCount");
    }

    public static final String getChannel() {
        // Reads localMarketChannel, not the stored or manifest channel-from value.
        return getMarketChannel();
    }

    public static final String getChannelPlatform() {
        return KeyValueStore2.getString("localAdPlatform");
    }

    public static final int getChatCardCount() {
        return KeyValueStore2.getInt("localChatCardCount");
    }

    public static final String getChuanglanAppId() {
        return getChuanglanLiveAppId();
    }

    public static final int getCoinCallMode() {
        return KeyValueStore2.getInt("localCoinCallMode");
    }

    public static final String getComeFrom() {
        return KeyValueStore2.getString("localComeFrom");
    }

    public static final String getCurrentUid() {
        return getUserId();
    }

    public static final String getCurrentUserId() {
        return getUserId();
    }

    public static final int getDefaultDailyAmount() {
        return KeyValueStore2.getInt("localDefaultDailyAmount");
    }

    public static final String getDefaultHost() {
        return KeyValueStore2.getString("localDefaultHost");
    }

    public static final double getDefaultOriginalPrice() {
        return KeyValueStore2.getDouble("localDefaultOriginalPrice");
    }

    public static final String getDefaultPlatform() {
        return KeyValueStore2.getString("localDefaultPlatform");
    }

    public static final double getDefaultPrice() {
        return KeyValueStore2.getDouble("localDefaultPrice");
    }

    public static final String getDefaultRewardType() {
        return KeyValueStore2.getString("localDefaultRewardType");
    }

    public static final String getDefaultScheme() {
        return KeyValueStore2.getString("localDefaultScheme");
    }

    public static final int getDefaultTotalDays() {
        return KeyValueStore2.getInt("localDefaultTotalDays");
    }

    public static final int getDefaultVideoPrice() {
        return KeyValueStore2.getInt("localDefaultVideoPrice");
    }

    public static final int getDefaultVmDetectThreshold() {
        // Same as getVmDetectThreshold, clamped to 0..100.
        return getVmDetectThreshold();
    }

    public static final String getDisplayName() {
        return getUserName();
    }

    public static final int getDndStatus() {
        return KeyValueStore2.getInt("localDndStatus");
    }

    public static final int getDynaInteractCount() {
        // Same as getDynamicUnreadCount; getUnreadDynamic reads a different key.
        return getDynamicUnreadCount();
    }

    public static final String getEndpoint() {
        // Reads the same key as getDeviceId.
        return KeyValueStore2.getString("localDeviceId");
    }

    /** 1 while the first-recharge offer stands (init2's hasRecharge, isFirstRechargeAvailable), else 0. */
    public static final int getFirstRechargeStatus() {
        return isFirstRechargeAvailable() ? 1 : 0;
    }

    public static final long getFloatRewardAmount() {
        // Same key as getOpenFloatRewardAmount.
        return KeyValueStore2.getLong("localOpenFloatRewardAmount");
    }

    public static final String getFloatRewardName() {
        return KeyValueStore2.getString("localOpenFloatRewardName");
    }

    public static final int getFloatRewardType() {
        // Same key as getOpenFloatRewardType, but no default is passed.
        return KeyValueStore2.getInt("localOpenFloatRewardType");
    }

    public static final String getFloatRewardUnit() {
        return KeyValueStore2.getString("localOpenFloatRewardUnit");
    }

    public static final long getFloatingWindowDialogShownTime() {
        return KeyValueStore2.getLong("localFloatingWindowDialogShownTime");
    }

    public static final String getFpDetailUrl() {
        return getFpGuideUrl();
    }

    public static final boolean getFpDialogFlag() {
        return isFpDialogEnabled();
    }

    public static final String getFpImageUrl() {
        return getFpGuideImageUrl();
    }

    public static final int getGender() {
        return getUserSex();
    }

    public static final int getGenderType() {
        return getUserSex();
    }

    public static final int getGreetingValidMinutes() {
        return getOnlineNotifyGreetValidMinutes();
    }

    public static final String getIdCardBlockRule() {
        return KeyValueStore2.getString("localIdCardBlockRule");
    }

    public static final int getImAuthExempt() {
        return KeyValueStore2.getInt("localImAuthExempt");
    }

    public static final int getImAuthLevel() {
        return KeyValueStore2.getInt("localImAuthLevel");
    }

    public static final String getImId() {
        return getUserId();
    }

    public static final int getInteractUnreadCount() {
        return getDynamicUnreadCount();
    }

    public static final String getKefuBaseUrl() {
        return KeyValueStore2.getString("localKefuBaseUrl");
    }

    public static final String getKefuUrl() {
        return getKfUrl();
    }

    /** The day of the last daily reset, which GApplication stores as its time (setLastResetTime). */
    public static final String getLastResetDate() {
        // Zero or negative gives empty text; otherwise the day in the default locale and time
        // zone.
        long time = KeyValueStore2.getLong("localLastResetTime");
        return time > 0L ? new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time)) : "";
    }

    public static final long getLastVmReportTime() {
        return getVmRiskLastReportTime();
    }

    public static final int getLastVmRiskScore() {
        return getVmRiskLastReportScore();
    }

    public static final String getLastVmRiskTags() {
        return getVmRiskLastReportTags();
    }

    public static final String getLoginToken() {
        return getUserToken();
    }

    public static final String getLoginUserId() {
        return getUserId();
    }

    public static final String getLoginUserSig() {
        return KeyValueStore2.getString("userLocal_UserSig");
    }

    public static final String getMarketChannel() {
        return KeyValueStore2.getString("localMarketChannel");
    }

    public static final int getMySex() {
        return getUserSex();
    }

    public static final String getNickName() {
        return getUserName();
    }

    public static final String getNickname() {
        return getUserName();
    }

    public static final long getNotifyRewardAmount() {
        return KeyValueStore2.getLong("localOpenNotifyRewardAmount");
    }

    public static final String getNotifyRewardName() {
        return KeyValueStore2.getString("localOpenNotifyRewardName");
    }

    public static final int getNotifyRewardType() {
        return KeyValueStore2.getInt("localOpenNotifyRewardType");
    }

    public static final String getNotifyRewardUnit() {
        return KeyValueStore2.getString("localOpenNotifyRewardUnit");
    }

    public static final String getOneKeyAppIdConfig() {
        return getShanyanAppId();
    }

    public static final int getOneKeyMaxRetries() {
        return KeyValueStore2.getInt("localOneKeyMaxRetries");
    }

    public static final int getOnlineCount() {
        // Narrows the stored long with a cast, so counts above Integer.MAX_VALUE wrap.
        return (int) getMatchUserCount();
    }

    public static final int getOnoff() {
        return KeyValueStore2.getInt("localOnoff");
    }

    public static final String getOpenId() {
        return KeyValueStore2.getString("localOpenId");
    }

    public static final long getOverlayPromptLastTime() {
        return KeyValueStore2.getLong("localOverlayPromptLastTime");
    }

    public static final long getOverlayPromptNextTime() {
        return KeyValueStore2.getLong("localOverlayPromptNextTime");
    }

    public static final String getOwner() {
        return getUserId();
    }

    /** The pay channel is the stored pay tag: Alipay's answer carries it to the success popup and the group-buy/mall routing. */
    public static final String getPayChannel() {
        return getPayTag();
    }

    public static final String getPayScene() {
        return KeyValueStore2.getString("localPayScene");
    }

    public static final String getPayTag() {
        return KeyValueStore2.getString("localPayTag");
    }

    public static final int getPayType() {
        return KeyValueStore2.getInt("localPayType");
    }

    public static final String getPhone() {
        return getUserPhone();
    }

    public static final String getPhoneNumber() {
        return getUserPhone();
    }

    public static final String getPlatformRulesUrl() {
        return getSecurityCommunityConventionUrl();
    }

    public static final String getPushProvider() {
        return getMsgPushProvider();
    }

    public static final String getRealAuthNewAccountTypes() {
        return KeyValueStore2.getString("localRealAuthNewAccountTypes");
    }

    public static final String getRealAuthNewExtraAccountTypes() {
        return KeyValueStore2.getString("localRealAuthNewExtraAccountTypes");
    }

    /**
     * Stores both switches with their account type lists; null lists become empty text.
     */
    public static final void setRealAuthNew(boolean enable, String accountTypes, boolean extraEnable, String extraAccountTypes) {
        KeyValueStore2.putBoolean("localRealAuthNewEnabled", enable);
        KeyValueStore2.putString("localRealAuthNewAccountTypes", accountTypes == null ? "" : accountTypes);
        KeyValueStore2.putBoolean("localRealAuthNewExtraEnabled", extraEnable);
        KeyValueStore2.putString("localRealAuthNewExtraAccountTypes", extraAccountTypes == null ? "" : extraAccountTypes);
    }

    /** The session that the pin and clear state belongs to: the login token (SelfImRecentListView passes it). */
    public static final String getScopeKey() {
        return getToken();
    }

    public static final String getSelfAvatar() {
        return getUserHead();
    }

    public static final int getSelfSex() {
        return getUserSex();
    }

    public static final String getSelfTokenValue() {
        return getUserToken();
    }

    public static final String getSelfUid() {
        return getUserId();
    }

    public static final String getSelfUserId() {
        return getUserId();
    }

    public static final String getSessionToken() {
        return getUserToken();
    }

    public static final String getSessionUid() {
        return getUserId();
    }

    public static final int getSex() {
        return getUserSex();
    }

    public static final String getShareIcon() {
        return KeyValueStore2.getString("localShareIcon");
    }

    public static final String getShareThumb() {
        return KeyValueStore2.getString("localShareThumb");
    }

    public static final int getSpecialPackDailyCount() {
        return KeyValueStore2.getInt("localSpecialPackDailyCount");
    }

    public static final int getSpecialPackDays() {
        // Same as getTotalDays, default 7.
        return getTotalDays();
    }

    public static final String getSpecialPackTip() {
        return KeyValueStore2.getString("localSpecialPackTip");
    }

    public static final String getSpecialPackUrl() {
        return getSpecialPackPageUrl();
    }

    public static final int getSpeedMatchPrice() {
        return getMatchPriceVideo();
    }

    public static final String getSquareName() {
        return KeyValueStore2.getString("localSquareName");
    }

    public static final String getSquareTabPosition() {
        return KeyValueStore2.getString("localSquareTabPosition");
    }

    public static final String getTeenModeSetting() {
        // The per-user teenager password, empty without a user id.
        return getTeenagePassword();
    }

    public static final String getTeenagePassword() {
        return getTeenagerPwd();
    }

    public static final String getTemplateMode() {
        return getHomeTemplateMode();
    }

    public static final int getTodayFateEntrance() {
        return KeyValueStore2.getInt("localTodayFateEntrance");
    }

    public static final String getToken() {
        return getUserToken();
    }

    public static final int getTomorrowAccostCardCount() {
        // Same as getNextDayAccostCardAmount, default 6.
        return getNextDayAccostCardAmount();
    }

    public static final int getTomorrowChatCardCount() {
        // Same as getNextDayChatCardAmount, default 5.
        return getNextDayChatCardAmount();
    }

    public static final int getTomorrowSpeedCouponCount() {
        // Same as getNextDaySpeedCouponAmount, default 1.
        return getNextDaySpeedCouponAmount();
    }

    public static final int getTomorrowVideoCardCount() {
        return getNextDayVideoCardAmount();
    }

    public static final int getTopEntryType() {
        return KeyValueStore2.getInt("localTopEntryType");
    }

    public static final String getUid() {
        return getUserId();
    }

    public static final int getUnreadDynamicCount() {
        return getDynamicUnreadCount();
    }

    public static final String getUserAvatar() {
        return getUserHead();
    }

    public static final String getUserIdText() {
        return getUserId();
    }

    public static final String getUserMobile() {
        return getUserPhone();
    }

    public static final String getUserSig() {
        return KeyValueStore2.getString("userLocal_UserSig");
    }

    public static final String getUserSign() {
        // Same key as userSig and getLoginUserSig.
        return getUserSig();
    }

    public static final int getVideoMatchPrice() {
        return getMatchPriceVideo();
    }

    public static final int getVipChargeSwitch() {
        return KeyValueStore2.getInt("localVipChargeSwitch");
    }

    public static final int getVipLevel() {
        return getVipStatus();
    }

    public static final int getVipState() {
        return getVipStatus();
    }

    public static final int getVipStatus() {
        return KeyValueStore2.getInt("vip_status");
    }

    public static final int getVoiceMatchPrice() {
        return getMatchPriceAudio();
    }

    public static final String getWeekCardDesc() {
        return KeyValueStore2.getString("localWeekCardDesc");
    }

    public static final int getWeekCardStatus() {
        // 1 or 0 from the boolean that setWeekCardActive writes.
        return KeyValueStore2.getBoolean("localWeekCardActive") ? 1 : 0;
    }

    public static final String getWeekCardUrl() {
        return getWeekCardPageUrl();
    }

    public static final String getWhiteListString() {
        return KeyValueStore2.getString("localWhiteListString");
    }

    public static final String guideAvatar() {
        return getFemaleRealNameVideoGuideAvatar();
    }

    public static final long guideCreatedAt() {
        return getFemaleRealNameVideoGuideCreatedAt();
    }

    public static final int guideDelayMaxSeconds() {
        return KeyValueStore2.getInt("localGuideDelayMaxSeconds");
    }

    public static final int guideDelayMinSeconds() {
        return KeyValueStore2.getInt("localGuideDelayMinSeconds");
    }

    public static final String guideOwnerUid() {
        return getFemaleRealNameVideoGuideOwnerUid();
    }

    public static final String guideUid() {
        // The stored long as text, so a reset guide gives 0.
        return String.valueOf(getFemaleRealNameVideoGuideUserId());
    }

    public static final String guideUserName() {
        return getFemaleRealNameVideoGuideUserName();
    }

    public static final String guideVideoUrl() {
        return getFemaleRealNameVideoGuideVideoUrl();
    }

    public static final boolean hasBoundPhone() {
        // True when the stored phone is non-empty.
        return getUserPhone().length() > 0;
    }

    public static final boolean hasFloatReward() {
        return isOpenFloatRewardActive();
    }

    public static final boolean hasNotifyReward() {
        return isOpenNotifyRewardActive();
    }

    public static final boolean hasRecharged() {
        return hasRecharge();
    }

    public static final boolean hidesProfileTip() {
        return KeyValueStore2.getBoolean("localHidesProfileTip");
    }

    public static final int icebreakerCardCount() {
        return KeyValueStore2.getInt("localIcebreakerCardCount");
    }

    public static final boolean isAccountCancelPending() {
        return KeyValueStore2.getBoolean("localAccountCancelPending");
    }

    public static final boolean isActivityEntryEnabled() {
        // Same as isChatSpecialPackEntryShown, which requires sex 1.
        return isChatSpecialPackEntryShown();
    }

    public static final boolean isAgeMode() {
        return KeyValueStore2.getBoolean("localAgeMode");
    }

    public static final boolean isAlternateTheme() {
        return KeyValueStore2.getBoolean("localAlternateTheme");
    }

    public static final boolean isAnnouncedEntryEnabled() {
        return KeyValueStore2.getBoolean("localAnnouncedEntryEnabled");
    }

    public static final boolean isAuditMode() {
        // Same as isAuditStart, as are isInReview and isReviewMode.
        return isAuditStart();
    }

    public static final boolean isAutoCleanEnabled() {
        return isChatAutoCleanEnabled();
    }

    public static final boolean isAutoCleaned() {
        return KeyValueStore2.getBoolean("localAutoCleaned");
    }

    public static final boolean isBanned() {
        return KeyValueStore2.getBoolean("localBanned");
    }

    public static final boolean isBeautyAllowed() {
        // True unless the beauty engine mode is OFF.
        return isBeautyEngineActive();
    }

    public static final boolean isBeautyEnabled() {
        // Reads localBeautyOn, not the beauty engine mode or localBeautyOff.
        return isBeautyOn();
    }

    public static final boolean isBeautyOn() {
        return KeyValueStore2.getBoolean("localBeautyOn");
    }

    public static final boolean isBindInfoSkipped() {
        return KeyValueStore2.getBoolean("localBindInfoSkipped");
    }

    public static final boolean isBottomBarEnabled() {
        return KeyValueStore2.getBoolean("localBottomBarEnabled");
    }

    public static final boolean isCallDisabled() {
        return KeyValueStore2.getBoolean("localCallDisabled");
    }

    public static final boolean isCallRestricted() {
        return KeyValueStore2.getBoolean("localCallRestricted");
    }

    public static final boolean isChatListPageScreenshotDisabled() {
        return KeyValueStore2.getBoolean("localChatListPageScreenshotDisable");
    }

    public static final boolean isChatPageScreenshotDisabled() {
        return KeyValueStore2.getBoolean("localChatPageScreenshotDisable");
    }

    public static final boolean isCoinFlowEnabled() {
        return KeyValueStore2.getBoolean("localCoinFlowEnabled");
    }

    public static final boolean isCompactMode() {
        // True for the middle_age mine-page template.
        return isMinePageMiddleAge();
    }

    public static final boolean isCompactTemplate() {
        return KeyValueStore2.getBoolean("localCompactTemplate");
    }

    public static final boolean isDailyLotteryEnabled() {
        // Reads the raw flag without the sex check and TRUE default that
        // isRechargeLotteryEnabledForUser applies.
        return KeyValueStore2.getBoolean("rechargeLotteryEnabled");
    }

    public static final boolean isDailyTemplate() {
        return KeyValueStore2.getBoolean("localDailyTemplate");
    }

    public static final boolean isDisplayFlagTemplateEnabled() {
        return KeyValueStore2.getBoolean("localDisplayFlagTemplateEnabled");
    }

    public static final boolean isEffectDisabled() {
        return isGiftAnimaOff();
    }

    public static final boolean isFemaleAvatarRowEnabled() {
        return KeyValueStore2.getBoolean("localFemaleAvatarRowEnabled");
    }

    public static final boolean isFemaleNearbyEnabled() {
        return isMiddleAgeLoveFemaleNearbyVisible();
    }

    public static final boolean isFirstChargeEnabled() {
        return KeyValueStore2.getBoolean("localFirstChargeEnabled");
    }

    /** The first-recharge offer stands while the user has paid no coin order (init2's hasRecharge). */
    public static final boolean isFirstRechargeAvailable() {
        return !hasRecharge();
    }

    public static final boolean isFirstRechargeEnabled() {
        return KeyValueStore2.getBoolean("localFirstRechargeEnabled");
    }

    public static final boolean isFirstRechargeOpen() {
        return KeyValueStore2.getBoolean("localFirstRechargeOpen");
    }

    public static final boolean isFirstRechargeReady() {
        return KeyValueStore2.getBoolean("localFirstRechargeReady");
    }

    public static final boolean isFreeExperienceEnabled() {
        return KeyValueStore2.getBoolean("localFreeExperienceEnabled");
    }

    public static final boolean isGiftBlocked() {
        return isGiftAnimaOff();
    }

    public static final boolean isGradientBackground() {
        return KeyValueStore2.getBoolean("localGradientBackground");
    }

    public static final boolean isGuideEnabled() {
        return isFemaleRealNameVideoGuideEnabled();
    }

    public static final boolean isGuidePending() {
        return isFemaleRealNameVideoGuidePending();
    }

    public static final boolean isHomePageScreenshotDisabled() {
        return KeyValueStore2.getBoolean("localHomePageScreenshotDisable");
    }

    public static final boolean isInReview() {
        return isAuditStart();
    }

    public static final boolean isInviteEnabled() {
        return KeyValueStore2.getBoolean("localInviteEnabled");
    }

    public static final boolean isKeepSortOrder() {
        return KeyValueStore2.getBoolean("localKeepSortOrder");
    }

    public static final boolean isLimitedUser() {
        return KeyValueStore2.getBoolean("localLimitedUser");
    }

    public static final boolean isLiteMode() {
        return KeyValueStore2.getBoolean("localLiteMode");
    }

    public static final boolean isLogin() {
        return isLoggedIn();
    }

    public static final boolean isLowBalanceEntryEnabled() {
        return KeyValueStore2.getBoolean("localLowBalanceEntryEnabled");
    }

    public static final boolean isMalMode() {
        // True for the middle_age_love mine-page template.
        return isMinePageMiddleAgeLove();
    }

    public static final boolean isMalStyle() {
        return isMinePageMiddleAgeLove();
    }

    public static final boolean isMasMode() {
        // True for the middle_age_simple mine-page template.
        return isMinePageSimpleTemplate();
    }

    public static final boolean isMasStyle() {
        return isMinePageSimpleTemplate();
    }

    public static final boolean isMianMianEnabled() {
        // True for the mianmian home template, without the version check of isMianmianVersionOk.
        return Intrinsics.areEqual(getHomeTemplateMode(), "mianmian");
    }

    public static final boolean isMianmianVipCenterEnabled() {
        return isMianmianMinePage();
    }

    public static final boolean isMiddleAgeEnabled() {
        return KeyValueStore2.getBoolean("localMiddleAgeEnabled");
    }

    public static final boolean isMsgFloatWindowOn() {
        return KeyValueStore2.getBoolean("localMsgFloatWindowOn");
    }

    public static final boolean isMsgSoundOn() {
        return isMsgSoundEnabled();
    }

    public static final boolean isMsgVibrateOn() {
        return isMsgVibrateEnabled();
    }

    public static final boolean isNearbyMode() {
        return KeyValueStore2.getBoolean("localNearbyMode");
    }

    public static final boolean isNewUiTemplateEnabled() {
        return KeyValueStore2.getBoolean("localNewUiTemplateEnabled");
    }

    public static final boolean isNotificationSoundEnabled() {
        return isMsgSoundEnabled();
    }

    public static final boolean isNotificationVibrationEnabled() {
        return isMsgVibrateEnabled();
    }

    public static final boolean isOneKeyConfigEnabled() {
        return isOneKeyLoginEnabled();
    }

    public static final boolean isOnlineMode() {
        return KeyValueStore2.getBoolean("localOnlineMode");
    }

    public static final boolean isOtherLoginMethodsEnabled() {
        return KeyValueStore2.getBoolean("localOtherLoginMethodsEnabled");
    }

    public static final boolean isOtherPageScreenshotDisabled() {
        return KeyValueStore2.getBoolean("localOtherPageScreenshotDisable");
    }

    public static final boolean isPersonalRecommendOff() {
        return KeyValueStore2.getBoolean("localPersonalRecommendOff");
    }

    public static final boolean isPinReportEnabled() {
        return KeyValueStore2.getBoolean("localPinReportEnabled");
    }

    public static final boolean isPreviewMode() {
        return KeyValueStore2.getBoolean("localPreviewMode");
    }

    public static final boolean isPrivacyAccepted() {
        return KeyValueStore2.getBoolean("localPrivacyAccepted");
    }

    public static final boolean isPrivacyFlagOn() {
        return KeyValueStore2.getBoolean("localPrivacyFlagOn");
    }

    public static final boolean isPrivateChatEnabled() {
        return KeyValueStore2.getBoolean("localPrivateChatEnabled");
    }

    public static final boolean isProfileComplete() {
        return KeyValueStore2.getBoolean("localProfileComplete");
    }

    public static final boolean isPublishRedPacketEnabled() {
        return KeyValueStore2.getBoolean("localPublishRedPacketEnabled");
    }

    public static final boolean isQuickFilterEnabled() {
        return isMessageQuickFilterEnabled();
    }

    public static final boolean isRealAuthNewEnabled() {
        return KeyValueStore2.getBoolean("localRealAuthNewEnabled");
    }

    public static final boolean isRealAuthNewExtraEnabled() {
        return KeyValueStore2.getBoolean("localRealAuthNewExtraEnabled");
    }

    public static final boolean isRechargeEntryEnabled() {
        // Same as isChatWeekCardEntryShown, which requires sex 1.
        return isChatWeekCardEntryShown();
    }

    public static final boolean isRechargeFull() {
        return KeyValueStore2.getBoolean("localRechargeFull");
    }

    public static final boolean isRechargeLimitReached() {
        return KeyValueStore2.getBoolean("localRechargeLimitReached");
    }

    public static final boolean isRechargeLimited() {
        return KeyValueStore2.getBoolean("localRechargeLimited");
    }

    public static final boolean isRechargeLotteryHidden() {
        // Negation of isRechargeLotteryEnabledForUser, so users other than sex 1 always see it
        // hidden.
        return !isRechargeLotteryEnabledForUser();
    }

    public static final boolean isRecharged() {
        return hasRecharge();
    }

    public static final boolean isRecommendClosed() {
        return KeyValueStore2.getBoolean("localRecommendClosed");
    }

    public static final boolean isRecordCardTemplateEnabled() {
        return KeyValueStore2.getBoolean("localRecordCardTemplateEnabled");
    }

    public static final boolean isRedDotEnabled() {
        return KeyValueStore2.getBoolean("localRedDotEnabled");
    }

    public static final boolean isReportAllowed() {
        return KeyValueStore2.getBoolean("localReportAllowed");
    }

    public static final boolean isRestricted() {
        return KeyValueStore2.getBoolean("localRestricted");
    }

    public static final boolean isReviewMode() {
        return isAuditStart();
    }

    public static final boolean isRtcEnabled() {
        return KeyValueStore2.getBoolean("localRtcEnabled");
    }

    public static final boolean isRuanxuEnabled() {
        return isRuanxuHome();
    }

    public static final boolean isSearchEnabled() {
        return isHomeSearchEnabled();
    }

    public static final boolean isSignInTemplateEnabled() {
        return KeyValueStore2.getBoolean("localSignInTemplateEnabled");
    }

    public static final boolean isSoftFirstRecharge() {
        return isFirstRechargeSoftTemplate();
    }

    public static final boolean isSvipCenterEnabled() {
        // Same as isSvipVipTemplate, false in audit mode.
        return isSvipVipTemplate();
    }

    public static final boolean isTaskCenterEnabled() {
        // Follows the home task red pack switch, default TRUE.
        return isHomeTaskRedPackEnabled();
    }

    public static final boolean isTeenMode() {
        // True when the per-user teenager password is non-empty; always false without a user id.
        return getTeenagerPwd().length() > 0;
    }

    public static final boolean isTodayFateEnabled() {
        return isTodayFateOpen();
    }

    public static final boolean isTodayFateOpen() {
        return KeyValueStore2.getBoolean("localTodayFateOpen");
    }

    public static final boolean isTomorrowGiftEnabled() {
        return isNextDayGiftPreviewEnabled();
    }

    public static final boolean isUserProfilePageScreenshotDisabled() {
        return KeyValueStore2.getBoolean("localUserProfilePageScreenshotDisable");
    }

    public static final boolean isVideoCallPriceTipEnabled() {
        return isVideoCallPriceHintEnabled();
    }

    public static final boolean isVideoCardEnabled() {
        return KeyValueStore2.getBoolean("localVideoCardEnabled");
    }

    public static final boolean isVideoDatingDisabled() {
        return isHomeVideoDatingHidden();
    }

    public static final boolean isVideoEnabled() {
        // Needs the classic home template and the avatar video flag.
        return isClassicHomeWithAvatar();
    }

    public static final boolean isVideoPageScreenshotDisabled() {
        return KeyValueStore2.getBoolean("localVideoPageScreenshotDisable");
    }

    /** The chat page's peer video preview: the init config's chatVideoShowEnable. */
    public static final boolean isVideoPreviewEnabled() {
        return isChatVideoShowEnabled();
    }

    public static final boolean isVipCenterEnabled() {
        // Same as isChatVipUpgradeEntryShown.
        return isChatVipUpgradeEntryShown();
    }

    public static final boolean isVmRiskReportEnabled() {
        // Same as isVmDetectEnabled.
        return isVmDetectEnabled();
    }

    public static final boolean isWhiteListEnabled() {
        return KeyValueStore2.getBoolean("localWhiteListEnabled");
    }

    public static final boolean isXxlxMode() {
        return KeyValueStore2.getBoolean("localXxlxMode");
    }

    public static final long lastNotifyDialogTime() {
        return KeyValueStore2.getLong("localNotifyDialogTime");
    }

    public static final int lowBalanceThreshold() {
        return KeyValueStore2.getInt("localLowBalanceThreshold");
    }

    public static final String menuKeys() {
        // The comma-joined text that setMinePageMenuItems stores, unsplit.
        return KeyValueStore2.getString("minePageMenuItems");
    }

    public static final int newUserRetentionDays() {
        return getNewUserRetentionWindowDays();
    }

    public static final String ownerUidSnapshot() {
        return getUserId();
    }

    public static final boolean promptEnabled() {
        return isMaleVideoCallPromptEnabled();
    }

    public static final int promptLimit() {
        // The male video call prompt times, never negative.
        return getMaleVideoCallPromptTimes();
    }

    public static final int promptMode() {
        return KeyValueStore2.getInt("localPromptMode");
    }

    public static final String rechargeEntryImage() {
        return getWeekCardBannerUrl();
    }

    public static final String rechargeEntryUrl() {
        return getWeekCardPageUrl();
    }

    public static final String riskLevel() {
        return KeyValueStore2.getString("localRiskLevel");
    }

    public static final void saveChatCardCount(int value) {
        KeyValueStore2.putInt("localChatCardCount", value);
    }

    public static final void saveConversationSortMode(String value) {
        setMessageConversationSortMode(value);
    }

    public static final void saveLastPayType(int value) {
        // Writes localUserRechargeType through setUserRechargeType.
        setUserRechargeType(value);
    }

    public static final void saveNotifyDialogTime(long value) {
        KeyValueStore2.putLong("localNotifyDialogTime", value);
    }

    public static final void saveSearchHistory(String value) {
        // Stored per user as JSON text for getUserSearchHistory.
        setUserSearchHistory(value);
    }

    public static final String selfAvatar() {
        return getUserHead();
    }

    public static final String selfName() {
        return getUserName();
    }

    public static final String sessionFingerprint() {
        return KeyValueStore2.getString("localSessionFingerprint");
    }

    public static final String sessionToken() {
        return getUserToken();
    }

    public static final void setAccountCancelPending(boolean value) {
        KeyValueStore2.putBoolean("localAccountCancelPending", value);
    }

    public static final void setAccountCancelling(boolean value) {
        KeyValueStore2.putBoolean("localAccountCancelling", value);
    }

    public static final void setAdPlatform(String value) {
        KeyValueStore2.putString("localAdPlatform", value);
    }

    public static final void setAppConfigLoaded(boolean value) {
        KeyValueStore2.putBoolean("localAppConfigLoaded", value);
    }

    public static final void setAudioMatch(int value) {
        setMatchPriceAudio(value);
    }

    public static final void setAutoCleanDate(String value) {
        KeyValueStore2.putString("localAutoCleanDate", value);
    }

    public static final void setAutoCleanVersion(int value) {
        KeyValueStore2.putInt("localAutoCleanVersion", value);
    }

    public static final void setAutoCleaned(boolean value) {
        KeyValueStore2.putBoolean("localAutoCleaned", value);
    }

    public static final void setBeautyOn(boolean value) {
        KeyValueStore2.putBoolean("localBeautyOn", value);
    }

    public static final void setChatBlockGhsztlEnable(boolean value) {
        setGhsztlEnabled(value);
    }

    public static final void setChatBlockGhsztlUser(boolean value) {
        setGhsztlUser(value);
    }

    public static final void setConversationAutoCleanDegreeThreshold(double value) {
        // Read back by getChatAutoCleanDegreeThreshold.
        setChatAutoCleanDegreeThreshold(value);
    }

    public static final void setConversationAutoCleanEnable(boolean value) {
        setChatAutoCleanEnabled(value);
    }

    /**
     * Passes the number as decimal text; setChatAutoCleanScope keeps only high and all, so any
     * number is stored as low.
     */
    public static final void setConversationAutoCleanScope(int value) {
        setChatAutoCleanScope(String.valueOf(value));
    }

    public static final void setConversationAutoCleanTime(String value) {
        setChatAutoCleanTime(value);
    }

    public static final void setDailyCount(int value) {
        KeyValueStore2.putInt("localDailyCount", value);
    }

    public static final void setDailyFlag(int value) {
        KeyValueStore2.putInt("localDailyFlag", value);
    }

    public static final void setDndStatus(int value) {
        KeyValueStore2.putInt("localDndStatus", value);
    }

    public static final void setDynamicTabEnable(boolean value) {
        setHomeDynamicTabEnabled(value);
    }

    public static final void setDynamicUnreadCount(int value) {
        KeyValueStore2.putInt("localDynamicUnreadCount", value);
    }

    public static final void setFirstLaunch(boolean value) {
        KeyValueStore2.putBoolean("localFirstLaunch", value);
    }

    public static final void setFirstRecharge(boolean value) {
        KeyValueStore2.putBoolean("localFirstRecharge", value);
    }

    public static final void setFloatingWindowDialogShownTime(long value) {
        KeyValueStore2.putLong("localFloatingWindowDialogShownTime", value);
    }

    public static final void setFreeMatchEndFirstRechargePopupEnabled(boolean value) {
        setFreeMatchEndFirstRechargeEnabled(value);
    }

    public static final void setImAuthLevel(int value) {
        KeyValueStore2.putInt("localImAuthLevel", value);
    }

    public static final void setImageLove(int value) {
        KeyValueStore2.putInt("localImageLove", value);
    }

    public static final void setKeepLiveEnableFemale(boolean value) {
        KeyValueStore2.putBoolean("localKeepLiveEnableFemale", value);
    }

    public static final void setKeepLiveEnableMale(boolean value) {
        KeyValueStore2.putBoolean("localKeepLiveEnableMale", value);
    }

    public static final void setKfHasNewMsg(boolean value) {
        setKfUnRead(value);
    }

    public static final void setKfNotice(boolean value) {
        KeyValueStore2.putBoolean("localKfNotice", value);
    }

    public static final void setLastResetTime(long value) {
        KeyValueStore2.putLong("localLastResetTime", value);
    }

    public static final void setLastSignPopTime(long value) {
        // Per-user key through setSignPopTime.
        setSignPopTime(value);
    }

    public static final void setLastSignTime(long value) {
        KeyValueStore2.putLong("localLastSignTime", value);
    }

    public static final void setLastVmReportTime(long value) {
        setVmRiskLastReportTime(value);
    }

    public static final void setLastVmScore(int value) {
        setVmRiskLastReportScore(value);
    }

    public static final void setLastVmTags(String value) {
        setVmRiskLastReportTags(value);
    }

    public static final void setMarketChannel(String value) {
        KeyValueStore2.putString("localMarketChannel", value);
    }

    public static final void setMsgFloatWindowOn(boolean value) {
        KeyValueStore2.putBoolean("localMsgFloatWindowOn", value);
    }

    public static final void setMsgSoundOn(boolean value) {
        // Same key as setMsgSoundEnabled.
        KeyValueStore2.putBoolean("localMsgSound", value);
    }

    public static final void setMsgVibrateOn(boolean value) {
        KeyValueStore2.putBoolean("localMsgVibrate", value);
    }

    public static final void setOneKeyLoginDailyLimit(int value) {
        // Zero or negative stores 5.
        setOneKeyDailyLimit(value);
    }

    public static final void setOverlayPromptLastTime(long value) {
        KeyValueStore2.putLong("localOverlayPromptLastTime", value);
    }

    public static final void setOverlayPromptNextTime(long value) {
        KeyValueStore2.putLong("localOverlayPromptNextTime", value);
    }

    public static final void setPayPopEnabled(boolean value) {
        KeyValueStore2.putBoolean("localPayPopEnabled", value);
    }

    public static final void setPayPopKey(String value) {
        KeyValueStore2.putString("localPayPopKey", value);
    }

    public static final void setPayPopSource(String value) {
        KeyValueStore2.putString("localPayPopSource", value);
    }

    public static final void setPayTag(String value) {
        KeyValueStore2.putString("localPayTag", value);
    }

    public static final void setPayType(int value) {
        KeyValueStore2.putInt("localPayType", value);
    }

    public static final void setPersonalRecommendOff(boolean value) {
        KeyValueStore2.putBoolean("localPersonalRecommendOff", value);
    }

    public static final void setPrivacyAccepted(boolean value) {
        KeyValueStore2.putBoolean("localPrivacyAccepted", value);
    }

    public static final void setPushToken(String value) {
        KeyValueStore2.putString("localPushToken", value);
    }

    public static final void setQuickRechargeEnabled(boolean value) {
        setRtcQuickRechargeEnabled(value);
    }

    public static final void setQuickRechargeWarnSeconds(int value) {
        // Clamped to 10..55.
        setRtcQuickRechargeWarnSeconds(value);
    }

    public static final void setRealPersonIaiEnabled(boolean value) {
        KeyValueStore2.putBoolean("localRealPersonIaiEnabled", value);
    }

    public static final void setRealType(int value) {
        // Same key as setUserRealType.
        KeyValueStore2.putInt("userLocal_realType", value);
    }

    public static final void setRechargeLotteryActive(boolean value) {
        KeyValueStore2.putBoolean("localRechargeLotteryActive", value);
    }

    public static final void setRechargePayType(int value) {
        setUserRechargeType(value);
    }

    public static final String getSavedToken() {
        return getUserToken();
    }

    public static final void setSavedToken(String token) {
        // Goes through setUserToken, so a changed token reloads PageRegistry.
        setUserToken(token);
    }

    public static final void setScene(String value) {
        // Writes the pay tag that getPayTag and getPayChannel read.
        setPayTag(value);
    }

    public static final void setSpecialPackActive(boolean value) {
        KeyValueStore2.putBoolean("localSpecialPackActive", value);
    }

    public static final void setSpecialPackEntryEnabled(boolean value) {
        // Same key as setSpecialPackEntryShown.
        KeyValueStore2.putBoolean("localSpecialPackEntryShow", value);
    }

    public static final void setSpecialPackPaySuccessText(String value) {
        // Writes the plain pay-success key, not the Cfg key buildDay1RewardText reads.
        setSpecialPackPaySuccessDesc(value);
    }

    public static final void setSpecialPackPending(boolean value) {
        KeyValueStore2.putBoolean("localSpecialPackPending", value);
    }

    public static final void setSvipFlag(int value) {
        KeyValueStore2.putInt("localSvipFlag", value);
    }

    public static final void setSystemUnreadCount(int value) {
        setUnreadSysMsg(value);
    }

    public static final void setTeenagePassword(String value) {
        // Per-user; ignored without a user id.
        setTeenagerPwd(value);
    }

    public static final void setUnreadSysMsgCount(int value) {
        // Same as setUnreadSysMsg.
        setUnreadSysMsg(value);
    }

    public static final void setVideoChatIgnore(boolean value) {
        KeyValueStore2.putBoolean("localVideoChatIgnore", value);
    }

    public static final void setVideoMatch(int value) {
        setMatchPriceVideo(value);
    }

    public static final void setVideoTabEnable(boolean value) {
        setHomeVideoTabEnabled(value);
    }

    public static final void setVoiceLove(int value) {
        KeyValueStore2.putInt("localVoiceLove", value);
    }

    public static final void setWeekCardActive(boolean value) {
        KeyValueStore2.putBoolean("localWeekCardActive", value);
    }

    public static final void setWeekCardEntryEnabled(boolean value) {
        KeyValueStore2.putBoolean("localWeekCardEntryEnabled", value);
    }

    public static final void setWeekCardPaySuccessText(String value) {
        // Trimmed, null stored as empty.
        setWeekCardPaySuccessDesc(value);
    }

    public static final void setWeekCardPending(boolean value) {
        KeyValueStore2.putBoolean("localWeekCardPending", value);
    }

    public static final boolean shouldHideNotifyTip() {
        return KeyValueStore2.getBoolean("localHideNotifyTip");
    }

    public static final boolean showMineRedPoint() {
        return KeyValueStore2.getBoolean("localShowMineRedPoint");
    }

    public static final boolean speedPackEligible() {
        return KeyValueStore2.getBoolean("localSpeedPackEligible");
    }

    public static final boolean speedPackPopupEnabled() {
        return KeyValueStore2.getBoolean("localSpeedPackPopupEnabled");
    }

    public static final String token() {
        return getUserToken();
    }

    public static final String uid() {
        return getUserId();
    }

    public static final String uidText() {
        return getUserId();
    }

    public static final int unpaidDismissThreshold() {
        return getDismissPackThreshold();
    }

    public static final boolean useAltVipStyle() {
        return KeyValueStore2.getBoolean("localUseAltVipStyle");
    }

    public static final String userId() {
        return getUserId();
    }

    public static final String userIdText() {
        return getUserId();
    }

    public static final String userSig() {
        return KeyValueStore2.getString("userLocal_UserSig");
    }

    public static final String userToken() {
        return getUserToken();
    }

    public static final String userType() {
        return KeyValueStore2.getString("userLocal_userType");
    }

    public static final int videoCallPromptPairLimit() {
        return KeyValueStore2.getInt("localVideoCallPromptPairLimit");
    }

    public static final int videoCardCount() {
        return KeyValueStore2.getInt("localVideoCardCount");
    }

    public static final String vipCenterImage() {
        return getVipUpgradeBannerUrl();
    }

    public static final String vipTemplateMode() {
        // Raw stored text, unlike getVipTemplateMode, which normalizes it.
        return KeyValueStore2.getString("vipTemplateMode");
    }

    public static final int weekCardState() {
        // 1 or 0 from the week card active flag.
        return getWeekCardStatus();
    }

    public static final String weekCardUrl() {
        return getWeekCardPageUrl();
    }

    // ---- Reads and writes of any key in the store, as its callers name them. ----

    public static final String getString(String key) {
        return KeyValueStore2.getString(key);
    }

    /**
     * Accepts any stored Number and truncates it, so a value saved as long or double still reads;
     * otherwise the typed read with 0 as default. Example: stored 3.7 gives 3.
     */
    public static final int getInt(String key) {
        Object value = KeyValueStore2.value(key);
        return value instanceof Number ? ((Number) value).intValue() : KeyValueStore2.getInt(key, 0);
    }

    /**
     * Any stored Number is converted with longValue; otherwise the double read is truncated to
     * long.
     */
    public static final long getLong(String key) {
        Object value = KeyValueStore2.value(key);
        if (value instanceof Number) return ((Number) value).longValue();
        return (long) KeyValueStore2.getDouble(key);
    }

    public static final double getDouble(String key) {
        return KeyValueStore2.getDouble(key);
    }

    /**
     * Same as getLong.
     */
    public static final long getNumber(String key) {
        return getLong(key);
    }

    public static final long getStoredNumber(String key) {
        return getLong(key);
    }

    public static final long readLong(String key) {
        return getLong(key);
    }

    public static final void writeLong(String key, long value) {
        KeyValueStore2.putLong(key, value);
    }

    /** The stored value as text, whatever its type; "" when absent. */
    public static final String getLocalValue(String key) {
        Object value = KeyValueStore2.value(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static final String getLocalString(String key) {
        return getLocalValue(key);
    }

    public static final String readString(String key) {
        return getLocalValue(key);
    }

    public static final void putLocalString(String key, String value) {
        KeyValueStore2.putString(key, value);
    }

    public static final boolean getBoolean(String key, boolean def) {
        return KeyValueStore2.getBoolean(key, def);
    }

    /** Mask bit 2 means the default was not given and is false. */
    public static final boolean getBooleanDefault(UserSession session, String key, boolean def, int mask, Object marker) {
        // Example: mask 2 with def true reads with false as the default.
        return getBoolean(key, (mask & 2) == 0 && def);
    }

    public static final void put(String key, Object value) {
        KeyValueStore2.put(key, value);
    }

    public static final void putString(String key, String value) {
        KeyValueStore2.putString(key, value);
    }

    public static final void putBoolean(String key, boolean value) {
        KeyValueStore2.putBoolean(key, value);
    }

    public static final void putInt(String key, int value) {
        KeyValueStore2.putInt(key, value);
    }

    public static final void putLong(String key, long value) {
        KeyValueStore2.putLong(key, value);
    }

    public static final void saveString(String key, String value) {
        KeyValueStore2.putString(key, value);
    }

    public static final void saveInt(String key, int value) {
        KeyValueStore2.putInt(key, value);
    }

    public static final void saveLong(String key, long value) {
        KeyValueStore2.putLong(key, value);
    }

    // ---- VIP, special pack and chat clean-up helpers. ----

    public static final boolean isVip() {
        // VIP means vip_status equal to 1; the svip keys are separate.
        return KeyValueStore2.getInt("vip_status") == 1;
    }

    /** The masked form: the time argument is unused, VIP is the stored vip_status. */
    public static final boolean isVip(UserSession session, long now, int mask, Object marker) {
        return isVip();
    }

    /**
     * True only when enabled and the beauty engine mode is not OFF.
     */
    public static final boolean isFeatureEnabled(boolean enabled) {
        return enabled && !Intrinsics.areEqual(getBeautyEngineMode(), OFF);
    }

    public static final String resolveRewardTypeName(String rewardType) {
        return rewardTypeLabel(rewardType);
    }

    public static final String resolveSpecialPackName(String packName, String rewardType, Integer totalDays) {
        return buildGiftPackTitle(packName, rewardType, totalDays);
    }

    /** Mask bit 1 drops the custom title and bit 4 the day count. */
    public static final String buildPackPreviewTitle(String customTitle, String rewardType, Integer totalDays, int mask, Object marker) {
        // The reward type is passed through under every mask.
        return buildGiftPackTitle((mask & 1) != 0 ? null : customTitle, rewardType, (mask & 4) != 0 ? null : totalDays);
    }

    /** A non-blank description is filled in as a pack template; otherwise the built-in pay success title. */
    public static final String buildSpecialPackPaySuccessText(String desc, String rewardType, Integer dailyAmount, Integer totalDays) {
        String template = desc == null ? "" : StringsKt.trim(desc).toString();
        if (template.length() > 0) {
            // Prices always come from the store; null counts fall back to the stored daily amount
            // and days.
            return formatPackTemplate(template, getPrice(), getOriginalPrice(),
                    dailyAmount != null ? dailyAmount : getDailyAmount(), totalDays != null ? totalDays : getTotalDays());
        }
        return buildPaySuccessTitle(null, rewardType, totalDays);
    }

    /**
     * Mask 7, all three arguments defaulted, uses buildTitle; other masks null the title for bit 1
     * and the days for bit 4 and use buildGiftPackTitle.
     */
    public static final String getSpecialPackTitle(String customTitle, String rewardType, Integer totalDays, int mask, Object marker) {
        return (mask & 7) == 7 ? buildTitle() : buildGiftPackTitle((mask & 1) != 0 ? null : customTitle, rewardType, (mask & 4) != 0 ? null : totalDays);
    }

    public static final String getSpecialPackDesc(String desc, String rewardType, Integer dailyAmount, Integer totalDays, int mask, Object marker) {
        // Bit 1 or a null description gives the subtitle; otherwise the description is filled as a
        // template.
        return (mask & 1) != 0 || desc == null ? buildSubtitle() : buildSpecialPackPaySuccessText(desc, rewardType, dailyAmount, totalDays);
    }

    /**
     * The key is per peer only, not per signed-in user; a null cutoff stores 0.
     */
    public static final void setHistoryCleanCutoff(String peer, Long cutoff) {
        KeyValueStore2.putLong("localHistoryCleanCutoff_" + peer, cutoff == null ? 0L : cutoff);
    }

    /**
     * Reads the cut-off that setHistoryCleanCutoff stored for the same peer.
     */
    public static final long getDelaySeconds(String peer) {
        return KeyValueStore2.getLong("localHistoryCleanCutoff_" + peer);
    }

    /**
     * True when the clean-up time for this peer differs from the one applied before: it is then
     * recorded, so the next call with the same time answers false.
     */
    public static final boolean isAutoCleanExpired(String peer, long cutoff) {
        String key = "localAutoCleanApplied_" + peer;
        // Example: applied 100 with cutoff 100 gives false; cutoff 200 gives true and stores 200.
        if (KeyValueStore2.getLong(key) == cutoff) return false;
        KeyValueStore2.putLong(key, cutoff);
        return true;
    }

    public static final List<String> getSearchHistory(Context context) {
        return getUserSearchHistory(context);
    }

    /** Ends the session: the user id and token (and the chat kit's copy of it, which the launch also reads) are dropped, other settings stay. */
    public static final void clear() {
        // Each setter reloads PageRegistry when its value changes, so clearing a signed-in session
        // can reload twice.
        setUserToken("");
        setUserId("");
        com.tencent.qcloud.tuicore.CusSpUtils.setSelfToken(com.blankj.utilcode.util.Utils.getApp(), "");
    }

    public static final int getDynamicUnreadCount() {
        return KeyValueStore2.getInt("localDynamicUnreadCount");
    }

    public static final long getLastShownTime() {
        return KeyValueStore2.getLong("localLastShownTime");
    }

    public static final boolean isLotteryAvailable() {
        return KeyValueStore2.getBoolean("localLotteryAvailable");
    }

    public static final boolean isLotteryBlocked() {
        return KeyValueStore2.getBoolean("localLotteryBlocked");
    }

    public static final boolean isLotteryInSignCard() {
        return KeyValueStore2.getBoolean("localLotteryInSignCard");
    }

    public static final boolean isFaceBeautyEnabled(boolean enabled) {
        // Same as isFeatureEnabled.
        return isFeatureEnabled(enabled);
    }

    public static final boolean isSignPopupClosed() {
        return KeyValueStore2.getBoolean("localSignPopupClosed");
    }

    public static final void setFaceBeautyClicked(boolean value) {
        KeyValueStore2.putBoolean("localFaceBeautyClicked", value);
    }

    // ---- Members called through UserSession-typed variables. ----

    public static final String getOwnerUid() {
        return getUserId();
    }

    public static final String getAppUid() {
        return getUserId();
    }

    /** Names the signed-in session: the user id and token together, so either changing makes a new key. */
    public static final String getCurrentSessionKey() {
        // Example: id 42 and token abc give 42|abc.
        return getUserId() + "|" + getUserToken();
    }

    public static final String getSessionId() {
        // Same as getCurrentSessionKey.
        return getCurrentSessionKey();
    }

    public static final String getAccountKey() {
        return getCurrentSessionKey();
    }

    /** The recommend list's adapter follows the account and the home template (mianmian, middle-age, ruanxu, classic). */
    public static final String getAdapterKey() {
        // Example: 42|abc|classic; a template change yields a new key.
        return getCurrentSessionKey() + "|" + getHomeTemplateMode();
    }

    public static final String getDeviceFingerprint() {
        // Comes from AppInfo, not from the localDeviceId key.
        return AppInfo.getDeviceId();
    }

    public static final void setPayScene(String scene) {
        KeyValueStore2.putString("localPayScene", scene);
    }

    public static final void setPayPopFlag(boolean value) {
        KeyValueStore2.putBoolean("localPayPopFlag", value);
    }

    public static final void setPayFlag(boolean value) {
        KeyValueStore2.putBoolean("localPayFlag", value);
    }

    public static final void setPayFinished(boolean value) {
        KeyValueStore2.putBoolean("localPayFinished", value);
    }

    public static final boolean isLocalNotifyEnabled() {
        return KeyValueStore2.getBoolean("localNotifyEnabled", Boolean.TRUE);
    }

    public static final boolean isChatFree() {
        return KeyValueStore2.getBoolean("localChatFree");
    }

    public static final void setTodayFateOpen(boolean open) {
        KeyValueStore2.putBoolean("localTodayFateOpen", open);
    }

    public static final void setRecommendClosed(boolean closed) {
        KeyValueStore2.putBoolean("localRecommendClosed", closed);
    }

    public static final int getDynamicUnread() {
        // Same key as getDynamicUnreadCount and setDynamicUnreadCount.
        return KeyValueStore2.getInt("localDynamicUnreadCount");
    }

    public static final void setDynamicUnread(int count) {
        // Same key as setDynamicUnreadCount.
        KeyValueStore2.putInt("localDynamicUnreadCount", count);
    }

    public static final boolean isWeekCardShown() {
        return isChatWeekCardEntryShown();
    }

    public static final boolean isSpecialPackShown() {
        return isSpecialPackEntryShown();
    }

    public static final boolean isVipExpired() {
        // Negation of isVip.
        return !isVip();
    }

    public static final boolean isRealNameVerified() {
        // Real type 1 counts as verified.
        return getUserRealType() == 1;
    }

    public static final boolean isNotifySoundEnabled() {
        return isMsgSoundEnabled();
    }

    public static final boolean isNotifyVibrateEnabled() {
        return isMsgVibrateEnabled();
    }

    public static final String getWeekCardTitle() {
        return KeyValueStore2.getString("localWeekCardTitle");
    }

    public static final int getVipType() {
        // Same key as getVipStatus.
        return KeyValueStore2.getInt("vip_status");
    }

    public static final String getKefuMode() {
        return getKfRouteMode();
    }

    public static final String getInternalKefuUrl() {
        return getKfUrl();
    }

    public static final boolean hasKfUnread() {
        return isKfUnRead();
    }

    public static final void setKfUnread(boolean unread) {
        setKfUnRead(unread);
    }

    public static final boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public static final boolean hasLoginSession() {
        // Needs both a non-empty token and a non-empty user id.
        return isLoggedIn() && getUserId().length() > 0;
    }

    // ---- The open chat screen. ----

    /** The chat being shown ("" when none), so pushes for it can be held back. */
    public static volatile String currentChatId = "";

    public static final void setCurrentChatId(String chatId) {
        // Null is stored as empty text, so readers never see null.
        currentChatId = chatId == null ? "" : chatId;
    }

    public static final String getUidString() {
        return getUserId();
    }

    /** When this user last opened and left a chat, by chat id. */
    public static final void recordChatEnter(long uid, String chatId) {
        // The key joins the uid and chat id, and the value is wall-clock milliseconds.
        KeyValueStore2.putLong("localChatEnter_" + uid + "_" + chatId, System.currentTimeMillis());
    }

    public static final void recordChatLeave(long uid, String chatId) {
        KeyValueStore2.putLong("localChatLeave_" + uid + "_" + chatId, System.currentTimeMillis());
    }

    public static final boolean isVideoCallBlocked() {
        // Same flag as isCallDisabled.
        return isCallDisabled();
    }
}
