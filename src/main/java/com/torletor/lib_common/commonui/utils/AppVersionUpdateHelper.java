/*
 * Decides whether a server-described app update applies to the installed version, and builds the
 * texts shown for the update. hasNewVersion requires isUpdate == 1 and a versionName that matches
 * the current version or "ALL". It then calls isTargetVersionNewer, which compares versions
 * segment by segment through splitNumericParts and compareNumericString. The static helpers format
 * the version badge, turn free-form feature text into benefit lines with leading list markers
 * stripped and a default list as fallback, and pick a reassurance sentence from those lines.
 */
package com.torletor.lib_common.commonui.utils;

import com.torletor.lib_http.bean.AppInfoBean;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.jvm.JvmStatic;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class AppVersionUpdateHelper {
    public static final AppVersionUpdateHelper INSTANCE = new AppVersionUpdateHelper();
    /**
     * Matches a leading list marker so it can be removed: one or two digits, optionally bracketed,
     * followed by punctuation or space (e.g. "1. ", "(2)", "【3】"), or a run of circled numbers,
     * bullets, dashes or asterisks.
     */
    private static final Regex LEADING_INDEX_REGEX = new Regex(
            "^\\s*(?:[\\(\\[（【]?\\d{1,2}[\\)\\]）】\\.、:：\\s]+|[①②③④⑤⑥⑦⑧⑨⑩•·\\-—\\*]+\\s*)"
    );
    private static final List<String> DEFAULT_BENEFIT_LINES = CollectionsKt.listOf(
            "同城在线女士更多，视频接通更快更清晰",
            "私聊消息秒达不漏收，字大清爽更好用",
            "运行更流畅稳定，找人聊天更顺手"
    );

    private AppVersionUpdateHelper() {
    }

    /**
     * Compares digit strings without parsing them, so long segments cannot overflow. After zero
     * stripping, the shorter string is smaller; equal lengths fall back to lexicographic order.
     * For example, "10" vs "9" gives lengths 2 > 1, so positive; "007" vs "7" gives 0.
     */
    private int compareNumericString(final String left, final String right) {
        final String normalizedLeft = stripLeadingZeros(left);
        final String normalizedRight = stripLeadingZeros(right);
        if (normalizedLeft.length() != normalizedRight.length()) {
            return Intrinsics.compare(normalizedLeft.length(), normalizedRight.length());
        }
        return normalizedLeft.compareTo(normalizedRight);
    }

    /**
     * Missing segments count as "0", so "1.2" equals "1.2.0", and "1.10" beats "1.9" because 10 >
     * 9.
     */
    private int compareVersionNames(final String targetVersion, final String currentVersion) {
        final List<String> targetParts = splitNumericParts(targetVersion);
        final List<String> currentParts = splitNumericParts(currentVersion);
        final int length = Math.max(targetParts.size(), currentParts.size());
        for (int index = 0; index < length; index++) {
            final String targetPart = index >= 0 && index < targetParts.size() ? targetParts.get(index) : "0";
            final String currentPart = index >= 0 && index < currentParts.size() ? currentParts.get(index) : "0";
            final int compareResult = compareNumericString(targetPart, currentPart);
            if (compareResult != 0) {
                return compareResult;
            }
        }
        return 0;
    }

    @JvmStatic
    public static String formatVersionBadgeText(final String versionName) {
        final String trimmed = versionName == null ? null : StringsKt.trim(versionName).toString();
        // Removes one leading "v" and then one leading "V", and trims again, so " v2.3 " becomes
        // "V2.3" plus the suffix; blank input gets the fixed fallback badge.
        final String normalized = StringsKt.trim(StringsKt.removePrefix(StringsKt.removePrefix(trimmed == null ? "" : trimmed, "v"), "V")).toString();
        if (normalized.length() == 0) {
            return "全新正式版";
        }
        return "V" + normalized + " 正式版";
    }

    private boolean matchesCurrentVersion(final String versionName, final String currentVersion) {
        final String normalizedTargetVersion = versionName == null ? "" : StringsKt.trim(versionName).toString();
        if (normalizedTargetVersion.length() == 0) {
            return false;
        }
        // "ALL", in any case, targets every installed version; otherwise the trimmed names must be
        // equal ignoring case, and an empty target never matches.
        if (StringsKt.equals(normalizedTargetVersion, "ALL", true)) {
            return true;
        }
        return StringsKt.equals(normalizedTargetVersion, currentVersion == null ? "" : StringsKt.trim(currentVersion).toString(), true);
    }

    @JvmStatic
    public static List<String> parseDisplayBenefits(final String features) {
        // Splits on LF or CRLF, strips each line's marker, trims it and drops empty lines, so "1.
        // A\n\n2、B" yields ["A", "B"]; null input or no remaining lines gives
        // DEFAULT_BENEFIT_LINES.
        final List<String> lines = features == null ? null : new Regex("\\r?\\n").split(features, 0)
                .stream()
                .map(line -> StringsKt.trim(LEADING_INDEX_REGEX.replace(line, "")).toString())
                .filter(it -> !it.isEmpty())
                .collect(Collectors.toList());
        return lines == null || lines.isEmpty() ? DEFAULT_BENEFIT_LINES : lines;
    }

    @JvmStatic
    public static String resolveReassuranceText(final List<String> displayBenefits) {
        // If any line already contains either keyword (case-sensitive), the alternate sentence is
        // returned instead of the data-retention one.
        final boolean hasLegacyReassurance = displayBenefits.stream().anyMatch(it ->
                StringsKt.contains(it, "保留", false) || StringsKt.contains(it, "不丢失", false)
        );
        return hasLegacyReassurance
                ? "官方正版安全包 · 覆盖安装免重新登录 · 升级仅需数秒"
                : "安心升级：原账号 · 金币 · 聊天记录全部保留";
    }

    private List<String> splitNumericParts(final String versionName) {
        final String input = versionName == null ? "" : StringsKt.trim(versionName).toString();
        if (input.length() == 0) {
            return CollectionsKt.listOf("0");
        }
        // Splits on runs of non-digits, so "1.2-beta3" gives ["1", "2", "3"]; input with no digits
        // falls back to ["0"].
        final List<String> parts = new Regex("\\D+").split(input, 0)
                .stream()
                .filter(it -> !it.isEmpty())
                .map(INSTANCE::stripLeadingZeros)
                .collect(Collectors.toList());
        return parts.isEmpty() ? CollectionsKt.listOf("0") : parts;
    }

    private String stripLeadingZeros(final String numericText) {
        // Trims, then strips leading zeros; an all-zero or empty segment becomes "0", so it still
        // compares equal to a padded segment.
        final String cleaned = StringsKt.trimStart(StringsKt.trim(numericText).toString(), '0');
        return cleaned.length() == 0 ? "0" : cleaned;
    }

    public boolean hasNewVersion(final AppInfoBean.versionBean versionBean, final String currentVersion) {
        // Only an isUpdate value of exactly 1 offers an update.
        if (versionBean == null || versionBean.isUpdate() != 1) {
            return false;
        }
        if (!matchesCurrentVersion(versionBean.getVersionName(), currentVersion)) {
            return false;
        }
        return isTargetVersionNewer(currentVersion, versionBean.getNewVersionName());
    }

    public boolean isTargetVersionNewer(final String currentVersion, final String targetVersion) {
        final String normalizedTarget = targetVersion == null ? "" : StringsKt.trim(targetVersion).toString();
        // An empty target is never newer, while an empty current version counts as older than any
        // non-empty target.
        if (normalizedTarget.length() == 0) {
            return false;
        }
        final String normalizedCurrent = currentVersion == null ? "" : StringsKt.trim(currentVersion).toString();
        if (normalizedCurrent.length() == 0) {
            return true;
        }
        return compareVersionNames(normalizedTarget, normalizedCurrent) > 0;
    }
}
