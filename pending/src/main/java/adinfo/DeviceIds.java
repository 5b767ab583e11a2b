package adinfo;

import jh.a_2;
import jh.c_2;

/**
 * Shared shape for the amazon and android entries of DeviceInfo; either id stays null until
 * assigned.
 */
public final class DeviceIds {

    @a_2
    @c_2("android_id")
    public String androidId;
    @a_2
    @c_2("app_set_id")
    public String appSetId;

}
