// Stand-in for DLNA-Cast's control callbacks (part of a TV-casting stack, not rebuilt): the answers of a renderer to cast/play/pause/seek and info queries.
package com.android.cast.dlna.dmc.control;

/** Callbacks for the renderer's answers, all on the main thread. */
public interface ICastInterface {
    /** The answer to one kind of action: its result, or why it failed. */
    interface EventListener<T> {
        void onSuccess(T result);

        void onFailed(String errMsg);
    }

    /** Cast: the result is the URI now loaded. */
    interface CastEventListener extends EventListener<String> {
    }

    interface PlayEventListener extends EventListener<Void> {
    }

    interface PauseEventListener extends EventListener<Void> {
    }

    /** Seek: the result is the position reached, in milliseconds. */
    interface SeekToEventListener extends EventListener<Long> {
    }

    /** The answer to a query: the value, or null and why. */
    interface GetInfoListener<T> {
        void onGetInfoResult(T result, String errMsg);
    }
}
