// Stand-in for simpledlna's DLNADeviceConnectListener: told when a renderer is connected (code
// 100000) or disconnected.
package com.ykbjson.lib.screening.listener;

import com.ykbjson.lib.screening.bean.DeviceInfo;

public interface DLNADeviceConnectListener {
    void onConnect(DeviceInfo deviceInfo, int errorCode);
    void onDisconnect(DeviceInfo deviceInfo, int type, int errorCode);
}
