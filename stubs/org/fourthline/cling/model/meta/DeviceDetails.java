// Stand-in for Cling's device details (part of a UPnP device stack, not rebuilt): the name a device announces.
package org.fourthline.cling.model.meta;

/** What a device says about itself; here its friendly name. */
public class DeviceDetails {
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
