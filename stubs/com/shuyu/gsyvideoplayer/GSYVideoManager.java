// Stand-in for GSYVideoPlayer's shared media manager (a video renderer, not rebuilt): one media at a time, no decoding, a progress clock on the main looper.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.MediaEventListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

import java.io.File;

/**
 * The one media the players share. Nothing is decoded: "playing" is a clock that advances the position in real
 * (uptime) milliseconds while it runs, ticking every {@link #TICK_MS} on the main looper, and the media ends when the
 * position reaches the duration.
 *
 * <p>Duration: for a local file (an absolute path or a file:// URL) it is what android.media.MediaMetadataRetriever
 * reads from the file; a local file that is missing or unreadable cannot be played (an error). For any other URL
 * (http, https, ...), whose media this stand-in never fetches, and for a local file whose duration can't be read, it is
 * {@link #DEFAULT_DURATION_MS} (3 minutes), or the JVM system property {@code gsyvideoplayer.defaultDurationMs}
 * when set.
 *
 * <p>Media events go to one listener, the player in front (the fullscreen copy while there is one).
 */
public class GSYVideoManager {
    /** Interval of the progress clock. */
    public static final long TICK_MS = 500;
    /** Duration given to media whose real duration this stand-in can't read. */
    public static final long DEFAULT_DURATION_MS = 180_000;

    private static final String TAG = "GSYVideoManager";
    private static final int MSG_TICK = 1;
    private static GSYVideoManager sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper(), this::handle);
    private MediaEventListener listener;
    private MediaEventListener fullscreen;
    private String url;
    private boolean prepared;
    private boolean playing;
    private long duration;
    private long position;
    private long clockAt;
    /** Bumped by every prepare and release, so a prepare posted for older media is dropped. */
    private int generation;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /**
     * Leaves the fullscreen player shown over the activity of context, if there is one.
     *
     * @return whether a fullscreen player was left
     */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoManager manager = instance();
        MediaEventListener full = manager.fullscreen;
        if (full == null) {
            return false;
        }
        if (full instanceof View && activityOf(((View) full).getContext()) != activityOf(context)) {
            return false;
        }
        full.onBackFullscreen();
        return true;
    }

    public boolean isPlaying() {
        checkClock();
        return playing;
    }

    /** Starts or resumes the prepared media; from the end it starts over. Does nothing if nothing is prepared. */
    public void start() {
        checkClock();
        if (!prepared || playing) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        playing = true;
        clockAt = SystemClock.uptimeMillis();
        handler.sendEmptyMessageDelayed(MSG_TICK, TICK_MS);
        log("start at " + position);
    }

    /** Stops the clock, keeping the position. */
    public void pause() {
        checkClock();
        if (!playing) {
            return;
        }
        advance();
        playing = false;
        handler.removeMessages(MSG_TICK);
        log("pause at " + position);
    }

    /** Moves the position of the prepared media (clamped to it); the listener's onSeekComplete follows. */
    public void seekTo(long msec) {
        checkClock();
        if (!prepared) {
            return;
        }
        advance();
        position = Math.max(0, Math.min(msec, duration));
        final int gen = generation;
        handler.post(() -> {
            if (gen == generation && listener != null) {
                listener.onSeekComplete();
            }
        });
        log("seek to " + position);
    }

    /** Position of the media in milliseconds (0 when nothing is prepared). */
    public long getCurrentPosition() {
        checkClock();
        advance();
        return position;
    }

    /** Duration of the prepared media in milliseconds (0 when nothing is prepared). */
    public long getDuration() {
        return prepared ? duration : 0;
    }

    // ---- used by the player stand-in ----

    /** Drops any current media and prepares url for listener; onPrepared or onError follows on the main looper. */
    public void prepare(String url, MediaEventListener listener) {
        releaseMedia();
        this.url = url;
        this.listener = listener;
        final int gen = generation;
        log("prepare " + url);
        handler.post(() -> finishPrepare(gen));
    }

    /** Stops and forgets the current media. */
    public void releaseMedia() {
        generation++;
        handler.removeMessages(MSG_TICK);
        url = null;
        prepared = false;
        playing = false;
        duration = 0;
        position = 0;
    }

    public MediaEventListener listener() {
        return listener;
    }

    /** Hands the media events to another player (the fullscreen copy, or the inline player back). */
    public void setListener(MediaEventListener listener) {
        this.listener = listener;
    }

    /** The fullscreen player shown now, or null. */
    public void setFullscreen(MediaEventListener fullscreen) {
        this.fullscreen = fullscreen;
    }

    public MediaEventListener fullscreen() {
        return fullscreen;
    }

    // ---- internals ----

    private void finishPrepare(int gen) {
        if (gen != generation) {
            return;
        }
        long d = url == null ? -1 : probeDuration(url);
        if (d < 0) {
            String what = "cannot read " + url;
            log(what);
            if (listener != null) {
                listener.onError(what);
            }
            return;
        }
        duration = d;
        position = 0;
        prepared = true;
        playing = true;
        clockAt = SystemClock.uptimeMillis();
        handler.sendEmptyMessageDelayed(MSG_TICK, TICK_MS);
        log("prepared, duration " + d);
        if (listener != null) {
            listener.onPrepared();
        }
    }

    private boolean handle(Message msg) {
        if (msg.what != MSG_TICK || !playing) {
            return true;
        }
        advance();
        if (position >= duration) {
            position = duration;
            playing = false;
            log("complete");
            if (listener != null) {
                listener.onClockTick();
                listener.onAutoCompletion();
            }
            return true;
        }
        handler.sendEmptyMessageDelayed(MSG_TICK, TICK_MS);
        if (listener != null) {
            listener.onClockTick();
        }
        return true;
    }

    /** Moves the position by the time the clock has run since it was last read. */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (playing) {
            position = Math.min(duration, position + Math.max(0, now - clockAt));
        }
        clockAt = now;
    }

    /**
     * A running clock always has its next tick queued. If the main looper's queue was emptied under it (the looper was
     * reset), the media went with it.
     */
    private void checkClock() {
        if (playing && !handler.hasMessages(MSG_TICK)) {
            releaseMedia();
            listener = null;
            fullscreen = null;
        }
    }

    /** Duration in milliseconds, or -1 if url names a local file that can't be read. */
    static long probeDuration(String url) {
        String path = null;
        if (url.startsWith("/")) {
            path = url;
        } else if (url.startsWith("file:")) {
            path = Uri.parse(url).getPath();
        }
        if (path == null) {
            return defaultDuration();
        }
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            return -1;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null && Long.parseLong(d.trim()) > 0) {
                return Long.parseLong(d.trim());
            }
        } catch (RuntimeException e) {
            log("no duration in " + path + ": " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // released anyway
            }
        }
        return defaultDuration();
    }

    private static long defaultDuration() {
        String p = System.getProperty("gsyvideoplayer.defaultDurationMs");
        if (p != null) {
            try {
                long v = Long.parseLong(p.trim());
                if (v > 0) {
                    return v;
                }
            } catch (NumberFormatException ignored) {
                // fall back to the constant
            }
        }
        return DEFAULT_DURATION_MS;
    }

    private static void log(String message) {
        if (IjkPlayerManager.isLoggable(Log.DEBUG)) {
            Log.d(TAG, message);
        }
    }

    /** The activity a context belongs to, or null. */
    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
