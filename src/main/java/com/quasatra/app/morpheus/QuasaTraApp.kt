package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.cache.MemoryLRUCache
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.cookie.setDefaultDCCookieProvider
import com.quasatra.app.morpheus.core.cookie.setLocalCookieDataStorePathProvider
import com.quasatra.app.morpheus.core.exception.DCErrorInfoException
import com.quasatra.app.morpheus.debug.DebuggerStore
import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.error.ErrorLevel
import com.quasatra.app.morpheus.forceWebView.ForceWebViewChecker
import com.quasatra.app.morpheus.httpclient.NetworkChecker
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachineEngine
import com.quasatra.app.morpheus.machine.infra.app.AppMachine
import com.quasatra.app.morpheus.member.MemberManager
import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.model.aggregate.PageMeta
import com.quasatra.app.morpheus.model.aggregate.RouteData
import com.quasatra.app.morpheus.model.cookie.DCCookie
import com.quasatra.app.morpheus.platformevent.PlatformEventCenter

import io.ktor.client.plugins.ResponseException
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath
import io.ktor.http.formUrlEncode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class QuasaTraApp constructor(
    domain: String,
    val defaultLang: String,
    serverConfig: ServerConfig
) {
    private val _coroutineScope: CoroutineScope = appScope

    private var dcMachineEngine: DCMachineEngine? = null

    private val engineMutex = Mutex()

    private var isDebuggable: Boolean = false

    /**
     * isDebuggable is read only at this point, so AppGlobal always gets false. A later
     * debuggable(true) call affects logging and setDebugger but not AppGlobal.
     */
    val appGlobal = AppGlobal(domain, defaultLang, serverConfig, isDebuggable)

    /**
     * Retrieves the member manager associated with the application.
     *
     * @return The `MemberManager` instance responsible for managing user membership in your QuasaTra.
     */
    val memberManager = MemberManager(appGlobal)

    val forceWebViewChecker = ForceWebViewChecker()

    val routingMap: MutableStateFlow<Map<String, RouteData>> = MutableStateFlow(mapOf())

    private val pageMetaMap: MutableMap<String, PageMeta> = mutableMapOf()

    val initErrorInfo: MutableStateFlow<List<ErrorInfo>> = MutableStateFlow(emptyList())

    /**
     * A 404 from the init config means the domain is not a QuasaTra shop, so this returns
     * false. Any other HTTP status or exception is turned into a DCErrorInfoException, and the
     * caller treats that as an error rather than as "not a shop".
     */
    private suspend fun checkShopDomainDCAvailable(): Boolean {
        if (appGlobal.domain.isEmpty()) {
            DCLogger.log(LogLevel.Info) {
                "[KERNEL] shop domain = ${appGlobal.domain} is empty"
            }
            return false
        } else {
            // The init config response is thrown away. The call only checks that the endpoint
            // answers without an error.
            return try {
                appGlobal.infraService.getInitConfig()
                DCLogger.log(LogLevel.Info) {
                    "[KERNEL] QuasaTra setupInitResource checkShopDomainDCAvailable success"
                }
                true
            } catch (e: Throwable) {
                if (e is ResponseException) {
                    if (e.response.status.value == 404) {
                        DCLogger.log(LogLevel.Error) {
                            "[KERNEL] QuasaTra setupInitResource checkShopDomainDCAvailable failed, err = $e"
                        }
                        false
                    } else {
                        val info = ErrorInfo.fromDCApi(ErrorEndpointItem.InitConfig, e)
                        DCLogger.log(LogLevel.Error) {
                            "[KERNEL] QuasaTra setupInitResource checkShopDomainDCAvailable failed, err info = $info"
                        }
                        throw DCErrorInfoException(info)
                    }
                } else {
                    val info = ErrorInfo.fromDCApi(ErrorEndpointItem.InitConfig, e)
                    DCLogger.log(LogLevel.Error) {
                        "[KERNEL] QuasaTra setupInitResource checkShopDomainDCAvailable failed, err info = $info"
                    }
                    throw DCErrorInfoException(info)
                }
            }
        }
    }

    private fun extractUrlInfo(url: String): DCUrlInfo {
        val finalUrl = if (url.startsWith("http://") || url.startsWith("https://")) {
            url
        } else {
            "https://${appGlobal.domain}$url"
        }
        val splitDomainUrl = URLBuilder(finalUrl)
        val path = splitDomainUrl.encodedPath
        val queries = splitDomainUrl.build().parameters
        val copyMap = mutableMapOf<String, List<String>>().apply {
            queries.entries().forEach {
                put(it.key, it.value)
            }
        }
        // The "?" is always appended, even when there are no query parameters. So "/p/1" becomes
        // "/p/1?", and that string is the key handed to the JS matcher and stored in routingMap.
        val pathAndQuery = splitDomainUrl.encodedPath +
                "?" + queries.formUrlEncode()

        return DCUrlInfo(
            path = path,
            query = copyMap,
            pathAndQuery = pathAndQuery
        )
    }

    private fun generateJsonMapper(): JsonPathMapper {
        // The mapper gets a fresh LRU cache that holds at most 2000 entries.
        val memoryCachedMapper = MemoryLRUCache<String, kotlinx.serialization.json.JsonElement>(2000)
        return JsonPathMapper(memoryCachedMapper)
    }

    private suspend fun getJmespathScript() {
        try {
            val result: String =
                appGlobal.infraService.getJmespathScript()

            val mapper = generateJsonMapper()
            mapper.setJmespathScript(result)
            // customMapper is only replaced when both the fetch and setJmespathScript succeed. On
            // failure, the error is added to initErrorInfo instead.
            appGlobal.setCustomMapper(mapper)
        } catch (e: Throwable) {
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] QuasaTra setupInitResource getJmesPathScript failed, err = $e"
            }
            // This rebuilds the list rather than changing it in place, so the StateFlow emits a
            // new value. The read-modify-write runs through update, so concurrent writes from
            // the two script loaders are not lost.
            initErrorInfo.update { current ->
                current.toMutableList().also {
                    it.add(
                        ErrorInfo.fromJsFileApi(
                            endpointItem = ErrorEndpointItem.JsJmespath,
                            err = e
                        )
                    )
                }
            }
        }
    }

    private suspend fun getRoutePathScript() {
        runCatching {
            appGlobal.infraService.getRoutePathScript()
        }.onSuccess { result ->
            appGlobal.routePathJSMatcher.script = result
        }.onFailure { e ->
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] QuasaTra setupInitResource  Route Path Script failed, err = $e"
            }
            initErrorInfo.update { current ->
                current.toMutableList().also {
                    it.add(
                        ErrorInfo.fromJsFileApi(
                            endpointItem = ErrorEndpointItem.JsRoutePath,
                            err = e
                        )
                    )
                }
            }
        }
    }

    /**
     * If the routing map is null, this returns "" (no home page). Any failure is rethrown as a
     * RouteList DCErrorInfoException.
     */
    private suspend fun handleDCHomePage(): String {
        try {
            val getRoutingMapResult: Map<String, RouteData>? = appGlobal.infraService.getRoutingMap()
            //refresh routeMap if api no error
            getRoutingMapResult?.let {
                refreshRouteMap(it)
            }

            return getRoutingMapResult?.let {
                parseDCHomePage(routingMap = it)
            } ?: ""
        } catch (e: Throwable) {
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] QuasaTra handleDCHomePage failed, err = $e"
            }
            val info = ErrorInfo.fromDCApi(ErrorEndpointItem.RouteList, e)
            throw DCErrorInfoException(info)
        }
    }

    private fun isQuasaTraRouteMatched(
        urlInfo: DCUrlInfo,
        pathAndQuery: String,
        lang: String?
    ): Boolean {
        // Each entry is copied without its urlQueryParam, so the matcher only sees the route
        // fields.
        val routeList = routingMap.value.entries.map {
            it.value.run {
                RouteData(
                    id = id,
                    path = path,
                    pageId = pageId,
                    channel = channel,
                    lang = this.lang,
                    tags = tags
                )
            }
        }

        // With an empty routing map, the JS matcher is never consulted and every dynamic path is
        // rejected.
        if (routeList.isEmpty()) {
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] QuasaTra isQuasaTraRouteMatched by JS, but routeList is empty!"
            }
            return false
        }
        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] QuasaTra isQuasaTraRouteMatched by JS"
        }
        // If the matcher throws, it is treated as no match rather than an error.
        val findResult = try {
            appGlobal.routePathJSMatcher.match(
                path = pathAndQuery,
                lang = lang?.lowercase(),//js lang格式如：zh-tw
                routeList = routeList,
            )
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] QuasaTra isQuasaTraRouteMatched by JS error = $e"
            }
            null
        }
        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] QuasaTra isQuasaTraRouteMatched by JS result = $findResult"
        }
        if (findResult != null) {
            // A match is cached under the link's path together with its query parameters. A
            // later lookup of the same path then hits the static check in
            // isQuasaTraPathWithSync, and the page's screen finds its route by that path.
            val freshMap = mapOf(
                urlInfo.path to
                        findResult.run {
                            RouteData(
                                id = id,
                                path = urlInfo.path,
                                urlQueryParam = urlInfo.query,
                                pageId = pageId,
                                channel = channel,
                                lang = this.lang,
                                tags = tags
                            )
                        }
            )
            refreshRouteMap(freshMap)
        }

        return findResult != null
    }

    /**
     * The home page is the first key that is "/" or that starts with "/;" or "/?". If several keys
     * qualify, the map's iteration order decides which one wins. "" means none was found.
     */
    private fun parseDCHomePage(routingMap: Map<String, RouteData>): String {
        val result = routingMap.keys.firstOrNull { keyStr ->
            keyStr == "/" || keyStr.startsWith("/;") || keyStr.startsWith("/?")
        } ?: ""

        DCLogger.log(LogLevel.Info) {
            "[KERNEL] parseDCHomePage result path = $result"
        }
        return result
    }

    /**
     * New entries are merged over the existing map, so later data overwrites keys that are already
     * present. The whole map is reassigned so that routingMap emits.
     */
    private fun refreshRouteMap(map: Map<String, RouteData>?) {
        if (map == null) return
        val tmpMap = routingMap.value.toMutableMap()
        tmpMap.putAll(map)
        routingMap.value = tmpMap
    }

    private fun setupInfraActions() {
        appGlobal.infraLifecycleAction.pageContentFetchAfter += { _, event ->
            when (event) {
                is PageEvent.GetRouteRelatedConfigDone -> {
                    val data = event.data
                    val path = data?.route?.path
                    val meta = data?.page?.meta

                    // Meta is cached only when both the route path and the page meta are present.
                    // The observer receives the live mutable map, not a snapshot.
                    if (path != null && meta != null) {
                        pageMetaMap[path] = meta
                        pageMetaMapObserver?.invoke(pageMetaMap)
                    }
                }

                else -> Unit
            }
        }
    }

    private fun setupInitResource(internalProcess: suspend () -> Unit) {
        // After a successful initialization, later calls do nothing. A call made while a fetch is
        // still running is not blocked, so two launches can overlap.
        if (_initState.value == InitState.Success) {
            return
        }

        _coroutineScope.launch(Dispatchers.IO) {
            // Every run starts in Fetching and clears earlier errors, so a retried initialize()
            // reports only this attempt's failures.
            _initState.value = InitState.Fetching
            initErrorInfo.value = emptyList()

            // Both scripts load in parallel. Neither one throws out of this block, because each
            // records its failure in initErrorInfo instead. That lets awaitAll() always finish so
            // the state can be decided.
            val initDeferred = listOf(
                async { getJmespathScript() },
                async { getRoutePathScript() },
            )
            initDeferred.awaitAll()

            // If either script failed, internalProcess never runs and the engine is not created.
            // appMachine then keeps throwing until a later initialize() succeeds.
            when {
                initErrorInfo.value.isNotEmpty() -> {
                    _initState.value = InitState.Failure(initErrorInfo.value.first())
                }

                else -> {
                    internalProcess()
                    _initState.value = InitState.Success
                }
            }
        }
    }

    val appMachine: AppMachine
        get() {
            return dcMachineEngine?.appMachine
                ?: throw Exception("appMachine is null, did you call initialize()?")
        }

    /**
     * The state starts as Fetching rather than an idle value, so collectors see Fetching even
     * before initialize() is called.
     */
    private val _initState: MutableStateFlow<InitState> =
        MutableStateFlow(InitState.Fetching)
    val initState: Flow<InitState> = _initState

    val platformEventCenter = PlatformEventCenter(appGlobal)

    private var pageMetaMapObserver: ((Map<String, PageMeta>) -> Unit)? = null

    /**
     * Add a function of observing page meta map data with cached
     *
     * @param observer a functional interface that will be called when the map refreshes.
     * @return void
     *
     * Memo:
     * This function set the lambda in to property "pageMetaMapObserver" if the function has been called.
     * Will use the latest function when get page Meta map.
     */
    fun addPageMetaObserver(
        observer: (Map<String, PageMeta>) -> Unit
    ) {
        // Only one observer is kept. Each call replaces the previous one.
        pageMetaMapObserver = observer
    }

    /**
     * Set the application's debuggable mode.
     *
     * @param debugMode Whether to enable debug mode (true or false).
     * @return void
     */
    fun debuggable(debugMode: Boolean) {
        this.isDebuggable = debugMode
    }

    fun isDebuggable(): Boolean = isDebuggable

    /**
     * Retrieves page's metadata associated with the specified path.
     *
     * @param path The route path for which to obtain page metadata.
     * @return The page's metadata associated with the specified path.
     */
    fun getPageMeta(path: String): PageMeta? = pageMetaMap[path]

    /**
     * Retrieves information about the Quasatra initial configuration for a domain.
     *
     * @return
     * If the configured DOMAIN exists, returns information with game home page info like DCInitInfo(true, DCHomePageMeta(true, SHOP_ROUTE_MATCH_PATH)).
     * If the configured DOMAIN exists but does not have a home page in the QuasaTra asset dashboard, returns information like DCInitInfo(true, DCHomePageMeta(false, "")).
     * If the configured DOMAIN does not exist, returns information like DCInitInfo(false, null).
     *
     * Memo:
     * This function is suggested to run in a worker thread for better performance.
     */
    suspend fun getPreInitialInformation(): DCInitInfo {
        return try {
            // Both steps run one after the other inside the app scope. If the domain check returns
            // false, the home page is never fetched.
            _coroutineScope.async {
                val isDCShopDomain = async {
                    checkShopDomainDCAvailable()
                }.await()
                if (isDCShopDomain.not()) {
                    return@async DCInitInfo(isDCShopDomain, null)
                }
                //get home page
                val result = async {
                    handleDCHomePage()
                }.await()

                return@async DCInitInfo(
                    isAvailable = isDCShopDomain,
                    homePageMeta = DCInitInfo.DCHomePageMeta(
                        existHomePage = result.isNotBlank(),
                        homePagePath = result
                    )
                )
            }.await()
        } catch (e: Throwable) {
            currentCoroutineContext().ensureActive()
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] QuasaTra getPreInitialInformation failed, err = $e"
            }
            // Exceptions that are not DCErrorInfoException, including cancellation of the app
            // scope while the caller is still active, are reported as a Normal-level ErrorInfo
            // with an empty message.
            return if (e is DCErrorInfoException) {
                DCInitInfo(errorInfo = e.errorInfo)
            } else {
                DCInitInfo(errorInfo = ErrorInfo(ErrorLevel.Normal, ""))
            }
        }
    }

    /**
     * Initialize QuasaTraApp tool.
     *
     * Memo:
     * This function is suggested to run in a worker thread for better performance.
     */
    fun initialize() {
        val packageInfo = getPlatform()
        // Logging picks up the debug flag here. debuggable() therefore has to be called before
        // initialize() for it to take effect.
        DCLogger.debugMode(isDebuggable)
        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] QuasaTraApp initialize from ${packageInfo.name} and Sdk = ${packageInfo.deviceSdk}"
        }
        setupInitResource {
            // This guard keeps a retried initialization from building a second engine or
            // registering the infra page action twice.
            engineMutex.withLock {
                if (dcMachineEngine != null) return@setupInitResource
                dcMachineEngine = DCMachineEngine.create(appGlobal)
                appGlobal.cookiesStorage.loadCookiesFromLocalCache()

                //set up Infra actions to listen to fetch api action done with the page content
                setupInfraActions()
            }
        }
    }

    /**
     * Check if input URL is a QuasaTra route synchronously.
     *
     * @return `true` if the provided URL is a QuasaTra route that can be handled internally within the app.
     *         `false` if the URL is not a QuasaTra route and should be handled externally.
     */
    fun isQuasaTraPathWithSync(path: String, lang: String?): Boolean {
        val urlInfo = extractUrlInfo(path)
        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] QuasaTra isQuasaTraPathWithSync path = $path and urlInfo = $urlInfo and lang = $lang"
        }
        if (routingMap.value.isNotEmpty()) {
            DCLogger.log(LogLevel.Verbose) {
                "[KERNEL] QuasaTra get route routingMap.value.isNotEmpty()"
            }
            // The static check compares only the encoded path, ignoring the query, against each
            // route's path.
            val isContainPath = routingMap.value.entries.any { it.value.path == urlInfo.path }
            if (isContainPath) {
                DCLogger.log(LogLevel.Verbose) {
                    "[KERNEL] QuasaTra is static"
                }
                return true
            }
        }
        // When no language is given, defaultLang is used.
        return isQuasaTraRouteMatched(urlInfo, urlInfo.pathAndQuery, lang ?: defaultLang)
    }

    /**
     * Clean up and release resources associated with QuasaTraApp.
     *
     * Memo:
     * This function should be called when QuasaTraApp is no longer needed to ensure proper
     * cleanup of resources and to avoid memory leaks.
     *
     * Note: Make sure to call this function in a lifecycle-aware component to ensure it is called
     * when the app is destroyed.
     */
    fun onCleared() {
        try {
            // ensureActive() throws if the scope has already been cancelled. A second onCleared()
            // call is therefore caught and only logged.
            _coroutineScope.ensureActive()
            _coroutineScope.cancel()
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] QuasaTra clean exception = $e"
            }
        }
    }

    /**
     * Set a debugger for QuasaTraApp in debug mode.
     *
     * @param debugger The debugger implementation to be used for debugging the `QuasaTraApp` if the application is in debug mode.
     *
     * Memo:
     * This function allows you to set a debugger for debugging purposes.
     * It should be called before `initialize()` and can only be used if the application is in debug mode.
     * If the application is not in debug mode, the debugger will not be set.
     *
     */
    fun setDebugger(debugger: Debugger) {
        // The debugger is silently ignored unless debuggable(true) was called earlier.
        if (isDebuggable) {
            DebuggerStore.debugger = debugger
        }
    }

    fun setNetworkChecker(networkChecker: NetworkChecker) {
        appGlobal.infraService.networkChecker = networkChecker
    }


    /**
     * Set the cookie data store path provider and default Dc-Cookie provider.
     *
     * @param localCookiePathProvider Function to provide the local storage path for cookie data store.
     * @param defaultCookieProvider Function to provide default DCCookie data.
     *
     * Memo:
     * This function allows you to set up cookie management by providing functions to specify
     * the local storage path for the cookie data store and the default DCCookie data.
     *
     */
    fun setupCookie(
        localCookiePathProvider: () -> String,
        defaultCookieProvider: () -> List<DCCookie>
    ) {
        setLocalCookieDataStorePathProvider(localCookiePathProvider)
        setDefaultDCCookieProvider(defaultCookieProvider)
    }

    /**
    Get routing map from api calling and update routingMap value
     */
    private suspend fun getRoutingMap() {
        //check if RoutingMap has been fetched already
        if (routingMap.value.isNotEmpty()) return
        runCatching {
            appGlobal.infraService.getRoutingMap()
        }.onSuccess { getRoutingMapResult ->
            //refresh map if api return nullable
            getRoutingMapResult?.let {
                refreshRouteMap(it)
            }
        }.onFailure { e ->
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] QuasaTra setupInitResource init getRoutingMap failed, err = $e"
            }
            initErrorInfo.value =
                initErrorInfo.value.toMutableList().also {
                    it.add(
                        ErrorInfo.fromDCApi(
                            endpointItem = ErrorEndpointItem.RouteList,
                            err = e
                        )
                    )
                }
        }
    }
}
