// Stand-in for simpledlna's DeviceInfo: a renderer found on the network, by name.
package com.ykbjson.lib.screening.bean;

public class DeviceInfo {
    private final String name;

    public DeviceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
