/*
 * Runs one of several unrelated deferred actions on the object passed as target, picked by the
 * kind number given to the constructor. run casts target to the type its branch expects, so the
 * pair must match. Kinds 0 to 5 each have a branch. Any other kind falls to the default branch,
 * which treats target as a ControlVisibility and shows or hides player controls.
 */
package dispatch;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.TokenContinuation;
import app.player.ControlVisibility;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdViewModel$a;

import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity;
import selnevia.instagram.video.downloader.photo.ig.R;

import java.util.ArrayList;

import token.TokenFailureListener;
import token.TokenRequester;
import token.TokenTask;

import messaging.MessagingService;

import bean.TaskVO;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable
  implements Runnable
{
  /**
   * Chooses the branch in run, and it must agree with the runtime type of target, or the cast in
   * that branch throws ClassCastException.
   */
  public final int kind;
  public final Object target;
  
  public ActionRunnable(Object target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void run()
  {
    int i = kind;
    Object value = target;
    switch (i)
    {
    default: 
    {
      ControlVisibility controls = (ControlVisibility)value;
      View controlView = controls.controlView;
      if (controlView != null)
      {
        // Visible controls are shown; hidden ones use INVISIBLE rather than GONE, so they keep
        // their layout space.
        controlView.setVisibility(controls.visible ? View.VISIBLE : View.INVISIBLE);
      }
      View progressView = controls.progressView;
      if (progressView != null)
      {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)progressView.getLayoutParams();
        int margin = controls.context.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
        // Shown controls drop the bottom margin to 0, while hidden ones lift the progress bar by
        // the styled margin dimension.
        layoutParams.bottomMargin = controls.visible ? 0 : margin;
        progressView.setLayoutParams(layoutParams);
        if ((progressView instanceof DefaultTimeBar))
        {
          DefaultTimeBar timeBar = (DefaultTimeBar)progressView;
          boolean visible = controls.visible;
          if (visible)
          {
            timeBar.hideScrubber(true);
          }
          else
          {
            int state = controls.state;
            // State 3 leaves the bar as it is. State 1 hides the scrubber and every other state
            // shows it.
            if (state == 1)
            {
              timeBar.hideScrubber(false);
            }
            else if (state != 3)
            {
              timeBar.showScrubber();
            }
          }
        }
      }
      for (View view : (ArrayList<View>)controls.views)
      {
        // Each extra view is hidden only when the controls are visible and isExcluded marks it;
        // every other case makes it visible.
        view.setVisibility(controls.visible && ControlVisibility.isExcluded(view) ? View.INVISIBLE : View.VISIBLE);
      }
      return;
    }
    case 5: 
    {
      DalvaLinActivity activity = (DalvaLinActivity)value;
      DalvaLinActivity.Companion companion = DalvaLinActivity.Companion;
      // Throws if the target is null, before any view is touched.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Centers the tip on a point 30dp right of the wallpaper image's left edge, taking the tip
      // width as the measured text plus 20dp and halving it. With density 2, a left edge of 100
      // and a text width of 200, left is 100 + 60 - (200 + 40) / 2 = 40. Each dp value is rounded
      // to pixels by adding 0.5 before the int cast.
      int left = activity.getBinding().getIvWallPaper().getLeft()
          + (int)(30.0F * activity.getResources().getDisplayMetrics().density + 0.5F)
          - ((int)activity.getBinding().getTvTip().getPaint()
              .measureText(activity.getString(R.string.set_wallpaper_tips))
          + (int)(20.0F * activity.getResources().getDisplayMetrics().density + 0.5F)) / 2;
      // Clamps the tip to at least 10dp from the left, so a wide tip never starts left of that
      // margin.
      int minLeft = (int)(10.0F * activity.getResources().getDisplayMetrics().density + 0.5F);
      if (left < minLeft) {
        left = minLeft;
      }
      activity.getBinding().getTvTip().setTranslationX(left);
      return;
    }
    case 4: 
      ((RewardedAdViewModel$a)value).this$0.rewardedAdDelegate.showAd();
      return;
    case 3: 
      SmaatoSdkRepository.g((Consumer)value);
      return;
    case 2: 
    {
      MessagingService.PendingIntentTask pending = (MessagingService.PendingIntentTask)value;
      Log.w("FirebaseMessaging", "Service took too long to process intent: " + pending.intent.getAction() + " Releasing WakeLock.");
      // Completes the pending action with a null result after the timeout warning, so whatever
      // waits on it stops waiting.
      pending.action.trySetResult(null);
      return;
    }
    case 1: 
    {
      TokenTask task = (TokenTask)value;
      TokenRequester requester = task.requester;
      // Requests a token and chains TokenContinuation on the requester's executor once that
      // succeeds; a failure anywhere in the chain goes to TokenFailureListener on the task's
      // executor.
      Task continued = requester.tokenProvider.getToken().onSuccessTask(requester.executor, new TokenContinuation(requester));
      continued.addOnFailureListener(task.executor, new TokenFailureListener(task));
      return;
    }
    case 0: 
      // ExoPlayer's manifest refresh; startLoadingManifest is private in the served library.
      try {
        java.lang.reflect.Method startLoadingManifest = SsMediaSource.class.getDeclaredMethod("startLoadingManifest");
        startLoadingManifest.setAccessible(true);
        startLoadingManifest.invoke(value);
      } catch (ReflectiveOperationException e) {
        // Reflection failures are logged and swallowed, so the manifest is not reloaded and run
        // returns normally.
        Log.e("ActionRunnable", "startLoadingManifest", e);
      }
      return;
    }
  }
}
