/*
 * Gson model grouping three consent objects under ccpa, gdpr and coppa; the gdpr slot reuses
 * EventMetadata, so it carries status, source, message_version and timestamp keys.
 */
package adinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PrivacyConsent {

    @Expose
    @SerializedName("ccpa")
    private ConsentStatus ccpa;
    @Expose
    @SerializedName("gdpr")
    private EventMetadata gdpr;
    @Expose
    @SerializedName("coppa")
    private CoppaConsent coppa;

    public PrivacyConsent(ConsentStatus ccpa, EventMetadata gdpr, CoppaConsent coppa) {
        this.ccpa = ccpa;
        this.gdpr = gdpr;
        this.coppa = coppa;
    }

}
