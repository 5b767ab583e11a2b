// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.mvvm.viewmodel;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkViewModel {
    public AdResponse adResponse;
    public String clickUrl;

    public static void a(Consumer onDone) {
        onDone.accept(Whatever.INSTANCE);
    }

    /** The loaded ad expired: it is dropped. */
    public static void b(SmaatoSdkViewModel viewModel) {
        viewModel.adResponse = null;
    }

    public static void c(SmaatoSdkViewModel viewModel, Consumer consumer, Boolean value) {
        consumer.accept(value);
    }

    public static void d(SmaatoSdkViewModel viewModel, String url) {
        viewModel.clickUrl = url;
    }

    public static void e(Boolean value, Consumer consumer) {
        consumer.accept(value);
    }

    public static void f(Consumer onDone) {
        onDone.accept(Whatever.INSTANCE);
    }
}
