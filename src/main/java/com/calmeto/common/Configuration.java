/*
 * Static switches read across the library; ApiFactory logs each request's method and URL only
 * while loggingNetworkParams is on.
 */
package com.calmeto.common;

/**
 * Library switches set by the application at start.
 */
public class Configuration {
    /**
     * Can only be turned on; no method sets it back to false.
     */
    private static boolean loggingNetworkParams;
    private static boolean debug;

    public static void enableLoggingNetworkParams() {
        loggingNetworkParams = true;
    }

    public static boolean isLoggingNetworkParams() {
        return loggingNetworkParams;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
