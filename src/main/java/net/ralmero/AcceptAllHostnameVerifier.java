package net.ralmero;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * A Hostname Verifier that checks hostnames with the platform's default verifier.
 */
public final class AcceptAllHostnameVerifier implements HostnameVerifier {

    /**
     * Captured once, when the class loads; a default set later through HttpsURLConnection is not
     * picked up.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER =
            HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The hostname check is handed to the platform default verifier and its result is returned
        // unchanged.
        return PLATFORM_VERIFIER.verify(hostname, session);
    }

}
