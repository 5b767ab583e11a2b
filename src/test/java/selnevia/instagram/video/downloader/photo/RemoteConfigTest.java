package selnevia.instagram.video.downloader.photo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.RemoteConfigUtils;

/** Remote Config as the app reads it: RemoteConfigUtils over the defaults shipped in res/xml. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void theShippedDefaultsComeThroughTheAppsWrapper() {
        // The caller's own default loses to the shipped one, so these values come from the XML.
        assertEquals("1,3", RemoteConfigUtils.getString("discount_time_interval", "caller"));
        assertEquals("remove_ads_yearly", RemoteConfigUtils.getString("sku_discount_id", "caller"));
        assertEquals("[3301,3302,3303,3304,3305,3306]", RemoteConfigUtils.getString("upload_content_code", "caller"));
    }

    @Test
    public void anEmptyRemoteValueGivesTheCallersDefault() {
        // No value shipped or fetched reads as "", which the wrapper replaces by the caller's default.
        assertEquals("caller", RemoteConfigUtils.getString("key_nobody_ships", "caller"));
        assertEquals("caller", RemoteConfigUtils.getString(null, "caller"));
    }
}
