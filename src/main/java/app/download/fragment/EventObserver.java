/*
 * Reacts to observed value changes for three fragments, and kind decides how both the target and
 * the incoming value are cast. Kind 0 reloads a download fragment's accounts when the user account
 * changes. Kind 1 takes a network flag and either reloads the browser or hides its web view and
 * shows the loading layout. Any other kind takes a count of successful downloads and, on a live
 * MainActivity, shows at most one prompt per change: the rating dialog, a low-storage dialog or
 * the NPS survey. Each prompt is gated by frequency config and stored flags.
 */
package app.download.fragment;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.account2.UserAccount;
import app.common.FeedbackSubmitter;
import app.common.RemoteConfigUtils;
import app.common.SpUtils;
import app.common.StorageDialogs;
import app.databinding.FragmentBrowserBinding;
import app.discover.TopicFragment;
import app.home2.BrowserFragment;
import app.home2.InsFragment;
import app.nps.NpsDialog;
import app.promo.DownloadCountLog;
import app.promo.FrequencyConfig;
import app.promo.PromoConfigs;
import app.promo.SaveIntervalLog;
import app.score.AnimatedRateDialog;
import app.score.RateDialog;
import app.util4.LiveEvent;
import config2.DownloadCounter;
import config2.ServiceLocator;
import kotlin.Lazy;
import app.config.RemoteConfig;
import ui.dialog.DialogClickListener;
import ui.dialog.VersionConstants;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import java.io.File;
import java.text.SimpleDateFormat;

import kotlin.jvm.internal.Intrinsics;

public final class EventObserver implements Observer {
    /**
     * Chooses the branch in onChanged. The caller must pair it with the matching fragment
     * subclass, or the casts there throw ClassCastException.
     */
    public final int kind;
    public final TopicFragment target;

    public EventObserver(TopicFragment topicFragment, int kind) {
        this.kind = kind;
        this.target = topicFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                DownloadFragment downloadFragment = (DownloadFragment) this.target;
                // The value is only cast and never read, so any account change leads to a full
                // reload.
                UserAccount userAccount = (UserAccount) value;
                int index = DownloadFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
                downloadFragment.reloadAccounts();
                return;
            case 1:
                BrowserFragment browserFragment = (BrowserFragment) this.target;
                // Unboxing expects a non-null Boolean; a null would throw NullPointerException.
                boolean booleanValue = ((Boolean) value).booleanValue();
                int retry = BrowserFragment.INITIAL_RETRY;
                Intrinsics.checkNotNullParameter(browserFragment, "this$0");
                // The network status is logged before either branch runs.
                logging.AppLogger.logger.e(new app.home2.NetworkStatusLog(booleanValue));
                // True means connectivity is available, so the page is reloaded and nothing is
                // hidden.
                if (booleanValue) {
                    browserFragment.reload();
                    return;
                }
                // The web view may not exist yet; the null check skips hiding it in that case.
                View view = browserFragment.webView;
                if (view != null) {
                    // INVISIBLE, not GONE, so the view keeps its layout space.
                    view.setVisibility(View.INVISIBLE);
                }
                FragmentBrowserBinding fragmentBrowserBinding = browserFragment.binding;
                // Without a binding, only the web view is hidden and no loading layout is shown.
                LinearLayout linearLayout = fragmentBrowserBinding != null ? fragmentBrowserBinding.loadingLayout : null;
                if (linearLayout == null) {
                    return;
                }
                linearLayout.setVisibility(View.VISIBLE);
                return;
            default:
                InsFragment insFragment = (InsFragment) this.target;
                // The emitted value is a count of successful downloads.
                int iIntValue = ((Integer) value).intValue();
                int mode = InsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(insFragment, "this$0");
                Lazy lazy = PromoConfigs.scoreConfig;
                FragmentActivity activity = insFragment.getActivity();
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                // Every dialog needs a MainActivity that is neither finishing nor destroyed; any
                // other host skips all prompts.
                if (mainActivity != null && !mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    // When the emitted count equals the counter's own success count, only a log
                    // entry is made.
                    if (iIntValue == ServiceLocator.INSTANCE.getDownloadCounter().getSuccessTimes()) {
                        logging.AppLogger.logger.e(DownloadCountLog.INSTANCE);
                    } else {
                        DownloadCounter downloadCounter = ServiceLocator.INSTANCE.getDownloadCounter();
                        SimpleDateFormat dateFormat = SpUtils.dateFormat;
                        // The saved start value rebases the count, so frequency checks measure
                        // downloads since that point. For example, a count of 12 with a start of 9
                        // gives sinceStart 3. The rating, storage and NPS paths refresh this start
                        // value after they show.
                        int startTimes = SpUtils.getInt(downloadCounter.getContext(), "download_success_start_times");
                        FrequencyConfig scoreConfig = (FrequencyConfig) lazy.getValue();
                        int sinceStart = iIntValue - startTimes;
                        // The rating prompt has first priority. The storage, NPS and update checks
                        // run only when it is not due.
                        if (scoreConfig.satisfy(sinceStart, mainActivity)) {
                            LiveEvent<Boolean> feedbackToggle = RemoteConfigUtils.feedbackToggle;
                            // A rate_dialog_style of 0 picks the plain layout dialog. Any other
                            // value picks the animated one, whose flag is true only for 2.
                            long style = RemoteConfig.getInstance().getLong("rate_dialog_style");
                            RateDialog rateDialog = style == 0L ? new RateDialog(mainActivity, R.layout.dialog_score)
                                    : new AnimatedRateDialog(mainActivity, style == 2L);
                            // The dialog is queued through the activity under the key dialog_score
                            // rather than shown directly.
                            mainActivity.getDialogQueue().showDialog("dialog_score", rateDialog);
                            FrequencyConfig shownScoreConfig = (FrequencyConfig) lazy.getValue();
                            long currentTimeMillis = System.currentTimeMillis();
                            logging.AppLogger.logger.e(new SaveIntervalLog(shownScoreConfig, currentTimeMillis));
                            // The show time is saved under the config's last-show key, and then
                            // the download count is rebased.
                            SpUtils.putLong(mainActivity, shownScoreConfig.getLastShowKey(), currentTimeMillis);
                            ServiceLocator.INSTANCE.getDownloadCounter().saveSuccessStartTimes();
                        } else {
                            // The storage warning is considered only until the is_storage_show
                            // flag is set.
                            if (!SpUtils.getBoolean(mainActivity, "is_storage_show", false)) {
                                // The StatFs query runs only when the count has moved past the
                                // last checked count. The stored count is updated either way, so
                                // each new count is checked at most once.
                                if (iIntValue - StorageDialogs.storageDialogCount > 0) {
                                    File dataDirectory = Environment.getDataDirectory();
                                    Intrinsics.checkNotNullExpressionValue(dataDirectory, "getDataDirectory(...)");
                                    StatFs statFs = new StatFs(dataDirectory.getPath());
                                    long blockSizeLong = statFs.getBlockSizeLong();
                                    // Free bytes equal available blocks times block size. For
                                    // example, 51,200 blocks of 4096 bytes is exactly 200 MiB,
                                    // which is not below 200, so no dialog appears.
                                    long availableBlocksLong = statFs.getAvailableBlocksLong() * blockSizeLong;
                                    if ((availableBlocksLong / 1024) / 1024 < 200) {
                                        // After the storage dialog is shown, the method returns so
                                        // that no NPS or update prompt follows.
                                        StorageDialogs.storageDialogCount = iIntValue;
                                        com.google.android.play.core.appupdate.s_2.T(StorageDialogs.createStorageDialog(mainActivity));
                                        ServiceLocator.INSTANCE.getDownloadCounter().saveSuccessStartTimes();
                                        return;
                                    }
                                }
                                // The count is recorded even when storage is sufficient, so the
                                // next check waits for a higher count.
                                StorageDialogs.storageDialogCount = iIntValue;
                            }
                            // The NPS survey is offered only until the is_submit_nps flag is set.
                            if (!SpUtils.getBoolean(mainActivity, "is_submit_nps", false)) {
                                Lazy lazy2 = PromoConfigs.npsConfig;
                                if (((FrequencyConfig) lazy2.getValue()).satisfy(sinceStart, mainActivity)) {
                                    LiveEvent<Boolean> npsToggle = RemoteConfigUtils.feedbackToggle;
                                    // The remote value must be exactly 1. If it is not, nothing is
                                    // shown, but the return below still skips the update dialog.
                                    if (RemoteConfig.getInstance().getLong("show_nps_dialog") == 1L) {
                                        com.google.android.play.core.appupdate.s_2.T(new NpsDialog(mainActivity,
                                                new FeedbackSubmitter(mainActivity)));
                                        FrequencyConfig npsConfig = (FrequencyConfig) lazy2.getValue();
                                        long currentTimeMillis = System.currentTimeMillis();
                                        logging.AppLogger.logger.e(new SaveIntervalLog(npsConfig, currentTimeMillis));
                                        SpUtils.putLong(mainActivity, npsConfig.getLastShowKey(), currentTimeMillis);
                                        ServiceLocator.INSTANCE.getDownloadCounter().saveSuccessStartTimes();
                                    }
                                    return;
                                }
                            }
                            int versionCode = VersionConstants.DEFAULT_INT;
                            AlertDialog dialog = null;
                            if (0 < 0L && mainActivity.getSharedPreferences("sp_AppUpgradeClient", 0)
                                    .getLong("acknowledged_versioncode", 0L) < 0L) {
                                mainActivity.getSharedPreferences("sp_AppUpgradeClient", 0).edit()
                                        .putLong("acknowledged_versioncode", 0L).apply();
                                dialog = new AlertDialog.Builder(mainActivity)
                                        .setMessage(R.string.detected_new_version)
                                        .setNegativeButton(R.string.cancel, null)
                                        .setPositiveButton(R.string.update, new DialogClickListener(mainActivity, 0)).create();
                            }
                            if (dialog != null) {
                                com.google.android.play.core.appupdate.s_2.T(dialog);
                            }
                        }
                    }
                }
                return;
        }
    }
}
