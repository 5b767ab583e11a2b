package downloads.db;

import android.database.Cursor;

import com.synerix.android.downloads.db.LinkInfo;

import java.util.ArrayList;
import java.util.List;

import app.runnable.a0_2;
import app.runnable.c0_2;

import r4.b_2;
import r4.c_2;

/**
 * Reads and writes link_info. Every write runs its adapter after database.c(). database.k() is
 * reached only if the adapter returns normally, and database.i() runs in finally either way.
 */
public final class LinkInfoDaoImpl implements LinkInfoDao {
    public final a0_2 database;

    public final LinkInfoInsertionAdapter insertionAdapter;

    public final LinkInfoDeletionAdapter deletionAdapter;

    public final LinkInfoUpdateAdapter updateAdapter;

    public LinkInfoDaoImpl(a0_2 database) {
        this.database = database;
        this.insertionAdapter = new LinkInfoInsertionAdapter(database);
        this.deletionAdapter = new LinkInfoDeletionAdapter(database);
        this.updateAdapter = new LinkInfoUpdateAdapter(database);
    }

    /**
     * Returns every row in no guaranteed order, and an empty table gives an empty list. SQL NULL
     * in any column becomes null, including endCause, which stays an Integer so that null
     * survives.
     */
    @Override
    public ArrayList getAll() {
        final String _sql = "SELECT * from link_info";
        final c0_2 _statement = c0_2.c(0, _sql);
        database.b();
        final Cursor _cursor = c_2.b(database, _statement);
        try {
            // Columns are found by name, so this does not depend on the table's column order.
            final int _cursorIndexOfUrl = b_2.a(_cursor, "url");
            final int _cursorIndexOfSource = b_2.a(_cursor, "source");
            final int _cursorIndexOfDisplayUrl = b_2.a(_cursor, "displayUrl");
            final int _cursorIndexOfType = b_2.a(_cursor, "type");
            final int _cursorIndexOfLocalUri = b_2.a(_cursor, "localUri");
            final int _cursorIndexOfAudioUri = b_2.a(_cursor, "audioUri");
            final int _cursorIndexOfEndCause = b_2.a(_cursor, "endCause");
            // The list is sized from the row count so it never has to grow while filling.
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
            // Both are released in finally, even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll(List<LinkInfo> links) {
        database.b();
        database.c();
        try {
            // All deletions share one try. If one throws, database.k() is skipped for the whole
            // list.
            deletionAdapter.f(links);
            database.k();
        } finally {
            database.i();
        }
    }

    @Override
    public void update(LinkInfo info) {
        database.b();
        database.c();
        try {
            // The row is matched by url. If no row has that url, the statement changes nothing.
            updateAdapter.e(info);
            database.k();
        } finally {
            database.i();
        }
    }

    /**
     * A null source binds SQL NULL, and source=NULL is never true in SQL. A null argument
     * therefore returns an empty list, not the rows whose source is null.
     */
    @Override
    public ArrayList getAllBySource(String source) {
        final String _sql = "SELECT * from link_info WHERE source=?";
        final c0_2 _statement = c0_2.c(1, _sql);
        int _argIndex = 1;
        if (source == null) {
            _statement.f0(_argIndex);
        } else {
            _statement.w(_argIndex, source);
        }
        database.b();
        final Cursor _cursor = c_2.b(database, _statement);
        try {
            final int _cursorIndexOfUrl = b_2.a(_cursor, "url");
            final int _cursorIndexOfSource = b_2.a(_cursor, "source");
            final int _cursorIndexOfDisplayUrl = b_2.a(_cursor, "displayUrl");
            final int _cursorIndexOfType = b_2.a(_cursor, "type");
            final int _cursorIndexOfLocalUri = b_2.a(_cursor, "localUri");
            final int _cursorIndexOfAudioUri = b_2.a(_cursor, "audioUri");
            final int _cursorIndexOfEndCause = b_2.a(_cursor, "endCause");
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
        database.b();
        database.c();
        try {
            // INSERT OR REPLACE replaces a row that conflicts on a unique key instead of rejecting
            // the insert.
            insertionAdapter.e(info);
            database.k();
        } finally {
            database.i();
        }
    }
}
