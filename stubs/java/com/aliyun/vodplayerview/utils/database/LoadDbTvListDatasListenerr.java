// Stand-in for the app-customised Aliyun demo's LoadDbTvListDatasListenerr (sic): receives the
// downloads of one series read from the database.
package com.aliyun.vodplayerview.utils.database;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.List;

public interface LoadDbTvListDatasListenerr {
    void onLoadTvListSuccess(List<AliyunDownloadMediaInfo> infos);
}
