/*
 * Drives the feedback sheet and the login help sheet through their Compose semantics tree, then
 * checks what a local forms server received and which toast followed. setUp starts that server,
 * points the "forms.base.url" system property at it, opens the main screen, dismisses the dialogs
 * it shows on start and opens the feedback sheet; tearDown clears the property and stops the
 * server. The helpers find a node by its shown text, climb to the nearest ancestor that carries a
 * click or set-text action, invoke that action and then run the main looper so the UI can
 * recompose.
 */
package app.dialog;

import testing.Device;
import testing.Posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.ui.FragmentDialogHelper;
import app.util3.ViewUtilsKt;
import forms.FormsServer;
import loopback.Loopback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

/**
 * The feedback sheet (the drawer's "feedback" row) and the login help sheet post their forms to the
 * forms host, here the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    private Application app;
    private FormsServer forms;
    private MainActivity activity;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        Device.upForAWhile();
        // Port 0 lets the system pick a free port, and url() gives the address the sheet's form
        // post is aimed at.
        forms = FormsServer.start(0, null);
        System.setProperty("forms.base.url", forms.url());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Clears the start-up dialogs so the dialog taken after the sheet is shown is the sheet
        // itself.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        // As the drawer's feedback row does.
        FragmentDialogHelper.show(new FeedbackDialogFragment(), activity);
        settle();
        dialog = ShadowDialog.getLatestDialog();
    }

    @After
    public void tearDown() {
        System.clearProperty("forms.base.url");
        forms.stop();
    }

    private static void settle() {
        // Twenty-five separate 20 ms idles, 500 ms in all, so tasks posted by earlier tasks, such
        // as recompositions, also run before a check.
        for (int i = 0; i < 25; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The node showing the text, or the nearest one above it that takes the action. */
    private <T> T action(String text, SemanticsPropertyKey<T> key) {
        SemanticsNode node = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, node);
        while (!node.getConfig().contains(key)) node = node.getParent();
        return node.getConfig().get(key);
    }

    private static SemanticsNode find(View v, String text) {
        // Compose hosts implement RootForTest; the unmerged tree keeps each Text as its own node
        // instead of folding it into its clickable parent, which the climb in action() relies on.
        if (v instanceof RootForTest) {
            SemanticsNode found = find(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (found != null) return found;
        }
        // Plain views are searched depth first and the first match wins.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        // Only the node's first text entry is compared, and only on an exact match; getOrNull
        // gives null for a node without text.
        if (texts != null && !texts.isEmpty() && text.equals(texts.get(0).getText())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    private void click(int label) {
        ((Function0<?>) action(app.getString(label), SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        settle();
    }

    private void type(int hint, String text) {
        ((Function1<AnnotatedString, ?>) action(app.getString(hint), SemanticsActions.INSTANCE.getSetText()).getAction())
                .invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        settle();
    }

    /** Submits the sheet, which closes, and gives the one form the stand-in got. */
    private FormsServer.Submission submit() throws InterruptedException {
        click(R.string.submit);
        assertFalse(dialog.isShowing());
        // The form is posted off the main thread, so this waits in real time, up to 100 × 50 ms =
        // 5 s, for it to reach the server.
        for (int i = 0; i < 100 && forms.submissions().isEmpty(); i++) Thread.sleep(50);
        assertEquals(1, forms.submissions().size());
        return forms.submissions().get(0);
    }

    @Test
    public void feedbackIsPostedToTheForm() throws Exception {
        // The category is chosen by its label, but the posted answer below is a JSON array holding
        // the category key.
        click(R.string.feedback_after_share);
        type(R.string.feedback_issues_tip, "Saving stories fails");
        type(R.string.email_optional, "me@example.com");
        FormsServer.Submission sent = submit();
        // The form id and each entry key come from the sheet's code; each answer goes to its own
        // entry field.
        assertEquals("FORM_ID_PLACEHOLDER", sent.formId);
        assertEquals("[\"share\"]", sent.fields.get("entry.1806116950"));
        assertEquals("Saving stories fails", sent.fields.get("entry.2112064217"));
        assertEquals("me@example.com", sent.fields.get("entry.987623397"));
        // The form's answer comes back on the main thread, which thanks the user.
        Posts.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(app.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackTheFormRefusesIsNotThanked() throws Exception {
        // Answers every request with HTTP 500 and an empty body; the property is changed after the
        // sheet is already open, and the failure toast shows this server is the one posted to.
        HttpServer refusing = Loopback.start(0, ex -> Loopback.answer(ex, 500, "text/html", new byte[0]));
        System.setProperty("forms.base.url", Loopback.url(refusing));
        try {
            click(R.string.feedback_after_share);
            type(R.string.feedback_issues_tip, "Saving stories fails");
            click(R.string.submit);
            Posts.until(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(app.getString(R.string.feedback_submit_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopped with no delay, even when an assertion fails; the setUp server is stopped by
            // tearDown.
            refusing.stop(0);
        }
    }

    @Test
    public void loginHelpIsPostedToTheForm() throws Exception {
        // Closes the feedback sheet so the latest dialog taken next is the login help sheet.
        dialog.dismiss();
        // As the login screen's "What login problem do you have?" does.
        DialogUtils.showDialog(new LoginHelpScreen(), activity);
        settle();
        dialog = ShadowDialog.getLatestDialog();
        click(R.string.login_question_content2);
        type(R.string.login_question_input_tip, "The code never arrives");
        type(R.string.email_optional, "me@example.com");
        FormsServer.Submission sent = submit();
        // The login help sheet posts to its own form id and its own entry keys.
        assertEquals("YOUR_FORM_ID", sent.formId);
        assertEquals("[\"Login Problem\"]", sent.fields.get("entry.942955978"));
        assertEquals("The code never arrives", sent.fields.get("entry.1812828696"));
        assertEquals("me@example.com", sent.fields.get("entry.751317226"));
    }

    @Test
    public void anEmailAloneIsRefused() throws Exception {
        // Only the optional field is filled, so validation refuses the submit with a toast and the
        // sheet stays open.
        type(R.string.email_optional, "me@example.com");
        click(R.string.submit);
        assertEquals(app.getString(R.string.please_write_down_your_feedback_or_suggestion), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Gives a background post 300 ms of real time to arrive, so the empty check below can
        // catch one.
        Thread.sleep(300);
        assertTrue(forms.submissions().isEmpty());
    }
}
