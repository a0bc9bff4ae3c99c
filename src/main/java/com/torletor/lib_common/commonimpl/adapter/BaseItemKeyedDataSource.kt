/*
 * Feeds the Paging library from a suspend loader keyed by strings: the first load calls loadData
 * with initKey, and each later append calls it with the key of the last loaded item. Every result
 * is handed to the callback from a coroutine launched in the given scope.
 */
package com.torletor.lib_common.commonimpl.adapter

import androidx.paging.ItemKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BaseItemKeyedDataSource<V : Any>(
    val scope: CoroutineScope,
    private val key: (V) -> String,
    private val initKey: String = "",
    val loadData: (suspend (String) -> List<V>)
) : ItemKeyedDataSource<String, V>() {

    /**
     * The Paging library calls this on the last loaded item, and the string returned becomes
     * params.key in loadAfter.
     */
    override fun getKey(item: V): String {
        return key.invoke(item)
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<V>) {
        scope.launch {
            val task = loadData.invoke(params.key)
            callback.onResult(task)
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<V>) {

    }

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<V>) {
        scope.launch {
            val task = loadData.invoke(initKey)
            callback.onResult(task)
        }
    }
}
