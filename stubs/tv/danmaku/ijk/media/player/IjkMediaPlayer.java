// Stand-in for ijkplayer's media player (a video decoder, not rebuilt): only the log-level constant the app passes on.
package tv.danmaku.ijk.media.player;

/** Holds the log levels; nothing here decodes. Levels follow android.util.Log's priorities, SILENT above them all. */
public final class IjkMediaPlayer {
    /** No log output at all. */
    public static final int IJK_LOG_SILENT = 8;

    private IjkMediaPlayer() {
    }
}
