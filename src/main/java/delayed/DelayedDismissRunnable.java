package delayed;

import java.util.ArrayList;

import app.discover.FrequentlyFragment;
import app.insta.model.InsUserProfile;
import app.qa.ui.UserListAdapter;

/**
 * Runs a deferred removal on the captured object, chosen by kind; target is cast to the type
 * that kind expects.
 */
public final class DelayedDismissRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedDismissRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 14: the user is ad-free, so the frequent-users list drops its ad row and no
            // longer waits to insert one.
            case 14:
            default: {
                FrequentlyFragment fragment = (FrequentlyFragment) target;
                UserListAdapter adapter = fragment.getAdapter();
                adapter.setPendingInsert(false);
                ArrayList<InsUserProfile> items = adapter.getItems();
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (adapter.getAdTag().equals(items.get(i).getProfilePicUrl())) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
            }
        }
    }
}
