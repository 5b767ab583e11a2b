/*
 * Ties an entitlements observer to an activity lifecycle: on create it starts observing
 * entitlementsLiveData, and on destroy it stops, unregisters itself from the activity and clears
 * the reference. The activity field must be set for that unregistering to happen.
 */
package com.synerix.android.purchase.billing.issue

import android.content.SharedPreferences
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.synerix.android.purchase.data.EntitlementsBean

import observers.EntitlementsObserver

import billing.BillingManager

class PaymentIssueManager(@JvmField val preferences: SharedPreferences) : LifecycleObserver {
    @JvmField
    val entitlementsLiveData: MutableLiveData<EntitlementsBean> = MutableLiveData()
    @JvmField
    var activity: AppCompatActivity? = null

    @JvmField
    val observer = EntitlementsObserver(this, 1)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (BillingManager.isDebug) {
            Log.d("PurchaseAgent::", "[PaymentIssueManager]onCreate: ")
        }
        // observeForever has no lifecycle owner, so only the removal in onDestroy stops delivery.
        entitlementsLiveData.observeForever(observer)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (BillingManager.isDebug) {
            Log.d("PurchaseAgent::", "[PaymentIssueManager]onDestroy: ")
        }
        entitlementsLiveData.removeObserver(observer)
        activity?.lifecycle?.removeObserver(this)
        activity = null
    }
}
