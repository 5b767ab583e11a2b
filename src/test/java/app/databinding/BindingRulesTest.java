package app.databinding;

import testing.Device;

import static testing.Device.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;


import app.dialog.ExitDialog;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity;
import selnevia.instagram.video.downloader.photo.view.activity.QAActivity;

/**
 * The generated bindings at work on the app's screens: a bound screen with its includes following
 * its view model, a list's rows, and a dialog's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingRulesTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        Device.upForAWhile();
    }

    /** Lets frames pass: a binding rebinds on the frame after a change. */
    private static void settle() {
        Device.frames(null);
    }

    private static void click(View v) {
        v.performClick();
        settle();
    }

    /**
     * The saved-media screen (activity_batch_download with two included layouts): its view model's
     * select state moves the views, and the includes let the screen's bindings come to rest. An
     * include executed through its own executePendingBindings asks the screen for another frame
     * from every frame, without end.
     */
    @Test
    public void savedMediaScreenFollowsItsViewModelAndItsIncludesSettle() {
        // Frames only as the clock is moved on, so such a rebind loop fails the test instead of
        // spinning for ever in the looper's idle (a test timeout cannot stop that under Robolectric).
        ShadowChoreographer.setPaused(true);
        MySavedMediaActivity activity = Robolectric.buildActivity(MySavedMediaActivity.class).setup().get();
        settle();
        MainBindingBase binding = activity.getBinding();
        // Logged out: the included login panel shows; not selecting: the back arrow shows.
        assertEquals(View.VISIBLE, binding.layoutLogin.getRoot().getVisibility());
        assertEquals(View.VISIBLE, binding.imageView.getVisibility());
        assertEquals(View.GONE, binding.actionImageView.getVisibility());

        binding.viewModel.updateState(true);
        settle();
        assertEquals(View.GONE, binding.imageView.getVisibility());
        assertEquals(View.VISIBLE, binding.actionImageView.getVisibility());
        assertEquals(View.VISIBLE, binding.messageView.getVisibility());
        assertFalse("the screen and its includes are bound", binding.hasPendingBindings());
    }

    /** The Q&A list: each row's binding puts the question on its own views and opens on a tap. */
    @Test
    public void qaRowsShowTheirQuestionAndOpenOnTap() {
        QAActivity activity = Robolectric.buildActivity(QAActivity.class).setup().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.rvQuestion);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app.getString(R.string.issues_login), ((TextView) row.findViewById(R.id.tvType)).getText().toString());
        assertEquals(app.getString(R.string.issues_login_1_issues), ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(app.getString(R.string.issues_login_1_answer_1), ((TextView) row.findViewById(R.id.tvOption1)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.llContent).getVisibility());

        click(row.findViewById(R.id.clTitle));
        assertEquals(View.VISIBLE, row.findViewById(R.id.llContent).getVisibility());
    }

    /** The exit dialog's binding: its Exit button closes the main screen. */
    @Test
    public void exitDialogExitButtonClosesTheMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        settle();
        activity.onBackPressed();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);

        click(withText(dialog.getWindow().getDecorView(), app.getString(R.string.exit)));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
