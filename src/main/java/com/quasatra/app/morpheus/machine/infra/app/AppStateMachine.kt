/*
 * Drives one app's startup as a state machine. Initializing runs injected init actions, then
 * Checking either reuses a config already held in the config store or moves to Fetching. Fetching
 * loads the config asynchronously and waits for a done or error event. Ready applies the config to
 * the globals, data store, scaffold, processor units, subscribers and init actions, then publishes
 * readiness. State is shared through the AppContext and its appGlobal, above all
 * configStore.initConfig and context.config. Fetching marks the context id as a waiting item in
 * the config store, and publishReady removes it.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.addDataStoreWaitingInitAction
import com.quasatra.app.morpheus.machine.infra.getInitActions
import com.quasatra.app.morpheus.machine.infra.getSubscriberMap
import com.quasatra.app.morpheus.machine.infra.runInitActions
import com.quasatra.app.morpheus.machine.infra.spawnProcessorUnit
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldContext
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldType
import com.quasatra.app.morpheus.model.AppEvent
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AppStateMachine (
    val context: AppContext,
    internal val scope: CoroutineScope = appScope,
    initialState: AppState

    ) : DCStateMachine<AppState, AppEvent>(initialState)
{
    /**
     * Kept so that clearEventSubscriber can cancel it; each setupEventSubscriber call overwrites
     * it.
     */
    private var eventSubscriberJob: Job? = null

    /**
     * Logs synchronously, then launches the dispatch, so the emitter calling this lambda does not
     * wait for the transition. The same instance must be passed to unsubscribeWithChannel, which
     * is why it is a stable val.
     */
    internal val eventListener: (EventPayload) -> Unit = { event->
        DCLogger.log(LogLevel.Info) {
            EventLogMessage(this@AppStateMachine, event)()
        }

        scope.launch {
            dispatchListenedEvent(this@AppStateMachine, event)
        }
    }

    /**
     * Every call launches publishReadyEvent on scope, whatever data is passed.
     */
    private val publishData: (data: Any) -> Unit = { data ->
        scope.launch {
            publishReadyEvent(this@AppStateMachine)
        }
    }

    init {
        spec {
            inState<AppState.Initializing> {
                // Initializing overrides straight to Checking, so the machine never rests in it.
                onEnter { state ->
                    runInjectInitActions()
                    state.override { AppState.Checking }
                }
            }
            inState<AppState.Checking> {
                onEnter { state ->
                    // a config already held by the store is reused instead of fetching again
                    if (context.appGlobal.configStore.initConfig != null) {
                        // Ready reads context.config, so it must be filled before the override
                        // below.
                        setConfigFromStore()
                        state.override { AppState.Ready }
                    } else {
                        state.override { AppState.Fetching }
                    }
                }
            }
            inState<AppState.Fetching> {
                onEnter { state ->
                    publishFetching()
                    runInjectedFetchBeforeActions()
                    getInitConfig()
                    state.noChange()
                }
                on<AppEvent.GetInitConfigDone> { action, state ->
                    setConfigByRequest(action)
                    runInjectedFetchAfterActions(action)
                    state.override { AppState.Ready }
                }
                on<AppEvent.GetInitConfigError> { action, state ->
                    runInjectedFetchErrorActions(action)
                    // The error travels inside the Failure state.
                    state.override { AppState.Failure(action.error) }
                }
            }
            // Failure declares no enter or event handlers in this spec.
            inState<AppState.Failure> { }
            inState<AppState.Ready> {
                onEnter { state ->
                    val initConfig = context.config
                    updateAppGlobal(initConfig)
                    updateDataStore(initConfig)
                    spawnScaffold(initConfig)
                    spawnProcessorUnit(initConfig)
                    spawnSubscriber(initConfig)
                    // setInitActions must run before the next two calls, because both read
                    // context.initActions. publishReady comes last, once everything else has been
                    // set up.
                    setInitActions(initConfig)
                    addDataStoreWaitingInitAction()
                    runInitActions()
                    publishReady()
                    state.noChange()
                }
            }
        }
    }


    /**
     * The launched body runs later. An exception from loadInitConfig therefore reaches the
     * CoroutineExceptionHandler, which dispatches GetInitConfigError in a fresh coroutine. The
     * catch block only sees exceptions raised while the launch call itself runs.
     */
    internal suspend fun getInitConfig(){
        try {
            scope.launch(CoroutineExceptionHandler { _, throwable ->
                scope.launch {
                    dispatch(AppEvent.GetInitConfigError(ErrorInfo.fromDCApi(ErrorEndpointItem.InitConfig, throwable)))
                }
            }) {
                // Awaited at once, so this is sequential; the done event is built only after the
                // load completes.
                val config = async {
                    loadInitConfig(this@AppStateMachine)
                }.await()

                DCLogger.log(LogLevel.Verbose) { InitConfigDoneMessage(config)() }
                val done = AppEvent.GetInitConfigDone(config)
                dispatch(done)
            }

        } catch (e: Exception){
            val error = ErrorInfo.fromDCApi(ErrorEndpointItem.InitConfig, e)
            val err = AppEvent.GetInitConfigError(error)
            dispatch(err)
        }
    }


    // WARN: 下方函数设计为不带错误捕捉
    internal fun setConfigFromStore () {
        // Checking calls this only after confirming the stored config is non-null.
        context.config = context.appGlobal.configStore.initConfig
    }

    internal fun setConfigByRequest (event: AppEvent.GetInitConfigDone) {
        context.appGlobal.configStore.initConfig = event.data
        context.config = event.data
    }

    internal suspend fun spawnSubscriber (data: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine spawnSubscriber" }
        // Each missing level of the config (the config, its theme, or the theme's preload) ends
        // the call without touching subscriberJobRefs.
        if (data == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine spawnSubscriber: initConfig is null" }
            return
        }
        if (data.theme == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine spawnSubscriber: theme is null" }
            return
        }
        if (data.theme.preload == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine spawnSubscriber: preload is null" }
            return
        }
        val appContext = context
        // The current refs are passed in, and the returned map replaces them wholesale.
        appContext.subscriberJobRefs = appContext.getSubscriberMap(
            data.theme.preload,
            data.deps,
            context.subscriberJobRefs,
            null,
            scope,
            "AppMachine"
        )
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine spawnSubscriber done" }
    }

    /**
     * When the config or its preload is missing, initActions keeps whatever value it had.
     */
    internal suspend fun setInitActions (data: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine setInitActions" }
        if (data == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine setInitActions: initConfig is null" }
            return
        }
        val preload = data.theme?.preload
        if (preload == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine setInitActions: preload is null" }
            return
        }
        val appContext = context
        appContext.initActions = appContext.getInitActions(preload, data.deps, "AppMachine")
    }

    internal suspend fun spawnScaffold (data: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine spawnScaffold" }
        // Only a theme is required here, unlike the subscriber and processor-unit paths, which
        // also need preload.
        if (data?.theme == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine spawnScaffold: theme is null" }
            return
        }
        // For example, an appGlobal id "app1" gives "app1.scaffold".
        val scaffoldId = context.appGlobal.id + ".scaffold"
        val appContext = context
        // The scaffold is built with a default ScaffoldType rather than data from the init config.
        // The resulting reference is stored in the context and mirrored into appGlobal.
        appContext.scaffoldRef = ScaffoldMachine.create(
            ScaffoldContext(
                scaffoldId,
                context.id,
                context.appGlobal,
                initConfig = ScaffoldType()
            )
        )
        context.appGlobal.scaffoldMachine = context.scaffoldRef
    }

    internal suspend fun spawnProcessorUnit (data: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine spawnProcessorUnit" }
        if (data == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine spawnProcessorUnit: initConfig is null" }
            return
        }
        if (data.theme == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine spawnProcessorUnit: theme is null" }
            return
        }
        if (data.theme.preload == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine spawnProcessorUnit: preload is null" }
            return
        }
        // Units are spawned under the "global" scope label, and the existing refs are passed
        // along.
        val units = context.spawnProcessorUnit(
            data.theme.preload,
            data.deps,
            "global",
            context.processorUnitRefs,
            "AppMachine"
        )
        // Entries are keyed by unit id, so a unit whose id already exists replaces the old
        // reference.
        for (unit in units) {
            context.processorUnitRefs[unit.id] = unit.unit
        }
    }

    internal suspend fun runInitActions () {
        context.runInitActions(context.initActions)
    }

    internal fun publishReady() {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine publishReady" }
        // Undoes the addWaitingItem made by publishFetching.
        context.appGlobal.configStore.removeWaitingItem(context.id)
        publishData { }
    }

    internal fun publishFetching () {
        context.appGlobal.configStore.addWaitingItem(context.id)
    }

    internal fun addDataStoreWaitingInitAction () {
        context.addDataStoreWaitingInitAction(context.initActions)
    }

    internal fun runInjectInitActions () {
        context.appGlobal.infraLifecycleAction.appInit.execute(context, null)
    }

    internal fun runInjectedFetchBeforeActions () {
        context.appGlobal.infraLifecycleAction.initConfigFetchBefore.execute(context, null)
    }

    internal fun runInjectedFetchAfterActions (data: AppEvent.GetInitConfigDone) {
        context.appGlobal.infraLifecycleAction.initConfigFetchAfter.execute(context, data)
    }

    internal fun runInjectedFetchErrorActions (error: AppEvent.GetInitConfigError) {
        context.appGlobal.infraLifecycleAction.initConfigFetchError.execute(context, error)
    }

    /**
     * Each field is assigned even when the config lacks it, so a missing value overwrites any
     * earlier one with null.
     */
    internal fun updateAppGlobal (data: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine updateAppGlobal" }
        context.appGlobal.globalVar = data?.theme?.globalVar
        context.appGlobal.globalStyle = data?.theme?.globalStyle
        context.appGlobal.i18nDictionary = data?.workspace?.i18nDictionary
        // the theme's i18n source wins over the workspace's
        context.appGlobal.i18nSource = data?.theme?.i18nSource ?: data?.workspace?.i18nSource
        context.appGlobal.workspaceId = data?.workspace?._id
        val domain = data?.workspace?.domain
        // Only the first domain is applied, and only when the list is non-empty.
        if (!domain.isNullOrEmpty()) {
            context.appGlobal.updateDomain(domain.first())
        }
    }

    /**
     * Unlike updateAppGlobal, keys are written only when a value exists, so missing fields leave
     * the store's previous data in place.
     */
    internal fun updateDataStore (data: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] AppMachine updateDataStore" }
        val globalVar = data?.theme?.globalVar
        if (globalVar != null) {
            context.appGlobal.innerDataStore.setData("globalVar", globalVar)
        }
        val domain = data?.workspace?.domain
        if (!domain.isNullOrEmpty()) {
            context.appGlobal.innerDataStore.setData("domain", domain[0])
        }
    }


    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {


        // Channel setup is skipped when the channel name (the appGlobal id) is blank. The two
        // launches run independently, so their order is not fixed.
        if (getChannelName().isNotBlank()){
            scope.launch {
                setupChannelAsync(eventEmitter)
            }
        }

        eventSubscriberJob = scope.launch{
            subscribeEventsAsync(eventEmitter)
        }
    }

    override fun clearEventSubscriber() {
        // Unsubscribing works by reference, so this must be the same eventListener instance and
        // channel name used when subscribing.
        context.appGlobal.eventEmitter.unsubscribeWithChannel(
            getChannelName(),
            eventListener
        )
        // The safe call covers the case where setupEventSubscriber was never called.
        eventSubscriberJob?.cancel()
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] AppMachine (${context.id}) dispatchEvent EventPayload =  $event" }
        val appEvent = DCEventUtils.createAppEvent(event)
        // Payloads that createAppEvent cannot map to an AppEvent (it returns null) are dropped
        // silently.
        if (appEvent!=null) dispatchEvent(appEvent)
    }

    override suspend fun dispatchEvent(event: AppEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] AppMachine (${context.id}) dispatchEvent $event"  }
        dispatch(event)
    }

    override val channelName: String
        get() = getChannelName()

    /**
     * The explicit JVM name keeps this method from clashing with the getter generated for the
     * channelName property.
     */
    @JvmName("channelNameOfMachine")
    fun getChannelName(): String {
        return context.appGlobal.id
    }
}
