// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.nativead.viewmodel;

/** Observer bound to its view model. */
public final class NativeAdViewModel$a {
    public final NativeAdViewModel this$0;

    public NativeAdViewModel$a(NativeAdViewModel viewModel) {
        this.this$0 = viewModel;
    }
}
