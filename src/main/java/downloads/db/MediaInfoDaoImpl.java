/*
 * Maps DownloadInfo records to and from the media_info table through Room. getBySource and getAll
 * copy cursor rows into DownloadInfo objects with the same column reads, and each closes its
 * cursor and releases its pooled statement in finally. insert, update, delete and deleteAll each
 * wrap one adapter call. The deletion and update adapters match rows by source. getBySource
 * returns one record, and getAll returns the whole table with the newest timestamp first.
 */
package downloads.db;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Reads and writes media_info with the same pattern as LinkInfoDaoImpl.
 * database.setTransactionSuccessful() runs only after the adapter returns normally, and
 * database.endTransaction() always runs in finally.
 */
public final class MediaInfoDaoImpl implements dao.InfoDao {
    /**
     * Shared by the queries here and by all three adapters, which are built over it in the
     * constructor.
     */
    public final RoomDatabase database;

    /**
     * Writes with INSERT OR REPLACE, so insert overwrites a row that conflicts on a primary or
     * unique key instead of throwing.
     */
    public final MediaInfoInsertionAdapter insertionAdapter;

    /**
     * Deletes by source only. No other field of the passed record takes part in the match.
     */
    public final MediaInfoDeletionAdapter deletionAdapter;

    /**
     * Rewrites all columns of the row matched by source, using UPDATE OR ABORT.
     */
    public final MediaInfoUpdateAdapter updateAdapter;

    public MediaInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new MediaInfoInsertionAdapter(database);
        this.deletionAdapter = new MediaInfoDeletionAdapter(database);
        this.updateAdapter = new MediaInfoUpdateAdapter(database);
    }

    @Override
    public void insert(DownloadInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public DownloadInfo getBySource(String source) {
        final String _sql = "SELECT * from media_info WHERE source=?";
        // One bind argument, for the single ? in the SQL. The pooled statement must be released,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (source == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, source);
        }
        // Room's guard against calling this blocking read from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each column index is resolved once by name. A missing column throws here, before any
            // row is read.
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUrl");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfTakenAtTimestampInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "takenAtTimestampInSeconds");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
            final int _cursorIndexOfEndCause = CursorUtil.getColumnIndexOrThrow(_cursor, "endCause");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfAccountUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountUserId");
            final DownloadInfo _result;
            // moveToFirst returns false on an empty cursor, which leads to the null result below.
            // Only the first row is ever read.
            if (_cursor.moveToFirst()) {
                final String _tmpSource;
                // Each nullable column is checked first because the Cursor contract leaves
                // getString and getInt on NULL implementation-defined.
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                final String _tmpFullName;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFullName = null;
                } else {
                    _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpProfilePicUrl;
                if (_cursor.isNull(_cursorIndexOfProfilePicUrl)) {
                    _tmpProfilePicUrl = null;
                } else {
                    _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
                }
                final String _tmpCaption;
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _tmpCaption = null;
                } else {
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                }
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                // takenAtTimestampInSeconds, timestamp, totalLength and from are read into
                // primitives with no NULL check. The insertion and update adapters always bind
                // numbers for these four, so rows written through them hold no NULL there.
                final long _tmpTakenAtTimestampInSeconds;
                _tmpTakenAtTimestampInSeconds = _cursor.getLong(_cursorIndexOfTakenAtTimestampInSeconds);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final long _tmpTotalLength;
                _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                // Integer rather than int, so a NULL endCause comes back as null.
                final Integer _tmpEndCause;
                if (_cursor.isNull(_cursorIndexOfEndCause)) {
                    _tmpEndCause = null;
                } else {
                    _tmpEndCause = _cursor.getInt(_cursorIndexOfEndCause);
                }
                final int _tmpFrom;
                _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
                final String _tmpAccountUserId;
                if (_cursor.isNull(_cursorIndexOfAccountUserId)) {
                    _tmpAccountUserId = null;
                } else {
                    _tmpAccountUserId = _cursor.getString(_cursorIndexOfAccountUserId);
                }
                // Argument order must match the DownloadInfo constructor. Many neighbours share a
                // type, so swapping two Strings or two longs still compiles.
                _result = new DownloadInfo(_tmpSource,_tmpUsername,_tmpFullName,_tmpUserId,_tmpProfilePicUrl,_tmpCaption,_tmpThumbnail,_tmpTakenAtTimestampInSeconds,_tmpTimestamp,_tmpType,_tmpTotalLength,_tmpEndCause,_tmpFrom,_tmpAccountUserId);
            } else {
                // No matching row, so the method returns null rather than an empty DownloadInfo.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList getAll() {
        // DESC puts the largest timestamp first, so timestamps 5, 9, 7 come back as 9, 7, 5. Rows
        // with equal timestamps have no fixed order.
        final String _sql = "SELECT * from media_info ORDER BY timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUrl");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfTakenAtTimestampInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "takenAtTimestampInSeconds");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
            final int _cursorIndexOfEndCause = CursorUtil.getColumnIndexOrThrow(_cursor, "endCause");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfAccountUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountUserId");
            // Sized to the row count so the list does not grow while rows are added.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and stops
            // after the last.
            while(_cursor.moveToNext()) {
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                final String _tmpFullName;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFullName = null;
                } else {
                    _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpProfilePicUrl;
                if (_cursor.isNull(_cursorIndexOfProfilePicUrl)) {
                    _tmpProfilePicUrl = null;
                } else {
                    _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
                }
                final String _tmpCaption;
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _tmpCaption = null;
                } else {
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                }
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final long _tmpTakenAtTimestampInSeconds;
                _tmpTakenAtTimestampInSeconds = _cursor.getLong(_cursorIndexOfTakenAtTimestampInSeconds);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final long _tmpTotalLength;
                _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                final Integer _tmpEndCause;
                if (_cursor.isNull(_cursorIndexOfEndCause)) {
                    _tmpEndCause = null;
                } else {
                    _tmpEndCause = _cursor.getInt(_cursorIndexOfEndCause);
                }
                final int _tmpFrom;
                _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
                final String _tmpAccountUserId;
                if (_cursor.isNull(_cursorIndexOfAccountUserId)) {
                    _tmpAccountUserId = null;
                } else {
                    _tmpAccountUserId = _cursor.getString(_cursorIndexOfAccountUserId);
                }
                // Same field order as in getBySource. Both mappings and the adapters' bind order
                // must change together if a column is added.
                final DownloadInfo _item = new DownloadInfo(_tmpSource,_tmpUsername,_tmpFullName,_tmpUserId,_tmpProfilePicUrl,_tmpCaption,_tmpThumbnail,_tmpTakenAtTimestampInSeconds,_tmpTimestamp,_tmpType,_tmpTotalLength,_tmpEndCause,_tmpFrom,_tmpAccountUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll(ArrayList info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each element is deleted by its source. If one deletion throws,
            // database.setTransactionSuccessful() is skipped for the whole list.
            deletionAdapter.handleMultiple(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(DownloadInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(DownloadInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
