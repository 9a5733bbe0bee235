/*
 * Fixed build-time flags and identifiers that other code reads as compile-time constants.
 * AppApplication copies DEBUG and USE_TEST_SERVER into the SDK's own flags during startup.
 */
package com.talvefen.yajing.purifier;

public final class AppBuildConfig {
    /**
     * As static final literals, these values are inlined at each use, so a change takes effect
     * only after the code that reads them is recompiled.
     */
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.talvefen.yajing.purifier";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "Api_talvefen_com";
    public static final int VERSION_CODE = 174;
    public static final String VERSION_NAME = "2.4.4";
    public static final boolean USE_TEST_SERVER = false;
    public static final boolean USE_MOCK_DATA = false;
    public static final boolean ENABLE_ANALYTICS = true;
    public static final boolean ENABLE_DEBUG_MENU = false;
    public static final boolean ENABLE_STRICT_MODE = false;
    public static final String GIT_COMMIT_HASH = "1d1e5e612923afdaae7c0b4eac7e2ee3e5f02446";
}
