package downloads.db;

import app.runnable.a0_2;
import app.runnable.l_2;

import t4.f_2;

public final class MediaInfoDeletionAdapter extends l_2 {
    public MediaInfoDeletionAdapter(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `media_info` WHERE `source` = ?";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        MediaInfo info = (MediaInfo) obj;
        if (info.source == null) {
            statement.f0(1);
        } else {
            statement.w(1, info.source);
        }
    }
}
