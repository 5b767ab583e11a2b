/*
 * Builds the Room plumbing for the downloads database. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates, drops and validates the media_info and link_info tables at version 6,
 * then hands it to the configured SQLite helper factory. onOpen stores the opened database and
 * sets up the invalidation tracker, which covers both tables. clearAllTables empties both tables
 * in one transaction and then compacts the file. The two DAO accessors each build their
 * implementation lazily, once per database instance, using double-checked locking on volatile
 * fields.
 */
package com.synerix.android.downloads.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.InfoDao;
import dao.MediaInfoDao;
import downloads.db.LinkInfoDaoImpl;
import downloads.db.MediaInfoDaoImpl;

/**
 * The downloads database Room opens for MediaInfoDatabase2, at schema version 6: table media_info
 * holds one row per downloaded post (DownloadInfo, keyed by source), table link_info one row per
 * file link of a post (LinkInfo, keyed by url, with the post's source). The columns are those the
 * migrations 1→6 leave behind; no indices, foreign keys, type converters or auto-migrations.
 */
public final class MediaInfoDatabase2_Impl extends MediaInfoDatabase2 {
    /**
     * This identity hash is written into room_master_table when the tables are created and is
     * passed to RoomOpenHelper, which compares it with the stored value on open; if they differ,
     * Room refuses to open the database.
     */
    private static final String IDENTITY_HASH = "8f99bfa8041d51d887b788666dd251df";

    /**
     * The fields are volatile so that the unlocked null check in the accessors sees a fully
     * constructed DAO once another thread has published it.
     */
    private volatile InfoDao infoDao;
    private volatile MediaInfoDao mediaInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 6 is the target: an older file is brought up to it by the registered migrations,
        // and the result is then checked by onValidateSchema.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Columns and NOT NULL flags must match mediaColumns in onValidateSchema exactly.
                // The primary key on source allows at most one row per post.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media_info` (`source` TEXT NOT NULL, `username` TEXT, `fullName` TEXT, `userId` TEXT, `profilePicUrl` TEXT, `caption` TEXT, `thumbnail` TEXT, `takenAtTimestampInSeconds` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT, `totalLength` INTEGER NOT NULL, `endCause` INTEGER, `from` INTEGER NOT NULL, `accountUserId` TEXT, PRIMARY KEY(`source`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `link_info` (`url` TEXT NOT NULL, `source` TEXT NOT NULL, `displayUrl` TEXT, `type` TEXT NOT NULL, `localUri` TEXT, `audioUri` TEXT, `endCause` INTEGER, PRIMARY KEY(`url`))");
                // Room's bookkeeping table: row 42 holds the identity hash that is read back and
                // compared on later opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped; room_master_table is left in place, to
                // be overwritten when createAllTables runs again.
                db.execSQL("DROP TABLE IF EXISTS `media_info`");
                db.execSQL("DROP TABLE IF EXISTS `link_info`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // This runs only when the database file is first created; the callback list can be
                // null when none were registered.
                List<? extends RoomDatabase.Callback> callbacks = MediaInfoDatabase2_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference is stored and the tracker is set up on this connection
                // before the user callbacks run, so they receive a fully wired database.
                MediaInfoDatabase2_Impl.this.mDatabase = db;
                MediaInfoDatabase2_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = MediaInfoDatabase2_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // This is the expected shape, compared with what TableInfo.read finds in the file:
                // type, notNull, primary-key position (1 for the key, 0 otherwise) and no default.
                // For example, a migration that left caption NOT NULL produces a different Column,
                // and the open fails with both shapes in the message.
                HashMap<String, TableInfo.Column> mediaColumns = new HashMap<>(14);
                mediaColumns.put("source", new TableInfo.Column("source", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("takenAtTimestampInSeconds", new TableInfo.Column("takenAtTimestampInSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("totalLength", new TableInfo.Column("totalLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("endCause", new TableInfo.Column("endCause", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                mediaColumns.put("accountUserId", new TableInfo.Column("accountUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The table is expected to have no foreign keys and no indices.
                TableInfo mediaTable = new TableInfo("media_info", mediaColumns, new HashSet<>(0), new HashSet<>(0));
                TableInfo mediaFound = TableInfo.read(db, "media_info");
                // The check stops at the first mismatching table, so link_info is not checked when
                // media_info already differs.
                if (!mediaTable.equals(mediaFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "media_info(downloads.db.DownloadInfo).\n Expected:\n" + mediaTable + "\n Found:\n" + mediaFound);
                }
                HashMap<String, TableInfo.Column> linkColumns = new HashMap<>(7);
                linkColumns.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // source is NOT NULL here but is not part of the key: several link rows can share
                // one post's source, while url alone identifies a row.
                linkColumns.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                linkColumns.put("displayUrl", new TableInfo.Column("displayUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                linkColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                linkColumns.put("localUri", new TableInfo.Column("localUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                linkColumns.put("audioUri", new TableInfo.Column("audioUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                linkColumns.put("endCause", new TableInfo.Column("endCause", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo linkTable = new TableInfo("link_info", linkColumns, new HashSet<>(0), new HashSet<>(0));
                TableInfo linkFound = TableInfo.read(db, "link_info");
                if (!linkTable.equals(linkFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "link_info(com.synerix.android.downloads.db.LinkInfo).\n Expected:\n" + linkTable + "\n Found:\n" + linkFound);
                }
                // Both tables match their expected shapes, so the open can proceed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        Context context = configuration.context;
        SupportSQLiteOpenHelper.Configuration helperConfiguration =
                SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views; both table names are registered, so observers of
        // either table are notified when it is written.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "media_info", "link_info");
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread, because it blocks on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables end up empty or, if a
            // delete fails, neither is changed.
            super.beginTransaction();
            db.execSQL("DELETE FROM `media_info`");
            db.execSQL("DELETE FROM `link_info`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended in finally, so a failed delete is rolled back. The full WAL
            // checkpoint then moves pending pages into the main file before VACUUM shrinks it.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO is mapped to an empty list, so neither requires a type converter.
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(InfoDao.class, Collections.emptyList());
        converters.put(MediaInfoDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are generated for this database.
        return Arrays.asList(new Migration[0]);
    }

    /** Rows of media_info, through the existing downloads.db.MediaInfoDaoImpl. */
    @Override
    public InfoDao infoDao() {
        // The first check avoids taking the lock once the DAO exists, and the second, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (infoDao == null) {
            synchronized (this) {
                if (infoDao == null) {
                    infoDao = new MediaInfoDaoImpl(this);
                }
            }
        }
        return infoDao;
    }

    /** Rows of link_info, through the existing downloads.db.LinkInfoDaoImpl. */
    @Override
    public MediaInfoDao mediaInfoDao() {
        // The same double-checked pattern as infoDao, so each database instance holds at most one
        // instance of this DAO.
        if (mediaInfoDao == null) {
            synchronized (this) {
                if (mediaInfoDao == null) {
                    mediaInfoDao = new LinkInfoDaoImpl(this);
                }
            }
        }
        return mediaInfoDao;
    }
}
