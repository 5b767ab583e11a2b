/*
 * Gives Room the DELETE statement for media_info and binds one DownloadInfo's source to its single
 * placeholder, so rows are matched by source alone.
 */
package downloads.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MediaInfoDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public MediaInfoDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `media_info` WHERE `source` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        DownloadInfo info = (DownloadInfo) obj;
        if (info.source == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, info.source);
        }
    }
}
