/*
 * Static helpers for device-registration traffic: building the JSON device profile, signing a body
 * with HMAC-SHA256, assembling HTTP headers and posting error reports. A sender calls
 * buildRequestBody, signs its string with hmacSha256Sign, then passes the signature to
 * buildHeaders, which puts it in the security-code header next to the stored credentials. Several
 * helpers read settings through DdcaManager.getInstance, which creates the manager if none exists
 * yet. reportError follows the same sign-then-header path for its own small body and swallows any
 * failure.
 */
package velreto.ddca;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import debug.DebugConfig;
import device.DeviceParameterExtractor;
import net.syvolor.HeaderPair;
import net.syvolor.PostRequestTask;
import util.UrlUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class DdcaRequestHelper {

    /**
     * Generates a hashed signature of content with a key derived from the salt and the package name.
     *
     * @param packageName       App package name
     * @param content           JSON string content
     * @return                  String of hash code
     */
    public static String hmacSha256Sign(String packageName, String content) {
        // The HMAC key is derived by UrlUtils.buildKey from a fixed string and the package name;
        // the same package name is also sent in the h2 header.
        String hash = UrlUtils.buildKey("YOUR_DDCA_SALT", packageName);
        // getBytes uses the platform default charset for both the key and the content.
        SecretKeySpec signingKey = new SecretKeySpec(hash.getBytes(), "HmacSHA256");
        byte[] contentBytes = content.getBytes();
        byte[] rawHmac = null;
        if (contentBytes != null) {
            try {
                Mac mac = Mac.getInstance(signingKey.getAlgorithm());
                mac.init(signingKey);
                rawHmac = mac.doFinal(contentBytes);
            } catch (Exception ignored) {
            }
        }

        // Flag 0 is Base64.DEFAULT.
        byte[] encodeBytes = Base64.encode(rawHmac, 0);
        return new String(encodeBytes);
    }

    /**
     * Gets formatted exception detail Information
     *
     * @param stackTraceElement   The stack trace.
     * @return                    Class names and line numbers of the stack trace.
     */
    public static String formatStackTrace(StackTraceElement[] stackTraceElement) {

        // Null or empty traces give an empty string; otherwise each frame adds "ClassName: line ",
        // leaving a trailing space.
        if (stackTraceElement == null || stackTraceElement.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (StackTraceElement element : stackTraceElement) {
            stringBuilder.append(element.getClassName() + ": " + element.getLineNumber() + " ");
        }
        return stringBuilder.toString();
    }

    /**
     * Appropriate header is added to request
     *
     * @param context           The context.
     * @param hashSignature     The hmac sha256 digest.
     * @return                  List pair from name and value
     */
    public static LinkedList buildHeaders(Context context, String hashSignature) {
        LinkedList headerPairs = new LinkedList();
        headerPairs.add(new HeaderPair("Content-Type", "application/json"));
        // Credentials come from the manager's preferences with the same defaults as getInstance;
        // calling getInstance here can itself create the manager and trigger a registration
        // request on first use.
        String appId = String.valueOf(DdcaManager.getInstance(context).context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE).getString("DDCA_APP_ID", "0"));
        headerPairs.add(new HeaderPair("app-id", appId));
        String appKey = DdcaManager.getInstance(context).context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE).getString("DDCA_APP_KEY", "NA");
        headerPairs.add(new HeaderPair("app-key", appKey));
        headerPairs.add(new HeaderPair("h2", context.getPackageName()));
        // Must match the sdkVersion value written into the request body.
        headerPairs.add(new HeaderPair("sdk-version", "A1.0.3"));
        headerPairs.add(new HeaderPair("Content-Language", Locale.getDefault().getLanguage()));
        // Carries the HMAC that hmacSha256Sign computed over the body.
        headerPairs.add(new HeaderPair("security-code", hashSignature));
        return headerPairs;
    }


    /**
     * Builds the parameter Json String.
     *
     * @param context           The context.
     * @param c1                The device ID.
     * @param identifier        The device identifier.
     * @return                  The parameter JSONObject.
     */
    public static JSONObject buildRequestBody(Context context, String c1, String identifier) throws JSONException {
        JSONObject deviceData = new JSONObject();
        deviceData.put("c1", c1);

        StringBuilder stringBuilder = new StringBuilder();
        // Language and country are joined by a hyphen: en and US give en-US, and a locale without
        // a country gives en-.
        stringBuilder.append(Locale.getDefault().getLanguage());
        stringBuilder.append("-");
        stringBuilder.append(Locale.getDefault().getCountry());
        String language = stringBuilder.toString();
        deviceData.put("language", language);

        boolean isRoot = false;
        // Root is flagged by test-keys in the build tags; otherwise each later check runs only
        // while nothing has matched yet.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            isRoot = true;
        } else {
            String[] paths = DeviceParameterExtractor.SEARCH_ROOT_PATH;
            // Assumes SEARCH_ROOT_PATH holds at least 15 entries; the first directory containing
            // su ends the search.
            for (int i = 0; i < 15; i++) {
                if (new File(paths[i], "su").exists()) {
                    isRoot = true;
                    break;
                }
            }
            if (!isRoot) {
                for (int i = 0; i < 15; i++) {
                    if (new File(paths[i], "busybox").exists()) {
                        isRoot = true;
                        break;
                    }
                }
            }
            if (!isRoot) {
                Process process = null;
                try {
                    // Any output line from which su counts as rooted; if the command fails to run,
                    // isRoot stays false, and the process is destroyed in finally.
                    process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    if (in.readLine() != null) {
                        isRoot = true;
                    }
                } catch (Exception ignore) {
                } finally {
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        }

        // Sent as 1 or 0 rather than as a JSON boolean.
        deviceData.put("isRoot", isRoot ? 1 : 0);

        String osVersion = "Android " + Build.VERSION.RELEASE;
        deviceData.put("osVersion", osVersion);

        deviceData.put("sdkVersion", "A1.0.3");
        deviceData.put("model", Build.MODEL);
        deviceData.put("identifier", identifier);

        String imei;
        try {
            DebugConfig.enabled.booleanValue();
            // Result 0 is PERMISSION_GRANTED; without the permission, without a TelephonyManager,
            // or on any exception, imei is empty.
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    imei = telephonyManager.getDeviceId();
                } else {
                    imei = "";
                }
            } else {
                imei = "";
            }
        } catch (Exception e) {
            imei = "";
        }
        deviceData.put("imei", imei);

        JSONObject extraData = new JSONObject();
        // The Android ID is sent here and also inside the identifier the caller built.
        String androidDeviceId = "";
        try {
            androidDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignore) {
        }
        extraData.put("android_id", androidDeviceId);
        extraData.put("product", Build.PRODUCT);
        extraData.put("device", Build.DEVICE);
        extraData.put("brand", Build.BRAND);
        String serial = DeviceParameterExtractor.getSerial(context);
        extraData.put("serial", serial);
        extraData.put("manufacturer", Build.MANUFACTURER);
        extraData.put("user_platform", "android");
        // server_type mirrors the stored flag, read through the manager.
        if (DdcaManager.getServerType(DdcaManager.getInstance(context).context).equals(DdcaServerType.Sandbox)) {
            extraData.put("server_type", "sandbox");
        } else {
            extraData.put("server_type", "production");
        }

        deviceData.put("extra", extraData);

        return deviceData;
    }

    /**
     * Upload exception Detail Information
     *
     * @param e           Get the exception
     * @param context     Context
     */
    public static void reportError(Exception e, Context context) {
        // Any failure while building or posting the report is swallowed, so reporting never throws
        // to callers such as handleError.
        try {
            JSONObject data = new JSONObject();
            data.put("errorMessage", e.getMessage());
            data.put("errorStack", formatStackTrace(e.getStackTrace()));
            String params = data.toString();

            String signature = hmacSha256Sign(context.getPackageName(), params);
            LinkedList headers = buildHeaders(context, signature);

            String clientErrorUrl;

            // The URL follows the stored server type; this task sets only timeouts, URL and
            // headers, with no retry settings.
            DdcaServerType serverType = DdcaManager.getServerType(DdcaManager.getInstance(context).context);

            if (serverType == DdcaServerType.Sandbox) {
                clientErrorUrl = "https://service-uat.ddca.example/shadow/clientError";
            } else if (serverType == DdcaServerType.Production) {
                clientErrorUrl = "https://service.ddca.example/shadow/clientError";
            } else {
                clientErrorUrl = "https://service-uat.ddca.example/shadow/clientError";
            }

            PostRequestTask task = new PostRequestTask();
            task.connectTimeoutMs = 4000;
            task.readTimeoutMs = 30000;
            task.url = clientErrorUrl;
            task.headers = headers;
            task.execute(new String[]{params});
        } catch (Exception e1) {
        }
    }

}
