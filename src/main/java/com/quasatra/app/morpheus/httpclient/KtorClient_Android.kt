/*
 * Builds an OkHttp-backed Ktor client with commonConfig. For Production servers only, it pins
 * every entry of certificateList to the given domain and to each host in domainList. Connections
 * to those hosts then fail unless the server's certificate chain matches a pin.
 */
package com.quasatra.app.morpheus.httpclient

import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.model.ServerConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.cookies.CookiesStorage
import okhttp3.CertificatePinner

fun ktorClient(
    cookiesStorage: CookiesStorage,
    serverConfig: ServerConfig,
    domain: String
): HttpClient = HttpClient(OkHttp) {
    commonConfig(
        cookiesStorage = cookiesStorage
    )
    // Any server type other than Production gets no pinning.
    when (serverConfig.serverType) {
        ServerType.Production -> {
            engine {
                config {
                    val certificatePinner = CertificatePinner.Builder()
                    certificateList.forEach { certificate ->
                        certificatePinner.add(domain, certificate)
                        domainList.forEach {
                            certificatePinner.add(it, certificate)
                        }
                    }
                    certificatePinner(certificatePinner.build())
                }
            }
        }

        else -> {}
    }
}
