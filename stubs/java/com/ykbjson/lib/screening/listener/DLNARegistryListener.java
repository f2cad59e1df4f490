// Stand-in for simpledlna's DLNARegistryListener (an interface here, as the app implements it with
// `object :`): told the renderers found.
package com.ykbjson.lib.screening.listener;

import com.ykbjson.lib.screening.bean.DeviceInfo;

import java.util.List;

public interface DLNARegistryListener {
    void onDeviceChanged(List<DeviceInfo> deviceInfoList);
}
