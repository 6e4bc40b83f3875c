/*
 * Downloads the list of pinned public-key hashes from a certificate server and turns the reply
 * into a CertificateResult. fetchCertificates opens a GET connection through
 * openCertificateConnection, checks the HTTP status, reads the body as UTF-8 and hands it to
 * CertificateResult.parse. A non-200 status, malformed JSON, a non-zero server status and any
 * exception all produce a failure result carrying a StatusCode value rather than propagating. The
 * connection is disconnected in a finally block once a result exists.
 */
package prime;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.status.StatusCode;

import prime.wallet.Environment2;
import prime.wallet.TpdManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CertificateFetcher {

    /**
     * Outcome of a fetch: callers treat status 0 as success with a set of certificate strings, and
     * anything else as failure, with certificates left null.
     */
    public static final class CertificateResult {

        public final int status;
        public final String message;
        public final Set<String> certificates;

        /**
         * Stores the set reference as given; note the message comes first here, while failure
         * takes the code first.
         */
        public CertificateResult(String message, int status, HashSet<String> certificates) {
            this.status = status;
            this.message = message;
            this.certificates = certificates;
        }

        /**
         * Builds a failure with no certificate set, so callers must check status before reading
         * certificates.
         */
        public static CertificateResult failure(int resultCode, String msg) {
            return new CertificateResult(msg, resultCode, null);
        }

        /**
         * Expects JSON such as {"status":0,"msg":"ok","certificate":{"pkcs8":["a","b","a"]}},
         * which yields the set {a, b} because duplicates collapse. Any JSON error, including a
         * missing msg even on a failure reply, maps to the wrong-content status.
         */
        public static CertificateResult parse(String responseBody) {
            try {
                int resultCode;
                String resultMessage;
                JSONObject response = new JSONObject(responseBody);
                resultCode = response.getInt("status");
                resultMessage = response.getString("msg");
                // A non-zero server status discards the server's own msg and reports the
                // wrong-content status instead.
                if (resultCode != 0) {
                    StatusCode statusCode = StatusCode.CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT;
                    return CertificateResult.failure(statusCode.getStatus(), statusCode.getMsg());
                } else {
                    JSONArray certificates = response.getJSONObject("certificate").getJSONArray("pkcs8");
                    HashSet<String> certificateSet = new HashSet<>();
                    for (int i = 0; i < certificates.length(); i++) {
                        certificateSet.add(certificates.getString(i));
                    }
                    StatusCode statusCode = StatusCode.SUCCESS;
                    return new CertificateResult(statusCode.getMsg(), statusCode.getStatus(), certificateSet);
                }
            } catch (Exception e) {
                StatusCode statusCode = StatusCode.CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT;
                return CertificateResult.failure(statusCode.getStatus(), statusCode.getMsg());
            }
        }
    }

    /**
     * Picks the production or sandbox endpoint from TpdManager's server type, wraps the connection
     * with Firebase Performance instrumentation and sets a 2 s connect and 3 s read timeout. The
     * connection is returned unopened.
     */
    @NonNull
    public static HttpsURLConnection openCertificateConnection(@NonNull Context context) throws IOException {
        // The returned instance is not used; the call comes before the static getServerType read.
        TpdManager.getInstance(context);
        String url = TpdManager.getServerType().equals(Environment2.Production)
                ? "https://prod-crt.tappaysdk.com/certificate-server/certificate/get"
                : "https://sandbox-crt.tappaysdk.com/certificate-server/certificate/get";
        HttpsURLConnection connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(3000);
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        return connection;
    }

    /**
     * Example: a 503 reply yields the server-failed status with "503" passed to getMsg, while an
     * exception, such as a timeout, yields the local-exception status with the exception's
     * message.
     */
    public static CertificateResult fetchCertificates(Context context) {
        HttpsURLConnection connection = null;
        try {
            connection = openCertificateConnection(context);
            int resultCode = connection.getResponseCode();
            StringBuilder responseBody = new StringBuilder("");
            if (resultCode != 200) {
                StatusCode statusCode = StatusCode.CERTIFICATE_POST_SERVER_FAILED;
                return CertificateResult.failure(statusCode.getStatus(), statusCode.getMsg(String.valueOf(resultCode)));
            } else {
                // The body is read only after the status check has passed.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // readLine strips line breaks, so a multi-line body is joined without
                        // separators before parsing.
                        responseBody.append(line);
                    }
                } finally {
                    // Closed in a finally so the stream is released even if readLine fails
                    // mid-body.
                    reader.close();
                }
                return CertificateResult.parse(responseBody.toString());
            }
        } catch (Exception e) {
            StatusCode statusCode = StatusCode.CERTIFICATE_POST_SERVER_LOCAL_EXCEPTION;
            return CertificateResult.failure(statusCode.getStatus(), statusCode.getMsg(e.getMessage()));
        } finally {
            // connection stays null when openCertificateConnection throws, so disconnect is
            // skipped in that case.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
