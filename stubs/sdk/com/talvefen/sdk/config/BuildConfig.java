// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the flags the app sets at start.
package com.talvefen.sdk.config;

public class BuildConfig {

    public static boolean API_DEBUG = false;
    public static boolean API_DEBUG_PRE = false;
    public static boolean API_HTTPS = false;
    public static boolean LOG_DEBUG = true;
    public static boolean LOG_WRITE = false;
    public static boolean MQTT_SSL = false;
}
