// Stand-in for the Aliyun player demo's DownloadDataProvider: the downloads kept in the downloads
// table (all, completed, not completed), read through the download manager so that downloads of
// this session come back as the same objects the manager works on.
package com.aliyun.vodplayerview.view.download;

import android.content.Context;

import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DownloadDataProvider {
    private static DownloadDataProvider instance;
    private final AliyunDownloadManager manager;

    private DownloadDataProvider(Context context) {
        manager = AliyunDownloadManager.getInstance(context);
    }

    public static synchronized DownloadDataProvider getSingleton(Context context) {
        if (instance == null) instance = new DownloadDataProvider(context);
        return instance;
    }

    public void restoreMediaInfo(LoadDbDatasListener listener) {
        manager.findDatasByDb(listener);
    }

    public void restoreMediaInfoCompleted(LoadDbDatasListener listener) {
        listener.onLoadSuccess(select(true));
    }

    public void restoreMediaInfoNoCompleted(LoadDbDatasListener listener) {
        listener.onLoadSuccess(select(false));
    }

    public Collection<AliyunDownloadMediaInfo> getAllDownloadMediaInfo() {
        List<AliyunDownloadMediaInfo> all = new ArrayList<>();
        manager.findDatasByDb(all::addAll);
        return all;
    }

    public void addDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        DatabaseManager.getInstance().save(info);
    }

    public void deleteDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        manager.deleteFile(info);
    }

    private List<AliyunDownloadMediaInfo> select(boolean completed) {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        for (AliyunDownloadMediaInfo info : getAllDownloadMediaInfo()) {
            if ((info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) == completed) list.add(info);
        }
        return list;
    }
}
