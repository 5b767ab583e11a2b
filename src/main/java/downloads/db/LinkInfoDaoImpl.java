/*
 * Maps LinkInfo objects to and from the link_info table through Room. Each read builds a pooled
 * query, runs it at once and copies every row into a new LinkInfo. It closes the cursor and
 * releases the statement in finally, even if mapping throws. Each write passes one entity or list
 * to one of three adapters built in the constructor over the same database. Each adapter supplies
 * its own SQL and binding, and this class sets the transaction around the call.
 */
package downloads.db;

import android.database.Cursor;

import com.synerix.android.downloads.db.LinkInfo;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Reads and writes link_info. Every write runs its adapter after database.beginTransaction().
 * database.setTransactionSuccessful() is reached only if the adapter returns normally, and
 * database.endTransaction() runs in finally either way.
 */
public final class LinkInfoDaoImpl implements dao.MediaInfoDao {
    /**
     * Shared by the queries here and by all three adapters, so their statements run on the same
     * connection and transactions.
     */
    public final RoomDatabase database;

    public final LinkInfoInsertionAdapter insertionAdapter;

    public final LinkInfoDeletionAdapter deletionAdapter;

    public final LinkInfoUpdateAdapter updateAdapter;

    public LinkInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new LinkInfoInsertionAdapter(database);
        this.deletionAdapter = new LinkInfoDeletionAdapter(database);
        this.updateAdapter = new LinkInfoUpdateAdapter(database);
    }

    /**
     * Returns every row as a raw ArrayList of LinkInfo. An empty table gives an empty list, not
     * null. The query has no ORDER BY, so the order is whatever SQLite returns.
     */
    @Override
    public ArrayList getAll() {
        final String _sql = "SELECT * from link_info";
        // The second argument is the number of bind arguments, 0 here because the SQL has no
        // placeholders. The statement comes from Room's pool, which is why the finally block
        // releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's guard against calling this blocking method from inside a suspending transaction.
        // It runs before the query is started.
        database.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory first, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. If the table lacks a
            // column, this throws before any row is read.
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDisplayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "displayUrl");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
            final int _cursorIndexOfAudioUri = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUri");
            final int _cursorIndexOfEndCause = CursorUtil.getColumnIndexOrThrow(_cursor, "endCause");
            // Sized to the row count so the list does not grow while rows are added.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpUrl;
                // The Cursor contract leaves getString and getInt on an SQL NULL
                // implementation-defined, so every column is checked first and NULL becomes Java
                // null.
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpDisplayUrl;
                if (_cursor.isNull(_cursorIndexOfDisplayUrl)) {
                    _tmpDisplayUrl = null;
                } else {
                    _tmpDisplayUrl = _cursor.getString(_cursorIndexOfDisplayUrl);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpLocalUri;
                if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                    _tmpLocalUri = null;
                } else {
                    _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
                }
                final String _tmpAudioUri;
                if (_cursor.isNull(_cursorIndexOfAudioUri)) {
                    _tmpAudioUri = null;
                } else {
                    _tmpAudioUri = _cursor.getString(_cursorIndexOfAudioUri);
                }
                // Kept as Integer so a NULL endCause stays null instead of turning into a number.
                final Integer _tmpEndCause;
                if (_cursor.isNull(_cursorIndexOfEndCause)) {
                    _tmpEndCause = null;
                } else {
                    _tmpEndCause = _cursor.getInt(_cursorIndexOfEndCause);
                }
                // Argument order must match the LinkInfo constructor. All but the last are
                // Strings, so swapping two still compiles.
                final LinkInfo _item = new LinkInfo(_tmpUrl,_tmpSource,_tmpDisplayUrl,_tmpType,_tmpLocalUri,_tmpAudioUri,_tmpEndCause);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll(List<LinkInfo> links) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All deletions share one try. If one throws, database.setTransactionSuccessful() is
            // skipped for the whole list.
            deletionAdapter.handleMultiple(links);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(LinkInfo info) {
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
    public ArrayList getAllBySource(String source) {
        final String _sql = "SELECT * from link_info WHERE source=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Room bind indexes start at 1, matching the single ? in the SQL.
        int _argIndex = 1;
        if (source == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, source);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDisplayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "displayUrl");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
            final int _cursorIndexOfAudioUri = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUri");
            final int _cursorIndexOfEndCause = CursorUtil.getColumnIndexOrThrow(_cursor, "endCause");
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpDisplayUrl;
                if (_cursor.isNull(_cursorIndexOfDisplayUrl)) {
                    _tmpDisplayUrl = null;
                } else {
                    _tmpDisplayUrl = _cursor.getString(_cursorIndexOfDisplayUrl);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpLocalUri;
                if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                    _tmpLocalUri = null;
                } else {
                    _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
                }
                final String _tmpAudioUri;
                if (_cursor.isNull(_cursorIndexOfAudioUri)) {
                    _tmpAudioUri = null;
                } else {
                    _tmpAudioUri = _cursor.getString(_cursorIndexOfAudioUri);
                }
                final Integer _tmpEndCause;
                if (_cursor.isNull(_cursorIndexOfEndCause)) {
                    _tmpEndCause = null;
                } else {
                    _tmpEndCause = _cursor.getInt(_cursorIndexOfEndCause);
                }
                final LinkInfo _item = new LinkInfo(_tmpUrl,_tmpSource,_tmpDisplayUrl,_tmpType,_tmpLocalUri,_tmpAudioUri,_tmpEndCause);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(LinkInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
