/*
 * Builds a display-ready summary of a user's latest post: id, title, formatted time, cover image
 * and publish time in milliseconds. Factory.fromBean checks a CommunityDynamicItemBean against the
 * expected user and a time window, and returns null when any check fails. When the checks pass, it
 * converts second timestamps to milliseconds and takes the first http(s) image as the cover,
 * falling back to the avatar. It also uses a placeholder title for blank content and formats the
 * time with the device locale.
 */
package com.torletor.module_chat.view.act;

import kotlin.Result;
import com.google.gson.Gson;
import com.torletor.lib_http.bean.CommunityDynamicItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class SelfImLatestDynamic {
    /**
     * Shared Factory instance; Factory holds no fields, so one instance serves all callers.
     */
    public static final Factory FACTORY = new Factory(null);

    public final String id;
    public final String title;
    /**
     * Publish time formatted as yyyy-MM-dd HH:mm:ss in the default locale and time zone.
     */
    public final String time;
    /**
     * The first http or https image of the post, or the trimmed author avatar when the post has
     * none.
     */
    public final String cover;
    /**
     * Publish time in epoch milliseconds, already converted from seconds where needed.
     */
    public final long publishedAt;

    public SelfImLatestDynamic(String id, String title, String time, String cover, long publishedAt) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.cover = cover;
        this.publishedAt = publishedAt;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getCover() {
        return this.cover;
    }

    public final long getPublishedAt() {
        return this.publishedAt;
    }

    /**
     * Two values are equal only when all five fields match, with the strings compared by value.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SelfImLatestDynamic)) return false;
        SelfImLatestDynamic that = (SelfImLatestDynamic) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.time, that.time)) return false;
        if (!Intrinsics.areEqual(this.cover, that.cover)) return false;
        return this.publishedAt == that.publishedAt;
    }

    public final SelfImLatestDynamic copy(
            String id, String title, String time, String cover, long publishedAt
    ) {
        return new SelfImLatestDynamic(id, title, time, cover, publishedAt);
    }

    /**
     * Mask bits 1, 2, 4, 8 and 16 each keep this instance's id, title, time, cover and publishedAt
     * respectively; a cleared bit uses the passed argument.
     */
    public static SelfImLatestDynamic copy$default(
            SelfImLatestDynamic other, String id, String title, String time, String cover,
            long publishedAt, int mask, Object extra
    ) {
        if ((mask & 1) != 0) {
            id = other.id;
        }
        if ((mask & 2) != 0) {
            title = other.title;
        }
        if ((mask & 4) != 0) {
            time = other.time;
        }
        if ((mask & 8) != 0) {
            cover = other.cover;
        }
        if ((mask & 16) != 0) {
            publishedAt = other.publishedAt;
        }
        return other.copy(id, title, time, cover, publishedAt);
    }

    /**
     * getCoverUrl, getItemId, getPublishedAtMillis, getTimeText and getTitleText return the same
     * fields as the plain getters.
     */
    public final String getCoverUrl() {
        return this.cover;
    }

    @Override
    public int hashCode() {
        // Combines all five fields with the usual multiply-by-31 scheme, so it agrees with equals.
        return (((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.time.hashCode()) * 31) + this.cover.hashCode()) * 31)
                + Long.hashCode(this.publishedAt);
    }

    public final String getItemId() {
        return this.id;
    }

    public final long getPublishedAtMillis() {
        return this.publishedAt;
    }

    public final String getTimeText() {
        return this.time;
    }

    public final String getTitleText() {
        return this.title;
    }

    public String toString() {
        return "SelfImLatestDynamic(id=" + this.id +
                ", title=" + this.title +
                ", time=" + this.time +
                ", cover=" + this.cover +
                ", publishedAt=" + this.publishedAt + ")";
    }

    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public Factory() {
        }

        public final SelfImLatestDynamic fromBean(CommunityDynamicItemBean dynamic, long userId, int thresholdHours, long now) {
            // A null bean or a non-positive thresholdHours gives null straight away.
            if (dynamic != null && thresholdHours > 0) {
                // The uid must parse as a long equal to userId, and the id must parse as a
                // positive long; otherwise the result is null.
                final Long dynamicUserId = StringsKt.toLongOrNull(dynamic.getUid());
                if (dynamicUserId == null || dynamicUserId.longValue() != userId) return null;
                final Number dynamicIntId = StringsKt.toLongOrNull(dynamic.getId());
                if (dynamicIntId == null || dynamicIntId.longValue() <= 0) return null;
                long createdAt = dynamic.getCreateTimestamp();
                // The upper bound equals Long.MAX_VALUE / 1000, so multiplying a seconds value by
                // 1000 below stays within long range.
                if (createdAt <= 0 || createdAt > 9223372036854775L) return null;
                // Timestamps given in seconds are converted to milliseconds.
                if (createdAt < 100_000_000_000L) createdAt = createdAt * 1000;
                // The window reaches thresholdHours back and five minutes ahead: with
                // thresholdHours=24 it spans now − 86,400,000 to now + 300,000 ms, and the long
                // literal keeps the multiplication in long arithmetic.
                final long threshold = now - (thresholdHours * 3600000L);
                final long future = now + 300000L;
                if (createdAt < threshold || createdAt > future) return null;
                // The images field is trimmed first so that a leading '[' marks a JSON array even
                // when whitespace precedes it.
                final String imageText = StringsKt.trim(dynamic.getImgs()).toString();
                final List<String> parsedImages;
                if (StringsKt.startsWith(imageText, "[", false)) {
                    // A JSON array of image URLs; falls back to an empty list if it can't be parsed.
                    Object parsed;
                    try {
                        // The try/catch acts like runCatching: any throwable, including one from
                        // the null check on Gson's result, becomes a failure marker.
                        final Object array = new Gson().fromJson(imageText, String[].class);
                        array.getClass();
                        parsed = ArraysKt.toList((Object[]) array);
                    } catch (Throwable th) {
                        parsed = ResultKt.createFailure(th);
                    }
                    final List<String> fallback = CollectionsKt.emptyList();
                    parsedImages = (List<String>) (parsed instanceof Result.Failure ? fallback : parsed);
                } else {
                    // Plain text is split on commas, semicolons or pipes, so "a.jpg; b.jpg|c.jpg"
                    // yields three entries that the loop below trims.
                    parsedImages = StringsKt.split(imageText, new String[]{",", ";", "|"}, false, 0);
                }
                final ArrayList<String> images = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parsedImages, 10));
                for (String image : parsedImages) {
                    images.add(StringsKt.trim(image).toString());
                }
                String firstImage = null;
                for (String image : images) {
                    if (StringsKt.startsWith(image, "https://", false) || StringsKt.startsWith(image, "http://", false)) {
                        firstImage = image;
                        break;
                    }
                }
                final String avatar = firstImage != null ? firstImage : StringsKt.trim(dynamic.getAvatar()).toString();
                final String dynamicId = StringsKt.trim(dynamic.getId()).toString();
                final String rawTitle = StringsKt.trim(dynamic.getContent()).toString();
                // A blank post body is replaced with a fixed placeholder title.
                final String title = StringsKt.isBlank(rawTitle) ? "最新动态" : rawTitle;
                // A new formatter is created on each call with the default locale and time zone,
                // so the same timestamp can render differently on different devices.
                final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                final String timeText = formatter.format(new Date(createdAt));
                timeText.getClass();
                return new SelfImLatestDynamic(dynamicId, title, timeText, avatar, createdAt);
            }
            return null;
        }

        public static SelfImLatestDynamic fromBean$default(
                Factory factory, CommunityDynamicItemBean dynamic, long userId,
                int thresholdHours, long now, int mask, Object extra
        ) {
            // Bit 8 means the caller omitted now, so the current wall-clock time is used.
            if ((mask & 8) != 0) {
                now = System.currentTimeMillis();
            }
            return factory.fromBean(dynamic, userId, thresholdHours, now);
        }
    }
}
