package adinfo;

import jh.a_2;
import jh.c_2;

/**
 * Every field is a wrapper or object type, so each may be null. amazon and android share the
 * DeviceIds shape.
 */
public final class DeviceInfo {

    @a_2
    @c_2("battery_saver_enabled")
    private Boolean batterySaverEnabled;
    @a_2
    @c_2("language")
    private String language;
    @a_2
    @c_2("time_zone")
    private String timeZone;
    @a_2
    @c_2("volume_level")
    private Double volumeLevel;
    @a_2
    @c_2("ifa")
    private String ifa;
    @a_2
    @c_2("amazon")
    private DeviceIds amazon;
    @a_2
    @c_2("android")
    private DeviceIds android;
    @a_2
    @c_2("extension")
    private DeviceFeatures extension;

    /**
     * Stores the arguments as given with no checks; argument order matches field order.
     */
    public DeviceInfo(Boolean batterySaverEnabled, String language, String timeZone, Double volumeLevel, String ifa, DeviceIds amazon, DeviceIds android, DeviceFeatures extension) {
        this.batterySaverEnabled = batterySaverEnabled;
        this.language = language;
        this.timeZone = timeZone;
        this.volumeLevel = volumeLevel;
        this.ifa = ifa;
        this.amazon = amazon;
        this.android = android;
        this.extension = extension;
    }


}
