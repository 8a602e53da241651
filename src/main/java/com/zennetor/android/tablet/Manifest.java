/*
 * Exposes the cloud-to-device messaging permission name as a compile-time constant.
 */
package com.zennetor.android.tablet;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zennetor.android.library.permission.C2D_MESSAGE";
    }
}
