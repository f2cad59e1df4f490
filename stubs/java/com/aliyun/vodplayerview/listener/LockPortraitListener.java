// Stand-in for the Aliyun player demo's LockPortraitListener: told the orientation
// (Configuration.ORIENTATION_PORTRAIT / _LANDSCAPE) the player's full-screen button asks for.
package com.aliyun.vodplayerview.listener;

public interface LockPortraitListener {
    void onLockScreenMode(int type);
}
