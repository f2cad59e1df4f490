// Stand-in for simpledlna's DLNAStateCallback: told when the DLNA service is up or gone.
package com.ykbjson.lib.screening.listener;

public interface DLNAStateCallback {
    void onConnected();
    void onDisconnected();
}
