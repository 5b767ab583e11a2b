package adinfo;

import java.util.List;

import jh.a_2;
import jh.c_2;

/**
 * Only configExtension is public; the other three are set once through the constructor.
 */
public final class ConfigRequest {
    @a_2
    @c_2("config_extension")
    public String configExtension;
    @a_2
    @c_2("ordinal_view")
    private Integer ordinalView;
    @a_2
    @c_2("precached_tokens")
    private List<String> precachedTokens;
    @a_2
    @c_2("sdk_user_agent")
    private String sdkUserAgent;

    public ConfigRequest(String configExtension, Integer ordinalView, List<String> precachedTokens, String sdkUserAgent) {
        this.configExtension = configExtension;
        this.ordinalView = ordinalView;
        // The list reference is stored as passed, so later changes by the caller show through.
        this.precachedTokens = precachedTokens;
        this.sdkUserAgent = sdkUserAgent;
    }




}
