package unnamed

import com.torletor.lib_http.bean.HomeRecommendBean
import com.torletor.module_main.bean.HomeRecommendFilterState

/**
 * Orders the recommend list for the "same province first" filter and picks the place text shown
 * on a card.
 */
object CityRanker {
    /**
     * With preferSameProvince on and a known city or province, users in the same city come first,
     * then those in the same province, then the rest; the order inside each group is kept.
     * Otherwise the list is returned as it came.
     */
    @JvmStatic
    @JvmOverloads
    fun sortRecommendations(
        list: List<HomeRecommendBean.RecommendListBean>,
        filterState: HomeRecommendFilterState?,
        city: String? = null,
        province: String? = null
    ): List<HomeRecommendBean.RecommendListBean> {
        val myCity = city?.trim().orEmpty()
        val myProvince = province?.trim().orEmpty()
        if (filterState?.preferSameProvince != true || (myCity.isEmpty() && myProvince.isEmpty())) return list
        return list.sortedBy {
            when {
                myCity.isNotEmpty() && it.city.trim() == myCity -> 0
                myProvince.isNotEmpty() && it.province.trim() == myProvince -> 1
                else -> 2
            }
        }
    }

    /** The city, else the province, else the address; null when all are blank. */
    @JvmStatic
    fun resolveCity(city: String?, province: String?, address: String?): CharSequence? =
        listOf(city, province, address).map { it?.trim().orEmpty() }.firstOrNull { it.isNotEmpty() }
}
