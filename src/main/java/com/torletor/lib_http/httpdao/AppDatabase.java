/*
 * Declares the Room database that holds the HTTP cache table and exposes one instance for the
 * whole process. The static getInstance delegates to Companion.getInstance, which reads a lazy
 * value. That value's initializer, createDatabase, builds app_room.db from the context returned by
 * BaseApplication.
 */
package com.torletor.lib_http.httpdao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.lib_http.httpdao.dao.HttpCacheDao;

import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AppDatabase extends RoomDatabase {

    public abstract HttpCacheDao getHttpCacheDao();

    /**
     * SYNCHRONIZED mode makes concurrent first callers wait, so the builder runs once and every
     * caller gets the same database object.
     */
    private static final Lazy<AppDatabase> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDatabase::createDatabase);

    public static final Companion Companion = new Companion(null);

    /** The companion's getInstance as a static member, the form Kotlin callers use. */
    public static AppDatabase getInstance() {
        return Companion.getInstance();
    }

    // Initializer of the lazy singleton instance.
    public static AppDatabase createDatabase() {
        return AppDatabase.Companion.buildDatabase(BaseApplication.Companion.getInstance());
    }

    public static final class Companion {

        public final AppDatabase getInstance() {
            return (AppDatabase) AppDatabase.instance.getValue();
        }

        private final  AppDatabase buildDatabase(Context context) {
            RoomDatabase.Builder builder = Room.databaseBuilder(context, AppDatabase.class, "app_room.db");
            // When the stored schema version has no migration path, Room drops and recreates the
            // tables, so cached rows are lost.
            builder.fallbackToDestructiveMigration();
            return (AppDatabase) builder.build();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
