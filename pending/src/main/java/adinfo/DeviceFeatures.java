package adinfo;

import jh.a_2;
import jh.c_2;

/**
 * Boolean wrappers, so each feature can be left null rather than forced to false.
 */
public final class DeviceFeatures {
    @a_2
    @c_2("is_sideload_enabled")
    private Boolean isSideloadEnabled;
    @a_2
    @c_2("sd_card_available")
    private Boolean sdCardAvailable;
    @a_2
    @c_2("sound_enabled")
    private Boolean soundEnabled;

    public DeviceFeatures(Boolean isSideloadEnabled, Boolean sdCardAvailable, Boolean soundEnabled) {
        this.isSideloadEnabled = isSideloadEnabled;
        this.sdCardAvailable = sdCardAvailable;
        this.soundEnabled = soundEnabled;
    }
}
