/*
 * Gson model holding one public status string under the key status.
 */
package adinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ConsentStatus {
    @Expose
    @SerializedName("status")
    public String status;
}
