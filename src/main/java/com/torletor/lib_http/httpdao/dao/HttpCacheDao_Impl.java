/*
 * Implements HttpCacheDao over the Room database passed in. Writes go through
 * DBUtil.performBlocking as writer transactions and use two adapters built in the constructor: one
 * for insert-or-replace and one for delete by id. Lookups by url and param either read one row
 * synchronously or feed a LimitOffsetPagingSource. That source pages the same query and maps each
 * row back to an HttpCacheTable, with id and page set after construction.
 */
package com.torletor.lib_http.httpdao.dao;

import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.torletor.lib_http.httpdao.table.HttpCacheTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HttpCacheDao_Impl implements HttpCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<HttpCacheTable> __insertAdapterOfHttpCacheTable;

  private final EntityDeleteOrUpdateAdapter<HttpCacheTable> __deleteAdapterOfHttpCacheTable;

  public HttpCacheDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfHttpCacheTable = new EntityInsertAdapter<HttpCacheTable>() {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next AUTOINCREMENT id; a
        // nonzero id such as 5 replaces the existing row 5 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `HttpCacheTable` (`url`,`param`,`result`,`clazzName`,`id`,`page`) VALUES (?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final HttpCacheTable entity) {
        // Null text fields bind as SQL NULL; parameter numbers 1 to 6 follow the column list in
        // createQuery.
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUrl());
        }
        if (entity.getParam() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getParam());
        }
        if (entity.getResult() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getResult());
        }
        if (entity.getClazzName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getClazzName());
        }
        // Binds the raw id; the nullif in the query decides whether it is kept or replaced by a
        // new one.
        statement.bindLong(5, entity.getId());
        statement.bindLong(6, entity.getPage());
      }
    };
    // Deletes match only on id, so an entity with id 0 removes nothing, since inserts never store
    // id 0.
    this.__deleteAdapterOfHttpCacheTable = new EntityDeleteOrUpdateAdapter<HttpCacheTable>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `HttpCacheTable` WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final HttpCacheTable entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  // No type converters are needed, so AppDatabase_Impl registers an empty list for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final HttpCacheTable table) {
    // false, true: runs as a writer inside a transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHttpCacheTable.insert(_connection, table);
      return null;
    });
  }

  @Override
  public void insert(final List<HttpCacheTable> table) {
    // Inside one transaction, so an exception partway through the list rolls back the rows already
    // inserted.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHttpCacheTable.insert(_connection, table);
      return null;
    });
  }

  @Override
  public void delete(final HttpCacheTable table) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle binds the entity's id and runs the delete adapter's statement.
      __deleteAdapterOfHttpCacheTable.handle(_connection, table);
      return null;
    });
  }

  @Override
  public void deleteCache(final String url, final String param) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes every row with this url and param, however many there are; a null url or param
      // binds NULL, and url=NULL is never true in SQL, so nothing is deleted.
      final String _sql = "DELETE from HttpCacheTable where url=? and param=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, url);
        }
        _argIndex = 2;
        if (param == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, param);
        }
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws.
        _stmt.close();
      }
    });
  }

  @Override
  public HttpCacheTable getHttpResult(final String url, final String param) {
    final String _sql = "SELECT * from HttpCacheTable where url=? and param=? ";
    // true, false: a read-only connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, url);
        }
        _argIndex = 2;
        if (param == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, param);
        }
        // Positions are looked up by name in the SELECT * result, so they follow the table's
        // actual column order; a missing column throws.
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfParam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "param");
        final int _columnIndexOfResult = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result");
        final int _columnIndexOfClazzName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clazzName");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final HttpCacheTable _result;
        // Only the first matching row is read; when several rows share url and param, SQLite
        // decides which comes first, and no match returns null.
        if (_stmt.step()) {
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpParam;
          if (_stmt.isNull(_columnIndexOfParam)) {
            _tmpParam = null;
          } else {
            _tmpParam = _stmt.getText(_columnIndexOfParam);
          }
          final String _tmpResult;
          if (_stmt.isNull(_columnIndexOfResult)) {
            _tmpResult = null;
          } else {
            _tmpResult = _stmt.getText(_columnIndexOfResult);
          }
          final String _tmpClazzName;
          if (_stmt.isNull(_columnIndexOfClazzName)) {
            _tmpClazzName = null;
          } else {
            _tmpClazzName = _stmt.getText(_columnIndexOfClazzName);
          }
          // The constructor takes only the four text columns; id and page are set afterwards, and
          // page is narrowed from long to int.
          _result = new HttpCacheTable(_tmpUrl,_tmpParam,_tmpResult,_tmpClazzName);
          _result.setId(_stmt.getLong(_columnIndexOfId));
          _result.setPage((int) (_stmt.getLong(_columnIndexOfPage)));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public PagingSource<Integer, HttpCacheTable> getPagingSource(final String url, final String param) {
    final String _sql = "SELECT * from HttpCacheTable where url=? and param=? ";
    // The binding lambda is stored, not run now, so url and param can be bound again for every
    // page load.
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql, (_stmt) -> {
          int _argIndex = 1;
          if (url == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, url);
          }
          ;
          _argIndex = 2;
          if (param == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, param);
          }
          ;
          return Unit.INSTANCE;
        });
    // The table name lets the paging source invalidate itself when HttpCacheTable changes, so
    // pagers reload after inserts or deletes.
    return new LimitOffsetPagingSource<HttpCacheTable>(_rawQuery, __db, "HttpCacheTable") {
      @Override
      public Object convertRows(final RoomRawQuery rawQuery, final int itemCount,
          final Continuation<? super List<? extends HttpCacheTable>> $completion) {
        // rawQuery is the query that LimitOffsetPagingSource passes for the page being loaded; its
        // SQL and binding are reused here on a read-only connection without a transaction, run as
        // a suspending call.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(rawQuery.getSql());
          rawQuery.getBindingFunction().invoke(_stmt);
          try {
            final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
            final int _columnIndexOfParam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "param");
            final int _columnIndexOfResult = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result");
            final int _columnIndexOfClazzName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clazzName");
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
            final List<HttpCacheTable> _result = new ArrayList<HttpCacheTable>();
            // Each stepped row becomes one item, in result order; an empty page returns an empty
            // list, not null.
            while (_stmt.step()) {
              final HttpCacheTable _item;
              final String _tmpUrl;
              if (_stmt.isNull(_columnIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _stmt.getText(_columnIndexOfUrl);
              }
              final String _tmpParam;
              if (_stmt.isNull(_columnIndexOfParam)) {
                _tmpParam = null;
              } else {
                _tmpParam = _stmt.getText(_columnIndexOfParam);
              }
              final String _tmpResult;
              if (_stmt.isNull(_columnIndexOfResult)) {
                _tmpResult = null;
              } else {
                _tmpResult = _stmt.getText(_columnIndexOfResult);
              }
              final String _tmpClazzName;
              if (_stmt.isNull(_columnIndexOfClazzName)) {
                _tmpClazzName = null;
              } else {
                _tmpClazzName = _stmt.getText(_columnIndexOfClazzName);
              }
              _item = new HttpCacheTable(_tmpUrl,_tmpParam,_tmpResult,_tmpClazzName);
              _item.setId(_stmt.getLong(_columnIndexOfId));
              _item.setPage((int) (_stmt.getLong(_columnIndexOfPage)));
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
      }
    };
  }
}
