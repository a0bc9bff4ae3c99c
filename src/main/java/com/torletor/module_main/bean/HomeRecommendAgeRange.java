/*
 * Defines the age brackets for home recommendations, each with a display label, an API code and an
 * inclusive minimum and maximum; the last bracket has no maximum. contains tests a user age
 * against one bracket. The companion's fromNames turns stored constant names, including two legacy
 * names, into an ordered set of brackets and skips names it does not know.
 */
package com.torletor.module_main.bean;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.collections.SetsKt;
import kotlin.collections.MapsKt;

/**
 * 年龄区间（闭区间），{@link #AGE_51_PLUS} 无上限。
 */
public enum HomeRecommendAgeRange {

    AGE_18_25("18~25岁", "18_25", 18, 25),
    AGE_26_30("26~30岁", "26_30", 26, 30),
    AGE_31_35("31~35岁", "31_35", 31, 35),
    AGE_36_40("36~40岁", "36_40", 36, 40),
    AGE_41_45("41~45岁", "41_45", 41, 45),
    AGE_46_50("46~50岁", "46_50", 46, 50),
    AGE_51_PLUS("51岁以上", "51_PLUS", 51, null);

    public static final Companion Companion = new Companion(null);

    public final int getMinAgeInclusive() {
        return minAgeInclusive;
    }

    public final Integer getMaxAgeInclusive() {
        return maxAgeInclusive;
    }

    public final String getLabel() {
        return label;
    }

    public final String getApiCode() {
        return apiCode;
    }

    private final int minAgeInclusive;
    private final Integer maxAgeInclusive;
    private final String label;
    private final String apiCode;
    /**
     * Kotlin EnumEntries view of all constants, exposed through getEntries.
     */
    private static final EnumEntries<HomeRecommendAgeRange> ENTRIES = EnumEntriesKt.enumEntries(values());

    private HomeRecommendAgeRange(String label, String apiCode, int minAgeInclusive, Integer maxAgeInclusive) {
        this.label = label;
        this.apiCode = apiCode;
        this.minAgeInclusive = minAgeInclusive;
        this.maxAgeInclusive = maxAgeInclusive;
    }

    /**
     * An age of zero or below counts as unknown and matches no bracket. A null maximum checks only
     * the lower bound, so 60 is in AGE_51_PLUS, while 25 is in AGE_18_25 but not in AGE_26_30.
     */
    public final boolean contains(int userAge) {
        if (userAge <= 0) {
            return false;
        } else {
            Integer maxAge = this.maxAgeInclusive;
            int minAge = this.minAgeInclusive;
            return maxAge == null ? userAge >= minAge : userAge <= maxAge && minAge <= userAge;
        }
    }

    public static EnumEntries<HomeRecommendAgeRange> getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Set<HomeRecommendAgeRange> fromNames(Collection<String> names) {
            // An empty input returns an empty set early; any other call builds the lookup map
            // afresh.
            if (names.isEmpty()) {
                return SetsKt.emptySet();
            } else {
                HomeRecommendAgeRange[] values = HomeRecommendAgeRange.values();
                // Sizes the map for all constants with a floor of 16; this affects only
                // performance.
                int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16);
                LinkedHashMap destination = new LinkedHashMap(capacity);

                for (HomeRecommendAgeRange element : values) {
                    destination.put(element.name(), element);
                }

                // 兼容旧的区间名称
                Map ageRangeMap = MapsKt.toMutableMap(destination);
                // Legacy names map onto the current brackets, so a saved AGE_35_40 yields
                // AGE_36_40 and AGE_50_PLUS yields AGE_51_PLUS.
                ageRangeMap.put("AGE_35_40", HomeRecommendAgeRange.AGE_36_40);
                ageRangeMap.put("AGE_50_PLUS", HomeRecommendAgeRange.AGE_51_PLUS);
                Iterable<String> nameIterable = names;
                // LinkedHashSet keeps the input order and drops duplicates, so [AGE_18_25,
                // AGE_36_40, AGE_35_40] gives {AGE_18_25, AGE_36_40}.
                Collection<HomeRecommendAgeRange> result = new LinkedHashSet<>();

                for (String name : nameIterable) {
                    HomeRecommendAgeRange range = (HomeRecommendAgeRange) ageRangeMap.get(name);
                    // Unknown names, including ones with the wrong letter case, are skipped
                    // silently rather than throwing as valueOf would.
                    if (range != null) {
                        result.add(range);
                    }
                }

                return (Set<HomeRecommendAgeRange>) result;
            }
        }

        /**
         * Takes an unused marker argument; the static Companion field is created by passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
