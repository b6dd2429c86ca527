package pl.dorvanex.android.ipolak.util.standard;

import android.os.Build;

public final class DeviceUtil {

    /**
     * An id made from the device's build properties: the same on devices of one model and build,
     * different across them, and readable without any permission.
     */
    public static String getPseudoUniqueID() {
        String devIdShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        return new java.util.UUID(devIdShort.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    private DeviceUtil() {
    }
}
