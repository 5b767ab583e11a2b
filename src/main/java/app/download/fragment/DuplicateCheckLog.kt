/*
 * Lazy log message naming a record's key and the duplicate value found.
 */
package app.download.fragment

import downloads.db.DownloadInfo

class DuplicateCheckLog(val item: DownloadInfo,val value: String) : () -> Any {
    override fun invoke(): Any {
        return "SoldeDex:: hasDuplicateInDb: heckDuplicates find: ${item.key} = $value"
    }
}
