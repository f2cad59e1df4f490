// Stand-in for simpledlna's DLNAManager: the DLNA service, which here "finds" one renderer when it
// starts and tells the registered listeners (again on each startBrowser), on the main thread.
package com.ykbjson.lib.screening;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.listener.DLNARegistryListener;
import com.ykbjson.lib.screening.listener.DLNAStateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The context passed to init and the debug flag go unused, and destroy only empties the lists, so
 * a later init brings the renderer back. The library discovers renderers over UPnP.
 */
public class DLNAManager {
    private static final DLNAManager instance = new DLNAManager();
    private static boolean debugMode;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DLNARegistryListener> listeners = new ArrayList<>();
    private final List<DeviceInfo> devices = new ArrayList<>();

    public static void setIsDebugMode(boolean isDebugMode) {
        debugMode = isDebugMode;
    }

    public static DLNAManager getInstance() {
        return instance;
    }

    public void init(Context context, DLNAStateCallback callback) {
        if (devices.isEmpty()) devices.add(new DeviceInfo("DLNA Renderer"));
        main.post(callback::onConnected);
    }

    public void registerListener(DLNARegistryListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        main.post(() -> listener.onDeviceChanged(new ArrayList<>(devices)));
    }

    public void unregisterListener(DLNARegistryListener listener) {
        listeners.remove(listener);
    }

    public void startBrowser() {
        main.post(() -> {
            for (DLNARegistryListener l : new ArrayList<>(listeners)) l.onDeviceChanged(new ArrayList<>(devices));
        });
    }

    public void destroy() {
        listeners.clear();
        devices.clear();
    }
}
