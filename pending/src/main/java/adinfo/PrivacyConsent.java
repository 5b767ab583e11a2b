package adinfo;

import jh.a_2;
import jh.c_2;

public final class PrivacyConsent {

    @a_2
    @c_2("ccpa")
    private ConsentStatus ccpa;
    @a_2
    @c_2("gdpr")
    private EventMetadata gdpr;
    @a_2
    @c_2("coppa")
    private CoppaConsent coppa;

    public PrivacyConsent(ConsentStatus ccpa, EventMetadata gdpr, CoppaConsent coppa) {
        this.ccpa = ccpa;
        this.gdpr = gdpr;
        this.coppa = coppa;
    }

}
