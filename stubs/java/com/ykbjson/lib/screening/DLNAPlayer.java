// Stand-in for simpledlna's DLNAPlayer: a renderer that accepts connect, media, play, pause, seek,
// volume and stop, answers each on the main thread, and reports its position (advancing while
// playing) as GetPositionInfo output. States: 0 connected, 1 playing, 2 paused, 3 stopped.
package com.ykbjson.lib.screening;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.bean.MediaInfo;
import com.ykbjson.lib.screening.listener.DLNAControlCallback;
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener;
import com.ykbjson.lib.screening.listener.DLNAPositionCallback;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.support.model.PositionInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Talks to no device: each action only updates local fields and posts its answer. Volume is stored
 * but never sent, and the position keeps growing past the end of the media. The library sends each
 * action to the renderer over UPnP.
 */
public class DLNAPlayer {
    private static final int CONNECTED = 0, PLAY = 1, PAUSE = 2, STOP = 3;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DLNADeviceConnectListener connectListener;
    private DeviceInfo device;
    private MediaInfo media;
    private int state = CONNECTED;
    private int volume;
    private long positionMs, playingSince;

    public DLNAPlayer(Context context) {
    }

    public void setConnectListener(DLNADeviceConnectListener listener) { connectListener = listener; }

    public void connect(DeviceInfo deviceInfo) {
        device = deviceInfo;
        state = CONNECTED;
        main.post(() -> { if (connectListener != null) connectListener.onConnect(deviceInfo, 100000); });
    }

    public int getCurrentState() { return state; }

    public void setDataSource(MediaInfo mediaInfo) {
        media = mediaInfo;
        positionMs = 0;
    }

    public void start(DLNAControlCallback callback) {
        if (device == null || media == null || media.getUri() == null) {
            answer(callback, "no renderer or no media");
            return;
        }
        if (state != PLAY) playingSince = SystemClock.uptimeMillis();
        state = PLAY;
        answer(callback, null);
    }

    /** Play: a paused renderer plays on from where it is (the media is already set, so as start here). */
    public void play(DLNAControlCallback callback) { start(callback); }

    public void pause(DLNAControlCallback callback) {
        positionMs = position();
        state = PAUSE;
        answer(callback, null);
    }

    public void stop(DLNAControlCallback callback) {
        positionMs = 0;
        state = STOP;
        answer(callback, null);
    }

    /** Seeks to "HH:mm:ss" or "mm:ss"; a paused renderer stays paused there. */
    public void seekTo(String time, DLNAControlCallback callback) {
        long seconds = 0;
        for (String part : time.split(":")) seconds = seconds * 60 + Math.abs(Long.parseLong(part.trim()));
        positionMs = seconds * 1000;
        playingSince = SystemClock.uptimeMillis();
        answer(callback, null);
    }

    public void setVolume(int volume, DLNAControlCallback callback) {
        this.volume = Math.max(0, Math.min(100, volume));
        answer(callback, null);
    }

    /**
     * Only Track, TrackURI and RelTime are filled, leaving out TrackDuration and the other fields
     * that a real renderer's GetPositionInfo returns.
     */
    public void getPositionInfo(DLNAPositionCallback callback) {
        Map<String, Object> output = new HashMap<>();
        long s = position() / 1000;
        output.put("Track", "1");
        output.put("TrackURI", media == null ? "" : media.getUri());
        output.put("RelTime", String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
        ActionInvocation invocation = new ActionInvocation(output);
        main.post(() -> {
            callback.onSuccess(invocation);
            callback.onReceived(invocation, new PositionInfo(output));
        });
    }

    public void destroy() {
        connectListener = null;
    }

    private long position() {
        return state == PLAY ? positionMs + SystemClock.uptimeMillis() - playingSince : positionMs;
    }

    private void answer(DLNAControlCallback callback, String failure) {
        ActionInvocation invocation = new ActionInvocation(new HashMap<>());
        main.post(() -> {
            if (failure == null) callback.onSuccess(invocation);
            else callback.onFailure(invocation, -1, failure);
        });
    }
}
