// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.rewarded.viewmodel;

/** Show handler bound to its view model. */
public final class RewardedAdViewModel$a {
    public final RewardedAdViewModel this$0;

    public RewardedAdViewModel$a(RewardedAdViewModel viewModel) {
        this.this$0 = viewModel;
    }
}
