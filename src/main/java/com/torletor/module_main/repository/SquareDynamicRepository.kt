/*
 * Serves square dynamic items to the UI as a paged Flow. getHomeListPager builds a Pager whose
 * factory makes a new HomeListPagingSource each time paging restarts. That source asks
 * fetchDynamicPage for one page by page number, and cachedIn keeps loaded pages for the caller's
 * scope. buildPlaceholderList separately returns fifty default beans and takes no part in paging.
 */
package com.torletor.module_main.repository

import androidx.collection.arrayMapOf
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.torletor.lib_common.commonbase.baseview.BasePagingSource
import com.torletor.lib_http.bean.SquareDynamicItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import unnamed.ApiRepository

/**
 * 广场动态仓库。
 */
class SquareDynamicRepository : ApiRepository() {

    /**
     * 获取首页动态数据流
     * 返回Flow流用于UI层观察和分页处理
     * @param scope 协程作用域，用于缓存数据
     */
    fun getHomeListPager(scope: CoroutineScope): Flow<PagingData<SquareDynamicItemBean>> {
        // The factory lambda builds a new source on every call because an invalidated PagingSource
        // cannot be reused. cachedIn lets collectors that subscribe again within scope share pages
        // already loaded instead of starting over from page 1.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { createPagingSource() }
        ).flow.cachedIn(scope)
    }

    /**
     * Fifty beans with default field values, built without any request.
     */
    fun buildPlaceholderList(): List<SquareDynamicItemBean> {
        return buildList {
            repeat(50) {
                add(SquareDynamicItemBean())
            }
        }
    }

    private fun createPagingSource(): PagingSource<Int, SquareDynamicItemBean> {
        return HomeListPagingSource()
    }

    private inner class HomeListPagingSource : BasePagingSource<Int, SquareDynamicItemBean>() {

        override suspend fun load(
            params: LoadParams<Int>
        ): LoadResult<Int, SquareDynamicItemBean> {
            // The first load has no key, so paging starts at page 1. Each later key is the nextKey
            // that the previous page returned.
            val page = params.key ?: 1
            val list = fetchDynamicPage(lostId = page, pageSize = 20)
            // Paging only goes forward because prevKey is always null. An empty page sets nextKey
            // to null, which stops appending; otherwise page 3 hands key 4 to the next load.
            return LoadResult.Page(
                data = list,
                prevKey = null, // 向上加载时指定上一页页码
                nextKey = if (list.isEmpty()) null else page + 1  // 向下加载时指定下一页页码
            )
        }
    }

    suspend fun fetchDynamicPage(lostId: Int, pageSize: Int): List<SquareDynamicItemBean> {
            val requestData = arrayMapOf(
                "lostId" to lostId,
                "pageSize" to pageSize
            )
            return buildList {
                repeat(10) {
                    add(SquareDynamicItemBean())
                }
            }
    }

}
