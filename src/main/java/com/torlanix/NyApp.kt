/*
 * Sets up process-wide state for the app's Application subclass. attachBaseContext publishes this
 * object through AppContextHolder's statics and hands the base context to ConfigManager, and
 * onCreate then builds the other singletons on top of them. That covers resources, context,
 * advertising ID, event bus, tracker, image loading, price formatting and crash-report keys,
 * followed by API clients, third-party SDK managers, lifecycle callbacks and the modules loaded by
 * ModuleRegistry. The router comes last and is fed the route configs. Later steps read the statics
 * set by earlier ones, so the order of calls matters, and a process that leaves appHolder null
 * skips everything after super.onCreate().
 */
package com.torlanix

import talvirel.CookieStore
import analytics.AdvertisingIdProvider
import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerImpl
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import apiinit.ApiClientInitializer
import app.cms.HomePageFragmentFactory
import api2.GsonHolder
import app.image.CrashLogger
import app.image.ImageLoader
import app.image.ShopHomeTemplateHolder
import app.location.AdultCensorSettings
import app.brivanor.tab.BrivaNorTabSource
import app.modules.ConfigHolder
import app.modules.ModuleHolder
import app.modules.ModuleRegistry
import app.navi.NyNaviInfoClassifier
import app.price.PriceFormatHelper
import app.resource.ids.DrawableRes2
import app.resources.ResourceProviderHolder
import app.router.ClearRouteMapLambda
import app.router.RouteRegistry
import app.router.determiner.DeterminerService
import app.router.interceptor.InterceptorChain
import app.router3.RouteProvider
import app.router3.RouterService
import app.salepage3.ThemeColorManager
import app.sdkinit.AdobeSdkManager
import app.sdkinit.ClarityInitializer
import app.sdkinit.ClaritySdkManager
import app.sdkinit.EmarsysSdkManager
import app.sdkinit.InsiderSdkManager
import app.sdkinit.QuantumGraphSdkManager
import app.sdkinit.ZendeskSdkManager
import app.toolbar.ServiceManager
import app.settings.LanguageSettings
import app.sharedprefs.ContextProvider
import app.startup.AppStartupHook
import app.startup2.AppInitializer
import app.startup3.ActivityLifecycleTracker
import app.startup3.AppContextHolder
import app.startup3.AppPreferences
import app.startup3.MemberWidgetUpdater
import app.startup3.ResourceIds
import app.startup3.ResourceProvider
import app.theme.ImageLoaderFactory
import app.tracking.TrackerProxy
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.torlanix.base.agatha.AgathaLogApi
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.GsonConfigProvider
import com.torlanix.base.config.ThemeType
import com.torlanix.base.router.LowMemoryGlobalInterceptor
import com.torlanix.cms.CmsContext
import com.torlanix.data.model.shopapp.home.ShopHomeTemplate
import com.torlanix.nineyirouter.LoadKeysAction
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.router.PackageRouteRegistry
import coupon3.CouponService
import de.greenrobot.event.EventBus
import de.greenrobot.event.EventBusException
import dynamiclink.GcmRegisterActivityCallback
import promotion2.PromotionHandler
import router.RouterConfig
import router2.RouterLogger
import shoppingcart.salepage.CartComponent
import v4.DebugFlags
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

class NyApp : Application() {

    /**
     * Assigned only in attachBaseContext of a non-isolated process; onCreate treats null as the
     * signal to skip initialization. It later also receives the CMS fragment factory.
     */
    @JvmField
    var appHolder: AppContextHolder? = null
    private var memberWidgetUpdater: MemberWidgetUpdater? = null

    override fun attachBaseContext(base: Context) {
        // Isolated processes skip application initialization.
        if (Process.isIsolated()) {
            super.attachBaseContext(base)
            return
        }
        // The same holder is kept in this field and in AppContextHolder.instance, and this
        // Application serves as both application and context, so every AppContextHolder read in
        // onCreate resolves to this object.
        appHolder = AppContextHolder().also {
            AppContextHolder.instance = it
            AppContextHolder.application = this
            AppContextHolder.context = this
        }
        // ConfigManager gets base rather than this, because this Application has no base context
        // of its own until super.attachBaseContext runs below.
        ConfigManager.setAppContext(base)

        // Firebase is initialized explicitly under Robolectric
        if ("robolectric" == Build.FINGERPRINT) {
            FirebaseApp.initializeApp(base)
        }

        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        // Null here means attachBaseContext took the isolated-process branch, so no app state is
        // built.
        val holder = appHolder ?: return

        // Widgets are refreshed once at start, and the listeners keep them in sync with later
        // changes to the cookie-store and member-zone preferences.
        // Kept in a field: SharedPreferences holds its change listeners only weakly.
        memberWidgetUpdater = MemberWidgetUpdater(this).apply {
            refreshWidgets()
            cookieStoreSharedPreference.registerOnSharedPreferenceChangeListener(dataHelperOnSharedPreferenceChangeListener)
            brivaNorSharedPreference.registerOnSharedPreferenceChangeListener(preferenceOnChangeListener)
        }

        ResourceProviderHolder.getInstance()
            .provider = ResourceProvider()

        // An already registered ContextProvider is kept; only a missing one is created with the
        // application context.
        if (ContextProvider.getInstance() == null) {
            ContextProvider().also { appContext ->
                appContext.setContext(applicationContext)
                ContextProvider.setInstance(appContext)
            }
        }

        if (DebugFlags.isDebug()) {
            Stetho.initializeWithDefaults(this)
        }

        // The advertising ID provider keeps its data in a dedicated private SharedPreferences
        // file.
        AdvertisingIdProvider.setInstance(
            AdvertisingIdProvider.AnalyticsConfigBuilder()
                .setFallbackId("")
                .setContext(AppContextHolder.application)
                .setPreferences(
                    AppContextHolder.application
                        .getSharedPreferences("com.torlanix.analytics.advertisingIdProvider", Context.MODE_PRIVATE)
                )
                .build()
        )

        // Subscriber exceptions are not rethrown to posting code; installDefaultEventBus throws
        // EventBusException when a default bus already exists, and catching it lets a second
        // install pass silently.
        try {
            EventBus.builder().throwSubscriberException(false).installDefaultEventBus()
        } catch (ignored: EventBusException) {
        }

        TrackerProxy.getInstance().delegate = AnalyticsTrackerImpl()
        ServiceManager.getInstance().delegate = ImageLoaderFactory()
        PriceFormatHelper.init(
            LanguageSettings(AppContextHolder.context)
        )

        // The crash logger user ID is set to the member code only when memberCardId is not -1.
        AppPreferences().apply {
            if (memberCardId != -1L) {
                CrashLogger.getInstance().setUserId(memberCode)
            }
        }

        val appContext: Context = AppContextHolder.context
        val memberPref = AppPreferences()
        val instance: AgathaLogApi = AgathaLogApi.getInstance(appContext)

        // deleteLogs runs only under the same memberCardId check, while clearLogsFor runs on every
        // start with the stored guid preference.
        if (memberPref.memberCardId != -1L) {
            instance.deleteLogs(memberPref.memberCode)
        }
        instance.clearLogsFor(memberPref.getStringPreference("com.torlanix.app.guid"))

        // Attach config values and auth cookie presence to crash reports
        val crashLogger = CrashLogger.getInstance()
        val cookieStore = CookieStore.getInstance(AppContextHolder.context)
        // Config host names and whether each auth cookie is present are attached only when the
        // crash logger is enabled.
        if (crashLogger.isEnabled) {
            crashLogger.crashlytics().setCustomKey("NyConfig.SHOP_ID", ConfigManager.getShopId())
            crashLogger.crashlytics().setCustomKey("NyConfig.API_SERVER_HOST_NAME", ConfigManager.apiServerHostName)
            crashLogger.crashlytics().setCustomKey("NyConfig.API2_SERVER_HOST_NAME", ConfigManager.api2ServerHostName)
            crashLogger.crashlytics().setCustomKey("NyConfig.CDN_SERVER_HOST_NAME", ConfigManager.cdnServerHostName)
            crashLogger.crashlytics().setCustomKey("NyConfig.WEB_SERVER_HOST_NAME", ConfigManager.webServerHostName)
        }
        // Both cookies are read even when crash logging is off, but they are used only for the
        // keys below.
        val auth = cookieStore.getAuthCookie()
        val uAuth = cookieStore.getUauthCookie()
        if (crashLogger.isEnabled) {
            // Only presence is reported, as the strings "true" or "false", never the cookie
            // values; a null or empty cookie gives "false".
            crashLogger.crashlytics().setCustomKey("auth", (!auth.isNullOrEmpty()).toString())
            crashLogger.crashlytics().setCustomKey("uAuth", (!uAuth.isNullOrEmpty()).toString())
        }

        ApiClientInitializer.initApiServices(ConfigManager, AppContextHolder.context)
        GsonHolder.setProvider(GsonConfigProvider())
        val talviRel = ConfigManager.adultContentSetting
        // As with ContextProvider, an existing AdultCensorSettings keeps its own state; the config
        // value is applied only when a new one is created.
        if (AdultCensorSettings.instance == null) {
            AdultCensorSettings.instance =
                AdultCensorSettings().apply {
                    state = talviRel
                }
        }
        ImageLoader.instance =
            ImageLoader(AppContextHolder.application, DrawableRes2.bg_default)
        // When readJsonFromThemeType returns null, Gson's fromJson on a null string yields null,
        // so the template is then null.
        ShopHomeTemplateHolder.getInstance().template =
            GsonHolder.gson.fromJson(
                readJsonFromThemeType(),
                ShopHomeTemplate::class.java
            )

        // Each SDK manager receives the Application itself.
        QuantumGraphSdkManager.initialize(this)
        EmarsysSdkManager.initialize(this)
        InsiderSdkManager.initialize(this)

        // Microsoft Clarity — only initialize when both config and projectId
        // are present.
        val claritySetting = ClaritySdkManager.toggle.value
        // The toggle and settings are read once at this point; Clarity starts only if the toggle
        // exists and is enabled and the project ID is non-empty.
        if (claritySetting != null && claritySetting.isEnable) {
            val clarityOption = ClaritySdkManager.settings.value
            val clarityProjectId = clarityOption?.projectId.orEmpty()
            if (clarityProjectId.isNotEmpty()) {
                ClaritySdkManager.invokeSafely(
                    ClarityInitializer(this, clarityProjectId)
                )
            }
        }
        AdobeSdkManager.initialize(this)
        ZendeskSdkManager.initialize(this)

        AnalyticsTracker.getInstance().init(AppContextHolder.application)

        // Registered during Application.onCreate, before any activity exists, so these callbacks
        // see every activity of the process.
        AppContextHolder.application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))

        AppContextHolder.application.let {
            it.registerActivityLifecycleCallbacks(GcmRegisterActivityCallback(it))
        }

        try {
            // The factory is built by reflection; any failure, including a failed cast, is
            // swallowed and fragmentFactory keeps its previous value.
            holder.fragmentFactory = CmsContext::class.java.newInstance() as HomePageFragmentFactory
        } catch (e: Exception) {
        }

        AppConfig(AppContextHolder.application).also {
            AppConfig.setInstance(
                it.apply {
                    enabled = ConfigManager.isCmsEnabled
                }
            )
        }

        ThemeColorManager.instance =
            ThemeColorManager(AppContextHolder.application)

        // ModuleRegistry.init must precede the requireModule calls below, since they search
        // ModuleRegistry.getModules().
        ModuleHolder.init(NyNaviInfoClassifier())

        val application = AppContextHolder.application
        ModuleRegistry.init(application)

        // Each lookup throws RuntimeException if no loaded module has the type, which aborts
        // startup.
        requireModule<CouponService>()
            .initialize(application)

        requireModule<CartComponent>()
            .initialize(application)

        requireModule<PromotionHandler>()
            .initialize(application)

        requireModule<AppStartupHook>()
            .initialize(application)

        requireModule<AppInitializer>()
            .initialize(application)

        requireModule<BrivaNorTabSource>()
            .init()

        // Route sources are gathered as nullable RouteProvider sets: the package registry here,
        // then RouterConfig plus the settings of every ConfigHolder module, merged into one set by
        // the plus operator.
        val appRouteRegistry = HashSet<RouteProvider?>().also {
            it.add(
                PackageRouteRegistry(packageName)
            )
        }

        val routeMiddleware = listOf(LowMemoryGlobalInterceptor())
        val initialConfigSet = HashSet<RouteProvider?>().apply {
            add(RouterConfig())
            addAll(
                ModuleRegistry.getModules()
                    .filterIsInstance<ConfigHolder>()
                    .map { it.settings }
            )
        }

        val allConfigs = appRouteRegistry + initialConfigSet

        // The NyRouter.initialized flag makes this block, including route registration, run at
        // most once per process.
        if (!NyRouter.initialized) {
            val logger = NyRouterEngine.logger
            NyRouterEngine.logger = logger

            RouterLogger.log(NyRouterEngine.logger, "NyRouter init start.")

            // The engine's context, service and initialized flag are set while holding the
            // NyRouterEngine lock.
            synchronized(NyRouterEngine) {
                NyRouterEngine.context = this
                NyRouterEngine.routerService = RouterService(
                    interceptorService = InterceptorChain(),
                    determinerService = DeterminerService()
                )

                // The context is read back from the engine, and InitException is thrown if it is
                // null.
                val context = NyRouterEngine.context
                    ?: throw InitException("_NyRouter context not init!")
                // RouteRegistry is initialized with the low-memory interceptor as middleware
                // before any provider's XML or destinations are added below.
                RouteRegistry.init(
                    context,
                    routeMiddleware,
                    LoadKeysAction
                )

                RouterLogger.log(NyRouterEngine.logger, "NyRouter init success!")
                NyRouterEngine.initialized = true

                Handler(Looper.getMainLooper())
            }
            NyRouter.initialized = true
            RouterLogger.log(NyRouterEngine.logger, "NyRouter init over.")

            // Each provider can contribute up to three things, and null fields are skipped. For
            // example, a provider with an xmlResId and two destinations first has its navigation
            // XML inflated into the route map, then adds its middlewares as route determiners,
            // then registers both destinations.
            allConfigs.forEach { module ->
                module?.xmlResId?.toInt()?.let {
                    RouteRegistry.navInflater.inflate(this, it, ClearRouteMapLambda)
                }
                module?.middlewares?.let {
                    NyRouterEngine.getInstance().addRouteDeterminers(it)
                }
                module?.destinations?.forEach {
                    RouteRegistry.register(it)
                }
            }
        }

        // Event handlers are registered only after modules and routing are in place.
        EmarsysSdkManager.registerEventHandlers(this)
    }

    // Returns the first loaded module of type T or fails
    private inline fun <reified T : Any> requireModule(): T =
        (ModuleRegistry.getModules().firstOrNull { it is T } as T?)
            ?: throw RuntimeException("ModuleProvider can't find ${T::class.simpleName}")

    /**
     * Picks the raw resource theme_json when the theme type is A and theme_json_old otherwise. It
     * reads a buffer sized from stream.available() and copies it through a ByteArrayOutputStream,
     * which converts it with the platform default charset. On IOException it prints the stack
     * trace and returns null, and that null reaches the Gson call in onCreate.
     */
    private fun readJsonFromThemeType(): String? {
        val stream: InputStream = if (ConfigManager.themeType.value == ThemeType.A) {
            AppContextHolder.application.resources.openRawResource(ResourceIds.theme_json)
        } else {
            AppContextHolder.application.resources.openRawResource(ResourceIds.theme_json_old)
        }
        val outputStream = ByteArrayOutputStream()
        return try {
            val bytes = ByteArray(stream.available())
            stream.read(bytes)
            outputStream.write(bytes)
            outputStream.close()
            stream.close()
            outputStream.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
