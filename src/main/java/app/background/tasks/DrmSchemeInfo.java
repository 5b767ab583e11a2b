/*
 * Carries a DRM scheme UUID, its init data and whether a secure decoder is required, exposed as a
 * CryptoConfig, plus a static device-model check.
 */
package app.background.tasks;

import com.google.android.exoplayer2.decoder.CryptoConfig;

import com.google.android.exoplayer2.util.Util;

import java.util.UUID;

public final class DrmSchemeInfo implements CryptoConfig {

    /**
     * Whether the device is made by Amazon and is model AFTM or AFTB.
     */
    public static final boolean isAmazonFireTv;

    static {
        // Computed once at class initialization using case-sensitive matches on the manufacturer
        // and model strings.
        isAmazonFireTv = "Amazon".equals(Util.MANUFACTURER)
                && ("AFTM".equals(Util.MODEL) || "AFTB".equals(Util.MODEL));
    }

    public final UUID schemeUuid;
    public final byte[] initData;
    public final boolean requiresSecureDecoder;

    public DrmSchemeInfo(
            UUID schemeUuid, byte[] initData, boolean requiresSecureDecoder) {
        this.schemeUuid = schemeUuid;
        // The array reference is stored as given, so later changes to the caller's array show
        // through here.
        this.initData = initData;
        this.requiresSecureDecoder = requiresSecureDecoder;
    }

}
