// Stand-in for the Aliyun player demo's NetWatchdog: watches connectivity broadcasts and tells its
// listeners when the network goes from Wi-Fi to mobile and back, is lost, or comes back.
package com.aliyun.vodplayerview.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetWatchdog {
    public interface NetChangeListener {
        void onWifiTo4G();
        void on4GToWifi();
        void onNetDisconnected();
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);
        void onNetUnConnected();
    }

    private static final int NONE = 0, WIFI = 1, MOBILE = 2;
    private final Context context;
    private NetChangeListener changeListener;
    private NetConnectedListener connectedListener;
    private int type = NONE;
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            int now = typeOf(context);
            if (now == type) return;
            int before = type;
            type = now;
            if (now == NONE) {
                if (changeListener != null) changeListener.onNetDisconnected();
                if (connectedListener != null) connectedListener.onNetUnConnected();
                return;
            }
            if (changeListener != null && before == WIFI && now == MOBILE) changeListener.onWifiTo4G();
            if (changeListener != null && before == MOBILE && now == WIFI) changeListener.on4GToWifi();
            if (connectedListener != null && before == NONE) connectedListener.onReNetConnected(true);
        }
    };

    public NetWatchdog(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNetChangeListener(NetChangeListener listener) { changeListener = listener; }

    public void setNetConnectedListener(NetConnectedListener listener) { connectedListener = listener; }

    public void startWatch() {
        if (watching) return;
        type = typeOf(context);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        watching = true;
    }

    public void stopWatch() {
        if (!watching) return;
        context.unregisterReceiver(receiver);
        watching = false;
    }

    public static boolean isWifiConnected(Context context) {
        return typeOf(context) == WIFI;
    }

    public static String getConnectWifiSsid(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    private static int typeOf(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
