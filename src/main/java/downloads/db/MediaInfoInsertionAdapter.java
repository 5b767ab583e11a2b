/*
 * Gives Room an INSERT OR REPLACE statement for media_info and binds all fourteen DownloadInfo
 * fields to its placeholders. A row that conflicts on a primary or unique key is replaced instead
 * of raising an error. Room's EntityInsertionAdapter calls bind once for each entity it inserts.
 */
package downloads.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MediaInfoInsertionAdapter extends EntityInsertionAdapter {
    public MediaInfoInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Column names are backquoted, which from needs because it is an SQL keyword. This column
        // order fixes the placeholder indexes used in bind.
        return "INSERT OR REPLACE INTO `media_info` (`source`,`username`,`fullName`,`userId`,`profilePicUrl`,`caption`,`thumbnail`,`takenAtTimestampInSeconds`,`timestamp`,`type`,`totalLength`,`endCause`,`from`,`accountUserId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        DownloadInfo info = (DownloadInfo) obj;
        if (info.source == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, info.source);
        }
        if (info.username == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, info.username);
        }
        if (info.fullName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, info.fullName);
        }
        if (info.userId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, info.userId);
        }
        if (info.profilePicUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, info.profilePicUrl);
        }
        if (info.caption == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, info.caption);
        }
        if (info.thumbnail == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, info.thumbnail);
        }
        // The two timestamps are primitive longs, so they always bind a number and never NULL.
        statement.bindLong(8, info.takenAtTimestampInSeconds);
        statement.bindLong(9, info.timestamp);
        if (info.type == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, info.type);
        }
        // totalLength and from are primitives too and are bound the same way, with from widened
        // from int to long.
        statement.bindLong(11, info.totalLength);
        // A null endCause binds NULL. Otherwise the Integer is widened to a long.
        if (info.endCause == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, info.endCause.intValue());
        }
        statement.bindLong(13, info.from);
        if (info.accountUserId == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, info.accountUserId);
        }
    }
}
