/*
 * Fetches configuration, route data and JavaScript sources over HTTP for the rest of the app. Base
 * URLs are fixed when the service is constructed: an explicit host in ServerConfig wins, otherwise
 * server type and cloud environment decide. Domain and workspace id are read from AppGlobal on
 * every call. Each public method runs inside request, which checks connectivity first, then sends
 * a GET through the shared Ktor client and passes the response to handleResponse or
 * handleSilenceResponse, which decode the body on success and report failures to the debugger.
 * updateDomain swaps in a client built for the current domain.
 */
package com.quasatra.app.morpheus.core.infraservice

import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.debug.DebugInfo
import com.quasatra.app.morpheus.debug.DebuggerStore
import com.quasatra.app.morpheus.error.NetworkUnavailableException
import com.quasatra.app.morpheus.httpclient.NetworkChecker
import com.quasatra.app.morpheus.httpclient.ktorClient
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import com.quasatra.app.morpheus.model.aggregate.DCRouteListTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCRouteMatched
import com.quasatra.app.morpheus.model.aggregate.RouteData
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import kotlinx.serialization.builtins.nullable

// host name
private const val AWS_DEV_HOST_NAME = "https://fts-api.qa.example"
private const val AWS_PROD_HOST_NAME = "https://fts-api.example"
private const val GCP_DEV_HOST_NAME = "https://design-api-gcp.qa.example"
private const val GCP_PROD_HOST_NAME = "https://fts-api.example"

// path name
private const val PATH_CONFIG = "/api/v1/config"
private const val PATH_INIT = "/api/v1/config/init"
private const val JMESPATH_JS_SCRIPT = "/latest/jmespath-app.js"
private const val ROUTE_PATH_JS_SCRIPT = "/latest/route-path-app.js"
private const val PATH_ROUTE_MATCHED = "/api/v1/config/route/matched-route"
private const val PATH_ROUTE_VIEW = "/api/v1/config/route/view"
private const val PATH_ROUTE_LIST = "/api/v1/config/route/list"
private const val PATH_COMPONENT_RELATED = "/api/v1/config/component/related"
private const val PATH_PAGE_RELATED = "/api/v1/config/page/related"
private const val PATH_PAGE_TAG_RELATED = "/api/v1/config/page/related/tags"

// static resource host name
private const val DEV_STATIC_RESOURCE_HOST_NAME = "https://static.qa.example"
private const val PROD_STATIC_RESOURCE_HOST_NAME = "https://static.example"

// static resource path name
private const val PATH_RESOURCE = "/design-cloud/static/userSite/resource"
private const val PATH_RESOURCE_DEV_ENV = "/qa"
private const val PATH_RESOURCE_PP_ENV = "/pp"
private const val PATH_RESOURCE_PROD_ENV = "/prod"

internal class InfraService(
    private val appGlobal: AppGlobal,
    private val serverConfig: ServerConfig,
    private val defaultLang: String = "",
) {

    /**
     * These are getters, not stored values, so each request reads the current domain and workspace
     * id from AppGlobal and its query parameters follow later changes without rebuilding the
     * service.
     */
    private val domain get() = appGlobal.domain
    private val workspaceId get() = appGlobal.workspaceId

    /**
     * Optional and settable after construction; while it is null, request skips the connectivity
     * check entirely.
     */
    internal var networkChecker: NetworkChecker? = null
    /**
     * Built with the domain current at construction; updateDomain replaces this client and closes
     * the old one.
     */
    private var httpClient: HttpClient =
        ktorClient(appGlobal.cookiesStorage, serverConfig, appGlobal.domain)
    private val hostName = serverConfig.apiHost?.let { "https://$it" } ?: when (serverConfig.serverType) {
        ServerType.Production -> when (serverConfig.cloudServerEnv) {
            CloudServerEnv.AWS,
            CloudServerEnv.KERNEL_DEFAULT -> "https://fts-api.prod.example/dc"
            CloudServerEnv.GCP -> "https://fts-api.prod.example"
        }
        ServerType.Development -> when (serverConfig.cloudServerEnv) {
            CloudServerEnv.AWS,
            CloudServerEnv.KERNEL_DEFAULT -> "https://fts-api.qa.dev.example/dc"
            CloudServerEnv.GCP -> "https://design-api-gcp.qa.dev.example"
        }
    }

    /**
     * staticHost overrides only the host part; staticResourcePath below still depends on server
     * type alone, so a custom static host keeps the environment suffix.
     */
    private val staticResourceHostName = serverConfig.staticHost?.let { "https://$it" } ?: when (serverConfig.serverType) {
        ServerType.Production -> PROD_STATIC_RESOURCE_HOST_NAME
        ServerType.Development -> DEV_STATIC_RESOURCE_HOST_NAME
    }

    /**
     * Production and Development each append their own environment segment to the shared resource
     * path; the script URLs are built as host + this path + script file.
     */
    private val staticResourcePath = when (serverConfig.serverType) {
        ServerType.Production -> PATH_RESOURCE + PATH_RESOURCE_PROD_ENV
        ServerType.Development -> PATH_RESOURCE + PATH_RESOURCE_DEV_ENV
    }

    /**
     * Sent as the channel query parameter by the component, page, matched-route, route-view and
     * route-list requests.
     */
    private val channel = "AppWebView"

    /**
     * For any 2xx status, returns onSuccess's result. Otherwise it builds a message such as
     * "request <url> failed!, status = 404 Not Found", passes it to the debugger when one is
     * registered, and throws ResponseException. The url is the base string the caller passes, so
     * appended path segments and query parameters do not appear in the message.
     */
    private suspend fun <T> HttpResponse.handleResponse(
        url: String,
        onSuccess: suspend (response: HttpResponse) -> T
    ): T {
        return if (status.isSuccess()) {
            onSuccess(this)
        } else {
            val msg = StringBuilder()
                .append("request ")
                .append(url)
                .append(" failed!")
                .append(", status = ")
                .append(status)
                .toString()
            DebuggerStore.debugger?.extract(DebugInfo.fromApiError(url, msg, status.value))

            throw ResponseException(this, msg)
        }
    }

    // Reports a failed status to the debugger and returns null instead of throwing.
    private suspend fun <T> HttpResponse.handleSilenceResponse(
        url: String,
        onSuccess: suspend (response: HttpResponse) -> T
    ): T? {
        // Only a non-2xx status becomes null; exceptions thrown inside onSuccess, such as a
        // decoding failure, still propagate to the caller.
        return if (status.isSuccess()) {
            onSuccess(this)
        } else {
            val msg = StringBuilder()
                .append("request ")
                .append(url)
                .append(" failed!")
                .append(", status = ")
                .append(status)
                .toString()
            DebuggerStore.debugger?.extract(DebugInfo.fromApiError(url, msg, status.value))

            null
        }
    }

    /**
     * Every public call goes through here. If a checker is set and reports no network,
     * NetworkUnavailableException is thrown before any HTTP request is made; otherwise block runs
     * unchanged.
     */
    private suspend fun <T> request(block: suspend () -> T): T {
        networkChecker?.let {
            if (!it.isNetworkAvailable()) throw NetworkUnavailableException()
        }
        return block()
    }

    /**
     * componentId is appended as an extra path segment, so "c1" requests
     * .../component/related/c1?channel=AppWebView; any non-2xx status throws.
     */
    suspend fun getComponentRelatedConfig(componentId: String): DCReadComponentRelatedTypeRaw = request {
        val url = "$hostName/api/v1/config/component/related"
        val response = httpClient.get(url) {
            url {
                appendPathSegments(componentId)
                parameter("channel", channel)
            }
        }

        response.handleResponse(url) {
            json.decodeFromString<DCReadComponentRelatedTypeRaw>(response.bodyAsText())
        }
    }

    /**
     * Decodes with a nullable serializer, so a JSON null body returns null instead of failing; a
     * non-2xx status still throws.
     */
    suspend fun getInitConfig(): DCReadInitConfigTypeRaw? = request {
        val url = "$hostName/api/v1/config/init"

        val response = httpClient.get(url) {
            parameter("domain", domain)
        }

        response.handleResponse(url) {
            json.decodeFromString(DCReadInitConfigTypeRaw.serializer().nullable, it.bodyAsText())
        }
    }

    /**
     * Returns the raw script text as a string, with no parsing.
     */
    suspend fun getJmespathScript(): String = request {
        val url = "$staticResourceHostName$staticResourcePath$JMESPATH_JS_SCRIPT"
        httpClient.get(url).handleResponse(url) {
            it.bodyAsText()
        }
    }

    suspend fun getPageByTag(tag: String): DCReadTagRelatedTypeRawData {
        return request {
            val url = "$hostName/api/v1/config/page/related/tags"
            val response = httpClient.get(url) {
                parameter("tags", tag)
                // Always sends defaultLang; this call takes no per-call language.
                parameter("lang", defaultLang)
                parameter("domain", domain)
                parameter("workspaceId", workspaceId)
            }

            response.handleResponse(url) {
                // Keeps only the first entry of data. An empty list makes this index throw
                // IndexOutOfBoundsException, which propagates out of the call.
                json.decodeFromString<DCReadTagRelatedTypeRaw>(it.bodyAsText()).data[0]
            }
        }
    }

    suspend fun getPageRelatedConfig(pageId: String): DCReadPageRelatedTypeRaw = request {
        val url = "$hostName/api/v1/config/page/related"
        val response = httpClient.get(url) {
            url {
                appendPathSegments(pageId)
                parameter("channel", channel)
            }
        }

        response.handleResponse(url) {
            json.decodeFromString<DCReadPageRelatedTypeRaw>(response.bodyAsText())
        }
    }

    /**
     * The only call using the silent handler: a non-2xx status returns null, while a missing
     * network and decoding errors still throw.
     */
    suspend fun getRouteMatchedInfo(path: String, lang: String?): DCRouteMatched? = request {
        val url = "$hostName/api/v1/config/route/matched-route"
        val response = httpClient.get(url) {
            parameter("path", path)
            parameter("channel", channel)
            parameter("domain", domain)
            // A null lang falls back to defaultLang, which is an empty string unless the
            // constructor was given one.
            parameter("lang", lang ?: defaultLang)
        }

        response.handleSilenceResponse(url) {
            json.decodeFromString<DCRouteMatched>(it.bodyAsText())
        }
    }

    /**
     * Same flow as getJmespathScript, fetching the route path script from the same static host and
     * path.
     */
    suspend fun getRoutePathScript(): String = request {
        val url = "$staticResourceHostName$staticResourcePath$ROUTE_PATH_JS_SCRIPT"
        httpClient.get(url).handleResponse(url) {
            it.bodyAsText()
        }
    }

    suspend fun getRouteRelatedConfig(
        path: String,
        lang: String?
    ): DCReadRouteRelatedTypeRaw = request {
        val url = "$hostName/api/v1/config/route/view"
        val response = httpClient.get(url) {
            parameter("path", path)
            // Same language fallback as getRouteMatchedInfo, but a failing status throws here
            // instead of returning null.
            parameter("lang", lang ?: defaultLang)
            parameter("channel", channel)
            parameter("domain", domain)
        }

        response.handleResponse(url) {
            json.decodeFromString<DCReadRouteRelatedTypeRaw>(response.bodyAsText())
        }
    }

    suspend fun getRoutingMap(): Map<String, RouteData> = request {
        val url = "$hostName/api/v1/config/route/list"
        val response = httpClient.get(url) {
            parameter("channel", channel)
            parameter("domain", domain)
        }

        response.handleResponse(url) {
            val data = json.decodeFromString<DCRouteListTypeRaw>(it.bodyAsText())
            // Keys routes by path. When two routes share a path, associateBy keeps the later one,
            // so routes a and b both at /x map /x to b.
            data.routes.associateBy { it.path }
        }
    }

    /**
     * Builds a client for the current appGlobal.domain and assigns it before closing the previous
     * one, so the field never holds a closed client. hostName and the static URLs are not
     * recomputed.
     */
    fun updateDomain() {
        val previousClient = httpClient
        httpClient = ktorClient(
            appGlobal.cookiesStorage, serverConfig,
            appGlobal.domain
        )
        previousClient.close()
    }
}
