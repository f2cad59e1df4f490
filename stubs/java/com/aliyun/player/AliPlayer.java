// Stand-in for the Aliyun player SDK's AliPlayer: a renderer with no decoding. It keeps the source
// and settings it is given; prepare() opens the source's URL or file on a worker thread (after the
// URL-conversion hook) and reads only its length in time (MP4 'mvhd' box or HLS #EXTINF lines), then
// reports prepared, or an error when the source cannot be reached. While started, its position
// advances on the main thread and is reported as CurrentPosition info, with completion at the end.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AliPlayer {
    // States as the SDK numbers them.
    private static final int IDLE = 0, INITIALIZED = 1, PREPARED = 2, STARTED = 3, PAUSED = 4,
            STOPPED = 5, COMPLETION = 6, ERROR = 7;
    private static final int TICK_MS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PlayerConfig config = new PlayerConfig();
    private Object source;
    private Surface surface;
    private boolean autoPlay, loop, mute, wantStart, rendered;
    private float volume = 1f, speed = 1f;
    private int state = IDLE;
    private int generation; // a prepare whose generation is no longer current is dropped
    private long position, duration;

    private IPlayer.OnPreparedListener onPrepared;
    private IPlayer.OnRenderingStartListener onRenderingStart;
    private IPlayer.OnCompletionListener onCompletion;
    private IPlayer.OnSeekCompleteListener onSeekComplete;
    private IPlayer.OnStateChangedListener onStateChanged;
    private IPlayer.OnErrorListener onError;
    private IPlayer.OnInfoListener onInfo;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position += (long) (TICK_MS * speed);
            if (duration > 0 && position >= duration) {
                if (loop) {
                    position = 0;
                } else {
                    position = duration;
                    info(InfoCode.CurrentPosition, position);
                    setState(COMPLETION);
                    if (onCompletion != null) onCompletion.onCompletion();
                    return;
                }
            }
            info(InfoCode.CurrentPosition, position);
            main.postDelayed(this, TICK_MS);
        }
    };

    AliPlayer(Context context) {
    }

    public PlayerConfig getConfig() { return config; }

    /**
     * This stub only keeps the surface and never draws into it, whereas the Aliyun player renders
     * decoded video into the surface it is given.
     */
    public void setSurface(Surface surface) { this.surface = surface; }

    /** Nothing to draw: no frame is decoded. */
    public void redraw() {
    }

    public boolean isAutoPlay() { return autoPlay; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public boolean isLoop() { return loop; }
    public void setLoop(boolean loop) { this.loop = loop; }
    public boolean isMute() { return mute; }
    /**
     * Mute and volume are only stored and read back in this stub, which plays no sound, whereas
     * the Aliyun player applies them to its audio output.
     */
    public void setMute(boolean mute) { this.mute = mute; }
    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = volume; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public long getCurrentPosition() { return position; }
    public long getDuration() { return duration; }
    public MediaInfo getMediaInfo() { return new MediaInfo((int) duration); }
    public boolean isPlaying() { return state == STARTED; }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) { onPrepared = l; }
    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener l) { onRenderingStart = l; }
    public void setOnCompletionListener(IPlayer.OnCompletionListener l) { onCompletion = l; }
    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) { onSeekComplete = l; }
    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) { onStateChanged = l; }
    public void setOnErrorListener(IPlayer.OnErrorListener l) { onError = l; }
    public void setOnInfoListener(IPlayer.OnInfoListener l) { onInfo = l; }

    public void setDataSource(VidSts vidSts) { setSource(vidSts); }

    public void setDataSource(UrlSource urlSource) { setSource(urlSource); }

    private void setSource(Object newSource) {
        generation++;
        main.removeCallbacks(tick);
        source = newSource;
        position = 0;
        duration = 0;
        rendered = false;
        wantStart = false;
        setState(INITIALIZED);
    }

    public void prepare() {
        final int gen = ++generation;
        if (state == STARTED) wantStart = true; // preparing again (another track) keeps it playing
        main.removeCallbacks(tick);
        final Object src = source;
        new Thread(() -> {
            String url = src instanceof VidSts ? ((VidSts) src).mediaUrl()
                    : src instanceof UrlSource ? ((UrlSource) src).getUri() : null;
            AliPlayerFactory.ConvertURLCallback convert = AliPlayerFactory.convertURLCallback;
            if (url != null && convert != null) {
                url = convert.convertURL(url, url.contains(".m3u8") ? "m3u8" : "mp4");
            }
            long length;
            try {
                length = probe(url);
            } catch (IOException | RuntimeException e) {
                final String msg = String.valueOf(e.getMessage());
                main.post(() -> {
                    if (gen != generation) return;
                    wantStart = false;
                    setState(ERROR);
                    if (onError != null) onError.onError(new ErrorInfo(ErrorCode.ERROR_SOURCE_UNAVAILABLE, msg));
                });
                return;
            }
            main.post(() -> {
                if (gen != generation) return;
                duration = length;
                if (duration > 0 && position > duration) position = duration;
                setState(PREPARED);
                if (onPrepared != null) onPrepared.onPrepared();
                if (state == PREPARED && (autoPlay || wantStart)) {
                    start();
                    if (autoPlay) info(InfoCode.AutoPlayStart, position);
                }
            });
        }).start();
    }

    public void start() {
        if (state == STARTED) return;
        if (state < PREPARED || state == ERROR) {
            wantStart = true;
            return;
        }
        if (state == COMPLETION) position = 0;
        setState(STARTED);
        if (!rendered) {
            rendered = true;
            if (onRenderingStart != null) onRenderingStart.onRenderingStart();
        }
        main.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        wantStart = false;
        if (state != STARTED) return;
        main.removeCallbacks(tick);
        setState(PAUSED);
    }

    public void stop() {
        wantStart = false;
        main.removeCallbacks(tick);
        if (state >= PREPARED && state <= COMPLETION) setState(STOPPED);
    }

    public void seekTo(long ms) {
        position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        if (state >= PREPARED && state != ERROR) {
            main.post(() -> {
                if (onSeekComplete != null) onSeekComplete.onSeekComplete();
            });
        }
    }

    public void release() {
        generation++;
        main.removeCallbacks(tick);
        state = IDLE;
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChanged != null) onStateChanged.onStateChanged(newState);
    }

    private void info(InfoCode code, long value) {
        if (onInfo != null) onInfo.onInfo(new InfoBean(code, value));
    }

    /** Opens the URL or file and returns its length in ms (0 when its head does not say). */
    static long probe(String url) throws IOException {
        if (url == null) throw new IOException("no media URL for this source");
        HttpURLConnection connection = null;
        InputStream in;
        if (url.matches("(?i)https?://.*")) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code >= 400) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + url);
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(new File(url.startsWith("file://") ? url.substring(7) : url));
        }
        byte[] head = new byte[64 * 1024];
        int n = 0;
        try {
            for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0; ) n += r;
        } finally {
            in.close();
            if (connection != null) connection.disconnect();
        }
        return lengthOf(head, n);
    }

    private static long lengthOf(byte[] head, int n) {
        String text = new String(head, 0, n, StandardCharsets.ISO_8859_1);
        if (text.startsWith("#EXTM3U")) {
            double seconds = 0;
            Matcher m = Pattern.compile("#EXTINF:([0-9.]+)").matcher(text);
            while (m.find()) seconds += Double.parseDouble(m.group(1));
            return (long) (seconds * 1000);
        }
        int i = text.indexOf("mvhd");
        if (i < 0 || n - i < 36) return 0;
        ByteBuffer b = ByteBuffer.wrap(head, i + 4, n - i - 4);
        boolean v1 = b.get() == 1;
        b.position(b.position() + 3 + (v1 ? 16 : 8));
        long scale = b.getInt() & 0xffffffffL;
        long length = v1 ? b.getLong() : b.getInt() & 0xffffffffL;
        return scale > 0 ? length * 1000 / scale : 0;
    }
}
