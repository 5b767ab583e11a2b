/*
 * Routes click events from several unrelated screens through one listener. The constructor stores
 * an owner object and an action number. onClick casts the owner to the type that number expects
 * and runs that screen's handler. Numbers 0 to 6 cover web back navigation, a guide flag, a login
 * callback, resetting player track selection, reloading a topic list, toggling download selection
 * and opening the feedback form. Any other number is handled as the media picker's confirm button,
 * which either schedules a page parse or builds and enqueues a download task; nothing is kept
 * between clicks beyond the two final fields.
 */
package app.web.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import app.qa.ui.BrowserMediaAdapter;

import app.common.SpUtils;

import app.databinding.ActivityWebViewBinding;

import app.dialog.DownloadDeniedLog;
import app.dialog.DownloadLogMessage;
import app.dialog.FeedbackDialog;
import app.dialog.MediaSelectDialog;
import app.dialog.ShowVipGuideOnAdResult;
import app.dialog.ToDownloadDisplayLog;
import app.dialog.ToDownloadVideoLog;

import interstitial.AdManager;
import app.download.fragment.DownloadFragment;

import app.download4.DownloadListAdapter;
import app.download4.ListItem;

import app.dalvalin.NoLoginSection;

import com.applovin.exoplayer2.e.c0_2;
import com.applovin.exoplayer2.l.b0_2;
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity;
import com.synerix.android.downloads.db.LinkInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import downloads.db.DownloadInfo;

import download2.DownloadStore2;

import kotlin.Unit;

import com.google.android.exoplayer2.util.Util;

import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean;
import selnevia.instagram.video.downloader.photo.developer.DeveloperActivity;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView;
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import media.MediaDownloadHelper;

import logging.AppLogger;

import app.parse2.SoldeDex;

import bean.TaskVO;

import permissions.StoragePermissions;

import storage.StorageAccess;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.topics2.DiscoverAdapter;

import app.download5.EventTracker;

import app.util3.ViewUtils;

import android.view.View.OnClickListener;

/**
 * One instance serves one button; the same class is reused with a different actionId for each
 * screen.
 */
public final class ActionClickListener implements OnClickListener {
    /**
     * Selects the branch in onClick. A value without its own case falls to the media picker
     * branch, so the owner must then be a MediaSelectDialog or the cast throws ClassCastException.
     */
    public final int actionId;
    /**
     * Owner of the handler. Its runtime type must match actionId, because each branch casts it
     * without checking.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.actionId = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.target;
        switch (this.actionId) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) owner;
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                ActivityWebViewBinding webViewBinding = webViewActivity.binding;
                // A missing binding or WebView, or a WebView with no history, falls through to
                // finish(), so the button closes the screen instead of navigating back.
                if (webViewBinding != null) {
                    WebView webView = webViewBinding.webView;
                    if (webView != null && webView.canGoBack()) {
                        ActivityWebViewBinding currentBinding = webViewActivity.binding;
                        if (currentBinding != null) {
                            WebView currentWebView = currentBinding.webView;
                            if (currentWebView != null) {
                                currentWebView.goBack();
                                return;
                            }
                        }
                        // Reached only if the binding or WebView became null between the two
                        // reads; the click then does nothing rather than finishing.
                        return;
                    }
                }
                webViewActivity.finish();
                return;

            case 1:
                DeveloperActivity developerActivity = (DeveloperActivity) owner;
                boolean mockJpEnabled = DeveloperActivity.mockJpEnabled;
                Intrinsics.checkNotNullParameter(developerActivity, "this$0");
                // Only the tvGotIt view records the flag; clicks from any other view sharing this
                // listener are ignored.
                if (view.getId() == R.id.tvGotIt) {
                    SimpleDateFormat dateFormat = SpUtils.DATE_FORMAT;
                    SpUtils.putBoolean2(developerActivity, "has_first_show_web_download_guide", true);
                    return;
                }
                return;

            case 2:
                NoLoginSection noLoginSection = (NoLoginSection) owner;
                Intrinsics.checkNotNullParameter(noLoginSection, "this$0");
                // Delegates to the callback stored on the section; this listener adds no behaviour
                // of its own.
                noLoginSection.onLoginClick.invoke();
                return;

            case 3:
                StyledPlayerControlView.AutoTrackListener autoTrackListener = (StyledPlayerControlView.AutoTrackListener)
                        owner;
                StyledPlayerControlView styledPlayerControlView = autoTrackListener.playerView;
                com.google.android.exoplayer2.Player player = styledPlayerControlView.player;
                // With no player attached there is nothing to reset, so the click leaves the
                // settings popup open.
                if (player != null) {
                    com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                    int i = Util.SDK_INT;
                    // Rebuilds the parameters from the current ones, dropping every override for
                    // track type 1 and re-enabling that type, so the player returns to its
                    // automatic choice; other track types keep their settings.
                    styledPlayerControlView.player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    String autoLabel = styledPlayerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Slot 1 of the settings menu labels is set to the localized auto text so the
                    // menu matches the new parameters before the popup closes.
                    styledPlayerControlView.settingsMenu.labels[1] = autoLabel;
                    styledPlayerControlView.settingsPopup.dismiss();
                    return;
                }
                return;

            case 4:
                DiscoverAdapter.DiscoverHolder discoverHolder = (DiscoverAdapter.DiscoverHolder) owner;
                int defaultViewType = DiscoverAdapter.defaultViewType;
                Intrinsics.checkNotNullParameter(discoverHolder, "this$0");
                TopicsSubType topicsSubType = discoverHolder.currentTopic;
                // With no topic selected, setLoading receives null; otherwise getTopicShowList is
                // given a new ResultListBinder created from this holder, and its return value is
                // passed to setLoading.
                discoverHolder.setLoading(topicsSubType != null ? topicsSubType.getTopicShowList(discoverHolder.new ResultListBinder(discoverHolder)) : null);
                return;

            case 5:
                DownloadFragment downloadFragment = (DownloadFragment) owner;
                boolean isShowInterThisLaunch = MainActivity.keyboardPending;
                Intrinsics.checkNotNullParameter(downloadFragment, "$downloadFragment");
                // Skips the click when the fragment is detached or has no activity, since its
                // current page and adapter may not be usable then.
                if (downloadFragment.isAdded() && downloadFragment.getActivity() != null) {
                    DownloadListAdapter downloadListAdapter = downloadFragment.getCurrentPage().getCurrentAdapter();
                    if (downloadListAdapter != null) {
                        ArrayList<ListItem> listItems = downloadListAdapter.listItems;
                        // Select everything while any task is still unchecked, otherwise clear the selection
                        ListItem firstUnchecked = null;
                        // Stops at the first item whose task exists and is unchecked. Items
                        // without a task are ignored, so a list of only checked or task-less items
                        // leaves firstUnchecked null. Example: checks [true, false, true] find the
                        // second item and all become true; [true, true] find none and all are
                        // cleared.
                        Iterator<ListItem> iterator = listItems.iterator();
                        while (iterator.hasNext()) {
                            ListItem listItem = iterator.next();
                            TaskVO item = listItem.item;
                            if (item != null && !item.isChecked()) {
                                firstUnchecked = listItem;
                                break;
                            }
                        }
                        if (firstUnchecked != null) {
                            // Items with a null task are skipped in both loops, so they never gain
                            // or lose a checked state.
                            for (ListItem listItem : listItems) {
                                TaskVO taskVO = listItem.item;
                                if (taskVO == null) {
                                    continue;
                                }
                                taskVO.setChecked(true);
                            }
                        } else {
                            for (ListItem listItem : listItems) {
                                TaskVO taskVO = listItem.item;
                                if (taskVO == null) {
                                    continue;
                                }
                                taskVO.setChecked(false);
                            }
                        }
                        // Full refresh, because every row's checkbox may have changed.
                        downloadListAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                return;

            case 6:
                FeedbackDialog feedbackDialog = (FeedbackDialog) owner;
                Intrinsics.checkNotNullParameter(feedbackDialog, "this$0");
                // Hides the clicked view itself, then swaps the image and description for the text
                // input and the submit button.
                view.setVisibility(View.GONE);
                View findViewById = feedbackDialog.findViewById(R.id.ivCry);
                if (findViewById != null) {
                    findViewById.setVisibility(View.GONE);
                }
                View descView = feedbackDialog.findViewById(R.id.tvDesc);
                if (descView != null) {
                    descView.setVisibility(View.GONE);
                }
                EditText editText = (EditText) feedbackDialog.findViewById(R.id.editContent);
                if (editText != null) {
                    editText.setVisibility(View.VISIBLE);
                } else {
                    editText = null;
                }
                // The dialog keeps the input field, or null when the layout has none.
                feedbackDialog.contentInput = editText;
                View findViewById3 = (Button) feedbackDialog.findViewById(R.id.btnSubmit);
                if (findViewById3 != null) {
                    findViewById3.setVisibility(View.VISIBLE);
                } else {
                    findViewById3 = null;
                }
                if (findViewById3 != null) {
                    // The submit handler is registered through the throttled click helper with 500
                    // as its first argument, and only when the button exists.
                    ViewUtils.setThrottledClickListener(500,
                            new com.smaato.sdk.nativead.view.b_2(feedbackDialog, 7), findViewById3);
                    return;
                }
                return;

            default:
                MediaSelectDialog mediaSelectDialog = (MediaSelectDialog) owner;
                MediaSelectDialog.Companion companion4 = MediaSelectDialog.Companion;
                Intrinsics.checkNotNullParameter(mediaSelectDialog, "this$0");
                // A dialog without an adapter has no selection to act on, so the click does
                // nothing.
                BrowserMediaAdapter browserMediaAdapter = mediaSelectDialog.adapter;
                if (browserMediaAdapter != null) {
                    ArrayList selectedItems = new ArrayList();
                    // Collects selected entries from incompleteItems only. An empty selection ends
                    // the click and leaves the dialog open.
                    for (BrowserMediaBean.MediaItemData mediaItemData : browserMediaAdapter.incompleteItems) {
                        if (mediaItemData.isSelect()) {
                            selectedItems.add(mediaItemData);
                        }
                    }
                    if (!selectedItems.isEmpty()) {
                        BrowserMediaBean browserMediaBean = mediaSelectDialog.mediaData;
                        // Without media data neither path can run, so the click ends with the
                        // dialog open.
                        if (browserMediaBean == null) {
                            return;
                        }
                        String sourceUrl = browserMediaBean.getSourceUrl();
                        Unit parseResult;
                        // With a source URL the selected items are not used further: the page is
                        // queued for parsing with the arguments browserBlob and 6, a start toast
                        // is shown and the dialog closes.
                        if (sourceUrl != null) {
                            SoldeDex.scheduleParse(sourceUrl, "browserBlob", 6);
                            Context context = mediaSelectDialog.getContext();
                            // Toasts only when there is a context and it is not a finishing
                            // Activity; a context that is not an Activity always qualifies.
                            if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
                                c0_2.e(context, R.string.start_download, 0, "makeText(...)");
                            }
                            mediaSelectDialog.dismiss();
                            // parseResult works as a flag: non-null marks the parse path as taken,
                            // so the task-building path below is skipped.
                            parseResult = Unit.INSTANCE;
                        } else {
                            parseResult = null;
                        }
                        // Without a source page URL, build the download task from the selected items
                        if (parseResult == null) {
                            BrowserMediaBean browserMediaBean2 = mediaSelectDialog.mediaData;
                            if (browserMediaBean2 != null) {
                                ArrayList linkInfos = new ArrayList();
                                // Holds the source URL shared by every link of the task. It is set
                                // once, from the first item that yields a URL, and reused for the
                                // rest.
                                Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
                                Iterator it = selectedItems.iterator();
                                // Keeps the first media URL unchanged, query string included,
                                // while the source keeps only the stripped form.
                                String firstUrl = null;
                                String defaultType = "photo";
                                while (it.hasNext()) {
                                    BrowserMediaBean.MediaItemData mediaItemData = (BrowserMediaBean.MediaItemData) it.next();
                                    String videoUrl = mediaItemData.getVideoUrl();
                                    LinkInfo linkInfo;
                                    if (videoUrl != null) {
                                        // Only the first media URL becomes the source, with its
                                        // query string removed. Example: path?x=1 gives the source
                                        // path, while firstUrl stays path?x=1.
                                        if ((String) objectRef.element == null) {
                                            String stripped;
                                            int indexOf;
                                            // Cuts at the last question mark, so a URL with
                                            // several keeps everything before the final one; an
                                            // empty URL, or one without a question mark, is used
                                            // unchanged.
                                            if (!TextUtils.isEmpty(videoUrl)
                                                    && (indexOf = videoUrl.lastIndexOf("?")) != -1) {
                                                stripped = videoUrl.substring(0, indexOf);
                                                Intrinsics.checkNotNullExpressionValue(stripped, "substring(...)");
                                            } else {
                                                stripped = videoUrl;
                                            }
                                            objectRef.element = stripped;
                                            AppLogger.DEFAULT.post(new ToDownloadVideoLog((String) objectRef.element));
                                            Unit unit = Unit.INSTANCE;
                                            firstUrl = videoUrl;
                                        }
                                        LinkInfo.Builder builder = new LinkInfo.Builder();
                                        builder.url = videoUrl;
                                        Object currentSource = objectRef.element;
                                        // Cannot fail here, because the source was set just above
                                        // or on an earlier item.
                                        Intrinsics.checkNotNull(currentSource);
                                        builder.source = (String) currentSource;
                                        builder.type = "video";
                                        String displayUrl = mediaItemData.getDisplayUrl();
                                        // Leaves the builder's displayUrl unset when the item has
                                        // no preview URL.
                                        if (displayUrl != null) {
                                            builder.displayUrl = displayUrl;
                                        }
                                        linkInfo = new LinkInfo(builder);
                                    } else {
                                        // Items without a video fall back to their display URL as
                                        // a photo link. An item with neither yields no link and
                                        // adds nothing to the task.
                                        String displayUrl = mediaItemData.getDisplayUrl();
                                        if (displayUrl != null) {
                                            if ((String) objectRef.element == null) {
                                                String stripped;
                                                int indexOf;
                                                if (!TextUtils.isEmpty(displayUrl)
                                                        && (indexOf = displayUrl.lastIndexOf("?")) != -1) {
                                                    stripped = displayUrl.substring(0, indexOf);
                                                    Intrinsics.checkNotNullExpressionValue(stripped, "substring(...)");
                                                } else {
                                                    stripped = displayUrl;
                                                }
                                                objectRef.element = stripped;
                                                AppLogger.DEFAULT.post(new ToDownloadDisplayLog((String) objectRef.element));
                                                Unit unit = Unit.INSTANCE;
                                                firstUrl = displayUrl;
                                            }
                                            LinkInfo.Builder builder = new LinkInfo.Builder();
                                            builder.url = displayUrl;
                                            Object currentSource = objectRef.element;
                                            Intrinsics.checkNotNull(currentSource);
                                            builder.source = (String) currentSource;
                                            builder.type = "photo";
                                            linkInfo = new LinkInfo(builder);
                                        } else {
                                            linkInfo = null;
                                        }
                                    }
                                    if (linkInfo != null) {
                                        linkInfos.add(linkInfo);
                                    }
                                }
                                // One link gives the task that link's type; zero or several links
                                // give photo. Example: one video item gives video, but a video
                                // plus a photo gives photo.
                                String type = linkInfos.size() == 1 ? ((LinkInfo) linkInfos.get(0)).getType() : defaultType;
                                String source = (String) objectRef.element;
                                // A null source means no selected item had any URL, so nothing is
                                // enqueued and the dialog stays open.
                                if (source != null) {
                                    String userName = browserMediaBean2.getUserName();
                                    String headUrl = browserMediaBean2.getHeadUrl();
                                    String describe = browserMediaBean2.getDescribe();
                                    long currentTimeMillis = System.currentTimeMillis();
                                    DownloadInfo downloadInfo = new DownloadInfo(source, userName, null, null, headUrl, describe, firstUrl, 0L,
                                            currentTimeMillis, type, 0L, -1, 1, null);
                                    TaskVO downloadTask = new TaskVO(downloadInfo, linkInfos, true);
                                    AppLogger logChannel = AppLogger.DEFAULT;
                                    // Posted before the permission check, so the task is logged
                                    // even when the download is then refused.
                                    logChannel.post(new DownloadLogMessage(downloadTask));
                                    Context permissionContext = mediaSelectDialog.getContext();
                                    Intrinsics.checkNotNullExpressionValue(permissionContext, "getContext(...)");
                                    // Skips the check when storage needs no permission; otherwise
                                    // scans storagePermissions and stops at the first entry that
                                    // is not granted.
                                    if (!StorageAccess.isPermissionFree()) {
                                        String[] permissions = StoragePermissions.storagePermissions;
                                        int permissionIndex = 0;
                                        String missingPermission;
                                        while (true) {
                                            // Only indexes 0 and 1 are checked, so the array must
                                            // hold at least two entries.
                                            if (permissionIndex >= 2) {
                                                missingPermission = null;
                                                break;
                                            }
                                            missingPermission = permissions[permissionIndex];
                                            if (androidx.core.content.ContextCompat.checkSelfPermission(permissionContext, missingPermission) != PackageManager.PERMISSION_GRANTED) {
                                                break;
                                            }
                                            permissionIndex++;
                                        }
                                        // A missing permission posts the denied log and closes the
                                        // dialog without adding the task.
                                        if (missingPermission != null) {
                                            logChannel.postWhenDenied(DownloadDeniedLog.INSTANCE);
                                            mediaSelectDialog.dismiss();
                                            return;
                                        }
                                    }
                                    HashMap<String, Object> trackCache = EventTracker.cache;
                                    // Tracking runs before addTask, so the event is recorded even
                                    // if adding the task then throws.
                                    EventTracker.track(downloadTask, MediaDownloadHelper.buildParams(downloadTask));
                                    MutableLiveData<TaskVO> taskLiveData = DownloadStore2.taskLiveData;
                                    Context taskContext = mediaSelectDialog.getContext();
                                    Intrinsics.checkNotNullExpressionValue(taskContext, "getContext(...)");
                                    // Enqueues the task; the remaining steps only report the
                                    // start, request an ad and update the UI.
                                    DownloadStore2.addTask(taskContext, downloadTask);
                                    Context eventContext = mediaSelectDialog.getContext();
                                    Bundle eventBundle = b0_2.e("type", type);
                                    Unit unit = Unit.INSTANCE;
                                    // Analytics events are logged only when a context exists,
                                    // under browser_download_start with the task type in the
                                    // bundle.
                                    if (eventContext != null) {
                                        FirebaseAnalytics.getInstance(eventContext)
                                                .logEvent("browser_download_start", eventBundle);
                                        androidx.activity.k_2.k("browser_download_start", eventBundle, AppLogger.DEFAULT);
                                    }
                                    // ShowVipGuideOnAdResult receives the dialog, so the ad
                                    // outcome can be handled against it.
                                    AdManager.INSTANCE.showInterstitial("browser_int_ad", "browser", null,
                                            new ShowVipGuideOnAdResult(mediaSelectDialog), null);
                                    Context toastContext = mediaSelectDialog.getContext();
                                    if (toastContext != null && (!(toastContext instanceof Activity) || !((Activity) toastContext).isFinishing())) {
                                        c0_2.e(toastContext, R.string.start_download, 0, "makeText(...)");
                                    }
                                    // Dismissed last, after the toast and the ad request have been
                                    // made.
                                    mediaSelectDialog.dismiss();
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
