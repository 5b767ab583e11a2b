// Stand-in for the Play Store's billing service on the device: the service of package com.android.vending, action
// com.android.vending.billing.InAppBillingService.BIND, that Play Billing 5.1.0 binds to. The library takes its
// service interface (zze in its internal package) from the binder it is handed; a binder that attached a local
// interface under the service's descriptor is taken as is, so this binder is that interface. What each call means is
// read from the served library's BillingClientImpl; answers are bundles under the keys the library reads.
//   isBillingSupported (zzr, zzc)         0 (OK) for inapp and subs, at every API version the library asks for
//   sku details (zzk, zzl)                DETAILS_LIST: the asked-for products of that type it was given, as the JSON
//                                         SkuDetails parses (productId, type, price, price_amount_micros,
//                                         price_currency_code, subscriptionPeriod for a subscription, packageName)
//   owned purchases (zzi, zzj), history (zzh)   empty lists: nothing is ever bought here
//   buy intent (zzf, zzg, zzm)            USER_CANCELED: the store shows no purchase sheet; a purchase ends as the
//                                         user's cancel, so nobody becomes paid
//   acknowledge (zzd), consume (zza, zze) ITEM_NOT_OWNED
//   in-app messages (zzn)                 none to show
// Products are lines "<id> <inapp|subs> <price> <currency code> [<ISO-8601 period, e.g. P1W>]", such as
// "remove_ads_weekly subs 2.99 USD P1W"; fromSettings() reads them from the file named by the system property
// "playstore.products". The start host and the tests register it as the device's Play Store.
package playstore;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzg;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayStore extends Binder implements zze {
    public static final String PACKAGE = "com.android.vending";
    public static final String SERVICE = "com.android.vending.billing.InAppBillingService";
    public static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_NOT_OWNED = 8;

    /** The products it sells, by id: each one's fields of the details JSON, less the package. */
    private final Map<String, JSONObject> products = new LinkedHashMap<>();

    public PlayStore(List<String> lines) {
        attachInterface(this, "com.android.vending.billing.IInAppBillingService");
        for (String line : lines) {
            String[] p = line.trim().split("\\s+");
            if (p.length < 4) continue;
            Currency currency = Currency.getInstance(p[3]);
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(currency);
            BigDecimal amount = new BigDecimal(p[2]);
            try {
                JSONObject json = new JSONObject().put("productId", p[0]).put("type", p[1])
                        .put("price", format.format(amount))
                        .put("price_amount_micros", amount.movePointRight(6).longValueExact())
                        .put("price_currency_code", currency.getCurrencyCode());
                if (p.length > 4) json.put("subscriptionPeriod", p[4]);
                products.put(p[0], json);
            } catch (JSONException e) {
                throw new IllegalArgumentException(line, e);
            }
        }
    }

    /** The products of the file named by the system property playstore.products; none when it is unset. */
    public static PlayStore fromSettings() throws IOException {
        String file = System.getProperty("playstore.products");
        return new PlayStore(file == null ? Collections.emptyList() : Files.readAllLines(Paths.get(file)));
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    private static Bundle answer(int code) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        if (code == USER_CANCELED) b.putString("DEBUG_MESSAGE", "The user canceled the purchase.");
        if (code == ITEM_NOT_OWNED) b.putString("DEBUG_MESSAGE", "Item not owned.");
        return b;
    }

    private static int supported(String type) {
        return "inapp".equals(type) || "subs".equals(type) ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public int zzr(int apiVersion, String packageName, String type) {
        return supported(type);
    }

    @Override
    public int zzc(int apiVersion, String packageName, String type, Bundle extras) {
        return supported(type);
    }

    private Bundle details(String packageName, String type, Bundle query) {
        ArrayList<String> list = new ArrayList<>();
        List<String> ids = query.getStringArrayList("ITEM_ID_LIST");
        for (String id : ids == null ? Collections.<String>emptyList() : ids) {
            JSONObject product = products.get(id);
            if (product == null || !type.equals(product.optString("type"))) continue;
            try {
                list.add(new JSONObject(product.toString()).put("packageName", packageName).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle b = answer(OK);
        b.putStringArrayList("DETAILS_LIST", list);
        return b;
    }

    @Override
    public Bundle zzk(int apiVersion, String packageName, String type, Bundle query) {
        return details(packageName, type, query);
    }

    @Override
    public Bundle zzl(int apiVersion, String packageName, String type, Bundle query, Bundle extras) {
        return details(packageName, type, query);
    }

    private static Bundle nothingOwned() {
        Bundle b = answer(OK);
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return b;
    }

    @Override
    public Bundle zzi(int apiVersion, String packageName, String type, String continuationToken) {
        return nothingOwned();
    }

    @Override
    public Bundle zzj(int apiVersion, String packageName, String type, String continuationToken, Bundle extras) {
        return nothingOwned();
    }

    @Override
    public Bundle zzh(int apiVersion, String packageName, String type, String continuationToken, Bundle extras) {
        return nothingOwned();
    }

    @Override
    public Bundle zzf(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return answer(USER_CANCELED);
    }

    @Override
    public Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extras) {
        return answer(USER_CANCELED);
    }

    @Override
    public Bundle zzm(int apiVersion, String packageName, String sku, String type, Bundle extras) {
        return answer(USER_CANCELED);
    }

    @Override
    public Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extras) {
        return answer(ITEM_NOT_OWNED);
    }

    @Override
    public Bundle zze(int apiVersion, String packageName, String purchaseToken, Bundle extras) {
        return answer(ITEM_NOT_OWNED);
    }

    @Override
    public int zza(int apiVersion, String packageName, String purchaseToken) {
        return ITEM_NOT_OWNED;
    }

    @Override
    public void zzn(int apiVersion, String packageName, Bundle params, zzg callback) {
    }
}
