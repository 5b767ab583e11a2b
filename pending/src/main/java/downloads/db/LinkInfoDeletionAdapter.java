package downloads.db;

import com.synerix.android.downloads.db.LinkInfo;

import app.runnable.a0_2;
import app.runnable.l_2;

import t4.f_2;

public final class LinkInfoDeletionAdapter extends l_2 {
    public LinkInfoDeletionAdapter(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `link_info` WHERE `url` = ?";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        LinkInfo info = (LinkInfo) obj;
        if (info.getUrl() == null) {
            statement.f0(1);
        } else {
            statement.w(1, info.getUrl());
        }
    }
}
