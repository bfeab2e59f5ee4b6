// Stand-in for DLNA-Cast's cast item (part of a TV-casting stack, not rebuilt): what is sent to a renderer.
package com.android.cast.dlna.core;

/** An item to cast: its id, its URI and its name. */
public interface ICast {
    String getId();

    String getUri();

    String getName();

    /** A video, with its length in milliseconds (0 if unknown), its bitrate and its size in bytes. */
    interface ICastVideo extends ICast {
        long getDurationMillSeconds();

        long getSize();

        long getBitrate();
    }
}
