/*
 * Helpers for the prime requests: the shared device-info JSON base, and public-key pinning of an
 * HTTPS connection. checkCertificatePinning loads pinned hashes from SharedPreferences,
 * downloading them via CertificateFetcher when absent, then connects, obtains the
 * platform-validated chain through getTrustedCertificates and hashes each certificate's public key
 * to compare against the pins. A cached pin set that matches nothing triggers one refresh from the
 * server before pinning is declared failed.
 */
package prime;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import app.status.StatusCode;

import util.UrlUtils;

import result.PrimeResult;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrimeUtils {

    /**
     * Validates the server's chain against the system trust store for the URL host and returns the
     * chain the platform built; a validation failure is rethrown as SSLException. The connection
     * must already be connected for getServerCertificates to work.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static List<X509Certificate> getTrustedCertificates(HttpsURLConnection conn) throws Exception {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore selects the system's default trusted CAs.
        trustManagerFactory.init((KeyStore) null);
        X509TrustManager x509TrustManager = null;
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                x509TrustManager = (X509TrustManager) trustManager;
                break;
            }
        }

        X509TrustManagerExtensions trustManagerExt = new X509TrustManagerExtensions(x509TrustManager);

        final Certificate[] serverCertificates = conn.getServerCertificates();
        // Copies into an X509Certificate array; a non-X.509 certificate would raise
        // ArrayStoreException.
        X509Certificate[] chain = Arrays.copyOf(serverCertificates, serverCertificates.length,
                X509Certificate[].class);
        final String host = conn.getURL().getHost();
        try {
            return trustManagerExt.checkServerTrusted(chain, "RSA", host);
        } catch (CertificateException e) {
            throw new SSLException(e);
        }
    }

    /**
     * Base object every prime request body starts from; geoloc is the literal UNKNOWN and
     * sdkversion a fixed number.
     */
    public static JSONObject buildDeviceInfo() throws JSONException {
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("devicetype", 2);
        deviceInfo.put("sdkversion", 29L);
        deviceInfo.put("osversion", "Android " + Build.VERSION.RELEASE);
        deviceInfo.put("devicemodel", Build.MODEL);
        String geoloc = "UNKNOWN";
        deviceInfo.put("geoloc", geoloc);
        return deviceInfo;
    }


    /**
     * Returns a success PrimeResult on a pin match and a failure PrimeResult when a certificate
     * download fails; otherwise it throws SSLPeerUnverifiedException listing the computed pins
     * when nothing matches, or SSLException wrapping any error raised during the check.
     */
    public static PrimeResult checkCertificatePinning(Context context, HttpsURLConnection connection) throws Exception {
        SharedPreferences sharedPref = context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
        Set<String> certificates = sharedPref.getStringSet("TPD_TAPPAY_CERTIFICATES", null);
        boolean usePreviousData = true;
        // No cached pins: fetch them once, and usePreviousData false then prevents a second fetch
        // on mismatch.
        if (certificates == null) {
            usePreviousData = false;
            CertificateFetcher.CertificateResult result = CertificateFetcher.fetchCertificates(context);
            if (result.status != 0) {
                return new PrimeResult(result.status, result.message);
            } else {
                certificates = result.certificates;
                // apply writes asynchronously; a later refresh overwrites this set.
                sharedPref.edit().putStringSet("TPD_TAPPAY_CERTIFICATES", certificates).apply();
            }
        }
        StringBuilder errorPrinciple = new StringBuilder();
        try {

            // connect must come before getServerCertificates; a handshake failure here becomes
            // SSLException.
            connection.connect();
            List<String> peerCertificates = new ArrayList<>();

            MessageDigest md = MessageDigest.getInstance("SHA-256");
            List<X509Certificate> trustedCertificates = getTrustedCertificates(connection);

            for (Certificate certificate : trustedCertificates) {
                byte[] publicKey = certificate.getPublicKey().getEncoded();
                md.update(publicKey, 0, publicKey.length);
                // digest resets md, so each pin covers one key only: the key's SHA-256 is Base64
                // encoded without line wrapping and compared with the stored strings as they are.
                String pin = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                // Collected only for the failure message.
                errorPrinciple.append("    sha256/").append(pin).append("\n");
                peerCertificates.add(pin);
            }

            Boolean check = Boolean.FALSE;
            // One matching pin anywhere in the chain is enough.
            for (String certificate : certificates) {
                if (peerCertificates.contains(certificate)) {
                    check = Boolean.TRUE;
                    break;
                }
            }

            if (check) {
                StatusCode statusCode = StatusCode.SUCCESS;
                return new PrimeResult(statusCode.getStatus(), statusCode.getMsg());
            } else if (usePreviousData) {
                CertificateFetcher.CertificateResult result = CertificateFetcher.fetchCertificates(context);
                if (result.status != 0) {
                    return new PrimeResult(result.status, result.message);
                } else {
                    certificates = result.certificates;
                    sharedPref.edit().putStringSet("TPD_TAPPAY_CERTIFICATES", certificates).apply();
                }

                for (String certificate : certificates) {
                    if (peerCertificates.contains(certificate)) {
                        check = Boolean.TRUE;
                        break;
                    }
                }
                if (check) {
                    StatusCode statusCode = StatusCode.SUCCESS;
                    return new PrimeResult(statusCode.getStatus(), statusCode.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new SSLException(e);
        }
        // Reached when no pin matches after any refresh; the message lists each computed sha256
        // pin on its own line.
        throw new SSLPeerUnverifiedException(UrlUtils.concat("Certificate pinning failure\n  Peer certificate chain:\n", errorPrinciple.toString()));
    }
}
