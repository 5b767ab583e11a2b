package downloads.db;

import com.synerix.android.downloads.db.LinkInfo;

import app.runnable.a0_2;
import app.runnable.l_2;

import t4.f_2;

public final class LinkInfoUpdateAdapter extends l_2 {
    public LinkInfoUpdateAdapter(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR ABORT stops this statement on a constraint failure instead of replacing or ignoring.
        return "UPDATE OR ABORT `link_info` SET `url` = ?,`source` = ?,`displayUrl` = ?,`type` = ?,`localUri` = ?,`audioUri` = ?,`endCause` = ? WHERE `url` = ?";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        LinkInfo info = (LinkInfo) obj;
        if (info.getUrl() == null) {
            statement.f0(1);
        } else {
            statement.w(1, info.getUrl());
        }
        if (info.getSource() == null) {
            statement.f0(2);
        } else {
            statement.w(2, info.getSource());
        }
        if (info.getDisplayUrl() == null) {
            statement.f0(3);
        } else {
            statement.w(3, info.getDisplayUrl());
        }
        if (info.getType() == null) {
            statement.f0(4);
        } else {
            statement.w(4, info.getType());
        }
        if (info.getLocalUri() == null) {
            statement.f0(5);
        } else {
            statement.w(5, info.getLocalUri());
        }
        if (info.getAudioUri() == null) {
            statement.f0(6);
        } else {
            statement.w(6, info.getAudioUri());
        }
        if (info.getEndCause() == null) {
            statement.f0(7);
        } else {
            statement.V(7, info.getEndCause().intValue());
        }
        if (info.getUrl() == null) {
            statement.f0(8);
        } else {
            statement.w(8, info.getUrl());
        }
    }
}
