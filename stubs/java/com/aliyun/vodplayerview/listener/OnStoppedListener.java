// Stand-in for the Aliyun player demo's OnStoppedListener: told when the player view stops.
package com.aliyun.vodplayerview.listener;

public interface OnStoppedListener {
    void onStop();
}
