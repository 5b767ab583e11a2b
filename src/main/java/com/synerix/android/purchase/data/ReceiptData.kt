package com.synerix.android.purchase.data

import androidx.annotation.Keep

/**
 * Body of the purchase backend's answer to a posted receipt: the entitlements the receipt grants.
 */
@Keep
class ReceiptData {
    var entitlements: List<EntitlementsBean>? = null

    override fun toString(): String {
        return "ReceiptData(entitlements=$entitlements)"
    }
}
