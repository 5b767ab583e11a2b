/*
 * Dispatches a click to one of seven actions picked by the kind given at construction, casting the
 * stored target to the type that action needs. Kinds 0 through 5 have their own branch and any
 * other value runs the permission dialog branch. The actions dismiss dialogs, toggle select-all in
 * batch download, share the current gallery item, change the player's text track selection, and
 * confirm or allow in dialogs.
 */
package app.ui4;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.k_2;

import app.util3.CustomDialog;
import app.util4.LogEventMessage;
import app.databinding.MainBindingBase;
import app.dialog.ConfirmDialog;
import app.dialog.SystemPermissionDialog;
import logging.AppLogger;
import app.picker.PickerOptions;
import reward.RewardDialog;
import kotlin.text.StringsKt;
import app.util.AppHelpers;

import com.synerix.android.downloads.db.LinkInfo;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.play.core.appupdate.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;
import selnevia.instagram.video.downloader.photo.data.BatchBean;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Shared click listener; kind selects which action runs on the target.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Click receiver whose runtime type must match the cast in the branch chosen by kind.
     */
    public final Object target;

    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    Dialog dialog = (CustomDialog) target;
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    BatchDownloadActivity activity = (BatchDownloadActivity) target;
                    // Toggles select-all; only selecting is reported
                    if (activity.isAllSelected ^= true) {
                        Context context = view.getContext();
                        if (context != null) {
                            FirebaseAnalytics.getInstance(context).logEvent("postDown_selectAll", null);
                            k_2.k("postDown_selectAll", null, AppLogger.instance);
                        }
                    }
                    // Read after the flip: a first click on an unselected screen gives true, so
                    // the event is logged, the button is enabled and every item is checked; the
                    // next click gives false and unchecks them all.
                    boolean allSelected = activity.isAllSelected;
                    MainBindingBase binding = activity.getBinding();
                    TextView downloadButton = null;
                    if (binding != null) {
                        downloadButton = binding.subtitleView;
                    }
                    if (downloadButton != null) {
                        // The download button is enabled only when the toggle selected the
                        // items.
                        downloadButton.setEnabled(allSelected);
                    }
                    CopyOnWriteArrayList<BatchBean> items = activity.getBatchItems();
                    // Iterating the copy-on-write list walks a snapshot, and null entries are
                    // skipped rather than checked.
                    for (BatchBean bean : items) {
                        if (bean == null) {
                            continue;
                        }
                        bean.setChecked(allSelected);
                    }
                    // The adapter receives the same list instance after the flags have been
                    // changed.
                    activity.getAdapter().updateItems(items);
                    return;
                }
            case 2:
                {
                    PostGalleryDetailActivity activity = (PostGalleryDetailActivity) target;
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "browser");
                    FirebaseAnalytics.getInstance(activity).logEvent("repost_click", bundle);
                    AppLogger.instance.log(new LogEventMessage("repost_click", bundle));
                    // Sharing needs the current link info and a file URI for its local copy; if
                    // either is missing the click only logs the event.
                    LinkInfo info = activity.getCurrentLinkInfo();
                    if (info != null) {
                        Uri uri = AppHelpers.getFileUri(activity, info.getLocalUri());
                        if (uri != null) {
                            PickerOptions options = new PickerOptions();
                            options.setSelectedUris(s_2.i(new Uri[]{uri}));
                            String url = info.getUrl();
                            if (url != null) {
                                String path = Uri.parse(url).getPath();
                                if (Intrinsics.areEqual(
                                        path != null ? Boolean.valueOf(StringsKt.endsWith(path, ".mp4", false)) : null,
                                        Boolean.TRUE)) {
                                    options.setMimeType("video/*");
                                } else {
                                    options.setMimeType("image/*");
                                }
                            } else {
                                options.setMimeType("image/*");
                            }
                            // The title is set to an app package string, and a failure to find a
                            // target activity is handed to the activity's ActivityNotFoundHandler.
                            options.setTitle("com.instagram.android");
                            AppHelpers.share(activity, options,
                                    new PostGalleryDetailActivity.ActivityNotFoundHandler(activity));
                        }
                    }
                    return;
                }
            case 3:
                {
                    StyledPlayerControlView controlView = ((StyledPlayerControlView.ControlHolder) target).owner;
                    Player player = controlView.player;
                    if (player != null) {
                        // The new parameters are built from the current ones: overrides of track
                        // type 3 are cleared and every text selection flag except forced is
                        // ignored. The settings window closes only when a player exists.
                        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                        controlView.player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED).build());
                        controlView.settingsWindow.dismiss();
                    }
                    return;
                }
            case 4:
                {
                    Dialog dialog = (RewardDialog) target;
                    dialog.dismiss();
                    return;
                }
            case 5:
                {
                    ConfirmDialog dialog = (ConfirmDialog) target;
                    DialogInterface.OnClickListener okListener = dialog.okListener;
                    if (okListener != null) {
                        // -1 is DialogInterface.BUTTON_POSITIVE; this branch itself does not
                        // dismiss the dialog.
                        okListener.onClick(dialog, -1);
                    }
                    return;
                }
            default:
                {
                    // Runs the allow callback, if one is set, before dismissing the dialog.
                    SystemPermissionDialog dialog = (SystemPermissionDialog) target;
                    Function0<Unit> onAllowCallback = dialog.onAllowCallback;
                    if (onAllowCallback != null) {
                        onAllowCallback.invoke();
                    }
                    dialog.dismiss();
                    return;
                }
        }
    }
}
