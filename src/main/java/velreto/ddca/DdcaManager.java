/*
 * Keeps one process-wide manager that registers the device with a remote service. Its state lives
 * in a single private preferences file: the credentials and server flag, a four-part request
 * quota, and the device ID. getInstance builds the manager from the stored credentials and calls
 * sendRequest only when no device ID is stored yet. sendRequest refills and spends the quota, then
 * posts a signed JSON body built by DdcaRequestHelper. The request task is given this object as
 * its callback, so handleResponse stores the quota limits and the server-issued ID, while
 * handleError falls back to a locally generated ID.
 */
package velreto.ddca;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import debug.DebugConfig;
import device.DeviceParameterExtractor;
import net.syvolor.QuotaCallback;
import net.syvolor.QuotaInfo;
import net.syvolor.QuotaRequestTask;

import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the device with the DDCA service and keeps a rate quota and a device ID in the
 * "tech.velreto.CDMerchantRBA" preferences. Responses and failures come back through the
 * QuotaCallback methods.
 */
public final class DdcaManager implements QuotaCallback {

    /**
     * Set once under the class lock in getInstance; volatile so other threads see the fully
     * assigned reference in the double-checked read.
     */
    public static volatile DdcaManager instance;

    /**
     * Stays null only when the constructor got a null context; every preference helper reads
     * through it.
     */
    public Context context;

    /**
     * This method initializes {@link DdcaManager} instance.
     *
     * @param context            Context of class which call this method.
     * @see #getInstance(Context)
     */
    public DdcaManager(Context context, String appId, String appKey, DdcaServerType serverType) {
        // A null context leaves the object without a context and skips saving credentials.
        if (context == null) {
            return;
        }

        this.context = context;
        // Update latest DDCA credentials.
        saveCredentials(appId, appKey, serverType);
    }

  /**
   * Reads the stored server type.
   *
   * @param context    The context.
   * @return  ServerType
   */
  public static DdcaServerType getServerType(Context context) {
    // Production is stored as true; a missing flag reads as false, so a fresh install counts as
    // Sandbox.
    boolean cfgType = context.getSharedPreferences("tech.velreto.CDMerchantRBA",
        Context.MODE_PRIVATE).getBoolean("DDCA_SERVER_TYPE", false);
        return cfgType ? DdcaServerType.Production : DdcaServerType.Sandbox;
    }

    /**
     * Checks if a string is null, empty or contains only whitespace.
     *
     * @param str the string.
     * @return    [true]: blank or [false]: not blank
     */
    public static boolean isBlank(String str) {
        return (str == null || str.trim().isEmpty());
    }

    /**
     * Get {@link DdcaManager} instance. <br>
     * On first use it is created from the stored credentials and, if no device ID is stored yet, a request is sent.
     *
     * @param context   Context of class which call this method.
     * @return          The DDCA manager.
     */
    public static DdcaManager getInstance(Context context) {

        // Double-checked locking: the unsynchronised read skips the lock once the manager exists,
        // and the second read stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (DdcaManager.class) {
                if (instance == null) {
                    SharedPreferences preferences = context.getSharedPreferences(
                                                            "tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
                    DdcaServerType cfgType = getServerType(context);
                    // These defaults match the ones in DdcaRequestHelper.buildHeaders; the
                    // constructor then writes these values back unchanged.
                    String appId = preferences.getString("DDCA_APP_ID", "0");
                    String key = preferences.getString("DDCA_APP_KEY", "NA");

                    // Keeps the application context rather than the caller's. The instance is
                    // assigned before sendRequest, so the nested getInstance calls in sendRequest
                    // and DdcaRequestHelper return this object instead of re-entering creation.
                    instance = new DdcaManager(context.getApplicationContext(), appId, key, cfgType);
                    // Registration is sent only on the first creation in a process, and only while
                    // neither stored ID key holds a non-blank value.
                    if (isBlank(instance.loadDeviceId())) {
                        instance.sendRequest();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Builds a 64-character ID: the fixed four-character prefix followed by 60 characters, each
     * drawn by SecureRandom from the 62 letters and digits.
     */
    public static String generateDeviceId() {
        StringBuilder stringBuilder = new StringBuilder();
        String prefix = "V014";

        String AB = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random rnd = new SecureRandom();
        int len = 60;
        StringBuilder sb = new StringBuilder(len);

        for( int i = 0; i < len; i++ ) {
            sb.append( AB.charAt( rnd.nextInt(AB.length()) ) );
        }
        return stringBuilder.append(prefix).append(sb.toString()).toString();
    }


    /**
     * Spends one unit of the stored quota and posts the registration request; when the quota is
     * exhausted it sends nothing and reports no error. The refilled and decremented quota is saved
     * at the end whatever the outcome.
     */
    public final void sendRequest() {
        long current = System.currentTimeMillis();
        QuotaInfo quota = loadQuota();

        // Refill the quota for every full period elapsed since the stored timestamp
        if (!quota.isIncomplete() && quota.quotaTimestamp <= current) {
            // A negative count is clamped to 0 before refilling.
            if (quota.quotaLeft < 0) {
                quota.quotaLeft = 0;
            }
            // The period is in seconds and timestamps are in milliseconds: with a 60-second period
            // and 150000 ms elapsed, count is 150000 / 1000 / 60 = 2, and the total is capped at
            // quotaMax.
            int count = (int) ((current - quota.quotaTimestamp) / 1000 / quota.quotaPeriod);
            quota.quotaLeft = quota.quotaLeft + count;
            if (quota.quotaLeft >= quota.quotaMax) {
                quota.quotaLeft = quota.quotaMax;
            }
        }

        if (!quota.isIncomplete()) {
            // A stored timestamp ahead of the clock is reset to now, with no refill.
            if(quota.quotaTimestamp > current) {
                quota.quotaTimestamp = current;
            } else {
                // Advances only by whole periods: in the example above it moves 2 × 60 × 1000 =
                // 120000 ms, keeping the 30000 ms remainder toward the next refill.
                quota.quotaTimestamp = quota.quotaTimestamp
                        + ((current - quota.quotaTimestamp) / 1000 / quota.quotaPeriod * quota.quotaPeriod * 1000);
            }
        }

        // Sends when no complete quota is stored yet, such as before the first response, or when
        // at least one unit is left.
        if (quota.isIncomplete() || (quota.quotaTimestamp > System.currentTimeMillis()) || quota.quotaLeft >= 1) {
            // quotaLeft can be null for an incomplete quota, hence the check before unboxing. The
            // unit is spent before the network check, so an offline attempt still uses it.
            if (quota.quotaLeft != null && quota.quotaLeft >= 1) {
                quota.quotaLeft = quota.quotaLeft - 1;
            }

            //Collect necessary parameters
            String deviceId = loadDeviceId();
            Context context = this.context;
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // Without a connected active network no request is made and handleError(-3) runs,
            // which may store a locally generated device ID.
            if (activeNetwork != null && activeNetwork.isConnected()) {

                String url;
                // getInstance returns the existing manager here; the server flag comes from stored
                // preferences, not from the constructor argument.
                DdcaServerType serverType = DdcaManager.getServerType(getInstance(context).context);
                switch (serverType) {
                    case Sandbox:
                        url = "https://service-uat.ddca.example";
                        break;
                    case Production:
                        url = "https://service.ddca.example";
                        break;
                    default:
                        url = "NA";
                        break;
                }
                // Both server bases get the same /device path.
                url = url.concat("/device");

                StringBuilder identifierBuilder = new StringBuilder()
                        .append(DeviceParameterExtractor.getSerial(context));
                String androidId = "";
                try {
                    androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception ignored) {
                }
                // Serial and Android ID are joined with no separator; if the settings lookup
                // throws, the identifier is the serial alone.
                String identifier = identifierBuilder.append(androidId).toString();

                //Construct the request
                JSONObject parameters = null;
                try {
                    parameters = DdcaRequestHelper.buildRequestBody(context, deviceId, identifier);
                    // The signature covers parameters.toString(), keyed by the package name, and
                    // is sent in the security-code header.
                    String signature = DdcaRequestHelper.hmacSha256Sign(context.getPackageName(), parameters.toString());
                    LinkedList headers = DdcaRequestHelper.buildHeaders(context, signature);

                    //Create and execute request task
                    QuotaRequestTask task = new QuotaRequestTask();
                    // Retry settings: up to 6 attempts with an initial backoff of 100 ms; the read
                    // timeout is 30 seconds.
                    task.initialBackoffMs = 100;
                    // Connection / network time limit
                    task.connectTimeoutMs = 4000;
                    task.readTimeoutMs = 30 * 1000;
                    task.url = url;

                    task.context = context;
                    task.callback = this;
                    task.maxAttempts = 6;
                    task.headers = headers;

                    String.valueOf(parameters);

                    task.execute(new JSONObject[]{parameters});
                } catch (Exception e) {
                    int errorCode = -4;
                    String message = "Unknown Error";
                    // A JSONException from building the body maps to code 88004; any other
                    // failure, such as one while signing or building headers, maps to -4.
                    if (e instanceof JSONException) {
                        message = "Parameter Wrong Format";
                        errorCode = 88004;
                    }

                    // handleError reports a summary carrying the code, while reportError sends the
                    // original exception's stack.
                    handleError(errorCode, message);
                    DdcaRequestHelper.reportError(e, context);
                }
            } else {
                handleError(-3, "Internet Unavailable");
            }
        }
        // saveQuota ignores an incomplete quota, so before the first response nothing is written
        // here.
        saveQuota(quota);
    }

    /**
     * Updates the quota and the device ID according to the response after the request is finished.
     *
     * @param response    The response body.
     */
    @Override
    public final void handleResponse(JSONObject response) {
        // A JSONException from a missing key lands in the catch below, which logs only when
        // debugging is enabled and always reports the error.
        try {
            QuotaInfo quota = loadQuota();

            //Handle the quota info
            String quotaMaxString = response.getString("DDCA_QUOTA_MAX");
            Integer quotaMax = null;
            try {
                // A value that does not parse as an integer leaves the field null.
                quotaMax = Integer.valueOf(quotaMaxString);
            } catch (Exception ignored) {
            }
            String quotaPeriodString = response.getString("DDCA_QUOTA_PERIOD");
            Integer quotaPeriod = null;
            try {
                quotaPeriod = Integer.valueOf(quotaPeriodString);
            } catch (Exception ignored) {
            }
            quota.quotaMax = quotaMax;
            quota.quotaPeriod = quotaPeriod;
            // Left and timestamp are initialised only when absent, so a later response changes the
            // limits but not the units already counted.
            if (quota.quotaLeft == null) {
                quota.quotaLeft = quotaMax;
            }
            if (quota.quotaTimestamp == null) {
                quota.quotaTimestamp = System.currentTimeMillis();
            }
            // The quota is saved before the device ID is read, so a response without c1 still
            // updates the quota.
            saveQuota(quota);

            //Handle the device ID
            String deviceId = response.getString("c1");
            SharedPreferences.Editor preferenceEditor = null;
            Context context = this.context;
            if (context != null) {
                SharedPreferences preferences = context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
                preferenceEditor = preferences.edit();
            }
            if (preferenceEditor != null) {
                // Stored under DDCA_DEVICE_ID; loadDeviceId still prefers TPD_C1 when that key
                // holds a value.
                preferenceEditor.putString("DDCA_DEVICE_ID", deviceId).apply();
            }

        } catch (Exception e) {
            String exceptionMessage = "exception occurred while doing DDCA request, e :"+ Log.getStackTraceString(e);
            if (DebugConfig.enabled) {
                Log.e("CDMSetup", exceptionMessage);
            }
            DdcaRequestHelper.reportError(e, this.context);
        }
    }

    /**
     * Saves all of the quota data to persistent storage.
     *
     * @param quota    The quota info.
     */
    public final void saveQuota(QuotaInfo quota) {
        // An incomplete quota is never written, so the four keys are replaced only together.
        if (quota.isIncomplete()) {
            return;
        }
        SharedPreferences.Editor preferenceEditor = null;
        Context context = this.context;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
            preferenceEditor = preferences.edit();
        }
        if (preferenceEditor != null) {
            // Values are stored as strings and parsed back by loadQuota.
            preferenceEditor.putString("DDCA_QUOTA_MAX", quota.quotaMax.toString());
            preferenceEditor.putString("DDCA_QUOTA_PERIOD", quota.quotaPeriod.toString());
            preferenceEditor.putString("DDCA_QUOTA_LEFT", quota.quotaLeft.toString());
            preferenceEditor.putString("DDCA_QUOTA_TIMESTAMP", quota.quotaTimestamp.toString());
            preferenceEditor.apply();
        }
    }

    /**
     * Saves data to persistent storage.
     *
     * @param appId           The first credential token.
     * @param appKey          The second credential
     * @param serverType      The server type {@link DdcaServerType} .
     */
    public final void saveCredentials(String appId, String appKey, DdcaServerType serverType) {
        SharedPreferences.Editor preferenceEditor = null;
        Context context = this.context;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
            preferenceEditor = preferences.edit();
        }
        if (preferenceEditor != null){
            // Overwrites the previous credentials on every construction; the server type becomes a
            // boolean that getServerType reads back.
            preferenceEditor.putString("DDCA_APP_KEY", appKey)
                    .putString("DDCA_APP_ID", appId)
                    .putBoolean("DDCA_SERVER_TYPE", serverType == DdcaServerType.Production)
                    .apply();
        }
    }


    /**
     * Loads QuotaInfo data from persistent storage.
     *
     * @return the quota info object.
     */
    public final QuotaInfo loadQuota() {
        // Reads through the context field, so it needs a non-null context.
        SharedPreferences preferences = context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
        String quotaLeftString = preferences.getString("DDCA_QUOTA_LEFT", "");
        Integer quotaLeft = null;
        try {
            // A missing or unparseable value leaves the field null; the same holds for each value
            // below.
            quotaLeft = Integer.valueOf(quotaLeftString);
        } catch (Exception ignore) {
        }
        String quotaMaxString = preferences.getString("DDCA_QUOTA_MAX", "");
        Integer quotaMax = null;
        try {
            quotaMax = Integer.valueOf(quotaMaxString);
        } catch (Exception ignore) {
        }
        String quotaPeriodString = preferences.getString("DDCA_QUOTA_PERIOD", "");
        Integer quotaPeriod = null;
        try {
            quotaPeriod = Integer.valueOf(quotaPeriodString);
        } catch (Exception ignore) {
        }
        String quotaTimestampString = preferences.getString("DDCA_QUOTA_TIMESTAMP", "");
        Long quotaTimestamp = null;
        try {
            quotaTimestamp = Long.valueOf(quotaTimestampString);
        } catch (Exception ignore) {
        }

        QuotaInfo quota = new QuotaInfo();
        quota.quotaTimestamp = quotaTimestamp;
        quota.quotaLeft = quotaLeft;
        quota.quotaPeriod = quotaPeriod;
        quota.quotaMax = quotaMax;
        return quota;
    }

    /**
     * Loads deviceId from persistent storage.
     *
     * @return the deviceId.
     *
     */
    public final String loadDeviceId() {
        SharedPreferences preferences = context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
        // TPD_C1 takes precedence and DDCA_DEVICE_ID is the fallback; the result is blank when
        // neither key holds a value.
        String deviceId = preferences.getString("TPD_C1", "");
        if (isBlank(deviceId)) {
            deviceId = preferences.getString("DDCA_DEVICE_ID", "");
        }
        return deviceId;
    }

    /**
     * Handles error
     */
    public final void handleError(int code, String errorMessage) {
        // Code 200 skips the report; any other code sends a wrapped exception with the code and
        // message.
        if (code != 200) {
            DdcaRequestHelper.reportError(new Exception("Request failed: " + code + " " + errorMessage), this.context);
        }
        // When no ID is stored, a locally generated one is saved, so later launches find an ID and
        // getInstance sends no new registration.
        if (isBlank(loadDeviceId())) {
            String deviceId = DdcaManager.generateDeviceId();
            SharedPreferences.Editor preferenceEditor = null;
            Context context = this.context;
            if (context != null) {
                SharedPreferences preferences = context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
                preferenceEditor = preferences.edit();
            }
            if (preferenceEditor != null) {
                preferenceEditor.putString("DDCA_DEVICE_ID", deviceId).apply();
            }
        }
    }

}
