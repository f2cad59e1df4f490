// Stand-in for the Aliyun player demo's LoadDbDatasListener: receives the downloads read from the
// database.
package com.aliyun.vodplayerview.utils.database;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.List;

public interface LoadDbDatasListener {
    void onLoadSuccess(List<AliyunDownloadMediaInfo> infos);
}
