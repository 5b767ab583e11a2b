/*
 * Single click listener shared by many screens: actionType picks a branch, and target is cast to
 * the type that branch expects and acted on. Branches finish screens, hand the view to a delegate,
 * play or stream gallery media, share download tasks, open an external site, show a waiting
 * notice, post feedback as a form, or share the app, and several log a named analytics event
 * first. Every branch casts target, so a wrong type throws ClassCastException, and all but branch
 * 1 also assert it is non-null.
 */
package ui.click2;

import app.dalvalin.AppNotFoundListener;
import app.dalvalin.DalvaLinController;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.k_2;
import androidx.fragment.app.FragmentActivity;

import app.download.files.DownloadFileUtils;
import interstitial.AdManager;
import app.download4.TaskViewHolder;
import app.dialog.RecommendFriendDialog;
import app.databinding.EmailFormBaseBinding;
import app.home2.InsFragment;
import app.insta.TimelineCache;
import app.insta.model.InsPostDataNode;
import app.report.ErrorReporter;
import app.common.AppUtils;
import app.ui5.FeedbackSubmitCallback;
import app.ui6.GalleryItemAdapter;
import app.util.AppHelpers;
import app.util4.LiveEvent;
import app.util4.ToastUtil;
import listeners.PersonalItemsBase;
import downloads.db.DownloadInfo;
import bean.TaskVO;
import logging.AppLogger;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import collections.IterableUtils;
import download2.DownloadManager;
import app.picker.PickerOptions;
import okhttp3.FormBody;

import com.liulishuo.okdownload.StatusUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.play.core.appupdate.s_2;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.synerix.android.downloader.privacy.ui.dataport.DataPortabilityActivity;
import com.synerix.android.downloads.db.LinkInfo;

import kotlin.jvm.internal.Intrinsics;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils;
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity;
import selnevia.instagram.video.downloader.photo.ui.privacy.TRStoragePermissionActivity;
import selnevia.instagram.video.downloader.photo.view.activity.CustomPlayerActivity;
import selnevia.instagram.video.downloader.photo.view.activity.FeedbackActivity;
import selnevia.instagram.video.downloader.photo.view.activity.QAActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; 6 and any value outside 0 to 10 share the default InsFragment
     * branch.
     */
    public final int actionType;

    /**
     * Object the chosen branch acts on; its runtime type must be the one cast for that actionType.
     */
    public final Object target;

    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 7 to 10 follow default in source order, but Java matches them by value, so only
        // unlisted values reach default.
        switch (this.actionType) {
            case 0:
                DataPortabilityActivity dataPortabilityActivity = (DataPortabilityActivity) this.target;
                int defaultFlags = DataPortabilityActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(dataPortabilityActivity, "this$0");
                dataPortabilityActivity.finish();
                return;
            case 1:
                SmaatoSdkViewDelegate.b((SmaatoSdkViewDelegate) this.target, view);
                return;
            case 2:
                GalleryItemAdapter.ImageViewHolder imageViewHolder = (GalleryItemAdapter.ImageViewHolder) this.target;
                int initialPosition = GalleryItemAdapter.ImageViewHolder.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(imageViewHolder, "this$0");
                // No bound item means the click does nothing.
                InsPostDataNode insPostDataNode = imageViewHolder.getItem();
                if (insPostDataNode != null) {
                    // Linear search for the first cache entry whose node has the same itemId,
                    // where areEqual treats two null ids as equal; the entry's key is then used as
                    // the URL to look up a download task.
                    Set<Map.Entry<String, InsPostDataNode>> cacheEntries = TimelineCache.mediaCache.entrySet();
                    Intrinsics.checkNotNullExpressionValue(cacheEntries, "<get-entries>(...)");
                    Iterator<Map.Entry<String, InsPostDataNode>> entryIterator = cacheEntries.iterator();
                    Map.Entry<String, InsPostDataNode> matchedEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            matchedEntry = null;
                            break;
                        }
                        matchedEntry = entryIterator.next();
                        if (Intrinsics.areEqual(insPostDataNode.itemId, matchedEntry.getValue().itemId)) {
                            break;
                        }
                    }
                    // With no matching cache entry nothing plays, not even the remote stream
                    // below.
                    if (matchedEntry != null) {
                        String key = matchedEntry.getKey();
                        // A null key leaves nothing to look the task up by, so the click ends.
                        if (key == null) {
                            return;
                        }
                        // A null task, or one whose status is not COMPLETED, skips ahead to
                        // streaming.
                        TaskVO findTaskByUrl = AdManager.findTaskByUrl(key);
                        // Play the local copy when the task finished and its files are still on disk
                        if (findTaskByUrl != null && DownloadManager.Companion.getStatus(findTaskByUrl) == StatusUtil.Status.COMPLETED) {
                            Context context = view.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            Iterable<LinkInfo> linkInfos = findTaskByUrl.linkInfoList;
                            // Collects each link's local URI so a single existence check covers
                            // every file of the task.
                            ArrayList localUris = new ArrayList(IterableUtils.collectionSizeOrDefault(linkInfos));
                            for (LinkInfo linkInfo : linkInfos) {
                                localUris.add(linkInfo.getLocalUri());
                            }
                            // When this check passes, the method returns after the search below
                            // whether or not a link matched.
                            if (DownloadFileUtils.INSTANCE.anyLocalFileExists(context, localUris)) {
                                Iterator<LinkInfo> linkIterator = findTaskByUrl.linkInfoList.iterator();
                                LinkInfo matchedLink = null;
                                while (linkIterator.hasNext()) {
                                    LinkInfo candidate = linkIterator.next();
                                    // The item's video URL is compared for videos and its display
                                    // URL otherwise; the first link with that URL wins.
                                    if (Intrinsics.areEqual(candidate.getUrl(), insPostDataNode.isVideo ? insPostDataNode.videoUrl : insPostDataNode.displayUrl)) {
                                        matchedLink = candidate;
                                        break;
                                    }
                                }
                                // No link with the item's URL means the click ends without playing
                                // anything.
                                if (matchedLink != null) {
                                    Context playerContext = view.getContext();
                                    Intrinsics.checkNotNullExpressionValue(playerContext, "getContext(...)");
                                    DownloadInfo downloadInfo = findTaskByUrl.mediaInfo;
                                    String sourceUrl = downloadInfo.getSourceUrl();
                                    String userName = downloadInfo.getUserName();
                                    // A null user name and a null caption become empty strings
                                    // before the player starts; the source URL is passed as
                                    // returned.
                                    if (userName == null) {
                                        userName = "";
                                    }
                                    String localUri = matchedLink.getLocalUri();
                                    String caption = downloadInfo.caption;
                                    // Opens the player on the matched local file with the "video"
                                    // type and true as the last argument.
                                    CustomPlayerActivity.CustomPlayerStarter.start(playerContext, sourceUrl, caption == null ? "" : caption, localUri, userName, "video", true);
                                }
                                return;
                            }
                        }
                        // Otherwise stream the remote video
                        // Reached when there is no task, it is not completed, or none of its files
                        // exists. No source URL, user name or caption is passed.
                        Context streamContext = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(streamContext, "getContext(...)");
                        CustomPlayerActivity.CustomPlayerStarter.start(streamContext, "", "", insPostDataNode.videoUrl, "", "video", true);
                    }
                }
                return;
            case 3:
                TaskViewHolder taskViewHolder = (TaskViewHolder) this.target;
                int noneState = TaskViewHolder.NONE;
                Intrinsics.checkNotNullParameter(taskViewHolder, "this$0");
                Context shareEventContext = view.getContext();
                // Event parameters record the holder's layout style and sort order.
                Bundle bundle = AppHelpers.toBundle(new Pair<>("display_type", taskViewHolder.layoutStyle), new Pair<>("sort_type", taskViewHolder.sortType));
                // Logging needs a context, so without one the event is skipped while sharing still
                // proceeds.
                if (shareEventContext != null) {
                    FirebaseAnalytics.getInstance(shareEventContext).logEvent("ins_download_list_share", bundle);
                    k_2.k("ins_download_list_share", bundle, AppLogger.INSTANCE);
                }
                // Nothing is shared when no task is bound or no share request can be built from
                // it.
                TaskVO taskVO = taskViewHolder.boundTask;
                if (taskVO != null) {
                    ShareInfoUtils shareInfoUtils = ShareInfoUtils.INSTANCE;
                    Context requestContext = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(requestContext, "getContext(...)");
                    PickerOptions shareRequest = shareInfoUtils.createShareRequestFromTask(requestContext, taskVO, true);
                    if (shareRequest != null) {
                        // Both flags are set before sharing, whereas the DalvaLinController branch
                        // sets only the multiple flag.
                        shareRequest.setMultiple(true);
                        shareRequest.setEnabled(true);
                        Context shareContext = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(shareContext, "getContext(...)");
                        AppHelpers.share(shareContext, shareRequest, new TaskViewHolder.AppNotFoundCallback(view));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                DalvaLinController dalvaLinController = (DalvaLinController) this.target;
                Intrinsics.checkNotNullParameter(dalvaLinController, "this$0");
                DalvaLinActivity dalvaLinActivity = dalvaLinController.activity;
                // Both analytics events depend on the activity, but the share request below is
                // still built with it even when it is null.
                if (dalvaLinActivity != null) {
                    FirebaseAnalytics.getInstance(dalvaLinActivity).logEvent("download_recommend_click_share", null);
                    k_2.k("download_recommend_click_share", null, AppLogger.INSTANCE);
                }
                Bundle sharePostBundle = new Bundle();
                // "from" and "to" carry the same screen tag for this share event.
                sharePostBundle.putString("from", "DownloadComplete");
                sharePostBundle.putString("to", "DownloadComplete");
                Unit unit = Unit.INSTANCE;
                if (dalvaLinActivity != null) {
                    FirebaseAnalytics.getInstance(dalvaLinActivity).logEvent("sharePost_click", sharePostBundle);
                    k_2.k("sharePost_click", sharePostBundle, AppLogger.INSTANCE);
                }
                // The controller's currentTask is shared; a null request ends the click with
                // nothing shared.
                PickerOptions postShareRequest = ShareInfoUtils.INSTANCE.createShareRequestFromTask(dalvaLinActivity, dalvaLinController.currentTask, true);
                if (postShareRequest != null) {
                    postShareRequest.setMultiple(true);
                    AppHelpers.share(dalvaLinActivity, postShareRequest, new AppNotFoundListener(dalvaLinController));
                    return;
                }
                return;
            case 5:
                PersonalActivity personalActivity = (PersonalActivity) this.target;
                PersonalItemsBase personalItemsBase = PersonalActivity.pendingLoadFactory;
                Intrinsics.checkNotNullParameter(personalActivity, "this$0");
                personalActivity.finish();
                return;
            case 6:
            default:
                InsFragment insFragment = (InsFragment) this.target;
                int defaultMode = InsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(insFragment, "this$0");
                // getActivity is null when the fragment is detached, and then nothing is logged or
                // opened.
                FragmentActivity activity = insFragment.getActivity();
                if (activity != null) {
                    App app = App.instance;
                    // The event uses the application instance as its context, so it is skipped
                    // when that instance is unset while the site still opens.
                    if (app != null) {
                        FirebaseAnalytics.getInstance(app).logEvent("home_action_jump_ins", null);
                        k_2.k("home_action_jump_ins", null, AppLogger.INSTANCE);
                    }
                    AppUtils.INSTANCE.openInstagramSite(activity);
                    return;
                }
                return;
            case 7:
                TRStoragePermissionActivity storagePermissionActivity = (TRStoragePermissionActivity) this.target;
                int initialValue = TRStoragePermissionActivity.initialValue;
                Intrinsics.checkNotNullParameter(storagePermissionActivity, "this$0");
                // The notice shows only while the activity is not finishing, but the event below
                // is logged in both cases.
                if (!storagePermissionActivity.isFinishing()) {
                    Toast toast = Toast.makeText(storagePermissionActivity, R.string.according_to_our_terms_and_policies, Toast.LENGTH_SHORT);
                    Intrinsics.checkNotNullExpressionValue(toast, "makeText(...)");
                    s_2.U(toast);
                }
                FirebaseAnalytics.getInstance(storagePermissionActivity).logEvent("chick_wait", null);
                k_2.k("chick_wait", null, AppLogger.INSTANCE);
                return;
            case 8:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                EmailFormBaseBinding emailFormBaseBinding = feedbackActivity.binding;
                EditText detailEditText;
                // Reads the detail text, treating a missing binding or field as null, which
                // isEmpty reports as empty.
                Editable text = (emailFormBaseBinding == null || (detailEditText = emailFormBaseBinding.detailEditText) == null) ? null : detailEditText.getText();
                // Empty feedback only prompts the user; no progress is shown and nothing is sent.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(feedbackActivity, feedbackActivity.getString(R.string.please_write_down_your_feedback_or_suggestion));
                    return;
                }
                EmailFormBaseBinding progressBinding = feedbackActivity.binding;
                View progressView = progressBinding != null ? progressBinding.progressBar : null;
                if (progressView != null) {
                    // The progress bar is made visible before the request goes out and is not
                    // hidden anywhere in this method.
                    progressView.setVisibility(View.VISIBLE);
                }
                Intent intent = feedbackActivity.getIntent();
                Bundle extras = intent != null ? intent.getExtras() : null;
                // Bundle.getInt yields 0 when the key is absent, so the star count is 0 for extras
                // without it and null, and later omitted, only when there is no intent or no
                // extras.
                Integer starCount = extras != null ? Integer.valueOf(extras.getInt("starCount")) : null;
                Lazy lazy = ErrorReporter.INSTANCE.getApiLazy();
                EmailFormBaseBinding detailBinding = feedbackActivity.binding;
                EditText detailInput;
                // String.valueOf on a null Editable gives the text "null", which is what would be
                // sent if the binding were gone at this point.
                String detail = String.valueOf((detailBinding == null || (detailInput = detailBinding.detailEditText) == null) ? null : detailInput.getText());
                EmailFormBaseBinding emailBinding = feedbackActivity.binding;
                EditText emailEditText = emailBinding != null ? emailBinding.emailEditText : null;
                FeedbackSubmitCallback feedbackSubmitCallback = new FeedbackSubmitCallback(feedbackActivity);
                // Feedback is posted as a web form response
                FormBody.Builder formBuilder = new FormBody.Builder();
                // Same conversion for the email field: an absent field sends "null", an empty one
                // sends an empty string.
                formBuilder.add("entry.762846736", String.valueOf(emailEditText != null ? emailEditText.getText() : null));
                formBuilder.add("entry.737237145", detail);
                // A fixed build label, then device model, default locale language and platform SDK
                // level describe the sender's setup.
                formBuilder.add("entry.1837955467", "4.1.7.2");
                String model = Build.MODEL;
                Intrinsics.checkNotNullExpressionValue(model, "MODEL");
                formBuilder.add("entry.342339258", model);
                String language = Locale.getDefault().getLanguage();
                Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
                formBuilder.add("entry.1135056421", language);
                formBuilder.add("entry.616285179", String.valueOf(Build.VERSION.SDK_INT));
                formBuilder.add("entry.1674807304", "selnevia.instagram.video.downloader.photo.ig");
                // The star field is added only when a count was read above.
                if (starCount != null) {
                    formBuilder.add("entry.2067620081", starCount.toString());
                }
                // enqueue sends asynchronously and returns at once; the outcome reaches
                // FeedbackSubmitCallback, which holds the activity.
                ErrorReporter.INSTANCE.getApi().submitForm("https://docs.google.com/forms/u/0/d/e/YOUR_FORM_ID/formResponse", formBuilder.build()).enqueue(feedbackSubmitCallback);
                return;
            case 9:
                QAActivity qaActivity = (QAActivity) this.target;
                int initialState = QAActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(qaActivity, "this$0");
                qaActivity.finish();
                return;
            case 10:
                RecommendFriendDialog recommendFriendDialog = (RecommendFriendDialog) this.target;
                LiveEvent<Boolean> redDotState = RecommendFriendDialog.redDotState;
                Intrinsics.checkNotNullParameter(recommendFriendDialog, "this$0");
                Context confirmEventContext = recommendFriendDialog.getContext();
                Bundle confirmBundle = new Bundle();
                confirmBundle.putString("from", recommendFriendDialog.from);
                Unit unit2 = Unit.INSTANCE;
                // The event is logged only when the dialog has a context.
                if (confirmEventContext != null) {
                    FirebaseAnalytics.getInstance(confirmEventContext).logEvent("recommend_dialog_confirm", confirmBundle);
                    k_2.k("recommend_dialog_confirm", confirmBundle, AppLogger.INSTANCE);
                }
                Context shareContext = recommendFriendDialog.getContext();
                // Unlike the check above, this assertion throws NullPointerException when the
                // dialog has no context.
                Intrinsics.checkNotNullExpressionValue(shareContext, "getContext(...)");
                App app2 = App.instance;
                String appName = shareContext.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
                String descFormat = shareContext.getString(R.string.recommend_friend_desc);
                Intrinsics.checkNotNullExpressionValue(descFormat, "getString(...)");
                String shareText = com.mbridge.msdk.dycreator.baseview.a_2.b(new Object[]{appName, "https://play.google.com/store/apps/details?id=selnevia.instagram.video.downloader.photo.ig&source=appInnerShare"}, 2, descFormat, "format(...)");
                Intent shareIntent = new Intent();
                // A plain-text ACTION_SEND intent wrapped in a chooser lets the user pick any app
                // that accepts shared text; the same share_app string serves as both the title
                // extra and the chooser title.
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                shareIntent.putExtra("android.intent.extra.TITLE", shareContext.getString(R.string.share_app));
                shareIntent.setType("text/plain");
                Intent createChooser = Intent.createChooser(shareIntent, shareContext.getString(R.string.share_app));
                shareContext.startActivity(createChooser);
                s_2.n(recommendFriendDialog);
                return;
        }
    }
}
