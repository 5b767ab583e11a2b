// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidAudioVolumeLevel {
    public final Float volume;

    public MraidAudioVolumeLevel(Float volume) {
        this.volume = volume;
    }
}
