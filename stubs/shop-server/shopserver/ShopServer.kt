// Stands in for the shop's backend API (GraphQL BFF, web API, CDN and FTS REST servers), for tests: a local HTTPS server.
package shopserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * The shop's backend on https://localhost:8089, the host that res/raw/info.json gives every server.
 *
 * - GraphQL (`/pythia/graphql`, `/pythia-cdn/graphql`): GET with `operationName`/`variables` query
 *   parameters, or POST with a JSON body; the reply is `data/graphql/<operationName>.json`, or
 *   `data/graphql/<operationName>/<variable>=<value>.json` when the request has that variable value
 *   (e.g. `Android_salePage/salePageId=1002.json`: another sale page), or `<variable>=<value>&<variable>=<value>...json`
 *   when it has all of them (the file naming the most wins); an object variable's fields count as `<variable>.<field>`.
 * - REST: `data/routes.json` maps `"METHOD /path/{name}"` to a file under `data/`, or to
 *   `{ "file": "<file under data/>", "headers": { "<name>": "<value>" } }` for a reply that also
 *   sends response headers (e.g. the `Set-Cookie` of a login). A route may end in `?name=value&...`:
 *   then it matches only requests with those query values, or top-level fields of a JSON or form-encoded body (a JSON array as its values joined by commas; put it before the same path without them).
 * - In a reply, `{{name}}` is replaced by the request's value of that name: a GraphQL variable, a
 *   `{name}` path segment or a query parameter.
 * - The push registration (`POST /webapi/APPNotification/APPRegister` and `.../UpdateToken`): [PushRegistry] checks
 *   and answers them with a guid of its own making.
 * - Anything else: 404.
 *
 * Each data file starts with `//` comment lines, which are not served. The data is read from the
 * file system on each request: `stubs/shop-server/data` under the working directory (the project
 * root when Maven runs the tests), or the folder that the system property `shopserver.data` names.
 *
 * [start] makes this JVM trust the server's certificate through the `javax.net.ssl.trustStore*`
 * system properties (a PKCS12 file in a temp folder that holds the JDK's default CAs as well), since
 * the app's OkHttp clients use the platform's default trust manager. [shutdown] puts them back.
 */
object ShopServer {
    const val HOST = "localhost"
    const val PORT = 8089
    private const val STORE_PASSWORD = "shopserver"
    private val GRAPHQL_PATHS = setOf("/pythia/graphql", "/pythia-cdn/graphql")
    private val TRUST_PROPERTIES = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword")

    /**
     * What was asked since [start] and how it was answered, in order: "GET /path?query -> 200 (file)",
     * or for GraphQL "GET /pythia/graphql operationName {variables} -> 200 (file)".
     */
    val served: MutableList<String> = CopyOnWriteArrayList()

    private var server: MockWebServer? = null
    private var savedProperties: Map<String, String?> = emptyMap()
    lateinit var dataDir: File
        private set

    /** Starts the server (once; a second call returns the running one). */
    @JvmStatic
    @Synchronized
    fun start(data: File = defaultDataDir()): MockWebServer {
        server?.let { return it }
        require(File(data, "routes.json").isFile) { "ShopServer: no routes.json in ${data.absolutePath}" }
        dataDir = data
        served.clear()
        val certificate = HeldCertificate.Builder()
            .commonName(HOST)
            .addSubjectAlternativeName(HOST)
            .build()
        trust(certificate.certificate)
        val started = MockWebServer().apply {
            useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
            protocols = listOf(Protocol.HTTP_1_1)
            dispatcher = ShopDispatcher()
            start(InetAddress.getByName(HOST), PORT)
        }
        server = started
        return started
    }

    @JvmStatic
    @Synchronized
    fun shutdown() {
        server?.shutdown()
        server = null
        for ((name, value) in savedProperties) {
            if (value == null) System.clearProperty(name) else System.setProperty(name, value)
        }
        savedProperties = emptyMap()
    }

    private fun defaultDataDir(): File =
        File(System.getProperty("shopserver.data") ?: File(System.getProperty("user.dir"), "stubs/shop-server/data").path)

    /** A trust store with the JDK's default CAs and [certificate], made this JVM's default. */
    private fun trust(certificate: X509Certificate) {
        val defaults = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>()
            .flatMap { it.acceptedIssuers.asList() }
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        defaults.forEachIndexed { i, ca -> store.setCertificateEntry("ca-$i", ca) }
        store.setCertificateEntry("shop-server", certificate)
        val folder = Files.createTempDirectory("shop-server").toFile().apply { deleteOnExit() }
        // deleteOnExit deletes in reverse order: the file, then its folder.
        val file = File(folder, "truststore.p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, STORE_PASSWORD.toCharArray()) }
        savedProperties = TRUST_PROPERTIES.associateWith { System.getProperty(it) }
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD)
    }

    /** A GraphQL document that a GraphQL server rejects before running it; answered with its message in `errors`. */
    private class GraphqlValidationError(message: String) : Exception(message)

    /** A reply: the data file, the values for its `{{name}}`s, and extra response headers. */
    private data class Reply(val file: File, val values: Map<String, String>, val headers: Map<String, String> = emptyMap())

    private class ShopDispatcher : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl
            val isGraphql = url != null && url.encodedPath.lowercase() in GRAPHQL_PATHS
            var target = "${request.method} ${url?.encodedPath}" +
                (url?.encodedQuery?.takeUnless { isGraphql }?.let { "?$it" } ?: "")
            // The push registration requests are checked and answered by PushRegistry.
            if (url != null && !isGraphql) {
                PushRegistry.answer(request.method ?: "GET", url.encodedPath) {
                    runCatching { JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject }.getOrNull() ?: formFields(request)
                }?.let { (what, body) ->
                    served += "$target -> 200 ($what)"
                    return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)
                }
            }
            val reply = try {
                when {
                    url == null -> null
                    isGraphql -> {
                        val (name, variables) = graphqlRequest(request, url)
                        target += " $name $variables"
                        name?.takeIf { it.matches(Regex("""\w+""")) }
                            ?.let { n ->
                                File(dataDir, "graphql/$n").listFiles { f -> '&' in f.name && f.name.removeSuffix(".json").split('&')
                                    .all { variables[it.substringBefore('=')] == it.substringAfter('=') } }?.maxByOrNull { it.name.count { c -> c == '&' } }
                                    ?: variables.entries.firstNotNullOfOrNull { (k, v) -> File(dataDir, "graphql/$n/$k=$v.json").takeIf(File::isFile) }
                                    ?: File(dataDir, "graphql/$n.json").takeIf(File::isFile)
                            }
                            ?.let { Reply(it, variables) }
                    }
                    else -> rest(request.method ?: "GET", url, runCatching { JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject }.getOrNull() ?: formFields(request))
                }
            } catch (e: GraphqlValidationError) {
                served += "$target -> 200 (${e.message})"
                return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody("""{"errors":[{"message":"${e.message}"}]}""")
            } catch (e: Exception) {
                served += "$target -> 500 ($e)"
                return MockResponse().setResponseCode(500)
            }
            if (reply == null) {
                served += "$target -> 404"
                return MockResponse().setResponseCode(404)
            }
            val (file, values, headers) = reply
            served += "$target -> 200 (${file.relativeTo(dataDir)})"
            return MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(fill(readData(file), values))
                .apply { headers.forEach { (name, value) -> addHeader(name, value) } }
        }

        /**
         * The operation name and the (top-level, scalar) variables of a GraphQL request: from the
         * query parameters of a GET, or the JSON body of a POST; the name from the query text when
         * `operationName` is missing. A query text that spreads a fragment it doesn't define is
         * rejected, as a GraphQL server rejects it.
         */
        private fun graphqlRequest(request: RecordedRequest, url: HttpUrl): Pair<String?, Map<String, String>> {
            val body: JsonObject? = if (request.method == "POST" && request.bodySize > 0) {
                JsonParser.parseString(request.body.clone().readUtf8()).takeIf { it.isJsonObject }?.asJsonObject
            } else null
            val query = url.queryParameter("query") ?: body?.get("query")?.takeIf { it.isJsonPrimitive }?.asString
            val undefined = query?.let { q -> Regex("""\.\.\.\s*(\w+)""").findAll(q).map { it.groupValues[1] }.filter { it != "on" && "fragment $it on" !in q }.toSet() }
            if (!undefined.isNullOrEmpty()) throw GraphqlValidationError("Unknown fragments $undefined")
            val name = url.queryParameter("operationName")
                ?: body?.get("operationName")?.takeIf { it.isJsonPrimitive }?.asString
                ?: query?.let { Regex("""^\s*(?:query|mutation)\s+(\w+)""").find(it)?.groupValues?.get(1) }
            val variables = url.queryParameter("variables")?.let { JsonParser.parseString(it) }
                ?: body?.get("variables")
            val values = variables?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()
                ?.flatMap { (k, v) -> if (v.isJsonObject) v.asJsonObject.entrySet().map { "$k.${it.key}" to it.value } else listOf(k to v) }
                ?.filter { it.second.isJsonPrimitive }
                ?.associate { it.first to it.second.asString }
                .orEmpty()
            return name to values
        }

        /** The fields of a form-encoded request body, as a JSON object of strings; null for any other body. */
        private fun formFields(request: RecordedRequest): JsonObject? =
            request.getHeader("Content-Type")?.takeIf { it.startsWith("application/x-www-form-urlencoded") }?.let {
                JsonObject().apply {
                    request.body.clone().readUtf8().split('&').filter { '=' in it }.forEach { field ->
                        addProperty(URLDecoder.decode(field.substringBefore('='), "UTF-8"), URLDecoder.decode(field.substringAfter('='), "UTF-8"))
                    }
                }
            }

        /** The reply file (and headers) that routes.json gives the request, and the request's path and query values. */
        private fun rest(method: String, url: HttpUrl, body: JsonObject? = null): Reply? {
            val routes = JsonParser.parseString(readData(File(dataDir, "routes.json"))).asJsonObject
            val segments = url.pathSegments
            for ((route, target) in routes.entrySet()) {
                val (routeMethod, routeTarget) = route.trim().split(Regex("""\s+"""), limit = 2).takeIf { it.size == 2 } ?: continue
                if (!routeMethod.equals(method, ignoreCase = true)) continue
                // "?name=value&..." after the path: the request must have these query values too.
                val routePath = routeTarget.substringBefore('?')
                val routeQuery = routeTarget.substringAfter('?', "").split('&').filter { it.isNotEmpty() }
                if (routeQuery.any { (url.queryParameter(it.substringBefore('=')) ?: body?.get(it.substringBefore('='))?.let { v -> if (v.isJsonArray) v.asJsonArray.joinToString(",") { e -> e.toString().trim('"') } else v.takeIf { v.isJsonPrimitive }?.asString }) != it.substringAfter('=', "") }) continue
                // A route that ends in "/" matches only a request path that ends in "/" too.
                val routeSegments = routePath.removePrefix("/").split('/')
                if (routeSegments.size != segments.size) continue
                val values = HashMap<String, String>()
                val matches = routeSegments.zip(segments).all { (pattern, segment) ->
                    if (pattern.startsWith("{") && pattern.endsWith("}")) {
                        values[pattern.substring(1, pattern.length - 1)] = segment
                        true
                    } else {
                        pattern.equals(segment, ignoreCase = true)
                    }
                }
                if (!matches) continue
                for (name in url.queryParameterNames) url.queryParameter(name)?.let { values.putIfAbsent(name, it) }
                val entry = target.takeIf { it.isJsonObject }?.asJsonObject
                val fileName = entry?.get("file")?.asString ?: target.asString
                val headers = entry?.getAsJsonObject("headers")?.entrySet()?.associate { it.key to it.value.asString }.orEmpty()
                val file = File(dataDir, fileName).takeIf { it.isFile } ?: return null
                return Reply(file, values, headers)
            }
            return null
        }

        /** A data file's JSON: its text less the leading `//` comment lines. */
        private fun readData(file: File): String =
            file.readLines().dropWhile { it.trimStart().startsWith("//") }.joinToString("\n")

        /** [text] with each `{{name}}` replaced by its value (JSON-escaped); unknown names stay. */
        private fun fill(text: String, values: Map<String, String>): String =
            Regex("""\{\{(\w+)}}""").replace(text) { match ->
                values[match.groupValues[1]]?.let { com.google.gson.JsonPrimitive(it).toString().removeSurrounding("\"") }
                    ?: match.value
            }
    }
}
