package com.torlanix.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import com.torlanix.base.config.ConfigManager;

public final class UserAgentUtils {

    public static String userAgent;

    /**
     * Build user agent text from current device.
     * Format:
     * Mozilla/5.0 (Linux; U; Android 4.0.4; zh_TW; HTC Amaze 4G Build/IMM76D) app_package_name/1.0.0
     * Mozilla/5.0 (Linux; U; Android "+AndroidVersion+"; "+DeviceLocale+"; "+DeviceModel+" Build/"+DeviceProduct+") "+AppPackageName+"/"+AppVer
     *
     * @param context
     * @return userAgent
     */
    public static String buildUserAgent(Context context) {
        // Segments are separated by "; ", and model and build id are skipped when empty. Example:
        // "Mozilla/5.0 (Linux; U; Android 11; en_US; Pixel Build/RQ3A) pkg/1.0".
        StringBuilder ua = new StringBuilder("Mozilla/5.0");

        // Build Linux Device spec
        ua.append(" (Linux; U");

        // Build Android OS Version
        String version = Build.VERSION.RELEASE;
        ua.append("; Android ").append(version);

        // Add locale
        Locale loc = Locale.getDefault();
        ua.append("; ").append(loc.toString());

        // Add model (append only if we have it)
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            ua.append("; ").append(model);
        }

        // Add build number (append only if we have it)
        String id = Build.ID;
        if (!TextUtils.isEmpty(id)) {
            ua.append(" Build/").append(id);
        }

        // Close brace
        ua.append(")");

        // Add package version
        ua.append(" ").append(context.getPackageName()).append("/").append(ConfigManager.getAppVersion());

        return ua.toString();
    }
}
