/*
 * Listens to a ChangeNotifier for an MraidInteractor and routes each new value by kind. Kind 0
 * passes exposure properties to the interactor's static u method. Any other kind sends orientation
 * properties to handleOrientationPropertiesChange.
 */
package app.vast;

import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class MraidStateListener implements ChangeNotifier.Listener {
    public final int kind;
    public final MraidInteractor interactor;

    public MraidStateListener(MraidInteractor interactor, int kind) {
        this.kind = kind;
        this.interactor = interactor;
    }

    @Override // com.smaato.sdk.core.util.notifier.ChangeNotifier.Listener
    public final void onNextValue(Object value) {
        int kind = this.kind;
        MraidInteractor mraidInteractor = this.interactor;
        // The value's type must match what this kind expects, exposure properties for 0 and
        // orientation properties otherwise, or onNextValue throws ClassCastException.
        switch (kind) {
            case 0:
                MraidInteractor.u(mraidInteractor, (MraidExposureProperties) value);
                return;
            default:
                mraidInteractor.handleOrientationPropertiesChange((MraidOrientationProperties) value);
                return;
        }
    }
}
