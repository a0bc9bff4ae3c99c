/*
 * Serves numbered pages to the Paging library from a suspend loader. The first load fetches page 1
 * and names page 2 as the next key. Each append fetches params.key and names key plus one. All
 * loads run in coroutines on the given scope, and a null page is never passed to the callback.
 */
package com.torletor.lib_common.commonimpl.adapter

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BasePageKeyedDataSource<T : Any>(
    private val scope: CoroutineScope,
    val pageLoader: (suspend (Int) ->List<T>?)
) : PageKeyedDataSource<Int, T>() {

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {

        scope.launch {
            val nextData = pageLoader.invoke(params.key)
            nextData?.let { callback.onResult(it, (params.key + 1)) }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        val preKey = (params.key - 1)
        if (preKey <=0)return
        scope.launch {
            val preData = pageLoader.invoke(params.key)
            preData?.let { callback.onResult(it, preKey) }
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        scope.launch {
            val initData = pageLoader.invoke(1)
            // A null previous key means no page is requested before page 1.
            initData?.let { callback.onResult(it, null ,(2)) }
        }
    }
}
