package com.zennetor.android.tablet;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
    public final static String APPLICATION_ID = "com.zennetor.android.tablet.debug";
    public final static String BUILD_TYPE = "debug";
    public final static String FLAVOR = "qa";
    public final static int VERSION_CODE = 92;
    public final static String VERSION_NAME = "@string/version_name_value";
}
