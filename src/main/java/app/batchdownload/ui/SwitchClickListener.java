/*
 * Maps a click to one of fifteen actions, picked by kind, on an owner whose runtime type each
 * branch casts to. The actions include opening the login, tag, member center or personal screens,
 * closing activities and dialogs, toggling a selection, recording a guide flag, starting a story
 * download and running the bulk download callback. Branch 5, branch 12 and the default log a named
 * event to FirebaseAnalytics and through k_2.k with AppLogger only when a context or activity is
 * available, but they still perform their action without one. Any kind outside 0 to 13 is treated
 * as closing a VipDiscountDialog.
 */
package app.batchdownload.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;

import interstitial.AdManager;
import app.util4.LogEventMessage;
import app.insta.TimelineCache;
import app.databinding.PreviewLayoutBinding;
import app.dialog.ExitDialog;
import app.dialog.LoginDialog;
import app.dialog.LoginInsNoticeDialog;
import app.dialog.MediaSelectDialog;
import download2.DownloadStore2;
import media.MediaDownloadHelper;
import logging.AppLogger;
import app.insta.model.InsPostDataNode;
import app.parse2.SoldeDex;
import app.personal.list.PersonalAdapter2;
import app.common.SpUtils;
import app.dalvalin.RecommendPostController;
import reward.RewardManager;
import util.CollectionUtils;
import app.vip.VipDiscountDialog;

import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;
import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.detail.StoryPreviewActivity;
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity;
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity;
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity;
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView;
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity;
import selnevia.instagram.video.downloader.photo.view.activity.TagDetailActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by several screens; {@code kind} selects which action runs on {@code owner}.
 */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Chosen at construction and never changed; it selects the branch in onClick and with it the
     * type owner must have.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve every screen. Each branch casts it, so a kind paired
     * with the wrong owner fails with a ClassCastException on click.
     */
    public final Object owner;

    public SwitchClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only case 2 reads this flag; it starts true and is cleared when the tag is not in the
        // popular list.
        boolean isPopular = true;
        switch (this.kind) {
            case 0:
                BatchDownloadActivity batchDownloadActivity = (BatchDownloadActivity) this.owner;
                // The batch activity is the launching context, and "Batch" is passed as the source
                // label.
                LoginActivity.LoginLauncher.INSTANCE.start(batchDownloadActivity, null, "Batch", false);
                return;
            case 1:
                PersonalFeedActivity feedActivity = (PersonalFeedActivity) this.owner;
                feedActivity.finish();
                return;
            case 2:
                // Here owner is the bare tag string, not a screen.
                String tag = (String) this.owner;
                List<String> list = MediaDownloadHelper.INSTANCE.getPopularTags();
                // A null popular list counts as not popular. Example: the tag "cats" found in the
                // list gives the extras tag_name "#cats" and tag_from "popular"; if it is absent,
                // tag_from is "search".
                if (!(list != null && list.contains(tag))) {
                    isPopular = false;
                }
                // The Intent is started from the clicked view's context, because owner gives no
                // context in this branch.
                Context context = view.getContext();
                String tagName = "#".concat(tag);
                String tagFrom = isPopular ? "popular" : "search";
                Intent intent = new Intent(context, TagDetailActivity.class);
                intent.putExtra("tag_name", tagName);
                intent.putExtra("tag_from", tagFrom);
                context.startActivity(intent);
                return;
            case 3:
                PostGalleryDetailActivity postGalleryDetailActivity = (PostGalleryDetailActivity) this.owner;
                postGalleryDetailActivity.openPersonalPage();
                return;
            case 4:
                StoryPreviewActivity this$02 = (StoryPreviewActivity) this.owner;
                // Without ad-free access and with no rewards left, the reward dialog is shown instead
                if (!AdManager.isAdFree()) {
                    RewardManager.Companion companion = RewardManager.Companion;
                    if (companion.getInstance().getRewardCount() <= 0) {
                        companion.getInstance();
                        com.google.android.play.core.appupdate.s_2.T(RewardManager.createRewardDialog(this$02, "detail", "link_download",
                                new StoryPreviewActivity.ActivityRefreshAction(this$02)));
                        return;
                    }
                }
                // The preview pager's current page picks the story. A missing binding or pager, or
                // a null stories list, ends the click before anything is changed.
                PreviewLayoutBinding previewLayoutBinding = this$02.getBinding();
                ViewPager2 viewPager;
                Integer currentItem = previewLayoutBinding != null && (viewPager = previewLayoutBinding.previewPager) != null
                        ? Integer.valueOf(viewPager.getCurrentItem()) : null;
                if (currentItem == null) {
                    return;
                }
                ArrayList<InsPostDataNode> storyList = this$02.stories;
                if (storyList == null) {
                    return;
                }
                // If no node is returned for that page index, the click also does nothing.
                InsPostDataNode insPostDataNode = (InsPostDataNode) CollectionUtils.getOrNull(currentItem.intValue(), storyList);
                if (insPostDataNode != null) {
                    // Linear scan of the media cache for the first entry whose node has the same
                    // itemId; its key becomes sourceUrl, and with no match sourceUrl is null.
                    Set<Map.Entry<String, InsPostDataNode>> entrySet = TimelineCache.mediaCache.entrySet();
                    Iterator iterator = entrySet.iterator();
                    Object found;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        Object next = iterator.next();
                        if (Intrinsics.areEqual(insPostDataNode.itemId, ((InsPostDataNode) ((Map.Entry) next).getValue()).itemId)) {
                            found = next;
                            break;
                        }
                    }
                    Map.Entry entry = (Map.Entry) found;
                    this$02.setSourceUrl(entry != null ? (String) entry.getKey() : null);
                    PreviewLayoutBinding previewLayoutBinding2 = this$02.getBinding();
                    // The progress ring and mask are shown and the download button hidden before
                    // parsing begins; each view is skipped if the binding is gone.
                    View progressRing = previewLayoutBinding2 != null ? previewLayoutBinding2.ringProgressBar : null;
                    if (progressRing != null) {
                        progressRing.setVisibility(View.VISIBLE);
                    }
                    PreviewLayoutBinding previewLayoutBinding3 = this$02.getBinding();
                    View mask = previewLayoutBinding3 != null ? previewLayoutBinding3.maskView : null;
                    if (mask != null) {
                        mask.setVisibility(View.VISIBLE);
                    }
                    this$02.setDownloadButtonVisible(false);
                    HashSet<String> hashSet = DownloadStore2.detailUrls;
                    String sourceUrl = this$02.getSourceUrl();
                    // A null sourceUrl is stored as "" in detailUrls, while parse still receives
                    // the null value.
                    if (sourceUrl == null) {
                        sourceUrl = "";
                    }
                    // The url is recorded in DownloadStore2.detailUrls before parsing starts;
                    // because it is a HashSet, a repeated url is kept once.
                    hashSet.add(sourceUrl);
                    // Parsing reads the source url back from the activity, so it must be set above
                    // first. The other arguments are passed as they stand.
                    SoldeDex.parse(this$02.getSourceUrl(), null, 14);
                    // One reward is consumed after parsing is started, including for ad-free users
                    // who skipped the reward check, and the remaining-download count is then
                    // refreshed.
                    RewardManager.Companion.getInstance().consume();
                    this$02.updateRemainDownloads();
                    return;
                }
                return;
            case 5:
                RecommendPostController controller = (RecommendPostController) this.owner;
                DalvaLinActivity dalvaLinActivity = controller.getActivity();
                if (dalvaLinActivity != null) {
                    // The event is logged before the callback runs, so it comes before whatever
                    // the bulk download does.
                    FirebaseAnalytics.getInstance(dalvaLinActivity).logEvent("download_recommend_click_batch", null);
                    androidx.activity.k_2.k("download_recommend_click_batch", null, AppLogger.INSTANCE);
                }
                controller.getOnBulkDownloadClick().invoke();
                return;
            case 6:
                ZenroToActivity zenroToActivity = (ZenroToActivity) this.owner;
                // Writes false under a key that includes the activity's fromSource, so each source
                // has its own guide flag. Example: fromSource "x" gives the key
                // multi_preview_guide_x.
                SpUtils.putBoolean(zenroToActivity, "multi_preview_guide_" + zenroToActivity.fromSource, false);
                return;
            case 7:
                PersonalAdapter2.ItemHolder itemHolder = (PersonalAdapter2.ItemHolder) this.owner;
                itemHolder.toggleSelect(null);
                return;
            case 8:
                StyledPlayerControlView.onFullscreenButtonClick((StyledPlayerControlView) this.owner);
                return;
            case 9:
                MainActivity mainActivity = (MainActivity) this.owner;
                // Unlike the other event branches, this one logs without checking for a context
                // and passes a LogEventMessage to AppLogger directly before starting
                // MemberCenterActivity.
                FirebaseAnalytics.getInstance(mainActivity).logEvent("member_center_show", null);
                AppLogger.INSTANCE.log(new LogEventMessage("member_center_show", null));
                mainActivity.startActivity(new Intent(mainActivity, MemberCenterActivity.class));
                return;
            case 10:
                SettingsActivity settingsActivity = (SettingsActivity) this.owner;
                settingsActivity.finish();
                return;
            case 11:
                ExitDialog exitDialog = (ExitDialog) this.owner;
                exitDialog.dismiss();
                return;
            case 12:
                LoginDialog loginDialog = (LoginDialog) this.owner;
                Context dialogContext = loginDialog.getContext();
                if (dialogContext != null) {
                    // The event is skipped without a context, but the LoginInsNoticeDialog is
                    // still created and passed to s_2.T.
                    FirebaseAnalytics.getInstance(dialogContext).logEvent("ins_click_why_login", null);
                    androidx.activity.k_2.k("ins_click_why_login", null, AppLogger.INSTANCE);
                }
                Context noticeContext = loginDialog.getContext();
                com.google.android.play.core.appupdate.s_2.T(new LoginInsNoticeDialog(noticeContext));
                return;
            case 13:
                MediaSelectDialog mediaSelectDialog = (MediaSelectDialog) this.owner;
                mediaSelectDialog.dismiss();
                return;
            default:
                // Reached for kind 14 and any other unlisted value, including negative ones.
                VipDiscountDialog discountDialog = (VipDiscountDialog) this.owner;
                FragmentActivity fragmentActivity = discountDialog.getActivity();
                if (fragmentActivity != null) {
                    FirebaseAnalytics.getInstance(fragmentActivity).logEvent("vip_discount_week_close", null);
                    androidx.activity.k_2.k("vip_discount_week_close", null, AppLogger.INSTANCE);
                }
                discountDialog.dismiss();
                return;
        }
    }
}
