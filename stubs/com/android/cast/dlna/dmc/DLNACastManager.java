// Stand-in for DLNA-Cast's cast manager (a TV-casting stack, not rebuilt): a device registry and one renderer on this machine that takes cast/play/pause/seek/volume.
package com.android.cast.dlna.dmc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.cast.dlna.core.ICast;
import com.android.cast.dlna.dmc.control.ICastInterface;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.model.PositionInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The control point. No network is searched: the only renderer there is to find is {@link LocalRenderer}, in this
 * process ("本机投屏设备").
 *
 * <p>The cast service runs while at least one context is bound. Binding the first one starts it and searches once;
 * unbinding the last one stops it, and the registry then loses its devices (listeners are told). search finds the
 * renderer: the first time it is added, later it is updated. A listener registered later is told the devices
 * already found.
 *
 * <p>Actions and queries are answered like remote calls: on the main thread, after the call returns, failing when the
 * service is not running or the device is not a found one. cast loads the item on the device and plays it;
 * play/pause/seekTo/setVolume act on the device last cast to. One callback of each kind is kept
 * (registerActionCallbacks replaces the one before).
 */
public final class DLNACastManager {
    private static DLNACastManager sInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocalRenderer renderer = new LocalRenderer();
    private final Set<Context> bound = new LinkedHashSet<>();
    private final List<OnDeviceRegistryListener> deviceListeners = new ArrayList<>();
    private final List<Device<?, ?, ?>> registry = new ArrayList<>();
    private Device<?, ?, ?> castDevice;
    private ICastInterface.CastEventListener castListener;
    private ICastInterface.PlayEventListener playListener;
    private ICastInterface.PauseEventListener pauseListener;
    private ICastInterface.SeekToEventListener seekListener;

    public static synchronized DLNACastManager getInstance() {
        if (sInstance == null) {
            sInstance = new DLNACastManager();
        }
        return sInstance;
    }

    private DLNACastManager() {
    }

    // ---- service and registry ----

    /** Binds context to the cast service; the first binding starts it, which searches once. */
    public void bindCastService(Context context) {
        boolean wasRunning = !bound.isEmpty();
        bound.add(context);
        if (!wasRunning) {
            search(null, 60);
        }
    }

    /** Unbinds context; when none is left the service stops and the registry loses its devices. */
    public void unbindCastService(Context context) {
        if (!bound.remove(context) || !bound.isEmpty()) {
            return;
        }
        List<Device<?, ?, ?>> lost = new ArrayList<>(registry);
        registry.clear();
        castDevice = null;
        for (Device<?, ?, ?> device : lost) {
            main.post(() -> {
                for (OnDeviceRegistryListener l : new ArrayList<>(deviceListeners)) {
                    l.onDeviceRemoved(device);
                }
            });
        }
    }

    /** Adds listener and tells it the devices already found. */
    public void registerDeviceListener(OnDeviceRegistryListener listener) {
        if (listener == null || deviceListeners.contains(listener)) {
            return;
        }
        deviceListeners.add(listener);
        for (Device<?, ?, ?> device : new ArrayList<>(registry)) {
            main.post(() -> {
                if (deviceListeners.contains(listener)) {
                    listener.onDeviceAdded(device);
                }
            });
        }
    }

    /** Removes listener, whether a registry listener or an action callback. */
    public void unregisterListener(Object listener) {
        deviceListeners.remove(listener);
        if (castListener == listener) {
            castListener = null;
        }
        if (playListener == listener) {
            playListener = null;
        }
        if (pauseListener == listener) {
            pauseListener = null;
        }
        if (seekListener == listener) {
            seekListener = null;
        }
    }

    /**
     * Searches for renderers while the service runs. The renderer on this machine answers at once, so the search
     * window (maxSeconds) is never waited out.
     *
     * @param deviceType a UPnP device type to look for, or null for any
     */
    public void search(String deviceType, int maxSeconds) {
        if (bound.isEmpty() || maxSeconds <= 0
                || (deviceType != null && !LocalRenderer.DEVICE_TYPE.equals(deviceType))) {
            return;
        }
        main.post(() -> {
            if (bound.isEmpty()) {
                return;
            }
            Device<?, ?, ?> device = renderer.device;
            boolean known = registry.contains(device);
            if (!known) {
                registry.add(device);
            }
            for (OnDeviceRegistryListener l : new ArrayList<>(deviceListeners)) {
                if (known) {
                    l.onDeviceUpdated(device);
                } else {
                    l.onDeviceAdded(device);
                }
            }
        });
    }

    // ---- actions ----

    /** Registers the callbacks for cast, play, pause and seek answers, one of each kind. */
    public void registerActionCallbacks(ICastInterface.EventListener<?>... listeners) {
        for (ICastInterface.EventListener<?> l : listeners) {
            if (l instanceof ICastInterface.CastEventListener) {
                castListener = (ICastInterface.CastEventListener) l;
            }
            if (l instanceof ICastInterface.PlayEventListener) {
                playListener = (ICastInterface.PlayEventListener) l;
            }
            if (l instanceof ICastInterface.PauseEventListener) {
                pauseListener = (ICastInterface.PauseEventListener) l;
            }
            if (l instanceof ICastInterface.SeekToEventListener) {
                seekListener = (ICastInterface.SeekToEventListener) l;
            }
        }
    }

    /** Loads cast on device and plays it; answers the cast callback with the URI, then the play callback. */
    public void cast(Device<?, ?, ?> device, ICast cast) {
        main.post(() -> {
            String error = checkDevice(device);
            if (error == null && (cast == null || cast.getUri() == null || cast.getUri().isEmpty())) {
                error = "nothing to cast";
            }
            if (error != null) {
                answer(castListener, error, null);
                return;
            }
            long duration = cast instanceof ICast.ICastVideo ? ((ICast.ICastVideo) cast).getDurationMillSeconds() : 0;
            renderer.load(cast.getUri(), duration);
            castDevice = device;
            answer(castListener, null, cast.getUri());
            answer(playListener, null, null);
        });
    }

    /** Gives listener, if one is registered, result when there is no error, else the error. */
    private static <T> void answer(ICastInterface.EventListener<T> listener, String error, T result) {
        if (listener == null) {
            return;
        }
        if (error == null) {
            listener.onSuccess(result);
        } else {
            listener.onFailed(error);
        }
    }

    public void play() {
        main.post(() -> {
            String error = checkCastDevice();
            if (error == null && !renderer.play()) {
                error = "nothing loaded";
            }
            answer(playListener, error, null);
        });
    }

    public void pause() {
        main.post(() -> {
            String error = checkCastDevice();
            if (error == null && !renderer.pause()) {
                error = "nothing loaded";
            }
            answer(pauseListener, error, null);
        });
    }

    /** Seeks the device last cast to; answers the seek callback with the position reached (ms). */
    public void seekTo(long msec) {
        main.post(() -> {
            String error = checkCastDevice();
            long reached = error == null ? renderer.seek(msec) : -1;
            if (error == null && reached < 0) {
                error = "nothing loaded";
            }
            answer(seekListener, error, reached);
        });
    }

    /** Sets the volume (percent, clamped to 0..100) of the device last cast to. */
    public void setVolume(int percent) {
        main.post(() -> {
            if (checkCastDevice() == null) {
                renderer.setVolume(percent);
            }
        });
    }

    // ---- queries ----

    public void getPositionInfo(Device<?, ?, ?> device, ICastInterface.GetInfoListener<PositionInfo> listener) {
        main.post(() -> {
            String error = checkDevice(device);
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onGetInfoResult(null, error);
            } else {
                listener.onGetInfoResult(new PositionInfo(renderer.elapsedMs() / 1000, renderer.durationMs() / 1000,
                        renderer.uri()), null);
            }
        });
    }

    /** Answers the volume in percent. */
    public void getVolumeInfo(Device<?, ?, ?> device, ICastInterface.GetInfoListener<Integer> listener) {
        main.post(() -> {
            String error = checkDevice(device);
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onGetInfoResult(null, error);
            } else {
                listener.onGetInfoResult(renderer.volume(), null);
            }
        });
    }

    private String checkDevice(Device<?, ?, ?> device) {
        if (bound.isEmpty()) {
            return "cast service is not bound";
        }
        if (device == null || !registry.contains(device)) {
            return "device not found";
        }
        return null;
    }

    private String checkCastDevice() {
        if (castDevice == null) {
            return "no device has been cast to";
        }
        return checkDevice(castDevice);
    }
}
