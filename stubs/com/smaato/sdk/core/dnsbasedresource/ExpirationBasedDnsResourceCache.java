// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.dnsbasedresource;

import java.util.HashMap;
import java.util.Map;

public final class ExpirationBasedDnsResourceCache {
    public final Map<String, Object> entries = new HashMap<>();

    /** Drops every cached resource once it expires. */
    public static void b(ExpirationBasedDnsResourceCache cache) {
        synchronized (cache.entries) {
            cache.entries.clear();
        }
    }
}
