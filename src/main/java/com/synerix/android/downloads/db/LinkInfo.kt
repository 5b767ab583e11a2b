/*
 * Holds one link record with its URL, source, type and optional display, local and audio URIs plus
 * an end cause. Two records are equal when their url and source match, whatever their other fields
 * hold. A Builder can fill the constructor; its path sets audioUri to "" and endCause to -1.
 */
package com.synerix.android.downloads.db

import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed when the app is shrunk.
 */
@Keep
class LinkInfo(
    var url: String,
    var source: String,
    var displayUrl: String?,
    var type: String,
    var localUri: String?,
    var audioUri: String?,
    var endCause: Int?
) {

    /**
     * Reading url, source or type from the Builder before they are set throws
     * UninitializedPropertyAccessException.
     */
    constructor(builder: Builder) : this(
        builder.url,
        builder.source,
        builder.displayUrl,
        builder.type,
        builder.localUri,
        "",
        -1
    )

    /**
     * Records with the same url and source are equal even if type or URIs differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as LinkInfo

        if (url != other.url) return false
        if (source != other.source) return false

        return true
    }

    /**
     * Built from the same two fields as equals, so equal records hash alike; hash = 31 *
     * url.hashCode() + source.hashCode().
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "LinkInfo(url='$url', source='$source', displayUrl=$displayUrl, type='$type', localUri=$localUri, audioUri=$audioUri, endCause=$endCause)"
    }

    class Builder {
        lateinit var url: String
        @JvmField
        var displayUrl: String = ""
        lateinit var source: String
        lateinit var type: String
        var localUri: String = ""
    }
}
