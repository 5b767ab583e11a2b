// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.nativead.viewmodel;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.nativead.NativeAdRenderer;

import java.lang.ref.WeakReference;

public final class NativeAdViewModel extends SmaatoSdkViewModel {
    public WeakReference<NativeAdRenderer> nativeAdRendererRef = new WeakReference<>(null);

    public static void h(NativeAdViewModel viewModel, AdResponse response) {
        viewModel.adResponse = response;
    }
}
