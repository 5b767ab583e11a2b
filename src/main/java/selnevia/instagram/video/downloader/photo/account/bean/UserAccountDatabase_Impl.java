/*
 * Implements the Room database for a single user_account table holding accounts keyed by userId.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates the table, checks the stored
 * schema against the expected columns and forwards open events to registered callbacks. The helper
 * is then handed to the configured SQLite helper factory. clearAllTables empties the table inside
 * a transaction, and userDao lazily creates one shared DAO bound to this database. The schema is
 * version 2, with no auto migrations declared here and no type converters required.
 */
package selnevia.instagram.video.downloader.photo.account.bean;

import android.content.Context;

import app.account2.UserAccountDao;
import accountdb.UserAccountDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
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

public final class UserAccountDatabase_Impl extends UserAccountDatabase {
    /**
     * The field is volatile so that threads reading it without the lock still see a DAO built
     * under the lock in userDao fully constructed.
     */
    public volatile UserAccountDaoImpl userAccountDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Change tracking covers only the user_account table, with no extra table mappings.
        return new InvalidationTracker(
            this,
            new HashMap(0),
            new HashMap(0),
            "user_account");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(
            databaseConfiguration,
            new RoomOpenHelper.Delegate(2) {

                @Override
                public final void createAllTables(SupportSQLiteDatabase db) {
                    // userId is the primary key and cannot be null, and the same holds for
                    // folderName, addTime, isSelected and isDelete; the other columns are
                    // nullable.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `user_account` (`userId` TEXT NOT NULL, `userName` TEXT, `userProfileUrl` TEXT, `fullName` TEXT, `cookie` TEXT, `folderName` TEXT NOT NULL, `addTime` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // The identity hash stored here is the same value passed to RoomOpenHelper
                    // below, so a later open can tell whether the on-disk schema matches this
                    // code.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b8bb0bce9367e9653fe8f8f3fc36204')");
                }

                @Override
                public final void dropAllTables(SupportSQLiteDatabase db) {
                    // Only user_account is dropped here; room_master_table is left in place.
                    db.execSQL("DROP TABLE IF EXISTS `user_account`");
                    List<? extends RoomDatabase.Callback> list = UserAccountDatabase_Impl.this.mCallbacks;
                    if (list != null) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            UserAccountDatabase_Impl.this.mCallbacks.get(i).getClass();
                        }
                    }
                }

                @Override
                public final void onCreate(SupportSQLiteDatabase db) {
                    List<? extends RoomDatabase.Callback> list = UserAccountDatabase_Impl.this.mCallbacks;
                    if (list != null) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            UserAccountDatabase_Impl.this.mCallbacks.get(i).getClass();
                        }
                    }
                }

                @Override
                public final void onOpen(SupportSQLiteDatabase db) {
                    // The open database is kept and the invalidation tracker set up before the
                    // callbacks' onOpen runs, so callbacks run against an already tracked
                    // database.
                    UserAccountDatabase_Impl.this.mDatabase = db;
                    UserAccountDatabase_Impl.this.internalInitInvalidationTracker(db);
                    List<? extends RoomDatabase.Callback> list = UserAccountDatabase_Impl.this.mCallbacks;
                    if (list != null) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            UserAccountDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                        }
                    }
                }

                @Override
                public final void onPostMigrate(SupportSQLiteDatabase db) {
                }

                @Override
                public final void onPreMigrate(SupportSQLiteDatabase db) {
                    // FTS sync triggers are dropped before any migration runs.
                    DBUtil.dropFtsSyncTriggers(db);
                }

                @Override
                public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                    HashMap hashMap = new HashMap(9);
                    // Each column gives its name, SQL type, whether it is NOT NULL and its
                    // primary-key position. The position is 1 for userId and 0 for the rest,
                    // matching the CREATE TABLE statement above.
                    hashMap.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                    hashMap.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                    hashMap.put("userProfileUrl", new TableInfo.Column("userProfileUrl", "TEXT", false, 0, null, 1));
                    hashMap.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, 1));
                    hashMap.put("cookie", new TableInfo.Column("cookie", "TEXT", false, 0, null, 1));
                    hashMap.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 0, null, 1));
                    hashMap.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, 1));
                    hashMap.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                    hashMap.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, 1));
                    // No foreign keys or indices are expected.
                    HashSet hashSet = new HashSet(0);
                    HashSet hashSet2 = new HashSet(0);
                    TableInfo tableInfo = new TableInfo("user_account", hashMap, hashSet, hashSet2);
                    TableInfo read = TableInfo.read(db, "user_account");
                    // Any difference, such as a column that became nullable, fails validation with
                    // a message showing both the expected and the found table info.
                    if (!tableInfo.equals(read)) {
                        return new RoomOpenHelper.ValidationResult(false, "user_account(selnevia.instagram.video.downloader.photo.account.bean.UserAccount).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                    }
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            },
            "8b8bb0bce9367e9653fe8f8f3fc36204",
            "42108589ad1ae9b68f04245e7b9f7fab");
        Context context = databaseConfiguration.context;
        if (context != null) {
            SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false);
            return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
        }
        // Without a context no helper can be built, so the call fails with
        // IllegalArgumentException.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are supplied, and none of their specs are required below.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // UserAccountDao is registered with an empty list, meaning it needs no type converters.
        hashMap.put(UserAccountDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        // assertNotMainThread rejects calls made on the main thread, since the delete and VACUUM
        // below do blocking disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `user_account`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run in finally, so they happen even if the delete throws.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final UserAccountDao userDao() {
        UserAccountDaoImpl userAccountDaoImpl;
        // This fast path skips the lock once the DAO exists. The second null check inside the lock
        // keeps two threads from each creating a DAO.
        if (this.userAccountDao != null) {
            return this.userAccountDao;
        }
        synchronized (this) {
            if (this.userAccountDao == null) {
                this.userAccountDao = new UserAccountDaoImpl(this);
            }
            userAccountDaoImpl = this.userAccountDao;
        }
        return userAccountDaoImpl;
    }
}
