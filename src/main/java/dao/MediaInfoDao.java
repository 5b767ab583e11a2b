package dao;

import java.util.ArrayList;
import java.util.List;

import com.synerix.android.downloads.db.LinkInfo;

/**
 * Reads and writes the file links of the downloaded posts (table link_info); a link belongs to
 * the post whose source it carries.
 */
public interface MediaInfoDao {
    ArrayList<LinkInfo> getAll();

    /** The links of the post with this source. */
    ArrayList<LinkInfo> getAllBySource(String source);

    /** The same as getAllBySource, under the name the download actions call. */
    default ArrayList<LinkInfo> getLinkInfos(String source) {
        return getAllBySource(source);
    }

    void insert(LinkInfo info);

    void update(LinkInfo info);

    void deleteAll(List<LinkInfo> links);
}
