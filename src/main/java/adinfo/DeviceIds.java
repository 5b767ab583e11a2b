/*
 * Gson model of two public identifier strings, written under android_id and app_set_id.
 */
package adinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceIds {

    @Expose
    @SerializedName("android_id")
    public String androidId;
    @Expose
    @SerializedName("app_set_id")
    public String appSetId;

}
