// Stand-in for the Aliyun downloader's DownloaderConfig: the timeouts the stand-in download manager
// uses for its HTTP connections.
package com.aliyun.downloader;

public class DownloaderConfig {
    public int mConnectTimeoutS;
    public long mNetworkTimeoutMs;
}
