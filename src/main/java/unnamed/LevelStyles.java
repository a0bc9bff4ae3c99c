/*
 * Maps a numeric level to a display style made of an icon resource, a text color, a translucent
 * sub-text color and three drawable resources. getLevelStyle and getAltLevelStyle clamp the level
 * to 1..50, pick one of seven bands and build a fresh LevelStyle on each call from literal colors
 * and resource ids. The alt variant uses the alt_ resource set and its own colors. Both derive the
 * sub-text color by passing the text color through withAlpha with 0.62, so the two colors share
 * RGB and differ only in alpha. LevelStyle itself is an immutable value type with field-wise
 * equality and a mask-driven copy helper.
 */
package unnamed;

import kotlin.ranges.RangesKt;
import android.graphics.Color;
import com.torletor.module_minecenter.MineCenterResources;

public final class LevelStyles {
    /**
     * Shared instance; the class has no instance fields, so its methods give the same results on
     * any instance.
     */
    public static final LevelStyles INSTANCE = new LevelStyles();

    /**
     * Six int fields, all fixed at construction; the two color fields receive packed ARGB ints
     * from the style methods and the rest receive resource ids, none of them checked.
     */
    public static final class LevelStyle {
        public final int iconRes;
        public final int textColor;
        public final int subTextColor;
        public final int cardBgRes;
        public final int detailBgRes;
        public final int progressRes;

        public LevelStyle(int iconRes, int textColor, int subTextColor, int cardBgRes, int detailBgRes, int progressRes) {
            this.iconRes = iconRes;
            this.textColor = textColor;
            this.subTextColor = subTextColor;
            this.cardBgRes = cardBgRes;
            this.detailBgRes = detailBgRes;
            this.progressRes = progressRes;
        }

        /**
         * Each mask bit keeps one field from levelStyle, in constructor order: 1 iconRes, 2
         * textColor, 4 subTextColor, 8 cardBgRes, 16 detailBgRes, 32 progressRes. Example: mask 62
         * keeps every field except iconRes, so only the passed iconRes changes.
         */
        public static LevelStyle copy$default(LevelStyle levelStyle, int iconRes, int textColor, int subTextColor, int cardBgRes, int detailBgRes, int progressRes, int mask, Object marker) {
            if ((mask & 1) != 0) {
                iconRes = levelStyle.iconRes;
            }
            if ((mask & 2) != 0) {
                textColor = levelStyle.textColor;
            }
            if ((mask & 4) != 0) {
                subTextColor = levelStyle.subTextColor;
            }
            if ((mask & 8) != 0) {
                cardBgRes = levelStyle.cardBgRes;
            }
            if ((mask & 16) != 0) {
                detailBgRes = levelStyle.detailBgRes;
            }
            if ((mask & 32) != 0) {
                progressRes = levelStyle.progressRes;
            }
            return levelStyle.copyWith(iconRes,textColor,subTextColor,cardBgRes,detailBgRes,progressRes);
        }

        public final int component1() {
            return this.iconRes;
        }

        public final int component2() {
            return this.textColor;
        }

        public final int component3() {
            return this.subTextColor;
        }

        public final int component4() {
            return this.cardBgRes;
        }

        public final int component5() {
            return this.detailBgRes;
        }

        public final int component6() {
            return this.progressRes;
        }

        public final LevelStyle copyWith(int iconRes, int textColor, int subTextColor, int cardBgRes, int detailBgRes, int progressRes) {
            return new LevelStyle(iconRes, textColor, subTextColor, cardBgRes, detailBgRes, progressRes);
        }

        @Override
        public String toString() {
            return "LevelStyle(iconRes=" + this.iconRes + ", textColor=" + this.textColor + ", subTextColor=" + this.subTextColor + ", cardBgRes=" + this.cardBgRes + ", detailBgRes=" + this.detailBgRes + ", progressRes=" + this.progressRes + ")";
        }

        @Override
        public int hashCode() {
            // Folds the six fields in constructor order, multiplying the running total by 31
            // before each add, so styles that are equal under equals hash equally; int overflow
            // simply wraps.
            return (((((((((Integer.hashCode(this.iconRes) * 31) + Integer.hashCode(this.textColor)) * 31) + Integer.hashCode(this.subTextColor)) * 31) + Integer.hashCode(this.cardBgRes)) * 31) + Integer.hashCode(this.detailBgRes)) * 31) + Integer.hashCode(this.progressRes);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LevelStyle)) {
                return false;
            }
            LevelStyle levelStyle = (LevelStyle) obj;
            // Fields are compared in constructor order, and the first mismatch returns false.
            if (this.iconRes != levelStyle.iconRes) {
                return false;
            }
            if (this.textColor != levelStyle.textColor) {
                return false;
            }
            if (this.subTextColor != levelStyle.subTextColor) {
                return false;
            }
            if (this.cardBgRes != levelStyle.cardBgRes) {
                return false;
            }
            if (this.detailBgRes != levelStyle.detailBgRes) {
                return false;
            }
            return this.progressRes == levelStyle.progressRes;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final int getTextColor() {
            return this.textColor;
        }

        public final int getSubTextColor() {
            return this.subTextColor;
        }

        public final int getCardBgRes() {
            return this.cardBgRes;
        }

        public final int getDetailBgRes() {
            return this.detailBgRes;
        }

        public final int getProgressRes() {
            return this.progressRes;
        }
    }

    public final LevelStyle getLevelStyle(int i) {
        // Out-of-range input is pulled to the nearest end: 0 or a negative level becomes 1 and
        // anything above 50 becomes 50, so every level ends up with a style.
        int iClamp = RangesKt.coerceIn(i, 1, 50);
        // Bands are half-open: 1-5, 6-10, 11-20, 21-30, 31-40, 41-49, then 50 alone. After
        // clamping the lower-bound checks cannot fail, so only the upper bound decides the band.
        if (1 <= iClamp && iClamp < 6) {
            // Color.parseColor runs on each call and each result is a new LevelStyle, so two calls
            // with the same level return equal but distinct objects.
            return new LevelStyle(MineCenterResources.Id2.level_icon_1, Color.parseColor("#A8755F"), withAlpha(Color.parseColor("#A8755F"), 0.62f), MineCenterResources.drawable.level_card_bg, MineCenterResources.drawable.level_detail_bg, MineCenterResources.drawable.level_progress);
        }
        if (6 <= iClamp && iClamp < 11) {
            return new LevelStyle(MineCenterResources.Id2.level_icon_2, Color.parseColor("#B7832C"), withAlpha(Color.parseColor("#B7832C"), 0.62f), MineCenterResources.drawable.level_card_bg, MineCenterResources.drawable.level_detail_bg, MineCenterResources.drawable.level_progress);
        }
        if (11 <= iClamp && iClamp < 21) {
            return new LevelStyle(MineCenterResources.Id2.level_icon_3, Color.parseColor("#6E83AE"), withAlpha(Color.parseColor("#6E83AE"), 0.62f), MineCenterResources.drawable.level_card_bg, MineCenterResources.drawable.level_detail_bg, MineCenterResources.drawable.level_progress);
        }
        if (21 <= iClamp && iClamp < 31) {
            return new LevelStyle(MineCenterResources.Id2.level_icon_4, Color.parseColor("#C44CA0"), withAlpha(Color.parseColor("#C44CA0"), 0.62f), MineCenterResources.drawable.level_card_bg, MineCenterResources.drawable.level_detail_bg, MineCenterResources.drawable.level_progress);
        }
        if (31 <= iClamp && iClamp < 41) {
            return new LevelStyle(MineCenterResources.Id2.level_icon_5, Color.parseColor("#D64E43"), withAlpha(Color.parseColor("#D64E43"), 0.62f), MineCenterResources.drawable.level_card_bg, MineCenterResources.drawable.level_detail_bg, MineCenterResources.drawable.level_progress);
        }
        // Levels 41 through 49 get the sixth style, and the only value left is 50, which also
        // covers any input above 50 and gets the seventh. Example: getLevelStyle(75) clamps to 50
        // and returns level_icon_7.
        return 41 <= iClamp && iClamp < 50 ? new LevelStyle(MineCenterResources.Id2.level_icon_6, Color.parseColor("#159A9A"), withAlpha(Color.parseColor("#159A9A"), 0.62f), MineCenterResources.drawable.level_card_bg, MineCenterResources.drawable.level_detail_bg, MineCenterResources.drawable.level_progress) : new LevelStyle(MineCenterResources.Id2.level_icon_7, Color.parseColor("#C04D9C"), withAlpha(Color.parseColor("#C04D9C"), 0.62f), MineCenterResources.drawable.level_card_bg, MineCenterResources.drawable.level_detail_bg, MineCenterResources.drawable.level_progress);
    }

    /**
     * Same clamp and band boundaries as getLevelStyle; only the icons, the colors and the alt_
     * drawable ids differ, so keeping the bands aligned means editing both methods.
     */
    public final LevelStyle getAltLevelStyle(int i) {
        int iClamp = RangesKt.coerceIn(i, 1, 50);
        if (1 <= iClamp && iClamp < 6) {
            return new LevelStyle(MineCenterResources.Id2.alt_level_icon_1, Color.parseColor("#A8755F"), withAlpha(Color.parseColor("#A8755F"), 0.62f), MineCenterResources.drawable.alt_level_card_bg, MineCenterResources.drawable.alt_level_detail_bg, MineCenterResources.drawable.alt_level_progress);
        }
        if (6 <= iClamp && iClamp < 11) {
            return new LevelStyle(MineCenterResources.Id2.alt_level_icon_2, Color.parseColor("#8B62C7"), withAlpha(Color.parseColor("#8B62C7"), 0.62f), MineCenterResources.drawable.alt_level_card_bg, MineCenterResources.drawable.alt_level_detail_bg, MineCenterResources.drawable.alt_level_progress);
        }
        if (11 <= iClamp && iClamp < 21) {
            return new LevelStyle(MineCenterResources.Id2.alt_level_icon_3, Color.parseColor("#B7832C"), withAlpha(Color.parseColor("#B7832C"), 0.62f), MineCenterResources.drawable.alt_level_card_bg, MineCenterResources.drawable.alt_level_detail_bg, MineCenterResources.drawable.alt_level_progress);
        }
        if (21 <= iClamp && iClamp < 31) {
            return new LevelStyle(MineCenterResources.Id2.alt_level_icon_4, Color.parseColor("#6F86A5"), withAlpha(Color.parseColor("#6F86A5"), 0.62f), MineCenterResources.drawable.alt_level_card_bg, MineCenterResources.drawable.alt_level_detail_bg, MineCenterResources.drawable.alt_level_progress);
        }
        if (31 <= iClamp && iClamp < 41) {
            return new LevelStyle(MineCenterResources.Id2.alt_level_icon_5, Color.parseColor("#1597B8"), withAlpha(Color.parseColor("#1597B8"), 0.62f), MineCenterResources.drawable.alt_level_card_bg, MineCenterResources.drawable.alt_level_detail_bg, MineCenterResources.drawable.alt_level_progress);
        }
        // As in getLevelStyle, 50 is the only clamped level that reaches the last style;
        // getAltLevelStyle(0) instead clamps to 1 and lands in the first band.
        return 41 <= iClamp && iClamp < 50 ? new LevelStyle(MineCenterResources.Id2.alt_level_icon_6, Color.parseColor("#C96552"), withAlpha(Color.parseColor("#C96552"), 0.62f), MineCenterResources.drawable.alt_level_card_bg, MineCenterResources.drawable.alt_level_detail_bg, MineCenterResources.drawable.alt_level_progress) : new LevelStyle(MineCenterResources.Id2.alt_level_icon_7, Color.parseColor("#C04D9C"), withAlpha(Color.parseColor("#C04D9C"), 0.62f), MineCenterResources.drawable.alt_level_card_bg, MineCenterResources.drawable.alt_level_detail_bg, MineCenterResources.drawable.alt_level_progress);
    }

    /**
     * Replaces the alpha of color i while keeping its red, green and blue channels; any alpha
     * already in i is discarded.
     */
    public final int withAlpha(int i, float f) {
        // The fraction is clamped to 0..1, scaled to 0..255 and truncated by the int cast: 0.62
        // gives 158.1, stored as 158; 1.5 clamps to 1 and gives 255; -0.2 gives 0.
        int iClamp = (int) (RangesKt.coerceIn(f, 0.0f, 1.0f) * 255.0f);
        return Color.argb(iClamp, Color.red(i), Color.green(i), Color.blue(i));
    }

}
