// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.mraid.interactor;

import android.graphics.Rect;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** MRAID state of one ad: passes changes on to the ad's JavaScript side through the callback. */
public final class MraidInteractor {
    public interface Callback {
        void processCurrentPosition(Rect rect);

        void processDefaultPosition(Rect rect);

        void processMaxSize(Rect rect);

        void processAudioVolumeChange(MraidAudioVolumeLevel level);

        void processExposureChange(MraidExposureProperties properties);

        void processViewableChange(boolean viewable);

        void processStateChange(String state);

        void processSupportedFeatures(List features);

        void processClose();

        void processCollapse();

        void processLoadCompleted();

        void processVisibilityParamsCheck();
    }

    public Callback callback;
    public MraidExposureProperties exposureProperties;
    public MraidOrientationProperties orientationProperties = MraidOrientationProperties.createDefault();
    public final Set<String> eventListeners = new HashSet<>();

    public void handleAddEventListener(String event) {
        eventListeners.add(event);
    }

    public void handleOrientationPropertiesChange(MraidOrientationProperties properties) {
        orientationProperties = properties;
    }

    public static void C(Rect rect, Callback callback) {
        callback.processCurrentPosition(rect);
    }

    public static void E(MraidAudioVolumeLevel level, Callback callback) {
        callback.processAudioVolumeChange(level);
    }

    public static void F(MraidInteractor interactor, Callback callback) {
        interactor.callback = callback;
    }

    public static void b(Boolean viewable, Callback callback) {
        callback.processViewableChange(viewable);
    }

    public static void e(String state, Callback callback) {
        callback.processStateChange(state);
    }

    public static void g(Rect rect, Callback callback) {
        callback.processDefaultPosition(rect);
    }

    public static void j(List features, Callback callback) {
        callback.processSupportedFeatures(features);
    }

    public static void m(Rect rect, Callback callback) {
        callback.processMaxSize(rect);
    }

    public static void r(Callback callback) {
        callback.processClose();
    }

    public static void u(MraidInteractor interactor, MraidExposureProperties properties) {
        interactor.exposureProperties = properties;
        if (interactor.callback != null) {
            w(properties, interactor.callback);
        }
    }

    public static void w(MraidExposureProperties properties, Callback callback) {
        callback.processExposureChange(properties);
    }
}
