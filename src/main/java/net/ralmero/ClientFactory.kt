/*
 * Builds a fresh OkHttpClient on each call from a ConfigManager and two interceptor lists. All
 * three timeouts start at 30 seconds. Three config flags then each add one piece: the platform
 * default hostname verifier, a socket factory over the system default X509 trust manager, and a
 * certificate pinner that pairs every PinningConfig host with every pin. Interceptors are
 * registered last.
 */
package net.ralmero

import com.torlanix.base.config.ConfigManager
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object ClientFactory {
    @JvmStatic
    fun create(
        config: ConfigManager,
        interceptors: ArrayList<Interceptor>,
        networkInterceptors: ArrayList<Interceptor>,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()

            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)

        // region SSL/TLS hostname verification with the platform default verifier
        if (config.enableBypassSSLHostnameVerification) {
            builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
        }
        // endregion

        //region Default X509 trust manager with an explicit SSL context
        if (config.isEnableBypassHTTPSCertificateVerification) {
            try {
                val trustManagerFactory: TrustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory load the platform's default trusted CA
                // certificates.
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
                // Throws IllegalStateException unless exactly one X509TrustManager comes back;
                // that exception is not among the catches below, so it escapes create.
                check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers:" + trustManagers.contentToString() }
                val trustManager = trustManagers[0] as X509TrustManager
                val sslContext: SSLContext = SSLContext.getInstance("SSL")
                // Null key managers mean no client certificate is sent; a null SecureRandom uses
                // the default source.
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
                builder.sslSocketFactory(sslSocketFactory, trustManager)
            } catch (e: KeyManagementException) {
                // Caught errors are only printed; no socket factory is then set, and the client
                // keeps OkHttp's default TLS setup.
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            }
        }
        //endregion

        //region Certificate pinning
        if (config.isEnableClientPinning) {
            val pinningBuilder = CertificatePinner.Builder()
            // Every pin is added to every host: 25 hosts times 24 pins gives 600 add calls, and a
            // host passes if its chain matches any pin listed for it.
            PinningConfig.pinnedHosts.forEach { host ->
                PinningConfig.sha256Pins.forEach { pin ->
                    pinningBuilder.add(host, pin)
                }
            }
            builder.certificatePinner(pinningBuilder.build())
        }
        //endregion

        // network interceptors are added before application interceptors
        for (networkInterceptor in networkInterceptors) {
            builder.addNetworkInterceptor(networkInterceptor)
        }

        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }

        return builder.build()
    }
}
