// Stand-in for the Aliyun player SDK's UrlSource: a media URL or a local file path.
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
}
