/*
 * Runs one of several unrelated jobs chosen by taskType, casting the single payload to the type
 * that case expects. Case 1 counts down a shared task under its lock. Case 4 forwards to the
 * rewarded-video adapter. Case 5 formats a watched thread's stack and hands it to a log writer's
 * executor. Case 6 rebalances player control buttons between two rows to fit the available width.
 * The default case closes the login screen and records a preference flag. Cases 0, 2 and 3 return
 * without doing anything.
 */
package app.background.tasks;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.smaato.sdk.adapters.admob.rewarded.SMAAdMobSmaatoRewardedVideoAdapter;

import app.anr.AnrLogger;
import app.anr.LogWriter;
import app.common.SpUtils;
import app.player.ControlVisibility;
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity;

import sync.CountdownTask;
import runnables.IndexedRunnable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchTaskRunnable implements Runnable {

    /**
     * Determines the payload's expected runtime type; a mismatched payload fails with
     * ClassCastException at the cast.
     */
    public final int taskType;
    public final Object payload;

    /**
     * The payload comes before the task type here, unlike the argument order in BatchTaskRunnable.
     */
    public SwitchTaskRunnable(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        switch (taskType) {
            case 0:
                // ExoPlayer's own DRM session lambda that R8 merged into this class; the served
                // library runs its own copy, and nothing in the app dispatches this case.
                return;
            case 1:
                CountdownTask _this_1 = (CountdownTask) payload;
                // Holding the task's lock makes the finished check, the decrement and the
                // completion one step relative to other code locking the same object. With
                // remaining at 1, it drops to 0 and complete() runs; with remaining already at 0,
                // it drops to -1 and fails with IllegalStateException.
                synchronized (_this_1.lock) {
                    if (!_this_1.finished) {
                        _this_1.remaining--;
                        if (_this_1.remaining <= 0) {
                            if (_this_1.remaining < 0) {
                                _this_1.fail(new IllegalStateException());
                            } else {
                                _this_1.complete();
                            }
                        }
                    }
                }
                break;
            case 2:
                // ExoPlayer UI's own lambda that R8 merged into this class; the served library runs
                // its own copy, and nothing in the app dispatches this case.
                return;
            case 3:
                // Firebase Performance's own app-start lambda that R8 merged into this class; the
                // served library runs its own copy, and nothing in the app dispatches this case.
                return;
            case 4:
                SMAAdMobSmaatoRewardedVideoAdapter.b((SMAAdMobSmaatoRewardedVideoAdapter) payload);
                break;
            case 5:
                AnrLogger this$02 = (AnrLogger) payload;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The trace is captured when this runs, not when it was scheduled.
                StackTraceElement[] stackTrace = this$02.getWatchedThread().getStackTrace();
                StringBuilder stringBuilder = new StringBuilder();
                // A header with the top frame's file and method is written only for a non-empty
                // trace. The loop then lists every frame, including the top one again, as four
                // spaces followed by "line:class file method", for example "    42:com.x.Foo
                // Foo.java run".
                if (0 < stackTrace.length) {
                    stringBuilder.append(stackTrace[0].getFileName());
                    stringBuilder.append(" ");
                    stringBuilder.append(stackTrace[0].getMethodName());
                    stringBuilder.append("\n");
                }
                for (StackTraceElement stackTraceElement : stackTrace) {
                    stringBuilder.append("    ");
                    stringBuilder.append(stackTraceElement.getLineNumber());
                    stringBuilder.append(":");
                    stringBuilder.append(stackTraceElement.getClassName());
                    stringBuilder.append(" ");
                    stringBuilder.append(stackTraceElement.getFileName());
                    stringBuilder.append(" ");
                    stringBuilder.append(stackTraceElement.getMethodName());
                    stringBuilder.append("\n");
                }
                LogWriter writer = this$02.getWriter();
                // Without a writer, the report is dropped; otherwise it is written on the writer's
                // own executor, not on this thread.
                if (writer != null) {
                    String string = stringBuilder.toString();
                    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                    writer.executor.execute(new IndexedRunnable(8, writer, string));
                }
                break;
            case 6:
                ControlVisibility _this_2 = (ControlVisibility) payload;
                ViewGroup secondLineGroup = _this_2.secondLineGroup;
                // Layout is changed only when both rows exist.
                if (secondLineGroup != null) {
                    ViewGroup primaryLineGroup = _this_2.primaryLineGroup;
                    if (primaryLineGroup != null) {
                        View view = _this_2.controlView;
                        // The available width is the control view's width minus its left and right
                        // padding.
                        int widthAvailable = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                        // Every child of the primary row except its last is moved to the front of
                        // the second row, always taking the second-to-last, so their order is
                        // kept. For example, primary [A,B,C,X] becomes [X], and A, B, C lead the
                        // second row in that order.
                        while (primaryLineGroup.getChildCount() > 1) {
                            int index = primaryLineGroup.getChildCount() - 2;
                            View child = primaryLineGroup.getChildAt(index);
                            primaryLineGroup.removeViewAt(index);
                            secondLineGroup.addView(child, 0);
                        }
                        View vrView = _this_2.vrView;
                        if (vrView != null) {
                            // The VR view is hidden before measuring so its width
                            // is not counted.
                            vrView.setVisibility(View.GONE);
                        }
                        int requiredWidth = ControlVisibility.measureWidth(_this_2.leadingView);
                        // The last child of the second line is left out of the measurement.
                        int secondLineChildCount = secondLineGroup.getChildCount() - 1;
                        for (int i = 0; i < secondLineChildCount; i++) {
                            requiredWidth += ControlVisibility.measureWidth(secondLineGroup.getChildAt(i));
                        }
                        // When everything fits, all movable controls stay in the second row and
                        // the VR view stays hidden.
                        boolean needToHideChildren = requiredWidth > widthAvailable;
                        // With 300 available and 380 required, showing a 40-wide VR view raises
                        // the need to 420. Dropping controls 50 and 80 wide gives 370 and then
                        // 290, so both move. At least one control moves whenever the second row
                        // has more than one child.
                        if (needToHideChildren) {
                            if (vrView != null) {
                                // Once shown, the VR view's width is added to
                                // the space needed.
                                vrView.setVisibility(View.VISIBLE);
                                requiredWidth += ControlVisibility.measureWidth(vrView);
                            }
                            List<View> hiddenControls = new ArrayList<>();
                            for (int i = 0; i < secondLineChildCount; i++) {
                                View child = secondLineGroup.getChildAt(i);
                                requiredWidth -= ControlVisibility.measureWidth(child);
                                hiddenControls.add(child);
                                if (!(requiredWidth > widthAvailable)) {
                                    break;
                                }
                            }
                            if (!hiddenControls.isEmpty()) {
                                // Hidden controls come off the front of the second row and are
                                // each inserted before the primary row's last child, keeping their
                                // order and keeping that last child at the end.
                                secondLineGroup.removeViews(0, hiddenControls.size());
                                for (int i = 0; i < hiddenControls.size(); i++) {
                                    View v = hiddenControls.get(i);
                                    int insertAt = primaryLineGroup.getChildCount() - 1;
                                    primaryLineGroup.addView(v, insertAt);
                                }
                            }
                        } else {
                            View vrButton = _this_2.vrButton;
                            // Fade-in starts only for a visible VR button whose fade-in is not
                            // already running, and the fade-out is canceled first so the two
                            // animations never overlap.
                            if (vrButton != null && vrButton.getVisibility() == View.VISIBLE) {
                                ValueAnimator vrFadeInAnimator = _this_2.vrFadeInAnimator;
                                if (!vrFadeInAnimator.isStarted()) {
                                    _this_2.vrFadeOutAnimator.cancel();
                                    vrFadeInAnimator.start();
                                }
                            }
                        }
                    }
                }
                break;
            default:
                LoginActivity this$03 = (LoginActivity) payload;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // finish() only schedules the activity to close, so the flag below is still
                // written.
                this$03.finish();
                SimpleDateFormat dateFormat = SpUtils.dateFormat;
                SpUtils.putBoolean2(this$03, "login_first_flag", true);
                break;
        }
    }
}
