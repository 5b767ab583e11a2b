/*
 * One LiveData observer class serves two view models, chosen by kind. Kind 0 mirrors a drawer-open
 * flag, and any other value forwards a loading flag.
 */
package observers;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.home.HomeViewModel;

public final class SwitchObserver implements Observer {

    public final int kind;

    public final ViewModel owner;


    public SwitchObserver(ViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                DrawerHandler owner = (DrawerHandler) this.owner;
                // value must be a non-null Boolean, since null fails on unboxing.
                boolean isOpen = (Boolean) value;

                // Only a change is posted, and forceOpen keeps the posted state true even when the
                // drawer reports closed.
                if (owner.drawerOpen != isOpen) {
                    owner.drawerOpen = isOpen;
                    owner.drawerState.postValue(owner.forceOpen || isOpen);
                }
                return;
            }

            default: {
                HomeViewModel owner = (HomeViewModel) this.owner;
                boolean isLoading = (Boolean) value;

                owner.loadingState.postValue(isLoading);
                return;
            }
        }

    }
}
