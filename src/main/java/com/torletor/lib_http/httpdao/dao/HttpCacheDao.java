/*
 * Declares cache operations keyed by a url and param pair: paged and single-row reads, deletion by
 * that key or by entity, and single or batch inserts.
 */
package com.torletor.lib_http.httpdao.dao;

import androidx.paging.PagingSource;

import com.torletor.lib_http.httpdao.table.HttpCacheTable;

import java.util.List;

public interface HttpCacheDao {

    PagingSource<Integer ,HttpCacheTable> getPagingSource(String url, String param);


    HttpCacheTable getHttpResult(String url, String param);

    void deleteCache(String url, String param);

    void insert(HttpCacheTable table);

    void insert(List<HttpCacheTable> table);

    void delete(HttpCacheTable table);
}
