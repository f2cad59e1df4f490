// Stand-in for the Aliyun player demo's Global: the download list a Java-version screen shares.
package com.aliyun.vodplayerview.utils.download;

import java.util.ArrayList;
import java.util.List;

public class Global {
    public static List<AliyunDownloadMediaInfo> mDownloadMediaLists = new ArrayList<>();
}
