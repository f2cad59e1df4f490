// Stand-in for the Aliyun player demo's AliyunDownloadManager, as customised for this app. It does
// the work itself: prepare reads the media info (title, cover) at the source's media URL with
// Action=GetPlayInfo (the backend stand-in answers it) and reports the download as prepared; start
// fetches the media the source names (VidSts.mediaUrl()) over HTTP into a file under the download folder,
// resuming a partial file with a Range request, at most maxNum at once (the others wait); progress,
// completion, stops, errors and deletes are written to the downloads table and reported to the
// listeners on the main thread.
package com.aliyun.vodplayerview.utils.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.downloader.DownloaderConfig;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.listener.RefreshStsCallback;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener;
import com.aliyun.vodplayerview.utils.database.LoadDbTvListDatasListenerr;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final DatabaseManager db = DatabaseManager.getInstance();
    private final List<AliyunDownloadInfoListener> listeners = new CopyOnWriteArrayList<>();
    // Everything below is touched on the main thread only; the download threads post to it.
    private final Map<AliyunDownloadMediaInfo, VidSts> infos = new LinkedHashMap<>();
    private final Map<AliyunDownloadMediaInfo, Task> running = new HashMap<>();
    private final ConcurrentLinkedQueue<AliyunDownloadMediaInfo> downloading = new ConcurrentLinkedQueue<>();
    private String downloadDir;
    private int maxNum = 1;
    private String encryptFilePath;
    private DownloaderConfig config;
    private RefreshStsCallback refreshStsCallback;

    private AliyunDownloadManager() {
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        DatabaseManager.getInstance().createDataBase(context);
        if (instance == null) instance = new AliyunDownloadManager();
        return instance;
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.add(listener);
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.remove(listener);
    }

    public void setDownloaderConfig(DownloaderConfig config) { this.config = config; }
    /**
     * The path is only stored, and nothing in this stub reads it, so fetched bytes are written to
     * the file unchanged; the demo passes it on to the player SDK, whose encrypted downloads need
     * that key file.
     */
    public void setEncryptFilePath(String path) { encryptFilePath = path; }
    public String getDownloadDir() { return downloadDir; }
    public void setDownloadDir(String dir) { downloadDir = dir; }
    public int getMaxNum() { return maxNum; }
    public void setMaxNum(int maxNum) { this.maxNum = maxNum; }
    /** Kept; the stand-in reports an expired token as ERROR_SERVER_POP_TOKEN_EXPIRED instead. */
    public void setRefreshStsCallback(RefreshStsCallback callback) { refreshStsCallback = callback; }
    public ConcurrentLinkedQueue<AliyunDownloadMediaInfo> getDownloadingList() { return downloading; }
    public Map<AliyunDownloadMediaInfo, VidSts> getDownloadInfoList() { return infos; }

    public void prepareDownload(VidSts sts, int userId, int programId, int rank, int categoryId, int videoId) {
        AliyunDownloadMediaInfo info = prepared(sts, userId);
        info.setProgremId(programId);
        info.setRank(rank);
        info.setCategory_id(categoryId);
        info.setVideo_id(videoId);
        reportPrepared(info);
    }

    public void prepareDownload(VidSts sts, LongVideoBean bean) {
        AliyunDownloadMediaInfo info = prepared(sts, 0);
        info.setTvId(bean.getTvId());
        info.setTvName(bean.getTvName());
        info.setTvCoverUrl(bean.getTvCoverUrl());
        info.setTitle(bean.getTitle());
        reportPrepared(info);
    }

    /** Prepares the download again with the source set on it; the stand-in has one quality per video. */
    public void prepareDownloadByQuality(AliyunDownloadMediaInfo info, int qualityIndex) {
        infos.put(info, info.getVidSts());
        if (!running.containsKey(info)) info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
        reportPrepared(info);
    }

    private AliyunDownloadMediaInfo prepared(VidSts sts, int userId) {
        AliyunDownloadMediaInfo probe = new AliyunDownloadMediaInfo();
        probe.setVid(sts.getVid());
        probe.setQuality(sts.getQuality() == null ? "OD" : sts.getQuality());
        probe.setUserId(userId);
        probe.setTitle(sts.getVid());
        AliyunDownloadMediaInfo info = live(probe, db.selectAll());
        info.setVidSts(sts);
        infos.put(info, sts);
        if (!running.containsKey(info) && info.getStatus() != AliyunDownloadMediaInfo.Status.Complete) {
            info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
        }
        return info;
    }

    /** Reads the media info (title, cover) the source's service answers at its media path, then reports the download prepared. */
    private void reportPrepared(AliyunDownloadMediaInfo info) {
        String url = info.getVidSts() == null ? null : info.getVidSts().mediaUrl();
        new Thread(() -> {
            JSONObject read = null;
            try (InputStream in = new URL(url + (url.contains("?") ? "&" : "?") + "Action=GetPlayInfo").openStream()) {
                read = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("VideoBase");
            } catch (IOException | JSONException | RuntimeException e) {
                // no media info: the download keeps the title it has
            }
            JSONObject base = read;
            main.post(() -> {
                if (base != null) {
                    info.setTitle(base.optString("Title", info.getTitle()));
                    info.setCoverUrl(base.optString("CoverURL", info.getCoverUrl()));
                }
                for (AliyunDownloadInfoListener l : listeners) l.onPrepared(new ArrayList<>(Collections.singletonList(info)));
            });
        }).start();
    }

    public void startDownload(AliyunDownloadMediaInfo info) {
        if (running.containsKey(info)) return;
        if (info.getStatus() == AliyunDownloadMediaInfo.Status.Complete && info.getSavePath() != null
                && new File(info.getSavePath()).exists()) return;
        if (!infos.containsKey(info)) infos.put(info, info.getVidSts());
        if (!downloading.contains(info)) downloading.add(info);
        if (running.size() >= maxNum) {
            info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
            db.save(info);
            for (AliyunDownloadInfoListener l : listeners) l.onWait(info);
            return;
        }
        String url = info.getVidSts() == null ? null : info.getVidSts().mediaUrl();
        if (info.getSavePath() == null && url != null && downloadDir != null) {
            String name = Uri.parse(url).getLastPathSegment();
            String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".mp4";
            info.setSavePath(new File(downloadDir, (info.getVid() + "_" + info.getQuality())
                    .replaceAll("[^A-Za-z0-9._-]", "_") + ext).getPath());
        }
        info.setStatus(AliyunDownloadMediaInfo.Status.Start);
        db.save(info);
        for (AliyunDownloadInfoListener l : listeners) l.onStart(info);
        Task task = new Task(info, url);
        running.put(info, task);
        task.start();
    }

    public void stopDownload(AliyunDownloadMediaInfo info) {
        Task task = running.remove(info);
        if (task != null) task.stopped = true;
        downloading.remove(info);
        if (info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) return;
        info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
        db.save(info);
        for (AliyunDownloadInfoListener l : listeners) l.onStop(info);
        startWaiting();
    }

    public void stopDownloads(ConcurrentLinkedQueue<AliyunDownloadMediaInfo> list) {
        for (AliyunDownloadMediaInfo info : new ArrayList<>(list)) stopDownload(info);
    }

    /** Stops the download, deletes its file and its row. */
    public void deleteFile(AliyunDownloadMediaInfo info) {
        AliyunDownloadMediaInfo live = live(info, Collections.emptyList());
        Task task = running.remove(live);
        if (task != null) task.stopped = true;
        downloading.remove(live);
        infos.remove(live);
        if (live.getSavePath() != null) new File(live.getSavePath()).delete();
        db.delete(info);
        for (AliyunDownloadInfoListener l : listeners) l.onDelete(info);
        startWaiting();
    }

    public void findDatasByDb(LoadDbDatasListener listener) {
        listener.onLoadSuccess(lives(db.selectAll()));
    }

    public void getDownloadMediaInfoWithTvId(String tvId, LoadDbTvListDatasListenerr listener) {
        listener.onLoadTvListSuccess(lives(db.selectByTvId(tvId)));
    }

    /** The rows, each replaced by this session's object for the same download when there is one. */
    private List<AliyunDownloadMediaInfo> lives(List<AliyunDownloadMediaInfo> rows) {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        for (AliyunDownloadMediaInfo row : rows) {
            AliyunDownloadMediaInfo info = live(row, Collections.emptyList());
            if (info == row && (row.getStatus() == AliyunDownloadMediaInfo.Status.Start
                    || row.getStatus() == AliyunDownloadMediaInfo.Status.Wait)) {
                row.setStatus(AliyunDownloadMediaInfo.Status.Stop); // its download ended with an earlier run
            }
            list.add(info);
        }
        return list;
    }

    private AliyunDownloadMediaInfo live(AliyunDownloadMediaInfo info, List<AliyunDownloadMediaInfo> rows) {
        for (AliyunDownloadMediaInfo known : infos.keySet()) if (known.key().equals(info.key())) return known;
        for (AliyunDownloadMediaInfo row : rows) if (row.key().equals(info.key())) return row;
        return info;
    }

    private void startWaiting() {
        for (AliyunDownloadMediaInfo info : downloading) {
            if (running.size() >= maxNum) return;
            if (info.getStatus() == AliyunDownloadMediaInfo.Status.Wait) startDownload(info);
        }
    }

    private void finished(Task task, ErrorCode code, String msg, long size) {
        AliyunDownloadMediaInfo info = task.info;
        if (running.get(info) != task) return; // stopped or deleted meanwhile
        running.remove(info);
        downloading.remove(info);
        if (code == null) {
            info.setSize(size);
            info.setProgress(100);
            info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
        } else {
            info.setStatus(AliyunDownloadMediaInfo.Status.Error);
            info.setErrorMsg(msg);
        }
        db.save(info);
        for (AliyunDownloadInfoListener l : listeners) {
            if (code == null) l.onCompletion(info);
            else l.onError(info, code, msg, "");
        }
        startWaiting();
    }

    private class Task extends Thread {
        final AliyunDownloadMediaInfo info;
        final String url;
        final String path;
        volatile boolean stopped;

        Task(AliyunDownloadMediaInfo info, String url) {
            this.info = info;
            this.url = url;
            this.path = info.getSavePath();
        }

        @Override
        public void run() {
            try {
                long size = fetch();
                if (!stopped) main.post(() -> finished(this, null, null, size));
            } catch (HttpStatus e) {
                ErrorCode code = e.code == 401 || e.code == 403
                        ? ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED : ErrorCode.ERROR_SOURCE_UNAVAILABLE;
                main.post(() -> finished(this, code, e.getMessage(), 0));
            } catch (IOException | RuntimeException e) {
                main.post(() -> finished(this, ErrorCode.ERROR_SOURCE_UNAVAILABLE, String.valueOf(e.getMessage()), 0));
            }
        }

        /** Fetches the media into the file and returns its size. */
        private long fetch() throws IOException {
            if (url == null || path == null) throw new IOException("no media URL or download folder for " + info.getVid());
            File file = new File(path);
            file.getParentFile().mkdirs();
            long have = file.exists() ? file.length() : 0;
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Only the two timeouts of the SDK's DownloaderConfig take effect in this stub:
                // connect in seconds, read in milliseconds, and 15 s each when unset or not
                // positive. Its user agent, referrer and proxy are ignored, whereas the SDK's
                // downloader applies them to its requests.
                c.setConnectTimeout(config != null && config.mConnectTimeoutS > 0 ? config.mConnectTimeoutS * 1000 : 15000);
                c.setReadTimeout(config != null && config.mNetworkTimeoutMs > 0 ? (int) config.mNetworkTimeoutMs : 15000);
                if (have > 0) c.setRequestProperty("Range", "bytes=" + have + "-");
                int code = c.getResponseCode();
                if (code == 416 && have > 0) return have; // the file is already whole
                if (code >= 400) throw new HttpStatus(code, "HTTP " + code + " for " + url);
                if (code != 206) have = 0;
                long length = c.getContentLengthLong();
                final long size = length < 0 ? -1 : have + length;
                int last = -1;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, have > 0)) {
                    byte[] buffer = new byte[16 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (stopped) return have;
                        out.write(buffer, 0, n);
                        have += n;
                        int percent = size > 0 ? (int) (have * 100 / size) : 0;
                        if (percent != last && percent < 100) {
                            last = percent;
                            main.post(() -> progress(this, size, percent));
                        }
                    }
                }
                return have;
            } finally {
                c.disconnect();
            }
        }
    }

    private void progress(Task task, long size, int percent) {
        AliyunDownloadMediaInfo info = task.info;
        if (running.get(info) != task) return;
        info.setSize(size);
        info.setProgress(percent);
        db.save(info);
        for (AliyunDownloadInfoListener l : listeners) {
            l.onProgress(info, percent);
            l.onFileProgress(info);
        }
    }

    private static class HttpStatus extends IOException {
        final int code;

        HttpStatus(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
