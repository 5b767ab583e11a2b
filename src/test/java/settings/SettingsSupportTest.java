/*
 * Robolectric tests of the settings screen and the support features reached from the main screen:
 * language, download folder, topics, guides, sharing, Q&A, rating, NPS and the remote promo
 * dialog. start() builds an activity and stores it in the activity field that settle() draws, so
 * every click() and assertion runs after a frame pass on the current screen. main() adds three
 * rounds of dismissing the dialogs queued at first start. Remote configuration comes through
 * AppState.remote, and setUp and tearDown reset the shared state: the saved folder, the static
 * promo fields, the default locale and AppState.
 */
package settings;

import testing.Device;

import static testing.Device.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.common.SpUtils;
import app.dialog.ChooseDownloadFolderDialog;
import app.dialog.DownloadGuideDialog;
import app.dialog.FeedbackDialogFragment;
import app.dialog.RecommendFriendDialog;
import app.dialog.UniversalDialog;
import app.language.LanguageDialog;
import app.nps.NpsDialog;
import app.promo.FrequencyConfig;
import app.score.RateDialog;
import app.storage.StorageHelper;
import app.topics.TopicsCatalog;
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType;
import download2.DownloadStore2;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import selnevia.instagram.video.downloader.photo.view.activity.QAActivity;
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity;
import testing.AppState;
import topics.TopicsPreferencesDialog;

/** Settings and support: language, download folder, topics, guides, sharing, Q&A, rating, NPS, promo. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSupportTest {
    /**
     * The store link that both the share text and the five-star intent must carry.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=selnevia.instagram.video.downloader.photo.ig";
    private Application app;
    /**
     * Holds the activity built last by start(), which settle() draws.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        Device.upForAWhile();
        AppState.reset();
        // The saved folder and the promo dialog's static fields persist across tests, so each test
        // starts without a chosen folder and without a promo marked as shown.
        StorageHelper.setSavedPath(null);
        UniversalDialog.Companion.setBean(null);
        UniversalDialog.Companion.setHasShown(false);
    }

    @After
    public void tearDown() throws Exception {
        // The chosen language also becomes the process default; later tests start in English.
        Locale.setDefault(Locale.US);
        AppState.reset();
    }

    private void settle() {
        Device.frames(activity);
    }

    /**
     * Activities such as QAActivity may be started after main(), and settle() then draws the newer
     * one.
     */
    private <T extends Activity> T start(Class<T> type) {
        T started = Robolectric.buildActivity(type).setup().get();
        activity = started;
        settle();
        return started;
    }

    /** The main screen with the dialogs of the first start (privacy, guide) out of the way. */
    private MainActivity main() {
        MainActivity main = start(MainActivity.class);
        // Each closed dialog lets the next queued one show.
        for (int i = 0; i < 3; i++) {
            // Each round dismisses every dialog shown so far and settles, so at most three dialogs
            // queued one after another are cleared.
            for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
            settle();
        }
        return main;
    }

    /**
     * Climbs to the first clickable ancestor, since row texts are often not clickable themselves.
     */
    private void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /**
     * Dialog content is not part of the activity's view tree, so ids are looked up in the dialog
     * window's decor view.
     */
    private static View in(Dialog d, int id) {
        return d.getWindow().getDecorView().findViewById(id);
    }

    /**
     * Reads a TextView's current text from the activity, for comparing labels after a change.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pickingALanguageTicksOnlyThatRow() {
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings.findViewById(R.id.clLanguage));
        Dialog languages = ShadowDialog.getLatestDialog();
        // Only the row is chosen here; nothing is confirmed.
        click(withText(in(languages, R.id.rvList), "Deutsch"));
        RecyclerView rows = (RecyclerView) in(languages, R.id.rvList);
        int ticked = 0;
        // Only rows that are laid out are counted, so the count covers the rows visible in the
        // dialog.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.ivCheck).isSelected()) ticked++;
        }
        assertEquals(1, ticked);
    }

    @Test
    public void changingTheLanguageSavesItAndReopensTheAppInIt() {
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings.findViewById(R.id.clLanguage));
        Dialog languages = ShadowDialog.getLatestDialog();
        assertTrue(languages instanceof LanguageDialog && languages.isShowing());
        click(withText(in(languages, R.id.rvList), "Deutsch"));
        // tvChange confirms the choice that was picked.
        click(in(languages, R.id.tvChange));

        assertFalse(languages.isShowing());
        // The language is stored by its display name under locale_language.
        assertEquals("Deutsch", SpUtils.getString(app, "locale_language", ""));
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is tested as a bit, since the intent may also carry other
        // flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Only create() is run, which is enough for the reopened activity to apply the saved
        // locale to its resources.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, restart).create().get();
        assertEquals("de", reopened.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void languageChoiceChangesNothingWithoutANewLanguage() {
        SettingsActivity settings = start(SettingsActivity.class);
        // Confirming without picking a row.
        click(settings.findViewById(R.id.clLanguage));
        // This dialog is closed with no row picked.
        click(in(ShadowDialog.getLatestDialog(), R.id.tvChange));
        // Picking the language already in use.
        click(settings.findViewById(R.id.clLanguage));
        Dialog languages = ShadowDialog.getLatestDialog();
        click(withText(in(languages, R.id.rvList), "English"));
        click(in(languages, R.id.tvChange));

        assertFalse(settings.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // An empty default means nothing was stored, so neither confirmation saved a language.
        assertEquals("", SpUtils.getString(app, "locale_language", ""));
        assertEquals("English", text(settings, R.id.tvSelectedLanguage));
    }

    @Test
    public void downloadLocationFollowsTheChoice() {
        // With "sdcard" saved, the screen must open showing the SD card label.
        StorageHelper.setSavedPath("sdcard");
        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals(app.getString(R.string.sd_card), text(settings, R.id.tvSelectedFolder));

        click(settings.findViewById(R.id.clChooseFolder));
        Dialog folders = ShadowDialog.getLatestDialog();
        assertTrue(folders instanceof ChooseDownloadFolderDialog && folders.isShowing());
        click(in(folders, R.id.phone_bg_view));
        // The choice takes effect only on confirm; picking the phone row alone is not asserted.
        click(in(folders, R.id.confirm_selected_view));
        assertFalse(folders.isShowing());
        assertEquals("PHONE", StorageHelper.getSavedPath());
        assertEquals(app.getString(R.string.phone_storage), text(settings, R.id.tvSelectedFolder));

        // This device has no SD card: choosing it keeps the phone and opens no picker.
        click(settings.findViewById(R.id.clChooseFolder));
        // The clicks go to the dialog reference taken when it was first opened.
        click(in(folders, R.id.sd_bg_view));
        click(in(folders, R.id.confirm_selected_view));
        assertEquals("PHONE", StorageHelper.getSavedPath());
        assertEquals(app.getString(R.string.phone_storage), text(settings, R.id.tvSelectedFolder));
        // No intent means no folder picker was started for the SD card.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void topicPreferencesAreSaved() throws Exception {
        MainActivity main = main();
        // The dialog is built and shown directly, with "Setting" as its second argument.
        TopicsPreferencesDialog topics = new TopicsPreferencesDialog(main, "Setting");
        topics.show();
        settle();
        click(withText(topics.getWindow().getDecorView(), app.getString(R.string.text_music)));
        click(in(topics, R.id.tvConfirm));
        assertFalse(topics.isShowing());
        TopicsType music = null;
        // The Music topic is found by id; if it is absent, music stays null and the wait below
        // throws.
        for (TopicsType t : TopicsCatalog.INSTANCE.getTopicTypes()) if ("Music".equals(t.getId())) music = t;
        // The choice is stored on a background thread.
        for (int i = 0; i < 100 && !music.isSelect(); i++) Thread.sleep(20);
        assertTrue(music.isSelect());
    }

    @Test
    public void guidesShareAndQa() {
        MainActivity main = main();
        // The download guide's button goes on with the download.
        boolean[] confirmed = {false};
        DownloadGuideDialog guide = new DownloadGuideDialog(main, () -> {
            confirmed[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        guide.show();
        settle();
        click(in(guide, R.id.llDownload));
        assertTrue(confirmed[0]);
        assertFalse(guide.isShowing());

        // Sharing the app sends its store link.
        RecommendFriendDialog share = new RecommendFriendDialog(main, "drawer");
        share.show();
        settle();
        click(in(share, R.id.tvConfirm));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and that inner intent carries
        // the text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text is the failure message, so a missing link shows what was sent instead.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        // A question's answer opens on a tap on it and closes on a second.
        QAActivity qa = start(QAActivity.class);
        RecyclerView questions = qa.findViewById(R.id.rvQuestion);
        // The first row that is laid out, in its initial collapsed state.
        View first = questions.getChildAt(0);
        View answer = first.findViewById(R.id.llContent);
        assertEquals(View.GONE, answer.getVisibility());
        // The answer's views exist even while the answer is hidden.
        assertTrue(answer.findViewById(R.id.tvOption1) != null);
        click(first.findViewById(R.id.tvTitle));
        assertEquals(View.VISIBLE, answer.getVisibility());
        click(first.findViewById(R.id.tvTitle));
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void fiveStarsGoToTheStoreAndFewerToFeedback() {
        MainActivity main = main();
        RateDialog five = new RateDialog(main, R.layout.dialog_score);
        five.show();
        settle();
        // The fifth star alone decides the outcome, with no separate submit tap.
        click(in(five, R.id.iv5));
        assertFalse(five.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith(STORE));

        RateDialog two = new RateDialog(main, R.layout.dialog_score);
        two.show();
        settle();
        click(in(two, R.id.iv2));
        assertFalse(two.isShowing());
        // Two stars start no activity; the feedback fragment is found by the tag built from its
        // class name.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(FeedbackDialogFragment.class.getName()));
    }

    @Test
    public void aDownloadOnAPhoneWithLittleRoomTellsOfIt() {
        // 100 MB free, under the 200 MB the app warns at.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 25_600, 25_600);
        main();
        // Posting true to the download-success event is what triggers the storage check.
        DownloadStore2.INSTANCE.getDownloadSuccessEvent().setValue(true);
        settle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNotNull(withText(notice.getWindow().getDecorView(), app.getString(R.string.storage_not_enough)));
    }

    @Test
    public void npsDialogAfterTheConfiguredDownloads() throws Exception {
        Map<String, String> remote = new HashMap<>();
        // One finished download is enough here, with a display_frequency of 7.
        remote.put("nps_config", "{\"download_count\":1,\"display_frequency\":7}");
        remote.put("show_nps_dialog", "1");
        AppState.remote(remote);
        // The phone has room, so the low-storage notice doesn't come first.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        MainActivity main = main();
        // A download finishes.
        DownloadStore2.INSTANCE.getDownloadSuccessEvent().setValue(true);
        settle();
        Dialog nps = null;
        // Other dialogs may be showing too, so every shown dialog is searched for a showing
        // NpsDialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof NpsDialog && d.isShowing()) nps = d;
        // On failure the message lists every dialog shown, to tell which one appeared instead.
        assertNotNull(ShadowDialog.getShownDialogs().toString(), nps);
        // A score of 9 must switch the dialog to its second feedback title.
        click(withText(nps.getWindow().getDecorView(), "9"));
        assertNotNull(withText(nps.getWindow().getDecorView(), app.getString(R.string.nps_feedback_dialog_title2)));
    }

    @Test
    public void promptFrequencyRule() throws Exception {
        MainActivity main = main();
        Map<String, String> remote = new HashMap<>();
        remote.put("nps_config", "{\"download_count\":3,\"display_frequency\":2}");
        AppState.remote(remote);
        // The rule reads nps_config for its thresholds and the stored time under
        // nps_dialog_last_show_time.
        FrequencyConfig nps = new FrequencyConfig("nps_config", "nps_dialog_last_show_time");
        // With download_count 3, two downloads fail and three pass while no show time is stored.
        assertFalse("too few downloads", nps.satisfy(2, main));
        assertTrue("never shown", nps.satisfy(3, main));
        long now = System.currentTimeMillis();
        SpUtils.putLong(main, "nps_dialog_last_show_time", now - Duration.ofDays(1).toMillis());
        // A display_frequency of 2 lies between the one day that fails and the three days that
        // pass.
        assertFalse("shown a day ago", nps.satisfy(5, main));
        SpUtils.putLong(main, "nps_dialog_last_show_time", now - Duration.ofDays(3).toMillis());
        assertTrue("shown three days ago", nps.satisfy(5, main));
        // Without a frequency the prompt never comes.
        assertFalse(new FrequencyConfig("download_finish_score_config", "score_last_show_time").satisfy(100, main));
    }

    /** Remote promo settings, with the image already downloaded to the cache. */
    private void promo(boolean open, long startTime, int continueDay, int timesPerDay) throws Exception {
        Map<String, String> remote = new HashMap<>();
        remote.put("universal_dialog_info", "{\"isOpen\":" + open + ",\"imageUrl\":\"https://cdn.example/promo.png\","
                + "\"startTime\":" + startTime + ",\"continueDay\":" + continueDay + ",\"showTimesPerDay\":" + timesPerDay
                + ",\"btnText\":\"go\",\"jumpRule\":0,\"jumpInfo\":\"\"}");
        AppState.remote(remote);
        // An empty file named after the image sits in the cache, so the dialog can show without
        // fetching the image; the assertion passes whether the file is new or already there.
        assertTrue(new File(app.getCacheDir(), "promo.png").createNewFile() || new File(app.getCacheDir(), "promo.png").exists());
        // Clearing the cached bean and the shown flag makes the next check read the new remote
        // settings.
        UniversalDialog.Companion.setBean(null);
        UniversalDialog.Companion.setHasShown(false);
    }

    private boolean promoShown() {
        // Only a showing UniversalDialog counts; one that was shown and dismissed does not.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UniversalDialog && d.isShowing()) return true;
        return false;
    }

    @Test
    public void promoDialogShowsOnTheMainScreenWhileItsCampaignRuns() throws Exception {
        // A campaign that starts now, runs 3 days and shows once a day.
        promo(true, System.currentTimeMillis(), 3, 1);
        start(MainActivity.class);
        // It waits behind the first start's privacy and guide dialogs.
        assertFalse(promoShown());
        for (int i = 0; i < 3; i++) {
            // Every dialog except the promo is dismissed over three rounds, so the promo is seen
            // appearing once the first-start dialogs have left.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (!(d instanceof UniversalDialog)) d.dismiss();
            settle();
        }
        assertTrue(promoShown());
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UniversalDialog) shown = d;
        // The button shows the remote btnText, "go", which matches the app's R.string.go.
        assertEquals(app.getString(R.string.go), ((TextView) in(shown, R.id.tvConfirm)).getText().toString());
    }

    @Test
    public void promoConditions() throws Exception {
        MainActivity main = main();
        long now = System.currentTimeMillis();
        promo(false, now, 3, 1);
        // The check is called directly, without restarting the activity.
        main.showUniversalDialogIfNeeded();
        settle();
        assertFalse("closed campaign", promoShown());

        // A start five days ago with a three-day run is past its end.
        promo(true, now - Duration.ofDays(5).toMillis(), 3, 1);
        main.showUniversalDialogIfNeeded();
        settle();
        assertFalse("campaign over", promoShown());

        promo(true, now, 3, 1);
        // One show is already recorded under the key built from now, which uses up a limit of one
        // per day.
        SpUtils.putInt(main, 1, "universal_show_record_" + now);
        main.showUniversalDialogIfNeeded();
        settle();
        assertFalse("shown enough today", promoShown());

        promo(true, now, 3, 2);
        // With two shows allowed per day, the one recorded show leaves room for one more.
        SpUtils.putInt(main, 1, "universal_show_record_" + now);
        main.showUniversalDialogIfNeeded();
        settle();
        assertTrue("once more today", promoShown());
    }

    @Test
    public void manageSubscriptionOpensThePlayStoreSubscriptionsPage() {
        // The click goes straight to the view, with no settle afterwards, since only the intent is
        // checked.
        start(SettingsActivity.class).findViewById(R.id.tvCancelSubscription).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", store.getDataString());
    }
}
