/*
 * Opens the topics database through RoomOpenHelper at schema version 1, creating two tables on
 * first run and checking their layout on every later open. Table topics_type keeps each id's
 * selection flag and use time; table topics_sub_type keeps each id's use time, both keyed by a
 * text id. topicsDao and topicDataDao each hand out one store per database, created on first call,
 * which reads whole tables and writes single rows with INSERT OR REPLACE. clearAllTables empties
 * both tables in one transaction, then compacts the file.
 */
package selnevia.instagram.video.downloader.photo.ui.topics.data;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import topicsdata.TopicSubTypeStore;
import topicsdata.TopicTypeStore;

/**
 * The topics database Room opens for TopicsDatabase: table topics_type keeps each topic type's
 * selection and last-use time, table topics_sub_type each sub-type's last-use time, both keyed by
 * the catalogue id.
 */
public final class TopicsDatabase_Impl extends TopicsDatabase {
    /**
     * Written into room_master_table when the tables are created and passed as both identity
     * hashes, so RoomOpenHelper compares the stored value with this one when the file is opened.
     */
    private static final String IDENTITY_HASH = "5d1c2b0f8e7a4c3b9a6d0e1f2a3b4c5d";

    /**
     * Volatile so that a store created by one thread under the lock is seen whole by threads
     * reading the field without it.
     */
    private volatile TopicSubTypeStore subTypeStore;
    private volatile TopicTypeStore typeStore;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 with no migrations: getAutoMigrations returns an empty list.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // isSelect holds a boolean as 1 or 0; putItem writes it that way and loadAll reads
                // any non-zero value as true.
                db.execSQL("CREATE TABLE IF NOT EXISTS `topics_type` (`id` TEXT NOT NULL, `isSelect` INTEGER NOT NULL, `useTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `topics_sub_type` (`id` TEXT NOT NULL, `useTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 under INSERT OR REPLACE keeps a single row holding the hash, however
                // often this runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `topics_type`");
                db.execSQL("DROP TABLE IF EXISTS `topics_sub_type`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs the callbacks registered with the database builder, each getting the
                // database just created.
                List<? extends RoomDatabase.Callback> callbacks = TopicsDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker started before any callback runs,
                // so a callback that queries finds the database ready.
                TopicsDatabase_Impl.this.mDatabase = db;
                TopicsDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = TopicsDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            // Nothing is done before or after a migration; version 1 has none.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, type, not-null and primary-key position: id is key
                // column 1, the others 0, none with a default. Each expected table has no foreign
                // keys and no indices, and must equal what is read from the file.
                HashMap<String, TableInfo.Column> typeColumns = new HashMap<>(3);
                typeColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                typeColumns.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                typeColumns.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo typeTable = new TableInfo("topics_type", typeColumns, new HashSet<>(0), new HashSet<>(0));
                TableInfo typeFound = TableInfo.read(db, "topics_type");
                if (!typeTable.equals(typeFound)) {
                    // topics_type is checked first, so a file wrong in both tables reports only
                    // this one; the message shows the expected and found layouts for
                    // RoomOpenHelper to report.
                    return new RoomOpenHelper.ValidationResult(false, "topics_type.\n Expected:\n" + typeTable + "\n Found:\n" + typeFound);
                }
                HashMap<String, TableInfo.Column> subTypeColumns = new HashMap<>(2);
                subTypeColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                subTypeColumns.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo subTypeTable = new TableInfo("topics_sub_type", subTypeColumns, new HashSet<>(0), new HashSet<>(0));
                TableInfo subTypeFound = TableInfo.read(db, "topics_sub_type");
                if (!subTypeTable.equals(subTypeFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "topics_sub_type.\n Expected:\n" + subTypeTable + "\n Found:\n" + subTypeFound);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The helper uses the configured name for the file and routes its open, create and upgrade
        // events through openHelper.
        Context context = configuration.context;
        SupportSQLiteOpenHelper.Configuration helperConfiguration =
                SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Watches both tables by name; the empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "topics_type", "topics_sub_type");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since deleting and vacuuming block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction: either both tables are emptied or, on failure,
            // neither is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `topics_type`");
            db.execSQL("DELETE FROM `topics_sub_type`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends whether it succeeded or not; the checkpoint writes
            // the log back into the file before VACUUM rebuilds it, and VACUUM is skipped while an
            // outer transaction is still open, since it cannot run inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Neither store needs a type converter.
        converters.put(TopicSubTypeStore.class, Collections.emptyList());
        converters.put(TopicTypeStore.class, Collections.emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public TopicSubTypeStore topicsDao() {
        // The unlocked check spares later calls the lock; the second check inside it stops two
        // threads that both saw null from creating two stores.
        if (subTypeStore == null) {
            synchronized (this) {
                if (subTypeStore == null) {
                    subTypeStore = new SubTypeStore();
                }
            }
        }
        return subTypeStore;
    }

    @Override
    public TopicTypeStore topicDataDao() {
        if (typeStore == null) {
            synchronized (this) {
                if (typeStore == null) {
                    typeStore = new TypeStore();
                }
            }
        }
        return typeStore;
    }

    /** Rows of topics_sub_type. */
    private final class SubTypeStore implements TopicSubTypeStore {
        @Override
        public List<TopicsSubType> loadAll() {
            ArrayList<TopicsSubType> result = new ArrayList<>();
            // Columns are read by position, 0 the id and 1 the use time, matching the SELECT
            // order; the finally closes the cursor even if reading throws. An empty table gives an
            // empty list.
            Cursor cursor = query("SELECT `id`, `useTime` FROM `topics_sub_type`", null);
            try {
                while (cursor.moveToNext()) {
                    result.add(new TopicsSubType(cursor.getString(0), cursor.getLong(1)));
                }
            } finally {
                cursor.close();
            }
            return result;
        }

        @Override
        public void putItem(TopicsSubType subType) {
            SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
            // An id already in the table has its use time overwritten; a new id adds a row.
            db.execSQL("INSERT OR REPLACE INTO `topics_sub_type` (`id`,`useTime`) VALUES (?,?)",
                    new Object[]{subType.getId(), subType.getUseTime()});
        }
    }

    /** Rows of topics_type. */
    private final class TypeStore implements TopicTypeStore {
        @Override
        public List<TopicsType> loadAll() {
            ArrayList<TopicsType> result = new ArrayList<>();
            Cursor cursor = query("SELECT `id`, `isSelect`, `useTime` FROM `topics_type`", null);
            try {
                while (cursor.moveToNext()) {
                    // Positions 0, 1 and 2 are id, isSelect and useTime as selected.
                    result.add(new TopicsType(cursor.getString(0), cursor.getInt(1) != 0, cursor.getLong(2)));
                }
            } finally {
                cursor.close();
            }
            return result;
        }

        @Override
        public void update(List<TopicsType> types) {
            // Each type is written by its own putItem statement, with no transaction around them;
            // an empty list writes nothing, and a repeated id leaves the last entry's values.
            for (TopicsType type : types) {
                putItem(type);
            }
        }

        @Override
        public void putItem(TopicsType type) {
            SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
            // Replacing on the primary key makes this an upsert: writing id "a" as selected and
            // then as not selected leaves one row with isSelect 0.
            db.execSQL("INSERT OR REPLACE INTO `topics_type` (`id`,`isSelect`,`useTime`) VALUES (?,?,?)",
                    new Object[]{type.getId(), type.isSelect() ? 1 : 0, type.getUseTime()});
        }
    }
}
