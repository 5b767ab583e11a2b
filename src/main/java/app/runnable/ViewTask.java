/*
 * Packs one of several unrelated deferred actions into a Runnable. type chooses the action and
 * target is the single object it works on. run casts target to what the chosen branch expects, so
 * a mismatched pair fails only when the task runs. Actions range from stopping a handler thread
 * and loading an ad to saving a string queue into SharedPreferences and hiding views.
 */
package app.runnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.view.View;
import android.widget.FrameLayout;

import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.video.vast.model.VastBeaconEvent;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;

import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoHorizontalLayout;

import app.databinding.CardItemBinding;
import listeners.LoginPolicyView;
import app.callbacks.EventListenerAction;
import kotlin.jvm.internal.Intrinsics;
import messaging.PreferenceQueue;
import work.WorkItem;
import work.WorkQueue;

public final class ViewTask implements Runnable {
    public final Object target;
    public final int type;

    public ViewTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ConfigCallback configCallback = (ConfigCallback) this.target;
                configCallback.getClass();
                throw null;
            case 1:
                ((com.applovin.exoplayer2.ui.f_2) this.target).b();
                return;
            case 2:
                ((WorkItem) ((WorkQueue.Item) this.target)).process();
                return;
            case 3:
                ((HandlerThread) this.target).quit();
                return;
            case 4:
                PreferenceQueue queue = (PreferenceQueue) this.target;
                // Holding the items lock while joining and committing keeps the saved string
                // matched to the list, as long as writers lock the same object.
                synchronized (queue.items) {
                    SharedPreferences.Editor edit = queue.preferences.edit();
                    String str = queue.queueName;
                    StringBuilder sb = new StringBuilder();
                    // Each item is followed by the separator, including the last. With items a and
                    // b and separator ',', the stored value is a,b,
                    for (String item : queue.items) {
                        sb.append(item);
                        sb.append(queue.separator);
                    }
                    // commit() writes synchronously, so the running thread blocks until the
                    // preferences are saved, still inside the lock.
                    edit.putString(str, sb.toString()).commit();
                }
                return;
            case 5:
                OMViewabilityPlugin.c((Context) this.target);
                return;
            case 6:
                ((RewardedCsmAdLoader) this.target).loadAd();
                return;
            case 7:
                VastVideoPlayerModel vastVideoPlayerModel = (VastVideoPlayerModel) this.target;
                vastVideoPlayerModel.getClass();
                // The viewable impression beacon is sent before the listener action runs.
                vastVideoPlayerModel.c(VastBeaconEvent.SMAATO_VIEWABLE_IMPRESSION);
                Objects.onNotNull((VastVideoPlayer.EventListener) vastVideoPlayerModel.c.get(), new EventListenerAction(9));
                return;
            case 8:
                MultiInfoHorizontalLayout multiInfoHorizontalLayout = (MultiInfoHorizontalLayout) this.target;
                // The null check throws at once if the layout reference is missing, before any
                // visibility change.
                Intrinsics.checkNotNull(multiInfoHorizontalLayout, "this$0");
                multiInfoHorizontalLayout.setHorizontalControlsVisibility(false);
                return;
            default:
                // Every type above 8 runs this branch, so target must be a LoginPolicyView.
                LoginPolicyView loginPolicyView = (LoginPolicyView) this.target;
                Intrinsics.checkNotNull(loginPolicyView, "this$0");
                CardItemBinding cardItemBinding = loginPolicyView.binding;
                // Only a visible top frame is cleared and set to GONE. Otherwise nothing changes.
                if (cardItemBinding.topFrame.getVisibility() == View.VISIBLE) {
                    FrameLayout frameLayout = cardItemBinding.topFrame;
                    frameLayout.removeAllViews();
                    frameLayout.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
