/*
 * Wraps a nullable entitlement list; equality and hash delegate to the list, so wrappers match
 * when their beans are equal in order, or both lists are null.
 */
package com.synerix.android.purchase.data

import androidx.annotation.Keep

@Keep
class EntitlementsData {
    var entitlements: List<EntitlementsBean>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != EntitlementsData::class.java) return false
        val otherData = other as EntitlementsData
        if (entitlements != otherData.entitlements) return false
        return true
    }

    override fun hashCode(): Int {
        val hash = (entitlements?.hashCode() ?: 0)

        return hash
    }
}
