package downloads.db;

import app.runnable.a0_2;
import app.runnable.m_2;

import t4.f_2;

public final class MediaInfoInsertionAdapter extends m_2 {
    public MediaInfoInsertionAdapter(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR REPLACE turns a unique-key conflict into replacement of the existing row. The column
        // order here fixes the bind indexes in d().
        return "INSERT OR REPLACE INTO `media_info` (`source`,`username`,`fullName`,`userId`,`profilePicUrl`,`caption`,`thumbnail`,`takenAtTimestampInSeconds`,`timestamp`,`type`,`totalLength`,`endCause`,`from`,`accountUserId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        MediaInfo info = (MediaInfo) obj;
        if (info.source == null) {
            statement.f0(1);
        } else {
            statement.w(1, info.source);
        }
        if (info.username == null) {
            statement.f0(2);
        } else {
            statement.w(2, info.username);
        }
        if (info.fullName == null) {
            statement.f0(3);
        } else {
            statement.w(3, info.fullName);
        }
        if (info.userId == null) {
            statement.f0(4);
        } else {
            statement.w(4, info.userId);
        }
        if (info.profilePicUrl == null) {
            statement.f0(5);
        } else {
            statement.w(5, info.profilePicUrl);
        }
        if (info.caption == null) {
            statement.f0(6);
        } else {
            statement.w(6, info.caption);
        }
        if (info.thumbnail == null) {
            statement.f0(7);
        } else {
            statement.w(7, info.thumbnail);
        }
        statement.V(8, info.takenAtTimestampInSeconds);
        statement.V(9, info.timestamp);
        if (info.type == null) {
            statement.f0(10);
        } else {
            statement.w(10, info.type);
        }
        statement.V(11, info.totalLength);
        if (info.endCause == null) {
            statement.f0(12);
        } else {
            // intValue() is reached only after the null check, so a null endCause binds NULL
            // instead of failing to unbox.
            statement.V(12, info.endCause.intValue());
        }
        statement.V(13, info.from);
        if (info.accountUserId == null) {
            statement.f0(14);
        } else {
            statement.w(14, info.accountUserId);
        }
    }
}
