// Stand-in for DLNA-Cast's registry listener (part of a TV-casting stack, not rebuilt).
package com.android.cast.dlna.dmc;

import org.fourthline.cling.model.meta.Device;

/** Told, on the main thread, when the device registry gains, refreshes or loses a device. */
public interface OnDeviceRegistryListener {
    void onDeviceAdded(Device<?, ?, ?> device);

    void onDeviceUpdated(Device<?, ?, ?> device);

    void onDeviceRemoved(Device<?, ?, ?> device);
}
