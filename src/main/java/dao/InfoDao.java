package dao;

import java.util.ArrayList;

import downloads.db.DownloadInfo;

/**
 * Reads and writes the downloaded posts (table media_info); rows are matched by source.
 */
public interface InfoDao {
    void insert(DownloadInfo info);

    /** The row with this source, or null. */
    DownloadInfo getBySource(String source);

    /** Every row, newest first. */
    ArrayList<DownloadInfo> getAll();

    void deleteAll(ArrayList<DownloadInfo> infos);

    void update(DownloadInfo info);

    void delete(DownloadInfo info);
}
