// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;

public class InterstitialAdBaseViewModel extends SmaatoSdkViewModel {
    public void onAdLoadingSucceeded(AdResponse response) {
        adResponse = response;
    }
}
