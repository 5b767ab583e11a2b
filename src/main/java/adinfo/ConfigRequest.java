/*
 * Gson request body with four values, each written under the snake_case key in its annotation;
 * @Expose lets a Gson built to require that annotation include them.
 */
package adinfo;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ConfigRequest {
    /**
     * Public, unlike the other three fields, so callers can change it after construction.
     */
    @Expose
    @SerializedName("config_extension")
    public String configExtension;
    @Expose
    @SerializedName("ordinal_view")
    private Integer ordinalView;
    @Expose
    @SerializedName("precached_tokens")
    private List<String> precachedTokens;
    @Expose
    @SerializedName("sdk_user_agent")
    private String sdkUserAgent;

    public ConfigRequest(String configExtension, Integer ordinalView, List<String> precachedTokens, String sdkUserAgent) {
        this.configExtension = configExtension;
        this.ordinalView = ordinalView;
        this.precachedTokens = precachedTokens;
        this.sdkUserAgent = sdkUserAgent;
    }




}
