// Stand-in for the Aliyun player SDK's PlayerConfig: the one setting the app writes.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public boolean mClearFrameWhenStop;
}
