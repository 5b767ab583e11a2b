/*
 * Reacts to LiveData emissions according to kind. Kind 0 receives a link key and checks the cached
 * API response for it in InsDetector.cache. When that response carries either of two specific
 * codes, it logs the response, drops the cache entry and ends the loading state of the matching
 * batch row. Any other kind logs and refreshes the banner data.
 */
package app.batchdownload.ui;

import androidx.lifecycle.Observer;

import app.network.ApiResponse;
import app.soldedex.InsDetector;
import app.valbefen.DataGetLogger;
import app.valbefen.ValbeFenBanner;
import logging.AppLogger;
import app.insta.model.InsPostData;
import util.CollectionUtils;

import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;
import selnevia.instagram.video.downloader.photo.data.BatchBean;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * LiveData observer whose kind picks the handler; owner must match the type that branch casts to,
 * and unmatched kinds expect a ValbeFenBanner.
 */
public final class LoadingObserver implements Observer {
    public final int kind;
    public final Object owner;

    public LoadingObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                BatchDownloadActivity activity = (BatchDownloadActivity) this.owner;
                String string = (String) value;
                ConcurrentHashMap<String, ApiResponse<InsPostData>> concurrentHashMap = InsDetector.cache;
                ApiResponse<InsPostData> apiResponse = concurrentHashMap.get(string);
                // A missing response, or a response with any other code, leaves the cache entry
                // and the row untouched.
                if (apiResponse != null && apiResponse.code == 3000 || apiResponse != null && apiResponse.code == 3001) {
                    AppLogger.INSTANCE.log(new LogSubscribeCode(apiResponse));
                    // The entry is removed before the row is searched, so a repeated emission of
                    // the same key finds no response and does nothing.
                    concurrentHashMap.remove(string);
                    Iterator<BatchBean> iterator = activity.getBatchItems().iterator();
                    Object found;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        Object next = iterator.next();
                        // Items are matched on the node's url field, not on its title as the task
                        // observers do, and the first match wins.
                        if (!Intrinsics.areEqual(((BatchBean) next).getTimelineDataNode().url, string)) continue;
                        found = next;
                        break;
                    }
                    BatchBean batchBean = (BatchBean) found;
                    if (batchBean != null) {
                        batchBean.setLoading(false);
                        // The position is looked up in the adapter's own items list rather than in
                        // getBatchItems. A negative index is still logged but causes no redraw.
                        int index = CollectionUtils.indexOf(batchBean, activity.getAdapter().items);
                        AppLogger.INSTANCE.log(new LogUpdateItemPosition(index));
                        if (index >= 0) {
                            activity.getAdapter().notifyItemChanged(index);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ValbeFenBanner valbeFenBanner = (ValbeFenBanner) this.owner;
                AppLogger.INSTANCE.log(DataGetLogger.INSTANCE);
                valbeFenBanner.refreshData();
        }
    }
}
