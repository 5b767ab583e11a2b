/*
 * Rebuilds the browser's media selection state and opens a fresh selection dialog when run. It
 * records a show event tagged story or normal and replaces owner.mediaBean with a new bean. The
 * bean is built from the three ObjectRef values, the page count and an empty item list. Any
 * previous owner.selectMediaDialog is closed and cleared before a new one is created and stored.
 * The ObjectRef elements are read only when run executes, so values set after construction are the
 * ones used.
 */
package browser;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.k_2;
import androidx.compose.ui.platform.r_2;

import app.databinding.MainDrawerBinding;
import app.dialog.MediaSelectDialog;

import com.google.android.play.core.appupdate.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import java.util.ArrayList;

import logging.AppLogger;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class DownloadSelectTask implements Runnable {
    public final BrowserJSHolder owner;

    /**
     * page becomes collectNum, and fromStory only picks the "story" or "normal" label for the
     * event.
     */
    public DownloadSelectTask(BrowserJSHolder owner, ObjectRef headUrl, ObjectRef userName, ObjectRef describe, int page, boolean fromStory) {
        this.owner = owner;
        collectNum = page;
        this.headUrl = headUrl;
        this.userName = userName;
        this.describe = describe;
        story = fromStory;
    }

    public final int collectNum;
    public final ObjectRef headUrl;
    public final ObjectRef userName;
    public final ObjectRef describe;
    public final boolean story;

    @Override // java.lang.Runnable
    public final void run() {
        BrowserJSHolder owner = this.owner;
        ObjectRef headUrl = this.headUrl;
        ObjectRef userName = this.userName;
        ObjectRef describe = this.describe;
        int page = collectNum;
        boolean fromStory = story;
        Bundle bundle = new Bundle();
        bundle.putString("from", fromStory ? "story" : "normal");
        MainActivity mainActivity = owner.activity;
        if (mainActivity != null) {
            FirebaseAnalytics.getInstance(mainActivity).logEvent("browser_download_select_show", bundle);
            k_2.k("browser_download_select_show", bundle, AppLogger.INSTANCE);
        }
        // Each ObjectRef element is cast to String, so a non-String value throws
        // ClassCastException here.
        owner.mediaBean = new BrowserMediaBean((String) headUrl.element, (String) userName.element, (String) describe.element);
        BrowserMediaBean mediaBean = owner.mediaBean;
        if (mediaBean != null) {
            mediaBean.setCollectNum(page);
        }
        BrowserMediaBean mediaBean2 = owner.mediaBean;
        if (mediaBean2 != null) {
            mediaBean2.setMediaItemList(new ArrayList<>());
        }
        AppLogger.INSTANCE.log(DismissSelectDialogLog.INSTANCE);
        // The old dialog is dismissed and the field cleared before the replacement is built, so
        // the previous dialog is not left open behind the new one.
        MediaSelectDialog dialog = owner.selectMediaDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissDialog();
        }
        owner.selectMediaDialog = null;

        MainDrawerBinding binding = mainActivity.binding;

        int pagerHeight = 0;
        int navHeight = 0;
        View pager;
        View nav;

        // The dialog gets the summed height of the content pager and nav container, e.g. 1600 +
        // 150 = 1750. A missing view counts as 0, as does a view not yet laid out, since getHeight
        // is 0 before layout.
        if (binding != null && (pager = binding.contentPager) != null) pagerHeight = pager.getHeight();

        if ((binding = mainActivity.binding) != null && (nav = binding.navContainer) != null) navHeight = nav.getHeight();

        MediaSelectDialog dialog1 = new MediaSelectDialog(mainActivity, pagerHeight + navHeight);
        owner.selectMediaDialog = dialog1;
        s_2.T(dialog1);
        // For any page count other than 1, an r_2 task is posted 200 ms later on the app handler,
        // and it is skipped if the App instance or its handler is null.
        if (page != 1) {
            App app = App.instance;
            if (app != null) {
                Handler handler = app.getHandler();
                if (handler != null) {
                    handler.postDelayed(new r_2(owner, 4), 200L);
                }
            }
        }
    }
}
