/*
 * Gives Room the DELETE statement for link_info and binds one LinkInfo's url to its single
 * placeholder, so rows are matched by url alone.
 */
package downloads.db;

import com.synerix.android.downloads.db.LinkInfo;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LinkInfoDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public LinkInfoDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `link_info` WHERE `url` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        LinkInfo info = (LinkInfo) obj;
        if (info.getUrl() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, info.getUrl());
        }
    }
}
