/*
 * Opens a downloaded post's more sheet from the downloads screen that the Downloaded rule sets up,
 * and checks that the sheet shares the photo file and copies its caption. more() turns the pager
 * to a page, takes the first row of that page's list and taps its more button, and the sheet is
 * then the latest dialog shown.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import bean.TaskVO;
import download2.DownloadStore2;
import selnevia.instagram.video.downloader.photo.ig.R;
import testing.Device;
import testing.Downloaded;

/** A downloaded post's more sheet (its own process: the sheet reads the files the downloads left in storage). */
@RunWith(RobolectricTestRunner.class)
public class FileOperationDialogTest {
    @Rule
    public Downloaded d = new Downloaded();

    /** The row's more sheet on the given page (0 video, 1 photo). */
    private FileOperationDialog more(int page) {
        // Passing false turns the page at once; the settle lets the page's fragment bind its list
        // before a row is read.
        d.downloads().getBinding().pager.setCurrentItem(page, false);
        d.settle();
        RecyclerView list = d.downloads().getPagerAdapter().getFragments().get(page).requireView().findViewById(R.id.rvList);
        d.click(list.getChildAt(0).findViewById(R.id.ivMore));
        return (FileOperationDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theMoreSheetSharesTheFileAndCopiesTheCaption() {
        TaskVO photo = d.task(Downloaded.PHOTO);
        d.click(more(1).findViewById(R.id.tvShare));
        // Sharing starts a chooser wrapping an ACTION_SEND whose stream is the photo's first local
        // file uri.
        Intent chooser = shadowOf(d.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.parse(photo.linkInfoList.get(0).getLocalUri()), shared);

        // A new sheet is opened for the copy; the clip holds a repost line naming the author, a
        // dash line, then the caption.
        d.click(more(1).findViewById(R.id.tvCopyAll));
        ClipboardManager clipboard = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#Repost @alice \n\u2014\u2014\nSunset #beach #sky", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

}
