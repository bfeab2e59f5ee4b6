// Stand-in for Cling's device (part of a UPnP device stack, not rebuilt): a found device and its details.
package org.fourthline.cling.model.meta;

/**
 * A device in the registry. The type parameters (identity, device and service types) only keep the library's
 * three-parameter shape that callers name as Device&lt;*, *, *&gt;; nothing here uses them.
 */
public class Device<DI, D, S> {
    private final DeviceDetails details;

    public Device(DeviceDetails details) {
        this.details = details;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "Device(" + (details == null ? null : details.getFriendlyName()) + ")";
    }
}
