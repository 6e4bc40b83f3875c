/*
 * Sets up the shared Ktor client: an 8-second request timeout, lenient JSON content negotiation,
 * debug logging through DCLogger, a User-Agent built from the platform, a response observer, and
 * cookies kept in storage that the caller supplies. The file also holds the host names and sha256
 * pins that the Android ktorClient reads when it pins certificates for Production servers.
 */
package com.quasatra.app.morpheus.httpclient

import com.quasatra.app.morpheus.getPlatform
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * These hosts, together with the domain passed to ktorClient, receive every pin in
 * certificateList.
 */
val domainList = listOf("fts-api.shop.example", "static.shop.example")
/**
 * Each entry uses the "sha256/<base64>" form that OkHttp's CertificatePinner.add accepts, and
 * ktorClient adds them in list order.
 */
val certificateList = listOf(
    "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
    "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
    "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
    "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
    "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
    "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
    "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
    "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
    "sha256/tYU57KoTkhzNuA0400h1/eZHHFoVnZvu8vpvmZg71hE=",
    "sha256/tYU57KoTkhzNuA0400h1/eZHHFoVnZvu8vpvmZg71hE=",
    "sha256/ZLtb2AMR+j9TvZlATKuHYq1uBIRH0Kl/IZ/OyhZh83w=",
    "sha256/ZLtb2AMR+j9TvZlATKuHYq1uBIRH0Kl/IZ/OyhZh83w=",
    "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=",
    "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=",
    "sha256/G9pa//g3gTgL9wgZj599LbHgZ/FLuep7rnCqwLAwXns=",
    "sha256/G9pa//g3gTgL9wgZj599LbHgZ/FLuep7rnCqwLAwXns=",
    "sha256/fFO133kTXZr2GV72u3OrmMLImVC4krGS3/14TbklpBw=",
    "sha256/fFO133kTXZr2GV72u3OrmMLImVC4krGS3/14TbklpBw=",
    "sha256/s5SRPmhQ/9M4pBTJFJbNff5De6KuZpZr6r1/ZkgUbbE=",
    "sha256/F3CN/yt/rsnLG1IV67JCHZewVDyTb6ydbgK5LyDlxwc=",
    "sha256/F3CN/yt/rsnLG1IV67JCHZewVDyTb6ydbgK5LyDlxwc=",
    "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
    "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
    "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
)

/**
 * Changes the receiver in place and returns it, so engine-specific setup can run after it on the
 * same config.
 */
fun HttpClientConfig<*>.commonConfig(
    cookiesStorage: CookiesStorage
): HttpClientConfig<*> {
    install(HttpTimeout) {
        // 8 * 1000 = 8000 ms covers the whole request. Ktor fails a request that runs longer with
        // a timeout exception.
        this.requestTimeoutMillis = 8 * 1000
    }
    install(ContentNegotiation) {
        json(
            Json {
                // Extra fields in server JSON are skipped, so decoding does not fail.
                ignoreUnknownKeys = true
                // Lenient parsing also accepts input that is not strict JSON, such as unquoted
                // strings.
                isLenient = true
            }
        )
    }
    install(Logging) {
        // Sends Ktor's log lines to DCLogger at Debug level, each with a "[KERNEL]" prefix.
        logger = object : Logger {
            override fun log(message: String) {
                DCLogger.log(
                    logLevel = LogLevel.Debug,
                    msgLambda = {
                        "[KERNEL] ktor http client -> $message"
                    }
                )
            }
        }
        // ALL logs request and response lines, headers and bodies.
        level = io.ktor.client.plugins.logging.LogLevel.ALL
    }
    install(UserAgent) {
        // getPlatform() is called once for the name and once more for the SDK value.
        agent = "Morpheus Ktor client " +
                "platform=(" +
                "${getPlatform().name}, sdk=${getPlatform().deviceSdk}"
    }

    install(ResponseObserver) {
        onResponse {
        }
    }
    install(HttpCookies) {
        // Every client built with the same storage shares the same cookies.
        storage = cookiesStorage   // Persist cookies across requests
    }
    return this
}
