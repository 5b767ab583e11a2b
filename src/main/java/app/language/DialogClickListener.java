/*
 * Routes a click to one of four handlers chosen by the action code, casting target and argument to
 * the types that handler expects. Action 0 closes the language dialog and, if a language was
 * chosen, stores it in shared preferences and restarts the app. Actions 1 and 2 log analytics
 * events for an info layout and a music layout before calling their player listener. Every other
 * code toggles a topic in a TopicsAdapter whose selection is capped at three. A mismatched action
 * and object pair fails with a ClassCastException on click.
 */
package app.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import logging.AppLogger;

import androidx.activity.k_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.common.SpUtils;

import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoHorizontalLayout;
import selnevia.instagram.video.downloader.photo.zenroto.MusicInfoLayout;
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.zenroto.PlayerControlListener;
import selection.TopicsAdapter;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    public DialogClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object argument = this.argument;
        Object target = this.target;
        // The action selects which of the click handlers this instance stands for.
        switch (i) {
            case 0:
                LanguageDialog languageDialog = (LanguageDialog) target;
                Context context = (Context) argument;
                Intrinsics.checkNotNullParameter(languageDialog, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // The dialog is dismissed first, so an empty choice just closes it and nothing is
                // saved.
                languageDialog.dismiss();
                String str = languageDialog.getAdapter().currentLanguage;
                if (str != null && str.length() != 0) {
                    SimpleDateFormat dateFormat = SpUtils.DATE_FORMAT;
                    String selectedLanguage = languageDialog.getAdapter().currentLanguage;
                    // commit writes synchronously, so the chosen language is stored under
                    // locale_language in the common_sp file before the process is ended below.
                    context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putString("locale_language", selectedLanguage).commit();
                    LinkedHashMap<String, Locale> languages = LanguageManager.LANGUAGES;
                    // Restart the app so the chosen language is applied.
                    Intent intent = new Intent(context, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and clears the
                    // activities already in it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    // The process is ended only after the launch has been requested; nothing after
                    // System.exit runs.
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                }
                return;
            case 1:
                MultiInfoHorizontalLayout multiInfoHorizontalLayout = (MultiInfoHorizontalLayout) target;
                PlayerControlListener playerControlListener = (PlayerControlListener) argument;
                Intrinsics.checkNotNullParameter(multiInfoHorizontalLayout, "this$0");
                Context layoutContext = multiInfoHorizontalLayout.getContext();
                Bundle bundle = new Bundle();
                bundle.putString("type", multiInfoHorizontalLayout.getHistoryTag());
                Unit unit = Unit.INSTANCE;
                // Logging needs the layout's context, but the listener is called either way.
                if (layoutContext != null) {
                    FirebaseAnalytics.getInstance(layoutContext).logEvent("mult_info_layout_more_click", bundle);
                    k_2.k("mult_info_layout_more_click", bundle, AppLogger.instance);
                }
                if (playerControlListener != null) {
                    // This handler calls onResume2, while the share handler in ActionClickListener
                    // calls onRelease on the same listener type.
                    playerControlListener.onResume2();
                    return;
                }
                return;
            case 2:
                MusicInfoLayout musicInfoLayout = (MusicInfoLayout) target;
                PlayerControlListener musicListener = (PlayerControlListener) argument;
                int flag = MusicInfoLayout.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(musicInfoLayout, "this$0");
                Context musicContext = musicInfoLayout.getContext();
                if (musicContext != null) {
                    // The music share event is sent without parameters.
                    FirebaseAnalytics.getInstance(musicContext).logEvent("music_share_click", null);
                    k_2.k("music_share_click", null, AppLogger.instance);
                }
                if (musicListener != null) {
                    musicListener.onRelease();
                    return;
                }
                return;
            default:
                TopicsAdapter topicsSelector = (TopicsAdapter) target;
                TopicsType topicsType = (TopicsType) argument;
                int viewType = TopicsAdapter.TopicsSelectorItem.viewType;
                Intrinsics.checkNotNullParameter(topicsSelector, "this$0");
                Intrinsics.checkNotNullParameter(topicsType, "$topicsType");
                // Clicking a selected topic always removes it, while an unselected one is added
                // only when fewer than three are selected. So with three chosen, clicking a fourth
                // changes nothing.
                if (topicsSelector.selectedTypes.contains(topicsType)) {
                    topicsSelector.selectedTypes.remove(topicsType);
                } else if (topicsSelector.selectedTypes.size() < 3) {
                    topicsSelector.selectedTypes.add(topicsType);
                }
                // The change callback and the refresh run even when the selection did not change,
                // as at the three-topic limit.
                topicsSelector.onSelectionChanged.invoke();
                // Every holder is refreshed so each row redraws against the updated selection.
                for (TopicsAdapter.TopicsSelectorItem refresh : topicsSelector.holders) {
                    refresh.refresh();
                }
                return;
        }
    }
}
