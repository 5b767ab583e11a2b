/*
 * Maps UserAccount objects to rows of the user_account table through Room. The constructor builds
 * two adapters that share bindAccount for the nine column values; the update adapter also binds
 * the WHERE key. Reads build objects from a cursor by column name. Each write opens its own
 * transaction and marks it successful only after the adapter returns. endTransaction runs in
 * finally, so a thrown exception rolls the write back. updateAccount writes through the
 * insert-or-replace adapter, while deleteAccount goes through the update adapter.
 */
package accountdb;

import android.database.Cursor;

import app.account2.UserAccount;
import app.account2.UserAccountDao;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Reads and writes user_account with the same pattern as the other DAO impls: each write runs its
 * adapter inside a transaction that is marked successful only if the adapter returns normally.
 */
public final class UserAccountDaoImpl implements UserAccountDao {
    /**
     * Shared by both adapters and the query; every public method checks it is not inside a
     * suspending transaction before using it.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<UserAccount> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<UserAccount> updateAdapter;

    public UserAccountDaoImpl(RoomDatabase database) {
        this.database = database;
        // Its statement has nine placeholders, filled by bindAccount in the same order as the
        // column list.
        this.insertionAdapter = new EntityInsertionAdapter<UserAccount>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE turns a userId conflict into replacement of the existing row.
                return "INSERT OR REPLACE INTO `user_account` (`userId`,`userName`,`userProfileUrl`,`fullName`,`cookie`,`folderName`,`addTime`,`isSelected`,`isDelete`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserAccount account) {
                bindAccount(statement, account);
            }
        };
        // With OR ABORT, a constraint violation throws, so the caller's transaction is not marked
        // successful and is rolled back.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserAccount>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `user_account` SET `userId` = ?,`userName` = ?,`userProfileUrl` = ?,`fullName` = ?,`cookie` = ?,`folderName` = ?,`addTime` = ?,`isSelected` = ?,`isDelete` = ? WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserAccount account) {
                bindAccount(statement, account);
                // Placeholder 10 is the WHERE key: for account "u1", "u1" is bound at both 1 and
                // 10. The row matched is the one holding that id, and its id stays the same.
                statement.bindString(10, account.userId);
            }
        };
    }

    /**
     * Indexes 1 to 9 must follow the column order of both queries. Booleans are stored as 1 or 0,
     * and getAllAccounts reads them back as true for any non-zero value.
     */
    static void bindAccount(SupportSQLiteStatement statement, UserAccount account) {
        statement.bindString(1, account.userId);
        bindNullable(statement, 2, account.name);
        bindNullable(statement, 3, account.avatarUrl);
        bindNullable(statement, 4, account.nickname);
        bindNullable(statement, 5, account.cookie);
        statement.bindString(6, account.folderName);
        statement.bindLong(7, account.addTime);
        statement.bindLong(8, account.isSelected ? 1 : 0);
        statement.bindLong(9, account.isDelete ? 1 : 0);
    }

    /**
     * Used for the four nullable text columns, so a null field is stored as SQL NULL rather than
     * passed to bindString.
     */
    static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Returns every row, newest first, deleted ones included.
     */
    @Override
    public List<UserAccount> getAllAccounts() {
        // SELECT * with ORDER BY, so deleted rows are returned too.
        final String _sql = "SELECT * FROM user_account ORDER BY addTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indexes are looked up once by name, so the table's column order does not matter; a
            // missing column throws here.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfUserProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileUrl");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
            // The list is sized from the row count; an empty table gives an empty list.
            final ArrayList<UserAccount> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserAccount _item = new UserAccount(
                        _cursor.getString(_cursorIndexOfUserId),
                        _cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName),
                        _cursor.isNull(_cursorIndexOfUserProfileUrl) ? null : _cursor.getString(_cursorIndexOfUserProfileUrl),
                        _cursor.isNull(_cursorIndexOfFullName) ? null : _cursor.getString(_cursorIndexOfFullName),
                        _cursor.isNull(_cursorIndexOfCookie) ? null : _cursor.getString(_cursorIndexOfCookie),
                        _cursor.getString(_cursorIndexOfFolderName),
                        _cursor.getLong(_cursorIndexOfAddTime),
                        _cursor.getInt(_cursorIndexOfIsSelected) != 0,
                        _cursor.getInt(_cursorIndexOfIsDelete) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when reading throws. Releasing returns the statement to Room's pool, so it
            // must not be used afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateAccount(UserAccount account) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Because the adapter uses INSERT OR REPLACE, a row with the same userId is replaced
            // and an unknown id adds a new row.
            insertionAdapter.insert(account);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAccounts(List<UserAccount> accounts) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One transaction for the whole list, so a failure leaves every row as it was.
            insertionAdapter.insert(accounts);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAccount(UserAccount account) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The row stays; it is rewritten with the isDelete flag the caller has set.
            updateAdapter.handle(account);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
