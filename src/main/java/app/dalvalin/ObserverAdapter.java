/*
 * Adapts four unrelated LiveData reactions into one Observer class, chosen by the kind given at
 * construction. The target is cast to the type that kind expects, so a wrong pairing of kind and
 * target fails with ClassCastException on the first change. Kind 0 forwards an account to a
 * recommend view model, 1 toggles ad visibility, 2 tracks drawer state, and any other kind reloads
 * trending data.
 */
package app.dalvalin;

import androidx.lifecycle.Observer;

import app.account2.UserAccount;
import app.valbefen.ValbeFenFlipper;
import app.valbefen.VipStateLogger;
import app.home.HomeViewModel;
import app.home.TrendingUpdateLogger;
import observers.DrawerHandler;
import logging.AppLogger;

public final class ObserverAdapter implements Observer {

    public final int kind;
    public final Object target;

    public ObserverAdapter(final Object target, final int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object newValue) {
        switch (this.kind) {
            // Reached for every kind other than 0, 1 and 2, e.g. 3 or -1. The new value is
            // ignored, and trending data is reloaded after logging.
            default: {
                HomeViewModel this_HomeViewModel = (HomeViewModel)this.target;
                AppLogger.INSTANCE.log(TrendingUpdateLogger.Companion.getInstance());
                this_HomeViewModel.loadTrendingData();
                return;
            }
            case 2: {
                DrawerHandler this_DrawerHandler = (DrawerHandler)this.target;
                // Unboxing fails with NullPointerException if the LiveData emits null.
                boolean value = (Boolean)newValue;
                // Only a real change is published; the published state is drawerOpen OR forceOpen.
                if (this_DrawerHandler.drawerOpen != value) {
                    this_DrawerHandler.drawerOpen = value;
                    this_DrawerHandler.drawerState.postValue(value || this_DrawerHandler.forceOpen);
                }
                return;
            }
            case 1: {
                // The VIP state is logged first, then passed together with the flipper's own
                // initialized flag.
                ValbeFenFlipper this_ValbeFenFlipper = (ValbeFenFlipper)this.target;
                Boolean value = (Boolean)newValue;
                AppLogger.INSTANCE.log(new VipStateLogger(value.booleanValue()));
                this_ValbeFenFlipper.setAdVisibility(this_ValbeFenFlipper.getInitialized(), value.booleanValue());
                return;
            }
            case 0: {
                // The account is reposted as is, so a null account is forwarded too.
                RecommendViewModel this_RecommendViewModel = (RecommendViewModel)this.target;
                UserAccount user_account2 = (UserAccount)newValue;
                this_RecommendViewModel.getProgressEvents().postValue(user_account2);
                return;
            }
        }
    }
}
