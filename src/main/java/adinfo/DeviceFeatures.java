/*
 * Gson model of three feature flags set once by the constructor.
 */
package adinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceFeatures {
    @Expose
    @SerializedName("is_sideload_enabled")
    private Boolean isSideloadEnabled;
    @Expose
    @SerializedName("sd_card_available")
    private Boolean sdCardAvailable;
    @Expose
    @SerializedName("sound_enabled")
    private Boolean soundEnabled;

    /**
     * The flags are boxed Booleans, so passing null leaves that key out of output from a Gson that
     * does not serialize nulls.
     */
    public DeviceFeatures(Boolean isSideloadEnabled, Boolean sdCardAvailable, Boolean soundEnabled) {
        this.isSideloadEnabled = isSideloadEnabled;
        this.sdCardAvailable = sdCardAvailable;
        this.soundEnabled = soundEnabled;
    }
}
