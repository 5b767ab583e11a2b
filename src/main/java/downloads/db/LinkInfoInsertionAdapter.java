/*
 * Gives Room an INSERT OR REPLACE statement for link_info and binds the seven LinkInfo fields to
 * its placeholders. Room's EntityInsertionAdapter compiles the SQL and calls bind once for each
 * entity it inserts.
 */
package downloads.db;

import com.synerix.android.downloads.db.LinkInfo;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LinkInfoInsertionAdapter extends EntityInsertionAdapter {
    public LinkInfoInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Column order here fixes placeholder order in bind, so adding or moving a column means
        // changing both places together.
        return "INSERT OR REPLACE INTO `link_info` (`url`,`source`,`displayUrl`,`type`,`localUri`,`audioUri`,`endCause`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        LinkInfo info = (LinkInfo) obj;
        if (info.getUrl() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, info.getUrl());
        }
        if (info.getSource() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, info.getSource());
        }
        if (info.getDisplayUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, info.getDisplayUrl());
        }
        if (info.getType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, info.getType());
        }
        if (info.getLocalUri() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, info.getLocalUri());
        }
        if (info.getAudioUri() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, info.getAudioUri());
        }
        // A null endCause binds NULL. Otherwise the Integer is widened to the long that bindLong
        // takes.
        if (info.getEndCause() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, info.getEndCause().intValue());
        }
    }
}
