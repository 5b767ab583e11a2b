/*
 * Gson model of device state: four scalar settings, an ifa string, two DeviceIds blocks and a
 * DeviceFeatures block, all fixed by the constructor.
 */
package adinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceInfo {

    @Expose
    @SerializedName("battery_saver_enabled")
    private Boolean batterySaverEnabled;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("time_zone")
    private String timeZone;
    /**
     * Boxed Double, so an unknown level can be passed as null rather than as a made-up number.
     */
    @Expose
    @SerializedName("volume_level")
    private Double volumeLevel;
    @Expose
    @SerializedName("ifa")
    private String ifa;
    /**
     * The same DeviceIds type serves both the amazon and android keys, and either can be passed as
     * null on its own.
     */
    @Expose
    @SerializedName("amazon")
    private DeviceIds amazon;
    @Expose
    @SerializedName("android")
    private DeviceIds android;
    @Expose
    @SerializedName("extension")
    private DeviceFeatures extension;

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
