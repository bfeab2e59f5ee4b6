// Stand-in for Cling's AV-transport position info (part of a UPnP device stack, not rebuilt).
package org.fourthline.cling.support.model;

/** Where a renderer is in its track. */
public class PositionInfo {
    private final long trackElapsedSeconds;
    private final long trackDurationSeconds;
    private final String trackUri;

    public PositionInfo(long trackElapsedSeconds, long trackDurationSeconds, String trackUri) {
        this.trackElapsedSeconds = trackElapsedSeconds;
        this.trackDurationSeconds = trackDurationSeconds;
        this.trackUri = trackUri;
    }

    public long getTrackElapsedSeconds() {
        return trackElapsedSeconds;
    }

    @Override
    public String toString() {
        return "PositionInfo(" + trackElapsedSeconds + "/" + trackDurationSeconds + " s, " + trackUri + ")";
    }
}
