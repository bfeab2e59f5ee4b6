// Stand-in for a DLNA media renderer (a TV device, not rebuilt): a renderer on this machine that keeps transport state and volume, no decoding.
package com.android.cast.dlna.dmc;

import android.os.SystemClock;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;

/**
 * The renderer the registry finds: it takes a URI, plays, pauses, seeks and sets its volume. Playing is a clock: the
 * elapsed time advances in real (uptime) milliseconds while it plays and the track stops at its duration (when the
 * duration is known). The volume starts at {@link #INITIAL_VOLUME} percent.
 */
final class LocalRenderer {
    static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    static final String FRIENDLY_NAME = "本机投屏设备";
    static final int INITIAL_VOLUME = 50;

    final Device<Object, Object, Object> device = new Device<>(new DeviceDetails(FRIENDLY_NAME));

    private String uri;
    private long durationMs;
    private long elapsedMs;
    private long clockAt;
    private boolean playing;
    private int volume = INITIAL_VOLUME;

    /** Loads uri and plays it from the start. */
    void load(String uri, long durationMs) {
        this.uri = uri;
        this.durationMs = Math.max(0, durationMs);
        elapsedMs = 0;
        clockAt = SystemClock.uptimeMillis();
        playing = true;
    }

    /** Plays the loaded track (from the start once it has ended); false if nothing is loaded. */
    boolean play() {
        if (uri == null) {
            return false;
        }
        advance();
        if (!playing) {
            if (durationMs > 0 && elapsedMs >= durationMs) {
                elapsedMs = 0;
            }
            playing = true;
        }
        return true;
    }

    /** False if nothing is loaded. */
    boolean pause() {
        if (uri == null) {
            return false;
        }
        advance();
        playing = false;
        return true;
    }

    /** Moves to msec (clamped to the track); the position reached, or -1 if nothing is loaded. */
    long seek(long msec) {
        if (uri == null) {
            return -1;
        }
        advance();
        long max = durationMs > 0 ? durationMs : Long.MAX_VALUE;
        elapsedMs = Math.max(0, Math.min(msec, max));
        return elapsedMs;
    }

    long elapsedMs() {
        advance();
        return elapsedMs;
    }

    long durationMs() {
        return durationMs;
    }

    String uri() {
        return uri;
    }

    void setVolume(int percent) {
        volume = Math.max(0, Math.min(100, percent));
    }

    int volume() {
        return volume;
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (playing) {
            elapsedMs += Math.max(0, now - clockAt);
            if (durationMs > 0 && elapsedMs >= durationMs) {
                elapsedMs = durationMs;
                playing = false;
            }
        }
        clockAt = now;
    }
}
