package device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Device values sent with the DDCA registration: the directories searched for su and busybox, and
 * the hardware serial number.
 */
public final class DeviceParameterExtractor {

    /** Directories where su or busybox binaries are found on rooted devices; each ends with "/". */
    public static final String[] SEARCH_ROOT_PATH = {
            "/data/local/",
            "/data/local/bin/",
            "/data/local/xbin/",
            "/sbin/",
            "/su/bin/",
            "/system/bin/",
            "/system/bin/.ext/",
            "/system/bin/failsafe/",
            "/system/sd/xbin/",
            "/system/usr/we-need-root/",
            "/system/xbin/",
            "/cache/",
            "/data/",
            "/dev/",
            "/vendor/bin/",
    };

    private DeviceParameterExtractor() {
    }

    /**
     * The hardware serial number. From Android 8 it needs READ_PHONE_STATE; without it, or when the
     * system refuses, {@link Build#UNKNOWN} is returned.
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getSerial(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    return Build.getSerial();
                }
                return Build.UNKNOWN;
            }
            return Build.SERIAL;
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }
}
