/*
 * Gson model with one flag under is_coppa; as a primitive it reads back false when the key is
 * absent.
 */
package adinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CoppaConsent {
    @Expose
    @SerializedName("is_coppa")
    private boolean isCoppa;

    public CoppaConsent(boolean isCoppa) {
        this.isCoppa = isCoppa;
    }
}
