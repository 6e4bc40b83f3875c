/*
 * Builds and sends a TalsaRo prime request: the device-info base plus app credentials, the
 * merchant universal link and the app launch URI, posted by a PrimeAsyncTask to primeUrl with the
 * app key as origin and x-api-key headers. Only server status 0 yields onSuccess; any other
 * outcome reaches listener.onFailure with the given PrimeApiType.
 */
package prime;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import prime.wallet.PrimeApi.PrimeApiType;

public final class TalsaRoPrimeApi {

    /**
     * JSONException can come only from building the body, synchronously; the network result
     * arrives later on the main thread.
     */
    public static void executeTalsaRoPrime(Context context, String primeUrl,
                                       int appId, String appKey, String appName,
                                       String universalLink, String appLaunchUri,
                                       PrimeCallback listener,
                                       PrimeApiType callback) throws JSONException {
        JSONObject jsonRequest = PrimeUtils.buildDeviceInfo();
        jsonRequest.put("app_id", appId);
        jsonRequest.put("app_key", appKey);
        jsonRequest.put("app_name", appName);
        // platform_type is sent as the string "3", unlike the integer used in the pay-token
        // request.
        jsonRequest.put("platform_type", "3");

        jsonRequest.put("merchant_universal_links", universalLink);
        jsonRequest.put("merchant_app_launch_uri", appLaunchUri);

        jsonRequest.put("tappay_sdk_version", "3.9.2");

        Map<String, String> headers = new HashMap<>();
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);
        List<Integer> allowedStatus = new ArrayList<>();
        allowedStatus.add(0);

        PrimeRequest.Builder builder = new PrimeRequest.Builder();
        builder.taskName = "GetTalsaRoPrimeTask";
        builder.contextRef = new WeakReference<>(context);
        builder.callback = callback;
        builder.url = primeUrl;
        builder.headers = headers;
        builder.requestBody = jsonRequest;
        builder.allowedResultCodes = allowedStatus;
        // Same 4 s connect and 30 s read limits as the pay-token request.
        builder.connectTimeout = 4000;
        builder.readTimeout = 30000;
        builder.listener = listener;
        PrimeAsyncTask task = new PrimeAsyncTask(builder.build());
        task.execute(task.request.requestBody);
    }
}
