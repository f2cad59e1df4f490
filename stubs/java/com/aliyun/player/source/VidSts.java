// Stand-in for the Aliyun player SDK's VidSts source (a VOD video id with STS credentials).
// The real SDK asks the VOD service of `region` for the video's play URL; this stand-in has no VOD
// service, so it takes the URL from the answer the app passes on: `vid` itself when it is an
// absolute URL, otherwise `region` (an http(s) base URL in the stand-in server's answer) + "/" + vid.
package com.aliyun.player.source;

import com.aliyun.player.VidPlayerConfigGen;

public class VidSts {
    private String vid;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String region;
    private String quality;
    private boolean forceQuality;
    private VidPlayerConfigGen playConfig;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getAccessKeyId() { return accessKeyId; }
    public void setAccessKeyId(String accessKeyId) { this.accessKeyId = accessKeyId; }
    public String getAccessKeySecret() { return accessKeySecret; }
    public void setAccessKeySecret(String accessKeySecret) { this.accessKeySecret = accessKeySecret; }
    public String getSecurityToken() { return securityToken; }
    public void setSecurityToken(String securityToken) { this.securityToken = securityToken; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public VidPlayerConfigGen getPlayConfig() { return playConfig; }
    public void setPlayConfig(VidPlayerConfigGen playConfig) { this.playConfig = playConfig; }

    public void setQuality(String quality, boolean forceQuality) {
        this.quality = quality;
        this.forceQuality = forceQuality;
    }

    public String getQuality() { return quality; }

    /** The media URL this source names (see the note at the top), or null when it names none. */
    public String mediaUrl() {
        String url;
        if (vid != null && vid.contains("://")) {
            url = vid;
        } else if (vid != null && region != null && region.matches("(?i)https?://.*")) {
            url = region.replaceAll("/+$", "") + "/" + vid;
        } else {
            return null;
        }
        String token = playConfig == null ? null : playConfig.getMtsHlsUriToken();
        return token == null ? url : url + (url.contains("?") ? "&" : "?") + "MtsHlsUriToken=" + token;
    }
}
