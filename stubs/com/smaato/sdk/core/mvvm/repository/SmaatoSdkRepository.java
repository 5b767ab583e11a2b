// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;

/** Loads ads; there is no ad server here, so every load ends in "no ad available". */
public final class SmaatoSdkRepository {
    public static final String NO_AD_AVAILABLE = "No ad available";

    public static void c(Consumer onError, Throwable error) {
        onError.accept(error);
    }

    public static void d(SmaatoSdkRepository repository, Consumer onError) {
        onError.accept(new IllegalStateException(NO_AD_AVAILABLE));
    }

    public static void f(Consumer onSuccess, AdResponse response) {
        onSuccess.accept(response);
    }

    public static void g(Consumer onDone) {
        onDone.accept(Whatever.INSTANCE);
    }

    public static void i(Consumer<Throwable> onError, Throwable error) {
        onError.accept(error);
    }

    public static void k(Consumer<AdResponse> onSuccess, AdResponse response) {
        onSuccess.accept(response);
    }
}
