/*
 * Base paging source whose refresh key is always null, so each refresh reloads from the source's
 * initial key.
 */
package com.torletor.lib_common.commonbase.baseview;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

public abstract class BasePagingSource<Key, Value> extends PagingSource<Key, Value> {
    @Override
    public Key getRefreshKey(PagingState<Key, Value> state) {
        state.getClass();
        return null;
    }
}
