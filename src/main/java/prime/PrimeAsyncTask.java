/*
 * Background POST of a JSON request to a prime endpoint, with certificate pinning checked before
 * the body is sent. doInBackground opens the connection, runs PrimeUtils.checkCertificatePinning,
 * writes the body, reads the response and turns every outcome into a JSONObject with result_code,
 * message and, for an allowed server status, content. onPostExecute then runs on the main thread
 * and routes that object to the PrimeCallback as success or failure. The request field is cleared
 * after delivery, so each instance serves one execution.
 */
package prime;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.status.StatusCode;

import result.PrimeResult;

import debuglog.TapPayLog;

import prime.wallet.PrimeApi.PrimeApiType;
import prime.wallet.TpdManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrimeAsyncTask extends AsyncTask<JSONObject, Void, JSONObject> {

    /**
     * Read by both the background and main-thread steps; set to null in onPostExecute.
     */
    public PrimeRequest request;

    public PrimeAsyncTask(PrimeRequest request) {
        this.request = request;
    }

    @NonNull
    public final String readResponse(BufferedReader reader) throws IOException {
        String line;
        StringBuilder responseBody = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            responseBody.append(line);
        }
        String responseStr = responseBody.toString();
        String taskName = request.taskName;
        TapPayLog.value();
        return responseStr;
    }

    /**
     * Configures but does not open the connection: timeouts from the request, JSON content type,
     * the default locale's language as Content-Language, and POST with input and output enabled.
     * Request headers are applied last, so a map entry such as Content-Type overrides these
     * defaults. The timeouts are unboxed, so they must be non-null.
     */
    @NonNull
    public final HttpsURLConnection openConnection() throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(request.url).openConnection());
        connection.setConnectTimeout(request.connectTimeout);
        connection.setReadTimeout(request.readTimeout);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Content-Language", Locale.getDefault().getLanguage());
        connection.setRequestMethod("POST");
        connection.setDoInput(true);
        connection.setDoOutput(true);
        Set<Map.Entry<String, String>> headers = request.headers.entrySet();
        for (Map.Entry<String, String> header : headers) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }

    /**
     * Reads the stored app key, defaulting to "NA", and the URL for logging; it changes neither
     * the connection nor the body.
     */
    public final void prepareRequest(Context context, JSONObject[] jsonObjects) {
        String taskName = request.taskName;
        TpdManager.getInstance(context);
        String appKey = TpdManager.context.getSharedPreferences("tech.velreto.tpdirect", 0).getString("TPD_APP_KEY", "NA");
        TapPayLog.value();

        String requestUrl = request.url;
        TapPayLog.value();
        Boolean isVerbose = request.verbose;
        // verbose is unboxed, so null would throw here; requests built by the Builder always carry
        // TRUE.
        if (isVerbose) {
            String value = jsonObjects[0].toString();
        }
        TapPayLog.value();

    }

    /**
     * Returns null only when the Context has been collected or when even the fallback error object
     * cannot be built; otherwise result_code and message are always present.
     */
    @Override
    public final JSONObject doInBackground(JSONObject... jsonObjects) {
        JSONObject jsonResponse = new JSONObject();
        try {
            Context context = request.contextRef.get();
            // The context is held weakly; returning null here means no callback fires at all.
            if (context == null) {
                return null;
            }
            BufferedReader bufferedReader = null;
            int resultCode;
            String responseBody = null;
            try {
                HttpsURLConnection connection = openConnection();
                // Connects and compares server key hashes with the stored pins; a mismatch throws
                // and lands in the local-exception branch below.
                PrimeResult certificateStatus = PrimeUtils.checkCertificatePinning(context, connection);
                // Any code other than 0, such as a failed certificate download, is returned as-is
                // and the body is never written.
                if (!(certificateStatus.resultCode == 0)) {
                    jsonResponse.put("result_code", certificateStatus.resultCode);
                    jsonResponse.put("message", certificateStatus.message);
                    return jsonResponse;
                }
                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                try {
                    prepareRequest(context, jsonObjects);
                    writer.write(jsonObjects[0].toString());
                    writer.flush();
                } finally {
                    writer.close();
                }

                // Reading the response code completes the exchange; only an HTTP 200 reply has its
                // body read.
                resultCode = connection.getResponseCode();

                if (resultCode == HttpURLConnection.HTTP_OK) {
                    bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                    responseBody = readResponse(bufferedReader);
                }
            } catch (Exception e) {
                TapPayLog.error(request.taskName, "connection ,exception :" + Log.getStackTraceString(e));
                StatusCode statusCode = StatusCode.POST_SERVER_LOCAL_EXCEPTION;
                jsonResponse.put("result_code", statusCode.getStatus());
                jsonResponse.put("message", statusCode.getMsg(e.getMessage()));
                return jsonResponse;
            } finally {
                if (bufferedReader != null) {
                    // An IOException from close propagates to the outer catch and is reported as
                    // UNKNOWN_ERROR.
                    bufferedReader.close();
                }
            }
            // Example: a 500 reply gives the POST_SERVER_FAILED code with a message built from
            // "500".
            if (resultCode != HttpURLConnection.HTTP_OK) {
                StatusCode statusCode = StatusCode.POST_SERVER_FAILED;
                jsonResponse.put("result_code", statusCode.getStatus());
                jsonResponse.put("message", statusCode.getMsg(String.valueOf(resultCode)));
                return jsonResponse;
            } else {
                try {
                    // responseBody is set whenever resultCode is 200, so it is non-null here.
                    JSONObject data = new JSONObject(responseBody);
                    int status = data.getInt("status");
                    String msg = data.getString("msg");
                    jsonResponse.put("result_code", status);
                    jsonResponse.put("message", msg);
                    // content is attached only for allowed statuses; a disallowed status carries
                    // just code and message into onFailure.
                    if (request.allowedResultCodes.contains(status)) {
                        jsonResponse.put("content", data);
                    }
                    return jsonResponse;
                } catch (Exception e) {
                    TapPayLog.error(request.taskName, "parse data ,exception :" + Log.getStackTraceString(e));
                    StatusCode statusCode = StatusCode.SERVER_GET_WRONG_CONTENT;
                    jsonResponse.put("result_code", statusCode.getStatus());
                    jsonResponse.put("message", statusCode.getMsg());
                    return jsonResponse;
                }
            }
        } catch (Exception e) {
            // Also catches JSON failures from the error branches above, falling back to
            // UNKNOWN_ERROR.
            TapPayLog.error(request.taskName, "doInBackground ,exception :" + Log.getStackTraceString(e));
            try {
                StatusCode statusCode = StatusCode.UNKNOWN_ERROR;
                jsonResponse.put("result_code", statusCode.getStatus());
                jsonResponse.put("message", statusCode.getMsg());
                return jsonResponse;
            } catch (JSONException e1) {
                TapPayLog.error(request.taskName, "doInBackground ,exception :" + Log.getStackTraceString(e1));
            }
            return null;
        }
    }

    /**
     * Example: {result_code:0, message:"ok", content:{...}} with allowed codes [0] calls onSuccess
     * with the content object, while result_code 7 calls onFailure(7, message, callback).
     */
    @Override
    public final void onPostExecute(JSONObject data) {
        super.onPostExecute(data);
        PrimeCallback listener = request.listener;
        PrimeApiType callback = request.callback;
        try {
            // A null result from doInBackground means the request was cancelled quietly.
            if (data == null) {
                return;
            }
            int statusCode = data.getInt("result_code");
            String message = data.getString("message");
            List<Integer> allSuccessCode = request.allowedResultCodes;
            // A null allowed list treats every code as success, but content must then exist or the
            // JSONException branch reports UNKNOWN_ERROR.
            if (allSuccessCode == null || allSuccessCode.contains(statusCode)) {
                listener.onSuccess(data.getJSONObject("content"), callback);
            } else {
                listener.onFailure(statusCode, message, callback);
            }
        } catch (JSONException e) {
            StatusCode statusCode = StatusCode.UNKNOWN_ERROR;
            listener.onFailure(statusCode.getStatus(), statusCode.getMsg(), callback);
        } finally {
            // Cleared in finally so the listener and weak context are released even if a callback
            // throws; the task cannot be delivered twice.
            request = null;
        }
    }

}
