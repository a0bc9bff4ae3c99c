/*
 * Pages items through a Room-backed cache. A Pager reads HttpCacheTable rows for cacheKey and
 * cacheTag from the DAO's paging source. A RemoteMediator calls pageLoader for the next page
 * number and writes the results into the same table inside a transaction. Each row holds one item
 * as JSON plus its runtime class name, and reading turns rows back into objects with Gson,
 * dropping rows that cannot be read. loadingState reports first-page progress, and pageSize is
 * shared state that each getter sets before its mediator runs.
 */
package com.torletor.lib_common.commonbase.baseview

import androidx.lifecycle.MutableLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import androidx.room.withTransaction
import com.google.gson.Gson
import com.torletor.lib_common.commonbase.utils.toJson2
import com.torletor.lib_http.httpdao.AppDatabase
import com.torletor.lib_http.httpdao.dao.HttpCacheDao
import com.torletor.lib_http.httpdao.table.HttpCacheTable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.Logger2

@OptIn(ExperimentalPagingApi::class)
class BaseDBPager(
    val cacheKey: String,
    var cacheTag: String,
    val pageLoader: suspend (page: Int, pageSize: Int) -> List<Any>
) {
    private val httpCacheDao: HttpCacheDao by lazy {
        AppDatabase.getInstance().getHttpCacheDao()
    }
 
    /**
     * Each getter overwrites this from config.pageSize, and every mediator load reads it, so the
     * getter called last sets the size for all pagers of this instance.
     */
    private var pageSize: Int = 10
    
    // 加载状态：1 加载中，2 首页有数据，3 首页无数据
    val loadingState: MutableLiveData<Int> = MutableLiveData()

    /**
     * 获取Flow形式的分页数据
     */
    fun getPagerFlow(scope: CoroutineScope, config: PagingConfig = PagingConfig(pageSize = 10)): Flow<PagingData<Any>> {
        // This is set before the Pager is built so that the first mediator load already asks
        // pageLoader for config.pageSize items.
        pageSize = config.pageSize
        return Pager(
            config    = config,
            pagingSourceFactory   = { httpCacheDao.getPagingSource(cacheKey, cacheTag) },
            remoteMediator = createRemoteMediator(),
        ).flow.map { pagingData ->
            pagingData.map { t: HttpCacheTable ->
                try {
                    val json = t.result
                    val clazzName = t.clazzName
                    // The class is found by the name stored when the row was written, so that
                    // class must still exist under the same name.
                    val theClass = Class.forName(clazzName)
                    Gson().fromJson(json, theClass)
                } catch (ex: Exception) {
                    Logger2.error("分页数据Flow", ex.stackTraceToString())
                    // This marker stands in for a row that failed to load, and the filter below
                    // removes it so that one bad row does not fail the whole page.
                    EmptyResult()
                }
            }
                .filter { it !is EmptyResult }
        }.cachedIn(scope)
    }
    
    private fun createRemoteMediator(): RemoteMediator<Int, HttpCacheTable> {
        return object : RemoteMediator<Int, HttpCacheTable>() {
            override suspend fun load(
                loadType: LoadType,
                state: PagingState<Int, HttpCacheTable>
            ): MediatorResult {
                    val lastKey = when (loadType) {
                        LoadType.REFRESH -> null
                        LoadType.PREPEND -> {
                            return MediatorResult.Success(endOfPaginationReached = true)
                        }
                        
                        LoadType.APPEND -> {
                            // The page number of the last loaded row decides which page comes
                            // next.
                            state.lastItemOrNull()
                                ?: return MediatorResult.Success(endOfPaginationReached = true)
                        }
                    }
                    
                    // For example, REFRESH gives lastKey null, so page 1; APPEND after a last row
                    // from page 3 gives page 4.
                    val loadKey = (lastKey?.page ?: 0) + 1
                    
                    //加载到新的一页，显示Loading
                    if (loadKey == 1) {
                        loadingState.postValue(1)
                    }
                    
                    
                    try {
                    val response = pageLoader(loadKey, pageSize)
                    val cacheTables = response.toCacheTables(loadKey)
                    AppDatabase.getInstance().withTransaction {
                        // 清理旧数据
                        if (loadType == LoadType.REFRESH && cacheTables.isNotEmpty()) {
                            httpCacheDao.deleteCache(cacheKey, cacheTag)
                        }
                        
                        // 插入新数据
                        if (cacheTables.isNotEmpty()) {
                            httpCacheDao.insert(cacheTables)
                        }
                    }
                    if (loadKey == 1) {
                        // 加载内容更新
                        if (cacheTables.isNotEmpty()) {
                            //第一页成功加载，显示内容
                            loadingState.postValue(2)
                        } else {
                            //没有数据时也隐藏加载状态
                            loadingState.postValue(3)
                        }
                    }
                    // Only an empty page ends pagination, so after a short last page one more
                    // APPEND runs and returns nothing.
                    return MediatorResult.Success(endOfPaginationReached = cacheTables.isEmpty())
                    } catch (e: CancellationException) {
                        // Rethrown so that coroutine cancellation is not reported as a load error
                        // or shown as a state-3 failure.
                        throw e
                    } catch (e: Exception) {
                        Logger2.error("分页数据Flow", e.stackTraceToString())
                        // Only a failed first page changes loadingState, and it ends in the same
                        // state as an empty result.
                        if (loadKey == 1) {
                            //加载失败时也隐藏加载状态
                            loadingState.postValue(3)
                        }
                        return MediatorResult.Error(e)
                    }
            }
        }
    }

    /**
     * This is a private marker type, and the filter in each getter removes any instance of it.
     */
    private class EmptyResult
    
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T : Any> getUiPagerFlow(scope: CoroutineScope, config: PagingConfig = PagingConfig(pageSize = 10)): 
        Pair<Flow<PagingData<T>>, MutableLiveData<Int>> {
        pageSize = config.pageSize
        val flow = Pager(
            config    = config,
            pagingSourceFactory   = { httpCacheDao.getPagingSource(cacheKey, cacheTag) },
            remoteMediator = createRemoteMediator(),
        ).flow.map { pagingData ->
            pagingData.map { t: HttpCacheTable ->
                try {
                    val json = t.result
                    val clazzName = t.clazzName
                    val theClass = Class.forName(clazzName)
                    Gson().fromJson(json, theClass)
                } catch (ex: Exception) {
                    Logger2.error("分页数据Flow", ex.stackTraceToString())
                    EmptyResult()
                }
            }
                .filter { it !is EmptyResult }
        }.cachedIn(scope)
        // The cast is not checked at runtime, so T must match the classes named in the stored
        // rows.
        return Pair(flow as Flow<PagingData<T>>, loadingState)
    }
    
    // 将一页数据转换为带页码的缓存记录
    private fun List<Any>.toCacheTables(page: Int): List<HttpCacheTable> {
        return map {
            // Each item is stored with toJson2 and its runtime class name, which the getters later
            // pass to Class.forName and Gson.
            HttpCacheTable(cacheKey, cacheTag, it.toJson2(),it.javaClass.name)
                .also {
                    it.page = page
                }
        }
    }

}
