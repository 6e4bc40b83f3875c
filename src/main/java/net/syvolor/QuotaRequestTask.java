/*
 * Posts a JSON query over HTTPS on a background thread, retrying with a doubling delay, and routes
 * the parsed reply to a callback. Callers fill the public fields before execute(). doInBackground
 * returns one of two things: the server's JSON with a respcode entry added (plus the qm and qp
 * header values on a 200), or a stub that holds only respcode = Integer.MAX_VALUE. onPostExecute
 * then uses respcode and the body's status field to choose between DdcaManager's handleResponse
 * and handleError.
 */
package net.syvolor;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import velreto.ddca.DdcaManager;
import velreto.ddca.DdcaRequestHelper;

public final class QuotaRequestTask extends AsyncTask<JSONObject, Void, JSONObject> {
    public int connectTimeoutMs;
    public int readTimeoutMs;
    public int maxAttempts;
    public int initialBackoffMs;
    public String url;
    public List<HeaderPair> headers;
    public Context context;
    public QuotaCallback callback;

    /**
     * Returns an empty string for a null stream, which is what getErrorStream gives when there is
     * no error body. Otherwise it joins the UTF-8 lines with no separator.
     */
    public static String readStream(InputStream input) throws Exception {
        String inStr = "";
        if (input != null) {
            BufferedReader br = new BufferedReader(new InputStreamReader(input, "utf-8"));
            String line;
            StringBuilder responseStr = new StringBuilder(inStr);
            while ((line = br.readLine()) != null) {
                responseStr.append(line);
            }
            br.close();
            inStr = responseStr.toString();
        }
        return inStr;
    }

    public HttpsURLConnection openPostConnection(String url, JSONObject jsonQuery) throws Exception {
        HttpsURLConnection con = (HttpsURLConnection) FirebasePerfUrlConnection.instrument((new URL(url)).openConnection());
        con.setConnectTimeout(connectTimeoutMs);
        con.setReadTimeout(readTimeoutMs);
        con.setRequestMethod("POST");
        con.setDoInput(true);
        for (HeaderPair headerPair : headers) {
            con.setRequestProperty(headerPair.headerName, headerPair.headerValue);
        }
        OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
        wr.write(jsonQuery.toString());
        wr.flush();
        wr.close();
        return con;
    }

    @Override
    public JSONObject doInBackground(JSONObject... jsons) {
        JSONObject jsonResponse = new JSONObject();
        try {
            // Acts as a sentinel. It survives when maxAttempts is zero or less, or when every
            // attempt fails before a body is parsed.
            jsonResponse.put("respcode", Integer.MAX_VALUE);
            // The backoff doubles after each failed attempt. For example, with 500 ms and three
            // attempts that all fail, the sleeps are 500, 1000 and 2000 ms, so a sleep also
            // follows the last attempt. backOff is an int, so after enough doublings it overflows,
            // and a negative sleep throws and ends the loop through the outer catch.
            int backOff = initialBackoffMs;
            for (int counter = 0; counter < this.maxAttempts; counter++) {
                HttpsURLConnection con = null;
                try {
                    con = openPostConnection(url, jsons[0]);
                    // Connection and timeout failures throw here and count as a failed attempt.
                    int responseCode = con.getResponseCode();
                    String response = "";
                    JSONObject respJson;
                    // A 200 returns at once. If its body is not valid JSON, including the empty
                    // string left when both reads fail, the parse throws and the attempt is
                    // retried.
                    if (responseCode == 200) {
                        try {
                            response = readStream(con.getInputStream());
                        } catch (Exception q) {
                            try {
                                response = readStream(con.getErrorStream());
                            } catch (Exception w) {
                            }
                        }
                        respJson = new JSONObject(response);
                        jsonResponse = respJson;
                        respJson.put("respcode", responseCode);
                        // getHeaderField gives null for a missing header, and JSONObject.put with
                        // a null value removes the key, so a missing qm or qp leaves no entry.
                        respJson.put("DDCA_QUOTA_MAX", con.getHeaderField("qm"));
                        respJson.put("DDCA_QUOTA_PERIOD", con.getHeaderField("qp"));
                        return respJson;
                    }
                    // A non-200 status is retried without reading its body on every attempt except
                    // the last. Only the last attempt's body is parsed and returned, tagged with
                    // its real status code.
                    if ((counter + 1) < this.maxAttempts) {
                        throw new Exception();
                    }
                    try {
                        response = readStream(con.getInputStream());
                    } catch (Exception q) {
                        try {
                            response = readStream(con.getErrorStream());
                        } catch (Exception w) {
                        }
                    }
                    respJson = new JSONObject(response);
                    jsonResponse = respJson;
                    respJson.put("respcode", responseCode);
                } catch (Exception e) {
                    // If the sleep is interrupted, the exception leaves this catch. The finally
                    // block still disconnects, and the outer handler then reports the error.
                    Thread.sleep(backOff);
                    backOff *= 2;
                } finally {
                    if (con != null){
                        con.disconnect();
                    }
                }
            }
        } catch (Exception e){
            // This is reached only by failures outside a single attempt, such as an interrupted
            // sleep or an overflowed backoff. Whatever jsonResponse holds at that point is still
            // returned.
            DdcaRequestHelper.reportError(e, context);
        }
        return jsonResponse;
    }

    @Override
    public void onPostExecute(JSONObject jsonObject) {
        QuotaCallback ddcaCallback = callback;
        super.onPostExecute(jsonObject);
        // A missing key or a wrong value type throws JSONException, and the catch turns it into
        // handleError(0, "Unknown Error"). The MAX_VALUE stub has no message, so it ends up there
        // too.
        try {
            int respCode = jsonObject.getInt("respcode");
            if (ddcaCallback != null) {
                if (respCode == 200) {
                    // A 200 reply must contain an integer status and a string message. Only status
                    // 1 counts as success; any other value is reported as an error with code 200.
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");
                    if (status == 1) {
                        ((DdcaManager) ddcaCallback).handleResponse(jsonObject);
                    } else {
                        ((DdcaManager) ddcaCallback).handleError(respCode, message);
                    }
                } else {
                    String message = jsonObject.getString("message");
                    ((DdcaManager) ddcaCallback).handleError(respCode, message);
                }
            }
        } catch (
                Exception e) {
            ((DdcaManager) ddcaCallback).handleError(0, "Unknown Error");
        }
    }
}
