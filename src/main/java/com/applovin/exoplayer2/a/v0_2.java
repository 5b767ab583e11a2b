/*
 * Pairs a kind selector c with one captured object d behind seven callback interfaces, covering
 * billing, player events, display changes, event-store metadata and Firebase tasks. Only invoke
 * reads c; the other callbacks cast d to the type they need. The cursor path serves the
 * event-store batch loader in t0_2. It groups metadata rows into d, a map from event id to a set
 * of entries, which the loader then attaches to its events. Two callbacks call private library
 * methods through a shared reflective helper.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.util.Log;
import android.view.Display;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.applovin.exoplayer2.m.m_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import billing.BillingManager;

import util.CollectionUtils;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import eventstore.SqlEventStore;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.datatransport.Encoding;

public final class v0_2 implements com.applovin.exoplayer2.l.p_2.a_2, m_2.b_2.a_2, SqlEventStore.Function,
        ListenerSet.Event, Deferred.DeferredHandler, Continuation,
        com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    public final int c;
    public final Object d;

    @Override // AcknowledgePurchaseResponseListener: the result of acknowledging the purchase in d
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        b(billingResult);
    }

    public final void b(BillingResult billingResult) {
        Purchase purchase = (Purchase) this.d;
        // Response code 0 is success in the billing library; success logs the first product and
        // the purchase's acknowledged flag, and any other code logs the debug message.
        if (billingResult.getResponseCode() == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("acknowledgePurchasesAsync response is OK. ");
            // Appends the first product of the purchase, or null when it has none.
            sb.append(CollectionUtils.getOrNull(0, purchase.getProducts()));
            sb.append(", isAcknowledged = ");
            sb.append(purchase.isAcknowledged());
            String message = sb.toString();
            // Both branches log only when the billing manager's debug flag is on; otherwise
            // nothing is recorded.
            if (BillingManager.debugEnabled) {
                Log.d("PurchaseAgent::", message);
            }
            return;
        }
        // The failure message is built from the result's debug message.
        String str = "acknowledgePurchasesAsync response is " + billingResult.getDebugMessage();
        if (BillingManager.debugEnabled) {
            Log.d("PurchaseAgent::", str);
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event
    public final void invoke(Object o) {
        // Kind 0 forwards to the static helper; any other kind delivers the captured cue list d to
        // a player listener.
        switch (this.c) {
            case 0:
                a_2.q((b_2.a_2) this.d, (b_2) o);
                return;
            default:
                List list = (List) this.d;
                ((com.google.android.exoplayer2.Player.Listener) o).onCues(list);
                return;
        }
    }

    @Override // com.applovin.exoplayer2.m.m_2.b_2.a_2
    public final void onDefaultDisplayChanged(Display display) {
        m_2.a((m_2) this.d, display);
    }

    @Override // eventstore.SqlEventStore.Function
    public final Object apply(Object obj) {
        Map map = (Map) this.d;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SqlEventStore.DEFAULT_ENCODING;
        // Groups the metadata rows by event id.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // An id seen for the first time gets a new set, and later rows for the same id are
            // added to that set.
            Set set = (Set) map.get(eventId);
            if (set == null) {
                set = new HashSet<>();
                map.put(eventId, set);
            }
            // The columns follow the loader's projection: 0 is event_id, 1 is name and 2 is value.
            set.add(new SqlEventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        // The grouped rows are left in d, so the function's own result is null.
        return null;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // The proxy's own constructor lambda takes the native component once it is available.
        callPrivate((CrashlyticsNativeComponentDeferredProxy) this.d, "lambda$new$0", Provider.class, provider);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // The continuation's result is whatever onReportSendComplete returns for the finished
        // task.
        return callPrivate((SessionReportingCoordinator) this.d, "onReportSendComplete", Task.class, task);
    }

    /** Runs a private method of the library object d, as the library's own continuation does. */
    private static Object callPrivate(Object target, String name, Class<?> parameterType, Object argument) {
        try {
            // The method is looked up on the runtime class of the target with one parameter type;
            // a missing method or an exception thrown inside the call is rethrown as
            // IllegalStateException.
            java.lang.reflect.Method method = target.getClass().getDeclaredMethod(name, parameterType);
            method.setAccessible(true);
            return method.invoke(target, argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The target comes first and the kind second; t0_2 builds one with kind 3, which only invoke
     * would read.
     */
    public v0_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }
}
