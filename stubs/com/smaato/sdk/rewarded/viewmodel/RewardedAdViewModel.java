// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;

public final class RewardedAdViewModel extends SmaatoSdkViewModel {
    public final RewardedAdDelegate rewardedAdDelegate = new RewardedAdDelegate();
}
