package app.background.tasks;

import crypto.CryptoSettings;

import id.DownloadConstants;

import java.util.UUID;

public final class DrmSchemeInfo implements CryptoSettings {

    /**
     * Whether the device is made by Amazon and is model AFTM or AFTB.
     */
    public static final boolean isAmazonFireTv;

    static {
        // Computed once at class load. Putting the literals first makes a null manufacturer or
        // model give false.
        isAmazonFireTv = "Amazon".equals(DownloadConstants.MANUFACTURER)
                && ("AFTM".equals(DownloadConstants.MODEL) || "AFTB".equals(DownloadConstants.MODEL));
    }

    public final UUID schemeUuid;
    public final byte[] initData;
    public final boolean requiresSecureDecoder;

    public DrmSchemeInfo(
            UUID schemeUuid, byte[] initData, boolean requiresSecureDecoder) {
        this.schemeUuid = schemeUuid;
        // The array is stored without copying, so later changes by the caller show through.
        this.initData = initData;
        this.requiresSecureDecoder = requiresSecureDecoder;
    }

}
