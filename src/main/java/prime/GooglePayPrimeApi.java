/*
 * Builds and sends a prime request for a wallet pay token. Device info and app credentials form
 * the JSON body, the token's encryption fields are copied into pay_token_data, and a
 * PrimeAsyncTask posts it to primeUrl, reporting back through the listener with the given
 * PrimeApiType. Only server status 0 counts as success.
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

public final class GooglePayPrimeApi {

    /**
     * Throws JSONException synchronously if payToken is not valid JSON or lacks a required field;
     * network and server errors instead arrive later through listener.onFailure.
     */
    public static void executeGooglePayPrime(Context context, String primeUrl,
                                      int appId, String appKey, String appName,
                                      String payToken,
                                      PrimeCallback listener,
                                      PrimeApiType callback) throws JSONException {

        JSONObject jsonRequest = PrimeUtils.buildDeviceInfo();
        jsonRequest.put("app_id", appId);
        jsonRequest.put("app_key", appKey);
        jsonRequest.put("app_name", appName);

        JSONObject tokenObj = new JSONObject(payToken);
        String signature = "";
        String protocolVersion = "";
        String ephemeralPublicKey;
        String encryptedMessage;
        String tag;
        // Two token shapes are accepted: one with signature, protocolVersion and a signedMessage
        // holding the encrypted fields, the other with those fields at top level. For the second,
        // signature and protocolVersion are sent as empty strings.
        if (tokenObj.has("signedMessage")) {
            signature = tokenObj.getString("signature");
            protocolVersion = tokenObj.getString("protocolVersion");
            // signedMessage is itself a JSON string rather than a nested object, so it is parsed a
            // second time.
            JSONObject signedMessage = new JSONObject(tokenObj.getString("signedMessage"));

            ephemeralPublicKey = signedMessage.getString("ephemeralPublicKey");
            encryptedMessage = signedMessage.getString("encryptedMessage");
            tag = signedMessage.getString("tag");

        } else {
            ephemeralPublicKey = tokenObj.getString("ephemeralPublicKey");
            encryptedMessage = tokenObj.getString("encryptedMessage");
            tag = tokenObj.getString("tag");
        }

        JSONObject payTokenDataJson = new JSONObject();
        payTokenDataJson.put("signature", signature);
        payTokenDataJson.put("protocolVersion", protocolVersion);
        payTokenDataJson.put("ephemeralPublicKey", ephemeralPublicKey);
        payTokenDataJson.put("encryptedMessage", encryptedMessage);
        payTokenDataJson.put("tag", tag);
        jsonRequest.put("pay_token_data", payTokenDataJson);
        jsonRequest.put("platform_type", 1);
        jsonRequest.put("tappay_sdk_version", "3.9.2");

        Map<String, String> headers = new HashMap<>();
        // The app key is sent both as the origin and as the x-api-key header.
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);

        List<Integer> allowedStatus = new ArrayList<>();
        // Only status 0 is allowed, so only then does the response content reach onSuccess.
        allowedStatus.add(0);

        PrimeRequest.Builder builder = new PrimeRequest.Builder();
        builder.taskName = "GetGooglePayPrimeTask";
        builder.contextRef = new WeakReference<>(context);
        builder.callback = callback;
        builder.url = primeUrl;
        builder.headers = headers;
        builder.requestBody = jsonRequest;
        builder.allowedResultCodes = allowedStatus;
        // Allows 4 s to connect and 30 s to read the response.
        builder.connectTimeout = 4000;
        builder.readTimeout = 30000;
        builder.listener = listener;
        PrimeAsyncTask task = new PrimeAsyncTask(builder.build());
        // The body goes to execute because doInBackground writes jsonObjects[0]; the builder's
        // verbose value of TRUE is carried into the request.
        task.execute(task.request.requestBody);
    }
}
