/*
 * Holds one subscription entitlement, with value equality over all eight fields and status checks
 * against BillingManager.currentTime(). For payment_state 0 and a nonzero expiry, exactly one of
 * isAccountHold and isInGracePeriod is true, split at the expiry instant.
 */
package com.synerix.android.purchase.data

import androidx.annotation.Keep

import billing.BillingManager

@Keep
class EntitlementsBean {
    var entitlement_id: String? = null
    var expires_date_ms: Long = 0L
    var purchase_date_ms: Long = 0L
    var product_identifier: String? = null
    var is_in_trial_period: Boolean = false
    /**
     * Starts at -1, so a new bean is in neither account hold nor grace period.
     */
    var payment_state: Int = -1
    var auto_renew: Boolean = false
    var environment: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so a subclass instance never equals a plain bean.
        if (other?.javaClass != EntitlementsBean::class.java) return false
        val otherBean = other as EntitlementsBean
        if (entitlement_id != otherBean.entitlement_id) return false
        if (expires_date_ms != otherBean.expires_date_ms) return false
        if (purchase_date_ms != otherBean.purchase_date_ms) return false
        if (product_identifier != otherBean.product_identifier) return false
        if (is_in_trial_period != otherBean.is_in_trial_period) return false
        if (environment != otherBean.environment) return false
        if (payment_state != otherBean.payment_state) return false
        return auto_renew == otherBean.auto_renew
    }

    fun isAccountHold(): Boolean {
        if (expires_date_ms == 0L) {
            return false
        }
        // Example: payment_state 0 and expires 1000 give true at now 2000, but false at now 1000,
        // because grace owns that instant.
        if (payment_state == 0 && expires_date_ms < BillingManager.currentTime()) {
            return true
        }
        return false
    }

    fun isInGracePeriod(): Boolean {
        if (expires_date_ms == 0L) {
            return false
        }
        if (payment_state == 0 && expires_date_ms >= BillingManager.currentTime()) {
            return true
        }
        return false
    }

    fun isValid(): Boolean {
        if (expires_date_ms == 0L) {
            // An expiry of 0 counts as no expiry, so the entitlement stays valid.
            return true
        }
        // Strictly later than now: at expires equal to now this is false while isInGracePeriod is
        // true.
        return expires_date_ms > BillingManager.currentTime()
    }

    override fun hashCode(): Int {
        // Folds the same fields as equals with factor 31, so equal beans hash alike.
        val hash =
            ((((((((entitlement_id?.hashCode() ?: 0) * 31
                    + expires_date_ms.hashCode()) * 31
                    + purchase_date_ms.hashCode()) * 31
                    + (product_identifier?.hashCode() ?: 0)) * 31
                    + is_in_trial_period.hashCode()) * 31
                    + (environment?.hashCode() ?: 0)) * 31
                    + payment_state) * 31
                    + auto_renew.hashCode())
        return hash
    }

    override fun toString(): String {
        val sb = StringBuilder("EntitlementsBean(")
        sb.append("entitlement_id=").append(this.entitlement_id)
        sb.append(", expires_date_ms=").append(this.expires_date_ms)
        sb.append(", purchase_date_ms=").append(this.purchase_date_ms)
        sb.append(", product_identifier=").append(this.product_identifier)
        sb.append(", is_in_trial_period=").append(this.is_in_trial_period)
        sb.append(", environment=").append(this.environment)
        sb.append(", payment_state=").append(this.payment_state)
        sb.append(", auto_renew=").append(this.auto_renew)
        sb.append(')')
        return sb.toString()
    }
}
