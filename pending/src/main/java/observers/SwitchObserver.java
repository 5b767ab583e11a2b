package observers;

import androidx.lifecycle.m0_2;
import androidx.lifecycle.w_2;

import app.home.HomeViewModel;

/**
 * Serves two owners. Kind 0 expects a DrawerHandler and every other kind a HomeViewModel, so a
 * mismatched owner fails the cast.
 */
public final class SwitchObserver implements w_2 {

    public final int kind;

    public final m0_2 owner;


    public SwitchObserver(m0_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override // androidx.lifecycle.w_2
    public final void d(Object value) {
        switch (kind) {
            case 0: {
                DrawerHandler owner = (DrawerHandler) this.owner;
                boolean isOpen = (Boolean) value;

                // Publishes only on change, and forceOpen keeps the published state true even when
                // the drawer reports closed.
                if (owner.drawerOpen != isOpen) {
                    owner.drawerOpen = isOpen;
                    owner.drawerState.k(owner.forceOpen || isOpen);
                }
                return;
            }

            default: {
                HomeViewModel owner = (HomeViewModel) this.owner;
                boolean isLoading = (Boolean) value;

                owner.loadingState.k(isLoading);
                return;
            }
        }

    }
}
