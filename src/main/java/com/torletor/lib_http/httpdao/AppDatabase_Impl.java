/*
 * Implements AppDatabase for Room: it creates, checks and drops the single HttpCacheTable,
 * supplies the invalidation tracker that watches that table, and hands out one lazily built
 * HttpCacheDao_Impl. Room calls createOpenDelegate when it opens the file. The delegate creates
 * the tables on a fresh file, compares the live schema with the expected columns, and starts
 * invalidation tracking in onOpen. No auto migrations, migration specs or type converters are
 * registered.
 */
package com.torletor.lib_http.httpdao;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.torletor.lib_http.httpdao.dao.HttpCacheDao;
import com.torletor.lib_http.httpdao.dao.HttpCacheDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile, so a DAO published by one thread inside getHttpCacheDao is seen fully built by
  // readers that skip the lock.
  private volatile HttpCacheDao _httpCacheDao;

  @Override
  @SuppressWarnings("deprecation")
  public void clearAllTables() {
    // Deletes every row of HttpCacheTable; false tells Room there are no foreign keys to handle.
    super.performClear(false, "HttpCacheTable");
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only HttpCacheTable is tracked, with no shadow tables or views; writes to it notify
    // observers such as the paging source built in HttpCacheDao_Impl.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HttpCacheTable");
  }

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 3; the first hash is also written to room_master_table, so a later open can
    // tell whether the stored schema matches.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "f3bcf5512d3e1b134958ad8f72b71778", "601bd05b87ff27c729ee4309fb237fd6") {
      @Override
      public void createAllTables(final SQLiteConnection connection) {
        // Column names, types and NOT NULL flags here must match the expectations in
        // onValidateSchema, or opening the file fails validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `HttpCacheTable` (`url` TEXT NOT NULL, `param` TEXT NOT NULL, `result` TEXT NOT NULL, `clazzName` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `page` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 holds the identity hash, replaced on each create.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3bcf5512d3e1b134958ad8f72b71778')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `HttpCacheTable`");
      }

      @Override
      public void onCreate(final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(final SQLiteConnection connection) {
        // Starts the invalidation tracker on each opened connection so that change notifications
        // for the table work.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection connection) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsHttpCacheTable = new HashMap<String, TableInfo.Column>(6);
        _columnsHttpCacheTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpCacheTable.put("param", new TableInfo.Column("param", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpCacheTable.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpCacheTable.put("clazzName", new TableInfo.Column("clazzName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only primary key column (position 1); every other column has position 0.
        _columnsHttpCacheTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpCacheTable.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHttpCacheTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesHttpCacheTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHttpCacheTable = new TableInfo("HttpCacheTable", _columnsHttpCacheTable, _foreignKeysHttpCacheTable, _indicesHttpCacheTable);
        final TableInfo _existingHttpCacheTable = TableInfo.read(connection, "HttpCacheTable");
        // Any difference in columns, types, NOT NULL flags, primary key positions, foreign keys or
        // indices fails the open and reports the expected and found table descriptions.
        if (!_infoHttpCacheTable.equals(_existingHttpCacheTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "HttpCacheTable(com.torletor.lib_http.httpdao.table.HttpCacheTable).\n"
                  + " Expected:\n" + _infoHttpCacheTable + "\n"
                  + " Found:\n" + _existingHttpCacheTable);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, because this database defines no auto migrations.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO uses no type converters, so its entry is an empty list.
    _typeConvertersMap.put(HttpCacheDao.class, HttpCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public HttpCacheDao getHttpCacheDao() {
    if (_httpCacheDao != null) {
      return _httpCacheDao;
    } else {
      // Double-checked: the second null test inside the lock stops two threads that both saw null
      // from building two DAOs.
      synchronized(this) {
        if(_httpCacheDao == null) {
          _httpCacheDao = new HttpCacheDao_Impl(this);
        }
        return _httpCacheDao;
      }
    }
  }
}
