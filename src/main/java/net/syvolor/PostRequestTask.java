/*
 * Sends one string body by HTTPS POST on a background thread and yields the reply body as a single
 * string. Callers must set url, headers and both timeouts on the public fields before execute().
 * doInBackground opens the connection, writes the first argument, reads the reply and then
 * disconnects. Any failure makes the result null, and onPostExecute does nothing beyond the base
 * call.
 */
package net.syvolor;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public final class PostRequestTask extends AsyncTask<String, Void, String> {
    public String url;
    public List<HeaderPair> headers;
    public int connectTimeoutMs;
    public int readTimeoutMs;

    /**
     * Decodes the success stream as UTF-8 and joins lines with no separator, so a reply of "a\nb"
     * comes back as "ab". For a 4xx or 5xx status, getInputStream throws instead.
     */
    public static String readResponse(HttpsURLConnection con) throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));
        String line;
        StringBuilder responseStr = new StringBuilder("");
        while ((line = br.readLine()) != null) {
            responseStr.append(line);
        }
        br.close();
        return responseStr.toString();
    }

    public HttpsURLConnection openPostConnection(String url, String urlParameters) throws Exception {
        HttpsURLConnection con = (HttpsURLConnection) FirebasePerfUrlConnection.instrument((new URL(url)).openConnection());
        con.setConnectTimeout(connectTimeoutMs);
        con.setReadTimeout(readTimeoutMs);
        con.setRequestMethod("POST");
        con.setDoInput(true);
        // headers must not be null; a null list throws here, and doInBackground turns that into a
        // null result.
        for (HeaderPair headerPair : headers) {
            con.setRequestProperty(headerPair.headerName, headerPair.headerValue);
        }
        OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
        wr.write(urlParameters);
        wr.flush();
        wr.close();
        return con;
    }

    @Override
    public String doInBackground(String... jsosn) {
        String response = null;
        HttpsURLConnection con = null;
        try {
            // Only the first argument is sent. Calling with no arguments throws
            // ArrayIndexOutOfBoundsException, which is swallowed like any other failure, so the
            // result is null.
            con = openPostConnection(url, jsosn[0]);
            response = readResponse(con);
        } catch (Exception ignored) {
        } finally {
            if (con != null){
                con.disconnect();
            }
        }
        return response;
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
