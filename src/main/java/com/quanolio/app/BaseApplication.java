/*
 * Sets up process-wide services once when the app starts: the long-video database, the network API
 * factory with parameter logging and debug mode, preferences, toasts and logging. It also exposes
 * the running Application through a static field, so code without a Context can reach one.
 */
package com.quanolio.app;

import android.app.Application;
import android.content.Context;

import com.aliyun.vodplayerview.utils.database.LongVideoDatabaseManager;
import com.calmeto.api.ApiFactory;
import com.calmeto.common.Configuration;
import com.calmeto.utils.LogUtils;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.utils.ToastMgr;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate after the database is created, so it is null until onCreate runs.
     */
    public static BaseApplication instance;
    private static final String BASE_URL = "https://api.videoapp.example/";

    @Override
    public void onCreate() {
        super.onCreate();
        LongVideoDatabaseManager.getInstance().createDataBase(this);
        instance = this;
        Configuration.enableLoggingNetworkParams();
        Configuration.setDebug(true);
        // Must run before any screen reads preferences, since MainActivity reads stored values in
        // its init.
        PreferencesHelper.init(getApplicationContext());
        // A base_url system property, when set, replaces the default endpoint registered with the
        // factory.
        ApiFactory.getFactory().add(System.getProperty("base_url", BASE_URL));
        ToastMgr.init(getApplicationContext());
        LogUtils.init();
        LogUtils.setDebugger(true);

    }

    public static Context getInstance() {
        return instance;
    }

}
