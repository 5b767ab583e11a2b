/*
 * Holds an action code and three untyped slots, and on run picks a branch by the code and casts
 * the slots to the types that branch needs. Code 1 wraps a trace metric in a PerfMetric builder
 * and hands it, with the app's process state, to a metric dispatcher. Any other code except 0 adds
 * a media link to the BrowserJSHolder's current media bean and, when a selection dialog is open,
 * pushes the updated bean to it.
 */
package app.runnable;

import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean;

import java.util.List;

import app.dialog.MediaSelectDialog;

import interstitial.AdManager;

import browser.BrowserJSHolder;
import browser.DealBlobDataLog;
import browser.DealBlobSingleLog;

import logging.AppLogger;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;

import transport.MetricDispatcher;

public final class MediaLinkTask implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    public MediaLinkTask(int action, Object first, Object second, Object third) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                throw null;
            case 1: {
                MetricDispatcher dispatcher = (MetricDispatcher) this.first;
                TraceMetric value = (TraceMetric) this.second;
                ApplicationProcessState state = (ApplicationProcessState) this.third;
                PerfMetric.Builder builder = PerfMetric.newBuilder();
                // The builder is passed on unbuilt, so the dispatcher receives a
                // PerfMetric.Builder and not a finished PerfMetric.
                builder.setTraceMetric(value);
                dispatcher.dispatch(builder, state);
                return;
            }
            default: {
                BrowserJSHolder holder = (BrowserJSHolder) this.first;
                String url = (String) this.second;
                String mediaUrl = (String) this.third;
                BrowserMediaBean mediaBean = holder.mediaBean;
                // Without a media bean, or when the page URL is reduced to null, nothing changes
                // and the dialog is not updated.
                if (mediaBean != null) {
                    String url2 = BrowserJSHolder.nonEmptyOrNull(url);
                    if (url2 != null) {
                        mediaBean.setSourceUrl(url2.concat("?utm_source=ig_web_copy_link"));
                        List<BrowserMediaBean.MediaItemData> mediaItemList = mediaBean.getMediaItemList();
                        if (mediaItemList != null) {
                            String mediaUrl2 = BrowserJSHolder.nonEmptyOrNull(mediaUrl);
                            // The media URL may be null here when it was empty, and the item is
                            // still created and added.
                            BrowserMediaBean.MediaItemData data = new BrowserMediaBean.MediaItemData(mediaUrl2, null);
                            AppLogger bus = AppLogger.bus;
                            bus.e(new DealBlobDataLog(mediaUrl2));
                            // The timestamp is taken before the lookup below, and the log event
                            // receives it together with the finished item.
                            long currentTimeMillis = System.currentTimeMillis();
                            // The completion flag is looked up with the page URL url2, not with
                            // the media URL.
                            data.setComplete(AdManager.checkExistingUrl(url2));
                            data.setSelect(true);
                            bus.e(new DealBlobSingleLog(data, currentTimeMillis));
                            mediaItemList.add(data);
                        }
                        // The dialog is refreshed whenever the page URL is usable, even when the
                        // bean has no item list and no item was added.
                        MediaSelectDialog mediaSelectDialog = holder.selectMediaDialog;
                        if (mediaSelectDialog != null) {
                            mediaSelectDialog.setMediaData(mediaBean);
                        }
                    }
                }
                return;
            }
        }
    }
}
