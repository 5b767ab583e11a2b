/*
 * Routes a view click to one of three handlers, chosen by the action code given at construction,
 * with target and argument cast to the types that handler expects. Action 0 makes one language in
 * a LanguageAdapter the selected one. Action 1 logs a share click for a MultiInfoHorizontalLayout
 * and releases its player listener. Every other code forwards a TopicsSubType to a
 * TopicSubTypeAdapter's item callback. The action and the two objects must match, or the click
 * fails with a ClassCastException.
 */
package app.language;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import logging.AppLogger;

import androidx.activity.k_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoHorizontalLayout;
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.zenroto.PlayerControlListener;
import app.topics2.TopicSubTypeAdapter;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Handler code: 0 and 1 pick their own cases, and any other value takes the default branch.
     */
    public final int action;
    public final Object target;
    public final Object argument;

    public ActionClickListener(int action, Object target, Object argument) {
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
                LanguageItem languageItem = (LanguageItem) target;
                LanguageAdapter languageAdapter = (LanguageAdapter) argument;
                Intrinsics.checkNotNullParameter(languageItem, "$languageVO");
                Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
                // Clicking the language that is already selected does nothing.
                if (!languageItem.isSelected()) {
                    String str = languageItem.getText();
                    // The adapter's current language is set before the empty check, so an item
                    // with null or empty text still overwrites it even though the list is not
                    // refreshed.
                    languageAdapter.currentLanguage = str;
                    if (str == null || str.length() == 0) {
                        return;
                    }
                    // Every item whose text equals the clicked one becomes selected and all others
                    // are cleared; e.g. with English selected and French clicked, English turns
                    // false and French true.
                    for (LanguageItem item : languageAdapter.items) {
                        item.setSelected(Intrinsics.areEqual(item.getText(), str));
                    }
                    // The whole list is redrawn because any row's selection may have changed.
                    languageAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                MultiInfoHorizontalLayout multiInfoHorizontalLayout = (MultiInfoHorizontalLayout) target;
                PlayerControlListener playerControlListener = (PlayerControlListener) argument;
                Intrinsics.checkNotNullParameter(multiInfoHorizontalLayout, "this$0");
                Context context = multiInfoHorizontalLayout.getContext();
                Bundle bundle = new Bundle();
                bundle.putString("type", multiInfoHorizontalLayout.getHistoryTag());
                Unit unit = Unit.INSTANCE;
                // Logging is skipped when the layout has no context, but the listener below is
                // still called.
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("mult_info_layout_share_click", bundle);
                    k_2.k("mult_info_layout_share_click", bundle, AppLogger.instance);
                }
                if (playerControlListener != null) {
                    playerControlListener.onRelease();
                    return;
                }
                return;
            default:
                TopicSubTypeAdapter topicSubTypeAdapter = (TopicSubTypeAdapter) target;
                TopicsSubType topicsSubType = (TopicsSubType) argument;
                int viewType = TopicSubTypeAdapter.defaultViewType;
                Intrinsics.checkNotNullParameter(topicSubTypeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(topicsSubType, "$topicsSubType");
                // The adapter's click callback receives the subtype bound to this listener.
                topicSubTypeAdapter.getOnItemClick().invoke(topicsSubType);
                return;
        }
    }
}
