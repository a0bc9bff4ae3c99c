package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Provides {@link SQLiteDatabase} instances.
 */
public interface PlayerDatabaseProvider {
    /**
     * Name shared with ExoPlayer components.
     */
    String NAME = "ExoPlayer";

    /**
     * Returns a readable database.
     */
    SQLiteDatabase getReadableDatabase();

    /**
     * Returns a writable database.
     */
    SQLiteDatabase getWritableDatabase();
}
