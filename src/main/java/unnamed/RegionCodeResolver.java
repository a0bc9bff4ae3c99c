/*
 * Maps free-form province, city or address text to a two-character region code, taken from the
 * first two characters of the area ids supplied by AreasUtils. The province and city tables are
 * built lazily on first use, and each is keyed by both the full name and the name with its
 * administrative suffix removed. A third lazy list holds the province keys sorted longest first.
 * Resolution tries province lookups, then city lookups, then a substring search over the sorted
 * province names, and returns null when nothing matches.
 */
package unnamed;

import com.torletor.lib_common.bean.aresbean.CityEntity;
import com.torletor.lib_common.bean.aresbean.ProvinceEntity;
import com.torletor.lib_common.commonui.utils.AreasUtils;
import com.torletor.lib_http.bean.HomeRecommendBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * 根据省、市、地址文字解析出两位区域编码
 */
public final class RegionCodeResolver {
    public static final RegionCodeResolver INSTANCE = new RegionCodeResolver();

    /**
     * Each table is built by its static getter the first time getValue is called. Reading
     * sortedNames also forces the province table to load.
     */
    public static final Lazy<Map<String, String>> provinceCodes = LazyFactoryKt.lazy(RegionCodeResolver::getProvinceCodes);
    public static final Lazy<Map<String, String>> cityCodes = LazyFactoryKt.lazy(RegionCodeResolver::getCityCodes);
    public static final Lazy<List<String>> sortedNames = LazyFactoryKt.lazy(RegionCodeResolver::getSortedNames);

    public static Map<String, String> getCityCodes() {
        return INSTANCE.loadCityCodes();
    }

    public static Map<String, String> getProvinceCodes() {
        return INSTANCE.loadProvinceCodes();
    }

    // 省名称按长度从长到短排序
    public static List<String> getSortedNames() {
        return CollectionsKt.sortedWith(INSTANCE.getCachedProvinceCodes().keySet(), new LengthDescComparator());
    }

    /**
     * 加载城市区域编码，一段 code 比如 北京 11
     */
    public Map<String, String> loadCityCodes() {
        Map<String, String> map = new HashMap<>(4096);
        for (CityEntity city : AreasUtils.getCitys()) {
            String text = StringsKt
                    .trim(Objects.requireNonNullElse(city.getText(), "")).toString();
            String id = StringsKt.trim(Objects.requireNonNullElse(city.getId(), "")).toString();
            // Empty text, or an id shorter than two characters, is skipped. For an id such as 1234
            // the stored code is 12.
            if (text.length() == 0 || id.length() < 2) continue;
            String prefix2 = id.substring(0, 2);
            // putIfAbsent keeps the code of the first entity seen when two entries share a name or
            // a stripped name.
            map.putIfAbsent(text, prefix2);
            // 同时登记去掉行政区后缀的名称
            String stripped = stripRegionSuffix(text);
            if (stripped.length() > 0) {
                map.putIfAbsent(stripped, prefix2);
            }
        }
        return map;
    }

    /**
     * 加载省区域编码，一段 code 比如 北京 11
     */
    public Map<String, String> loadProvinceCodes() {
        Map<String, String> map = new HashMap<>(128);
        for (ProvinceEntity province : AreasUtils.getProvinces()) {
            String text = StringsKt
                    .trim(Objects.requireNonNullElse(province.getText(), "")).toString();
            String id = StringsKt
                    .trim(Objects.requireNonNullElse(province.getId(), "")).toString();
            if (text.length() == 0 || id.length() < 2) continue;
            String prefix2 = id.substring(0, 2);
            map.putIfAbsent(text, prefix2);
            String stripped = stripRegionSuffix(text);
            if (stripped.length() > 0) {
                map.putIfAbsent(stripped, prefix2);
            }
        }
        return map;
    }

    public Map<String, String> getCachedCityCodes() {
        return cityCodes.getValue();
    }

    public List<String> getCachedSortedNames() {
        return sortedNames.getValue();
    }

    public Map<String, String> getCachedProvinceCodes() {
        return provinceCodes.getValue();
    }

    /**
     * 名称规范化
     */
    public String stripRegionSuffix(String s) {
        String t = StringsKt.trim(s).toString();
        // Removes inner ASCII spaces, so 广 东省 matches 广东省.
        t = StringsKt.replace(t, " ", "", false);
        if (t.length() == 0) return "";
        // 去掉第一个匹配到的行政区后缀
        String[] suffixes = new String[]{"特别行政区", "壮族自治区", "回族自治区", "维吾尔自治区", "自治区", "省", "市"};
        for (String suf : suffixes) {
            // Only the first matching suffix is removed. The longer suffixes are listed before
            // 自治区, 省 and 市, so 新疆维吾尔自治区 becomes 新疆 rather than 新疆维吾尔. A name that is only the
            // suffix, such as 市, is left unchanged.
            if (StringsKt.endsWith(t, suf, false) && t.length() > suf.length()) {
                t = StringsKt.removeSuffix(t, suf);
                break;
            }
        }
        return t;
    }

    /**
     * 将地址文字解析为区域编码
     */
    public String resolveAddressCode(String aresAddress) {
        String raw = StringsKt.trim(aresAddress == null ? "" : aresAddress).toString();
        if (raw.length() == 0) return null;
        // These placeholder values carry no location, so they resolve to null.
        if (Intrinsics.areEqual(raw, "未知") || Intrinsics.areEqual(raw, "保密") || Intrinsics.areEqual(raw, "市辖区")) return null;

        // 分隔符：竖线/中点/逗号统一替换为空格，再合并连续空白
        String normalized = new Regex("[|·,，]").replace(raw, " ");
        normalized = normalized.replaceAll("\\s+", " ");
        String cleaned = StringsKt.trim(normalized).toString();
        if (cleaned.length() == 0) return null;

        List<String> parts = StringsKt.split(cleaned,
                new char[]{' '}, false, 0);
        List<String> candidates = new ArrayList<String>();
        for (String item : (Iterable<String>) parts) {
            if (StringsKt.isBlank(item) || Intrinsics.areEqual(item, "市辖区")) continue;
            candidates.add(item);
        }

        // 先使用省代码
        for (String candidate : candidates) {
            String value = getCachedProvinceCodes().get(candidate);
            if (value == null) value = getCachedProvinceCodes().get(stripRegionSuffix(candidate));
            if (value != null) return value;
        }

        // 再使用市代码
        for (String candidate : CollectionsKt.reversed(candidates)) {
            String value = getCachedCityCodes().get(candidate);
            if (value == null) value = getCachedCityCodes().get(stripRegionSuffix(candidate));
            if (value != null) return value;
        }

        // 最后尝试按移除空格后包含匹配
        String noSpace = StringsKt.replace(cleaned, " ", "", false);
        // Longest names come first, so a full name like 广东省 is matched before the shorter stripped
        // form it contains. The names come from the province keys, so the get never returns null
        // here.
        for (String name : getCachedSortedNames()) {
            if (name.length() > 0 && StringsKt.contains(noSpace, name, false)) {
                return getCachedProvinceCodes().get(name);
            }
        }

        return null;
    }

    /**
     * 解析市级编码
     */
    public String resolveCityCode(String aresCity) {
        String raw = StringsKt.trim(aresCity == null ? "" : aresCity).toString();
        // The lookup order is exact city name, stripped city name, exact province name, then
        // stripped province name, and the first hit wins.
        if (raw.length() == 0 || Intrinsics.areEqual(raw, "未知") || Intrinsics.areEqual(raw, "市辖区")) return null;
        String direct = getCachedCityCodes().get(raw);
        if (direct != null) return direct;
        String stripped = stripRegionSuffix(raw);
        String codeStripped = getCachedCityCodes().get(stripped);
        if (codeStripped != null) return codeStripped;
        String proCode = getCachedProvinceCodes().get(raw);
        if (proCode != null) return proCode;
        return getCachedProvinceCodes().get(stripRegionSuffix(raw));
    }

    /**
     * 解析推荐用户编码
     */
    public String resolveRecommendCode(HomeRecommendBean.RecommendListBean bean) {
        // The province field goes through full address parsing first, then the city field, then
        // the whole address text, stopping at the first non-null code.
        String byProvince = resolveAddressCode(bean.getProvince());
        if (byProvince != null) return byProvince;
        String byCity = resolveCityCode(bean.getCity());
        if (byCity != null) return byCity;
        return resolveAddressCode(bean.getAddress());
    }
}
