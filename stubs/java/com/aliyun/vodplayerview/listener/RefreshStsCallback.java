// Stand-in for the Aliyun player demo's RefreshStsCallback: asked for fresh STS credentials when a
// download's media answers that its token has expired.
package com.aliyun.vodplayerview.listener;

import com.aliyun.player.source.VidSts;

public interface RefreshStsCallback {
    VidSts refreshSts(String vid, String quality, String format, String title, boolean encrypted);
}
