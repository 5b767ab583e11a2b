package adinfo;

import jh.a_2;
import jh.c_2;

/**
 * Used as the ccpa entry of PrivacyConsent; status is public and stays null until assigned.
 */
public final class ConsentStatus {
    @a_2
    @c_2("status")
    public String status;
}
