/*
 * Holds an action code and three untyped slots, and on run picks a branch by the code and casts
 * the slots to the types that branch needs. Code 1 fits an image file into a dialog: it reads the
 * image's bounds, scales it to the dialog's usable width, caps the scroll area's height and
 * reports the size to a callback. Any other code except 0 finishes a page load in an explore
 * fragment, appending converted results to its item list and clearing its loading state.
 */
package app.runnable;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.databinding.ScrollContentBinding;

import app.dialog.ImageSizeLog;
import app.dialog.UniversalDialog;

import app.discover.ExploreFragment;

import event.EventData;

import explore.ExploreShowData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import logging.AppLogger;

public final class ImagePreviewTask implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    public ImagePreviewTask(int action, Object first, Object second, Object third) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                EventData data = (EventData) this.second;
                data.prepare();
                throw null;
            }
            case 1: {
                UniversalDialog dialog = (UniversalDialog) this.first;
                String path = (String) this.second;
                @SuppressWarnings("unchecked")
                Function2<Integer, Integer, ?> sizeListener = (Function2<Integer, Integer, ?>) this.third;
                ScrollContentBinding scrollContentBinding = dialog.binding;
                // The size is read from the button bar when the task runs; a view that has not yet
                // been laid out reports 0 here.
                int width = scrollContentBinding.buttonBar.getWidth();
                int height = scrollContentBinding.buttonBar.getHeight();
                Context context = dialog.activity;
                // available area minus the dialog's margins (dp converted to px)
                int maxHeight = height - (int) (160.0F * context.getResources().getDisplayMetrics().density + 0.5F);
                int maxWidth = width - (int) (60.0F * context.getResources().getDisplayMetrics().density + 0.5F);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With this flag set, decodeFile fills only outWidth and outHeight and allocates
                // no pixels, so the file's size is known without loading the bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                // When either bound is zero, nothing is resized and the callback is not invoked.
                if (outWidth != 0 && outHeight != 0) {
                    // Keeps the aspect ratio at the usable width: with a 1080x1920 bar at density
                    // 2.0, maxWidth is 960 and maxHeight 1600, so a 2000x4000 image gives
                    // 4000*960/2000 = 1920.
                    int scaledHeight = outHeight * maxWidth / outWidth;
                    AppLogger.bus.e(new ImageSizeLog(maxWidth, scaledHeight));
                    // In that example 1920 exceeds 1600, so the scroll view is capped at 1600 px;
                    // the callback below still receives the uncapped 960 and 1920.
                    if (scaledHeight > maxHeight) {
                        View mediaBinding = scrollContentBinding.scrollView;
                        ViewGroup.LayoutParams layoutParams = mediaBinding.getLayoutParams();
                        layoutParams.height = maxHeight;
                        mediaBinding.setLayoutParams(layoutParams);
                    }
                    sizeListener.invoke(maxWidth, scaledHeight);
                }
                return;
            }
            default: {
                ExploreFragment fragment = (ExploreFragment) this.first;
                List list = (List) this.second;
                Function0<?> onLoaded = (Function0<?>) this.third;
                // The loading indicator is hidden first, whether or not a result arrived.
                fragment.showLoading(false);
                // A null list skips the result callback, the append and onLoaded, but the list
                // refresh and the loading flag below still run.
                if (list != null) {
                    Boolean loaded = Boolean.TRUE;
                    fragment.onResult.invoke(loaded);
                    ArrayList items = fragment.items;
                    HashSet<String> loadedKeys = fragment.loadedKeys;
                    // Items are appended, not replaced, so earlier pages stay in the list; the
                    // fragment's loadedKeys set is handed to the conversion together with the new
                    // list.
                    items.addAll(ExploreShowData.Companion.convert(list, loadedKeys));
                    if (onLoaded != null) {
                        onLoaded.invoke();
                    }
                }
                fragment.updateList();
                fragment.setLoading(false);
                return;
            }
        }
    }
}
