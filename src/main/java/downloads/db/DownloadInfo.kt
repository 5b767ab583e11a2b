package downloads.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One downloaded post (a row of media_info): the post's link, its author, caption and thumbnail,
 * the media type, the byte total and how the download ended. Its links are LinkInfo rows with
 * the same source. Two infos are equal when their source is; the source is the key everywhere.
 */
@Entity(tableName = "media_info")
class DownloadInfo(
    @PrimaryKey
    @JvmField var source: String,
    @JvmField var username: String?,
    @JvmField var fullName: String?,
    @JvmField var userId: String?,
    @JvmField var profilePicUrl: String?,
    @JvmField var caption: String?,
    @JvmField var thumbnail: String?,
    @JvmField var takenAtTimestampInSeconds: Long,
    /** When the download was added, in ms; the downloads list is sorted by it. */
    @JvmField var timestamp: Long,
    /** "video", "photo" or "audio". */
    @JvmField var type: String?,
    @JvmField var totalLength: Long,
    /** An OkDownload EndCause ordinal, -1 while running, null when unknown. */
    @JvmField var endCause: Int?,
    /** 0 from a pasted or shared link, 1 from the in-app browser. */
    @JvmField var from: Int,
    /** The logged-in account that downloaded it. */
    @JvmField var accountUserId: String?,
) {
    // The same fields under the other names callers read them by.
    val key: String get() = source
    val url: String get() = source
    val sourceUrl: String get() = source
    val sourceLink: String get() = source
    val id: String get() = source
    val mediaKey: String get() = source
    val mediaId: String get() = source
    val sourceKey: String get() = source
    val linkUrl: String get() = source
    val postUrl: String get() = source
    val shareUrl: String get() = source
    val site: String get() = source
    val downloadUrl: String get() = source
    val userName: String? get() = username
    val title: String? get() = username
    val avatarUrl: String? get() = profilePicUrl
    val avatar: String? get() = profilePicUrl
    val coverUrl: String? get() = profilePicUrl
    val description: String? get() = caption
    val thumbnailUrl: String? get() = thumbnail
    val mediaType: String? get() = type
    val media_type: String? get() = type
    val category: String? get() = type
    val totalSize: Long get() = totalLength
    val fileSize: Long get() = totalLength
    val downloadStatus: Int? get() = endCause
    val fromType: Int get() = from
    val sourceType: Int get() = from
    val ownerId: String? get() = accountUserId
    var savePath: String?
        get() = accountUserId
        set(value) {
            accountUserId = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DownloadInfo && other.source == source
    }

    override fun hashCode(): Int = source.hashCode()

    override fun toString(): String {
        return "DownloadInfo(source=$source, username=$username, fullName=$fullName, userId=$userId, " +
            "type=$type, timestamp=$timestamp, totalLength=$totalLength, endCause=$endCause, from=$from, " +
            "accountUserId=$accountUserId)"
    }
}
