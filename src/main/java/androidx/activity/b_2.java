/*
 * Holds a target object and an integer action code, and on run casts the target to the type that
 * code expects and performs one deferred step on it. The steps are: invalidate a menu, seek a
 * player to its saved window and position, forward to native or rewarded ad helpers, show a
 * completion toast, refresh a fragment list, or hand a VIP dialog to a helper and then call its
 * premium listener. The code and the target must agree, or the cast in run fails with
 * ClassCastException.
 */
package androidx.activity;

import android.app.Activity;
import android.widget.Toast;

import com.synerix.android.player.PlayerActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobNativeAd;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;

import app.dialog.VipLoginDialog;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity;

import kotlin.jvm.internal.Intrinsics;


// Runs one of several deferred actions on the captured object, chosen by c.
public final class b_2 implements Runnable {
    /**
     * Selects the branch in run; 0 to 6 have their own cases, and every other value falls to the
     * VIP dialog branch.
     */
    public final int c;
    public final Object d;

    /**
     * Takes the target first and the code second, the reverse of the field order above.
     */
    public b_2(Object target, int actionType) {
        this.c = actionType;
        this.d = target;
    }

    @Override
    public final void run() {
        int type = this.c;
        Object target = this.d;
        switch (type) {
            case 0:
                ((ComponentActivity) target).invalidateMenu();
                return;
            case 1:
                {
                    PlayerActivity activity = (PlayerActivity) target;
                    // A null target fails here with a NullPointerException naming this$0, before
                    // any player field is read.
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ExoPlayer player = activity.player;
                    // When player is null the seek is skipped, so the branch never fails on a
                    // missing player.
                    if (player != null) {
                        player.seekTo(activity.currentWindow, activity.playbackPosition);
                    }
                    return;
                }
            case 2:
                // ExoPlayer's own lambda that R8 merged into this class; the served library runs
                // its own copy, and nothing in the app dispatches this case.
                return;
            case 3:
                SMAAdMobNativeAd.e((SMAAdMobNativeAd) target);
                return;
            case 4:
                RewardedAdDelegate.p((RewardedAdDelegate) target);
                return;
            case 5:
                {
                    App app = (App) target;
                    if (app != null) {
                        // The toast is skipped only when the target is an Activity that is
                        // finishing; a target that is not an Activity still shows it.
                        if (!((Object) app instanceof Activity) || !((Activity) (Object) app).isFinishing()) {
                            Toast toast = Toast.makeText(app, R.string.complete_extract, Toast.LENGTH_SHORT);
                            Intrinsics.checkNotNullExpressionValue(toast, "makeText(...)");
                            com.google.android.play.core.appupdate.s_2.U(toast);
                        }
                        return;
                    }
                    return;
                }
            case 6:
                {
                    ZenroToActivity activity = (ZenroToActivity) target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.refreshFragmentList(-1);
                    return;
                }
            default:
                {
                    VipLoginDialog dialog = (VipLoginDialog) target;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // The dialog is passed to the helper before the premium listener runs, so that
                    // step comes first and the callback second.
                    com.google.android.play.core.appupdate.s_2.n(dialog);
                    dialog.getPremiumListener().invoke();
                    return;
                }
        }
    }
}
