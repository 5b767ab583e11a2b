/*
 * LiveData observer whose type code picks both how target is cast and what runs: 0 re-posts a
 * UserAccount into a TaskViewModel's task LiveData, 1 makes an InsFragment update its countdown on
 * a Long, and any other code makes a VipDiscountDialog update its prices on a non-null list.
 */
package listeners;

import java.util.List;

import app.account2.UserAccount;
import app.home2.InsFragment;
import app.vip.VipDiscountDialog;

public final class SwitchingObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final Object target;

    /**
     * Arguments come target first and type second; a type that does not match the target's class
     * throws ClassCastException on the first change.
     */
    public SwitchingObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                TaskViewModel taskViewModel = (TaskViewModel) this.target;
                UserAccount userAccount = (UserAccount) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskViewModel, "this$0");
                // postValue is LiveData's thread-safe setter, so this case also works off the main
                // thread.
                taskViewModel.getTaskLiveData().postValue(userAccount);
                return;
            case 1:
                InsFragment insFragment = (InsFragment) this.target;
                ((Long) value).longValue();
                int defaultMode = InsFragment.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insFragment, "this$0");
                insFragment.updateCountdown();
                return;
            default:
                VipDiscountDialog vipDiscountDialog = (VipDiscountDialog) this.target;

                List list = (List) value;
                int initialValue = VipDiscountDialog.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vipDiscountDialog, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
                vipDiscountDialog.updatePrices();
                return;
        }
    }
}
